package fr.braratec.printoid.wear.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class VibrationTest {

    @Test
    public void errorPlaysItsPatternOnce() {
        Context context = RuntimeEnvironment.getApplication();
        new Vibration(context).error();

        ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        assertArrayEquals(new long[] {0, 100, 75, 100, 75, 100, 75}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }
}
