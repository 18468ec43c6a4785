/*
 * Quits the application: marks the game as exiting, then asks libGDX to close the app.
 */
package yio.tro.achikaps.menu.behaviors;

import com.badlogic.gdx.Gdx;

public class RbExit extends Reaction {

    @Override
    protected void reaction() {
        // Flagged first, so pause() and resume() skip their work while the app shuts down.
        yioGdxGame.startedExitProcess = true;
        Gdx.app.exit();
    }
}
