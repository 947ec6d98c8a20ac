/*
 * Recolors a view tree for a numbered theme by mapping each known base palette color to a color
 * resource named after it with a "_theme_<n>" suffix, looked up by name at runtime. applyTheme
 * walks the tree depth-first, and applyThemeOnView rewrites one view's text, hint, icon and
 * background colors; backgrounds go through applyBackgroundOnView. Every color swap goes through
 * getColorEquivalence, which returns 0 when no mapping applies so the caller leaves that color
 * alone. Icons are replaced with state selectors from getIconSelector, which tints separate copies
 * for the disabled, deactivated, pressed and default states. The other public helpers load themed
 * slider drawables, falling back to the default resource, and tint single icons; most lookup
 * failures are caught and, unless silent is set, only logged.
 */
package fr.braratec.printoid.wear.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import fr.braratec.printoid.wear.R;

import java.lang.reflect.Field;

public final class ThemeManager {

    private final static String TAG = "ThemeManager";

    /**
     * Holds only static helpers, so the private constructor keeps it from being instantiated.
     */
    private ThemeManager(){}

    /**
     * Entry point with an explicit silent flag; false turns on logging for every view visited. A
     * ViewGroup is routed through applyThemeOnViewGroup so its children are reached, and any other
     * view is themed directly.
     */
    public static void applyTheme(@NonNull Context context, @NonNull View v, int theme, boolean silent) {
        if(!silent) {
            Log.i(TAG, "applyTheme: " + v);
        }

        if (v instanceof ViewGroup) {
            applyThemeOnViewGroup(context, (ViewGroup) v, theme, silent);
        }else{
            applyThemeOnView(context, v, theme, silent);
        }
    }

    private static void applyThemeOnViewGroup(@NonNull Context context, @NonNull ViewGroup v, int theme, boolean silent) {

        // Wrapping the whole loop means an exception escaping one child stops the loop, leaving
        // this group's later children unthemed, but it is not passed on to the parent's loop.
        try {
            // The group itself is themed first, so a container's own background changes before its
            // children; each child goes back through applyTheme, so nested groups recurse to any
            // depth.
            applyThemeOnView(context, v, theme, silent);

            for (int i = 0; i < v.getChildCount(); i++) {
                View child = v.getChildAt(i);
                applyTheme(context, child, theme, silent);
            }
        }catch(Exception e){
            if(!silent) {
                Log.e(TAG, "applyThemeOnViewGroup.exception: ", e);
            }
        }
    }

    /**
     * Public single-view variant that never logs; it does not descend into children even when v is
     * a ViewGroup.
     */
    public static void applyThemeOnView(@NonNull Context context, @NonNull View v, int theme){
        applyThemeOnView(context, v, theme, true);
    }

    /**
     * Themes one view according to its kind. A CardView only has its card color changed and
     * nothing else. Other views can match several branches in turn, since an EditText is also a
     * TextView, before the background is handled.
     */
    private static void applyThemeOnView(@NonNull Context context, @NonNull View v, int theme, boolean silent) {
        if(!silent) {
            Log.v(TAG, "applyThemeOnView: " + v);
        }

        try {
            if (v instanceof CardView) {
                CardView cardView = (CardView) v;
                // The card color is read through getCardBackgroundColor because a CardView keeps
                // its color in its card drawable; the state list's default color is the one
                // compared with the palette.
                ColorStateList currentColorState = cardView.getCardBackgroundColor();
                int color = currentColorState.getDefaultColor();
                applyBackgroundOnView(context, v, theme, color, silent);
            } else {
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    ColorStateList colorState = textView.getTextColors();
                    // Stateful colors cannot be matched to a single palette entry, so they take a
                    // whole themed state list instead; a plain color is mapped entry by entry.
                    if (colorState.isStateful()) {
                        // Stateful text colors are looked up by the view's tag
                        try {
                            // The tag is the base resource name: a tag of "text_button" with theme
                            // 2 loads the color state list "text_button_theme_2". Any failure
                            // here, such as a non-String tag, is swallowed and leaves the text
                            // color unchanged.
                            String tag = (String) v.getTag();
                            if (!TextUtils.isEmpty(tag)) {
                                textView.setTextColor(getColorState(context, tag+"_theme_"+theme, silent));
                            }
                        }catch(Exception e){
                        }
                    }else {
                        int currentColor = textView.getCurrentTextColor();
                        // getColorEquivalence returns 0 when the color is not one of the palette
                        // colors or its themed version is missing, so 0 means keep the current
                        // color.
                        int newColor = getColorEquivalence(context, theme, currentColor, silent);
                        if (newColor != 0) {
                            textView.setTextColor(newColor);
                        }
                    }
                }
                if (v instanceof EditText) {
                    EditText editText = (EditText) v;
                    // An EditText has already passed the TextView branch above; here only its hint
                    // color is replaced, always from the widget_settings_hint_theme_<theme> state
                    // list, whatever the current hint color is.
                    ColorStateList colorState = getColorState(context, "widget_settings_hint_theme_"+theme, silent);
                    editText.setHintTextColor(colorState);
                }
                if (v instanceof ImageView) {
                    ImageView image = (ImageView) v;
                    Drawable currentDrawable = image.getDrawable();
                    // The selector is built from copies made through the constant state, so a
                    // drawable without one is left as it is.
                    if(currentDrawable != null && currentDrawable.getConstantState() != null) {
                        boolean activatedState = false;
                        boolean menuIcon = false;

                        try {
                            // Two tag values change the selector: "menu_icon" picks the menu
                            // disabled tint over the panel one, and "activated_state" adds a
                            // separate tint for enabled but not activated. Any other tag, or a
                            // non-String tag whose cast throws, leaves both flags false.
                            String tag = (String) v.getTag();
                            if(!TextUtils.isEmpty(tag) && tag.equals("activated_state")) {
                                activatedState = true;
                            }
                            if(!TextUtils.isEmpty(tag) && tag.equals("menu_icon")) {
                                menuIcon = true;
                            }
                        }catch(Exception e){
                        }

                        StateListDrawable newDrawable = getIconSelector(context, theme, currentDrawable, menuIcon, activatedState, silent);
                        image.setImageDrawable(newDrawable);
                    }
                }

                // Background handling runs for every non-CardView, after the text and image steps
                // above; a view without a background stops here.
                Drawable background = v.getBackground();

                if (background != null) {
                    if(!silent) {
                        Log.i(TAG, "applyThemeOnView.background: " + background);
                    }

                    // Plain color and PaintDrawable backgrounds expose their color directly, and
                    // it goes through the same palette mapping as text colors.
                    if (background instanceof ColorDrawable) {
                        int color = ((ColorDrawable) background).getColor();
                        applyBackgroundOnView(context, v, theme, color, silent);
                    } else if (background instanceof PaintDrawable) {
                        Paint paint = ((PaintDrawable) background).getPaint();
                        int color = paint.getColor();
                        applyBackgroundOnView(context, v, theme, color, silent);
                    } else {
                        try {
                            // RippleDrawable exists only from Lollipop, hence the version check
                            // before the instanceof test.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && background instanceof RippleDrawable) {
                                RippleDrawable rippleDrawable = (RippleDrawable) background;
                                Drawable.ConstantState state = rippleDrawable.getConstantState();
                                if (state != null) {
                                    // The ripple color is only reachable through its private state
                                    Field field = state.getClass().getDeclaredField("mColor");
                                    field.setAccessible(true);
                                    ColorStateList colorStateList = (ColorStateList) field.get(state);
                                    int color = colorStateList.getDefaultColor();
                                    applyBackgroundOnView(context, v, theme, color, silent);
                                }
                                // A ripple ends here even when its constant state is null, so it
                                // never reaches the StateListDrawable step.
                                return;
                            }
                        } catch (Exception e) {
                        }

                        if (background instanceof StateListDrawable) {

                            // For state-list backgrounds the tag names the drawable family: a tag
                            // of "button_bg" with theme 3 loads the drawable "button_bg_theme_3".
                            // An empty tag or a missing drawable keeps the old background, and a
                            // non-String tag throws into the outer catch.
                            String tag = (String) v.getTag();

                            if (!TextUtils.isEmpty(tag)) {
                                Drawable drawable = getStateDrawable(context, tag, theme, silent);
                                if (drawable != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        v.setBackground(drawable);
                                    }
                                    //noinspection deprecation
                                    v.setBackgroundDrawable(drawable);
                                }
                            }
                        } else {
                            // Any other background type, such as a bitmap or shape drawable, is
                            // left unchanged.
                            if(!silent) {
                                Log.e(TAG, "applyThemeOnView.background not found");
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            if(!silent) {
                Log.e(TAG, "applyThemeOnView.exception: ", e);
            }
        }
    }

    /**
     * Maps currentColor to its themed value and sets it as the background. A CardView keeps its
     * color in its card drawable, so it is set through setCardBackgroundColor. A mapped value of 0
     * leaves the background alone.
     */
    private static void applyBackgroundOnView(@NonNull Context context, @NonNull View v, int theme, int currentColor, boolean silent) {
        if(!silent) {
            Log.v(TAG, "applyBackgroundOnView: " + v);
        }

        try {
            int newColor = getColorEquivalence(context, theme, currentColor, silent);
            if (newColor != 0) {

                if (v instanceof CardView) {
                    CardView cardView = (CardView) v;
                    cardView.setCardBackgroundColor(newColor);
                }else{
                    v.setBackgroundColor(newColor);
                }
            }else{
                if(!silent) {
                    Log.e(TAG, "applyBackgroundOnView.color equivalence is 0");
                }
            }
        }catch(Exception e){
            if(!silent) {
                Log.e(TAG, "applyBackgroundOnView.exception: ", e);
            }
        }
    }

    /**
     * Public form that takes a color resource, resolves it, then maps it silently. Its parameters
     * are (refColor, theme) while the private overload takes (theme, currentColor, silent); with
     * several int arguments, the order must be kept right.
     */
    public static int getColorEquivalence(@NonNull Context context, @ColorRes int refColor, int theme){
        int currentColor = ContextCompat.getColor(context, refColor);
        return getColorEquivalence(context, theme, currentColor, true);
    }

    /**
     * Compares currentColor with each base palette color in a fixed order and, on the first exact
     * ARGB match, loads the resource named by that base name plus "_theme_" plus the theme number.
     * For example, with theme 2 a color equal to color_level_3 yields color_level_3_theme_2. Two
     * base colors with the same value always resolve to the earlier one.
     */
    private static int getColorEquivalence(@NonNull Context context, int theme, int currentColor, boolean silent) {

        try {
            // Each comparison resolves its base color again, so a color late in the chain costs up
            // to 21 resource lookups before a match or a miss.
            if (currentColor == ContextCompat.getColor(context, R.color.color_level_0)) {
                return getColor(context, "color_level_0_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_1)) {
                return getColor(context, "color_level_1_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_2)) {
                return getColor(context, "color_level_2_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_3)) {
                return getColor(context, "color_level_3_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_4)) {
                return getColor(context, "color_level_4_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_5)) {
                return getColor(context, "color_level_5_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_6)) {
                return getColor(context, "color_level_6_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_7)) {
                return getColor(context, "color_level_7_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_8)) {
                return getColor(context, "color_level_8_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_9)) {
                return getColor(context, "color_level_9_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_10)) {
                return getColor(context, "color_level_10_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_1_alpha_DD)) {
                return getColor(context, "color_level_1_alpha_DD_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_1_alpha_BB)) {
                return getColor(context, "color_level_1_alpha_BB_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_2_alpha_DD)) {
                return getColor(context, "color_level_2_alpha_DD_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_3_alpha_88)) {
                return getColor(context, "color_level_3_alpha_88_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_3_alpha_DD)) {
                return getColor(context, "color_level_3_alpha_DD_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_5_alpha_DD)) {
                return getColor(context, "color_level_5_alpha_DD_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_8_alpha_88)) {
                return getColor(context, "color_level_8_alpha_88_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_10_alpha_EE)) {
                return getColor(context, "color_level_10_alpha_EE_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_10_alpha_DD)) {
                return getColor(context, "color_level_10_alpha_DD_theme_" + theme, silent);
            }else if (currentColor == ContextCompat.getColor(context, R.color.color_level_10_alpha_88)) {
                return getColor(context, "color_level_10_alpha_88_theme_" + theme, silent);
            }else{
                if(!silent) {
                    Log.e(TAG, "getColorEquivalence.color not found");
                }
            }
        }catch(Exception e){
            if(!silent) {
                Log.e(TAG, "getColorEquivalence.exception: ", e);
            }
        }
        // 0 is the result both for no match and for a failed lookup, so a themed color whose value
        // really is 0 cannot be told apart from a miss.
        return 0;
    }

    /**
     * Loads the drawable named name + "_theme_" + theme. getIdentifier gives 0 for an unknown
     * name, getDrawable then throws, and the method returns null.
     */
    private static Drawable getStateDrawable(@NonNull Context context, String name, int theme, boolean silent) {
        Drawable drawable = null;

        try {
            int resId = context.getResources().getIdentifier(name+"_theme_" + theme, "drawable", context.getPackageName());
            drawable = ContextCompat.getDrawable(context, resId);
        } catch(Exception e) {
            if(!silent) {
                Log.e(TAG, "getStateDrawable.exception: ", e);
            }
        }

        return drawable;
    }

    /**
     * Resolves a color state list by its full resource name; the name is used as given, with no
     * theme suffix added here. Returns null when the name is unknown.
     */
    private static ColorStateList getColorState(@NonNull Context context, @NonNull String name, boolean silent) {
        ColorStateList colorState = null;
        try {
            int resId = context.getResources().getIdentifier(name, "color", context.getPackageName());
            colorState = ContextCompat.getColorStateList(context, resId);
        } catch (Exception e) {
            if(!silent) {
                Log.e(TAG, "getColor.exception: ", e);
            }
        }
        return colorState;
    }

    /**
     * Same lookup for a single color; returns 0 when the name is unknown, which
     * getColorEquivalence passes on as not found.
     */
    private static int getColor(@NonNull Context context, @NonNull String name, boolean silent) {
        int color = 0;
        try {
            int resId = context.getResources().getIdentifier(name, "color", context.getPackageName());
            color = ContextCompat.getColor(context, resId);
        } catch (Exception e) {
            if(!silent) {
                Log.e(TAG, "getColor.exception: ", e);
            }
        }
        return color;
    }

    /**
     * Convenience overload that themes the whole tree with logging off.
     */
    public static void applyTheme(@NonNull Context context, @NonNull View v, int theme) {
        applyTheme(context, v, theme, true);
    }

    /**
     * The style of alert dialogs; every theme shares it.
     */
    public static int getAlertDialogTheme(@NonNull Context context, int theme) {
        return R.style.AlertDialogTheme;
    }

    /**
     * Loads widget_seekbar_fan_selector_theme_<theme>; if no such drawable exists, the unthemed
     * widget_seekbar_fan_selector is returned instead.
     */
    public static Drawable getFanSliderDrawable(@NonNull Context context, int theme) {
        Drawable drawable;

        try {
            int resId = context.getResources().getIdentifier("widget_seekbar_fan_selector_theme_" + theme, "drawable", context.getPackageName());
            drawable = ContextCompat.getDrawable(context, resId);
        }catch(Exception e){
            drawable = ContextCompat.getDrawable(context, R.drawable.widget_seekbar_fan_selector);
        }
        return drawable;
    }

    /**
     * RGWeakness chooses between two themed selector names. A missing themed drawable in either
     * case falls back to the same default temperature selector, which has no RGWeakness variant.
     */
    public static Drawable getTemperatureSliderDrawable(@NonNull Context context, int theme, boolean RGWeakness) {
        Drawable drawable;

        try {
            if (RGWeakness) {
                int resId = context.getResources().getIdentifier("widget_seekbar_temp_weekness_selector_theme_" + theme, "drawable", context.getPackageName());
                drawable = ContextCompat.getDrawable(context, resId);
            } else {
                int resId = context.getResources().getIdentifier("widget_seekbar_temp_selector_theme_" + theme, "drawable", context.getPackageName());
                drawable = ContextCompat.getDrawable(context, resId);
            }
        }catch(Exception e){
            drawable = ContextCompat.getDrawable(context, R.drawable.widget_seekbar_temp_selector);
        }
        return drawable;
    }

    /**
     * Thumb selector, with the same fallback rule as the fan slider.
     */
    public static Drawable getThumbSliderDrawable(@NonNull Context context, int theme) {
        Drawable drawable;

        try {
            int resId = context.getResources().getIdentifier("widget_seekbar_thumb_selector_theme_" + theme, "drawable", context.getPackageName());
            drawable = ContextCompat.getDrawable(context, resId);
        }catch(Exception e){
            drawable = ContextCompat.getDrawable(context, R.drawable.widget_seekbar_thumb_selector);
        }
        return drawable;
    }

    /**
     * Returns iconId tinted with the themed version of color. The copy made through the constant
     * state and mutate() carries the filter alone, so other users of the same icon resource keep
     * their look; a drawable without a constant state is tinted directly.
     */
    public static Drawable getColoredIcon(@NonNull Context context, @DrawableRes int iconId,
                                           @ColorRes int color,
                                           int theme) {

        Drawable oldDrawable = ContextCompat.getDrawable(context, iconId);
        Drawable drawable;

        if (oldDrawable.getConstantState() != null) {
            Drawable.ConstantState constantState = oldDrawable.getConstantState();
            drawable = constantState.newDrawable();
            drawable.mutate();
        } else {
            drawable = oldDrawable;
        }

        int newColor = getColorEquivalence(context, color, theme);
        // MULTIPLY tints by multiplying channel values, so white areas of the icon take the new
        // color and darker areas stay darker.
        drawable.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    /**
     * Public form taking a resource id; it builds the selector silently. The loaded drawable must
     * have a constant state, since every entry is cloned from it.
     */
    public static StateListDrawable getIconSelector(@NonNull Context context, int theme, int iconId, boolean menuIcon, boolean activatedState){
        Drawable drawable = ContextCompat.getDrawable(context, iconId);
        return getIconSelector(context, theme, drawable, menuIcon, activatedState);
    }

    private static StateListDrawable getIconSelector(@NonNull Context context, int theme, @NonNull Drawable drawable, boolean menuIcon, boolean activatedState){
        return getIconSelector(context, theme, drawable, menuIcon, activatedState, true);
    }

    /**
     * Builds a selector whose entries are separately mutated copies of drawable, each tinted with
     * a themed icon color. StateListDrawable uses the first entry whose state set matches, so
     * entries go from most to least specific: disabled, then enabled but not activated (only when
     * activatedState), then pressed, then the wildcard default.
     */
    private static StateListDrawable getIconSelector(@NonNull Context context, int theme, @NonNull Drawable drawable, boolean menuIcon, boolean activatedState, boolean silent){
        StateListDrawable stateListDrawable = new StateListDrawable();

        // Disabled
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable disabledDrawable = constantState.newDrawable();
        disabledDrawable.mutate();
        if(menuIcon) {
            disabledDrawable.setColorFilter(getColorEquivalence(context, R.color.icon_menu_disabled, theme), PorterDuff.Mode.MULTIPLY);
        }else{
            disabledDrawable.setColorFilter(getColorEquivalence(context, R.color.icon_panel_disabled, theme), PorterDuff.Mode.MULTIPLY);
        }

        // Disabled is listed for both activated and not activated, so a disabled view shows this
        // tint whatever its activated state.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_activated}, disabledDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_activated}, disabledDrawable);

        if(!silent){
            Log.d(TAG, "getIconSelector.menuIcon: "+menuIcon);
        }

        // Deactivated
        constantState = drawable.getConstantState();
        disabledDrawable = constantState.newDrawable();
        disabledDrawable.mutate();

        // The deactivated tint is the menu one for both menu and panel icons. Example: with
        // activatedState true, an enabled, pressed, not activated view matches this entry before
        // the pressed one, so it shows the deactivated tint.
        if(activatedState) {
            disabledDrawable.setColorFilter(getColorEquivalence(context, R.color.icon_menu_deactivated, theme), PorterDuff.Mode.MULTIPLY);
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_activated}, disabledDrawable);
        }

        if(!silent){
            Log.d(TAG, "getIconSelector.activatedState: "+activatedState);
        }

        // Pressed
        constantState = drawable.getConstantState();
        Drawable pressedDrawable = constantState.newDrawable();
        pressedDrawable.mutate();
        pressedDrawable.setColorFilter(getColorEquivalence(context, R.color.icon_pressed, theme), PorterDuff.Mode.MULTIPLY);
        // Pressed has no other condition, so it is reached only by states the entries above did
        // not match.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        // Default
        constantState = drawable.getConstantState();
        Drawable normalDrawable = constantState.newDrawable();
        normalDrawable.mutate();
        normalDrawable.setColorFilter(getColorEquivalence(context, R.color.color_level_10, theme), PorterDuff.Mode.MULTIPLY);
        // WILD_CARD matches every state, so this entry must stay last or it would hide all the
        // others.
        stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable);

        return stateListDrawable;
    }
}
