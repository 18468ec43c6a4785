/*
 * Base for rules that handle type 0 planets, active at difficulties 0 and 1. Subclasses supply
 * applyRules and satisfied. linkPlanets then joins every pair of type 0 planets that isTooFarFrom
 * does not reject.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public abstract class PushRulesPlatforms extends PushRules{

    public PushRulesPlatforms(GameController gameController) {
        super(gameController);
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 0;
    }


    @Override
    public boolean isActive(int difficulty) {
        return difficulty == 0 || difficulty == 1;
    }


    @Override
    public void linkPlanets() {
        // Starting j at i + 1 visits each unordered pair once and never links a planet to itself.
        for (int i = 0; i < planets.size(); i++) {
            Planet main = planets.get(i);
            if (!filter(main)) continue;

            for (int j = i+1; j < planets.size(); j++) {
                Planet other = planets.get(j);
                if (!filter(other)) continue;

                if (isTooFarFrom(main, other)) continue;

                Planet.linkPlanets(main, other);
            }
        }
    }
}
