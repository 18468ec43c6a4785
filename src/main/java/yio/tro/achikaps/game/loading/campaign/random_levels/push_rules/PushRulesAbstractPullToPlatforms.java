/*
 * Shared rule for a planet type chosen by the subclass's filter. Each such planet is pulled toward
 * its nearest type-0 planet and linked to it. The rule is satisfied once none of them is too far
 * from a type-0 planet.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public abstract class PushRulesAbstractPullToPlatforms extends PushRules{

    public PushRulesAbstractPullToPlatforms(GameController gameController) {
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


    @Override
    public void applyRules() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pullPlanetToOther(planet, 0);
        }
    }


    @Override
    public boolean satisfied() {
        // Planets outside the filter are skipped, so the check passes when there are none of the
        // type.
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            if (isTooFarFrom(planet, findClosestPlanet(planet, 0))) {
                return false;
            }
        }

        return true;
    }
}
