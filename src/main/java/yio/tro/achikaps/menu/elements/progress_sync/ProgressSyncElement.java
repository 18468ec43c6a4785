/*
 * Shows a screen for importing campaign progress. It has a title, a ten-key keypad of round
 * PseButtons, and a PseDisplay that first shows this device's own encoded progress code. The
 * element owns the buttons and the display and places them on every move. A touch-down on a key
 * plays a sound and starts that key's highlight, and a click passes the key to the display.
 * initButtons must run before initDisplay, because the display width comes from the cell size that
 * addButton computes.
 */
package yio.tro.achikaps.menu.elements.progress_sync;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.game.save.ProgressSyncEncoder;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.AbstractRectangularUiElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class ProgressSyncElement extends AbstractRectangularUiElement{


    /**
     * Size of one keypad cell, set by addButton; it stays 0 until the first button is added.
     */
    private float delta; // for buttons layout
    public ArrayList<PseButton> buttons;
    public PseDisplay display;
    public RenderableTextYio title;


    public ProgressSyncElement(MenuControllerYio menuControllerYio) {
        super(menuControllerYio);
        buttons = new ArrayList<>();
        display = new PseDisplay(this);

        initTitle();
    }


    /**
     * Returns the first button whose touch rectangle contains the current touch, or null when the
     * touch falls between keys.
     */
    private PseButton getCurrentlyTouchedButton() {
        for (PseButton button : buttons) {
            if (button.isTouchedBy(currentTouch)) return button;
        }

        return null;
    }


    private void initTitle() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        title.setString(LanguagesManager.getInstance().getString("progress_import"));
        title.updateMetrics();
    }


    private void moveButtons() {
        for (PseButton button : buttons) {
            button.move();
        }
    }


    /**
     * Pins the title to the top-left corner, 3% of screen width in from the left edge and 2% of
     * screen height down from the top edge.
     */
    private void moveTitle() {
        title.position.x = viewPosition.x + 0.03f * GraphicsYio.width;
        title.position.y = viewPosition.y + viewPosition.height - 0.02f * GraphicsYio.height;
        title.updateBounds();
    }


    /**
     * Stores the button's offset from the element's corner rather than an absolute point, so it
     * follows the element as it moves. For example, width 100 and height 200 give delta = min(28,
     * 30) = 28. Grid cell (1, -1) then lands at x = 50 + 28 = 78 and y = 86 - 28 = 58, with radius
     * 14.
     */
    void addButton(int deltaX, int deltaY, String name) {
        float x = position.width / 2;
        float y = 0.43f * position.height;
        delta = Math.min(0.28f * position.width, 0.15f * position.height);
        PseButton pseButton = new PseButton(this);
        pseButton.position.setRadius(delta / 2);
        pseButton.delta.x = x + delta * deltaX;
        pseButton.delta.y = y + delta * deltaY;
        pseButton.setTitle(name);
        buttons.add(pseButton);
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderProgressSyncElement;
    }


    /**
     * Clearing first stops repeated calls from stacking duplicate keys. The 1–9 keys form a 3×3
     * grid from top to bottom, with 0 one row below the centre key.
     */
    public void initButtons() {
        buttons.clear();
        addButton(-1, 1, "1");
        addButton(0, 1, "2");
        addButton(1, 1, "3");
        addButton(-1, 0, "4");
        addButton(0, 0, "5");
        addButton(1, 0, "6");
        addButton(-1, -1, "7");
        addButton(0, -1, "8");
        addButton(1, -1, "9");
        addButton(0, -2, "0");
    }


    public void initDisplay() {
        // Three cells wide, matching the keypad grid; this reads as 0 if called before
        // initButtons.
        display.position.width = delta * 3;
        display.position.height = position.width * 0.25f;
    }


    @Override
    protected void onAppear() {
        display.clear();
        int encodedCode = ProgressSyncEncoder.getInstance().encode();
        display.setTitle("" + encodedCode);
    }


    @Override
    protected void onClick() {
        PseButton selectedButton = getCurrentlyTouchedButton();
        if (selectedButton != null) {
            display.onButtonPressed(selectedButton);
        }
    }


    @Override
    protected void onDestroy() {

    }


    @Override
    protected void onMove() {
        moveButtons();
        display.move();
        moveTitle();
    }


    @Override
    protected void onTouchDown() {
        PseButton selectedButton = getCurrentlyTouchedButton();
        if (selectedButton != null) {
            SoundManagerYio.playSound(SoundManagerYio.kbPress);
            selectedButton.selectionEngineYio.select();
        }
    }


    @Override
    protected void onTouchDrag() {

    }


    @Override
    protected void onTouchUp() {

    }
}
