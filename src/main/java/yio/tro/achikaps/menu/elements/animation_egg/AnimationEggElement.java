/*
 * Moves a ring of DOTS_NUMBER CircleYio dots around the screen center every frame for
 * MenuRender.renderAnimationEggElement; the ring turns, breathes and scales with the appear
 * factor. appear records the start time the pulsing is measured from, and a touch on the fully
 * shown screen flips the turning direction without consuming the event.
 */
package yio.tro.achikaps.menu.elements.animation_egg;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Hidden animation screen: a ring of dots circling the middle of the screen, pulsing while it
 * turns. A touch reverses the direction.
 */
public class AnimationEggElement extends InterfaceElement {

    /**
     * Dots are spread evenly, 2π/12 apart, which is 30 degrees.
     */
    public static final int DOTS_NUMBER = 12;

    public FactorYio appearFactor;
    public RectangleYio position;
    public CircleYio[] dots;
    double angle;
    /**
     * +1 or -1; multiplies each turning step.
     */
    double direction;
    /**
     * Set by appear; the pulses are timed from it in seconds.
     */
    long startTime;


    public AnimationEggElement() {
        super(-1);
        appearFactor = new FactorYio();
        // Covers the whole screen as sized at construction.
        position = new RectangleYio(0, 0, GraphicsYio.width, GraphicsYio.height);
        dots = new CircleYio[DOTS_NUMBER];
        for (int i = 0; i < DOTS_NUMBER; i++) {
            dots[i] = new CircleYio();
        }
        angle = 0;
        direction = 1;
    }


    @Override
    public void move() {
        appearFactor.move();
        // Nothing is updated while fully hidden.
        if (appearFactor.get() == 0) return;
        // Turns 0.02 radians per move call, so the turning speed follows the frame rate.
        angle += 0.02 * direction;
        double time = (System.currentTimeMillis() - startTime) / 1000.0;
        float f = appearFactor.get();
        // At full appear the radius swings between 0.25 and 0.35 screen widths over π seconds;
        // example width 1000 gives 250 to 350.
        double ringRadius = f * GraphicsYio.width * (0.3 + 0.05 * Math.sin(time * 2));
        for (int i = 0; i < DOTS_NUMBER; i++) {
            double a = angle + 2 * Math.PI * i / DOTS_NUMBER;
            dots[i].center.x = (float) (GraphicsYio.width / 2 + ringRadius * Math.cos(a));
            dots[i].center.y = (float) (GraphicsYio.height / 2 + ringRadius * Math.sin(a));
            // Each dot pulses between 0.01 and 0.03 widths times the factor, its phase shifted by
            // its index so the dots don't swell together.
            dots[i].radius = (float) (f * GraphicsYio.width * (0.02 + 0.01 * Math.sin(time * 3 + i)));
        }
    }


    @Override
    public void appear() {
        startTime = System.currentTimeMillis();
        // Starting from zero makes the ring grow out of the center each time, since its radius
        // scales with the factor.
        appearFactor.setValues(0, 0.001);
        appearFactor.appear(3, 1);
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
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
        return MenuRender.renderAnimationEggElement;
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
        // Ignored until the element is fully shown.
        if (appearFactor.get() < 1) return false;
        direction = -direction;
        // Returns false even after reversing, so the touch still reaches other elements.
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
