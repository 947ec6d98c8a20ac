/*
 * Builds and sends the watch-to-phone messages, mirroring MobileMessageSender: each static method
 * fills a fresh DataMap with keys from WearMessagePath and hands it with one path to
 * Messenger.sendMessage. Several methods take a String chosen by the caller that is meant to be
 * one of the WearMessagePath values; none checks it, so an unknown value is sent as it is. Sending
 * is fire-and-forget, and a Messenger without stored nodes or a connected client sends nothing.
 */
package fr.braratec.printoid.wearlibrary.specific;

import android.support.annotation.NonNull;

import com.google.android.gms.wearable.DataMap;

import fr.braratec.printoid.wearlibrary.api.Messenger;

public final class WearMessageSender implements WearMessagePath {

    private WearMessageSender() {
    }

    public static void sendConnectMessage(@NonNull final Messenger messenger,
                                          final boolean connect) {

        final DataMap dataMap = new DataMap();

        dataMap.putBoolean(WEAR_CONNECT_MSG, connect);

        messenger.sendMessage(WEAR_CONNECT_PATH, dataMap);
    }

    /**
     * Uses the same path as sendConnectMessage; the two messages differ only in which key is
     * present, WEAR_CONNECT_MSG or WEAR_CONNECT_PRINTER_MSG.
     */
    public static void sendConnectPrinterMessage(@NonNull final Messenger messenger,
                                                 final boolean connectPrinter) {

        final DataMap dataMap = new DataMap();

        dataMap.putBoolean(WEAR_CONNECT_PRINTER_MSG, connectPrinter);

        messenger.sendMessage(WEAR_CONNECT_PATH, dataMap);
    }

    public static void sendJogCommandMessage(@NonNull final Messenger messenger,
                                             @NonNull final String jogCommand) {

        final DataMap dataMap = new DataMap();

        // jogCommand is meant to be one of the WEAR_COMMAND_JOG_* values, for example "left"
        // stored under the key "jog".
        dataMap.putString(WEAR_COMMAND_JOG, jogCommand);

        messenger.sendMessage(WEAR_COMMAND_PATH, dataMap);
    }

    public static void sendPrintMessage(@NonNull final Messenger messenger,
                                        @NonNull final String printAction) {

        final DataMap dataMap = new DataMap();

        // printAction is meant to be WEAR_PRINT_STOP, WEAR_PRINT_PAUSE or WEAR_PRINT_START.
        dataMap.putString(WEAR_PRINT_ACTION, printAction);

        messenger.sendMessage(WEAR_PRINT_PATH, dataMap);
    }

    public static void sendTemperatureMessage(@NonNull final Messenger messenger,
                                              @NonNull final String temperatureType,
                                              final int temperature) {

        final DataMap dataMap = new DataMap();

        // temperatureType itself becomes the key, so WEAR_TEMPERATURE_EXT0 with 210 gives {"ext0":
        // 210}; each message carries exactly one temperature.
        dataMap.putInt(temperatureType, temperature);

        messenger.sendMessage(WEAR_TEMPERATURE_PATH, dataMap);
    }

    public static void sendFileMessage(@NonNull final Messenger messenger,
                                       @NonNull final String fileAction,
                                       @NonNull final String fileName,
                                       @NonNull final String fileOrigin,
                                       @NonNull final String filePath) {

        final DataMap dataMap = new DataMap();

        // fileAction is meant to be one of the WEAR_FILES_ACTION_* values; the four strings go
        // under separate keys, so their put order does not matter.
        dataMap.putString(WEAR_FILES_ACTION, fileAction);
        dataMap.putString(WEAR_FILES_FILE, fileName);
        dataMap.putString(WEAR_FILES_FILE_PATH, filePath);
        dataMap.putString(WEAR_FILES_ORIGIN, fileOrigin);

        messenger.sendMessage(WEAR_FILES_PATH, dataMap);
    }

    public static void sendCustomCommandMessage(@NonNull final Messenger messenger,
                                                @NonNull final String command,
                                                final int commandId) {

        final DataMap dataMap = new DataMap();

        dataMap.putString(WEAR_CUSTOM_COMMAND_COMMAND, command);
        // commandId goes under the type key while the command text goes under the command key.
        dataMap.putInt(WEAR_CUSTOM_COMMAND_TYPE, commandId);

        messenger.sendMessage(WEAR_CUSTOM_COMMAND_PATH, dataMap);
    }

    public static void sendRequestStreamingFrameCommand(@NonNull final Messenger messenger) {

        final DataMap dataMap = new DataMap();

        // The DataMap stays empty: the streaming path alone asks for a frame, and an empty map
        // still goes out as a message.
        messenger.sendMessage(WEAR_STREAMING_PATH, dataMap);
    }
}
