/*
 * Moves one helper drone of the friendly base between planets and carries out the single task it
 * was last given. Each frame, move() first advances the task state machine (moveTask, which
 * dispatches on taskType), then steps the real position toward moveTarget, eases viewPosition and
 * viewAngle toward the real values, and animates the size and the four fan points. The public
 * assign methods set hasTask, the target and taskType together, and the task handlers later switch
 * to move_back_home, which clears hasTask on arrival. While the drone is idle,
 * repeatFlyAroundPlanet picks new wander points around a random friendly planet.
 */
package yio.tro.achikaps.game.friendly;

import java.util.ArrayList;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class FriendlyDrone extends GameObject{

    /**
     * Initial period of the wander repeat; after its first trigger, flyAroundParent replaces it
     * with a random countdown from 90 to 179.
     */
    public static final int FLY_AROUND_FREQUENCY = 180;
    FriendlyDroneManager friendlyDroneManager;
    /**
     * Holds the result of sizeFactor.move(), so updateViewRadius recomputes viewRadius only when
     * this is true.
     */
    private boolean sizeChanged;
    /**
     * Heading in radians from position to moveTarget, set by onMoveTargetChanged; moveToTarget
     * steps along it and viewAngle eases toward it.
     */
    public double angle;
    FactorYio sizeFactor;
    boolean hasToMove;
    boolean hasTask;
    PointYio moveTarget;
    /**
     * Distance of one movement step before it is scaled by the refresh-rate multiplier; 0.3 of the
     * drone radius.
     */
    float maxStepDelta;
    public ArrayList<PointYio> fanPositions;
    public double fanRotationAngle;
    public double fanDelta;
    public double viewAngle;
    RepeatYio<FriendlyDrone> repeatFlyAroundPlanet; // used to make drone randomly fly around base
    /**
     * Arrival threshold of three radii: move_to_mineral and move_back_home finish within it, and
     * the other tasks need less than half of it (isNearTarget). With a radius of 15, these are 45
     * and 22.5.
     */
    float reachRadius;
    FriendlyEntity taskEntity;
    Mineral taskMineral;
    /**
     * Minerals still to be delivered in give_ordered_minerals; it drops by one per created
     * mineral.
     */
    int orderQuantity;
    int orderMineralType;
    FdTaskType taskType;
    Planet targetPlanet;
    /**
     * Set once the initial present is delivered; the manager's killDroneThatAreReadyToDie kills
     * every drone that has this flag set.
     */
    boolean readyToDie;
    ArrayList<Mineral> targetList; // used to collect payment minerals


    /**
     * Fan positions are built before any move() call because updateFanPositions iterates over
     * them; the repeat is created last and holds this drone as its parent.
     */
    public FriendlyDrone(FriendlyDroneManager friendlyDroneManager) {
        this.friendlyDroneManager = friendlyDroneManager;
        angle = 0;
        radius = GraphicsYio.width * 0.015f;
        fanRotationAngle = Yio.getRandomAngle();
        sizeFactor = new FactorYio();
        viewRadius = radius;
        hasToMove = false;
        hasTask = false;
        moveTarget = new PointYio();
        maxStepDelta = radius * 0.3f;
        viewAngle = 0;
        reachRadius = radius * 3;
        taskMineral = null;
        taskType = null;
        targetPlanet = null;
        readyToDie = false;
        targetList = new ArrayList<>();
        initFanPositions();
        startSizeFactor();
        iniRepeats();
    }


    private void iniRepeats() {
        // Each time the countdown runs out, the repeat calls back into this drone through parent.
        repeatFlyAroundPlanet = new RepeatYio<FriendlyDrone>(this, FLY_AROUND_FREQUENCY) {
            @Override
            public void performAction() {
                parent.flyAroundParent();
            }
        };
    }


    /**
     * Returns early while a task is active, so wandering never replaces a task target.
     */
    void flyAroundParent() {
        if (hasTask) return;

        AbstractFriendlyPlanet parent = getRandomFriendlyPlanet();
        if (parent == null) return;

        setMoveTarget(parent.position);
        // Offsets the target from the planet centre by 3 × (0.5 to 1.0) × planet radius, i.e. 1.5
        // to 3 radii; a planet radius of 20 gives 30 to 60.
        moveTarget.relocateRadial(3 * (0.5 + 0.5 * YioGdxGame.random.nextDouble()) * parent.getRadius(), Yio.getRandomAngle());
        // Re-aims the heading, because setMoveTarget aimed at the planet centre before
        // relocateRadial moved the target.
        onMoveTargetChanged();

        // nextInt(90) yields 0 to 89, so the next wander comes after 90 to 179 ticks.
        repeatFlyAroundPlanet.setCountDown(90 + YioGdxGame.random.nextInt(90));
    }


    private void moveTask() {
        if (!hasTask) return;
        if (taskType == null) return;

        switch (taskType) {
            case move_to_mineral:
                moveTaskWhenFlyingToMineral();
                break;
            case move_back_home:
                moveTaskWhenFlyingBack();
                break;
            case fly_with_initial_present:
                moveTaskInitialPresent();
                break;
            case fly_with_regular_present:
                moveTaskFlyRegularPresent();
                break;
            case fly_with_candy:
                moveTaskFlyWithCandy();
                break;
            case gather_payment:
                moveTaskGatherPayment();
                break;
            case give_ordered_minerals:
                moveTaskGiveOrderedMinerals();
                break;
        }
    }


    /**
     * Once orderQuantity is zero, the drone heads home; hasTask is cleared later by
     * moveTaskWhenFlyingBack. On arrival it creates minerals until the planet is full. For
     * example, with 5 ordered and room for 2, it redirects the remaining 3 to a random walkable
     * planet. If no planet comes back, moveTarget keeps its old value.
     */
    private void moveTaskGiveOrderedMinerals() {
        if (orderQuantity == 0) {
            applyTaskReturnBackHome();
            return;
        }

        if (!isNearTarget()) return;

        while (targetPlanet != null && orderQuantity > 0 && targetPlanet.canFitMoreMinerals()) {
            MineralFactory.createMineral(getGameController(), orderMineralType, targetPlanet);
            orderQuantity--;
        }

        if (orderQuantity > 0) {
            targetPlanet = getGameController().planetsManager.getRandomWalkablePlanet();
            if (targetPlanet != null) {
                setMoveTarget(targetPlanet.position);
            }
        }
    }


    /**
     * Each arrival removes the first listed mineral from its planet and aims at the next mineral's
     * viewPosition. An empty list, including one that started empty, switches the task to
     * delivering at the nearest type-8 planet.
     */
    private void moveTaskGatherPayment() {
        if (targetList.size() == 0) {
            taskType = FdTaskType.give_ordered_minerals;
            targetPlanet = findClosestStoragePlanet();
            if (targetPlanet != null) {
                setMoveTarget(targetPlanet.position);
            }
            return;
        }

        if (!isNearTarget()) return;


        // remove mineral from its planet
        Mineral m = targetList.get(0);
        targetList.remove(0);
        // The next target is set before the base check, so the drone keeps going even when the
        // removed mineral's base is not a Planet.
        if (targetList.size() > 0) {
            setMoveTarget(targetList.get(0).viewPosition);
        }

        if (!(m.getBase() instanceof Planet)) return;

        Planet planet = (Planet) m.getBase();
        planet.removeStoredMineral(m);
    }


    /**
     * The null check on closestPlanet lets the first match set minDistance, so its starting value
     * of 0 never wins. Returns null when no player planet passes the type-8 test.
     */
    private Planet findClosestStoragePlanet() {
        double minDistance = 0;
        Planet closestPlanet = null;
        ArrayList<Planet> playerPlanets = getGameController().planetsManager.playerPlanets;
        for (Planet planet : playerPlanets) {
            if (planet.isNot(8)) continue;

            double currentDistance = planet.viewPosition.distanceTo(viewPosition);
            if (closestPlanet == null || currentDistance < minDistance) {
                minDistance = currentDistance;
                closestPlanet = planet;
            }
        }
        return closestPlanet;
    }


    /**
     * Takes stored, unowned minerals of type 18 in playerPlanets order and stops as soon as price
     * are found; if fewer exist, the list is shorter. A price of zero leaves the list empty.
     */
    private void updateTargetListByPrice(int price) {
        targetList.clear();
        if (price == 0) return;

        ArrayList<Planet> playerPlanets = getGameController().planetsManager.playerPlanets;
        for (Planet planet : playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (mineral.isNot(18)) continue;
                if (mineral.isOwned()) continue;

                targetList.add(mineral);
                if (targetList.size() >= price) return;
            }
        }
    }


    /**
     * Clears only hasTask and leaves taskType as move_back_home; that is enough to make moveTask
     * idle and to let getFreeDrone and the wander repeat use the drone again.
     */
    private void moveTaskWhenFlyingBack() {
        if (position.distanceTo(moveTarget) > reachRadius) return;
        hasTask = false;
    }


    /**
     * Delivers three minerals of type 15 and one of type 12, flags the drone readyToDie and sets
     * the manager's kill repeat countdown to 1, so the drone is removed almost at once instead of
     * after the full period.
     */
    private void moveTaskInitialPresent() {
        if (!isNearTarget()) return;

        GameController gameController = getGameController();
        for (int i = 0; i < 3; i++) {
            MineralFactory.createMineral(gameController, 15, targetPlanet);
        }
        Mineral mineral = MineralFactory.createMineral(gameController, 12, targetPlanet);
        // Only a non-null result has its view position moved to the drone, so it appears to come
        // from the drone.
        if (mineral != null) {
            mineral.viewPosition.setBy(position);
        }

        readyToDie = true;
        friendlyDroneManager.repeatKillDrones.setCountDown(1);
        hasTask = false;
    }


    private void moveTaskFlyWithCandy() {
        if (!isNearTarget()) return;

        MineralFactory.createMineral(getGameController(), 16, targetPlanet);
        startMovingBackHome();
    }


    private void moveTaskFlyRegularPresent() {
        if (!isNearTarget()) return;

        int type = getGiftMineralType();
        MineralFactory.createMineral(getGameController(), type, targetPlanet);
        startMovingBackHome();
    }


    /**
     * Targets that are not StoragePlanets get type 15; storage targets ask the first friendly
     * entity for a random present type.
     */
    private int getGiftMineralType() {
        if (!(targetPlanet instanceof StoragePlanet)) {
            return 15;
        }
        return friendlyDroneManager.friendlyBaseManager.getFirstEntity().getRandomPresentType();
    }


    private GameController getGameController() {
        return friendlyDroneManager.friendlyBaseManager.gameController;
    }


    /**
     * Unlike applyTaskReturnBackHome, this clears hasTask when no live friendly planet is found.
     */
    private void startMovingBackHome() {
        AbstractFriendlyPlanet parent = getRandomFriendlyPlanet();
        if (parent != null) {
            setMoveTarget(parent.position);
        }else{
            hasTask = false;
        }
        taskType = FdTaskType.move_back_home;
    }


    /**
     * The drone must come strictly closer than half of reachRadius.
     */
    private boolean isNearTarget() {
        return position.distanceTo(moveTarget) < reachRadius / 2;
    }


    /**
     * The drone checks the mineral's base on arrival. If the base is a StoragePlanet, the drone
     * takes the mineral, notifies taskEntity and heads home. Otherwise it only switches to
     * move_back_home without a new target. It is already within reachRadius of the old target, so
     * hasTask clears on the next frame.
     */
    private void moveTaskWhenFlyingToMineral() {
        if (position.distanceTo(moveTarget) > reachRadius) return; // not yet

        if (taskMineral.getBase() instanceof StoragePlanet) {
            StoragePlanet storagePlanet = (StoragePlanet) taskMineral.getBase();
            storagePlanet.removeStoredMineral(taskMineral);
            taskEntity.onMineralConsumed(taskMineral);
            applyTaskReturnBackHome();
        }else{
            taskType = FdTaskType.move_back_home;
        }
    }


    private void applyTaskReturnBackHome() {
        AbstractFriendlyPlanet parent = getRandomFriendlyPlanet();

        if (parent != null) {
            setMoveTarget(parent.position);
        }

        taskType = FdTaskType.move_back_home;
    }


    AbstractFriendlyPlanet getRandomFriendlyPlanet() {
        return friendlyDroneManager.getRandomFriendlyPlanet();
    }


    /**
     * There is one point per fan, four in all, and updateFanPositions places them around the
     * drone.
     */
    private void initFanPositions() {
        fanPositions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            fanPositions.add(new PointYio());
        }
    }


    /**
     * The size animation starts from zero, and viewRadius follows it through updateViewRadius.
     */
    private void startSizeFactor() {
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 0.5);
    }


    private void moveSizeFactor() {
        sizeChanged = sizeFactor.move();
    }


    private void updateViewRadius() {
        if (!sizeChanged) return;

        viewRadius = radius * sizeFactor.get();
    }


    private void updateFanAngle() {
        fanRotationAngle -= 0.05;
    }


    /**
     * Closes 10% of the gap per frame: with angle 1.0 and viewAngle 0, it goes 0.1, then 0.19.
     */
    private void updateViewAngle() {
        viewAngle += (angle - viewAngle) * 0.1f;
    }


    private void updateFanDelta() {
        fanDelta = viewRadius * 0.7f;
    }


    /**
     * Places the fans at viewAngle + 45°, 135°, 225° and 315°, fanDelta from the view position.
     */
    private void updateFanPositions() {
        for (int i = 0; i < fanPositions.size(); i++) {
            PointYio point = fanPositions.get(i);
            point.setBy(viewPosition);
            point.relocateRadial(fanDelta, viewAngle + Math.PI / 4 + i * Math.PI / 2);
        }
    }


    /**
     * targetPlanet is set before setMoveTarget because that call reads targetPlanet.position.
     */
    public void assignGiveInitialPresent(Planet planet) {
        targetPlanet = planet;
        hasTask = true;
        setMoveTarget(targetPlanet.position);
        taskType = FdTaskType.fly_with_initial_present;
    }


    public void giveCandy(Planet candyPlanet) {
        targetPlanet = candyPlanet;
        hasTask = true;
        setMoveTarget(targetPlanet.position);
        taskType = FdTaskType.fly_with_candy;
    }


    public void giveRegularPresent(Planet planet) {
        targetPlanet = planet;
        hasTask = true;
        setMoveTarget(targetPlanet.position);
        taskType = FdTaskType.fly_with_regular_present;
    }


    /**
     * The manager is notified after super.kill so it can drop the drone from its list and show an
     * explosion at the drone's view position.
     */
    @Override
    public GameObject kill() {
        GameObject killedObject = super.kill();

        friendlyDroneManager.onDroneDeath(this);

        return killedObject;
    }


    /**
     * The drone targets the mineral's real position, whereas gather_payment uses viewPosition.
     */
    public void setTask(FriendlyEntity fe, Mineral mineral) {
        taskMineral = mineral;
        taskEntity = fe;
        hasTask = true;
        setMoveTarget(taskMineral.position);
        taskType = FdTaskType.move_to_mineral;
    }


    /**
     * Gives the drone ownership of each listed mineral, so that later calls to
     * updateTargetListByPrice skip them. With an empty list, moveTarget is left unchanged, and the
     * next frame switches straight to delivery.
     */
    public void applyGatherPaymentAndGiveOrder(int price, int orderQuantity, int orderMineralType) {
        hasTask = true;
        taskType = FdTaskType.gather_payment;
        this.orderQuantity = orderQuantity;
        this.orderMineralType = orderMineralType;

        updateTargetListByPrice(price);
        for (Mineral mineral : targetList) {
            mineral.setOwner(this);
        }

        if (targetList.size() > 0) {
            setMoveTarget(targetList.get(0).viewPosition);
        }
    }


    /**
     * The step is scaled by the refresh-rate multiplier. When the remaining distance is below one
     * step, the drone snaps onto the target so it does not overshoot: with a step of 4.5 and a
     * distance of 3, it snaps.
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
     * Wraps viewAngle to within π of angle so easing turns the short way. For example, with angle
     * 3.0 and viewAngle −3.0, the value −3.0 is below 3.0 − π ≈ −0.14, so 2π is added, giving
     * about 3.28.
     */
    private void adjustViewAngle() {
        while (viewAngle > angle + Math.PI) {
            viewAngle -= Math.PI * 2;
        }

        while (viewAngle < angle - Math.PI) {
            viewAngle += Math.PI * 2;
        }
    }


    public void setAngle(double angle) {
        this.angle = angle;
        adjustViewAngle();
    }


    private void stopMoving() {
        hasToMove = false;
    }


    /**
     * Moves the view position 20% of the remaining gap each frame, smoothing the snaps and jumps
     * of the real position.
     */
    private void updateViewPosition() {
        float factor = 0.2f;

        viewPosition.x += factor * (position.x - viewPosition.x);
        viewPosition.y += factor * (position.y - viewPosition.y);
    }


    /**
     * The task runs first so any new target applies to this frame's step. updateViewRadius must
     * follow moveSizeFactor because it reads sizeChanged, and fanDelta is updated before the fan
     * positions. The fans use the previous frame's viewAngle.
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


    /**
     * Setting any target also sets hasToMove and re-aims the heading through onMoveTargetChanged.
     */
    public void setMoveTarget(double x, double y) {
        hasToMove = true;

        moveTarget.set(x, y);
        onMoveTargetChanged();
    }


    private void onMoveTargetChanged() {
        setAngle(position.angleTo(moveTarget));
    }


    public void setMoveTarget(PointYio _moveTarget) {
        setMoveTarget(_moveTarget.x, _moveTarget.y);
    }
}
