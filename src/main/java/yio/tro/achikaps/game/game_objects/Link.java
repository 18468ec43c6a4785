package yio.tro.achikaps.game.game_objects;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps.game.game_objects.planets.Motivator;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class Link extends GameObject implements EncodeableYio{

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FAST = 1;
    /**
     * Reference length that viewLength is divided by to get lengthRate.
     */
    public static final float NORMAL_LENGTH = Gdx.graphics.getWidth() * 0.35f;
    /**
     * Reach used by LinkPlan to decide whether a planned link is short enough.
     */
    public static final float BUILD_DISTANCE = GraphicsYio.width * 0.4f;
    int type;
    public double viewAngle;
    public float viewLength;
    FactorYio collapseFactor;
    public boolean collapsing;
    Planet collapseStartPlanet;
    Planet planetOne, planetTwo;
    public float renderAngle;
    GameController gameController;
    float speedMultiplier;
    public boolean inSolidState;
    FactorYio solidStateFactor;
    float lengthRate;
    FactorYio thicknessFactor;
    boolean motivated;
    public ArrayList<PosMapObjectYio> nearbyMotivators;
    RepeatYio<Link> repeatTickle;
    float visibilityRadius;
    ArrayList<InvisibleLinkPlanet> invisiblePlanets;


    /**
     * Order matters: gameController must be set before initInvisiblePlanets and
     * updateMotivatedState use it. initRepeats is overridable and runs here, before any subclass
     * constructor body.
     */
    public Link(Planet plOne, Planet plTwo, int linkType) {
        planetOne = plOne;
        planetTwo = plTwo;
        setType(linkType);
        gameController = plOne.gameController;

        collapseFactor = new FactorYio();
        collapsing = false;
        inSolidState = false;

        solidStateFactor = new FactorYio();
        // Starts the fade; move() sets inSolidState once the factor reads exactly 1.
        solidStateFactor.appear(1, 1.0);

        updateViewLength();
        initInvisiblePlanets(plOne, plTwo);
        thicknessFactor = new FactorYio();

        updateViewAngle();

        motivated = false;
        nearbyMotivators = null;
        initRepeats();
        updateMotivatedState();
    }


    private void onMotivatedStateChanged() {

    }


    /**
     * Run by repeatTickle; restarts the thickness pulse from 0 so move() can animate it up and
     * back down.
     */
    private void tickle() {
        thicknessFactor.setDy(0);
        thicknessFactor.appear(0, 0.5);
    }


    /**
     * Swaps the endpoints so the given planet becomes planetOne; if it is neither endpoint,
     * planetOne is kept. That planet is remembered as collapseStartPlanet and replaced by a new
     * PlatformPlanet at its position, whose view position move() then slides toward planetTwo.
     */
    public void collapse(Planet startPlanet) {
        collapsing = true;
        collapseFactor.setValues(0, 0);
        collapseFactor.appear(3, 1.5);
        inSolidState = false;
        solidStateFactor.setValues(0, 0);
        solidStateFactor.stop();

        if (startPlanet == planetTwo) {
            Planet temp = planetOne;
            planetOne = planetTwo;
            planetTwo = temp;
        }

        collapseStartPlanet = planetOne;
        planetOne = new PlatformPlanet(gameController);
        planetOne.setPosition(collapseStartPlanet.position.x, collapseStartPlanet.position.y);
    }


    @Override
    public void decode(String source) {

    }


    @Override
    public String encode() {
        // Space-separated ids then type, e.g. planets 3 and 7 with a fast link give "3 7 1".
        return getPlanetOne().getId() + " " + getPlanetTwo().getId() + " " + getType();
    }


    /**
     * Endpoint order does not matter, since the check relies on isConnectedTo.
     */
    public boolean equals(Link otherLink) {
        return equals(otherLink.planetOne, otherLink.planetTwo, otherLink.type);
    }


    public boolean equals(Planet onePl, Planet twoPl, int linkType) {
        return isConnectedTo(onePl) && isConnectedTo(twoPl) && type == linkType;
    }


    public ArrayList<InvisibleLinkPlanet> getInvisiblePlanets() {
        return invisiblePlanets;
    }


    /**
     * Motivation stacks on the type multiplier: a fast motivated link gives 1.5 × 1.5 = 2.25.
     */
    public double getLinkSpeedMultiplier() {
        if (motivated) {
            return speedMultiplier * 1.5f;
        }
        return speedMultiplier;
    }


    /**
     * Returns null when the planet is not an endpoint.
     */
    public Planet getOpposite(Planet planet) {
        if (planetOne == planet) return planetTwo;
        else if (planetTwo == planet) return planetOne;
        return null;
    }


    public Planet getPlanetOne() {
        return planetOne;
    }


    public Planet getPlanetTwo() {
        return planetTwo;
    }


    /**
     * Gives the planet's end of the link as a 0/1 parameter, or -1 after a console message if it
     * is not an endpoint.
     */
    public double getPositionOfPlanet(Planet planet) {
        if (planet == planetOne) return 0;
        if (planet == planetTwo) return 1;
        System.out.println("Problem in Link.getPositionOfPlanet()");
        return -1;
    }


    public FactorYio getThicknessFactor() {
        return thicknessFactor;
    }


    public int getType() {
        return type;
    }


    public PointYio getViewPosOne() {
        return planetOne.viewPosition;
    }


    public PointYio getViewPosTwo() {
        return planetTwo.viewPosition;
    }


    /**
     * Starts with copies of both endpoints and halves every gap wider than 1.5 × sample 4's
     * default radius until the gaps are narrow enough. The points that remain are registered in
     * posMapPlanets, so position-map queries find them.
     */
    protected void initInvisiblePlanets(Planet plOne, Planet plTwo) {
        invisiblePlanets = new ArrayList<>();
        InvisibleLinkPlanet lp1 = new InvisibleLinkPlanet(gameController);
        lp1.position.setBy(plOne.position);
        InvisibleLinkPlanet lp2 = new InvisibleLinkPlanet(gameController);
        lp2.position.setBy(plTwo.position);
        invisiblePlanets.add(lp1);
        invisiblePlanets.add(lp2);
        double threshold = gameController.sampleManager.getSample(4).defaultRadius * 1.5;

        // keep inserting midpoints until neighbouring planets are close enough
        do {
            // Walking backwards keeps the lower indices valid while midpoints are inserted at i +
            // 1.
            for (int i = invisiblePlanets.size() - 2; i >= 0; i--) {
                InvisibleLinkPlanet currentPlanet = invisiblePlanets.get(i);
                InvisibleLinkPlanet nextPlanet = invisiblePlanets.get(i + 1);
                if (currentPlanet.distanceTo(nextPlanet) <= threshold) continue;
                InvisibleLinkPlanet linkPlanet = new InvisibleLinkPlanet(gameController);
                linkPlanet.setPosition(
                        (currentPlanet.position.x + nextPlanet.position.x) / 2,
                        (currentPlanet.position.y + nextPlanet.position.y) / 2
                );
                linkPlanet.viewRadius = linkPlanet.radius;
                invisiblePlanets.add(i + 1, linkPlanet);
            }
        } while (invisiblePlanets.get(0).distanceTo(invisiblePlanets.get(1)) > threshold);

        // drop the two planets at each end
        invisiblePlanets.remove(invisiblePlanets.size() - 1);
        // Removing two points from each end of the 5-point example leaves only the middle one. A
        // short link whose first gap is already within the threshold keeps just its 2 points, and
        // both are removed here, so the guarded removals below skip.
        invisiblePlanets.remove(invisiblePlanets.size() - 1);

        if (invisiblePlanets.size() > 0) invisiblePlanets.remove(0);
        if (invisiblePlanets.size() > 0) invisiblePlanets.remove(0);

        for (InvisibleLinkPlanet invisiblePlanet : invisiblePlanets) {
            gameController.planetsManager.posMapPlanets.addObject(invisiblePlanet);
        }
    }


    /**
     * Overridden by LinkPlan to add a second repeat.
     */
    void initRepeats() {
        repeatTickle = new RepeatYio<Link>(this, 200) {
            @Override
            public void performAction() {
                parent.tickle();
            }
        };
    }


    public boolean isCollapsing() {
        return collapsing;
    }


    public boolean isCompletelyCollapsed() {
        // True only once the collapse animation has fully reached 1.
        return collapsing && collapseFactor.get() == 1;
    }


    public boolean isConnectedTo(Planet p) {
        return planetOne == p || planetTwo == p;
    }


    public boolean isMotivated() {
        return motivated;
    }


    @Override
    public boolean isVisible() {
        // Checks only the two endpoints, using half the length as radius, so a long link crossing
        // the frame with both ends outside counts as hidden.
        if (gameController.isPosInViewFrame(planetOne.viewPosition, visibilityRadius)) return true;
        if (gameController.isPosInViewFrame(planetTwo.viewPosition, visibilityRadius)) return true;
        return false;
    }


    @Override
    public void move() {
        if (!inSolidState) {
            solidStateFactor.move();

            if (solidStateFactor.get() == 1) {
                inSolidState = true;
            }
        }

        // When the pulse reaches 1 it is set just below 1 and sent back down, so each tickle gives
        // one swell and fade.
        if (thicknessFactor.move()) {
            if (thicknessFactor.get() == 1) {
                thicknessFactor.setValues(0.99, 0);
                thicknessFactor.destroy(1, 1.0);
            }
        }

        repeatTickle.move();

        if (collapsing) {
            collapseFactor.move();
            planetOne.viewPosition.x = collapseStartPlanet.position.x + collapseFactor.get() * (planetTwo.position.x - collapseStartPlanet.position.x);
            planetOne.viewPosition.y = collapseStartPlanet.position.y + collapseFactor.get() * (planetTwo.position.y - collapseStartPlanet.position.y);
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("id", id);
        node.addChild("type", type);
        node.addChild("planet1_id", planetOne.getId());
        node.addChild("planet2_id", planetTwo.getId());
    }


    public void setType(int type) {
        this.type = type;

        switch (type) {
            // Default falls through to the normal case, so an unknown type gets multiplier 1 but
            // keeps its own type value.
            default:
            case TYPE_NORMAL:
                speedMultiplier = 1;
                break;
            case TYPE_FAST:
                speedMultiplier = 1.5f;
                break;
        }
    }


    @Override
    public String toString() {
        String str = super.toString();
        int index = str.indexOf("@");
        // Keeps the "@" and hash part of the default string, giving e.g. "[@hash: link]".
        return "[" + str.substring(index) + ": link]";
    }


    /**
     * Fetches nearby motivators lazily on the first call; if none are supplied, the link stays
     * unmotivated. It becomes motivated when any nearby motivator is alive, active and in work
     * mode 1, and onMotivatedStateChanged runs only when the state flips.
     */
    public void updateMotivatedState() {
        if (nearbyMotivators == null) {
            updateNearbyMotivators();
        }
        boolean prevState = motivated;
        motivated = false;

        if (nearbyMotivators == null) return;

        for (PosMapObjectYio posMapObjectYio : nearbyMotivators) {
            Motivator motivator = (Motivator) posMapObjectYio;

            if (motivator.isAlive() && motivator.isActive() && motivator.workMode == 1) {
                motivated = true;
                break;
            }
        }

        if (prevState == motivated) return;

        onMotivatedStateChanged();
    }


    void updateNearbyMotivators() {
        gameController.planetsManager.motivationMap.updateNearbyMotivators(this);
    }


    public void updateViewAngle() {
        viewAngle = planetOne.position.angleTo(planetTwo.position);
        // Converts radians to degrees.
        renderAngle = (float) (viewAngle * (180 / Math.PI)); // for rendering purposes
    }


    public void updateViewLength() {
        viewLength = (float) planetOne.distanceTo(planetTwo);
        visibilityRadius = viewLength / 2; // rough estimate
        // Example: a link 0.7 screen widths long gives 0.7 / 0.35 = 2.
        lengthRate = viewLength / NORMAL_LENGTH;
    }

}
