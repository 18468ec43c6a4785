/*
 * Builds a plain-text snapshot of the running level and copies it to the clipboard. perform()
 * resets the line buffer and appends sections in a fixed order: problem detector output, graph
 * connectivity, request queue, scenario goals, upgrade orders, planet contents and units by
 * workgroup. It then joins the lines, copies them and shows a notification. Every section writes
 * through say() into one shared list, so the buffer holds only the latest report, and one lazily
 * created instance is reused between calls.
 */
package yio.tro.achikaps.game.debug;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitsManager;
import yio.tro.achikaps.game.game_objects.planets.ElectricPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.RequestCheck;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.upgrades.UpOrder;
import yio.tro.achikaps.game.upgrades.UpgradesManager;
import yio.tro.achikaps.game.workgroups.RequestQueue;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.menu.scenes.Scenes;

public class FullLevelLogger {

    GameController gameController;
    private static FullLevelLogger instance;
    private PlanetsManager planetsManager;
    private UnitsManager unitsManager;
    /**
     * Accumulated report lines; cleared in begin so each perform starts empty.
     */
    ArrayList<String> result = new ArrayList<String>();


    /**
     * Must run first in perform, because the parse steps read the managers cached here.
     */
    private void begin(GameController gameController) {
        this.gameController = gameController;
        planetsManager = gameController.planetsManager;
        unitsManager = gameController.unitsManager;
        result.clear();
    }


    private void copyToClipboard() {
        StringBuilder stringBuilder = getReadyResult();
        // Replaces the system clipboard contents through libGDX with the whole report.
        Gdx.app.getClipboard().setContents(stringBuilder.toString());
    }


    private void end() {
        Scenes.notification.show("Copied data to clipboard", true);
    }


    /**
     * Creates the shared instance on the first call; the null check and the assignment are not
     * synchronized.
     */
    public static FullLevelLogger getInstance() {
        if (instance == null) {
            instance = new FullLevelLogger();
        }
        return instance;
    }


    /**
     * Adds a newline after each record, including the last, so an empty buffer yields an empty
     * string.
     */
    private StringBuilder getReadyResult() {
        StringBuilder stringBuilder = new StringBuilder();

        for (String record : result) {
            stringBuilder.append(record);
            stringBuilder.append("\n");
        }

        return stringBuilder;
    }


    private void parseGraphChecker() {
        if (gameController.planetsManager.graphChecker.isGraphLinked) {
            say("Graph is linked");
        } else {
            say("IMPORTANT: Graph is NOT linked!");
        }
    }


    /**
     * The two blank lines at the end separate the planet block from the unit block that follows.
     */
    private void parsePlanets() {
        for (Planet planet : planetsManager.playerPlanets) {
            parseSinglePlanet(planet);
        }

        say("");
        say("");
    }


    private void parseProblemsDetector() {
        DebugProblemsDetector problemsDetector = DebugProblemsDetector.getInstance();
        String string = problemsDetector.detectProblems(gameController);

        say("");
        // A null from detectProblems means nothing was found.
        if (string == null) {
            say("No problems detected");
        } else {
            say(string);
        }
    }


    private void parseRequestQueue() {
        RequestQueue requestQueue = RequestQueue.getInstance();
        ArrayList<Mineral> minerals = requestQueue.minerals;

        say("");
        say(  "Request queue:");

        for (Mineral mineral : minerals) {
            say(mineral.getApplicantPriority() + ". " + mineral);
        }

        say("");
    }


    private void parseScenario() {
        Scenario scenario = gameController.scenario;

        say("");
        say("Scenario: " + scenario.isComplete());
        for (AbstractGoal goal : scenario.getGoals()) {
            say("- " + goal);
        }
    }


    /**
     * The power note is added only when the electricity rule is on and the planet is an unpowered
     * ElectricPlanet. Requester planets also list each request check after their minerals.
     */
    private void parseSinglePlanet(Planet planet) {
        say("");
        String disabledAddition = "";
        if (GameRules.electricityEnabled && planet instanceof ElectricPlanet) {
            ElectricPlanet electricPlanet = (ElectricPlanet) planet;
            if (!electricPlanet.isPowered()) {
                disabledAddition = " (disabled without electricity)";
            }
        }
        say("" + planet + disabledAddition + ": ");
        for (Mineral mineral : planet.getStoredMinerals()) {
            say("- " + mineral);
        }
        if (planet instanceof RequesterPlanet) {
            RequesterPlanet requesterPlanet = (RequesterPlanet) planet;
            for (RequestCheck requestCheck : requesterPlanet.getRequestChecks()) {
                say("request : " + requestCheck);
            }
        }
    }


    private void parseUnits() {
        // Walks workgroup indices 0 to 4 and, for each, lists the units whose workgroup is that
        // same object, so a unit in a group outside these indices is not printed.
        for (int i = 0; i < 5; i++) {
            Workgroup workgroup = Workgroup.getWorkgroupByIndex(i);

            say("");
            say(workgroup.getClass().getSimpleName() + ": ");

            for (Unit unit : unitsManager.units) {
                if (unit.getWorkgroup() != workgroup) continue;

                say("- " + unit + " on " + unit.getCurrentPlanet());
            }
        }
    }


    private void parseUpgrades() {
        UpgradesManager upgradesManager = gameController.upgradesManager;

        say("");
        say("Upgrades: " + upgradesManager.orders.size());
        for (UpOrder order : upgradesManager.orders) {
            say("- " + order.getUpgrade() + ", " + order.getScienceCenter());
        }
    }


    private void say(String line) {
        result.add(line);
    }


    private void sayToConsole() {
        StringBuilder stringBuilder = getReadyResult();
        System.out.println(stringBuilder.toString());
    }


    /**
     * The section order here is the order of the report, and the clipboard copy happens only after
     * every section has been added.
     */
    public void perform(GameController gameController) {
        begin(gameController);

        parseProblemsDetector();
        parseGraphChecker();
        parseRequestQueue();
        parseScenario();
        parseUpgrades();
        parsePlanets();
        parseUnits();

        copyToClipboard();

        end();
    }
}
