/*
 * Rebuilds a saved match from a tree of string nodes into the running GameController. It reads
 * each part of the state from a named child of the root node. begin loads rules, statistics, level
 * index, camera and production recipes. createPlanets, createUnits and createMinerals rebuild the
 * map objects, and end loads enemies, drones, plans, goals, scripts and the remaining managers.
 * Saved objects refer to each other by integer id, resolved by linear search through the manager
 * lists. So each lookup finds only objects already added, and every step depends on earlier steps
 * having filled the planet, link and unit lists.
 */
package yio.tro.achikaps.game.loading;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.cargo_drones.CargoDronesManager;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.CargoStation;
import yio.tro.achikaps.game.game_objects.planets.CarryPriority;
import yio.tro.achikaps.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.game.loading.user_levels.UserLevelGenerator;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalFactory;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps.game.scenario.scripts.actions.ScriptActionFactory;
import yio.tro.achikaps.game.scenario.scripts.conditions.ConditionFactory;
import yio.tro.achikaps.game.scenario.scripts.conditions.ReadyCondition;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class LevelGeneratorFromTree extends LevelGenerator {

    /**
     * Root of the saved tree; every loader reads one named child of it, and the node is held for
     * the generator's whole lifetime.
     */
    NodeYio<String, String> rootNode;


    public LevelGeneratorFromTree(GameController gameController, NodeYio<String, String> rootNode) {
        super(gameController);
        this.rootNode = rootNode;
    }


    /**
     * Runs only in user-level mode, where it lets UserLevelGenerator prepare its rule defaults;
     * begin calls it between two loads of the saved rules.
     */
    private void checkForUserLevelDefaults() {
        if (!GameRules.userLevelMode) return;

        UserLevelGenerator.prepareUserLevelGameRules();
    }


    /**
     * Both the player and the other planet lists are covered, so no loaded planet is left without
     * its appearance forced.
     */
    private void forcePlanetsAppearance() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.forceAppearance();
        }
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            planet.forceAppearance();
        }
    }


    /**
     * A positive enemy_type is returned as is. Otherwise the type comes from two flags, with
     * is_fat checked first: enemy_type 0 and is_drone true gives 3, and is_fat true gives 2 even
     * if is_drone is also true. With no flags set the result is 1.
     */
    private int getEnemyType(NodeYio<String, String> nodeYio) {
        int enemyType = nodeYio.getChild("enemy_type").getIntValue();

        if (enemyType > 0) return enemyType;

        boolean isFat = nodeYio.getChild("is_fat").getBooleanValue();
        boolean isDrone = nodeYio.getChild("is_drone").getBooleanValue();

        if (isFat) return 2;
        if (isDrone) return 3;
        return 1;
    }


    /**
     * Linear scan that returns the first object with a matching id, or null if there is none. Each
     * element is cast to GameObject, so the list must hold only game objects.
     */
    private GameObject getGameObjectById(ArrayList<?> list, int id) {
        for (Object o : list) {
            GameObject gameObject = (GameObject) o;
            if (gameObject.getId() == id) {
                return gameObject;
            }
        }

        return null;
    }


    /**
     * Same linear search over the scenario's goals; returns null when no goal has the id.
     */
    private AbstractGoal getGoalById(int id) {
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (goal.id == id) {
                return goal;
            }
        }

        return null;
    }


    /**
     * Each saved drone names its parent by id. Entries whose parent is missing from the player
     * planets, or is not a CargoStation, are skipped without error. Otherwise a drone is made for
     * that station and then reads its own fields from the entry.
     */
    private void initDrones() {
        NodeYio<String, String> node = rootNode.getChild("cargo_drones_model").getChild("drones");
        CargoDronesManager cargoDronesManager = gameController.cargoDronesManager;

        for (NodeYio<String, String> nodeInfo : node.getListOfChildren()) {
            int parentId = nodeInfo.getChild("parent_id").getIntValue();
            GameObject parent = getGameObjectById(planetsManager.playerPlanets, parentId);
            if (parent == null) continue;
            if (!(parent instanceof CargoStation)) continue;

            cargoDronesManager
                    .makeDrone((CargoStation) parent)
                    .loadFrom(nodeInfo);
        }
    }


    private void loadBlessings() {
        gameController.blessingsManager.loadFrom(rootNode.getChild("blessings"));
    }


    private void loadBombingModel() {
        gameController.bombingManager.loadFrom(rootNode.getChild("bombing_model"));
    }


    private void loadBuildingRecipes() {
        gameController.sampleManager.recipesManager.loadFrom(rootNode.getChild("recipes"));
    }


    private void loadBullets() {

    }


    /**
     * The manager reads the model node first; initDrones then reads the drones child of the same
     * node.
     */
    private void loadCargoDronesModel() {
        gameController.cargoDronesManager.loadFrom(rootNode.getChild("cargo_drones_model"));
        initDrones();
    }


    private void loadCarryPriorities() {
        CarryPriority.getInstance().loadFrom(rootNode.getChild("carry_priorities"));
    }


    /**
     * The completion tag is taken from the strict_mode_enabled key.
     */
    private void loadCompletionTag() {
        GameRules.completionTag = rootNode.getChild("strict_mode_enabled").getBooleanValue();
    }


    private void loadEnemiesModel() {
        gameController.enemiesManager.loadFrom(rootNode.getChild("enemies_model"));
        // Each entry is spawned through the enemies manager by type, filled from its node, and
        // then given its target.
        NodeYio<String, String> node = rootNode.getChild("enemies");

        for (NodeYio<String, String> nodeInfo : node.getListOfChildren()) {

            // dead enemies are loaded only in game mode 3
            boolean isAlive = nodeInfo.getChild("alive").getBooleanValue();
            if (!isAlive && gameController.gameMode != 3) continue;

            boolean isPeaceful = nodeInfo.getChild("peaceful").getBooleanValue();
            AbstractEnemy enemy;
            int enemyType = getEnemyType(nodeInfo);
            switch (enemyType) {
                // default shares case 1, so any type outside 1 to 4 spawns a regular enemy using
                // the saved peaceful flag.
                default:
                case 1:
                    enemy = gameController.enemiesManager.spawnEnemy(isPeaceful);
                    break;
                case 2:
                    enemy = gameController.enemiesManager.spawnHelicopter();
                    break;
                case 3:
                    enemy = gameController.enemiesManager.spawnDrone();
                    break;
                case 4:
                    enemy = gameController.enemiesManager.spawnSadRobot();
                    break;
            }
            enemy.loadFrom(nodeInfo);

            // The target is looked up by id, first among player planets and then among units. If
            // both lists held the same id, the planet would win. When neither list matches,
            // setTarget receives null.
            if (enemy.isTargetSaved() && !enemy.isAttackLimited()) {
                int id = nodeInfo.getChild("target_id").getIntValue();
                GameObject target = getGameObjectById(gameController.planetsManager.playerPlanets, id);
                if (target == null) target = getGameObjectById(gameController.unitsManager.units, id);
                enemy.setTarget(target);
            }
        }
    }


    /**
     * loadFrom runs before updateReferences; the same order is used for the mosquitoes manager.
     */
    private void loadFriendlyBaseManager() {
        gameController.friendlyBaseManager.loadFrom(rootNode.getChild("friendly_base_manager"));
        gameController.friendlyBaseManager.updateReferences();
    }


    /**
     * Two passes are needed. The first creates and adds every goal, and the second links children
     * by id. This way a child listed after its parent is found, which a single pass would miss.
     */
    private void loadGoals() {
        NodeYio<String, String> goals = rootNode.getChild("goals");

        for (NodeYio<String, String> info : goals.getListOfChildren()) {
            AbstractGoal goal = GoalFactory.createGoalFromNode(info);
            gameController.scenario.addGoal(goal);
        }

        // reconstruct hierarchy
        for (NodeYio<String, String> info : goals.getListOfChildren()) {
            AbstractGoal goal = getGoalById(
                    info.getChild("id").getIntValue()
            );

            for (NodeYio<String, String> n : info.getChild("children").getListOfChildren()) {
                int id = n.getIntValue();
                // getGoalById returns null for an id that no goal has, and that null is what
                // addChild receives.
                goal.addChild(getGoalById(id));
            }
        }
    }


    private void loadGreetings() {
        gameController.greetingsManager.loadFrom(rootNode.getChild("greetings"));
    }


    private void loadMosquitoesModel() {
        gameController.mosquitoesManager.loadFrom(rootNode.getChild("mosquitoes"));
        gameController.mosquitoesManager.updateReferences();
    }


    /**
     * Planet plans are built at their saved position, with the parent looked up among player
     * planets; the parent may be null.
     */
    private void loadPlans() {
        for (NodeYio<String, String> nodeInfo : rootNode.getChild("planet_plans").getListOfChildren()) {
            int type = nodeInfo.getChild("type").getIntValue();
            PointYio position = new PointYio();
            position.loadFrom(nodeInfo.getChild("position"));
            int parentId = nodeInfo.getChild("parent_id").getIntValue();
            Planet parentPlanet = (Planet) getGameObjectById(gameController.planetsManager.playerPlanets, parentId);

            gameController.planetsManager.buildPlanet(position, type, parentPlanet);
        }

        for (NodeYio<String, String> nodeInfo : rootNode.getChild("link_plans").getListOfChildren()) {
            int id1 = nodeInfo.getChild("planet1_id").getIntValue();
            int id2 = nodeInfo.getChild("planet2_id").getIntValue();
            Planet p1 = (Planet) getGameObjectById(gameController.planetsManager.playerPlanets, id1);
            Planet p2 = (Planet) getGameObjectById(gameController.planetsManager.playerPlanets, id2);
            // A link plan is dropped when either end is missing or is itself a PlanetPlan, so
            // plans are joined only between real planets.
            if (p1 == null) continue;
            if (p2 == null) continue;
            if (p1 instanceof PlanetPlan) continue;
            if (p2 instanceof PlanetPlan) continue;

            int type = nodeInfo.getChild("type").getIntValue();
            gameController.planetsManager.buildLink(p1, p2, type);
        }
    }


    private void loadProductionRecipes() {
        gameController.productionRecipesManager.loadFrom(rootNode.getChild("production_recipes"));
    }


    /**
     * Each script gets a condition and an action built from its subnodes, then reads its own
     * fields before it is added to the scenario.
     */
    private void loadScripts() {
        for (NodeYio<String, String> nodeInfo : rootNode.getChild("scripts").getListOfChildren()) {
            ReadyCondition condition = ConditionFactory.createConditionFromNode(
                    gameController,
                    nodeInfo.getChild("condition")
            );

            ScriptAction action = ScriptActionFactory.createActionFromNode(
                    nodeInfo.getChild("action")
            );

            ScriptYio script = new ScriptYio(action, condition);
            script.loadFrom(nodeInfo);
            gameController.scenario.addScript(script);
        }

        // References are updated only after every script has been added, so a script can point to
        // one that comes later in the save.
        for (ScriptYio script : gameController.scenario.getScripts()) {
            script.updateReferences();
        }
    }


    private void loadUpgrades() {
        gameController.upgradesManager.loadFrom(rootNode.getChild("upgrades"));
    }


    private void loadWormsModel() {
        gameController.wormsManager.loadFrom(rootNode.getChild("worms_model"));
    }


    /**
     * The saved rules are loaded before the user-level check, which tests the static
     * GameRules.userLevelMode. They are loaded again after it, so the saved values are applied
     * over the defaults it prepared.
     */
    @Override
    protected void begin() {
        super.begin();

        new GameRules().loadFrom(rootNode.getChild("game_rules"));
        checkForUserLevelDefaults();
        new GameRules().loadFrom(rootNode.getChild("game_rules"));
        new MatchStatistics().loadFrom(rootNode.getChild("statistics"));

        NodeYio<String, String> generalInfo = rootNode.getChild("general_info");
        // Level index and camera both come from the general_info child.
        gameController.currentLevelIndex = generalInfo.getChild("current_level_index").getIntValue();
        gameController.cameraController.loadFrom(generalInfo.getChild("camera"));
        loadProductionRecipes();
    }


    @Override
    protected void createMinerals() {
        // Each mineral needs its base planet or unit to exist already, since it is attached to an
        // object found by id.
        NodeYio<String, String> mineralsList = rootNode.getChild("minerals");
        for (NodeYio<String, String> nodeInfo : mineralsList.getListOfChildren()) {
            Mineral mineral = new Mineral(gameController);
            mineral.loadFrom(nodeInfo);
            mineral.setRadius(LoadingManager.MINERAL_DEFAULT_RADIUS);

            // link mineral
            boolean onPlanet = nodeInfo.getChild("on_planet").getIntValue() == 1;
            if (onPlanet) {
                int baseId = nodeInfo.getChild("base_id").getIntValue();
                // The planet found here is used without a null check, so base_id must match a
                // player planet; the base delta is read after the mineral is stored.
                Planet planet = (Planet) getGameObjectById(planetsManager.playerPlanets, baseId);
                planet.addStoredMineral(mineral);
                NodeYio<String, String> deltaInfo = nodeInfo.getChild("base_delta");
                mineral.getBaseDelta().loadFrom(deltaInfo);
            } else {
                int baseId = nodeInfo.getChild("base_id").getIntValue();
                // Same rule for units: base_id must match a unit in the units manager.
                Unit unit = (Unit) getGameObjectById(gameController.unitsManager.units, baseId);
                unit.addStoredMineral(mineral);
            }

            // misc
            mineral.updatePosition();
            mineral.viewPosition.setBy(mineral.position);
            mineral.setId(nodeInfo.getChild("id").getIntValue());
            int ownerId = nodeInfo.getChild("owner_id").getIntValue();

            // relink owner
            if (ownerId != -1) {
                Planet requesterPlanet = (Planet) getGameObjectById(planetsManager.playerPlanets, ownerId);
                if (requesterPlanet != null) {
                    if (requesterPlanet instanceof RequesterPlanet && requesterPlanet == mineral.getBase()) {
                        mineral.setOwner(requesterPlanet);
                        requesterPlanet.updateInfoPlate();
                    }
                }
            }
        }
    }


    @Override
    protected void createPlanets() {
        // other
        NodeYio<String, String> otherPlanets = rootNode.getChild("other_planets");
        for (NodeYio<String, String> nodeInfo : otherPlanets.getListOfChildren()) {
            int type = nodeInfo.getChild("type").getIntValue();
            Planet planet = PlanetFactory.createPlanet(gameController, type);
            planet.loadFrom(nodeInfo);
            PlanetFactory.addPlanetToArrays(planetsManager, planet);
        }

        // player planets
        NodeYio<String, String> planets = rootNode.getChild("planets");
        for (NodeYio<String, String> nodeInfo : planets.getListOfChildren()) {
            int type = nodeInfo.getChild("type").getIntValue();

            Planet planet = PlanetFactory.createPlanet(gameController, type);
            planet.loadFrom(nodeInfo);
            PlanetFactory.addPlanetToArrays(planetsManager, planet);
        }

        // links
        NodeYio<String, String> links = rootNode.getChild("links");
        for (NodeYio nodeInfo : links.getListOfChildren()) {
            int id1 = nodeInfo.getChild("planet1_id").getIntValue();
            int id2 = nodeInfo.getChild("planet2_id").getIntValue();
            // The first end is searched only among player planets, while the second also falls
            // back to other planets. A link can therefore join a player planet to an other planet,
            // but not the reverse.
            Planet p1 = (Planet) getGameObjectById(planetsManager.playerPlanets, id1);
            Planet p2 = (Planet) getGameObjectById(planetsManager.playerPlanets, id2);

            if (p2 == null) p2 = (Planet) getGameObjectById(planetsManager.otherPlanets, id2);

            // A link with a missing end is logged with its node value and skipped, not treated as
            // an error.
            if (p1 == null || p2 == null) {
                Yio.safeSay("one of planets is null!!!!!");
                Yio.safeSay("link: " + nodeInfo.getValue());
                continue;
            }

            int type = nodeInfo.getChild("type").getIntValue();
            // linkPlanets creates the link, and the saved id is then set on it so that units can
            // find it by id.
            Link link = Planet.linkPlanets(p1, p2, type);
            link.setId(nodeInfo.getChild("id").getIntValue());
        }

        forcePlanetsAppearance();
    }


    @Override
    protected void createUnits() {
        NodeYio<String, String> unitsList = rootNode.getChild("units");
        for (NodeYio<String, String> nodeInfo : unitsList.getListOfChildren()) {
            int linkId = nodeInfo.getChild("link_id").getIntValue();
            // A missing or unknown link id puts the unit on a random link instead.
            Link link = (Link) getGameObjectById(planetsManager.links, linkId);
            if (link == null) {
                link = planetsManager.getRandomLink();
            }
            Unit unit = new Unit(link);

            int homePlanetId = nodeInfo.getChild("home_planet_id").getIntValue();
            // The home planet is set only when the id names a HomePlanet.
            Planet planet = (Planet) getGameObjectById(planetsManager.playerPlanets, homePlanetId);
            if (planet != null) {
                if (planet instanceof HomePlanet) {
                    unit.setHomePlanet((HomePlanet) planet);
                }
            }

            // factor is the position along the link, and the sign of dy picks the direction: above
            // zero calls beginMoving(true), below zero calls beginMoving(false). A unit strictly
            // inside the link with dy 0 is also started with true. For example, factor 0.4 with dy
            // 0 starts moving, while factor 1 with dy 0 makes no call.
            double factor = nodeInfo.getChild("factor").getChild("value").getDoubleValue();
            unit.setPositionOnLink(factor);
            double factorDy = nodeInfo.getChild("factor").getChild("dy").getDoubleValue();
            if (factorDy > 0) {
                unit.beginMoving(true);
            } else if (factorDy < 0) {
                unit.beginMoving(false);
            }
            if (factor != 0 && factor != 1) {
                if (factorDy == 0) {
                    unit.beginMoving(true);
                }
            }
            unit.setViewPositionByRealPosition();

            // The workgroup is restored by its saved index.
            unit.setWorkgroup(Workgroup.getWorkgroupByIndex(nodeInfo.getChild("workgroup_index").getIntValue()));
            unit.setId(nodeInfo.getChild("id").getIntValue());

            // add unit to manager
            gameController.unitsManager.addUnit(unit);
        }
    }


    @Override
    protected void end() {
        loadEnemiesModel();
        loadBullets();
        loadBombingModel();
        loadWormsModel();
        loadCargoDronesModel();
        loadPlans();
        loadGoals();
        loadScripts();
        loadFriendlyBaseManager();
        loadMosquitoesModel();
        loadCompletionTag();
        loadBuildingRecipes();
        loadUpgrades();
        loadBlessings();
        loadGreetings();
        loadCarryPriorities();

        Scenes.constructionDialog.performFullUpdate();
    }
}
