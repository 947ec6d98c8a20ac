/*
 * Each call asks the platform for a SharedPreferences object. getSettings opens the private file
 * named "settings", and getDefault opens the package's default file.
 */
package fr.braratec.octodroid.tool.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's two preference files: its "settings" and the default ones.
 */
public final class PreferencesManager {

    private PreferencesManager() {
    }

    public static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
