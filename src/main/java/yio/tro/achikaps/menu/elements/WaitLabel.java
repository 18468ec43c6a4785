/*
 * Centred box with localized text that is shown or hidden at once by a flag, with no animation.
 * Its public fields are read by the wait-label render. Callers size and place the box before
 * setTitle, because the text position is worked out only there from the box's current rectangle,
 * and move does nothing later.
 */
package yio.tro.achikaps.menu.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class WaitLabel extends InterfaceElement{

    public RectangleYio backgroundPosition;
    MenuControllerYio menuControllerYio;
    public String title;
    /**
     * Left edge and top of the text. It is computed in updateTextMetrics and not touched again.
     */
    public PointYio textPosition; // where text is located
    public BitmapFont font;
    boolean visible;

    float textWidth;
    float textHeight;
    /**
     * Returned by getFactor but never moved or changed here, so a caller gets an idle factor.
     */
    FactorYio notUsedFactor;


    public WaitLabel(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        backgroundPosition = new RectangleYio();
        textPosition = new PointYio();
        // Stays null until setTitle runs, so a title is needed before the text is measured or
        // drawn.
        title = null;
        font = Fonts.gameFont;
        textWidth = 0;
        textHeight = 0;
        visible = false;

        notUsedFactor = new FactorYio();
    }


    private void updateTextMetrics(){
        textWidth = GraphicsYio.getTextWidth(font, title);
        textHeight = GraphicsYio.getTextHeight(font, title);

        // Box at x 100 with width 400 and text width 120 gives 100 + 200 - 60 = 240, which centres
        // the text.
        textPosition.x = backgroundPosition.x + backgroundPosition.width / 2 - textWidth / 2;
        // Half the text height is added because a libGDX BitmapFont draws downward from y, so y
        // marks the top of the text.
        textPosition.y = backgroundPosition.y + backgroundPosition.height / 2 + textHeight / 2;
    }


    @Override
    public void move() {

    }


    @Override
    public void appear() {
        visible = true;
    }


    @Override
    public void destroy() {
        visible = false;
    }


    @Override
    public FactorYio getFactor() {
        return notUsedFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return backgroundPosition;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderWaitLabel;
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
        return visible;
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


    public void setTitle(String stringKey) {
        // The key is looked up in the current language. The text is then measured and placed in
        // the box as it stands now.
        title = LanguagesManager.getInstance().getString(stringKey);
        updateTextMetrics();
    }


    public void setSize(double widthFactor, double heightFactor){
        // Takes fractions of the screen size. On a 1080 by 1920 screen, factors 0.5 and 0.1 give a
        // box 540 by 192.
        backgroundPosition.width = (float) (widthFactor * GraphicsYio.width);
        backgroundPosition.height = (float) (heightFactor * GraphicsYio.height);
    }


    public void centerPosition(){
        // Uses the current width and height, so call it after setSize, or the old size is centred
        // instead.
        backgroundPosition.x = GraphicsYio.width / 2 - backgroundPosition.width / 2;
        backgroundPosition.y = GraphicsYio.height / 2 - backgroundPosition.height / 2;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }
}
