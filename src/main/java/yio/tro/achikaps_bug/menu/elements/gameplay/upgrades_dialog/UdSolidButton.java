/*
 * A tab-switch button in the upgrades dialog, placed at a fixed offset from the dialog's view
 * position with a circular icon centred inside it. move recomputes both from the dialog each
 * frame. select and moveSelection drive a selection highlight that fades out after a tap.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog;

import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class UdSolidButton {

    public RectangleYio position;
    public int tabIndex;
    public CircleYio iconPosition;
    UpgradesDialog dialog;
    PointYio delta;
    public FactorYio selectionFactor;


    public UdSolidButton(UpgradesDialog upgradesDialog) {
        this.dialog = upgradesDialog;
        position = new RectangleYio();
        delta = new PointYio();
        iconPosition = new CircleYio();
        // tabIndex is -1 until setTabIndex assigns a tab.
        tabIndex = -1;
        selectionFactor = new FactorYio();
    }


    void moveSelection() {
        selectionFactor.move();
    }


    void select() {
        // The selection starts at full and then runs down through its destroy animation.
        // isSelected reports true until the factor reaches 0.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    boolean isTouched(PointYio touchPoint) {
        if (touchPoint.x < position.x) return false;
        if (touchPoint.x > position.x + position.width) return false;
        if (touchPoint.y > position.y + position.height) return false;
        if (touchPoint.y < position.y - position.height) return false;

        return true;
    }


    void move() {
        // The position must be updated before the icon, because the icon is derived from it.
        updatePosition();
        updateIconPosition();
    }


    private void updateIconPosition() {
        iconPosition.center.x = position.x + position.width / 2;
        iconPosition.center.y = position.y + position.height / 2;
        // The icon is centred, with a radius of one third of the height. For a height of 60, the
        // radius is 20.
        iconPosition.radius = position.height / 3;
    }


    private void updatePosition() {
        // The button follows the dialog's view position, so it moves with the dialog's own
        // animation.
        position.x = dialog.viewPosition.x + delta.x;
        position.y = dialog.viewPosition.y + delta.y;
    }


    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
