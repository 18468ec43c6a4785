/*
 * Keeps the type 0 planets, taken in list order, as a walkable chain from the spawn point. The
 * first match is pulled toward spawn while it is more than two of its radii away. Each later match
 * that isTooFarFrom rejects moves a fixed step toward the match before it. satisfied checks the
 * first match against the same spawn distance. It then requires every match to be within range of
 * its nearest planet, which is a looser test than the chain order applyRules uses.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PushRulesPlatformsDefault extends PushRulesPlatforms{

    public PushRulesPlatformsDefault(GameController gameController) {
        super(gameController);
    }


    /**
     * Returns null when there are no type 0 planets.
     */
    private Planet getFirstPlatform() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            return planet;
        }

        return null;
    }


    @Override
    public void applyRules() {
        Planet previous = null;

        for (Planet main : planets) {
            if (!filter(main)) continue;

            if (previous == null) {
                // With radius 10, a platform 25 away from spawn gets pulled and one 15 away does
                // not.
                if (main.position.distanceTo(pusher.spawnPoint) > main.getRadius() * 2) {
                    pusher.pullPlanetToPoint(main, pusher.spawnPoint);
                }
            } else {
                if (isTooFarFrom(main, previous)) {
                    // Each pass moves one fixed step toward the previous match, so a large gap
                    // needs several calls.
                    main.position.relocateRadial(pusher.pushDistance, main.angleTo(previous));
                }
            }

            previous = main;
        }
    }


    @Override
    public boolean satisfied() {
        Planet firstPlanet = getFirstPlatform();
        // With no platforms there is nothing to arrange.
        if (firstPlanet == null) return true;
        if (firstPlanet.position.distanceTo(pusher.spawnPoint) > firstPlanet.getRadius() * 2) return false;

        for (Planet main : planets) {
            if (!filter(main)) continue;

            Planet closest = findClosestPlanet(main, 0);
            if (isTooFarFrom(main, closest)) return false;
        }

        return true;
    }
}
