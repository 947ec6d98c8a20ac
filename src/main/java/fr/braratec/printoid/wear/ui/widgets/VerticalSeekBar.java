/*
 * Turns a stock SeekBar upright by swapping width and height while measuring and sizing, then
 * rotating the canvas before the base class draws. Touches are handled here rather than by the
 * base class. The listener is kept in this class and never given to the base class, so it hears
 * only the touch start and stop and trackTouch's changes.
 */
package fr.braratec.printoid.wear.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar used upright: the bottom is 0, the top the maximum, and it is dragged vertically.
 * The listener hears drags as user changes; values set from code are not reported.
 */
public class VerticalSeekBar extends SeekBar
{
	private OnSeekBarChangeListener mListener;

	public VerticalSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
	{
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// The base class gets the swapped size, so it lays its track along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas)
	{
		canvas.rotate(-90);
		// After the -90° turn the drawing would sit above the view; shifting it by the height
		// brings it back, with progress 0 at the bottom.
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	/**
	 * Sets the progress and moves the thumb to it.
	 */
	public synchronized void setProgressAndThumb(int progress)
	{
		setProgress(progress);
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!isEnabled())
		{
			return false;
		}

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				if (mListener != null)
				{
					mListener.onStartTrackingTouch(this);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				trackTouch(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				trackTouch(event);
				setPressed(false);
				if (mListener != null)
				{
					mListener.onStopTrackingTouch(this);
				}
				break;
		}
		return true;
	}

	private void trackTouch(MotionEvent event)
	{
		if (getHeight() <= 0)
		{
			return;
		}
		// Top is max and bottom is 0. With max 100 and height 200, y 50 gives 100 - 25 = 75.
		// Touches outside the view are clamped to 0..max below.
		int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
		progress = Math.max(0, Math.min(getMax(), progress));
		if (progress != getProgress())
		{
			setProgressAndThumb(progress);
			if (mListener != null)
			{
				mListener.onProgressChanged(this, progress, true);
			}
		}
	}
}
