/*
 * One of the robot's two joints, which walk by leapfrogging each other. makeStep plans a step: the
 * length is capped, the end angle is brought near the current angle and kept within
 * maxJointDeltaAngle of the other joint, and the landing point is measured from the other joint's
 * hook. move then interpolates hook and angle from start to end as moveFactor rises. lastStepTime
 * lets the robot alternate which joint steps.
 */
package yio.tro.achikaps.game.combat.sad_robot;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class SrJoint {

    EnemySadRobot sadRobot;
    public PointYio hook; // legs are attached to this point
    public double angle; // in radians
    public double angleStart, angleEnd; // angle is interpolated between these during a step
    /**
     * start and target are the endpoints of the hook's interpolation during a step.
     */
    public PointYio target;
    public PointYio start;
    FactorYio moveFactor;
    /**
     * Wall-clock milliseconds of the last step, compared only through wasEarlierThan.
     */
    long lastStepTime;


    public SrJoint(EnemySadRobot sadRobot) {
        this.sadRobot = sadRobot;

        hook = new PointYio();
        angle = 0;
        angleStart = 0;
        angleEnd = 0;
        moveFactor = new FactorYio();
        target = new PointYio();
        start = new PointYio();
        lastStepTime = 0;

        // Stopped so the joint reports not moving until its first step.
        moveFactor.stop();
    }


    /**
     * Keeps the turn under half a circle. For example, with angle 3.0 and a direction of -3.0,
     * angleEnd becomes about 3.28.
     */
    private void adjustAngleEnd() {
        while (angleEnd > angle + Math.PI) {
            angleEnd -= 2 * Math.PI;
        }
        while (angleEnd < angle - Math.PI) {
            angleEnd += 2 * Math.PI;
        }
    }


    /**
     * Clamps angleEnd to the other joint's angle plus or minus maxJointDeltaAngle, and reports
     * whether clamping happened.
     */
    private boolean limitAngleEnd(SrJoint j2) {
        if (angleEnd > j2.angle + sadRobot.maxJointDeltaAngle) {
            angleEnd = j2.angle + sadRobot.maxJointDeltaAngle;
            return true;
        }

        if (angleEnd < j2.angle - sadRobot.maxJointDeltaAngle) {
            angleEnd = j2.angle - sadRobot.maxJointDeltaAngle;
            return true;
        }

        return false;
    }


    private void updateAngle() {
        angle = angleStart + moveFactor.get() * (angleEnd - angleStart);
    }


    private void updateHook() { // update position when walking
        hook.x = start.x + moveFactor.get() * (target.x - start.x);
        hook.y = start.y + moveFactor.get() * (target.y - start.y);
    }


    boolean isMoving() {
        return moveFactor.hasToMove();
    }


    public void makeStep(double distance, double direction, SrJoint j2) {
        // limit distance
        if (distance > sadRobot.maxJointDistance) {
            distance = sadRobot.maxJointDistance;
        }

        // prepare moving
        angleStart = angle;
        angleEnd = direction;
        adjustAngleEnd();

        if (limitAngleEnd(j2)) {
            // When the turn is clamped, the hook lands exactly on the other joint's hook, so the
            // joint only turns.
            distance = 0;
        }

        start.setBy(hook);
        // Leapfrog step: a distance of 0.7·radius at direction 0 lands 0.7·radius to the right of
        // the other hook, not of this one.
        target.setBy(j2.hook);
        target.relocateRadial(distance, direction);

        moveFactor.setValues(0, 0);
        moveFactor.appear(6, 1);
        lastStepTime = System.currentTimeMillis();
    }


    void move() {
        if (!moveFactor.hasToMove()) return;
        moveFactor.move();
        updateHook();
        updateAngle();
    }


    /**
     * Collapses the hook onto the robot position and copies the robot's heading, so both joints
     * start stacked.
     */
    void onRobotPositionSet() {
        hook.setBy(sadRobot.position);
        angle = sadRobot.angle;
    }


    /**
     * Strict comparison: equal times return false for both joints.
     */
    boolean wasEarlierThan(SrJoint secondJoint) {
        return this.lastStepTime < secondJoint.lastStepTime;
    }

}
