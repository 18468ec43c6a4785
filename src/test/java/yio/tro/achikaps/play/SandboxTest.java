package yio.tro.achikaps.play;

import com.badlogic.gdx.Preferences;

import org.junit.Test;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.scenes.SceneSandboxMenu;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SandboxTest extends PlayTest {

    @Test
    public void chosenOptionsReachTheStartedGameAndAreSaved() {
        press(3);
        press(74);
        SceneSandboxMenu menu = Scenes.sandboxMenu;
        dragSlider(menu.mapSizeSlider, 0);
        dragSlider(menu.startingResourcesSlider, 2);
        dragSlider(menu.difficultySlider, 2);
        press(87);
        assertTrue(menu.chkEnemyBases.isChecked());
        press(83);
        phone.frames(30);

        assertEquals(0, game.gameController.gameMode);
        assertEquals(0, game.gameController.initialLevelSize);
        assertEquals(2, GameRules.startingResources);
        assertEquals(2, GameRules.difficulty);
        assertTrue(GameRules.enemyBaseEnabled);

        Preferences prefs = prefs("achikaps.skirmish_options");
        assertEquals(0, prefs.getInteger("map_size", -1));
        assertEquals(2, prefs.getInteger("resources", -1));
        assertEquals(2, prefs.getInteger("difficulty", -1));
        assertTrue(prefs.getBoolean("enemy_bases", false));

        // the one-time hello message
        assertTrue(framesUntil(60, () -> shown(201)));
        assertFalse(prefs("achikaps.oneTimeInfo").getBoolean("about_skirmish", true));
    }


    @Test
    public void backSavesTheOptionsAndTheMenuRestoresThem() {
        press(3);
        press(74);
        dragSlider(Scenes.sandboxMenu.difficultySlider, 1);
        press(86);
        press(80);
        assertEquals(1, prefs("achikaps.skirmish_options").getInteger("difficulty", -1));
        assertFalse(prefs("achikaps.skirmish_options").getBoolean("enemies", true));

        press(74);
        waitFor(83);
        assertEquals(1, Scenes.sandboxMenu.difficultySlider.getValueIndex());
        assertFalse(Scenes.sandboxMenu.chkEnemies.isChecked());
    }
}
