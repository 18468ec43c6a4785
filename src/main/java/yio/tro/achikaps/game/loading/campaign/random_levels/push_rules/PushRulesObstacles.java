/*
 * Moves type 14 planets out of a disc around the spawn point, and can also gather lone ones into
 * groups. The constructor fixes the disc radius from the bound width. The two flags decide which
 * of the two steps applyRules runs for each match. satisfied checks only the disc condition and
 * ignores the grouping step. The rule is active only at difficulty 2.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class PushRulesObstacles extends PushRules {

    boolean islands;
    /**
     * A quarter of the bound width, derived once in the constructor.
     */
    double circleRadius;
    boolean pushOutOfCircle;


    public PushRulesObstacles(GameController gameController, boolean islands, boolean pushOutOfCircle) {
        super(gameController);
        this.islands = islands;
        this.pushOutOfCircle = pushOutOfCircle;

        double w = gameController.boundWidth / 2f;

        // For a bound width of 400, w is 200 and the radius is 100.
        circleRadius = w * 0.5;
    }


    @Override
    public void applyRules() {
        for (Planet main : planets) {
            if (!filter(main)) continue;

            // A planet inside the disc moves by pushDistance along the angle from the spawn point
            // to the planet. It may need several calls to clear the radius.
            if (pushOutOfCircle && main.position.distanceTo(pusher.spawnPoint) < circleRadius) {
                double a = pusher.spawnPoint.angleTo(main.position);
                main.position.relocateRadial(pusher.pushDistance, a);
            }

            if (islands) {
                Planet closest = findClosestPlanet(main, 0);
                // The grouping pull fires only when the nearest planet found lies more than half
                // the screen width away.
                if (closest.distanceTo(main) > GraphicsYio.width / 2f) {
                    pullPlanetToOther(main, 14);
                }
            }
        }
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 14;
    }


    @Override
    public boolean satisfied() {
        for (Planet main : planets) {
            if (!filter(main)) continue;

            // Also returns true at once when pushOutOfCircle is false.
            if (pushOutOfCircle && main.position.distanceTo(pusher.spawnPoint) < circleRadius) return false;
        }

        return true;
    }


    @Override
    public boolean isActive(int difficulty) {
        return difficulty == 2;
    }


    @Override
    public void linkPlanets() {
        // do nothing
    }
}
