/*
 * Checks what happens when a match ends, driving the real game through the PlayTest helpers. A
 * campaign win records progress and statistics, and its result-screen button starts the next
 * level. A sandbox is lost only once nothing is left. A lost user level restarts the same slot.
 * Each test first waits up to 200 frames for element 211, then checks which of the two buttons,
 * 212 or 213, is shown.
 */
package yio.tro.achikaps.play;

import org.junit.Test;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResultTest extends PlayTest {

    @Test
    public void campaignWinIsRecordedAndNextStartsTheFollowingLevel() {
        // The finally block unmarks level 1 even when an assertion fails, so the stored completion
        // cannot leak into tests that expect an empty progress file.
        try {
            openCampaignLevel(1);
            GameController gc = game.gameController;
            completeScenario();
            assertTrue("no result screen", framesUntil(200, () -> shown(211)));
            assertTrue(shown(212));
            assertFalse(shown(213));
            // The stored string ends every completed index with a space, as RulesTest's "3 " also
            // shows, so "1 " finds level 1's entry.
            assertTrue(prefs("achikaps.progress").getString("completed_levels", "").contains("1 "));
            assertEquals(1, prefs("global_statistics").getLong("gamesWon", 0));

            press(212);
            phone.frames(30);
            assertEquals(1, gc.gameMode);
            assertEquals(2, gc.currentLevelIndex);
        } finally {
            CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(new int[]{1});
        }
    }


    @Test
    public void sandboxIsLostWithNoUnitsAndAtMostOneLinkedPlanet() {
        startSandbox();
        GameController gc = game.gameController;
        closeMessages();
        // The loop runs over a copy, so it is unaffected if kill() takes units out of the
        // manager's live list.
        for (Unit unit : new ArrayList<>(gc.unitsManager.units)) unit.kill();
        phone.frames(120);
        // Without units the match is not yet lost while planets stay linked; the 120 frames give
        // the end check time to run before asserting.
        assertFalse("lost while planets are still linked", shown(211));

        loseEverything();
        assertTrue("no result screen", framesUntil(200, () -> shown(211)));
        assertTrue(shown(213));
        assertFalse(shown(212));

        press(213);
        phone.frames(30);
        assertEquals(0, gc.gameMode);
        assertTrue(gc.unitsManager.numberOfUnitsAlive() > 0);
    }


    @Test
    public void lostUserLevelRestartsTheSameLevel() {
        press(3);
        press(76);
        ScrollableListYio list = (ScrollableListYio) waitFor(782);
        String key = list.getListItem(0).getKey();
        RectangleYio r = list.getListItem(0).getViewPosition();
        tapAt(r.x + r.width / 2, r.y + r.height / 2);
        phone.frames(30);
        assertEquals(5, game.gameController.gameMode);

        closeMessages();
        loseEverything();
        assertTrue("no result screen", framesUntil(200, () -> shown(213)));
        // A loss must not add the level's key to the user-level progress list.
        assertFalse(prefs("achikaps.user_levels_progress").getString("keys", "").contains(key));
        press(213);
        phone.frames(30);
        assertEquals(5, game.gameController.gameMode);
        assertEquals(key, GameRules.loadedSlotKey);
        assertTrue(game.gameController.unitsManager.numberOfUnitsAlive() > 0);
    }
}
