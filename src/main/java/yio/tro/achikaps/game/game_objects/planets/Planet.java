/*
 * Defines the shared behaviour of every planet: holding minerals up to a limit, joining other
 * planets through Link objects, reacting to touches, and saving or encoding its state. Two
 * per-frame entry points drive it. move() eases the drawn position, fades the deactivation
 * indicator, ends the fast-deletion window and updates hp. moveVisually() grows the drawn radius,
 * runs the touch pulse effect, moves and pushes stored minerals, and animates particles. Adding a
 * mineral starts two timed phases in which minerals are moved and pushed apart more often.
 * Subclasses supply the type, radius, build distance and recipe through the abstract methods that
 * the constructor calls.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.Storable;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.WayPoint;
import yio.tro.achikaps.game.game_objects.planets.info_plates.InfoPlate;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Storable is served by addStoredMineral and removeStoredMineral. RestorableYio is served by
 * saveTo and loadFrom, and EncodeableYio by encode.
 */
public abstract class Planet extends WayPoint implements Storable, RestorableYio, EncodeableYio {

    public GameController gameController;
    protected int type;
    protected FactorYio viewFactor;
    protected FactorYio effectFactor;
    protected FactorYio viewDeactivationFactor;
    protected boolean effectActive;
    protected float effectRadius;
    public ArrayList<Link> adjoinedLinks;
    ArrayList<DecorationParticle> particles;
    ArrayList<Mineral> storedMinerals;
    protected boolean fastUpdatePhase; // if planet has recently received some minerals
    /**
     * Wall-clock deadline in milliseconds, set by addStoredMineral to now plus
     * getFastUpdateDelay(). moveAndPushMinerals clears fastUpdatePhase once the clock passes it.
     */
    long fastUpdateEndTime;
    /**
     * Set by addStoredMineral and cleared by every successful removeStoredMineral, so while it is
     * true the list holds at least one mineral, which pushMinerals relies on.
     */
    protected boolean phasePushMinerals;
    protected boolean touchable;
    protected boolean overlapped;
    public boolean active;
    protected int mineralsLimit;
    protected boolean deactivationIndicationVisible;
    public boolean paused;
    protected float angle;
    /**
     * Counter that decreaseAltarBuffCount keeps from going below zero.
     */
    protected int altarBuffCount;
    /**
     * Reset to PUSH_MINERALS_DEFAULT_DELAY on each add and decremented once per pushMinerals call
     * until the push phase ends.
     */
    protected int pushCountDown;
    protected int pushMineralsDelay;
    /**
     * Creation time in milliseconds. Together with BIRTH_DELETE_DELAY (10000 ms) it bounds the
     * fast-deletion window to about ten seconds.
     */
    long birthTime;
    public static final int PUSH_MINERALS_DEFAULT_DELAY = 180;
    public static final int BIRTH_DELETE_DELAY = 10000;
    public static final int DEFAULT_MINERALS_LIMIT = 9;
    /**
     * True from construction until checkToCancelFastDeletion or loadFrom turns it off.
     */
    protected boolean fastDeletionPhase;
    InfoPlate infoPlate;
    /**
     * Extra touch margin of 4% of screen width, scaled by the camera zoom in onTouched.
     */
    protected float touchOffset;
    RepeatYio<Planet> repeatMoveMinerals;
    RepeatYio<Planet> repeatCheckFastDeletionPhase;
    /**
     * Cached from the abstract getters during construction; initRadius copies this value into
     * radius.
     */
    public float defaultRadius;
    public float maxBuildDistance;


    /**
     * The abstract and overridable methods called here run before any subclass constructor body or
     * field initializer, so they must not depend on subclass state.
     */
    public Planet(GameController gameController) {
        this.gameController = gameController;
        viewFactor = new FactorYio();
        effectFactor = new FactorYio();
        viewDeactivationFactor = new FactorYio();
        effectActive = false;
        // Starts the appearance animation; updateViewRadius multiplies radius by this factor, so a
        // new planet grows from nothing.
        viewFactor.appear(3, 1);
        adjoinedLinks = new ArrayList<Link>();
        storedMinerals = new ArrayList<Mineral>();
        fastUpdatePhase = false;
        phasePushMinerals = false;
        touchable = true;
        overlapped = false;
        active = true;
        deactivationIndicationVisible = false;
        paused = false;
        initParticles();
        initMineralsLimit();
        angle = 0;
        altarBuffCount = 0;
        pushMineralsDelay = PUSH_MINERALS_DEFAULT_DELAY;
        birthTime = System.currentTimeMillis();
        // A fresh planet starts in the fast-deletion window; loadFrom turns it off for planets
        // restored from a save.
        fastDeletionPhase = true;
        infoPlate = null;
        touchOffset = GraphicsYio.width * 0.04f;

        // Routes the repeater's action to moveMinerals on this planet; it is driven through
        // moveAndPushMinerals.
        repeatMoveMinerals = new RepeatYio<Planet>(this, 3) {
            @Override
            public void performAction() {
                parent.moveMinerals();
            }
        };

        // Driven only by moveFastDeletion, so the check stops once the window closes.
        repeatCheckFastDeletionPhase = new RepeatYio<Planet>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToCancelFastDeletion();
            }
        };

        // Must come before initRadius, which copies defaultRadius into radius.
        defaultRadius = getDefaultRadius();

        initType();
        initRadius();

        maxBuildDistance = getMaxBuildDistance();
    }


    /**
     * Reached only from onTouched after the hit test passes: it restarts the pulse effect,
     * notifies the manager and shows the info plate if one exists.
     */
    private void applyTouchReaction() {
        startEffect();
        gameController.planetsManager.onPlanetTouch(this);

        if (DebugFlags.showPlanetInfoOnTap) {
            showPlanetInConsole();
        }

        if (infoPlate != null) infoPlate.appear();
    }


    private void checkToCancelFastDeletion() {
        // In gameMode 3 the window is never closed by time.
        if (gameController.gameMode == 3) return;

        // Example: birthTime 1000 and a current time of 11001 give a difference of 10001, which
        // exceeds 10000, so the window closes.
        if (System.currentTimeMillis() - birthTime > BIRTH_DELETE_DELAY) {
            cancelFastDeletionPhase();
        }
    }


    /**
     * Length of the fast update phase in milliseconds: 400 when the tooManyPlanetsStepOne switch
     * is on, otherwise 2000.
     */
    private int getFastUpdateDelay() {
        if (OptimizationSwitchers.tooManyPlanetsStepOne) return 400;
        return 2000;
    }


    /**
     * Expresses the position as a percentage of the level bounds. For example, x = 250 with
     * boundWidth 1000 gives 25 before Yio.roundUp is applied.
     */
    private String getRoundUpPositionForEditor() {
        double a = position.x / gameController.boundWidth;
        double b = position.y / gameController.boundHeight;
        a = Yio.roundUp(a * 100, 1);
        b = Yio.roundUp(b * 100, 1);
        return "(" + a + ", " + b + ")";
    }


    /**
     * Only type codes 10 and 16 count.
     */
    public static boolean isDefenseType(int type) {
        if (type == 10) return true;
        if (type == 16) return true;
        return false;
    }


    /**
     * Uses colour 0.
     */
    public static Link linkPlanets(Planet p1, Planet p2) {
        return linkPlanets(p1, p2, 0);
    }


    /**
     * If the manager already has a link of this colour between the pair, the existing link from
     * getLink(p1, p2) is returned and nothing is added. Otherwise the new link is registered on
     * both planets and in the manager.
     */
    public static Link linkPlanets(Planet p1, Planet p2, int color) {
        PlanetsManager planetsManager = p1.gameController.planetsManager;

        if (planetsManager.containsLink(p1, p2, color)) return planetsManager.getLink(p1, p2);

        Link link = new Link(p1, p2, color);
        p1.addLink(link);
        p2.addLink(link);
        planetsManager.addLink(link);

        return link;
    }


    private void logMineralWasRemovedByRecipe(Mineral mineral) {
        if (!DebugFlags.logEnabled) return;
        System.out.println(mineral + " was removed by recipe");
    }


    private void logMineralWasReserved(Mineral mineral, GameObject reserver) {
        if (!DebugFlags.logEnabled) return;
        System.out.println(reserver + " reserved " + mineral);
    }


    /**
     * The repeater moves minerals on its own schedule and pushMinerals runs every call. During the
     * fast phase moveMinerals also runs every call and calls pushMinerals again, so two push
     * passes can happen in one frame.
     */
    private void moveAndPushMinerals() {
        repeatMoveMinerals.move();
        pushMinerals();

        if (fastUpdatePhase) {
            moveMinerals();

            if (System.currentTimeMillis() > fastUpdateEndTime) {
                fastUpdatePhase = false;
            }
        }
    }


    /**
     * The indicator is hidden only when the factor has stopped moving and rests at 0, that is,
     * after a fade-out has finished.
     */
    private void moveDeactivationIndication() {
        if (!deactivationIndicationVisible) return;

        if (!viewDeactivationFactor.move()) {
            if (viewDeactivationFactor.get() == 0) {
                deactivationIndicationVisible = false;
            }
        }
    }


    private void moveFastDeletion() {
        if (!fastDeletionPhase) return;

        repeatCheckFastDeletionPhase.move();
    }


    /**
     * Each call tries five random pairs and skips a pair when both picks are the same mineral.
     * With the countdown at 180, it takes 180 calls to reach 0 and the 181st call ends the phase,
     * yet still pushes. The list must be non-empty because Random.nextInt(0) throws; the push flag
     * guarantees this.
     */
    private void pushMinerals() {
        if (!phasePushMinerals) return;

        if (pushCountDown > 0) {
            pushCountDown--;
        } else {
            phasePushMinerals = false;
        }

        Mineral m1, m2;
        for (int i = 0; i < 5; i++) {
            m1 = storedMinerals.get(RandomizeYio.random.nextInt(storedMinerals.size()));
            m2 = storedMinerals.get(RandomizeYio.random.nextInt(storedMinerals.size()));

            if (m1 == m2) continue;

            if (Mineral.pushMinerals(m1, m2)) {
                // After a successful push both minerals are clamped so that they stay within the
                // planet.
                m1.limitByPlanet();
                m2.limitByPlanet();
            }
        }
    }


    /**
     * Burns the first stored mineral that matches both owner and type. If none matches, it prints
     * a message and changes nothing.
     */
    private void removeOwnedMineral(int type, GameObject owner) {
        Mineral mineralToDelete = null;
        for (Mineral mineral : storedMinerals) {
            if (mineral.getOwner() != owner) continue;
            if (mineral.getType() != type) continue;
            mineralToDelete = mineral;
            break;
        }

        if (mineralToDelete == null) {
            System.out.println("Probably bug in Planet.removeOwnedMineral(). Owner = " + owner + ". Type = " + Mineral.getName(type));
            return;
        }

        logMineralWasRemovedByRecipe(mineralToDelete);
        burnMineral(mineralToDelete);
    }


    /**
     * Returns true for every type by default.
     */
    public boolean acceptsMineral(int type) {
        return true;
    }


    /**
     * Duplicates are rejected using contains, which relies on Link equality.
     */
    public void addLink(Link link) {
        if (adjoinedLinks.contains(link)) return;
        Yio.addByIterator(adjoinedLinks, link);
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // Full planets refuse the mineral and return false without touching any state.
        if (!canFitMoreMinerals()) {
            return false;
        }

        // A fresh list iterator sits before the first element, so the mineral is inserted at index
        // 0.
        ListIterator<Mineral> iterator = storedMinerals.listIterator();
        iterator.add(mineral);

        mineral.updateBase(this);
        // Each add restarts the push countdown and extends the fast update deadline. Rapid
        // deliveries therefore keep both phases running.
        pushCountDown = PUSH_MINERALS_DEFAULT_DELAY;
        phasePushMinerals = true;
        mineral.activateFastUpdatePhase();
        fastUpdatePhase = true;
        fastUpdateEndTime = System.currentTimeMillis() + getFastUpdateDelay();
        gameController.planetsManager.onAddStoredMineral(this, mineral);

        return true;
    }


    /**
     * Calls onDeath only when the mineral was actually stored here, so a foreign mineral is left
     * alive and false is returned.
     */
    public boolean burnMineral(Mineral mineral) {
        if (!removeStoredMineral(mineral)) {
            return false;
        }

        mineral.onDeath();
        return true;
    }


    /**
     * True only for a planet with no links at all.
     */
    public boolean canBeConnectedWithLink() {
        return adjoinedLinks.size() == 0;
    }


    public boolean canBeDeactivated() {
        return false;
    }


    public abstract boolean canBeDeleted();


    public abstract boolean canBeParent();


    /**
     * Example: with the default limit of 9, a planet holding 8 minerals can take one more and a
     * planet holding 9 cannot.
     */
    public boolean canFitMoreMinerals() {
        return storedMinerals.size() < mineralsLimit;
    }


    /**
     * Hides the delete button only if this planet is currently selected.
     */
    public void cancelFastDeletionPhase() {
        fastDeletionPhase = false;
        if (gameController.planetsManager.selectedPlanet == this) {
            Scenes.gameOverlay.hideDeleteButton();
        }
    }


    /**
     * A mineral counts as free here when isOwned() is false.
     */
    public boolean containsFreeMineral(int type) {
        for (Mineral mineral : storedMinerals) {
            if (mineral.isOwned()) continue;
            if (mineral.getType() != type) continue;
            return true;
        }
        return false;
    }


    public boolean containsMineral(int type) {
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() != type) continue;
            return true;
        }
        return false;
    }


    public int countMinerals(int type) {
        int count = 0;
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() == type) {
                count++;
            }
        }
        return count;
    }


    public int countMinerals(GameObject owner) {
        int count = 0;
        for (Mineral mineral : storedMinerals) {
            if (mineral.getOwner() == owner) {
                count++;
            }
        }
        return count;
    }


    /**
     * Counts only minerals reserved by this planet itself, unlike countMinerals(GameObject), which
     * takes any owner.
     */
    public int countOwnedMinerals(int type) {
        int count = 0;
        for (Mineral mineral : storedMinerals) {
            if (mineral.getOwner() != this) continue;
            if (mineral.getType() != type) continue;
            count++;
        }
        return count;
    }


    @Override
    public void decode(String source) {
        System.out.println("Planet.decode(): shouldn't be used");
    }


    /**
     * Clamped so that extra decreases cannot make the count negative.
     */
    public void decreaseAltarBuffCount() {
        altarBuffCount--;
        if (altarBuffCount < 0 ) altarBuffCount = 0;
    }


    /**
     * Produces "type id x y active " with coordinates as percentages of the level bounds, and adds
     * one extra field for types 14, 2 and 36. Those casts assume the type code matches the
     * subclass.
     */
    @Override
    public String encode() {
        int t = getType();
        int id = getId();
        double a = position.x / gameController.boundWidth;
        double b = position.y / gameController.boundHeight;

        a = Yio.roundUp(a * 100, 1);
        b = Yio.roundUp(b * 100, 1);

        String str = t + " " + id + " " + a + " " + b + " " + active + " ";
        if (getType() == 14) {
            // The radius as a percentage of screen width, truncated and then increased by one; for
            // example 12.7 becomes 13.
            double r = getRadius() / GraphicsYio.width;
            return str + ((int) (r * 100) + 1);
        }
        if (getType() == 2) {
            DepositPlanet depositPlanet = ((DepositPlanet) this);
            return str + depositPlanet.getResource() + " " + depositPlanet.getResType();
        }
        if (getType() == 36) {
            return str + ((Motivator) this).workMode;
        }
        return str;
    }


    /**
     * Jumps the appearance to 0.99 and runs one visual step so that the radius is updated at once.
     */
    public void forceAppearance() {
        viewFactor.setValues(0.99, 0);
        moveVisually();
    }


    /**
     * Runs fifty steps so that the deactivation indicator is shown already settled instead of
     * fading in.
     */
    public void forceDeactivationFactor() {
        for (int i = 0; i < 50; i++) {
            viewDeactivationFactor.move();
        }
    }


    /**
     * Returns the first linked neighbour whose type field equals the argument, or null if there is
     * none.
     */
    public Planet getAdjacent(int type) {
        for (Link link : adjoinedLinks) {
            Planet opp = link.getOpposite(this);
            if (opp.type != type) continue;
            return opp;
        }
        return null;
    }


    public int getAltarBuffCount() {
        return altarBuffCount;
    }


    public float getAngle() {
        return angle;
    }


    public Link getAnyAdjoinedLinkExceptOne(Link linkToIgnore) {
        for (Link link : adjoinedLinks) {
            if (link == linkToIgnore) continue;
            return link;
        }
        return null;
    }


    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderEmptyDecoration;
    }


    /**
     * Falls back to 5 when no controller is attached.
     */
    protected int getDefMaxHp() {
        if (gameController == null) return 5;
        return gameController.planetsManager.defMaxHp;
    }


    public abstract float getDefaultRadius();


    public String getDescriptionKey() {
        return "desc_" + getNameKey();
    }


    /**
     * Opacity of the pulse: fully opaque at the start and transparent once the effect factor
     * reaches 1.
     */
    public float getEffectAlpha() {
        return 1 - effectFactor.get();
    }


    public FactorYio getEffectFactor() {
        return effectFactor;
    }


    public float getEffectRadius() {
        return effectRadius;
    }


    public Mineral getFreeMineral(int type) {
        for (Mineral mineral : storedMinerals) {
            if (mineral.isOwned()) continue;
            if (mineral.getType() != type) continue;
            return mineral;
        }
        return null;
    }


    /**
     * Matches by identity and returns the mineral only if it is free; otherwise it returns null.
     */
    public Mineral getFreeMineral(Mineral mineral) {
        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral != mineral) continue;
            if (storedMineral.isFree()) return storedMineral;
        }
        return null;
    }


    protected float getGameSpeed() {
        return gameController.speedManager.getSpeed();
    }


    public InfoPlate getInfoPlate() {
        return infoPlate;
    }


    /**
     * The logical radius, as opposed to the drawn viewRadius, which is 1.26 times it scaled by the
     * view factor.
     */
    public float getInternalRadius() {
        return radius;
    }


    public abstract float getIntimateDistanceMultiplier();


    protected abstract float getMaxBuildDistance();


    @Override
    protected int getMaxHp() {
        return getDefMaxHp();
    }


    /**
     * Ignores ownership and returns the first mineral of the given type.
     */
    public Mineral getMineral(int type) {
        for (Mineral mineral : storedMinerals) {
            if (mineral.type == type) return mineral;
        }

        return null;
    }


    public int getMineralsLimit() {
        return mineralsLimit;
    }


    public String getName() {
        return LanguagesManager.getInstance().getString(getNameKey());
    }


    public abstract String getNameKey();


    public ArrayList<DecorationParticle> getParticles() {
        return particles;
    }


    public float getReachRadius() {
        return -1;
    }


    public abstract Recipe getRecipe();


    public AbstractPlanetRender getRender() {
        return null;
    }


    /**
     * Uses the same owner and type filter as removeOwnedMineral, so it finds the mineral a recipe
     * would remove.
     */
    public Mineral getReservedMineral(int type, GameObject owner) {
        for (Mineral mineral : storedMinerals) {
            if (mineral.getOwner() != owner) continue;
            if (mineral.getType() != type) continue;
            return mineral;
        }
        return null;
    }


    public Mineral getReservedMineral(Mineral mineral) {
        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral != mineral) continue;
            if (storedMineral.isOwned()) return storedMineral;
        }
        return null;
    }


    /**
     * Returns the backing list itself, so changes made through it skip the limit check and the
     * phase flags.
     */
    public ArrayList<Mineral> getStoredMinerals() {
        return storedMinerals;
    }


    public String getTitleForTopLabel() {
        return getName();
    }


    public int getType() {
        return type;
    }


    /**
     * Keeps the part of super.toString() from the '@' onwards, giving toString an identity-based
     * tag.
     */
    protected String getUniqueMemoryId() {
        String str = super.toString();
        return str.substring(str.indexOf("@"));
    }


    public FactorYio getViewDeactivationFactor() {
        return viewDeactivationFactor;
    }


    public FactorYio getViewFactor() {
        return viewFactor;
    }


    public boolean hasAngle() {
        return true;
    }


    public boolean hasBuildArea() {
        return gameController.planetsManager.buildAreaManager.convertPlanetTypeToBuffViewType(type) != null;
    }


    public boolean hasMinerals() {
        return storedMinerals.size() > 0;
    }


    /**
     * Counts by isFree(), while containsFreeMineral and getFreeMineral(int) test isOwned().
     */
    public int howManyFreeMinerals() {
        int q = 0;
        for (Mineral m : storedMinerals) {
            if (m.isFree()) q++;
        }
        return q;
    }


    public boolean ignoredByEnemies() {
        return false;
    }


    public void increaseAltarBuffCount() {
        altarBuffCount++;
    }


    public void initMineralsLimit() {
        mineralsLimit = DEFAULT_MINERALS_LIMIT;
    }


    protected void initParticles() {
        particles = new ArrayList<>();
    }


    protected void initRadius() {
        radius = defaultRadius;
    }


    protected abstract void initType();


    public boolean isActive() {
        return active;
    }


    /**
     * Hit-tests against the real position and logical radius, not the drawn ones.
     */
    public boolean isCoorInside(double x, double y) {
        return Yio.distance(position.x, position.y, x, y) < radius;
    }


    public boolean isDeactivationIndicationVisible() {
        return deactivationIndicationVisible;
    }


    public boolean isDefensive() {
        return false;
    }


    public boolean isEffectActive() {
        return effectActive;
    }


    public boolean isEmpty() {
        return storedMinerals.size() == 0;
    }


    public boolean isInFastDeletionPhase() {
        return fastDeletionPhase;
    }


    /**
     * Requires the whole disc, not just its centre, to lie within the level bounds.
     */
    public boolean isInsideLevelBounds() {
        if (position.x - radius < 0) return false;
        if (position.x + radius > gameController.boundWidth) return false;
        if (position.y - radius < 0) return false;
        if (position.y + radius > gameController.boundHeight) return false;
        return true;
    }


    public boolean isLinked() {
        return adjoinedLinks.size() > 0;
    }


    public boolean isLinkedTo(Planet planet) {
        for (Link link : adjoinedLinks) {
            if (!link.isConnectedTo(planet)) continue;
            return true;
        }
        return false;
    }


    public boolean isNot(int type) {
        return getType() != type;
    }


    public boolean isOverlapped() {
        return overlapped;
    }


    public boolean isPaused() {
        return paused;
    }


    public boolean isPlayerPlanet() {
        return true;
    }


    /**
     * Uses the drawn position and radius, so a planet still easing into place is tested where it
     * is shown.
     */
    @Override
    public boolean isVisible() {
        return gameController.isPosInViewFrame(viewPosition, viewRadius);
    }


    public boolean isWalkable() {
        return true;
    }


    public boolean isWorkable() {
        return false;
    }


    /**
     * Runs the base kill first and then onDeath, which removes the selection from the dead planet.
     */
    @Override
    public GameObject kill() {
        super.kill();
        onDeath();
        return this;
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        // Restored planets are never in the fast-deletion window.
        fastDeletionPhase = false;

        // The view position is snapped to the loaded position so that the planet does not ease in
        // from the origin.
        position.loadFrom(nodeYio.getChild("position"));
        viewPosition.setBy(position);
        onSetPosition();
        setId(nodeYio.getChild("id").getIntValue());
        onSetPosition();
        setViewPositionByRealPosition();
        onBuilt();

        // When this node is absent, active keeps its constructor value of true.
        NodeYio<String, String> productionNode = nodeYio.getChild("production_enabled");
        if (productionNode != null) setActive(productionNode.getBooleanValue());

        if (!active) {
            // Twenty particle steps give an inactive planet its settled particle state, because
            // moveVisually does not animate particles while the planet is inactive.
            for (int i = 0; i < 20; i++) {
                moveParticles();
            }
        }

        // Must stay last: setPaused calls setActive(!paused), so it is skipped for a planet that is
        // neither paused nor active, keeping the "production_enabled" value. The particle warm-up
        // above still follows the "production_enabled" value.
        boolean pausedValue = nodeYio.getChild("paused").getBooleanValue();
        if (!pausedValue && !active) paused = false;
        else setPaused(pausedValue);
    }


    /**
     * Logic step; appearance, the pulse effect and minerals are advanced separately by
     * moveVisually.
     */
    @Override
    public void move() {
        moveDeactivationIndication();
        moveViewPosition();
        moveFastDeletion();
        moveHp();
    }


    /**
     * The effect ends only when the factor reaches exactly 1.
     */
    protected void moveEffect() {
        if (!effectActive) return;

        effectFactor.move();

        updateEffectRadius();

        if (effectFactor.get() == 1) {
            effectActive = false;
        }
    }


    /**
     * Called both by the repeater and, during the fast phase, every frame; each call also runs a
     * push pass.
     */
    void moveMinerals() {
        for (Mineral mineral : storedMinerals) {
            mineral.move();
        }
        pushMinerals();
    }


    protected void moveParticles() {

    }


    public void moveRecipePlate() {
        if (infoPlate == null) return;
        infoPlate.move();
    }


    /**
     * Closes 20% of the remaining gap each call. For example, a gap of 100 shrinks to 80 and then
     * to 64.
     */
    public void moveViewPosition() {
        float tension = 0.2f;
        viewPosition.x += tension * (position.x - viewPosition.x);
        viewPosition.y += tension * (position.y - viewPosition.y);
    }


    /**
     * The view factor is advanced before the radius is recomputed, and the radius before the
     * effect, because updateEffectRadius reads viewRadius.
     */
    public void moveVisually() {
        viewFactor.move();

        updateViewRadius();
        moveEffect();
        moveAndPushMinerals();

        // Particles are frozen while the planet is inactive or the game speed is zero.
        if (active && getGameSpeed() != 0) {
            moveParticles();
        }
    }


    public abstract void onBuilt();


    @Override
    public void onBulletHit(Bullet bullet) {
        super.onBulletHit(bullet);

        // The explosion is placed at the drawn position and sized by the drawn radius.
        gameController.explosionManager.makeExplosion(viewPosition.x, viewPosition.y, getViewRadius(), 2, 5, 1);
    }


    protected void onClicked() {

    }


    public void onDeath() {
        gameController.planetsManager.checkToDeselectDeadPlanet(this);
    }


    public void onNearbyPlanetDeleted(Planet planet) {

    }


    public void onSetPosition() {
    }


    public final boolean onTouched(PointYio touchPoint) {
        // Non-touchable planets still react in gameModes 2 and 3.
        if (!touchable && gameController.gameMode != 3 && gameController.gameMode != 2) return false;

        // Example: with viewRadius 40, touchOffset 20 and zoom 1.5, touches up to 70 units from
        // the drawn centre count.
        if (viewPosition.distanceTo(touchPoint) > viewRadius + touchOffset * gameController.cameraController.viewZoomLevel) {
            return false;
        }

        applyTouchReaction();
        return true;
    }


    /**
     * Removes only the first entry identical to the argument.
     */
    public void removeLink(Link link) {
        ListIterator<Link> iterator = adjoinedLinks.listIterator();

        while (iterator.hasNext()) {
            if (iterator.next() == link) {
                iterator.remove();
                break;
            }
        }
    }


    /**
     * Does nothing in gameMode 3. Each entry in the recipe composition removes one owned mineral
     * of that type, so repeated entries remove several.
     */
    public void removeMineralsByRecipe(Recipe recipe, GameObject owner) {
        if (gameController.gameMode == 3) return;

        for (Mineral mineral : recipe.composition) {
            removeOwnedMineral(mineral.type, owner);
        }
        phasePushMinerals = false;
    }


    /**
     * Any successful removal ends the push phase and refreshes the info plate.
     */
    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        if (!Yio.removeByIterator(storedMinerals, mineral)) return false;
        phasePushMinerals = false;
        updateInfoPlate();
        return true;
    }


    /**
     * Marks the stored mineral as owned by the reserver. A mineral that is not stored here only
     * produces a console message.
     */
    public void reserveMineral(Mineral mineral, GameObject reserver) {
        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral != mineral) continue;
            logMineralWasReserved(mineral, reserver);
            storedMineral.setOwner(reserver);
            return;
        }
        System.out.println("Problem in Planet.reserveMineral(): argument mineral must be stored on planet. Mineral: " + mineral);
    }


    /**
     * Links and minerals are saved as lists of ids, so they must be restorable by id elsewhere.
     */
    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("type", type);
        node.addChild("effect_radius", effectRadius);

        NodeYio<String, String> child = node.addChild("links");
        for (Link link : adjoinedLinks) {
            child.addChild("id", link.getId());
        }

        child = node.addChild("minerals");
        for (Mineral mineral : storedMinerals) {
            child.addChild("id", mineral.getId());
        }

        node.addChild("production_enabled", active);
        node.addChild("paused", paused);
    }


    /**
     * The manager is told about the new state before the indicator animation is started.
     */
    public void setActive(boolean active) {
        this.active = active;
        gameController.planetsManager.onPlanetChangedActiveState(this);
        updateDeactivationFactor();
    }


    public void setMineralsLimit(int mineralsLimit) {
        this.mineralsLimit = mineralsLimit;
    }


    /**
     * Pausing always deactivates the planet and unpausing always activates it.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        setActive(!paused);
    }


    public void setPosition(double x, double y) {
        setPosition((float) x, (float) y);
    }


    /**
     * Sets the view position as well, so the planet appears at the new spot at once instead of
     * easing there.
     */
    public void setPosition(float x, float y) {
        position.set(x, y);
        viewPosition.set(x, y);
        onSetPosition();
    }


    public void setType(int type) {
        this.type = type;
    }


    public void showPlanetInConsole() {
        System.out.println(" - - - ");
        System.out.println(this);
        System.out.println("position: " + getRoundUpPositionForEditor());
        for (Mineral mineral : storedMinerals) {
            System.out.println("- " + mineral);
        }
        for (Link link : adjoinedLinks) {
            System.out.println("+ " + link);
        }
        for (Unit unit : gameController.unitsManager.units) {
            if (unit.getCurrentPlanet() != this) continue;
            System.out.println("o " + unit);
        }
    }


    /**
     * Always restarts the pulse from zero, even in the middle of an effect.
     */
    public void startEffect() {
        effectFactor.setValues(0, 0);
        effectFactor.appear(3, 1.5);
        effectActive = true;
        updateEffectRadius();
    }


    /**
     * Does not interrupt an effect in progress, that is, while the factor is strictly between 0
     * and 1.
     */
    public void startSlowEffect() {
        if (effectFactor.get() > 0 && effectFactor.get() < 1) return;

        effectFactor.setValues(0, 0);
        effectFactor.appear(1, 0.5);
        effectActive = true;
        updateEffectRadius();
    }


    /**
     * Unlike burnMineral, the mineral is returned to the caller without onDeath, so it stays alive
     * for whoever takes it.
     */
    public Mineral takeMineral(Mineral mineral) {
        Mineral mineralToTake = null;
        for (Mineral m : storedMinerals) {
            if (m != mineral) continue;
            mineralToTake = m;
            break;
        }
        if (mineralToTake != null) {
            removeStoredMineral(mineralToTake);
            return mineralToTake;
        }

        return null;
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " + this.getClass().getSimpleName() + "]";
    }


    /**
     * Deactivation fades the indicator in from 0. Activation fades it out from 1 and resets the
     * production workers.
     */
    protected void updateDeactivationFactor() {
        if (!active) {
            viewDeactivationFactor.setValues(0, 0);
            viewDeactivationFactor.appear(3, 2);
            deactivationIndicationVisible = true;
        } else {
            viewDeactivationFactor.setValues(1, 0);
            viewDeactivationFactor.destroy(1, 2);
            gameController.unitsManager.resetProductionWorkers();
        }
    }


    protected void updateEffectRadius() {
        // The radius grows from 0.8 to 2.1 times viewRadius; with viewRadius 50 it goes from 40 to
        // 105.
        effectRadius = viewRadius * 0.8f + viewRadius * 1.3f * effectFactor.get();
    }


    public void updateInfoPlate() {

    }


    @Override
    public void updateReferences() {

    }


    protected void updateViewRadius() {
        // The drawn radius is 1.26 times the logical radius, scaled by the appearance factor.
        viewRadius = 1.26f * radius * viewFactor.get();
    }
}
