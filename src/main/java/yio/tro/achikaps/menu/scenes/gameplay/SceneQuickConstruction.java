/*
 * Shows the quick construction panel (id 711) with a close button (710) that runs the shared hide
 * reaction. The panel is built once and reused on later shows until initialization() clears it.
 * hide() destroys ids 710 to 719, which covers both elements.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.gameplay.quick_construction.QuickConstructionPanel;

public class SceneQuickConstruction extends GamePanelSceneYio{

    QuickConstructionPanel quickConstructionPanel;


    private void checkToInitPanel() {
        // Returning early keeps repeated create() calls from adding more panels to the scene.
        if (quickConstructionPanel != null) return;
        quickConstructionPanel = new QuickConstructionPanel(menuControllerYio, 711);
        menuControllerYio.addElementToScene(quickConstructionPanel);
    }


    @Override
    public void create() {
        createCloseButton(710, GameplayReactions.rbHideQuickConstruction);

        checkToInitPanel();
        quickConstructionPanel.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(710, 719);
    }


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    protected void initialization() {
        super.initialization();
        // Clearing the panel makes the next create() build a new one.
        quickConstructionPanel = null;
    }
}
