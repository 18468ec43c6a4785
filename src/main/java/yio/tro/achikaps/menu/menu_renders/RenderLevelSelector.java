/*
 * Draws a LevelSelector on the second render layer, with its fade factor applied throughout.
 * Shadows come first. Then each panel texture is drawn with the batch alpha set to the factor,
 * followed by a border and, on the selected panel, a translucent highlight cell. When a debug flag
 * is set, it also marks every campaign level that is not a RandomAdventureLevel. The batch colour
 * keeps the r, g and b of the colour read at the start, and its alpha is reset to 1 at the end.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.loading.campaign.LevelFactory;
import yio.tro.achikaps.game.loading.campaign.random_levels.RandomAdventureLevel;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.LevelSelector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderLevelSelector extends MenuRender {

    private LevelSelector selector;
    private float factor;
    /**
     * Built lazily on the first debug render and stays null until then.
     */
    ArrayList<Integer> uniqueLevels;
    TextureRegion blackPixel;


    public RenderLevelSelector() {
        uniqueLevels = null;
    }


    private void initUniqueLevels() {
        uniqueLevels = new ArrayList<>();
        // Covers indexes 0 through the last level inclusive and leaves out RandomAdventureLevel
        // instances.
        for (int i=0; i<=YioGdxGame.getIndexOfLastLevel(); i++) {
            if (LevelFactory.getInstance().getCampaignLevel(i) instanceof RandomAdventureLevel) continue;
            uniqueLevels.add(i);
        }
    }


    private void renderInternals() {
        for (int i=0; i<selector.textures.length; i++) {
            RectangleYio panel = selector.pos[i];
            batch.draw(selector.textures[i], panel.x, panel.y, panel.width, panel.height);
            GraphicsYio.renderBorder(batch, blackPixel, panel);
            renderSelection(panel, i);
        }

        // Drawn after all panels so the markers lie on top of them.
        if (DebugFlags.showUniqueCampaignLevels) renderUniqueLevels();
    }


    private void renderSelection(RectangleYio panel, int i) {
        if (i != selector.selectedPanelIndex) return;
        if (selector.selectionFactor.get() <= 0) return;

        // Highlight alpha is half the selection factor, so a factor of 0.6 gives 0.3.
        batch.setColor(c.r, c.g, c.b, selector.selectionFactor.get() * 0.5f);
        // The cell is found in a grid of 2*iconRadius squares; with selIndexX 3 and iconRadius 10,
        // sX is panel.x + horOffset + 60.
        float sX = panel.x + selector.horOffset + selector.selIndexX * 2 * selector.iconRadius;
        float sY = panel.y + selector.verOffset + selector.selIndexY * 2 * selector.iconRadius;

        batch.draw(
            getBlackPixel(),
            sX,
            sY,
            selector.iconRadius * 2,
            selector.iconRadius * 2
        );
        // Puts the alpha back to the panel fade factor, so the panels drawn after this one are not
        // tinted by the highlight alpha.
        batch.setColor(c.r, c.g, c.b, factor);
    }


    private void renderShadows() {
        // Shadows are skipped while the selector is almost fully faded out.
        if (factor <= 0.1) return;

        for (int i=0; i<selector.textures.length; i++) {
            renderShadow(batch, selector.pos[i], factor);
        }
    }


    private void renderUniqueLevels() {
        // The list is built before the factor check, so it exists even if no markers are drawn
        // this frame.
        if (uniqueLevels == null) initUniqueLevels();
        if (factor < 0.5) return;

        GraphicsYio.setBatchAlpha(batch, 0.2 * factor);
        for (int levelIndex : uniqueLevels) {
            PointYio levelPosition = selector.getLevelPosition(levelIndex);
            // Marker size scales with the factor, for example 0.07 * width * 0.5 at half fade, and
            // marker alpha is 0.2 * factor.
            GraphicsYio.drawFromCenter(batch, blackPixel, levelPosition.x, levelPosition.y, 0.07f * GraphicsYio.width * factor);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    void renderLevelSelector() {
        // The colour is read before any alpha change, so its r, g and b are reused below and only
        // the alpha varies.
        c = batch.getColor();

        renderShadows();

        batch.setColor(c.r, c.g, c.b, factor);
        renderInternals();

        batch.setColor(c.r, c.g, c.b, 1);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        selector = (LevelSelector) element;
        // The factor is cached in a field that the shadow, selection and marker helpers all read.
        factor = selector.getFactor().get();
        renderLevelSelector();
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
