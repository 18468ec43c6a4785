/*
 * Picks a mineral for a carry unit to fetch. When the planet graph is linked, it scans the shared
 * RequestQueue for the nearest valid mineral among those with the top applicant priority.
 * Otherwise it runs a breadth-first wave from the unit's closest planet over links that are not
 * collapsing, keeping the eligible stored mineral with the highest priority. The wave marks
 * visited planets through their wayPointer field, which it clears on all player planets first.
 * After maxCount expansions the wave stops once a candidate exists. gameController and
 * graphChecker are taken from the first unit served.
 */
package yio.tro.achikaps.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.GraphChecker;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.PointYio;

public class CarryMineralFinder {

    ArrayList<Planet> propagationList;
    private GameController gameController;
    private int maxCount;
    private int count;
    private boolean complete;
    Mineral bestMineral;
    private GraphChecker graphChecker;


    public CarryMineralFinder() {
        propagationList = new ArrayList<>();
    }


    /**
     * A mineral is eligible only if it is not owned, has an applicant other than its base, and the
     * applicant has room. It replaces the best one only on strictly higher priority, so on a tie
     * the first one found stays.
     */
    private boolean applyMineral(Mineral mineral) {
        // we are looking if potential mineral is better than current best mineral

        if (mineral.isOwned()) return false;
        if (!mineral.hasApplicant()) return false;
        if (mineral.getApplicant() == mineral.getBase()) return false;
        if (!mineral.getApplicant().canFitMoreMinerals()) return false;

        if (bestMineral == null || isFirstMineralBetter(mineral, bestMineral)) {
            bestMineral = mineral;
            return true;
        }

        return false;
    }


    private void checkToInitGameController(Unit unit) {
        if (gameController != null) return;
        gameController = unit.gameController;
        graphChecker = gameController.planetsManager.graphChecker;
    }


    private void checkToSoftStop() {
        count++;
        if (count < maxCount) return;
        // A soft stop: if no candidate has been found yet, the wave keeps going until the list is
        // empty.
        if (bestMineral != null) complete = true;
    }


    private void clearWayPointers() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.wayPointer = null;
        }
    }


    private int detectHighestQueuePriority() {
        // The queue is kept in descending priority order, so the first valid entry carries the
        // highest priority.
        for (Mineral mineral : RequestQueue.getInstance().minerals) {
            if (!RequestQueue.isValid(mineral)) continue;
            return mineral.getApplicantPriority();
        }

        return -1;
    }


    private void init(Planet unitPlanet) {
        complete = false;
        bestMineral = null;
        count = 0;

        gameController = unitPlanet.gameController;
        // Tags from an earlier search must be cleared, or isTagged would skip planets here.
        clearWayPointers();

        initPropagationList(unitPlanet);

        // Minerals on the starting planet are weighed before those on any neighbour.
        for (Mineral mineral : unitPlanet.getStoredMinerals()) {
            applyMineral(mineral);
        }
    }


    private void initPropagationList(Planet unitPlanet) {
        propagationList.clear();
        propagationList.add(unitPlanet);
        tagPlanet(unitPlanet);
    }


    private boolean isFirstMineralBetter(Mineral potentialMineral, Mineral bestMineral) {
        return potentialMineral.getApplicantPriority() > bestMineral.getApplicantPriority();
    }


    private boolean isTagged(Planet planet) {
        return planet.wayPointer != null;
    }


    private Mineral performWaveAlgorithm(Unit unit) {
        Planet closestPlanet = unit.getClosestPlanet();
        init(closestPlanet);

        propagationCycle();

        return bestMineral;
    }


    private void propagatePlanet(Planet planet) {
        for (Link adjoinedLink : planet.adjoinedLinks) {
            if (adjoinedLink.isCollapsing()) continue;
            Planet oppositePlanet = adjoinedLink.getOpposite(planet);
            // A planet's minerals are weighed once, when it is first reached, and then it is
            // queued for expansion.
            if (isTagged(oppositePlanet)) continue;
            for (Mineral mineral : oppositePlanet.getStoredMinerals()) {
                applyMineral(mineral);
            }
            tagPlanet(oppositePlanet);
            propagationList.add(oppositePlanet);
        }
    }


    private void propagationCycle() {
        while (true) {
            if (complete) return;
            if (propagationList.size() <= 0) return;

            // Taking from the front gives breadth-first order, so planets fewer links away are
            // expanded first.
            Planet planet = propagationList.get(0);
            propagationList.remove(0);

            propagatePlanet(planet);
            checkToSoftStop();
        }
    }


    private void tagPlanet(Planet planet) {
        planet.wayPointer = planet;
    }


    public Mineral performRequestQueueSearch(PointYio unitPosition) {
        // we take highest priority and find closest mineral
        int highestPriority = detectHighestQueuePriority();

        if (highestPriority == -1) return null;

        Mineral suitableMineral = null;
        double suitableDistance = 0;

        for (Mineral mineral : RequestQueue.getInstance().minerals) {
            if (!RequestQueue.isValid(mineral)) continue;
            // Because of the descending order, the first lower priority ends the scan; later
            // entries are all lower.
            if (mineral.getApplicantPriority() < highestPriority) break;
            double distance = unitPosition.fastDistanceTo(mineral.position);
            // Keeps the closest mineral by fastDistanceTo among those with the top priority; on
            // equal distance the earlier one stays.
            if (suitableMineral == null || distance < suitableDistance) {
                suitableMineral = mineral;
                suitableDistance = distance;
            }
        }

        return suitableMineral;
    }


    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    Mineral unitAsksForCarryTask(Unit unit) {
        checkToInitGameController(unit);

        if (graphChecker.isGraphLinked) {
            return performRequestQueueSearch(unit.position);
        } else {
            return performWaveAlgorithm(unit);
        }
    }
}
