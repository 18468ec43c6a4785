/*
 * Owns the live list of worms and an object pool they are drawn from and returned to, so worms are
 * recycled rather than rebuilt. Spawning takes a pooled worm, places it and appends it to the
 * list; removal and clearing hand worms back to the pool. Saving writes one child node per worm
 * under a "worms" node, and loading reads that node back, spawning one worm per child. Each frame
 * move forwards the tick to every worm in the list.
 */
package yio.tro.achikaps.game.combat.worms;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class WormsManager implements SavableYio, RestorableYio {


    ObjectPoolYio<Worm> poolWorms;
    GameController gameController;
    public ArrayList<Worm> worms;


    public WormsManager(GameController gameController) {
        this.gameController = gameController;

        worms = new ArrayList<>();

        initPool();
    }


    private void initPool() {
        // The pool creates a fresh worm bound to this manager only when it has none to hand back.
        poolWorms = new ObjectPoolYio<Worm>() {
            @Override
            public Worm makeNewObject() {
                return new Worm(WormsManager.this);
            }
        };
    }


    /**
     * Every worm is handed back to the pool before the list is emptied, so later spawns can reuse
     * them.
     */
    void clearWorms() {
        for (Worm worm : worms) {
            poolWorms.addWithCheck(worm);
        }
        worms.clear();
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        NodeYio<String, String> wormsNode = node.getChild("worms");
        // Every child of "worms" becomes a worm, whatever the child node is named; saveTo names
        // them "worm".
        for (NodeYio<String, String> modelNode : wormsNode.getListOfChildren()) {
            // Spawning at the zero point only creates and registers the worm; the next line then
            // overwrites the position with the saved one, so this order must be kept.
            Worm worm = spawnWorm(Yio.zeroPoint);
            worm.loadFrom(modelNode);
        }
    }


    public void move() {
        for (Worm worm : worms) {
            worm.move();
        }
    }


    public void onEndCreation() {

    }


    public void onSadRobotDied(EnemySadRobot sadRobot) {

    }


    public void removeWorm(Worm worm) {
        // The worm goes back to the pool and also leaves the live list, so it is no longer moved
        // or saved.
        poolWorms.addWithCheck(worm);
        Yio.removeByIterator(worms, worm);
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        NodeYio<String, String> wormsNode = node.addChild("worms");
        for (Worm worm : worms) {
            NodeYio<String, String> modelNode = wormsNode.addChild("worm");
            worm.saveTo(modelNode);
        }
    }


    /**
     * Returns the worm so callers such as loadFrom can keep configuring it after it is already in
     * the list.
     */
    public Worm spawnWorm(PointYio position) {
        Worm worm = poolWorms.getNext();
        worm.setPosition(position);
        Yio.addToEndByIterator(worms, worm);
        return worm;
    }


    @Override
    public void updateReferences() {

    }
}
