/*
 * Write side of the save tree, paired with the loadFrom of RestorableYio.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.stuff.containers.tree.NodeYio;

/**
 * Something that writes its state into a node of the save tree.
 */
public interface SavableYio {

    void saveTo(NodeYio<String, String> node);
}
