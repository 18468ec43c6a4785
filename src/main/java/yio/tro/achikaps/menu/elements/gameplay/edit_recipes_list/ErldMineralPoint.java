/*
 * Represents one slot in a recipe row: its mineral type, a screen position derived from its row's
 * position plus its own delta, and a selection fade used for highlighting.
 */
package yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ErldMineralPoint {


    ErldItem erldItem;
    public PointYio position;
    PointYio delta;
    public int mineralType;
    public FactorYio selectFactor;


    public ErldMineralPoint(ErldItem erldItem) {
        this.erldItem = erldItem;
        position = new PointYio();
        delta = new PointYio();
        // Stays at -1 until ErldItem.addMineralPoint assigns a type.
        mineralType = -1;
        selectFactor = new FactorYio();
    }


    public boolean isSelected() {
        return selectFactor.get() > 0;
    }


    public boolean isTouched(PointYio currentTouch) {
        // The hit area is a circle of radius 0.05 screen widths around the slot centre, and a
        // touch exactly on its edge does not count.
        float r = GraphicsYio.width * 0.05f;
        return currentTouch.distanceTo(position) < r;
    }


    void move() {
        selectFactor.move();
    }


    public void select() {
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 2);
    }


    @Override
    public String toString() {
        // Text for debugging, showing the mineral's name key.
        return "[Mp: " + Mineral.getNameKey(mineralType) + "]";
    }


    /**
     * This has to run after the row's own position update, because it reads erldItem.position.
     */
    void updatePosition() {
        position.x = erldItem.position.x + delta.x;
        position.y = erldItem.position.y + delta.y;
    }
}
