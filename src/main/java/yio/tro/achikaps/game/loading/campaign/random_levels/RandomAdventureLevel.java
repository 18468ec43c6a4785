/*
 * A campaign level whose planets, goals and scripts are generated from its level number.
 * setupGameRules must run first: it builds the AdvGenController that the planet, goal, script and
 * end hooks call. It also fixes the rule flags and draws the electricity, difficulty and recipe
 * changes from RandomizeYio.predictableRandom. setupMapSize draws from the same generator, so the
 * order of these draws shapes the level.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.loading.AdventureGenerationParameters;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public class RandomAdventureLevel extends Level {

    AdvGenController advGenController;
    int levelNumber;
    DifficultyManager difficultyManager;
    MapSizeGenerator mapSizeGenerator;


    public RandomAdventureLevel(int levelNumber) {
        this.levelNumber = levelNumber;
    }


    @Override
    public int getCampaignIndex() {
        return -1;
    }


    @Override
    public void addGoals() {
        // Goals are collected into a list first because beginGoals needs the count before the
        // goals array is filled.
        ArrayList<AbstractGoal> goalList = new ArrayList<>();
        advGenController.addGoals(goalList);
        beginGoals(goalList.size());
        for (int i = 0; i < goals.length; i++) {
            goals[i] = goalList.get(i);
        }
        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        advGenController.beginAddingPlanets();
        advGenController.executeIterations();
        advGenController.endAddingPlanets();
    }


    @Override
    public void addScripts() {
        advGenController.addScripts(scenario);
    }


    @Override
    public void addUnits() {
        // Spawns between 5 and 12 units.
        spawnUnits(random.nextInt(8) + 5);
    }


    @Override
    public void begin() {

    }


    @Override
    public void end() {
        // The base end runs before the controller adjusts the goals; the completability check
        // comes before the redundant goals are cut.
        super.end();

        advGenController.guaranteeThatAdventuresCanBeCompleted();
        advGenController.cutRedundantGoals();
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        AdventureGenerationParameters genParams = new AdventureGenerationParameters();
        // Electricity is enabled with a 60 percent chance.
        genParams.electricityEnabled = RandomizeYio.predictableRandom.nextDouble() < 0.6;
        advGenController = new AdvGenController(gameController, genParams);

        GameRules.ammunitionEnabled = true;
        GameRules.bonesDisabled = false;
        GameRules.bombingEnabled = true;
        GameRules.dronesEnabled = true;
        GameRules.mosquitoesEnabled = true;
        GameRules.motivatorEnabled = false;
        GameRules.garbageFactoryEnabled = false;
        GameRules.pacifierEnabled = false;
        GameRules.eateryEnabled = true;
        GameRules.cottageEnabled = true;
        GameRules.mintingFactoryEnabled = false;

        difficultyManager = new DifficultyManager(levelNumber, RandomizeYio.predictableRandom);
        advGenController.setDifficulty(difficultyManager.getRandomDifficulty());

        advGenController.init();

        // Recipe randomization runs after init and before applyGameRules, taking its draws from
        // the shared generator between those two steps.
        ProductionChainRandomizer productionChainRandomizer = new ProductionChainRandomizer(RandomizeYio.predictableRandom);
        productionChainRandomizer.execute(gameController);

        advGenController.applyGameRules();
    }


    @Override
    public void setupMapSize() {
        mapSizeGenerator = new MapSizeGenerator(levelNumber, RandomizeYio.predictableRandom);
        // The result is 0, 1 or 2.
        mapSize = mapSizeGenerator.getRandomMapSize();
    }
}
