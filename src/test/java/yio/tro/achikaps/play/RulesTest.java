/*
 * Pins down the rules that other play tests rely on. Levels unlock from the completed indices in
 * achikaps.progress. Campaign levels without a fixed class are regenerated the same way for the
 * same index. A win is handled in three ways: with auto-end switched off, as an editor level under
 * its slot key, and with produce-goal counts that survive a save and a load. Most tests load
 * levels straight through the loading manager rather than the menus. The @After hook undoes the
 * shared settings, singletons and progress that the tests change.
 */
package yio.tro.achikaps.play;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.FarmPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.game.loading.campaign.LevelFactory;
import yio.tro.achikaps.game.loading.campaign.random_levels.RandomAdventureLevel;
import yio.tro.achikaps.game.loading.user_levels.EditorLevelCompletionManager;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the play jobs rest on: the campaign lock, seeded generation, the ways a match ends.
 */
public class RulesTest extends PlayTest {

    @After
    public void restore() {
        // Only levels 1 and 3 are ever marked here. The EditorLevelCompletionManager singleton is
        // dropped so that the next use builds it again from preferences.
        SettingsManager.getInstance().autoEndMatch = true;
        EditorLevelCompletionManager.instance = null;
        CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(new int[]{1, 3});
    }


    /**
     * Skips the menus by starting loading type 1 with a "level" parameter directly. The five
     * frames let the loaded level take effect before planets or goals are read.
     */
    private void loadCampaignLevel(int level) {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", level);
        game.loadingManager.startLoading(1, parameters);
        phone.frames(5);
    }


    /**
     * Builds one "type@x,y" string per planet, player planets first and then the others. Two
     * layouts are therefore equal only when order, types and positions all match.
     */
    private ArrayList<String> planetLayout() {
        ArrayList<String> layout = new ArrayList<>();
        for (Planet planet : game.gameController.planetsManager.playerPlanets) {
            layout.add(planet.getType() + "@" + planet.position.x + "," + planet.position.y);
        }
        for (Planet planet : game.gameController.planetsManager.otherPlanets) {
            layout.add(planet.getType() + "@" + planet.position.x + "," + planet.position.y);
        }
        return layout;
    }


    @Test
    public void levelIsLockedWhenItAndBothBeforeItAreIncomplete() {
        CampaignProgressManager progress = CampaignProgressManager.getInstance();
        // With nothing completed, a level is locked only when it and the two before it are all
        // incomplete. So 0 and 1 are open, and 2 is locked because 0, 1 and 2 are all incomplete.
        assertFalse(progress.isLevelLocked(0));
        assertFalse(progress.isLevelLocked(1));
        assertTrue(progress.isLevelLocked(2));

        progress.markLevelAsCompleted(3);
        // After completing 3, levels 3, 4 and 5 each have 3 among themselves or their two
        // predecessors. Level 6 sees only 4, 5 and 6, all incomplete, so it stays locked. Level 2
        // is unaffected.
        assertFalse(progress.isLevelLocked(3));
        assertFalse(progress.isLevelLocked(4));
        assertFalse(progress.isLevelLocked(5));
        assertTrue(progress.isLevelLocked(6));
        assertTrue(progress.isLevelLocked(2));
        assertEquals(4, progress.getIndexOfRelevantLevel());
        assertEquals("3 ", prefs("achikaps.progress").getString("completed_levels", ""));
    }


    @Test
    public void levelsWithoutAHandMadeClassAreGeneratedFromTheirIndex() {
        LevelFactory factory = LevelFactory.getInstance();
        // Index 4 has no fixed class, so every call builds a new RandomAdventureLevel. Level 3
        // returns the same cached object each time.
        assertTrue(factory.getCampaignLevel(4) instanceof RandomAdventureLevel);
        assertNotSame(factory.getCampaignLevel(4), factory.getCampaignLevel(4));
        assertSame(factory.getCampaignLevel(3), factory.getCampaignLevel(3));

        loadCampaignLevel(4);
        ArrayList<String> first = planetLayout();
        assertFalse(first.isEmpty());
        // Loading 32 in between shows the layout depends on the index. Reloading 4 must then
        // reproduce the first layout exactly, so generation is repeatable per index.
        loadCampaignLevel(32);
        assertFalse(first.equals(planetLayout()));
        loadCampaignLevel(4);
        assertEquals(first, planetLayout());
    }


    @Test
    public void winWithoutAutoEndRecordsTheLevelAndPlayGoesOn() {
        // With auto-end off, the win is still recorded and a "level_complete" notification
        // appears. No result screen opens and the game keeps running.
        SettingsManager.getInstance().autoEndMatch = false;
        openCampaignLevel(1);
        completeScenario();
        assertTrue("no win", framesUntil(200, () -> game.gameController.scenario.endProcessed));
        assertTrue(CampaignProgressManager.getInstance().isLevelComplete(1));
        assertFalse(shown(211));
        assertEquals(LanguagesManager.getInstance().getString("level_complete"),
                Scenes.notification.notificationElement.message.string);
        assertFalse(game.gamePaused);
    }


    @Test
    public void editorLevelWinIsRecordedUnderItsSlotKey() {
        // A campaign level is saved under an editor-slot key and then loaded with type 6. This
        // makes it an editor level: mode 4, with GameRules.loadedSlotKey set to that key.
        loadCampaignLevel(1);
        String key = "achikaps.editor_slot_prefs_77";
        game.getSaveSystem().saveGame(key);
        phone.frames(30);
        game.getSaveSystem().loadGame(6, key);
        assertTrue(framesUntil(120, () -> game.gameController.gameMode == 4));
        assertEquals(key, GameRules.loadedSlotKey);

        completeScenario();
        assertTrue("no result screen", framesUntil(200, () -> shown(211)));
        assertFalse(shown(212));
        // The win is stored under the slot key in achikaps.editor_completion rather than as
        // campaign level 1, and no 212 button is offered.
        assertTrue(prefs("achikaps.editor_completion").getString("keys", "").contains(key));
        assertFalse(CampaignProgressManager.getInstance().isLevelComplete(1));
    }


    @Test
    public void producedMineralsAdvanceTheirProduceGoalAndASaveKeepsTheCount() {
        loadCampaignLevel(1);
        GameController gc = game.gameController;
        // The first goal of level 1 counts produced meat toward 4. updateProgressString must run
        // before getProgress for the text to be current.
        AbstractGoal produceMeat = gc.scenario.getGoals().get(0);
        produceMeat.updateProgressString();
        assertEquals("0/4", produceMeat.getProgress());

        FarmPlanet farm = null;
        // The last FarmPlanet among the player planets is the one used.
        for (Planet planet : gc.planetsManager.playerPlanets) {
            if (planet instanceof FarmPlanet) farm = (FarmPlanet) planet;
        }
        // Activating the farm and sending a single work signal produces exactly one unit, taking
        // the goal from 0/4 to 1/4.
        farm.setActive(true);
        farm.onReceivedWorkSignal(null);
        produceMeat.updateProgressString();
        assertEquals("1/4", produceMeat.getProgress());

        String key = "achikaps.save_slot_produce";
        // The old scenario object is kept so the wait can tell when loading type 2 has replaced
        // it. Only after that is the reloaded goal read.
        Object savedScenario = gc.scenario;
        game.getSaveSystem().saveGame(key);
        phone.frames(30);
        game.getSaveSystem().loadGame(2, key);
        assertTrue(framesUntil(120, () -> gc.scenario != savedScenario));
        AbstractGoal reloaded = gc.scenario.getGoals().get(0);
        reloaded.updateProgressString();
        assertEquals("1/4", reloaded.getProgress());
    }
}
