/*
 * Runs the level editor: onClick sends each tap, by touch mode, to code that places a planet,
 * enemy, unit or mineral or that erases a planet's minerals, and then tells the camera controller
 * to forget the tap. move is meant to be called repeatedly; it drives the quest-marking repeat and
 * starts a deferred random-adventure generation. That generation works in two steps: the button
 * handler rebuilds the level and raises a flag, and move runs the generator once the confirmation
 * scene is hidden. The class also writes default values into the static GameRules and can print
 * the placed planets to the console as spawn calls.
 */
package yio.tro.achikaps.game.editor;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.CameraController;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameListener;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.UnitsManager;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.SampleManager;
import yio.tro.achikaps.game.loading.AdventureGenerationParameters;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.menu.MenuControllerListener;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.slider.SliderListener;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class EditorManager implements SliderListener, MenuControllerListener, GameListener{

    GameController gameController;
    FindClosestGameObject findClosestGameObject;
    /**
     * Radius given to each new obstacle planet (type 14) in spawnPlanet, before it is linked and
     * built.
     */
    public float obstacleRadius;
    /**
     * When true, a new planet links to its closest parent whatever its type, and a successful
     * build does not reset the touch mode.
     */
    boolean multiBuildMode;
    /**
     * Deferred request checked by move; see checkToGenerateRandomAdventure.
     */
    boolean readyToGenerateRandomAdventure;
    public static boolean expensiveOptimizationsEnabled = true;
    /**
     * Its performAction calls markQuests; move advances it while the touch mode is not 7.
     */
    RepeatYio<EditorManager> repeatMarkQuests;


    /**
     * Registers itself as a game listener first. initAlgorithms reads
     * gameController.planetsManager, so the game objects must already exist when this runs.
     */
    public EditorManager(GameController gameController) {
        this.gameController = gameController;
        gameController.addGameListener(this);

        readyToGenerateRandomAdventure = false;
        resetMultiBuildMode();
        initAlgorithms();
        initRepeats();
    }


    /**
     * Waits for the confirmation scene to disappear. The flag is cleared before generating, so one
     * request produces exactly one generation.
     */
    private void checkToGenerateRandomAdventure() {
        if (!readyToGenerateRandomAdventure) return;
        if (Scenes.confirmGenerateRandomAdventure.isVisible()) return;
        readyToGenerateRandomAdventure = false;
        generateRandomAdventure();
    }


    /**
     * Recreates all game objects and the editor manager, so after this call
     * gameController.editorManager may be a new instance rather than this one.
     */
    private void clearLevel() {
        gameController.createGameObjects();
        gameController.createEditorManager();
    }


    /**
     * Writes static GameRules fields, so the values persist for whatever reads GameRules next. The
     * max delays are min plus delta: 1440 + 720 = 2160.
     */
    private void defaultGameRules() {
        GameRules.difficulty = 0;
        GameRules.garbageFactoryEnabled = true;
        GameRules.motivatorEnabled = true;
        GameRules.pacifierEnabled = true;
        GameRules.mintingFactoryEnabled = false;

        GameRules.enemiesEnabled = false;
        GameRules.minWaveDelay = 1440;
        GameRules.maxWaveDelay = 1440 + 720;
        GameRules.waveDelta = 720;
        GameRules.firstWaveNumber = 0;

        GameRules.palaceMinDelay = 1440;
        GameRules.palaceMaxDelay = 1440 + 720;
        GameRules.palaceDelta = 720;
        GameRules.palaceFirstCount = 0;
    }


    /**
     * Removes only the stored minerals; the planet itself stays. The tap must be within 5 radii of
     * the closest player planet: for radius 10, a tap 50 away still counts and 51 away does
     * nothing.
     */
    private void erase(PointYio touchPoint) {
        Planet closestObject = (Planet) findClosestGameObject.execute(touchPoint);
        if (closestObject == null) return;
        if (touchPoint.distanceTo(closestObject.position) > 5 * closestObject.getRadius()) return;

        // The minerals are copied into a separate list first, so the burn loop does not iterate
        // the planet's own collection while burnMineral runs.
        ArrayList<Mineral> minerals_to_be_burned = new ArrayList<>();
        for (Mineral mineral : closestObject.getStoredMinerals()) {
            minerals_to_be_burned.add(mineral);
        }
        for (Mineral mineral : minerals_to_be_burned) {
            closestObject.burnMineral(mineral);
        }

        gameController.cameraController.forgetAboutLastTap();
    }


    private void forceCameraToFullyViewLevel() {
        CameraController cameraController = gameController.cameraController;
        cameraController.setTargetZoomToMax();
        cameraController.focusOnPoint(gameController.boundWidth / 2f, gameController.boundHeight / 2f);
    }


    /**
     * The search covers only playerPlanets and accepts every candidate. That is why erase,
     * spawnMineral and spawnUnitNearSelectedPosition can cast the result to Planet and act only on
     * player planets.
     */
    private void initAlgorithms() {
        findClosestGameObject = new FindClosestGameObject(gameController.planetsManager.playerPlanets) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject object) {
                return true;
            }
        };
    }


    private void initRepeats() {
        repeatMarkQuests = new RepeatYio<EditorManager>(this, 15) {
            @Override
            public void performAction() {
                parent.markQuests();
            }
        };
    }


    /**
     * A new planet is linked only if it is a player planet and its closest parent exists and lies
     * closer than 10 of its radii. Types 13 and 11 then always link; any other type links only in
     * multi-build mode.
     */
    private boolean linkNewPlanetConditions(Planet planet) {
        if (!planet.isPlayerPlanet()) return false;

        Planet closestParentPlanet = gameController.planetsManager.findClosestParentPlanet(planet);
        if (closestParentPlanet == null) return false;

        boolean isCloseToClosestPlanet = planet.distanceTo(closestParentPlanet) < 10 * planet.getRadius();
        if (!isCloseToClosestPlanet) return false;

        if (planet.getType() == 13) return true;
        if (planet.getType() == 11) return true;

        return multiBuildMode;
    }


    private void markQuests() {
        gameController.questController.forceQuestsToComplete();
    }


    /**
     * Turns the running level into an editor session: sets game mode 3, rebuilds the editor
     * manager, and resets GameRules on the new instance. It then idles every unit, sets the speed
     * to 1, and runs the resume-editor action.
     */
    public static void openCurrentLevelInEditor(GameController gameController) {
        gameController.gameMode = 3;
        gameController.createEditorManager();
        gameController.editorManager.defaultValues();

        // prepare all objects
        ArrayList<Unit> units = gameController.unitsManager.units;
        for (Unit unit : units) {
            unit.setWorkgroup(Workgroup.workgroupIdle);
        }
        gameController.speedManager.setSpeed(1);

        EditorActions.rbResumeEditor.performWithoutButton(gameController);
    }


    /**
     * In multi-build mode the touch mode is kept, so repeated taps keep building.
     */
    private void resetTouchMode() {
        if (multiBuildMode) return;
        gameController.resetTouchMode();
    }


    /**
     * Prints the planet as a spawn call, with its position as a percentage of the level bounds
     * rounded to one decimal: x = 300 in a 1000-wide level gives 30.0. Obstacles also print their
     * radius as a whole percentage of the screen width, truncated.
     */
    private void showPlanetInConsole(Planet planet) {
        int planetType = planet.getType();
        double rx = Yio.roundUp(planet.position.x / gameController.boundWidth * 100.0, 1);
        double ry = Yio.roundUp(planet.position.y / gameController.boundHeight * 100.0, 1);
        if (planet.getType() == 14) { // obstacle
            double w = planet.getRadius() / GraphicsYio.width;
            System.out.println("spawnObstacle(" + rx + ", " + ry + ", " + (int) (w * 100.0) + ");");
        } else {
            System.out.println("spawnPlanet(" + SampleManager.getPlanetTypeName(planetType) + ", " + rx + ", " + ry +");");
        }
    }


    /**
     * buildType picks the enemy kind. The same spawnEnemy call serves cases 0 and 4 with the flag
     * false or true, and any other value spawns nothing.
     */
    private void spawnEnemy(PointYio touchPoint) {
        EnemiesManager enemiesManager = gameController.enemiesManager;
        switch (gameController.buildType) {
            case 0:
                enemiesManager.spawnEnemy(touchPoint, false);
                break;
            case 1:
                enemiesManager.spawnHelicopter(touchPoint);
                break;
            case 2:
                enemiesManager.spawnDrone(touchPoint);
                break;
            case 3:
                enemiesManager.spawnSadRobot(touchPoint);
                break;
            case 4:
                enemiesManager.spawnEnemy(touchPoint, true);
                break;
        }
    }


    /**
     * Does nothing if the closest player planet is full or the tap is more than 5 radii from it;
     * otherwise it adds one mineral of the given type there and starts the planet's slow effect.
     */
    private void spawnMineral(PointYio touchPoint, int mineralType) {
        Planet closestObject = (Planet) findClosestGameObject.execute(touchPoint);
        if (closestObject == null) return;
        if (!closestObject.canFitMoreMinerals()) return;
        if (touchPoint.distanceTo(closestObject.position) > 5 * closestObject.getRadius()) return;

        MineralFactory.createMineral(gameController, mineralType, closestObject);
        gameController.cameraController.forgetAboutLastTap();

        closestObject.startSlowEffect();
    }


    /**
     * The touch mode is reset before the null check, so a failed placement also leaves build mode
     * unless multi-build is on. The obstacle radius is set before linking so the distance test
     * uses the final radius.
     */
    private void spawnPlanet(PointYio touchPoint, int planetType) {
        Planet planet = gameController.planetsManager.addPlanetByTouch(touchPoint, planetType);
        resetTouchMode();
        if (planet == null) return;
        if (planet.getType() == 14) { // obstacle
            ((ObstaclePlanet) planet).setRadius(obstacleRadius);
        }

        if (linkNewPlanetConditions(planet)) {
            gameController.planetsManager.linkPlanetToClosestParent(planet);
        }
        planet.onBuilt();
        gameController.cameraController.forgetAboutLastTap();
    }


    /**
     * Touch mode is reset only when no unit results (no planet near enough, or createUnit returns
     * null). A successful spawn keeps the mode so further taps add more units.
     */
    private void spawnUnitNearSelectedPosition(PointYio touchPoint) {
        Planet closestObject = (Planet) findClosestGameObject.execute(touchPoint);
        if (closestObject == null) {
            resetTouchMode();
            return;
        }
        if (touchPoint.distanceTo(closestObject.position) > 5 * closestObject.getRadius()) {
            resetTouchMode();
            return;
        }

        Unit unit = UnitFactory.createUnit(gameController, closestObject);
        gameController.cameraController.forgetAboutLastTap();

        if (unit == null) {
            resetTouchMode();
        }
    }


    public void defaultValues() {
        defaultGameRules();
    }


    public void enableMultiBuildMode() {
        multiBuildMode = true;
    }


    /**
     * minNumberOfDeposits = 1 + 4 × initialLevelSize, for example 9 for size 2. An enemy base,
     * forced monuments and a friendly base are each rolled independently, with chances of 35%, 30%
     * and 25%.
     */
    public void generateRandomAdventure() {
        AdventureGenerationParameters parameters = new AdventureGenerationParameters();
        Random random = YioGdxGame.random;

        parameters.palaceEnabled = false;
        parameters.randomAdventuresEnabled = true;
        parameters.startingProduction = true;

        parameters.minNumberOfDeposits = 1 + gameController.initialLevelSize * 4;
        parameters.forceBoneDeposit = true;
        parameters.enemyBaseEnabled = random.nextDouble() < 0.35;
        parameters.forceMonuments = random.nextDouble() < 0.30;
        parameters.friendlyBaseEnabled = random.nextDouble() < 0.25;

        AdvGenController advGenController = new AdvGenController(gameController, parameters);
        advGenController.setDifficulty(GameRules.difficulty);
        // The generator calls run in a fixed order: init, rules, then planets added between begin
        // and end, and only after that goals, scripts, the completability guarantee and pruning of
        // redundant goals.
        advGenController.init();
        advGenController.applyGameRules();
        advGenController.beginAddingPlanets();
        int count = 0;
        // Stops as soon as the generator reports itself satisfied, or after 300 iterations even if
        // it never is.
        do {
            count++;
            advGenController.iterate();
        } while (!advGenController.satisfied() && count < 300);

        advGenController.endAddingPlanets();
        // Goals are first collected into a local list and then added to the scenario one by one.
        ArrayList<AbstractGoal> tempList = new ArrayList<>();
        advGenController.addGoals(tempList);
        for (AbstractGoal goal : tempList) {
            gameController.scenario.addGoal(goal);
        }
        advGenController.addScripts(gameController.scenario);
        advGenController.guaranteeThatAdventuresCanBeCompleted();
        advGenController.cutRedundantGoals();
    }


    public void move() {
        if (gameController.touchMode != 7) {
            repeatMarkQuests.move();
        }
        checkToGenerateRandomAdventure();
    }


    @Override
    public boolean onButtonPressed(InterfaceElement element) {
        return false;
    }


    /**
     * Touch modes not listed change nothing except clearing the last tap.
     */
    public void onClick(PointYio touchPoint, int touchMode, int buildType) {
        switch (touchMode) {
            case 3:
                spawnPlanet(touchPoint, buildType);
                break;
            case 6:
                spawnEnemy(touchPoint);
                break;
            case 8:
                spawnUnitNearSelectedPosition(touchPoint);
                break;
            case 4:
                spawnMineral(touchPoint, buildType);
                break;
            case 5:
                erase(touchPoint);
                break;
        }

        gameController.cameraController.forgetAboutLastTap();
    }


    /**
     * The slider index becomes the difficulty directly, and the enemy base manager is told so it
     * can react.
     */
    public void onDifficultySliderChange(SliderYio sliderYio) {
        GameRules.difficulty = sliderYio.getValueIndex();
        gameController.enemiesManager.enemyBaseManager.onDifficultyChanged();
    }


    /**
     * The flag is set on gameController.editorManager because clearLevel has just recreated the
     * editor manager. Generation itself happens later, in move.
     */
    public void onGenerateRandomAdventureButtonPressed() {
        clearLevel();
        forceCameraToFullyViewLevel();
        gameController.editorManager.readyToGenerateRandomAdventure = true;
    }


    @Override
    public void onPlanetSelect(Planet planet) {
        // Selecting a deposit planet opens the resource panel for it; other planet types are
        // ignored.
        if (planet instanceof DepositPlanet) {
            Scenes.editorDepositResourcePanel.setDepositPlanet((DepositPlanet) planet);
            Scenes.editorDepositResourcePanel.create();
        }
    }


    @Override
    public void onSliderChange(SliderYio sliderYio) {
        // Only the units slider has an effect: its index is the target number of units.
        if (sliderYio == Scenes.editorOptions.sliderUnits) {
            spawnAndKillUnits(sliderYio.getValueIndex());
        }
    }


    /**
     * The add panel is created and then hidden immediately, so it exists before it is first shown.
     */
    public void prepareMenu() {
        Scenes.editorAddPanel.create();
        Scenes.editorAddPanel.hide();
    }


    public void resetMultiBuildMode() {
        multiBuildMode = false;
    }


    /**
     * Other planets are printed from last to first, then player planets in list order.
     */
    public void showPlanetsInConsole() {
        System.out.println("");
        System.out.println("mapSize = " + gameController.initialLevelSize + ";");
        PlanetsManager planetsManager = gameController.planetsManager;
        System.out.println("        // other planets");
        for (int i = planetsManager.otherPlanets.size() - 1; i >= 0; i--) {
            Planet planet = planetsManager.otherPlanets.get(i);
            showPlanetInConsole(planet);
        }
        System.out.println("");
        System.out.println("        // player planets");
        for (Planet planet : planetsManager.playerPlanets) {
            showPlanetInConsole(planet);
        }
    }


    /**
     * Brings the unit count to exactly amount. Units are killed at random; a mineral a killed unit
     * was carrying is burned at its base planet.
     */
    public void spawnAndKillUnits(int amount) {
        UnitsManager unitsManager = gameController.unitsManager;
        ArrayList<Unit> units = unitsManager.units;

        while (units.size() > amount) {
            Unit unit = unitsManager.getRandomUnit();
            GameObject mineral = unit.kill();
            if (mineral != null) {
                Mineral m = (Mineral) mineral;
                Planet planet = (Planet) m.getBase();
                planet.burnMineral(m);
            }
            // Dead units are removed after each kill; the loop condition reads units.size(), so it
            // depends on this removal to end.
            unitsManager.checkToRemoveDeadUnits();
        }
        // New units appear only on randomly chosen linked planets; when there are no links, no
        // units are added.
        while (units.size() < amount && gameController.planetsManager.links.size() != 0) {
            Planet planet = gameController.planetsManager.getRandomLinkedPlanet();
            UnitFactory.createUnit(gameController, planet);
        }
    }
}
