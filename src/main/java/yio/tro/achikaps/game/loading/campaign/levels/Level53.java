package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaGiveMinerals;

/**
 * Builds campaign level 53. The player starts one unit short of the build goal, and end() spawns
 * fifteen enemies directly through the enemies manager while GameRules switches waves off. Both
 * scripted rewards fire when the kill goal completes.
 */
public class Level53 extends Level {

    /**
     * addUnits and addGoals both read unitsGoal. With 25, 24 units are spawned and the goal asks
     * for 25, so one built unit completes it.
     */
    int unitsGoal = 25;

    @Override
    public int getCampaignIndex() {
        return 53;
    }


    @Override
    public void addUnits() {
        spawnUnits(unitsGoal - 1);
    }


    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // Replaces the home recipe with six entries of 5.
        setRecipeWithArray(ProductionRecipeType.home, new int[]{5, 5, 5, 5, 5, 5});
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalKillEnemies(15);
        goals[1] = new GoalBuildUnits(unitsGoal);

        endGoals();
    }


    @Override
    public void addScripts() {
        // Both mineral rewards are tied to goals[0], so this hook relies on addGoals having
        // already filled the array.
        scenario.addScript(new ScriptYio(new SaGiveMinerals(5, 5), onGoalCompleted(goals[0])));
        scenario.addScript(new ScriptYio(new SaGiveMinerals(0, 10), onGoalCompleted(goals[0])));
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 43, 47);
        spawnPlanet(2, 42, 48);

        spawnObstacle(26, 16, 34);
        spawnObstacle(34, 15, 34);
        spawnObstacle(25, 83, 34);
        spawnObstacle(32, 86, 34);

        spawnObstacle(76, 77, 45);
        spawnObstacle(76, 72, 45);
        spawnObstacle(67, 74, 45);

        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 51, 49);
        spawnPlanet(0, 46, 48);
        spawnPlanet(0, 48, 52);
        spawnPlanet(0, 47, 47);
        spawnPlanet(0, 44, 50);

        spawnPlanet(10, 47, 46);
        spawnPlanet(10, 48, 53);
    }


    @Override
    public void end() {
        super.end();

        // The count of 15 matches the GoalKillEnemies(15) target. The loop runs after super.end(),
        // so the spawns follow the base class's finishing steps.
        for (int i = 0; i < 15; i++) {
            gameController.enemiesManager.spawnEnemy(false);
        }
    }


    @Override
    public void begin() {

    }
}
