/*
 * Draws every visible unit and, for units carrying a mineral, the mineral as well via the shared
 * mineral renderer. At zoom quality above 1, a thin "hand" line also joins the unit to its
 * mineral. The coloured-units setting and the unit's workgroup index choose the unit texture.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderUnits extends GameRender {

    Storage3xTexture idle;
    Storage3xTexture build;
    Storage3xTexture carry;
    Storage3xTexture production;
    Storage3xTexture defense;
    TextureRegion blackPixel;
    float handThickness;
    private SettingsManager settingsManager;


    public RenderUnits() {
        // Hand lines are 0.25% of screen width, e.g. 2.7 on a 1080-wide screen.
        handThickness = GraphicsYio.width * 0.0025f;
        settingsManager = SettingsManager.getInstance();
    }


    /**
     * With coloured units off, every unit uses the idle set. Otherwise workgroup index 1–4 selects
     * build, carry, production or defense, and any other index falls back to idle.
     */
    private TextureRegion getUnitTexture(Unit unit) {
        if (!settingsManager.coloredUnits) return idle.getTexture(getCurrentZoomQuality());

        switch (unit.getWorkgroup().getIndex()) {
            default:
                return idle.getTexture(getCurrentZoomQuality());
            case 1:
                return build.getTexture(getCurrentZoomQuality());
            case 2:
                return carry.getTexture(getCurrentZoomQuality());
            case 3:
                return production.getTexture(getCurrentZoomQuality());
            case 4:
                return defense.getTexture(getCurrentZoomQuality());
        }
    }


    @Override
    public void disposeTextures() {
        blackPixel.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        idle = new Storage3xTexture(atlasLoader, "unit_idle.png");
        build = new Storage3xTexture(atlasLoader, "unit_build.png");
        carry = new Storage3xTexture(atlasLoader, "unit_carry.png");
        production = new Storage3xTexture(atlasLoader, "unit_production.png");
        defense = new Storage3xTexture(atlasLoader, "unit_defense.png");
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void render() {
        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.isVisible()) continue;

            GraphicsYio.drawFromCenter(batchMovable, getUnitTexture(unit), unit);
            if (unit.hasMineral()) {
                // The hand line is drawn before the mineral, so the mineral covers the line's end.
                if (getCurrentZoomQuality() > 1) { // hands
                    GraphicsYio.drawLine(batchMovable, blackPixel, unit.viewPosition, unit.getStoredMineral().viewPosition, handThickness);
                }
                // Going through RenderMineral makes carried minerals use the same type textures
                // and rotation as loose ones.
                renderMineral.render(unit.getStoredMineral());
            }
        }
    }

}
