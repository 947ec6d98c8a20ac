/*
 * Shows a jog pad that sends movement, homing, extrude and retract commands to the paired device.
 * Every button reports to onClick, which vibrates and then picks a command. For an axis that
 * setInvertions has flagged, onClick swaps the two direction commands. setPrinterState enables
 * every button in the operational, sending-file and paused states and disables them in any other
 * state; a state given before the view exists is stored and replayed by onViewCreated.
 */
package fr.braratec.printoid.wear.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.braratec.printoid.wear.MainWearActivity;
import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.tool.Vibration;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;
import fr.braratec.printoid.wearlibrary.specific.WearMessageSender;

public class FragmentJog extends FragmentWear implements View.OnClickListener, WearMessagePath {

    private MainWearActivity mParent;

    private ViewGroup mContainer;

    private ImageView mIvXLeft;
    private ImageView mIvXRight;
    private ImageView mIvYUp;
    private ImageView mIvYDown;
    private ImageView mIvZUp;
    private ImageView mIvZDown;
    private ImageView mIvHomeXY;
    private ImageView mIvHomeZ;
    private ImageView mIvExtrude;
    private ImageView mIvRetract;

    /**
     * When a flag is true, the two buttons of that axis send each other's commands. Each flag is
     * false until setInvertions is called.
     */
    private boolean mInvertX;
    private boolean mInvertY;
    private boolean mInvertZ;

    private Vibration mVibration;

    /**
     * Last state given to setPrinterState, kept for replay in onViewCreated.
     */
    private String mPrinterState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParent     = (MainWearActivity) getActivity();
        mVibration  = new Vibration(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wear_fragment_jog, container, false);

        mContainer  = v.findViewById(R.id.container);
        mIvXLeft    = v.findViewById(R.id.iv_control_x_left);
        mIvXRight   = v.findViewById(R.id.iv_control_x_right);
        mIvYUp      = v.findViewById(R.id.iv_control_y_up);
        mIvYDown    = v.findViewById(R.id.iv_control_y_down);
        mIvZUp      = v.findViewById(R.id.iv_control_z_up);
        mIvZDown    = v.findViewById(R.id.iv_control_z_down);
        mIvHomeXY   = v.findViewById(R.id.iv_control_home_xy);
        mIvHomeZ    = v.findViewById(R.id.iv_control_home_z);
        mIvExtrude  = v.findViewById(R.id.iv_extrude);
        mIvRetract  = v.findViewById(R.id.iv_retract);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mIvXLeft.setOnClickListener(this);
        mIvXRight.setOnClickListener(this);
        mIvYUp.setOnClickListener(this);
        mIvYDown.setOnClickListener(this);
        mIvZUp.setOnClickListener(this);
        mIvZDown.setOnClickListener(this);
        mIvHomeXY.setOnClickListener(this);
        mIvHomeZ.setOnClickListener(this);
        mIvExtrude.setOnClickListener(this);
        mIvRetract.setOnClickListener(this);

        // Replays the stored state. Until a state arrives, the buttons keep whatever enabled state
        // the layout gave them.
        if (!TextUtils.isEmpty(mPrinterState)) {
            setPrinterState(mPrinterState);
        }

        ThemeManager.applyTheme(getActivity(), mContainer, mParent.getThemeIndex());
    }

    @Override
    public void onClick(View v) {
        mVibration.normal();

        // The tapped view is compared with each stored button in turn. A view that matches none of
        // them only causes the vibration.
        if (v.equals(mIvXLeft)) {
            // For example, with mInvertX true, tapping the left button sends
            // WEAR_COMMAND_JOG_RIGHT.
            if (!mInvertX) {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_LEFT);
            }
            else {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_RIGHT);
            }
        } else if (v.equals(mIvXRight)) {
            if (!mInvertX) {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_RIGHT);
            }
            else {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_LEFT);
            }
        } else if (v.equals(mIvYUp)) {
            if (!mInvertY) {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_UP);
            }
            else {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_DOWN);
            }
        } else if (v.equals(mIvYDown)) {
            if (!mInvertY) {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_DOWN);
            }
            else {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_UP);
            }
        } else if (v.equals(mIvZUp)) {
            // Z up sends WEAR_COMMAND_JOG_TOP and Z down sends WEAR_COMMAND_JOG_BOTTOM; the two
            // are swapped when mInvertZ is set.
            if (!mInvertZ) {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_TOP);
            }
            else {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_BOTTOM);
            }
        } else if (v.equals(mIvZDown)) {
            if (!mInvertZ) {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_BOTTOM);
            }
            else {
                WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_TOP);
            }
        } else if (v.equals(mIvHomeXY)) {
            // Homing, extrude and retract ignore every inversion flag.
            WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_HOME_XY);
        } else if (v.equals(mIvHomeZ)) {
            WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_JOG_HOME_Z);
        } else if (v.equals(mIvExtrude)) {
            WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_EXTRUDE);
        } else if (v.equals(mIvRetract)) {
            WearMessageSender.sendJogCommandMessage(mParent.getMessenger(), WEAR_COMMAND_RETRACT);
        }
    }


    @Override
    public void setPrinterState(@NonNull String state) {
        mPrinterState = state;

        // When the fragment is detached or has no views yet, only the state is stored.
        // onViewCreated calls this method again later.
        if (!isAdded() || mIvXLeft == null) return;

        // A switch on a String compares by equals, so the state must match a constant exactly to
        // enable the controls.
        switch (state) {
            case OPERATIONAL:
            case SENDING_FILE:
            case PAUSED:
                mIvXLeft.setEnabled(true);
                mIvXRight.setEnabled(true);
                mIvYUp.setEnabled(true);
                mIvYDown.setEnabled(true);
                mIvZUp.setEnabled(true);
                mIvZDown.setEnabled(true);
                mIvHomeXY.setEnabled(true);
                mIvHomeZ.setEnabled(true);
                mIvExtrude.setEnabled(true);
                mIvRetract.setEnabled(true);
                break;

            // These listed states, and any string not matched above, fall into one branch that
            // disables every control.
            case SERVER_OFFLINE:
            case PRINTING:
            case ERROR:
            case PRINTER_DISCONNECTED:
            default:
                mIvXLeft.setEnabled(false);
                mIvXRight.setEnabled(false);
                mIvYUp.setEnabled(false);
                mIvYDown.setEnabled(false);
                mIvZUp.setEnabled(false);
                mIvZDown.setEnabled(false);
                mIvHomeXY.setEnabled(false);
                mIvHomeZ.setEnabled(false);
                mIvExtrude.setEnabled(false);
                mIvRetract.setEnabled(false);
                break;
        }
    }

    /**
     * Only stores the flags. No view is redrawn; the next click reads the new values.
     */
    public void setInvertions(boolean invertX, boolean invertY, boolean invertZ) {
        mInvertX = invertX;
        mInvertY = invertY;
        mInvertZ = invertZ;
    }
}
