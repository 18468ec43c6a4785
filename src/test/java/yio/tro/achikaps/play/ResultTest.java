package yio.tro.achikaps.play;

import org.junit.Test;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.save.CampaignProgressManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResultTest extends PlayTest {

    @Test
    public void campaignWinIsRecordedAndNextStartsTheFollowingLevel() {
        try {
            openCampaignLevel(1);
            GameController gc = game.gameController;
            completeScenario();
            assertTrue("no result screen", framesUntil(200, () -> shown(211)));
            assertTrue(shown(212));
            assertFalse(shown(213));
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
        for (Unit unit : new ArrayList<>(gc.unitsManager.units)) unit.kill();
        phone.frames(120);
        assertFalse("lost while planets are still linked", shown(211));

        ArrayList<Planet> linked = new ArrayList<>();
        for (Planet planet : gc.planetsManager.playerPlanets) {
            if (planet.isLinked()) linked.add(planet);
        }
        for (Planet planet : linked.subList(1, linked.size())) planet.kill();
        assertTrue("no result screen", framesUntil(200, () -> shown(211)));
        assertTrue(shown(213));
        assertFalse(shown(212));

        press(213);
        phone.frames(30);
        assertEquals(0, gc.gameMode);
        assertTrue(gc.unitsManager.numberOfUnitsAlive() > 0);
    }
}
