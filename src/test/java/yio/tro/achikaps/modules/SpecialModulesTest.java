/*
 * Places six special modules around the camera centre in an editor level, plays it, and taps each
 * one to check that its panel or dialog opens, closing each with a tap on the left edge. Before
 * playing, it also checks that the science center does not open its upgrades screen in the editor.
 * After the level is played the planets are new objects, so they are looked up again by type.
 */
package yio.tro.achikaps.modules;

import org.junit.Test;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Tapping special modules in a running level opens their panels.
 */
public class SpecialModulesTest extends ModulesTestBase {

    @Test
    public void modulesOpenTheirPanelsInAPlayedEditorLevel() {
        openNewEditorLevel();
        float x = cx(), y = cy();
        // Offsets of 100 to 200 world units keep the six modules apart, and the science center,
        // placed second, is index 1 of the player planets in the editor.
        placeModule(8, x, y);
        placeModule(37, x - 200, y);
        placeModule(21, x + 200, y);
        placeModule(36, x - 100, y + 110);
        placeModule(13, x, y - 110);
        placeModule(24, x + 100, y + 110);
        // in the editor the science center does not open the upgrades screen
        Planet scienceInEditor = game.gameController.planetsManager.playerPlanets.get(1);
        tapPlanet(scienceInEditor);
        assertFalse(Scenes.upgradesUI.isCurrentlyVisible());
        tapOutside();
        playEditorLevel();

        Planet storage = planet(8), science = planet(37), bioreactor = planet(21), motivator = planet(36);
        Planet palace = planet(13), airport = planet(24);

        tapPlanet(storage);
        assertTrue("storage UI", Scenes.storageUI.isVisible());
        // Box 919 is toggled inside the storage panel, and burn-all is checked only after the
        // panel has closed.
        tapCheck(919);
        tapOutside();
        assertFalse(Scenes.storageUI.isVisible());
        assertTrue("burn all applied", ((StoragePlanet) storage).isBurnAllEnabled());

        tapPlanet(science);
        assertTrue("upgrades UI", Scenes.upgradesUI.isCurrentlyVisible());
        tapOutside();

        tapPlanet(bioreactor);
        assertTrue("bioreactor panel", Scenes.bioreactorPanel.isVisible());
        tapOutside();

        tapPlanet(motivator);
        assertTrue("motivator panel", Scenes.motivatorPanel.isVisible());
        tapOutside();

        tapPlanet(palace);
        press(709);
        assertTrue("priorities", Scenes.changePriorities.isCurrentlyVisible());
        tapOutside();

        tapPlanet(airport);
        press(705);
        // an airport without bombs refuses the attack mode
        assertEquals(0, game.gameController.touchMode);

        press(704);
        assertTrue("module description", Scenes.planetDescriptionDialog.isCurrentlyVisible());
    }


    /**
     * Returns the first player planet of the type; if none exists, the test fails with an
     * AssertionError naming the type.
     */
    private Planet planet(int type) {
        for (Planet planet : game.gameController.planetsManager.playerPlanets) {
            if (planet.getType() == type) return planet;
        }
        throw new AssertionError("no planet of type " + type);
    }
}
