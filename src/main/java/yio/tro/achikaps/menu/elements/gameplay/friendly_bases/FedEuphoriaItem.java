/*
 * Draws the dialog's euphoria bar: a track at the dialog's viewPosition plus delta, a fill from
 * the track's left edge whose width scales with the entity's euphoriaValue, and a localized title
 * above it. The dialog sets delta and the track size, then calls move. The track must be placed
 * before the indicator and title read it.
 */
package yio.tro.achikaps.menu.elements.gameplay.friendly_bases;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class FedEuphoriaItem {

    FriendlyEntityDialog dialog;
    public RectangleYio viewPosition; // actual, on screen
    public PointYio delta; // from view position of entity dialog
    public RectangleYio indicatorPosition;
    public RenderableTextYio title;


    public FedEuphoriaItem(FriendlyEntityDialog dialog) {
        this.dialog = dialog;
        viewPosition = new RectangleYio();
        delta = new PointYio();
        indicatorPosition = new RectangleYio();
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        title.setString(LanguagesManager.getInstance().getString("euphoria"));
    }


    private void updateIndicator() {
        // The fill width is euphoriaValue times the track width, so 0.4 on a 200-wide track gives
        // an 80-wide fill.
        double value = dialog.entity.euphoriaValue;
        double fullWidth = viewPosition.width;

        indicatorPosition.x = viewPosition.x;
        indicatorPosition.y = viewPosition.y;
        indicatorPosition.width = (float) (value * fullWidth);
        indicatorPosition.height = viewPosition.height;
    }


    private void updateTitlePosition() {
        title.position.x = viewPosition.x;
        // The title sits above the bar's top edge, with a gap of 4% of screen height.
        title.position.y = viewPosition.y + viewPosition.height + GraphicsYio.height * 0.04f;
    }


    private void updateViewPosition() {
        viewPosition.x = dialog.viewPosition.x + delta.x;
        viewPosition.y = dialog.viewPosition.y + delta.y;
    }


    public void move() {
        updateViewPosition();
        updateIndicator();
        updateTitlePosition();
    }
}
