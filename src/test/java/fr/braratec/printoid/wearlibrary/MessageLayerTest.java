/*
 * Tests the message paths in both directions through the in-process data layer. Two Peer nodes are
 * built on one Robolectric application. One side sends through the sender helpers on its
 * Messenger, and the other side's recorded MessageEvents are decoded back into DataMaps and
 * checked by path and key. The data layer posts deliveries to the main looper, so each test calls
 * Peer.idle() before reading received; otherwise the lists would still be empty. The last test
 * checks that sends made before the Messenger is ready, or after its client disconnects, never
 * arrive.
 */
package fr.braratec.printoid.wearlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;

import fr.braratec.printoid.wearlibrary.api.Messenger;
import fr.braratec.printoid.wearlibrary.specific.MobileMessageSender;
import fr.braratec.printoid.wearlibrary.specific.WearMessageSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageLayerTest {

    /**
     * Rebuilt before every test, so each test starts with empty received lists and fresh clients,
     * which are new nodes in the shared data layer.
     */
    private Peer phone;
    private Peer watch;

    @Before
    public void connect() {
        // Both peers share one application context; the data layer tells nodes apart by their
        // client, not by context.
        Context context = RuntimeEnvironment.getApplication();
        phone = new Peer(context);
        // Each Peer constructor idles the main looper, so the phone's client is already connected
        // when the watch joins, and both are connected before either messenger is made.
        watch = new Peer(context);
    }

    @After
    public void disconnect() {
        // The data layer is one static instance for all tests, and it counts any still-connected
        // client as another node, so a client left connected would leak into later tests.
        phone.disconnect();
        watch.disconnect();
    }

    @Test
    public void phoneReachesTheWatchWithEachMessageKind() {
        Messenger messenger = phone.messenger();
        // messenger() idles the looper after creating the Messenger; this assert shows
        // onWearMessageReady has fired by then.
        assertTrue(phone.ready);

        // Argument order, as the asserts below read it: connected true, language 1, ext_count 4,
        // hot_bed true, max_fan 100, then ten values 250 to 259 (max_ext_0 and max_ext_9 are
        // checked as first and last), max_bed 120, sort_method 5, invert_x/y/z true/false/true,
        // theme_ordinal 3.
        MobileMessageSender.sendConnectedMessage(messenger, true, 1, 4, true, 100,
                250, 251, 252, 253, 254, 255, 256, 257, 258, 259, 120, 5, true, false, true, 3);
        MobileMessageSender.sendPrinterConnectedMessage(messenger, true, false);
        DataMap info = new DataMap();
        info.putString("server_status", "Printing");
        info.putFloat("bed_current_temp", 59.5f);
        MobileMessageSender.sendInformationMessage(messenger, info);
        MobileMessageSender.sendPrintEndedEventMessage(messenger);
        MobileMessageSender.sendFilesMessage(messenger, "[{\"name\":\"a\"}]");
        MobileMessageSender.sendCommandsMessage(messenger, "[]");
        // The checks by index at 0 and 1 rely on received keeping the order in which events
        // arrived.
        Peer.idle();

        assertEquals(6, watch.received.size());
        DataMap connect = DataMap.fromByteArray(watch.received.get(0).getData());
        assertEquals("/printoid/mobile_connect", watch.received.get(0).getPath());
        assertTrue(connect.getBoolean("connected"));
        assertEquals(1, connect.getInt("language"));
        assertEquals(4, connect.getInt("ext_count"));
        assertTrue(connect.getBoolean("hot_bed"));
        assertEquals(100, connect.getInt("max_fan"));
        assertEquals(250, connect.getInt("max_ext_0"));
        assertEquals(259, connect.getInt("max_ext_9"));
        assertEquals(120, connect.getInt("max_bed"));
        assertEquals(5, connect.getInt("sort_method", 0));
        assertTrue(connect.getBoolean("invert_x"));
        assertFalse(connect.getBoolean("invert_y"));
        assertTrue(connect.getBoolean("invert_z"));
        assertEquals(3, connect.getInt("theme_ordinal", 0));

        DataMap printer = DataMap.fromByteArray(watch.received.get(1).getData());
        assertEquals("/printoid/mobile_connect", watch.received.get(1).getPath());
        // The printer message uses the same path as the connect message, so its keys are what tell
        // the two apart; it must not carry connected.
        assertFalse(printer.containsKey("connected"));
        assertTrue(printer.getBoolean("request_printer_connect"));
        assertFalse(printer.getBoolean("printer_connected"));

        // last() scans from the end and returns the newest message on a path; here each path has
        // one message.
        assertEquals("Printing", watch.last("/printoid/mobile_info").getString("server_status"));
        // A delta of 0 demands an exact round trip, which holds because 59.5 is exactly
        // representable as a float.
        assertEquals(59.5f, watch.last("/printoid/mobile_info").getFloat("bed_current_temp"), 0f);
        assertTrue(watch.last("/printoid/mobile_event").getBoolean("print_ended"));
        assertEquals("[{\"name\":\"a\"}]", watch.last("/printoid/mobile_files").getString("files"));
        assertEquals("[]", watch.last("/printoid/mobile_commands").getString("commands"));
    }

    @Test
    public void watchReachesThePhoneWithEachMessageKind() {
        Messenger messenger = watch.messenger();

        WearMessageSender.sendConnectMessage(messenger, true);
        WearMessageSender.sendConnectPrinterMessage(messenger, false);
        WearMessageSender.sendJogCommandMessage(messenger, "home_xy");
        WearMessageSender.sendPrintMessage(messenger, "pause");
        WearMessageSender.sendTemperatureMessage(messenger, "bed", 60);
        WearMessageSender.sendFileMessage(messenger, "print", "cube.gcode", "local", "parts/cube.gcode");
        WearMessageSender.sendCustomCommandMessage(messenger, "G28", 1);
        WearMessageSender.sendRequestStreamingFrameCommand(messenger);
        Peer.idle();

        assertEquals(8, phone.received.size());
        assertTrue(DataMap.fromByteArray(phone.received.get(0).getData()).getBoolean("connect"));
        DataMap printer = DataMap.fromByteArray(phone.received.get(1).getData());
        assertEquals("/printoid/wear_connect", phone.received.get(1).getPath());
        // DataMap.getBoolean also gives false for a missing key, so containsKey is checked first;
        // otherwise assertFalse would pass even with the key absent.
        assertTrue(printer.containsKey("connect_printer"));
        assertFalse(printer.getBoolean("connect_printer"));
        assertEquals("home_xy", phone.last("/printoid/wear_command").getString("jog"));
        assertEquals("pause", phone.last("/printoid/wear_print").getString("print_action"));
        DataMap temperature = phone.last("/printoid/wear_temperature");
        assertEquals(60, temperature.getInt("bed"));
        DataMap file = phone.last("/printoid/wear_files");
        assertEquals("print", file.getString("action"));
        assertEquals("cube.gcode", file.getString("file"));
        assertEquals("local", file.getString("origin"));
        assertEquals("parts/cube.gcode", file.getString("path"));
        DataMap command = phone.last("/printoid/wear_custom_command");
        assertEquals("G28", command.getString("command_command"));
        assertEquals(1, command.getInt("command_type"));
        // The streaming request carries no checked payload, so only its path is tested, as the
        // eighth and last event.
        assertEquals("/printoid/wear_streaming_command", phone.received.get(7).getPath());
    }

    @Test
    public void messengerDropsMessagesBeforeItsNodesAreKnownAndAfterDisconnecting() {
        // Built directly rather than through watch.messenger(), so no idle runs between creation
        // and the first send.
        Messenger messenger = new Messenger(watch.client, watch);
        WearMessageSender.sendConnectMessage(messenger, true);
        Peer.idle();
        assertTrue(phone.received.isEmpty());
        // ready becomes true only after the idle, which shows the earlier send was made before the
        // Messenger was ready, and it was still dropped.
        assertTrue(watch.ready);

        // After this, the second send must not reach the phone either.
        watch.disconnect();
        WearMessageSender.sendConnectMessage(messenger, false);
        Peer.idle();
        assertTrue(phone.received.isEmpty());
        // last() returns null when no message was recorded on the path.
        assertNull(phone.last("/printoid/wear_connect"));
    }
}
