/*
 * A friendly planet kind that differs from its base only in size, build distance, naming and a
 * slow constant spin. Its build distance equals its default radius.
 */
package yio.tro.achikaps.game.friendly;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.stuff.GraphicsYio;

public class FriendlyWorkshop extends AbstractFriendlyPlanet {
    public FriendlyWorkshop(GameController gameController) {
        super(gameController);

        // Each workshop starts at its own random angle, so several workshops do not spin in step.
        this.angle = (float) Yio.getRandomAngle();
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected void initType() {
        type = 33;
    }


    @Override
    public String getNameKey() {
        return "friend_workshop";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        // Turns backward by 0.005 per call times game speed, so at speed 2 it turns 0.01 per call.
        angle -= 0.005 * getGameSpeed();
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }
}
