/*
 * Debug mode whose text shows the current enemy wave number, refreshed every frame alongside the
 * medium FPS counter.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.game.GameController;

public class DebugControllerInfo extends DebugController{

    String infoString;


    public DebugControllerInfo(GameController gameController) {
        super(gameController);
        infoString = "";
    }


    @Override
    public String getDebugString() {
        return infoString;
    }


    @Override
    public void move() {
        mediumFPS.move();

        // Rebuilt each frame, so the shown wave number is at most one frame old.
        infoString = "" + gameController.enemiesManager.getWaveNumber() + " ";
    }
}
