/*
 * Visualises a position map by shading each of its sectors with a darkness that grows with the
 * number of objects in that sector. render saves the batch colour, shades the sectors and then
 * restores that colour's RGB at full alpha. setPosMap must give a map before render runs, because
 * the map's width, height, sector size and origin drive every draw.
 */
package yio.tro.achikaps.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;

public class RenderPosMap extends GameRender{

    TextureRegion pixel;
    PosMapYio posMapYio;


    private void renderPosMapObjects() {
        GraphicsYio.setBatchAlpha(batchMovable, 0.2);
        for (int i = 0; i < posMapYio.width; i++) {
            for (int j = 0; j < posMapYio.height; j++) {
                for (PosMapObjectYio object : posMapYio.getSector(i, j)) {
                    GraphicsYio.drawFromCenter(batchMovable, pixel, (GameObject) object);
                }
            }
        }
    }


    private void renderSectors() {
        float ss = posMapYio.sectorSize;
        // The per-object alpha spreads 0.8 over the fullest sector and is capped at 0.1. For
        // example, a fullest sector of 16 gives 0.05, so a sector with 4 objects gets alpha 0.3
        // and the fullest gets 0.9; a fullest sector of 4 gives 0.2, which is capped to 0.1. A
        // maximum of zero divides to infinity, which the cap also turns into 0.1.
        float alphaPerObject = 0.8f / posMapYio.getMaxNumberOfObjectsInOneSector();
        if (alphaPerObject > 0.1) alphaPerObject = 0.1f;
        for (int i = 0; i < posMapYio.width; i++) {
            for (int j = 0; j < posMapYio.height; j++) {
                ArrayList<PosMapObjectYio> list = posMapYio.getSector(i, j);
                // Empty sectors are left undrawn rather than drawn at the 0.1 base alpha.
                if (list.size() == 0) continue;
                float alpha = 0.1f + list.size() * alphaPerObject;
                GraphicsYio.setBatchAlpha(batchMovable, alpha);
                // Sector (i, j) is a square of side sectorSize whose corner is offset from mapPos
                // by i and j sectors.
                batchMovable.draw(
                        pixel,
                        posMapYio.mapPos.x + i * ss,
                        posMapYio.mapPos.y + j * ss,
                        ss, ss
                );
            }
        }
    }


    @Override
    public void disposeTextures() {
        pixel.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        pixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void render() {
        Color color = batchMovable.getColor();
        renderSectors();
        batchMovable.setColor(color.r, color.g, color.b, 1.0f);
    }


    public void setPosMap(PosMapYio posMapYio) {
        // The new map is ignored while the currently held map is the planets' position map.
        if (this.posMapYio == gameController.planetsManager.posMapPlanets) return;
        this.posMapYio = posMapYio;
    }
}
