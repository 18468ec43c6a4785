/*
 * Configures campaign level 14 with one mineral-sacrifice goal, twelve planets placed one at a
 * time with spawnPlanet, and 12 starting units. Three messages are queued to show immediately.
 * Enemies are off, the palace timing is set, and the lab and meatgrinder recipes are replaced with
 * fixed arrays.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class Level14 extends Level{
    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSacrificeMinerals(5, 7);
        endGoals();
    }

    @Override
    public void addMinerals() {

    }

    @Override
    public void addPlanets() {
        spawnPlanet(2, 53, 42);
        spawnPlanet(0, 48, 51);
        spawnPlanet(0, 54, 48);
        spawnPlanet(13, 46, 53);
        spawnPlanet(9, 50, 53);
        spawnPlanet(6, 55, 50);
        spawnPlanet(6, 57, 48);
        spawnPlanet(0, 58, 43);
        spawnPlanet(6, 52, 47);
        spawnPlanet(1, 61, 44);
        spawnPlanet(3, 55, 42);
        spawnPlanet(8, 59, 41);
    }

    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;

        // These four static fields are assigned independently, so their order has no effect, and
        // palaceMinDelay 1200 stays under palaceMaxDelay 3600.
        GameRules.palaceFirstCount = 3600;
        GameRules.palaceMaxDelay = 3600;
        GameRules.palaceMinDelay = 1200;
        GameRules.palaceDelta = 1800;

        // Each recipe is given as a literal int array passed to setRecipeWithArray.
        setRecipeWithArray(ProductionRecipeType.lab, new int[]{0, 1});
        setRecipeWithArray(ProductionRecipeType.meatgrinder, new int[]{0, 0, 1, 1});
    }

    @Override
    public void addScripts() {
        // The three messages are added in this order, and all of them use immediately().
        addShowMessageScript("lvl_14_hello", immediately());
        addShowMessageScript("lvl_14_more", immediately());
        addShowMessageScript("lvl_14_deactivate", immediately());
    }

    @Override
    public void addUnits() {
        spawnUnits(12);
    }

    @Override
    public void setupMapSize() {
        mapSize = 1;
    }

    @Override
    public void begin() {

    }

    @Override
    public int getCampaignIndex() {
        return 14;
    }
}
