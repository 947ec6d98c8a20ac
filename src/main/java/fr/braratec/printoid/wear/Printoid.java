/*
 * At application start, reads the saved language index from the "settings" preferences, or
 * English's ordinal when unset, and applies that language's locale to the application context.
 */
package fr.braratec.printoid.wear;

import android.app.Application;
import android.content.Context;

import fr.braratec.printoid.wearlibrary.tool.LocaleTool;

public class Printoid extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

        // Apply the saved language
        int languageChoice = getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("language-index", LocaleTool.Language.ENGLISH.ordinal());

        LocaleTool.Language language = LocaleTool.Language.values()[languageChoice];
        LocaleTool.updateLocale(this, language.getLocale());

    }

}
