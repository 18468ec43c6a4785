/*
 * Checks the player's construction jobs end to end in a seeded sandbox match, by tapping planets,
 * the construction dialog and the panels. Most tests first put every unit into construction, place
 * a plan with build, fast-forward, and then poll with waitUntil until the plan turns into a planet
 * or a link. Link tests build a second platform beside a neighbour first, so that linkablePair can
 * find two platforms that a link may join. The last tests work the units panel sliders and the
 * actions panel switches on their own.
 */
package yio.tro.achikaps.ingame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.SpeedManager;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class IngameJobsTest extends IngameTest {

    @Test
    public void buildPlatformTakesItsPriceFromTheStorage() {
        startSandbox();
        assignAllToConstruction();
        Planet parent = richestPlatform();
        int planets = gc().planetsManager.playerPlanets.size();
        int minerals = gc().countMinerals(-1);
        // Takes the price as the number of entries in recipe 0's composition, and later compares
        // it with the drop in the total mineral count.
        int price = gc().sampleManager.getRecipe(0).composition.size();

        // Straight to the right of the parent, at 70% of its build reach.
        build(parent, "platform", parent.maxBuildDistance * 0.7, 0);
        assertEquals(1, gc().planetsManager.planetPlans.size());
        PlanetPlan plan = gc().planetsManager.planetPlans.get(0);
        assertEquals(0, plan.getType());
        assertTrue(plan.getParentPlanet() == parent);

        fastForward();
        // Allows up to 600 frames for exactly one new planet to appear.
        assertTrue("plan not built", waitUntil(() -> gc().planetsManager.playerPlanets.size() == planets + 1, 600));
        assertTrue(gc().planetsManager.planetPlans.isEmpty());
        assertEquals(minerals - price, gc().countMinerals(-1));
    }


    @Test
    public void linkBuiltBetweenTwoPlanets() {
        startSandbox();
        assignAllToConstruction();
        Planet parent = richestPlatform();
        List<Planet> before = new ArrayList<>(gc().planetsManager.playerPlanets);
        // Builds a second platform first, so that a pair a link may still join is likely to exist.
        double[] spot = spotBesideNeighbour(parent);
        build(parent, "platform", spot[0], spot[1]);
        assertEquals(1, waitForNewPlanets(before).size());
        Planet[] found = linkablePair();
        assertNotNull("no two planets to link", found);
        List<Planet> pair = Arrays.asList(found);

        tapPlanet(pair.get(0));
        tap(31);
        phone.frames(20);
        tapDialog("link");
        // Choosing "link" puts touch mode at 2, and tapping the second planet returns it to 0.
        assertEquals(2, gc().touchMode);
        tapPlanet(pair.get(1));
        assertEquals(0, gc().touchMode);
        assertTrue("link not built", waitUntil(() -> pair.get(0).isLinkedTo(pair.get(1)), 600));
        assertEquals(0, gc().planetsManager.getLink(pair.get(0), pair.get(1)).getType());
        assertTrue(gc().planetsManager.linkPlans.isEmpty());
    }


    @Test
    public void quickConstructionPlatformsAndLinks() {
        startSandbox();
        Planet planet = richestPlatform();
        tapPlanet(planet);
        tap(701);
        assertTrue(shown(711));
        closePanel();
        assertTrue(waitUntil(() -> !shown(711), 120));

        assignAllToConstruction();
        List<Planet> before = new ArrayList<>(gc().planetsManager.playerPlanets);
        tapPlanet(planet);
        tap(702);
        // Touch mode 7 lets a plain map tap place a platform plan, as the plan count below checks.
        assertEquals(7, gc().touchMode);
        double[] spot = spotBesideNeighbour(planet);
        tapWorld(planet.position.x + spot[0], planet.position.y + spot[1]);
        assertEquals(1, gc().planetsManager.planetPlans.size());
        assertEquals(0, gc().planetsManager.planetPlans.get(0).getType());
        // Button 703 returns touch mode to 0, and the plan is then left to be built.
        tap(703);
        assertEquals(0, gc().touchMode);
        assertEquals(1, waitForNewPlanets(before).size());
        Planet[] found = linkablePair();
        assertNotNull("no two planets to link", found);
        List<Planet> pair = Arrays.asList(found);

        tapPlanet(pair.get(0));
        tap(707);
        assertEquals(10, gc().touchMode);
        // Touch mode 10 lets a drag from one planet to the other lay a link.
        dragWorld(pair.get(0), pair.get(1));
        assertEquals(0, gc().touchMode);
        LinkPlan plan = gc().planetsManager.findLinkPlan(pair.get(0), pair.get(1), 0);
        // The link may already be built within the frames run so far, so either a finished link or
        // a valid plan passes.
        assertTrue("no quick link plan", pair.get(0).isLinkedTo(pair.get(1)) || plan != null && plan.valid);
    }


    @Test
    public void deletePlanAndSwitchModuleOff() {
        startSandbox();
        Planet parent = richestPlatform();
        build(parent, "platform", parent.maxBuildDistance * 0.7, 0);
        PlanetPlan plan = gc().planetsManager.planetPlans.get(0);
        // Taps the plan itself, then 32 and 1411, after which no plan may remain.
        tapPlanet(plan);
        tap(32);
        tap(1411);
        assertTrue(gc().planetsManager.planetPlans.isEmpty());

        assignAllToConstruction();
        int planets = gc().planetsManager.playerPlanets.size();
        // Straight above the parent, so the farm does not land on the spot of the deleted plan; it
        // gets up to 900 frames to be built.
        build(parent, "farm", 0, parent.maxBuildDistance * 0.7);
        fastForward();
        assertTrue("farm not built", waitUntil(() -> gc().planetsManager.playerPlanets.size() == planets + 1, 900));
        // Expects a single planet of type 5, the farm just built.
        Planet farm = gc().planetsManager.getPlanetByType(5);
        tapPlanet(farm);
        assertTrue(farm.isActive());
        // Element 36 toggles the farm between paused and running, and a paused farm is not active.
        tapElement(36);
        assertTrue(farm.paused);
        assertFalse(farm.isActive());
        tapElement(36);
        assertFalse(farm.paused);
    }


    @Test
    public void unitsPanelSlidersAndAutoButton() {
        // A global setting is switched on here, so the finally block switches it off again for the
        // tests that follow.
        SettingsManager.getInstance().autoButtonEnabled = true;
        try {
            startSandbox();
            int units = gc().unitsManager.numberOfUnitsAlive();
            tap(SceneGameOverlayIds.UNITS);
            phone.frames(20);
            setSlider(slider(53), 3);
            assertEquals(3, gc().unitsManager.countUnitsInWorkgroup(Workgroup.workgroupBuild));
            setSlider(slider(54), 2);
            assertEquals(2, gc().unitsManager.countUnitsInWorkgroup(Workgroup.workgroupCarry));
            // Five units are taken for building and carrying, and the rest stay idle, which the
            // idle slider 52 also shows.
            assertEquals(units - 5, gc().unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle));
            assertEquals(units - 5, slider(52).getValueIndex());

            // With the auto button enabled, button 59 leaves no idle units after 60 frames.
            tap(59);
            phone.frames(60);
            assertEquals(0, gc().unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle));
        } finally {
            SettingsManager.getInstance().autoButtonEnabled = false;
        }
    }


    @Test
    public void actionsPanelControlsTimeAndThreat() {
        startSandbox();
        tapElement(39);
        assertTrue(Scenes.actionsMenu.isVisible());
        assertTrue(shown(162));

        tapElement(164);
        // The same element toggles between fast-forward and normal speed 1.
        assertEquals(SpeedManager.FAST_FORWARD_SPEED, gc().speedManager.getSpeed());
        tapElement(164);
        assertEquals(1, gc().speedManager.getSpeed());

        // Id 163 is shared with another element, so tapSwitch picks the visible switch; toggling
        // it twice sets speed to 0 and then back to 1.
        tapSwitch(163);
        assertEquals(0, gc().speedManager.getSpeed());
        tapSwitch(163);
        assertEquals(1, gc().speedManager.getSpeed());

        int enemies = gc().enemiesManager.numberOfEnemiesAlive();
        tapElement(161);
        phone.frames(60);
        // Element 161 must bring more enemies within 60 frames.
        assertTrue("no wave", gc().enemiesManager.numberOfEnemiesAlive() > enemies);

        assertFalse(Scenes.gameInfoPanel.gameInfoPanel.isVisible());
        tapElement(165);
        assertTrue(Scenes.gameInfoPanel.gameInfoPanel.isVisible());
    }
}
