/*
 * Checks the sandbox options menu from end to end. The tests change the map-size, resources and
 * difficulty sliders and the rich-deposits check through real taps. They then check that the
 * choices reach GameRules and the game controller when the match starts. Both starting a match and
 * leaving with BACK write the options to achikaps.skirmish_options, and reopening the menu reads
 * them back into its controls. The first sandbox start also clears the one-time about_skirmish
 * flag.
 */
package yio.tro.achikaps.play;

import com.badlogic.gdx.Preferences;

import org.junit.Test;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.scenes.SceneSandboxMenu;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SandboxTest extends PlayTest {

    /**
     * Taps the top of the check's box: on the 800x480 test screen the rows' touch areas overlap
     * (the lower row and the difficulty slider are reached first), so the box centre may go
     * elsewhere.
     */
    private void tapBox(CheckButtonYio check) {
        // Waiting for the element first ensures its position has been laid out before it is read.
        waitFor(check.id);
        tapAt(check.position.x + check.position.width / 2, check.position.y + check.position.height * 0.9);
        phone.frames(10);
    }


    @Test
    public void chosenOptionsReachTheStartedGameAndAreSaved() {
        press(3);
        press(74);
        SceneSandboxMenu menu = Scenes.sandboxMenu;
        dragSlider(menu.mapSizeSlider, 0);
        dragSlider(menu.startingResourcesSlider, 2);
        dragSlider(menu.difficultySlider, 2);
        tapBox(menu.chkRichDeposits);
        // One tap on the box leaves the check cleared, and that value must reach
        // GameRules.richDeposits.
        assertFalse(menu.chkRichDeposits.isChecked());
        press(83);
        phone.frames(30);

        assertEquals(0, game.gameController.gameMode);
        assertEquals(0, game.gameController.initialLevelSize);
        assertEquals(2, GameRules.startingResources);
        assertEquals(2, GameRules.difficulty);
        assertFalse(GameRules.richDeposits);

        Preferences prefs = prefs("achikaps.skirmish_options");
        // The defaults of -1 and true differ from the expected values, so a key that was never
        // written makes the assertion fail.
        assertEquals(0, prefs.getInteger("map_size", -1));
        assertEquals(2, prefs.getInteger("resources", -1));
        assertEquals(2, prefs.getInteger("difficulty", -1));
        assertFalse(prefs.getBoolean("rich_deposits", true));

        // the one-time hello message
        assertTrue(framesUntil(60, () -> shown(201)));
        // Showing the hello message stores false under about_skirmish, so it appears only once.
        assertFalse(prefs("achikaps.oneTimeInfo").getBoolean("about_skirmish", true));
    }


    @Test
    public void backSavesTheOptionsAndTheMenuRestoresThem() {
        press(3);
        press(74);
        dragSlider(Scenes.sandboxMenu.difficultySlider, 1);
        tapBox(Scenes.sandboxMenu.chkRichDeposits);
        press(80);
        assertEquals(1, prefs("achikaps.skirmish_options").getInteger("difficulty", -1));
        assertFalse(prefs("achikaps.skirmish_options").getBoolean("rich_deposits", true));

        // Pressing 74 again reopens the menu, which must restore the slider index and the check
        // state saved by BACK.
        press(74);
        waitFor(83);
        assertEquals(1, Scenes.sandboxMenu.difficultySlider.getValueIndex());
        assertFalse(Scenes.sandboxMenu.chkRichDeposits.isChecked());
    }
}
