/*
 * Rule for mode 1 that pushes type-12 planets, here called monuments, onto a circle around the
 * spawn point. It is satisfied when each one lies within one push distance of that circle.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PushRulesMonumentsCircle extends PushRules{

    double circleRadius;

    public PushRulesMonumentsCircle(GameController gameController) {
        super(gameController);
        // Radius is 90% of half the level width and is fixed at construction; a width of 1000
        // gives 450.
        circleRadius = 0.9 * (gameController.boundWidth / 2.0f);
    }


    @Override
    public void linkPlanets() {

    }


    @Override
    public void applyRules() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pusher.pushPlanetFromPointByDistance(planet, pusher.spawnPoint, circleRadius);
        }
    }


    @Override
    public boolean satisfied() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            double distance = planet.position.distanceTo(pusher.spawnPoint);
            // Tolerance is one push distance on either side, so a radius of 450 with a push
            // distance of 20 accepts distances from 430 to 470.
            if (Math.abs(circleRadius - distance) > pusher.pushDistance) {
                return false;
            }
        }

        return true;
    }


    @Override
    public boolean isActive(int mode) {
        return mode == 1;
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 12;
    }
}
