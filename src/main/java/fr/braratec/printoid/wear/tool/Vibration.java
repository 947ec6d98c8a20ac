/*
 * Wraps the system vibrator service to give three fixed haptic cues: a 60 ms buzz, a 30 ms buzz
 * and a triple pulse.
 */
package fr.braratec.printoid.wear.tool;

import android.content.Context;
import android.os.Vibrator;

public class Vibration {

    private Vibrator mVibrator;

    public Vibration(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void normal() {
        mVibrator.vibrate(60);
    }

    public void small() {
        mVibrator.vibrate(30);
    }

    public void error() {
        // Starts at once, then three 100 ms pulses with 75 ms gaps; -1 plays the pattern once
        // without repeating.
        long[] pattern = {0, 100, 75, 100, 75, 100, 75};
        mVibrator.vibrate(pattern, -1);
    }
}
