/*
 * Tests MainWearActivity starting up through Watch. A phone Peer answers the watch's connect
 * message with language, extruder count, sort method and theme. The watch must then store these
 * settings, switch its locale, hide the loading view and build its pager pages. The extruder count
 * decides how many extra temperature pages appear. The error screens come in turn, each replacing
 * the last: a failed OctoPrint connection, then a Google API timeout, failure and suspension. A
 * late successful reply then brings up the pages. After each test, the most recently opened Watch
 * is closed.
 */
package fr.braratec.printoid.wear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.DataMap;

import fr.braratec.printoid.wear.fragment.FragmentCommands;
import fr.braratec.printoid.wear.fragment.FragmentFiles;
import fr.braratec.printoid.wear.fragment.FragmentJog;
import fr.braratec.printoid.wear.fragment.FragmentMenu;
import fr.braratec.printoid.wear.fragment.FragmentPrintInfos;
import fr.braratec.printoid.wear.fragment.FragmentStreaming;
import fr.braratec.printoid.wear.fragment.FragmentTemperatures;
import fr.braratec.printoid.wear.fragment.FragmentTemperaturesExtended1;
import fr.braratec.printoid.wear.fragment.FragmentTemperaturesExtended2;
import fr.braratec.printoid.wearlibrary.Peer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainWearActivityStartTest {

    private Watch watch;

    @After
    public void close() {
        // Pauses, stops and destroys the activity, then disconnects the phone peer.
        watch.close();
    }

    private List<Class<?>> pageTypes() {
        List<Class<?>> types = new ArrayList<>();
        // Page classes are listed in pager column order.
        for (Object page : watch.pages()) {
            types.add(page.getClass());
        }
        return types;
    }

    @Test
    public void handshakeAppliesTheConfigurationAndBuildsThePages() {
        watch = new Watch();
        // Until the phone replies, only the loading view shows.
        assertEquals(View.VISIBLE, watch.activity.findViewById(R.id.rl_loading_container).getVisibility());
        // Starting the watch has already sent its connect request to the phone peer.
        DataMap connect = watch.phone.last("/printoid/wear_connect");
        assertTrue(connect.getBoolean("connect"));

        // The reply is connected, with language 1, 4 extruders, sort method 0 and theme 4.
        watch.reply(true, 1, 4, 0, 3);

        Context context = watch.activity;
        assertEquals(4, watch.activity.getSettings().getInt("theme-index", 0));
        assertEquals(1, watch.activity.getSettings().getInt("language-index", 0));
        // Language index 1 switches the activity's locale to French.
        assertEquals(Locale.FRENCH, context.getResources().getConfiguration().getLocales().get(0));
        assertEquals(View.GONE, watch.activity.findViewById(R.id.rl_loading_container).getVisibility());
        assertEquals(View.VISIBLE, watch.pager().getVisibility());
        // With 4 extruders there is one extra temperature page, making eight pages in all.
        assertEquals(Arrays.asList(FragmentMenu.class, FragmentPrintInfos.class, FragmentJog.class,
                FragmentTemperatures.class, FragmentTemperaturesExtended1.class, FragmentFiles.class,
                FragmentCommands.class, FragmentStreaming.class), pageTypes());
        // the theme (DARK_GREEN, stored as 4) recolours the pages
        View menu = watch.view(watch.page(FragmentMenu.class), R.id.container);
        assertEquals(context.getColor(R.color.color_level_0_theme_4), ((ColorDrawable) menu.getBackground()).getColor());
    }

    @Test
    public void extraTemperaturePagesFollowTheExtruderCount() {
        // 2 extruders give 7 pages, meaning no extra temperature page.
        watch = Watch.connected(2, 0, 0);
        assertEquals(7, watch.pages().size());
        // The first watch is closed here, because @After only closes the one in the field.
        watch.close();

        watch = Watch.connected(7, 0, 0);
        // 7 extruders add a second extra page at index 5, after Menu, PrintInfos, Jog,
        // Temperatures and Extended1, for 9 pages.
        assertEquals(FragmentTemperaturesExtended2.class, pageTypes().get(5));
        assertEquals(9, watch.pages().size());
    }

    /**
     * Checks that the error view shows instead of the loading view, with the given title and
     * message strings.
     */
    private void assertError(int title, int message) {
        assertEquals(View.VISIBLE, watch.activity.findViewById(R.id.fl_error_container).getVisibility());
        assertEquals(View.GONE, watch.activity.findViewById(R.id.rl_loading_container).getVisibility());
        TextView shownTitle = watch.activity.findViewById(R.id.tv_error_title);
        TextView shownMessage = watch.activity.findViewById(R.id.tv_error_message);
        assertEquals(watch.activity.getString(title), shownTitle.getText().toString());
        assertEquals(watch.activity.getString(message), shownMessage.getText().toString());
    }

    @Test
    public void errorScreens() {
        watch = new Watch();
        // A reply that is not connected gives the OctoPrint connection error and vibrates.
        watch.reply(false, 0, 1, 0, 0);
        assertError(R.string.error_octoprint_connection_title, R.string.error_octoprint_connection_msg);
        assertEquals(View.GONE, watch.pager().getVisibility());
        // The vibration pattern alternates off and on durations in milliseconds.
        assertArrayEquals(new long[] {0, 100, 75, 100, 75, 100, 75}, shadowOf((Vibrator) watch.activity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        watch.close();

        watch = new Watch();
        // With no reply, 7 seconds of fake time brings up the Google API timeout message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertError(R.string.google_api_connection_error_title, R.string.google_api_connection_failed_timeout_msg);

        // Each later connection callback replaces the shown message; Peer.idle runs whatever it
        // posts.
        watch.activity.onConnectionFailed(new ConnectionResult(ConnectionResult.TIMEOUT));
        Peer.idle();
        assertError(R.string.google_api_connection_error_title, R.string.google_api_connection_failed_msg);

        watch.activity.onConnectionSuspended(1);
        Peer.idle();
        assertError(R.string.google_api_connection_error_title, R.string.google_api_connection_suspended_msg);

        // a late connect reply replaces the error screen with the pages
        watch.reply(true, 0, 1, 0, 0);
        assertEquals(View.GONE, watch.activity.findViewById(R.id.fl_error_container).getVisibility());
        assertEquals(View.VISIBLE, watch.pager().getVisibility());
    }
}
