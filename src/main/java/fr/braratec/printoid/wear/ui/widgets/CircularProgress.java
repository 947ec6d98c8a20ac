/*
 * Draws a ring-shaped progress indicator around a round screen and, when the window has a bottom
 * inset (a flat "chin"), a straight bar along that chin that fills while the ring passes through
 * the bottom. Nothing is built until insets arrive: onApplyWindowInsets reads the bottom inset and
 * the settings, then init sizes the ring, computes the chin bar and its progress window, and
 * enables drawing. setProgress turns a 0–1000 value into a sweep angle and a chin fill and
 * requests a redraw. onDraw paints the background, the tracks and the fills, then an opaque frame
 * that hides everything outside the circle.
 */
package fr.braratec.printoid.wear.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;

import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.ui.ThemeManager;

public class CircularProgress extends View
{
	// - Class members
	// -------------------------------------------------------------------------------------------
	private final static float START_ANGLE = -90;
	// - Widget members
	// -------------------------------------------------------------------------------------------
	private Paint mCircleProgressPaint;
	private Paint mCircularBackgroundPaint;
	private RectF mCircleBounds;
	// mProgressAngle 0° -> 360°
	private float mProgressAngle = 0;
	// mProgressChin 0 -> 1000
	private float mProgressChin = 0;
	/**
	 * Stays false until init has run, so onDraw draws nothing while the paints, bounds and frame
	 * are still null.
	 */
	private boolean mCanDraw;

	private int mCircleProgressStroke;
	// - Window chin members
	// -------------------------------------------------------------------------------------------
	private int mChinHeight;
	private boolean mHasChin;
	private Bitmap mWindowFrame;
	/**
	 * X1 is the right end and X2 the left end; the chin fill grows from X1 toward X2, the same way
	 * a clockwise sweep crosses the bottom.
	 */
	private int mChinBoundX1, mChinBoundX2, mChinBoundY;
	private Paint mChinBackgroundPaint;
	private int mChinProgressStroke;
	private Paint mChinProgressPaint;

	// general progress values (0 -> 1000) where the chin bar starts and stops
	private float mChinProgressStart, mChinProgressStop;
	/**
	 * Smallest chin fill, on the 0–1000 scale, shown once progress has entered the chin window.
	 */
	private float mMinChinProgress;
	// - Settings members
	// -------------------------------------------------------------------------------------------
	private SharedPreferences mSettings;

	// - Constructor
	// -------------------------------------------------------------------------------------------
	public CircularProgress(Context context)
	{
		super(context);
	}

	public CircularProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CircularProgress(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public WindowInsets onApplyWindowInsets(WindowInsets insets) {

		mHasChin = insets.getSystemWindowInsetBottom() > 0;
		mChinHeight = insets.getSystemWindowInsetBottom();
		// The settings must be assigned before init, because initPaints and createWindowFrame read
		// "theme-index" from them.
		mSettings = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
		init();
		return super.onApplyWindowInsets(insets);
	}

	private void init()
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Both sides take the larger dimension, so the ring bounds and the frame are square.
		int mScreenWidth  = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
		int mScreenHeight = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
		mCircleProgressStroke = getResources().getDimensionPixelSize(R.dimen.circular_progress_stroke);
		mChinProgressStroke = getResources().getDimensionPixelSize(R.dimen.chin_progress_stroke);

		initPaints();

		// Inset by half the stroke so the outer edge of the stroke touches the screen edge.
		mCircleBounds = new RectF(
			mCircleProgressStroke / 2,
			mCircleProgressStroke / 2,
			mScreenWidth - mCircleProgressStroke / 2,
			mScreenHeight - mCircleProgressStroke / 2);

		if(mHasChin)
		{
			createWindowFrame(mScreenWidth, mScreenHeight);
			// start & end °
			int radius = mScreenWidth / 2;

			// compute Y boundary of the chin bar
			/*
			 *  X² + Y² = R²
			 *  R = r - mChinProgressStroke - getSystemWindowInsetBottom();
			 *  -> radius - mChinProgressStroke - mChinHeight
			 */
			int offset = radius - mChinProgressStroke - mChinHeight;
			int chinBarTop  = mScreenWidth - mChinHeight - mChinProgressStroke;
			int chinBarBottom =  mScreenWidth - mChinHeight;

			// compute the string bounds of the chin bar
			int length = (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(offset,2)) * 2;
			mChinBoundX2 = (mScreenWidth - length)/2;
			mChinBoundX1 = mScreenWidth - mChinBoundX2;
			mChinBoundY = (chinBarBottom + chinBarTop)/2;

			// compute circle progress angle bounds
			double angleRadian = Math.acos((double) offset / (radius - mCircleProgressStroke));
			double dangle = 360.0 * angleRadian / (2.0 * Math.PI);
			dangle *= 1.3; // 30 % more to have an offset

			double chinStartAngle = 180 - dangle;
			double chinEndAngle = 180 + dangle;
			// Angles become progress units: start ≈366.9 and stop ≈633.1. The minimum is
			// 1000·1.7·10/210≈81.
			mChinProgressStart = (float) (1000 * chinStartAngle / 360f);
			mChinProgressStop = (float) (1000 * chinEndAngle / 360f);
			mMinChinProgress = 1000 * 1.7f * mCircleProgressStroke / length;

		}
		mCanDraw = true;
		invalidate();
	}


	private void initPaints()
	{
		mCircleProgressPaint = new Paint();
		mCircleProgressPaint.setColor(ThemeManager.getColorEquivalence(getContext(), R.color.circular_progress_color, mSettings.getInt("theme-index", 0)));
		mCircleProgressPaint.setStrokeWidth(mCircleProgressStroke);
		mCircleProgressPaint.setStyle(Paint.Style.STROKE);
		mCircleProgressPaint.setAntiAlias(true);
		mCircleProgressPaint.setStrokeCap(Paint.Cap.ROUND);

		mCircularBackgroundPaint = new Paint();
		mCircularBackgroundPaint.setColor(ThemeManager.getColorEquivalence(getContext(), R.color.circular_progress_bg_color, mSettings.getInt("theme-index", 0)));
		mCircularBackgroundPaint.setStrokeWidth(mCircleProgressStroke);
		mCircularBackgroundPaint.setStyle(Paint.Style.STROKE);
		mCircularBackgroundPaint.setAntiAlias(true);
		mCircularBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);

		if(mHasChin)
		{
			mChinProgressPaint = new Paint();
			mChinProgressPaint.setColor(ThemeManager.getColorEquivalence(getContext(), R.color.circular_progress_color, mSettings.getInt("theme-index", 0)));
			mChinProgressPaint.setStrokeWidth(mChinProgressStroke);
			mChinProgressPaint.setStyle(Paint.Style.STROKE);
			mChinProgressPaint.setAntiAlias(true);
			mChinProgressPaint.setStrokeCap(Paint.Cap.ROUND);

			mChinBackgroundPaint = new Paint();
			mChinBackgroundPaint.setColor(ThemeManager.getColorEquivalence(getContext(), R.color.circular_progress_bg_color, mSettings.getInt("theme-index", 0)));
			mChinBackgroundPaint.setStrokeWidth(mChinProgressStroke);
			mChinBackgroundPaint.setStyle(Paint.Style.STROKE);
			mChinBackgroundPaint.setAntiAlias(true);
			mChinBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
		}
	}

	protected void createWindowFrame(float width, float height)
	{
		// The bitmap is as large as the square screen, so drawing it at (0,0) lines up with the
		// ring bounds.
		mWindowFrame = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);

		Canvas osCanvas = new Canvas(mWindowFrame);

		RectF outerRectangle = new RectF(0, 0, width, height);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ThemeManager.getColorEquivalence(getContext(), R.color.background_color, mSettings.getInt("theme-index", 0)));
		osCanvas.drawRect(outerRectangle, paint);

		paint.setColor(Color.TRANSPARENT);
		// With SRC_OUT and a transparent source, the circle clears what it covers, leaving the
		// background colour outside the circle and a transparent hole inside it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		osCanvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, paint);
	}

	@Override protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (mCanDraw)
		{
			// The whole canvas is cleared with the theme background on every frame, before any
			// track is drawn.
			canvas.drawColor(ThemeManager.getColorEquivalence(getContext(), R.color.background_color, mSettings.getInt("theme-index", 0)));

			if(mHasChin)
			{
				canvas.drawLine(mChinBoundX1, mChinBoundY, mChinBoundX2, mChinBoundY, mChinBackgroundPaint);
			}

			canvas.drawArc(mCircleBounds, START_ANGLE, 360, false, mCircularBackgroundPaint);
			canvas.drawArc(mCircleBounds, START_ANGLE, mProgressAngle, false, mCircleProgressPaint);

			if(mHasChin)
			{
				if(mProgressChin > 0)
				{
					int boundaryLength = mChinBoundX1 - mChinBoundX2;
					// The fill is proportional to mProgressChin; at 500 with X1=265 and X2=55, the
					// line ends at 265−0.5·210=160.
					int chinBoundProgressX =  (int) (mChinBoundX1 -  ((mProgressChin / 1000f) * boundaryLength));
					canvas.drawLine(mChinBoundX1, mChinBoundY, chinBoundProgressX, mChinBoundY, mChinProgressPaint);
				}
				// The frame is drawn last, so it covers any stroke or round cap that reaches past
				// the circle.
				canvas.drawBitmap(mWindowFrame, 0, 0, null);
			}
		}
	}

	public void setProgress(float progress)
	{
		// progress from 0 to 1000, mProgressAngle from 0 to 360
		mProgressAngle = 360f * progress / 1000f;
		// mProgressChin from 0 to 1000
		if(mHasChin) mProgressChin = computeChinProgress(progress);
		invalidate();
	}

	private float computeChinProgress(float progress)
	{
		// With start 366.9, stop 633.1 and minimum ≈81: progress 700 gives 1000, 500 gives 500,
		// 380 gives a raw 49 that is raised to 80 (the int cast drops the fraction), and 300 gives
		// 0.
		return progress > mChinProgressStop ? 1000 :																				// 100 % progress
					 progress >= mChinProgressStart ? // => progress <= mChinProgressStop												// +/- % progress
						 (int) (1000 * (progress - mChinProgressStart) / (mChinProgressStop - mChinProgressStart)) < mMinChinProgress ?	// different from 0
							 (int) mMinChinProgress																					// min progress
							 : (int) (1000 * (progress - mChinProgressStart) / (mChinProgressStop - mChinProgressStart))				// +/- % progress
						 : 0;																												// no progress
	}
}
