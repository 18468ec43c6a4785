/*
 * Abstract base of every menu element, plus static hit tests the elements share. Each element
 * reports its factor, rectangle and render, answers visibility and touchability, takes touch down,
 * drag and up with a boolean result, and signals a pending action through checkToPerformAction.
 * The hooks for the mouse wheel, pause, resume and artificial presses do nothing unless a subclass
 * overrides them.
 */
package yio.tro.achikaps.menu.elements;

import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Base of every menu element. MenuControllerYio moves, touches and draws its elements only through
 * these members.
 */
public abstract class InterfaceElement {

    /**
     * Numeric id given at construction; the rectangular element and the list pass -1.
     */
    public int id;


    public InterfaceElement(int id) {
        this.id = id;
    }


    /**
     * Edges are inclusive: a touch exactly on x + width still counts.
     */
    public static boolean isTouchInsideRectangle(double touchX, double touchY, double x, double y, double width, double height) {
        return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }


    /**
     * The offsets widen the rectangle on both sides. Example: x 10, width 20 and horizontal offset
     * 5 accept touchX from 5 to 35.
     */
    public static boolean isTouchInsideRectangle(double touchX, double touchY, RectangleYio rectangle, double horizontalOffset, double verticalOffset) {
        return isTouchInsideRectangle(
                touchX,
                touchY,
                rectangle.x - horizontalOffset,
                rectangle.y - verticalOffset,
                rectangle.width + 2 * horizontalOffset,
                rectangle.height + 2 * verticalOffset
        );
    }


    public static boolean isTouchInsideRectangle(double touchX, double touchY, RectangleYio rectangle) {
        return isTouchInsideRectangle(touchX, touchY, rectangle, 0, 0);
    }


    public static boolean isTouchInsideRectangle(PointYio touchPoint, RectangleYio rectangle) {
        return isTouchInsideRectangle(touchPoint.x, touchPoint.y, rectangle, 0, 0);
    }


    /**
     * In the subclasses here, move advances the factor each call, while appear and destroy only
     * start the show or hide.
     */
    public abstract void move();


    public abstract void appear();


    public abstract void destroy();


    public abstract FactorYio getFactor();


    public abstract RectangleYio getPosition();


    public abstract MenuRender getRenderSystem();


    public abstract boolean isButton();


    public abstract boolean isTouchable();


    public abstract boolean isVisible();


    public abstract void setTouchable(boolean touchable);


    /**
     * Returns true when the element ran its pending action this frame; the controller then stops
     * asking the elements below it.
     */
    public abstract boolean checkToPerformAction();


    /**
     * A true result means the element took the event; NotificationElement always returns false, so
     * touches pass through it.
     */
    public abstract boolean touchDown(int screenX, int screenY, int pointer, int button);


    public abstract boolean touchDrag(int screenX, int screenY, int pointer);


    public abstract boolean touchUp(int screenX, int screenY, int pointer, int button);


    /**
     * Jumps to the hidden state at once. By default the factor is set to zero.
     */
    public void forceDestroyToEnd() {
        getFactor().setValues(0, 0);
    }


    /**
     * False means the scroll was not used; CustomizableListYio overrides this to scroll.
     */
    public boolean onMouseWheelScrolled(int amount) {
        return false;
    }


    public void onPause() {

    }


    public void onResume() {

    }


    public void pressArtificially() {

    }


    @Override
    public String toString() {
        // Example output: "(-1) CustomizableListYio, visible-true".
        return "(" + id + ") " + getClass().getSimpleName() + ", visible-" + isVisible();
    }
}
