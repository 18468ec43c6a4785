/*
 * A friendly planet of type 31 with a radius of 2% of screen width and a maximum build distance of
 * 3%. It reports a null description key and an intimate distance multiplier of 2.
 */
package yio.tro.achikaps.game.friendly;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.stuff.GraphicsYio;

public class FriendlyPlatform extends AbstractFriendlyPlanet {
    public FriendlyPlatform(GameController gameController) {
        super(gameController);
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected void initType() {
        type = 31;
    }


    @Override
    public String getNameKey() {
        return "friend_platform";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.02f;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }
}
