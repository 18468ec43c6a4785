/*
 * Shows a list headed by a localized title and followed by one entry per normal mineral type,
 * under a back button to the help menu. The list is built and registered with the menu controller
 * only on the first create; later calls reuse it and just make it appear again.
 */
package yio.tro.achikaps.menu.scenes.info.help;

import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.MiListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps.menu.scenes.SceneYio;

public class SceneTopicMinerals extends SceneYio {

    CustomizableListYio customList;


    public SceneTopicMinerals() {
        customList = null;
    }


    private void createList() {
        // Guard keeps repeated create calls from registering a second list with duplicate items.
        if (customList != null)
            return;

        customList = new CustomizableListYio(menuControllerYio);
        customList.setPosition(generateRectangle(0.1, 0.05, 0.8, 0.8));
        menuControllerYio.addElementToScene(customList);

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(LanguagesManager.getInstance().getString("minerals"));
        customList.addItem(titleListItem);

        // Entries follow the order of normalMineralTypes, below the title row.
        for (int i : MineralType.normalMineralTypes) {
            MiListItem listItem = new MiListItem();
            listItem.setMineralType(i);
            customList.addItem(listItem);
        }
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(430, Reaction.rbHelpMenuFromTopic);

        createList();
        customList.appear();

        endMenuCreation();
    }
}
