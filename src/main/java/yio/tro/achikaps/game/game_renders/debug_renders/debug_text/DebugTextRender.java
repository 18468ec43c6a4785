/*
 * Draws every line of the DebugTextSystem singleton in cyan on the solid batch, with each name at
 * its line's position and each value offset to the right by the name width.
 */
package yio.tro.achikaps.game.game_renders.debug_renders.debug_text;

import com.badlogic.gdx.graphics.Color;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.game_renders.GameRender;

public class DebugTextRender extends GameRender{
    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        // This render opens and closes batchSolid itself, so it must not be called while that
        // batch is already drawing.
        batchSolid.begin();
        // The font colour is copied rather than referenced, because setColor changes the shared
        // font's colour object, and the copy is restored afterwards.
        Color oldColor = new Color(Fonts.gameFont.getColor());
        Fonts.gameFont.setColor(Color.CYAN);
        for (DebugTextLine line : DebugTextSystem.getInstance().textLines) {
            Fonts.gameFont.draw(
                    batchSolid, line.name,
                    line.position.x, line.position.y
            );
            if (!line.nameOnly) {
                Fonts.gameFont.draw(
                        batchSolid, line.getValue(),
                        line.position.x + line.nameWidth, line.position.y
                );
            }
        }
        Fonts.gameFont.setColor(oldColor);
        batchSolid.end();
    }
}
