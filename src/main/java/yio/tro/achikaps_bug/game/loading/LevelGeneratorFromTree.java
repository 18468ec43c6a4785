/*
 * Rebuilds a saved game from a string tree whose root holds one named child per section. The
 * overrides of begin, createPlanets, createUnits, createMinerals and end each read their own
 * sections and push the results into the controller's models. Saved integer ids are turned back
 * into objects by a linear search over the models. So objects must already exist before anything
 * that points at them: planets before links, units and minerals, and every goal or script before
 * their cross references are resolved.
 */
package yio.tro.achikaps_bug.game.loading;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDrone;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDronesModel;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.CargoStation;
import yio.tro.achikaps_bug.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptActionFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.ConditionFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.ReadyCondition;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class LevelGeneratorFromTree extends LevelGenerator{

    /**
     * Root of the saved tree; every section below is fetched from it by child name.
     */
    NodeYio<String, String> rootNode;


    public LevelGeneratorFromTree(GameController gameController, NodeYio<String, String> rootNode) {
        super(gameController);
        this.rootNode = rootNode;
    }


    @Override
    protected void begin() {
        super.begin();

        // Fresh GameRules and MatchStatistics instances read their sections; the instances
        // themselves are not kept here.
        new GameRules().loadFrom(rootNode.getChild("game_rules"));
        new MatchStatistics().loadFrom(rootNode.getChild("statistics"));

        NodeYio<String, String> generalInfoNode = rootNode.getChild("general_info");
        gameController.currentLevelIndex = generalInfoNode.getChild("current_level_index").getIntValue();
        gameController.cameraController.loadFrom(generalInfoNode.getChild("camera"));
    }


    @Override
    protected void createPlanets() {
        // Other planets load first, then player planets, so both lists are filled before links
        // resolve their ids. Each node's type picks the planet class through the factory before
        // the node's own fields are loaded into it.
        for (NodeYio<String, String> other_planets_node : rootNode.getChild("other_planets").getListOfChildren()) {
            int type = other_planets_node.getChild("type").getIntValue();
            Planet planet = PlanetFactory.createPlanet(gameController, type);
            planet.loadFrom(other_planets_node);
            PlanetFactory.addPlanetToArrays(planetsModel, planet);
        }

        for (NodeYio<String, String> planet_node : rootNode.getChild("planets").getListOfChildren()) {
            int planetType = planet_node.getChild("type").getIntValue();
            Planet planet = PlanetFactory.createPlanet(gameController, planetType);
            planet.loadFrom(planet_node);
            PlanetFactory.addPlanetToArrays(planetsModel, planet);
        }

        for (NodeYio<String, String> link_node : rootNode.getChild("links").getListOfChildren()) {
            int planetOneId = link_node.getChild("planet1_id").getIntValue();
            int planetTwoId = link_node.getChild("planet2_id").getIntValue();

            // The first endpoint is looked up only among player planets, while the second also
            // falls back to other planets. A missing endpoint is reported through Yio.safeSay
            // together with the link node's value, and linking still goes ahead.
            Planet planetOne = (Planet) getGameObjectById(planetsModel.playerPlanets, planetOneId);
            Planet planetTwo = (Planet) getGameObjectById(planetsModel.playerPlanets, planetTwoId);

            if (planetTwo == null) {
                planetTwo = (Planet) getGameObjectById(planetsModel.otherPlanets, planetTwoId);
            }

            if (planetOne == null || planetTwo == null) {
                Yio.safeSay("one of planets is null!!!!!");
                Yio.safeSay("link: " + link_node.getValue());
            }

            int linkType = link_node.getChild("type").getIntValue();
            Link link = Planet.linkPlanets(planetOne, planetTwo, linkType);
            // The saved id is put on the new link so that units can later find it through their
            // link_id.
            link.setId(link_node.getChild("id").getIntValue());
        }

        // Both planet lists are handled, so player and other planets alike get forceAppearance
        // once they are loaded.
        forcePlanetsAppearance();
    }


    private void forcePlanetsAppearance() {
        for (Planet planet : gameController.planetsModel.playerPlanets) {
            planet.forceAppearance();
        }

        for (Planet planet : gameController.planetsModel.otherPlanets) {
            planet.forceAppearance();
        }
    }


    /**
     * Linear search that returns the first element whose id matches, or null if none does. Every
     * element is cast to GameObject, so the list must hold only game objects.
     */
    private GameObject getGameObjectById(ArrayList<?> list, int id) {
        for (Object object : list) {
            GameObject gameObject = (GameObject) object;
            if (gameObject.getId() == id) return gameObject;
        }

        return null;
    }


    @Override
    protected void createUnits() {
        for (NodeYio<String, String> unit_node : rootNode.getChild("units").getListOfChildren()) {

            // get link
            int linkId = unit_node.getChild("link_id").getIntValue();
            // A link id that matches no loaded link falls back to a random link from the planets
            // model.
            Link link = (Link) getGameObjectById(planetsModel.links, linkId);
            if (link == null) {
                link = planetsModel.getRandomLink();
            }

            // create unit
            Unit unit = new Unit(link); // link is either loaded or random

            // set home planet
            int homePlanetId = unit_node.getChild("home_planet_id").getIntValue();
            Planet homePlanet = (Planet) getGameObjectById(planetsModel.playerPlanets, homePlanetId);

            // The home planet is set only when the saved id names a HomePlanet; otherwise the unit
            // keeps whatever home it had after construction.
            if (homePlanet != null && homePlanet instanceof HomePlanet) {
                unit.setHomePlanet((HomePlanet) homePlanet);
            }

            // set position on link
            double positionOnLink = unit_node.getChild("factor").getChild("value").getDoubleValue();
            unit.setPositionOnLink(positionOnLink);

            // set unit motion status
            double dy = unit_node.getChild("factor").getChild("dy").getDoubleValue();
            // The sign of the saved dy picks the direction. For example, dy 0.02 calls
            // beginMoving(true) and dy -0.02 calls beginMoving(false), while dy 0 leaves the
            // motion untouched.
            if (dy > 0) unit.beginMoving(true);
            else if (dy < 0) unit.beginMoving(false);

            // update unit position
            unit.setViewPositionByRealPosition();

            // set workgroup
            int workgroupIndex = unit_node.getChild("workgroup_index").getIntValue();
            // The workgroup comes back by its saved index, not by an id lookup.
            unit.setWorkgroup(Workgroup.getWorkgroupByIndex(workgroupIndex));

            // set unit id
            unit.setId(unit_node.getChild("id").getIntValue());

            // add unit to model
            gameController.unitsModel.addUnit(unit);
        }
    }


    @Override
    protected void createMinerals() {
        for (NodeYio<String, String> mineral_node : rootNode.getChild("minerals").getListOfChildren()) {
            Mineral mineral = new Mineral(gameController);
            mineral.loadFrom(mineral_node);
            // The radius is set after loadFrom, so the default radius replaces anything the node
            // supplied.
            mineral.setRadius(LoadingManager.MINERAL_DEFAULT_RADIUS);

            // choose base
            boolean onPlanet;
            // Only the value 1 means the mineral sits on a planet; any other value makes its base
            // a unit.
            if (mineral_node.getChild("on_planet").getIntValue() == 1) {
                onPlanet = true;
            } else {
                onPlanet = false;
            }

            if (onPlanet) {
                int planetId = mineral_node.getChild("base_id").getIntValue();
                // Only player planets are searched for the base. The base_delta is read after the
                // mineral has been stored on the planet.
                Planet planet = (Planet) getGameObjectById(planetsModel.playerPlanets, planetId);
                planet.addStoredMineral(mineral);
                mineral.getBaseDelta().loadFrom(mineral_node.getChild("base_delta"));
            } else {
                int unitId = mineral_node.getChild("base_id").getIntValue();
                // The unit base is looked up in the units model, so createUnits must already have
                // run for this lookup to succeed.
                Unit unit = (Unit) getGameObjectById(gameController.unitsModel.units, unitId);
                unit.addStoredMineral(mineral);
            }

            // The position is recomputed from the base, and the view position then copies it.
            mineral.updatePosition();
            mineral.viewPosition.setBy(mineral.position);

            // id
            mineral.setId(mineral_node.getChild("id").getIntValue());

            // owner
            int owner_id = mineral_node.getChild("owner_id").getIntValue();
            // An owner id of -1 means no owner. An owner is restored only when it is a
            // RequesterPlanet that is also the mineral's current base, and that planet's info
            // plate is then refreshed.
            if (owner_id != -1) {
                Planet planet = (Planet) getGameObjectById(planetsModel.playerPlanets, owner_id);
                if (planet != null) {
                    if (planet instanceof RequesterPlanet && planet == mineral.getBase()) {
                        mineral.setOwner(planet);
                        planet.updateInfoPlate();
                    }
                }
            }
        }
    }


    @Override
    protected void end() {
        // The remaining sections load in this fixed order. Enemy targets need planets and units,
        // drones need cargo stations, and plans need their parent planets, all of which exist by
        // now.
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
        loadRecipes();
        loadUpgrades();

        // The construction dialog is told about the load only after every section has been
        // restored.
        Scenes.constructionDialog.onLoadedFromSlot();
    }


    private void loadUpgrades() {
        gameController.upgradesManager.loadFrom(rootNode.getChild("upgrades"));
    }


    private void loadRecipes() {
        gameController.sampleManager.recipesManager.loadFrom(rootNode.getChild("recipes"));
    }


    private void loadCompletionTag() {
        // The boolean stored under strict_mode_enabled goes into the static
        // GameRules.completionTag.
        GameRules.completionTag = rootNode.getChild("strict_mode_enabled").getBooleanValue();
    }


    private void loadMosquitoesModel() {
        gameController.mosquitoesModel.loadFrom(rootNode.getChild("mosquitoes"));
        // References are updated only after the whole section has been read.
        gameController.mosquitoesModel.updateReferences();
    }


    private void loadFriendlyBaseManager() {
        gameController.friendlyBaseManager.loadFrom(rootNode.getChild("friendly_base_manager"));
        // The same load-then-update order is used here as for the mosquitoes model.
        gameController.friendlyBaseManager.updateReferences();
    }


    private void loadCargoDronesModel() {
        gameController.cargoDronesModel.loadFrom(rootNode.getChild("cargo_drones_model"));
        // Drones are rebuilt separately, from the drones child of the same section, after the
        // model's own state has loaded.
        initDrones();
    }


    private void initDrones() {
        NodeYio<String, String> dronesNode = rootNode.getChild("cargo_drones_model").getChild("drones");
        CargoDronesModel cargoDronesModel = gameController.cargoDronesModel;

        for (NodeYio<String, String> nodeYio : dronesNode.getListOfChildren()) {
            int parentId = nodeYio.getChild("parent_id").getIntValue();
            CargoStation parent = (CargoStation) getGameObjectById(planetsModel.playerPlanets, parentId);
            // A drone whose parent id is not found among the player planets is dropped. Otherwise
            // the model makes a drone for that parent, and the drone then reads its own state.
            if (parent == null) continue;
            CargoDrone cargoDrone = cargoDronesModel.makeDrone(parent);
            cargoDrone.loadFrom(nodeYio);
        }
    }


    private void loadWormsModel() {
        gameController.wormsModel.loadFrom(rootNode.getChild("worms_model"));
    }


    private void loadBombingModel() {
        gameController.bombingModel.loadFrom(rootNode.getChild("bombing_model"));
    }


    private void loadScripts() {
        NodeYio<String, String> scriptsNode = rootNode.getChild("scripts");
        // Each script is built from its condition and action nodes, reads the rest of its node and
        // is added to the scenario.
        for (NodeYio<String, String> node : scriptsNode.getListOfChildren()) {
            ReadyCondition condition = ConditionFactory.createConditionFromNode(gameController, node.getChild("condition"));
            ScriptAction action = ScriptActionFactory.createActionFromNode(node.getChild("action"));
            ScriptYio script = new ScriptYio(action, condition);
            script.loadFrom(node);
            gameController.scenario.addScript(script);
        }

        // update references
        for (ScriptYio scriptYio : gameController.scenario.getScripts()) {
            // This runs in a second pass, after every script has been added, so it sees the full
            // script list.
            scriptYio.updateReferences();
        }
    }


    private void loadGoals() {
        NodeYio<String, String> goalsNode = rootNode.getChild("goals");
        // Goals are created in a first pass so that a child listed before or after its parent can
        // be found in the second. For example, if goal 1 lists child 5, which appears later in the
        // list, both exist before addChild is called.
        for (NodeYio<String, String> node : goalsNode.getListOfChildren()) {
            Goal goalFromNode = GoalFactory.createGoalFromNode(node);
            gameController.scenario.addGoal(goalFromNode);
        }

        for (NodeYio<String, String> node : goalsNode.getListOfChildren()) {
            int id = node.getChild("id").getIntValue();
            Goal goal = getGoalById(id);
            NodeYio<String, String> childrenNode = node.getChild("children");
            for (NodeYio<String, String> childNode : childrenNode.getListOfChildren()) {
                // Each child entry's own value is the child goal's id, looked up among the goals
                // that are already added.
                Goal childGoal = getGoalById(childNode.getIntValue());
                goal.addChild(childGoal);
            }
        }
    }


    /**
     * Returns the first scenario goal with this id, or null when none matches.
     */
    private Goal getGoalById(int id) {
        for (Goal goal : gameController.scenario.getGoals()) {
            if (goal.id == id) return goal;
        }
        return null;
    }


    private void loadPlans() {
        NodeYio<String, String> planetPlansNode = rootNode.getChild("planet_plans");
        // Each planet plan is built at its saved position. The parent is looked up among player
        // planets, and null is passed when no player planet has that id.
        for (NodeYio<String, String> planetPlanNode : planetPlansNode.getListOfChildren()) {
            int planetType = planetPlanNode.getChild("type").getIntValue();
            PointYio position = new PointYio();
            position.loadFrom(planetPlanNode.getChild("position"));
            int parentId = planetPlanNode.getChild("parent_id").getIntValue();
            Planet parentPlanet = (Planet) getGameObjectById(gameController.planetsModel.playerPlanets, parentId);
            gameController.planetsModel.buildPlanet(position, planetType, parentPlanet);
        }

        NodeYio<String, String> linkPlansNode = rootNode.getChild("link_plans");
        for (NodeYio<String, String> node : linkPlansNode.getListOfChildren()) {
            int planet1_id = node.getChild("planet1_id").getIntValue();
            int planet2_id = node.getChild("planet2_id").getIntValue();
            Planet planet1 = (Planet) getGameObjectById(gameController.planetsModel.playerPlanets, planet1_id);
            Planet planet2 = (Planet) getGameObjectById(gameController.planetsModel.playerPlanets, planet2_id);
            // A link plan is skipped when either endpoint is missing or is still a PlanetPlan
            // instance.
            if (planet1 == null || planet2 == null) continue;
            if (planet1 instanceof PlanetPlan || planet2 instanceof PlanetPlan) continue;
            int type = node.getChild("type").getIntValue();
            gameController.planetsModel.buildLink(planet1, planet2, type);
        }

    }


    private void loadBullets() {

    }


    private void loadEnemiesModel() {
        // Model-level state loads first, then each saved enemy is spawned and filled in.
        gameController.enemiesModel.loadFrom(rootNode.getChild("enemies_model"));
        for (NodeYio<String, String> enemyNode : rootNode.getChild("enemies").getListOfChildren()) {
            boolean alive = enemyNode.getChild("alive").getBooleanValue();
            // dead enemies are only kept in game mode 3
            if (!alive && gameController.gameMode != 3) continue;

            // The peaceful flag is passed only to the regular enemy spawn; the other types ignore
            // it.
            boolean peaceful = enemyNode.getChild("peaceful").getBooleanValue();
            AbstractEnemy enemy;
            // The default label shares case 1, so any unknown type spawns a regular enemy.
            switch (getEnemyType(enemyNode)) {
                default:
                case 1:
                    enemy = gameController.enemiesModel.spawnEnemy(peaceful);
                    break;
                case 2:
                    enemy = gameController.enemiesModel.spawnHelicopter();
                    break;
                case 3:
                    enemy = gameController.enemiesModel.spawnDrone();
                    break;
                case 4:
                    enemy = gameController.enemiesModel.spawnSadRobot();
                    break;
            }

            // load enemy
            enemy.loadFrom(enemyNode);

            // load target
            if (enemy.isTargetSaved() && !enemy.isAttackLimited()) {
                // A target is restored only when one was saved and the attack is not limited.
                // Player planets are searched first, then units, and null is set when neither list
                // has the id.
                int targetId = enemyNode.getChild("target_id").getIntValue();
                GameObject target = getGameObjectById(gameController.planetsModel.playerPlanets, targetId);
                if (target == null) target = getGameObjectById(gameController.unitsModel.units, targetId);
                enemy.setTarget(target);
            }
        }
    }


    /**
     * Type values of zero or less fall back to the boolean flags. For example, enemy_type 0 with
     * is_fat true gives 2 (helicopter), is_drone true gives 3, and neither flag gives 1; a
     * positive type is returned unchanged.
     */
    private int getEnemyType(NodeYio<String, String> enemyNode) {
        int enemyType = enemyNode.getChild("enemy_type").getIntValue();
        if (enemyType <= 0) {
            boolean isFat = enemyNode.getChild("is_fat").getBooleanValue();
            boolean isDrone = enemyNode.getChild("is_drone").getBooleanValue();
            if (isFat) {
                enemyType = 2;
            } else if (isDrone) {
                enemyType = 3;
            } else {
                enemyType = 1;
            }
        }
        return enemyType;
    }
}
