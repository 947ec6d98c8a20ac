/*
 * Holds the current theme index in a static field and defines the theme and file-sort options. The
 * field is 0 until loadThemeIndex reads it from the "settings" preferences, so callers must load
 * it before getThemeIndex returns a saved value. When nothing is saved, the value is
 * STANDARD_EDITION's ordinal plus one, which is 1.
 */
package fr.braratec.printoid.wear.config;

import android.content.Context;

public class AppConfig {

    private static int themeIndex;

    /**
     * Reads the saved theme (the "theme-index" setting, ordinal + 1); without one, the standard
     * edition.
     */
    public static void loadThemeIndex(Context context) {
        themeIndex = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getInt("theme-index", Theme.STANDARD_EDITION.ordinal() + 1);
    }

    public static int getThemeIndex() {
        return themeIndex;
    }

    /**
     * Order matters, because stored indexes are derived from ordinals.
     */
    public enum Theme {
        STANDARD_EDITION,
        BLACK_EDITION,
        HIGH_CONTRAST,
        DARK_GREEN,
        DARK_RED,
        DARK_BLUE,
        BLUE_OCEAN,
        RED_FIRE,
        GREEN_SUMMER,
        BLACK_SHADOW
    }

    public enum SortMethod {
        ALPHABETICAL,
        ALPHABETICAL_INVERTED,
        NEWEST_FIRST,
        OLDEST_FIRST,
        SHORTEST_FIRST,
        LONGEST_FIRST,
        MOST_SUCCESS,
        LESS_SUCCESS
    }

}
