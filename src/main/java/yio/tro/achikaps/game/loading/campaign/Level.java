/*
 * Base for campaign levels. It provides helpers that place planets, links, minerals, units and
 * enemies using coordinates given as percentages of the map bounds, and helpers that register
 * goals and scripts with a scenario. The calls must come in order: setGameController first, then
 * initCommonStuff, which creates the points and scratch list the helpers use, and setScenario
 * before any goal or script helper. restoreBase rebuilds a layout from a '#'-separated string
 * whose sections hold comma-separated records of space-separated fields. The goals array and
 * lastAddedScript are shared state, built up by the helpers and read by subclasses.
 */
package yio.tro.achikaps.game.loading.campaign;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Motivator;
import yio.tro.achikaps.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps.game.production_recipes.PrmItem;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.production_recipes.ProductionRecipesManager;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaGiveMinerals;
import yio.tro.achikaps.game.scenario.scripts.actions.SaGiveUnits;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcAfterAnotherScript;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcOnButtonPressed;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcOnGoalCompletion;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcOnPreviousDone;
import yio.tro.achikaps.game.scenario.scripts.conditions.ReadyCondition;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public abstract class Level {

    /**
     * Null until initCommonStuff, which places it at the map centre; setSpawnPoint moves it.
     */
    protected PointYio spawnPoint;
    protected PointYio centerPoint;
    PointYio tempPoint;
    protected Scenario scenario;
    protected GameController gameController;
    protected MenuControllerYio menuControllerYio;
    protected final int sec = 60;
    /**
     * 60 * 60 = 3600, so a duration written as 2 * min comes to 7200.
     */
    protected final int min = 60 * sec;
    /**
     * Written by a subclass's setupMapSize, which the generator calls right after
     * setGameController.
     */
    public int mapSize;
    public static final int MAP_SIZE_SMALL = 0;
    public static final int MAP_SIZE_NORMAL = 1;
    public static final int MAP_SIZE_BIG = 2;
    protected Random random;
    /**
     * Scratch buffer for restoreLegacyProductionRecipes, cleared for each record.
     */
    ArrayList<Integer> tempList;
    protected double angle;
    protected AbstractGoal[] goals;
    /**
     * Updated by every addScript call, so a subclass can chain the next script with
     * onScriptDone(lastAddedScript).
     */
    protected ScriptYio lastAddedScript;


    public abstract void setupMapSize();


    public abstract void setupGameRules();


    /**
     * Section order is 0 planets, 1 links, 2 minerals on planets, 3 enemies, 4 building recipes, 5
     * legacy production recipes. Planets must be restored first, because the later sections find
     * planets by id. Example: "0 1 50 50,0 2 60 50#1 2 0" creates planets with ids 1 and 2 at 50%
     * and 60% across the map, then links them with link type 0.
     */
    protected void restoreBase(String encodedBase) {
        String[] parts = encodedBase.split("#");

        // restore planets
        String[] singlePlanetStrings = getSectionFromMainSplit(parts, 0).split(",");
        for (String singlePlanetString : singlePlanetStrings) {
            restoreSinglePlanet(singlePlanetString);
        }

        // restore links
        String[] singleLinkStrings = getSectionFromMainSplit(parts, 1).split(",");
        for (String singleLinkString : singleLinkStrings) {
            restoreSingleLink(singleLinkString);
        }

        // restore minerals on planets
        String[] mineralsOnPlanetsStrings = getSectionFromMainSplit(parts, 2).split(",");
        for (String mineralsOnPlanetsString : mineralsOnPlanetsStrings) {
            restoreMineralsOnSinglePlanet(mineralsOnPlanetsString);
        }

        // restore enemies
        String[] singleEnemyStrings = getSectionFromMainSplit(parts, 3).split(",");
        for (String singleEnemyString : singleEnemyStrings) {
            restoreSingleEnemy(singleEnemyString);
        }

        // restore building recipes
        restoreBuildingRecipes(getSectionFromMainSplit(parts, 4));


        // restore legacy production recipes
        restoreLegacyProductionRecipes(getSectionFromMainSplit(parts, 5));

    }


    private void restoreLegacyProductionRecipes(String string) {
        // Empty sections, and one-character ones, are treated as absent.
        if (string.length() < 2) return;

        ProductionRecipesManager recipesManager = gameController.productionRecipesManager;
        String[] parts = string.split(",");
        for (String part : parts) {
            tempList.clear();
            // In each record, the last number is the key passed to getLegacyComposition and the
            // earlier numbers are mineral types. For example, "1 1 3 5" sets the composition for
            // key 5 to [1, 1, 3].
            String[] mineralStrings = part.split(" ");
            for (int i = 0; i < mineralStrings.length; i++) {
                if (i == mineralStrings.length - 1) {
                    ArrayList<Integer> composition = recipesManager.getLegacyComposition(Integer.valueOf(mineralStrings[i]));
                    // Clearing and refilling replaces the list's contents in place. The break ends
                    // the record once the key token has been handled.
                    composition.clear();
                    composition.addAll(tempList);
                    break;
                }

                Integer mineralType = Integer.valueOf(mineralStrings[i]);
                tempList.add(mineralType);
            }
        }
    }


    private void restoreBuildingRecipes(String string) {
        if (string.length() < 2) return;

        gameController.sampleManager.recipesManager.decode(string);
    }


    private void restoreMineralsOnSinglePlanet(String singlePlanetString) {
        if (singlePlanetString.length() < 2) return;

        // Record format is "planetId>type type ...". Each type adds one mineral directly to that
        // planet, with no capacity check. For example, "4>1 1 0" puts two type-1 minerals and one
        // type-0 mineral on planet 4.
        String[] parts = singlePlanetString.split(">");
        Planet givingPlanet = getPlanetById(Integer.valueOf(parts[0]));
        String[] mineralStrings = parts[1].split(" ");
        for (String mineralString : mineralStrings) {
            spawnMinerals(givingPlanet, Integer.valueOf(mineralString), 1);
        }
    }


    /**
     * An index past the end gives "", so strings with fewer sections still load. Splitting ""
     * yields one empty record, which the length checks in the link, mineral and enemy restorers
     * skip.
     */
    private String getSectionFromMainSplit(String[] parts, int index) {
        if (index >= parts.length) return "";

        return parts[index];
    }


    private void restoreSingleLink(String singleLinkString) {
        if (singleLinkString.length() < 2) return;

        // Record format is "id1 id2 linkType".
        String[] parts = singleLinkString.split(" ");
        int id1 = Integer.valueOf(parts[0]);
        int id2 = Integer.valueOf(parts[1]);
        int linkType = Integer.valueOf(parts[2]);
        Planet.linkPlanets(getPlanetById(id1), getPlanetById(id2), linkType);
    }


    private void restoreSingleEnemy(String string) {
        if (string.length() < 2) return;

        // Record format is "type x y", with x and y as percentages of the map bounds. Types other
        // than 1 to 4 spawn nothing.
        String[] parts = string.split(" ");
        int type = Integer.valueOf(parts[0]);
        double x = Double.valueOf(parts[1]);
        double y = Double.valueOf(parts[2]);

        PointYio pos = convertToReal(x, y);
        EnemiesManager enemiesManager = gameController.enemiesManager;
        switch (type) {
            case 1:
                enemiesManager.spawnEnemy(pos, false);
                break;
            case 2:
                enemiesManager.spawnHelicopter(pos);
                break;
            case 3:
                enemiesManager.spawnDrone(pos);
                break;
            case 4:
                enemiesManager.spawnSadRobot(pos);
                break;
        }
    }


    /**
     * Example: (25, 50) with boundWidth 1000 and boundHeight 800 gives (250, 400).
     */
    protected void setSpawnPoint(int xPercent, int yPercent) {
        spawnPoint.set(xPercent / 100d * gameController.boundWidth, yPercent / 100d * gameController.boundHeight);
    }


    public abstract void addMinerals();


    public abstract void addPlanets();


    public abstract void addUnits();


    public abstract void addScripts();


    public abstract void addGoals();


    public abstract int getCampaignIndex();


    public abstract void begin();


    /**
     * Called last in the generator's end stage, after goals and scripts are added. With
     * electricity enabled it gives two type-7 minerals, each to the first player planet that has
     * room for it.
     */
    public void end() {
        if (GameRules.electricityEnabled) {
            spawnMinerals(7, 2);
        }
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
        menuControllerYio = gameController.yioGdxGame.menuControllerYio;
        // Shares RandomizeYio.predictableRandom instead of creating a new generator.
        random = RandomizeYio.predictableRandom;
    }


    /**
     * Must run before any restore or spawn helper, because it creates spawnPoint, tempPoint and
     * tempList. It switches several features off; the generator calls setupGameRules afterwards,
     * so a level can switch them back on. Eatery and cottage are disabled only for indexes below
     * 25.
     */
    public void initCommonStuff(int levelIndex) {
        spawnPoint = new PointYio();
        centerPoint = new PointYio(gameController.boundWidth / 2f, gameController.boundHeight / 2f);
        spawnPoint.setBy(centerPoint);
        tempPoint = new PointYio();
        tempList = new ArrayList<>();

        // disable some game aspects for new player
        GameRules.ammunitionEnabled = false;
        GameRules.bonesDisabled = true;
        GameRules.bombingEnabled = false;
        GameRules.dronesEnabled = false;
        GameRules.mosquitoesEnabled = false;
        GameRules.motivatorEnabled = false;
        GameRules.garbageFactoryEnabled = false;
        GameRules.pacifierEnabled = false;
        GameRules.mintingFactoryEnabled = false;
        if (levelIndex < 25) {
            GameRules.eateryEnabled = false;
            GameRules.cottageEnabled = false;
        }
    }


    /**
     * Sizes the goals array to the argument, copies it in, and registers every goal with the
     * scenario. The scenario must already be set.
     */
    protected void makeGoalsEasily(AbstractGoal[] goals) {
        beginGoals(goals.length);
        for (int i = 0; i < goals.length; i++) {
            this.goals[i] = goals[i];
        }
        endGoals();
    }


    /**
     * All condition factories below bind to the current scenario field, so they need setScenario
     * to have been called first.
     */
    protected ReadyCondition immediately() {
        return new RcImmediately(scenario);
    }


    protected ReadyCondition onScriptDone(ScriptYio script) {
        return new RcAfterAnotherScript(scenario, script);
    }


    protected ReadyCondition onButtonPressed(int id) {
        return new RcOnButtonPressed(scenario, id);
    }


    protected ReadyCondition onPreviousScriptsDone() {
        return new RcOnPreviousDone(scenario);
    }


    protected ReadyCondition onGoalCompleted(AbstractGoal goal) {
        return new RcOnGoalCompletion(scenario, goal);
    }


    protected void addScript(ScriptAction action, ReadyCondition condition) {
        addScript(new ScriptYio(action, condition));
    }


    private void addScript(ScriptYio script) {
        lastAddedScript = script;
        scenario.addScript(script);
    }


    protected void addShowMessageScript(String string, ReadyCondition condition) {
        addScript(new ScriptYio(new SaShowMessage(string), condition));
    }


    /**
     * Returns the first player planet that is linked, accepts the type and has room. Returns null
     * when none qualifies, and callers pass that null straight to MineralFactory.
     */
    private Planet getPlanetThatCanFitMineral(int type) {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (!playerPlanet.isLinked()) continue;
            if (!playerPlanet.acceptsMineral(type)) continue;
            if (!playerPlanet.canFitMoreMinerals()) continue;
            return playerPlanet;
        }

        return null;
    }


    /**
     * Places three platforms 120 degrees apart, starting at angle, at radius 0.12 of the screen
     * width (120 when the width is 1000). It then links every pair of player planets, not only the
     * new ones.
     */
    protected void spawnThreePlatforms(PointYio center, double angle) {
        double r = 0.12f * GraphicsYio.width;
        for (int i = 0; i < 3; i++) {
            PlatformPlanet platformPlanet = new PlatformPlanet(gameController);
            platformPlanet.setPosition(
                    center.x + r * (float) Math.cos(angle),
                    center.y + r * (float) Math.sin(angle)
            );
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, platformPlanet);
            angle += 2 * Math.PI / 3;
        }

        linkAllPlanets();
    }


    /**
     * Scans from the end of the list to find the two most recently added type-0 player planets.
     * With fewer than two, p1 or p2 stays null.
     */
    protected Link linkLastTwoPlatforms() {
        ArrayList<Planet> list = gameController.planetsManager.playerPlanets;
        Planet p1 = null;
        Planet p2 = null;

        for (int i = list.size() - 1; i >= 0; i--) {
            Planet planet = list.get(i);
            if (planet.getType() != 0) continue;
            p1 = planet;
            break;
        }

        for (int i = list.size() - 1; i >= 0; i--) {
            Planet planet = list.get(i);
            if (planet == p1) continue;
            if (planet.getType() != 0) continue;
            p2 = planet;
            break;
        }

        return Planet.linkPlanets(p1, p2);
    }


    /**
     * Visits every unordered pair once (n*(n-1)/2 calls), with link type 0. Whether pairs that are
     * already linked get a new link is up to Planet.linkPlanets.
     */
    protected void linkAllPlanets() {
        ArrayList<Planet> list = gameController.planetsManager.playerPlanets;

        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                Planet p1 = list.get(i);
                Planet p2 = list.get(j);
                Planet.linkPlanets(p1, p2, 0);
            }
        }
    }


    /**
     * Places the two platforms opposite each other, 2r apart across center, then links all player
     * planets.
     */
    protected void spawnTwoPlatforms(PointYio center, double angle) {
        double r = 0.12f * GraphicsYio.width;
        for (int i = 0; i < 2; i++) {
            PlatformPlanet platformPlanet = new PlatformPlanet(gameController);
            platformPlanet.setPosition(
                    center.x + r * (float) Math.cos(angle),
                    center.y + r * (float) Math.sin(angle)
            );
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, platformPlanet);
            angle += Math.PI;
        }

        linkAllPlanets();
    }


    /**
     * Gives the minerals through MineralFactory once the goal completes; the next method does the
     * same with units.
     */
    protected void appointAwardMinerals(int type, int count, AbstractGoal goal) {
        addScript(new ScriptYio(new SaGiveMinerals(type, count), new RcOnGoalCompletion(scenario, goal)));
    }


    protected void appointAwardUnits(int count, AbstractGoal goal) {
        ScriptAction action = new SaGiveUnits(count);
        ReadyCondition condition = new RcOnGoalCompletion(scenario, goal);
        addScript(new ScriptYio(action, condition));
    }


    /**
     * Record format is "type id x y [extra]". Type 2 reads a resource value and a resType, type 14
     * reads a radius, and type 36 reads a work mode. Restored planets are never auto-linked; links
     * come from the links section.
     */
    private void restoreSinglePlanet(String singlePlanetString) {
        String[] parts = singlePlanetString.split(" ");
        int type = Integer.valueOf(parts[0]);
        int id = Integer.valueOf(parts[1]);
        double ex = Double.valueOf(parts[2]); // here ex - encoded x (relative map dimensions)
        double ey = Double.valueOf(parts[3]); // here ey - encoded y (relative map dimensions)

        Planet planet;
        switch (type) {
            default:
                planet = spawnPlanet(type, ex, ey, false);
                break;
            case 2: // deposit
                int resource = Integer.valueOf(parts[4]);
                int resType = Integer.valueOf(parts[5]);
                planet = spawnPlanet(type, ex, ey, false);
                ((DepositPlanet) planet).setResource(resource);
                ((DepositPlanet) planet).setResType(resType);
                break;
            case 14: // obstacle
                int radius = Integer.valueOf(parts[4]);
                planet = spawnObstacle(ex, ey, radius);
                break;
            case 36: // motivator
                int workMode = Integer.valueOf(parts[4]);
                planet = spawnPlanet(type, ex, ey, false);
                ((Motivator) planet).setWorkMode(workMode);
                break;
        }

        // Overrides the factory id so the links and minerals sections can refer to the ids stored
        // in the string.
        planet.setId(id);
    }


    /**
     * The radius is a percentage of screen width, so 5 with width 1000 gives 50. Unlike
     * spawnPlanet, it also calls onSetPosition and syncs the view position before adding the
     * planet.
     */
    protected Planet spawnObstacle(double ex, double ey, int radius) {
        Planet planet = PlanetFactory.createPlanet(gameController, 14);
        PointYio pos = convertToReal(ex, ey);
        planet.setPosition(pos.x, pos.y);
        planet.onSetPosition();
        planet.setViewPositionByRealPosition();
        ((ObstaclePlanet) planet).setRadius(radius * 0.01f * GraphicsYio.width);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        planet.onBuilt();
        return planet;
    }


    /**
     * Searches player planets first, then the others. Returns null if the id is missing, and
     * restore callers pass that on unchecked.
     */
    protected Planet getPlanetById(int id) {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.getId() != id) continue;
            return planet;
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.getId() != id) continue;
            return planet;
        }

        return null;
    }


    /**
     * A player planet counts only if it is linked; other planets match on type alone.
     */
    protected Planet getPlanetByType(int type) {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isLinked()) continue;
            if (planet.getType() != type) continue;
            return planet;
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.getType() != type) continue;
            return planet;
        }

        return null;
    }


    /**
     * Converts percentages to world coordinates: ex 50 with boundWidth 2000 gives x 1000.
     */
    protected PointYio convertToReal(double ex, double ey) {
        double realX = (ex / 100d) * gameController.boundWidth;
        double realY = (ey / 100d) * gameController.boundHeight;
        return new PointYio(realX, realY);
    }


    /**
     * Types 2, 14 and 12 are never auto-linked, and neither is the very first player planet. Any
     * other type links to its nearest parent.
     */
    protected Planet spawnPlanet(int type, double ex, double ey) {
        int[] noLinkTypes = {2, 14, 12};
        boolean linkPlanet = true;

        for (int i = 0; i < noLinkTypes.length; i++) {
            if (type == noLinkTypes[i]) {
                linkPlanet = false;
            }
        }

        if (gameController.planetsManager.playerPlanets.size() == 0) {
            linkPlanet = false; // nowhere to link if it's the first planet
        }

        return spawnPlanet(type, ex, ey, linkPlanet);
    }


    protected Planet spawnPlanet(int type, double ex, double ey, boolean link) {
        return spawnPlanet(type, convertToReal(ex, ey), link);
    }


    /**
     * Picks the nearest player planet that either can be a parent or is type 13, excluding the
     * planet itself. Returns null when none qualifies.
     */
    protected Planet findClosestParentPlanet(Planet planet) {
        Planet bestSoFar = null;
        double distanceSoFar = 0;
        double distance;

        for (Planet item : gameController.planetsManager.playerPlanets) {
            if (!item.canBeParent() && item.isNot(13)) continue;
            if (item == planet) continue;
            distance = planet.distanceTo(item);
            if (bestSoFar == null || distance < distanceSoFar) {
                bestSoFar = item;
                distanceSoFar = distance;
            }
        }

        return bestSoFar;
    }


    /**
     * The planet is added to the arrays before the parent search, which is why
     * findClosestParentPlanet skips the planet itself. onBuilt runs only after linking.
     */
    protected Planet spawnPlanet(int type, PointYio pos, boolean link) {
        Planet planet = PlanetFactory.createPlanet(gameController, type);
        planet.setPosition(pos.x, pos.y);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);

        if (link) {
            Planet parentPlanet = findClosestParentPlanet(planet);
            if (parentPlanet != null) {
                Planet.linkPlanets(planet, parentPlanet, 0);
            }
        }

        planet.onBuilt();

        return planet;
    }


    /**
     * Looks up a planet again for each mineral, so once one planet fills up the next fitting
     * planet takes the rest.
     */
    protected void spawnMinerals(int type, int amount) {
        for (int i = 0; i < amount; i++) {
            MineralFactory.createMineral(gameController, type, getPlanetThatCanFitMineral(type));
        }
    }


    protected void spawnMinerals(Recipe recipe) {
        for (Mineral mineral : recipe.composition) {
            MineralFactory.createMineral(gameController, mineral.getType(), getPlanetThatCanFitMineral(mineral.getType()));
        }
    }


    /**
     * Subclasses fill goals[0..amount-1] between this call and endGoals. Any slot left empty is
     * passed on as null.
     */
    protected void beginGoals(int amount) {
        goals = new AbstractGoal[amount];
    }


    protected void endGoals() {
        for (AbstractGoal goal : goals) {
            scenario.addGoal(goal);
        }
    }


    /**
     * Affects only enemies that exist at call time; enemies spawned later are not limited.
     */
    protected void limitEnemies(float r) {
        EnemiesManager enemiesManager = gameController.enemiesManager;
        for (AbstractEnemy enemy : enemiesManager.getEnemies()) {
            enemy.setAttackLimited(true);
            enemy.setAttackRadius(r);
        }
    }


    /**
     * 16 minerals in all: 9 of type 1, 3 of type 0, 2 of type 4, and 1 each of types 3 and 5.
     */
    protected void spawnStartingMineralPack() {
        spawnMinerals(1, 9);
        spawnMinerals(0, 3);
        spawnMinerals(4, 2);
        spawnMinerals(3, 1);
        spawnMinerals(5, 1);
    }


    /**
     * Puts every mineral on the given planet without checking acceptance or capacity.
     */
    protected void spawnMinerals(Planet planet, int type, int amount) {
        for (int i = 0; i < amount; i++) {
            MineralFactory.createMineral(gameController, type, planet);
        }
    }


    /**
     * Picks a new random linked planet for each unit, so units spread out rather than stacking on
     * one planet.
     */
    protected void spawnUnits(int amount) {
        for (int i = 0; i < amount; i++) {
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
        }
    }


    protected void spawnUnits(int amount, Planet planet) {
        for (int i = 0; i < amount; i++) {
            UnitFactory.createUnit(gameController, planet);
        }
    }


    /**
     * Clears the recipe item's inputs, then adds them in array order, so duplicates in the array
     * give repeated inputs.
     */
    protected void setRecipeWithArray(ProductionRecipeType recipeType, int[] inputArray) {
        PrmItem item = gameController.productionRecipesManager.getItem(recipeType);
        item.clearInput();
        for (int i : inputArray) {
            item.addInput(i);
        }
    }


    /**
     * The generator calls this in its end stage, before addGoals and addScripts.
     */
    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }
}
