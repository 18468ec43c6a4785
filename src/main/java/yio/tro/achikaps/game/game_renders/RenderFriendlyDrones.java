/*
 * Draws each friendly drone from the friendly base manager's drone manager: the body rotated to
 * its view angle, then its fans on top. The body reuses the cargo drone image, paired with its own
 * fan image, and each set is resolved by the current zoom quality. render reads the manager
 * reference again on each call.
 */
package yio.tro.achikaps.game.game_renders;

import yio.tro.achikaps.game.friendly.FriendlyDrone;
import yio.tro.achikaps.game.friendly.FriendlyDroneManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderFriendlyDrones extends GameRender {

    public FriendlyDroneManager friendlyDroneManager;
    private Storage3xTexture droneTexture;
    private Storage3xTexture droneFanTexture;

    /**
     * Draws one sprite per fan position, all turned by the drone's single fan angle.
     */
    private void renderDroneFans(FriendlyDrone friendlyDrone) {
        for (PointYio fp : friendlyDrone.fanPositions) {
            // Fans are sized 0.55 of the drone's view radius. Example: a radius of 30 gives 16.5.
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    droneFanTexture.getTexture(getCurrentZoomQuality()),
                    fp.x, fp.y,
                    0.55f * friendlyDrone.viewRadius,
                    friendlyDrone.fanRotationAngle
            );
        }
    }


    private void renderDrones() {
        for (FriendlyDrone drone : friendlyDroneManager.drones) {
            GraphicsYio.drawFromCenterRotated(batchMovable, droneTexture.getTexture(getCurrentZoomQuality()), drone, drone.viewAngle);
            // Fans come after the body so they are drawn over it.
            renderDroneFans(drone);
        }
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {
        droneTexture = new Storage3xTexture(atlasLoader, "cargo_drone.png");
        droneFanTexture = new Storage3xTexture(atlasLoader, "friendly_drone_fan.png");
    }


    @Override
    public void render() {
        friendlyDroneManager = gameController.friendlyBaseManager.friendlyDroneManager;

        renderDrones();
    }

}
