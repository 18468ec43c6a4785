/*
 * Manages the game info panel: a panel element with id 651 placed in a horizontally centred base
 * rectangle, and a close button with id 650 that runs the shared hide reaction. Ids 650 to 659
 * belong to this scene, both for filterElement and for hide(). The panel is built once and then
 * kept. defaultValues resets an existing panel, or builds one when none exists.
 * updateMineralsBlocks refreshes item titles only when the panel exists, is visible and has fully
 * appeared.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.game_info_panel.GameInfoPanel;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneGameInfoPanel extends GamePanelSceneYio {

    public GameInfoPanel gameInfoPanel;


    private void checkToInitGameInfoPanel() {
        if (gameInfoPanel != null) return;
        gameInfoPanel = new GameInfoPanel(651, menuControllerYio);
        // The panel takes the whole base rectangle, which initBaseMetrics sets up before this
        // runs.
        gameInfoPanel.setPosition(generateRectangle(base.x, base.y, base.width, base.height));
        menuControllerYio.addElementToScene(gameInfoPanel);
    }


    @Override
    public void create() {
        createCloseButton(650, GameplayReactions.rbHideGameInfoPanel);
        checkToInitGameInfoPanel();
        gameInfoPanel.appear();
        forceElementsToTop();
        forceElementsToTop();
    }


    public void defaultValues() {
        if (gameInfoPanel != null) {
            gameInfoPanel.defaultValues();
        }else {
            // With no panel yet, create() builds it as a side effect and hide() at once removes it
            // from view, so the panel exists afterwards without being shown.
            create();
            hide();
        }
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        return element.id >= 650 && element.id <= 659;
    }


    @Override
    public void hide() {
        destroyByIndex(650, 659);
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.05, 0.9, 0.7);
        // Centring: with width 0.9, x becomes 0.5 - 0.45 = 0.05.
        base.x = 0.5f - base.width/2;
    }


    @Override
    protected void initialization() {
        super.initialization();
        gameInfoPanel = null;
    }


    public void movePanel() {
        if (gameInfoPanel == null) return;
        gameInfoPanel.gipGraph.moveHorizontalStuff();
    }


    public void updateMineralsBlocks() {
        if (gameInfoPanel == null) return;
        if (!gameInfoPanel.isVisible()) return;
        // Titles are not refreshed while the appearance factor is below 1, so updates wait until
        // the panel has fully appeared.
        if (gameInfoPanel.getFactor().get() < 1) return;
        gameInfoPanel.updateItemTitles();
    }
}
