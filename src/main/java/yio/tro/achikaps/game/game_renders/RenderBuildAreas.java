/*
 * Draws the build-area layer. First the shared buff-area renderer draws its masked backgrounds.
 * Then each visible usual build area is drawn as one texture centered on the area and faded by its
 * own alpha factor.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.game_objects.BuildArea;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderBuildAreas extends GameRender {

    TextureRegion buildAreaTexture;
    private SettingsManager settingsManager = SettingsManager.getInstance();


    private void renderGoodQuality() {
        // Buff backgrounds are drawn first, so the usual build-area sprites land on top of them.
        GameRender.renderBuffAreas.render();
        renderUsualBuildAreas(gameController.planetsManager.buildAreaManager.usualAreas);
    }


    private void renderUsualBuildAreas(ArrayList<BuildArea> list) {
        for (BuildArea buildArea : list) {
            if (!buildArea.isVisible()) continue;
            // Alpha is set for each area and reset to 1 right after, so one area's fade does not
            // leak into the next draw.
            GraphicsYio.setBatchAlpha(batchMovable, buildArea.getAlphaFactor().get());
            GraphicsYio.drawFromCenter(batchMovable, buildAreaTexture, buildArea);
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    @Override
    public void disposeTextures() {
        buildAreaTexture.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        buildAreaTexture = GraphicsYio.loadTextureRegion("game/build_area/build_area.png", true);
    }


    @Override
    public void render() {
        renderGoodQuality();
    }

}
