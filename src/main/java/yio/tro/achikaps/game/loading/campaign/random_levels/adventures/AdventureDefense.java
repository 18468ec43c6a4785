/*
 * Turns on enemies, requests type-10 planets and sometimes type-18 ones, and adds a goal to
 * survive a number of waves, plus a goal to destroy the enemy base when spawners exist. Wave
 * timing is written to the global GameRules, and guaranteeCompletion adds units in proportion to
 * the waves and resets every deposit to 250. addGoals reads spawners, so initNeededPlanets must
 * run first.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class AdventureDefense extends Adventure {

    /**
     * Set in initNeededPlanets and addGoals and read again by guaranteeCompletion.
     */
    private int spawners, waves;


    public AdventureDefense(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void initNeededPlanets() {
        // Adds 2 or 3 type-10 planets on difficulty 0 and 2 and exactly 2 on difficulty 1; only
        // difficulty 2 can add a type-18 planet.
        int number = 0;
        spawners = 0;
        switch (difficulty) {
            case 0:
                number = 2 + random.nextInt(2);
                break;
            case 1:
                spawners = random.nextInt(1);
                number = 2;
                break;
            case 2:
                number = 2 + random.nextInt(2);
                spawners = random.nextInt(2);
                break;
        }
        for (int i = 0; i < number; i++) {
            neededPlanets.add(10);
        }
        for (int i = 0; i < spawners; i++) {
            neededPlanets.add(18);
        }
    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Base waves are 3–5, 5–8 or 8–14 by difficulty; without a palace adventure the count is
        // scaled by 1 to 2.5 and truncated, so 6 may become 12.
        waves = 0;
        switch (difficulty) {
            case 0:
                waves = 3 + random.nextInt(3);
                break;
            case 1:
                waves = 5 + random.nextInt(4);
                break;
            case 2:
                waves = 8 + random.nextInt(7);
                break;
        }
        if (!isPalaceAdventureEnabled()) {
            waves *= 1 + random.nextDouble() * 1.5;
        }
        goals.add(new GoalSurviveWaves(waves));
        if (spawners > 0) {
            goals.add(new GoalDestroyEnemyBase());
        }
    }


    @Override
    public void applyGameRules() {
        GameRules.enemiesEnabled = true;
        // Lower difficulty gets longer waits: maxWaveDelay is 4*3600 on 0 and 3*3600 otherwise,
        // while minWaveDelay drops from 2*3600 to 90*60 to 60*60.
        switch (difficulty) {
            case 0:
                GameRules.maxWaveDelay = 4 * 3600;
                GameRules.minWaveDelay = 2 * 3600;
                GameRules.waveDelta = 60 * 30;
                break;
            case 1:
                GameRules.maxWaveDelay = 3 * 3600;
                GameRules.minWaveDelay = 90 * 60;
                GameRules.waveDelta = 60 * 30;
                break;
            case 2:
                GameRules.maxWaveDelay = 3 * 3600;
                GameRules.minWaveDelay = 60 * 60;
                GameRules.waveDelta = 60 * 30;
                break;
        }
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public int getPriority() {
        return 6;
    }


    boolean isPalaceAdventureEnabled() {
        for (Adventure adventure : advGenController.adventures) {
            if (adventure instanceof AdventurePalace) return true;
        }
        return false;
    }


    @Override
    public void guaranteeCompletion() {
        // Unit target is the wave count, doubled when spawners exist and waves are under 15, then
        // raised to at least 20: 8 waves with a spawner gives 16, lifted to 20, while 12 gives 24.
        int num = waves;
        if (spawners > 0 && num < 15) {
            num *= 2;
        }
        if (num < 20) {
            num = 20;
        }
        advGenController.fillUpUnits(num);
        // Sets, rather than adds to, every deposit's resource, so each one ends at exactly 250.
        for (Planet planet : advGenController.getGameController().planetsManager.otherPlanets) {
            if (planet instanceof DepositPlanet) {
                DepositPlanet depositPlanet = (DepositPlanet) planet;
                depositPlanet.setResource(250);
            }
        }
    }
}
