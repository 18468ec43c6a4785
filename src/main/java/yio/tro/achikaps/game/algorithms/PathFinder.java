/*
 * Finds a route between two planets as a list of planets joined by non-collapsing links. findWay
 * resets wayPointer on the player planets and on both endpoints, seeds a queue with the start, and
 * expands the queue breadth-first. Each newly reached planet stores the planet it was reached
 * from, and collectWayPoints walks those back-pointers from the end. Because the queue is
 * processed in order, the path found uses the fewest links.
 */
package yio.tro.achikaps.game.algorithms;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PathFinder {

    GameController gameController;
    ArrayList<Planet> propagationList;
    Planet start;
    Planet end;


    public PathFinder(GameController gameController) {
        this.gameController = gameController;
        propagationList = new ArrayList<>();
    }


    private void clearWayPointers() {
        // The endpoints are reset explicitly as well as through the loop, so they start clear even
        // if they are not in playerPlanets.
        start.wayPointer = null;
        end.wayPointer = null;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.wayPointer = null;
        }
    }


    /**
     * Prepends while walking back, so the list ends up ordered from start to end; for links A-B
     * and B-C with C as the end, it grows [C], then [B, C], then [A, B, C].
     */
    private boolean collectWayPoints(ArrayList<Planet> path) {
        if (end.wayPointer == null) return false;

        Planet planet = end;
        while (true) {
            path.add(0, planet);
            if (planet == start) break;
            planet = planet.wayPointer;
        }

        return true;
    }


    private float fastDistance(Planet planet1, Planet planet2) {
        return planet1.position.fastDistanceTo(planet2.position);
    }


    /**
     * Picks the queued planet with the smallest fastDistance to end, keeps the earlier planet on
     * ties, and removes it from the queue.
     */
    private Planet getClosestToFinishPlanet() {
        Planet result = null;
        float d = 0;

        for (Planet planet : propagationList) {
            float cd = fastDistance(planet, end);

            if (result == null || cd < d) {
                d = cd;
                result = planet;
            }
        }

        Yio.removeByIterator(propagationList, result);

        return result;
    }


    private Planet getFirstPlanetFromPropagationList() {
        Planet result = propagationList.get(0);

        propagationList.remove(0);

        return result;
    }


    private void initPropagationList() {
        propagationList.clear();
        propagationList.add(start);
        // Pointing start at itself marks it as visited so that no neighbor queues it again.
        start.wayPointer = start;
    }


    private void propagatePlanet(Planet planet) {
        for (Link adjoinedLink : planet.adjoinedLinks) {
            if (adjoinedLink.isCollapsing()) continue;

            Planet neighbor = adjoinedLink.getOpposite(planet);

            if (neighbor.wayPointer != null) continue;

            neighbor.wayPointer = planet;

            propagationList.add(neighbor);
        }
    }


    private void propagationCycle() {
        // Stops as soon as end receives a pointer rather than when it is dequeued; an emptied
        // queue means end cannot be reached.
        while (end.wayPointer == null) {
            if (propagationList.size() == 0) break;

            Planet currentPlanet = getFirstPlanetFromPropagationList();

            propagatePlanet(currentPlanet);
        }
    }


    public boolean findWay(ArrayList<Planet> path, Planet p1, Planet p2) {
        path.clear();
        // This test comes before the null test, so equal endpoints succeed with an empty path, and
        // that includes two nulls.
        if (p1 == p2) return true;
        if (p1 == null || p2 == null) return false;

        this.start = p1;
        this.end = p2;
        clearWayPointers();
        initPropagationList();
        propagationCycle();

        if (!collectWayPoints(path)) return false;

        return true;
    }
}
