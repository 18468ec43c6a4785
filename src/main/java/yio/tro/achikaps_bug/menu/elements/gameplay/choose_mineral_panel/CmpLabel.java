/*
 * The panel's title text. Its draw point follows the panel's sliding view rectangle, plus an
 * offset that the panel sets from its first item.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.choose_mineral_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.stuff.PointYio;

public class CmpLabel {

    ChooseMineralPanel chooseMineralPanel;
    PointYio delta;
    public String textString;
    public PointYio textPosition;
    public BitmapFont font;


    public CmpLabel(ChooseMineralPanel chooseMineralPanel) {
        this.chooseMineralPanel = chooseMineralPanel;
        delta = new PointYio();
        textString = "";
        textPosition = new PointYio();
        // Copied once from the panel, so a later change to the panel's font does not reach the
        // label.
        font = chooseMineralPanel.font;
    }


    void move() {
        textPosition.x = chooseMineralPanel.viewPosition.x + delta.x;
        textPosition.y = chooseMineralPanel.viewPosition.y + delta.y;
    }


    public void setDelta(float dx, float dy) {
        delta.set(dx, dy);
    }


    public void setTextString(String textString) {
        this.textString = textString;
    }
}
