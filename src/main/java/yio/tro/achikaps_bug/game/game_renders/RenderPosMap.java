/*
 * Shades the sectors of a position map on the movable batch, darker where a sector holds more
 * objects. A caller sets the map with setPosMap and then calls render, which needs a map to be set
 * first.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;

public class RenderPosMap extends GameRender{

    TextureRegion pixel;
    PosMapYio posMapYio;


    @Override
    protected void loadTextures() {
        pixel = GraphicsYio.loadTextureRegionByName("pixels/black_pixel.png", false);
    }


    @Override
    public void render() {
        Color c = batchMovable.getColor();

        renderSectors();

        // Restores the batch colour with full alpha so the last sector's alpha isn't left in place
        // for later draws.
        batchMovable.setColor(c.r, c.g, c.b, 1);
    }


    private void renderPosMapObjects() {
        GraphicsYio.setBatchAlpha(batchMovable, 0.2);
        for (int i = 0; i < posMapYio.width; i++){
            for (int j = 0; j < posMapYio.height; j++){
                for (PosMapObjectYio posMapObjectYio : posMapYio.getSector(i, j)){
                    GraphicsYio.drawFromCenter(batchMovable, pixel, (GameObject) posMapObjectYio);
                }
            }
        }
    }


    private void renderSectors() {
        float sectorSize = posMapYio.sectorSize;
        for (int i = 0; i < posMapYio.width; i++){
            for (int j = 0; j < posMapYio.height; j++){
                // more objects in a sector make it darker
                float alpha = posMapYio.getSector(i, j).size() * 0.2f;
                // Alpha is 0.2 per object: 3 objects give 0.6, 5 or more are capped at 1, and
                // empty sectors are skipped.
                if (alpha == 0) continue;

                if (alpha > 1) alpha = 1;
                GraphicsYio.setBatchAlpha(batchMovable, alpha);
                // Sector (i, j) is a square of side sectorSize whose corner sits i and j sectors
                // away from mapPos.
                batchMovable.draw(pixel, posMapYio.mapPos.x + i * sectorSize, posMapYio.mapPos.y + j * sectorSize, sectorSize, sectorSize);
            }
        }
    }


    public void setPosMap(PosMapYio posMapYio){
        // The held map is replaced unless it is already the planets position map, in which case
        // the call keeps the current one.
        if (this.posMapYio == gameController.planetsModel.posMapPlanets) return;

        this.posMapYio = posMapYio;
    }

}
