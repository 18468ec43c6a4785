/*
 * Tests check game rules against a live sandbox level, reached through gc() and advanced frame by
 * frame with phone.frames or waitUntil. Each test calls startSandbox before touching game state,
 * places planets or plans, runs frames, and then checks planet lists, plan lists and planet flags.
 * The helpers addNear, freeSpot and isFree place new planets at a set distance where no other
 * planet stands within a clearance. This keeps each measured distance between only the planets the
 * test itself added.
 */
package yio.tro.achikaps.ingame;

import org.junit.Test;

import java.util.ArrayList;

import yio.tro.achikaps.game.algorithms.PlanetCheckCanBuildLink;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.ElectricPlanet;
import yio.tro.achikaps.game.game_objects.planets.MotivatedPlanet;
import yio.tro.achikaps.game.game_objects.planets.Motivator;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PowerStation;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules the building, link, deletion, electricity and motivation jobs rest on.
 */
public class IngameRulesTest extends IngameTest {

    @Test
    public void planWaitsForMissingMineralsAndLinksStopAtTheirReach() {
        startSandbox();
        assignAllToConstruction();
        Planet parent = richestPlatform();
        // Every stored type-1 mineral is removed from every player planet. The list is copied
        // first so that removal does not change the collection being iterated.
        for (Planet planet : gc().planetsManager.playerPlanets) {
            for (Mineral mineral : new ArrayList<>(planet.getStoredMinerals())) {
                if (mineral.getType() == 1) planet.removeStoredMineral(mineral);
            }
        }
        assertEquals(0, gc().countMinerals(1));
        int planets = gc().planetsManager.playerPlanets.size();
        double[] spot = spotBesideNeighbour(parent);
        PlanetPlan plan = gc().planetsManager.buildPlanet(
                new PointYio(parent.position.x + spot[0], parent.position.y + spot[1]), 0, parent);
        // After fast-forwarding and 300 more frames, the plan must still be listed and the planet
        // count unchanged, because nothing can supply it.
        fastForward();
        phone.frames(300);
        assertEquals("built without metal", planets, gc().planetsManager.playerPlanets.size());
        assertTrue(gc().planetsManager.planetPlans.contains(plan));

        // Two type-1 minerals are put on the parent. The plan list must then empty within 900
        // frames, adding exactly one planet.
        MineralFactory.createMineral(gc(), 1, parent);
        MineralFactory.createMineral(gc(), 1, parent);
        assertTrue("not built once metal came", waitUntil(() -> gc().planetsManager.planetPlans.isEmpty(), 900));
        assertEquals(planets + 1, gc().planetsManager.playerPlanets.size());

        PointYio centre = freeSpot(0.5 * GraphicsYio.width);
        Planet a = addPlanet(centre, 0, 0, 0);
        // At 0.95 and 1.05 of BUILD_DISTANCE, the two planets sit 5% inside and 5% outside the
        // link limit measured from the selected planet.
        Planet near = addNear(a, Link.BUILD_DISTANCE * 0.95, 0);
        Planet far = addNear(a, Link.BUILD_DISTANCE * 1.05, 0);
        gc().planetsManager.selectedPlanet = a;
        PlanetCheckCanBuildLink check = new PlanetCheckCanBuildLink(gc());
        assertTrue(check.planetSuits(near));
        assertFalse(check.planetSuits(far));
        // The selected planet must not accept a link to itself.
        assertFalse(check.planetSuits(a));
        assertTrue("reachable planet refused the plan", gc().planetsManager.buildLink(a, near, 0).valid);
    }


    @Test
    public void electricityReachesOnlyWithinTheStationsRadius() {
        startSandbox();
        Planet station = gc().planetsManager.getPlanetByType(17);
        assertNotNull(station);
        assertTrue(station.isActive());
        // At 0.5 and 1.1 of REACH_RADIUS, one planet is well inside the station's reach and one is
        // 10% outside it. Both casts assume type 30 creates an ElectricPlanet.
        ElectricPlanet near = (ElectricPlanet) addNear(station, 0.5 * PowerStation.REACH_RADIUS, 30);
        ElectricPlanet far = (ElectricPlanet) addNear(station, 1.1 * PowerStation.REACH_RADIUS, 30);
        phone.frames(45);
        assertTrue(near.isPowered());
        assertFalse(far.isPowered());
        assertFalse(far.isActive());
    }


    @Test
    public void aUnitOnALinkOfADeletedPlanetMovesOnToTheOtherEnd() {
        startSandbox();
        PointYio centre = freeSpot(0.5 * GraphicsYio.width);
        Planet a = addPlanet(centre, 0, 0, 0);
        // A step of 0.9 of BUILD_DISTANCE keeps both links within reach, forming the chain a–b–c.
        Planet b = addNear(a, Link.BUILD_DISTANCE * 0.9, 0);
        Planet c = addNear(b, Link.BUILD_DISTANCE * 0.9, 0);
        Link ab = Planet.linkPlanets(a, b);
        Planet.linkPlanets(b, c);
        Unit unit = gc().unitsManager.units.get(0);
        // The unit stands on b with ab as its current link. After a is deleted, the unit must
        // survive and its current link must lead to c.
        unit.teleportToPlanet(b, ab);

        gc().planetsManager.deletePlanetManager.deletePlanet(a);
        assertTrue("killed", unit.isAlive());
        assertTrue(unit.currentLink.isConnectedTo(c));
    }


    @Test
    public void aPlanKeepsTheSpacingOfItsOwnType() {
        startSandbox();
        Planet parent = addPlanet(freeSpot(0.5 * GraphicsYio.width), 0, 0, 0);
        Planet storage = gc().sampleManager.getSample(8);
        // For example, with radii 10 and 12 and a multiplier of 2, spacing = 10·2 + 12 = 32. The
        // plan is then placed at 0.85·32 ≈ 27, which is 15% too close. After 30 frames it must
        // stand at least 32 away.
        double spacing = storage.getRadius() * storage.getIntimateDistanceMultiplier() + parent.getRadius();
        PlanetPlan plan = gc().planetsManager.buildPlanet(
                new PointYio(parent.position.x + 0.85 * spacing, parent.position.y), 8, parent);
        phone.frames(30);
        assertTrue("plan left too close", plan.distanceTo(parent) >= spacing);
    }


    @Test
    public void aMotivatorThatRunsOutOfFuelNoLongerMotivates() {
        startSandbox();
        Motivator motivator = (Motivator) addPlanet(freeSpot(0.5 * GraphicsYio.width), 0, 0, 36);
        motivator.onBuilt();
        MotivatedPlanet farm = (MotivatedPlanet) addNear(motivator, 0.2 * GraphicsYio.width, 5);
        phone.frames(100);
        assertTrue(farm.isMotivated());
        // Emptying the fuel must clear the farm's motivated flag within the next 100 frames.
        motivator.setFuel(0);
        phone.frames(100);
        assertFalse("motivated by an empty motivator", farm.isMotivated());
    }


    private Planet addPlanet(PointYio centre, double dx, double dy, int type) {
        // A null planet fails the test here, so callers never receive null.
        Planet planet = gc().planetsManager.addPlanetByTouch(new PointYio(centre.x + dx, centre.y + dy), type);
        assertNotNull(planet);
        return planet;
    }


    /**
     * Adds a planet at this distance from the given one, where nothing else stands close.
     */
    private Planet addNear(Planet origin, double distance, int type) {
        double clearance = 0.1 * GraphicsYio.width;
        PointYio point = new PointYio();
        // The loop tries 36 angles, 10° apart, around the full circle, and takes the first free
        // one. Each free point has a clearance of a tenth of the screen width.
        for (int i = 0; i < 36; i++) {
            double angle = i * Math.PI / 18;
            point.set(origin.position.x + distance * Math.cos(angle), origin.position.y + distance * Math.sin(angle));
            if (isFree(point, clearance)) return addPlanet(point, 0, 0, type);
        }
        // fail throws, so the return below it only satisfies the compiler.
        fail("no room at " + distance);
        return null;
    }


    /**
     * A point inside the level with no planet within the given distance.
     */
    private PointYio freeSpot(double clearance) {
        PointYio point = new PointYio();
        // The scan covers a grid with steps of half the clearance, running column by column. It
        // returns the shared point object as soon as the first free spot is found.
        for (double x = clearance; x < gc().boundWidth; x += clearance / 2) {
            for (double y = clearance; y < gc().boundHeight; y += clearance / 2) {
                point.set(x, y);
                if (isFree(point, clearance)) return point;
            }
        }
        fail("no free spot");
        return null;
    }


    private boolean isFree(PointYio point, double clearance) {
        // The margin is the clearance itself, so a free point lies at least that far inside the
        // level.
        if (!gc().isPointInsideBounds(point, clearance)) return false;
        Planet closest = gc().planetsManager.findClosestPlanet(point);
        // The test is strict, so a planet lying exactly at the clearance distance still makes the
        // point not free.
        return closest == null || closest.position.distanceTo(point) > clearance;
    }
}
