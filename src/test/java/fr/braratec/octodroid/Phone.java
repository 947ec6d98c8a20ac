/*
 * Drives HomeActivity in Robolectric the way a user would, so tests can read its views by id, type
 * text, click, and answer the AlertDialogs it shows. Methods that click or answer a dialog then
 * drain the main looper. That way the work those clicks post, including new dialogs, is done
 * before the test looks. The static stored method writes saved profiles and clears the
 * first-launch flag, so it has to run before a Phone is built for the activity to see that state.
 * The dialog helpers act on the latest AlertDialog Robolectric recorded, wherever it came from.
 */
package fr.braratec.octodroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.data.PreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The phone's profiles screen started as HomeActivity shows it, driven as a user would.
 */
public class Phone {

    public final ActivityController<HomeActivity> controller;
    public final HomeActivity home;

    public Phone() {
        // setup() takes the activity through create, start and resume, so its views exist as soon
        // as the constructor returns.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /** Stores server profiles as a past session of the screen would have, first launch done. */
    public static void stored(String... names) {
        // Loading first makes the loop below edit the stored list rather than an unloaded one.
        OctoPrintProfile.load(RuntimeEnvironment.getApplication());
        for (int i = 0; i < names.length; i++) {
            OctoPrintProfile.selectProfile(RuntimeEnvironment.getApplication(), i);
            OctoPrintProfile.setServerName(names[i]);
            OctoPrintProfile.setLanIp("10.0.0." + (i + 1));
            OctoPrintProfile.setApiKey("KEY" + i);
            OctoPrintProfile.setSshPort(22);
            OctoPrintProfile.updateSelectedProfile(RuntimeEnvironment.getApplication());
        }
        // Selecting slot 0 again before saving makes the screen open on the first profile.
        OctoPrintProfile.selectProfile(RuntimeEnvironment.getApplication(), 0);
        OctoPrintProfile.save(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so an activity created right after this reads
        // first-launch as false.
        PreferencesManager.getSettings(RuntimeEnvironment.getApplication()).edit().putBoolean("first-launch", false).commit();
    }

    public FragmentOctoPrintProfiles fragment() {
        // The cast throws if the home container holds any other fragment.
        return (FragmentOctoPrintProfiles) home.getSupportFragmentManager().findFragmentById(fr.braratec.printoid.wear.R.id.home_container);
    }

    public static void idle() {
        // Runs every task already due on the main looper, such as handlers posted by a click or a
        // dialog answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <T extends android.view.View> T view(int id) {
        return home.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Does not idle; setText calls the field's text watchers synchronously, but anything they post
     * waits for the next click or idle.
     */
    public void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    public void click(int id) {
        view(id).performClick();
        // Idling here lets tests read the dialog or view change the click caused right away.
        idle();
    }

    public AlertDialog dialog() {
        // This can be a dialog left over from an earlier step, which tests use to prove that no
        // new dialog appeared.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    public void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * YES and NO are the positive and negative buttons passed to answer.
     */
    public static final int YES = DialogInterface.BUTTON_POSITIVE;
    public static final int NO = DialogInterface.BUTTON_NEGATIVE;
}
