/*
 * Shows a one-line message in a strip that slides in from above its place. setMessage sets the
 * text, appear starts the slide and cancels any auto hide, and enableAutoHide, called after
 * appear, arms a timer that move checks each frame before calling destroy. It never takes touches
 * or actions.
 */
package yio.tro.achikaps.menu.elements;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Strip at the top of the screen that slides down with a one-line message. With auto hide on, it
 * slides away again after a few seconds.
 */
public class NotificationElement extends InterfaceElement {

    /**
     * Milliseconds from enableAutoHide to the start of the hide.
     */
    public static final long AUTO_HIDE_DELAY = 2500;

    MenuControllerYio menuControllerYio;
    public FactorYio appearFactor;
    public RectangleYio position;
    public RectangleYio viewPosition;
    public RenderableTextYio message;
    /**
     * Cleared by appear and when the timer fires, so one enableAutoHide starts at most one hide.
     */
    boolean autoHide;
    /**
     * System time in milliseconds at which the hide should start.
     */
    long timeToHide;


    public NotificationElement(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        message = new RenderableTextYio();
        message.setFont(Fonts.gameFont);
        message.setString("");
        message.updateMetrics();
        autoHide = false;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
    }


    public void setMessage(String text) {
        message.setString(text);
        // Metrics are refreshed right away so the next move centers the text by its new size.
        message.updateMetrics();
    }


    /**
     * Call after appear, since appear clears autoHide. Example: called at time t, the hide starts
     * on the first move at or after t + 2500.
     */
    public void enableAutoHide() {
        autoHide = true;
        timeToHide = System.currentTimeMillis() + AUTO_HIDE_DELAY;
    }


    private void checkToAutoHide() {
        if (!autoHide) return;
        // While the factor's gravity is negative the check waits and autoHide stays set.
        if (appearFactor.getGravity() < 0) return;
        if (System.currentTimeMillis() < timeToHide) return;
        autoHide = false;
        destroy();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        // While appearing the strip sits higher by (1 - factor) of its height. Example: height 80
        // and factor 0.25 put it 60 above its place; at factor 0 it is a full height above.
        viewPosition.y += (1 - appearFactor.get()) * position.height;
    }


    private void updateMessagePosition() {
        // Horizontally centered; vertically the text position is set half the text height above
        // the strip's middle.
        message.position.x = viewPosition.x + viewPosition.width / 2 - message.width / 2;
        message.position.y = viewPosition.y + viewPosition.height / 2 + message.height / 2;
        message.updateBounds();
    }


    @Override
    public void move() {
        appearFactor.move();
        // Fully hidden, nothing else runs, so the timer isn't checked and positions aren't updated
        // until the strip shows again.
        if (appearFactor.get() == 0) return;
        checkToAutoHide();
        updateViewPosition();
        updateMessagePosition();
    }


    @Override
    public void appear() {
        // A new appear cancels any auto hide still pending from an earlier message.
        autoHide = false;
        appearFactor.setDy(0);
        appearFactor.appear(3, 1.5);
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 2);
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
        return MenuRender.renderNotificationElement;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        // Never touchable, and every touch method returns false, so touches always go to other
        // elements.
        return false;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean checkToPerformAction() {
        return false;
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
}
