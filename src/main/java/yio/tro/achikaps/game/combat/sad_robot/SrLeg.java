/*
 * A drawn leg hanging off one SrJoint. Each move sets its angle to the joint angle plus a fixed
 * offset and places its end that far from the hook, scaled by the robot's appear factor. It then
 * derives the drawing angle, center and radius from the body center and that end point. Leg length
 * is 1.25 times the robot radius.
 */
package yio.tro.achikaps.game.combat.sad_robot;

import yio.tro.achikaps.stuff.PointYio;

public class SrLeg {

    SrJoint owner;
    public PointYio endPosition;
    public double angle;
    public double viewAngle;
    public float length;
    public double deltaAngle;
    public PointYio viewCenterPosition;
    public float viewRadius;


    public SrLeg(SrJoint joint) {
        owner = joint;

        endPosition = new PointYio();
        angle = 0;
        viewAngle = 0;
        deltaAngle = 0;
        // Length is fixed at construction, so the robot radius must already be set.
        length = 1.25f * owner.sadRobot.getRadius();

        viewCenterPosition = new PointYio();
        viewRadius = 0;
    }


    private void updateAngle() {
        setAngle(owner.angle + deltaAngle);
    }


    private void updateEndPosition() {
        endPosition.setBy(owner.hook);
        // Scaling by the appear factor makes the legs grow out together with the body.
        endPosition.relocateRadial(owner.sadRobot.appearFactor.get() * length, angle);
    }


    private void updateViewAngle() {
        // The drawing angle is measured from the body center, not the hook, so the drawn leg
        // points from the body out to its end.
        viewAngle = owner.sadRobot.viewPosition.angleTo(endPosition);
    }


    private void updateViewStuff() {
        // The sprite is centered midway between body center and leg end, with a radius of 0.6 of
        // the scaled length.
        viewCenterPosition.x = (owner.sadRobot.viewPosition.x + endPosition.x) / 2;
        viewCenterPosition.y = (owner.sadRobot.viewPosition.y + endPosition.y) / 2;
        viewRadius = 0.6f * owner.sadRobot.appearFactor.get() * length;
    }


    /**
     * Order matters: the end point needs the fresh angle, and the view values need the fresh end
     * point.
     */
    void move() {
        updateAngle();
        updateEndPosition();
        updateViewAngle();
        updateViewStuff();
    }


    public void setAngle(double angle) {
        this.angle = angle;
    }


    public void setDeltaAngle(double deltaAngle) {
        this.deltaAngle = deltaAngle;
    }
}
