/*
 * Checks that SlicerProfileDetails.toJson gives a JSON member whose "data" object parses and
 * carries the default layer height, fill density, print temperature and start G-code.
 */
package fr.braratec.octodroid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlicerProfileDetailsTest {

    @Test
    public void toJsonParsesInsideAnObjectAndCarriesTheDefaults() throws Exception {
        SlicerProfileDetails profile = new SlicerProfileDetails();

        // toJson yields a member without braces, so the test wraps it in braces before parsing.
        JSONObject data = new JSONObject("{" + profile.toJson() + "}").getJSONObject("data");

        assertEquals(0.1, data.getDouble("layer_height"), 0);
        assertEquals(20, data.getInt("fill_density"));
        // print_temperature is an array, and its first entry is the default 210.
        assertEquals(210, data.getJSONArray("print_temperature").getInt(0));
        // start_gcode is also an array, whose first entry matches the getter.
        assertEquals(profile.getStartGcode(), data.getJSONArray("start_gcode").getString(0));
        assertTrue(data.getJSONArray("start_gcode").getString(0).contains("G28 X0 Y0"));
    }
}
