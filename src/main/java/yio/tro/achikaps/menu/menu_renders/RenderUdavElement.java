/*
 * Draws a UdavElement, a small strategy board, using textures loaded once in loadTextures.
 * renderSecondLayer caches the element and its appear factor in fields, then draws everything
 * inside a rectangular mask while batch alpha follows that factor. The play zone is not drawn from
 * its texture directly but from an offscreen frame buffer that starts as the play zone image and
 * gathers blood stains through addNewBloodToBackground until clearFbRegion repaints it. Colored
 * texture arrays are indexed by the ordinal of UdavColor.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.udav.UdavActionType;
import yio.tro.achikaps.menu.elements.udav.UdavBase;
import yio.tro.achikaps.menu.elements.udav.UdavButton;
import yio.tro.achikaps.menu.elements.udav.UdavColor;
import yio.tro.achikaps.menu.elements.udav.UdavDragDetector;
import yio.tro.achikaps.menu.elements.udav.UdavEffect;
import yio.tro.achikaps.menu.elements.udav.UdavElement;
import yio.tro.achikaps.menu.elements.udav.UdavLink;
import yio.tro.achikaps.menu.elements.udav.UdavModule;
import yio.tro.achikaps.menu.elements.udav.UdavTouchArea;
import yio.tro.achikaps.menu.elements.udav.UdavUnit;
import yio.tro.achikaps.stuff.FrameBufferYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Masking;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;

public class RenderUdavElement extends MenuRender{

    /**
     * Set at the start of each renderSecondLayer call, and read by every private render helper and
     * by addNewBloodToBackground.
     */
    private UdavElement udav;
    private TextureRegion backgroundTexture;
    /**
     * Value of udav.appearFactor for the current frame; 1 means the element is fully shown, and
     * resetAlpha uses it as the base batch alpha.
     */
    private float appearFactor;
    RectangleYio mask;
    TextureRegion[] units;
    TextureRegion[] pixels;
    TextureRegion[] sights;
    /**
     * Offscreen buffer holding the play zone image plus any blood drawn into it, shown each frame
     * through fbRegion.
     */
    FrameBuffer frameBuffer;
    private TextureRegion fbRegion;
    ShapeRenderer shapeRenderer;
    TextureRegion[] towers;
    TextureRegion[] barracks;
    TextureRegion[] farms;
    TextureRegion[] bases;
    TextureRegion[] blood;
    private TextureRegion playZoneTexture;
    private TextureRegion selection;


    /**
     * Must run after playZoneTexture is loaded, because it paints that texture into the new buffer
     * right away.
     */
    private void createFrameBuffer() {
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Texture colorBufferTexture = frameBuffer.getColorBufferTexture();
        // The region is square, using the screen width for both sides, to match the width by width
        // square the play zone texture is drawn into below.
        fbRegion = new TextureRegion(colorBufferTexture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getWidth());
        // Frame buffer textures come out upside down in libGDX, so the region is flipped
        // vertically.
        fbRegion.flip(false, true);

        frameBuffer.begin();
        batch.begin();
        batch.draw(playZoneTexture, 0, 0, GraphicsYio.width, GraphicsYio.width);
        batch.end();
        frameBuffer.end();
    }


    private TextureRegion getButtonTexture(UdavButton button) {
        return getColorActionTexture(button.color, button.actionType);
    }


    /**
     * Returns null for any action type other than tower, barracks or farm. The color ordinal picks
     * the entry, and each array is filled in red, green, blue, yellow order.
     */
    private TextureRegion getColorActionTexture(UdavColor color, UdavActionType actionType) {
        switch (actionType) {
            default:
                return null;
            case tower:
                return towers[color.ordinal()];
            case barracks:
                return barracks[color.ordinal()];
            case farm:
                return farms[color.ordinal()];
        }
    }


    private TextureRegion getRandomBloodTexture() {
        int randomIndex = YioGdxGame.random.nextInt(blood.length);
        return blood[randomIndex];
    }


    private TextureRegion loadTextureRegion(String path) {
        return GraphicsYio.loadTextureRegion("game/udav/" + path, false);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, backgroundTexture, udav.backgroundPosition);
    }


    private void renderBases() {
        for (UdavBase base : udav.baseList) {
            GraphicsYio.drawFromCenter(batch, bases[base.color.ordinal()], base.position.x, base.position.y, base.radius);
        }
    }


    /**
     * Draws the black backing only while the element is still appearing, at the current appear
     * alpha.
     */
    private void renderBlackBottom() {
        if (appearFactor == 1) return;

        resetAlpha();
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), udav.backgroundPosition);
    }


    private void renderButtons() {
        for (UdavButton button : udav.buttons) {
            GraphicsYio.drawFromCenter(batch, getButtonTexture(button), button.position.x, button.position.y, button.viewRadius);

            // The selection overlay uses a fixed 0.3 alpha, not scaled by appearFactor, and is
            // sized by touchRadius rather than viewRadius, so it shows the touch area.
            if (button.isSelected()) {
                GraphicsYio.setBatchAlpha(batch, 0.3);
                GraphicsYio.drawFromCenter(batch, selection, button.position.x, button.position.y, button.touchRadius);
                resetAlpha();
            }
        }
    }


    private void renderDebug() {

    }


    private void renderEffects() {
        for (UdavEffect effect : udav.effects) {
            // Fades out as the effect runs: a moveFactor of 0.25 gives alpha 0.75, and 1 makes it
            // invisible.
            float alpha = 1 - effect.moveFactor.get();
            GraphicsYio.setBatchAlpha(batch, alpha);
            GraphicsYio.drawFromCenter(batch, selection, effect.position.x, effect.position.y, effect.viewRadius);
            resetAlpha();
        }
    }


    /**
     * The call order is the draw order, so each later group is drawn over the earlier ones; for
     * example, buttons and sights cover units, links and bases.
     */
    private void renderInternals() {
        renderBackground();
        renderPlayZone();
        renderTouchAreas();
        renderEffects();
        renderUnits();
        renderLinks();
        renderModules();
        renderBases();
        renderButtons();
        renderSights();
        renderDebug();
    }


    private void renderLinks() {
        for (UdavLink link : udav.links) {
            GraphicsYio.drawLine(batch, getBlackPixel(), link.one.viewPosition, link.two.viewPosition, link.thickness);
        }
    }


    /**
     * Like the black bottom, the mask outline is drawn only during the appear animation.
     */
    private void renderMaskBorder() {
        if (appearFactor == 1) return;

        GraphicsYio.renderBorder(batch, getBlackPixel(), udav.maskPosition);
    }


    private void renderModules() {
        for (UdavModule module : udav.modules) {
            if (!module.alive) continue;
            GraphicsYio.drawFromCenter(batch, getColorActionTexture(module.color, module.actionType), module.viewPosition.x, module.viewPosition.y, module.radius);
        }
    }


    private void renderPlayZone() {
        // Draws the frame buffer contents, not playZoneTexture, so stains added by
        // addNewBloodToBackground stay visible.
        GraphicsYio.drawByRectangle(batch, fbRegion, udav.playZone);
        GraphicsYio.renderBorder(batch, getBlackPixel(), udav.playZone);
    }


    /**
     * Shades each non-empty sector by how many objects it holds: alpha = count * 0.8 / max + 0.1.
     * With a busiest sector of 4 objects, a sector holding 2 gets 2 * 0.2 + 0.1 = 0.5, and the
     * busiest gets 0.9.
     */
    private void renderPosMap() {
        PosMapYio posMap = udav.posMap;

        float side = posMap.sectorSize;
        float maxAlpha = 0.8f;
        int maxNumberOfObjectsInOneSector = posMap.getMaxNumberOfObjectsInOneSector();
        float alphaPerOne = maxAlpha / maxNumberOfObjectsInOneSector;
        float alpha;
        for (int i = 0; i < posMap.width; i++) {
            for (int j = 0; j < posMap.height; j++) {
                ArrayList<PosMapObjectYio> sector = posMap.getSector(i, j);
                // Empty sectors are skipped, so alphaPerOne is only used when at least one sector
                // has objects.
                if (sector.size() == 0) continue;
                alpha = sector.size() * alphaPerOne;
                alpha += 0.1f;
                GraphicsYio.setBatchAlpha(batch, alpha);
                batch.draw(getBlackPixel(), posMap.mapPos.x + i * side, posMap.mapPos.y + j * side, side, side);
            }
        }
    }


    private void renderSights() {
        for (UdavDragDetector dragDetector : udav.dragDetectors) {
            if (!dragDetector.isActive()) continue;
            // The aim line runs from the base of the detector's color to the target point, drawn
            // with that color's pixel.
            GraphicsYio.drawLine(
                    batch,
                    pixels[dragDetector.color.ordinal()],
                    udav.getBase(dragDetector.color).position,
                    dragDetector.viewTargetPoint,
                    dragDetector.thickness
            );
            GraphicsYio.drawFromCenter(
                    batch,
                    sights[dragDetector.color.ordinal()],
                    dragDetector.viewTargetPoint.x,
                    dragDetector.viewTargetPoint.y,
                    dragDetector.targetRadius
            );
        }
    }


    private void renderTouchAreas() {
        // All touch areas share one fixed low alpha, so they tint the board without hiding what is
        // under them.
        GraphicsYio.setBatchAlpha(batch, 0.15);
        for (UdavTouchArea touchArea : udav.touchAreas) {
            GraphicsYio.drawByRectangle(batch, pixels[touchArea.color.ordinal()], touchArea.position);
        }
        resetAlpha();
    }


    private void renderUnits() {
        for (UdavUnit unit : udav.unitList) {
            if (!unit.isAlive()) continue;
            GraphicsYio.drawFromCenter(batch, units[unit.color.ordinal()], unit.viewPosition.x, unit.viewPosition.y, unit.radius);
        }
    }


    /**
     * Returns batch alpha to the element's appear factor after a helper changed it, so everything
     * fades in together.
     */
    private void resetAlpha() {
        GraphicsYio.setBatchAlpha(batch, appearFactor);
    }


    /**
     * Calls batch.begin itself, so it must be called while the batch is not drawing.
     */
    public void addNewBloodToBackground(PointYio point) {
        frameBuffer.begin();
        batch.begin();
        GraphicsYio.setBatchAlpha(batch, 0.5);
        // Subtracting the play zone origin turns the point into the frame buffer's local
        // coordinates. The stain is 2% of the screen wide, at a random angle and half alpha.
        GraphicsYio.drawFromCenterRotated(
                batch,
                getRandomBloodTexture(),
                point.x - udav.playZone.x,
                point.y - udav.playZone.y,
                GraphicsYio.width * 0.02f,
                Yio.getRandomAngle()
        );
        GraphicsYio.setBatchAlpha(batch, 1);
        batch.end();
        frameBuffer.end();
    }


    /**
     * Repaints the whole buffer with the play zone texture, which erases every stain drawn since
     * the last clear.
     */
    public void clearFbRegion() {
        frameBuffer.begin();
        batch.begin();
        batch.draw(playZoneTexture, 0, 0, GraphicsYio.width, GraphicsYio.width);
        batch.end();
        frameBuffer.end();
    }


    @Override
    public void loadTextures() {
        backgroundTexture = loadTextureRegion("background.png");
        playZoneTexture = loadTextureRegion("play_zone.png");
        selection = loadTextureRegion("selection.png");

        bases = new TextureRegion[4];
        bases[0] = loadTextureRegion("red_base.png");
        bases[1] = loadTextureRegion("green_base.png");
        bases[2] = loadTextureRegion("blue_base.png");
        bases[3] = loadTextureRegion("yellow_base.png");

        units = new TextureRegion[4];
        units[0] = loadTextureRegion("red_unit.png");
        units[1] = loadTextureRegion("green_unit.png");
        units[2] = loadTextureRegion("blue_unit.png");
        units[3] = loadTextureRegion("yellow_unit.png");

        pixels = new TextureRegion[4];
        pixels[0] = loadTextureRegion("red_pixel.png");
        pixels[1] = loadTextureRegion("green_pixel.png");
        pixels[2] = loadTextureRegion("blue_pixel.png");
        pixels[3] = loadTextureRegion("yellow_pixel.png");

        sights = new TextureRegion[4];
        sights[0] = loadTextureRegion("red_attack.png");
        sights[1] = loadTextureRegion("green_attack.png");
        sights[2] = loadTextureRegion("blue_attack.png");
        sights[3] = loadTextureRegion("yellow_attack.png");

        barracks = new TextureRegion[4];
        barracks[0] = loadTextureRegion("red_barracks.png");
        barracks[1] = loadTextureRegion("green_barracks.png");
        barracks[2] = loadTextureRegion("blue_barracks.png");
        barracks[3] = loadTextureRegion("yellow_barracks.png");

        farms = new TextureRegion[4];
        farms[0] = loadTextureRegion("red_farm.png");
        farms[1] = loadTextureRegion("green_farm.png");
        farms[2] = loadTextureRegion("blue_farm.png");
        farms[3] = loadTextureRegion("yellow_farm.png");

        towers = new TextureRegion[4];
        towers[0] = loadTextureRegion("red_tower.png");
        towers[1] = loadTextureRegion("green_tower.png");
        towers[2] = loadTextureRegion("blue_tower.png");
        towers[3] = loadTextureRegion("yellow_tower.png");

        blood = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            blood[i] = loadTextureRegion("blood" + (i+1) + ".png");
        }

        // Created last because it draws playZoneTexture, which must already be loaded.
        createFrameBuffer();
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    /**
     * Expects the batch to be drawing when called. It draws the black bottom, ends the batch so
     * the shape renderer can fill the mask rectangle, then restarts the batch with masking active.
     */
    @Override
    public void renderSecondLayer(InterfaceElement element) {
        udav = (UdavElement) element;
        appearFactor = udav.appearFactor.get();

        renderBlackBottom();
        batch.end();

        Masking.begin();

        // The filled rectangle at maskPosition sets the area to which the drawing that follows is
        // clipped.
        shapeRenderer = getGameView().shapeRenderer;
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        mask = udav.maskPosition;
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);
        shapeRenderer.end();

        batch.begin();
        Masking.continueAfterBatchBegin();
        resetAlpha();

        renderInternals();
        renderMaskBorder();

        // Alpha is set back to 1 before masking ends, so renders that follow are not left faded.
        GraphicsYio.setBatchAlpha(batch, 1);
        Masking.end(batch);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
