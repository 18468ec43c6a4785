/*
 * Draws explosion particles in two passes, split by particle type. renderFirstLayer takes types 1
 * and 2, and renderSecondLayer takes type 3. render runs only the first pass; renderSecondLayer is
 * public so it can be called separately. In both passes each visible particle is drawn centered on
 * itself, with a texture chosen by its type and sized by the current zoom quality.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.ExplosionParticle;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderExplosions extends GameRender {

    Storage3xTexture fire3xTexture, success3xTexture, blood3xTexture;


    /**
     * Type 3 maps to the blood set and type 2 to the success set. Any other type, type 1 included,
     * falls to the fire set. Placing default first does not change which case matches.
     */
    private TextureRegion getTexture(ExplosionParticle explosionParticle) {
        switch (explosionParticle.getType()) {
            default:
                return fire3xTexture.getTexture(getCurrentZoomQuality());
            case 3:
                return blood3xTexture.getTexture(getCurrentZoomQuality());
            case 2:
                return success3xTexture.getTexture(getCurrentZoomQuality());
        }
    }


    /**
     * Only types 1 and 2 pass this check.
     */
    private boolean isParticleGoodForFirstLayer(ExplosionParticle explosionParticle) {
        if (explosionParticle.getType() == 2) {
            return true;
        }
        if (explosionParticle.getType() == 1) {
            return true;
        }
        return false;
    }


    /**
     * Only type 3 passes this check. A type outside 1 to 3 passes neither layer check, so neither
     * pass draws it.
     */
    private boolean isParticleGoodForSecondLayer(ExplosionParticle explosionParticle) {
        if (explosionParticle.getType() == 3) {
            return true;
        }
        return false;
    }


    @Override
    public void disposeTextures() {

    }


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


    public void renderFirstLayer() {
        for (ExplosionParticle explosionParticle : gameController.explosionManager.getExplosionParticles()) {
            if (!explosionParticle.isVisible()) continue;
            if (!isParticleGoodForFirstLayer(explosionParticle)) continue;
            // The particle serves as both the center and the size of the sprite.
            GraphicsYio.drawFromCenter(batchMovable, getTexture(explosionParticle), explosionParticle);
        }
    }


    public void renderSecondLayer() {
        for (ExplosionParticle explosionParticle : gameController.explosionManager.getExplosionParticles()) {
            if (!explosionParticle.isVisible()) continue;
            if (!isParticleGoodForSecondLayer(explosionParticle)) continue;
            GraphicsYio.drawFromCenter(batchMovable, getTexture(explosionParticle), explosionParticle);
        }
    }


}
