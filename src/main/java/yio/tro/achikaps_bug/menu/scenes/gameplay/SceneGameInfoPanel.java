/*
 * Shows the game info panel, with ids 650 to 659, over a base that is 0.9 wide and 0.5 high and
 * centred horizontally. The GameInfoPanel, id 651, is built on the first create and kept after
 * hide, so the update methods can still reach it later. movePanel and updateMineralsBlocks skip
 * their work while the panel is null, and defaultValues builds the panel in that case.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GameInfoPanel;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneGameInfoPanel extends GamePanelSceneYio {

    public GameInfoPanel gameInfoPanel;


    @Override
    protected void initialization() {
        super.initialization();
        gameInfoPanel = null;
    }


    @Override
    protected void initBaseMetrics() {
        // ! do not call super method

        double height = 0.5;
        base = new RectangleYio(0, 0.05, 0.9, height);
        // With width 0.9, the base starts at x 0.5 - 0.45 = 0.05.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createCloseButton(650, GameplayReactions.rbHideGameInfoPanel);

        checkToInitGameInfoPanel();

        gameInfoPanel.appear();

        forceElementsToTop();
        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        return element.id >= 650 && element.id <= 659;
    }


    public void defaultValues() {
        // With no panel yet, calling create and then hide builds the panel and leaves it off
        // screen, instead of resetting its values.
        if (gameInfoPanel != null) {
            gameInfoPanel.defaultValues();
        }else{
            create();
            hide();
        }
    }


    public void movePanel() {
        if (gameInfoPanel != null) {
            gameInfoPanel.gipGraph.moveHorizontalStuff();
        }
    }


    public void updateMineralsBlocks() {
        if (gameInfoPanel == null) return;
        if (!gameInfoPanel.isVisible()) return;
        // Mineral text is refreshed only once the panel is visible and its appear factor has
        // reached 1.
        if (gameInfoPanel.getFactor().get() < 1) return;

        gameInfoPanel.updateTextInMineralBlocks();
    }


    private void checkToInitGameInfoPanel() {
        if (gameInfoPanel != null) return;

        gameInfoPanel = new GameInfoPanel(651, menuControllerYio);
        gameInfoPanel.setPosition(generateRectangle(base.x, base.y, base.width, base.height));
        menuControllerYio.addElementToScene(gameInfoPanel);
    }


    @Override
    public void hide() {
        destroyByIndex(650, 659);
    }
}
