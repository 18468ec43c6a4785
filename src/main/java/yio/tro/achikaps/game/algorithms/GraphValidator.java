/*
 * Checks whether every type-0 player planet is connected to a target planet. isGraphValid floods
 * breadth-first from the target over every adjoined link, using each planet's wayPointer as the
 * visited mark. areAllPlatformsMarked then scans the player planets for any planet that was left
 * unmarked. The wayPointer field is also used by the other search classes, so running this
 * overwrites whatever they left there.
 */
package yio.tro.achikaps.game.algorithms;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class GraphValidator {

    /**
     * Lazily created shared instance; the controller is supplied on each isGraphValid call rather
     * than at construction.
     */
    private static GraphValidator instance;
    GameController gameController;
    ArrayList<Planet> propagationList;


    public GraphValidator() {
        propagationList = new ArrayList<>();
    }


    private boolean areAllPlatformsMarked() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // only planets of type 0 have to be reachable
            if (planet.getType() != 0) continue;

            if (planet.wayPointer == null) return false;
        }
        return true;
    }


    private void begin(Planet target) {
        propagationList.clear();

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.wayPointer = null;
        }

        propagationList.add(target);
    }


    public static GraphValidator getInstance() {
        if (instance == null) {
            instance = new GraphValidator();
        }
        return instance;
    }


    public boolean isGraphValid(GameController gameController, Planet target) {
        this.gameController = gameController;
        begin(target);

        while (propagationList.size() > 0) {
            Planet currentPlanet = propagationList.get(0);
            propagationList.remove(0);
            // The mark is set to the target rather than to a predecessor, so it records only that
            // the planet was reached.
            currentPlanet.wayPointer = target;

            for (Link adjoinedLink : currentPlanet.adjoinedLinks) {
                Planet neighbor = adjoinedLink.getOpposite(currentPlanet);

                if (neighbor.wayPointer != null) continue;
                propagationList.add(neighbor);
            }
        }

        return areAllPlatformsMarked();
    }
}
