/*
 * Runs an automated debug scenario on a fixed map, with enemies off and auto-balance on, and
 * checks that units carry out mineral production, sacrifice, burn and build goals. begin() places
 * the planets first and then the units, because units are created on random linked planets. It
 * then registers the goals and this listener. Each moveTest() call runs the inherited unit churn,
 * refills units to NUMBER_OF_UNITS, applies the speed-up hack and checks for problems. A periodic
 * check calls finish(0) once every goal is complete.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.ScenarioListener;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBurnMineral;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TestRequests extends DebugTest implements ScenarioListener{

    /**
     * The target population: units are created up to this count in begin(), and moveTest() refills
     * back to it after units are lost.
     */
    public static final int NUMBER_OF_UNITS = 12;
    private Planet meatgrinder, lab, palace;
    /**
     * Only this goal instance is kept, so that onGoalDeath can recognise it by reference; the
     * other GoalSacrificeMinerals is created inline and never matched.
     */
    private GoalSacrificeMinerals goalSacrificeMinerals;
    SpeedUpHack speedUpHack;


    public TestRequests(GameController gameController) {
        super(gameController);
        speedUpHack = new SpeedUpHack(gameController, 25);
    }


    @Override
    protected void begin() {
        createPlanets();
        createUnits();
        createScenario();
        // The GameRules flags are static, so they stay changed after this test ends.
        GameRules.repeatAutoBalance = true;
        GameRules.enemiesEnabled = false;
    }


    private void createScenario() {
        Scenario scenario = gameController.scenario;

        scenario.addGoal(new GoalProduceMinerals(4, 15));
        scenario.addGoal(new GoalProduceMinerals(5, 9));
        scenario.addGoal(new GoalSacrificeMinerals(1, 15));
        scenario.addGoal(new GoalBurnMineral(15, 2));
        goalSacrificeMinerals = new GoalSacrificeMinerals(5, 6);
        scenario.addGoal(goalSacrificeMinerals);
        scenario.addGoal(new GoalBuildUnits(14));
        scenario.addListener(this);
    }


    private void createUnits(){
        for (int i = 0; i < NUMBER_OF_UNITS; i++) {
            UnitFactory.createUnit(gameController, gameController.planetsModel.getRandomLinkedPlanet());
        }
    }


    private void createPlanets() {
        spawnThreePlatforms();

        spawnPlanet(1, 45, 52, true);
        ((DepositPlanet)spawnPlanet(2, 48, 56, false)).setResource(500);
        spawnPlanet(3, 48, 54, true);
        spawnPlanet(5, 51, 53, true);
        meatgrinder = spawnPlanet(6, 45, 48, true);
        lab = spawnPlanet(9, 47, 46, true);
        spawnPlanet(8, 54, 48, true);
        spawnPlanet(11, 56, 50, true);
        palace = spawnPlanet(13, 54, 52, true);
        spawnPlanet(7, 50, 47, true);
        spawnPlanet(7, 47, 49, true);
    }


    @Override
    protected void initRepeatCheckToFinish() {
        // The check is polled on the interval given to RepeatYio, not on every move.
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                if (gameController.scenario.isComplete()) finish(0);
            }
        };
    }


    @Override
    protected void moveTest() {
        // After finish() nothing runs, including the unit refill and the speed-up hack.
        if (finished) return;
        repeatKillAndCreateUnits.move();
        // This runs after the churn step, so units removed there are replaced in the same move.
        achieveTargetUnitsNumber();
        speedUpHack.move();
        checkForProblems();
    }


    private void achieveTargetUnitsNumber() {
        // The loop ends only because each spawnRandomUnit call adds to units; if 9 units remain,
        // it makes 3 calls.
        while (gameController.unitsModel.units.size() < NUMBER_OF_UNITS) {
            spawnRandomUnit();
        }
    }


    @Override
    public void onGoalActivated(Goal goal) {

    }


    @Override
    public void onGoalAdded(Goal goal) {

    }


    @Override
    public void onGoalDeath(Goal goal) {
        // Once the second sacrifice goal (parameters 5, 6) dies, the palace is switched off, so
        // later goals run without it.
        if (goal == goalSacrificeMinerals) palace.setActive(false);
    }
}
