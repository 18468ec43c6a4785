/*
 * Draws the decorative particles of planets, with one renderer subclass per decoration kind.
 * initializeAllRenders builds one instance of each subclass into static fields, and all of them
 * share the game's movable batch. Each constructor loads its subclass's textures straight away. A
 * subclass draws a planet in renderNormal or renderLow, often by passing one texture to
 * defaultRender.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.DecorationParticle;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public abstract class DecorationRender {

    /**
     * There is one shared instance per decoration kind, and each field stays null until
     * initializeAllRenders has run.
     */
    public static RenderEmptyDecoration renderEmptyDecoration;
    public static RenderFactoryDecoration renderFactoryDecoration;
    public static RenderDefenseDecoration renderDefenseDecoration;
    public static RenderLabDecoration renderLabDecoration;
    public static RenderMeatGrinderDecoration renderMeatGrinderDecoration;
    public static RenderHomeDecoration renderHomeDecoration;
    public static RenderFarmDecoration renderFarmDecoration;
    public static RenderPalaceDecoration renderPalaceDecoration;
    public static RenderStorageDecoration renderStorageDecoration;
    public static RenderMineDecoration renderMineDecoration;
    public static RenderAirportDecoration renderAirportDecoration;
    public static RenderGarbageFactoryDecoration renderGarbageFactoryDecoration;
    public static RenderLaserDecoration renderLaserDecoration;
    public static RenderPacifierDecoration renderPacifierDecoration;
    public static RenderSmelteryDecoration renderSmelteryDecoration;
    public static RenderWindmillDecoration renderWindmillDecoration;
    public static RenderPowerStationDecoration renderPowerStationDecoration;
    

    protected SpriteBatch batch;


    /**
     * loadTextures runs inside this constructor, before the subclass's field initializers and
     * constructor body. A subclass can't rely on state set there, and a field initializer would
     * overwrite a texture assigned in loadTextures.
     */
    public DecorationRender(SpriteBatch batch){
        this.batch = batch;
        loadTextures();
    }


    /**
     * Replaces every static renderer field with a new instance bound to the given render's movable
     * batch. Calling it again creates new instances, and each one loads its textures once more.
     */
    public static void initializeAllRenders(GameRender gameRender){
        SpriteBatch batch = gameRender.getBatchMovable();
        renderFactoryDecoration = new RenderFactoryDecoration(batch);
        renderEmptyDecoration = new RenderEmptyDecoration(batch);
        renderDefenseDecoration = new RenderDefenseDecoration(batch);
        renderMeatGrinderDecoration = new RenderMeatGrinderDecoration(batch);
        renderMineDecoration = new RenderMineDecoration(batch);
        renderStorageDecoration = new RenderStorageDecoration(batch);
        renderFarmDecoration = new RenderFarmDecoration(batch);
        renderLabDecoration = new RenderLabDecoration(batch);
        renderHomeDecoration = new RenderHomeDecoration(batch);
        renderPalaceDecoration = new RenderPalaceDecoration(batch);
        renderAirportDecoration = new RenderAirportDecoration(batch);
        renderGarbageFactoryDecoration = new RenderGarbageFactoryDecoration(batch);
        renderLaserDecoration = new RenderLaserDecoration(batch);
        renderPacifierDecoration = new RenderPacifierDecoration(batch);
        renderSmelteryDecoration = new RenderSmelteryDecoration(batch);
        renderWindmillDecoration = new RenderWindmillDecoration(batch);
        renderPowerStationDecoration = new RenderPowerStationDecoration(batch);
    }


    /**
     * The particle supplies all three placement values: centre from its view position, size from
     * its view radius and rotation from its view angle.
     */
    protected void drawParticle(DecorationParticle particle, TextureRegion textureRegion){
        GraphicsYio.drawFromCenterRotated(
                batch,
                textureRegion,
                particle.viewPosition.x,
                particle.viewPosition.y,
                particle.viewRadius,
                particle.viewAngle
        );
    }


    /**
     * Both variants are abstract, so every subclass must implement them, even where they draw
     * nothing.
     */
    protected abstract void renderNormal(Planet planet);


    protected abstract void renderLow(Planet planet);


    /**
     * Draws the planet's particles in list order with one shared texture, so later particles
     * overlap earlier ones. A planet with no particles draws nothing.
     */
    protected void defaultRender(Planet planet, TextureRegion texture){
        for (DecorationParticle particle : planet.getParticles()){
            drawParticle(particle, texture);
        }
    }


    protected abstract void loadTextures();

}
