/*
 * Checks that getVersionJMD parses the string field VersionJMD. A new, blank or null value gives
 * 9999999, and the getter also writes "9999999" back into the field.
 */
package com.kunminx.mymusic.q_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeMusicTest {
    @Test
    public void versionJmdParsesAndFallsBackWhenEmpty() {
        FreeMusic config = new FreeMusic();
        assertEquals(9999999, config.getVersionJMD());
        config.VersionJMD = "10015";
        assertEquals(10015, config.getVersionJMD());
        for (String none : new String[]{"", null}) {
            config.VersionJMD = none;
            assertEquals(9999999, config.getVersionJMD());
            assertEquals("9999999", config.VersionJMD);
        }
        // Non-numeric text is not defaulted; the parse fails with NumberFormatException.
        config.VersionJMD = "v2";
        assertThrows(NumberFormatException.class, config::getVersionJMD);
    }
}
