/*
 * Rule for mode 1 that places type-10 planets, here called turrets. Each turret is pushed away
 * from the nearest type-10 planet the pusher finds, unless both already sit near a platform. It is
 * then pulled toward its nearest type-0 planet and linked to it. The rule is satisfied when every
 * turret is within reach of one.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PushRulesDefense extends PushRules{

    public PushRulesDefense(GameController gameController) {
        super(gameController);
    }

    @Override
    public void linkPlanets() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            Planet planet1 = findClosestPlanet(planet, 0);

            Planet.linkPlanets(planet, planet1);
        }
    }


    private void pushAwayFromClosestTurret(Planet planet) {
        Planet turret = findClosestPlanet(planet, 10);
        // The push is skipped only when both this turret and the other one are within reach of a
        // platform; otherwise this turret moves half a push distance directly away from the other.
        if (isTurretCloseToPlatforms(planet)) {
            if (isTurretCloseToPlatforms(turret)) return;
        }

        planet.position.relocateRadial(pusher.pushDistance / 2.0, turret.angleTo(planet));
    }


    private boolean isTurretCloseToPlatforms(Planet turret) {
        Planet platform = findClosestPlanet(turret, 0);
        return !isTooFarFrom(turret, platform);
    }


    @Override
    public void applyRules() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            // The push comes first and the pull second, so each pass ends with the turret drawn
            // toward a platform.
            pushAwayFromClosestTurret(planet);

            pullPlanetToOther(planet, 0);
        }
    }


    @Override
    public boolean satisfied() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            if (isTooFarFrom(planet, findClosestPlanet(planet, 0))) {
                return false;
            }
        }

        return true;
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 10;
    }


    @Override
    public boolean isActive(int mode) {
        return mode == 1;
    }
}
