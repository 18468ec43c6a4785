/*
 * Exercises the secret screen opened from the play menu. Buttons 153 and 154 set the static cheat
 * flags in GameRules. The visible slider sets SpeedManager.FAST_FORWARD_SPEED. Button 155
 * generates and starts a campaign level. Every one of these values is static and shared across
 * tests, so the @After hook puts them back.
 */
package yio.tro.achikaps.play;

import org.junit.After;
import org.junit.Test;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.SpeedManager;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.slider.SliderYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SecretScreenTest extends PlayTest {

    /**
     * The static speed is copied when the test instance is built, before any slider moves, so
     * resetCheats can restore it.
     */
    private final int fastForward = SpeedManager.FAST_FORWARD_SPEED;


    @After
    public void resetCheats() {
        GameRules.cheatsEnabled = false;
        GameRules.cheatUnlockLevels = false;
        SpeedManager.FAST_FORWARD_SPEED = fastForward;
    }


    /**
     * Returns the first visible slider in the menu's element order, or null. The test asserts
     * non-null before using it.
     */
    private SliderYio visibleSlider() {
        for (InterfaceElement element : game.menuControllerYio.getInterfaceElements()) {
            if (element instanceof SliderYio && element.isVisible()) return (SliderYio) element;
        }
        return null;
    }


    private void openSecretScreen() {
        press(3);
        press(79);
        waitFor(155);
    }


    @Test
    public void cheatsUnlockAndMaxSpeedAreSetAndLockedLevelsOpen() {
        openSecretScreen();
        press(153);
        assertTrue(GameRules.cheatsEnabled);
        press(154);
        assertTrue(GameRules.cheatUnlockLevels);
        SliderYio slider = visibleSlider();
        assertNotNull(slider);
        dragSlider(slider, 3);
        // Slider index 3 sets the fast-forward speed to 32.
        assertEquals(32, SpeedManager.FAST_FORWARD_SPEED);

        phone.back();
        phone.frames(20);
        // Without any recorded progress, level 12 would be locked under the campaign lock rule. It
        // opens only because cheatUnlockLevels is set.
        openCampaignLevel(12);
        assertEquals(1, game.gameController.gameMode);
        assertEquals(12, game.gameController.currentLevelIndex);
    }


    @Test
    public void generateLevelLoadsACampaignLevelPastTheLastOne() {
        openSecretScreen();
        press(155);
        phone.frames(30);
        GameController gc = game.gameController;
        assertEquals(1, gc.gameMode);
        // A generated level gets an index of at least 1000, beyond the campaign's own levels.
        assertTrue(gc.currentLevelIndex >= 1000);
        assertFalse(gc.planetsManager.playerPlanets.isEmpty());

    }
}
