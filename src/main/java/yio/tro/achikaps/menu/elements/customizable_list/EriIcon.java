/*
 * Holds one circular icon in an EditRecipeItem row: its mineral type, its offset from the owning
 * item, a hit circle and a smaller drawn circle. Each move recomputes both centers from the
 * owner's viewPosition plus delta, then advances the selection engine. Instances are pooled, and
 * reset restores touchable to true and the type to -1.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.SelectionEngineYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class EriIcon implements ReusableYio {

    /**
     * Owner whose viewPosition and list state this icon reads every frame.
     */
    EditRecipeItem editRecipeItem;
    public int mineralType;
    public CircleYio viewPosition;
    public CircleYio position;
    PointYio delta;
    boolean touchable;
    public SelectionEngineYio selectionEngineYio;


    public EriIcon(EditRecipeItem editRecipeItem) {
        this.editRecipeItem = editRecipeItem;
        viewPosition = new CircleYio();
        position = new CircleYio();
        delta = new PointYio();
        selectionEngineYio = new SelectionEngineYio();
    }


    void move() {
        updatePosition();
        updateViewPosition();
        moveSelection();
    }


    private void moveSelection() {
        // The selection engine is not advanced while the list is being touched.
        if (editRecipeItem.customizableListYio.touched) return;
        selectionEngineYio.move();
    }


    private void updateViewPosition() {
        viewPosition.center.setBy(position.center);
    }


    private void updatePosition() {
        position.center.x = editRecipeItem.viewPosition.x + delta.x;
        position.center.y = editRecipeItem.viewPosition.y + delta.y;
    }


    public boolean isTouchedBy(PointYio touchPoint) {
        // Square test, not a circle: a point offset by (r, r) counts as touched although its
        // distance is about 1.41r.
        if (Math.abs(touchPoint.x - position.center.x) > position.radius) return false;
        if (Math.abs(touchPoint.y - position.center.y) > position.radius) return false;
        return true;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    @Override
    public void reset() {
        viewPosition.reset();
        position.reset();
        delta.reset();
        touchable = true;
        mineralType = -1;
    }


    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
