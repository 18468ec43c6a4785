/*
 * Draws an upgrade row: a background picked by the item's upgViewBackground, a left line, a ready
 * icon, the title, a progress bar and the selection highlight. loadTextures fills a map with one
 * background per enum value, and renderColoredBackground depends on that map. resetBatchAlpha
 * keeps the batch at the list factor between parts that change it.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.gameplay.upgrades_list.UpgViewBackground;
import yio.tro.achikaps.menu.elements.gameplay.upgrades_list.UpgradeListItem;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderUpgradesListItem extends AbstractRenderCustomListItem{


    private UpgradeListItem upgradeListItem;
    private TextureRegion readyIconTexture;
    private float alpha;
    /**
     * One background texture per UpgViewBackground constant, filled in loadTextures.
     */
    HashMap<UpgViewBackground, TextureRegion> mapBackgrounds;
    private TextureRegion progressBackgroundTexture;


    private TextureRegion loadUdTexture(String name) {
        // Every upgrade texture is read from this folder as the given name plus .png.
        return GraphicsYio.loadTextureRegion("menu/gameplay/upgrades/" + name + ".png", true);
    }


    @Override
    public void loadTextures() {
        readyIconTexture = loadUdTexture("ud_tab_3");
        progressBackgroundTexture = GraphicsYio.loadTextureRegion("pixels/white_pixel.png", false);
        mapBackgrounds = new HashMap<>();
        for (UpgViewBackground upgViewBackground : UpgViewBackground.values()) {
            // The file name is "bck_" followed by the constant's string form.
            mapBackgrounds.put(upgViewBackground, loadUdTexture("bck_" + upgViewBackground));
        }
    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        upgradeListItem = (UpgradeListItem) item;
        alpha = upgradeListItem.customizableListYio.getFactor().get();

        // Sets the list alpha before the background so the whole row fades with the list.
        resetBatchAlpha();

        // main texture
        renderColoredBackground();

        // left line
        renderLeftLine();

        // ready icon
        renderReadyIcon();

        // title
        renderTitle();

        // progress
        renderProgress();

        // selection
        renderSelection();
        // Leaves the batch at list alpha after the selection is drawn.
        resetBatchAlpha();
    }


    private void renderColoredBackground() {
        GraphicsYio.drawByRectangle(batch, mapBackgrounds.get(upgradeListItem.upgViewBackground), upgradeListItem.internalPosition);
    }


    private void renderLeftLine() {
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), upgradeListItem.leftLine);
    }


    private void renderProgress() {
        // Hidden when the factor is 0; otherwise the background and the black line on top are
        // drawn at the factor times list alpha, so 0.5 and 1 give 0.5.
        if (upgradeListItem.progressAlphaFactor.get() == 0) return;
        GraphicsYio.setBatchAlpha(batch, upgradeListItem.progressAlphaFactor.get() * alpha);
        GraphicsYio.drawByRectangle(batch, progressBackgroundTexture, upgradeListItem.progressBackground);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), upgradeListItem.progressLine);
        resetBatchAlpha();
    }


    private void renderReadyIcon() {
        // Shown only for a non-zero iconFactor and drawn at list alpha, not scaled by that factor.
        if (upgradeListItem.iconFactor.get() == 0) return;

        GraphicsYio.drawByCircle(batch, readyIconTexture, upgradeListItem.readyIcon);
    }


    private void renderSelection() {
        renderDefaultSelection(upgradeListItem);
    }


    private void renderTitle() {
        renderTextOptimized(upgradeListItem.title, getAlpha(upgradeListItem));
    }


    private void resetBatchAlpha() {
        GraphicsYio.setBatchAlpha(batch, alpha);
    }
}
