/*
 * A mineral sits at an offset (baseDelta) from a base object, which is a planet, unit or cargo
 * drone. Each move() recomputes its position from the base's view position plus that offset, then
 * eases its view position, radius and angle toward their targets. Owner and applicant (a
 * RequesterPlanet that wants the mineral) are tracked separately: changing the applicant notifies
 * the previous applicant and the RequestQueue singleton, and setting a different owner clears the
 * applicant. Saving writes the base, offset, owner, type and angle, but loading reads only the
 * type.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.cargo_drones.CargoDrone;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.game.workgroups.RequestQueue;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class Mineral extends GameObject implements RestorableYio {

    /**
     * Milliseconds after activateFastUpdatePhase during which isInFastUpdatePhase is true.
     */
    public static final int FAST_UPDATE_DELAY = 2000;
    /**
     * Target angle that viewAngle eases toward each move.
     */
    double angle;
    RequesterPlanet applicant;
    GameObject base;
    /**
     * Starts at 0, so the fast phase is inactive until activateFastUpdatePhase is called.
     */
    public long fastUpdatePhaseStartTime;
    private RequesterPlanet lastApplicant;
    public int type;
    GameController gameController;
    /**
     * Offset from the base's view position that updatePosition adds to get position.
     */
    PointYio baseDelta;
    /**
     * Scales radius into viewRadius; the constructor starts its appear animation, so a new mineral
     * grows in.
     */
    FactorYio sizeFactor;
    GameObject owner;
    double viewAngle;


    public Mineral(GameController gameController) {
        this.gameController = gameController;
        baseDelta = new PointYio();
        sizeFactor = new FactorYio();
        sizeFactor.appear(3, 0.5);
        owner = null;
        viewAngle = 0;
        setAngle(Yio.getRandomAngle());
    }


    /**
     * Shifts viewAngle by whole turns until it lies within pi of angle, so the easing in
     * updateViewAngle takes the short way round. For example, with angle 0.1 and viewAngle 6.2,
     * the first loop subtracts 2pi to give about -0.08.
     */
    private void adjustViewAngle() {
        while (viewAngle > angle + Math.PI) {
            viewAngle -= Math.PI * 2;
        }
        while (viewAngle < angle - Math.PI) {
            viewAngle += Math.PI * 2;
        }
    }


    public static String getName(int type) {
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        return languagesManager.getString(getNameKey(type));
    }


    /**
     * Any type outside 1..18, including 0 and negatives, maps to "pearl".
     */
    public static String getNameKey(int type) {
        switch (type) {
            default:
                return "pearl";
            case 1:
                return "metal";
            case 2:
                return "junk";
            case 3:
                return "meat";
            case 4:
                return "food";
            case 5:
                return "chewing_gum";
            case 6:
                return "unit";
            case 7:
                return "battery";
            case 8:
                return "cartridge";
            case 9:
                return "bone";
            case 10:
                return "bomb";
            case 11:
                return "fake_arrow";
            case 12:
                return "cargo_drone";
            case 13:
                return "gear";
            case 14:
                return "fake_nothing";
            case 15:
                return "pill";
            case 16:
                return "candy";
            case 17:
                return "snack";
            case 18:
                return "coin";
        }
    }


    private void moveFactors() {
        sizeFactor.move();
    }


    /**
     * Chooses the RequestQueue event from the old and new applicant. Old non-null and new null
     * gives lost; both non-null gives changed, even for the same planet; old null and new non-null
     * gives set; both null sends nothing.
     */
    private void onSetApplicant(RequesterPlanet lastApplicant) {
        if (lastApplicant != null) {
            if (applicant == null) {
                RequestQueue.getInstance().onApplicantLost(this);
            } else {
                RequestQueue.getInstance().onApplicantChanged(this);
            }
        } else {
            if (applicant != null) {
                RequestQueue.getInstance().onApplicantSet(this);
            }
        }
    }


    /**
     * Separates two overlapping minerals along the line between their offsets, half each. With
     * radii 1 and 1 at distance 1.5, delta is 0.5, so each moves 0.25 apart. Exact touching still
     * returns true, with zero movement.
     */
    public static boolean pushMinerals(Mineral m1, Mineral m2) {
        double distance = m1.baseDelta.distanceTo(m2.baseDelta);
        if (distance > m1.radius + m2.radius) return false;
        double angle = m1.baseDelta.angleTo(m2.baseDelta);
        double delta = (m1.radius + m2.radius) - distance;
        m1.baseDelta.relocateRadial(-0.5 * delta, angle);
        m2.baseDelta.relocateRadial(0.5 * delta, angle);
        return true;
    }


    /**
     * The old base is cast to Storable, so every base passed in must implement it, or the cast
     * throws.
     */
    private void setBase(GameObject newBase) {
        if (base != null) {
            ((Storable) base).removeStoredMineral(this);
        }

        base = newBase;
    }


    private void updateViewAngle() {
        // Closes 10% of the gap per call, without the refresh-rate multiplier that position uses.
        viewAngle += (angle - viewAngle) * 0.1f;
    }


    private void updateViewPosition() {
        // Closes 10% of the gap per frame, scaled by the refresh multiplier; during the fast phase
        // it closes only 5%.
        if (!isInFastUpdatePhase()) {
            viewPosition.x += RefreshRateDetector.getInstance().multiplier * 0.1f * (position.x - viewPosition.x);
            viewPosition.y += RefreshRateDetector.getInstance().multiplier * 0.1f * (position.y - viewPosition.y);
        } else {
            viewPosition.x += RefreshRateDetector.getInstance().multiplier * 0.05f * (position.x - viewPosition.x);
            viewPosition.y += RefreshRateDetector.getInstance().multiplier * 0.05f * (position.y - viewPosition.y);
        }
    }


    private void updateViewRadius() {
        viewRadius = sizeFactor.get() * radius;
    }


    public void activateFastUpdatePhase() {
        fastUpdatePhaseStartTime = System.currentTimeMillis();
    }


    public RequesterPlanet getApplicant() {
        return applicant;
    }


    /**
     * Returns -1 when there is no applicant.
     */
    public int getApplicantPriority() {
        if (!hasApplicant()) return -1;
        return applicant.getCarryPriority();
    }


    public GameObject getBase() {
        return base;
    }


    public PointYio getBaseDelta() {
        return baseDelta;
    }


    public String getName() {
        return getName(type);
    }


    public String getNameKey() {
        return getNameKey(type);
    }


    public GameObject getOwner() {
        return owner;
    }


    /**
     * Only RequesterPlanet owners yield an id, so unit or drone owners save as -1, the same as no
     * owner.
     */
    public int getOwnerId() {
        if (owner == null) {
            return -1;
        }

        if (owner instanceof RequesterPlanet) {
            return owner.getId();
        }

        return -1;
    }


    public int getType() {
        return type;
    }


    public double getViewAngle() {
        return viewAngle;
    }


    public boolean hasApplicant() {
        return applicant != null;
    }


    public boolean isFree() {
        return !isOwned();
    }


    public boolean isInFastUpdatePhase() {
        return System.currentTimeMillis() - fastUpdatePhaseStartTime < FAST_UPDATE_DELAY;
    }


    public boolean isNot(int type) {
        return this.type != type;
    }


    public boolean isOwned() {
        return owner != null;
    }


    public boolean isOwned(GameObject gameObject) {
        return owner == gameObject;
    }


    @Override
    public boolean isVisible() {
        return gameController.isPosInViewFrame(viewPosition, viewRadius);
    }


    /**
     * Requires base to be a Planet. If the mineral's edge reaches the internal radius, its offset
     * is pulled onto the circle of radius internalRadius minus radius, keeping its direction. For
     * example, with internal radius 10, radius 1 and offset length 9.5, the edge is at 10.5, so
     * the offset shrinks to length 9.
     */
    public void limitByPlanet() {
        Planet planet = (Planet) base;
        double d1 = Yio.distance(0, 0, baseDelta.x, baseDelta.y);
        if (d1 + radius < planet.getInternalRadius()) return;
        double angle = Yio.angle(0, 0, baseDelta.x, baseDelta.y);
        double d2 = planet.getInternalRadius() - radius;
        baseDelta.set(d2 * Math.cos(angle), d2 * Math.sin(angle));
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        setType(node.getChild("type").getIntValue());
    }


    @Override
    public void move() {
        // updatePosition runs before updateViewPosition so the view eases toward this frame's
        // target, and moveFactors runs before updateViewRadius for the same reason.
        moveFactors();
        updatePosition();
        updateViewPosition();
        updateViewRadius();
        updateViewAngle();
    }


    public void onDeath() {
        if (hasApplicant()) {
            resetApplicant();
        }
    }


    public void resetApplicant() {
        // Goes through setApplicant so the old applicant and the RequestQueue are notified.
        setApplicant(null);
    }


    public void resetOwner() {
        setOwner(null);
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        // Requires a non-null base.
        node.addChild("base_id", base.getId());
        baseDelta.saveTo(node.addChild("base_delta"));
        node.addChild("owner_id", getOwnerId());
        node.addChild("type", type);
        node.addChild("angle", angle);
        // Records whether the base is a planet as 1 or 0.
        if (base instanceof Planet) {
            node.addChild("on_planet", 1);
        } else {
            node.addChild("on_planet", 0);
        }
    }


    public void setAngle(double angle) {
        this.angle = angle;
        adjustViewAngle();
    }


    public void setApplicant(RequesterPlanet applicant) {
        // The old applicant is told before the field changes; re-setting the same applicant still
        // sends it a lost call.
        if (hasApplicant()) {
            this.applicant.onMineralApplicantLost(this);
        }

        lastApplicant = this.applicant;
        this.applicant = applicant;
        onSetApplicant(lastApplicant);
    }


    public void setDelta(PointYio baseDelta) {
        this.baseDelta.setBy(baseDelta);
    }


    /**
     * A new non-null owner that differs from the current applicant clears the applicant; setting a
     * null owner leaves the applicant in place.
     */
    public void setOwner(GameObject owner) {
        this.owner = owner;
        if (owner != null) {
            if (hasApplicant()) {
                if (owner != applicant) {
                    resetApplicant();
                }
            }
        }
    }


    public void setRadius(float radius) {
        this.radius = radius;
    }


    public void setType(int type) {
        this.type = type;
    }


    public void setViewRadiusByRealRadius() {
        // Restarts sizeFactor from these values and recomputes viewRadius at once instead of
        // waiting for the next move().
        sizeFactor.setValues(1, 0);
        sizeFactor.appear(1, 1);
        updateViewRadius();
    }


    @Override
    public String toString() {
        String state;
        String superString = super.toString();
        // Keeps only the part from "@" onward, dropping the class name.
        superString = superString.substring(superString.indexOf("@"));
        if (isOwned()) {
            state = " owned by " + getOwner();
        } else if (hasApplicant()) {
            state = " with applicant " + getApplicant();
        } else {
            state = " (free)";
        }
        return "[" + superString + ": " + getNameKey() + state + "]";
    }


    @Override
    public void updateReferences() {
        // do nothing
    }


    public void updateBase(CargoDrone cargoDrone) {
        // On a carrier the offset is zero, so the mineral sits at the carrier's center.
        setBase(cargoDrone);
        baseDelta.set(0, 0);
    }


    public void updateBase(Unit unit) {
        setBase(unit);
        baseDelta.set(0, 0);
    }


    public void updateBase(Planet planet) {
        setBase(planet);
        // Places the mineral at a random point within 10% of the planet radius from its center,
        // then updates position immediately rather than waiting for move().
        double a = Yio.getRandomAngle();
        float d = RandomizeYio.random.nextFloat() * 0.1f * planet.getRadius();
        baseDelta.set(d * Math.cos(a), d * Math.sin(a));
        updatePosition();
    }


    public void updatePosition() {
        // Without a base, the position is left as it was.
        if (base == null) return;
        position.set(base.viewPosition.x + baseDelta.x, base.viewPosition.y + baseDelta.y);
    }
}
