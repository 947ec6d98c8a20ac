/*
 * Drives the watch app's pages under Robolectric through the Watch helper. Each test opens a
 * connected watch and pushes phone-side state with watch.state, watch.info or MobileMessageSender.
 * It then checks what the pages show and which messages reached watch.phone, reading the latest
 * one on a path with last(). Taps and slider drags go through watch.click and watch.drag, and
 * timed behaviour is driven by advancing the main looper with idleFor. The watch field is shared
 * with the @After step, which closes it, so a test that tears the watch down itself clears the
 * field. The file and rows helpers are package-level so that WatchRulesTest can reuse them.
 */
package fr.braratec.printoid.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.wearable.activity.ConfirmationActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import fr.braratec.printoid.wear.activity.FileDetailsActivity;
import fr.braratec.printoid.wear.fragment.FragmentCommands;
import fr.braratec.printoid.wear.fragment.FragmentFiles;
import fr.braratec.printoid.wear.fragment.FragmentJog;
import fr.braratec.printoid.wear.fragment.FragmentMenu;
import fr.braratec.printoid.wear.fragment.FragmentPrintInfos;
import fr.braratec.printoid.wear.fragment.FragmentStreaming;
import fr.braratec.printoid.wear.fragment.FragmentTemperatures;
import fr.braratec.printoid.wear.fragment.FragmentTemperaturesExtended1;
import fr.braratec.printoid.wear.fragment.FragmentTemperaturesExtended2;
import fr.braratec.printoid.wear.ui.widgets.CircularProgress;
import fr.braratec.printoid.wearlibrary.Peer;
import fr.braratec.printoid.wearlibrary.specific.MobileMessageSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchPagesTest {

    private Watch watch;

    /**
     * Runs after every test; a test that has already torn its watch down sets the field to null so
     * it is not closed twice.
     */
    @After
    public void close() {
        if (watch != null) {
            watch.close();
        }
    }

    /**
     * Reads the current text of a view on the given page; the cast fails if the id belongs to a
     * view that is not a TextView.
     */
    private String text(Fragment page, int id) {
        return ((TextView) watch.view(page, id)).getText().toString();
    }

    private boolean enabled(Fragment page, int id) {
        return watch.view(page, id).isEnabled();
    }

    /**
     * Advances the main looper's clock by the given seconds and runs the tasks posted for that
     * window. This is how the tests get past the 3-second slider warning and the 2-second confirm
     * countdown without sleeping.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Builds one file entry as the phone sends it inside a files list. The path is "parts/" plus
     * the name, the origin is "local", and size, length (1520.5) and volume are fixed. The date,
     * the estimated print time in seconds and the success and failure counts come from the
     * arguments. Name and type are pasted in unescaped, so they must not contain quotes or
     * backslashes.
     */
    static String file(String name, String type, long date, int time, int success, int failure) {
        return "{\"name\":\"" + name + "\",\"type\":\"" + type + "\",\"path\":\"parts/" + name + "\",\"origin\":\"local\","
                + "\"size\":2048,\"date\":" + date + ",\"length\":1520.5,\"volume\":3.2,\"estimatedPrintTime\":" + time
                + ",\"numberFailure\":" + failure + ",\"numberSuccess\":" + success
                + ",\"lastPrintDate\":0,\"lastPrintSucceed\":true}";
    }

    /**
     * Returns each row's name text in display order, taking the list view's first child as the
     * group that holds one view per row. A row without an R.id.name view would throw.
     */
    static List<String> rows(Watch watch, Fragment page) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) watch.view(page, R.id.wearable_list)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * With 8 extruders every temperature page exists, so one info map can be checked at once on
     * the menu, print infos, jog and all three temperature pages.
     */
    @Test
    public void liveInformationReachesEveryPage() {
        watch = Watch.connected(8, 0, 0);
        DataMap info = new DataMap();
        info.putString("server_status", "Printing");
        info.putFloat("ext0_current_temp", 200.5f);
        info.putFloat("ext0_target_temp", 210f);
        info.putFloat("bed_current_temp", 60.2f);
        info.putFloat("ext4_current_temp", 150.5f);
        info.putFloat("ext5_target_temp", 220f);
        info.putFloat("ext9_current_temp", 90.1f);
        // Progress values are in tenths of a percent: 500 shows as "Time 50.0%" and 480 as "G-code
        // 48.0%".
        info.putDouble("print_time_progress", 500);
        info.putDouble("print_gcode_progress", 480);
        // Remaining time is in seconds: 3725 = 1 h + 2 min + 5 s, shown as "01:02:05".
        info.putInt("print_remaining_time", 3725);
        info.putString("print_file", "cube.gcode");
        watch.info(info);

        assertEquals("State: printing", text(watch.page(FragmentMenu.class), R.id.tv_status));
        Fragment printInfos = watch.page(FragmentPrintInfos.class);
        assertEquals("01:02:05", text(printInfos, R.id.textView_remaining_time));
        assertEquals("Time 50.0%", text(printInfos, R.id.textView_time_progress));
        assertEquals("G-code 48.0%", text(printInfos, R.id.textView_gcode_progress));
        assertEquals("File: cube.gcode", text(printInfos, R.id.textView_print_file));
        // While printing, pause is enabled on the print infos page and homing is disabled on the
        // jog page.
        assertTrue(enabled(printInfos, R.id.iv_pause));
        assertFalse(enabled(watch.page(FragmentJog.class), R.id.iv_control_home_xy));
        Fragment temperatures = watch.page(FragmentTemperatures.class);
        assertEquals("200.5°", text(temperatures, R.id.tv_current_printer_head0));
        assertEquals("60.2°", text(temperatures, R.id.tv_current_bed));
        // A target temperature sets the slider position, so the 210° target puts head 0's slider
        // at 210.
        assertEquals(210, ((SeekBar) watch.view(temperatures, R.id.sb_temperature_printer_head_0)).getProgress());
        Fragment extended1 = watch.page(FragmentTemperaturesExtended1.class);
        assertEquals("150.5°", text(extended1, R.id.tv_current_printer_head4));
        assertEquals(220, ((SeekBar) watch.view(extended1, R.id.sb_temperature_printer_head_5)).getProgress());
        Fragment extended2 = watch.page(FragmentTemperaturesExtended2.class);
        assertEquals("90.1°", text(extended2, R.id.tv_current_printer_head9));
    }

    @Test
    public void menuShowsTheStateTogglesThePrinterAndOpensPages() {
        watch = Watch.connected(4, 0, 0);
        Fragment menu = watch.page(FragmentMenu.class);
        // Each pair maps a server status to the label shown after "State: ". "Cancelling" and the
        // connection error are shown as sent, and the others get their own wording.
        String[][] states = {{"Disconnected", "OctoPrint offline"}, {"Closed", "printer disconnected"},
                {"Operational", "ready"}, {"Printing", "printing"}, {"Paused", "paused"}, {"Cancelling", "Cancelling"},
                {"Printer connection error", "Printer connection error"}};
        for (String[] state : states) {
            watch.state(state[0]);
            assertEquals("State: " + state[1], text(menu, R.id.tv_status));
        }
        // The status loop ended on "Printer connection error", and in that state the printer
        // connect button is disabled.
        assertFalse(enabled(menu, R.id.iv_connect_printer));

        // From "Closed" a tap asks the phone to connect the printer, and the connected icon is
        // checked after the phone's (true, true) reply.
        watch.state("Closed");
        watch.click(menu, R.id.iv_connect_printer);
        assertTrue(watch.phone.last("/printoid/wear_connect").getBoolean("connect_printer"));
        MobileMessageSender.sendPrinterConnectedMessage(watch.phone.messenger(), true, true);
        Peer.idle();
        ImageView printer = watch.view(menu, R.id.iv_connect_printer);
        assertEquals(R.drawable.connected, shadowOf(printer.getDrawable()).getCreatedFromResId());

        // A second tap, with the printer now shown as connected, sends connect_printer false, and
        // the (false, false) reply brings back the disconnected icon.
        watch.click(menu, R.id.iv_connect_printer);
        assertFalse(watch.phone.last("/printoid/wear_connect").getBoolean("connect_printer"));
        MobileMessageSender.sendPrinterConnectedMessage(watch.phone.messenger(), false, false);
        Peer.idle();
        assertEquals(R.drawable.disconnected, shadowOf(printer.getDrawable()).getCreatedFromResId());

        // The six menu buttons, tapped in this order, must open these six pages in the same order.
        int[] buttons = {R.id.iv_goto_status, R.id.iv_goto_jog, R.id.iv_goto_temperature, R.id.iv_goto_files,
                R.id.iv_goto_commands, R.id.iv_goto_streaming};
        List<Class<?>> opened = new ArrayList<>();
        for (int button : buttons) {
            watch.click(menu, button);
            opened.add(watch.current().getClass());
        }
        assertEquals(Arrays.asList(FragmentPrintInfos.class, FragmentJog.class, FragmentTemperatures.class,
                FragmentFiles.class, FragmentCommands.class, FragmentStreaming.class), opened);

        // The two remaining flag pairs raise error screens: (false, true) shows the disconnection
        // error title and (true, false) shows the connection error message.
        MobileMessageSender.sendPrinterConnectedMessage(watch.phone.messenger(), false, true);
        Peer.idle();
        assertEquals(watch.activity.getString(R.string.printer_disconnection_error_title),
                ((TextView) watch.activity.findViewById(R.id.tv_error_title)).getText().toString());
        MobileMessageSender.sendPrinterConnectedMessage(watch.phone.messenger(), true, false);
        Peer.idle();
        assertEquals(watch.activity.getString(R.string.printer_connection_error_msg),
                ((TextView) watch.activity.findViewById(R.id.tv_error_message)).getText().toString());
    }

    @Test
    public void printInfosStartPauseAndStop() {
        watch = Watch.connected(1, 0, 0);
        // the progress ring draws before any window insets reach it
        new CircularProgress(watch.activity).draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        Fragment page = watch.page(FragmentPrintInfos.class);
        // The printer is operational but has no print file yet, so play stays disabled until a
        // print_file arrives.
        watch.state("Operational");
        assertFalse(enabled(page, R.id.iv_play));

        DataMap file = new DataMap();
        file.putString("print_file", "cube.gcode");
        watch.info(file);
        // With a file loaded and the printer idle, only play is enabled, and tapping it sends
        // print_action "start".
        assertTrue(enabled(page, R.id.iv_play));
        assertFalse(enabled(page, R.id.iv_pause));
        assertFalse(enabled(page, R.id.iv_stop));
        watch.click(page, R.id.iv_play);
        assertEquals("start", watch.phone.last("/printoid/wear_print").getString("print_action"));

        // While printing, play is disabled and pause and stop each send their own action.
        watch.state("Printing");
        assertFalse(enabled(page, R.id.iv_play));
        watch.click(page, R.id.iv_pause);
        assertEquals("pause", watch.phone.last("/printoid/wear_print").getString("print_action"));
        watch.click(page, R.id.iv_stop);
        assertEquals("stop", watch.phone.last("/printoid/wear_print").getString("print_action"));

        // Once the printer is closed, none of the three buttons can be used.
        watch.state("Closed");
        assertFalse(enabled(page, R.id.iv_play) || enabled(page, R.id.iv_pause) || enabled(page, R.id.iv_stop));
    }

    /**
     * Taps the ten jog buttons in a fixed order and records the jog value of the latest
     * wear_command message after each tap. The result therefore lines up index by index with the
     * expected lists.
     */
    private List<String> jogAll(Fragment page) {
        int[] buttons = {R.id.iv_control_x_left, R.id.iv_control_x_right, R.id.iv_control_y_up, R.id.iv_control_y_down,
                R.id.iv_control_z_up, R.id.iv_control_z_down, R.id.iv_control_home_xy, R.id.iv_control_home_z,
                R.id.iv_extrude, R.id.iv_retract};
        List<String> sent = new ArrayList<>();
        for (int button : buttons) {
            watch.click(page, button);
            sent.add(watch.phone.last("/printoid/wear_command").getString("jog"));
        }
        return sent;
    }

    @Test
    public void jogSendsEachCommandAndFollowsTheInversions() {
        watch = Watch.connected(1, 0, 0);
        Fragment page = watch.page(FragmentJog.class);
        watch.state("Operational");
        assertEquals(Arrays.asList("left", "right", "up", "down", "top", "bottom", "home_xy", "home_z", "extrude", "retract"),
                jogAll(page));

        // This message sets the three booleans near its end, and the next expected list shows each
        // axis pair swapped (left/right, up/down, top/bottom). Homing, extrude and retract are
        // unchanged.
        MobileMessageSender.sendConnectedMessage(watch.phone.messenger(), true, 0, 1, true, 255,
                280, 280, 0, 0, 0, 0, 0, 0, 0, 0, 110, 0, true, true, true, 0);
        Peer.idle();
        // The page is looked up again after the message so the taps reach the fragment the watch
        // holds now.
        page = watch.page(FragmentJog.class);
        assertEquals(Arrays.asList("right", "left", "down", "up", "bottom", "top", "home_xy", "home_z", "extrude", "retract"),
                jogAll(page));

        // Printing locks the jog controls, shown here on a move button and on extrude.
        watch.state("Printing");
        assertFalse(enabled(page, R.id.iv_control_x_left) || enabled(page, R.id.iv_extrude));
    }

    @Test
    public void temperatureSlidersUnlockConfirmAndSend() {
        watch = Watch.connected(2, 0, 0);
        watch.state("Operational");
        watch.goTo(FragmentTemperatures.class);
        Fragment page = watch.current();
        // The sliders warning is visible on first entry and hidden once 3 seconds have passed.
        assertEquals(View.VISIBLE, watch.view(page, R.id.tv_warning_sliders).getVisibility());
        idleFor(3);
        assertEquals(View.GONE, watch.view(page, R.id.tv_warning_sliders).getVisibility());

        // Each row pairs the icon that unlocks a slider with the slider itself; keys gives, index
        // by index, the DataMap key each value is sent under.
        int[][] controls = {{R.id.iv_picto_printer_head0, R.id.sb_temperature_printer_head_0},
                {R.id.iv_picto_printer_head1, R.id.sb_temperature_printer_head_1},
                {R.id.iv_picto_hot_bed, R.id.sb_hot_bed}, {R.id.iv_picto_fan, R.id.sb_fan}};
        String[] keys = {"ext0", "ext1", "bed", "fan"};
        for (int i = 0; i < controls.length; i++) {
            SeekBar slider = watch.view(page, controls[i][1]);
            // A slider is locked until its icon is tapped.
            assertFalse(slider.isEnabled());
            watch.click(page, controls[i][0]);
            assertTrue(slider.isEnabled());
            // Dragging from 0.9 to 0.25 is expected to leave about three quarters of the maximum,
            // within 2. For a maximum of 255 that is 255 * 3 / 4 = 191.
            watch.drag(slider, 0.9f, 0.25f);
            int value = slider.getProgress();
            assertEquals(slider.getMax() * 3 / 4, value, 2);
            // Releasing starts the delayed confirmation: its container shows and the slider locks
            // again. After 2 seconds the value is sent and the container is hidden.
            assertEquals(View.VISIBLE, watch.view(page, R.id.ll_delay_confirm_container).getVisibility());
            assertFalse(slider.isEnabled());
            idleFor(2);
            assertEquals(value, watch.phone.last("/printoid/wear_temperature").getInt(keys[i]));
            assertEquals(View.GONE, watch.view(page, R.id.ll_delay_confirm_container).getVisibility());
        }
        // The confirm text gives the fan as a percentage of 255 using integer division, so a fan
        // value of 191 reads "Fan to 74%".
        int fan = ((SeekBar) watch.view(page, R.id.sb_fan)).getProgress();
        assertEquals("Fan to " + fan * 100 / 255 + "%", text(page, R.id.tv_delay_confirm));

        // a tap during the countdown cancels and puts the slider back
        int sent = watch.phone.received.size();
        SeekBar head0 = watch.view(page, R.id.sb_temperature_printer_head_0);
        int before = head0.getProgress();
        watch.click(page, R.id.iv_picto_printer_head0);
        watch.drag(head0, 0.5f, 0.9f);
        watch.click(page, R.id.dcv_delayed_confirm);
        idleFor(2);
        assertEquals(before, head0.getProgress());
        // Comparing message counts, rather than the last ext0 value, shows that nothing at all was
        // sent.
        assertEquals(sent, watch.phone.received.size());

        // the warning shows only the first time
        watch.goTo(FragmentMenu.class);
        watch.goTo(FragmentTemperatures.class);
        assertEquals(View.GONE, watch.view(page, R.id.tv_warning_sliders).getVisibility());

        // a lower maximum clamps the slider, and the clamped value is sent after the countdown
        MobileMessageSender.sendConnectedMessage(watch.phone.messenger(), true, 0, 2, true, 255,
                200, 280, 0, 0, 0, 0, 0, 0, 0, 0, 110, 0, false, false, false, 0);
        Peer.idle();
        // This message differs from the jog test's only in its third argument (2), 200 in place of
        // the first 280, and three false flags. The assertions tie the 200 to head 0's maximum;
        // the slider is held at that maximum and sent as 200 once the 2-second countdown runs.
        page = watch.page(FragmentTemperatures.class);
        head0 = watch.view(page, R.id.sb_temperature_printer_head_0);
        assertEquals(200, head0.getMax());
        assertEquals(200, head0.getProgress());
        idleFor(2);
        assertEquals(200, watch.phone.last("/printoid/wear_temperature").getInt("ext0"));
    }

    @Test
    public void extendedTemperaturesForHeadsTwoToNine() {
        watch = Watch.connected(8, 0, 0);
        watch.state("Operational");
        Fragment extended1 = watch.page(FragmentTemperaturesExtended1.class);
        Fragment extended2 = watch.page(FragmentTemperaturesExtended2.class);
        // With 8 extruders, heads 0 to 7 exist. Head 5 sits on the first extended page and head 7
        // on the second, while head 8's row and head 9's icon are hidden.
        assertEquals(View.VISIBLE, watch.view(extended1, R.id.ll_printer_head5_container).getVisibility());
        assertEquals(View.VISIBLE, watch.view(extended2, R.id.ll_printer_head7_container).getVisibility());
        assertEquals(View.GONE, watch.view(extended2, R.id.ll_printer_head8_container).getVisibility());
        assertEquals(View.GONE, watch.view(extended2, R.id.iv_picto_printer_head9).getVisibility());

        int[][] heads = {{4, R.id.iv_picto_printer_head4, R.id.sb_temperature_printer_head_4},
                {7, R.id.iv_picto_printer_head7, R.id.sb_temperature_printer_head_7}};
        for (int[] head : heads) {
            // Heads below 6 live on the first extended page and the rest on the second. The
            // confirm text names the head and its target in degrees before the value is sent as
            // ext4 or ext7.
            watch.goTo(head[0] < 6 ? FragmentTemperaturesExtended1.class : FragmentTemperaturesExtended2.class);
            Fragment page = watch.current();
            SeekBar slider = watch.view(page, head[2]);
            watch.click(page, head[1]);
            watch.drag(slider, 0.9f, 0.5f);
            assertEquals("Head " + head[0] + " to " + slider.getProgress() + "°", text(page, R.id.tv_delay_confirm));
            idleFor(2);
            assertEquals(slider.getProgress(), watch.phone.last("/printoid/wear_temperature").getInt("ext" + head[0]));
        }

        int sent = watch.phone.received.size();
        SeekBar head2 = watch.view(extended1, R.id.sb_temperature_printer_head_2);
        watch.goTo(FragmentTemperaturesExtended1.class);
        // Head 2 is unlocked through its current-temperature text rather than its icon, and the
        // countdown is then cancelled. The slider ends at 0 and the message count is unchanged.
        watch.click(extended1, R.id.tv_current_printer_head2);
        watch.drag(head2, 0.9f, 0.1f);
        watch.click(extended1, R.id.dcv_delayed_confirm);
        idleFor(2);
        assertEquals(0, head2.getProgress());
        assertEquals(sent, watch.phone.received.size());
    }

    @Test
    public void filesOpenTheDetailsAndSendTheChosenAction() {
        watch = Watch.connected(1, 0, 0);
        watch.state("Operational");
        Fragment page = watch.page(FragmentFiles.class);
        // Three entries arrive, but the model file cube.stl is left out of the rows, so only the
        // two machinecode files are listed, with bolt.gcode first.
        MobileMessageSender.sendFilesMessage(watch.phone.messenger(), "[" + file("cube.gcode", "machinecode", 1, 5400, 1, 0)
                + "," + file("cube.stl", "model", 1, 0, 0, 0) + "," + file("bolt.gcode", "machinecode", 2, 60, 0, 0) + "]");
        Peer.idle();
        assertEquals(Arrays.asList("bolt.gcode", "cube.gcode"), rows(watch, page));

        ViewGroup list = (ViewGroup) ((ViewGroup) watch.view(page, R.id.wearable_list)).getChildAt(0);
        // Row 1 is cube.gcode, and tapping it starts FileDetailsActivity for a result.
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(watch.activity).getNextStartedActivityForResult();
        assertEquals(FileDetailsActivity.class.getName(), started.intent.getComponent().getClassName());

        // The details screen is built from the intent the list started. The 5400 s estimate reads
        // 01:30:00, and the length from file() reads as 1520.5 mm of filament.
        Activity details = Robolectric.buildActivity(FileDetailsActivity.class, started.intent).setup().get();
        assertEquals("Time: 01:30:00", ((TextView) details.findViewById(R.id.tv_estimated_time)).getText().toString());
        assertEquals("Filament: 1520.5 mm", ((TextView) details.findViewById(R.id.tv_filament_length)).getText().toString());
        assertTrue(details.findViewById(R.id.iv_print_file).isEnabled());
        details.findViewById(R.id.iv_print_file).performClick();
        assertTrue(details.isFinishing());

        // The details result is handed back to the watch activity by hand. The watch turns it into
        // a print request on wear_files carrying the file's name, origin and path, then switches
        // to the print infos page.
        shadowOf(watch.activity).receiveResult(started.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        Peer.idle();
        DataMap action = watch.phone.last("/printoid/wear_files");
        assertEquals("print", action.getString("action"));
        assertEquals("cube.gcode", action.getString("file"));
        assertEquals("local", action.getString("origin"));
        assertEquals("parts/cube.gcode", action.getString("path"));
        assertEquals(FragmentPrintInfos.class, watch.current().getClass());

        // A list with no machinecode file shows the empty text and hides the list.
        MobileMessageSender.sendFilesMessage(watch.phone.messenger(), "[" + file("cube.stl", "model", 1, 0, 0, 0) + "]");
        Peer.idle();
        assertEquals(View.VISIBLE, watch.view(page, R.id.tv_no_file).getVisibility());
        assertEquals(View.GONE, watch.view(page, R.id.wearable_list).getVisibility());
    }

    @Test
    public void customCommandsAreSentAndConfirmed() throws Exception {
        watch = Watch.connected(1, 0, 0);
        Fragment page = watch.page(FragmentCommands.class);
        // Two commands of type 1 and 2 are sent, and the second row shows type 2 as "Type:
        // SYSTEM".
        MobileMessageSender.sendCommandsMessage(watch.phone.messenger(),
                "[{\"name\":\"Home\",\"command\":\"G28\",\"type\":1},{\"name\":\"Reboot\",\"command\":\"reboot\",\"type\":2}]");
        Peer.idle();
        assertEquals(Arrays.asList("Home", "Reboot"), rows(watch, page));
        ViewGroup list = (ViewGroup) ((ViewGroup) watch.view(page, R.id.wearable_list)).getChildAt(0);
        assertEquals("Type: SYSTEM", ((TextView) list.getChildAt(1).findViewById(R.id.type)).getText().toString());

        list.getChildAt(1).performClick();
        // The tap's message is polled for with waitFor. It carries the command text and type 2,
        // and the watch then starts ConfirmationActivity with "SYSTEM command sent".
        Watch.waitFor(() -> watch.phone.last("/printoid/wear_custom_command") != null);
        DataMap command = watch.phone.last("/printoid/wear_custom_command");
        assertEquals("reboot", command.getString("command_command"));
        assertEquals(2, command.getInt("command_type"));
        Intent confirmation = shadowOf(watch.activity).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals("SYSTEM command sent", confirmation.getStringExtra(ConfirmationActivity.EXTRA_MESSAGE));

        // An empty JSON array replaces the list with the no-commands text.
        MobileMessageSender.sendCommandsMessage(watch.phone.messenger(), "[]");
        Peer.idle();
        assertEquals(View.VISIBLE, watch.view(page, R.id.tv_no_commands).getVisibility());
    }

    /**
     * Counts every wear_streaming_command message received since the watch started, not only new
     * ones, so the tests compare against running totals.
     */
    private int frameRequests() {
        int count = 0;
        for (int i = 0; i < watch.phone.received.size(); i++) {
            if (watch.phone.received.get(i).getPath().equals("/printoid/wear_streaming_command")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Plays the phone sending a streaming frame: an 8x8 bitmap of one colour is PNG-encoded and
     * put, through the phone's client, as the "image" asset of a data item at /printoid/image.
     */
    private void sendFrame(int color) {
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        frame.compress(Bitmap.CompressFormat.PNG, 100, png);
        PutDataMapRequest request = PutDataMapRequest.create("/printoid/image");
        request.getDataMap().putAsset("image", Asset.createFromBytes(png.toByteArray()));
        Wearable.DataApi.putDataItem(watch.phone.client, request.asPutDataRequest());
        Peer.idle();
    }

    @Test
    public void streamingAsksForFramesWhileSelected() throws Exception {
        watch = Watch.connected(1, 0, 0);
        // No frame is requested before the streaming page is selected, and selecting it asks for
        // the first one.
        assertEquals(0, frameRequests());
        watch.goTo(FragmentStreaming.class);
        assertEquals(1, frameRequests());

        ImageView image = watch.view(watch.current(), R.id.iv_streaming);
        sendFrame(0xFF00FF00);
        // The green frame, received while the page is selected, brings the request count to 2 and
        // is drawn as a bitmap.
        Watch.waitFor(() -> frameRequests() == 2);
        assertEquals(2, frameRequests());
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        watch.goTo(FragmentMenu.class);
        // The image is cleared after leaving the page, so a non-null drawable proves the red frame
        // was still drawn. The count staying at 2 shows that no further frame was asked for.
        image.setImageDrawable(null);
        sendFrame(0xFFFF0000);
        Watch.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertEquals(2, frameRequests());
    }

    @Test
    public void leavingTellsThePhone() {
        watch = Watch.connected(1, 0, 0);
        // Taking the activity through pause, stop and destroy must send wear_connect with connect
        // false.
        watch.controller.pause().stop().destroy();
        Peer.idle();
        assertFalse(watch.phone.last("/printoid/wear_connect").getBoolean("connect"));
        // DataMap.getBoolean also returns false for a missing key, so the key's presence is
        // checked separately.
        assertTrue(watch.phone.last("/printoid/wear_connect").containsKey("connect"));
        watch.phone.disconnect();
        // The activity is already destroyed, so the field is cleared to keep @After from closing
        // it again.
        watch = null;
    }
}
