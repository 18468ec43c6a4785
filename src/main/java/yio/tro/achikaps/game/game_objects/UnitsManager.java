/*
 * Owns the list of units and drives their per-move update. It removes dead units, caps how many
 * units may exist, and moves cultivate-group units from the workable planet with the most assigned
 * workers to one that has at least two fewer. moveActually is the main entry: it drains
 * removeList, moves the carry finder and the reassignment repeat, then moves every unit.
 * onUnitDeath fills removeList and notifies other systems. addUnit may slow how often every
 * existing unit asks for a task once the list grows large, and onEndCreation recomputes the unit
 * cap once planets exist.
 */
package yio.tro.achikaps.game.game_objects;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.game_objects.planets.OptimizationSwitchers;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps.game.tasks.Task;
import yio.tro.achikaps.game.tasks.TaskCarryMineral;
import yio.tro.achikaps.game.tasks.TaskIdling;
import yio.tro.achikaps.game.tasks.UseTaskManager;
import yio.tro.achikaps.game.workgroups.CarryUnitFinder;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RepeatYio;

public class UnitsManager {

    /**
     * Unit cap per palace: the first palace adds 75 and each later one adds 5 less, never below
     * 25. DEFAULT_UNITS_LIMIT is the base cap with no palaces.
     */
    public static final int MAX_UNITS_PER_PALACE = 75;
    public static final int MIN_UNITS_PER_PALACE = 25;
    public static final int UPP_DELTA = 5;
    public static final int DEFAULT_UNITS_LIMIT = 100;
    GameController gameController;
    public ArrayList<Unit> units;
    /**
     * Units queued by onUnitDeath. checkToProcessRemoveList drains it at the start of
     * moveActually, before the unit loop runs.
     */
    public ArrayList<Unit> removeList;
    public CarryUnitFinder carryUnitFinder;
    int maxUnitsNumber;
    private int numberOfPalaces;
    RepeatYio<UnitsManager> repeatCheckToRemoveDeadUnits;
    private int count;
    /**
     * Wall-clock time in milliseconds of the last accepted reassignment attempt. Together with
     * REASSIGN_MIN_DELAY it limits checkToReassignWorkers to one attempt per 50 ms, whether the
     * repeat or transferFromWorkgroup calls it.
     */
    long lastTimeReassignedUnits;
    public static final int REASSIGN_MIN_DELAY = 50;
    RepeatYio<UnitsManager> repeatCheckToReassignWorkers;
    int maxUnitHp;


    public UnitsManager(GameController gameController) {
        this.gameController = gameController;
        units = new ArrayList<>();
        removeList = new ArrayList<>();
        // If planetsManager does not exist yet, countNumberOfPalaces gives 0 and the cap is just
        // 100; onEndCreation recomputes it later.
        updateUnitsLimit();
        carryUnitFinder = new CarryUnitFinder(gameController);
        lastTimeReassignedUnits = 0;
        maxUnitHp = 5;
        initRepeats();
    }


    /**
     * Raises the task-asking interval of all current units in two one-way steps, recorded in
     * static switches. At 150 or more units the interval becomes 150, and at 250 or more it
     * becomes 300. Each call does at most one step, so step two waits for a later call after step
     * one is set.
     */
    private void checkToOptimize() {
        if (!OptimizationSwitchers.tooManyUnitsStepOne) {
            if (units.size() < 150) return;
            OptimizationSwitchers.tooManyUnitsStepOne = true;
            Yio.safeSay("Optimization: too many units step one");
            for (Unit unit : units) {
                unit.repeatAskForTask.setFrequency(150);
            }
            return;
        }

        if (!OptimizationSwitchers.tooManyUnitsStepTwo) {
            if (units.size() < 250) return;
            OptimizationSwitchers.tooManyUnitsStepTwo = true;
            Yio.safeSay("Optimization: too many units step two");
            for (Unit unit : units) {
                unit.repeatAskForTask.setFrequency(300);
            }
            return;
        }
    }


    private void checkToProcessRemoveList() {
        // Empties removeList front to back, removing each queued unit from units.
        while (removeList.size() > 0) {
            Unit unit = removeList.get(0);
            removeList.remove(0);
            Yio.removeByIterator(units, unit);
        }
    }


    private int countNumberOfPalaces() {
        if (gameController.planetsManager == null) return 0;

        int palaces = 0;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Counts only alive player planets of type 13.
            if (planet.isNot(13)) continue;
            if (!planet.isAlive()) continue;
            palaces++;
        }

        return palaces;
    }


    /**
     * Picks the linked, active, non-defensive workable planet that most needs workers, and returns
     * it only if it has at least two fewer workers than the busiest such planet. A candidate
     * replaces the current best only when it has fewer workers and also has a higher assign-work
     * priority or at least two fewer workers. Example: counts 5, 3, 4 give a max of 5 and a best
     * of 3; 3 is not above 5 - 2, so that planet is returned. Counts 5, 4 with equal priority keep
     * 5 as best, and 5 > 3 yields null.
     */
    private WorkablePlanet detectPlanetThatNeedsWorkers() {
        WorkablePlanet bestPlanet = null;
        int maxNumberOfWorkers = -1;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isWorkable()) continue;
            if (planet.isDefensive()) continue;
            if (!planet.isLinked()) continue;
            WorkablePlanet workablePlanet = (WorkablePlanet) planet;
            if (!workablePlanet.isActive()) continue;

            if (maxNumberOfWorkers == -1 || workablePlanet.assignedWorkers.size() > maxNumberOfWorkers) {
                maxNumberOfWorkers = workablePlanet.assignedWorkers.size();
            }

            if (bestPlanet == null) {
                bestPlanet = workablePlanet;
                continue;
            }

            if (workablePlanet.assignedWorkers.size() < bestPlanet.assignedWorkers.size()) {
                if (workablePlanet.getAssignWorkPriority() > bestPlanet.getAssignWorkPriority() ||
                        bestPlanet.assignedWorkers.size() - workablePlanet.assignedWorkers.size() >= 2) {
                    bestPlanet = workablePlanet;
                    continue;
                }
            }
        }

        if (bestPlanet != null) {
            if (bestPlanet.assignedWorkers.size() > maxNumberOfWorkers - 2) {
                return null;
            }
        }

        return bestPlanet;
    }


    /**
     * Unlike detectPlanetThatNeedsWorkers, this ignores whether a planet is linked or active. On
     * ties the earliest planet in playerPlanets wins.
     */
    private Planet detectPlanetWithMaxAssignedWorkers() {
        WorkablePlanet bestPlanet = null;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isDefensive()) continue;
            if (!planet.isWorkable()) continue;
            WorkablePlanet workablePlanet = (WorkablePlanet) planet;

            if (bestPlanet == null) {
                bestPlanet = workablePlanet;
                continue;
            }

            if (workablePlanet.assignedWorkers.size() > bestPlanet.assignedWorkers.size()) {
                bestPlanet = workablePlanet;
                continue;
            }
        }

        return bestPlanet;
    }


    /**
     * Returns the first alive cultivate-group unit whose current planet is this one, or null if
     * there is none.
     */
    private Unit findUnitByPlanet(Planet planet) {
        for (Unit unit : units) {
            if (!unit.isAlive()) continue;
            if (unit.getCurrentPlanet() != planet) continue;
            if (unit.getWorkgroup() != Workgroup.workgroupCultivate) continue;

            return unit;
        }

        return null;
    }


    private void initRepeats() {
        repeatCheckToRemoveDeadUnits = new RepeatYio<UnitsManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToRemoveDeadUnits();
            }
        };

        // moveActually drives this repeat, and the time throttle inside checkToReassignWorkers
        // still applies.
        repeatCheckToReassignWorkers = new RepeatYio<UnitsManager>(this, 200) {
            @Override
            public void performAction() {
                parent.checkToReassignWorkers();
            }
        };
    }


    private boolean isSomeoneAlive() {
        for (Unit unit : units) {
            if (unit.isAlive()) return true;
        }

        return false;
    }


    public void addUnit(Unit unit) {
        Yio.addByIterator(units, unit);
        checkToOptimize();
    }


    public void cancelSomeCarryUnits(Planet planet) {
        for (Unit unit : units) {
            if (unit.getWorkgroup() != Workgroup.workgroupCarry) continue;
            Task task = unit.getTask();
            if (task == null) continue;
            if (!(task instanceof TaskCarryMineral)) continue;
            TaskCarryMineral taskCarryMineral = (TaskCarryMineral) task;
            if (taskCarryMineral.getTargetPlanet() == planet) {
                unit.setTask(null);
            }
        }
    }


    public void checkToReassignWorkers() {
        // Each accepted call moves at most one unit, so a large imbalance is evened out over many
        // calls.
        if (System.currentTimeMillis() - lastTimeReassignedUnits < REASSIGN_MIN_DELAY) return;
        lastTimeReassignedUnits = System.currentTimeMillis();

        WorkablePlanet planet = detectPlanetThatNeedsWorkers();
        if (planet == null) return;

        Planet planetWithMaxWorkers = detectPlanetWithMaxAssignedWorkers();

        // There is nothing to move when the planet that needs workers is itself the one with the
        // most workers.
        if (planetWithMaxWorkers == planet) return;

        Unit unit = findUnitByPlanet(planetWithMaxWorkers);
        if (unit == null) return;
        // A busy unit is not interrupted, and this call then changes nothing.
        if (unit.isBusy()) return;

        unit.setTask(UseTaskManager.getInstance().getTaskWorkOnPlanet(planet));
    }


    /**
     * Walks units with a ListIterator so dead ones can be removed during the walk. Each dead unit
     * is reported through onUnitDeath first.
     */
    public void checkToRemoveDeadUnits() {
        ListIterator<Unit> iterator = units.listIterator();
        Unit unit;
        while (iterator.hasNext()) {
            unit = iterator.next();
            if (unit.isAlive()) continue;
            onUnitDeath(unit);
            iterator.remove();
        }
    }


    public int countUnitsInWorkgroup(Workgroup workgroup) {
        int count = 0;
        for (Unit unit : units) {
            if (!unit.isAlive()) continue;
            if (unit.getWorkgroup() == workgroup) {
                count++;
            }
        }
        return count;
    }


    public void forcePositions() {
        for (Unit unit : units) {
            unit.updatePosition();
            unit.setViewPositionByRealPosition();
        }
    }


    public int getMaxUnitsNumber() {
        return maxUnitsNumber;
    }


    /**
     * isSomeoneAlive ensures an alive unit exists for the loop to find. The loop tries uniformly
     * random indices until one hits an alive unit, so it may take many tries when dead units
     * outnumber alive ones.
     */
    public Unit getRandomUnit() {
        if (!isSomeoneAlive()) return null;
        Unit unit;
        while (true) {
            int index = YioGdxGame.random.nextInt(units.size());
            unit = units.get(index);
            if (unit.isAlive()) break;
        }
        return unit;
    }


    /**
     * units.size() counts dead units not yet removed. Example: one palace gives a cap of 175, so
     * no new unit is allowed while 175 are in the list.
     */
    public boolean hasCapacityForNewUnit() {
        if (GameRules.blessingFreedom) return true;
        return units.size() < maxUnitsNumber;
    }


    public void increaseMaxUnitHp() {
        maxUnitHp++;
    }


    public void moveActually() {
        // Draining removeList first means units queued by earlier deaths are gone before this
        // pass's unit loop.
        checkToProcessRemoveList();
        carryUnitFinder.move();

        repeatCheckToReassignWorkers.move();

        for (Unit unit : units) {
            unit.move();
        }
    }


    public void moveVisually() {
        for (Unit unit : units) {
            unit.moveVisually();
        }
    }


    public int numberOfUnemployedUnits() {
        count = 0;
        for (Unit unit : units) {
            if (!unit.isAlive()) continue;
            Task task = unit.getTask();
            // A unit with no task or with a TaskIdling task counts as unemployed; dead units are
            // skipped.
            if (task == null || task instanceof TaskIdling) {
                count++;
            }
        }
        return count;
    }


    public int numberOfUnitsAlive() {
        int count = 0;
        for (Unit unit : units) {
            if (unit.isAlive()) {
                count++;
            }
        }
        return count;
    }


    public void onEndCreation() {
        updateUnitsLimit();
    }


    /**
     * Queues the unit for removal instead of removing it at once. It then refreshes the workgroup
     * sliders and informs the auto-balance controller, the carry finder and the match statistics.
     */
    public void onUnitDeath(Unit unit) {
        Scenes.workgroupsPanel.updateSliderValues();
        removeList.add(unit);
        gameController.autoBalanceController.onUnitDeath(unit);
        carryUnitFinder.onUnitDeath(unit);
        MatchStatistics.onUnitDied();
    }


    public void reassignDefenders() {
        for (Unit unit : units) {
            // Clears the task of every defend-group unit, whether or not it is busy.
            if (unit.workgroup != Workgroup.workgroupDefend) continue;
            unit.setTask(null);
        }
    }


    /**
     * Finishes the current task of each cultivate-group unit that has a task but is not busy.
     */
    public void resetProductionWorkers() {
        for (Unit unit : units) {
            if (unit.workgroup != Workgroup.workgroupCultivate) continue;
            if (unit.isBusy()) continue;
            if (unit.getTask() == null) continue;
            unit.getTask().finishTask();
        }
    }


    public void transferFromWorkgroup(int amount, Workgroup fromWorkgroup, Workgroup toWorkgroup) {
        // Each of the amount passes asks toWorkgroup for its most suitable unit from
        // fromWorkgroup. A pass that finds none moves nothing, but the loop still runs every pass.
        // A busy unit keeps its task and only changes group.
        for (int i = 0; i < amount; i++) {
            Unit mostSuitableUnit = toWorkgroup.findMostSuitableUnit(units, fromWorkgroup);
            if (mostSuitableUnit != null) {
                if (!mostSuitableUnit.isBusy()) {
                    mostSuitableUnit.setTask(null);
                }
                mostSuitableUnit.setWorkgroup(toWorkgroup);
            }
        }

        // Units leaving cultivation can leave planets uneven, so one rebalancing attempt follows.
        if (fromWorkgroup == Workgroup.workgroupCultivate) checkToReassignWorkers();
    }


    /**
     * Example: three palaces give 100 + 75 + 70 + 65 = 310. From the eleventh palace on, each
     * palace adds the minimum of 25.
     */
    public void updateUnitsLimit() {
        maxUnitsNumber = DEFAULT_UNITS_LIMIT;

        numberOfPalaces = countNumberOfPalaces();

        for (int i = 0; i < numberOfPalaces; i++) {
            int value = MAX_UNITS_PER_PALACE;
            value -= i * UPP_DELTA;
            value = Math.max(MIN_UNITS_PER_PALACE, value);
            maxUnitsNumber += value;
        }
    }
}
