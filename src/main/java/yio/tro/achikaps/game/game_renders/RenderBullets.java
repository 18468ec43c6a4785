/*
 * Draws every visible bullet from the bullets manager. Each bullet takes one of two forms: a laser
 * is drawn as a line texture stretched between its start and end objects, and any other bullet is
 * a single sprite centered on the bullet and rotated to its view angle.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderBullets extends GameRender {

    TextureRegion bulletTexture, laserTexture;


    private void renderLaserBullet(Bullet bullet) {
        // The line runs from the start object's view position to the end object's view position,
        // with a width given by getLaserThickness.
        GraphicsYio.drawLine(batchMovable, laserTexture, bullet.getStart().viewPosition, bullet.getEnd().viewPosition, bullet.getLaserThickness());
    }


    private void renderNormalBullet(Bullet bullet) {
        // The sprite is centered and sized by the bullet itself, and turned by getViewAngle.
        GraphicsYio.drawFromCenterRotated(batchMovable, bulletTexture, bullet, bullet.getViewAngle());
    }


    @Override
    public void disposeTextures() {
        bulletTexture.getTexture().dispose();
        laserTexture.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        bulletTexture = GraphicsYio.loadTextureRegion("game/bullet.png", false);
        laserTexture = GraphicsYio.loadTextureRegion("game/laser_bullet.png", false);
    }


    @Override
    public void render() {
        for (Bullet bullet : gameController.bulletsManager.getBullets()) {
            if (!bullet.isVisible()) continue;
            // The laser flag decides the form, so each bullet is drawn exactly once.
            if (bullet.isLaser()) {
                renderLaserBullet(bullet);
            } else {
                renderNormalBullet(bullet);
            }
        }
    }

}
