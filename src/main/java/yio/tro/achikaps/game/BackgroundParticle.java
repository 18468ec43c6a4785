/*
 * Models one background dot that fades in at a random spot, drifts at a constant velocity, then
 * from time to time fades out and respawns elsewhere. move() advances the fade, the position and
 * two RepeatYio timers: one starts the fade-out, the other wraps the position around the bounds.
 * checkToChangePosition relocates only once a fade-out has reached zero, and setBounds supplies
 * the first position and velocity.
 */
package yio.tro.achikaps.game;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class BackgroundParticle {


    PointYio position;
    PointYio speed;
    FactorYio appearFactor;
    double radius;
    double viewRadius;
    RepeatYio<BackgroundParticle> repeatChangePosition;
    RepeatYio<BackgroundParticle> repeatLimit;
    RectangleYio bounds;
    boolean readyToChangePosition;


    public BackgroundParticle() {
        position = new PointYio();
        speed = new PointYio();
        appearFactor = new FactorYio();
        bounds = new RectangleYio();
        readyToChangePosition = false;
        // Base radius is 0.7 to 1.0 times 0.05 screen widths; a random draw of 0.5 gives 0.85 ×
        // 0.05 = 0.0425 widths.
        radius = (0.7 + YioGdxGame.random.nextDouble() * 0.3) * 0.05 * GraphicsYio.width;
        initRepeats();
    }


    /**
     * Speed is 0.8 to 1.0 thousandths of the screen width per move, in a random direction.
     */
    private void changePosition() {
        position.set(
                bounds.x + YioGdxGame.random.nextDouble() * bounds.width,
                bounds.y + YioGdxGame.random.nextDouble() * bounds.height
        );
        speed.set(0, 0);
        speed.relocateRadial(
                (0.8 + YioGdxGame.random.nextDouble() * 0.2) * 0.001 * GraphicsYio.width,
                Yio.getRandomAngle()
        );
        appearFactor.setDy(0);
        appearFactor.appear(3, 0.2);
    }


    /**
     * Relocates only after startHiding has run and the fade has reached zero, so the jump is never
     * visible.
     */
    private void checkToChangePosition() {
        if (!readyToChangePosition) return;
        if (appearFactor.get() > 0) return;
        readyToChangePosition = false;
        changePosition();
    }


    private void initRepeats() {
        repeatChangePosition = new RepeatYio<BackgroundParticle>(this, 2000) {
            @Override
            public void performAction() {
                parent.startHiding();
            }
        };

        repeatLimit = new RepeatYio<BackgroundParticle>(this, 15) {
            @Override
            public void performAction() {
                parent.limitByBounds();
            }
        };
    }


    /**
     * Wraps rather than clamps: leaving past one edge reappears at the opposite edge. This runs
     * only every 15 moves, so a particle can overshoot briefly.
     */
    private void limitByBounds() {
        if (position.x < bounds.x) {
            position.x = bounds.x + bounds.width;
        }

        if (position.x > bounds.x + bounds.width) {
            position.x = bounds.x;
        }

        if (position.y < bounds.y) {
            position.y = bounds.y + bounds.height;
        }

        if (position.y > bounds.y + bounds.height) {
            position.y = bounds.y;
        }
    }


    /**
     * Sets the flag that checkToChangePosition waits for, then starts the fade-out from full.
     */
    private void startHiding() {
        readyToChangePosition = true;
        appearFactor.setValues(1, 0);
        appearFactor.destroy(0, 0.2);
    }


    public PointYio getPosition() {
        return position;
    }


    public double getViewRadius() {
        return viewRadius;
    }


    /**
     * viewRadius is recomputed only when appearFactor.move() returns true, tying the drawn size to
     * the fade.
     */
    void move() {
        if (appearFactor.move()) {
            viewRadius = appearFactor.get() * radius;
        }
        position.x += speed.x;
        position.y += speed.y;
        repeatChangePosition.move();
        checkToChangePosition();
        repeatLimit.move();
    }


    /**
     * Insets the rectangle by radius on every side so the whole circle stays inside, then places
     * the particle. A later setRadius does not redo this inset.
     */
    public void setBounds(double x, double y, double width, double height) {
        bounds.set(x + radius, y + radius, width - 2 * radius, height - 2 * radius);
        changePosition();
    }


    public void setRadius(double radius) {
        this.radius = radius;
    }
}
