/*
 * Base for the small plates placed over a planet. Subclasses fill in position, the plate's full
 * rectangle. The shared helpers then derive viewPosition and the pedestal from it as appearFactor
 * grows from 0 to 1. Subclasses start the animation in appear() and advance it in move(), and
 * isVisible tests the view rectangle against the camera frame.
 */
package yio.tro.achikaps.game.game_objects.planets.info_plates;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public abstract class InfoPlate {

    RectangleYio viewPosition;
    Planet parentPlanet;
    protected boolean moved;
    /**
     * Update timer used by RecipePlate; PalacePlate leaves it null.
     */
    RepeatYio<RecipePlate> repeatUpdate;
    GameController gameController;
    FactorYio appearFactor = new FactorYio();
    /**
     * innerOffset pads the content, verOffset is the gap between the planet's edge and the plate,
     * pedestalSize is the side of the square under the plate.
     */
    double innerOffset;
    double verOffset;
    double pedestalSize;
    RectangleYio pedestalPosition = new RectangleYio();
    RectangleYio position = new RectangleYio();


    public InfoPlate(Planet parentPlanet) {
        gameController = parentPlanet.gameController;
        this.parentPlanet = parentPlanet;
        viewPosition = new RectangleYio();
    }


    public abstract void appear();


    public RectangleYio getPedestalPosition() {
        return pedestalPosition;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    protected abstract void initPosition();


    public boolean isVisible() {
        RectangleYio frame = gameController.cameraController.frame;

        // Plain rectangle overlap: a plate just touching the frame edge still counts as visible.
        if (viewPosition.x > frame.x + frame.width) return false;
        if (viewPosition.x + viewPosition.width < frame.x) return false;
        if (viewPosition.y > frame.y + frame.height) return false;
        if (viewPosition.y + viewPosition.height < frame.y) return false;

        return true;
    }


    public abstract void move();


    public abstract void setOwnerFilter(GameObject go);


    public abstract void setProductionRecipe(ArrayList<Integer> ingredients, int outputMineralType);


    public abstract void setResourcePlanet(Planet planet);


    public abstract void updateByResourcePlanet();


    protected void updatePedestalPosition() {
        pedestalPosition.x = (float) (position.x + position.width / 2 - pedestalSize / 2);
        // The pedestal is centered under the plate and, once fully shown, hangs half its size
        // below the view bottom, e.g. pedestalSize 0.02W at appear 1 gives y = viewPosition.y -
        // 0.01W.
        pedestalPosition.y = (float) (viewPosition.y - appearFactor.get() * pedestalSize / 2);
        pedestalPosition.width = (float) pedestalSize;
        pedestalPosition.height = (float) pedestalSize;
    }


    protected void updateViewPosition() {
        viewPosition.x = position.x;
        // Grows the plate from its vertical middle: at appearFactor 0.5 the height is halved and y
        // moves up by a quarter of the height, keeping the center fixed.
        viewPosition.y = (float) (position.y - 0.5 * (1 - appearFactor.get()) * position.height);
        viewPosition.width = position.width;
        viewPosition.height = position.height * appearFactor.get();
    }
}
