/*
 * Handles taps in a quick-build mode, where each accepted tap asks PlanetsManager to build a
 * kind-0 planet at the tap point. The parent is the closest nearby planet or plan that qualifies;
 * if none is near, it is the closest qualifying one anywhere. The new planet is then linked to the
 * other nearby built planets. onModeBegin must run first so the first tap always goes through;
 * after that, a tap too close to the previous build point is dropped. nearbyPlanets,
 * selectPosition and sectorIndex are reused across taps and refilled by the two position-map
 * loopers on each accepted tap.
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;

public class QuickPlatformManager {

    GameController gameController;
    ArrayList<Planet> nearbyPlanets;
    Planet parentPlanet;
    PointYio selectPosition;
    PmSectorIndex sectorIndex;
    double platformMaxBuildDistance;
    PosMapLooper looperAddNearbyPlanets, looperAddNearbyPlans;
    PointYio lastBuildPosition;
    double cutBuildDistance;
    /**
     * Set by onModeBegin and cleared after each accepted tap, so only the first tap of a mode
     * skips the distance cut.
     */
    boolean firstTouch;


    public QuickPlatformManager(GameController gameController) {
        this.gameController = gameController;
        nearbyPlanets = new ArrayList<>();
        parentPlanet = null;
        selectPosition = new PointYio();
        sectorIndex = new PmSectorIndex();
        lastBuildPosition = new PointYio();
        // Minimum spacing between consecutive builds, scaled to screen width: on a 1080-pixel-wide
        // screen it is 0.15 * 1080 = 162 pixels.
        cutBuildDistance = 0.15f * GraphicsYio.width;
        firstTouch = false;

        initLoopers();
    }


    /**
     * Looper callback run once per scanned sector. Sectors can hold planets farther than the build
     * range, so each planet is checked against platformMaxBuildDistance, which must be refreshed
     * before the scan. Planets for which isNot(0) is true are skipped.
     */
    private void addToNearbyPlanets(ArrayList<PosMapObjectYio> list) {
        PosMapObjectYio object;
        Planet planet;
        for (Iterator<PosMapObjectYio> iterator = list.iterator(); iterator.hasNext(); ) {
            object = iterator.next();
            planet = (Planet) object;
            if (planet.isNot(0)) continue;
            if (planet.position.distanceTo(selectPosition) > platformMaxBuildDistance) continue;
            Yio.addByIterator(nearbyPlanets, object);
        }
    }


    /**
     * Plans of type 0 within range go into the same nearbyPlanets list, so the list mixes built
     * planets and plans, with plans after planets.
     */
    private void addToNearbyPlans(ArrayList<PosMapObjectYio> list) {
        PlanetPlan planetPlan;
        for (Iterator<PosMapObjectYio> iterator = list.iterator(); iterator.hasNext(); ) {
            planetPlan = (PlanetPlan) iterator.next();
            if (planetPlan.getType() != 0) continue;
            if (planetPlan.position.distanceTo(selectPosition) > platformMaxBuildDistance) continue;
            Yio.addByIterator(nearbyPlanets, planetPlan);
        }
    }


    private PlanetPlan buildPlatform(Planet parentPlanet) {
        return gameController.planetsManager.buildPlanet(selectPosition, 0, parentPlanet);
    }


    /**
     * Returns null for an empty list, but onClick calls it only when the list is non-empty. On
     * equal distances the earlier entry wins because the comparison is strict.
     */
    private Planet findClosestNearbyPlanet() {
        Planet closestPlanet = null;
        double minimalDistance = 0, currentDistance;
        Planet planet;
        for (Iterator<Planet> iterator = nearbyPlanets.iterator(); iterator.hasNext(); ) {
            planet = iterator.next();
            if (closestPlanet == null) {
                closestPlanet = planet;
                minimalDistance = planet.position.distanceTo(selectPosition);
                continue;
            }
            currentDistance = planet.position.distanceTo(selectPosition);
            if (currentDistance < minimalDistance) {
                closestPlanet = planet;
                minimalDistance = currentDistance;
            }
        }
        return closestPlanet;
    }


    /**
     * Fallback with no distance limit: it scans every player planet, then every plan. It returns
     * null if none qualifies, and on ties keeps the earlier one, so a planet beats a plan at the
     * same distance.
     */
    private Planet findClosestPlatformFromAllPlanets() {
        Planet closestPlanet = null;
        double minimalDistance = 0, distance;
        for (Planet cPlanet : gameController.planetsManager.playerPlanets) {
            if (cPlanet.isNot(0)) continue;
            distance = cPlanet.position.distanceTo(selectPosition);
            if (closestPlanet == null || distance < minimalDistance) {
                closestPlanet = cPlanet;
                minimalDistance = distance;
            }
        }
        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            if (planetPlan.getType() != 0) continue;
            distance = planetPlan.position.distanceTo(selectPosition);
            if (closestPlanet == null || distance < minimalDistance) {
                closestPlanet = planetPlan;
                minimalDistance = distance;
            }
        }
        return closestPlanet;
    }


    /**
     * The parent can be a plan. It goes to buildPlatform, while links are made only to the other
     * nearby entries that are not plans.
     */
    private void finishWhenNearbyPlanetsFound() {
        parentPlanet = findClosestNearbyPlanet();
        PlanetPlan platform = buildPlatform(parentPlanet);
        for (Planet planet : nearbyPlanets) {
            if (planet == parentPlanet) continue;
            if (planet instanceof PlanetPlan) continue;
            gameController.planetsManager.buildLink(platform, planet, 0);
        }
    }


    /**
     * If no qualifying planet or plan exists anywhere, nothing is built. The local variable leaves
     * the parentPlanet field null.
     */
    private void finishWhenNothingNear() {
        Planet parentPlanet = findClosestPlatformFromAllPlanets();
        if (parentPlanet == null) return;
        buildPlatform(parentPlanet);
    }


    private void initLoopers() {
        // Both loopers scan with the same radius around the tap's sector.
        int radius = 2;
        looperAddNearbyPlanets = new PosMapLooper<QuickPlatformManager>(this, radius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> list) {
                ((QuickPlatformManager) parent).addToNearbyPlanets(list);
            }
        };
        looperAddNearbyPlans = new PosMapLooper<QuickPlatformManager>(this, radius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> list) {
                ((QuickPlatformManager) parent).addToNearbyPlans(list);
            }
        };
    }


    private void updateMaxBuildDistance() {
        platformMaxBuildDistance = gameController.sampleManager.getSample(0).maxBuildDistance;
    }


    /**
     * The sector index must be computed from selectPosition before either looper runs. Clearing
     * first keeps entries from the previous tap out of the result.
     */
    private void updateNearbyPlanets() {
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(selectPosition, sectorIndex);
        nearbyPlanets.clear();
        looperAddNearbyPlanets.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
        looperAddNearbyPlans.forNearbySectors(gameController.planetsManager.posMapPlans, sectorIndex);
    }


    /**
     * Returns true when the tap lands within cutBuildDistance of the last build point. For
     * example, with a 162-pixel cut, a tap 100 pixels away is dropped and one 200 pixels away
     * builds.
     */
    boolean checkToCutBuild() {
        if (firstTouch) return false;
        return selectPosition.distanceTo(lastBuildPosition) < cutBuildDistance;
    }


    /**
     * Flow: store the tap, drop it if it is too close, refresh the range, gather nearby entries,
     * then build with either a near parent or a far parent.
     */
    public void onClick(PointYio tapPosition) {
        parentPlanet = null;
        selectPosition.setBy(tapPosition);

        if (checkToCutBuild()) return;

        updateMaxBuildDistance();
        updateNearbyPlanets();

        if (nearbyPlanets.size() > 0) {
            finishWhenNearbyPlanetsFound();
        } else {
            finishWhenNothingNear();
        }

        // Updated even when finishWhenNothingNear built nothing, so a later nearby tap is still
        // cut.
        lastBuildPosition.setBy(selectPosition);
        firstTouch = false;

        gameController.cameraController.forgetAboutLastTap();
    }


    /**
     * Runs the three plan-maintenance passes of PlanetsManager in this order.
     */
    public void onClickModeReset() {
        PlanetsManager planetsManager = gameController.planetsManager;
        planetsManager.updateAllPlanetPlans();
        planetsManager.updateAllPlanetPlansGonnaBeDeletedStatus();
        planetsManager.checkToDeletePlanetPlans();
    }


    public void onModeBegin() {
        firstTouch = true;
    }
}
