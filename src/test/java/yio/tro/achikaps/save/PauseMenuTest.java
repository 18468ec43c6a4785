/*
 * Walks one sandbox through the pause menu. BACK pauses and the resume button continues. Restart
 * asks for confirmation, and declining keeps the same planets. Accepting builds a fresh sandbox.
 * Quitting to the main menu asks for confirmation too and leaves the game paused.
 */
package yio.tro.achikaps.save;

import org.junit.Test;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * Pause (icon or BACK), resume, restart after a confirmation, quit to the main menu.
 */
public class PauseMenuTest extends SaveTest {

    @Test
    public void pauseResumeRestartAndQuit() {
        startSandbox();
        GameController gc = game.gameController;

        phone.back();
        phone.frames(20);
        assertTrue("pause menu", shown(45));
        assertTrue(game.gamePaused);
        press(45);
        phone.frames(30);
        assertTrue("game overlay", shown(30));
        assertFalse(game.gamePaused);

        Planet first = gc.planetsManager.playerPlanets.get(0);
        press(30);
        press(44);
        assertTrue("confirm restart", shown(471));
        // Declining with 472 returns to the pause menu. The same first planet object shows that
        // nothing was reloaded.
        press(472);
        assertTrue("no: back to pause", shown(45));
        assertTrue(first == gc.planetsManager.playerPlanets.get(0));
        press(44);
        press(471);
        phone.frames(40);
        // The restarted sandbox can show the hello message, so it is dismissed before the overlay
        // is checked.
        if (shown(201)) press(201);
        assertTrue(shown(30));
        assertEquals(0, gc.gameMode);
        assertNotSame("a new sandbox", first, gc.planetsManager.playerPlanets.get(0));

        press(30);
        press(42);
        assertTrue("confirm main menu", shown(501));
        press(501);
        assertTrue("main menu", shown(3));
        // Leaving for the main menu keeps the game paused.
        assertTrue(game.gamePaused);
    }
}
