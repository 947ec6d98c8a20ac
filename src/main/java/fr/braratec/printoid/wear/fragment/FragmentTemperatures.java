/*
 * Shows printer temperatures on a watch and lets the user change the extruder, fan and bed targets
 * with vertical sliders. A slider is unlocked by tapping its icon or reading. Dragging it shows
 * the value in a temporary toast area. Releasing it stores an Adjustment as the tag of a
 * delayed-confirmation view. When that countdown ends, the value is sent through
 * WearMessageSender; tapping the countdown cancels and restores the earlier progress. Setters
 * called from the activity cache their values in fields, so configure() can reapply them once the
 * views exist. One Handler carries every delayed UI reset and is cleared in onDestroy.
 */
package fr.braratec.printoid.wear.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.wearable.view.DelayedConfirmationView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import fr.braratec.printoid.wear.MainWearActivity;
import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.tool.Vibration;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wear.ui.widgets.VerticalSeekBar;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;
import fr.braratec.printoid.wearlibrary.specific.WearMessageSender;

import java.util.Locale;

/**
 * The fragment is itself the listener for all four sliders, their touches, the icon and reading
 * clicks, and the confirmation view; the unqualified printer-state names and message paths used
 * below resolve through the inherited types.
 */
public class FragmentTemperatures extends FragmentWear implements SeekBar.OnSeekBarChangeListener,
                                                                  View.OnTouchListener,
                                                                  View.OnClickListener,
                                                                  DelayedConfirmationView.DelayedConfirmationListener,
                                                                  WearMessagePath
{
    /**
     * Sets both the length of the confirmation countdown and how long a toast value stays before
     * its runnable restores the icon it replaced.
     */
    private static final int CONFIRMATION_DELAY_MS = 2000;
    /**
     * Sets how long showWarning keeps the warning text in place of the icon and toast rows.
     */
    private static final int WARNING_DELAY_MS      = 3000;

    private MainWearActivity     mParent;
    /**
     * These runnables are built in the constructor but use view fields that are assigned only in
     * onCreateView, so they must be posted only after the views exist; each one clears one toast
     * text and shows its icon or row again.
     */
    private Runnable             mToastPrinterHead0Runnable,
                                 mToastPrinterHead1Runnable,
                                 mToastFanRunnable,
                                 mToastBedRunnable;
    private Handler              mHandler;
    /**
     * The mEnable flags record which sliders the user unlocked; setPrinterState applies them, and
     * onStopTrackingTouch clears them, which relocks a slider after each adjustment. The mChanging
     * flags stay true from the start of a drag until confirm or cancel, so that incoming targets
     * don't move that slider; the fan has no such flag because it has no target setter.
     */
    private boolean              mEnableExt0Seek,
                                 mEnableExt1Seek,
                                 mEnableFanSeek,
                                 mEnableBedSeek,
                                 mChangingPrinterHead0,
                                 mChangingPrinterHead1,
                                 mChangingHotBed;
    private ViewGroup            mContainer;
    private View                 mLlExt0,
                                 mLlExt1,
                                 mLlBed,
                                 mContainerPrinterHead1,
                                 mContainerHotBed,
                                 mContainerDelayedConfirm,
                                 mLlToastContainer,
                                 mLlPictoContainer;
    private ImageView            mIvPictoFan,
                                 mIvPictoPrinterHead0,
                                 mIvPictoPrinterHead1,
                                 mIvPictoHotBed;
    private TextView             mTvCurrentExt0,
                                 mTvCurrentExt1,
                                 mTvCurrentBed,
                                 mTvToastFan,
                                 mTvToastPrinterHead0,
                                 mTvToastPrinterHead1,
                                 mTvToastHotBed,
                                 mTvWarningSliders,
                                 mTvDelayedConfirm;
    private VerticalSeekBar      mSbPrinterHead0,
                                 mSbPrinterHead1,
                                 mSbFan,
                                 mSbHotBed;
    /**
     * Holds the drag in progress; onStopTrackingTouch hands it to the confirmation view's tag and
     * then drops this reference.
     */
    private Adjustment           mAdjustment;
    private DelayedConfirmationView mDcvDelayedConfirm;

    /**
     * Cached configuration, readings and targets; they survive while no view exists, so
     * configure() can push them to the widgets later.
     */
    private int mExtCount;
    private boolean mHotBed;

    private int mMaxFan;
    private int mMaxExt0;
    private int mMaxExt1;
    private int mMaxBed;

    private int mExt0Current;
    private int mExt1Current;
    private int mBedCurrent;

    private int mExt0Target;
    private int mExt1Target;
    private int mBedTarget;

    /**
     * Last state received; it is kept even before the views exist, so that onViewCreated and
     * configure can apply it afterwards.
     */
    private String mPrinterState;
    private Vibration mVibration;

    /**
     * One pending change: the slider's view id, its progress when the drag began (restored on
     * cancel), and its progress on release (sent on confirm).
     */
    private class Adjustment
    {
        int viewId;
        int valueBefore;
        int valueAfter;
    }

    /**
     * The runnables are created once per fragment instance and are reused by every toast post and
     * removal, so removeCallbacks can find them.
     */
    public FragmentTemperatures()
    {
        mToastPrinterHead0Runnable = new Runnable()
        {

            @Override
            public void run()
            {
                mTvToastPrinterHead0.setText("");
                mLlExt0.setVisibility(View.VISIBLE);
            }
        };

        mToastPrinterHead1Runnable = new Runnable()
        {
            @Override
            public void run()
            {
                mTvToastPrinterHead1.setText("");
                mLlExt1.setVisibility(View.VISIBLE);
            }
        };

        mToastFanRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                mTvToastFan.setText("");
                mIvPictoFan.setVisibility(View.VISIBLE);
            }
        };

        mToastBedRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                mTvToastHotBed.setText("");
                mLlBed.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException unless the host activity is a MainWearActivity; its
        // messenger and theme index are used later.
        mParent = (MainWearActivity) getActivity();
        mHandler = new Handler();
        mVibration = new Vibration(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View v = inflater.inflate(R.layout.wear_fragment_temperatures, container, false);

        mContainer = v.findViewById(R.id.container);

        mLlExt0          = v.findViewById(R.id.ll_picto_printer_head0);
        mLlExt1          = v.findViewById(R.id.ll_picto_printer_head1);
        mLlBed           = v.findViewById(R.id.ll_picto_bed);
        mLlPictoContainer = v.findViewById(R.id.ll_picto_container);

        mIvPictoFan          = v.findViewById(R.id.iv_picto_fan);
        mIvPictoPrinterHead0 = v.findViewById(R.id.iv_picto_printer_head0);
        mIvPictoPrinterHead1 = v.findViewById(R.id.iv_picto_printer_head1);
        mIvPictoHotBed       = v.findViewById(R.id.iv_picto_hot_bed);

        mTvCurrentExt0 = v.findViewById(R.id.tv_current_printer_head0);
        mTvCurrentExt1 = v.findViewById(R.id.tv_current_printer_head1);
        mTvCurrentBed  = v.findViewById(R.id.tv_current_bed);

        mLlToastContainer    = v.findViewById(R.id.ll_toast_container);
        mTvToastFan                = v.findViewById(R.id.tv_toast_fan);
        mTvToastPrinterHead0       = v.findViewById(R.id.tv_toast_printer_head0);
        mTvToastPrinterHead1       = v.findViewById(R.id.tv_toast_printer_head1);
        mTvToastHotBed             = v.findViewById(R.id.tv_toast_bed);

        mSbPrinterHead0 = v.findViewById(R.id.sb_temperature_printer_head_0);
        mSbPrinterHead1 = v.findViewById(R.id.sb_temperature_printer_head_1);
        mSbFan   = v.findViewById(R.id.sb_fan);
        mSbHotBed = v.findViewById(R.id.sb_hot_bed);

        mTvWarningSliders = v.findViewById(R.id.tv_warning_sliders);

        mContainerPrinterHead1 = v.findViewById(R.id.ll_printer_head1_container);
        mContainerHotBed       = v.findViewById(R.id.ll_hot_bed_slider_container);
        mContainerDelayedConfirm = v.findViewById(R.id.ll_delay_confirm_container);

        mTvDelayedConfirm = v.findViewById(R.id.tv_delay_confirm);

        mDcvDelayedConfirm = v.findViewById(R.id.dcv_delayed_confirm);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The state may have arrived before the views existed; setPrinterState only stored it
        // then, so it is applied now that the sliders are found.
        if(!TextUtils.isEmpty(mPrinterState))
        {
            setPrinterState(mPrinterState);
        }

        mSbPrinterHead0.setOnSeekBarChangeListener(this);
        mSbPrinterHead1.setOnSeekBarChangeListener(this);
        mSbFan.setOnSeekBarChangeListener(this);
        mSbHotBed.setOnSeekBarChangeListener(this);
        mSbPrinterHead0.setOnTouchListener(this);
        mSbPrinterHead1.setOnTouchListener(this);
        mSbFan.setOnTouchListener(this);
        mSbHotBed.setOnTouchListener(this);

        mIvPictoFan.setOnClickListener(this);
        mIvPictoHotBed.setOnClickListener(this);
        mIvPictoPrinterHead1.setOnClickListener(this);
        mIvPictoPrinterHead0.setOnClickListener(this);

        mTvCurrentExt0.setOnClickListener(this);
        mTvCurrentExt1.setOnClickListener(this);
        mTvCurrentBed.setOnClickListener(this);

        mDcvDelayedConfirm.setListener(this);

        // Listeners are set before configure, so a max that clamps the current progress already
        // runs through onStopTrackingTouch and the confirmation view's listener.
        configure();

        // The theme is applied last, after configure has set visibilities and enabled states.
        ThemeManager.applyTheme(getActivity(), mContainer, mParent.getThemeIndex());
    }

    @Override
    public void onDestroy()
    {
        // Passing null removes every pending toast and warning runnable, so none of them runs
        // against this fragment's views after destruction.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // A fresh Adjustment per drag records the progress before any change, which
        // onTimerSelected restores on cancel.
        mAdjustment = new Adjustment();
        mAdjustment.viewId = seekBar.getId();
        mAdjustment.valueBefore = seekBar.getProgress();

        if(seekBar.getId() == mSbPrinterHead0.getId())
        {
            mChangingPrinterHead0 = true;
            setToastPrinterHead0(seekBar.getProgress());
        }
        else if(seekBar.getId() == mSbPrinterHead1.getId())
        {
            mChangingPrinterHead1 = true;
            setToastPrinterHead1(seekBar.getProgress());
        }
        else if(seekBar.getId() == mSbFan.getId())
        {
            setToastFanText(seekBar.getProgress());
        }
        else if(seekBar.getId() == mSbHotBed.getId())
        {
            mChangingHotBed = true;
            setToastHotBedText(seekBar.getProgress());
        }
    }

    /**
     * Calls with fromUser false are ignored, so only the user's drag refreshes a toast. The fan
     * toast shows the raw progress, while the confirmation text shows a percentage.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(fromUser)
        {
            if(seekBar.getId() == mSbPrinterHead0.getId())
            {
                setToastPrinterHead0(progress);
            }
            else if(seekBar.getId() == mSbPrinterHead1.getId())
            {
                setToastPrinterHead1(progress);
            }
            else if(seekBar.getId() == mSbFan.getId())
            {
                setToastFanText(seekBar.getProgress());
            }
            else if(seekBar.getId() == mSbHotBed.getId())
            {
                setToastHotBedText(seekBar.getProgress());
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // A matching Adjustment means a real drag just ended. Otherwise, as when a setMax method
        // calls this directly, a new one is made with before equal to after. For example, lowering
        // the fan max to 200 while progress is 255 gives before 200 and after 200, and that 200 is
        // sent once the countdown finishes.
        if(mAdjustment != null
            && mAdjustment.viewId == seekBar.getId())
        {
            mAdjustment.valueAfter = seekBar.getProgress();
        }
        else
        {
            mAdjustment = new Adjustment();
            mAdjustment.viewId = seekBar.getId();
            mAdjustment.valueBefore = seekBar.getProgress();
            mAdjustment.valueAfter  = seekBar.getProgress();
        }

        // The tag carries the Adjustment to onTimerFinished or onTimerSelected, which read it back
        // by casting.
        mDcvDelayedConfirm.setTag(mAdjustment);
        mDcvDelayedConfirm.setTotalTimeMs(CONFIRMATION_DELAY_MS);

        if(seekBar.getId() == mSbPrinterHead0.getId())
        {
            mTvDelayedConfirm.setText(String.format(Locale.getDefault(), getString(R.string.confirm_ext0), mAdjustment.valueAfter));
            // Clearing the flag and disabling the slider relocks it; the user must tap its icon or
            // reading again before the next change.
            mEnableExt0Seek = false;
            mSbPrinterHead0.setEnabled(false);
        }
        else if(seekBar.getId() == mSbPrinterHead1.getId())
        {
            mTvDelayedConfirm.setText(String.format(Locale.getDefault(), getString(R.string.confirm_ext1), mAdjustment.valueAfter));
            mEnableExt1Seek = false;
            mSbPrinterHead1.setEnabled(false);
        }
        else if(seekBar.getId() == mSbFan.getId())
        {
            // Fan progress is treated as 0 to 255 and shown as a whole percentage: 128 gives
            // 12800/255, which integer division truncates to 50.
            mTvDelayedConfirm.setText(String.format(Locale.getDefault(), getString(R.string.confirm_fan), mAdjustment.valueAfter*100/255));
            mEnableFanSeek = false;
            mSbFan.setEnabled(false);
        }
        else if(seekBar.getId() == mSbHotBed.getId())
        {
            mTvDelayedConfirm.setText(String.format(Locale.getDefault(), getString(R.string.confirm_bed), mAdjustment.valueAfter));
            mEnableBedSeek = false;
            mSbHotBed.setEnabled(false);
        }

        mContainerDelayedConfirm.setVisibility(View.VISIBLE);
        mDcvDelayedConfirm.start();
        // The tag now holds the adjustment, so a later stop without a drag starts a fresh one.
        mAdjustment = null;
    }

    /**
     * Runs when the countdown ends without a tap. It hides the countdown and sends valueAfter on
     * the path matching the slider id. Clearing the mChanging flag lets incoming targets move that
     * slider again.
     */
    @Override
    public void onTimerFinished(View view)
    {
        mContainerDelayedConfirm.setVisibility(View.GONE);

        Adjustment adjustment;
        try
        {
            adjustment = (Adjustment) view.getTag();
            // A null tag means a cancel already cleared it; a tag that isn't an Adjustment makes
            // the cast throw. In both cases nothing is sent.
            if(adjustment == null)
                return;
        } catch (Exception e) {
            return;
        }

        mVibration.normal();

        if(adjustment.viewId == mSbPrinterHead0.getId())
        {
            mChangingPrinterHead0 = false;
            WearMessageSender.sendTemperatureMessage(mParent.getMessenger(), WEAR_TEMPERATURE_EXT0, adjustment.valueAfter);
        }
        else if(adjustment.viewId == mSbPrinterHead1.getId())
        {
            mChangingPrinterHead1 = false;
            WearMessageSender.sendTemperatureMessage(mParent.getMessenger(), WEAR_TEMPERATURE_EXT1, adjustment.valueAfter);
        }
        else if(adjustment.viewId == mSbFan.getId())
        {
            WearMessageSender.sendTemperatureMessage(mParent.getMessenger(), WEAR_TEMPERATURE_FAN, adjustment.valueAfter);
        }
        else if(adjustment.viewId == mSbHotBed.getId())
        {
            mChangingHotBed = false;
            WearMessageSender.sendTemperatureMessage(mParent.getMessenger(), WEAR_TEMPERATURE_BED, adjustment.valueAfter);
        }
    }

    /**
     * Tapping the countdown cancels the change. The tag is cleared so that a later finish callback
     * returns early and sends nothing. The slider goes back to valueBefore, and its toast is
     * removed at once instead of waiting for the delayed runnable. The slider stays locked,
     * because its enable flag was cleared on release.
     */
    @Override
    public void onTimerSelected(View view)
    {
        mVibration.normal();
        mContainerDelayedConfirm.setVisibility(View.GONE);

        Adjustment adjustment;
        try
        {
            adjustment = (Adjustment) view.getTag();
            if(adjustment == null)
                return;
        } catch (Exception e) {
            return;
        }

        view.setTag(null);

        if(adjustment.viewId == mSbPrinterHead0.getId())
        {
            mChangingPrinterHead0 = false;
            mSbPrinterHead0.setProgressAndThumb(adjustment.valueBefore);
            mHandler.removeCallbacks(mToastPrinterHead0Runnable);
            mTvToastPrinterHead0.setText("");
            mLlExt0.setVisibility(View.VISIBLE);
        }
        else if(adjustment.viewId == mSbPrinterHead1.getId())
        {
            mChangingPrinterHead1 = false;
            mSbPrinterHead1.setProgressAndThumb(adjustment.valueBefore);
            mHandler.removeCallbacks(mToastPrinterHead1Runnable);
            mTvToastPrinterHead1.setText("");
            mLlExt1.setVisibility(View.VISIBLE);
        }
        else if(adjustment.viewId == mSbFan.getId())
        {
            mSbFan.setProgressAndThumb(adjustment.valueBefore);
            mHandler.removeCallbacks(mToastFanRunnable);
            mTvToastFan.setText("");
            mIvPictoFan.setVisibility(View.VISIBLE);
        }
        else if(adjustment.viewId == mSbHotBed.getId())
        {
            mChangingHotBed = false;
            mSbHotBed.setProgressAndThumb(adjustment.valueBefore);
            mHandler.removeCallbacks(mToastBedRunnable);
            mTvToastHotBed.setText("");
            mLlBed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        final int eventAction =  event.getAction();
        switch (eventAction)
        {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking a vertical drag as a scroll or swipe while the
                // finger is down; ACTION_UP hands interception back.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The event is forwarded to the slider's own handler, and returning true marks it consumed
        // here, so the slider still tracks the drag.
        v.onTouchEvent(event);
        return true;
    }

    /**
     * The icon and the current reading both unlock the same slider; the fan has only its icon. The
     * slider is enabled directly, and the flag keeps it enabled when setPrinterState later runs
     * with an active state.
     */
    @Override
    public void onClick(View view)
    {
        mVibration.normal();

        if(view.equals(mIvPictoFan))
        {
            mEnableFanSeek = true;
            mSbFan.setEnabled(true);
        }
        else if(view.equals(mIvPictoPrinterHead0) || view.equals(mTvCurrentExt0))
        {
            mEnableExt0Seek = true;
            mSbPrinterHead0.setEnabled(true);
        }
        else if(view.equals(mIvPictoPrinterHead1) || view.equals(mTvCurrentExt1))
        {
            mEnableExt1Seek = true;
            mSbPrinterHead1.setEnabled(true);
        }
        else if(view.equals(mIvPictoHotBed) || view.equals(mTvCurrentBed))
        {
            mEnableBedSeek = true;
            mSbHotBed.setEnabled(true);
        }
    }

    public void setCurrentExt0(float ext0)
    {
        // The reading is cached truncated to int, so configure later redisplays 205.67 as 205.0°
        // rather than the shown 205.7°, using the default locale's decimal mark.
        mExt0Current = (int) ext0;
        // The method may be called before the views exist or after detach; then only the cached
        // value changes.
        if(      isAdded()
              && mTvCurrentExt0 != null)
        {
            mTvCurrentExt0.setText(String.format(Locale.getDefault(), "%.1f°", ext0));
        }
    }

    public void setCurrentExt1(float ext1)
    {
        mExt1Current = (int) ext1;
        if(      isAdded()
              && mTvCurrentExt1 != null)
        {
            mTvCurrentExt1.setText(String.format(Locale.getDefault(), "%.1f°", ext1));
        }
    }

    public void setCurrentBed(float bed)
    {
        mBedCurrent = (int) bed;
        if(      isAdded()
              && mTvCurrentBed != null)
        {
            mTvCurrentBed.setText(String.format(Locale.getDefault(), "%.1f°", bed));
        }
    }

    public void setTargetExt0(float ext0Targ)
    {
        // The target is cached even while the slider is being changed, so configure can still
        // apply the latest one.
        mExt0Target = (int) ext0Targ;
        if(      isAdded()
              && mSbPrinterHead0 != null
              && !mChangingPrinterHead0)
        {
            mSbPrinterHead0.setProgressAndThumb((int) ext0Targ);
        }
    }

    public void setTargetExt1(float ext1Targ)
    {
        mExt1Target = (int) ext1Targ;
        if(      isAdded()
              && mSbPrinterHead1 != null
              && !mChangingPrinterHead1)
        {
            mSbPrinterHead1.setProgressAndThumb((int) ext1Targ);
        }
    }

    public void setTargetBed(float bedTarg)
    {
        mBedTarget = (int) bedTarg;
        if(      isAdded()
              && mSbHotBed != null
              && !mChangingHotBed)
        {
            mSbHotBed.setProgressAndThumb((int) bedTarg);
        }
    }

    public void setMaxFan(int max)
    {
        // Progress is read before setMax, because setMax lowers any progress above the new max and
        // the original value would be lost.
        int current = mSbFan.getProgress();
        mSbFan.setMax(max);
        // When the old progress is above the new max, the clamped value goes through the
        // confirmation flow, so the printer is sent the lower value unless the user cancels.
        // Otherwise the earlier progress is set again through setProgressAndThumb. The method uses
        // mSbFan without a null check, so callers must ensure the views exist, as configure does.
        if (current > max)
        {
            mSbFan.setProgressAndThumb(max);
            onStopTrackingTouch(mSbFan);
        }
        else
        {
            mSbFan.setProgressAndThumb(current);
        }
    }

    public void setMaxPrinterHead0(int  maxTemperature)
    {
        // Same clamp-then-confirm rule as setMaxFan, applied to the first extruder slider.
        int current = mSbPrinterHead0.getProgress();
        mSbPrinterHead0.setMax(maxTemperature);
        if (current > maxTemperature)
        {
            mSbPrinterHead0.setProgressAndThumb(maxTemperature);
            onStopTrackingTouch(mSbPrinterHead0);
        }
        else
        {
            mSbPrinterHead0.setProgressAndThumb(current);
        }
    }

    public void setMaxPrinterHead1(int maxTemperature)
    {
        // Same clamp-then-confirm rule as setMaxFan, applied to the second extruder slider.
        int current = mSbPrinterHead1.getProgress();
        mSbPrinterHead1.setMax(maxTemperature);
        if (current > maxTemperature)
        {
            mSbPrinterHead1.setProgressAndThumb(maxTemperature);
            onStopTrackingTouch(mSbPrinterHead1);
        }
        else
        {
            mSbPrinterHead1.setProgressAndThumb(current);
        }
    }

    public void setMaxHotBed(int maxHotBed)
    {
        // Same clamp-then-confirm rule as setMaxFan, applied to the bed slider.
        int current = mSbHotBed.getProgress();
        mSbHotBed.setMax(maxHotBed);
        if (current > maxHotBed)
        {
            mSbHotBed.setProgressAndThumb(maxHotBed);
            onStopTrackingTouch(mSbHotBed);
        }
        else
        {
            mSbHotBed.setProgressAndThumb(current);
        }
    }

    private void setToastPrinterHead0(int temperature)
    {
        // Removing the pending restore first means that continuous dragging keeps pushing it back;
        // the toast stays until 2000 ms after the last change. INVISIBLE keeps the row's layout
        // space, so the toast text doesn't shift the layout.
        mHandler.removeCallbacks(mToastPrinterHead0Runnable);
        mLlExt0.setVisibility(View.INVISIBLE);
        mTvToastPrinterHead0.setText(String.format(Locale.getDefault(), "%d°", temperature));
        mHandler.postDelayed(mToastPrinterHead0Runnable, CONFIRMATION_DELAY_MS);
    }

    private void setToastPrinterHead1(int temperature)
    {
        mHandler.removeCallbacks(mToastPrinterHead1Runnable);
        mLlExt1.setVisibility(View.INVISIBLE);
        mTvToastPrinterHead1.setText(String.format(Locale.getDefault(), "%d°", temperature));
        mHandler.postDelayed(mToastPrinterHead1Runnable, CONFIRMATION_DELAY_MS);
    }

    private void setToastFanText(int fan)
    {
        mHandler.removeCallbacks(mToastFanRunnable);
        mIvPictoFan.setVisibility(View.INVISIBLE);
        mTvToastFan.setText(String.format(Locale.getDefault(), "%d", fan));
        mHandler.postDelayed(mToastFanRunnable, CONFIRMATION_DELAY_MS);
    }

    private void setToastHotBedText(int temperature)
    {
        mHandler.removeCallbacks(mToastBedRunnable);
        mLlBed.setVisibility(View.INVISIBLE);
        mTvToastHotBed.setText(String.format(Locale.getDefault(), "%d°", temperature));
        mHandler.postDelayed(mToastBedRunnable, CONFIRMATION_DELAY_MS);
    }

    public void showWarning()
    {
        // Does nothing while detached or before the views exist. Each call posts its own restore
        // without removing earlier ones, so the first restore to fire brings the containers back.
        if (      getActivity() != null
               && isAdded()
               && mTvWarningSliders != null)
        {
            mTvWarningSliders.setVisibility(View.VISIBLE);
            mLlToastContainer.setVisibility(View.GONE);
            mLlPictoContainer.setVisibility(View.GONE);

            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mTvWarningSliders.setVisibility(View.GONE);
                    mLlToastContainer.setVisibility(View.VISIBLE);
                    mLlPictoContainer.setVisibility(View.VISIBLE);
                }
            }, WARNING_DELAY_MS);
        }
    }

    /**
     * Active states enable each slider only if the user unlocked it, mark all sliders activated,
     * make the icons clickable and show the readings. Any other string, including the listed ones,
     * locks everything, hides the readings and zeroes the cached currents, so configure won't show
     * stale temperatures. A switch on a String throws on null.
     */
    @Override
    public void setPrinterState(@NonNull String state)
    {
        // check if still attached to activity and views already initialised
        mPrinterState = state;
        if(      isAdded()
              && mSbFan != null)
        {
            switch (state)
            {
                case OPERATIONAL:
                case PAUSED:
                case PRINTING:
                    mSbFan.setEnabled(mEnableFanSeek);
                    mSbPrinterHead0.setEnabled(mEnableExt0Seek);
                    mSbPrinterHead1.setEnabled(mEnableExt1Seek);
                    mSbHotBed.setEnabled(mEnableBedSeek);

                    mSbFan.setActivated(true);
                    mSbPrinterHead0.setActivated(true);
                    mSbPrinterHead1.setActivated(true);
                    mSbHotBed.setActivated(true);

                    mIvPictoFan.setEnabled(true);
                    mIvPictoPrinterHead0.setEnabled(true);
                    mIvPictoPrinterHead1.setEnabled(true);
                    mIvPictoHotBed.setEnabled(true);

                    mTvCurrentExt0.setVisibility(View.VISIBLE);
                    mTvCurrentExt1.setVisibility(View.VISIBLE);
                    mTvCurrentBed.setVisibility(View.VISIBLE);
                    break;

                case PRINTER_DISCONNECTED:
                case ERROR:
                case SENDING_FILE:
                case SERVER_OFFLINE:
                default:
                    mSbFan.setEnabled(false);
                    mSbPrinterHead0.setEnabled(false);
                    mSbPrinterHead1.setEnabled(false);
                    mSbHotBed.setEnabled(false);

                    mSbFan.setActivated(false);
                    mSbPrinterHead0.setActivated(false);
                    mSbPrinterHead1.setActivated(false);
                    mSbHotBed.setActivated(false);

                    mIvPictoFan.setEnabled(false);
                    mIvPictoPrinterHead0.setEnabled(false);
                    mIvPictoPrinterHead1.setEnabled(false);
                    mIvPictoHotBed.setEnabled(false);

                    mTvCurrentExt0.setVisibility(View.GONE);
                    mTvCurrentExt1.setVisibility(View.GONE);
                    mTvCurrentBed.setVisibility(View.GONE);

                    mExt0Current = 0;
                    mExt1Current = 0;
                    mBedCurrent  = 0;
                    break;
            }
        }
    }

    /**
     * The values are cached first, so a configuration sent before the views exist is applied by
     * onViewCreated's call to configure.
     */
    public void setConfiguration(int extCount, boolean hotBed, int maxFan, int maxExt0, int maxExt1, int maxBed)
    {
        mExtCount = extCount;
        mHotBed   = hotBed;
        mMaxFan   = maxFan;
        mMaxExt0  = maxExt0;
        mMaxExt1  = maxExt1;
        mMaxBed   = maxBed;

        configure();
    }

    /**
     * Each step checks isAdded and its view, so this is a no-op before the views exist. A zero
     * max, reading or target is skipped; for example, mMaxExt1 of 0 leaves that slider's max
     * unchanged. Maxima are set before targets, so a target isn't clamped by an older, smaller
     * max. The printer state is reapplied last, so enabled states reflect the flags after any
     * clamp-triggered relock.
     */
    private void configure()
    {
        if (isAdded() && mContainerHotBed != null)
        {
            enableHotBed(mHotBed);
        }

        if (isAdded() && mContainerPrinterHead1 != null)
        {
            setExtCount(mExtCount);
        }

        if(isAdded() && mSbFan != null && mMaxFan > 0)
        {
            setMaxFan(mMaxFan);
        }

        if(isAdded() && mSbPrinterHead0 != null && mMaxExt0 > 0)
        {
            setMaxPrinterHead0(mMaxExt0);
        }

        if(isAdded() && mSbPrinterHead1 != null && mMaxExt1 > 0)
        {
            setMaxPrinterHead1(mMaxExt1);
        }

        if(isAdded() && mSbHotBed != null && mMaxBed > 0)
        {
            setMaxHotBed(mMaxBed);
        }

        if(isAdded() && mTvCurrentExt0 != null && mExt0Current > 0)
        {
            setCurrentExt0(mExt0Current);
        }

        if(isAdded() && mTvCurrentExt1 != null && mExt1Current > 0)
        {
            setCurrentExt1(mExt1Current);
        }

        if(isAdded() && mTvCurrentBed != null && mBedCurrent > 0)
        {
            setCurrentBed(mBedCurrent);
        }

        if(isAdded() && mSbPrinterHead0 != null && mExt0Target > 0)
        {
            setTargetExt0(mExt0Target);
        }

        if(isAdded() && mSbPrinterHead1 != null && mExt1Target > 0)
        {
            setTargetExt1(mExt1Target);
        }

        if(isAdded() && mSbHotBed != null && mBedTarget > 0)
        {
            setTargetBed(mBedTarget);
        }

        if(isAdded() && mContainerHotBed != null && !TextUtils.isEmpty(mPrinterState))
        {
            setPrinterState(mPrinterState);
        }
    }

    /**
     * Shows or hides the four bed views together; mContainerHotBed and the other bed views must
     * already be found, which configure checks.
     */
    public void enableHotBed(boolean enable)
    {
        mContainerHotBed.setVisibility(enable ? View.VISIBLE : View.GONE);
        mLlBed.setVisibility(enable ? View.VISIBLE : View.GONE);
        mIvPictoHotBed.setVisibility(enable ? View.VISIBLE : View.GONE);
        mTvToastHotBed.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * The second extruder's views appear only when extCount is above 1. With one extruder, the
     * first icon uses the unnumbered drawable; with two, it uses printer_head0.
     */
    public void setExtCount(int extCount)
    {
        mContainerPrinterHead1.setVisibility(extCount > 1 ? View.VISIBLE : View.GONE);
        mLlExt1.setVisibility(extCount > 1 ? View.VISIBLE : View.GONE);
        mIvPictoPrinterHead1.setVisibility(extCount > 1 ? View.VISIBLE : View.GONE);
        mTvToastPrinterHead1.setVisibility(extCount > 1 ? View.VISIBLE : View.GONE);

        mIvPictoPrinterHead0.setImageResource(extCount > 1 ? R.drawable.printer_head0 : R.drawable.printer_head);
    }

}
