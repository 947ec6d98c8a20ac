/*
 * Defines the wire contract for messages the phone side sends to the watch: each *_PATH constant
 * is a message path given to Messenger.sendMessage, and the other constants are DataMap keys read
 * under those paths. MobileMessageSender implements this interface to use the constants
 * unqualified, builds one DataMap per message and hands it, with its path, to the Messenger, which
 * turns it into bytes for each connected node. Both ends must agree on these exact strings, so
 * changing any value breaks the pairing with a receiver that still expects the old one.
 */
package fr.braratec.printoid.wearlibrary.specific;

public interface MobileMessagePath {

    /* **********************************************************************
     * Mobile to wear messages
     ********************************************************************** */

    /** Mobile connect */
    String MOBILE_CONNECT_PATH              = "/printoid/mobile_connect";
    /**
     * Under the connect path this key holds a boolean, sent in one DataMap together with all
     * MOBILE_CONFIG keys by sendConnectedMessage.
     */
    String MOBILE_CONNECT_MSG               = "connected";
    /**
     * The printer-connect keys share the connect path with MOBILE_CONNECT_MSG but travel in a
     * separate DataMap, so a receiver has to tell the two messages apart by which keys are
     * present, not by path.
     */
    String MOBILE_CONNECT_PRINTER_MSG       = "printer_connected";
    String MOBILE_CONNECT_PRINTER_RQST_MSG  = "request_printer_connect";

    /** Mobile event */
    String MOBILE_EVENT_PATH        = "/printoid/mobile_event";
    /**
     * MobileMessageSender always stores true under this key; the path and the key's presence carry
     * the event.
     */
    String MOBILE_EVENT_PRINT_ENDED = "print_ended";

    /** Mobile information */
    String MOBILE_INFO_PATH                       = "/printoid/mobile_info";
    /**
     * MobileMessageSender does not fill the info keys itself; sendInformationMessage forwards a
     * DataMap built by its caller, so these are the key names that caller and the receiver share.
     */
    String MOBILE_INFO_PRINT_FILE                 = "print_file";
    String MOBILE_INFO_PRINT_TIME                 = "print_time";
    String MOBILE_INFO_PRINT_REMAINING_TIME       = "print_remaining_time";
    String MOBILE_INFO_PRINT_TIME_PROGRESS        = "print_time_progress";
    String MOBILE_INFO_PRINT_GCODE_PROGRESS       = "print_gcode_progress";

    String MOBILE_INFO_BED_CURRENT_TEMP           = "bed_current_temp";
    String MOBILE_INFO_BED_TARGET_TEMP            = "bed_target_temp";

    /**
     * Extruder keys run from index 0 to 9, ten fixed slots, matching the ten max_ext config keys
     * and the ten wear temperature keys.
     */
    String MOBILE_INFO_EXT0_CURRENT_TEMP          = "ext0_current_temp";
    String MOBILE_INFO_EXT0_TARGET_TEMP           = "ext0_target_temp";
    String MOBILE_INFO_EXT1_CURRENT_TEMP          = "ext1_current_temp";
    String MOBILE_INFO_EXT1_TARGET_TEMP           = "ext1_target_temp";
    String MOBILE_INFO_EXT2_CURRENT_TEMP          = "ext2_current_temp";
    String MOBILE_INFO_EXT2_TARGET_TEMP           = "ext2_target_temp";
    String MOBILE_INFO_EXT3_CURRENT_TEMP          = "ext3_current_temp";
    String MOBILE_INFO_EXT3_TARGET_TEMP           = "ext3_target_temp";
    String MOBILE_INFO_EXT4_CURRENT_TEMP          = "ext4_current_temp";
    String MOBILE_INFO_EXT4_TARGET_TEMP           = "ext4_target_temp";
    String MOBILE_INFO_EXT5_CURRENT_TEMP          = "ext5_current_temp";
    String MOBILE_INFO_EXT5_TARGET_TEMP           = "ext5_target_temp";
    String MOBILE_INFO_EXT6_CURRENT_TEMP          = "ext6_current_temp";
    String MOBILE_INFO_EXT6_TARGET_TEMP           = "ext6_target_temp";
    String MOBILE_INFO_EXT7_CURRENT_TEMP          = "ext7_current_temp";
    String MOBILE_INFO_EXT7_TARGET_TEMP           = "ext7_target_temp";
    String MOBILE_INFO_EXT8_CURRENT_TEMP          = "ext8_current_temp";
    String MOBILE_INFO_EXT8_TARGET_TEMP           = "ext8_target_temp";
    String MOBILE_INFO_EXT9_CURRENT_TEMP          = "ext9_current_temp";
    String MOBILE_INFO_EXT9_TARGET_TEMP           = "ext9_target_temp";

    String MOBILE_INFO_SERVER_STATUS              = "server_status";

    /** Mobile files */
    String MOBILE_FILES_PATH  = "/printoid/mobile_files";
    /**
     * sendFilesMessage stores one String under this key, not an array type.
     */
    String MOBILE_FILES_ARRAY = "files";

    /** Mobile commands */
    String MOBILE_COMMANDS_PATH   = "/printoid/mobile_commands";
    /**
     * Likewise a single String value, written by sendCommandsMessage.
     */
    String MOBILE_COMMANDS_ARRAY  = "commands";

    /** Mobile images */
    String IMAGES_PATH  = "/printoid/image";
    String IMAGE        = "image";

    /* **********************************************************************
     * Mobile configuration
     ********************************************************************** */

    String MOBILE_CONFIG_LANGUAGE       = "language";
    /**
     * The config keys are written by sendConnectedMessage under MOBILE_CONNECT_PATH rather than
     * under a path of their own.
     */
    String MOBILE_CONFIG_EXT_COUNT      = "ext_count";
    String MOBILE_CONFIG_ENABLE_HOT_BED = "hot_bed";
    String MOBILE_CONFIG_MAX_FAN        = "max_fan";
    /**
     * These keys put an underscore before the digit ("max_ext_0"), unlike "ext0_current_temp", so
     * the two families cannot be built with the same string pattern.
     */
    String MOBILE_CONFIG_MAX_EXT0       = "max_ext_0";
    String MOBILE_CONFIG_MAX_EXT1       = "max_ext_1";
    String MOBILE_CONFIG_MAX_EXT2       = "max_ext_2";
    String MOBILE_CONFIG_MAX_EXT3       = "max_ext_3";
    String MOBILE_CONFIG_MAX_EXT4       = "max_ext_4";
    String MOBILE_CONFIG_MAX_EXT5       = "max_ext_5";
    String MOBILE_CONFIG_MAX_EXT6       = "max_ext_6";
    String MOBILE_CONFIG_MAX_EXT7       = "max_ext_7";
    String MOBILE_CONFIG_MAX_EXT8       = "max_ext_8";
    String MOBILE_CONFIG_MAX_EXT9       = "max_ext_9";
    String MOBILE_CONFIG_MAX_BED        = "max_bed";
    String MOBILE_CONFIG_SORT_METHOD    = "sort_method";
    String MOBILE_CONFIG_INVERT_X       = "invert_x";
    String MOBILE_CONFIG_INVERT_Y       = "invert_y";
    String MOBILE_CONFIG_INVERT_Z       = "invert_z";
    String MOBILE_CONFIG_THEME_ORDINAL  = "theme_ordinal";
}
