/*
 * Shows a list of minerals: a localized title item followed by one item per normal mineral type,
 * with a close button with id 440 that runs the shared hide reaction. The list is built and filled
 * once, on the first create(), and reused on every later show. hide() destroys the list and ids
 * 440 to 449. isCurrentlyVisible tells callers whether the list is on screen or starting to
 * appear.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.MiListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;

public class SceneMineralsHelpPanel extends GamePanelSceneYio{

    CustomizableListYio customList = null;


    private void createList() {
        // The list is built and filled only once, so later shows reuse the same items.
        if (customList != null) return;
        customList = new CustomizableListYio(menuControllerYio);
        customList.setPosition(generateRectangle(0.1, 0.05, 0.8, 0.52));
        menuControllerYio.addElementToScene(customList);

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(LanguagesManager.getInstance().getString("minerals"));
        customList.addItem(titleListItem);

        for (int i : MineralType.normalMineralTypes) {
            MiListItem listItem = new MiListItem();
            listItem.setMineralType(i);
            customList.addItem(listItem);
        }
    }


    @Override
    public void create() {
        createCloseButton(440, GameplayReactions.rbHideMineralsHelpPanel);

        createList();
        customList.appear();
    }


    @Override
    public void hide() {
        customList.destroy();
        destroyByIndex(440, 449);
    }


    @Override
    protected void initBaseMetrics() {

    }


    public boolean isCurrentlyVisible() {
        if (customList == null) return false;
        // A list that has just started appearing still has factor 0, so the appear state is
        // checked too and the panel counts as visible at once.
        return customList.getFactor().get() > 0 || customList.getFactor().isInAppearState();
    }
}
