/*
 * Checks that tapping button 3 hides it and shows element 72, and that the back key brings button
 * 3 back after 30 frames.
 */
package yio.tro.achikaps;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainMenuTest extends GameTest {

    @Test
    public void playOpensGameModesAndBackReturns() {
        assertTrue(shown(3));
        tap(3);
        assertTrue(shown(72));
        assertFalse(shown(3));
        phone.back();
        phone.frames(30);
        assertTrue(shown(3));
    }
}
