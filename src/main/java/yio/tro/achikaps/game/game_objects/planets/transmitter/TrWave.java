/*
 * Handles one pooled, expanding ring emitted by an antenna. launch sets its center and maximum
 * radius, and move advances appearFactor. The radius is factor × maxRadius, and alpha fades from
 * 0.6 to 0 as the factor rises. When the factor reaches 1 the wave flags itself dead, and
 * Transmitter later returns it to the pool.
 */
package yio.tro.achikaps.game.game_objects.planets.transmitter;

import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class TrWave implements ReusableYio {


    Transmitter transmitter;
    public CircleYio viewPosition;
    public FactorYio appearFactor;
    boolean alive;
    float maxRadius;


    public TrWave(Transmitter transmitter) {
        this.transmitter = transmitter;
        viewPosition = new CircleYio();
        appearFactor = new FactorYio();
    }


    private void checkToDie() {
        // Exact comparison, so the wave dies only when the factor reports exactly 1.
        if(appearFactor.get() == 1){
            alive = false;
        }
    }


    private void updateViewPosition() {
        viewPosition.radius = appearFactor.get() * maxRadius;
    }


    public double getAlpha() {
        // E.g. a factor of 0.5 gives alpha 0.3; a finished wave is fully transparent.
        return 0.6 * (1 - appearFactor.get());
    }


    public boolean isAlive() {
        return alive;
    }


    public void launch(PointYio position, double radius) {
        appearFactor.appear(1, 0.01);
        viewPosition.center.setBy(position);
        maxRadius = (float) radius;
    }


    void move() {
        if(!alive) return;

        appearFactor.move();

        checkToDie();
        updateViewPosition();
    }


    @Override
    public void reset() {
        viewPosition.reset();
        appearFactor.reset();
        // alive is set true only here, so a wave moves only after the pool has reset it.
        alive = true;
        maxRadius = 0;
    }
}
