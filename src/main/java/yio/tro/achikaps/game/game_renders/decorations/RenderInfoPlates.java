/*
 * Draws the selected planet's info plate on the movable batch: recipe plates show mineral blocks,
 * and palace plates show a line of text. Both kinds are drawn in the same order: pedestal, then
 * background, then a black border, then their contents on top. When the selected planet is a plan,
 * the recipe plates of all planet plans are drawn as well.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.info_plates.InfoPlate;
import yio.tro.achikaps.game.game_objects.planets.info_plates.PalacePlate;
import yio.tro.achikaps.game.game_objects.planets.info_plates.RecipePlate;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.gameplay.RpBlock;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderInfoPlates extends GameRender{

    TextureRegion background, arrow, pedestal, goldMineral, quadMineral, foodMineral, chewingGumMineral, meatMineral, fakeUnitMineral;
    /**
     * The border width for both plate kinds is a fraction of the screen width: a width of 1000
     * gives 2 units.
     */
    float borderThickness;


    public RenderInfoPlates(){
        this.borderThickness = 0.002f * GraphicsYio.width;
    }


    @Override
    protected void loadTextures() {
        background = GraphicsYio.loadTextureRegion("pixels/recipe_plate_background.png", false);
        arrow = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu/arrow.png", true);
        pedestal = GraphicsYio.loadTextureRegion("game/recipe_plate_pedestal.png", true);

        goldMineral = GraphicsYio.loadTextureRegion("game/minerals/gold_mineral.png", true);
        quadMineral = GraphicsYio.loadTextureRegion("game/minerals/quad_mineral.png", true);
        foodMineral = GraphicsYio.loadTextureRegion("game/minerals/food_mineral.png", true);
        chewingGumMineral = GraphicsYio.loadTextureRegion("game/minerals/chewing_gum_mineral.png", true);
        meatMineral = GraphicsYio.loadTextureRegion("game/minerals/meat_mineral.png", true);
        fakeUnitMineral = GraphicsYio.loadTextureRegion("game/minerals/fake_unit.png", true);
    }


    /**
     * Disposes the texture behind each of the nine regions loaded in loadTextures.
     */
    @Override
    public void disposeTextures() {
        background.getTexture().dispose();
        arrow.getTexture().dispose();
        pedestal.getTexture().dispose();
        goldMineral.getTexture().dispose();
        quadMineral.getTexture().dispose();
        foodMineral.getTexture().dispose();
        chewingGumMineral.getTexture().dispose();
        meatMineral.getTexture().dispose();
        fakeUnitMineral.getTexture().dispose();
    }


    @Override
    public void render() {
        // Nothing is drawn when no planet is selected or when that planet has no info plate.
        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        if (selectedPlanet == null) return;

        InfoPlate infoPlate = selectedPlanet.getInfoPlate();
        if (infoPlate == null) return;

        // A plate is drawn according to which of the two kinds it is. A plate of neither kind
        // draws nothing here, but the plan loop below still runs.
        if (infoPlate instanceof RecipePlate){
            RecipePlate recipePlate = (RecipePlate) infoPlate;
            renderRecipePlate(recipePlate);
        }

        if (infoPlate instanceof PalacePlate){
            PalacePlate palacePlate = (PalacePlate) infoPlate;
            renderPalacePlate(palacePlate);
        }

        // Selecting a plan shows the recipe plates of every planet plan. Plans whose plate is
        // missing or isn't a recipe plate are skipped, because instanceof is false for null.
        if (selectedPlanet instanceof PlanetPlan){
            for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans){
                if (!(planetPlan.getInfoPlate() instanceof RecipePlate)) continue;

                RecipePlate recipePlate = (RecipePlate) planetPlan.getInfoPlate();
                renderRecipePlate(recipePlate);
            }
        }
    }


    private void renderPalacePlate(PalacePlate palacePlate) {
        GraphicsYio.drawByRectangle(batchMovable, pedestal, palacePlate.getPedestalPosition());
        GraphicsYio.drawByRectangle(batchMovable, background, palacePlate.getViewPosition());
        GraphicsYio.renderBorder(batchMovable, gameView.blackPixel, palacePlate.getViewPosition(), borderThickness);

        // The text is drawn last so it sits above the background and border.
        Fonts.microFont.draw(batchMovable, palacePlate.getText(), palacePlate.getTextPosition().x, palacePlate.getTextPosition().y);
    }


    private void renderRecipePlate(RecipePlate recipePlate) {
        GraphicsYio.drawByRectangle(batchMovable, pedestal, recipePlate.getPedestalPosition());
        GraphicsYio.drawByRectangle(batchMovable, background, recipePlate.getViewPosition());
        GraphicsYio.renderBorder(batchMovable, gameView.blackPixel, recipePlate.getViewPosition(), borderThickness);

        // Each block is drawn at alpha 0.3 unless it is active, using its mineral texture in its
        // own rectangle.
        for (RpBlock rpBlock : recipePlate.getPlateBlocks()){
            if (rpBlock.active){
                GraphicsYio.setBatchAlpha(batchMovable, 1);
            }else{
                GraphicsYio.setBatchAlpha(batchMovable, 0.3);
            }
            GraphicsYio.drawByRectangle(batchMovable, getRbBlockTexture(rpBlock), rpBlock.position);
        }

        // Resets full alpha so the last block's fade doesn't carry over into later draws on the
        // shared batch.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    /**
     * Maps a block's mineralType to its icon. For example, type 4 gives the food mineral, while
     * type 2 has no case and falls to the default.
     */
    private TextureRegion getRbBlockTexture(RpBlock rpBlock) {
        // unknown mineral types are shown as an arrow
        switch (rpBlock.mineralType){
            default:
                return arrow;
            case 0:
                return goldMineral;
            case 1:
                return quadMineral;
            case 4:
                return foodMineral;
            case 5:
                return chewingGumMineral;
            case 3:
                return meatMineral;
            case 6:
                return fakeUnitMineral;
        }
    }

}
