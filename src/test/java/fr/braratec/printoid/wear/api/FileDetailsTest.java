package fr.braratec.printoid.wear.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FileDetailsTest {

    private static FileDetails file(String name, String path, int success, int failure) {
        FileDetails file = new FileDetails();
        file.setName(name);
        file.setType(FileDetails.TYPE_GCODE);
        file.setOrigin("local");
        file.setPath(path);
        file.setSize(1024f);
        file.setDate(100L);
        file.setNumberSuccess(success);
        file.setNumberFailure(failure);
        return file;
    }

    @Test
    public void successRatioIsSuccessesOverAllPrints() {
        assertEquals(0.75f, file("a", "a", 3, 1).getSuccessRatio(), 0f);
        assertTrue(Float.isNaN(file("a", "a", 0, 0).getSuccessRatio()));
    }

    @Test
    public void equalityIgnoresPathAndCountersButComparesTheRest() {
        assertEquals(file("a", "one/a", 3, 1), file("a", "two/a", 0, 5));
        assertNotEquals(file("a", "a", 0, 0), file("b", "a", 0, 0));

        FileDetails longer = file("a", "a", 0, 0);
        longer.setEstimatedPrintTime(60);
        assertNotEquals(file("a", "a", 0, 0), longer);

        FileDetails sdCard = file("a", "a", 0, 0);
        sdCard.setOrigin("sdcard");
        assertNotEquals(file("a", "a", 0, 0), sdCard);
    }
}
