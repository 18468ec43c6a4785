/*
 * A pointer overlay that highlights one target element. targetAt records the target's centre,
 * offsets that point one radius from it in the direction opposite viewAngle, and starts the appear
 * animation. While visible, move scales viewRadius with the appear factor and hides the overlay
 * once the factor returns to 0. Any touch farther than touchRadius from the focus point is
 * swallowed; a touch inside starts the fade-out and is not reported as consumed.
 */
package yio.tro.achikaps.menu.elements;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ForefingerMenu extends InterfaceElement{

    FactorYio appearFactor;
    InterfaceElement targetElement;
    /**
     * Set to 5% of the screen width in targetAt; touchRadius is five times this.
     */
    double radius;
    boolean visible;
    /**
     * appearFactor times radius, computed before the factor moves, so it trails the factor by one
     * step.
     */
    double viewRadius;
    PointYio focusPoint;
    /**
     * Angle from the screen centre to the target centre, measured before the focus point is
     * offset.
     */
    double viewAngle;
    double touchRadius;


    public ForefingerMenu(int id) {
        super(id);
        appearFactor = new FactorYio();
        targetElement = null;
        radius = 0;
        visible = false;
        focusPoint = new PointYio();
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public void appear() {
        visible = true;
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    /**
     * This element has no rectangle; where it sits is given by focusPoint and viewRadius.
     */
    @Override
    public RectangleYio getPosition() {
        return null;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderForefingerMenu;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean isVisible() {
        return visible;
    }


    /**
     * visible is cleared only when the factor moved on this call and now reads 0.
     */
    @Override
    public void move() {
        if (!visible) return;
        viewRadius = appearFactor.get() * radius;
        if (appearFactor.move()){
            if (appearFactor.get() == 0){
                visible = false;
            }
        }
    }


    /**
     * Ignored because isTouchable always returns true.
     */
    @Override
    public void setTouchable(boolean touchable) {
        // this element has a special logic of touches
    }


    public float getViewRadius() {
        return (float) viewRadius;
    }


    public PointYio getFocusPoint() {
        return focusPoint;
    }


    public double getViewAngle() {
        return viewAngle;
    }


    /**
     * The element must return a non-null position. On a screen 1000 wide, radius is 50 and
     * touchRadius is 250.
     */
    public void targetAt(InterfaceElement element){
        targetElement = element;
        focusPoint.x = element.getPosition().x + element.getPosition().width / 2;
        focusPoint.y = element.getPosition().y + element.getPosition().height / 2;
        radius = GraphicsYio.width * 0.05f;
        touchRadius = 5 * radius;
        viewAngle = Yio.angle(GraphicsYio.width / 2f, GraphicsYio.height / 2f, focusPoint.x, focusPoint.y);
        focusPoint.relocateRadial(radius, viewAngle + Math.PI);
        appear();
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Returning true outside the circle blocks the touch from reaching anything else.
        if (Yio.distance(focusPoint.x, focusPoint.y, screenX, screenY) > touchRadius){
            return true;
        }
        destroy();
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
