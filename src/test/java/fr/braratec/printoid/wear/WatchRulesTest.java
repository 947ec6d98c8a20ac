/*
 * Checks watch rules that hold across settings and states. It covers the files page order for each
 * sort method and which file-details actions each printer state allows. It also checks which pages
 * the menu reaches with one and eight extruders, and that file or command lists that fail to parse
 * keep the previous ones. Watches are built through the Watch helper and fed phone messages from
 * MobileMessageSender, reusing WatchPagesTest's file and rows helpers.
 */
package fr.braratec.printoid.wear;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import fr.braratec.printoid.wear.activity.FileDetailsActivity;
import fr.braratec.printoid.wear.api.FileDetails;
import fr.braratec.printoid.wear.config.AppConfig;
import fr.braratec.printoid.wear.fragment.FragmentCommands;
import fr.braratec.printoid.wear.fragment.FragmentFiles;
import fr.braratec.printoid.wear.fragment.FragmentMenu;
import fr.braratec.printoid.wear.fragment.FragmentStreaming;
import fr.braratec.printoid.wearlibrary.Peer;
import fr.braratec.printoid.wearlibrary.specific.MobileMessageSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchRulesTest {

    private Watch watch;

    @After
    public void close() {
        if (watch != null) {
            watch.close();
        }
    }

    @Test
    public void filesFollowEachSortMethod() {
        String files = "[" + WatchPagesTest.file("alpha", "machinecode", 300, 200, 1, 0) + ","
                + WatchPagesTest.file("Bravo", "machinecode", 100, 300, 0, 0) + ","
                + WatchPagesTest.file("charlie", "machinecode", 200, 100, 1, 1) + "]";
        // Orders are indexed by SortMethod ordinal, so there must be one row per enum value. Row 0
        // puts Bravo between alpha and charlie, so names compare without regard to case. Rows 2
        // and 3 match the dates 300, 200, 100 descending and ascending, and rows 4 and 5 match the
        // estimated times 100, 200, 300 ascending and descending.
        String[][] orders = {
                {"alpha", "Bravo", "charlie"}, {"charlie", "Bravo", "alpha"},
                {"alpha", "charlie", "Bravo"}, {"Bravo", "charlie", "alpha"},
                {"charlie", "alpha", "Bravo"}, {"Bravo", "alpha", "charlie"},
                {"alpha", "charlie", "Bravo"}, {"Bravo", "charlie", "alpha"}};
        watch = new Watch();
        for (AppConfig.SortMethod method : AppConfig.SortMethod.values()) {
            // The fourth reply argument carries the sort method's ordinal, and the files are sent
            // again after each reply before the rows are read.
            watch.reply(true, 0, 1, method.ordinal(), 0);
            MobileMessageSender.sendFilesMessage(watch.phone.messenger(), files);
            Peer.idle();
            assertEquals(method.name(), Arrays.asList(orders[method.ordinal()]),
                    WatchPagesTest.rows(watch, watch.page(FragmentFiles.class)));
        }
    }

    /**
     * Opens FileDetailsActivity for a file named cube.gcode with the given state extra, which may
     * be null. Returns whether load, print, download and delete are enabled, in that order.
     */
    private boolean[] detailsEnabled(String state) {
        FileDetails file = new FileDetails();
        file.setName("cube.gcode");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetailsActivity.class);
        intent.putExtra("file", file);
        intent.putExtra("state", state);
        Activity details = Robolectric.buildActivity(FileDetailsActivity.class, intent).setup().get();
        int[] ids = {R.id.iv_load_file, R.id.iv_print_file, R.id.iv_download_file, R.id.iv_delete_file};
        boolean[] enabled = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            enabled[i] = details.findViewById(ids[i]).isEnabled();
        }
        return enabled;
    }

    @Test
    public void fileDetailsEnableActionsByState() {
        // load, print, download, delete
        Object[][] cases = {
                {"Disconnected", new boolean[] {false, false, false, false}},
                {"Closed", new boolean[] {false, false, true, true}},
                {"Operational", new boolean[] {true, true, true, true}},
                {"Printing", new boolean[] {false, false, true, false}},
                {null, new boolean[] {true, true, true, true}},
                {"Cancelling", new boolean[] {false, false, false, false}}};
        // A null state enables all four actions just like Operational, while Printing leaves only
        // download.
        for (Object[] item : cases) {
            // Arrays are compared through Arrays.toString because assertEquals on two arrays
            // compares references; String.valueOf labels the null case "null".
            assertEquals(String.valueOf(item[0]), Arrays.toString((boolean[]) item[1]),
                    Arrays.toString(detailsEnabled((String) item[0])));
        }
    }

    @Test
    public void menuPagesShiftWithTheExtraTemperaturePages() {
        int[] buttons = {R.id.iv_goto_files, R.id.iv_goto_commands, R.id.iv_goto_streaming};
        // Eight extruders add temperature pages, yet the files, commands and streaming buttons
        // must still open their own pages. Each pass closes its watch and clears the field so
        // @After does not close it again.
        for (int extCount : new int[] {1, 8}) {
            watch = Watch.connected(extCount, 0, 0);
            Fragment menu = watch.page(FragmentMenu.class);
            List<Class<?>> opened = new ArrayList<>();
            for (int button : buttons) {
                watch.click(menu, button);
                opened.add(watch.current().getClass());
            }
            assertEquals("extruders: " + extCount,
                    Arrays.asList(FragmentFiles.class, FragmentCommands.class, FragmentStreaming.class), opened);
            watch.close();
            watch = null;
        }
    }

    @Test
    public void listsThatFailToParseLeaveThePreviousOnes() {
        watch = Watch.connected(1, 0, 0);
        MobileMessageSender.sendFilesMessage(watch.phone.messenger(), "[" + WatchPagesTest.file("cube.gcode", "machinecode", 1, 1, 0, 0) + "]");
        MobileMessageSender.sendCommandsMessage(watch.phone.messenger(), "[{\"name\":\"Home\",\"command\":\"G28\",\"type\":1}]");
        Peer.idle();

        // The second file entry lacks most fields, and the command lacks its command text and
        // type. Both lists must keep the entries from the first messages.
        MobileMessageSender.sendFilesMessage(watch.phone.messenger(), "[{\"name\":\"partial.gcode\",\"type\":\"machinecode\"}]");
        MobileMessageSender.sendCommandsMessage(watch.phone.messenger(), "[{\"name\":\"Broken\"}]");
        Peer.idle();

        assertEquals(Arrays.asList("cube.gcode"), WatchPagesTest.rows(watch, watch.page(FragmentFiles.class)));
        assertEquals(Arrays.asList("Home"), WatchPagesTest.rows(watch, watch.page(FragmentCommands.class)));
    }
}
