/*
 * Choose-mineral list row that keeps its parent's behavior except a click, which hands its
 * mineralType to Scenes.chooseMineral.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import yio.tro.achikaps.menu.scenes.Scenes;

/**
 * Mineral row of the choose-mineral list: tapping it hands its mineral type to the chooser.
 */
public class CmListItem extends MiListItem {


    @Override
    protected void onClicked() {
        Scenes.chooseMineral.onListItemClicked(mineralType);
    }
}
