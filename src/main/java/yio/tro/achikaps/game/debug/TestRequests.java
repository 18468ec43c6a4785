/*
 * Builds a fixed map of planets, twelve units and a chain of six production, sacrifice, burn and
 * unit-building goals, then plays it with enemies switched off until the scenario is complete.
 * begin places everything once. moveTest runs on every tick: it tops the unit count back up to
 * NUMBER_OF_UNITS after repeatKillAndCreateUnits has acted, then advances the speed hack and calls
 * checkForProblems. The finish check polls the scenario every 60 periods and finishes with code 0
 * once it is complete. As a scenario listener the test reacts only to goal death, switching the
 * palace off when the second sacrifice goal ends.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.ScenarioListener;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalBurnMineral;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.stuff.RepeatYio;

public class TestRequests extends DebugTest implements ScenarioListener{

    /**
     * Unit count placed by createUnits and restored by achieveTargetUnitsNumber on every tick.
     */
    public static final int NUMBER_OF_UNITS = 12;
    private Planet lab;
    /**
     * Kept so that onGoalDeath can recognise this exact goal by reference; the other sacrifice
     * goal is not stored.
     */
    private GoalSacrificeMinerals goalSacrificeMinerals;
    private Planet palace;
    SpeedUpHack speedUpHack;
    private Planet meatgrinder;


    public TestRequests(GameController gameController) {
        super(gameController);
        speedUpHack = new SpeedUpHack(gameController, 25);
    }


    private void achieveTargetUnitsNumber() {
        // Runs after repeatKillAndCreateUnits in moveTest, so any units removed there are replaced
        // in the same tick; when 12 units are already present the loop does nothing.
        while (gameController.unitsManager.units.size() < NUMBER_OF_UNITS) {
            spawnRandomUnit();
        }
    }


    private void createPlanets() {
        spawnThreePlatforms();
        spawnPlanet(1, 45, 52, true);
        ((DepositPlanet) spawnPlanet(2, 48, 56, false)).setResource(500);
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


    private void createScenario() {
        Scenario scenario = gameController.scenario;
        scenario.addGoal(new GoalProduceMinerals(4, 15));
        scenario.addGoal(new GoalProduceMinerals(5, 9));
        scenario.addGoal(new GoalSacrificeMinerals(1, 15));
        scenario.addGoal(new GoalBurnMineral(15, 2));
        goalSacrificeMinerals = new GoalSacrificeMinerals(5, 6);
        scenario.addGoal(goalSacrificeMinerals);
        scenario.addGoal(new GoalBuildUnits(14));
        // Registering the listener is what makes onGoalDeath fire for goalSacrificeMinerals.
        scenario.addListener(this);
    }


    private void createUnits() {
        for (int i = 0; i < NUMBER_OF_UNITS; i++) {
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
        }
    }


    @Override
    protected void begin() {
        createPlanets();
        createUnits();
        createScenario();
        GameRules.repeatAutoBalance = true;
        GameRules.enemiesEnabled = false;
    }


    @Override
    protected void initRepeatCheckToFinish() {
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                if (!gameController.scenario.isComplete()) return;
                parent.finish(0);
            }
        };
    }


    @Override
    protected void moveTest() {
        if (finished) return;
        repeatKillAndCreateUnits.move();
        achieveTargetUnitsNumber();
        speedUpHack.move();
        checkForProblems();
    }


    @Override
    public void onGoalAdded(AbstractGoal goal) {

    }


    @Override
    public void onGoalActivated(AbstractGoal goal) {

    }


    @Override
    public void onGoalDeath(AbstractGoal goal) {
        if (goal == goalSacrificeMinerals) {
            // The check is by identity, so only the stored GoalSacrificeMinerals(5, 6) switches
            // the palace off, not the GoalSacrificeMinerals(1, 15) added earlier.
            palace.setActive(false);
        }
    }
}
