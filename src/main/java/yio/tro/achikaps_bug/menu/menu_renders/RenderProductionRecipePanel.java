/*
 * Draws a production recipe panel as a sequence of icon blocks, each stretched to its block's
 * position rectangle. A block's mineral type picks a mineral texture, and the arrow texture is
 * used when no case matches. All textures come from loadTextures and must be loaded before
 * renderSecondLayer runs. Only the second layer draws anything.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.ProductionRecipePanel;
import yio.tro.achikaps_bug.menu.elements.gameplay.RpBlock;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderProductionRecipePanel extends MenuRender {

    TextureRegion foodMineral;
    TextureRegion goldMineral;
    TextureRegion meatMineral;
    TextureRegion arrow;
    TextureRegion quadMineral;
    TextureRegion chewingGumMineral;
    TextureRegion fakeUnitMineral;


    @Override
    public void loadTextures() {
        arrow = GraphicsYio.loadTextureRegionByName("menu/gameplay/actions_menu/arrow.png", true);
        goldMineral = GraphicsYio.loadTextureRegionByName("game/minerals/gold_mineral.png", true);
        quadMineral = GraphicsYio.loadTextureRegionByName("game/minerals/quad_mineral.png", true);
        foodMineral = GraphicsYio.loadTextureRegionByName("game/minerals/food_mineral.png", true);
        chewingGumMineral = GraphicsYio.loadTextureRegionByName("game/minerals/chewing_gum_mineral.png", true);
        meatMineral = GraphicsYio.loadTextureRegionByName("game/minerals/meat_mineral.png", true);
        fakeUnitMineral = GraphicsYio.loadTextureRegionByName("game/minerals/fake_unit.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        ProductionRecipePanel productionRecipePanel = (ProductionRecipePanel) element;

        for (RpBlock rpBlock : productionRecipePanel.getRpBlocks()) {
            // Blocks are drawn in list order, so if two rectangles intersect, the later block
            // covers the earlier one.
            GraphicsYio.drawByRectangle(batch, getRbBlockTexture(rpBlock), rpBlock.position);
        }
    }

    /**
     * Maps each mineral type to its texture: 0 gold, 1 quad, 3 meat, 4 food, 5 chewing gum, 6 fake
     * unit. Every unlisted value, 2 included, returns the arrow. Adding a mineral needs both a
     * field loaded in loadTextures and a case here.
     */
    private TextureRegion getRbBlockTexture(RpBlock rpBlock) {
        switch (rpBlock.mineralType) {
            default:
                return arrow;
            case 0:
                return goldMineral;
            case 1:
                return quadMineral;
            case 3:
                return meatMineral;
            case 4:
                return foodMineral;
            case 5:
                return chewingGumMineral;
            case 6:
                return fakeUnitMineral;
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
