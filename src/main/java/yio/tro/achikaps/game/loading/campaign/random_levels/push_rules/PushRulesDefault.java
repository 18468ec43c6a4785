/*
 * Default rule, active in every mode, that spreads all planets apart, keeps them inside the level
 * bounds and keeps type-0 planets, here called platforms, within reach of each other. applyRules
 * pushes and clamps each planet. If every platform already has a platform neighbour but the
 * platforms are not one connected group, it also pulls all platforms toward their average
 * position. satisfied checks bounds, spacing, neighbours and connectivity in that order. The
 * connectivity walk starts at the first platform and uses each planet's wayPointer as its visited
 * mark.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.PointYio;

public class PushRulesDefault extends PushRules{


    /**
     * Queue for the walk in arePlatformsLinked; cleared at its start.
     */
    ArrayList<Planet> propagationList;
    /**
     * Average platform position, written by updateGeometricalPlatformCenter and read when pulling
     * platforms together.
     */
    PointYio geometricalPlatformCenter;


    public PushRulesDefault(GameController gameController) {
        super(gameController);
        propagationList = new ArrayList<>();
        geometricalPlatformCenter = new PointYio();
    }


    @Override
    public void linkPlanets() {

    }


    @Override
    public boolean isActive(int mode) {
        return true;
    }


    @Override
    public void applyRules() {
        // Walks the list backwards; each planet is pushed and then kept inside the bounds before
        // the next one moves.
        for (int i = planets.size() - 1; i >= 0; i--) {
            Planet planet = planets.get(i);

            pushPlanetFromOther(planet, -1);
            pusher.keepPlanetInsideLevelBounds(planet);
        }

        checkToMakeGraphLinked();
    }


    @Override
    public boolean satisfied() {
        for (Planet planet : planets) {
            if (!planet.isInsideLevelBounds()) {
                return false;
            }
        }

        // Fails if any planet's nearest planet, as found with type -1, is too close.
        for (Planet planet : planets) {
            Planet planet1 = findClosestPlanet(planet, -1);

            if (isTooCloseTo(planet, planet1)) {
                return false;
            }
        }

        if (!everyPlatformHasNeighbour()) {
            return false;
        }

        if (!arePlatformsLinked()) {
            return false;
        }

        return true;
    }


    private boolean areAllPlatformsMarked() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            if (planet.wayPointer == null) return false;
        }

        return true;
    }


    private boolean arePlatformsLinked() {
        propagationList.clear();

        // wayPointer serves as the visited mark, so every planet's mark is cleared first,
        // overwriting any earlier value.
        for (Planet planet : planets) {
            planet.wayPointer = null;
        }

        Planet firstPlatform = findFirstPlatform();
        propagationList.add(firstPlatform);

        // breadth-first walk: only platforms spread further to nearby planets
        while (propagationList.size() > 0) {
            Planet currentPlatform = propagationList.get(0);
            propagationList.remove(0);

            // A planet can be queued more than once; its mark turns the later copies into no-ops.
            if (currentPlatform.wayPointer != null) continue;

            currentPlatform.wayPointer = firstPlatform;

            for (Planet goodPlatform : planets) {
                // Only a platform being expanded queues neighbours, of any type within reach.
                // Other planets are still marked when dequeued but spread no further.
                if (!filter(currentPlatform)) continue;
                if (goodPlatform == currentPlatform) continue;
                if (isTooFarFrom(currentPlatform, goodPlatform)) continue;

                propagationList.add(goodPlatform);
            }
        }

        // True only if every platform got a mark, that is, each is reachable from the first
        // through steps between platforms within reach of one another.
        return areAllPlatformsMarked();
    }


    private void pullAllPlatformsToGeometricalCenter() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pusher.pullPlanetToPoint(planet, geometricalPlatformCenter);
        }
    }


    private void updateGeometricalPlatformCenter() {
        geometricalPlatformCenter.set(0, 0);
        double counter = 0;

        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            geometricalPlatformCenter.x += planet.position.x;
            geometricalPlatformCenter.y += planet.position.y;
            counter++;
        }

        // Sum divided by the number of platforms gives the mean; for example, platforms at (0,0)
        // and (100,50) give (50,25).
        geometricalPlatformCenter.x /= counter;
        geometricalPlatformCenter.y /= counter;
    }


    private void checkToMakeGraphLinked() {
        // The pull to the centre runs only when each platform already has a nearby platform but
        // the platforms still form separate groups, such as two clusters.
        if (!everyPlatformHasNeighbour()) return;

        if (arePlatformsLinked()) return;

        updateGeometricalPlatformCenter();

        pullAllPlatformsToGeometricalCenter();
    }


    private boolean everyPlatformHasNeighbour() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            Planet closestPlanet = findClosestPlanet(planet, 0);

            if (isTooFarFrom(planet, closestPlanet)) return false;
        }

        return true;
    }


    /**
     * Start of the connectivity walk: the first platform in list order.
     */
    private Planet findFirstPlatform() {
        for (Planet planet : planets) {
            if (filter(planet)) return planet;
        }

        return null;
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 0;
    }
}
