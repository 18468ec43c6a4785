/*
 * Draws every friendly drone each frame: the drone body, rotated by its view angle, and then its
 * fans on top of it. The drone manager is read again from the game controller on each render call,
 * so the only state kept between frames is that one reference.
 */
package yio.tro.achikaps.game.game_renders;

import yio.tro.achikaps.game.friendly.FriendlyDrone;
import yio.tro.achikaps.game.friendly.FriendlyDroneManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderFriendlyDronesModel extends GameRender{

    private Storage3xTexture droneTexture;
    private Storage3xTexture droneFanTexture;
    public FriendlyDroneManager friendlyDroneModel;


    @Override
    protected void loadTextures() {
        droneTexture = new Storage3xTexture(atlasLoader, "cargo_drone.png");
        droneFanTexture = new Storage3xTexture(atlasLoader, "friendly_drone_fan.png");
    }


    @Override
    public void render() {
        // This is reassigned every frame rather than cached when textures load, so whatever
        // manager the friendly base holds at draw time is the one used.
        friendlyDroneModel = gameController.friendlyBaseManager.friendlyDroneManager;
        renderDrones();
    }

    private void renderDrones() {
        for (FriendlyDrone cargoDrone : friendlyDroneModel.drones) {
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    droneTexture.getTexture(getCurrentZoomQuality()),
                    cargoDrone,
                    cargoDrone.viewAngle
            );
            // Fans are drawn after the body, so they appear over it.
            renderDroneFans(cargoDrone);
        }
    }


    /**
     * Each fan is drawn at its own position at 55% of the drone's view radius, and all fans of one
     * drone turn by that drone's single fanRotationAngle.
     */
    private void renderDroneFans(FriendlyDrone cargoDrone) {
        for (PointYio fanPosition : cargoDrone.fanPositions) {
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    droneFanTexture.getTexture(getCurrentZoomQuality()),
                    fanPosition.x,
                    fanPosition.y,
                    0.55f * cargoDrone.viewRadius,
                    cargoDrone.fanRotationAngle
            );
        }
    }


    @Override
    public void disposeTextures() {

    }
}
