package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHideWorkersPanel extends Reaction {

    @Override
    protected void reaction() {
        Scenes.workgroupsPanel.hide();
        // The selection is kept while the panel is open, so its buttons come back when it closes.
        Scenes.gameOverlay.showBuildButtons(gameController.planetsManager.selectedPlanet);
    }
}
