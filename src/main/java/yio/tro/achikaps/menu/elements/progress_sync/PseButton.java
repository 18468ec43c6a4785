/*
 * Represents a single keypad key. Its circle sits at the parent element's view corner plus a fixed
 * offset. The label is centred in the circle, and the touch rectangle is rebuilt from the circle
 * on each move. The label text is the digit that PseDisplay parses when the key is clicked.
 */
package yio.tro.achikaps.menu.elements.progress_sync;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.SelectionEngineYio;

public class PseButton {

    ProgressSyncElement progressSyncElement;
    public CircleYio position;
    /**
     * Offset from the parent's view corner, set once by ProgressSyncElement.addButton.
     */
    public PointYio delta;
    public RenderableTextYio title;
    public RectangleYio touchPosition;
    public SelectionEngineYio selectionEngineYio;


    public PseButton(ProgressSyncElement progressSyncElement) {
        this.progressSyncElement = progressSyncElement;

        position = new CircleYio();
        delta = new PointYio();
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        touchPosition = new RectangleYio();
        selectionEngineYio = new SelectionEngineYio();
    }


    private void applyDelta() {
        position.center.x = progressSyncElement.viewPosition.x + delta.x;
        position.center.y = progressSyncElement.viewPosition.y + delta.y;
    }


    private void moveSelection() {
        // The highlight only advances while the parent is not being touched, so a highlight
        // started on touch-down holds until release.
        if (progressSyncElement.touched) return;

        selectionEngineYio.move();
    }


    private void moveTitle() {
        title.position.x = position.center.x - title.width / 2;
        title.position.y = position.center.y + title.height / 2;
        title.updateBounds();
    }


    public boolean isTouchedBy(PointYio point) {
        return touchPosition.isPointInside(point);
    }


    /**
     * applyDelta must run first, because the title and the touch rectangle are both derived from
     * the updated circle centre.
     */
    public void move() {
        applyDelta();
        moveTitle();
        touchPosition.setBy(position);

        moveSelection();
    }


    public void setTitle(String title) {
        this.title.setString(title);
        this.title.updateMetrics();
    }
}
