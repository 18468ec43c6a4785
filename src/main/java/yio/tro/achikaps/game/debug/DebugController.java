/*
 * Base for debug-mode drivers. Subclasses supply move and the debug string and may override
 * getDebugPoint and debugActions.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.stuff.PointYio;

/**
 * Drives a debug game (game mode 2). GameController moves it every logic step, asks it for the
 * debug string and passes the debug button to debugActions.
 */
public abstract class DebugController {

    protected GameController gameController;
    protected MediumFPS mediumFPS;


    public DebugController(GameController gameController) {
        this.gameController = gameController;
        mediumFPS = new MediumFPS(10);
    }


    public void debugActions() {
        // By default the debug button only prints the current debug string through Yio.safeSay.
        Yio.safeSay(getDebugString());
    }


    /**
     * Null means there is no point to mark on the map.
     */
    public PointYio getDebugPoint() {
        return null;
    }


    public abstract String getDebugString();


    public abstract void move();

}
