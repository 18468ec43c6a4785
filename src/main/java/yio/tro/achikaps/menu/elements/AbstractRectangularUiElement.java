/*
 * Base for menu elements that occupy one rectangle and animate with one factor. appear and destroy
 * start the factor's show and hide, move advances it each frame and recomputes viewPosition from
 * position, and the touch methods follow a single gesture through the touched flag and a
 * ClickDetector. Subclasses react only through the hooks, called per gesture in the order
 * onTouchDown, any onTouchDrag, onTouchUp and then onClick if the detector counted a click; they
 * still supply the render and the action check.
 */
package yio.tro.achikaps.menu.elements;

import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Element that lives in one rectangle: it fades and slides with its appear factor, takes touches
 * that start inside it and hands subclasses plain hooks (onTouchDown, onClick, onMove ...).
 */
public abstract class AbstractRectangularUiElement extends InterfaceElement {

    public MenuControllerYio menuControllerYio;
    /**
     * Resting rectangle set by setPosition; viewPosition is derived from it every frame.
     */
    public RectangleYio position;
    /**
     * Where the element is this frame, and what touches are tested against: position, shifted down
     * while appearing when animType is 7.
     */
    public RectangleYio viewPosition;
    public FactorYio appearFactor;
    /**
     * Last touch point in screen coordinates, refreshed on every event of the gesture so the hooks
     * can read it.
     */
    public PointYio currentTouch;
    /**
     * True from a touch down inside viewPosition until the matching touch up or destroy; drag and
     * up events are ignored while it is false.
     */
    public boolean touched;
    /**
     * Only reported by isTouchable; the touch methods in this class don't read it.
     */
    protected boolean touchable;
    protected int animType;
    ClickDetector clickDetector;


    public AbstractRectangularUiElement(MenuControllerYio menuControllerYio) {
        // Every element of this kind gets id -1.
        super(-1);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        currentTouch = new PointYio();
        clickDetector = new ClickDetector();
        touched = false;
        touchable = true;
        animType = 0;
    }


    protected abstract void onAppear();


    protected abstract void onClick();


    protected abstract void onDestroy();


    protected abstract void onMove();


    protected abstract void onTouchDown();


    protected abstract void onTouchDrag();


    protected abstract void onTouchUp();


    @Override
    public void appear() {
        // The show is started and then the value reset to 0, so the element always comes in from
        // hidden even if it was still partly shown.
        appearFactor.appear(2, 2);
        appearFactor.setValues(0, 0.001);
        // viewPosition is refreshed before onAppear so the subclass sees the starting place.
        updateViewPosition();
        onAppear();
    }


    @Override
    public void destroy() {
        // Clearing touched drops a gesture in progress, so its touch up reaches neither onTouchUp
        // nor onClick.
        touched = false;
        appearFactor.destroy(2, 2);
        onDestroy();
    }


    public float getAlpha() {
        return appearFactor.get();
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
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return touchable;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        // Order matters: the factor advances, viewPosition follows it, then onMove sees this
        // frame's placement.
        appearFactor.move();
        updateViewPosition();
        onMove();
    }


    /**
     * Type 7 rises from 0.2 screen widths below its place; any other type stays in place and only
     * fades.
     */
    public void setAnimation(int animType) {
        this.animType = animType;
    }


    public void setPosition(RectangleYio position) {
        // viewPosition is refreshed at once, so the new place holds even before the next move.
        this.position.setBy(position);
        updateViewPosition();
    }


    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are refused while the factor is below 1, as during the appear animation, and
        // then pass on to other elements.
        if (appearFactor.get() < 1) return false;

        currentTouch.set(screenX, screenY);
        // Edges count as inside; a miss leaves touched false and returns false.
        touched = isTouchInsideRectangle(currentTouch, viewPosition);
        if (!touched) return false;

        clickDetector.onTouchDown(currentTouch);
        onTouchDown();
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // Only a gesture that started inside the element is followed.
        if (!touched) return false;

        currentTouch.set(screenX, screenY);
        clickDetector.onTouchDrag(currentTouch);
        onTouchDrag();
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;

        // touched is cleared before the hooks run, so onTouchUp and onClick already see the
        // gesture as over.
        touched = false;
        currentTouch.set(screenX, screenY);
        clickDetector.onTouchUp(currentTouch);
        onTouchUp();
        // Whether it was a click is left to the ClickDetector, fed with this gesture's down, drag
        // and up points.
        if (clickDetector.isClicked()) {
            onClick();
        }
        return true;
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        if (animType == 7) {
            // Example: GraphicsYio.width 1080 and factor 0.5 draw the element 108 below position;
            // at factor 1 there is no shift.
            viewPosition.y -= GraphicsYio.width * 0.2f * (1 - appearFactor.get());
        }
    }
}
