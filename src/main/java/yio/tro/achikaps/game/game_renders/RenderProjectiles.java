/*
 * Draws each projectile that is alive and currently visible. Every ProjectileType has its own
 * three-quality texture set, looked up from a map built at load time.
 */
package yio.tro.achikaps.game.game_renders;

import java.util.HashMap;

import yio.tro.achikaps.game.projectiles.Projectile;
import yio.tro.achikaps.game.projectiles.ProjectileType;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderProjectiles extends GameRender{

    HashMap<ProjectileType, Storage3xTexture> mapTextures;


    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {
        // The map gets one entry per enum constant, named by the constant's string form. This
        // means get finds a set for any non-null projectile type.
        mapTextures = new HashMap<>();
        for (ProjectileType projectileType : ProjectileType.values()) {
            mapTextures.put(projectileType, load3xTexture("" + projectileType));
        }
    }


    @Override
    public void render() {
        for (Projectile projectile : gameController.projectilesManager.projectiles) {
            if (!projectile.alive) continue;
            if (!projectile.isCurrentlyVisible()) continue;

            // The quality variant follows the current zoom, and the projectile's view position
            // sets where it is drawn.
            GraphicsYio.drawByCircle(
                    batchMovable,
                    mapTextures.get(projectile.type).getTexture(getCurrentZoomQuality()),
                    projectile.viewPosition
            );
        }
    }
}
