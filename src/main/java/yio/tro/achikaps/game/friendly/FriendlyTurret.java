/*
 * A friendly planet of type 34 whose radius and maximum build distance are both 3% of screen
 * width. It starts at a random angle that grows by 0.005 × game speed on each particle update, and
 * it reports a null description key and an intimate distance multiplier of 2.
 */
package yio.tro.achikaps.game.friendly;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.stuff.GraphicsYio;

public class FriendlyTurret extends AbstractFriendlyPlanet {
    public FriendlyTurret(GameController gameController) {
        super(gameController);

        this.angle = (float) Yio.getRandomAngle();
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected void initType() {
        type = 34;
    }


    @Override
    public String getNameKey() {
        return "friend_turret";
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
        angle += 0.005 * getGameSpeed();
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }
}
