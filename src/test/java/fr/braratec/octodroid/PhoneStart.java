package fr.braratec.octodroid;

import fr.braratec.printoid.wear.example.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's phone start: starts HomeActivity with its OctoPrint profiles screen, prints what it
 * shows, expands its extra sections and prints again, and writes both under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class PhoneStart {

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.print("OctoPrint profiles, first launch", home.findViewById(fr.braratec.printoid.wear.R.id.themeRoot));
        Screens.write(home.getWindow().getDecorView(), "phone-profiles");

        home.findViewById(fr.braratec.printoid.wear.R.id.expand).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.print("OctoPrint profiles, expanded", home.findViewById(fr.braratec.printoid.wear.R.id.themeRoot));
        Screens.write(home.getWindow().getDecorView(), "phone-profiles-expanded");
    }
}
