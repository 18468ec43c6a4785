/*
 * Keeps one shared list of minerals waiting to be carried, in descending applicant priority. When
 * an applicant is set or changed, the mineral is first offered to a free cargo drone and then to a
 * carry unit from carryUnitFinder. It is inserted into the list only if neither takes it.
 * defaultValues must run before any mineral is added, because tryToGiveTaskImmediately reads
 * gameController. Other classes read minerals directly and filter the entries with isValid.
 */
package yio.tro.achikaps.game.workgroups;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.cargo_drones.CargoDrone;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.tasks.UseTaskManager;

public class RequestQueue {

    private static RequestQueue instance;
    public ArrayList<Mineral> minerals;
    private ListIterator<Mineral> iterator;
    private GameController gameController;


    public RequestQueue() {
        minerals = new ArrayList<>();
    }


    private void addMineral(Mineral mineral) {
        if (tryToGiveTaskImmediately(mineral)) return;

        // Walks to the first mineral with lower priority, steps back and inserts before it, so
        // equal priorities queue after the existing ones. For example, 5,3,3 plus a 3 gives
        // 5,3,3,3, and plus a 4 gives 5,4,3,3. If no entry is lower, the iterator ends at the tail
        // and the mineral is appended.
        iterator = minerals.listIterator();
        // here we understand where to insert mineral by priority

        while (iterator.hasNext()) {
            Mineral nextMineral = iterator.next();
            if (mineral.getApplicantPriority() > nextMineral.getApplicantPriority()) {
                if (mineral.getApplicantPriority() > nextMineral.getApplicantPriority()) {
                    iterator.previous();
                }
                break;
            }
        }
        iterator.add(mineral);
    }


    private void doShowRequestQueue() {
        System.out.println("");
        System.out.println("Request queue:");
        for (Mineral mineral : minerals) {
            System.out.println(mineral.getApplicantPriority() + ". " + mineral);
        }
    }


    public static RequestQueue getInstance() {
        if (instance == null) instance = new RequestQueue();
        return instance;
    }


    private void giveTaskToDrone(Mineral mineral, CargoDrone cargoDrone) {
        cargoDrone.setTask(mineral, mineral.getApplicant());
    }


    public static boolean isValid(Mineral mineral) {
        if (mineral.isOwned()) return false;
        // Only minerals sitting on a planet are carried from the queue.
        if (!(mineral.getBase() instanceof Planet)) return false;
        if (mineral.getBase() == mineral.getApplicant()) return false;
        if (!mineral.getApplicant().canFitMoreMinerals()) return false;
        return true;
    }


    private void removeMineral(Mineral mineral) {
        Yio.removeByIterator(minerals, mineral);
    }


    private boolean tryToGiveTaskImmediately(Mineral mineral) {
        // When gameMode is 3, the mineral always goes into the list without an immediate handoff.
        if (gameController.gameMode == 3) return false;

        // Drones are tried before units.
        CargoDrone cargoDrone = gameController.cargoDronesManager.getFreeDrone(mineral.position);
        if (cargoDrone != null) {
            giveTaskToDrone(mineral, cargoDrone);
            return true;
        }

        Unit unit = gameController.unitsManager.carryUnitFinder.getSuitableCarryUnit(mineral);
        if (unit == null) return false;

        unit.setTask(UseTaskManager.getInstance().getTaskCarryMineral(mineral));
        return true;
    }


    public void defaultValues(GameController gameController) {
        this.gameController = gameController;
        minerals.clear();
    }


    public void onApplicantChanged(Mineral mineral) {
        // Removing and then re-adding puts the mineral in the place that matches its new priority,
        // or hands it off at once.
        removeMineral(mineral);
        addMineral(mineral);
    }


    public void onApplicantLost(Mineral mineral) {
        removeMineral(mineral);
    }


    public void onApplicantSet(Mineral mineral) {
        addMineral(mineral);
    }
}
