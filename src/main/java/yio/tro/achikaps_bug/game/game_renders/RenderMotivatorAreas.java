/*
 * Shades the motivator build areas. Their circles are drawn with the shape renderer between the
 * masking calls, and then a pixel texture stretched over the level bounds is drawn through that
 * mask at an alpha equal to the motivator factor. While the factor is 0, nothing is drawn and the
 * batch is not interrupted.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.game.game_objects.BuildArea;
import yio.tro.achikaps_bug.game.game_objects.planets.BuildAreaManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;

public class RenderMotivatorAreas extends GameRender {

    private TextureRegion pixel;
    private BuildAreaManager buildAreaManager;
    private ShapeRenderer shapeRenderer;


    @Override
    protected void loadTextures() {
        pixel = GraphicsYio.loadTextureRegion("game/build_area/motivator_pixel.png", false);
    }


    @Override
    public void render() {
        buildAreaManager = gameController.planetsModel.buildAreaManager;

        if (buildAreaManager.motivatorFactor.get() == 0) return;

        shapeRenderer = gameView.shapeRenderer;

        // The sprite batch is ended so the shape renderer can draw the circles on its own with the
        // camera's combined matrix; it is begun again before the masked fill.
        batchMovable.end();

        shapeRenderer.setProjectionMatrix(gameView.orthoCam.combined);
        Masking.begin();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (BuildArea buildArea : buildAreaManager.motivatorAreas) {
            shapeRenderer.circle(buildArea.viewPosition.x, buildArea.viewPosition.y, buildArea.viewRadius);
        }
        shapeRenderer.end();
        batchMovable.begin();
        Masking.continueAfterBatchBegin();

        GraphicsYio.setBatchAlpha(batchMovable, gameController.planetsModel.buildAreaManager.motivatorFactor.get());
        GraphicsYio.drawByRectangle(batchMovable, pixel, gameController.levelBounds);
        // Alpha is restored to 1 before the mask ends, so later sprites are not faded.
        GraphicsYio.setBatchAlpha(batchMovable, 1);

        Masking.end(batchMovable);
    }


    @Override
    public void disposeTextures() {
        pixel.getTexture().dispose();
    }
}
