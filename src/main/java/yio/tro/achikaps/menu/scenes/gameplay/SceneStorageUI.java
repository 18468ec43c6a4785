/*
 * Shows a storage planet's settings panel: three check buttons and a requests editor over a base
 * panel, plus a close button that hides the panel and deselects. create must run before
 * setStoragePlanet, because setStoragePlanet hands the planet to the requests element that create
 * builds. setStoragePlanet copies the planet's flags and requests into the widgets, and hide
 * copies them back before destroying the elements. The requests element is built on the first
 * create and reused by later ones.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneStorageUI extends GamePanelSceneYio{

    /**
     * Planet being edited; set by setStoragePlanet and written back to on hide.
     */
    StoragePlanet storagePlanet;
    public CheckButtonYio chkTradingPost;
    public CheckButtonYio chkIgnoreSources;
    public CheckButtonYio chkBurnAll;
    private EditRequestsUiElement editRequestsUiElement;
    private Reaction rbHide;


    public SceneStorageUI() {
        initReactions();
    }


    /**
     * Pushes each check button state onto the planet, then has the requests element store its
     * edited rows on the holder it was given.
     */
    private void applyValues() {
        storagePlanet.setBurnAll(chkBurnAll.isChecked());
        storagePlanet.setIgnoreSources(chkIgnoreSources.isChecked());
        storagePlanet.setTradingPost(chkTradingPost.isChecked());
        editRequestsUiElement.applyValues();
    }


    /**
     * Stacks the three buttons from the top of the base downward, 0.045 apart. With the base from
     * initBaseMetrics (x 0.05, width 0.9), each square starts at x 0.95 - 0.09 = 0.86. Each touch
     * area spans x 0.05 to 0.95 and is 2h tall around its row, so tapping anywhere on the line
     * toggles the button.
     */
    private void initCheckButtons() {
        double h = GraphicsYio.convertToHeight(0.04);
        double currentY = base.y + base.height - 0.025 - h / 2;

        chkTradingPost = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(base.x + base.width - 0.05 - 0.04, currentY - h / 2, 0.04),
                918
        );
        chkTradingPost.setAnimation(7, true);
        chkTradingPost.setTitle("trading_post");
        chkTradingPost.setTouchPosition(generateRectangle(0.05, currentY - h * 1, 0.9, h * 2));
        currentY -= 0.045;

        chkIgnoreSources = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(base.x + base.width - 0.05 - 0.04, currentY - h / 2, 0.04),
                912
        );
        chkIgnoreSources.setAnimation(7, true);
        chkIgnoreSources.setTitle("storage_ignore_sources");
        chkIgnoreSources.setTouchPosition(generateRectangle(0.05, currentY - h * 1, 0.9, h * 2));
        currentY -= 0.045;

        chkBurnAll = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(base.x + base.width - 0.05 - 0.04, currentY - h / 2, 0.04),
                919
        );
        chkBurnAll.setAnimation(7, true);
        chkBurnAll.setTitle("storage_burn_all");
        chkBurnAll.setTouchPosition(generateRectangle(0.05, currentY - h * 1, 0.9, h * 2));
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                gameController.deselect();
            }
        };
    }


    /**
     * Built and registered with the menu only on the first call; later calls just replay its
     * appear animation. With this scene's base it covers x 0.1 to 0.9 and y 0.2 to 0.42.
     */
    private void initStorageRequestUiElement() {
        if (editRequestsUiElement == null) {
            editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);
            editRequestsUiElement.setPosition(generateRectangle(
                    base.x + 0.05, base.y + 0.1, base.width - 0.1, base.height * 0.4
            ));
            editRequestsUiElement.setRowsNumber(3);
            editRequestsUiElement.setBalanceEnabled(true);
            menuControllerYio.addElementToScene(editRequestsUiElement);
        }
        editRequestsUiElement.appear();
    }


    /**
     * Reverse of applyValues; the requests element reloads from the holder that setStoragePlanet
     * has just set.
     */
    private void loadValues() {
        chkBurnAll.setChecked(storagePlanet.isBurnAllEnabled());
        chkIgnoreSources.setChecked(storagePlanet.isIgnoreSourcesEnabled());
        chkTradingPost.setChecked(storagePlanet.isTradingPost());
        editRequestsUiElement.loadValues();
    }


    @Override
    public void create() {
        createBaseAndCloseButton(910, 911, rbHide);
        basePanel.setAnimation(7, true);
        initCheckButtons();
        initStorageRequestUiElement();
    }


    @Override
    public void hide() {
        // Skipping here means widget states are written onto the planet only from a panel that is
        // showing.
        if (!isVisible()) return;

        applyValues();
        // The range covers the base, the close button and all three check buttons, whose indices
        // 910, 911, 912, 918 and 919 fall inside it.
        destroyByIndex(910, 919);
        editRequestsUiElement.destroy();
    }


    @Override
    protected void initBaseMetrics() {
        // Width 0.9 centred horizontally, so x becomes 0.05.
        base = new RectangleYio(0, 0.1, 0.9, 0.55);
        base.x = 0.5f - base.width / 2;
    }


    public void setStoragePlanet(StoragePlanet storagePlanet) {
        this.storagePlanet = storagePlanet;
        // The holder is set before loadValues so the requests element reads this planet, not the
        // previous one.
        editRequestsUiElement.setRequestsHolderYio(storagePlanet);
        loadValues();
    }
}
