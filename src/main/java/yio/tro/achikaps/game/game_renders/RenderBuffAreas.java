/*
 * Draws each buff view area as a texture that shows only inside a set of circles. For each area,
 * the movable sprite batch is paused, the area's build-area circles are filled into a mask with
 * the shape renderer, and then the area's texture is stretched over the whole level bounds through
 * that mask. loadTextures puts one texture into a map for each BuffViewType value, keyed by type.
 * render reads the build-area manager's view areas each frame and draws them in list order.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.HashMap;

import yio.tro.achikaps.game.game_objects.BuildArea;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewArea;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuildAreaManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Masking;

public class RenderBuffAreas extends GameRender {

    /**
     * Holds one entry for each BuffViewType value, filled by loadTextures. renderViewArea looks up
     * an area's background here by its view type.
     */
    HashMap<BuffViewType, TextureRegion> mapTextures;
    private BuildAreaManager buildAreaManager;
    ShapeRenderer shapeRenderer;


    private void addBuffPixelToMap(BuffViewType type, String fileName) {
        TextureRegion buffPixelTexture = loadBuffPixel(fileName);
        mapTextures.put(type, buffPixelTexture);
    }


    private TextureRegion loadBuffPixel(String fileName) {
        // Example: a type whose string form is X gives the path "game/build_area/X.png".
        String path = "game/build_area/" + fileName + ".png";
        return GraphicsYio.loadTextureRegion(path, false);
    }


    private void renderViewArea(BuffViewArea viewArea) {
        // A fully hidden area returns before the batch is ended and restarted, so it costs no
        // batch switch.
        if (viewArea.appearFactor.get() == 0) return;

        shapeRenderer = gameView.shapeRenderer;

        // The sprite batch has to end before the shape renderer begins. The camera's combined
        // matrix puts the circles in the same world coordinates as the batch sprites.
        batchMovable.end();
        shapeRenderer.setProjectionMatrix(gameView.orthoCam.combined);
        Masking.begin();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        // render filled circles
        for (BuildArea buildArea : viewArea.list) {
            // These filled circles only form the mask, so their union decides where the background
            // below can appear.
            shapeRenderer.circle(buildArea.viewPosition.x, buildArea.viewPosition.y, buildArea.viewRadius);
        }

        shapeRenderer.end();
        batchMovable.begin();
        // Masking resumes after the batch restarts, so the level-wide texture is clipped to the
        // circles drawn above.
        Masking.continueAfterBatchBegin();

        // The background fades with the area's appear factor. Alpha is set back to 1 before
        // masking ends, so later draws are opaque.
        GraphicsYio.setBatchAlpha(batchMovable, viewArea.appearFactor.get());

        // render background
        GraphicsYio.drawByRectangle(batchMovable, mapTextures.get(viewArea.viewType), gameController.levelBounds);

        GraphicsYio.setBatchAlpha(batchMovable, 1);
        Masking.end(batchMovable);
    }


    @Override
    public void disposeTextures() {
        for (TextureRegion textureRegion : mapTextures.values()) {
            textureRegion.getTexture().dispose();
        }
    }


    @Override
    protected void loadTextures() {
        mapTextures = new HashMap<>();
        for (BuffViewType buffViewType : BuffViewType.values()) {
            // Concatenating with "" uses the enum constant's string form as the image file name.
            addBuffPixelToMap(buffViewType, "" + buffViewType);
        }
    }


    @Override
    public void render() {
        buildAreaManager = gameController.planetsManager.buildAreaManager;
        for (BuffViewArea viewArea : buildAreaManager.viewAreas) {
            renderViewArea(viewArea);
        }
    }

}
