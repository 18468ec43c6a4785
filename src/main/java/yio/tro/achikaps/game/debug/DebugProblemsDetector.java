/*
 * Scans the current level for broken cross-references and stuck units, returning a text
 * description of the first problem found or null. A check runs over request checks of requester
 * planets, then minerals stored on player planets, then units whose task has run too long, then
 * minerals in the request queue, and stops at the first failure. "Found in level" is decided by
 * identity search through quests, planets, units, minerals carried by units and minerals stored on
 * player planets. One shared instance is used, and it re-reads the controller and planets manager
 * at the start of each detection pass.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.RequestCheck;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.game.quests.Quest;
import yio.tro.achikaps.game.tasks.Task;
import yio.tro.achikaps.game.tasks.TaskIdling;
import yio.tro.achikaps.game.workgroups.RequestQueue;

public class DebugProblemsDetector {

    private static DebugProblemsDetector instance;
    GameController gameController;
    private PlanetsManager planetsManager;


    private void begin(GameController gameController) {
        this.gameController = gameController;

        // Cached here because the private checks read planetsManager directly; detectProblems must
        // call begin before any of them.
        planetsManager = gameController.planetsManager;
    }


    private String checkReferencesForMineral(Mineral mineral) {
        // Minerals with no applicant are not checked at all, including their owner.
        if (!mineral.hasApplicant()) return null;

        RequesterPlanet applicant = mineral.getApplicant();
        if (!isObjectValid(applicant)) {
            return "Reference problem: " + mineral + " applicant " + mineral.getApplicant() + " not found in level";
        }

        if (!isApplicantValid(mineral, applicant)) {
            return "Reference problem: " + mineral + " lying on " + mineral.getBase() + " applicant " + applicant + " is not valid";
        }

        GameObject owner = mineral.getOwner();
        if (owner != null && !isObjectValid(owner)) {
            return "Reference problem: " + mineral + " owner " + owner + " not found in level";
        }

        // A mineral owned by a requester planet but not yet lying on it must be wanted by some
        // unit's task, or it would never arrive.
        if (owner != null && owner instanceof RequesterPlanet && mineral.getBase() != owner && !isThereTaskForThisMineral(mineral)) {
            return "Reference problem: " + mineral + " task not found";
        }

        return null;
    }


    private String checkReferencesForRequesterPlanet(RequesterPlanet requesterPlanet) {
        for (RequestCheck requestCheck : requesterPlanet.getRequestChecks()) {
            if (!requestCheck.hasMineral()) continue;
            if (!isObjectValid(requestCheck.getMineral())) {
                return "Reference problem: req planet = " + requesterPlanet + ". request check = " + requestCheck + " mineral not found in level";
            }
        }
        return null;
    }


    public static DebugProblemsDetector getInstance() {
        if (instance == null) {
            instance = new DebugProblemsDetector();
        }
        return instance;
    }


    private boolean isApplicantValid(Mineral mineral, RequesterPlanet requesterPlanet) {
        // A mineral already lying on its applicant counts as valid without looking at request
        // checks.
        if (mineral.getBase() == requesterPlanet) return true;

        for (RequestCheck requestCheck : requesterPlanet.getRequestChecks()) {
            if (!requestCheck.hasMineral()) continue;
            // This accepts the applicant if any of its request checks holds a mineral naming it as
            // applicant, not only this particular mineral.
            if (requestCheck.getMineral().getApplicant() == requesterPlanet) return true;
        }

        return false;
    }


    /**
     * Compares by identity with a linear scan, so the cost grows with the number of quests,
     * planets, units and stored minerals.
     */
    private boolean isObjectValid(GameObject gameObject) {
        for (Quest quest : gameController.questController.getQuests()) {
            if (quest == gameObject) return true;
        }

        for (Planet planet : planetsManager.playerPlanets) {
            if (planet == gameObject) return true;
        }

        for (Planet planet : planetsManager.otherPlanets) {
            if (planet == gameObject) return true;
        }

        for (Unit unit : gameController.unitsManager.units) {
            if (unit == gameObject) return true;
            if (unit.hasMineral() && unit.getStoredMineral() == gameObject) return true;
        }

        // Only player planets' stored minerals are searched; a mineral stored on one of the other
        // planets is reported as not found.
        for (Planet planet : planetsManager.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (mineral == gameObject) return true;
            }
        }

        return false;
    }


    private boolean isThereTaskForThisMineral(Mineral mineral) {
        for (Unit unit : gameController.unitsManager.units) {
            Task task = unit.getTask();
            if (task == null) continue;
            // Stops at the first unit whose task needs this mineral; units without a task are
            // skipped.
            if (task.needsMineral(mineral)) return true;
        }

        return false;
    }


    public void detectAndPrintProblems(GameController gameController) {
        String message = detectProblems(gameController);

        if (message == null) return;

        // Nothing is printed when no problem is found.
        System.out.println(message);
    }


    /**
     * The checks run in a fixed order and the first non-null message is returned, so later
     * problems stay hidden until earlier ones are gone.
     */
    public String detectProblems(GameController gameController) {
        begin(gameController);

        for (Planet planet : planetsManager.playerPlanets) {
            if (planet instanceof RequesterPlanet) {
                String message;

                RequesterPlanet requesterPlanet = (RequesterPlanet) planet;
                message = checkReferencesForRequesterPlanet(requesterPlanet);
                if (message != null) return message;
            }
        }

        for (Planet planet : planetsManager.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                String message = checkReferencesForMineral(mineral);
                if (message != null) return message;
            }
        }

        String message = detectUnitTaskProblems(gameController);
        if (message != null) return message;

        message = detectRequestQueueProblems();
        if (message != null) return message;

        return null;
    }


    String detectRequestQueueProblems() {
        for (Mineral mineral : RequestQueue.getInstance().minerals) {
            // Queue entries that RequestQueue itself rejects are skipped rather than reported.
            if (!RequestQueue.isValid(mineral)) continue;

            String message = checkReferencesForMineral(mineral);
            if (message != null) return message;

            if (!isObjectValid(mineral)) {
                return "Request queue problem: " + mineral + " is not valid (can't find in level)";
            }
        }
        return null;
    }


    protected String detectUnitTaskProblems(GameController gameController) {
        for (Unit unit : gameController.unitsManager.units) {
            if (unit.getTask() == null) continue;
            // Idle tasks may last any time, so only active tasks are timed.
            if (unit.getTask() instanceof TaskIdling) continue;
            // Both values are in milliseconds; a task started 10000 ms ago with a limit of 5000 ms
            // is reported.
            if (System.currentTimeMillis() - unit.debugTaskStartTime > unit.debugMaxTaskTime) {
                return "Unit task problem: Too long. Unit = " + unit;
            }
        }

        return null;
    }
}
