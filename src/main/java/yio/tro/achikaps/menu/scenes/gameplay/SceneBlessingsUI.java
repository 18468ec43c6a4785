/*
 * Shows a list that starts with a "blessings" title, followed by one entry per blessing in the
 * game controller's blessings manager, plus a close button. The list is built once and refilled on
 * every create. Closing deselects the current selection in the game controller instead of hiding
 * the scene directly.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.blessings.BlessingItem;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.customizable_list.BlessingListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneBlessingsUI extends GamePanelSceneYio {

    public CustomizableListYio customizableListYio;
    /**
     * Built in initReactions, so it exists before any create passes it to createCloseButton.
     */
    private Reaction rbClose;


    private void initList() {
        // The list is built only once. Later create calls reload its entries.
        if (customizableListYio != null) {
            loadValues();
            return;
        }

        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(0.05, 0.08, 0.9, 0.55));
        customizableListYio.setCustomBackgroundTexture(
                GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false));
        menuControllerYio.addElementToScene(customizableListYio);

        loadValues();
    }


    /**
     * Left empty because this scene builds no base panel, only a close button and the list.
     */
    @Override
    protected void initBaseMetrics() {

    }


    @Override
    protected void initialization() {
        // The list is cleared so the next initList builds a new one.
        super.initialization();
        customizableListYio = null;
        initReactions();
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.gameController.deselect();
            }
        };
    }


    /**
     * Clearing first keeps repeated loads from duplicating entries. The title always comes first,
     * and then the blessings follow in the manager's order.
     */
    private void loadValues() {
        customizableListYio.clearItems();

        // title
        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(languagesManager.getString("blessings"));
        customizableListYio.addItem(titleListItem);

        for (BlessingItem item : yioGdxGame.gameController.blessingsManager.items) {
            BlessingListItem blessingListItem = new BlessingListItem();
            customizableListYio.addItem(blessingListItem);
            blessingListItem.setBlessingItem(item);
        }
    }


    @Override
    public void create() {
        // The close button takes an id from 2320–2329, the range hide destroys.
        createCloseButton(2320, rbClose);

        initList();

        customizableListYio.appear();
        forceElementsToTop();
    }


    /**
     * The null check covers a hide that comes before any create has built the list.
     */
    @Override
    public void hide() {
        destroyByIndex(2320, 2329);
        if (customizableListYio == null) return;
        customizableListYio.destroy();
    }
}
