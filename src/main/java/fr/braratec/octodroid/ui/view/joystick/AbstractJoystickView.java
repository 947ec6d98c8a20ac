/*
 * Base for a circular on-screen joystick that keeps the shared state: paints, pixel radii, the
 * press, touch and center points, and the current bearing and direction. Subclasses call init()
 * from their constructors to build the paints, vibration helper and long-press runnable.
 * onSizeChanged recenters the button and derives every radius from half of the subclass's
 * reference dimension. A subclass turns touch points into a strength percent and a direction, and
 * getBearing maps that strength to one of four bands. Any reset of bearing or direction goes
 * through onDirectionAndBearingChanged so the subclass can restyle itself.
 */
package fr.braratec.octodroid.ui.view.joystick;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * The constructors here do not call init(); each concrete subclass must call it, since setEnabled
 * and the drawing code use the paints it creates.
 */
public abstract class AbstractJoystickView extends View {

    /**
     * White at falling alpha; ringPaint1 (200) goes on the largest ring and ringPaint4 (75) on the
     * smallest, so the rings fade toward the center.
     */
    static final int colorAlpha200 = Color.argb(200, 255, 255, 255);
    static final int colorAlpha150 = Color.argb(150, 255, 255, 255);
    static final int colorAlpha100 = Color.argb(100, 255, 255, 255);
    static final int colorAlpha75 = Color.argb(75, 255, 255, 255);
    static final int colorAlpha50 = Color.argb(50, 255, 255, 255);

    /**
     * bearingPaint and labelPaint are only created in onSizeChanged because their stroke width and
     * text size depend on the view size; they stay null until the first layout.
     */
    Paint outlinePaint, buttonPaint, ringPaint1, ringPaint2, ringPaint3, ringPaint4, bearingPaint, labelPaint;

    JoystickBearing bearing = JoystickBearing.NONE;
    JoystickDirection direction = JoystickDirection.NONE;

    /**
     * touch is where the finger is now and press is where it went down; the button is drawn at
     * center plus (touch - press), so the stick works relative to wherever the finger started.
     */
    int touchX = 0;
    int touchY = 0;
    int pressX = 0;
    int pressY = 0;
    int centerX = 0;
    int centerY = 0;

    /**
     * Pixel radii, all zero until onSizeChanged fills them in.
     */
    int buttonRadius;
    int outerRadius;
    int ringRadius1;
    int ringRadius2;
    int ringRadius3;
    int ringRadius4;

    /**
     * Each bearing radius sits halfway between two neighbouring rings (or the last ring and
     * outerRadius), so a bearing circle falls in the middle of its band.
     */
    int bearingRadiusFourth;
    int bearingRadiusThird;
    int bearingRadiusSecond;
    int bearingRadiusFirst;

    int accentColor;
    int disabledColor;

    Vibration vibration;

    OnJoystickActionListener actionListener;

    /**
     * Used by subclasses to arm and cancel a delayed multi-finger long press; longPressCounter is
     * how many more moves are allowed before it is cancelled.
     */
    Handler handler;
    Runnable longPressRunnable;
    int longPressCounter;

    /**
     * Radii of the arcs that subclasses draw labels along.
     */
    int outerArcRadius;
    int arcRadius10mm;
    int arcRadius1mm;
    int arcRadius01mm;

    public AbstractJoystickView(Context context) {
        super(context);
    }

    public AbstractJoystickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractJoystickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbstractJoystickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called once from each subclass constructor; the theme colors must be read first because
     * buttonPaint uses disabledColor.
     */
    protected void init() {
        accentColor = ThemeManager.getColorEquivalence(getContext(), 2131886418, AppConfig.getThemeIndex());
        disabledColor = ThemeManager.getColorEquivalence(getContext(), 2131886463, AppConfig.getThemeIndex());

        buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setColor(isEnabled()  ? Color.WHITE : disabledColor);
        buttonPaint.setStyle(Paint.Style.FILL);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3);

        ringPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint1.setColor(colorAlpha200);
        ringPaint1.setStyle(Paint.Style.STROKE);
        ringPaint1.setStrokeWidth(1F);

        ringPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint2.setColor(colorAlpha150);
        ringPaint2.setStyle(Paint.Style.STROKE);
        ringPaint2.setStrokeWidth(1F);

        ringPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint3.setColor(colorAlpha100);
        ringPaint3.setStyle(Paint.Style.STROKE);
        ringPaint3.setStrokeWidth(1F);

        ringPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint4.setColor(colorAlpha75);
        ringPaint4.setStyle(Paint.Style.STROKE);
        ringPaint4.setStrokeWidth(1F);

        vibration = new Vibration(getContext());

        // A Handler built with no arguments posts to the looper of the thread running init.
        handler = new Handler();
        // Runs onMultipleLongPress when a subclass's delayed post fires.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                onMultipleLongPress();
            }
        };
    }

    /**
     * Returns the spec's size for EXACTLY and AT_MOST, so e.g. AT_MOST 600 yields 600; only an
     * unbounded spec falls back to 200.
     */
    protected int measure(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            // if no bounds are specified return a default size (200)
            result = 200;
        } else {
            // as you want to fill the available space
            // always return the full available bounds.
            result = size;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Recenters the button and clears bearing and direction before the new radii are computed.
        initPosition();

        int dimension = getDimensionReference(width, height);

        // Every size is a fraction of half the reference dimension, using integer halving; for a
        // 400 px reference, half is 200, so fontSize = 22, buttonRadius = 30 and outerRadius =
        // 170.
        final int fontSize = (int) ((dimension / 2) * 0.110);
        final int bearingStrokeWidth = (int) ((dimension / 2) * 0.1445);

        outerArcRadius = (int) ((dimension / 2) * 0.740);
        arcRadius10mm = (int) ((dimension / 2) * 0.590);
        arcRadius1mm = (int) ((dimension / 2) * 0.450);
        arcRadius01mm = (int) ((dimension / 2) * 0.300);

        buttonRadius = (int) ((dimension / 2) * 0.150);
        outerRadius = (int) ((dimension / 2) * 0.850);

        // The rings are evenly spaced 0.1445 of the half-dimension apart (0.7055, 0.5610, 0.4165,
        // 0.2720), splitting the stick's travel into bands.
        ringRadius1 = (int) ((dimension / 2) * 0.7055);
        ringRadius2 = (int) ((dimension / 2) * 0.5610);
        ringRadius3 = (int) ((dimension / 2) * 0.4165);
        ringRadius4 = (int) ((dimension / 2) * 0.2720);

        // The bearing stroke width equals the ring spacing, so a bearing circle drawn at its
        // midpoint radius fills the whole band between two rings.
        bearingRadiusFourth = (int) ((dimension / 2) * 0.77775);
        bearingRadiusThird = (int) ((dimension / 2) * 0.63325);
        bearingRadiusSecond = (int) ((dimension / 2) * 0.48875);
        bearingRadiusFirst = (int) ((dimension / 2) * 0.34425);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(fontSize);

        bearingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bearingPaint.setColor(colorAlpha50);
        bearingPaint.setStyle(Paint.Style.STROKE);
        bearingPaint.setStrokeWidth(bearingStrokeWidth);
    }

    protected abstract int getDimensionReference(int width, int height);

    protected abstract JoystickDirection getDirection(int angle, JoystickBearing bearing);

    /**
     * Strength is a percent of full travel; e.g. 50 is at least 49 but below 66, so it gives
     * SECOND. Anything under 32 gives NONE, which is a dead zone around the center.
     */
    protected JoystickBearing getBearing(final int strength) {
        if (strength >= 83) {
            return JoystickBearing.FOURTH;
        } else if (strength >= 66) {
            return JoystickBearing.THIRD;
        } else if (strength >= 49) {
            return JoystickBearing.SECOND;
        } else if (strength >= 32) {
            return JoystickBearing.FIRST;
        }
        return JoystickBearing.NONE;
    }

    protected abstract int getStrength();

    protected abstract void onDirectionAndBearingChanged(JoystickDirection newDirection, JoystickBearing newBearing);

    /**
     * Centers the button at half the smaller side; press and touch become equal so the drawn
     * offset is zero. The listener hook fires only when bearing or direction actually changed.
     */
    protected void initPosition() {
        int smallerDimension = Math.min(getWidth(), getHeight());

        pressX = touchX = smallerDimension / 2;
        pressY = touchY = smallerDimension / 2;
        centerX = smallerDimension / 2;
        centerY = smallerDimension / 2;

        boolean dirty = false;
        if (bearing != JoystickBearing.NONE) {
            bearing = JoystickBearing.NONE;
            dirty = true;
        }
        if (direction != JoystickDirection.NONE) {
            direction = JoystickDirection.NONE;
            dirty = true;
        }
        if (dirty) {
            onDirectionAndBearingChanged(direction, bearing);
        }
    }

    /**
     * Setting touch back to press puts the drawn button at the center, whatever point the gesture
     * started from.
     */
    protected void resetButtonPosition() {
        touchX = pressX;
        touchY = pressY;
        boolean dirty = false;
        if (bearing != JoystickBearing.NONE) {
            bearing = JoystickBearing.NONE;
            dirty = true;
        }
        if (direction != JoystickDirection.NONE) {
            direction = JoystickDirection.NONE;
            dirty = true;
        }
        if (dirty) {
            onDirectionAndBearingChanged(direction, bearing);
        }
        invalidate();
    }

    public void setOnJoystickActionListener(OnJoystickActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * MULTIPLY tints the drawable's pixels by the color; passing white leaves the drawable's own
     * colors as they are.
     */
    protected void applyColor(@NonNull Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Disabling recolors the button and snaps it back to the center, clearing any active bearing
     * and direction.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        buttonPaint.setColor(enabled ? Color.WHITE : disabledColor);
        if (!enabled) {
            resetButtonPosition();
            invalidate();
        }
    }

    /**
     * Invoked by longPressRunnable when a delayed post from a subclass fires.
     */
    public abstract void onMultipleLongPress();
}
