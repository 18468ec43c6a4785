/*
 * Shows one planet type as a single-line row reading its name and current carry priority, like
 * "Name: 3". A click opens the single-priority editing scene for that type. planetType stays -1
 * until setPlanetType is called.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.game_objects.planets.CarryPriority;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;

public class PriorityListItem extends AbstractSingleLineItem {


    public int planetType = -1;


    @Override
    protected double getHeight() {
        return GraphicsYio.height * 0.065f;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderSingleListItem;
    }


    @Override
    protected BitmapFont getTitleFont() {
        return Fonts.gameFont;
    }


    @Override
    protected void onClicked() {
        Scenes.editSinglePriority.setPlanetType(planetType);
        Scenes.editSinglePriority.create();
    }


    public void setPlanetType(int planetType) {
        this.planetType = planetType;
        Planet planet = getGameController().sampleManager.getSample(planetType);
        int priority = CarryPriority.getInstance().getValue(planetType);
        // The title is built only here, so a changed priority shows only after setPlanetType is
        // called again.
        setTitle(planet.getName() + ": " + priority);
    }
}
