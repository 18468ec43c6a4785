/*
 * Filter used to pick planets for a new link. It yields false whenever no planet is selected, so
 * the planets manager's link check only runs with a selection in place.
 */
package yio.tro.achikaps.game.algorithms;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

/**
 * Accepts the planets that a new link from the currently selected planet can reach.
 */
public class PlanetCheckCanBuildLink implements PlanetSuitsCheck {

    GameController gameController;


    public PlanetCheckCanBuildLink(GameController gameController) {
        this.gameController = gameController;
    }


    @Override
    public boolean planetSuits(Planet planet) {
        if (gameController.planetsManager.selectedPlanet == null) return false;
        return gameController.planetsManager.canBuildLinkToThisPlanet(planet);
    }
}
