/*
 * Holds one tab's buttons, its pre-rendered texture and its vertical scroll state. The scroll
 * engine is driven by touch down and up calls, and by move each frame, which turns the slider
 * position into hook.y for drawing. Its limits run from 0 to getScrollLimit and must be refreshed
 * after the buttons are laid out.
 */
package yio.tro.achikaps.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.scroll_engine.ScrollEngineYio;

public class LtuTab {


    public String name;
    public RectangleYio viewPosition;
    public TextureRegion textureRegion;
    public PointYio hook;
    public boolean corrupted;
    ScrollEngineYio scrollEngineYio;
    public ArrayList<LtuButton> buttons;
    ConstructionDialog constructionDialog;


    public LtuTab(ConstructionDialog constructionDialog, String name) {
        this.constructionDialog = constructionDialog;
        this.name = name;

        viewPosition = new RectangleYio();
        textureRegion = null;
        hook = new PointYio();
        corrupted = false;

        buttons = new ArrayList<>();

        initScrollEngine();
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        // The visible slider span is the part of the dialog height above the divider.
        scrollEngineYio.setSlider(0, constructionDialog.position.height - constructionDialog.dividerBottomOffset);
        updateScrollEngineLimits();
        scrollEngineYio.setFriction(0.05);
        scrollEngineYio.setSoftLimitOffset(GraphicsYio.width * 0.05f);
    }


    private void updateHook() {
        // Only updated inside move, so hook keeps its old value until the next move call.
        hook.y = -(float) scrollEngineYio.getSlider().a;
    }


    /**
     * The button keeps the given rectangle itself, so later edits to that rectangle move the
     * button.
     */
    public LtuButton addButton(TextureRegion textureRegion, RectangleYio rectangleYio, String command) {
        LtuButton ltuButton = new LtuButton(this);
        ltuButton.setPosition(rectangleYio);
        ltuButton.setCommand(command);
        ltuButton.setTextureRegion(textureRegion);

        Yio.addToEndByIterator(buttons, ltuButton);

        return ltuButton;
    }


    public void clear() {
        buttons.clear();
    }


    /**
     * Returns the top of the highest button: the largest y (never below 0) plus the layout's
     * buttonHeight. For example, a top button at y 400 with height 100 gives 500.
     */
    public float getScrollLimit() {
        float maxY = 0;
        for (LtuButton button : buttons) {
            if (button.position.y > maxY) {
                maxY = button.position.y;
            }
        }

        return maxY + constructionDialog.ltuLayout.buttonHeight;
    }


    void move() {
        scrollEngineYio.move();
        updateHook();
    }


    void onTouchDown() {
        scrollEngineYio.onTouchDown();
    }


    void onTouchUp() {
        scrollEngineYio.onTouchUp();
    }


    void resetScroll() {
        scrollEngineYio.resetToTop();
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    void updateScrollEngineLimits() {
        scrollEngineYio.setLimits(0, getScrollLimit());
    }
}
