/*
 * Shows a one-line text field and fills it either from the platform dialog on Android or from key
 * codes passed to onPcKeyPressed. Every input path only edits value or raises readyToApply or
 * readyToCancel. checkToPerformAction later consumes the flag, hides the nativeKeyboard scene and,
 * on apply, passes value to the reaction. On Android, setValue opens the dialog itself, so each
 * setValue call there shows it again.
 */
package yio.tro.achikaps.menu.elements.keyboard_native;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Text field that takes its input from the system. On Android the system text dialog opens with
 * the current value; elsewhere the hardware keys typed while the field is shown are added to it.
 * Enter (or the dialog's OK) hands the text to the reaction, Escape or Back cancels.
 */
public class NativeKeyboardElement extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    public FactorYio appearFactor;
    public RectangleYio position;
    public RectangleYio viewPosition;
    public RenderableTextYio text;
    public String value;
    AbstractKbReaction reaction;
    /**
     * Raised by keys, taps or the dialog listener, and consumed once in checkToPerformAction.
     */
    boolean readyToApply;
    boolean readyToCancel;
    /**
     * True between an accepted touchDown and its touchUp.
     */
    boolean touched;


    public NativeKeyboardElement(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        text = new RenderableTextYio();
        text.setFont(Fonts.gameFont);
        value = "";
        reaction = null;
        updateText();
    }


    public void setValue(String value) {
        if (value == null) value = "";
        this.value = value;
        updateText();
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            openSystemTextInput();
        }
    }


    public void setReaction(AbstractKbReaction reaction) {
        this.reaction = reaction;
    }


    private void openSystemTextInput() {
        Gdx.input.getTextInput(new Input.TextInputListener() {
            @Override
            public void input(String input) {
                // The dialog's result replaces value rather than being appended, and confirming
                // the dialog applies at once.
                value = input;
                updateText();
                readyToApply = true;
            }


            @Override
            public void canceled() {
                // Cancelling the dialog cancels the whole field, not just the dialog.
                readyToCancel = true;
            }
        }, "", value, "");
    }


    private void updateText() {
        text.setString(value + "_");
        text.updateMetrics();
    }


    /**
     * Returns true: once the field is shown it takes every key.
     */
    public boolean onPcKeyPressed(int keycode) {
        switch (keycode) {
            case Input.Keys.ENTER:
                readyToApply = true;
                return true;
            case Input.Keys.ESCAPE:
            case Input.Keys.BACK:
                readyToCancel = true;
                return true;
            case Input.Keys.BACKSPACE:
                // Backspace on an empty value is consumed without any change.
                if (value.length() > 0) {
                    value = value.substring(0, value.length() - 1);
                    updateText();
                }
                return true;
            case Input.Keys.SPACE:
                addCharacter(" ");
                return true;
        }

        String keyString = Input.Keys.toString(keycode);
        // Unlike the custom keyboard, keys with longer names are still consumed, so nothing else
        // receives them here.
        if (keyString == null || keyString.length() != 1) return true;
        // Shift picks the case, so Shift with A adds "A" and A alone adds "a". Digits come out the
        // same either way.
        if (isShiftPressed()) {
            addCharacter(keyString.toUpperCase());
        } else {
            addCharacter(keyString.toLowerCase());
        }
        return true;
    }


    private boolean isShiftPressed() {
        return Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Input.Keys.SHIFT_RIGHT);
    }


    private void addCharacter(String character) {
        value = value + character;
        updateText();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        // At factor 0 the field sits one full height below its position and rises to it as the
        // factor reaches 1.
        viewPosition.y -= (1 - appearFactor.get()) * position.height;
    }


    private void updateTextPosition() {
        // Text starts 5% of the screen width in. Its y is half a text height above the field's
        // middle, which centres the text block vertically.
        text.position.x = viewPosition.x + 0.05f * GraphicsYio.width;
        text.position.y = viewPosition.y + viewPosition.height / 2 + text.height / 2;
        text.updateBounds();
    }


    @Override
    public void move() {
        appearFactor.move();
        if (appearFactor.get() == 0) return;
        updateViewPosition();
        updateTextPosition();
    }


    @Override
    public void appear() {
        // Each showing restarts the rise from the bottom and drops flags left from an earlier
        // showing. value is kept.
        appearFactor.setValues(0, 0.001);
        appearFactor.appear(3, 1.5);
        readyToApply = false;
        readyToCancel = false;
    }


    @Override
    public void destroy() {
        touched = false;
        // Zeroing the speed makes the hide start from rest, even mid-appear.
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
    }


    @Override
    public boolean checkToPerformAction() {
        // Each flag is reset before acting, so one confirmation is handled once. The scene is
        // hidden before the reaction receives value.
        if (readyToApply) {
            readyToApply = false;
            Scenes.nativeKeyboard.hide();
            if (reaction != null) {
                reaction.onInputFromKeyboardReceived(value);
            }
            return true;
        }
        if (readyToCancel) {
            readyToCancel = false;
            Scenes.nativeKeyboard.hide();
            return true;
        }
        return false;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderNativeKeyboard;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    /**
     * While shown the field blocks touches to what lies below; a tap on it confirms on desktop and
     * reopens the system dialog on Android, a tap outside cancels.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (appearFactor.get() < 1 || appearFactor.getGravity() < 0) return false;
        touched = true;
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // Drags are consumed only during an accepted touch.
        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        // Only the release point is tested, so a touch that starts inside but ends outside
        // cancels.
        if (!isTouchInsideRectangle(screenX, screenY, viewPosition)) {
            readyToCancel = true;
            return true;
        }
        // Inside the field, Android reopens the dialog with the current value, while other
        // platforms confirm immediately.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            openSystemTextInput();
        } else {
            readyToApply = true;
        }
        return true;
    }
}
