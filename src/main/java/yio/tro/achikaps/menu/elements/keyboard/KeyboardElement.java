/*
 * Drives an in-game keyboard whose keys and key rectangles live in two parallel lists built once
 * in initKeys. Each move lays the rectangles out again from viewPosition, which slides with
 * appearFactor. Touches and hardware keys only edit value or raise the readyToApply and
 * readyToCancel flags. checkToPerformAction consumes a flag, hides the customKeyboard scene and,
 * on apply, passes value to the reaction. appear leaves value untouched, so the previous text
 * stays unless setValue is called.
 */
package yio.tro.achikaps.menu.elements.keyboard;

import com.badlogic.gdx.Input;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * On-screen keyboard drawn in the game's own style: a text line above four rows of keys plus a
 * bottom row with backspace, space and enter. Enter hands the text to the reaction and hides the
 * keyboard; a tap above the keyboard cancels. Hardware keys are accepted as well.
 */
public class KeyboardElement extends InterfaceElement {

    /**
     * onKeyPressed compares key strings against these labels. SPACE is not special-cased and is
     * appended like any character.
     */
    public static final String BACKSPACE = "<";
    public static final String ENTER = "ok";
    public static final String SPACE = " ";
    /**
     * Each string is one row of single-character keys. The first row's length, 10, sets the key
     * width for every row.
     */
    static final String[] ROWS = new String[]{
            "1234567890",
            "qwertyuiop",
            "asdfghjkl",
            "zxcvbnm",
    };

    public FactorYio appearFactor;
    public RectangleYio position;
    public RectangleYio viewPosition;
    public RectangleYio textPosition;
    public RenderableTextYio text;
    public String value;
    public ArrayList<String> keys;
    public ArrayList<RectangleYio> keyPositions;
    /**
     * Index into keys of the key under the finger, or -1 when there is none. It is set while
     * touching and cleared on release and hide.
     */
    public int pressedKeyIndex;
    AbstractKbReaction reaction;
    PointYio touchPoint;
    /**
     * True between an accepted touchDown and its touchUp. Drags and releases are ignored
     * otherwise.
     */
    boolean touched;
    /**
     * Set by the input handlers and consumed once by checkToPerformAction.
     */
    boolean readyToApply;
    boolean readyToCancel;


    public KeyboardElement() {
        super(-1);
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        textPosition = new RectangleYio();
        text = new RenderableTextYio();
        text.setFont(Fonts.gameFont);
        value = "";
        keys = new ArrayList<>();
        keyPositions = new ArrayList<>();
        pressedKeyIndex = -1;
        touchPoint = new PointYio();
        initKeys();
        updateText();
    }


    /**
     * Adds the 36 character keys row by row, then backspace, space and enter, for 39 keys in all.
     * Index i in keys always matches index i in keyPositions.
     */
    private void initKeys() {
        for (String row : ROWS) {
            for (int i = 0; i < row.length(); i++) {
                keys.add("" + row.charAt(i));
                keyPositions.add(new RectangleYio());
            }
        }
        keys.add(BACKSPACE);
        keys.add(SPACE);
        keys.add(ENTER);
        for (int i = 0; i < 3; i++) {
            keyPositions.add(new RectangleYio());
        }
    }


    private void updateKeyPositions() {
        // One extra row holds the special keys, so with four character rows each key is a fifth of
        // the view height.
        int rowsNumber = ROWS.length + 1;
        float keyHeight = viewPosition.height / rowsNumber;
        float keyWidth = viewPosition.width / ROWS[0].length();
        int index = 0;
        for (int r = 0; r < ROWS.length; r++) {
            String row = ROWS[r];
            // Shorter rows are centred. With a view 1000 wide each key is 100 wide, and the 9-key
            // row starts 50 in.
            float x = viewPosition.x + (viewPosition.width - row.length() * keyWidth) / 2;
            // Rows run downward from the view's top edge, leaving the lowest slot for the special
            // keys.
            float y = viewPosition.y + viewPosition.height - (r + 1) * keyHeight;
            for (int i = 0; i < row.length(); i++) {
                keyPositions.get(index).set(x + i * keyWidth, y, keyWidth, keyHeight);
                index++;
            }
        }
        // bottom row: backspace (2 keys wide), space (6), enter (2)
        float y = viewPosition.y;
        // index is 36 here, the first special key added by initKeys. The three widths add up to
        // ten key widths, the full view width.
        keyPositions.get(index).set(viewPosition.x, y, 2 * keyWidth, keyHeight);
        keyPositions.get(index + 1).set(viewPosition.x + 2 * keyWidth, y, 6 * keyWidth, keyHeight);
        keyPositions.get(index + 2).set(viewPosition.x + 8 * keyWidth, y, 2 * keyWidth, keyHeight);

        // The text line sits directly on top of the keys and is one key row high.
        textPosition.set(viewPosition.x, viewPosition.y + viewPosition.height, viewPosition.width, keyHeight);
    }


    public void setValue(String value) {
        // Null becomes an empty string, so later appends and substring calls never see null.
        if (value == null) value = "";
        this.value = value;
        updateText();
    }


    public void setReaction(AbstractKbReaction reaction) {
        this.reaction = reaction;
    }


    private void updateText() {
        // The trailing underscore is a display cursor only. value itself never contains it.
        text.setString(value + "_");
        text.updateMetrics();
    }


    private void onKeyPressed(String key) {
        // Enter only raises the flag. The reaction runs later, in checkToPerformAction.
        if (key.equals(ENTER)) {
            readyToApply = true;
            return;
        }
        if (key.equals(BACKSPACE)) {
            // Backspace on an empty value leaves it empty but still refreshes the text.
            if (value.length() > 0) value = value.substring(0, value.length() - 1);
            updateText();
            return;
        }
        // Every other key label is appended exactly as it is.
        value = value + key;
        updateText();
    }


    /**
     * Returns whether the key was used by the keyboard.
     */
    public boolean onPcKeyPressed(int keycode) {
        switch (keycode) {
            case Input.Keys.ENTER:
                onKeyPressed(ENTER);
                return true;
            case Input.Keys.ESCAPE:
            case Input.Keys.BACK:
                readyToCancel = true;
                return true;
            case Input.Keys.BACKSPACE:
                onKeyPressed(BACKSPACE);
                return true;
            case Input.Keys.SPACE:
                onKeyPressed(SPACE);
                return true;
        }
        // Other codes are accepted only when their libGDX key name is a single character, such as
        // a letter or digit, and are always added in lower case. Longer names return false.
        String keyString = Input.Keys.toString(keycode);
        if (keyString == null || keyString.length() != 1) return false;
        onKeyPressed(keyString.toLowerCase());
        return true;
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        // The text line above the keys is one row high, so the keyboard slides in from that far
        // below the screen.
        viewPosition.y -= (1 - appearFactor.get()) * position.height * 1.3f;
    }


    private void updateTextPosition() {
        text.position.x = textPosition.x + 0.04f * GraphicsYio.width;
        text.position.y = textPosition.y + textPosition.height / 2 + text.height / 2;
        text.updateBounds();
    }


    @Override
    public void move() {
        appearFactor.move();
        // Layout is skipped while fully hidden, and the rectangles keep their last values.
        if (appearFactor.get() == 0) return;
        updateViewPosition();
        updateKeyPositions();
        updateTextPosition();
    }


    @Override
    public void appear() {
        // Each showing restarts the slide from the bottom and drops apply and cancel flags left
        // from a previous showing.
        appearFactor.setValues(0, 0.001);
        appearFactor.appear(3, 1.5);
        readyToApply = false;
        readyToCancel = false;
        pressedKeyIndex = -1;
    }


    @Override
    public void destroy() {
        touched = false;
        pressedKeyIndex = -1;
        // Zeroing the speed before destroy makes the hide start from rest, even if the slide-in is
        // still moving.
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
    }


    @Override
    public boolean checkToPerformAction() {
        // Each flag is reset before acting, so one press is handled once. The scene is hidden
        // before the reaction receives value.
        if (readyToApply) {
            readyToApply = false;
            Scenes.customKeyboard.hide();
            if (reaction != null) {
                reaction.onInputFromKeyboardReceived(value);
            }
            return true;
        }
        if (readyToCancel) {
            readyToCancel = false;
            Scenes.customKeyboard.hide();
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
        return MenuRender.renderKeyboardElement;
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
        // The keyboard counts as visible for as long as any part of the slide remains, including
        // during the hide.
        return appearFactor.get() > 0;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    private int findKeyIndex(PointYio point) {
        for (int i = 0; i < keyPositions.size(); i++) {
            // Returns the first key in list order whose rectangle contains the point, or -1.
            if (isTouchInsideRectangle(point, keyPositions.get(i))) return i;
        }
        return -1;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are refused until the slide-in has finished and once a hide has started, so they
        // pass through to other elements.
        if (appearFactor.get() < 1 || appearFactor.getGravity() < 0) return false;
        touched = true;
        touchPoint.set(screenX, screenY);
        pressedKeyIndex = findKeyIndex(touchPoint);
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;
        touchPoint.set(screenX, screenY);
        // Dragging moves the highlight to the key now under the finger, or clears it between keys.
        pressedKeyIndex = findKeyIndex(touchPoint);
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        touchPoint.set(screenX, screenY);
        // The key is chosen where the finger is released, not where it went down.
        int index = findKeyIndex(touchPoint);
        pressedKeyIndex = -1;
        if (index >= 0) {
            SoundManagerYio.playSound(SoundManagerYio.kbPress);
            onKeyPressed(keys.get(index));
            return true;
        }
        // A release that misses every key and lies beyond the top of the text line cancels. A
        // release on the text line or in gaps changes nothing but is still consumed.
        if (touchPoint.y > textPosition.y + textPosition.height) {
            readyToCancel = true;
        }
        return true;
    }
}
