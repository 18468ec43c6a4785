/*
 * A drone that flies between friendly planets, does one task at a time and is advanced each tick
 * by move(). setMoveTarget aims the drone at a point, moveToTarget steps it there, and the task
 * handlers in moveTask compare the distance to moveTarget to decide when a stage ends. A mineral
 * pickup or a regular present ends in movingBackHome, which clears hasTask; an initial present
 * instead sets readyToDie and sets the model's kill countdown to 1. While it has no task, a repeat
 * keeps sending it to random spots near friendly planets. The drawn values (viewPosition,
 * viewAngle, viewRadius and the fan points) ease toward the real ones.
 */
package yio.tro.achikaps_bug.game.friendly;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class FriendlyDrone extends GameObject{

    public static final int FLY_AROUND_FREQUENCY = 180;
    FriendlyDroneModel friendlyDroneModel;
    public double angle;
    public double fanRotationAngle;
    FactorYio sizeFactor;
    public ArrayList<PointYio> fanPositions;
    public double fanDelta;
    public double viewAngle;
    /**
     * Set only after an initial present is delivered;
     * FriendlyDroneModel.killDroneThatAreReadyToDie kills the drones that carry this flag.
     */
    boolean readyToDie;
    private boolean sizeChanged;
    boolean hasToMove;
    PointYio moveTarget;
    float maxStepDelta;
    boolean hasTask;
    /**
     * Arrival distance: a mineral pickup or a return home counts as arrived within reachRadius, a
     * present within half of it.
     */
    float reachRadius;
    Mineral taskMineral;
    FriendlyEntity taskEntity;
    FdTaskType taskType;
    Planet targetPlanet;
    RepeatYio<FriendlyDrone> repeatFlyAroundPlanet;
    /**
     * Mineral types a regular present may carry; any requested type not listed here is skipped.
     */
    int[] allowedGiftMineralTypes;


    /**
     * Sizes scale with screen width: at width 1000, radius is 15, each tick moves at most 4.5 and
     * reachRadius is 45.
     */
    public FriendlyDrone(FriendlyDroneModel friendlyDroneModel) {
        this.friendlyDroneModel = friendlyDroneModel;
        angle = 0;
        radius = 0.015f * GraphicsYio.width;
        fanRotationAngle = Yio.getRandomAngle();
        sizeFactor = new FactorYio();
        viewRadius = radius;
        hasToMove = false;
        hasTask = false;
        moveTarget = new PointYio();
        maxStepDelta = 0.3f * radius;
        viewAngle = 0;
        reachRadius = 3 * radius;
        taskMineral = null;
        taskType = null;
        targetPlanet = null;
        readyToDie = false;

        initFanPositions();
        startSizeFactor();
        iniRepeats();
        initAllowedGiftMineralTypes();
    }


    private void initAllowedGiftMineralTypes() {
        allowedGiftMineralTypes = new int[] {0, 1, 3, 4, 5, 8, 7};
    }


    /**
     * Four fan points, placed each tick by updateFanPositions.
     */
    private void initFanPositions() {
        fanPositions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            fanPositions.add(new PointYio());
        }
    }


    private void iniRepeats() {
        // When the repeat fires it calls flyAroundParent on this drone, and that method resets the
        // countdown itself.
        repeatFlyAroundPlanet = new RepeatYio<FriendlyDrone>(this, FLY_AROUND_FREQUENCY) {
            @Override
            public void performAction() {
                parent.flyAroundParent();
            }
        };
    }


    AbstractFriendlyPlanet getRandomFriendlyPlanet() {
        return friendlyDroneModel.getRandomFriendlyPlanet();
    }


    public void giveRegularPresent(Planet targetPlanet) {
        this.targetPlanet = targetPlanet;
        hasTask = true;
        setMoveTarget(targetPlanet.position);
        taskType = FdTaskType.flyingWithRegularPresent;
    }


    public void assignGiveInitialPresent(Planet targetPlanet) {
        this.targetPlanet = targetPlanet;
        hasTask = true;
        setMoveTarget(targetPlanet.position);
        taskType = FdTaskType.flyingWithInitialPresent;
    }

    public void setTask(FriendlyEntity entity, Mineral taskMineral) {
        this.taskMineral = taskMineral;
        this.taskEntity = entity;
        hasTask = true;
        setMoveTarget(taskMineral.position);
        taskType = FdTaskType.movingToMineral;
    }


    /**
     * Does nothing while a task runs, so idle hops never override a task's target.
     */
    void flyAroundParent() {
        if (hasTask) return;

        AbstractFriendlyPlanet randomFriendlyPlanet = getRandomFriendlyPlanet();
        if (randomFriendlyPlanet == null) return;

        setMoveTarget(randomFriendlyPlanet.position);
        // Moves the target off the planet's centre by 1.5 to 3 planet radii in a random direction;
        // for a planet radius of 20 that is 30 to 60.
        moveTarget.relocateRadial(3 * (0.5 + 0.5 * YioGdxGame.random.nextDouble()) * randomFriendlyPlanet.getRadius(), Yio.getRandomAngle());
        // Needed again because relocateRadial moved the target after setMoveTarget had already
        // computed the heading.
        onMoveTargetChanged();
        // The next hop comes after 90 to 179 ticks, so idle drones do not move in step.
        repeatFlyAroundPlanet.setCountDown(90 + YioGdxGame.random.nextInt(90));
    }


    private void updateFanPositions() {
        for (int i = 0; i < fanPositions.size(); i++) {
            PointYio fanPos = fanPositions.get(i);
            fanPos.setBy(viewPosition);
            // Fans sit at 45, 135, 225 and 315 degrees from the drawn heading, at fanDelta from
            // the drawn centre.
            fanPos.relocateRadial(fanDelta, viewAngle + Math.PI / 4 + i * Math.PI / 2);
        }
    }


    public void setAngle(double angle) {
        this.angle = angle;
        // Keeps the drawn angle within half a turn of the new heading, so the easing turns the
        // short way.
        adjustViewAngle();
    }


    /**
     * Order matters: tasks run first, so a target set on arrival is used in the same tick. The
     * size factor is updated before viewRadius, viewRadius before fanDelta, and fanDelta before
     * the fan points, because each step reads the one before it.
     */
    @Override
    public void move() {
        moveTask();
        moveToTarget();
        updateViewPosition();
        moveSizeFactor();
        updateViewRadius();
        updateFanDelta();
        updateFanAngle();
        updateFanPositions();
        repeatFlyAroundPlanet.move();
        updateViewAngle();
    }


    private void moveTask() {
        if (!hasTask) return;
        if (taskType == null) return;

        switch (taskType) {
            case movingToMineral:
                moveTaskWhenFlyingToMineral();
                break;
            case movingBackHome:
                moveTaskWhenFlyingBack();
                break;
            case flyingWithInitialPresent:
                moveTaskInitialPresent();
                break;
            case flyingWithRegularPresent:
                moveTaskFlyRegularPresent();
                break;
        }
    }


    private void moveTaskFlyRegularPresent() {
        // Presents need a tighter arrival than pickups: half of reachRadius.
        if (position.distanceTo(moveTarget) > reachRadius / 2) return;

        // we have reached target
        GameController gameController = friendlyDroneModel.friendlyBaseManager.gameController;
        MineralFactory.createMineral(gameController, getGiftMineralType(), targetPlanet);

        AbstractFriendlyPlanet randomFriendlyPlanet = getRandomFriendlyPlanet();
        if (randomFriendlyPlanet != null) {
            setMoveTarget(randomFriendlyPlanet.position);
        } else {
            // With no live friendly planet the drone becomes idle at once; taskType still changes
            // below, but moveTask ignores it while hasTask is false.
            hasTask = false;
        }

        taskType = FdTaskType.movingBackHome;
    }


    /**
     * Returns the first type, in getRequestTypes order, with a nonzero request above the stored
     * quantity and on the allowed list. For example, type 3 with request 5 and quantity 2 gives 3.
     * Targets that are not storage planets, and storage planets with no such type, get 15.
     */
    private int getGiftMineralType() {
        if (!(targetPlanet instanceof StoragePlanet)) return 15;

        StoragePlanet storagePlanet = (StoragePlanet) targetPlanet;
        for (int mineralType : storagePlanet.getRequestTypes()) {
            int request = storagePlanet.getRequest(mineralType);
            if (request == 0) continue;

            int quantity = storagePlanet.getQuantity(mineralType);
            if (quantity >= request) continue;

            if (!isMineralTypeAllowedToBeGift(mineralType)) continue;

            return mineralType;
        }

        return 15;
    }


    private boolean isMineralTypeAllowedToBeGift(int mineralType) {
        for (int i = 0; i < allowedGiftMineralTypes.length; i++) {
            if (allowedGiftMineralTypes[i] == mineralType) return true;
        }
        return false;
    }


    /**
     * Creates three minerals of type 15 and one of type 12 on the target. The last one's drawn
     * position starts at the drone.
     */
    private void moveTaskInitialPresent() {
        if (position.distanceTo(moveTarget) > reachRadius / 2) return;

        // we have reached target
        GameController gameController = friendlyDroneModel.friendlyBaseManager.gameController;
        for (int i = 0; i < 3; i++) {
            MineralFactory.createMineral(gameController, 15, targetPlanet);
        }
        Mineral droneMineral = MineralFactory.createMineral(gameController, 12, targetPlanet);
        if (droneMineral != null) {
            droneMineral.viewPosition.setBy(position);
        }

        // self destruct
        readyToDie = true;
        // A countdown of 1 makes the kill repeat act on the next tick instead of waiting out its
        // 600-tick period.
        friendlyDroneModel.repeatKillDrones.setCountDown(1);

        hasTask = false;
    }


    private void moveTaskWhenFlyingBack() {
        // Only the task flag is cleared; hasToMove is separate, so the drone keeps flying until
        // moveToTarget snaps it to the target.
        if (position.distanceTo(moveTarget) > reachRadius) return;
        hasTask = false;
    }


    private void moveTaskWhenFlyingToMineral() {
        if (position.distanceTo(moveTarget) > reachRadius) return;

        // we have reached target
        StoragePlanet storagePlanet = (StoragePlanet) taskMineral.getBase();
        storagePlanet.removeStoredMineral(taskMineral);
        taskEntity.onMineralConsumed(taskMineral);

        AbstractFriendlyPlanet randomFriendlyPlanet = getRandomFriendlyPlanet();
        if (randomFriendlyPlanet != null) {
            // If no planet is found, moveTarget stays at the mineral's position, so on the next
            // tick movingBackHome finds it within reach and clears hasTask.
            setMoveTarget(randomFriendlyPlanet.position);
        }

        taskType = FdTaskType.movingBackHome;
    }


    /**
     * Shifts viewAngle by whole turns into [angle − π, angle + π]. For example, with angle 0.1 and
     * viewAngle 6.2, viewAngle becomes about −0.08, so the drone turns 0.18 rad instead of about
     * 6.1.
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
        // Closes 10% of the remaining angle gap each tick.
        viewAngle += 0.1f * (angle - viewAngle);
    }


    /**
     * The heading is computed only when the target is set, not each tick. Closer than one step,
     * the drone snaps onto the target so it does not overshoot and turn back.
     */
    private void moveToTarget() {
        if (!hasToMove) return;

        float distance = position.distanceTo(moveTarget);

        if (distance < maxStepDelta) {
            position.setBy(moveTarget);
            stopMoving();
        } else {
            position.relocateRadial(maxStepDelta, angle);
        }
    }


    public void setMoveTarget(PointYio source) {
        setMoveTarget(source.x, source.y);
    }


    /**
     * Every change of target also re-aims the drone through onMoveTargetChanged.
     */
    public void setMoveTarget(double x, double y) {
        hasToMove = true;
        moveTarget.set(x, y);
        onMoveTargetChanged();
    }


    private void onMoveTargetChanged() {
        setAngle(position.angleTo(moveTarget));
    }


    private void stopMoving() {
        hasToMove = false;
    }


    private void updateFanDelta() {
        fanDelta = 0.7f * viewRadius;
    }


    /**
     * viewRadius is recomputed only on ticks when the size factor actually moved.
     */
    private void updateViewRadius() {
        if (sizeChanged) {
            viewRadius = sizeFactor.get() * radius;
        }
    }


    private void moveSizeFactor() {
        sizeChanged = sizeFactor.move();
    }


    private void updateFanAngle() {
        fanRotationAngle -= 0.05;
    }


    @Override
    public GameObject kill() {
        // The model's onDroneDeath removes this drone from its list, so callers that loop over
        // drones and kill them must allow for removal.
        GameObject instance = super.kill();
        friendlyDroneModel.onDroneDeath(this);
        return instance;
    }


    private void startSizeFactor() {
        // Starts the size at zero so the drone grows in rather than popping up.
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 0.5);
    }


    /**
     * The drawn position closes 20% of the gap to the real position each tick.
     */
    private void updateViewPosition() {
        viewPosition.x += (position.x - viewPosition.x) * 0.2f;
        viewPosition.y += (position.y - viewPosition.y) * 0.2f;
    }
}
