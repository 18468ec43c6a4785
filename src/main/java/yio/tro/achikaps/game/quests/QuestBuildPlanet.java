/*
 * Drives the construction of one planet plan: it gathers the plan's recipe minerals on the plan's
 * parent planet, hires units to bring the ones still missing, and completes once the plan is ready
 * and the parent holds enough minerals owned by this quest. The constructor picks the recipe by
 * plan type and hands it to the plan before the inherited setup runs. When it begins, the quest
 * may finish at once if free minerals already cover the recipe. Otherwise each command tick
 * advances the reserve, junk, hire and re-hire repeats and then tests completion, which the
 * controller's list order can delay.
 */
package yio.tro.achikaps.game.quests;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.tasks.UseTaskManager;

public class QuestBuildPlanet extends QuestBuild{

    PlanetPlan planetPlan;


    public QuestBuildPlanet(GameController gameController, PlanetPlan planetPlan) {
        super(gameController);

        this.planetPlan = planetPlan;
        parentPlanet = planetPlan.getParentPlanet();
        recipe = gameController.sampleManager.getRecipe(planetPlan.getType());

        // The plan gets the recipe composition together with this quest before the hire checks,
        // repeats and algorithms are set up.
        planetPlan.setRecipePlate(recipe.composition, this);

        initHireChecks();
        initRepeats();
        initAlgorithms();
    }


    private void checkCompletion() {
        // The cached flag is checked first, and it is recomputed at the last step just before the
        // quest commits to completion.
        if (!planetPlan.isReadyToBuild()) return;
        if (!recipe.hasEnoughOwnedMinerals(parentPlanet, this)) return;

        // only the first quest waiting on the parent planet may complete
        Quest quest = questController.findFirstQuestByPlanet(parentPlanet);
        if (quest != this) return;

        planetPlan.updateReadyToBuild();
        if (!planetPlan.isReadyToBuild()) return;

        gameController.longTapManager.deactivate();
        markAsComplete();
    }


    /**
     * Returns true only when it has already completed the quest, so that begin skips the normal
     * reservation.
     */
    private boolean checkToEndEarly() {
        planetPlan.updateReadyToBuild();
        if (!planetPlan.isReadyToBuild()) return false;
        if (!recipe.hasEnoughFreeMinerals(parentPlanet)) return false;

        endQuestEarly();

        return true;
    }


    private void endQuestEarly() {
        // Owners are cleared before the reservation, so completionEnding still finds the price
        // owned by this quest.
        freeMineralsOnParentPlanet();
        // Takes one free mineral for each composition entry, so a recipe that lists a type twice
        // reserves two minerals of that type.
        for (Mineral mineral : recipe.composition) {
            Mineral m = parentPlanet.getFreeMineral(mineral.getType());
            parentPlanet.reserveMineral(m, this);
        }

        markAsComplete();
        logQuestEndedEarly();
    }


    /**
     * When the parent is still an unbuilt plan, the search starts from the built ancestor found
     * along the chain of parents; a null result makes tryToHireUnits skip that check.
     */
    private Planet findPlanetThatHasNeededMineral() {
        Planet targetPlanet = parentPlanet;
        if (targetPlanet instanceof PlanetPlan) {
            PlanetPlan planetPlan = (PlanetPlan) parentPlanet;
            targetPlanet = planetPlan.findBuiltParentByChain();
        }

        return waveAlgorithmFindMinerals.execute(targetPlanet);
    }


    private void freeMineralsOnParentPlanet() {
        // Nothing is released when another plan of the same type shares this parent.
        if (isMultiPlanAbuseDetected()) return;

        for (Mineral mineral : parentPlanet.getStoredMinerals()) {
            mineral.setOwner(null);
        }
    }


    /**
     * Example: two planet plans of the same type waiting on one parent planet make this true for
     * each of their quests.
     */
    private boolean isMultiPlanAbuseDetected() {
        if (planetPlan == null) return false;

        for (Quest quest : questController.quests) {
            if (quest == null) continue;
            if (quest == this) continue;
            if (!(quest instanceof QuestBuildPlanet)) continue;

            QuestBuildPlanet q = (QuestBuildPlanet) quest;
            if (q.parentPlanet != parentPlanet) continue;
            if (q.planetPlan.getType() != planetPlan.getType()) continue;

            return true;
        }

        return false;
    }


    private void logQuestCancelled(StringBuilder sb) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " is cancelled. Hired units = " + sb.toString());
    }


    private void logQuestEndedEarly() {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " ended early");
    }


    private void logQuestHiredUnit(Mineral mineral, Unit unit) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " hired " + unit + " to bring " + mineral);
    }


    private void logQuestSuccess() {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " is successfully completed. Checks:");
        for (HireCheck hireCheck : hireChecks) {
            System.out.println("- " + hireCheck);
        }
    }


    @Override
    protected void begin() {
        if (checkToEndEarly()) return;

        reserveFreeMineralsOnParent();
        removeJunkFromParent();
    }


    @Override
    protected void cancellationActions() {
        super.cancellationActions();

        StringBuilder sb = new StringBuilder();
        for (HireCheck hireCheck : hireChecks) {
            sb.append(hireCheck.unit);
            sb.append(" ");
        }
        // The log line lists the hired units separated by spaces, or reads "empty list" when there
        // are no hire checks.
        if (hireChecks.size() == 0) sb.append("empty list");
        logQuestCancelled(sb);

        planetPlan.setGonnaBeDeleted(true);
    }


    @Override
    protected void checkToUpdatePlanet(Planet oldPlanet, Planet newPlanet) {
        // Runs when the controller reports a replaced planet, for example a parent plan that has
        // just become a real planet.
        if (oldPlanet == parentPlanet) parentPlanet = newPlanet;
    }


    @Override
    protected void command() {
        repeatReserveFreeMinerals.move();
        repeatRemoveJunk.move();
        repeatHireUnits.move();
        repeatReHire.move();
        checkCompletion();
    }


    @Override
    protected void completionEnding() {
        logQuestSuccess();
        gameController.planetsManager.transformPlanIntoPlanet(planetPlan, this);
    }


    @Override
    public void forceToComplete() {
        if (!planetPlan.readyToBuild) return;

        if (parentPlanet instanceof PlanetPlan) {
            PlanetPlan plan = (PlanetPlan) parentPlanet;
            if (!plan.readyToBuild) return;
        }

        markAsComplete();
    }


    @Override
    protected void guaranteedEndingActions() {

    }


    @Override
    protected String getName() {
        int type = planetPlan.getType();
        // Builds a temporary planet of the plan's type only to read its display name.
        Planet planet = PlanetFactory.createPlanet(gameController, type);
        String status = planet.getName();

        return super.getName() + " - " + status;
    }


    public PlanetPlan getPlanetPlan() {
        return planetPlan;
    }


    @Override
    protected boolean isPlanetNeededForCompletion(Planet planet) {
        // The controller uses this both to pick the first quest for a planet and to cancel quests
        // whose planet is deleted.
        return planet == planetPlan || planet == parentPlanet;
    }


    @Override
    void tryToHireUnits() {
        removeJunkFromParent();

        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.hired) continue;

            // The needed type goes into the shared field before the search, because the search
            // method takes no type argument.
            currentNeededMineralType = hireCheck.mineralType;
            Planet planet = findPlanetThatHasNeededMineral();
            if (planet == null) continue;

            Mineral mineral = planet.getFreeMineral(currentNeededMineralType);
            // The unit is the one closest to the planet holding the mineral, not to the parent;
            // its task carries the mineral to the parent for this quest.
            Unit unit = (Unit) findClosestUnit.execute(planet);
            if (unit == null) continue;

            logQuestHiredUnit(mineral, unit);
            unit.setTask(UseTaskManager.getInstance().getTaskBringMineral(mineral, parentPlanet, this));
            hireUnit(hireCheck, unit, mineral);
        }
    }

}
