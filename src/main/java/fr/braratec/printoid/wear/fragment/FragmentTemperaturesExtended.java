/*
 * Drives a wearable screen that shows and adjusts up to four printer-head temperatures, with a
 * subclass picking the layout, the first head number and the command string. Data comes in through
 * setConfiguration, setCurrentExtAt, setTargetExtAt and setPrinterState, and each is stored in
 * fields so configure can replay it once the views exist. A drag on a vertical seek bar shows a
 * short-lived value label, and releasing it opens a DelayedConfirmationView carrying an Adjustment
 * in its tag. Letting the countdown finish sends the new target through WearMessageSender, while
 * tapping it restores the previous value. Per-head "changing" flags stop incoming target updates
 * from moving a thumb while its change is pending.
 */
package fr.braratec.printoid.wear.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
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
 * Implements the seek-bar, touch, click and confirmation listener interfaces itself, so one
 * instance serves all four heads and tells them apart by comparing view ids or view references.
 */
abstract public class FragmentTemperaturesExtended extends FragmentWear implements SeekBar.OnSeekBarChangeListener,
                                                                                    View.OnTouchListener,
                                                                                    View.OnClickListener,
                                                                                    DelayedConfirmationView.DelayedConfirmationListener,
                                                                                    WearMessagePath
{
    /**
     * Used both as the confirmation countdown length and as how long a value label stays up after
     * the last drag movement.
     */
    private static final int CONFIRMATION_DELAY_MS = 2000;

    /**
     * Last state passed to setPrinterState, kept so onViewCreated and configure can re-apply it
     * once the views exist.
     */
    private String mPrinterState;

    /**
     * Values from setConfiguration, replayed by configure; a max of zero or less is never applied
     * to its seek bar.
     */
    private int mExtCount, mMaxExt0, mMaxExt1, mMaxExt2, mMaxExt3;

    /**
     * Last reported temperatures truncated to int; configure only redisplays a value above zero,
     * and setPrinterState zeroes the current ones in its default branch.
     */
    private int mExt0Current, mExt1Current, mExt2Current, mExt3Current;
    private int mExt0Target, mExt1Target, mExt2Target, mExt3Target;

    /**
     * Whether each seek bar has been unlocked by a tap; setPrinterState uses these instead of
     * enabling the bars outright, and onStopTrackingTouch clears them.
     */
    private boolean mEnableExt0Seek, mEnableExt1Seek, mEnableExt2Seek, mEnableExt3Seek;
    /**
     * True from the start of a drag until its confirmation finishes or is cancelled; while set,
     * setTargetExtAt stores the target but leaves the thumb alone.
     */
    private boolean mChangingPrinterHead0, mChangingPrinterHead1, mChangingPrinterHead2, mChangingPrinterHead3;

    /**
     * Offset from the head slot (0 to 3) to the displayed head number, used for resource names,
     * labels and how many slots setExtCount shows.
     */
    protected abstract int getRealStartIndex();
    /**
     * Returns the command string handed to WearMessageSender with the confirmed value for slot
     * tool.
     */
    protected abstract String getTemperatureCommandFor(int tool);
    /**
     * Layout inflated by onCreateView; it must define every id the lookup methods below build,
     * since onViewCreated uses those views without null checks.
     */
    @LayoutRes
    protected abstract int getLayout();

    /**
     * Example: with a start index of 4, slot 1 maps to head 5, so the lookups below search for
     * names ending in 5.
     */
    protected int getDisplayIndexFor(int tool)
    {
        return getRealStartIndex() + tool;
    }
    /**
     * Each lookup below builds a resource name from a prefix and the displayed head number and
     * resolves it with getIdentifier; any exception leaves the result at 0, the same value
     * getIdentifier returns when no resource matches.
     */
    @IdRes protected int getLlExt(int position)
    {
        int id = 0;
        try
        {
            id = getActivity().getResources().getIdentifier("ll_picto_printer_head" + getDisplayIndexFor(position), "id", getActivity().getPackageName());
        }
        catch (Exception e)
        {
        }
        return id;
    }
    @IdRes protected int getIvPictoPrinterHead(int position)
    {
        int id = 0;
        try
        {
            id = getActivity().getResources().getIdentifier("iv_picto_printer_head" + getDisplayIndexFor(position), "id", getActivity().getPackageName());
        }
        catch (Exception e)
        {
        }
        return id;
    }
    @IdRes protected int getTvCurrentExt(int position)
    {
        int id = 0;
        try
        {
            id = getActivity().getResources().getIdentifier("tv_current_printer_head" + getDisplayIndexFor(position), "id", getActivity().getPackageName());
        }
        catch (Exception e)
        {
        }
        return id;
    }
    @IdRes protected int getTvToastPrinterHead(int position)
    {
        int id = 0;
        try
        {
            id = getActivity().getResources().getIdentifier("tv_toast_printer_head" + getDisplayIndexFor(position), "id", getActivity().getPackageName());
        }
        catch (Exception e)
        {
        }
        return id;
    }
    @IdRes protected int getSbPrinterHead(int position)
    {
        int id = 0;
        try
        {
            id = getActivity().getResources().getIdentifier("sb_temperature_printer_head_" + getDisplayIndexFor(position), "id", getActivity().getPackageName());
        }
        catch (Exception e)
        {
        }
        return id;
    }
    @IdRes protected int getContainerPrinterHead(int position)
    {
        int id = 0;
        try
        {
            id = getActivity().getResources().getIdentifier("ll_printer_head" + getDisplayIndexFor(position)  + "_container", "id", getActivity().getPackageName());
        }
        catch (Exception e)
        {
        }
        return id;
    }
    /**
     * Same lookup pattern, but against drawable resources, giving the picture setExtCount puts on
     * each head's image view.
     */
    @DrawableRes protected int getPictoDrawable(int position)
    {
        int id = 0;
        try
        {
            id = getActivity().getResources().getIdentifier("printer_head" + getDisplayIndexFor(position), "drawable", getActivity().getPackageName());
        }
        catch (Exception e)
        {
        }
        return id;
    }

    /**
     * One pending seek-bar change: which bar, its progress when the drag began and the value to
     * send if confirmed.
     */
    private class Adjustment
    {
        int viewId;
        int valueBefore, valueAfter;
    }

    private MainWearActivity mParent;
    private Vibration mVibration;
    /**
     * Built at the start of a drag, then handed to the confirmation view's tag when the drag ends.
     */
    private Adjustment mAdjustment;
    /**
     * Runs the label-hiding runnables on the thread that created the fragment; onDestroy clears
     * it.
     */
    private Handler mHandler;

    private ViewGroup mContainer;
    private ImageView mIvPictoPrinterHead0, mIvPictoPrinterHead1, mIvPictoPrinterHead2, mIvPictoPrinterHead3;
    private TextView mTvCurrentExt0, mTvCurrentExt1, mTvCurrentExt2, mTvCurrentExt3, mTvDelayedConfirm;
    private TextView mTvToastPrinterHead0, mTvToastPrinterHead1, mTvToastPrinterHead2, mTvToastPrinterHead3;
    private View mContainerPrinterHead0, mContainerPrinterHead1, mContainerPrinterHead2, mContainerPrinterHead3, mContainerDelayedConfirm;
    private View mLlExt0, mLlExt1, mLlExt2, mLlExt3;
    private VerticalSeekBar mSbPrinterHead0, mSbPrinterHead1, mSbPrinterHead2, mSbPrinterHead3;
    private DelayedConfirmationView mDcvDelayedConfirm;

    /**
     * Each of these four runnables ends one head's value label by clearing its text and showing
     * the head's regular row again, undoing what setToastPrinterHeadAt hid.
     */
    private Runnable mToastPrinterHead0Runnable = new Runnable()
    {
        @Override
        public void run()
        {
            mTvToastPrinterHead0.setText("");
            mLlExt0.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mToastPrinterHead1Runnable = new Runnable()
    {
        @Override
        public void run()
        {
            mTvToastPrinterHead1.setText("");
            mLlExt1.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mToastPrinterHead2Runnable = new Runnable()
    {
        @Override
        public void run()
        {
            mTvToastPrinterHead2.setText("");
            mLlExt2.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mToastPrinterHead3Runnable = new Runnable()
    {
        @Override
        public void run()
        {
            mTvToastPrinterHead3.setText("");
            mLlExt3.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a MainWearActivity, or this cast throws; it supplies the
        // messenger and theme index.
        mParent = (MainWearActivity) getActivity();
        mHandler = new Handler();
        mVibration = new Vibration(getActivity());
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Views are looked up here but wired in onViewCreated; the head views are found through
        // the name-based id getters so one layout pattern serves every subclass.
        View v = inflater.inflate(getLayout(), container, false);

        mContainer = v.findViewById(R.id.container);

        mLlExt0 = v.findViewById(getLlExt(0));
        mLlExt1 = v.findViewById(getLlExt(1));
        mLlExt2 = v.findViewById(getLlExt(2));
        mLlExt3 = v.findViewById(getLlExt(3));

        mIvPictoPrinterHead0 = v.findViewById(getIvPictoPrinterHead(0));
        mIvPictoPrinterHead1 = v.findViewById(getIvPictoPrinterHead(1));
        mIvPictoPrinterHead2 = v.findViewById(getIvPictoPrinterHead(2));
        mIvPictoPrinterHead3 = v.findViewById(getIvPictoPrinterHead(3));

        mTvCurrentExt0 = v.findViewById(getTvCurrentExt(0));
        mTvCurrentExt1 = v.findViewById(getTvCurrentExt(1));
        mTvCurrentExt2 = v.findViewById(getTvCurrentExt(2));
        mTvCurrentExt3 = v.findViewById(getTvCurrentExt(3));

        mTvToastPrinterHead0 = v.findViewById(getTvToastPrinterHead(0));
        mTvToastPrinterHead1 = v.findViewById(getTvToastPrinterHead(1));
        mTvToastPrinterHead2 = v.findViewById(getTvToastPrinterHead(2));
        mTvToastPrinterHead3 = v.findViewById(getTvToastPrinterHead(3));

        mSbPrinterHead0 = v.findViewById(getSbPrinterHead(0));
        mSbPrinterHead1 = v.findViewById(getSbPrinterHead(1));
        mSbPrinterHead2 = v.findViewById(getSbPrinterHead(2));
        mSbPrinterHead3 = v.findViewById(getSbPrinterHead(3));

        mContainerPrinterHead0 = v.findViewById(getContainerPrinterHead(0));
        mContainerPrinterHead1 = v.findViewById(getContainerPrinterHead(1));
        mContainerPrinterHead2 = v.findViewById(getContainerPrinterHead(2));
        mContainerPrinterHead3 = v.findViewById(getContainerPrinterHead(3));

        mContainerDelayedConfirm = v.findViewById(R.id.ll_delay_confirm_container);

        mTvDelayedConfirm = v.findViewById(R.id.tv_delay_confirm);
        mDcvDelayedConfirm = v.findViewById(R.id.dcv_delayed_confirm);

        return v;
    }

    /**
     * Listeners are attached only here, so callbacks never reach views that do not exist yet.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Applies a state that arrived before the view existed; configure below applies it again
        // after the limits and values are restored.
        if (!TextUtils.isEmpty(mPrinterState))
        {
            setPrinterState(mPrinterState);
        }

        mSbPrinterHead0.setOnSeekBarChangeListener(this);
        mSbPrinterHead1.setOnSeekBarChangeListener(this);
        mSbPrinterHead2.setOnSeekBarChangeListener(this);
        mSbPrinterHead3.setOnSeekBarChangeListener(this);

        // The touch listener keeps parent views from taking over a vertical drag; see onTouch.
        mSbPrinterHead0.setOnTouchListener(this);
        mSbPrinterHead1.setOnTouchListener(this);
        mSbPrinterHead2.setOnTouchListener(this);
        mSbPrinterHead3.setOnTouchListener(this);

        // Tapping a head's picture or its current-temperature text unlocks that head's seek bar
        // through onClick.
        mIvPictoPrinterHead0.setOnClickListener(this);
        mIvPictoPrinterHead1.setOnClickListener(this);
        mIvPictoPrinterHead2.setOnClickListener(this);
        mIvPictoPrinterHead3.setOnClickListener(this);

        mTvCurrentExt0.setOnClickListener(this);
        mTvCurrentExt1.setOnClickListener(this);
        mTvCurrentExt2.setOnClickListener(this);
        mTvCurrentExt3.setOnClickListener(this);

        mDcvDelayedConfirm.setListener(this);

        // Replays the configuration, temperatures, targets and state stored while the view did not
        // exist.
        configure();

        ThemeManager.applyTheme(getActivity(), mContainer, mParent.getThemeIndex());
    }

    /**
     * Dropping every pending callback keeps the label runnables from touching views after the
     * fragment is gone.
     */
    @Override
    public void onDestroy()
    {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Records the starting value so a cancelled confirmation can restore it, flags the head as
     * changing, and shows the value label straight away.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        mAdjustment = new Adjustment();
        mAdjustment.viewId = seekBar.getId();
        mAdjustment.valueBefore = seekBar.getProgress();

        if (seekBar.getId() == mSbPrinterHead0.getId())
        {
            mChangingPrinterHead0 = true;
            setToastPrinterHeadAt(0, seekBar.getProgress());
        }
        else if (seekBar.getId() == mSbPrinterHead1.getId())
        {
            mChangingPrinterHead1 = true;
            setToastPrinterHeadAt(1, seekBar.getProgress());
        }
        else if (seekBar.getId() == mSbPrinterHead2.getId())
        {
            mChangingPrinterHead2 = true;
            setToastPrinterHeadAt(2, seekBar.getProgress());
        }
        else if (seekBar.getId() == mSbPrinterHead3.getId())
        {
            mChangingPrinterHead3 = true;
            setToastPrinterHeadAt(3, seekBar.getProgress());
        }
    }
    /**
     * Only user drags refresh the label; programmatic changes from setTargetExtAt or
     * setMaxPrinterHeadAt pass fromUser false and leave it alone.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (fromUser)
        {
            if (seekBar.getId() == mSbPrinterHead0.getId())      setToastPrinterHeadAt(0, progress);
            else if (seekBar.getId() == mSbPrinterHead1.getId()) setToastPrinterHeadAt(1, progress);
            else if (seekBar.getId() == mSbPrinterHead2.getId()) setToastPrinterHeadAt(2, progress);
            else if (seekBar.getId() == mSbPrinterHead3.getId()) setToastPrinterHeadAt(3, progress);
        }
    }
    /**
     * Ends a drag by moving the pending Adjustment into the confirmation view's tag, locking the
     * bar and starting the countdown; setMaxPrinterHeadAt also calls this directly, which is why a
     * missing Adjustment is handled.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        if (null != mAdjustment && mAdjustment.viewId == seekBar.getId())
        {
            mAdjustment.valueAfter = seekBar.getProgress();
        }
        else // no adjustment started on this seek bar: the current progress is both before and after
        {
            mAdjustment = new Adjustment();
            mAdjustment.viewId = seekBar.getId();
            mAdjustment.valueBefore = seekBar.getProgress();
            mAdjustment.valueAfter = seekBar.getProgress();
        }

        // The tag carries the change to onTimerFinished or onTimerSelected, which read it back
        // with a cast.
        mDcvDelayedConfirm.setTag(mAdjustment);

        mDcvDelayedConfirm.setTotalTimeMs(CONFIRMATION_DELAY_MS);

        // Example: for slot 1 with a start index of 4 and a release at 210, the message is built
        // from head 5 and 210, and that bar is disabled until tapped again.
        if (seekBar.getId() == mSbPrinterHead0.getId())
        {
            mTvDelayedConfirm.setText(getString(R.string.confirm_extX, getDisplayIndexFor(0), mAdjustment.valueAfter));
            // Clearing the flag as well as disabling the bar keeps a later setPrinterState from
            // re-enabling it.
            mEnableExt0Seek = false;
            mSbPrinterHead0.setEnabled(false);
        }
        else if (seekBar.getId() == mSbPrinterHead1.getId())
        {
            mTvDelayedConfirm.setText(getString(R.string.confirm_extX, getDisplayIndexFor(1), mAdjustment.valueAfter));
            mEnableExt1Seek = false;
            mSbPrinterHead1.setEnabled(false);
        }
        else if (seekBar.getId() == mSbPrinterHead2.getId())
        {
            mTvDelayedConfirm.setText(getString(R.string.confirm_extX, getDisplayIndexFor(2), mAdjustment.valueAfter));
            mEnableExt2Seek = false;
            mSbPrinterHead2.setEnabled(false);
        }
        else if (seekBar.getId() == mSbPrinterHead3.getId())
        {
            mTvDelayedConfirm.setText(getString(R.string.confirm_extX, getDisplayIndexFor(3), mAdjustment.valueAfter));
            mEnableExt3Seek = false;
            mSbPrinterHead3.setEnabled(false);
        }

        mContainerDelayedConfirm.setVisibility(View.VISIBLE);
        mDcvDelayedConfirm.start();
        // The tag now holds the adjustment, so a later stop without a drag starts a fresh one.
        mAdjustment = null;
    }
    /**
     * Countdown ran out without a tap: the change is accepted and the stored value is sent for the
     * matching head.
     */
    @Override
    public void onTimerFinished(View view)
    {
        mContainerDelayedConfirm.setVisibility(View.GONE);

        Adjustment adjustment;
        // A tag that is missing or not an Adjustment ends the callback with nothing sent.
        try
        {
            adjustment = (Adjustment) view.getTag();
            if (null == adjustment) return;
        }
        catch (Exception e) { return; }

        mVibration.normal();

        if (adjustment.viewId == mSbPrinterHead0.getId())
        {
            // Clearing the flag lets later target updates from the printer move this thumb again.
            mChangingPrinterHead0 = false;
            WearMessageSender.sendTemperatureMessage(mParent.getMessenger(), getTemperatureCommandFor(0), adjustment.valueAfter);
        }
        else if (adjustment.viewId == mSbPrinterHead1.getId())
        {
            mChangingPrinterHead1 = false;
            WearMessageSender.sendTemperatureMessage(mParent.getMessenger(), getTemperatureCommandFor(1), adjustment.valueAfter);
        }
        else if (adjustment.viewId == mSbPrinterHead2.getId())
        {
            mChangingPrinterHead2 = false;
            WearMessageSender.sendTemperatureMessage(mParent.getMessenger(), getTemperatureCommandFor(2), adjustment.valueAfter);
        }
        else if (adjustment.viewId == mSbPrinterHead3.getId())
        {
            mChangingPrinterHead3 = false;
            WearMessageSender.sendTemperatureMessage(mParent.getMessenger(), getTemperatureCommandFor(3), adjustment.valueAfter);
        }
    }
    /**
     * A tap during the countdown cancels the change: the thumb goes back to the value from before
     * the drag and the label is removed at once.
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
            if (null == adjustment) return;
        }
        catch (Exception e) { return; }

        // With the tag cleared, onTimerFinished returns early if it later runs for this view.
        view.setTag(null);

        if (adjustment.viewId == mSbPrinterHead0.getId())
        {
            mChangingPrinterHead0 = false;
            // Restores valueBefore; if this head had no drag in progress, onStopTrackingTouch had
            // set before and after to the same value.
            mSbPrinterHead0.setProgressAndThumb(adjustment.valueBefore);
            // The pending hide runnable is removed because its work is done here immediately.
            mHandler.removeCallbacks(mToastPrinterHead0Runnable);
            mTvToastPrinterHead0.setText("");
            mLlExt0.setVisibility(View.VISIBLE);
        }
        else if (adjustment.viewId == mSbPrinterHead1.getId())
        {
            mChangingPrinterHead1 = false;
            mSbPrinterHead1.setProgressAndThumb(adjustment.valueBefore);
            mHandler.removeCallbacks(mToastPrinterHead1Runnable);
            mTvToastPrinterHead1.setText("");
            mLlExt1.setVisibility(View.VISIBLE);
        }
        else if (adjustment.viewId == mSbPrinterHead2.getId())
        {
            mChangingPrinterHead2 = false;
            mSbPrinterHead2.setProgressAndThumb(adjustment.valueBefore);
            mHandler.removeCallbacks(mToastPrinterHead2Runnable);
            mTvToastPrinterHead2.setText("");
            mLlExt2.setVisibility(View.VISIBLE);
        }
        else if (adjustment.viewId == mSbPrinterHead3.getId())
        {
            mChangingPrinterHead3 = false;
            mSbPrinterHead3.setProgressAndThumb(adjustment.valueBefore);
            mHandler.removeCallbacks(mToastPrinterHead3Runnable);
            mTvToastPrinterHead3.setText("");
            mLlExt3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On press, the parent is asked not to intercept, so a vertical drag is not taken over by a
     * scrolling container; release lets it intercept again.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event is forwarded to the seek bar by hand and then consumed, so the bar still
        // tracks the drag.
        v.onTouchEvent(event);
        return true;
    }
    /**
     * Vibrates on any click, then unlocks the seek bar that matches the tapped picture or
     * temperature text.
     */
    @Override
    public void onClick(View view)
    {
        mVibration.normal();

        if (view.equals(mIvPictoPrinterHead0) || view.equals(mTvCurrentExt0))
        {
            mEnableExt0Seek = true;
            mSbPrinterHead0.setEnabled(true);
        }
        else if (view.equals(mIvPictoPrinterHead1) || view.equals(mTvCurrentExt1))
        {
            mEnableExt1Seek = true;
            mSbPrinterHead1.setEnabled(true);
        }
        else if (view.equals(mIvPictoPrinterHead2) || view.equals(mTvCurrentExt2))
        {
            mEnableExt2Seek = true;
            mSbPrinterHead2.setEnabled(true);
        }
        else if (view.equals(mIvPictoPrinterHead3) || view.equals(mTvCurrentExt3))
        {
            mEnableExt3Seek = true;
            mSbPrinterHead3.setEnabled(true);
        }
    }

    /**
     * Stores the reading even when the view does not exist yet, so configure can show it later; an
     * extnNum outside 0 to 3 is ignored.
     */
    public void setCurrentExtAt(int extnNum, float extnTemp)
    {
        switch (extnNum)
        {
            case 0:
                // Truncated when stored, e.g. 215.6 is kept as 215, while the label shows 215.6°
                // with the default locale's decimal separator.
                mExt0Current = (int) extnTemp;
                if (isAdded() && null != mTvCurrentExt0)
                {
                    mTvCurrentExt0.setText(String.format(Locale.getDefault(), "%.1f°", extnTemp));
                }
                break;

            case 1:
                mExt1Current = (int) extnTemp;
                if (isAdded() && null != mTvCurrentExt1)
                {
                    mTvCurrentExt1.setText(String.format(Locale.getDefault(), "%.1f°", extnTemp));
                }
                break;

            case 2:
                mExt2Current = (int) extnTemp;
                if (isAdded() && null != mTvCurrentExt2)
                {
                    mTvCurrentExt2.setText(String.format(Locale.getDefault(), "%.1f°", extnTemp));
                }
                break;

            case 3:
                mExt3Current = (int) extnTemp;
                if (isAdded() && null != mTvCurrentExt3)
                {
                    mTvCurrentExt3.setText(String.format(Locale.getDefault(), "%.1f°", extnTemp));
                }
                break;
        }
    }
    /**
     * Stores the target and moves the thumb to it unless the user is changing that head; e.g.
     * 199.9 becomes 199 in both places.
     */
    public void setTargetExtAt(int extnNum, float extnTarg)
    {
        switch (extnNum)
        {
            case 0:
                mExt0Target = (int) extnTarg;
                if (isAdded() && null != mSbPrinterHead0 && !mChangingPrinterHead0)
                {
                    mSbPrinterHead0.setProgressAndThumb((int) extnTarg);
                }
                break;

            case 1:
                mExt1Target = (int) extnTarg;
                if (isAdded() && null != mSbPrinterHead1 && !mChangingPrinterHead1)
                {
                    mSbPrinterHead1.setProgressAndThumb((int) extnTarg);
                }
                break;

            case 2:
                mExt2Target = (int) extnTarg;
                if (isAdded() && null != mSbPrinterHead2 && !mChangingPrinterHead2)
                {
                    mSbPrinterHead2.setProgressAndThumb((int) extnTarg);
                }
                break;

            case 3:
                mExt3Target = (int) extnTarg;
                if (isAdded() && null != mSbPrinterHead3 && !mChangingPrinterHead3)
                {
                    mSbPrinterHead3.setProgressAndThumb((int) extnTarg);
                }
                break;
        }
    }

    /**
     * Sets a head's seek-bar range and keeps its progress inside it; it uses the seek bars without
     * null checks, so the view must exist, as configure ensures.
     */
    public void setMaxPrinterHeadAt(int extnNum, int maxTemperature)
    {
        int current;

        switch (extnNum)
        {
            case 0:
                current = mSbPrinterHead0.getProgress();
                mSbPrinterHead0.setMax(maxTemperature);
                // Example: progress 260 and a new max of 250 clamp the thumb to 250 and start the
                // confirmation flow for 250, which is sent unless the tap cancels it.
                if (current > maxTemperature)
                {
                    mSbPrinterHead0.setProgressAndThumb(maxTemperature);
                    onStopTrackingTouch(mSbPrinterHead0);
                }
                else
                {
                    // Within range, the same progress is set again after the max changes.
                    mSbPrinterHead0.setProgressAndThumb(current);
                }
                break;
            case 1:
                current = mSbPrinterHead1.getProgress();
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
                break;
            case 2:
                current = mSbPrinterHead2.getProgress();
                mSbPrinterHead2.setMax(maxTemperature);
                if (current > maxTemperature)
                {
                    mSbPrinterHead2.setProgressAndThumb(maxTemperature);
                    onStopTrackingTouch(mSbPrinterHead2);
                }
                else
                {
                    mSbPrinterHead2.setProgressAndThumb(current);
                }
                break;
            case 3:
                current = mSbPrinterHead3.getProgress();
                mSbPrinterHead3.setMax(maxTemperature);
                if (current > maxTemperature)
                {
                    mSbPrinterHead3.setProgressAndThumb(maxTemperature);
                    onStopTrackingTouch(mSbPrinterHead3);
                }
                else
                {
                    mSbPrinterHead3.setProgressAndThumb(current);
                }
                break;
        }
    }

    /**
     * Shows a head's value label in place of its regular row and restarts that head's hide timer,
     * so the label stays up for CONFIRMATION_DELAY_MS after the last change.
     */
    private void setToastPrinterHeadAt(int extnNum, int percent)
    {
        switch (extnNum)
        {
            case 0:
                mHandler.removeCallbacks(mToastPrinterHead0Runnable);
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
                // while the label is shown.
                mLlExt0.setVisibility(View.INVISIBLE);
                mTvToastPrinterHead0.setText(String.format(Locale.getDefault(), "%d°", percent));
                mHandler.postDelayed(mToastPrinterHead0Runnable, CONFIRMATION_DELAY_MS);
                break;

            case 1:
                mHandler.removeCallbacks(mToastPrinterHead1Runnable);
                mLlExt1.setVisibility(View.INVISIBLE);
                mTvToastPrinterHead1.setText(String.format(Locale.getDefault(), "%d°", percent));
                mHandler.postDelayed(mToastPrinterHead1Runnable, CONFIRMATION_DELAY_MS);
                break;

            case 2:
                mHandler.removeCallbacks(mToastPrinterHead2Runnable);
                mLlExt2.setVisibility(View.INVISIBLE);
                mTvToastPrinterHead2.setText(String.format(Locale.getDefault(), "%d°", percent));
                mHandler.postDelayed(mToastPrinterHead2Runnable, CONFIRMATION_DELAY_MS);
                break;

            case 3:
                mHandler.removeCallbacks(mToastPrinterHead3Runnable);
                mLlExt3.setVisibility(View.INVISIBLE);
                mTvToastPrinterHead3.setText(String.format(Locale.getDefault(), "%d°", percent));
                mHandler.postDelayed(mToastPrinterHead3Runnable, CONFIRMATION_DELAY_MS);
                break;
        }
    }

    /**
     * Stores the state, then enables or disables all head controls, but only once the view exists;
     * it checks only the first seek bar for that.
     */
    @Override
    public void setPrinterState(@NonNull String printerState)
    {
        mPrinterState = printerState;

        if (isAdded() && null != mSbPrinterHead0)
        {
            // The case labels are string constants from WearMessagePath, which this class
            // implements.
            switch (printerState)
            {
                case PRINTING:
                case PAUSED:
                case OPERATIONAL:
                    // In a usable state, each bar is enabled only if the user has unlocked it by a
                    // tap.
                    mSbPrinterHead0.setEnabled(mEnableExt0Seek);
                    mSbPrinterHead1.setEnabled(mEnableExt1Seek);
                    mSbPrinterHead2.setEnabled(mEnableExt2Seek);
                    mSbPrinterHead3.setEnabled(mEnableExt3Seek);
                    mSbPrinterHead0.setActivated(true);
                    mSbPrinterHead1.setActivated(true);
                    mSbPrinterHead2.setActivated(true);
                    mSbPrinterHead3.setActivated(true);
                    mIvPictoPrinterHead0.setEnabled(true);
                    mIvPictoPrinterHead1.setEnabled(true);
                    mIvPictoPrinterHead2.setEnabled(true);
                    mIvPictoPrinterHead3.setEnabled(true);
                    mTvCurrentExt0.setVisibility(View.VISIBLE);
                    mTvCurrentExt1.setVisibility(View.VISIBLE);
                    mTvCurrentExt2.setVisibility(View.VISIBLE);
                    mTvCurrentExt3.setVisibility(View.VISIBLE);
                    break;

                // These states and any unknown one lock every control and hide the
                // current-temperature text.
                case PRINTER_DISCONNECTED:
                case SERVER_OFFLINE:
                case ERROR:
                case SENDING_FILE:
                default:
                    mSbPrinterHead0.setEnabled(false);
                    mSbPrinterHead1.setEnabled(false);
                    mSbPrinterHead2.setEnabled(false);
                    mSbPrinterHead3.setEnabled(false);
                    mSbPrinterHead0.setActivated(false);
                    mSbPrinterHead1.setActivated(false);
                    mSbPrinterHead2.setActivated(false);
                    mSbPrinterHead3.setActivated(false);
                    mIvPictoPrinterHead0.setEnabled(false);
                    mIvPictoPrinterHead1.setEnabled(false);
                    mIvPictoPrinterHead2.setEnabled(false);
                    mIvPictoPrinterHead3.setEnabled(false);
                    mTvCurrentExt0.setVisibility(View.GONE);
                    mTvCurrentExt1.setVisibility(View.GONE);
                    mTvCurrentExt2.setVisibility(View.GONE);
                    mTvCurrentExt3.setVisibility(View.GONE);
                    // Zeroed so configure does not redisplay stale readings after the printer
                    // comes back.
                    mExt0Current = mExt1Current = mExt2Current = mExt3Current = 0;
                    break;
            }
        }
    }

    /**
     * Stores the head count and per-head maximum temperatures, then applies them at once if the
     * view exists, or later from onViewCreated.
     */
    public void setConfiguration(int extcount,
                                 int maxExt0, int maxExt1, int maxExt2, int maxExt3)
    {
        mExtCount = extcount;
        mMaxExt0 = maxExt0;
        mMaxExt1 = maxExt1;
        mMaxExt2 = maxExt2;
        mMaxExt3 = maxExt3;

        configure();
    }
    /**
     * Replays stored values in a fixed order: visibility first, then ranges so targets above the
     * old max are not clamped, then readings and targets, and the state last so enable flags win.
     */
    private void configure()
    {
        // The second head's container stands in for checking that the head views exist.
        if (isAdded() && null != mContainerPrinterHead1)
        {
            setExtCount(mExtCount);
        }

        // A max of zero or less is left unapplied, so a missing value does not shrink the range.
        if (isAdded() && null != mSbPrinterHead0 && mMaxExt0 > 0)
        {
            setMaxPrinterHeadAt(0, mMaxExt0);
        }
        if (isAdded() && null != mSbPrinterHead1 && mMaxExt1 > 0)
        {
            setMaxPrinterHeadAt(1, mMaxExt1);
        }
        if (isAdded() && null != mSbPrinterHead2 && mMaxExt2 > 0)
        {
            setMaxPrinterHeadAt(2, mMaxExt2);
        }
        if (isAdded() && null != mSbPrinterHead3 && mMaxExt3 > 0)
        {
            setMaxPrinterHeadAt(3, mMaxExt3);
        }

        // setCurrentExtAt gets the truncated int back, so a restored reading shows with a .0
        // decimal.
        if (isAdded() && null != mTvCurrentExt0 && mExt0Current > 0)
        {
            setCurrentExtAt(0, mExt0Current);
        }
        if (isAdded() && null != mTvCurrentExt1 && mExt1Current > 0)
        {
            setCurrentExtAt(1, mExt1Current);
        }
        if (isAdded() && null != mTvCurrentExt2 && mExt2Current > 0)
        {
            setCurrentExtAt(2, mExt2Current);
        }
        if (isAdded() && null != mTvCurrentExt3 && mExt3Current > 0)
        {
            setCurrentExtAt(3, mExt3Current);
        }

        if (isAdded() && null != mSbPrinterHead0 && mExt0Target > 0)
        {
            setTargetExtAt(0, mExt0Target);
        }
        if (isAdded() && null != mSbPrinterHead1 && mExt1Target > 0)
        {
            setTargetExtAt(1, mExt1Target);
        }
        if (isAdded() && null != mSbPrinterHead2 && mExt2Target > 0)
        {
            setTargetExtAt(2, mExt2Target);
        }
        if (isAdded() && null != mSbPrinterHead3 && mExt3Target > 0)
        {
            setTargetExtAt(3, mExt3Target);
        }

        // setPrinterState runs last so its enable and disable choices override anything set above.
        if (isAdded() && null != mSbPrinterHead0 && !TextUtils.isEmpty(mPrinterState))
        {
            setPrinterState(mPrinterState);
        }
    }
    /**
     * Shows the slots whose displayed head number is below extcount and hides the rest, then loads
     * each slot's picture.
     */
    public void setExtCount(int extcount)
    {
        // Example: extcount 6 with a start index of 4 shows slots 0 and 1 (heads 4 and 5) and
        // hides slots 2 and 3.
        boolean displayExt0 = extcount > getRealStartIndex(),
                displayExt1 = extcount > getRealStartIndex() + 1,
                displayExt2 = extcount > getRealStartIndex() + 2,
                displayExt3 = extcount > getRealStartIndex() + 3;

        mContainerPrinterHead0.setVisibility(displayExt0 ? View.VISIBLE : View.GONE);
        mLlExt0.setVisibility(displayExt0 ? View.VISIBLE : View.GONE);
        mIvPictoPrinterHead0.setVisibility(displayExt0 ? View.VISIBLE : View.GONE);
        mTvToastPrinterHead0.setVisibility(displayExt0 ? View.VISIBLE : View.GONE);

        mContainerPrinterHead1.setVisibility(displayExt1 ? View.VISIBLE : View.GONE);
        mLlExt1.setVisibility(displayExt1 ? View.VISIBLE : View.GONE);
        mIvPictoPrinterHead1.setVisibility(displayExt1 ? View.VISIBLE : View.GONE);
        mTvToastPrinterHead1.setVisibility(displayExt1 ? View.VISIBLE : View.GONE);

        mContainerPrinterHead2.setVisibility(displayExt2 ? View.VISIBLE : View.GONE);
        mLlExt2.setVisibility(displayExt2 ? View.VISIBLE : View.GONE);
        mIvPictoPrinterHead2.setVisibility(displayExt2 ? View.VISIBLE : View.GONE);
        mTvToastPrinterHead2.setVisibility(displayExt2 ? View.VISIBLE : View.GONE);

        mContainerPrinterHead3.setVisibility(displayExt3 ? View.VISIBLE : View.GONE);
        mLlExt3.setVisibility(displayExt3 ? View.VISIBLE : View.GONE);
        mIvPictoPrinterHead3.setVisibility(displayExt3 ? View.VISIBLE : View.GONE);
        mTvToastPrinterHead3.setVisibility(displayExt3 ? View.VISIBLE : View.GONE);

        // Pictures are set for all four slots, including hidden ones; a lookup that fails gives 0.
        mIvPictoPrinterHead0.setImageResource(getPictoDrawable(0));
        mIvPictoPrinterHead1.setImageResource(getPictoDrawable(1));
        mIvPictoPrinterHead2.setImageResource(getPictoDrawable(2));
        mIvPictoPrinterHead3.setImageResource(getPictoDrawable(3));
    }
}
