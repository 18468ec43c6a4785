/*
 * Draws every worm in the worms manager, centred on the worm, with a zoom-dependent texture.
 * Unlike the other renders here, it applies no visibility check.
 */
package yio.tro.achikaps.game.game_renders;

import yio.tro.achikaps.game.combat.worms.Worm;
import yio.tro.achikaps.game.combat.worms.WormsManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderWorms extends GameRender {

    private WormsManager wormsManager;
    private Storage3xTexture wormTexture;


    private void renderWorm(Worm worm) {
        GraphicsYio.drawFromCenter(batchMovable, wormTexture.getTexture(getCurrentZoomQuality()), worm);
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {
        // The worm set comes from the game view's enemies atlas rather than the shared
        // atlasLoader.
        wormTexture = new Storage3xTexture(gameView.enemiesAtlas, "worm.png");
    }


    @Override
    public void render() {
        wormsManager = gameController.wormsManager;
        for (Worm worm : wormsManager.worms) {
            renderWorm(worm);
        }
    }
}
