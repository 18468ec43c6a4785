/*
 * Computes a target split of the living units across the five workgroups, then moves the
 * workgroups panel sliders toward it over several calls. beginBalance runs calculateBestBalance,
 * which resets the state and fills distribution in a fixed order: an idle reserve, then defense,
 * build, and finally cultivate and carry. Each stage takes its share out of unitsAvailable, so
 * later stages only get what earlier ones left. If the panel differs from the result, balance mode
 * starts with a step budget, and each moveVisually call advances the sliders by one step. A
 * RepeatYio built with 100 can also trigger beginBalance when either auto-balance rule flag is
 * set.
 */
package yio.tro.achikaps.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Bioreactor;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RepeatYio;

public class AutoBalanceController {

    GameController gameController;
    MenuControllerYio menuControllerYio;
    /**
     * Target unit count per workgroup, indexed by the Workgroup INDEX constants;
     * prepareForCalculating zeroes it before every calculation.
     */
    int[] distribution;
    boolean balanceMode;
    int speed;
    private int counter;
    private ArrayList<Planet> alreadyCountedPlatforms;
    private int turrets;
    private int defensePlanets;
    private int unitsAvailable;
    boolean reachedIdleBalance;
    boolean reachedFinalBalance;
    /**
     * Step budget that ends balance mode even if the sliders never report being on target;
     * beginBalance sets it to the slider difference plus 5.
     */
    int stepsLeftToTurnOff;
    RepeatYio<AutoBalanceController> repeatAutoBalance;


    public AutoBalanceController(GameController gameController) {
        this.gameController = gameController;
        menuControllerYio = gameController.yioGdxGame.menuControllerYio;
        turnOffBalanceMode();
        distribution = new int[5]; // 0 - idle, 1 - build, 2 - carry, 3 - cultivate, 4 - defense
        alreadyCountedPlatforms = new ArrayList<>();

        repeatAutoBalance = new RepeatYio<AutoBalanceController>(this, 100) {
            @Override
            public void performAction() {
                parent.beginBalance();
            }
        };
    }


    private boolean areThereAnyTurrets() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Type 10 is the same planet type that getTurretsNumber and getTurretsRatio count.
            if (planet.getType() == 10) return true;
        }
        return false;
    }


    private void balanceStep() {
        // The budget drops on every step, including the first step that sets everything idle.
        stepsLeftToTurnOff--;
        if (!reachedIdleBalance) {
            // The first step of every balance run sets all sliders to idle and returns, so moving
            // toward the target starts on the next call.
            Scenes.workgroupsPanel.pressAllSlidersToBeIdle();
            reachedIdleBalance = true;
            return;
        }
        if (!reachedFinalBalance) {
            // moveToTargetDistribution moves sliders by at most speed and returns true while any
            // slider still differs from the target.
            boolean anySliderOffTarget = Scenes.workgroupsPanel.moveToTargetDistribution(distribution, speed);
            reachedFinalBalance = !anySliderOffTarget;
        }
    }


    private void calculateBestBalance() {
        unitsAvailable = gameController.unitsManager.numberOfUnitsAlive();
        prepareForCalculating();
        // The order matters, because each check takes its units from unitsAvailable before the
        // next one runs.
        checkForIdling();
        checkForDefense();
        // An early return leaves the later entries at zero, as set by prepareForCalculating.
        if (unitsAvailable <= 0) return;
        checkForBuild();
        if (unitsAvailable <= 0) return;
        checkForCarryAndCultivate();
    }


    private void checkForBuild() {
        int plansRequiringBuilders = countPlansThatRequireBuilders();

        int resultBuilders = 0;

        // basic
        resultBuilders += Math.min(unitsAvailable, plansRequiringBuilders * 5);

        // unlinked
        int requestsCount = gameController.planetsManager.linkPlans.size();
        int platformsCount = gameController.planetsManager.planetPlans.size();
        // Two more builders for each link plan beyond the number of planet plans; if there are
        // fewer link plans than planet plans, this term is negative and lowers the total.
        int allocationCount = requestsCount - platformsCount;
        resultBuilders += Math.min(unitsAvailable, allocationCount * 2);

        // Builders are capped at half the pool and then at 25; for example, 30 units with 15 + 4 =
        // 19 builders are cut to 15.
        if (resultBuilders > unitsAvailable / 2) resultBuilders = unitsAvailable / 2;

        // set
        if (resultBuilders > 25) resultBuilders = 25;
        distribution[1] = resultBuilders;
        unitsAvailable -= resultBuilders;
    }


    private void checkForCarryAndCultivate() {
        // we need cultivate workgroup == number of farms
        // rest goes to carry

        double pCount = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!isPlanetValidForCultivate(planet)) continue;
            pCount += 1;
        }

        // Cultivate starts at one unit per planet that is workable, active and linked.
        int farmUnitsCount = (int) pCount;

        int carryUnitsCount = unitsAvailable - farmUnitsCount;

        // Units move from carry to cultivate until carry is at most 1.5 times cultivate. For
        // example, 20 units and 4 farms go 16/4, 15/5, 14/6, 13/7 and stop at 12/8. With no farms,
        // a positive carry count divides to infinity, so the first pass moves one unit to
        // cultivate.
        while (true) {
            if ((double)carryUnitsCount / (double)farmUnitsCount > 1.5d) {
                farmUnitsCount++;
                carryUnitsCount--;
            } else break;
        }

        // Added with += because checkForDefense may already have written a minimum carry count
        // into index 2.
        distribution[3] += farmUnitsCount;
        distribution[2] += carryUnitsCount;
    }


    private void checkForDefense() {
        if (!areThereAnyTurrets()) return;


        if (isSituationPeaceful()) return;

        // allocate
        int resultDefense = Math.min(unitsAvailable, gameController.enemiesManager.getWaveNumber() * 2 + 10);
        int reqRes = gameController.enemiesManager.enemyBaseManager.numberOfUnitsNeededForDefense();
        if (resultDefense < reqRes) resultDefense = reqRes;
        int turretsNumber = getTurretsNumber();
        int maxCapacity = turretsNumber * 5;
        // At most five defenders per type 10 planet.
        if (resultDefense > maxCapacity) resultDefense = maxCapacity;

        double turretsRatio = getTurretsRatio();


        // Defense units beyond the type 10 share of the pool become carry units instead. For
        // example, a ratio of 0.5, 20 units available and a result of 16 give 16 - 10 = 6 carry
        // and 10 defense.
        int resultMinimumCarry = Math.max(0, resultDefense - (int)(turretsRatio * (double)unitsAvailable));
        distribution[Workgroup.INDEX_DEFENSE] = resultDefense - resultMinimumCarry;
        if (resultMinimumCarry > 0) distribution[Workgroup.INDEX_CARRY] = resultMinimumCarry;
        // The whole defense result, including the part moved to carry, leaves the pool.
        unitsAvailable -= resultDefense;
    }


    private void checkForIdling() {
        // The idle reserve applies only when at least 25 units are available.
        if (unitsAvailable < 25) return;


        int result = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Type 21 planets are cast to Bioreactor, and their intensities are summed.
            if (planet.isNot(21)) continue;
            Bioreactor bioreactor = (Bioreactor) planet;
            result += bioreactor.getIntensity();
        }
        if (result > 10) result = 10;
        // The reserve is capped at 10 and at half the pool.
        if (result > unitsAvailable / 2) result = unitsAvailable / 2;

        // The reserve is only taken out of the pool; distribution[0] keeps the zero set by
        // prepareForCalculating.
        unitsAvailable -= result;
    }


    private int countActivePlanets(int planetType) {
        counter = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isActive()) continue;
            if (planet.isNot(planetType)) continue;
            counter++;
        }
        return counter;
    }


    /**
     * Counts distinct PlatformPlanet parents of plans, so several plans on one platform count
     * once.
     */
    private int countPlansThatRequireBuilders() {
        counter = 0;
        ArrayList<PlanetPlan> planetPlans = gameController.planetsManager.planetPlans;
        alreadyCountedPlatforms.clear();
        for (PlanetPlan planetPlan : planetPlans) {
            Planet parentPlanet = planetPlan.getParentPlanet();
            if (!(parentPlanet instanceof PlatformPlanet)) continue;
            if (alreadyCountedPlatforms.contains(parentPlanet)) continue;
            counter++;
            // The platform is added at the front of the list; only membership matters for the
            // duplicate check.
            alreadyCountedPlatforms.listIterator().add(parentPlanet);
        }
        return counter;
    }


    private int getTurretsNumber() {
        int result = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(10)) continue;
            result++;
        }
        return result;
    }


    private double getTurretsRatio() {
        turrets = 0;
        defensePlanets = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isDefensive()) defensePlanets++;
            if (planet.getType() == 10) turrets++;
        }
        return (double)turrets / (double)defensePlanets;
    }


    private boolean isPlanetValidForCultivate(Planet planet) {
        return planet.isWorkable() && planet.isActive() && planet.isLinked();
    }


    private boolean isSituationPeaceful() {
        if (gameController.enemiesManager.enemyBaseManager.isBaseThreatening()) return false;
        // Peaceful only when the enemy base is not threatening, no enemies are alive and the next
        // wave timer is not in its warning time.
        return gameController.enemiesManager.numberOfEnemiesAlive() <= 0 && !gameController.enemiesManager.getNextWaveTimer().warningTime();
    }


    private void moveAutoBalance() {
        if (!GameRules.repeatAutoBalance && !GameRules.cheatAutoBalance) return;
        repeatAutoBalance.move();
    }


    private void prepareForCalculating() {
        reachedIdleBalance = false;
        reachedFinalBalance = false;
        // Slider speed is one fifth of the living units, at least 1; for example, 23 units give 4.
        speed = unitsAvailable / 5;
        if (speed < 1) speed = 1;

        for (int i = 0; i < distribution.length; i++) {
            distribution[i] = 0;
        }
    }


    public void beginBalance() {
        calculateBestBalance();
        // Balance mode starts only when the panel differs from the new target; otherwise any
        // earlier mode stays as it was.
        if (!Scenes.workgroupsPanel.hasSameDistribution(distribution)) {
            balanceMode = true;
            int difference = Scenes.workgroupsPanel.getDistributionDifference(distribution);
            stepsLeftToTurnOff = difference + 5;
        }
    }


    public void moveVisually() {
        moveAutoBalance();
        if (balanceMode) {
            balanceStep();
            // Ends when both phases are done or when the step budget has gone below zero.
            if ((reachedIdleBalance && reachedFinalBalance) || stepsLeftToTurnOff < 0) {
                turnOffBalanceMode();
            }
        }
    }


    public void onUnitDeath(Unit unit) {
        // A unit death stops any balancing in progress; the next trigger recalculates with the new
        // unit count.
        turnOffBalanceMode();
    }


    public void turnOffBalanceMode() {
        balanceMode = false;
    }
}
