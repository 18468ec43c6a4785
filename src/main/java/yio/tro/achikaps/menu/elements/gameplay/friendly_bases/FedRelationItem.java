/*
 * Draws the dialog's relation bar, whose indicator grows from the track's centre: rightwards when
 * the entity's relation is at least 0.5, leftwards otherwise. move places the track, then sets the
 * direction flag, then sizes the indicator, which reads both.
 */
package yio.tro.achikaps.menu.elements.gameplay.friendly_bases;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class FedRelationItem {

    FriendlyEntityDialog dialog;
    public RectangleYio viewPosition; // actual, on screen
    public PointYio delta; // from view position of entity dialog
    public boolean positive; // neutral means positive, yeah
    public RectangleYio indicatorPosition;


    public FedRelationItem(FriendlyEntityDialog dialog) {
        this.dialog = dialog;
        viewPosition = new RectangleYio();
        delta = new PointYio();
        positive = false;
        indicatorPosition = new RectangleYio();
    }


    private void updateIndicator() {
        double relationDiff = Math.abs(dialog.entity.relation - 0.5); // this is number from range[0; 0.5]
        double fullFactorWidth = viewPosition.width;
        float indicatorWidth = (float) (relationDiff * fullFactorWidth);

        indicatorPosition.x = viewPosition.x + viewPosition.width / 2;
        indicatorPosition.y = viewPosition.y;
        indicatorPosition.width = indicatorWidth;
        indicatorPosition.height = viewPosition.height;

        // A negative bar ends at the centre: relation 0.2 on a 200-wide track gives width 0.3 *
        // 200 = 60, so x shifts 60 left of centre. Relation 0.8 gives the same width extending
        // right.
        if (!positive) indicatorPosition.x -= indicatorWidth;
    }


    private void updatePositive() {
        positive = dialog.entity.relation >= 0.5;
    }


    private void updateViewPosition() {
        viewPosition.x = dialog.viewPosition.x + delta.x;
        viewPosition.y = dialog.viewPosition.y + delta.y;
    }


    public void move() {
        updateViewPosition();
        updatePositive();
        updateIndicator();
    }
}
