/*
 * Builds a sandbox level by overriding the LevelGenerator hooks. begin copies the player's options
 * from loadingParameters into GameRules and sets up AdvGenController, which createPlanets then
 * iterates to lay out planets. createUnits and createMinerals populate the player's planets. end
 * checks that adventures can be completed, sets the resource amount of each deposit, and shows a
 * one-time greeting. loadingParameters and advGenController are shared by these hooks.
 */
package yio.tro.achikaps.game.loading;

import yio.tro.achikaps.OneTimeInfo;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class SandboxLevelGenerator extends LevelGenerator {

    /**
     * Seven starting units, doubled to 14 when an enemy base is enabled.
     */
    public static final int DEFAULT_NUMBER_OF_UNITS = 7;
    public static final int RICH_DEPOSITS_RESOURCE = 999999;

    AdvGenController advGenController;
    int numberOfIterations;
    LoadingParameters loadingParameters;


    public SandboxLevelGenerator(GameController gameController, AdventureGenerationParameters parameters, LoadingParameters loadingParameters) {
        super(gameController);
        this.loadingParameters = loadingParameters;
        advGenController = new AdvGenController(gameController, parameters);
    }


    /**
     * Only for a resources option of 2 or more: places a type 8 planet at a random angle, half a
     * screen width from the centre of the level bounds, and adds it to the arrays. Otherwise
     * returns null.
     */
    private Planet checkToSpawnStorage() {
        if ((int) loadingParameters.getParameter("resources") < 2) return null;
        float r = 1.0f * GraphicsYio.width * 0.5f;
        double angle = Yio.getRandomAngle();
        PointYio center = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        Planet planet = PlanetFactory.createPlanet(gameController, 8);
        planet.setPosition(center.x + r * (float) Math.cos(angle), center.y + r * (float) Math.sin(angle));
        PlanetFactory.addPlanetToArrays(planetsManager, planet);
        return planet;
    }


    /**
     * Searches in priority order: a type 8 planet with room, then a type 0 planet, then any linked
     * planet. Returns null when none of them has room.
     */
    private Planet getPlanetThatCanFitMineral() {
        for (Planet planet : planetsManager.playerPlanets) {
            if (planet.getType() != 8) continue;
            if (!planet.canFitMoreMinerals()) continue;
            return planet;
        }
        for (Planet planet : planetsManager.playerPlanets) {
            if (planet.getType() != 0) continue;
            if (!planet.canFitMoreMinerals()) continue;
            return planet;
        }
        for (Planet planet : planetsManager.playerPlanets) {
            if (!planet.isLinked()) continue;
            if (!planet.canFitMoreMinerals()) continue;
            return planet;
        }
        return null;
    }


    @Override
    protected void begin() {
        super.begin();
        GameRules.enemiesEnabled = (boolean) loadingParameters.getParameter("enemies");
        GameRules.electricityEnabled = (boolean) loadingParameters.getParameter("electricity");
        GameRules.enemyBaseEnabled = (boolean) loadingParameters.getParameter("enemy_base");
        GameRules.sandboxTasks = (boolean) loadingParameters.getParameter("tasks");
        GameRules.dronesEnabled = true;
        GameRules.eateryEnabled = true;
        GameRules.cottageEnabled = true;

        advGenController.setDifficulty((int) loadingParameters.getParameter("difficulty"));
        advGenController.init();

        numberOfIterations = 0;
    }


    @Override
    protected void createPlanets() {
        advGenController.beginAddingPlanets();

        Planet storage = checkToSpawnStorage();
        if (storage != null) advGenController.addPlanetToPushList(storage);

        // Iterates at least once and stops when the controller is satisfied or after 300
        // iterations, whichever comes first.
        do {
            numberOfIterations++;
            advGenController.iterate();
        } while (!advGenController.satisfied() && numberOfIterations < 300);

        advGenController.endAddingPlanets();
    }


    @Override
    protected void createUnits() {
        int unitsCount = DEFAULT_NUMBER_OF_UNITS;
        if (GameRules.enemyBaseEnabled) {
            unitsCount *= 2;
        }

        for (int i = 0; i < unitsCount; i++) {
            UnitFactory.createUnit(gameController, planetsManager.getRandomWalkablePlanet());
        }
    }


    @Override
    protected void end() {
        advGenController.guaranteeThatAdventuresCanBeCompleted();

        // Rich mode gives every deposit the same large amount; otherwise the amount grows with
        // distance from the player's platforms.
        if ((boolean) loadingParameters.getParameter("rich_deposits")) {
            GameRules.richDeposits = true;
            makeDepositsRich();
        } else {
            makeFarDepositsBetter();
        }

        // The greeting flag is cleared and saved before the script is added, so the message
        // appears only on the first sandbox game.
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        if (oneTimeInfo.aboutSandbox) {
            oneTimeInfo.aboutSandbox = false;
            oneTimeInfo.save();
            SaShowMessage msgAction = new SaShowMessage("skirmish_hello");
            RcImmediately condition = new RcImmediately(gameController.scenario);
            ScriptYio explanation = new ScriptYio(msgAction, condition);
            gameController.scenario.addScript(explanation);
        }
    }


    /**
     * Distance from the platforms' centre is divided by half the level diagonal and capped at 1,
     * then raised to the sixth power and scaled, with a floor of 100. For example, d = 0.5 gives
     * 999999/64 ≈ 15624, and d = 0.2 gives 63, which is raised to 100.
     */
    private void makeFarDepositsBetter() {
        double maxDistance = Yio.distance(0, 0, gameController.boundWidth, gameController.boundHeight);
        maxDistance /= 2;
        PointYio platformsCenter = getCenterByPlatforms();
        for (Planet planet : planetsManager.otherPlanets) {
            if (!(planet instanceof DepositPlanet)) continue;
            DepositPlanet depositPlanet = (DepositPlanet) planet;
            double d = depositPlanet.position.distanceTo(platformsCenter);
            d /= maxDistance;
            if (d > 1) d = 1;
            int resource = (int) (d * d * d * d * d * d * RICH_DEPOSITS_RESOURCE);
            if (resource < 100) resource = 100;
            depositPlanet.setResource(resource);
        }
    }


    /**
     * Averages the positions of the player's type 0 planets.
     */
    PointYio getCenterByPlatforms() {
        PointYio center = new PointYio();
        center.set(0, 0);
        int n = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(0)) continue;
            center.x += planet.position.x;
            center.y += planet.position.y;
            n++;
        }
        center.x /= n;
        center.y /= n;
        return center;
    }


    private void makeDepositsRich() {
        for (Planet planet : planetsManager.otherPlanets) {
            if (!(planet instanceof DepositPlanet)) continue;
            DepositPlanet depositPlanet = (DepositPlanet) planet;
            depositPlanet.setResource(RICH_DEPOSITS_RESOURCE);
        }
    }


    @Override
    protected void createMinerals() {
        // The switch handles the values 0, 1 and 2, each giving more minerals; for example, 1
        // gives 12+4+3+2+1 = 22. Any other value adds none from the switch.
        GameRules.startingResources = (int) loadingParameters.getParameter("resources");
        switch (GameRules.startingResources) {
            case 0:
                spawnMinerals(1, 9);
                spawnMinerals(0, 2);
                spawnMinerals(4, 2);
                spawnMinerals(3, 1);
                spawnMinerals(5, 1);
                break;
            case 1:
                spawnMinerals(1, 12);
                spawnMinerals(0, 4);
                spawnMinerals(4, 3);
                spawnMinerals(3, 2);
                spawnMinerals(5, 1);
                break;
            case 2:
                spawnMinerals(1, 15);
                spawnMinerals(0, 8);
                spawnMinerals(4, 5);
                spawnMinerals(3, 3);
                spawnMinerals(5, 3);
                break;

        }

        if (GameRules.electricityEnabled) {
            spawnMinerals(7, 2);
        }
    }


    /**
     * Each mineral is placed on a new search from getPlanetThatCanFitMineral, so once a planet is
     * full the following minerals go to the next planet in priority order.
     */
    protected void spawnMinerals(int type, int amount) {
        for (int i = 0; i < amount; i++) {
            MineralFactory.createMineral(gameController, type, getPlanetThatCanFitMineral());
        }
    }
}
