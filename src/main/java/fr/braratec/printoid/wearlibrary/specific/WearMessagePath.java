/*
 * Lists the paths and DataMap keys for messages the watch sends to the phone; WearMessageSender
 * implements it to use the constants directly. Each path groups one kind of request and the keys
 * name the values inside it, so both ends must use these exact strings.
 */
package fr.braratec.printoid.wearlibrary.specific;

public interface WearMessagePath {

    /* **********************************************************************
     * Wear to mobile messages
     ********************************************************************** */

    /** Wear connect */
    String WEAR_CONNECT_PATH        = "/printoid/wear_connect";
    /**
     * Both keys go under WEAR_CONNECT_PATH in separate messages, each carrying one boolean.
     */
    String WEAR_CONNECT_MSG         = "connect";
    String WEAR_CONNECT_PRINTER_MSG = "connect_printer";

    /** Wear temperature */
    String WEAR_TEMPERATURE_PATH  = "/printoid/wear_temperature";
    /**
     * sendTemperatureMessage uses whichever of these the caller passes as the DataMap key and
     * stores an int under it; bed and fan share this path with the ten extruders.
     */
    String WEAR_TEMPERATURE_BED   = "bed";
    String WEAR_TEMPERATURE_FAN   = "fan";
    String WEAR_TEMPERATURE_EXT0  = "ext0";
    String WEAR_TEMPERATURE_EXT1  = "ext1";
    String WEAR_TEMPERATURE_EXT2  = "ext2";
    String WEAR_TEMPERATURE_EXT3  = "ext3";
    String WEAR_TEMPERATURE_EXT4  = "ext4";
    String WEAR_TEMPERATURE_EXT5  = "ext5";
    String WEAR_TEMPERATURE_EXT6  = "ext6";
    String WEAR_TEMPERATURE_EXT7  = "ext7";
    String WEAR_TEMPERATURE_EXT8  = "ext8";
    String WEAR_TEMPERATURE_EXT9  = "ext9";

    /** Wear command */
    String WEAR_COMMAND_PATH = "/printoid/wear_command";
    /**
     * Key under the command path whose String value is one of the jog directions below.
     */
    String WEAR_COMMAND_JOG  = "jog";
    /* For jog only */
    String WEAR_COMMAND_JOG_LEFT    = "left";
    String WEAR_COMMAND_JOG_RIGHT   = "right";
    String WEAR_COMMAND_JOG_UP      = "up";
    String WEAR_COMMAND_JOG_DOWN    = "down";
    String WEAR_COMMAND_JOG_TOP     = "top";
    String WEAR_COMMAND_JOG_BOTTOM  = "bottom";
    String WEAR_COMMAND_JOG_HOME_XY = "home_xy";
    String WEAR_COMMAND_JOG_HOME_Z  = "home_z";

    String WEAR_COMMAND_EXTRUDE = "extrude";
    String WEAR_COMMAND_RETRACT = "retract";

    /** Wear print */
    String WEAR_PRINT_PATH    = "/printoid/wear_print";
    String WEAR_PRINT_STOP    = "stop";
    String WEAR_PRINT_PAUSE   = "pause";
    String WEAR_PRINT_START   = "start";
    /**
     * Key under the print path; its value is one of STOP, PAUSE or START above.
     */
    String WEAR_PRINT_ACTION  = "print_action";

    /** Wear files */
    String WEAR_FILES_PATH             = "/printoid/wear_files";
    String WEAR_FILES_FILE             = "file";
    /**
     * The ACTION_* constants below are values for this key, not keys themselves.
     */
    String WEAR_FILES_ACTION           = "action";
    String WEAR_FILES_FILE_PATH        = "path";
    String WEAR_FILES_ORIGIN           = "origin";
    String WEAR_FILES_ACTION_PRINT     = "print";
    String WEAR_FILES_ACTION_LOAD      = "load";
    String WEAR_FILES_ACTION_DOWNLOAD  = "download";
    String WEAR_FILES_ACTION_DELETE    = "delete";

    /** Wear custom command */
    String WEAR_CUSTOM_COMMAND_PATH     = "/printoid/wear_custom_command";
    /**
     * Holds the int id given to sendCustomCommandMessage, while COMMAND_COMMAND holds the command
     * text.
     */
    String WEAR_CUSTOM_COMMAND_TYPE     = "command_type";
    String WEAR_CUSTOM_COMMAND_COMMAND  = "command_command";

    /** Wear streaming command */
    String WEAR_STREAMING_PATH  = "/printoid/wear_streaming_command";
}
