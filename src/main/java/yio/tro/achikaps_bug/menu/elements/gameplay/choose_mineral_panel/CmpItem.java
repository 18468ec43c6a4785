/*
 * One pickable mineral entry in the choose-mineral panel. It holds a fixed offset from the panel's
 * view rectangle and a selection factor that briefly highlights it when tapped.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.choose_mineral_panel;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class CmpItem {

    public float radius;
    public int mineralType;
    ChooseMineralPanel panel;
    public PointYio position;
    /**
     * Set by the panel's layout; move() adds the view origin to it each frame.
     */
    PointYio delta; // for panel
    public FactorYio selectionFactor;


    public CmpItem(ChooseMineralPanel chooseMineralPanel) {
        panel = chooseMineralPanel;
        position = new PointYio();
        delta = new PointYio();
        selectionFactor = new FactorYio();
        mineralType = -1;
        radius = 0.03f * GraphicsYio.width;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    void move() {
        position.x = panel.viewPosition.x + delta.x;
        position.y = panel.viewPosition.y + delta.y;

        selectionFactor.move();
    }


    public boolean isTouched(PointYio touchPoint) {
        // The hit radius is 0.05 of the screen width, wider than the radius field's 0.03.
        return touchPoint.distanceTo(position) < 0.05f * GraphicsYio.width;
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    void select() {
        // Jumps the highlight to full and starts it fading, so isSelected stays true until the
        // fade ends.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }
}
