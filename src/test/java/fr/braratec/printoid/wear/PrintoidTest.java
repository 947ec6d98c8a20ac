/*
 * Checks that the application's onCreate reads language-index from the "settings" preferences and
 * applies it, with index 1 giving French.
 */
package fr.braratec.printoid.wear;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PrintoidTest {

    @Test
    public void startAppliesTheSavedLanguage() {
        Printoid application = (Printoid) RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so onCreate sees the value.
        application.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("language-index", 1).commit();

        // Robolectric already created the application before the test, so onCreate is called again
        // by hand to read the new value.
        application.onCreate();

        assertEquals(Locale.FRENCH, application.getResources().getConfiguration().getLocales().get(0));
    }
}
