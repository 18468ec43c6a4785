/*
 * Tutorial pointer whose appearing and hiding run through a FactorYio. move advances that factor,
 * scales viewRadius by it and swings viewAngle. touchDown is the only place where the finger
 * starts hiding itself.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * A pointing finger drawn over the game field to show the player where to tap. While shown it
 * bobs gently; a tap on it hides it and is consumed.
 */
public class ForefingerGame extends GameObject {

    FactorYio appearFactor;
    double viewAngle;
    double swingPhase;


    public ForefingerGame() {
        appearFactor = new FactorYio();
        radius = 0.06f * GraphicsYio.width;
        viewRadius = 0;
        viewAngle = 0;
        swingPhase = 0;
    }


    public double getViewAngle() {
        return viewAngle;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        appearFactor.move();
        // The swing is ±0.1 radians with a period of 2π / 0.05, about 126 moves.
        swingPhase += 0.05;
        viewRadius = appearFactor.get() * radius;
        viewAngle = 0.1 * Math.sin(swingPhase);
    }


    public boolean touchDown(int x, int y) {
        if (!isVisible()) return false;
        // A tap during the fade-out is not consumed, so a second tap while the finger hides is not
        // swallowed.
        if (appearFactor.isInDestroyState()) return false;
        double dx = x - position.x;
        double dy = y - position.y;
        // The tap area uses the full radius, not the animated viewRadius: with a radius of 0.06 of
        // the screen width, any tap within 0.09 of the width counts.
        if (Math.sqrt(dx * dx + dy * dy) > 1.5 * radius) return false;

        appearFactor.destroy(1, 2);
        return true;
    }
}
