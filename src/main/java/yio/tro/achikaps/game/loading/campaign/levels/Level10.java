/*
 * Campaign level 10. It sets its two production goals through the indexed goals array, between
 * beginGoals and endGoals. It spawns a fixed planet layout in which exactly one pair is linked
 * explicitly, turns enemies off, and overrides two production recipes.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;

public class Level10 extends Level {
    @Override
    public void addGoals() {
        // The count passed here matches the two slots, goals[0] and goals[1], filled before
        // endGoals.
        beginGoals(2);
        goals[0] = new GoalProduceMinerals(4, 5);
        goals[1] = new GoalProduceMinerals(5, 3);
        endGoals();
    }

    @Override
    public void addMinerals() {

    }

    @Override
    public void addPlanets() {
        spawnPlanet(0, 50, 49);
        // The planets spawned at 57,51 and 52,54 are kept in locals only so that linkPlanets can
        // join them. The other spawns discard their results.
        Planet first = spawnPlanet(0, 57, 51);
        spawnPlanet(0, 46, 53);
        Planet second = spawnPlanet(0, 52, 54);
        Planet.linkPlanets(first, second);
        spawnPlanet(1, 55, 55);
        spawnPlanet(1, 52, 56);
        spawnPlanet(1, 44, 51);
        spawnPlanet(1, 43, 53);
        spawnPlanet(1, 45, 55);

        spawnPlanet(6, 58, 49);
        spawnPlanet(9, 52, 47);

        spawnPlanet(8, 47, 48);
    }

    @Override
    public void addScripts() {
        addShowMessageScript("lvl_10_hello", immediately());
        addShowMessageScript("lvl_10_more2", immediately());
    }

    @Override
    public int getCampaignIndex() {
        return 10;
    }

    @Override
    public void setupMapSize() {
        mapSize = 1;
    }

    @Override
    public void begin() {

    }

    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // Replaces the meatgrinder recipe with {0, 0, 0} and the lab recipe with {4, 4, 0} for
        // this level through setRecipeWithArray.
        setRecipeWithArray(ProductionRecipeType.meatgrinder, new int[]{0, 0, 0});
        setRecipeWithArray(ProductionRecipeType.lab, new int[]{4, 4, 0});
    }

    @Override
    public void addUnits() {
        spawnUnits(18);
    }
}
