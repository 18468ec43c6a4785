/*
 * Gathers developer-only actions that inspect or change a running game through one shared
 * GameController. Most of them print state to standard output; others spawn enemies, minerals,
 * worms or mosquitoes, add or force-complete scenario goals, or open menu scenes. Of these actions
 * only debugActions is public, and it opens the attraction scene. Some helpers read the
 * controller's managers fresh on each call, while others use the four references cached by
 * updateReferences, so updateReferences must run once the scenario and managers exist, or those
 * helpers see null or stale objects.
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps.game.debug.DebugProblemsDetector;
import yio.tro.achikaps.game.debug.FullLevelLogger;
import yio.tro.achikaps.game.friendly.FriendlyBaseManager;
import yio.tro.achikaps.game.friendly.FriendlyEntity;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.CarryPriority;
import yio.tro.achikaps.game.game_objects.planets.CoSpinner;
import yio.tro.achikaps.game.game_objects.planets.Cottage;
import yio.tro.achikaps.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.PowerStation;
import yio.tro.achikaps.game.mosquitoes.MosquitoesManager;
import yio.tro.achikaps.game.quests.QuestController;
import yio.tro.achikaps.game.save.ProgressSyncEncoder;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps.game.scenario.goals.GoalQuarrel;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.tasks.UseTaskManager;
import yio.tro.achikaps.game.workgroups.RequestQueue;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class DebugActionsController {

    GameController gameController;
    /**
     * Cached copies filled only by updateReferences; they stay null until it runs, and
     * doForceFinishLevel, doShowGoalsInConsole, doAddAltarGoal, doAddGoalBuildUnits and
     * doShowQuests read them without a null check.
     */
    private QuestController questController;
    private Scenario scenario;
    private EnemiesManager enemiesManager;
    private PlanetsManager planetsManager;


    public DebugActionsController(GameController gameController) {
        this.gameController = gameController;
    }


    /**
     * Walks the unit list from the last index down, so if kill removes a unit from this same list,
     * the indices still to be visited are unaffected.
     */
    void doKillAllUnits() {
        ArrayList<Unit> units = gameController.unitsManager.units;
        for (int i = units.size() - 1; i >= 0; i--) {
            units.get(i).kill();
        }
    }


    public void debugActions() {
        Scenes.attraction.create();
    }


    private void doCreateArtificialIntelligence() {
        // Replaces whatever AI the controller held with a new one built from the arguments true
        // and 0.
        gameController.artificialIntelligence = new ArtificialIntelligence(gameController, true, 0);
    }


    private void doOpenExtraScene() {
        Scenes.aboutExtra.create();
    }


    private void doShowPlanetsHp() {
        System.out.println();
        System.out.println("DebugActionsController.doShowPlanetsHp");
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            System.out.println("playerPlanet.hp = " + playerPlanet.hp);
        }
    }


    private void doTestProgressSyncElement() {
        // Opens the progress sync scene, then prints the encoder's output for every integer from 0
        // to 200 inclusive, 201 lines in all.
        Scenes.progressSync.create();
        System.out.println();
        System.out.println("DebugActionsController.doTestProgressSyncElement");
        ProgressSyncEncoder encoder = ProgressSyncEncoder.getInstance();
        for (int i = 0; i <= 200; i++) {
            System.out.println(i + " -> " + encoder.encode(i));
        }
    }


    private void doShowVisibleInterfaceElements() {
        System.out.println();
        System.out.println("doShowVisibleInterfaceElements:");
        for (InterfaceElement interfaceElement : gameController.yioGdxGame.menuControllerYio.getInterfaceElements()) {
            // Only elements that report themselves visible are printed, in the order of the menu
            // controller's list.
            if (!interfaceElement.isVisible()) continue;
            System.out.println("- " + interfaceElement);
        }
    }


    private void doShowMineralsWithApplicantEqualToSelectedPlanet() {
        System.out.println();
        System.out.println("doShowMineralsWithApplicantEqualToSelectedPlanet:");
        // Lists every mineral, stored on a player planet or carried by a unit, whose applicant is
        // the selected planet, compared by reference; with nothing selected it prints a message
        // and stops.
        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        if (selectedPlanet == null) {
            System.out.println("selected planet is null");
            return;
        }
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            for (Mineral storedMineral : playerPlanet.getStoredMinerals()) {
                if (storedMineral.getApplicant() == selectedPlanet) {
                    System.out.println("mineral = " + storedMineral);
                }
            }
        }
        for (Unit unit : gameController.unitsManager.units) {
            // Units without a mineral are skipped so getStoredMineral is only read when one is
            // actually held.
            if (!unit.hasMineral()) continue;
            if (unit.getStoredMineral().getApplicant() == selectedPlanet) {
                System.out.println("unit.getStoredMineral() = " + unit.getStoredMineral());
            }
        }
    }


    private void doForceFinishLevel() {
        // Marks every goal completed and every script done through the cached scenario, without
        // running their own completion checks.
        for (AbstractGoal goal : scenario.getGoals()) {
            goal.markAsCompleted();
        }
        for (ScriptYio script : scenario.getScripts()) {
            script.markAsDone();
        }
    }


    private void doCheckHomeQuantities() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Planets caught by the isNot(7) filter are skipped; the cast below relies on every
            // remaining planet being a HomePlanet.
            if (planet.isNot(7)) continue;
            if (!((HomePlanet) planet).areQuantitiesValid()) {
                System.out.println("Detected invalid quantities: " + planet);
            }
        }
    }


    private void doIncreaseFriendlyBaseRelation() {
        // Raises the first friendly entity's relation by 0.1; an empty entity list makes get(0)
        // throw IndexOutOfBoundsException.
        gameController.friendlyBaseManager.entities.get(0).increaseRelation(0.1);
    }


    private void doAddFriendlyBaseGoals() {
        // Adds one make-friends goal and one quarrel goal to the controller's current scenario,
        // not the cached one.
        gameController.scenario.addGoal(new GoalMakeFriends());
        gameController.scenario.addGoal(new GoalQuarrel());
    }


    private void doShowAllFriendlyEntities() {
        FriendlyBaseManager fbm = gameController.friendlyBaseManager;
        if (fbm == null) {
            System.out.println("Problem in DebugActionsController.doShowAllFriendlyEntities()");
        }
        for (FriendlyEntity entity : fbm.entities) {
            entity.showInConsole();
        }
    }


    private void doGenerateSomeRandomEntityNames() {
        FriendlyBaseManager fbm = gameController.friendlyBaseManager;
        if (fbm == null) {
            System.out.println("Problem in DebugActionsController.doGenerateSomeRandomEntityNames()");
        }
        System.out.println();
        // Builds ten FriendlyEntity objects from the manager and prints the name of each.
        for (int i = 0; i < 10; i++) {
            FriendlyEntity entity = new FriendlyEntity(fbm);
            System.out.println("- " + entity.name);
        }
    }


    private void doSpawnSadRobot() {
        gameController.enemiesManager.spawnSadRobot();
    }


    private void doCommandSadRobots() {
        // Retargets each sad robot among the enemies to the last converted touch point; enemies of
        // other types are left untouched.
        for (AbstractEnemy enemy : gameController.enemiesManager.getEnemies()) {
            if (enemy instanceof EnemySadRobot) {
                ((EnemySadRobot) enemy).setTarget(gameController.convertedTouchPoint);
            }
        }
    }


    private void doResetFuelForPowerStations() {
        // Sets fuel to 1 on every player planet that is a PowerStation.
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet instanceof PowerStation) {
                ((PowerStation) planet).setFuel(1);
            }
        }
    }


    private void doCheckDebugProblems() {
        // Skipped entirely while the game is paused; otherwise the detector examines the whole
        // controller and prints what it finds.
        if (gameController.yioGdxGame.gamePaused) return;
        DebugProblemsDetector.getInstance().detectAndPrintProblems(gameController);
    }


    private void doGetDebugInfo() {
        FullLevelLogger.getInstance().perform(gameController);
    }


    private void doMakeBigExplosionInLastTouchPoint() {
        // Hands the planets manager's last touch point, with the flag true, to the bombing
        // manager.
        gameController.bombingManager.makeBombExplosion(gameController.planetsManager.lastTouch, true);
    }


    private void doShowGoalsInConsole() {
        System.out.println();
        System.out.println("Goals:");
        for (AbstractGoal goal : scenario.getGoals()) {
            System.out.println(goal);
        }
    }


    private void doStuffRelatedToStuckGoals() {
        System.out.println();
        System.out.println("DebugActionsController.doStuffRelatedToStuckGoals");
        // Reads goals through gameController.scenario, while doShowGoalsInConsole prints through
        // the cached scenario field. The first pass evaluates isComplete on each inactive goal
        // before the list is printed.
        ArrayList<AbstractGoal> goals = gameController.scenario.getGoals();
        for (AbstractGoal goal : goals) {
            if (goal.isActive()) continue;
            goal.isComplete();
        }
        doShowGoalsInConsole();
        // The second pass marks completed every active goal whose isComplete is false, and the
        // list is printed again so the change can be compared with the first print.
        for (AbstractGoal goal : goals) {
            if (!goal.isActive()) continue;
            if (goal.isComplete()) continue;
            goal.markAsCompleted();
        }
        doShowGoalsInConsole();
    }


    private void doSpawnWorm() {
        // The worm spawns at the last converted touch point, the same point doCommandSadRobots
        // uses as a target.
        PointYio pointYio = gameController.convertedTouchPoint;
        gameController.wormsManager.spawnWorm(pointYio);
    }


    private void doSpawnSomeMineralsOnSelectedPlanet() {
        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        if (selectedPlanet == null) return;
        // Creates two minerals of type 4 on the selected planet; nothing happens when no planet is
        // selected.
        for (int i = 0; i < 2; i++) {
            MineralFactory.createMineral(gameController, 4, selectedPlanet);
        }
    }


    private void doShowEnemiesWaveProgression() {
        System.out.println();
        System.out.println("Waves");
        // Prints the enemy count the manager reports for each wave from 0 through 99.
        int max = 100;
        for (int i = 0; i < max; i++) {
            int quantity = gameController.enemiesManager.getEnemiesNumberInWave(i);
            System.out.println(i + ": " + quantity);
        }
        System.out.println();
    }


    private void doForceAutoSave() {
        gameController.autoSaveController.forceSave();
    }


    private void doAddAltarGoal() {
        // Adds a sacrifice goal built from the arguments 0 and 80 to the cached scenario.
        GoalSacrificeMinerals goal = new GoalSacrificeMinerals(0, 80);
        scenario.addGoal(goal);
    }


    private void doAddGoalBuildUnits() {
        GoalBuildUnits goal = new GoalBuildUnits(80);
        scenario.addGoal(goal);
    }


    private void doEnableDebugMode() {
        gameController.gameMode = GameMode.DEBUG;
    }


    private void doShowRequestQueue() {
        ArrayList<Mineral> minerals;
        // Prints each queued mineral prefixed by its applicant priority, in the queue's own order.
        minerals = RequestQueue.getInstance().minerals;
        System.out.println("");
        System.out.println("Request queue:");
        for (Mineral mineral : minerals) {
            System.out.println(mineral.getApplicantPriority() + ". " + mineral);
        }
    }


    private void doSpawnSomeEnemies(int quantity, boolean animated) {
        for (int i = 0; i < quantity; i++) {
            // The manager's flag is the inverse of animated, so animated true passes false on each
            // of the quantity spawns.
            gameController.enemiesManager.spawnEnemy(!animated);
        }
    }


    private void doEnableMosquitoes() {
        MosquitoesManager mm = gameController.mosquitoesManager;
        GameRules.mosquitoesEnabled = true;
        mm.activate();
    }


    private void doSpawnMosquitoe() {
        MosquitoesManager mm = gameController.mosquitoesManager;
        RectangleYio position = gameController.cameraController.frame;
        // Targets the centre of the camera frame: a frame at x 100 with width 400 gives x 100 +
        // 400 / 2 = 300, and y is worked out the same way.
        mm.addMosquitoe().setTarget(position.x + position.width / 2f, position.y + position.height / 2f);
    }


    private void doShowCarryPrioritiesInConsole() {
        CarryPriority.getInstance().showInConsole();
    }


    private void doDropSomeMeatOnSelectedPlanet() {
        Planet p = gameController.planetsManager.selectedPlanet;
        if (p == null) return;
        // Creates a single type 3 mineral on the selected planet, and does nothing when none is
        // selected.
        MineralFactory.createMineral(gameController, 3, p);
    }


    private void doSpawnSomeMinerals(int type, int quantity) {
        for (int i = 0; i < quantity; i++) {
            // Each of the quantity minerals draws its own random walkable planet, so they can land
            // on different planets or repeat one.
            Planet p = gameController.planetsManager.getRandomWalkablePlanet();
            MineralFactory.createMineral(gameController, type, p);
        }
    }


    private void doDropSomeMineralsOnBuildingSite() {
        ArrayList<PlanetPlan> planetPlans = gameController.planetsManager.planetPlans;
        // Only the first plan in the list is used; the mineral goes to that plan's parent planet,
        // and an empty list means no action.
        if (planetPlans.size() == 0) return;
        PlanetPlan pp = planetPlans.get(0);
        Planet parentPlanet = pp.getParentPlanet();
        MineralFactory.createMineral(gameController, 9, parentPlanet);
    }


    private void doShowFullListOfTasks() {
        UseTaskManager utm = UseTaskManager.getInstance();
        System.out.println();
        // Prints only the number of tasks, not the tasks themselves.
        System.out.println("Tasks: " + utm.getTasks().size());
    }


    private void doShowSelectedPlanetInConsole() {
        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        if (selectedPlanet == null) return;
        selectedPlanet.showPlanetInConsole();
    }


    private void doTestCottages() {
        // The static fast-forward speed stays at 5000 after this method returns; then each
        // cottage's angle and its spinners' delta angles are printed through Yio.roundUp with 3.
        SpeedManager.FAST_FORWARD_SPEED = 5000;
        System.out.println();
        System.out.println("DebugActionsController.doTestCottages");
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (!(playerPlanet instanceof Cottage)) continue;
            Cottage cottage = (Cottage) playerPlanet;
            System.out.println("cottage.getAngle() = " + Yio.roundUp(cottage.getAngle(), 3));
            for (CoSpinner spinner : cottage.spinners) {
                System.out.println("spinner.getDeltaAngle() = " + Yio.roundUp(spinner.getDeltaAngle(), 3));
            }
        }
    }


    private void doShowUnitsHp() {
        System.out.println();
        System.out.println("DebugActionsController.doShowUnitsHp");
        for (Unit unit : gameController.unitsManager.units) {
            System.out.println("unit.hp = " + unit.hp);
        }
    }


    private void doShowCameraInConsole() {
        System.out.println("gameController.cameraController.viewZoomLevel = " + gameController.cameraController.viewZoomLevel);
    }


    private void doShowEnemiesWaveNumber() {
        int waveNumber = gameController.enemiesManager.getWaveNumber();
        System.out.println("waveNumber = " + waveNumber);
    }


    private void doSpawnMineralsOnPlatforms(int mineralType, int quantity) {
        PlanetsManager planetsManager = gameController.planetsManager;
        // This early return guards the search loop below, which only ends once a drawn planet
        // passes the check; all quantity minerals then go to that single planet.
        if (!planetsManager.hasPlanet(0)) return;
        // keep picking random walkable planets until one of type 0 is found
        Planet p;
        do {
            p = gameController.planetsManager.getRandomWalkablePlanet();
        } while (p.isNot(0));
        for (int i = 0; i < quantity; i++) {
            MineralFactory.createMineral(gameController, mineralType, p);
        }
    }


    private void doSpawnFatEnemy() {
        gameController.enemiesManager.spawnHelicopter();
    }


    private void doShowSelectedPlanet() {
        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        // Prints the selected planet even when it is null, unlike doShowSelectedPlanetInConsole,
        // which returns early.
        System.out.println("selectedPlanet = " + selectedPlanet);
    }


    private void doShowNotification() {
        Scenes.notification.show("Test notification");
    }


    private void doShowQuests() {
        questController.showAllQuestsInConsole();
    }


    private void doShowDebugPanel() {
        Scenes.debugPanel.create();
    }


    private void doOpenUpgradesUI() {
        // Keeps the upgrades scene from being created again while it is already visible.
        if (Scenes.upgradesUI.isCurrentlyVisible()) return;
        Scenes.upgradesUI.create();
    }


    private void doActivateAllBlessings() {
        // Activates every blessing, then shows a confirmation notification.
        gameController.blessingsManager.activateAllBlessings();
        Scenes.notification.show("Blessings activated");
    }


    /**
     * Copies the references as they are at call time, so it must be called again whenever the
     * controller replaces its quest controller, scenario or managers.
     */
    public void updateReferences() {
        questController = gameController.questController;
        scenario = gameController.scenario;
        enemiesManager = gameController.enemiesManager;
        planetsManager = gameController.planetsManager;
    }
}
