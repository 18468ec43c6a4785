/*
 * Pulls each type 12 planet toward a neighbour, so these planets gather into close groups instead
 * of standing alone. applyRules calls the inherited pullPlanetToOther for every match. satisfied
 * passes only when each match is within range of the planet that findClosestPlanet picks for it,
 * using the same argument 12. The rule makes no links and is active only at difficulty 1.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PushRulesMonumentsIslands extends PushRules{

    public PushRulesMonumentsIslands(GameController gameController) {
        super(gameController);
    }


    @Override
    public void applyRules() {
        for (Planet main : planets) {
            if (!filter(main)) continue;

            // Each call moves each match once, so the caller must repeat it until satisfied holds.
            pullPlanetToOther(main, 12);
        }
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 12;
    }


    @Override
    public boolean satisfied() {
        for (Planet main : planets) {
            if (!filter(main)) continue;

            Planet closest = findClosestPlanet(main, 12);
            // A single match that is too far away fails the whole check.
            if (isTooFarFrom(main, closest)) return false;
        }

        return true;
    }


    @Override
    public boolean isActive(int difficulty) {
        return difficulty == 1;
    }


    @Override
    public void linkPlanets() {
        // do nothing
    }
}
