/*
 * Checks that a mine placed next to a deposit takes its price and then draws the deposit's
 * resource into the player's minerals. The test starts a sandbox and has findSpot search around
 * each deposit for a point that a player planet can build to and that lies in the station's reach,
 * using isFree to reject crowded points. It then builds the mine there and waits for it to appear.
 * Next it moves the units through the units panel and waits until the deposit's stock falls.
 */
package yio.tro.achikaps.ingame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PowerStation;
import yio.tro.achikaps.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * "Deposits are mined": a mine built beside a deposit, with workers on production, draws from it.
 */
public class MiningTest extends IngameTest {

    @Test
    public void mineBesideDepositTakesItsResource() {
        startSandbox();
        // findSpot returns null when nothing fits; otherwise an array of the deposit, the parent
        // and the point, in that order, which the casts below rely on.
        Object[] found = findSpot();
        assertNotNull("no deposit within a mine's reach of the network", found);
        DepositPlanet deposit = (DepositPlanet) found[0];
        Planet parent = (Planet) found[1];
        PointYio spot = (PointYio) found[2];

        // Units go to construction before the build so that the mine is actually finished and
        // waitForNewPlanets can see it.
        assignAllToConstruction();
        // The player's planets are copied before the build, so waitForNewPlanets can compare
        // against this list and return only what was added.
        List<Planet> before = new ArrayList<>(gc().planetsManager.playerPlanets);
        int all = gc().countMinerals(-1);
        // The build position is given as an offset from the parent's position, not as an absolute
        // point.
        build(parent, "mine", spot.x - parent.position.x, spot.y - parent.position.y);
        List<Planet> built = waitForNewPlanets(before);
        assertEquals(1, built.size());
        MinePlanet mine = (MinePlanet) built.get(0);
        assertTrue("deposit not in the mine's reach", mine.getDepositPlanets().contains(deposit));
        assertTrue(mine.isLinkedTo(parent));
        // The mine costs as many minerals as recipe 3's composition holds, so the count taken with
        // -1 must drop by exactly that number.
        assertEquals("mine's price not taken", all - gc().sampleManager.getRecipe(3).composition.size(), gc().countMinerals(-1));

        // The stock and the mineral count are read before the units move, so the check afterwards
        // measures only what was mined later.
        int stock = deposit.getResource();
        int kind = deposit.getResourceMineralType();
        int minerals = gc().countMinerals(kind);
        tap(SceneGameOverlayIds.UNITS);
        phone.frames(20);
        // One slider goes to zero and the other to the number of living units, so every unit ends
        // up on the second slider's task.
        setSlider(slider(53), 0);
        setSlider(slider(55), gc().unitsManager.numberOfUnitsAlive());
        closePanel();
        // Passes as soon as the deposit's stock is below its starting value, with 900 as
        // waitUntil's limit.
        assertTrue("deposit not mined", waitUntil(() -> deposit.getResource() < stock, 900));
        int taken = stock - deposit.getResource();
        // Uses at least rather than equality, because other sources may add minerals of the same
        // kind while the test waits.
        assertTrue("no minerals of the deposit's kind", gc().countMinerals(kind) >= minerals + taken);
    }


    /**
     * A deposit, a parent of the player's and a free spot within the mine's reach, the build reach
     * and power.
     */
    private Object[] findSpot() {
        // When there is no planet of type 17, the station check below is skipped and only the
        // parent's build reach limits the spot.
        Planet station = gc().planetsManager.getPlanetByType(17);
        Planet sample = gc().sampleManager.getSample(3);
        // The sample mine's radius times its intimate multiplier is the minimum gap isFree keeps
        // between the new mine and other planets.
        double intimate = sample.getRadius() * sample.getIntimateDistanceMultiplier();
        // Player planets and other planets are merged so that a candidate spot is checked against
        // everything on the map.
        List<Planet> all = new ArrayList<>(gc().planetsManager.playerPlanets);
        all.addAll(gc().planetsManager.otherPlanets);
        for (Planet other : gc().planetsManager.otherPlanets) {
            if (!(other instanceof DepositPlanet)) continue;
            for (Planet parent : gc().planetsManager.playerPlanets) {
                if (!parent.canBeParent()) continue;
                // Thirty-six points 10 degrees apart (i times pi/18) lie on a circle of 0.8 times
                // the mine's reach around the deposit, so the deposit stays inside that reach with
                // some margin.
                for (int i = 0; i < 36; i++) {
                    double angle = i * Math.PI / 18;
                    double d = MinePlanet.REACH_RADIUS * 0.8;
                    PointYio spot = new PointYio(other.position.x + d * Math.cos(angle), other.position.y + d * Math.sin(angle));
                    // Distance is measured from the parent's edge, not its centre, and must stay
                    // within 90% of the build distance.
                    if (spot.distanceTo(parent.position) - parent.getRadius() > sample.maxBuildDistance * 0.9) continue;
                    if (station != null && spot.distanceTo(station.position) > PowerStation.REACH_RADIUS * 0.9) continue;
                    if (isFree(spot, all, other, intimate)) return new Object[]{other, parent, spot};
                }
            }
        }
        // Returning null makes the assertNotNull in the test fail with its message.
        return null;
    }


    private boolean isFree(PointYio spot, List<Planet> all, Planet deposit, double intimate) {
        // The spot must lie inside the map with a margin of twice the intimate distance.
        if (!gc().isPointInsideBounds(spot, 2 * intimate)) return false;
        for (Planet planet : all) {
            // The deposit may come as close as intimate plus its radius; any other planet needs
            // 1.3 times that. For example, with intimate 10 and radius 20, the limit is 30 for the
            // deposit and 39 for the others.
            double limit = planet == deposit ? intimate + planet.getRadius() : 1.3 * (intimate + planet.getRadius());
            if (planet.position.distanceTo(spot) < limit) return false;
        }
        return true;
    }
}
