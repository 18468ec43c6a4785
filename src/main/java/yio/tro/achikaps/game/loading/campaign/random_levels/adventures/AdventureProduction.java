/*
 * Adventure variant that sets no goals, minerals, scripts or rules and only picks which planet
 * types the level needs, each by an independent random roll whose chance falls as difficulty
 * rises.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public class AdventureProduction extends Adventure{

    public AdventureProduction(AdvGenController advGenController) {
        super(advGenController);
    }

    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {

    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public void initNeededPlanets() {
        // One chance per candidate planet type; a difficulty outside 0 to 2 leaves them all at 0,
        // so no planet is added.
        double chances[] = new double[5];

        switch (difficulty) {
            case 0:
                for (int i = 0; i < chances.length; i++) {
                    chances[i] = 0.8;
                }
                break;

            case 1:
                for (int i = 0; i < chances.length; i++) {
                    chances[i] = 0.5;
                }
                break;

            case 2:
                for (int i = 0; i < chances.length; i++) {
                    chances[i] = 0.2;
                }
                break;
        }

        // Each roll is independent, so the expected count is 5 × 0.8 = 4 types at difficulty 0 and
        // 1 type at difficulty 2. At difficulty 2 there is about a one-in-three chance (0.8^5) of
        // none at all.
        if (random.nextDouble() < chances[0]) neededPlanets.add(1);
        if (random.nextDouble() < chances[1]) neededPlanets.add(3);
        if (random.nextDouble() < chances[2]) neededPlanets.add(5);
        if (random.nextDouble() < chances[3]) neededPlanets.add(6);
        if (random.nextDouble() < chances[4]) neededPlanets.add(8);
    }


    @Override
    public int getPriority() {
        return 5;
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public void applyGameRules() {

    }
}
