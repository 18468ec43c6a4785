/*
 * Shared machinery for quests that gather the minerals of a recipe onto a parent planet. Each
 * recipe mineral gets one HireCheck, which records whether a unit was hired, the unit and mineral
 * involved, and whether that mineral is already reserved on the parent. Four RepeatYio timers,
 * which the subclass steps, hire carrier units, reserve free minerals already on the parent, clear
 * unowned junk and re-check hires. Hiring and reserving run only while this is the first quest the
 * controller lists for the parent planet. Subclasses must set recipe and parentPlanet before
 * calling initHireChecks, initRepeats and initAlgorithms, because those read them.
 */
package yio.tro.achikaps.game.quests;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.tasks.UseTaskManager;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.RepeatYio;

public abstract class QuestBuild extends Quest {


    Planet parentPlanet;

    Recipe recipe;
    /**
     * One entry per mineral in recipe.composition, in the same order; entries are reset and
     * reused, never removed.
     */
    ArrayList<HireCheck> hireChecks;

    /**
     * The mineral type the wave search is looking for; it is set right before each search because
     * the search reads it through planetHasNeededMineral.
     */
    int currentNeededMineralType;

    FindClosestGameObject findClosestUnit;
    WaveAlgorithm waveAlgorithmFindMinerals;

    RepeatYio<QuestBuild> repeatHireUnits;
    RepeatYio<QuestBuild> repeatReserveFreeMinerals;
    RepeatYio<QuestBuild> repeatRemoveJunk;
    RepeatYio<QuestBuild> repeatReHire;


    public QuestBuild(GameController gameController) {
        super(gameController);
        hireChecks = new ArrayList<>();
    }


    private void checkToHireUnits() {
        // Later quests queued on the same planet wait until the ones ahead of them are done, so
        // they do not hire units meanwhile.
        if (questController.findFirstQuestByPlanet(parentPlanet) != this) return;
        tryToHireUnits();
    }


    private void logHireCheckWasReset(HireCheck hireCheck) {
        if (!DebugFlags.logEnabled) return;
        System.out.println(hireCheck + " is reset because mineral owner was reset");
    }


    private void logHireCheckWasTaggedWithSuccess(HireCheck hireCheck) {
        if (!DebugFlags.logEnabled) return;
        System.out.println(this + " tagged " + hireCheck + " as success");
    }

    private void logHireWasResetToRehire(HireCheck hireCheck) {
        if (!DebugFlags.logEnabled) return;
        System.out.println(this + " has reset " + hireCheck + " to rehire unit");
    }


    private void logHiredUnitToClearJunk(Unit unit) {
        if (!DebugFlags.logEnabled) return;
        System.out.println(this + " hired " + unit + " to clear junk");
    }


    private void logQuestCantFindDeadUnit(Unit unit) {
        if (!DebugFlags.logEnabled) return;
        System.out.println("QuestBuild.notifyAboutUnitDeath(): Can't find " + unit);
    }


    private void logQuestReservedFreeMineralOnParent(HireCheck hireCheck) {
        if (!DebugFlags.logEnabled) return;
        System.out.println(this + " reserved free mineral. Hire check (after): " + hireCheck);
    }


    private void logQuestWasCancelled() {
        if (!DebugFlags.logEnabled) return;
        System.out.println("Cancelled " + this);
    }


    @Override
    protected void cancellationActions() {
        logQuestWasCancelled();

        // Skips checks whose mineral already arrived, checks without a unit, and units that
        // another quest also counts as hired, so only units working for this quest alone are sent
        // back to idle.
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.success) continue; // already finished

            Unit unit = hireCheck.unit;
            if (unit == null) continue; // no unit here

            if (questController.isUnitHiredBySomeoneElse(unit, this)) {
                continue;
            }

            unit.setTask(UseTaskManager.getInstance().getTaskIdling());
        }

        // Every reservation this quest holds on the parent is released, so those minerals become
        // free for other quests.
        for (Mineral mineral : parentPlanet.getStoredMinerals()) {
            if (mineral.getOwner() != this) continue;
            mineral.resetOwner();
        }
    }


    /**
     * For each check that is hired but not yet successful: if the parent holds a reserved copy of
     * the check's mineral owned by this quest, the delivery counts as done. Otherwise, if the unit
     * is gone, has no task or now works for another quest, the check is reset so tryToHireUnits
     * hires again.
     */
    protected void checkToReHireAndTagSuccess() {
        for (HireCheck hireCheck : hireChecks) {
            if (!hireCheck.hired) continue;
            if (hireCheck.success) continue;

            Mineral mineral = hireCheck.mineral;

            Mineral reservedMineral = parentPlanet.getReservedMineral(mineral);
            if (reservedMineral != null && reservedMineral.getOwner() == this) {
                logHireCheckWasTaggedWithSuccess(hireCheck);
                hireCheck.success = true;
                continue;
            }

            Unit unit = hireCheck.unit;
            boolean shouldReset = unit == null || unit.getTask() == null || unit.getTask().getMasterQuest() != this;
            if (shouldReset) {
                logHireWasResetToRehire(hireCheck);
                hireCheck.resetHireStatus();
            }
        }
    }


    public Planet getParentPlanet() {
        return parentPlanet;
    }


    protected void hireUnit(HireCheck check, Unit unit, Mineral mineral) {
        // Both prints only report; the hire is recorded either way.
        if (isUnitHired(unit)) System.out.println("Possible bug. Tried to add already hired unit");
        if (check.unit != null) System.out.println("Bug in QuestBuild.hireUnit()");

        check.setHire(true, unit, mineral);
    }


    protected void initAlgorithms() {
        // The unit search keeps only units that pass unitSatisfiesHireConditions; the wave search,
        // started from a planet, accepts a planet only when planetHasNeededMineral holds for
        // currentNeededMineralType.
        findClosestUnit = new FindClosestGameObject(gameController.unitsManager.units) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject gameObject) {
                Unit unit = (Unit) gameObject;
                return unitSatisfiesHireConditions(unit);
            }
        };
        waveAlgorithmFindMinerals = new WaveAlgorithm(gameController, this) {
            @Override
            public Planet returnPlanetIfSuits(Planet planet) {
                QuestBuild questBuild = (QuestBuild) methodProvider;
                if (questBuild.planetHasNeededMineral(planet)) {
                    return planet;
                }
                return null;
            }
        };
    }


    protected void initHireChecks() {
        // Only the type is copied; the check's mineral stays null until a hire or a reservation
        // fills it. A recipe listing two minerals of one type gets two separate checks.
        for (Mineral newMineral : recipe.composition) {

            HireCheck hireCheck = new HireCheck();
            hireCheck.mineralType = newMineral.getType();

            hireChecks.add(hireCheck);
        }
    }


    protected void initRepeats() {
        // parent is this quest, so each timer calls back into it; re-hire checks run every 120
        // instead of 60.
        repeatHireUnits = new RepeatYio<QuestBuild>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToHireUnits();
            }
        };
        repeatReserveFreeMinerals = new RepeatYio<QuestBuild>(this, 60) {
            @Override
            public void performAction() {
                parent.reserveFreeMineralsOnParent();
            }
        };
        repeatRemoveJunk = new RepeatYio<QuestBuild>(this, 60) {
            @Override
            public void performAction() {
                parent.removeJunkFromParent();
            }
        };
        repeatReHire = new RepeatYio<QuestBuild>(this, 120) {
            @Override
            public void performAction() {
                parent.checkToReHireAndTagSuccess();
            }
        };
    }


    protected boolean isUnitHired(Unit unit) {
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.unit == unit) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void notifyAboutTaskCompletion(Unit unit) {
        super.notifyAboutTaskCompletion(unit);

        // Only the unit is cleared, while hired and mineral stay set, so the check is not hired
        // again at once. The next re-hire pass either tags it as success or, because the unit is
        // now null, resets it.
        if (!isUnitHired(unit)) return;

        removeUnitFromHired(unit);
    }


    @Override
    public void notifyAboutUnitDeath(Unit unit) {
        // Only the first check holding the unit is reset; its hired flag becomes false, so the
        // next hiring pass looks for a new carrier.
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.unit == unit) {
                hireCheck.resetHireStatus();
                return;
            }
        }
        logQuestCantFindDeadUnit(unit);
    }


    @Override
    protected void onMineralResetOwner(Mineral mineral) {
        // Every check pointing at the mineral is reset, including ones already tagged as success,
        // so a lost reservation is picked up again by later passes.
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.mineral == mineral) {
                logHireCheckWasReset(hireCheck);
                hireCheck.resetHireStatus();
            }
        }
    }


    public boolean planetHasNeededMineral(Planet planet) {
        // Minerals already on the parent are claimed by reserveFreeMineralsOnParent, so the search
        // for carriers ignores the parent.
        if (planet == parentPlanet) {
            return false;
        }

        Mineral mineral = planet.getFreeMineral(currentNeededMineralType);
        return mineral != null;
    }


    /**
     * limit is the room left after free minerals: capacity minus free count. Example: capacity 5
     * with 3 free minerals gives limit 2; a recipe of 4 then gives count 2, so up to two
     * junk-removal tasks are handed out. Each pass gives the first unowned stored mineral to the
     * closest eligible unit and then stops that pass. If no unit qualifies, that pass gives out no
     * task.
     */
    protected void removeJunkFromParent() {
        int limit = parentPlanet.getMineralsLimit() - parentPlanet.howManyFreeMinerals();
        int count = recipe.composition.size() - limit;
        if (count <= 0) return; // no junk

        for (int i = 0; i < count; i++) {
            for (Mineral mineral : parentPlanet.getStoredMinerals()) {
                if (mineral.isOwned()) continue;

                Unit unit = (Unit) findClosestUnit.execute(parentPlanet);
                if (unit != null) {
                    logHiredUnitToClearJunk(unit);
                    unit.setTask(UseTaskManager.getInstance().getTaskRemoveJunk(parentPlanet, mineral, this));
                    break;
                }
            }
        }
    }

    /**
     * Clears only the first matching check's unit.
     */
    protected void removeUnitFromHired(Unit unit) {
        for (HireCheck hireCheck : hireChecks) {
            if (unit == hireCheck.unit) {
                hireCheck.unit = null;
                return;
            }
        }
        System.out.println("Bug in QuestBuild.removeUnitFromHired()");
    }


    /**
     * Two passes. In the first, checks that are already hired try to reserve a free parent mineral
     * matching their own mineral, which covers a delivery that has arrived. In the second, unhired
     * checks take any free parent mineral of their type. Each reservation marks the check hired
     * with no unit and as a success, so the hiring and re-hire passes skip it.
     */
    protected void reserveFreeMineralsOnParent() {
        if (questController.findFirstQuestByPlanet(parentPlanet) != this) return;

        for (HireCheck currentHireCheck : hireChecks) {
            if (!currentHireCheck.hired) continue;
            Mineral reservedMineral = parentPlanet.getFreeMineral(currentHireCheck.mineral);
            if (reservedMineral == null) continue;

            parentPlanet.reserveMineral(reservedMineral, this);
            currentHireCheck.setHire(true, null, reservedMineral);
            currentHireCheck.success = true;
            logQuestReservedFreeMineralOnParent(currentHireCheck);
        }

        for (HireCheck currentHireCheck : hireChecks) {
            if (currentHireCheck.hired) continue;
            Mineral reservedMineral = parentPlanet.getFreeMineral(currentHireCheck.mineralType);
            if (reservedMineral == null) continue;

            parentPlanet.reserveMineral(reservedMineral, this);
            currentHireCheck.setHire(true, null, reservedMineral);
            currentHireCheck.success = true;
            logQuestReservedFreeMineralOnParent(currentHireCheck);
        }
    }


    public void showInConsole() {
        System.out.println("");
        System.out.println("" + this);
        for (HireCheck hireCheck : hireChecks) {
            System.out.println("hireCheck = " + hireCheck);
        }
        System.out.println("-");
    }


    abstract void tryToHireUnits();


    /**
     * A unit qualifies only if it is alive, in the build workgroup and not busy.
     */
    protected boolean unitSatisfiesHireConditions(Unit unit) {
        return unit.isAlive()
                && unit.getWorkgroup() == Workgroup.workgroupBuild
                && !unit.isBusy();
    }
}
