/*
 * Holds one on-screen debug label: a name, an optional numeric value stored as text, an id for
 * lookup and a screen position. The name's measured width sets how far to the right the value is
 * drawn.
 */
package yio.tro.achikaps.game.game_renders.debug_renders.debug_text;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class DebugTextLine {

    String name;
    private String value;
    String id;
    public PointYio position;
    float nameWidth;
    boolean nameOnly;


    public DebugTextLine(String id) {
        this.id = id;
        position = new PointYio();
        setNameOnly(false);
    }


    public String getValue() {
        return value;
    }


    public void setName(String string) {
        // The ": " suffix is added to the stored name, but the width is measured without it and
        // padded by 2% of the screen width so the value clears the colon.
        name = string + ": ";
        nameWidth = GraphicsYio.getTextWidth(Fonts.gameFont, string) +
                Gdx.graphics.getWidth() * 0.02f;
    }


    public void setNameOnly(boolean nameOnly) {
        this.nameOnly = nameOnly;
    }


    public void setValue(double value) {
        // The value is passed through Yio.roundUp with 2 as the precision and kept as a string, so
        // rendering does not reformat it every frame.
        this.value = "" + Yio.roundUp(value, 2);
    }
}
