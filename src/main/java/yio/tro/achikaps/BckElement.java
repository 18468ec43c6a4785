/*
 * Represents one background tile. Once resurrected at a grid cell, it grows in and fades out over
 * successive move calls, and becomes invisible when its alpha reaches zero. viewPosition copies
 * position after each update.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;

import java.util.Random;

import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class BckElement {

    FactorYio alphaFactor;
    FactorYio sizeFactor;
    /**
     * Tile edge is 8% of screen width, read once when the class loads; a 1080-pixel-wide screen
     * gives 86.4.
     */
    public static final float size = Gdx.graphics.getWidth() * 0.08f;
    RectangleYio position;
    RectangleYio viewPosition;
    public int viewIndex;
    boolean visible;


    public BckElement() {
        alphaFactor = new FactorYio();
        sizeFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        // Picks one of four view variants, 0 to 3.
        viewIndex = new Random().nextInt(4);
        visible = false;
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
    }


    public void move() {
        if (!visible) return;

        alphaFactor.move();
        sizeFactor.move();

        if (alphaFactor.get() == 0) {
            visible = false;
        }

        updateViewPosition();
    }


    public void resurrect(int i, int j) {
        visible = true;
        alphaFactor.setValues(1, 0);
        alphaFactor.destroy(1, 0.01);
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 1);
        // Grid cell (i, j) maps to pixels by multiplying by size; cell (2, 3) at size 86.4 sits at
        // (172.8, 259.2).
        position.x = i * size;
        position.y = j * size;
        position.width = size;
        position.height = size;

        updateViewPosition();
    }
}
