/*
 * A walking enemy built from two joints and four legs. Its drawn position is the average of the
 * joint hooks, its angle is the direction of the summed joint unit vectors, and its real position
 * copies the drawn one. Each move updates the body and legs, refreshes its place in the enemy
 * position map, and runs the brain. It then tries to step toward its target by moving the joint
 * that stepped longer ago. If every probed direction is blocked by planets, it enters stuck mode
 * and, after a 600-step countdown, sets readyToExplode. The brain and nearby explosions can also
 * set readyToExplode.
 */
package yio.tro.achikaps.game.combat.sad_robot;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.game.combat.IAggressive;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.TurretPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class EnemySadRobot extends AbstractEnemy implements IAggressive {

    public ArrayList<SrJoint> joints;
    public ArrayList<SrLeg> legs;
    public PointYio target;
    public float explosionRadius;
    public boolean readyToExplode;
    /**
     * angle is the body heading computed from the joints; viewAngle is the heading used for
     * drawing.
     */
    double angle;
    double viewAngle;
    /**
     * Upper bound on a single step; also the spacing limit used when pulling the joints together
     * near the target.
     */
    float maxJointDistance;
    float maxJointDeltaAngle;
    boolean walkingEnabled;
    /**
     * Scratch points reused across calls to avoid allocating during per-frame math.
     */
    PointYio sum;
    PointYio curPoint;
    FactorYio appearFactor;
    EnBrainSadRobot brain;
    FactorYio selectFactor;
    boolean selectEffectActive;
    double selectRadius;
    boolean stuckMode; // can't walk, just going to explode
    /**
     * Armed once on entering stuck mode, then decremented by checkToSelfDestruct.
     */
    int selfDestructCounter;
    public static final int STUCK_SELF_DESTRUCT_DELAY = 600;
    RepeatYio<EnemySadRobot> repeatCheckToMarchForward;
    /**
     * Set toward the target in checkToMarchForward, then possibly rotated by
     * checkToOvercomeObstacles before the step is made.
     */
    private double targetAngle;
    private float walkDistance;


    public EnemySadRobot(EnemiesManager enemiesManager) {
        super(enemiesManager);
        appearFactor = new FactorYio();
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
        angle = Yio.getRandomAngle();
        viewAngle = angle;
        selectFactor = new FactorYio();
        selectEffectActive = false;
        target = new PointYio();
        walkingEnabled = false;
        sum = new PointYio();
        curPoint = new PointYio();
        brain = new EnBrainSadRobot(this);
        alive = true;
        readyToExplode  = false;
        stuckMode = false;

        // Metrics must come first because each SrLeg reads the robot radius in its constructor.
        // Joints come next because legs attach to them.
        initMetrics();
        initJoints();
        initLegs();
        initRepeats();
    }


    private void addLeg(SrJoint joint, double deltaAngle) {
        SrLeg leg = new SrLeg(joint);
        leg.setDeltaAngle(deltaAngle);
        legs.add(leg);
    }


    /**
     * Brings viewAngle within π of angle. For example, with angle 0.1 and viewAngle 6.2, viewAngle
     * becomes about -0.08.
     */
    private void adjustViewAngle() {
        while (viewAngle > angle + Math.PI) {
            viewAngle -= 2 * Math.PI;
        }
        while (viewAngle < angle - Math.PI) {
            viewAngle += 2 * Math.PI;
        }
    }


    /**
     * Precondition: a target exists and both joints are idle. The first two joints in the list are
     * the pair that alternate.
     */
    private void checkToMarchForward() {
        if (!walkingEnabled) return;
        if (isMoving()) return;

        Iterator<SrJoint> iterator = joints.iterator();
        SrJoint j1 = iterator.next();
        SrJoint j2 = iterator.next();

        walkDistance = viewPosition.distanceTo(target);

        // Near the target, a step is taken only if the hooks are more than 0.9·maxJointDistance
        // apart (0.63·radius). That step has half the maximum length (0.35·radius) and pulls the
        // joints together; otherwise walking ends.
        if (walkDistance < explosionRadius / 4.0f) { // robot is close to the target
            // joints are spread too far apart, so make a short step to pull them together
            if (j1.hook.distanceTo(j2.hook) > maxJointDistance * 0.9) {
                walkDistance = maxJointDistance / 2.0f;
            } else { // joints are close enough, robot has finished his walk
                return;
            }
        }

        targetAngle = viewPosition.angleTo(target);

        if (!checkToOvercomeObstacles()) return;

        // The joint with the older step time moves and lands relative to the other joint. When the
        // times are equal, as both start at 0, j2 steps first.
        if (j1.wasEarlierThan(j2)) {
            j1.makeStep(walkDistance, targetAngle, j2);
        } else {
            j2.makeStep(walkDistance, targetAngle, j1);
        }
    }


    /**
     * Probes offsets from the target direction, each offset trying the positive side before the
     * negative. Offsets grow by half of maxJointDeltaAngle up to twice it; with π/6 they are 0,
     * π/12, π/6, π/4 and about π/3. The first free offset is applied to targetAngle. If none is
     * free, stuck mode starts and no step is made.
     */
    private boolean checkToOvercomeObstacles() {
        double angleOffset = 0;
        while (angleOffset <= maxJointDeltaAngle * 2) {
            if (isChangedAngleFree(angleOffset)) {
                targetAngle += angleOffset;
                return true;
            }
            if (isChangedAngleFree(-angleOffset)) {
                targetAngle -= angleOffset;
                return true;
            }
            angleOffset += maxJointDeltaAngle / 2;
        }

        onStuck();
        return false;
    }


    /**
     * After 600 decrements, the call that finds the counter at zero sets readyToExplode.
     */
    private void checkToSelfDestruct() {
        if (readyToExplode) return;
        if (selfDestructCounter > 0) {
            selfDestructCounter--;
            return;
        }

        readyToExplode = true;
    }


    private void initJoints() {
        joints = new ArrayList<>();
        joints.add(new SrJoint(this)); // 1st joint
        joints.add(new SrJoint(this)); // 2nd joint
    }


    private void initLegs() {
        legs = new ArrayList<>();
        // Each joint gets two legs pointing in opposite directions relative to its own angle, so
        // the four legs form an X.
        addLeg(joints.get(0), -Math.PI / 4);
        addLeg(joints.get(1), -3 * Math.PI / 4);
        addLeg(joints.get(0), 3 * Math.PI / 4);
        addLeg(joints.get(1), Math.PI / 4);
    }


    private void initMetrics() {
        radius = GraphicsYio.width * 0.04f;
        maxJointDistance = 0.7f * radius;
        maxJointDeltaAngle = (float) (Math.PI / 6);
        // The explosion radius sits midway between the laser and turret reach radii.
        explosionRadius = (LaserPlanet.REACH_RADIUS + TurretPlanet.REACH_RADIUS) / 2.0f;
    }


    private void initRepeats() {
        // Used only in stuck mode, to throttle march attempts; outside stuck mode march is tried
        // on every move.
        repeatCheckToMarchForward = new RepeatYio<EnemySadRobot>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToMarchForward();
            }
        };
    }


    private void moveJoints() {
        for (SrJoint joint : joints) {
            joint.move();
        }
    }


    private void moveLegs() {
        for (SrLeg leg : legs) {
            leg.move();
        }
    }


    /**
     * Joints advance before the body position is recomputed from their hooks, and real position is
     * copied last. Legs run before updateViewPosition, so their view values use the previous body
     * position.
     */
    private void moveMain() {
        appearFactor.move();
        updateViewRadius();
        updateAngle();
        updateViewAngle();
        moveJoints();
        moveLegs();
        updateViewPosition();
        updatePosition();
    }


    private void moveSelection() {
        if (!selectEffectActive) return;

        selectFactor.move();
        // The ring grows to three times the radius, and the effect turns off once the factor
        // reaches 1.
        selectRadius = 3 * radius * selectFactor.get();

        if (selectFactor.get() == 1) {
            selectEffectActive = false;
        }
    }


    private void onDeath() {
        enemiesManager.onSadRobotDied(this);
    }


    private void onSetPosition() {
        for (SrJoint joint : joints) {
            joint.onRobotPositionSet();
        }
    }


    /**
     * Idempotent: repeated obstacle failures do not restart the self-destruct countdown.
     */
    private void onStuck() {
        if (stuckMode) return;
        stuckMode = true;
        selfDestructCounter = STUCK_SELF_DESTRUCT_DELAY;
    }


    /**
     * Averaging unit vectors avoids wrap-around errors. Joint angles 3.1 and -3.1 give a heading
     * of about π, where a plain mean would give 0.
     */
    private void updateAngle() {
        sum.set(0, 0);
        for (SrJoint joint : joints) {
            curPoint.set(0, 0);
            curPoint.relocateRadial(1, joint.angle);
            sum.x += curPoint.x;
            sum.y += curPoint.y;
        }
        setAngle(Yio.angle(0, 0, sum.x, sum.y));
    }


    private void updatePosition() {
        position.setBy(viewPosition);
    }


    private void updateViewAngle() {
        viewAngle = angle;
    }


    /**
     * Body center is the mean of all joint hooks, so it moves smoothly as each hook interpolates.
     */
    private void updateViewPosition() {
        viewPosition.set(0, 0);
        for (SrJoint joint : joints) {
            viewPosition.x += joint.hook.x;
            viewPosition.y += joint.hook.y;
        }
        viewPosition.x /= joints.size();
        viewPosition.y /= joints.size();
    }


    private void updateViewRadius() {
        viewRadius = appearFactor.get() * radius;
    }


    @Override
    public double getAttackRadius() {
        return 0;
    }


    @Override
    public Sound getAttackSound() {
        return SoundManagerYio.bigExplosionSecondary;
    }


    public GameController getGameController() {
        return enemiesManager.gameController;
    }


    @Override
    protected int getMaxHp() {
        return 6;
    }


    @Override
    public FactorYio getSelectFactor() {
        return selectFactor;
    }


    @Override
    public double getSelectRadius() {
        return selectRadius;
    }


    @Override
    public int getType() {
        return 4;
    }


    @Override
    public double getViewAngle() {
        return viewAngle;
    }


    /**
     * Having a target is tracked only by walkingEnabled, which setTarget turns on and loadFrom
     * turns off.
     */
    public boolean hasTarget() {
        return walkingEnabled;
    }


    @Override
    public boolean isAttackLimited() {
        return false;
    }


    /**
     * Tests a point two maximum step lengths ahead in the shifted direction.
     */
    boolean isChangedAngleFree(double changedAngleOffset) {
        curPoint.setBy(viewPosition);
        curPoint.relocateRadial(maxJointDistance * 2, targetAngle + changedAngleOffset);
        return isPointFreeToGo(curPoint);
    }


    boolean isMoving() {
        for (SrJoint joint : joints) {
            if (joint.isMoving()) return true;
        }
        return false;
    }


    @Override
    public boolean isPeaceful() {
        return false;
    }


    /**
     * Checks only planets in the position-map sector containing the point; invisible link planets
     * never block. Clearance is the planet radius plus twice the robot radius.
     */
    boolean isPointFreeToGo(PointYio trialPoint) {
        for (PosMapObjectYio posMapObjectYio : getGameController().planetsManager.posMapPlanets.getSectorByPos(
                trialPoint.x,
                trialPoint.y
        )) {
            Planet planet = (Planet) posMapObjectYio;
            if (planet instanceof InvisibleLinkPlanet) continue;

            if (trialPoint.distanceTo(planet.position) < planet.getRadius() + getRadius() * 2) {
                return false;
            }
        }

        return true;
    }


    @Override
    public boolean isSelectEffectActive() {
        return selectEffectActive;
    }


    @Override
    public boolean isTargetSaved() {
        return false;
    }


    /**
     * The alive guard makes repeated kills return null without reporting the death again.
     */
    @Override
    public GameObject kill() {
        if (!alive) return null;

        GameObject object = super.kill();

        onDeath();

        return object;
    }


    /**
     * Real position is restored first, then the drawn position from it, then both hooks are
     * snapped onto it. Walking is always cleared, so the brain re-acquires a target after loading.
     */
    @Override
    public void loadFrom(NodeYio<String, String> root) {
        position.loadFrom(root.getChild("position"));
        setAngle(root.getChild("angle").getDoubleValue());
        setViewPositionByRealPosition();
        onSetPosition();
        walkingEnabled = false;
    }


    public void makeLittleDecorativeExplosion() {
        enemiesManager.gameController.explosionManager.makeExplosion(
                viewPosition.x,
                viewPosition.y,
                viewRadius / 2,
                2, 5,
                1
        );
    }


    /**
     * Dead robots are skipped entirely. checkToMarchForward already returns while a joint is
     * mid-step, so calling it every frame only starts a step once the previous one finishes.
     */
    @Override
    public void move() {
        if (!isAlive()) return;
        moveMain();

        enemiesManager.posMapEnemies.updateObjectPos(this);

        brain.move();

        if (stuckMode) {
            repeatCheckToMarchForward.move();
            checkToSelfDestruct();
        } else {
            checkToMarchForward();
        }
    }


    /**
     * Editor mode animates appearance and selection only; no brain, walking or self-destruct runs.
     */
    @Override
    public void moveInEditorMode() {
        moveMain();
        moveSelection();
    }


    /**
     * The second alive check catches a robot whose hit points this bullet used up.
     */
    @Override
    public void onBulletHit(Bullet bullet) {
        if (!alive) return;

        super.onBulletHit(bullet);
        makeLittleDecorativeExplosion();

        if (!alive) {
            onDeath();
        }
    }


    @Override
    public void onTouchedByNearbyExplosion() {
        readyToExplode = true;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("angle", angle);
        root.addChild("walking", walkingEnabled);
    }


    public void setAngle(double angle) {
        this.angle = angle;
        adjustViewAngle();
    }


    @Override
    public void setAttackLimited(boolean attackLimited) {
        // do nothing
    }


    @Override
    public void setAttackRadius(double attackRadius) {
        // do nothing
    }


    @Override
    public void setPosition(PointYio position) {
        super.setPosition(position);
        onSetPosition();
    }


    /**
     * Coordinates are copied, so later changes to the source point do not move the target.
     */
    public void setTarget(double x, double y) {
        target.set(x, y);
        walkingEnabled = true;
    }


    /**
     * A null target is ignored, leaving any current target and walking state unchanged.
     */
    @Override
    public void setTarget(GameObject target) {
        if (target == null) return;
        setTarget(target.position);
    }


    public void setTarget(PointYio targetPosition) {
        setTarget(targetPosition.x, targetPosition.y);
    }


    @Override
    public void startSelectEffect() {
        selectEffectActive = true;
        selectFactor.setValues(0, 0);
        selectFactor.appear(3, 1);
    }


    @Override
    public void updateReferences() {
        // do nothing
    }

}
