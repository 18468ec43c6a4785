/*
 * Animates one of the small sticks around a Deproblemator. spawn() picks a random orbit distance,
 * orbit angle, drift speed and base heading. Each move() call then drifts the orbit angle, places
 * the stick around the planet's view center and swings its heading back and forth. Once the planet
 * flares up, move() also starts shrinking the stick's distance toward the center. The stick reads
 * the planet's view position, radii, pulse and flare factors on every call.
 */
package yio.tro.achikaps.game.game_objects.planets.deproblemator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class DeproStick {


    /**
     * Base heading; the drawn angle swings up to 0.75 radians either side of it.
     */
    double defAngle;
    double deltaAngle; // current angle
    Deproblemator deproblemator;
    public CircleYio viewPosition;
    double deltaDistance;
    double daSpeed; // delta angle speed
    FactorYio pullFactor;
    double rotationSpeed;
    FactorYio rotationFactor;


    public DeproStick(Deproblemator deproblemator) {
        this.deproblemator = deproblemator;
        viewPosition = new CircleYio();
        rotationFactor = new FactorYio();
        rotationSpeed = 0.2 + YioGdxGame.random.nextDouble() * 0.1;

        pullFactor = new FactorYio();

        pullFactor.setValue(1);
        pullFactor.stop();
    }


    private void applyRotation() {
        // For a rotation factor from 0 to 1 this gives defAngle - 0.75 to defAngle + 0.75; at 0.5
        // the stick points exactly at defAngle.
        viewPosition.angle = defAngle + 1.5 * (rotationFactor.get() - 0.5);
    }


    private void changeDelta() {
        deltaAngle += daSpeed;
    }


    private void checkToLaunchRotation() {
        // Reverses the rotation factor at each end, so the heading keeps swinging between its two
        // limits.
        if (rotationFactor.get() == 1 && rotationFactor.isInAppearState()) {
            rotationFactor.destroy(3, rotationSpeed);
            return;
        }

        if (rotationFactor.get() == 0 && rotationFactor.isInDestroyState()) {
            rotationFactor.appear(3, rotationSpeed);
        }
    }


    private void checkToStartPulling() {
        if (!deproblemator.flareUpMode) return;
        if (pullFactor.isInDestroyState()) return;
        // Pulling begins once the flare factor reaches the stick's share of the view radius, e.g.
        // a stick at 0.3 of the view radius starts at flare 0.3, so inner sticks collapse first;
        // the destroy-state check keeps it from restarting.
        if (deproblemator.flareUpFactor.get() < deltaDistance / deproblemator.viewRadius) return;

        pullFactor.destroy(1, 2);
    }


    private void initDefAngle() {
        defAngle = Yio.getRandomAngle();
        viewPosition.setAngle(defAngle);
    }


    private void initDelta() {
        // Distance lies between 0.1 and 0.65 of the default radius and the square root pushes it
        // outward, e.g. a draw of 0.25 gives 0.1 + 0.55 * 0.5 = 0.375.
        deltaDistance = deproblemator.getDefaultRadius() * (0.1 + 0.55 * Math.sqrt(YioGdxGame.random.nextDouble()));
        deltaAngle = Yio.getRandomAngle();
        daSpeed = 0.005 * (2 * YioGdxGame.random.nextDouble() - 1);
    }


    private void initRadius() {
        viewPosition.setRadius(0.15 * deproblemator.getDefaultRadius());
    }


    private void initRotation() {
        if (YioGdxGame.random.nextBoolean()) {
            rotationFactor.appear(3, rotationSpeed);
        } else {
            rotationFactor.destroy(3, rotationSpeed);
        }
        rotationFactor.setValue(YioGdxGame.random.nextDouble());
    }


    private void moveRotationFactor() {
        // Steps once per unit of game speed so the swing keeps pace with faster game speeds.
        for (int i = 0; i < deproblemator.gameController.speedManager.getSpeed(); i++) {
            rotationFactor.move();
        }
    }


    private void updateViewPosition() {
        viewPosition.center.setBy(deproblemator.viewPosition);
        // With full pull and full pulse the offset is 1.15 times deltaDistance; a pull factor of 0
        // puts the stick on the center.
        viewPosition.center.relocateRadial(
                pullFactor.get() * deltaDistance * (1 + 0.15 * deproblemator.pulseFactor.get()),
                deltaAngle
        );
    }


    void move() {
        changeDelta();
        updateViewPosition();
        moveRotationFactor();
        applyRotation();
        checkToLaunchRotation();
        pullFactor.move();
        checkToStartPulling();
    }


    public void spawn() {
        initRadius();
        initDelta();
        initDefAngle();
        initRotation();

        // Places the stick right away from the values just set; initRotation relies on
        // rotationSpeed chosen in the constructor.
        move();
    }
}
