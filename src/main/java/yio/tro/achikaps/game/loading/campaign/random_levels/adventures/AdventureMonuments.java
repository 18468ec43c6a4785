/*
 * Requests type-12 planets by difficulty and adds a goal to discover some of them, capped by how
 * many type-12 planets the player actually holds once the level exists.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;

public class AdventureMonuments extends Adventure {

    int quantity;


    public AdventureMonuments(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void initNeededPlanets() {
        // Ranges are 1–3, 2–4 and 4–5 by difficulty.
        quantity = 0;
        switch (difficulty) {
            case 0:
                quantity = 1 + random.nextInt(3);
                break;
            case 1:
                quantity = 2 + random.nextInt(3);
                break;
            case 2:
                quantity = 4 + random.nextInt(2);
                break;
        }
        for (int i = 0; i < quantity; i++) {
            neededPlanets.add(12);
        }
    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Draws the requested count or one fewer, then clamps it between 1 and the player's
        // type-12 planets: 3 drawn as 2 with one such planet gives 1, and no such planet gives no
        // goal.
        int quant = quantity - random.nextInt(2);
        int baseQuantity = 0;
        for (Planet planet : advGenController.getGameController().planetsManager.playerPlanets) {
            if (planet.getType() != 12) continue;
            baseQuantity++;
        }
        if (baseQuantity == 0) return;
        if (quant < 1) quant = 1;
        if (quant > baseQuantity) quant = baseQuantity;
        goals.add(new GoalDiscoverMonuments(quant));
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public int getPriority() {
        return 2;
    }
}
