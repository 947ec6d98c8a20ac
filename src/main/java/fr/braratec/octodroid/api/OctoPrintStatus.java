/*
 * Fixed text for the printer states OctoPrint reports, such as "Operational" or "Printing", for
 * comparison with status strings received from the server.
 */
package fr.braratec.octodroid.api;

public interface OctoPrintStatus {
  String OPERATIONAL = "Operational";
  String ERROR = "Printer connection error";
  String PRINTING = "Printing";
  String PAUSED = "Paused";
  String SERVER_OFFLINE = "Disconnected";
  String SENDING_FILE = "Sending file to SD";

  /**
   * PRINTER_DISCONNECTED holds "Closed", while SERVER_OFFLINE above holds "Disconnected".
   */
  String PRINTER_DISCONNECTED = "Closed";
  String UNUSED_DETECTING_SERIAL = "Detecting serial port";
  String UNUSED_DETECTING_BAUDRATE = "Detecting baudrate";
  String UNUSED_CONNECTING = "Connecting";
  String UNUSED_OPENING_SERIAL = "Opening serial port";
  String UNUSED_DISCONNECTED_ERROR = "Offline:";
  String UNUSED_ERROR = "Error:";
  String UNUSED_UNKNWOWN_ERROR = "Unknown State:";
  String UNUSED_PRINTING_FROM_SD = "Printing from SD";
  String UNUSED_TRANSFERING_FILE = "Transfering file to SD";
}
