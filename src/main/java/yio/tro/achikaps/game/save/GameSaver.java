/*
 * Writes the running game into preferences as a tree of string nodes, one entry per node.
 * prepareTree first numbers every game object, goal and script with one shared counter, then
 * builds the tree from the game state, then renumbers from zero for the tree nodes. saveGame
 * stores each node under its id as "key:value:childIds", so the children are saved as id
 * references that GameLoader.parseValue reads back.
 */
package yio.tro.achikaps.game.save;

import com.badlogic.gdx.Preferences;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.cargo_drones.CargoDrone;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.stuff.containers.tree.NodeAction;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GameSaver {
    GameController gameController;
    /**
     * Shared by both numbering passes; each pass resets it to 0 before use.
     */
    private int currentId;
    LevelTreeFactory levelTreeFactory;


    public GameSaver(GameController gameController) {
        this.gameController = gameController;

        levelTreeFactory = new LevelTreeFactory();
    }


    private int getNextId() {
        return currentId++;
    }


    /**
     * Node ids restart from 0, so they form a separate numbering from the object ids.
     */
    private void giveIdToEveryNode(NodeYio<String, String> root) {
        currentId = 0;
        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> node) {
                node.id = getNextId();
            }
        });
    }


    /**
     * Ids follow a fixed order over player planets with their stored minerals, other planets,
     * units, links, plans, enemies, bullets, goals, scripts and drones with any carried mineral;
     * with two player planets holding one mineral each, the planets get 0 and 2 and the minerals 1
     * and 3.
     */
    private void giveIdToEveryObjectInLevel() {
        currentId = 0;

        PlanetsManager pm = gameController.planetsManager;
        for (Planet planet : pm.playerPlanets) {
            setGameObjectId(planet);
            for (Mineral mineral : planet.getStoredMinerals()) {
                setGameObjectId(mineral);
            }
        }

        for (Planet planet : pm.otherPlanets) {
            setGameObjectId(planet);
        }

        for (Unit unit : gameController.unitsManager.units) {
            setGameObjectId(unit);
        }

        for (Link link : pm.links) {
            setGameObjectId(link);
        }

        for (PlanetPlan planetPlan : pm.planetPlans) {
            setGameObjectId(planetPlan);
        }

        for (LinkPlan linkPlan : pm.linkPlans) {
            setGameObjectId(linkPlan);
        }

        for (AbstractEnemy enemy : gameController.enemiesManager.getEnemies()) {
            setGameObjectId(enemy);
        }

        for (Bullet bullet : gameController.bulletsManager.getBullets()) {
            setGameObjectId(bullet);
        }

        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            goal.id = getNextId();
        }

        for (ScriptYio scriptYio : gameController.scenario.getScripts()) {
            scriptYio.id = getNextId();
        }

        for (CargoDrone drone : gameController.cargoDronesManager.drones) {
            setGameObjectId(drone);
            if (drone.hasMineral()) {
                setGameObjectId(drone.getStoredMineral());
            }
        }
    }


    private void setGameObjectId(GameObject gameObject) {
        gameObject.setId(getNextId());
    }


    /**
     * A node with null key, value "abc" and children with ids 3 and 4 becomes "-:abc:3 4 "; a leaf
     * keyed "x" with value "5" becomes "x:5:-".
     */
    public String convertNodeToString(NodeYio<String, String> node) {
        StringBuilder builder = new StringBuilder();
        if (node.getKey() == null) {
            builder.append("-");
        } else {
            builder.append(node.getKey());
        }
        builder.append(":").append(node.getValue()).append(":");

        for (NodeYio<String, String> child : node.getListOfChildren()) {
            // Relies on node ids already set by giveIdToEveryNode; without that pass every
            // reference would be the default id.
            builder.append(child.id).append(" ");
        }
        if (node.getListOfChildren().size() == 0) {
            builder.append("-");
        }

        return builder.toString();
    }


    public NodeYio<String, String> prepareTree() {
        // Object ids are assigned before createTree reads the game state, and node ids only after
        // the tree exists.
        giveIdToEveryObjectInLevel();
        NodeYio<String, String> root = levelTreeFactory.createTree(gameController);
        giveIdToEveryNode(root);

        return root;
    }


    public void saveGame(final Preferences preferences) {
        NodeYio<String, String> root = prepareTree();

        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> node) {
                // Each node becomes one preferences entry keyed by its id, and flush afterwards
                // writes them all in one step.
                String name = String.valueOf(node.id);
                String val = convertNodeToString(node);
                preferences.putString(name, val);
            }
        });

        preferences.flush();
    }
}
