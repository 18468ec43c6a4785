/*
 * Draws ButtonYio elements. The first layer draws the shadow and the second draws the texture, the
 * touch highlight and the optional border. Drawing only happens while isButtonCurrentlyVisible
 * agrees with the menu's alive or dying state. A button with id 3 skips the generic shadow and
 * highlight and gets the play-button shadow texture instead. Every draw scales batch alpha by the
 * button's appear and selection factors and resets it to full afterwards. Touch-area outlines are
 * drawn only when the debug flag is set.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderButton extends MenuRender{

    TextureRegion buttonPixel, playButtonShadow, blackPixel;
    /**
     * specialShadowX and specialShadowY hold the button's corner while an offset full-size shadow
     * is drawn.
     */
    float specialShadowX, spareX, specialShadowY, spareY;
    /**
     * One rectangle reused by every renderTouchArea call and overwritten each time.
     */
    RectangleYio touchArea;


    public RenderButton() {
        touchArea = new RectangleYio();
    }


    /**
     * Returns true for every id 3 button, even when it draws nothing because appearFactor is under
     * 0.1, so the generic highlight is always skipped for that button.
     */
    private boolean checkForSpecialSelection(ButtonYio buttonYio) {
        if (buttonYio.id == 3) {
            if (buttonYio.appearFactor.get() < 0.1) return true;
            batch.setColor(c.r, c.g, c.b, 1);
            batch.draw(playButtonShadow, buttonYio.viewPosition.x, buttonYio.viewPosition.y, buttonYio.viewPosition.width, buttonYio.viewPosition.height);
            return true;
        }
        return false;
    }


    /**
     * The shadow shift shrinks as selectionFactor grows. With shadowOffset 8 and selection 0.5,
     * the shadow sits 4 pixels right and 4 down. At full selection it lies exactly under the
     * button.
     */
    private boolean checkForSpecialShadow(ButtonYio buttonYio) {
        if (buttonYio.id == 3) {
            if (buttonYio.appearFactor.get() < 0.1) return true;
            batch.setColor(c.r, c.g, c.b, 1);
            specialShadowX = buttonYio.viewPosition.x;
            specialShadowY = buttonYio.viewPosition.y;
            batch.draw(
                    playButtonShadow,
                    specialShadowX + shadowOffset * (1 - buttonYio.selectionFactor.get()),
                    specialShadowY - shadowOffset * (1 - buttonYio.selectionFactor.get()),
                    buttonYio.viewPosition.width,
                    buttonYio.viewPosition.height
            );
            return true;
        }
        return false;
    }


    /**
     * A button passes when the menu is showing buttons and its appear gravity is zero or rising,
     * or when the menu is removing buttons and its gravity is zero or falling. Zero gravity passes
     * in both cases.
     */
    private boolean isButtonCurrentlyVisible(ButtonYio buttonYio) {
        if (menuViewYio.aliveButtons) {
            if (buttonYio.appearFactor.getGravity() >= 0) return true;
        }
        if (menuViewYio.dyingButtons) {
            if (buttonYio.appearFactor.getGravity() <= 0) return true;
        }
        return false;
    }


    /**
     * Alpha is half the button's factor. leanTowardsShadow switches from the two-strip edge shadow
     * to a full-size black rectangle that slides under the button as selection grows, as in
     * checkForSpecialShadow.
     */
    private void renderShadow(ButtonYio buttonYio, SpriteBatch batch) {
        batch.setColor(c.r, c.g, c.b, buttonYio.getFactor().get() * 0.5f);

        if (!buttonYio.leanTowardsShadow()) {
            RectangleYio rectangleYio = buttonYio.viewPosition;

            batch.draw(getBlackPixel(), rectangleYio.x + rectangleYio.width, rectangleYio.y - shadowOffset, shadowOffset, rectangleYio.height);
            batch.draw(getBlackPixel(), rectangleYio.x + shadowOffset, rectangleYio.y - shadowOffset, rectangleYio.width - shadowOffset, shadowOffset);
        } else {
            specialShadowX = buttonYio.viewPosition.x;
            specialShadowY = buttonYio.viewPosition.y;
            batch.draw(
                    getBlackPixel(),
                    specialShadowX + shadowOffset * (1 - buttonYio.selectionFactor.get()),
                    specialShadowY - shadowOffset * (1 - buttonYio.selectionFactor.get()),
                    buttonYio.viewPosition.width,
                    buttonYio.viewPosition.height
            );
        }

        batch.setColor(c.r, c.g, c.b, 1);
    }


    private void renderTouchArea(ButtonYio buttonYio) {
        if (!DebugFlags.showTouchAreas) return;
        touchArea.setBy(buttonYio.touchRectangle);
        // Grows the touch rectangle by the touch offsets on each side: width 100 with a horizontal
        // offset of 10 becomes x-10 and width 120.
        touchArea.x -= buttonYio.horizontalTouchOffset;
        touchArea.y -= buttonYio.verticalTouchOffset;
        touchArea.width += 2 * buttonYio.horizontalTouchOffset;
        touchArea.height += 2 * buttonYio.verticalTouchOffset;
        GraphicsYio.renderBorder(batch, blackPixel, touchArea);
    }


    @Override
    public void loadTextures() {
        buttonPixel = GraphicsYio.loadTextureRegion("pixels/button_pixel.png", false);
        playButtonShadow = GraphicsYio.loadTextureRegion("menu/play_button_shadow.png", true);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    public void renderBorder(ButtonYio buttonYio) {
        RectangleYio position = buttonYio.viewPosition;
        // Alpha is set to appearFactor squared only while the factor is below 1, so a fading
        // border disappears faster than the button. Once fully shown, the border uses whatever
        // alpha the batch already has.
        if (buttonYio.getFactor().get() < 1) batch.setColor(c.r, c.g, c.b, buttonYio.appearFactor.get() * buttonYio.appearFactor.get());
        GraphicsYio.renderBorder(batch, blackPixel, position);
    }


    public void renderButtonSelection(ButtonYio buttonYio, RectangleYio position) {
        if (!buttonYio.isCurrentlyTouched()) return;
        // The id 3 check comes before isSelectable, so that button's special drawing happens even
        // when it is not selectable.
        if (checkForSpecialSelection(buttonYio)) return;
        if (!buttonYio.isSelectable()) return;

        // Highlight alpha is half the selection factor, capped by the appear factor so a fading
        // button never has a brighter highlight than itself.
        batch.setColor(c.r, c.g, c.b, Math.min(buttonYio.selectionFactor.get() * 0.5f, buttonYio.getFactor().get()));

        RectangleYio touchRectangle = buttonYio.getTouchRectangle();

        // A modified touch rectangle is highlighted only when the factor is exactly 1. While the
        // button animates in or out, no highlight is drawn at all.
        if (buttonYio.isTouchRectangleModified()) {
            if (buttonYio.getFactor().get() == 1)
                batch.draw(buttonPixel, touchRectangle.x, touchRectangle.y, touchRectangle.width, touchRectangle.height);
        } else {
            batch.draw(buttonPixel, position.x, position.y, position.width, position.height);
        }

        batch.setColor(c.r, c.g, c.b, 1);
    }


    public void renderButtonShadow(ButtonYio buttonYio) {
        if (!buttonYio.isVisible()) return;
        if (!buttonYio.hasShadow) return;

        if (isButtonCurrentlyVisible(buttonYio)) {
            // The id 3 textured shadow replaces the generic black shadow.
            if (checkForSpecialShadow(buttonYio)) return;

            renderShadow(buttonYio, batch);
        }
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {
        renderButtonShadow((ButtonYio) interfaceElement);
    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        // isRenderable gates the whole second pass, border included.
        ButtonYio buttonYio = (ButtonYio) interfaceElement;
        if (!buttonYio.isRenderable()) return;

        renderSingleButton(buttonYio);

        if (isButtonCurrentlyVisible(buttonYio)) {
            if (buttonYio.hasBorder()) renderBorder(buttonYio);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }


    public void renderSingleButton(ButtonYio buttonYio) {
        if (buttonYio.onlyShadow) return;

        if (!isButtonCurrentlyVisible(buttonYio)) return;
        // appearFactor can exceed 1 while animating, for example overshooting to 1.1, so alpha is
        // clamped to 1 in that case.
        if (buttonYio.appearFactor.get() <= 1) {
            batch.setColor(c.r, c.g, c.b, buttonYio.appearFactor.get());
        } else {
            batch.setColor(c.r, c.g, c.b, 1);
        }

        RectangleYio viewPosition = buttonYio.viewPosition;

        batch.draw(
                buttonYio.textureRegion,
                viewPosition.x, viewPosition.y, viewPosition.width, viewPosition.height
        );

        // Called after the button texture so the debug outline and touch highlight are painted on
        // top of it.
        renderTouchArea(buttonYio);
        renderButtonSelection(buttonYio, viewPosition);
    }

}
