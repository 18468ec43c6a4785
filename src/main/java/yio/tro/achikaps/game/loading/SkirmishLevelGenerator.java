/*
 * Builds a randomly generated skirmish map by filling in the planet, unit, mineral, start and end
 * hooks of LevelGenerator. It reads the "enemies", "random_production", "difficulty" and
 * "resources" loading parameters. Planet layout is handed to an AdvGenController, which is stepped
 * until it reports itself satisfied or a pass limit is reached. Minerals then go onto player
 * planets in a fixed order of preference. The first skirmish played also queues a greeting
 * message.
 */
package yio.tro.achikaps.game.loading;

import yio.tro.achikaps.OneTimeInfo;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class SkirmishLevelGenerator extends LevelGenerator{

    /**
     * Number of createPlanets loop passes so far. begin resets it to zero, so every generation
     * gets the full budget of 300 passes.
     */
    int numberOfIterations;
    LoadingParameters loadingParameters;
    AdvGenController advGenController;

    /**
     * The controller is built here from the adventure parameters, so it already exists when begin
     * sets its difficulty.
     */
    public SkirmishLevelGenerator(GameController gameController, AdventureGenerationParameters adventureGenerationParameters, LoadingParameters lp) {
        super(gameController);
        loadingParameters = lp;
        advGenController = new AdvGenController(gameController, adventureGenerationParameters);
    }


    @Override
    protected void begin() {
        super.begin();
        // These parameters are cast straight to their boxed types, so each one must be present
        // with the right type.
        GameRules.enemiesEnabled = (Boolean) loadingParameters.getParameter("enemies");
        boolean rp = (Boolean) loadingParameters.getParameter("random_production");
        if (rp) randomizeProduction();
        advGenController.setDifficulty((Integer) loadingParameters.getParameter("difficulty"));
        numberOfIterations = 0;
    }


    private void randomizeProduction() {
        System.out.println("TODO: Randomize skirmish production");
    }


    @Override
    protected void createPlanets() {
        advGenController.beginAddingPlanets();

        Planet storage = checkToSpawnStorage();
        if (storage != null) advGenController.addPlanetToPushList(storage);

        // The counter is checked only after iterate, so at least one pass always runs. If
        // satisfied never returns true, iterate runs exactly 300 times: the counter goes 1 to 300
        // and the loop breaks at 300.
        while (true) {
            numberOfIterations++;
            advGenController.iterate();

            if (advGenController.satisfied()) {
                break;
            }

            if (numberOfIterations >= 300) {
                break;
            }
        }

        advGenController.endAddingPlanets();
    }


    /**
     * A storage planet is made only when the resources setting is 2 or more. It is a type 8 planet
     * placed half a screen width from the centre of the bounds, at a random angle. With a width of
     * 1000 and an angle of 0, it lands at centre.x + 500, centre.y.
     */
    private Planet checkToSpawnStorage() {
        int resources = (Integer) loadingParameters.getParameter("resources");
        if (resources < 2) return null;

        float radius = 0.5f * GraphicsYio.width;
        double a = Yio.getRandomAngle();
        PointYio center = new PointYio(gameController.boundWidth/2, gameController.boundHeight/2);
        Planet planet = PlanetFactory.createPlanet(gameController, 8);
        planet.setPosition(center.x + radius*(float) Math.cos(a), center.y + radius*(float)Math.sin(a));
        // Registered with planetsManager before it is returned, and createPlanets passes it to the
        // controller before the first iterate.
        PlanetFactory.addPlanetToArrays(planetsManager, planet);

        return planet;
    }


    @Override
    protected void createUnits() {
        // Five units, each placed on whatever linked planet planetsManager picks at random on that
        // call.
        for (int i=0; i<5; i++) {
            UnitFactory.createUnit(gameController, planetsManager.getRandomLinkedPlanet());
        }
    }


    @Override
    protected void createMinerals() {
        // The setting is stored in GameRules even when it matches no case. Any value other than 0,
        // 1 or 2 spawns no minerals. The totals per case are 15, 22 and 34 minerals.
        int resources = (Integer) loadingParameters.getParameter("resources");
        GameRules.startingResources = resources;
        switch (resources) {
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
    }


    /**
     * Looks up a planet again for each mineral, so planets fill one after another as each one
     * stops accepting minerals.
     */
    protected void spawnMinerals(int index, int amount) {
        for (int i=0; i<amount; i++) {
            MineralFactory.createMineral(gameController, index, getPlanetThatCanFitMineral());
        }
    }


    /**
     * Tries type 8 planets first, then type 0, then any linked planet. Within each pass it takes
     * the first one in playerPlanets order that can still fit a mineral, and it returns null once
     * none can.
     */
    private Planet getPlanetThatCanFitMineral() {
        for (Planet playerPlanet : planetsManager.playerPlanets) {
            if (playerPlanet.getType() == 8 && playerPlanet.canFitMoreMinerals()) {
                return playerPlanet;
            }
        }

        for (Planet playerPlanet : planetsManager.playerPlanets) {
            if (playerPlanet.getType() == 0 && playerPlanet.canFitMoreMinerals()) {
                return playerPlanet;
            }
        }

        for (Planet playerPlanet : planetsManager.playerPlanets) {
            if (playerPlanet.isLinked() && playerPlanet.canFitMoreMinerals()) {
                return playerPlanet;
            }
        }

        return null;
    }


    @Override
    protected void end() {
        // Runs before the greeting script is added, so the scenario already holds its script when
        // the message is queued.
        advGenController.guaranteeThatAdventuresCanBeCompleted();

        OneTimeInfo oti = OneTimeInfo.getInstance();
        // The flag is cleared and saved before the script is added, so the greeting is queued only
        // while the saved flag is still set.
        if (oti.aboutSandbox) {
            oti.aboutSandbox = false;
            oti.save();

            SaShowMessage action = new SaShowMessage("skirmish_hello");
            RcImmediately condition = new RcImmediately(gameController.scenario);
            ScriptYio scriptYio = new ScriptYio(action, condition);
            gameController.scenario.addScript(scriptYio);
        }
    }
}
