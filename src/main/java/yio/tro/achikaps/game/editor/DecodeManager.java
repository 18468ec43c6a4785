/*
 * Rebuilds a level from a text source split into sections, each written as '#label:' followed by
 * its content and ended by the next '#'. perform stores the source and reads the sections in a
 * fixed order. That order is camera, legacy and current recipes, planets, then the links and
 * minerals that find planets by id, enemies, building recipes, game rules, units, goals and
 * greetings, ending with a completion notice. List sections hold comma-separated entries with
 * space-separated fields. Positions are percentages of the level bounds, turned into world
 * coordinates by convertToReal. extractLevelSize reads only the main section of a source.
 */
package yio.tro.achikaps.game.editor;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.game.combat.EnemyFighter;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Motivator;
import yio.tro.achikaps.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.production_recipes.ProductionRecipesManager;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalFactory;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class DecodeManager {

    GameController gameController;
    /**
     * Set by perform or extractLevelSize; every section lookup reads it, so one of them must run
     * first.
     */
    private String source;
    /**
     * Scratch buffer reused by restoreSingleRecipe and cleared at the start of each recipe.
     */
    ArrayList<Integer> tempList;


    public DecodeManager(GameController gameController) {
        this.gameController = gameController;
        tempList = new ArrayList<>();
    }


    private void applyBuildingRecipes() {
        String section = getSection("building_recipes");
        if (section == null) return;
        // Sections shorter than two characters are dropped before reaching the building recipes
        // manager.
        if (section.length() < 2) return;

        gameController.sampleManager.recipesManager.decode(section);
    }


    private void applyCamera() {
        String section = getSection("camera");
        if (section == null) return;

        gameController.cameraController.decode(section);
    }


    private void applyEnemies() {
        String section = getSection("enemies");
        if (section == null) return;

        String[] parts = section.split(",");
        for (String part : parts) {
            restoreSingleEnemy(part);
        }
    }


    private void applyGameRules() {
        String section = getSection("game_rules");
        if (section == null) return;

        GameRules gameRules = new GameRules();
        // The new instance is not stored, so the section takes effect only through what decode
        // changes outside it.
        gameRules.decode(section);
    }


    private void applyGoals() {
        String section = getSection("goals");
        if (section == null) return;

        String[] parts = section.split(",");
        for (String part : parts) {
            restoreSingleGoal(part);
        }
    }


    private void applyGreetings() {
        String section = getSection("greetings");
        if (section == null) return;

        gameController.greetingsManager.decode(section);
    }


    private void applyLinks() {
        String section = getSection("links");
        if (section == null) return;

        String[] parts = section.split(",");
        for (String part : parts) {
            decodeLink(part);
        }
    }


    private void applyMinerals() {
        String section = getSection("minerals");
        if (section == null) return;

        String[] parts = section.split(",");
        for (String part : parts) {
            restoreMineralsOnSinglePlanet(part);
        }
    }


    private void applyPlanets() {
        String section = getSection("planets");
        if (section == null) return;

        String[] parts = section.split(",");
        for (String part : parts) {
            decodePlanet(part);
        }
    }


    private void applyProductionRecipes() {
        String section = getSection("production_recipes");
        if (section == null) return;

        gameController.productionRecipesManager.decode(section);
    }


    private void applyRecipes() {
        String section = getSection("recipes");
        if (section == null) return;
        if (section.length() < 2) return;
        // A one-character section or the literal 'nothing' means there are no legacy recipes to
        // restore.
        if (section.equals("nothing")) return;

        String[] parts = section.split(",");
        for (String part : parts) {
            restoreSingleRecipe(part);
        }
    }


    private void applyUnits() {
        String section = getSection("units");
        if (section == null) return;

        String[] parts = section.split(",");
        for (String part : parts) {
            restoreSingleUnit(part);
        }
    }


    private void decodeLink(String info) {
        String[] args = info.split(" ");
        // Entry format is 'id1 id2 type'; both ids are resolved among planets already restored, so
        // links must be applied after planets.
        int id1 = Integer.valueOf(args[0]);
        int id2 = Integer.valueOf(args[1]);
        int type = Integer.valueOf(args[2]);
        Planet.linkPlanets(getPlanetById(id1), getPlanetById(id2), type);
    }


    private void end() {
        if (GameRules.completionTag) {
            Scenes.notification.show("completed");
        }
    }


    private String getSection(String label) {
        int start, end;
        // indexOf gives -1 when the label is absent, so start becomes 0 only in that case.
        start = source.indexOf("#" + label) + 1;
        if (start == 0) return null; // there is no such section
        start = source.indexOf(":", start) + 1;
        // Content runs up to the next '#', so every section, the last one included, needs a
        // following '#'; without one end is -1 and the section is treated as empty. Example: in
        // '#camera:1 2#planets:...' start becomes 8 after the colon and end is 11, giving '1 2'.
        end = source.indexOf("#", start);
        if (end - start < 1) {
            return null; // there is nothing inside section, just skip it
        }
        return source.substring(start, end);
    }


    private void restoreMineralsOnSinglePlanet(String info) {
        if (info.length() < 2) return;
        // Entry format is 'id>t1 t2 ...', where each type token adds one mineral. So '4>2 2 0'
        // puts two type 2 minerals and one type 0 mineral on planet 4.
        String[] args = info.split(">");
        int id = Integer.valueOf(args[0]);
        Planet planet = getPlanetById(id);
        String[] mArgs = args[1].split(" ");
        for (String str : mArgs) {
            spawnMinerals(planet, Integer.valueOf(str), 1);
        }
    }


    private void restoreSingleEnemy(String info) {
        // Entries shorter than two characters, such as empty ones, are skipped; the fields are
        // type, then x and y in percent of the bounds.
        if (info.length() < 2) return;
        String[] args = info.split(" ");
        int type = Integer.valueOf(args[0]);
        PointYio position = convertToReal(Double.valueOf(args[1]), Double.valueOf(args[2]));
        EnemiesManager enemiesManager = gameController.enemiesManager;
        // Unknown types fall to default and spawn nothing.
        switch (type) {
            default:
                break;
            case 2:
                enemiesManager.spawnHelicopter(position);
                break;
            case 3:
                enemiesManager.spawnDrone(position);
                break;
            case 1:
                // The optional sixth field is read only when present and defaults to false; it is
                // passed to spawnEnemy, and the fighter then decodes the whole entry for the rest
                // of its state.
                EnemyFighter enemyFighter = (EnemyFighter) enemiesManager.spawnEnemy(position, args.length >= 6 ? Boolean.valueOf(args[5]) : false);
                enemyFighter.decode(info);
                break;
            case 4:
                enemiesManager.spawnSadRobot(position);
                break;
        }
    }


    private void restoreSingleGoal(String info) {
        String[] args = info.split(" ");
        // The first field picks the goal class, and the goal decodes the full entry itself.
        AbstractGoal goal = GoalFactory.createGoalByType(Integer.valueOf(args[0]));
        goal.decode(info);
        gameController.scenario.addGoal(goal);
        // Goals are applied after game rules, so a goal about enemies turns enemiesEnabled on even
        // after the rules section has been read.
        if (EnemiesManager.isGoalAboutEnemies(goal)) GameRules.enemiesEnabled = true;
    }


    private void restoreSingleRecipe(String info) {
        tempList.clear();
        ProductionRecipesManager manager = gameController.productionRecipesManager;
        String[] args = info.split(" ");
        // Every field but the last collects into tempList, and the last names the legacy
        // composition, which is cleared and refilled. Example: '3 3 5 7' makes composition 7 equal
        // to [3, 3, 5].
        for (int i = 0; i < args.length; i++) {
            if (i == args.length - 1) {
                ArrayList<Integer> composition = manager.getLegacyComposition(Integer.valueOf(args[i]));
                composition.clear();
                composition.addAll(tempList);
                break;
            }
            tempList.add(Integer.valueOf(args[i]));
        }
    }


    private void restoreSingleUnit(String info) {
        String[] args = info.split(" ");
        int id = Integer.valueOf(args[0]);
        int armor = Integer.valueOf(args[1]);
        // Placement depends only on the planet id; the unit is created through UnitFactory on that
        // planet.
        Planet planet = getPlanetById(id);
        UnitFactory.createUnit(gameController, planet);
    }


    protected PointYio convertToReal(double x, double y) {
        // Inputs are percentages: x of 50 with a boundWidth of 2000 gives 1000.
        double wX = x / 100 * gameController.boundWidth;
        double wY = y / 100 * gameController.boundHeight;
        return new PointYio(wX, wY);
    }


    public void decodePlanet(String info) {
        Planet planet;
        // Entry format is 'type id x y active', followed for some types by extra fields that the
        // switch reads.
        String[] args = info.split(" ");
        int type = Integer.valueOf(args[0]);
        int id = Integer.valueOf(args[1]);
        double wX = Double.valueOf(args[2]);
        double wY = Double.valueOf(args[3]);
        boolean active = Boolean.valueOf(args[4]);
        switch (type) {
            default:
                planet = spawnPlanet(type, wX, wY);
                break;
            // Reads resource amount and resource type from the sixth and seventh fields and sets
            // them on the DepositPlanet.
            case 2:
                int resource = Integer.valueOf(args[5]);
                int resType = Integer.valueOf(args[6]);
                planet = spawnPlanet(type, wX, wY);
                DepositPlanet depositPlanet = (DepositPlanet) planet;
                depositPlanet.setResource(resource);
                depositPlanet.setResType(resType);
                break;
            case 36:
                // Reads a work mode index from the sixth field and applies it to the Motivator.
                int workModeIndex = Integer.valueOf(args[5]);
                planet = spawnPlanet(type, wX, wY);
                Motivator motivator = (Motivator) planet;
                motivator.setWorkMode(workModeIndex);
                break;
            case 14:
                // Goes through spawnObstacle so that the radius field can be applied.
                int radius = Integer.valueOf(args[5]);
                planet = spawnObstacle(wX, wY, radius);
                break;
        }
        // For every type, active state, deactivation factor and id are applied after creation; the
        // saved id set here is what getPlanetById later matches for links, minerals and units.
        planet.setActive(active);
        planet.forceDeactivationFactor();
        planet.setId(id);
    }


    public int extractLevelSize(String source) {
        this.source = source;
        String section = getSection("main");
        // Returns -1 when the main section is missing or empty.
        if (section == null) return -1;
        // Takes the text after the first colon in the section, so 'a:3' yields 3; with no colon,
        // index is 0 and the whole section is parsed.
        int index = section.indexOf(":") + 1;
        return Integer.valueOf(section.substring(index));
    }


    protected Planet getPlanetById(int id) {
        // Player planets are searched before other planets; the first match wins, and null is
        // returned when no planet has the id.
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


    public void perform(String source) {
        // The source must be set before any apply call, because getSection reads it.
        this.source = source;
        applyCamera();
        applyRecipes();
        applyProductionRecipes();
        applyPlanets();
        applyLinks();
        applyMinerals();
        applyEnemies();
        applyBuildingRecipes();
        applyGameRules();
        applyUnits();
        applyGoals();
        applyGreetings();
        end();
    }


    protected void spawnMinerals(Planet planet, int mineralType, int number) {
        for (int i = 0; i < number; i++) {
            MineralFactory.createMineral(gameController, mineralType, planet);
        }
    }


    protected Planet spawnObstacle(double wX, double wY, int radius) {
        Planet obstacle = PlanetFactory.createPlanet(gameController, 14);
        PointYio pos = convertToReal(wX, wY);
        obstacle.setPosition(pos.x, pos.y);
        // Unlike spawnPlanet, the obstacle also gets onSetPosition and a view position synced to
        // its real position before its radius is set.
        obstacle.onSetPosition();
        obstacle.setViewPositionByRealPosition();
        ((ObstaclePlanet) obstacle).setRadius(radius * 0.01f * GraphicsYio.width);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, obstacle);
        obstacle.onBuilt();
        return obstacle;
    }


    protected Planet spawnPlanet(int planetType, double wX, double wY) {
        return spawnPlanet(planetType, convertToReal(wX, wY));
    }


    protected Planet spawnPlanet(int planetType, PointYio pos) {
        Planet planet = PlanetFactory.createPlanet(gameController, planetType);
        planet.setPosition(pos.x, pos.y);
        // The planet is positioned before it is added to the manager's arrays and before onBuilt
        // runs.
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        planet.onBuilt();
        return planet;
    }

}
