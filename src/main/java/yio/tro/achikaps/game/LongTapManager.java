/*
 * Lets a long press grab the planet plan under the finger and drag it around. Every touch event
 * updates the shared touch point and is forwarded to a LongTapDetector. When the detector fires,
 * plans in position-map sectors around the touch are gathered, and the nearest one within its
 * radius plus a small margin becomes the current plan. While the grab is active, each drag moves
 * that plan to the finger and reports the drag as handled, and touch up ends the grab and fades
 * the selection factor out.
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.LongTapDetector;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class LongTapManager {

    PlanetPlan currentPlan;
    GameController gameController;
    LongTapDetector longTapDetector;
    /**
     * Each touch handler overwrites this before forwarding to the detector, so the long-tap lookup
     * and drag both use the latest point.
     */
    public PointYio currentTouch;
    public FactorYio selectionFactor;
    PmSectorIndex pmSectorIndex;
    PosMapLooper<LongTapManager> posMapLooper;
    ArrayList<PlanetPlan> nearbyPlans;
    boolean active;


    public LongTapManager(GameController gameController) {
        this.gameController = gameController;
        active = false;
        resetPlan();
        pmSectorIndex = new PmSectorIndex();
        nearbyPlans = new ArrayList<>();
        currentTouch = new PointYio();
        selectionFactor = new FactorYio();

        initLongTapDetector();
        initPosMapLooper();
    }


    /**
     * Linear scan that keeps the nearest plan; only a strictly smaller distance replaces it, so on
     * ties the earlier plan wins. Returns null when nearbyPlans is empty.
     */
    private PlanetPlan findClosestPlan() {
        PlanetPlan closestPlan = null;
        double dist = 0;
        for (PlanetPlan planetPlan : nearbyPlans) {
            float currentDistance = planetPlan.position.distanceTo(currentTouch);
            if (closestPlan != null && !(currentDistance < dist)) continue;
            dist = currentDistance;
            closestPlan = planetPlan;
        }
        return closestPlan;
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                LongTapManager.this.onLongTapDetected();
            }
        };
    }


    private void initPosMapLooper() {
        // The looper hands each nearby sector's object list to performAction; only PlanetPlan
        // entries are appended to nearbyPlans, which updateNearbyPlans clears beforehand.
        posMapLooper = new PosMapLooper<LongTapManager>(this, 3) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> list) {
                for (PosMapObjectYio posMapObjectYio : list) {
                    if (!(posMapObjectYio instanceof PlanetPlan)) continue;
                    PlanetPlan plan = (PlanetPlan) posMapObjectYio;
                    nearbyPlans.add(plan);
                }
            }
        };
    }


    private void relocateCurrentPlan() {
        currentPlan.jumpToPosition(currentTouch);
    }


    private void resetPlan() {
        currentPlan = null;
    }


    private void updateCurrentPlan() {
        resetPlan();
        updateNearbyPlans();
        PlanetPlan closestPlan = findClosestPlan();
        if (closestPlan == null) return;
        // Rejects a nearest plan that is too far away: with a plan radius of 30 and a screen width
        // of 1000 the touch must lie within 30 + 20 = 50 of the plan's position.
        if (closestPlan.position.distanceTo(currentTouch) > closestPlan.getRadius() + 0.02f * GraphicsYio.width) return;
        currentPlan = closestPlan;
    }


    /**
     * Converts the touch to a sector index of the plans' position map, then lets the looper walk
     * the sectors around it to refill nearbyPlans.
     */
    private void updateNearbyPlans() {
        nearbyPlans.clear();
        PosMapYio posMapYio = gameController.planetsManager.posMapPlans;
        posMapYio.transformCoorToIndex(currentTouch, pmSectorIndex);
        posMapLooper.forNearbySectors(posMapYio, pmSectorIndex);
    }


    public void deactivate() {
        active = false;
        selectionFactor.destroy(1, 5);
    }


    public PlanetPlan getCurrentPlan() {
        return currentPlan;
    }


    public void move() {
        longTapDetector.move();
        selectionFactor.move();
    }


    public void onLongTapDetected() {
        active = true;
        resetPlan();
        updateCurrentPlan();
        // Restarting from zero replays the selection animation on every long tap, even if the
        // previous one was still fading out.
        selectionFactor.setValues(0, 0);
        selectionFactor.appear(3, 2);
    }


    public void onTouchDown(PointYio touchPoint) {
        currentTouch.setBy(touchPoint);
        longTapDetector.onTouchDown(touchPoint);
    }


    public boolean onTouchDrag(PointYio touchPoint) {
        currentTouch.setBy(touchPoint);
        longTapDetector.onTouchDrag(touchPoint);
        // Returns false when no grab is active or no plan was close enough, so the caller can
        // treat the drag some other way.
        if (!active || currentPlan == null) return false;
        relocateCurrentPlan();
        return true;
    }


    public void onTouchUp(PointYio touchPoint) {
        currentTouch.setBy(touchPoint);
        longTapDetector.onTouchUp(touchPoint);
        // Every touch up ends the grab, but currentPlan stays set until the next long tap resets
        // it, so getCurrentPlan can still return it.
        deactivate();
    }
}
