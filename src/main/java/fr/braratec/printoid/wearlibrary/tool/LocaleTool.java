package fr.braratec.printoid.wearlibrary.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The languages the phone can choose for the watch, sent and stored by ordinal.
 */
public class LocaleTool {

    public enum Language {
        ENGLISH(Locale.ENGLISH),
        FRENCH(Locale.FRENCH);

        private final Locale mLocale;

        Language(Locale locale) {
            mLocale = locale;
        }

        public Locale getLocale() {
            return mLocale;
        }
    }

    /**
     * Makes the application's resources, and those of the given context, use the locale.
     */
    public static void updateLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        update(context.getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
