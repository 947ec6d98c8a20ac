// Stand-in for the wear support library (not served here): start() counts the total time down,
// then reports onTimerFinished; a tap while it counts reports onTimerSelected and stops it.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Extends plain ImageView and draws no countdown ring, unlike the library view, which fills a
 * circle over the total time.
 */
public class DelayedConfirmationView extends ImageView {

    public interface DelayedConfirmationListener {
        void onTimerFinished(View view);

        void onTimerSelected(View view);
    }

    private DelayedConfirmationListener mListener;
    private long mTotalTimeMs;
    private boolean mCounting;

    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            mCounting = false;
            if (mListener != null) {
                mListener.onTimerFinished(DelayedConfirmationView.this);
            }
        }
    };

    public DelayedConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setListener(DelayedConfirmationListener listener) {
        mListener = listener;
    }

    public void setTotalTimeMs(long totalTimeMs) {
        mTotalTimeMs = totalTimeMs;
    }

    public void start() {
        removeCallbacks(mFinish);
        mCounting = true;
        postDelayed(mFinish, mTotalTimeMs);
    }

    @Override
    public boolean performClick() {
        if (mCounting) {
            mCounting = false;
            removeCallbacks(mFinish);
            if (mListener != null) {
                mListener.onTimerSelected(this);
            }
        }
        return super.performClick();
    }
}
