/*
 * Places a text caption for the editor add panel. move derives the caption's screen point from the
 * panel's x, the panel's hook offset and a fixed delta. textPosition changes only inside move, so
 * it lags behind the panel until move runs again.
 */
package yio.tro.achikaps.menu.elements.gameplay.editor;

import yio.tro.achikaps.stuff.PointYio;

/**
 * Caption over a column of the editor add panel. Like the buttons, it scrolls sideways with the
 * panel's hook; its delta y is already a screen y.
 */
public class EapLabel {

    EditorAddPanel editorAddPanel;
    public String textString;
    public PointYio textPosition;
    PointYio delta;


    public EapLabel(EditorAddPanel editorAddPanel) {
        this.editorAddPanel = editorAddPanel;
        textString = "";
        textPosition = new PointYio();
        delta = new PointYio();
    }


    public void setTextString(String textString) {
        this.textString = textString;
    }


    public void setDelta(float x, float y) {
        delta.set(x, y);
    }


    /**
     * Unlike x, the y ignores the panel's position, so vertical panel motion never shifts the
     * caption.
     */
    void move() {
        textPosition.x = editorAddPanel.position.x + delta.x + editorAddPanel.hook.x;
        textPosition.y = delta.y;
    }
}
