package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbShowConstructionDialog extends Reaction {

    @Override
    protected void reaction() {
        // Planet buttons stay hidden while the dialog is open (see
        // PlanetsManager.checkIfPlanIsSelected).
        Scenes.gameOverlay.hidePlanetButtons();
        Scenes.constructionDialog.create();
    }
}
