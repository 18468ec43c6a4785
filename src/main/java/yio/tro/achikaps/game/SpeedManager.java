/*
 * Holds the game speed and the normal flag derived from it. Button handlers toggle between pause
 * (0), normal (1) and fast forward (FAST_FORWARD_SPEED), and every change goes through setSpeed.
 */
package yio.tro.achikaps.game;

import yio.tro.achikaps.menu.scenes.Scenes;

public class SpeedManager {

    int speed;
    boolean normal;
    public static int FAST_FORWARD_SPEED = 4;
    GameController gameController;


    public SpeedManager(GameController gameController) {
        this.gameController = gameController;
    }


    private void applyTacticalPause() {
        setSpeed(0);
    }


    private void resetSpeed() {
        setSpeed(1);
    }


    public void defaultValues() {
        resetSpeed();
    }


    public int getSpeed() {
        return speed;
    }


    public boolean isSpeedNormal() {
        return normal;
    }


    /**
     * Pressing it at speed 4 returns to 1; pressing it at 0 or 1 jumps to 4.
     */
    public void onFastForwardButtonPressed() {
        if (speed == FAST_FORWARD_SPEED) {
            resetSpeed();
        } else {
            setSpeed(FAST_FORWARD_SPEED);
        }
        Scenes.actionsMenu.syncPlayPauseButtonWithSpeed();
    }


    /**
     * Any non-zero speed, fast forward included, becomes a pause.
     */
    public void onPlayPauseButtonPressed() {
        if (speed == 0) {
            resetSpeed();
        } else {
            applyTacticalPause();
        }
    }


    public void setPlayState(boolean play) {
        if (play) {
            resetSpeed();
        } else {
            applyTacticalPause();
        }
    }


    public void setSpeed(int speed) {
        // In game mode 3 a request for speed 0 is ignored, so pausing never takes effect there.
        if (gameController.gameMode == 3 && speed == 0) return;
        this.speed = speed;
        normal = (speed == 1);
    }
}
