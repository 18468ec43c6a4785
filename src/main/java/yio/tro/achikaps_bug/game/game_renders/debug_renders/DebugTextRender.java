/*
 * Draws each debug text line in cyan on the solid batch, the name first and then, unless the line
 * is name-only, its value just past the name's width. It begins and ends that batch itself, so the
 * batch must not already be begun.
 */
package yio.tro.achikaps_bug.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.Color;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_renders.GameRender;

public class DebugTextRender extends GameRender{

    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        batchSolid.begin();

        // The current font colour is copied so that setting it back after the loop restores the
        // earlier colour.
        Color c = new Color(Fonts.gameFont.getColor());
        Fonts.gameFont.setColor(Color.CYAN);
        for (DebugTextLine debugTextLine : DebugTextSystem.getInstance().textLines){
            Fonts.gameFont.draw(batchSolid, debugTextLine.name, debugTextLine.position.x, debugTextLine.position.y);
            if (!debugTextLine.nameOnly){
                Fonts.gameFont.draw(batchSolid, debugTextLine.getValue(), debugTextLine.position.x + debugTextLine.nameWidth, debugTextLine.position.y);
            }
        }
        Fonts.gameFont.setColor(c);

        batchSolid.end();
    }

}
