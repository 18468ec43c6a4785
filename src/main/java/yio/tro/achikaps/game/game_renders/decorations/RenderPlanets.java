/*
 * Draws every planet onto the movable batch in layers. Selection effects come first, then
 * decorations for player planets, then bases for player and other planets, then the top layer of
 * overlapped obstacles, and last the stored minerals when zoom quality is above zero. Each planet
 * look has a Storage3xTexture holding three zoom qualities, and getPlanetTexture picks one by the
 * planet's numeric type and the current zoom quality. Decorations are delegated to each planet's
 * DecorationRender; initializeAllRenders is called at the end of loadTextures. renderPlanet runs
 * the same layers for a single planet.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderPlanets extends GameRender {

    /**
     * One three-quality texture set per planet look. obstacleTop and obstacleBottom are the two
     * layers used instead of obstacle when a planet's isOverlapped flag is set.
     */
    Storage3xTexture platform, farm, monument, deposit, home, factory,
            mine, obstacle, obstacleTop, obstacleBottom, altar, meatGrinder, lab, storage, defense, heart;
    TextureRegion selectionTexture;


    @Override
    protected void loadTextures() {
        platform = new Storage3xTexture(atlasLoader, "way_planet.png");
        factory = new Storage3xTexture(atlasLoader, "factory_planet.png");
        deposit = new Storage3xTexture(atlasLoader, "deposit_planet.png");
        mine = new Storage3xTexture(atlasLoader, "mine_planet.png");
        farm = new Storage3xTexture(atlasLoader, "farm_planet.png");
        meatGrinder = new Storage3xTexture(atlasLoader, "meatgrinder_planet.png");
        home = new Storage3xTexture(atlasLoader, "home_planet.png");
        storage = new Storage3xTexture(atlasLoader, "storage_planet.png");
        lab = new Storage3xTexture(atlasLoader, "lab_planet.png");
        defense = new Storage3xTexture(atlasLoader, "defense_planet.png");
        altar = new Storage3xTexture(atlasLoader, "altar_planet.png");
        monument = new Storage3xTexture(atlasLoader, "monument_planet.png");
        heart = new Storage3xTexture(atlasLoader, "palace_planet.png");
        loadObstacleTextures();
        selectionTexture = GraphicsYio.loadTextureRegion("game/selection.png", false);
        DecorationRender.initializeAllRenders(this);
    }


    @Override
    public void disposeTextures() {
        selectionTexture.getTexture().dispose();
    }


    /**
     * Builds the three obstacle texture sets from individual image files rather than atlasLoader,
     * setting each quality level (normal, low, lowest) by hand.
     */
    private void loadObstacleTextures() {
        obstacle = new Storage3xTexture();
        obstacle.setNormalTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_planet.png", true));
        obstacle.setLowTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_planet_low.png", true));
        obstacle.setLowestTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_planet_lowest.png", true));

        obstacleTop = new Storage3xTexture();
        obstacleTop.setNormalTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_top.png", false));
        obstacleTop.setLowTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_top_low.png", false));
        obstacleTop.setLowestTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_top_lowest.png", false));

        obstacleBottom = new Storage3xTexture();
        obstacleBottom.setNormalTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_bottom.png", true));
        obstacleBottom.setLowTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_bottom_low.png", true));
        obstacleBottom.setLowestTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_bottom_lowest.png", true));
    }


    /**
     * Draw order sets the layering, since later draws land on top: effects lie under decorations,
     * decorations under bases, and minerals come last. At zoom quality 0 the minerals are skipped
     * entirely.
     */
    @Override
    public void render() {
        renderAllEffects();
        renderAllDecorations();
        renderAllBases();

        if (getCurrentZoomQuality() > 0) {
            renderAllMinerals();
        }
    }


    private void renderAllMinerals() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isVisible()) continue;
            renderStoredMinerals(planet);
        }
    }


    /**
     * Player planets are drawn before other planets, so wherever the two overlap, the other
     * planets' bases cover them.
     */
    private void renderAllBases() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isVisible()) continue;
            renderBase(planet);
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (!planet.isVisible()) continue;
            renderBase(planet);
        }

        // overlapped obstacles get their top layer drawn above all bases
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (!planet.isOverlapped()) continue;
            if (!planet.isVisible()) continue;
            // Type 14 is the obstacle case in getPlanetTexture. Its base was drawn above with the
            // bottom texture, and this pass adds the top layer over everything drawn so far.
            if (planet.getType() != 14) continue;
            GraphicsYio.drawFromCenterRotated(batchMovable, obstacleTop.getTexture(getCurrentZoomQuality()), planet, planet.getAngle());
        }
    }


    /**
     * Only player planets get decorations; other planets skip this layer.
     */
    private void renderAllDecorations() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isVisible()) continue;
            renderDecoration(planet);
        }
    }


    private void renderAllEffects() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isVisible()) continue;
            renderEffect(planet);
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (!planet.isVisible()) continue;
            renderEffect(planet);
        }
    }


    private void renderEffect(Planet planet) {
        // Alpha falls as the effect factor rises: a factor of 0.3 draws the selection texture at
        // alpha 0.7. Alpha is reset to 1 right afterwards so later draws on the shared batch are
        // not faded.
        if (!planet.isEffectActive()) return;

        GraphicsYio.setBatchAlpha(batchMovable, 1 - planet.getEffectFactor().get());
        GraphicsYio.drawFromCenter(batchMovable, selectionTexture, planet.position.x, planet.position.y, planet.getEffectRadius());
        GraphicsYio.setBatchAlpha(batchMovable, 1.0);
    }


    private void renderDecoration(Planet planet) {
        // Decorations appear only once the view factor reaches 0.90. Quality 2 draws the full
        // decoration, quality 1 the low one, and quality 0 draws none.
        if (planet.getViewFactor().get() < 0.90) return;

        if (getCurrentZoomQuality() == 2) {
            planet.getDecorationRenderSystem().renderNormal(planet);
            return;
        }

        if (getCurrentZoomQuality() == 1) {
            planet.getDecorationRenderSystem().renderLow(planet);
        }
    }


    private void renderBase(Planet planet) {
        GraphicsYio.drawFromCenterRotated(batchMovable, getPlanetTexture(planet), planet, planet.getAngle());
    }


    private void renderStoredMinerals(Planet planet) {
        for (Mineral mineral : planet.getStoredMinerals()) {
            renderMineral.render(mineral);
        }
    }


    /**
     * Draws one planet's layers in the same order as render. It makes no visibility check, draws
     * minerals at any zoom quality and never adds the obstacle top layer.
     */
    public void renderPlanet(Planet planet) {
        renderEffect(planet);
        renderDecoration(planet);
        renderBase(planet);
        renderStoredMinerals(planet);
    }


    private TextureRegion getPlanetTexture(Planet planet) {
        TextureRegion texture;
        // Any type without a case, such as 0 or 4, falls back to the platform texture. An
        // overlapped type 14 gets the bottom layer here and its top layer in renderAllBases.
        switch (planet.getType()) {
            default:
                texture = platform.getTexture(getCurrentZoomQuality());
                break;
            case 1:
                texture = factory.getTexture(getCurrentZoomQuality());
                break;
            case 2:
                texture = deposit.getTexture(getCurrentZoomQuality());
                break;
            case 3:
                texture = mine.getTexture(getCurrentZoomQuality());
                break;
            case 5:
                texture = farm.getTexture(getCurrentZoomQuality());
                break;
            case 6:
                texture = meatGrinder.getTexture(getCurrentZoomQuality());
                break;
            case 7:
                texture = home.getTexture(getCurrentZoomQuality());
                break;
            case 8:
                texture = storage.getTexture(getCurrentZoomQuality());
                break;
            case 9:
                texture = lab.getTexture(getCurrentZoomQuality());
                break;
            case 10:
                texture = defense.getTexture(getCurrentZoomQuality());
                break;
            case 11:
                texture = altar.getTexture(getCurrentZoomQuality());
                break;
            case 12:
                texture = monument.getTexture(getCurrentZoomQuality());
                break;
            case 13:
                texture = heart.getTexture(getCurrentZoomQuality());
                break;
            case 14:
                texture = planet.isOverlapped()?
                        obstacleBottom.getTexture(getCurrentZoomQuality()):
                        obstacle.getTexture(getCurrentZoomQuality());
                break;
        }
        return texture;
    }
}
