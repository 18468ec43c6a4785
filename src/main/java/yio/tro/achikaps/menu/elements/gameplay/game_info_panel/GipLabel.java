/*
 * Holds one text line of the panel, found by its key and placed at the panel's viewPosition plus
 * its own offset on each move.
 */
package yio.tro.achikaps.menu.elements.gameplay.game_info_panel;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class GipLabel {

    GameInfoPanel gameInfoPanel;
    public RenderableTextYio renderableTextYio;
    PointYio delta;
    String key;


    public GipLabel(GameInfoPanel gameInfoPanel) {
        this.gameInfoPanel = gameInfoPanel;
        renderableTextYio = new RenderableTextYio();
        renderableTextYio.setFont(gameInfoPanel.font);
        delta = new PointYio();
        // Empty until setKey is called, so an unset label never matches a lookup key.
        key = "";
    }


    private void updateTextPosition() {
        renderableTextYio.position.x = gameInfoPanel.viewPosition.x + delta.x;
        renderableTextYio.position.y = gameInfoPanel.viewPosition.y + delta.y;
        renderableTextYio.updateBounds();
    }


    void move() {
        updateTextPosition();
    }


    public void setKey(String key) {
        this.key = key;
    }


    /**
     * Measures the metrics right after setting the string, so the bounds computed on the next move
     * fit the new text.
     */
    public void setString(String string) {
        this.renderableTextYio.setString(string);
        this.renderableTextYio.updateMetrics();
    }
}
