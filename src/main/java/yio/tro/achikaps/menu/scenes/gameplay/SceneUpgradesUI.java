/*
 * Shows the upgrades list panel with a close button that deselects. The list element is built once
 * per initialization and reused, and create only makes it appear. Game code calls in when upgrades
 * change: status changes reach the element only while it is on screen, but a reset to defaults
 * reloads it whenever it exists.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.upgrades.Upgrade;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.gameplay.upgrades_list.UpgradesUiElement;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneUpgradesUI extends GamePanelSceneYio{

    private Reaction rbClose;
    public UpgradesUiElement upgradesUiElement;


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.gameController.deselect();
            }
        };
    }


    private void initUpgradesUI() {
        if (upgradesUiElement != null) return;

        upgradesUiElement = new UpgradesUiElement(menuControllerYio);
        upgradesUiElement.setPosition(generateRectangle(0.05, 0.08, 0.9, GraphicsYio.convertToHeight(1)));
        upgradesUiElement.setCustomBackgroundTexture(GraphicsYio.loadTextureRegion(
                "menu/gameplay/construction_dialog/background.png", false
        ));
        menuControllerYio.addElementToScene(upgradesUiElement);
    }


    @Override
    public void hide() {
        // The range starting at 2300 covers the close button made in create.
        destroyByIndex(2300, 2309);
        if (upgradesUiElement != null) {
            upgradesUiElement.destroy();
        }
    }


    @Override
    public void create() {
        createCloseButton(2300, rbClose);
        initUpgradesUI();
        upgradesUiElement.appear();
        forceElementsToTop();
    }


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    protected void initialization() {
        super.initialization();
        upgradesUiElement = null;
        initReactions();
    }


    /**
     * Reads the element's appearance factor, so any value above zero, including partway through an
     * animation, counts as visible.
     */
    public boolean isCurrentlyVisible() {
        if (upgradesUiElement == null) return false;

        return upgradesUiElement.getFactor().get() > 0;
    }


    public void onUpgradeStatusChanged(Upgrade upgrade) {
        if (!isCurrentlyVisible()) return;

        upgradesUiElement.onUpgradeStatusChanged(upgrade);
    }


    /**
     * Reloads even while hidden, so the values are current the next time the list appears.
     */
    public void onUpgradesReturnedToDefaultValues() {
        if (upgradesUiElement == null) return;

        upgradesUiElement.loadValues();
    }
}
