/*
 * Holds one grid cell and finds which of its four corners lies nearest a given point, returning
 * one shared PointYio.
 */
package yio.tro.achikaps.game.grid;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

/**
 * One cell of the construction grid: its column x, row y and the rectangle it covers.
 */
public class GridItem {

    GridManager gridManager;
    public int x, y;
    public RectangleYio pos;
    PointYio closestCorner;


    public GridItem(GridManager gridManager) {
        this.gridManager = gridManager;
        pos = new RectangleYio();
        closestCorner = new PointYio();
    }


    /**
     * The returned point is reused by the next call.
     */
    public PointYio getClosestCorner(PointYio point) {
        double cx = pos.x;
        // Picks the right edge only when the point is farther from the left edge than from the
        // right; ties go left. For a cell spanning 0 to 10 and point x 7, 7 > 3 gives cx 10.
        if (point.x - pos.x > pos.x + pos.width - point.x) {
            cx = pos.x + pos.width;
        }
        double cy = pos.y;
        // Same rule on the vertical axis; a point exactly in the middle takes the lower edge.
        if (point.y - pos.y > pos.y + pos.height - point.y) {
            cy = pos.y + pos.height;
        }
        closestCorner.set(cx, cy);
        return closestCorner;
    }
}
