/*
 * Animates one antenna of a transmitter planet. The antenna has a base point on the planet, a tip
 * that extends from that base along an angle that slowly chases a target, and it emits waves from
 * the tip at intervals. Transmitter calls updateStartPosition whenever a link reorients the
 * planet, and calls move on every tick after that. Each move eases start.angle toward end.angle
 * and rebuilds the tip from the base. It also sometimes picks a new target angle, grows the length
 * through appearFactor and asks the owning Transmitter to launch a wave at end.center.
 */
package yio.tro.achikaps.game.game_objects.planets.transmitter;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class TrAntenna {

    Transmitter transmitter;
    public CircleYio start;
    public CircleYio end;
    public float targetLength;
    FactorYio appearFactor;
    RepeatYio<TrAntenna> repeatRandomizeAngle;
    float currentLength;
    double deltaAngle; // angle relative to planet's angle
    /**
     * Fraction of the transmitter's default radius at which the base sits; Transmitter sets 0.7
     * for both antennas.
     */
    double distanceRatio;
    private float waveRadius;
    RepeatYio<TrAntenna> repeatLaunchWaves;


    public TrAntenna(Transmitter transmitter) {
        this.transmitter = transmitter;
        start = new CircleYio();
        start.setRadius(GraphicsYio.borderThickness * 0.5);
        end = new CircleYio();
        end.setRadius(GraphicsYio.borderThickness * 1.5);
        targetLength = 0;
        appearFactor = new FactorYio();
        // Growth starts at construction, but currentLength stays 0 until setTargetLength gives a
        // non-zero target, since length is factor times target.
        appearFactor.appear(3, 0.5);
        currentLength = 0;
        waveRadius = 0.07f * GraphicsYio.width;

        initRepeats();
    }


    private void initRepeats() {
        repeatRandomizeAngle = new RepeatYio<TrAntenna>(this, 120) {
            @Override
            public void performAction() {
                parent.randomizeEndAngle();
            }
        };
        repeatLaunchWaves = new RepeatYio<TrAntenna>(this, 90) {
            @Override
            public void performAction() {
                parent.launchWave();
            }
        };
    }


    private void launchWave() {
        transmitter.launchWave(end.center, waveRadius);
    }


    private void moveAngle() {
        // Easing closes 5% of the remaining gap per move, e.g. a gap of 0.2 rad becomes 0.19 rad.
        start.angle += 0.05 * (end.angle - start.angle);
    }


    private void randomizeEndAngle() {
        // Target is the planet angle plus this antenna's offset plus a random jitter in [-0.2,
        // 0.2) rad.
        end.angle = transmitter.getAngle() + deltaAngle + (YioGdxGame.random.nextDouble() * 2 - 1) * 0.2;
    }


    private void updateEndPosition() {
        end.center.setBy(start.center);
        // Uses start.angle, not end.angle, so the tip swings gradually toward each new target.
        end.center.relocateRadial(currentLength, start.angle);
    }


    private void updateLength() {
        // currentLength is recomputed only when appearFactor.move() returns true; otherwise it
        // keeps its last value.
        if(!appearFactor.move()) return;

        currentLength = appearFactor.get() * targetLength;
    }


    void move() {
        // Angle eases before the tip is placed, so the tip uses this move's angle but the previous
        // move's length.
        moveAngle();
        updateEndPosition();
        repeatRandomizeAngle.move();
        updateLength();
        repeatLaunchWaves.move();
    }


    public void setTargetLength(float targetLength) {
        this.targetLength = targetLength;
    }


    public void updateStartPosition() {
        start.center.setBy(transmitter.position);
        // Base lies distanceRatio times the default radius from the center, e.g. 0.7 × 0.012w =
        // 0.0084w, at the planet angle plus deltaAngle.
        start.center.relocateRadial((double) distanceRatio * transmitter.getDefaultRadius(), transmitter.getAngle() + deltaAngle);
        // The eased angle restarts from the planet angle, and a fresh target is picked so the
        // antenna swings from there.
        start.setAngle(transmitter.getAngle());
        randomizeEndAngle();
        updateEndPosition();
    }

}
