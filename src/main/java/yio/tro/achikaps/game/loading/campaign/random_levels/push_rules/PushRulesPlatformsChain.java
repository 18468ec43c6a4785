/*
 * Arranges the type 0 planets in two phases, switched by gotToSpawn. In the first phase, every
 * match is pulled toward the spawn point and toward a neighbour. updateGotToSpawn then checks
 * whether the nearest planet sits on the spawn point and all matches are within range of a
 * neighbour. In the second phase, whichever type 0 planet is nearest to spawn is pushed out to
 * chainOuterRadius while the others keep pulling toward neighbours. satisfied holds once the
 * nearest planet is no longer type 0 or lies beyond that radius.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class PushRulesPlatformsChain extends PushRulesPlatforms {

    /**
     * Only set to true, and nothing in this class clears it. Each instance therefore runs phase
     * one until its test passes and never returns to it.
     */
    boolean gotToSpawn;
    double chainOuterRadius;


    public PushRulesPlatformsChain(GameController gameController) {
        super(gameController);
        gotToSpawn = false;
        chainOuterRadius = GraphicsYio.width * 0.9;
    }


    /**
     * Scans all planets, not only filtered ones. The first planet wins ties because of the strict
     * comparison.
     */
    private Planet findClosestPlanetToSpawn() {
        Planet result = null;
        double dist = 0;

        for (Planet planet : planets) {
            double d = planet.position.distanceTo(pusher.spawnPoint);

            if (result == null || d < dist) {
                dist = d;
                result = planet;
            }
        }

        return result;
    }


    private void updateGotToSpawn() {
        Planet closest = findClosestPlanetToSpawn();
        double dist = closest.position.distanceTo(pusher.spawnPoint);
        // The nearest planet must sit within its own radius of the spawn point before the
        // neighbour check even runs.
        if (dist > closest.getRadius()) return;
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            if (isTooFarFrom(planet, findClosestPlanet(planet, 0))) return;
        }
        if (DebugFlags.logEnabled) System.out.println("got to spawn");
        gotToSpawn = true;
    }


    @Override
    public void applyRules() {
        if (!gotToSpawn) {
            for (Planet planet : planets) {
                if (!filter(planet)) continue;
                pusher.pullPlanetToPoint(planet, pusher.spawnPoint);
                pullPlanetToOther(planet, 0);
            }

            updateGotToSpawn();

            // Returning here keeps phase two from starting in the same call that flips the flag.
            return;
        }

        Planet closest = findClosestPlanetToSpawn();

        if (closest.getType() == 0) {
            // A nearest planet of another type is left in place. satisfied treats that case as
            // done.
            pusher.pushPlanetFromPointByDistance(closest, pusher.spawnPoint, chainOuterRadius);
        }

        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pullPlanetToOther(planet, 0);
        }
    }


    @Override
    public boolean satisfied() {
        if (!gotToSpawn) return false;

        Planet closest = findClosestPlanetToSpawn();
        if (closest.getType() != 0) return true;

        double d = closest.position.distanceTo(pusher.spawnPoint);
        if (d > chainOuterRadius) {
            return true;
        }

        return false;
    }
}
