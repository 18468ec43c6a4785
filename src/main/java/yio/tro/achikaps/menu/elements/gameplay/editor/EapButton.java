/*
 * Holds one square icon of the editor add panel: what it adds (an action type plus argument), its
 * texture and its on-screen square. The owning panel sets an offset and size once, calls
 * movePosition every frame to turn that offset into a screen rectangle, and calls select on touch
 * so selectFactor jumps to 1 and then fades.
 */
package yio.tro.achikaps.menu.elements.gameplay.editor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class EapButton {


    public static final int ACTION_PLANET = 0;
    public static final int ACTION_MINERAL = 1;
    public static final int ACTION_MISC = 2;
    public static final int ACTION_OBSTACLE = 3;


    EditorAddPanel editorAddPanel;
    public RectangleYio position;
    PointYio delta;
    public int actionType;
    public int actionArgument;
    public FactorYio selectFactor;
    public TextureRegion textureRegion;
    float size;
    float touchOffset;


    public EapButton(EditorAddPanel editorAddPanel) {
        this.editorAddPanel = editorAddPanel;
        position = new RectangleYio();
        delta = new PointYio();
        selectFactor = new FactorYio();
        actionArgument = -1;
        actionType = ACTION_PLANET;
        size = 0;
        touchOffset = 0;
        textureRegion = null;
    }


    public float getTouchOffset() {
        return touchOffset;
    }


    public boolean isSelected() {
        return selectFactor.get() > 0;
    }


    /**
     * The hit area is a square of half-side touchOffset centred on the icon and does not depend on
     * size, so an icon reduced by shrink keeps its full touch area.
     */
    boolean isTouchInside(PointYio touchPoint) {
        if (touchPoint.x < position.x + position.width / 2 - touchOffset) return false;
        if (touchPoint.x > position.x + position.width / 2 + touchOffset) return false;
        if (touchPoint.y < position.y + position.height / 2 - touchOffset) return false;
        if (touchPoint.y > position.y + position.height / 2 + touchOffset) return false;
        return true;
    }


    /**
     * The offset is relative to the panel; only x also takes the scroll shift from hook.
     */
    void movePosition() {
        position.x = editorAddPanel.position.x + delta.x + editorAddPanel.hook.x;
        position.y = editorAddPanel.position.y + delta.y;
        position.width = size;
        position.height = size;
    }


    void moveSelection() {
        selectFactor.move();
    }


    /**
     * The factor starts at 1 and begins fading at once, so isSelected stays true only until the
     * fade reaches 0.
     */
    void select() {
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 2);
    }


    public void setActionArgument(int actionArgument) {
        this.actionArgument = actionArgument;
    }


    public void setActionType(int actionType) {
        this.actionType = actionType;
    }


    public void setDelta(float x, float y) {
        delta.set(x, y);
    }


    public void setSize(float size) {
        this.size = size;
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
    }


    /**
     * Keeps the centre fixed. With size 60 and k 2, size becomes 30 and delta moves by 15 on each
     * axis, so the centre stays at delta + 30.
     */
    void shrink(float k) {
        float oldSize = size;
        this.size = oldSize / k;
        delta.x += (oldSize - oldSize / k)/2;
        delta.y += (oldSize - oldSize / k)/2;
    }


}
