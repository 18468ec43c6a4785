/*
 * Holds one mineral cell of the panel: a small circular icon at its left edge and a count text
 * beside it, both placed relative to the panel's viewPosition on each move.
 */
package yio.tro.achikaps.menu.elements.gameplay.game_info_panel;

import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class GipItem {

    GameInfoPanel gameInfoPanel;
    PointYio delta;
    public RectangleYio position;
    public CircleYio icon;
    public RenderableTextYio title;
    public int mineralType;


    public GipItem(GameInfoPanel gameInfoPanel) {
        this.gameInfoPanel = gameInfoPanel;
        position = new RectangleYio();
        delta = new PointYio();
        icon = new CircleYio();
        title = new RenderableTextYio();
        title.setFont(gameInfoPanel.font);
    }


    private void updateIconPosition() {
        icon.setRadius(position.height / 2);
        icon.center.x = position.x + icon.radius;
        icon.center.y = position.y + icon.radius;
    }


    private void updatePosition() {
        position.x = gameInfoPanel.viewPosition.x + delta.x;
        position.y = gameInfoPanel.viewPosition.y + delta.y;
    }


    private void updateTitlePosition() {
        title.centerVertical(position);
        title.position.x = icon.center.x + icon.radius / 2;
        title.updateBounds();
    }


    /**
     * The title is placed using the full half-height radius before the radius is cut by 2.5, so
     * the drawn icon is smaller than its layout slot; height 40 gives radius 20, the title at x +
     * 30, and a drawn radius of 8. updateIconPosition resets the radius on each call, so the cut
     * never compounds.
     */
    public void move() {
        updatePosition();
        updateIconPosition();
        updateTitlePosition();

        icon.radius /= 2.5f;
    }


    public void setDelta(float x, float y) {
        delta.set(x, y);
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    void setSize(float w, float h) {
        position.width = w;
        position.height = h;
    }


    /**
     * Calling updateMetrics after setString keeps the measured text size in step with the new
     * string.
     */
    public void updateText(String str) {
        title.setString(str);
        title.updateMetrics();
    }

}
