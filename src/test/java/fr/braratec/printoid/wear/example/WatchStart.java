/*
 * Runs the watch app once from start to finish. It prints the loading screen before the phone's
 * reply, then feeds a printing status, two files and two custom commands. It then selects every
 * page by column index with goToPage and runs Peer.idle() before printing that page's contents and
 * saving a picture of the whole window.
 */
package fr.braratec.printoid.wear.example;

import android.app.Fragment;
import android.view.View;

import com.google.android.gms.wearable.DataMap;

import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.Watch;
import fr.braratec.printoid.wearlibrary.Peer;
import fr.braratec.printoid.wearlibrary.specific.MobileMessageSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The README's start: runs the watch app, plays the phone's part over the stand-in data layer,
 * then prints each page and writes it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-xhdpi")
public class WatchStart {

    /**
     * The class runs in native graphics mode on a 227dp round xhdpi screen, so the saved pictures
     * hold real pixels at a watch size.
     */
    @Test
    public void start() throws Exception {
        Watch watch = new Watch();
        // Printed before any reply, so it shows the loading state and the connect request the
        // watch sent at start.
        Screens.print("loading, before the phone answers", watch.activity.findViewById(R.id.container));
        System.out.println("   the watch sent: " + watch.phone.last("/printoid/wear_connect"));

        // the phone answers: connected, English, 4 extruders, alphabetical sort, theme DARK_BLUE
        watch.reply(true, 0, 4, 0, 5);

        DataMap info = new DataMap();
        info.putString("server_status", "Printing");
        info.putFloat("ext0_current_temp", 209.6f);
        info.putFloat("ext0_target_temp", 210f);
        info.putFloat("ext1_current_temp", 24.1f);
        info.putFloat("ext2_current_temp", 180.2f);
        info.putFloat("ext2_target_temp", 185f);
        info.putFloat("bed_current_temp", 59.8f);
        info.putFloat("bed_target_temp", 60f);
        info.putDouble("print_time_progress", 423);
        info.putDouble("print_gcode_progress", 398);
        info.putInt("print_remaining_time", 3725);
        info.putString("print_file", "benchy.gcode");
        watch.info(info);

        // The files use this class's own file(), which takes the size as a double, uses the name
        // as the path, and fixes the dates and counts.
        MobileMessageSender.sendFilesMessage(watch.phone.messenger(), "["
                + file("benchy.gcode", 1.9e6, 5400, 1520.5) + ","
                + file("bracket.gcode", 420e3, 1800, 640) + "]");
        MobileMessageSender.sendCommandsMessage(watch.phone.messenger(),
                "[{\"name\":\"Home all\",\"command\":\"G28\",\"type\":1},"
                        + "{\"name\":\"Reboot\",\"command\":\"sudo reboot\",\"type\":2}]");
        Peer.idle();

        List<Fragment> pages = watch.pages();
        for (int column = 0; column < pages.size(); column++) {
            watch.activity.goToPage(column);
            Peer.idle();
            String name = pages.get(column).getClass().getSimpleName();
            // The picture is taken of the window's decor view and so covers the whole screen,
            // while the text listing covers only the page's own view.
            View root = watch.activity.getWindow().getDecorView();
            Screens.print("page " + column + ": " + name, pages.get(column).getView());
            Screens.write(root, "watch-" + column + "-" + name);
        }
        // The received list must not be empty here, or get(size - 1) throws.
        System.out.println("   the watch sent: " + watch.phone.received.size() + " messages, the last on "
                + watch.phone.received.get(watch.phone.received.size() - 1).getPath());
        watch.close();
    }

    private static String file(String name, double size, int time, double length) {
        // Doubles are written with Java's default formatting, so a size of 1.9e6 appears as
        // 1900000.0 in the JSON.
        return "{\"name\":\"" + name + "\",\"type\":\"machinecode\",\"path\":\"" + name + "\",\"origin\":\"local\","
                + "\"size\":" + size + ",\"date\":1700000000,\"length\":" + length + ",\"volume\":12.5,"
                + "\"estimatedPrintTime\":" + time + ",\"numberFailure\":1,\"numberSuccess\":3,"
                + "\"lastPrintDate\":1700000000,\"lastPrintSucceed\":true}";
    }
}
