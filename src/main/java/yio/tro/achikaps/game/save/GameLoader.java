/*
 * Restores saved games either by handing a preferences slot to the wait manager or by parsing a
 * key/value map into a node tree and passing it to the loading manager. parseValue reads the
 * child-id part of the "key:value:children" strings that GameSaver writes, so both formats must
 * stay in step.
 */
package yio.tro.achikaps.game.save;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GameLoader {

    GameController gameController;
    LevelTreeFactory levelTreeFactory;


    public GameLoader(GameController gameController) {
        this.gameController = gameController;

        levelTreeFactory = new LevelTreeFactory();
    }


    /**
     * The third colon-separated field holds child ids; "k:v:5 6 " adds "5" and "6", while "k:v:-"
     * adds nothing and a value with fewer than three fields is ignored.
     */
    public static void parseValue(ArrayList<String> childrenIDs, String value) {
        String[] tokens = value.split(":");
        if (tokens.length < 3) return;
        String childrenValue = tokens[2];

        if (childrenValue.equals("-")) return; // there were no children

        tokens = childrenValue.split(" ");
        for (int i = 0; i < tokens.length; i++) {
            childrenIDs.add(tokens[i]);
        }
    }


    public void loadGame(int slot, Preferences preferences, String slotKey) {
        gameController.yioGdxGame.waitManager.startLoadingSlot(slot, preferences, slotKey);
    }


    /**
     * Returns false without starting a load when the map cannot be parsed into a tree; otherwise
     * the tree and slot key travel to the loading manager under the names "tree" and "slot_key".
     */
    public boolean loadGameFromHashMap(int slot, String slotKey, HashMap<String, String> hashMap) {
        NodeYio<String, String> root = levelTreeFactory.parseHashMap(hashMap);
        if (root == null) return false;
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("tree", root);
        loadingParameters.addParameter("slot_key", slotKey);
        gameController.yioGdxGame.loadingManager.startLoading(slot, loadingParameters);
        return true;
    }
}
