/*
 * A toggle that reuses the button's press flow but flips checked on every press and uses
 * selectionFactor to show the check state instead of a brief flash. viewFactor adds a separate
 * pulse on each press. Touches are tested against its own touchPosition, which setPosition and
 * setTouchRectangle copy into. The reaction runs on the next checkToPerformAction call with no
 * delay. Each move places the optional title at a fixed offset in from touchPosition and lets it
 * follow viewPosition vertically.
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

public class CheckButtonYio extends ButtonYio{

    boolean checked = false;
    /**
     * Filled by copying, never by sharing, so outside rectangles passed in are not changed later.
     */
    RectangleYio touchPosition = new RectangleYio();
    public BitmapFont font;
    FactorYio viewFactor = new FactorYio();
    /**
     * The vertical offset is set by setTitle; the horizontal one is 4% of the screen width.
     */
    float titleVerOffset, titleHorOffset;
    public String title;
    public PointYio titlePosition;


    public CheckButtonYio(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(position, id, menuControllerYio);
        // Repeats the call because during the super constructor touchPosition was still null and
        // the copy was skipped.
        setPosition(position);
        font = Fonts.gameFont;
        titlePosition = new PointYio();
        title = null;
        titleHorOffset = GraphicsYio.width * 0.04f;
    }


    @Override
    public void setPosition(RectangleYio position) {
        super.setPosition(position);
        // touchPosition is still null when called from the super constructor
        if (touchPosition != null) touchPosition.setBy(position);
    }


    @Override
    public void setTouchRectangle(RectangleYio touchRectangle) {
        setTouchPosition(touchRectangle);
    }


    /**
     * Reuses a check button with this id if the controller has one; only a new one gets shadow and
     * border removed and is added to the scene. Both paths make it visible and touchable and
     * replay its appearance.
     */
    public static CheckButtonYio getCheckButton(MenuControllerYio yioGdxGame, RectangleYio position, int id){
        CheckButtonYio checkButtonYio = yioGdxGame.getCheckButtonById(id);
        if (checkButtonYio == null) {
            checkButtonYio = new CheckButtonYio(position, id, yioGdxGame);
            checkButtonYio.setShadow(false);
            checkButtonYio.setBorder(false);
            yioGdxGame.addElementToScene(checkButtonYio);
        }
        checkButtonYio.setVisible(true);
        checkButtonYio.setTouchable(true);
        checkButtonYio.appear();
        return checkButtonYio;
    }


    @Override
    protected boolean isTouched(int touchX, int touchY) {
        return isTouchInsideRectangle(touchX, touchY, touchPosition);
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderCheckButton;
    }


    /**
     * Unlike the parent, there is no 100 ms wait, no touchable check and no onButtonPressed call.
     */
    @Override
    public boolean checkToPerformAction() {
        if (!needToPerformAction) return false;
        needToPerformAction = false;
        if (reaction != null) reaction.perform(this);

        return true;
    }


    @Override
    protected void animDownShort(float factor) {
        if (animDistance == -1) animDistance = GraphicsYio.width * 0.2f;
        x1 = position.x;
        x2 = x1 + position.width;
        hor = position.width * 0.5f;
        ver = position.height * 0.5f;
        y1 = position.y - animDistance * (1 - factor);
        y2 = y1 + position.height;
    }


    @Override
    public void move() {
        super.move();
        viewFactor.move();

        updateTitlePosition();
    }


    /**
     * x follows touchPosition, so the title does not slide horizontally, while y hangs
     * titleVerOffset below the top of the animated view rectangle.
     */
    private void updateTitlePosition() {
        if (title == null) return;
        titlePosition.x = touchPosition.x + titleHorOffset;
        titlePosition.y = viewPosition.y + viewPosition.height - titleVerOffset;
    }


    /**
     * The toggle runs after super.press so its selection setup replaces the flash that select
     * started. With a null reaction super.press returns early, yet the toggle still happens and
     * nothing is scheduled.
     */
    @Override
    void press(int touchX, int touchY) {
        super.press(touchX, touchY);

        viewFactor.setValues(1, 0);
        viewFactor.destroy(1, 3);

        if (checked){
            checked = false;
            selectionFactor.setValues(1,0);
            selectionFactor.destroy(1, 3);
        }else{
            checked = true;
            selectionFactor.setValues(0,0);
            selectionFactor.appear(1, 2);
        }

        checkForReaction();
    }


    private void checkForReaction() {
        if (reaction != null){
            needToPerformAction = true;
        }
    }


    public boolean isChecked() {
        return checked;
    }


    public RectangleYio getTouchPosition() {
        return touchPosition;
    }


    public void setTouchPosition(RectangleYio touchPosition) {
        this.touchPosition.setBy(touchPosition);
    }


    /**
     * Sets the final state without a press: no sound, no pulse and no reaction.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;

        if (checked){
            selectionFactor.setValues(1, 0);
            selectionFactor.appear(1, 1);
        }else{
            selectionFactor.setValues(0,0);
            selectionFactor.destroy(1, 1);
        }
    }


    public FactorYio getViewFactor() {
        return viewFactor;
    }


    /**
     * Centres the text vertically in the button. With a height of 60 and a text height of 20, the
     * offset is 20. position and font must already be set; it returns this for chaining.
     */
    public CheckButtonYio setTitle(String string) {
        title = LanguagesManager.getInstance().getString(string);
        titleVerOffset = (position.height - GraphicsYio.getTextHeight(font, title)) / 2;
        return this;
    }
}
