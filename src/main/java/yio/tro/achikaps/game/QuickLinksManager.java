/*
 * Lets the player draw links by dragging across planets while a quick-links mode is armed. Each
 * touch that has moved far enough from the last handled point gathers the player's planets in
 * nearby position-map sectors. If the finger has reached a new planet, a type 0 link is built from
 * the previously reached planet when allowed; otherwise the closest adjoining link may be upgraded
 * by building a type 1 link over it. onModeBegin arms the mode and clears the hit history, and the
 * first touch up disarms it and returns the controller to its default touch mode.
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;

public class QuickLinksManager {

    GameController gameController;
    /**
     * Assigned the controller's converted touch point object itself, so it shows whatever that
     * object holds when read.
     */
    private PointYio touchPoint;
    ArrayList<Planet> nearbyPlanets;
    PmSectorIndex sectorIndex;
    PosMapLooper<QuickLinksManager> posMapLooper;
    /**
     * Together with currentHitPlanet this is a two-step history of planets the finger reached;
     * links are only attempted between these two.
     */
    Planet previousHitPlanet;
    Planet currentHitPlanet;
    ArrayList<Link> nearbyLinks;
    PointYio linkCenterPosition;
    /**
     * Point where the last update ran; updates are skipped until the finger moves far enough from
     * it.
     */
    PointYio lastApplyPoint;
    boolean active;


    public QuickLinksManager(GameController gameController) {
        this.gameController = gameController;
        nearbyPlanets = new ArrayList<>();
        sectorIndex = new PmSectorIndex();
        nearbyLinks = new ArrayList<>();
        linkCenterPosition = new PointYio();
        lastApplyPoint = new PointYio();
        active = false;

        initPosMapLooper();
    }


    /**
     * lastApplyPoint moves only when an update actually runs, so small moves add up until together
     * they pass the threshold.
     */
    private void applyTouch(PointYio touchPoint) {
        this.touchPoint = touchPoint;
        if (!isReadyToUpdate()) return;

        updateNearbyPlanets();
        // An upgrade is tried only when no new link was built on this touch.
        if (!checkForLastTwoPlanets()) {
            checkToUpgradeClosestLink();
        }

        lastApplyPoint.setBy(touchPoint);
    }


    /**
     * Returns true only when a link was built. The hit history shifts whenever a different planet
     * is within its radius plus 0.1 of the screen width, even if the link is then refused, so the
     * next planet reached pairs with this one.
     */
    private boolean checkForLastTwoPlanets() {
        Planet closestPlanet = findClosestPlanet();
        if (closestPlanet == null) return false;
        if (closestPlanet.position.distanceTo(touchPoint) > closestPlanet.getRadius() + 0.1f * GraphicsYio.width) return false;
        // Staying over the same planet changes nothing, so lingering on it builds no extra links.
        if (closestPlanet == currentHitPlanet) return false;

        previousHitPlanet = currentHitPlanet;
        currentHitPlanet = closestPlanet;

        if (previousHitPlanet == null) return false;

        boolean canLinkPlanets = gameController.planetsManager.canLinkPlanets(previousHitPlanet, currentHitPlanet);
        if (!canLinkPlanets) return false;

        boolean linkedTo = previousHitPlanet.isLinkedTo(currentHitPlanet);
        if (linkedTo) return false;

        // A planned link already joining the pair blocks building another.
        if (isLinkQuestAlreadyGiven(previousHitPlanet, currentHitPlanet)) return false;

        gameController.planetsManager.buildLink(previousHitPlanet, currentHitPlanet, 0);
        return true;
    }


    private void checkToUpgradeClosestLink() {
        updateNearbyLinks();
        Link closestLink = findClosestLink();
        checkToUpgradeLink(closestLink);
    }


    /**
     * Upgrades only type 0 links that are not already planned, touch at least one type 0 planet
     * and have a view length of at least 0.1 of the screen width.
     */
    private void checkToUpgradeLink(Link link) {
        if (link == null) return;
        if (link.getType() != 0) return;

        if (isLinkQuestAlreadyGiven(link.getPlanetOne(), link.getPlanetTwo())) return;

        // only links touching a planet of type 0 get upgraded
        if (link.getPlanetOne().isNot(0) && link.getPlanetTwo().isNot(0)) return;

        if (link.viewLength < 0.1f * GraphicsYio.width) return;

        upgradeLink(link);
    }


    /**
     * Measures from the touch to each link's midpoint rather than to the segment, so a long link
     * can lose to a shorter one whose midpoint is nearer.
     */
    private Link findClosestLink() {
        Link closestLink = null;
        double dist = 0;
        for (Link link : nearbyLinks) {
            updateLinkCenterPosition(link);
            double currentDistance = touchPoint.distanceTo(linkCenterPosition);
            if (closestLink != null && !(currentDistance < dist)) continue;
            dist = currentDistance;
            closestLink = link;
        }
        return closestLink;
    }


    private Planet findClosestPlanet() {
        Planet closestPlanet = null;
        double dist = 0;
        for (Planet planet : nearbyPlanets) {
            double currentDistance = touchPoint.distanceTo(planet.position);
            if (closestPlanet != null && !(currentDistance < dist)) continue;
            dist = currentDistance;
            closestPlanet = planet;
        }
        return closestPlanet;
    }


    private void initPosMapLooper() {
        posMapLooper = new PosMapLooper<QuickLinksManager>(this, 3) {

            @Override
            public void performAction(ArrayList<PosMapObjectYio> list) {
                for (PosMapObjectYio posMapObjectYio : list) {
                    if (!(posMapObjectYio instanceof Planet)) continue;
                    Planet planet = (Planet) posMapObjectYio;
                    if (!planet.isPlayerPlanet()) continue;
                    // Skips planets already collected so each appears once in the list.
                    if (nearbyPlanets.contains(planet)) continue;
                    nearbyPlanets.add(planet);
                }
            }
        };
    }


    private boolean isLinkQuestAlreadyGiven(Planet p1, Planet p2) {
        for (LinkPlan linkPlan : gameController.planetsManager.linkPlans) {
            if (!linkPlan.isConnectedTo(p1)) continue;
            if (!linkPlan.isConnectedTo(p2)) continue;
            return true;
        }
        return false;
    }


    private boolean isReadyToUpdate() {
        float d = lastApplyPoint.distanceTo(touchPoint);
        // With a screen width of 1000, the touch must be more than 30 from the last handled point.
        return d > 0.03f * GraphicsYio.width;
    }


    private void updateLinkCenterPosition(Link link) {
        linkCenterPosition.x = (link.getPlanetOne().position.x + link.getPlanetTwo().position.x) / 2;
        linkCenterPosition.y = (link.getPlanetOne().position.y + link.getPlanetTwo().position.y) / 2;
    }


    /**
     * A link shared by two nearby planets is added only once.
     */
    private void updateNearbyLinks() {
        nearbyLinks.clear();
        for (Planet nearbyPlanet : nearbyPlanets) {
            for (Link adjoinedLink : nearbyPlanet.adjoinedLinks) {
                if (nearbyLinks.contains(adjoinedLink)) continue;
                nearbyLinks.add(adjoinedLink);
            }
        }
    }


    private void updateNearbyPlanets() {
        nearbyPlanets.clear();
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(touchPoint, sectorIndex);
        posMapLooper.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
    }


    private void upgradeLink(Link link) {
        Planet p1 = link.getPlanetOne();
        Planet p2 = link.getPlanetTwo();

        // After this step p2 is the type 0 end whenever exactly one end is type 0: if p1 is type 0
        // and p2 is not, the condition fails and they swap; if p2 is type 0 and p1 is not, they
        // stay. The new link is built starting from p2.
        if (!(p1.isNot(0) && p2.getType() == 0)) {
            Planet pp = p1;
            p1 = p2;
            p2 = pp;
        }

        gameController.planetsManager.buildLink(p2, p1, 1);
    }


    public void onModeBegin() {
        previousHitPlanet = null;
        currentHitPlanet = null;
        active = true;
        // Putting the last point a full screen width and height off screen makes the first touch
        // far enough away to be handled.
        lastApplyPoint.set(-GraphicsYio.width, -GraphicsYio.height);
    }


    public void onTouchDown() {
        if (!active) return;
        applyTouch(gameController.convertedTouchPoint);
    }


    public void onTouchDrag() {
        if (!active) return;
        applyTouch(gameController.convertedTouchPoint);
    }


    public void onTouchUp() {
        if (!active) return;
        active = false;
        // The mode ends on the first touch up, so each drawing gesture needs onModeBegin again.
        gameController.resetTouchMode();
    }
}
