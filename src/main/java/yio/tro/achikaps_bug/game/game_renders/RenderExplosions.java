/*
 * Draws explosion particles in two layers split by type. Types 1 and 2 go in the first layer,
 * which render() draws; type 3 goes in the second layer, reached through its own public method.
 * Each visible particle gets a texture from its type at the current zoom quality and is drawn
 * centred on itself.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.ExplosionParticle;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderExplosions extends GameRender{

    Storage3xTexture fire3xTexture;
    Storage3xTexture success3xTexture;
    Storage3xTexture blood3xTexture;


    @Override
    protected void loadTextures() {
        fire3xTexture = new Storage3xTexture(atlasLoader, "explosion_particle1.png");
        success3xTexture = new Storage3xTexture(atlasLoader, "explosion_particle2.png");
        blood3xTexture = new Storage3xTexture(atlasLoader, "explosion_particle3.png");
    }


    @Override
    public void render() {
        renderFirstLayer();
    }


    @Override
    public void disposeTextures() {

    }


    public void renderFirstLayer() {
        for (ExplosionParticle particle : gameController.explosionController.getExplosionParticles()) {
            if (!particle.isVisible()) continue;
            if (!isParticleGoodForFirstLayer(particle)) continue;

            GraphicsYio.drawFromCenter(
                    batchMovable,
                    getTexture(particle),
                    particle
            );
        }
    }


    /**
     * This is the same loop as renderFirstLayer but keeps only type 3, so running both layers
     * draws each visible particle of types 1 to 3 exactly once.
     */
    public void renderSecondLayer() {
        for (ExplosionParticle particle : gameController.explosionController.getExplosionParticles()) {
            if (!particle.isVisible()) continue;
            if (!isParticleGoodForSecondLayer(particle)) continue;

            GraphicsYio.drawFromCenter(
                    batchMovable,
                    getTexture(particle),
                    particle
            );
        }
    }


    private boolean isParticleGoodForFirstLayer(ExplosionParticle particle) {
        // Types 1 and 2 belong here; every other type, including 3, is rejected.
        if (particle.getType() == 2) return true;
        return particle.getType() == 1;
    }


    private boolean isParticleGoodForSecondLayer(ExplosionParticle particle) {
        return particle.getType() == 3;
    }


    private TextureRegion getTexture(ExplosionParticle explosionParticle) {
        TextureRegion zeroZoomQualityTexture;
        // Type 2 uses the success texture and type 3 the blood texture. Type 1 and any other
        // number fall to the fire texture through default, whose place first in the switch does
        // not affect matching.
        switch (explosionParticle.getType()) {
            default:
                zeroZoomQualityTexture = fire3xTexture.getTexture(getCurrentZoomQuality());
                break;
            case 2:
                zeroZoomQualityTexture = success3xTexture.getTexture(getCurrentZoomQuality());
                break;
            case 3:
                zeroZoomQualityTexture = blood3xTexture.getTexture(getCurrentZoomQuality());
                break;
        }
        return zeroZoomQualityTexture;
    }
}
