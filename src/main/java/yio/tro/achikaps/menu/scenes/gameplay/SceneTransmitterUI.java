/*
 * Shows a transmitter panel: a close button that deselects and a fixed, non-scrolling list holding
 * a title item and then one item per TransmitType value. The list is built and filled only on the
 * first create after initialization; later creates just replay its appear animation. hide destroys
 * the close button range and the list.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TransmitListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TransmitType;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneTransmitterUI extends GamePanelSceneYio{

    private Reaction rbClose;
    public CustomizableListYio customizableListYio;


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.gameController.deselect();
            }
        };
    }


    /**
     * Position is given in fixed screen fractions because this scene sets up no base panel.
     */
    private void initTransmitUI() {
        if (customizableListYio != null) return;

        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(0.05, 0.08, 0.9, 0.5));
        customizableListYio.setCustomBackgroundTexture(GraphicsYio.loadTextureRegion(
                "menu/gameplay/construction_dialog/background.png", false
        ));
        customizableListYio.setScrollingEnabled(false);

        menuControllerYio.addElementToScene(customizableListYio);

        // Filling happens here, not in create, so items are added once per list instance.
        loadValues();
    }


    private void loadValues() {
        // Clearing first prevents the title and type items from being duplicated if this runs
        // again.
        customizableListYio.clearItems();
        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(languagesManager.getString("transmitter"));
        customizableListYio.addItem(titleListItem);

        for (TransmitType transmitType : TransmitType.values()) {
            TransmitListItem listItem = new TransmitListItem();
            listItem.setTransmitType(transmitType);
            customizableListYio.addItem(listItem);
        }
    }


    @Override
    public void hide() {
        // The range starting at 2310 covers the close button made in create.
        destroyByIndex(2310, 2319);
        if (customizableListYio != null) {
            customizableListYio.destroy();
        }
    }


    @Override
    public void create() {
        createCloseButton(2310, rbClose);
        initTransmitUI();
        customizableListYio.appear();
        forceElementsToTop();
    }


    /**
     * Left empty because the layout uses fixed rectangles and no base.
     */
    @Override
    protected void initBaseMetrics() {

    }


    @Override
    protected void initialization() {
        super.initialization();
        customizableListYio = null;
        initReactions();
    }
}
