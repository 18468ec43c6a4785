/*
 * Shows a storage planet's settings panel: three check buttons for trading post, ignore sources
 * and burn all, and a requests editor. setStoragePlanet must be called after create(), because it
 * hands the planet to the editor that create() builds, then copies the planet's flags into the
 * controls. Edits stay in the controls until hide() writes them back through applyValues, and only
 * if the scene is visible at that moment. The close button and the check buttons take ids from 910
 * to 919, so a single destroyByIndex range clears them.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneStorageRequests extends GamePanelSceneYio {

    private Reaction rbHide;
    StoragePlanet storagePlanet;
    public CheckButtonYio chkIgnoreSources;
    public CheckButtonYio chkBurnAll;
    public CheckButtonYio chkTradingPost;
    private EditRequestsUiElement editRequestsUiElement;


    public SceneStorageRequests() {
        initReactions();
    }


    private void initReactions() {
        // Closing hides the panel first, so the edited values are applied, and then clears the
        // game selection.
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                gameController.deselect();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        // A panel 0.9 wide and 0.55 tall whose bottom edge sits at 0.1; the next line centres it,
        // giving x = 0.5 - 0.45 = 0.05.
        base = new RectangleYio(0, 0.1, 0.9, 0.55);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(910, 911, rbHide);
        basePanel.setAnimation(7, true);
        initCheckButtons();
        initStorageRequestUiElement();
    }


    /**
     * The editor is built and registered only once and reused after that; every create() only
     * makes it appear again.
     */
    private void initStorageRequestUiElement() {
        if (editRequestsUiElement == null) {
            editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);
            double offset = 0.05;
            // With offset 0.05 and the base at (0.05, 0.1, 0.9, 0.55), the editor fills x 0.1 to
            // 0.9 from y 0.2, and is 0.4 * 0.55 = 0.22 tall.
            editRequestsUiElement.setPosition(generateRectangle(
                    base.x + offset, base.y + 2 * offset, base.width - 2 * offset, 0.4 * base.height
            ));
            editRequestsUiElement.setRowsNumber(3);
            editRequestsUiElement.setBalanceEnabled(true);
            menuControllerYio.addElementToScene(editRequestsUiElement);
        }
        editRequestsUiElement.appear();
    }


    /**
     * Stacks three check buttons from the top of the panel downward, 0.045 apart, each one a 0.04
     * square placed against the right edge.
     */
    private void initCheckButtons() {
        double checkButtonSize = 0.04;
        double hSize = GraphicsYio.convertToHeight(checkButtonSize);
        // The first row centre sits 0.025 plus half a square's height below the base's top edge,
        // which is 0.65.
        double y = base.y + base.height - 0.025 - hSize / 2;
        double rightOffset = 0.05;
        chkTradingPost = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(
                        base.x + base.width - rightOffset - checkButtonSize,
                        y - hSize / 2,
                        checkButtonSize
                ),
                918
        );
        chkTradingPost.setAnimation(7, true);
        chkTradingPost.setTitle("trading_post");
        // The touch area runs across the panel from x 0.05 to 0.95 and is twice the square's
        // height, centred on the row, so a tap on the title also toggles the button.
        chkTradingPost.setTouchPosition(generateRectangle(0.05, y - 1 * hSize, 0.9, hSize * 2));
        y -= 0.045;
        chkIgnoreSources = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(
                        base.x + base.width - rightOffset - checkButtonSize,
                        y - hSize / 2,
                        checkButtonSize
                ),
                912
        );
        chkIgnoreSources.setAnimation(7, true);
        chkIgnoreSources.setTitle("storage_ignore_sources");
        chkIgnoreSources.setTouchPosition(generateRectangle(0.05, y - 1 * hSize, 0.9, hSize * 2));
        y -= 0.045;
        chkBurnAll = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(
                        base.x + base.width - rightOffset - checkButtonSize,
                        y - hSize / 2,
                        checkButtonSize
                ),
                919
        );
        chkBurnAll.setAnimation(7, true);
        chkBurnAll.setTitle("storage_burn_all");
        chkBurnAll.setTouchPosition(generateRectangle(0.05, y - 1 * hSize, 0.9, hSize * 2));
    }


    /**
     * Requires create() to have run first, since the editor is only built there.
     */
    public void setStoragePlanet(StoragePlanet storagePlanet) {
        this.storagePlanet = storagePlanet;
        editRequestsUiElement.setRequestsHolderYio(storagePlanet);
        loadValues();
    }


    private void loadValues() {
        chkBurnAll.setChecked(storagePlanet.isBurnAllEnabled());
        chkIgnoreSources.setChecked(storagePlanet.isIgnoreSourcesEnabled());
        chkTradingPost.setChecked(storagePlanet.isTradingPost());
        editRequestsUiElement.loadValues();
    }


    @Override
    public void hide() {
        // The visibility check keeps a second hide() from applying values again or destroying
        // elements that are already gone.
        if (isVisible()) {
            applyValues();
            // The range 910 to 919 covers the base, the close button and the check buttons 912,
            // 918 and 919; the editor has no id in that range, so it is destroyed on its own.
            destroyByIndex(910, 919);
            editRequestsUiElement.destroy();
        }
    }


    private void applyValues() {
        storagePlanet.setBurnAll(chkBurnAll.isChecked());
        storagePlanet.setIgnoreSources(chkIgnoreSources.isChecked());
        storagePlanet.setTradingPost(chkTradingPost.isChecked());
        editRequestsUiElement.applyValues();
    }
}
