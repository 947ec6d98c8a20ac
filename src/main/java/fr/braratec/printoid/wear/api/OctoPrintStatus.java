/*
 * Printer state strings as OctoPrint reports them, compared against the "state" extra by
 * FileDetailsActivity to decide which file actions to enable.
 */
package fr.braratec.printoid.wear.api;

public interface OctoPrintStatus {

    // OctoPrint status
    String PRINTING = "Printing";
    String PAUSED = "Paused";
    String OPERATIONAL = "Operational";
    String SENDING_FILE = "Sending file to SD";
    String ERROR = "Printer connection error";

    String SERVER_OFFLINE = "Disconnected";
    String PRINTER_DISCONNECTED = "Closed";

}
