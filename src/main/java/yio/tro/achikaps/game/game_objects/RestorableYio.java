/*
 * Read side of the save tree, paired with SavableYio. A loader must finish every loadFrom before
 * it calls any updateReferences.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.stuff.containers.tree.NodeYio;

/**
 * Something that reads its state back from a node of the save tree. updateReferences runs once
 * every object is loaded, so saved ids can be turned back into objects.
 */
public interface RestorableYio {

    void loadFrom(NodeYio<String, String> node);


    void updateReferences();
}
