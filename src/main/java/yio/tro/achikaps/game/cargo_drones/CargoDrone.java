/*
 * Models one cargo drone that belongs to a CargoStation and carries a single mineral at a time
 * between planets. CargoDronesManager calls move() on every tick to advance the position, the
 * eased view values and the fan points, and calls moveTask() periodically to run the task logic. A
 * task is a (mineral, planet) pair set by setTask: the drone flies to the mineral's base, takes
 * the mineral, flies to the target planet and drops it. If the drop fails, the drone reroutes to a
 * neighbouring planet or back to the parent. Busy and free transitions go through setHasTask,
 * which keeps the manager's freeDrones list in sync.
 */
package yio.tro.achikaps.game.cargo_drones;

import java.util.ArrayList;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.Storable;
import yio.tro.achikaps.game.game_objects.planets.CargoStation;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.game.loading.LoadingManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class CargoDrone extends GameObject implements RestorableYio, Storable{

    CargoDronesManager cargoDronesManager;
    CargoStation parent;
    boolean hasToMove;
    boolean hasTask;
    public double angle, viewAngle;
    public double fanRotationAngle;
    public double fanDelta; // offset relative to central body
    public ArrayList<PointYio> fanPositions;
    PointYio moveTarget;
    float maxStepDelta;
    float reachRadius;
    /**
     * Also carries a mineral restored by loadFrom; non-null exactly when hasMineral() is true.
     */
    Mineral storedMineral; // "take & drop" object
    Mineral taskMineral;
    Planet taskPlanet;
    FactorYio sizeFactor;
    private boolean sizeChanged;
    RepeatYio<CargoDrone> repeatFlyAroundParent;
    /**
     * Passed to the fly-around repeat; flyAroundParent then overrides the countdown with a random
     * 30–59.
     */
    public static final int FLY_AROUND_FREQUENCY = 60;


    /**
     * The manager must be assigned first, because updateMaxStepDelta reads its upgrade flag.
     * Drones start with size 0 and grow through sizeFactor, so a new drone appears gradually.
     */
    public CargoDrone(CargoDronesManager cargoDronesManager) {
        this.cargoDronesManager = cargoDronesManager;
        angle = 0;
        radius = 0.015f * GraphicsYio.width;
        fanRotationAngle = Yio.getRandomAngle();
        sizeFactor = new FactorYio();
        viewRadius = radius;
        resetStoredMineral();
        hasToMove = false;
        hasTask = false;
        moveTarget = new PointYio();
        updateMaxStepDelta();
        viewAngle = 0;
        reachRadius = 3 * radius;
        taskMineral = null;
        taskPlanet = null;
        fanPositions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            fanPositions.add(new PointYio());
        }
        startSizeFactor();
        iniRepeats();
    }


    private void iniRepeats() {
        repeatFlyAroundParent = new RepeatYio<CargoDrone>(this, FLY_AROUND_FREQUENCY) {
            @Override
            public void performAction() {
                parent.flyAroundParent();
            }
        };
    }


    /**
     * Snaps both the real and the view position to the station so the drone does not ease in from
     * the origin.
     */
    public void setParent(CargoStation parent) {
        this.parent = parent;
        setPosition(parent.position);
        setViewPositionByRealPosition();
    }


    @Override
    public GameObject kill() {
        alive = false;
        resetTaskStatus();
        cargoDronesManager.onDroneDeath(this);
        return null;
    }


    /**
     * Sets the step length to 0.3 radius, or half that without the upgrade. Example: at a width of
     * 1000, radius is 15, so the step is 4.5 with the upgrade and 2.25 without it.
     */
    void updateMaxStepDelta() {
        maxStepDelta = 0.3f * radius;
        if (!cargoDronesManager.droneSpeedUpgradeActivated) {
            maxStepDelta /= 2;
        }
    }


    @Override
    public void updateReferences() {

    }


    /**
     * The order matters: the real position moves first, then the view position eases toward it.
     * The fan points are placed from the updated view radius and view angle.
     */
    @Override
    public void move() {
        moveToTarget();
        updateViewPosition();
        moveSizeFactor();
        updateViewRadius();
        updateFanDelta();
        updateFanAngle();
        updateFanPositions();
        repeatFlyAroundParent.move();
        updateViewAngle();
        moveStoredMineral();
    }


    void moveTask() {
        if (!hasTask) return;

        if (!hasMineral()) {
            moveTaskWithoutMineral();
        } else {
            moveTaskWithMineral();
        }
    }


    /**
     * Acts only once the drone is within reachRadius, three body radii, of the target.
     */
    private void moveTaskWithMineral() {
        if (position.distanceTo(moveTarget) > reachRadius) return;
        if (dropToPlanet(taskPlanet)) {
            resetTaskStatus();
            return;
        }
        onFailedToDropMineralOnTaskPlanet();
    }


    /**
     * Away from the parent, the drone retries at a neighbour or the parent through setTask. At the
     * parent itself, the mineral reference is dropped and the task ends.
     */
    private void onFailedToDropMineralOnTaskPlanet() {
        if (taskPlanet != parent) {
            Planet planet = findWhereToDropStoredMineral(taskPlanet);
            setTask(storedMineral, planet);
        } else {
            resetStoredMineral();
            resetTaskStatus();
        }
    }


    /**
     * Returns the first linked planet for which isNot(0) is false and which has room, in link
     * order. It falls back to the parent station when no link qualifies.
     */
    private Planet findWhereToDropStoredMineral(Planet howTo) {
        for (Link link : howTo.adjoinedLinks) {
            Planet opposite = link.getOpposite(howTo);

            if (opposite == null) continue;
            if (opposite.isNot(0)) continue;
            if (!opposite.canFitMoreMinerals()) continue;

            return opposite;
        }

        return parent;
    }


    /**
     * When the drone reaches the mineral's base and the pickup succeeds, the same task continues
     * toward taskPlanet. Otherwise the task is dropped.
     */
    private void moveTaskWithoutMineral() {
        if (position.distanceTo(moveTarget) > reachRadius) return;
        if (takeFromPlanet(taskMineral)) {
            setMoveTarget(taskPlanet.position);
            return;
        }
        resetTaskStatus();
    }


    public void setAngle(double angle) {
        this.angle = angle;
        adjustViewAngle();
    }


    /**
     * Keeps viewAngle within ±π of angle so the easing turns the short way. Example: with angle
     * 0.1 and viewAngle 6.2, the first loop runs because 6.2 > 3.24, giving about -0.08, which
     * then eases up to 0.1.
     */
    private void adjustViewAngle() {
        while (viewAngle > angle + Math.PI) {
            viewAngle -= 2 * Math.PI;
        }

        while (viewAngle < angle - Math.PI) {
            viewAngle += 2 * Math.PI;
        }
    }


    private void updateViewAngle() {
        viewAngle += (angle - viewAngle) * 0.1f;
    }


    /**
     * The early return keeps the drone from being added to freeDrones twice. When freed, the drone
     * releases its claim on the task mineral, but only if it is still the owner.
     */
    public void setHasTask(boolean hasTask) {
        if (this.hasTask == hasTask) return;
        this.hasTask = hasTask;

        if (this.hasTask) {
            cargoDronesManager.onDroneBecameBusy(this);
        } else {
            cargoDronesManager.onDroneBecameFree(this);

            if (taskMineral != null && taskMineral.getOwner() == this) {
                taskMineral.resetOwner();
            }
        }
    }


    /**
     * The heading is fixed when the target is set, so the drone flies in a straight line. Within
     * one step, scaled by the refresh multiplier, it snaps onto the target and stops, so it cannot
     * overshoot.
     */
    private void moveToTarget() {
        if (!hasToMove) return;

        if (position.distanceTo(moveTarget) < maxStepDelta * RefreshRateDetector.getInstance().multiplier) {
            position.setBy(moveTarget);
            stopMoving();
        } else {
            position.relocateRadial(maxStepDelta * RefreshRateDetector.getInstance().multiplier, angle);
        }
    }


    /**
     * Idle wandering: picks a point 1.5 to 3 parent radii from the station in a random direction.
     * The angle is recomputed after relocating, because setMoveTarget aimed at the station centre.
     */
    void flyAroundParent() {
        if (hasTask) return;

        setMoveTarget(parent.position);
        moveTarget.relocateRadial(3 * (0.5 + 0.5 * YioGdxGame.random.nextDouble()) * parent.getRadius(), Yio.getRandomAngle());
        onMoveTargetChanged();

        repeatFlyAroundParent.setCountDown(30 + YioGdxGame.random.nextInt(30));
    }


    private void stopMoving() {
        hasToMove = false;
    }


    public void setMoveTarget(double ax, double ay) {
        hasToMove = true;
        moveTarget.set(ax, ay);
        onMoveTargetChanged();
    }


    public void setMoveTarget(PointYio appointment) {
        setMoveTarget(appointment.x, appointment.y);
    }


    private void onMoveTargetChanged() {
        setAngle(position.angleTo(moveTarget));
    }


    /**
     * Moves the view position 20% of the remaining gap per tick, which gives exponential
     * smoothing.
     */
    private void updateViewPosition() {
        viewPosition.x += (position.x - viewPosition.x) * 0.2f;
        viewPosition.y += (position.y - viewPosition.y) * 0.2f;
    }


    private void startSizeFactor() {
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 0.5);
    }


    private void moveSizeFactor() {
        sizeChanged = sizeFactor.move();
    }


    /**
     * Skips the work once the size animation has stopped changing.
     */
    private void updateViewRadius() {
        if (!sizeChanged) return;

        viewRadius = sizeFactor.get() * radius;
    }


    private void updateFanDelta() {
        fanDelta = 0.7f * viewRadius;
    }


    private void updateFanAngle() {
        fanRotationAngle = fanRotationAngle - 0.05;
    }


    /**
     * Places four fan points at 45°, 135°, 225° and 315° around the view angle, each at 0.7 of the
     * view radius.
     */
    private void updateFanPositions() {
        for (int i = 0; i < fanPositions.size(); i++) {
            PointYio position = fanPositions.get(i);
            position.setBy(viewPosition);
            position.relocateRadial(fanDelta, viewAngle + Math.PI / 4 + i * (Math.PI / 2));
        }
    }


    private void moveStoredMineral() {
        if (!hasMineral()) return;
        storedMineral.viewPosition.setBy(viewPosition);
    }


    /**
     * A successful remove from the planet is required, so a mineral already taken elsewhere cannot
     * be picked up twice.
     */
    public boolean takeFromPlanet(Mineral mineral) {
        GameObject base = mineral.getBase();
        if (!(base instanceof Planet)) return false;

        Planet planet = (Planet) base;

        if (!planet.removeStoredMineral(mineral)) return false;

        setStoredMineral(mineral);
        return true;
    }


    /**
     * The owner is cleared before the checks, so it stays cleared even when the drop is refused.
     */
    public boolean dropToPlanet(Planet planet) {
        storedMineral.resetOwner();
        if (!planet.acceptsMineral(storedMineral.type)) return false;
        if (!isDropValidInTermsOfRequests(planet)) return false;
        if (!planet.addStoredMineral(storedMineral)) return false;
        resetStoredMineral();
        return true;
    }


    /**
     * Requester planets accept only mineral types they have a request for, and only while the
     * quantity does not exceed that request. Other planets always pass this check.
     */
    private boolean isDropValidInTermsOfRequests(Planet planet) {
        if (!(planet instanceof RequesterPlanet)) return true;

        RequesterPlanet requesterPlanet = (RequesterPlanet) planet;
        int reqIndex = requesterPlanet.getReqIndexByMineralType(storedMineral.type);

        if (reqIndex == -1) return false;

        return !requesterPlanet.isQuantityBiggerThanRequest(reqIndex);
    }


    public void resetTaskStatus() {
        setHasTask(false);
    }


    /**
     * Ownership is claimed before moving. If no mineral is held and the base is null, no move
     * target is set. taskMineral and taskPlanet are assigned last, so after the nested call they
     * hold whatFor and howTo.
     */
    public void setTask(Mineral whatFor, Planet howTo) {
        setHasTask(true);
        whatFor.setOwner(this);

        if (hasMineral()) {
            if (storedMineral == whatFor) {
                setMoveTarget(howTo.position);
            } else {
                // new task introduced, start with previous one first
                setTask(storedMineral, parent);
            }
        } else {
            // no mineral in stock, the only way is to get one
            GameObject base = whatFor.getBase();
            if (base != null) {
                setMoveTarget(base.position);
            }
        }

        taskMineral = whatFor;
        taskPlanet = howTo;
    }


    private int getStoredMineralType() {
        if (hasMineral()) return storedMineral.getType();
        return -1;
    }


    public boolean hasMineral() {
        return storedMineral != null;
    }


    public Mineral getStoredMineral() {
        return storedMineral;
    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        if (!hasMineral()) return false;
        if (mineral != storedMineral) return false;

        resetStoredMineral();

        return true;
    }


    public void resetStoredMineral() {
        storedMineral = null;
    }


    /**
     * Rebasing makes the drone the mineral's base, so takeFromPlanet would refuse a mineral held
     * by a drone.
     */
    public void setStoredMineral(Mineral mineral) {
        storedMineral = mineral;
        storedMineral.updateBase(this);
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        if (hasMineral()) return false;

        setStoredMineral(mineral);

        return true;
    }


    /**
     * The stored type is written as -1 when the drone carries nothing.
     */
    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("parent_id", parent.getId());
        node.addChild("stored_mineral_type", getStoredMineralType());
        node.addChild("has_mineral", hasMineral());
    }


    /**
     * Builds a new Mineral from the saved type and the default radius, then tasks the drone to
     * deliver it to its parent. The parent must therefore be set before this runs.
     */
    @Override
    public void loadFrom(NodeYio<String, String> node) {
        if (node.getChild("has_mineral").getBooleanValue()) {
            Mineral mineral = new Mineral(cargoDronesManager.gameController);
            mineral.setType(node.getChild("stored_mineral_type").getIntValue());
            mineral.setRadius(LoadingManager.MINERAL_DEFAULT_RADIUS);
            setStoredMineral(mineral);
            setTask(mineral, parent);
        }
    }


    /**
     * Keeps only the part of the default string from '@' onward, giving a form like "[@<hash>:
     * Cargo drone]".
     */
    @Override
    public String toString() {
        String str = super.toString();
        str = "[" + str.substring(str.indexOf("@")) + ": Cargo drone]";
        return str;
    }
}
