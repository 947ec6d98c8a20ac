package fr.braratec.octodroid.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import fr.braratec.printoid.wear.R;

/**
 * Utility class to get automation icons.
 *
 */
public final class IconChooserManager {
  
  /**
   * Static-only utility; it is never instantiated.
   */
  private IconChooserManager() {
    
  }

  /**
   * Get all supported icon resources.
   */
  @NonNull
  public static Drawable[] getAllIconsNoSelector(@NonNull Context context) {
    // An icon's index is its position in automation_icons.
    TypedArray array     = context.getResources().obtainTypedArray(R.array.automation_icons);
    Drawable[] drawables = new Drawable[array.length()];

    for (int i = 0; i < array.length(); i++) {
      drawables[i] = ContextCompat.getDrawable(context, array.getResourceId(i, 0));
    }
    // Recycled only after the last read, since a recycled TypedArray must not be used again.
    array.recycle();
    return drawables;
  }

  /**
   * Get all supported icon resources.
   */
  @NonNull
  public static Drawable[] getAllIcons(@NonNull Context context) {
    // Currently the same list as the no-selector variant, so both share one index range.
    return getAllIconsNoSelector(context);
  }

  /**
   * Get appropriate icon resources, falling back to the first icon when out of range.
   * @param iconIndex   index of icon
   */
  @NonNull
  public static Drawable getIcon(@NonNull Context context, int iconIndex) {
    Drawable[] drawables;

    // Every call loads all drawables again.
    drawables = getAllIcons(context);
    // An index at or past the end falls back to the first icon. For example, with 5 icons, index 7
    // returns icon 0.
    if (iconIndex < drawables.length) {
      return drawables[iconIndex];
    } else {
      return getIcon(context, 0);
    }
  }

  /**
   * Get appropriate icon resources, falling back to the first icon when out of range.
   * @param iconIndex   index of icon, without selector icon
   */
  @NonNull
  public static Drawable getIconNoSelector(@NonNull Context context, int iconIndex) {
    Drawable[] drawables;

    drawables = getAllIconsNoSelector(context);
    if (iconIndex < drawables.length) {
      return drawables[iconIndex];
    } else {
      return getIcon(context, 0);
    }
  }
}
