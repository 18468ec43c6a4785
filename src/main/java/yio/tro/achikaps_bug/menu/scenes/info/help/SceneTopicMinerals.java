/*
 * Builds a help screen with a back button and a list holding one item for each normal mineral
 * type.
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.MiListItem;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

public class SceneTopicMinerals extends SceneYio{

    CustomizableListYio customList;


    public SceneTopicMinerals() {
        // A null list means it has not been built yet, which createList checks.
        customList = null;
    }


    @Override
    public void create() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(430, Reaction.rbHelpMenuFromTopic);

        // Must run before appear(), because the first call is what assigns customList.
        createList();
        customList.appear();

        endMenuCreation();
    }


    private void createList() {
        // The list is built only once per scene instance, so later create() calls reuse the same
        // element and don't add its items again.
        if (customList == null) {
            customList = new CustomizableListYio(menuControllerYio);
            customList.setPosition(generateRectangle(0.1, 0.05, 0.8, 0.8));
            menuControllerYio.addElementToScene(customList);

            MiListItem listItem;
            for (int mineralType : MineralType.normalMineralTypes) {
                listItem = new MiListItem();
                listItem.setMineralType(mineralType);

                customList.addItem(listItem);
            }
        }
    }
}
