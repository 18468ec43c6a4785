/*
 * Draws an editable goal view: a background that changes when the goal is not doable, the goal's
 * name and progress text, and a darkening overlay while the view is selected, all faded by the
 * view's factor.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.EditGoalView;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderEditGoalView extends MenuRender{

    private TextureRegion goalBackground;
    private TextureRegion goalNotDoableBackground;
    private TextureRegion blackPixel;


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        goalBackground = GraphicsYio.loadTextureRegion("pixels/editor_goal_background.png", false);
        goalNotDoableBackground = GraphicsYio.loadTextureRegion("pixels/editor_goal_background_not_doable.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    private TextureRegion getGoalBackground(EditGoalView editGoalView) {
        if (!editGoalView.isDoable()) {
            return goalNotDoableBackground;
        }

        return goalBackground;
    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        EditGoalView view = (EditGoalView) interfaceElement;
        GraphicsYio.setBatchAlpha(batch, view.getFactor().get());
        GraphicsYio.drawByRectangle(batch,
                getGoalBackground(view),
                view.getPosition());
        // Text alpha is max(0, 2 * (factor - 0.5)), so the text stays invisible until the view is
        // half faded in: a factor of 0.75 gives 0.5 and a factor of 1 gives 1.
        GraphicsYio.setFontAlpha(Fonts.gameFont, Math.max(0, 2 * (view.getFactor().get() - 0.5)));
        Fonts.gameFont.draw(batch,
                view.getName(),
                view.getNamePosition().x,
                view.getNamePosition().y);
        Fonts.gameFont.draw(batch,
                view.getProgress(),
                view.getProgressPosition().x,
                view.getProgressPosition().y);
        // Font alpha is reset to 1 because Fonts.gameFont is a static font that later draws would
        // otherwise inherit faded.
        GraphicsYio.setFontAlpha(Fonts.gameFont, 1);

        // The selection overlay is the black pixel at 0.4 times the selection factor; batch alpha
        // is reset to 1 whether or not the overlay was drawn.
        if (view.isSelected()) {
            GraphicsYio.setBatchAlpha(batch, 0.4 * view.getSelectionFactor().get());
            GraphicsYio.drawByRectangle(batch,
                    blackPixel,
                    view.getPosition());
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
