/*
 * Square XY joystick that draws concentric rings, labelled arcs, quadrant and corner drawables,
 * edge arrows and a movable button. Touches are measured from the point where the finger went
 * down: distance becomes a strength percent and the base class turns it into a bearing band, while
 * the angle picks one of eight 45-degree directions. During a move the matching arrow or corner is
 * highlighted and the device vibrates. On release the direction and bearing go to the listener,
 * with diagonal corners counting only in the outermost band. A second finger arms a delayed
 * long-press callback through the base handler, and later moves or a lifted finger cancel it.
 */
package fr.braratec.octodroid.ui.view.joystick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class JoystickXYView extends AbstractJoystickView {

    /**
     * Not final because setBackgroundColor replaces it and rebuilds the gradient with the new
     * color.
     */
    private int gradientEdgeColor = Color.argb(30, 255, 255, 255);
    private static final int gradientCenterColor = Color.argb(0, 255, 255, 255);

    private Paint gradientPaint;

    /**
     * Built in onSizeChanged; null until the first layout, and onDraw checks for that.
     */
    private Path outerArcPath;
    private Path arcPath10mm;
    private Path arcPath1mm;
    private Path arcPath01mm;

    private Drawable topLeftBackground;
    private Drawable bottomLeftBackground;
    private Drawable topRightBackground;
    private Drawable bottomRightBackground;

    private Drawable topLeftCornerDrawable;
    private Drawable bottomLeftCornerDrawable;
    private Drawable topRightCornerDrawable;
    private Drawable bottomRightCornerDrawable;

    private Drawable topArrowDrawable;
    private Drawable leftArrowDrawable;
    private Drawable rightArrowDrawable;
    private Drawable bottomArrowDrawable;

    public JoystickXYView(Context context) {
        super(context);
        init();
    }

    public JoystickXYView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JoystickXYView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JoystickXYView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs once from each constructor, after the base init has set up paints and colors.
     */
    @Override
    protected void init() {
        super.init();

        topLeftBackground = ContextCompat.getDrawable(getContext(), 2130837792);
        bottomLeftBackground = ContextCompat.getDrawable(getContext(), 2130837790);
        topRightBackground = ContextCompat.getDrawable(getContext(), 2130837793);
        bottomRightBackground = ContextCompat.getDrawable(getContext(), 2130837791);

        topLeftCornerDrawable = ContextCompat.getDrawable(getContext(), 2130837794);
        bottomLeftCornerDrawable = ContextCompat.getDrawable(getContext(), 2130837796);
        topRightCornerDrawable = ContextCompat.getDrawable(getContext(), 2130837797);
        bottomRightCornerDrawable = ContextCompat.getDrawable(getContext(), 2130837795);

        topArrowDrawable = ContextCompat.getDrawable(getContext(), 2130837788);
        leftArrowDrawable = ContextCompat.getDrawable(getContext(), 2130837786);
        rightArrowDrawable = ContextCompat.getDrawable(getContext(), 2130837787);
        bottomArrowDrawable = ContextCompat.getDrawable(getContext(), 2130837784);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The base call runs first because it sets centerX/centerY and the arc radii that the
        // rectangles below use.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        final int minDim = Math.min(width, height);
        RectF outerRect = new RectF(centerX - outerArcRadius, centerY - outerArcRadius, centerX + outerArcRadius, centerY + outerArcRadius);
        RectF rect10mm = new RectF(centerX - arcRadius10mm, centerY - arcRadius10mm, centerX + arcRadius10mm, centerY + arcRadius10mm);
        RectF rect1mm = new RectF(centerX - arcRadius1mm, centerY - arcRadius1mm, centerX + arcRadius1mm, centerY + arcRadius1mm);
        RectF rect01mm = new RectF(centerX - arcRadius01mm, centerY - arcRadius01mm, centerX + arcRadius01mm, centerY + arcRadius01mm);

        // Android arc angles run clockwise from three o'clock, so -160 starts at upper left and a
        // 200-degree sweep runs over the top down to the lower right; text on the path starts at
        // the upper left.
        outerArcPath = new Path();
        outerArcPath.addArc(outerRect, -160, 200);

        arcPath10mm = new Path();
        arcPath10mm.addArc(rect10mm, -160, 200);

        arcPath1mm = new Path();
        arcPath1mm.addArc(rect1mm, -160, 200);

        arcPath01mm = new Path();
        arcPath01mm.addArc(rect01mm,-155, 200);

        // The four quadrants split the minDim square at its center; e.g. with minDim 400 the
        // top-left one is (0, 0, 200, 200).
        topLeftBackground.setBounds(0, 0, centerX, centerY);
        bottomLeftBackground.setBounds(0, centerY, centerX, minDim);
        topRightBackground.setBounds(centerX, 0, minDim, centerY);
        bottomRightBackground.setBounds(centerX, centerY, minDim, minDim);

        topLeftCornerDrawable.setBounds(0, 0, centerX, centerY);
        bottomLeftCornerDrawable.setBounds(0, centerY, centerX, minDim);
        topRightCornerDrawable.setBounds(centerX, 0, minDim, centerY);
        bottomRightCornerDrawable.setBounds(centerX, centerY, minDim, minDim);

        // Alpha 100 is the resting dim state; onDirectionAndBearingChanged raises one quadrant to
        // 255 when its corner is selected.
        topLeftBackground.setAlpha(100);
        bottomLeftBackground.setAlpha(100);
        topRightBackground.setAlpha(100);
        bottomRightBackground.setAlpha(100);

        // Each arrow spans the middle half of its edge and is a tenth of minDim deep; with minDim
        // 400 the top arrow is (100, 0, 300, 40).
        topArrowDrawable.setBounds(minDim / 4, 0, minDim * 3 / 4, minDim / 10);
        rightArrowDrawable.setBounds(minDim * 9 / 10, minDim / 4, minDim, minDim * 3 / 4);
        bottomArrowDrawable.setBounds(minDim / 4, minDim * 9 / 10, minDim * 3 / 4, minDim);
        leftArrowDrawable.setBounds(0, minDim / 4, minDim / 10, minDim * 3 / 4);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setColor(Color.WHITE);
        gradientPaint.setStrokeWidth(3F);
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Transparent out to half the radius, then fading to the edge color (alpha 30 white unless
        // setBackgroundColor gave another) at 0.9. MIRROR only affects points beyond outerRadius,
        // and the circle never draws there.
        gradientPaint.setShader(new RadialGradient(
                centerX, centerY, outerRadius,
                new int[] {gradientCenterColor, gradientCenterColor, gradientEdgeColor},
                new float[] {0.0f, 0.5f, 0.9f},
                Shader.TileMode.MIRROR));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both axes are measured and the smaller one is used for width and height, keeping the
        // view square.
        int w = measure(widthMeasureSpec);
        int h = measure(heightMeasureSpec);
        int d = Math.min(w, h);
        setMeasuredDimension(d, d);
    }

    @Override
    protected int getDimensionReference(int width, int height) {
        return Math.min(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both paints that depend on size are null before the first onSizeChanged, so the gradient
        // and outline are skipped until then.
        if (gradientPaint != null) {
            canvas.drawCircle(centerX, centerY, outerRadius, gradientPaint);
            canvas.drawCircle(centerX, centerY, outerRadius, outlinePaint);
        }

        // Draws the rings
        canvas.drawCircle(centerX, centerY, ringRadius1, ringPaint1);
        canvas.drawCircle(centerX, centerY, ringRadius2, ringPaint2);
        canvas.drawCircle(centerX, centerY, ringRadius3, ringPaint3);
        canvas.drawCircle(centerX, centerY, ringRadius4, ringPaint4);

        // Bearing background
        switch (bearing) {
            // The bearing circle fills the whole band of the current bearing, and it is drawn
            // under the labels and drawables that follow.
            case NONE:
                break;
            case FOURTH:
                canvas.drawCircle(centerX, centerY, bearingRadiusFourth, bearingPaint);
                break;
            case THIRD:
                canvas.drawCircle(centerX, centerY, bearingRadiusThird, bearingPaint);
                break;
            case SECOND:
                canvas.drawCircle(centerX, centerY, bearingRadiusSecond, bearingPaint);
                break;
            case FIRST:
                canvas.drawCircle(centerX, centerY, bearingRadiusFirst, bearingPaint);
                break;
        }

        // Each label's arc lies inside one bearing band; e.g. the outer arc at 0.740 falls between
        // ringRadius1 (0.7055) and outerRadius (0.85), the band selected by FOURTH.
        if (arcPath01mm != null) {
            canvas.drawTextOnPath("100mm", outerArcPath, 0, 0, labelPaint);
            canvas.drawTextOnPath("10mm", arcPath10mm, 0, 0, labelPaint);
            canvas.drawTextOnPath("1mm", arcPath1mm, 0, 0, labelPaint);
            canvas.drawTextOnPath("0.1", arcPath01mm, 0, 0, labelPaint);
        }

        // Draws the background corners
        topLeftBackground.draw(canvas);
        bottomLeftBackground.draw(canvas);
        topRightBackground.draw(canvas);
        bottomRightBackground.draw(canvas);

        // Draws the corners
        topLeftCornerDrawable.draw(canvas);
        bottomLeftCornerDrawable.draw(canvas);
        topRightCornerDrawable.draw(canvas);
        bottomRightCornerDrawable.draw(canvas);

        // Draws the orientation arrows
        topArrowDrawable.draw(canvas);
        leftArrowDrawable.draw(canvas);
        bottomArrowDrawable.draw(canvas);
        rightArrowDrawable.draw(canvas);

        // Draws the touch button
        canvas.drawCircle(touchX - pressX + centerX, touchY - pressY + centerY, buttonRadius, buttonPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled view still consumes the event, so touches do not pass to views underneath.
        if (!isEnabled()) {
            return true;
        }

        touchX = (int) event.getX();
        touchY = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // User's finger is no longer on the screen
            int angle = getAngle();
            int strength = getStrength();

            if (actionListener != null) {
                JoystickBearing bearing = getBearing(strength);
                JoystickDirection direction = getDirection(angle, bearing);
                // Reports only a real move: the bearing and direction must not be NONE, and a
                // diagonal needs FOURTH. E.g. strength 70 at 45 degrees gives THIRD and
                // TOP_RIGHT_CORNER, so nothing is sent; strength 90 at the same angle is sent.
                if (bearing != JoystickBearing.NONE &&
                        direction != JoystickDirection.NONE &&
                        ((direction != JoystickDirection.TOP_LEFT_CORNER &&
                                direction != JoystickDirection.TOP_RIGHT_CORNER &&
                                direction != JoystickDirection.BOTTOM_LEFT_CORNER &&
                                direction != JoystickDirection.BOTTOM_RIGHT_CORNER)
                                || bearing == JoystickBearing.FOURTH)) {
                    actionListener.onJoystickXYAction(direction, bearing);
                }
            }

            resetButtonPosition();
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The press point is the reference for every later angle and strength, so the
                    // stick centers on wherever the finger first lands.
                    pressX = touchX;
                    pressY = touchY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    JoystickBearing newBearing = getBearing(getStrength());
                    JoystickDirection newDirection = getDirection(getAngle(), newBearing);
                    // State is updated and listeners notified only on a change, so vibration fires
                    // once per entry into a new direction, not on every move event.
                    boolean dirty = false;
                    if (newDirection != this.direction) {
                        this.direction = newDirection;
                        dirty = true;
                    }
                    if (newBearing != this.bearing) {
                        this.bearing = newBearing;
                        dirty = true;
                    }
                    if (dirty) {
                        if (newDirection != JoystickDirection.NONE) {
                            // No vibration when falling back into the dead zone, though the
                            // styling is still reset.
                            vibration.small();
                        }
                        onDirectionAndBearingChanged(newDirection, newBearing);
                    }

                    // Ten moves after a second finger lands cancel the pending long press, so it
                    // only fires if the fingers stay mostly still.
                    longPressCounter--;
                    if (longPressCounter == 0) {
                        handler.removeCallbacks(longPressRunnable);
                    }
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        // The count includes the new pointer, so this arms the long press only
                        // when the second finger goes down; it fires after twice the system
                        // long-press timeout.
                        handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() * 2);
                        longPressCounter = 10;
                    }
                    break;
                // A cancelled gesture sends nothing: the button goes back and the long press is
                // disarmed.
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(longPressRunnable);
                    resetButtonPosition();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The count still includes the lifting pointer, so 2 means the gesture drops
                    // back to one finger and the long press is disarmed.
                    if (event.getPointerCount() == 2) {
                        handler.removeCallbacks(longPressRunnable);
                    }
                    break;
            }

            // The bearing and direction above use the unclamped point; getStrength caps at 100 and
            // clamping keeps the angle, so the result matches.
            double displacement = Math.sqrt(
                    Math.pow((touchX - pressX), 2) +
                            Math.pow((touchY - pressY), 2)
            );

            // Keeps the button inside the outer circle
            if (displacement > outerRadius) {
                // Scales the offset back onto the outer circle along the same angle; e.g.
                // outerRadius 170 and a finger 340 px to the right of the press give touchX =
                // pressX + 170.
                touchX = (int) ((touchX - pressX) * outerRadius / displacement + pressX);
                touchY = (int) ((touchY - pressY) * outerRadius / displacement + pressY);
            }
            this.invalidate();
        }
        return true;
    }

    @Override
    protected void onDirectionAndBearingChanged(JoystickDirection newDirection, JoystickBearing newBearing) {
        // Every arrow and corner goes back to white and every quadrant to alpha 100 first, so at
        // most one item stays highlighted; a NONE direction from the base resets just leave this
        // state.
        applyColor(leftArrowDrawable, Color.WHITE);
        applyColor(topArrowDrawable, Color.WHITE);
        applyColor(rightArrowDrawable, Color.WHITE);
        applyColor(bottomArrowDrawable, Color.WHITE);
        applyColor(topLeftCornerDrawable, Color.WHITE);
        applyColor(bottomLeftCornerDrawable, Color.WHITE);
        applyColor(topRightCornerDrawable, Color.WHITE);
        applyColor(bottomRightCornerDrawable, Color.WHITE);
        topLeftBackground.setAlpha(100);
        topRightBackground.setAlpha(100);
        bottomLeftBackground.setAlpha(100);
        bottomRightBackground.setAlpha(100);
        switch (newDirection) {
            case TOP:
                applyColor(topArrowDrawable, accentColor);
                break;
            case RIGHT:
                applyColor(rightArrowDrawable, accentColor);
                break;
            case BOTTOM:
                applyColor(bottomArrowDrawable, accentColor);
                break;
            case LEFT:
                applyColor(leftArrowDrawable, accentColor);
                break;
            case TOP_LEFT_CORNER:
                // Diagonals light up only at FOURTH, the same rule that decides whether a release
                // is reported.
                if (newBearing == JoystickBearing.FOURTH) {
                    applyColor(topLeftCornerDrawable, accentColor);
                    topLeftBackground.setAlpha(255);
                }
                break;
            case BOTTOM_LEFT_CORNER:
                if (newBearing == JoystickBearing.FOURTH) {
                    applyColor(bottomLeftCornerDrawable, accentColor);
                    bottomLeftBackground.setAlpha(255);
                }
                break;
            case TOP_RIGHT_CORNER:
                if (newBearing == JoystickBearing.FOURTH) {
                    applyColor(topRightCornerDrawable, accentColor);
                    topRightBackground.setAlpha(255);
                }
                break;
            case BOTTOM_RIGHT_CORNER:
                if (newBearing == JoystickBearing.FOURTH) {
                    applyColor(bottomRightCornerDrawable, accentColor);
                    bottomRightBackground.setAlpha(255);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected JoystickDirection getDirection(int angle, JoystickBearing bearing) {

        // Inside the dead zone there is no direction, whatever the angle.
        if (bearing == JoystickBearing.NONE) {
            return JoystickDirection.NONE;
        }

        // Each direction take 45 degrees
        if (angle >= 337 && angle <= 360 || angle >= 0 && angle < 23) {
            return JoystickDirection.RIGHT;
        } else if (angle >= 23 && angle < 68) {
            return JoystickDirection.TOP_RIGHT_CORNER;
        } else if (angle >= 68 && angle < 113) {
            return JoystickDirection.TOP;
        } else if (angle >= 113 && angle < 158) {
            return JoystickDirection.TOP_LEFT_CORNER;
        } else if (angle >= 158 && angle < 203) {
            return JoystickDirection.LEFT;
        } else if (angle >= 203 && angle < 248) {
            return JoystickDirection.BOTTOM_LEFT_CORNER;
        } else if (angle >= 248 && angle < 293) {
            return JoystickDirection.BOTTOM;
        } else {
            return JoystickDirection.BOTTOM_RIGHT_CORNER;
        }
    }

    @Override
    protected int getStrength() {
        double distance = Math.sqrt(
                Math.pow((touchX - pressX), 2) +
                        Math.pow((touchY - pressY), 2)
        );
        // The cast applies to distance before multiplying; e.g. distance 85.7 with outerRadius 170
        // gives 85 * 100 / 170 = 50, which getBearing maps to SECOND.
        return Math.min((int) distance * 100 / outerRadius, 100);
    }

    @Override
    public void onMultipleLongPress() {
        // No action
    }

    /**
     * Recolors the gradient's edge rather than the View background. Before the first layout the
     * color is only kept, and onSizeChanged builds the gradient with it.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        gradientEdgeColor = color;
        // A RadialGradient's colors are fixed when it is built, so a new shader is needed to
        // change the edge color.
        if (gradientPaint != null) {
            gradientPaint.setShader(new RadialGradient(
                    centerX, centerY, outerRadius,
                    new int[] {gradientCenterColor, gradientCenterColor, gradientEdgeColor},
                    new float[] {0.0f, 0.5f, 0.9f},
                    Shader.TileMode.MIRROR));
        }
        this.invalidate();
    }

    private int getAngle() {
        // pressY - touchY flips the screen's downward Y so up is positive; e.g. a finger straight
        // above the press point gives atan2(dy, 0) = 90, which is TOP.
        int angle = (int) Math.toDegrees(
                Math.atan2(
                        (pressY - touchY),
                        (touchX - pressX)
                )
        );
        // atan2 gives -180..180 and the int cast cuts toward zero, so angles become 0..359; e.g.
        // -45 becomes 315.
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The arrows are tinted after super.setEnabled because its reset can call
        // onDirectionAndBearingChanged, which turns them white again; tinting last keeps the
        // disabled color.
        super.setEnabled(enabled);
        int color = enabled ? Color.WHITE : disabledColor;
        applyColor(leftArrowDrawable, color);
        applyColor(topArrowDrawable, color);
        applyColor(rightArrowDrawable, color);
        applyColor(bottomArrowDrawable, color);
        this.invalidate();
    }
}
