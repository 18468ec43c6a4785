/*
 * Text label that takes no input and slides its title up into place while its appear factor grows.
 * On each frame, move advances the factor, builds viewPosition from position lowered by a share of
 * the screen width, and centres the title in that rectangle. setTitle and setPosition only store
 * data; the drawn place follows at the next move.
 */
package yio.tro.achikaps.menu.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class TextLabelElement extends InterfaceElement{

    RectangleYio position;
    /**
     * Drives both the slide and visibility: the label counts as visible while this is above 0.
     */
    public FactorYio appearFactor;
    public RenderableTextYio title;
    MenuControllerYio menuControllerYio;
    /**
     * Where the label is drawn in this frame, which is position plus the slide offset. Recomputed
     * on every move.
     */
    public RectangleYio viewPosition;


    public TextLabelElement(MenuControllerYio menuControllerYio) {
        // Built with id -1.
        super(-1);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        viewPosition = new RectangleYio();
        position = new RectangleYio();
        title = new RenderableTextYio();
    }


    private void updateTitlePosition(){
        // Runs after updateViewPosition in move, so the text follows the rectangle as it slides.
        title.centerVertical(viewPosition);
        title.centerHorizontal(viewPosition);
        title.updateBounds();
    }


    private void updateViewPosition(){
        viewPosition.setBy(position);
        // With factor 0 the box sits 0.2 of the screen width below position; at 0.5 it is 0.1
        // below; at 1 it is in place.
        viewPosition.y -= (1 - appearFactor.get()) * 0.2f * GraphicsYio.width;
    }


    @Override
    public void appear() {
        appearFactor.appear(2, 2);
        // Resets the factor to 0 and 0.001, so every appear replays the slide from the lowered
        // position.
        appearFactor.setValues(0, 0.001);
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(2, 2);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderTextLabel;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return false;
    }


    @Override
    public boolean isVisible() {
        // Stays visible while destroy runs and hides only when the factor reaches 0.
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        appearFactor.move();
        updateViewPosition();
        updateTitlePosition();
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    public void setTitle(BitmapFont font, String string){
        title.setFont(font);
        title.setString(string);
        // The font and string must be set first, because the metrics are measured from both.
        title.updateMetrics();
    }


    public void setPosition(RectangleYio newPosition){
        position.setBy(newPosition);
    }
}
