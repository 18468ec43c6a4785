/*
 * Turns a running game into a tree of string nodes, and rebuilds such a tree from a flat map.
 * createTree stores the controller, makes a key-less root and fills it through parseLevel. Each
 * private helper called from parseLevel adds one named section and lets a game object or manager
 * write into it. All of these helpers read gameController and rootNode, so they work only after
 * createTree has set both. parseHashMap works the other way: it walks a map from numeric ids to
 * node entries breadth-first from id 0, then links children to their key-less parents.
 */
package yio.tro.achikaps.game.save;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.CarryPriority;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.loading.user_levels.EditorLevelCompletionManager;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class LevelTreeFactory {

    /**
     * Both fields are set by createTree and read by every private section writer; a later
     * createTree call replaces them.
     */
    GameController gameController;
    private NodeYio<String, String> rootNode;


    /**
     * Writes under strict_mode_enabled whether the editor level saved under the currently loaded
     * slot key is marked completed.
     */
    private void addCompletionTag() {
        boolean levelCompleted = EditorLevelCompletionManager.getInstance().isLevelCompleted(GameRules.loadedSlotKey);
        rootNode.addChild("strict_mode_enabled", levelCompleted);
    }


    private void addGeneralInfo() {
        NodeYio<String, String> nodeGeneralInfo = rootNode.addChild("general_info");
        nodeGeneralInfo.addChild("level_size", gameController.getInitialLevelSize());
        nodeGeneralInfo.addChild("current_level_index", gameController.currentLevelIndex);
        nodeGeneralInfo.addChild("game_mode", gameController.gameMode);

        NodeYio<String, String> cameraNode = nodeGeneralInfo.addChild("camera");
        // The camera controller fills its own child node, so the layout of that section is defined
        // there.
        gameController.cameraController.saveTo(cameraNode);
    }


    /**
     * Only reports, and only the first position i that does not hold the node with id i.
     */
    private void checkIfNodeListIsSortedById(ArrayList<NodeYio<String, String>> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id != i) {
                Yio.safeSay("Problem! Node list is not sorted by id");
                return;
            }
        }

        Yio.safeSay("Everything fine, node list is sorted by id");
    }


    /**
     * Reads the entry for keyId as text split on colons: the first part is the key, with "-"
     * meaning no key, and the second part is the value. For "-:planets" this gives a key-less node
     * valued "planets"; for "size:5" it gives a node keyed "size" valued "5". A missing entry or
     * one with fewer than two parts gives null, and any text after a second colon is dropped.
     */
    private NodeYio<String, String> createNodeFromHashMap(HashMap<String, String> hashMap, String keyId) {
        String value = hashMap.get(keyId);

        if (value == null) return null;

        String[] split = value.split(":");

        if (split.length < 2) return null;

        String keyOfNode = split[0];

        if (keyOfNode.equals("-")) {
            keyOfNode = null;
        }

        return new NodeYio<>(keyOfNode, split[1], null);
    }


    /**
     * Child ids are parsed by GameLoader.parseValue from the same map entry that holds the node's
     * key and value.
     */
    private ArrayList<String> getChildrenListFromHashMap(HashMap<String, String> hashMap, String id) {
        ArrayList<String> result = new ArrayList<>();
        GameLoader.parseValue(result, hashMap.get(id));
        return result;
    }


    /**
     * Finds the node with the given id. Returns null when no such node was read. A non-numeric
     * id throws NumberFormatException.
     */
    private NodeYio<String, String> getNodeFromList(ArrayList<NodeYio<String, String>> list, String strId) {
        int id = Integer.parseInt(strId);
        for (NodeYio<String, String> node : list) {
            if (node.id == id) return node;
        }
        return null;
    }


    /**
     * Collapsing links are left out of the save.
     */
    private boolean isLinkValid(Link link) {
        if (link.isCollapsing()) return false;
        return true;
    }


    /**
     * Dead bullets are skipped; each live one gets a child named from its id, for example bullet7.
     */
    private void parseAllBullets() {
        NodeYio<String, String> bulletsNode = rootNode.addChild("bullets");

        for (Bullet bullet : gameController.bulletsManager.getBullets()) {
            if (!bullet.isAlive()) continue;
            bullet.saveTo(bulletsNode.addChild("bullet" + bullet.getId()));
        }
    }


    /**
     * No filter is applied, so every enemy the manager returns is written.
     */
    private void parseAllEnemies() {
        NodeYio<String, String> enemiesNode = rootNode.addChild("enemies");

        for (AbstractEnemy enemy : gameController.enemiesManager.getEnemies()) {
            enemy.saveTo(enemiesNode.addChild("enemy" + enemy.getId()));
        }
    }


    private void parseAllLinks() {
        NodeYio<String, String> linksNode = rootNode.addChild("links");

        for (Link link : gameController.planetsManager.links) {
            if (!isLinkValid(link)) continue;
            link.saveTo(linksNode.addChild("link" + link.getId()));
        }
    }


    /**
     * Collects minerals from two places: those stored on player planets, and the one carried by
     * each live unit that has one. Minerals on other planets are not visited here.
     */
    private void parseAllMinerals() {
        NodeYio<String, String> mineralsNode = rootNode.addChild("minerals");

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                mineral.saveTo(mineralsNode.addChild("mineral" + mineral.getId()));
            }
        }

        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.isAlive()) continue;
            if (!unit.hasMineral()) continue;
            unit.getStoredMineral().saveTo(mineralsNode.addChild("mineral" + unit.getStoredMineral().getId()));
        }
    }


    /**
     * Player planets and other planets go to separate sections, planets and other_planets, and
     * each child is named planet plus the id.
     */
    private void parseAllPlanets() {
        NodeYio<String, String> planetsNode = rootNode.addChild("planets");

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.saveTo(planetsNode.addChild("planet" + planet.getId()));
        }

        NodeYio<String, String> otherPlanetsNode = rootNode.addChild("other_planets");

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            planet.saveTo(otherPlanetsNode.addChild("planet" + planet.getId()));
        }
    }


    /**
     * Every planet plan is written, but a link plan is written only when canBeSaved allows it.
     */
    private void parseAllPlans() {
        NodeYio<String, String> planetPlansNode = rootNode.addChild("planet_plans");

        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            planetPlan.saveTo(planetPlansNode.addChild("planet_plan" + planetPlan.getId()));
        }

        NodeYio<String, String> linkPlansNode = rootNode.addChild("link_plans");
        for (LinkPlan linkPlan : gameController.planetsManager.linkPlans) {
            if (!linkPlan.canBeSaved()) continue;
            linkPlan.saveTo(linkPlansNode.addChild("link_plan" + linkPlan.getId()));
        }
    }


    private void parseAllUnits() {
        NodeYio<String, String> unitsNode = rootNode.addChild("units");

        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.isAlive()) continue;
            unit.saveTo(unitsNode.addChild("unit" + unit.getId()));
        }
    }


    /**
     * Runs each section writer once. The call order fixes the order of the root's children, with
     * general info, rules, statistics, goals, scripts and the enemies model coming before the
     * planets, links and other objects.
     */
    private void parseLevel() {
        addGeneralInfo();
        saveGameRules();
        addCompletionTag();
        saveStatistics();
        saveGoals();
        saveScripts();
        saveEnemiesModel();

        parseAllPlanets();
        parseAllLinks();
        parseAllMinerals();
        parseAllUnits();
        parseAllPlans();
        parseAllEnemies();
        parseAllBullets();
        saveBombingModel();
        saveWormsModel();
        saveCargoDronesModel();
        saveFriendlyBaseManager();
        saveMosquitoesModel();
        saveBuildingRecipes();
        saveUpgrades();
        saveBlessings();
        saveGreetings();
        saveCarryPriorities();
        saveProductionRecipes();
    }


    private void saveBlessings() {
        NodeYio<String, String> nodeBlessings = rootNode.addChild("blessings");
        gameController.blessingsManager.saveTo(nodeBlessings);
    }


    private void saveBombingModel() {
        gameController.bombingManager.saveTo(rootNode.addChild("bombing_model"));
    }


    private void saveBuildingRecipes() {
        NodeYio<String, String> nodeRecipes = rootNode.addChild("recipes");
        gameController.sampleManager.recipesManager.saveTo(nodeRecipes);
    }


    private void saveCargoDronesModel() {
        gameController.cargoDronesManager.saveTo(rootNode.addChild("cargo_drones_model"));
    }


    private void saveCarryPriorities() {
        NodeYio<String, String> nodePriorities = rootNode.addChild("carry_priorities");
        CarryPriority.getInstance().saveTo(nodePriorities);
    }


    private void saveEnemiesModel() {
        gameController.enemiesManager.saveTo(rootNode.addChild("enemies_model"));
    }


    private void saveFriendlyBaseManager() {
        gameController.friendlyBaseManager.saveTo(rootNode.addChild("friendly_base_manager"));
    }


    /**
     * Writes a newly made GameRules object, not one held by the controller.
     */
    private void saveGameRules() {
        NodeYio<String, String> rulesNode = rootNode.addChild("game_rules");
        GameRules gameRules = new GameRules();
        gameRules.saveTo(rulesNode);
    }


    /**
     * Every goal goes into a child with the same name, goal, so goals are told apart only by their
     * order.
     */
    private void saveGoals() {
        NodeYio<String, String> nodeGoals = rootNode.addChild("goals");
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            goal.saveTo(nodeGoals.addChild("goal"));
        }
    }


    private void saveGreetings() {
        NodeYio<String, String> nodeGreetings = rootNode.addChild("greetings");
        gameController.greetingsManager.saveTo(nodeGreetings);
    }


    private void saveMosquitoesModel() {
        gameController.mosquitoesManager.saveTo(rootNode.addChild("mosquitoes"));
    }


    private void saveProductionRecipes() {
        NodeYio<String, String> recipesNode = rootNode.addChild("production_recipes");
        gameController.productionRecipesManager.saveTo(recipesNode);
    }


    /**
     * As with goals, every script is written under the same child name, script, in list order.
     */
    private void saveScripts() {
        NodeYio<String, String> scriptsNode = rootNode.addChild("scripts");

        for (ScriptYio script : gameController.scenario.getScripts()) {
            script.saveTo(scriptsNode.addChild("script"));
        }
    }


    /**
     * Writes a newly constructed MatchStatistics object rather than one held by the controller.
     */
    private void saveStatistics() {
        NodeYio<String, String> statisticsNode = rootNode.addChild("statistics");
        MatchStatistics matchStatistics = new MatchStatistics();
        matchStatistics.saveTo(statisticsNode);
    }


    private void saveUpgrades() {
        NodeYio<String, String> nodeUpgrades = rootNode.addChild("upgrades");
        gameController.upgradesManager.saveTo(nodeUpgrades);
    }


    private void saveWormsModel() {
        gameController.wormsManager.saveTo(rootNode.addChild("worms_model"));
    }


    /**
     * Entry point for saving. It sets the controller and a fresh root with a null key and the
     * value root, which every section writer then adds to.
     */
    NodeYio<String, String> createTree(GameController gameController) {
        this.gameController = gameController;
        rootNode = new NodeYio<>(null, "root", null);
        parseLevel();
        return rootNode;
    }


    /**
     * Rebuilds a tree in two passes. The first pass is breadth-first: it starts at id 0, creates
     * each node from its entry, gives it its numeric id and queues the child ids listed in that
     * entry, skipping missing or malformed entries. The second pass attaches children only to
     * nodes with a null key, looking each child up by id. It returns the node for id 0, or null
     * when entry 0 gives no node, because then nothing is queued.
     */
    NodeYio<String, String> parseHashMap(HashMap<String, String> hashMap) {
        ArrayList<String> nodesToParse = new ArrayList<>();
        nodesToParse.add("0");

        ArrayList<NodeYio<String, String>> fullNodesList = new ArrayList<>();
        ArrayList<String> lastKnownChildrenList = new ArrayList<>();

        while (nodesToParse.size() > 0) {
            String target = nodesToParse.get(0);
            nodesToParse.remove(0);
            NodeYio<String, String> node = createNodeFromHashMap(hashMap, target);
            // A skipped entry leaves a gap, so later ids no longer match list positions and
            // getNodeFromList looks nodes up by id.
            if (node == null) continue;
            // The id comes from the map key, so a non-numeric key throws NumberFormatException
            // here.
            node.id = Integer.parseInt(target);
            fullNodesList.add(node);
            nodesToParse.addAll(getChildrenListFromHashMap(hashMap, target));
        }

        for (NodeYio<String, String> node : fullNodesList) {
            // Keyed nodes are not given children in this pass, even if their entry lists some.
            if (node.getKey() != null) continue;
            ArrayList<String> listOfChildren = getChildrenListFromHashMap(hashMap, String.valueOf(node.id));
            for (String idString : listOfChildren) {
                NodeYio<String, String> child = getNodeFromList(fullNodesList, idString);
                // A listed child id that produced no node is skipped.
                if (child == null) continue;
                child.setParent(node);
                Yio.addToEndByIterator(node.getListOfChildren(), child);
            }
        }

        if (fullNodesList.size() == 0) return null;

        return fullNodesList.get(0);
    }
}
