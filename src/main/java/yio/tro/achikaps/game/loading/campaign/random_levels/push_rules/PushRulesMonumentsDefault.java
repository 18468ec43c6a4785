/*
 * Spreads every type 12 planet outward from the spawn point, each one farther than the last, in
 * list order. numberOfMonuments counts them so the extra distance per planet can be sized to the
 * map width. applyRules does all the work in one pass, and satisfied asks for no more passes. No
 * links are made, and the rule is active only at difficulty 1.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PushRulesMonumentsDefault extends PushRules{

    public PushRulesMonumentsDefault(GameController gameController) {
        super(gameController);
    }


    private int numberOfMonuments() {
        int i = 0;

        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            i++;
        }

        return i;
    }


    @Override
    public void applyRules() {
        double d = gameController.boundWidth / 3f;
        // The step is half the bound width split evenly across the filtered planets. For a width
        // of 300 and three planets, the distances are 100, 150 and 200. With no matches the
        // division gives infinity, but the loop below never runs.
        double delta = gameController.boundWidth * 0.5 / numberOfMonuments();

        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pusher.pushPlanetFromPointByDistance(planet, pusher.spawnPoint, d);
            d += delta;
        }
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 12;
    }


    @Override
    public boolean satisfied() {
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
