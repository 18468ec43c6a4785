/*
 * Defines a hidden, non-player planet type with no name key, description key or recipe, and with
 * zero build distance and zero intimate distance multiplier. It cannot be deleted or act as a
 * parent, and onBuilt does nothing, so building it triggers none of the base class's build
 * handling.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.stuff.GraphicsYio;

public class InvisibleLinkPlanet extends Planet {


    public InvisibleLinkPlanet(GameController gameController) {
        super(gameController);
    }


    @Override
    public boolean isPlayerPlanet() {
        return false;
    }


    @Override
    public String getNameKey() {
        return null;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 0;
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getDefaultRadius() {
        return 0.02f * GraphicsYio.width;
    }


    @Override
    protected void initType() {
        type = 4;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public void onBuilt() {
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }
}
