/*
 * Draws building previews in two passes. First come the dashed lines of every visible link plan.
 * Then each visible planet plan is drawn, with a fading build-effect disc beneath it while its
 * effect is active. Plan state chooses dash colour and thickness, and planet readiness chooses
 * between the normal and fail plan textures.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PairPointYio;

public class RenderPlans extends GameRender {

    TextureRegion planetPlanTexture;
    TextureRegion planetPlanFailTexture;
    float dashThickness;
    TextureRegion dashPixel;
    private TextureRegion currentDashPixel;
    private float currentThickness;
    TextureRegion invalidDashPixel;
    TextureRegion buildEffectTexture;
    private TextureRegion upgradeDashPixel;


    public RenderPlans() {
        // Dash thickness is 0.5% of the screen width read from Gdx.graphics, e.g. 5.4 on a
        // 1080-wide screen.
        dashThickness = Gdx.graphics.getWidth() * 0.005f;
    }


    private float getCurrentThickness(LinkPlan linkPlan) {
        // A plan lying over an existing link is drawn at 60% thickness, so 5.4 becomes 3.24.
        if (linkPlan.onTopOfAnotherLink) return dashThickness * 0.6f;
        return dashThickness;
    }


    /**
     * Validity is checked first, so an invalid plan shows red even when it also lies over another
     * link. A valid plan over a link uses the light pixel, and any other valid plan uses black.
     */
    private TextureRegion getDashPixel(LinkPlan linkPlan) {
        if (!linkPlan.valid) return invalidDashPixel;
        if (linkPlan.onTopOfAnotherLink) return upgradeDashPixel;
        return dashPixel;
    }


    private TextureRegion getTextureByPlanet(PlanetPlan planetPlan) {
        if (planetPlan.isReadyToBuild()) {
            return planetPlanTexture;
        } else {
            return planetPlanFailTexture;
        }
    }


    @Override
    public void disposeTextures() {
        planetPlanTexture.getTexture().dispose();
        planetPlanFailTexture.getTexture().dispose();
        dashPixel.getTexture().dispose();
        invalidDashPixel.getTexture().dispose();
        buildEffectTexture.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        planetPlanTexture = GraphicsYio.loadTextureRegion("game/planets/planet_plan.png", false);
        planetPlanFailTexture = GraphicsYio.loadTextureRegion("game/planets/planet_plan_fail.png", false);
        dashPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        invalidDashPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
        buildEffectTexture = GraphicsYio.loadTextureRegion("game/build_effect.png", false);
        upgradeDashPixel = GraphicsYio.loadTextureRegion("pixels/light.png", false);
    }


    @Override
    public void render() {
        for (LinkPlan linkPlan : gameController.planetsManager.linkPlans) {
            if (!linkPlan.isVisible()) continue;
            // Pixel and thickness are worked out once per plan and reused for every dash segment
            // of that plan.
            currentDashPixel = getDashPixel(linkPlan);
            currentThickness = getCurrentThickness(linkPlan);
            for (PairPointYio pairPointYio : linkPlan.getDashLine()) {
                GraphicsYio.drawLine(batchMovable, currentDashPixel, pairPointYio.one, pairPointYio.two, currentThickness);
            }
        }

        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            if (!planetPlan.isVisible()) continue;
            // The effect is drawn before the plan texture, so the plan sits on top. Its alpha is 1
            // minus the effect factor, so it fades out as the factor rises, and alpha is reset so
            // the plan itself draws opaque.
            if (planetPlan.isEffectActive()) {
                GraphicsYio.setBatchAlpha(batchMovable, 1 - planetPlan.getEffectFactor().get());
                GraphicsYio.drawFromCenter(batchMovable, buildEffectTexture, planetPlan.position.x, planetPlan.position.y, planetPlan.getEffectRadius());
                GraphicsYio.setBatchAlpha(batchMovable, 1);
            }
            GraphicsYio.drawFromCenter(batchMovable, getTextureByPlanet(planetPlan), planetPlan);
        }
    }
}
