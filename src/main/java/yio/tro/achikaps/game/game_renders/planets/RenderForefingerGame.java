/*
 * Draws the forefinger sprite on the movable batch, centred on the forefinger game's position and
 * sized and turned by its view radius and angle. Nothing is drawn while that object reports itself
 * as not visible.
 */
package yio.tro.achikaps.game.game_renders.planets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.ForefingerGame;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderForefingerGame extends GameRender {

    TextureRegion forefingerTexture;


    @Override
    protected void loadTextures() {
        forefingerTexture = GraphicsYio.loadTextureRegion("game/forefinger.png", true);
    }


    @Override
    public void render() {
        ForefingerGame forefingerGame = gameController.forefingerGame;
        if (!forefingerGame.isVisible()) return;

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                forefingerTexture,
                forefingerGame.position.x,
                forefingerGame.position.y,
                forefingerGame.getViewRadius(),
                forefingerGame.getViewAngle()
        );
    }


    @Override
    public void disposeTextures() {

    }
}
