/*
 * Previews a link being placed between two planets, either of which may be a PlanetPlan. It checks
 * whether the link may be built and keeps a dashed line for drawing. Validity needs a length under
 * BUILD_DISTANCE and no nearby planet hit by points sampled along the straight line. A repeat
 * started from move() rebuilds the dashes, and onConnectedPlanetPlanRelocated re-runs the validity
 * check. Unlike a real link, it puts no invisible planets into the position map.
 */
package yio.tro.achikaps.game.game_objects;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.stuff.PairPointYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;

public class LinkPlan extends Link {

    /**
     * Starts true; updateValidState only ever sets it false, so it can become true again only
     * through setValid.
     */
    public boolean valid;
    ArrayList<PairPointYio> dashLine;
    double dashLength;
    RepeatYio repeatUpdateDashLine;
    public boolean onTopOfAnotherLink;
    ArrayList<Planet> nearbyPlanets = new ArrayList<>();
    PosMapLooper looperAddNearbyPlanets;
    PmSectorIndex sectorIndex = new PmSectorIndex();


    public LinkPlan(Planet pl1, Planet pl2) {
        super(pl1, pl2, TYPE_NORMAL);
        dashLength = Gdx.graphics.getWidth() * 0.02;
        dashLine = new ArrayList<>();
        valid = true;
        onTopOfAnotherLink = false;

        initLoopers();
        updateValidState();
    }


    /**
     * Skips the plan itself when copying position-map results into nearbyPlanets.
     */
    private void addToNearbyPlanets(ArrayList<PosMapObjectYio> list) {
        for (PosMapObjectYio posMapObjectYio : list) {
            if (posMapObjectYio == this) continue;
            Yio.addByIterator(nearbyPlanets, posMapObjectYio);
        }
    }


    /**
     * A link involving a planned planet never counts as already connected. For two real linked
     * planets, updateValidState returns early and leaves valid unchanged.
     */
    private boolean arePlanetsAlreadyConnected() {
        if (planetOne instanceof PlanetPlan) return false;
        if (planetTwo instanceof PlanetPlan) return false;
        return planetOne.isLinkedTo(planetTwo);
    }


    /**
     * Dash i spans 2i·d to 2i·d + d from planetOne's surface, so the last one ends at
     * requiredCount·2d − d. Example: d = 10 and freeLength 45 give 3 dashes, the last ending at
     * 50, so its end is pulled back by 5.
     */
    private void checkToCutDashLine(double freeLength, double angle, int requiredCount) {
        double lastX = requiredCount * (2 * dashLength) - dashLength;
        double delta = lastX - freeLength;
        if (delta > 0) {
            PairPointYio lastPointPair = dashLine.get(requiredCount - 1);
            lastPointPair.two.relocateRadial(-delta, angle);
        }
    }


    /**
     * New dashes go at the head; formDashLine repositions every dash anyway.
     */
    private void checkToFillUpDashLine(int requiredCount) {
        while (dashLine.size() < requiredCount) {
            ListIterator<PairPointYio> iterator = dashLine.listIterator();
            iterator.add(new PairPointYio());
        }
    }


    /**
     * Drops dashes from the front until exactly requiredCount remain.
     */
    private void checkToRemoveUnnecessaryDashes(int requiredCount) {
        if (requiredCount < 1) return;
        ListIterator<PairPointYio> iterator = dashLine.listIterator();
        while (dashLine.size() > requiredCount) {
            iterator.next();
            iterator.remove();
        }
    }


    /**
     * The plan's own endpoints are skipped, so only third planets can block it.
     */
    private boolean doesPointCollideWithNearbyPlanets(PointYio position) {
        for (Planet nearbyPlanet : nearbyPlanets) {
            if (nearbyPlanet == planetOne) continue;
            if (nearbyPlanet == planetTwo) continue;

            if (position.fastDistanceTo(nearbyPlanet.position) < nearbyPlanet.getDefaultRadius()) {
                return true;
            }
        }

        return false;
    }


    /**
     * Lays dashes of length d with gaps of length d, starting on planetOne's edge along the given
     * angle, then refreshes onTopOfAnotherLink.
     */
    private void formDashLine(double angle) {
        double dx = dashLength * Math.cos(angle);
        double dy = dashLength * Math.sin(angle);
        double x = planetOne.position.x + planetOne.getRadius() * Math.cos(angle);
        double y = planetOne.position.y + planetOne.getRadius() * Math.sin(angle);
        for (PairPointYio pairPointYio : dashLine) {
            pairPointYio.one.set(x, y);
            pairPointYio.two.set(x + dx, y + dy);
            x += 2 * dx;
            y += 2 * dy;
        }

        updateOnTopOfAnotherLinkState();
    }


    private void initLoopers() {
        looperAddNearbyPlanets = new PosMapLooper<LinkPlan>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> list) {
                parent.addToNearbyPlanets(list);
            }
        };
    }


    private boolean isLengthValid() {
        // The same reach that canLinkPlanets offers, so a planet shown as reachable takes the plan.
        return planetOne.distanceTo(planetTwo) < BUILD_DISTANCE;
    }


    /**
     * Rebuilds the list from the sectors near planetOne's sector.
     */
    private void updateNearbyPlanets() {
        updateSectorIndex();
        nearbyPlanets.clear();
        looperAddNearbyPlanets.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
    }


    private void updateSectorIndex() {
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(planetOne.position, sectorIndex);
    }


    /**
     * Samples 10 points from planetOne's centre in steps of distance/10. Example: distance 100
     * gives points at 0, 10, …, 90, so planetTwo's centre itself is not sampled.
     */
    private void updateValidState() {
        if (arePlanetsAlreadyConnected()) return;

        if (!isLengthValid()) {
            valid = false;
            return;
        }

        updateNearbyPlanets();

        int SAMPLES_LENGTH = 10;
        double distance = planetOne.distanceTo(planetTwo);
        double deltaLength = distance / SAMPLES_LENGTH;
        double angle = planetOne.angleTo(planetTwo);

        PointYio samplePosition = new PointYio();
        samplePosition.setBy(planetOne.position);
        for (int i = 0; i < SAMPLES_LENGTH; i++) {
            if (doesPointCollideWithNearbyPlanets(samplePosition)) {
                valid = false;
                break;
            }

            samplePosition.relocateRadial(deltaLength, angle);
        }
    }


    /**
     * Only links between two existing planets can be saved.
     */
    public boolean canBeSaved() {
        if (planetOne instanceof PlanetPlan) return false;
        return !(planetTwo instanceof PlanetPlan);
    }


    public ArrayList<PairPointYio> getDashLine() {
        return dashLine;
    }


    @Override
    protected void initInvisiblePlanets(Planet plOne, Planet plTwo) {
        // do nothing
    }


    /**
     * Runs inside Link's constructor, so repeatUpdateDashLine exists before this class's
     * constructor body runs.
     */
    @Override
    void initRepeats() {
        super.initRepeats();

        repeatUpdateDashLine = new RepeatYio<LinkPlan>(this, 10) {
            @Override
            public void performAction() {
                parent.updateDashLine();
            }
        };
    }


    @Override
    public void move() {
        super.move();

        repeatUpdateDashLine.move();
    }


    public void onConnectedPlanetPlanRelocated() {
        updateValidState();
    }


    public void setValid(boolean valid) {
        this.valid = valid;
    }


    void updateDashLine() {
        double distance = planetOne.distanceTo(planetTwo);
        double freeLength = distance - planetOne.getRadius() - planetTwo.getRadius();
        // Skips the rebuild when the planets' circles touch or overlap, leaving the old dashes in
        // place.
        if (freeLength < 1) return;
        double angle = planetOne.angleTo(planetTwo);
        // Example: distance 100, radii 20 and 15, d = 5 give freeLength 65 and 65 / 10 + 1 = 7
        // dashes.
        int requiredCount = (int) (freeLength / (2 * dashLength)) + 1;

        checkToFillUpDashLine(requiredCount);
        checkToRemoveUnnecessaryDashes(requiredCount);

        // Must come before the cut, because forming resets every dash to full length.
        formDashLine(angle);

        checkToCutDashLine(freeLength, angle, requiredCount);
    }


    /**
     * True when the two planets already share a link, even a different one.
     */
    public void updateOnTopOfAnotherLinkState() {
        onTopOfAnotherLink = planetOne.isLinkedTo(planetTwo);
    }
}
