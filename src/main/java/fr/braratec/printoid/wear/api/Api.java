package fr.braratec.printoid.wear.api;

import java.util.Locale;

/**
 * Formats the watch shows: durations and file sizes.
 */
public final class Api {

    private Api() {
    }

    /**
     * "HH:MM:SS" from one hour, else "MM:SS"; "00:00" for 0 and "-- : --" below 0.
     */
    public static String timeToHumanRead(final int seconds) {
        if (seconds < 0) {
            return "-- : --";
        }
        if (seconds == 0) {
            return "00:00";
        }
        int hours = seconds / 3600;
        int mins = (seconds - hours * 3600) / 60;
        int secs = seconds - hours * 3600 - mins * 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, mins, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", mins, secs);
    }

    /**
     * Megabytes from one megabyte, else kilobytes, truncated to two decimals: "1.5MB", "512.0KB".
     */
    public static String toMBGB(final float octets) {
        double kiloBytes = octets / 1024d;
        double megaBytes = kiloBytes / 1024d;
        if (megaBytes >= 1) {
            return truncateTwoDecimals(megaBytes) + "MB";
        }
        return truncateTwoDecimals(kiloBytes) + "KB";
    }

    private static double truncateTwoDecimals(double value) {
        return ((long) (value * 100)) / (double) 100;
    }
}
