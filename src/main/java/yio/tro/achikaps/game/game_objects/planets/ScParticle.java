/*
 * Moves a particle around a ScienceCenter's view position on an elliptical orbit. Each move()
 * advances movementFactor and restarts it from zero when its move() returns false. The factor's
 * value, 0..1, is mapped to one full turn. That point is scaled by the center's view factor,
 * rotated by baseAngle plus the center's angle, and shifted to the center.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ScParticle {

    ScienceCenter scienceCenter;
    public CircleYio position;
    public FactorYio movementFactor;
    double currentAngle, baseAngle;
    float r1, r2;


    public ScParticle(ScienceCenter scienceCenter) {
        this.scienceCenter = scienceCenter;

        position = new CircleYio();
        movementFactor = new FactorYio();

        launchFactor();
    }


    private void launchFactor() {
        movementFactor.setValues(0, 0);
        movementFactor.appear(0, 0.1);
    }


    private void moveFactor() {
        if (!movementFactor.move()) {
            launchFactor();
        }
    }


    private void updatePosition() {
        position.center.set(0, 0);
        // Example: a factor of 0.25 gives an angle of π/2, so before rotation the point is at (0,
        // r2 times the view factor).
        currentAngle = 2 * movementFactor.get() * Math.PI;

        // elliptic orbit around the center
        position.center.x += r1 * scienceCenter.getViewFactor().get() * Math.cos(currentAngle);
        position.center.y += r2 * scienceCenter.getViewFactor().get() * Math.sin(currentAngle);

        position.center.rotate(baseAngle + scienceCenter.angle);

        position.center.x += scienceCenter.viewPosition.x;
        position.center.y += scienceCenter.viewPosition.y;
    }


    void move() {
        moveFactor();
        updatePosition();
    }
}
