/*
 * A pooled game object that starts at zero view size and grows in each time it is reset, mirroring
 * its position into its view position every frame. Its view radius follows the appear factor times
 * a fixed radius of 3% of the screen width, and only position is read back when loading.
 */
package yio.tro.achikaps.game.combat.worms;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class Worm extends GameObject implements ReusableYio, RestorableYio {

    WormsManager wormsManager;
    public FactorYio appearFactor;


    public Worm(WormsManager wormsManager) {
        this.wormsManager = wormsManager;

        radius = GraphicsYio.width * 0.03f;

        appearFactor = new FactorYio();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
    }


    private void updateViewRadius() {
        viewRadius = appearFactor.get() * radius;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        position.loadFrom(node.getChild("position"));
    }


    @Override
    public void move() {
        if (appearFactor.hasToMove()) {
            appearFactor.move();
            // The view radius is recomputed only while the factor is animating, so once it settles
            // the last value is kept without further work.
            updateViewRadius();
        }

        updateViewPosition();
    }


    @Override
    public void reset() {
        // Zeroing the factor first makes a worm taken back from the pool grow in from nothing
        // again instead of keeping its previous size.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    @Override
    public void updateReferences() {

    }
}
