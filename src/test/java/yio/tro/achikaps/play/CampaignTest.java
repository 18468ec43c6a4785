/*
 * Opens campaign levels through the menus and checks the game controller's state. It covers the
 * tutorial's level index, goal count and the order its scripts run in, a generated level four once
 * level two is marked complete, and a locked level five that leaves the selector up with the game
 * paused. Progress changed in the progress manager is restored in a finally block.
 */
package yio.tro.achikaps.play;

import org.junit.Test;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CampaignTest extends PlayTest {

    @Test
    public void tutorialStartsAndItsScriptsRun() {
        openCampaignLevel(0);
        GameController gc = game.gameController;
        assertEquals(1, gc.gameMode);
        assertEquals(0, gc.currentLevelIndex);
        assertEquals(10, gc.scenario.getGoals().size());

        // the invitation script runs at once and shows a message; closing it lets the next one run
        waitFor(201);
        ArrayList<ScriptYio> scripts = gc.scenario.getScripts();
        assertTrue(scripts.get(0).isDone());
        assertFalse(scripts.get(1).isDone());
        tap(201);
        phone.frames(60);
        assertTrue(scripts.get(1).isDone());
        assertTrue(Scenes.messageDialog.isCurrentlyVisible());
    }


    @Test
    public void levelFourLoadsAsAGeneratedLevelOnceUnlocked() {
        CampaignProgressManager progress = CampaignProgressManager.getInstance();
        try {
            // Marking level 2 complete is what unlocks level 4; the finally block marks it not
            // completed again, so later tests start from the same progress even if an assertion
            // fails.
            progress.markLevelAsCompleted(2);
            openCampaignLevel(4);
            GameController gc = game.gameController;
            assertEquals(1, gc.gameMode);
            assertEquals(4, gc.currentLevelIndex);
            assertTrue(gc.planetsManager.playerPlanets.size() > 0);
            assertFalse(gc.scenario.getGoals().isEmpty());
        } finally {
            progress.markSomeLevelsAsNotCompleted(new int[]{2});
        }
    }


    @Test
    public void lockedLevelDoesNotStart() {
        // Level 5 is tapped without changing progress; the game must stay paused with selector 21
        // still shown.
        openCampaignLevel(5);
        phone.frames(30);
        assertTrue(game.gamePaused);
        assertTrue(shown(21));
    }
}
