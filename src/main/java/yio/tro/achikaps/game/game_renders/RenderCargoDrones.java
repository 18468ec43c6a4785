/*
 * Draws each cargo drone from the cargo drone manager. The body is drawn rotated to its view
 * angle, then its fans on top, then any carried mineral through the shared mineral renderer. Body
 * and fan images come from three-way texture sets, and the current zoom quality picks one of each.
 * render reads the manager reference again on each call before drawing.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.cargo_drones.CargoDrone;
import yio.tro.achikaps.game.cargo_drones.CargoDronesManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderCargoDrones extends GameRender {

    /**
     * A set of three images; getCurrentZoomQuality picks one of them at draw time.
     */
    private Storage3xTexture droneTexture;
    private TextureRegion routeTexture;
    private CargoDronesManager cargoDronesManager;
    private Storage3xTexture droneFanTexture;


    private void renderDroneFans(CargoDrone cargoDrone) {
        for (PointYio fp : cargoDrone.fanPositions) {
            // Each fan is drawn at its own position, sized 0.55 of the drone's view radius.
            // Example: a radius of 20 gives 11. All fans of a drone share one rotation angle.
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    droneFanTexture.getTexture(getCurrentZoomQuality()),
                    fp.x, fp.y,
                    0.55f * cargoDrone.viewRadius,
                    cargoDrone.fanRotationAngle
            );
        }
    }


    private void renderDrones() {
        for (CargoDrone cargoDrone : cargoDronesManager.drones) {
            GraphicsYio.drawFromCenterRotated(batchMovable, droneTexture.getTexture(getCurrentZoomQuality()), cargoDrone, cargoDrone.viewAngle);
            // Fans are drawn after the body so they sit on top. The mineral comes last, so it
            // covers both.
            renderDroneFans(cargoDrone);

            if (cargoDrone.hasMineral()) {
                // Only drones reporting a mineral reach the mineral renderer; it receives the
                // stored mineral object itself.
                GameRender.renderMineral.render(cargoDrone.getStoredMineral());
            }
        }
    }


    @Override
    public void disposeTextures() {
        routeTexture.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        droneTexture = new Storage3xTexture(atlasLoader, "cargo_drone.png");
        routeTexture = GraphicsYio.loadTextureRegion("menu/gameplay/cargo_drones/path_background.png", false);
        droneFanTexture = new Storage3xTexture(atlasLoader, "drone_fan.png");
    }


    @Override
    public void render() {
        cargoDronesManager = gameController.cargoDronesManager;

        renderDrones();
    }

}
