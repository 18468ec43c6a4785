/*
 * Draws building plans on the movable batch. Each visible link plan becomes a dashed line, then
 * each visible planet plan becomes a sprite whose texture shows whether its build conditions hold.
 * A planet plan with an active build effect also gets a fading effect sprite drawn beneath it.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PairPointYio;

public class RenderPlan extends GameRender{

    TextureRegion planetPlanTexture, planetPlanFailTexture, dashPixel, buildEffectTexture;
    float dashThickness;


    public RenderPlan(){
        // The dash width is 0.005 of the screen width, for example 3.6 units on a screen 720 wide.
        dashThickness = 0.005f * Gdx.graphics.getWidth();
    }


    @Override
    protected void loadTextures() {
        planetPlanTexture = GraphicsYio.loadTextureRegionByName("game/planets/planet_plan.png", false);
        planetPlanFailTexture = GraphicsYio.loadTextureRegionByName("game/planets/planet_plan_fail.png", false);

        dashPixel = GraphicsYio.loadTextureRegionByName("pixels/black_pixel.png", false);
        buildEffectTexture = GraphicsYio.loadTextureRegionByName("game/build_effect.png", false);
    }


    @Override
    public void render() {
        // Link lines are drawn first so the planet plan sprites land on top of them.
        for (LinkPlan linkPlan : gameController.planetsModel.linkPlans){
            if (!linkPlan.isVisible()) continue;

            renderDashLine(linkPlan.getDashLine());
        }

        for (PlanetPlan planetPlan : gameController.planetsModel.planetPlans){
            if (!planetPlan.isVisible()) continue;

            if (planetPlan.isEffectActive()){
                // Effect alpha falls as the effect factor rises: 0.25 gives 0.75, and 1 makes the
                // effect invisible. Alpha returns to 1 right after, so the plan sprite is drawn
                // opaque.
                GraphicsYio.setBatchAlpha(batchMovable, 1 - planetPlan.getEffectFactor().get());
                GraphicsYio.drawFromCenter(batchMovable, buildEffectTexture, planetPlan.position.x, planetPlan.position.y, planetPlan.getEffectRadius());
                GraphicsYio.setBatchAlpha(batchMovable, 1);
            }

            GraphicsYio.drawFromCenter(batchMovable, getTextureByPlanet(planetPlan), planetPlan);
        }
    }


    private TextureRegion getTextureByPlanet(PlanetPlan planetPlan) {
        if (planetPlan.satisfiesBuildConditions()){
            return planetPlanTexture;
        }else{
            return planetPlanFailTexture;
        }
    }


    /**
     * Each pair of points is drawn as its own segment of dashThickness.
     */
    private void renderDashLine(ArrayList<PairPointYio> dashLine) {
        for (PairPointYio pairPointYio : dashLine){
            GraphicsYio.drawLine(pairPointYio.one, pairPointYio.two, dashThickness, batchMovable, dashPixel);
        }
    }

}
