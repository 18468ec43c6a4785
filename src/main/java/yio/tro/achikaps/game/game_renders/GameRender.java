/*
 * Serves as the base for every game renderer and as a static registry of their singleton
 * instances. Each constructor registers itself in gameRenders, so creating the static fields
 * during class initialization fills the registry. updateGameRenders must run before any render: it
 * copies GameView's controller, batches, atlas and screen size into each renderer and then loads
 * its textures. Subclasses supply render, loadTextures and disposeTextures, and the static helpers
 * apply the last two to every registered renderer.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameView;
import yio.tro.achikaps.game.game_renders.debug_renders.RenderConditionArea;
import yio.tro.achikaps.game.game_renders.debug_renders.RenderDebug;
import yio.tro.achikaps.game.game_renders.debug_renders.RenderDebugMotivatedStuff;
import yio.tro.achikaps.game.game_renders.debug_renders.RenderPosMap;
import yio.tro.achikaps.game.game_renders.debug_renders.debug_text.DebugTextRender;
import yio.tro.achikaps.game.game_renders.decorations.RenderInfoPlates;
import yio.tro.achikaps.game.game_renders.decorations.RenderPlanets;
import yio.tro.achikaps.game.game_renders.planet_renders.RenderCottage;
import yio.tro.achikaps.game.game_renders.planet_renders.RenderDeproblemator;
import yio.tro.achikaps.game.game_renders.planet_renders.RenderEatery;
import yio.tro.achikaps.game.game_renders.planet_renders.RenderMotivator;
import yio.tro.achikaps.game.game_renders.planet_renders.RenderScienceCenter;
import yio.tro.achikaps.game.game_renders.planet_renders.RenderSoftener;
import yio.tro.achikaps.game.game_renders.planet_renders.RenderTransmitter;
import yio.tro.achikaps.stuff.AtlasLoader;
import yio.tro.achikaps.stuff.Storage3xTexture;

public abstract class GameRender {

    /**
     * Must stay declared before the renderer fields; static fields initialize in order, and each
     * renderer's constructor adds itself to this list.
     */
    static ArrayList<GameRender> gameRenders = new ArrayList<>();
    public static RenderExplosions renderExplosions = new RenderExplosions();
    public static RenderLinks renderLinks = new RenderLinks();
    public static RenderMineral renderMineral = new RenderMineral();
    public static RenderPlanets renderPlanets = new RenderPlanets();
    public static RenderUnits renderUnits = new RenderUnits();
    public static RenderPlans renderPlans = new RenderPlans();
    public static RenderPosMap renderPosMap = new RenderPosMap();
    public static DebugTextRender debugTextRender = new DebugTextRender();
    public static RenderBuildAreas renderBuildAreas = new RenderBuildAreas();
    public static RenderEnemies renderEnemies = new RenderEnemies();
    public static RenderBullets renderBullets = new RenderBullets();
    public static RenderBackgroundParticles renderBackgroundParticles = new RenderBackgroundParticles();
    public static RenderInfoPlates renderInfoPlates = new RenderInfoPlates();
    public static RenderDebug renderDebug = new RenderDebug();
    public static RenderBuffAreas renderBuffAreas = new RenderBuffAreas();
    public static RenderEnemyLinks renderEnemyLinks = new RenderEnemyLinks();
    public static RenderBombingObjects renderBombingObjects = new RenderBombingObjects();
    public static RenderConditionArea renderConditionArea = new RenderConditionArea();
    public static RenderWorms renderWorms = new RenderWorms();
    public static RenderBorders renderBorders = new RenderBorders();
    public static RenderLongTapStuff renderLongTapStuff = new RenderLongTapStuff();
    public static RenderSelection renderSelection = new RenderSelection();
    public static RenderCargoDrones renderCargoDrones = new RenderCargoDrones();
    public static RenderFriendlyLinks renderFriendlyLinks = new RenderFriendlyLinks();
    public static RenderFriendlyDrones renderFriendlyDrones = new RenderFriendlyDrones();
    public static RenderMosquitoes renderMosquitoes = new RenderMosquitoes();
    public static RenderMotivator renderMotivator = new RenderMotivator();
    public static RenderDebugMotivatedStuff renderDebugMotivatedStuff = new RenderDebugMotivatedStuff();
    public static RenderScienceCenter renderScienceCenter = new RenderScienceCenter();
    public static RenderGrid renderGrid = new RenderGrid();
    public static RenderTransmitter renderTransmitter = new RenderTransmitter();
    public static RenderSoftener renderSoftener = new RenderSoftener();
    public static RenderEatery renderEatery = new RenderEatery();
    public static RenderCottage renderCottage = new RenderCottage();
    public static RenderDeproblemator renderDeproblemator = new RenderDeproblemator();
    public static RenderProjectiles renderProjectiles = new RenderProjectiles();
    protected AtlasLoader atlasLoader;
    protected SpriteBatch batchMovable;
    protected SpriteBatch batchSolid;
    /**
     * Screen width and height copied from GameView in update.
     */
    float w, h;
    protected GameController gameController;
    protected GameView gameView;


    public abstract void render();
    protected abstract void loadTextures();
    public abstract void disposeTextures();


    public GameRender() {
        // Adding through a fresh list iterator inserts at index 0, so the registry ends up in
        // reverse construction order.
        gameRenders.listIterator().add(this);
    }


    /**
     * Textures come back through updateAllTextures or updateGameRenders.
     */
    public static void disposeAllTextures(){
        for (GameRender gameRender : gameRenders) {
            gameRender.disposeTextures();
        }
    }


    /**
     * Does not rebind gameView or atlasLoader, so it relies on an earlier updateGameRenders for
     * renderers that read them while loading.
     */
    public static void updateAllTextures(){
        for (GameRender gameRender : gameRenders) {
            gameRender.loadTextures();
        }
    }


    public SpriteBatch getBatchMovable() {
        return batchMovable;
    }


    protected TextureRegion getBlackPixel() {
        return gameView.blackPixel;
    }


    public int getCurrentZoomQuality() {
        return gameView.currentZoomQuality;
    }


    public GameView getGameView() {
        return gameView;
    }


    protected Storage3xTexture load3xTexture(String prefix) {
        // The prefix gets ".png" appended, e.g. "bomb" becomes "bomb.png".
        return new Storage3xTexture(atlasLoader, prefix + ".png");
    }


    public static void updateGameRenders(GameView gameView) {
        for (GameRender gameRender : gameRenders) {
            gameRender.update(gameView);
        }
    }


    void update(GameView gameView) {
        // Fields are assigned before loadTextures because subclasses read atlasLoader and gameView
        // while loading.
        this.gameView = gameView;
        gameController = gameView.gameController;
        batchMovable = gameView.batchMovable;
        batchSolid = gameView.batchSolid;
        atlasLoader = gameView.atlasLoader;
        w = gameView.w;
        h = gameView.h;
        loadTextures();
    }
}
