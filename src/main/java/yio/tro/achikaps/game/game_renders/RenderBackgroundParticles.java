/*
 * Draws every background particle centered on its position at its view radius. It uses a detailed
 * texture at zoom quality 2 and a low texture otherwise, and draws nothing when graphicsQuality is
 * 0. Both textures are loaded from standalone image files and disposed individually.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.BackgroundParticle;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderBackgroundParticles extends GameRender {

    private ArrayList<BackgroundParticle> particles;
    TextureRegion particleTexture;
    TextureRegion lowTexture;


    @Override
    public void disposeTextures() {
        particleTexture.getTexture().dispose();
        lowTexture.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        particleTexture = GraphicsYio.loadTextureRegion("game/background_particle.png", false);
        lowTexture = GraphicsYio.loadTextureRegion("game/background_particle_low.png", false);
    }


    @Override
    public void render() {
        if (SettingsManager.getInstance().graphicsQuality == 0) return;

        // The particle list is read again from the controller on each render, and a null list
        // draws nothing.
        particles = gameController.particlesModel.particles;

        if (particles == null) return;

        // Only zoom quality 2 selects the detailed texture; any other value falls back to the low
        // one.
        if (getCurrentZoomQuality() == 2) {
            for (BackgroundParticle particle : particles) {
                GraphicsYio.drawFromCenter(batchMovable, particleTexture, particle.getPosition().x, particle.getPosition().y, particle.getViewRadius());
            }
        } else {
            for (BackgroundParticle particle : particles) {
                GraphicsYio.drawFromCenter(batchMovable, lowTexture, particle.getPosition().x, particle.getPosition().y, particle.getViewRadius());
            }
        }
    }
}
