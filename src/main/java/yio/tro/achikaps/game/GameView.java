/*
 * Draws the game world and animates its appearance and disappearance on screen. When the view is
 * fully shown, render() draws every layer through a camera-bound batch. While animating, it
 * instead scales and fades a snapshot that updateAnimationTexture() rendered into a frame buffer.
 * A factor value drives that state: appear() and destroy() start its motion, moveFactors()
 * advances it, and render() picks its path from the value. The chosen zoom quality is kept
 * separately and is recomputed from the controller's zoom against two thresholds.
 */
package yio.tro.achikaps.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.stuff.AtlasLoader;
import yio.tro.achikaps.stuff.FrameBufferYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class GameView {

    public int w, h;
    YioGdxGame yioGdxGame;
    TextureRegion animationTextureRegion;
    public FactorYio factorModel;
    FrameBuffer frameBuffer;
    public OrthographicCamera orthoCam;
    public SpriteBatch batchMovable;
    public SpriteBatch batchSolid;
    public ShapeRenderer shapeRenderer;
    TextureRegion backgroundRegion;
    public TextureRegion blackCircleTexture;
    public GameController gameController;
    public TextureRegion blackPixel;
    public TextureRegion whitePixel;
    double zoomLevelOne;
    double zoomLevelTwo;
    /**
     * Set by moveInsideStuff(): 2 below the first zoom threshold, 1 below the second, 0 otherwise.
     */
    public int currentZoomQuality; // 0, 1, 2
    public AtlasLoader atlasLoader;
    public AtlasLoader particleAtlas;
    public AtlasLoader decorationAtlas;
    public AtlasLoader enemiesAtlas;


    public GameView(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        gameController = yioGdxGame.gameController;
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        factorModel = new FactorYio();
        // The buffer matches the screen size so a full snapshot of the world fits in it one to
        // one.
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Texture colorBufferTexture = frameBuffer.getColorBufferTexture();
        animationTextureRegion = new TextureRegion(colorBufferTexture);
        // The region is flipped vertically because a frame buffer's color texture comes out upside
        // down when drawn as a normal region in libGDX.
        animationTextureRegion.flip(false, true);
        // batchMovable must exist before createOrthoCam(), because updateCam() sets its projection
        // matrix.
        batchMovable = new SpriteBatch();
        batchSolid = yioGdxGame.batch;
        shapeRenderer = new ShapeRenderer();
        createOrthoCam();
        loadTextures();
        initAtlas();
        GameRender.updateGameRenders(this);
        DecorationRender.initializeAllRenders(GameRender.renderPlanets);
    }


    private void initAtlas() {
        atlasLoader = new AtlasLoader("atlas/atlas_texture.png", "atlas/atlas_structure.txt", true);
        particleAtlas = new AtlasLoader("game/particle_atlas/atlas_texture.png", "game/particle_atlas/atlas_structure.txt", false);
        decorationAtlas = new AtlasLoader("game/planets/particles/atlas_texture.png", "game/planets/particles/atlas_structure.txt", true);
        enemiesAtlas = new AtlasLoader("game/enemies/atlas_texture.png", "game/enemies/atlas_structure.txt", true);
    }


    /**
     * Starts the factor at 0.02 rather than 0, so render() draws from the first frame, since its
     * cut-off is 0.01. It then takes a fresh snapshot for the transition to show.
     */
    public void appear() {
        factorModel.setValues(0.02, 0);
        factorModel.appear(2, 1.3);
        updateAnimationTexture();
    }


    public boolean coversAllScreen() {
        return factorModel.get() == 1;
    }


    void createOrthoCam() {
        orthoCam = new OrthographicCamera(yioGdxGame.w, yioGdxGame.h);
        orthoCam.position.set(orthoCam.viewportWidth / 2f, orthoCam.viewportHeight / 2f, 0);
        updateCam();
    }


    public void defaultValues() {
        currentZoomQuality = 1;
    }


    public void destroy() {
        // While the game is paused, nothing changes. The closing animation only starts from a
        // fully shown view, but the snapshot is refreshed in both cases.
        if (yioGdxGame.gamePaused) return;
        if (factorModel.get() >= 1) {
            factorModel.setValues(1, 0);
            factorModel.destroy(1, 5);
        }
        updateAnimationTexture();
    }


    public boolean isInMotion() {
        return factorModel.get() > 0 && factorModel.get() < 1;
    }


    void loadTextures() {
        backgroundRegion = GraphicsYio.loadTextureRegion("game/game_background.png", true);
        blackCircleTexture = GraphicsYio.loadTextureRegion("black_circle.png", true);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white_pixel.png", false);
    }


    public void moveFactors() {
        factorModel.move();
    }


    /**
     * Assumes setZoomLevels() has supplied thresholds with the first below the second. For
     * example, with levels 0.5 and 1.2, a zoom of 0.8 gives quality 1. If both levels are still 0,
     * any zoom of 0 or more gives 0.
     */
    public void moveInsideStuff() {
        if (gameController.getTrackerZoom() < zoomLevelOne) {
            currentZoomQuality = 2;
        } else {
            if (gameController.getTrackerZoom() < zoomLevelTwo) {
                currentZoomQuality = 1;
            } else {
                currentZoomQuality = 0;
            }
        }
    }


    public void onPause() {
        GameRender.disposeAllTextures();
    }


    public void onResume() {
        GameRender.updateAllTextures();
    }


    public void render() {
        // Below 0.01 the view is treated as hidden. Between that and 1 only the scaled snapshot is
        // drawn, and the live layers are drawn only at exactly 1.
        if (factorModel.get() < 0.01) return;

        if (factorModel.get() < 1) {
            renderTransitionFrame();
        } else {
            if (gameController.backgroundVisible) {
                batchSolid.begin();
                batchSolid.draw(blackPixel, 0, 0, w, h);
                batchSolid.end();
            }
            renderInternals();
        }
    }


    void renderInternals() {
        // Call order sets layering: each render draws over the earlier ones. Explosions are drawn
        // twice, once under links and planets and again over projectiles.
        batchMovable.begin();
        batchMovable.draw(backgroundRegion, 0, 0, gameController.boundWidth, gameController.boundHeight);
        GameRender.renderBackgroundParticles.render();
        GameRender.renderGrid.render();
        GameRender.renderBuildAreas.render();
        GameRender.renderExplosions.render();
        GameRender.renderLinks.render();
        GameRender.renderPlans.render();
        GameRender.renderEnemyLinks.render();
        GameRender.renderFriendlyLinks.render();
        GameRender.renderPlanets.render();
        GameRender.renderProjectiles.render();
        GameRender.renderExplosions.renderSecondLayer();
        GameRender.renderBullets.render();
        GameRender.renderUnits.render();
        GameRender.renderCargoDrones.render();
        GameRender.renderFriendlyDrones.render();
        GameRender.renderEnemies.render();
        GameRender.renderWorms.render();
        GameRender.renderBombingObjects.render();
        GameRender.renderMosquitoes.render();
        GameRender.renderInfoPlates.render();
        GameRender.renderBorders.render();
        GameRender.renderLongTapStuff.render();
        GameRender.renderSelection.render();
        GameRender.renderDebug.render();
        batchMovable.end();
    }


    void renderTransitionFrame() {
        batchSolid.begin();
        Color color = batchSolid.getColor();
        float c = color.a;
        // hw and hh use integer division, so an odd width such as 801 gives 400.
        float hw = w / 2;
        float hh = h / 2;
        // The snapshot grows from the screen centre. For example, with a factor of 0.5 on an
        // 800x600 screen, dw is 200 and dh is 150, so a 400x300 image is drawn at (200,150) with
        // alpha 0.5.
        float dw = factorModel.get() * hw;
        float dh = factorModel.get() * hh;
        batchSolid.setColor(color.r, color.g, color.b, factorModel.get());
        batchSolid.draw(animationTextureRegion, hw - dw, hh - dh, 2 * dw, 2 * dh);
        // Restores the batch's previous alpha so later drawing with this shared batch is not
        // faded.
        batchSolid.setColor(color.r, color.g, color.b, c);
        batchSolid.end();
    }


    /**
     * Takes row index of the table; its first two entries become the quality thresholds used by
     * moveInsideStuff().
     */
    public void setZoomLevels(double[][] gameViewZoomLevels, int index) {
        zoomLevelOne = gameViewZoomLevels[index][0];
        zoomLevelTwo = gameViewZoomLevels[index][1];
    }


    /**
     * Renders a black fill and then every world layer into the frame buffer. The solid batch pass
     * ends before renderInternals() opens the movable batch.
     */
    public void updateAnimationTexture() {
        frameBuffer.begin();
        batchSolid.begin();
        batchSolid.draw(blackPixel, 0, 0, w, h);
        batchSolid.end();
        renderInternals();
        frameBuffer.end();
    }


    /**
     * Only batchMovable receives the camera matrix, so world layers follow the camera. The fills
     * and transition drawn with batchSolid are unaffected.
     */
    void updateCam() {
        orthoCam.update();
        batchMovable.setProjectionMatrix(orthoCam.combined);
    }


}
