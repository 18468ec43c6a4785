/*
 * Holds one row of a scrollable list: its on-screen rectangle relative to the parent, the texts
 * and key it shows, and animation factors for appearing and for the selection highlight. The
 * parent drives it through move() each frame, which advances the delay, appear and selection
 * factors in that order. It then rebuilds the view rectangle from the just-advanced appear value,
 * and the bottom line from that rectangle. appear(delay) arms a delay, and when the delay ends the
 * real appear animation starts. select() sets the highlight to full and lets it fade, and the
 * selected flag is cleared when it reaches zero.
 */
package yio.tro.achikaps.menu.elements.scrollable_list;

import yio.tro.achikaps.game.save.SaveSlotInfo;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ListItemYio {

    ScrollableListYio parent;
    RectangleYio viewPosition;
    boolean selected;
    FactorYio appearFactor;
    FactorYio selectFactor;
    PointYio nameDelta, descriptionDelta, positionDelta;
    String name;
    String description;
    String key;
    FactorYio delayFactor;
    public RectangleYio bottomLine;
    boolean delayingAppearProcess;


    public ListItemYio(ScrollableListYio parent) {
        this.parent = parent;

        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        selectFactor = new FactorYio();
        nameDelta = new PointYio();
        descriptionDelta = new PointYio();
        positionDelta = new PointYio();
        delayFactor = new FactorYio();
        bottomLine = new RectangleYio();
        delayingAppearProcess = false;
    }


    /**
     * The appear animation starts only when delayFactor is exactly 1, so the item stays unstarted
     * until then.
     */
    private void moveDelay() {
        if (!delayingAppearProcess) return;

        delayFactor.move();

        if (delayFactor.get() == 1) {
            delayingAppearProcess = false;
            appearFactor.setDy(0);
            appearFactor.appear(3, 1);
        }
    }


    private void moveFactor() {
        appearFactor.move();
    }


    /**
     * The highlight fades only while the parent is not touched. In edit mode a full highlight
     * (exactly 1) is held, so selected rows stay lit. A highlight that hits 0 ends the selection.
     */
    private void moveSelection() {
        if (!selected) return;

        if (parent.touched) return;

        if (parent.inEditMode) {
            if (selectFactor.get() == 1) return;
        }

        selectFactor.move();

        if (selectFactor.get() == 0) selected = false;
    }


    /**
     * The line covers the middle 60% of the row: a row at x 0 with width 100 gives a line from 20
     * to 80 along the row's bottom edge.
     */
    private void updateBottomLine() {
        bottomLine.x = viewPosition.x + 0.2f*viewPosition.width;
        bottomLine.y = viewPosition.y;
        bottomLine.width = 0.6f*viewPosition.width;
    }


    /**
     * Height scales with appearFactor. While it is below 1, the box is raised to keep its top edge
     * fixed and then pushed down by 2*itemHeight*(1-f). For example, itemHeight 100 and f 0.5 give
     * height 50 and y = base + 50 - 100 = base - 50.
     */
    private void updateViewPosition() {
        viewPosition.x = parent.viewPosition.x + positionDelta.x;
        viewPosition.y = parent.viewPosition.y + positionDelta.y;

        viewPosition.height = (float) (appearFactor.get() * parent.itemHeight);

        if (appearFactor.get() < 1) {
            viewPosition.y += parent.itemHeight - viewPosition.height;
            viewPosition.y -= 2 * parent.itemHeight * (1 - appearFactor.get());
        }
    }


    void appear(double delay) {
        delayingAppearProcess = true;

        // The delay factor restarts from 0 each call, so calling this again restarts the wait.
        delayFactor.setValues(0, 0);
        delayFactor.appear(0, delay);
    }


    /**
     * This uses the row height at call time, so the result depends on how far the appear animation
     * has progressed.
     */
    public void centerName() {
        float height = GraphicsYio.getTextHeight(parent.nameFont, name);

        nameDelta.y = viewPosition.height / 2 + height / 2;
    }


    /**
     * Drops the highlight to 0 at once and clears the flag.
     */
    public void deselect() {
        selectFactor.setValues(0, 0);
        selectFactor.destroy(1, 1);
        selected = false;
    }


    void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
    }


    public FactorYio getAppearFactor() {
        return appearFactor;
    }


    public String getDescription() {
        return description;
    }


    public float getDescriptionX() {
        return viewPosition.x+ descriptionDelta.x;
    }


    public float getDescriptionY() {
        return viewPosition.y+ descriptionDelta.y;
    }


    public String getKey() {
        return key;
    }


    public String getName() {
        return name;
    }


    public float getNameX() {
        return viewPosition.x+ nameDelta.x;
    }


    public float getNameY() {
        return viewPosition.y+ nameDelta.y;
    }


    public FactorYio getSelectFactor() {
        return selectFactor;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    /**
     * The highlight starts at 0.3 and the flag is set, so moveSelection fades it out and clears
     * the flag at 0. In edit mode it still fades because it is not at 1.
     */
    public void indicateByFastDeselection() {
        selectFactor.setValues(0.3, 0);
        selectFactor.destroy(1, 2);
        selected = true;
    }


    public boolean isSelected() {
        return selected;
    }


    /**
     * Any partial overlap with the parent's active area counts as visible; the row is hidden only
     * when it lies wholly below or wholly above it.
     */
    public boolean isVisible() {
        if (viewPosition.y + viewPosition.height < parent.activeArea.y) return false;
        if (viewPosition.y > parent.activeArea.y + parent.activeArea.height) return false;

        return true;
    }


    void move() {
        moveDelay();
        moveFactor();
        moveSelection();
        updateViewPosition();
        updateBottomLine();
    }


    public void select() {
        // In edit mode the list behaviour can veto selection by this row's index.
        if (parent.isInEditMode()) {
            if (!parent.listBehavior.canBeSelected(parent, parent.listItems.indexOf(this))) return;
        }

        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 3);
        selected = true;
    }


    public void set(String name, String description, String key) {
        this.name = name;
        this.description = description;
        this.key = key;

        updateDeltas();
    }

    public void set(SaveSlotInfo ssi) {
        name = ssi.name;

        description = ssi.getDescription();

        // A null key keeps the key the row already had.
        if (ssi.key != null) {
            key = ssi.key;
        }

        updateDeltas();
    }

    public void setKey(String key) {
        this.key = key;
    }


    void shortAppear() {
        // Starting from 0.7 makes this a shorter grow than a full appear.
        appearFactor.setValues(0.7, 0);
        appearFactor.appear(3, 1);
    }


    public void switchSelection() {
        if (selected) {
            deselect();
        } else {
            select();
        }
    }


    /**
     * Centres the name and description horizontally by their measured text widths, places the name
     * at 85% of the row height and the description at 50%. It uses the row size at call time, so
     * it should be rerun when the size changes.
     */
    public void updateDeltas() {
        double width = GraphicsYio.getTextWidth(parent.nameFont, name);

        nameDelta.x = (float) (viewPosition.width / 2 - width / 2);
        nameDelta.y = 0.85f * viewPosition.height;

        width = GraphicsYio.getTextWidth(parent.descFont, description);

        descriptionDelta.x = (float) (viewPosition.width / 2 - width / 2);
        descriptionDelta.y = 0.5f * viewPosition.height;
    }

}
