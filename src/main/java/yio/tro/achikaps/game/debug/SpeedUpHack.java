/*
 * Pins the game speed to a chosen rate each time move is called.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.game.GameController;

/**
 * Keeps the game at a fixed number of logic steps per frame while it is moved. Rate 1 is normal
 * speed and rate 0 stops the logic.
 */
public class SpeedUpHack {

    GameController gameController;
    int rate;


    public SpeedUpHack(GameController gameController, int rate) {
        this.gameController = gameController;
        this.rate = rate;
    }


    public void move() {
        // setSpeed is only called when the speed differs, so repeated moves do nothing. If other
        // code changes the speed, the next move undoes that change.
        if (gameController.speedManager.getSpeed() == rate) return;
        gameController.speedManager.setSpeed(rate);
    }


    public void setRate(int rate) {
        this.rate = rate;
    }

}
