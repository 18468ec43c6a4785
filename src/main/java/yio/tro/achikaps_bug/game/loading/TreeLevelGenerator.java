/*
 * Rebuilds a saved or editor level from a NodeYio tree. It restores game rules and general info
 * first. Then it recreates planets, links, units and minerals, and finally enemies, planned
 * buildings, goals and scripts. Objects refer to each other through ids stored in the tree, and
 * these are resolved by linear search over the model lists. So anything looked up by id must
 * already have been loaded with its id.
 */
package yio.tro.achikaps_bug.game.loading;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.Enemy;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptActionFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.ConditionFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.ReadyCondition;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class TreeLevelGenerator extends LevelGenerator{

    NodeYio<String, String> rootNode;


    public TreeLevelGenerator(GameController gameController, NodeYio<String, String> rootNode) {
        super(gameController);
        this.rootNode = rootNode;
    }


    @Override
    protected void begin() {
        super.begin();
        // Reads the "game_rules" subtree. General info then restores the level index and the
        // camera.
        new GameRules().loadFrom(rootNode.getChild("game_rules"));
        NodeYio<String, String> generalInfoNode = rootNode.getChild("general_info");
        gameController.currentLevelIndex = generalInfoNode.getChild("current_level_index").getIntValue();
        gameController.cameraController.loadFrom(generalInfoNode.getChild("camera"));
    }


    @Override
    protected void createPlanets() {
        // Other planets are loaded first, then player planets. Links made below can attach to
        // either kind.
        for (NodeYio<String, String> otherPlanetNode : rootNode.getChild("other_planets").getChildren()) {
            int type = otherPlanetNode.getChild("type").getIntValue();
            Planet planet = Planet.createPlanetByType(gameController, type);
            planet.loadFrom(otherPlanetNode);
            planetsModel.addPlanetToArrays(planet);
        }

        for (NodeYio<String, String> planetNode : rootNode.getChild("planets").getChildren()) {
            int planetType = planetNode.getChild("type").getIntValue();
            Planet planet = Planet.createPlanetByType(gameController, planetType);
            planet.loadFrom(planetNode);
            planetsModel.addPlanetToArrays(planet);
        }

        for (NodeYio<String, String> linkNode : rootNode.getChild("links").getChildren()) {
            // 1. planet 1, 2 - find
            int planetOneId = linkNode.getChild("planet1_id").getIntValue();
            int planetTwoId = linkNode.getChild("planet2_id").getIntValue();
            // The first planet of a link is looked up only among player planets. The second falls
            // back to other planets when it is not found there.
            Planet planetOne = (Planet) getGameObjectById(planetsModel.playerPlanets, planetOneId);
            Planet planetTwo = (Planet) getGameObjectById(planetsModel.playerPlanets, planetTwoId);
            if (planetTwo == null) {
                planetTwo = (Planet) getGameObjectById(planetsModel.otherPlanets, planetTwoId);
            }
            if (planetOne == null || planetTwo == null) {
                Yio.safeSay("one of planets is null!!!!!");
                Yio.safeSay("link: " + linkNode.getValue());
            }

            // 2. link that up
            int linkType = linkNode.getChild("type").getIntValue();
            Link link = Planet.linkPlanets(planetOne, planetTwo, linkType);
            // The saved id is restored so that units can find their link through "link_id".
            link.setId(linkNode.getChild("id").getIntValue());
        }

    }


    /**
     * Linear search that returns the first element whose getId equals id, or null if none does.
     * Every element is cast to GameObject.
     */
    private GameObject getGameObjectById(ArrayList<?> tempList, int id) {
        for (Object object : tempList) {
            GameObject gameObject = (GameObject) object;
            if (gameObject.getId() == id) return gameObject;
        }
        return null;
    }


    @Override
    protected void createUnits() {
        // Needs links and player planets already loaded, since each unit finds its link and home
        // planet by id.
        for (NodeYio<String, String> unitNode : rootNode.getChild("units").getChildren()) {
            int linkId = unitNode.getChild("link_id").getIntValue();
            Link link = (Link) getGameObjectById(planetsModel.links, linkId);
            int homePlanetId = unitNode.getChild("home_planet_id").getIntValue();
            Planet homePlanet = (Planet) getGameObjectById(planetsModel.playerPlanets, homePlanetId);
            Unit unit = new Unit(link, homePlanet);
            double positionOnLink = unitNode.getChild("factor").getChild("value").getDoubleValue();
            unit.setPositionOnLink(positionOnLink);
            // The sign of dy picks the direction. Positive calls beginMoving(true), negative calls
            // beginMoving(false), and zero leaves the unit unmoved.
            double dy = unitNode.getChild("factor").getChild("dy").getDoubleValue();
            if (dy > 0) {
                unit.beginMoving(true);
            } else {
                if (dy < 0) {
                    unit.beginMoving(false);
                }
            }
            // The view position is synced after position and direction are set.
            unit.setViewPositionByRealPosition();
            int workgroupIndex = unitNode.getChild("workgroup_index").getIntValue();
            unit.setWorkgroup(Workgroup.getWorkgroupByIndex(workgroupIndex));
            unit.setId(unitNode.getChild("id").getIntValue());
            gameController.unitsModel.addUnit(unit);
        }
    }


    @Override
    protected void createMinerals() {
        for (NodeYio<String, String> mineralNode : rootNode.getChild("minerals").getChildren()) {
            Mineral mineral = new Mineral(gameController);
            mineral.loadFrom(mineralNode);
            // Set after loadFrom, so every mineral ends up with the default radius.
            mineral.setRadius(LoadingController.MINERAL_DEFAULT_RADIUS);
            // on_planet equal to 1 means base_id names a player planet. Any other value means it
            // names a unit.
            boolean onPlanet = (mineralNode.getChild("on_planet").getIntValue() == 1);

            if (onPlanet) {
                int planetId = mineralNode.getChild("base_id").getIntValue();
                Planet planet = (Planet) getGameObjectById(planetsModel.playerPlanets, planetId);
                planet.addStoredMineral(mineral);
                mineral.getBaseDelta().loadFrom(mineralNode.getChild("base_delta"));
            } else {
                int unitId = mineralNode.getChild("base_id").getIntValue();
                Unit unit = (Unit) getGameObjectById(gameController.unitsModel.units, unitId);
                unit.addStoredMineral(mineral);
            }

            // The position is recomputed only once the mineral is attached to its base. The view
            // position is then copied from it.
            mineral.updatePosition();
            mineral.viewPosition.setBy(mineral.position);
            mineral.setId(mineralNode.getChild("id").getIntValue());
        }
    }


    @Override
    protected void end() {
        // Enemies are restored first, then planned buildings, goals and scripts.
        initEnemiesModel();
        initBullets();
        initPlans();
        initGoals();
        initScripts();
    }


    /**
     * Every script is added before any script's references are updated. The second pass covers all
     * scripts the scenario holds.
     */
    private void initScripts() {
        NodeYio<String ,String> scriptsNode = rootNode.getChild("scripts");
        for (NodeYio<String, String> node : scriptsNode.getChildren()) {
            ReadyCondition condition = ConditionFactory.createConditionFromNode(gameController, node.getChild("condition"));
            ScriptAction action = ScriptActionFactory.createActionFromNode(node.getChild("action"));
            ScriptYio scriptYio = new ScriptYio(action, condition);
            scriptYio.loadFrom(node);
            gameController.scenario.addScript(scriptYio);
        }

        for (ScriptYio script : gameController.scenario.getScripts()) {
            script.updateReferences();
        }
    }


    /**
     * All goals are created before any child is attached, because a child id can refer to a goal
     * that comes later in the tree.
     */
    private void initGoals() {
        NodeYio<String, String> goalsNode = rootNode.getChild("goals");
        for (NodeYio<String, String> node : goalsNode.getChildren()) {
            Goal goal = GoalFactory.createGoalFromNode(node);
            gameController.scenario.addGoal(goal);
        }

        for (NodeYio<String, String> node : goalsNode.getChildren()) {
            int id = node.getChild("id").getIntValue();
            Goal goal = getGoalById(id);
            NodeYio<String, String> childrenNode = node.getChild("children");
            for (NodeYio<String, String> childNode : childrenNode.getChildren()) {
                Goal childGoal = getGoalById(childNode.getIntValue());
                goal.addChild(childGoal);
            }
        }
    }


    /**
     * Linear search over the scenario's goals that returns null when no id matches.
     */
    private Goal getGoalById(int id) {
        for (Goal goal : gameController.scenario.getGoals()) {
            if (goal.id == id) return goal;
        }
        return null;
    }


    /**
     * Planned planets are built at their saved positions, each under the player planet named by
     * parent_id. Link plans are skipped when either end is missing or is a PlanetPlan.
     */
    private void initPlans() {
        NodeYio<String, String> planetPlansNode = rootNode.getChild("planet_plans");
        for (NodeYio<String, String> planetPlanNode : planetPlansNode.getChildren()) {
            int planetType = planetPlanNode.getChild("type").getIntValue();
            PointYio position = new PointYio();
            position.loadFrom(planetPlanNode.getChild("position"));
            int parentId = planetPlanNode.getChild("parent_id").getIntValue();
            Planet parentPlanet = (Planet) getGameObjectById(gameController.planetsModel.playerPlanets, parentId);
            gameController.planetsModel.buildPlanet(position, planetType, parentPlanet);
        }

        NodeYio<String, String> linkPlansNode = rootNode.getChild("link_plans");
        for (NodeYio<String, String> node : linkPlansNode.getChildren()) {
            int planet1_id = node.getChild("planet1_id").getIntValue();
            int planet2_id = node.getChild("planet2_id").getIntValue();
            Planet planet1 = (Planet) getGameObjectById(gameController.planetsModel.playerPlanets, planet1_id);
            Planet planet2 = (Planet) getGameObjectById(gameController.planetsModel.playerPlanets, planet2_id);
            if (planet1 == null || planet2 == null) continue;
            if (planet1 instanceof PlanetPlan || planet2 instanceof PlanetPlan) continue;
            int type = node.getChild("type").getIntValue();
            gameController.planetsModel.buildLink(planet1, planet2, type);
        }
    }


    private void initBullets() {

    }


    /**
     * The enemies model loads its own data before any enemy is spawned. Each enemy's target is
     * searched among player planets, then among units, and it stays null if neither list has the
     * id.
     */
    private void initEnemiesModel() {
        gameController.enemiesModel.loadFrom(rootNode.getChild("enemies_model"));
        for (NodeYio<String, String> enemyNode : rootNode.getChild("enemies").getChildren()) {
            boolean peaceful = enemyNode.getChild("peaceful").getBooleanValue();
            Enemy enemy = gameController.enemiesModel.spawnEnemy(peaceful);
            enemy.loadFrom(enemyNode);
            int targetId = enemyNode.getChild("target_id").getIntValue();
            GameObject target = getGameObjectById(gameController.planetsModel.playerPlanets, targetId);

            if (target == null) {
                target = getGameObjectById(gameController.unitsModel.units, targetId);
            }

            enemy.setTarget(target);
        }
    }

}
