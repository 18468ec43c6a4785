/*
 * Enemy planet with no behaviour of its own beyond its sizes, name key and type. It inherits
 * registration with the enemies manager on build and on death from its base class.
 */
package yio.tro.achikaps.game.combat.bases;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.stuff.GraphicsYio;

public class EnemyPlatform extends AbstractEnemyPlanet {


    public EnemyPlatform(GameController gameController) {
        super(gameController);
    }


    @Override
    public float getDefaultRadius() {
        // Radius of 0.02 of screen width, smaller than the 0.03 used by the machine gun and
        // spawner.
        return GraphicsYio.width * 0.02f;
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public String getNameKey() {
        return "enemy_platform";
    }


    @Override
    protected void initType() {
        type = 23;
    }

}
