/*
 * Draws the bombing system's objects from BombingManager in layers: live bombs, bomber planes
 * rotated by their view angle, explosion particles textured by their potential, and finally target
 * tags. Tags are drawn in a masked pass. ShapeRenderer first fills each tag's circle between
 * Masking.begin and the batch restart. Then a pixel texture is stretched over the whole level
 * while masking is active, and an attack icon is drawn on each tag before Masking.end.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps.game.combat.bombing.BmTag;
import yio.tro.achikaps.game.combat.bombing.BombExplosionParticle;
import yio.tro.achikaps.game.combat.bombing.BomberPlane;
import yio.tro.achikaps.game.combat.bombing.BombingManager;
import yio.tro.achikaps.game.combat.bombing.ExplosiveBomb;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Masking;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderBombingObjects extends GameRender {

    private Storage3xTexture bombTexture;
    private BombingManager bombingManager;
    private Storage3xTexture bomberPlaneTexture;
    private ShapeRenderer shapeRenderer;
    private TextureRegion pixel;
    private Storage3xTexture particle1;
    private Storage3xTexture particle2;
    private Storage3xTexture particle3;
    private TextureRegion attackIcon;


    @Override
    public void disposeTextures() {
        pixel.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        bomberPlaneTexture = new Storage3xTexture(atlasLoader, "bomber_plane.png");
        bombTexture = new Storage3xTexture(atlasLoader, "bomb.png");
        particle1 = new Storage3xTexture(gameView.particleAtlas, "bomb_explosion_particle1.png");
        particle2 = new Storage3xTexture(gameView.particleAtlas, "bomb_explosion_particle2.png");
        particle3 = new Storage3xTexture(gameView.particleAtlas, "bomb_explosion_particle3.png");
        pixel = GraphicsYio.loadTextureRegion("game/bomb_area_pixel.png", false);
        attackIcon = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/attack_icon.png", true);
    }


    @Override
    public void render() {
        bombingManager = gameController.bombingManager;

        for (ExplosiveBomb explosiveBomb : bombingManager.explosiveBombs) {
            renderBomb(explosiveBomb);
        }

        for (BomberPlane bomberPlane : bombingManager.bomberPlanes) {
            renderPlane(bomberPlane);
        }

        for (BombExplosionParticle particle : bombingManager.particles) {
            renderParticle(particle);
        }

        renderTags();
    }


    private Storage3xTexture getParticleTexture(BombExplosionParticle particle) {
        // The mapping is reversed: potential 0 uses particle3, 1 uses particle2 and 2 uses
        // particle1.
        switch (particle.potential) {
            default:
                return null;
            case 0:
                return particle3;
            case 1:
                return particle2;
            case 2:
                return particle1;
        }
    }


    private void renderBomb(ExplosiveBomb explosiveBomb) {
        if(!explosiveBomb.isAlive()) return;
        GraphicsYio.drawFromCenter(batchMovable, bombTexture.getTexture(getCurrentZoomQuality()), explosiveBomb);
    }


    private void renderParticle(BombExplosionParticle particle) {
        if(!particle.alive) return;

        // Particles use their own renderQuality rather than the current zoom quality.
        GraphicsYio.drawFromCenter(
                batchMovable,
                getParticleTexture(particle).getTexture(particle.renderQuality),
                particle.viewPosition.x, particle.viewPosition.y,
                particle.radius
        );
    }


    private void renderPlane(BomberPlane bomberPlane) {
        if(!bomberPlane.isAlive()) return;

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                bomberPlaneTexture.getTexture(getCurrentZoomQuality()),
                bomberPlane,
                bomberPlane.getViewAngle()
        );
    }


    private void renderTags() {
        // Returning early avoids ending and restarting the batch when there are no tags.
        if(bombingManager.tags.size() == 0) return;

        shapeRenderer = gameView.shapeRenderer;

        // The sprite batch must end before ShapeRenderer begins, because the two cannot draw at
        // the same time. The camera's combined matrix puts the circles in the same world
        // coordinates as the sprites.
        batchMovable.end();
        shapeRenderer.setProjectionMatrix(gameView.orthoCam.combined);
        Masking.begin();

        // Tag circles are filled at each tag's viewRadius.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (BmTag tag : bombingManager.tags) {
            shapeRenderer.circle(tag.position.x, tag.position.y, tag.viewRadius);
        }
        shapeRenderer.end();

        batchMovable.begin();
        // Must follow batch.begin, since masking continues on the restarted batch.
        Masking.continueAfterBatchBegin();

        // The pixel covers the full level bounds; the masking set up above governs where it shows.
        GraphicsYio.drawByRectangle(batchMovable, pixel, gameController.levelBounds);

        for (BmTag tag : bombingManager.tags) {
            // Icons share one size from the manager, independent of each tag's viewRadius.
            GraphicsYio.drawFromCenter(batchMovable, attackIcon, tag.position.x, tag.position.y, bombingManager.tagIconRadius);
        }

        // Closes the masked section on the batch, so later renderers draw with the batch as usual.
        Masking.end(batchMovable);
    }

}
