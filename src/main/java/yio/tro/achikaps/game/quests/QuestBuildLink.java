/*
 * Quest that builds, or upgrades, a link between the two planets of a LinkPlan. It gathers the
 * minerals of the link type's recipe on the plan's first planet and builds the link toward the
 * second. begin() completes at once when the first planet already holds enough free minerals;
 * otherwise it starts reserving minerals and clearing junk, and each later move() steps the
 * inherited timers and then checks for completion. Completion is refused while the end planet is
 * still a PlanetPlan. completionEnding removes the plan, then upgrades an existing link or
 * finishes a new one.
 */
package yio.tro.achikaps.game.quests;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.tasks.UseTaskManager;

public class QuestBuildLink extends QuestBuild{


    LinkPlan linkPlan;
    Planet endPlanet;


    /**
     * The link type is written into the plan and also selects the recipe; recipe and parentPlanet
     * are set before the init calls that read them.
     */
    public QuestBuildLink(GameController gameController, LinkPlan linkPlan, int linkType) {
        super(gameController);

        this.linkPlan = linkPlan;
        linkPlan.setType(linkType);

        recipe = gameController.sampleManager.getLinkRecipe(linkType);

        parentPlanet = linkPlan.getPlanetOne();
        endPlanet = linkPlan.getPlanetTwo();

        initHireChecks();
        initRepeats();
        initAlgorithms();
    }


    private boolean areBothPlanetsValid() {
        // Only the end planet is tested: it counts as valid once it is no longer a plan.
        return !(endPlanet instanceof PlanetPlan);
    }


    private void checkCompletion() {
        // Needs enough minerals owned by this quest on the parent and no earlier quest on it.
        // markAsComplete may still refuse while the end is a plan, so this is tried again every
        // frame.
        if (!recipe.hasEnoughOwnedMinerals(parentPlanet, this)) return;
        if (questController.findFirstQuestByPlanet(parentPlanet) != this) return; // there are prior quests for that planet
        markAsComplete(); // done here
    }


    private void endQuestEarly() {
        // Reserves one free parent mineral per recipe entry; it is reached only after
        // hasEnoughFreeMinerals succeeded on the same planet.
        for (Mineral mineral : recipe.composition) {
            Mineral freeMineral = parentPlanet.getFreeMineral(mineral.getType());
            parentPlanet.reserveMineral(freeMineral, this);
        }

        markAsComplete();
        System.out.println(this + " ended early");
    }


    private Planet findPlanetThatHasNeededMineral() {
        return waveAlgorithmFindMinerals.execute(parentPlanet);
    }


    private void logQuestHiredUnit(Unit unit) {
        if (!DebugFlags.logEnabled) return;
        System.out.println(this + " hired " + unit);
    }


    @Override
    protected void begin() {
        // When the parent already holds enough free minerals, they are reserved and the quest
        // completes without hiring; otherwise it reserves what is there and sends units to clear
        // unowned junk.
        if (recipe.hasEnoughFreeMinerals(parentPlanet)) {
            endQuestEarly();
            return;
        }

        reserveFreeMineralsOnParent();
        removeJunkFromParent();
    }


    @Override
    protected void cancellationActions() {
        // After units and reservations are released, the plan is marked invalid.
        super.cancellationActions();
        linkPlan.setValid(false);
    }


    @Override
    protected void checkToUpdatePlanet(Planet originalPlanet, Planet subPlanet) {
        // When a planet is replaced, whichever endpoint referred to it switches to the new one;
        // the two endpoints are checked separately.
        if (originalPlanet == parentPlanet) {
            parentPlanet = subPlanet;
        }

        if (originalPlanet == endPlanet) {
            endPlanet = subPlanet;
        }
    }


    @Override
    protected void command() {
        // Reserving comes before hiring, so minerals already on the parent are claimed before
        // units are sent for them; completion is checked last, after this frame's work.
        repeatReserveFreeMinerals.move();
        repeatRemoveJunk.move();
        repeatHireUnits.move();
        repeatReHire.move();
        checkCompletion();
    }


    @Override
    protected void completionEnding() {
        // remove link plan
        gameController.planetsManager.removeLinkPlan(linkPlan);

        // upgrade existing link or make new one
        if (PlanetsManager.getLink(gameController.planetsManager.links, parentPlanet, endPlanet) != null) {
            gameController.planetsManager.upgradeLink(parentPlanet, endPlanet, this);
        } else {
            gameController.planetsManager.finishBuildingLink(parentPlanet, endPlanet, this);
        }
    }


    @Override
    public void forceToComplete() {
        markAsComplete();
    }


    public void freeAllHiredUnits() {
        for (HireCheck hireCheck : hireChecks) {
            // Only checks whose unit is still on its way are touched: the task is cleared and the
            // check reset so it can be hired again.
            if (hireCheck.success || !hireCheck.hired) continue;
            Unit unit = hireCheck.unit;
            if (unit == null) continue;

            unit.setTask(null);
            hireCheck.resetHireStatus();
        }
    }


    public LinkPlan getLinkPlan() {
        return linkPlan;
    }


    @Override
    protected void guaranteedEndingActions() {

    }


    @Override
    protected boolean isPlanetNeededForCompletion(Planet planet) {
        return planet == parentPlanet || planet == endPlanet;
    }


    @Override
    public void markAsComplete() {
        // A link cannot finish while its end planet is still a plan; forceToComplete also goes
        // through this override, so it waits too.
        if (endPlanet instanceof PlanetPlan) return;
        super.markAsComplete();
    }


    @Override
    void tryToHireUnits() {
        // For each unhired check, the wave search looks outward from the parent for another planet
        // with a free mineral of the check's type. The eligible unit closest to that planet is
        // told to bring the mineral to the parent and is recorded in the check. If no unit
        // qualifies, the check stays unhired and is tried again on the next timer tick.
        if (!areBothPlanetsValid()) return;

        // Junk is cleared first so the parent has room for the minerals being delivered.
        removeJunkFromParent();

        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.hired) continue;

            currentNeededMineralType = hireCheck.mineralType;
            Planet neededMineralPlanet = findPlanetThatHasNeededMineral();
            if (neededMineralPlanet == null) continue;

            Mineral mineral = neededMineralPlanet.getFreeMineral(currentNeededMineralType);
            Unit unit = (Unit) findClosestUnit.execute(neededMineralPlanet);

            if (unit != null) {
                unit.setTask(UseTaskManager.getInstance().getTaskBringMineral(mineral, parentPlanet, this));
                hireUnit(hireCheck, unit, mineral);
                logQuestHiredUnit(unit);
            }
        }
    }
}
