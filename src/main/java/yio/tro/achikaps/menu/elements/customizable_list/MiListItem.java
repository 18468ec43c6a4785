/*
 * Shows a mineral's name with an icon in a list row 6% of screen height tall. setMineralType sets
 * the name text, and each move places the text and the icon circle from the row's viewPosition. A
 * click opens the how-to-make scene for this mineral type, except for type 2, which ignores
 * clicks. setMineralType needs the title created in initialize.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class MiListItem extends AbstractCustomListItem {

    public RenderableTextYio title;
    public int mineralType;
    public CircleYio iconPosition;


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        iconPosition = new CircleYio();
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return GraphicsYio.height * 0.06f;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderMiListItem;
    }


    @Override
    protected void onPositionChanged() {
        // Indents the title by 10% of screen height and centers it vertically in the row.
        title.delta.x = GraphicsYio.height * 0.1f;
        title.delta.y = (float) (getHeight() / 2 + title.height / 2);
    }


    @Override
    protected void onClicked() {
        if (mineralType == 2) return;
        Scenes.howToMakeMineral.setMineralType(mineralType);
        Scenes.howToMakeMineral.create();
    }


    @Override
    protected void onLongTapped() {

    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
        // Metrics are refreshed right after the string changes, because onPositionChanged reads
        // title.height.
        title.setString(Mineral.getName(mineralType));
        title.updateMetrics();
    }


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
        updateIconPosition();
    }


    private void updateIconPosition() {
        // The radius is a fifth of the row height, and the center sits four radii from the left
        // edge; for a row 100 tall that is radius 20 at x + 80, vertically centered.
        iconPosition.radius = viewPosition.height * 0.2f;
        iconPosition.center.x = viewPosition.x + iconPosition.radius * 4;
        iconPosition.center.y = viewPosition.y + viewPosition.height / 2;
    }
}
