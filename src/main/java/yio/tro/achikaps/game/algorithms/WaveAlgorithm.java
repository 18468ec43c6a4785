/*
 * Searches breadth-first outward from a source planet over non-collapsing links for a planet that
 * a subclass's returnPlanetIfSuits accepts. execute resets the state, clears wayPointer on the
 * player planets, tags the source and then drains the queue. It tags each newly reached planet by
 * pointing its wayPointer at itself. By default the first suitable planet ends the search, so the
 * result is one of those fewest links from the source. After setMaxCount, suitable planets are
 * compared through isFirstPlanetBetter until that many planets have been expanded.
 */
package yio.tro.achikaps.game.algorithms;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public abstract class WaveAlgorithm {

    GameController gameController;
    ArrayList<Planet> propagationList;
    protected Planet start;
    protected Planet result;
    boolean complete;
    boolean stopOnFound;
    protected Object methodProvider;
    /**
     * count is the number of planets expanded so far; maxCount is its limit in soft-stop mode.
     */
    int maxCount, count;
    boolean softStop;


    public WaveAlgorithm(GameController gameController, Object provider) {
        this.gameController = gameController;
        methodProvider = provider;
        propagationList = new ArrayList<>();
        stopOnFound = true;
        softStop = false;
    }


    /**
     * Returns true only when the search should end now; a null argument means the candidate did
     * not suit.
     */
    private boolean applyLocalResult(Planet planet) {
        if (planet == null) return false;

        if (result == null || isFirstPlanetBetter(planet, result)) result = planet;

        if (stopOnFound) {
            complete = true;
            return true;
        }

        return false;
    }


    private boolean checkToEndEarly(Planet planet) {
        return stopOnFound && returnPlanetIfSuits(planet) != null;
    }


    /**
     * Once count reaches maxCount, the search goes back to stopping at the next suitable planet,
     * or it completes at once if a result is already held. With maxCount 3, all suitable planets
     * are compared during the first three expansions.
     */
    private void checkToSoftStop() {
        if (!softStop) return;
        if (stopOnFound) return;

        count++;

        if (count < maxCount) return;

        stopOnFound = true;

        if (result != null) complete = true;
    }


    private void clearWayPointers() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.wayPointer = null;
        }
    }


    private void init(Planet source) {
        complete = false;
        start = source;
        result = null;
        count = 0;
        // In soft-stop mode the search begins by collecting every suitable planet instead of
        // stopping at the first.
        stopOnFound = !softStop;
    }


    private void initPropagationList(Planet source) {
        propagationList.clear();
        propagationList.add(source);
        tagPlanet(source);
        if (returnPlanetIfSuits(source) != null) {
            applyLocalResult(source);
        }
    }


    private void propagatePlanet(Planet planet) {
        for (Link adjoinedLink : planet.adjoinedLinks) {
            if (adjoinedLink.isCollapsing()) continue;

            Planet neighbor = adjoinedLink.getOpposite(planet);

            if (neighbor.wayPointer != null) continue;

            // When this ends the search, the found neighbor is left untagged and unqueued.
            if (applyLocalResult(returnPlanetIfSuits(neighbor))) return;

            tagPlanet(neighbor);

            propagationList.add(neighbor);
        }
    }


    private void propagationCycle() {
        while (!complete) {
            if (propagationList.size() == 0) break;

            Planet currentPlanet = propagationList.get(0);

            propagationList.remove(0);

            propagatePlanet(currentPlanet);

            checkToSoftStop();
        }
    }


    private void tagPlanet(Planet planet) {
        planet.wayPointer = planet;
    }


    public Planet execute(Planet source) {
        init(source);
        // Clearing must come before initPropagationList tags the source; the reverse order would
        // erase that tag.
        clearWayPointers();
        initPropagationList(source);
        propagationCycle();
        return result;
    }


    /**
     * By default a later planet is never preferred, so the first suitable one found is kept unless
     * a subclass overrides this.
     */
    public boolean isFirstPlanetBetter(Planet p1, Planet p2) {
        return false;
    }


    /**
     * @param planet - planet to check;
     * @return null if planet does not suit, otherwise the planet;
     */
    public abstract Planet returnPlanetIfSuits(Planet planet);


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
    }


    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        softStop = true;
    }
}
