/*
 * Requests type-2 planets, counted by difficulty and raised to a configured minimum, plus one more
 * for a bone deposit, and may add a goal to capture some of them. After the level is built,
 * guaranteeCompletion tops up deposits until their total covers four per unit of the largest unit
 * goal, and on global difficulty 2 adds more through the controller.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;

public class AdventureDeposits extends Adventure {

    /**
     * Chosen at random in initNeededPlanets or forced on by the generation parameters; when set it
     * adds one more deposit planet.
     */
    public boolean boneDeposit;
    int quantity;


    public AdventureDeposits(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void initNeededPlanets() {
        // Ranges are 3–4, 4–6 and 5–8 by difficulty; the minimum applies before the bone extra, so
        // a minimum of 6 with a bone deposit gives 7.
        quantity = 0;
        switch (difficulty) {
            case 0:
                quantity = 3 + random.nextInt(2);
                break;
            case 1:
                quantity = 4 + random.nextInt(3);
                break;
            case 2:
                quantity = 5 + random.nextInt(4);
                break;
        }
        if (quantity < adventureGenerationParameters.minNumberOfDeposits) {
            quantity = adventureGenerationParameters.minNumberOfDeposits;
        }
        boneDeposit = random.nextBoolean();
        if (adventureGenerationParameters.forceBoneDeposit) boneDeposit = true;
        if (boneDeposit) quantity++;
        for (int i = 0; i < quantity; i++) {
            neededPlanets.add(2);
        }
    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Three times in ten, asks to capture 1 to 3 deposits, never more than were requested.
        if (random.nextDouble() < 0.3) {
            goals.add(new GoalCaptureDeposits(Math.min(quantity, 1 + random.nextInt(3))));
        }
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public int getPriority() {
        return 1;
    }


    @Override
    public void guaranteeCompletion() {
        if (isThereAtLeastOneDeposit()) {
            checkAboutUnitsToBuild();
        }
        // Checks the global GameRules difficulty, not this adventure's own difficulty field.
        if (GameRules.difficulty == 2) {
            giveAdditionalMetalForHardDifficulty();
        }
    }


    private void giveAdditionalMetalForHardDifficulty() {
        advGenController.fillUpDeposits(800);
    }


    private void checkAboutUnitsToBuild() {
        // Adds a random portion of 35 to 64 to a random deposit until the total reaches four per
        // unit: a target of 30 units needs 120.
        int unitsToBuild = getNumberOfUnitsToBuild();
        while (true) {
            if (getCurrentMetalOnLevel() >= unitsToBuild * 4) break;
            giveSomeMetalToRandomDeposit();
        }
    }


    private void giveSomeMetalToRandomDeposit() {
        int portion = 35 + random.nextInt(30);
        // The cast relies on every type-2 planet being a DepositPlanet.
        DepositPlanet depositPlanet = (DepositPlanet) getRandomDeposit();
        depositPlanet.setResource(depositPlanet.getResource() + portion);
    }


    private Planet getRandomDeposit() {
        Planet planet;
        do {
            planet = getRandomPlanet();
        } while (planet.isNot(2));
        return planet;
    }


    public Planet getRandomPlanet() {
        ArrayList<Planet> otherPlanets = getGameController().planetsManager.otherPlanets;
        if (otherPlanets.size() == 0) return null;
        return otherPlanets.get(random.nextInt(otherPlanets.size()));
    }


    private boolean isThereAtLeastOneDeposit() {
        for (Planet planet : getGameController().planetsManager.otherPlanets) {
            if (planet.isNot(2)) continue;
            return true;
        }
        return false;
    }


    private int getNumberOfUnitsToBuild() {
        // Takes the largest target among unit goals, not their sum; with no such goal the result
        // stays 0.
        int unitsToBuild = 0;
        for (AbstractGoal abstractGoal : getGameController().scenario.getGoals()) {
            if (!(abstractGoal instanceof GoalBuildUnits)) continue;
            GoalBuildUnits goalBuildUnits = (GoalBuildUnits) abstractGoal;
            unitsToBuild = Math.max(unitsToBuild, goalBuildUnits.getTargetNumber());
        }
        return unitsToBuild;
    }


    private int getCurrentMetalOnLevel() {
        int quantity = 0;
        for (Planet planet : getGameController().planetsManager.otherPlanets) {
            if (planet instanceof DepositPlanet) {
                DepositPlanet depositPlanet = (DepositPlanet) planet;
                quantity += depositPlanet.getResource();
            }
        }
        return quantity;
    }


    private GameController getGameController() {
        return advGenController.getGameController();
    }
}
