/*
 * Serializable record of one print file's metadata and print history, filled through setters and
 * passed between activities as an intent extra. Fields start as empty strings or zero, so a fresh
 * instance returns no null values. equals compares the descriptive fields only, and the success
 * ratio is derived from the two print counters.
 */
package fr.braratec.printoid.wear.api;

import java.io.Serializable;

public class FileDetails implements Serializable {

    /**
     * Values that the type field may hold, to tell a G-code file from a 3D model file.
     */
    public static final String TYPE_GCODE = "machinecode";
    public static final String TYPE_STL = "model";

    private String name = "";
    private String type = "";
    private String origin = "";
    /**
     * Path is public, and unlike the other fields it can be written directly; it is left out of
     * equals.
     */
    public String path = "";

    private float size = 0f;

    private long date = 0;
    private float length = 0;
    private float volume = 0;
    private int estimatedPrintTime = 0;
    private int numberFailure = 0;
    private int numberSuccess = 0;
    private long lastPrintDate = 0;
    private boolean lastPrintSucceed = false;

    public void setEstimatedPrintTime(int estimatedPrintTime) {
        this.estimatedPrintTime = estimatedPrintTime;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setNumberFailure(int numberFailure) {
        this.numberFailure = numberFailure;
    }

    public void setNumberSuccess(int numberSuccess) {
        this.numberSuccess = numberSuccess;
    }

    public void setLastPrintDate(long lastPrintDate) {
        this.lastPrintDate = lastPrintDate;
    }

    public void setLastPrintSucceed(boolean lastPrintSucceed) {
        this.lastPrintSucceed = lastPrintSucceed;
    }

    public int getEstimatedPrintTime(){
        return estimatedPrintTime;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public float getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    public float getLength() {
        return length;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * The two counters are readable only inside this class, through getSuccessRatio.
     */
    private int getNumberFailure() {
        return numberFailure;
    }

    private int getNumberSuccess() {
        return numberSuccess;
    }

    public long getLastPrintDate() {
        return lastPrintDate;
    }

    public boolean isLastPrintSucceed() {
        return lastPrintSucceed;
    }

    /**
     * With no recorded prints, total is 0 and the result is 0. For example, 3 successes and 1
     * failure give 0.75.
     */
    public float getSuccessRatio() {

        int total = getNumberFailure() + getNumberSuccess();
        return total == 0 ? 0f : (float) getNumberSuccess() / (float) total;

    }

    @Override
    public boolean equals(Object object) {
        boolean areTheSame = false;
        if (object instanceof FileDetails) {
            FileDetails fileDetails = (FileDetails) object;

            // This needs non-null name, type and origin on this object. Floats are compared
            // exactly, and path, the print counters and the last-print fields are ignored, so two
            // records that differ only in print history are equal.
            areTheSame = name.equals(fileDetails.name) && type.equals(fileDetails.type) && origin.equals(fileDetails.origin) && size == fileDetails.size && date == fileDetails.date && length == fileDetails.length && volume == fileDetails.volume && estimatedPrintTime == fileDetails.estimatedPrintTime;

        }
        return areTheSame;
    }

    @Override
    public String toString() {

        // The print counters and last-print fields are left out of the text.
        return "FileDetails: { name: " + name + ", type: " + type + ", origin: " + origin + ", path: " + path + ", estimatedPrintTime: " + estimatedPrintTime + ", size: " + size + ", date: " + date + ", length: " + length + ", volume: " + volume + " }";

    }

}
