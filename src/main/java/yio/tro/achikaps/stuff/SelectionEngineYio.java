/*
 * Wraps one FactorYio whose value is the highlight's alpha; the owner must call move() each frame.
 */
package yio.tro.achikaps.stuff;

import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * The highlight of a selected item: select() lights it fully, and move() fades it out again.
 */
public class SelectionEngineYio {

    FactorYio selectionFactor;


    public SelectionEngineYio() {
        selectionFactor = new FactorYio();
    }


    public void select() {
        // dy is zeroed first so each select fades from rest; the accelerating fade at speed 0.5
        // reaches 0 after 20 moves at multiplier 1.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 0.5);
    }


    public void move() {
        selectionFactor.move();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    public float getAlpha() {
        return selectionFactor.get();
    }
}
