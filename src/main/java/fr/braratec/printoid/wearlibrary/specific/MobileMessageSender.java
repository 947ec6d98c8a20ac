/*
 * Builds and sends the phone-to-watch messages: each static method packs its arguments into a
 * fresh DataMap under keys from MobileMessagePath and passes it, with the matching path, to
 * Messenger.sendMessage. Nothing is returned and no delivery result reaches the caller. If the
 * Messenger has not yet stored its connected nodes, or its client is not connected, the message is
 * dropped without error. The class holds no state and cannot be instantiated, so the Messenger
 * argument carries everything needed to send.
 */
package fr.braratec.printoid.wearlibrary.specific;

import android.support.annotation.NonNull;

import com.google.android.gms.wearable.DataMap;

import fr.braratec.printoid.wearlibrary.api.Messenger;

public final class MobileMessageSender implements MobileMessagePath {

    /**
     * Private constructor keeps the class a holder of static helpers only.
     */
    private MobileMessageSender() {
    }

    /**
     * Sends the watch the phone's connection state and every display setting in one message, so
     * each call gives the watch a full configuration rather than a partial update.
     */
    public static void sendConnectedMessage(@NonNull final Messenger messenger,
                                            final boolean connected,
                                            final int language,
                                            final int extCount,
                                            final boolean hasHotBed,
                                            final int maxFan,
                                            final int maxExt0,
                                            final int maxExt1,
                                            final int maxExt2,
                                            final int maxExt3,
                                            final int maxExt4,
                                            final int maxExt5,
                                            final int maxExt6,
                                            final int maxExt7,
                                            final int maxExt8,
                                            final int maxExt9,
                                            final int maxBed,
                                            final int sortMethod,
                                            final boolean invertX,
                                            final boolean invertY,
                                            final boolean invertZ,
                                            final int themeOrdinal) {

        // A new DataMap per call keeps messages independent; since each key appears once, the
        // order of the puts below does not change what the receiver reads.
        final DataMap dataMap = new DataMap();

        // The map ends up with 21 entries: this connection flag plus twenty settings.
        dataMap.putBoolean(MOBILE_CONNECT_MSG, connected);
        
        // Send also the settings
        dataMap.putInt(MOBILE_CONFIG_LANGUAGE, language);
        dataMap.putInt(MOBILE_CONFIG_EXT_COUNT, extCount);
        dataMap.putBoolean(MOBILE_CONFIG_ENABLE_HOT_BED, hasHotBed);
        dataMap.putInt(MOBILE_CONFIG_MAX_FAN, maxFan);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT0, maxExt0);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT1, maxExt1);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT2, maxExt2);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT3, maxExt3);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT4, maxExt4);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT5, maxExt5);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT6, maxExt6);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT7, maxExt7);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT8, maxExt8);
        dataMap.putInt(MOBILE_CONFIG_MAX_EXT9, maxExt9);
        dataMap.putInt(MOBILE_CONFIG_MAX_BED, maxBed);
        dataMap.putInt(MOBILE_CONFIG_SORT_METHOD, sortMethod);
        dataMap.putBoolean(MOBILE_CONFIG_INVERT_X, invertX);
        dataMap.putBoolean(MOBILE_CONFIG_INVERT_Y, invertY);
        dataMap.putBoolean(MOBILE_CONFIG_INVERT_Z, invertZ);
        dataMap.putInt(MOBILE_CONFIG_THEME_ORDINAL, themeOrdinal);

        messenger.sendMessage(MOBILE_CONNECT_PATH, dataMap);
    }

    /**
     * The request flag comes first in the arguments but is put second in the DataMap; the keys,
     * not the order, identify each value.
     */
    public static void sendPrinterConnectedMessage(@NonNull final Messenger messenger,
                                                   final boolean requestPrinterConnect,
                                                   final boolean printerConnected) {

        final DataMap dataMap = new DataMap();

        // Goes out on the same MOBILE_CONNECT_PATH as sendConnectedMessage, but this DataMap holds
        // only the two printer keys and no MOBILE_CONNECT_MSG.
        dataMap.putBoolean(MOBILE_CONNECT_PRINTER_MSG, printerConnected);
        dataMap.putBoolean(MOBILE_CONNECT_PRINTER_RQST_MSG, requestPrinterConnect);

        messenger.sendMessage(MOBILE_CONNECT_PATH, dataMap);
    }

    public static void sendInformationMessage(@NonNull final Messenger messenger,
                                              @NonNull final DataMap dataMap) {
        // Sends the caller's DataMap as it is, so the caller chooses which MOBILE_INFO keys to
        // include; an empty map still produces a message on the info path.
        messenger.sendMessage(MOBILE_INFO_PATH, dataMap);
    }

    public static void sendPrintEndedEventMessage(@NonNull final Messenger messenger) {

        final DataMap dataMap = new DataMap();

        // The value is fixed at true; this event has no "not ended" form.
        dataMap.putBoolean(MOBILE_EVENT_PRINT_ENDED, true);

        messenger.sendMessage(MOBILE_EVENT_PATH, dataMap);
    }

    public static void sendFilesMessage(@NonNull final Messenger messenger,
                                        @NonNull final String files) {
        final DataMap dataMap = new DataMap();

        // files is sent as a single String value; this method neither checks nor parses its
        // content.
        dataMap.putString(MOBILE_FILES_ARRAY, files);

        messenger.sendMessage(MOBILE_FILES_PATH, dataMap);
    }

    public static void sendCommandsMessage(@NonNull final Messenger messenger,
                                           @NonNull final String commands) {
        final DataMap dataMap = new DataMap();

        // Same shape as sendFilesMessage, with its own path and key.
        dataMap.putString(MOBILE_COMMANDS_ARRAY, commands);

        messenger.sendMessage(MOBILE_COMMANDS_PATH, dataMap);
    }
}
