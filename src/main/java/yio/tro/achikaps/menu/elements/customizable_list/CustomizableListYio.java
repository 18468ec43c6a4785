/*
 * Holds the rows, lays them out top down into positionDelta and keeps a scroll offset, hook,
 * clamped between 0 and the content height beyond the list. Each move advances the appear factor,
 * updates viewPosition, applies inertia, checks for a long press and then moves every row. Touch
 * events only record a gesture; a tap or long press is stored in clickedItem with a ready flag,
 * and the row's handler runs later when checkToPerformAction is polled, which clears the flag.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Vertical list of rows of any AbstractCustomListItem kind, stacked from the top. It scrolls by
 * dragging (unless scrolling is disabled), and a short tap runs the tapped row's onClicked on the
 * next action check, a long press its onLongTapped.
 */
public class CustomizableListYio extends InterfaceElement {

    public MenuControllerYio menuControllerYio;
    /**
     * Rows in top-to-bottom order; change them through addItem or clearItems so layout and hook
     * stay consistent.
     */
    public ArrayList<AbstractCustomListItem> items;
    public FactorYio appearFactor;
    public RectangleYio position;
    public RectangleYio viewPosition;
    /**
     * Visible window for the rows' isCurrentlyVisible; set equal to viewPosition each frame.
     */
    public RectangleYio maskPosition;
    public PointYio currentTouch;
    /**
     * Previous drag point; the difference from it becomes the scroll speed.
     */
    PointYio lastTouch;
    /**
     * Touch down point; the long press cancel and the click test measure distance from it.
     */
    PointYio initialTouch;
    public boolean touched;
    public boolean embedded;
    public TextureRegion customBackgroundTexture;
    boolean scrollingEnabled;
    /**
     * Scroll offset in pixels added to every row's y, kept between 0 and getMaxHook(); 0 shows the
     * first row at the top.
     */
    float hook;
    /**
     * Scroll change per move call, set by drags and the mouse wheel, then decayed while the list
     * is untouched.
     */
    float speed;
    /**
     * Sum of row heights from the last layout pass.
     */
    float totalHeight;
    long touchDownTime;
    /**
     * Set on touch down; cleared when the finger moves too far, the long press fires or the finger
     * lifts. A tap also needs it.
     */
    boolean longTapReady;
    /**
     * Row under the touch down point, or null if there is none.
     */
    AbstractCustomListItem touchedItem;
    /**
     * Row whose handler runs on the next checkToPerformAction.
     */
    AbstractCustomListItem clickedItem;
    boolean readyToClick;
    boolean readyToLongTap;


    public CustomizableListYio(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;
        items = new ArrayList<>();
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        maskPosition = new RectangleYio();
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        initialTouch = new PointYio();
        touched = false;
        embedded = false;
        customBackgroundTexture = null;
        scrollingEnabled = true;
        hook = 0;
        speed = 0;
        totalHeight = 0;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        updateViewPosition();
        // Layout runs after the new rectangle is set, because limitHook reads position.height.
        updateItemDeltas();
    }


    public void addItem(AbstractCustomListItem item) {
        // The row gets its list before layout, since updateItemDeltas calls its getHeight and
        // onPositionChanged.
        item.setCustomizableListYio(this);
        items.add(item);
        updateItemDeltas();
    }


    public void clearItems() {
        items.clear();
        // Pending taps are dropped too, so checkToPerformAction never calls a removed row.
        touchedItem = null;
        clickedItem = null;
        readyToClick = false;
        readyToLongTap = false;
        hook = 0;
        speed = 0;
        updateItemDeltas();
    }


    private void updateItemDeltas() {
        // Example: heights 50, 80 and 60 give deltas 0, 50 and 130 and a totalHeight of 190.
        float y = 0;
        for (AbstractCustomListItem item : items) {
            item.positionDelta.x = 0;
            item.positionDelta.y = y;
            y += (float) item.getHeight();
            item.onPositionChanged();
        }
        totalHeight = y;
        limitHook();
    }


    private float getMaxHook() {
        // Example: totalHeight 190 in a list 150 high allows a hook up to 40; content no taller
        // than the list allows none.
        return Math.max(0, totalHeight - position.height);
    }


    private void limitHook() {
        // Hitting either end also stops the inertia.
        if (hook < 0) {
            hook = 0;
            speed = 0;
        }
        if (hook > getMaxHook()) {
            hook = getMaxHook();
            speed = 0;
        }
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        // While appearing the list rises into place from 5% of the screen height below.
        viewPosition.y -= (1 - appearFactor.get()) * 0.05f * GraphicsYio.height;
        // The mask follows the list as it rises.
        maskPosition.setBy(viewPosition);
    }


    private void moveScrolling() {
        // A held list doesn't coast; the finger drives it.
        if (touched) return;
        if (speed == 0) return;
        hook += speed;
        // Inertia keeps 90% of the speed per frame and stops below 0.5. Example: speed 10 moves
        // the list on 29 frames, about 95 pixels in all.
        speed *= 0.9f;
        if (Math.abs(speed) < 0.5f) speed = 0;
        limitHook();
    }


    private void checkLongTap() {
        if (!touched || !longTapReady || touchedItem == null) return;
        // A long press needs 600 ms of holding on a row without the movement that cancels it.
        if (System.currentTimeMillis() - touchDownTime < 600) return;
        // longTapReady is cleared so the long press fires once per gesture; the handler waits for
        // checkToPerformAction.
        longTapReady = false;
        clickedItem = touchedItem;
        readyToLongTap = true;
    }


    @Override
    public void move() {
        appearFactor.move();
        // A hidden list skips everything, including the long press check.
        if (appearFactor.get() == 0) return;
        // Order: list position, scroll and long press first, then the rows, which read
        // viewPosition and hook.
        updateViewPosition();
        moveScrolling();
        checkLongTap();
        for (AbstractCustomListItem item : items) {
            item.moveItem();
        }
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0.001);
        appearFactor.appear(3, 1.5);
        // A fresh appear starts with no coasting and no gesture.
        speed = 0;
        touched = false;
    }


    @Override
    public void destroy() {
        touched = false;
        // A tap or long press not yet handled is dropped when the list hides.
        readyToClick = false;
        readyToLongTap = false;
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
    }


    public float getAlpha() {
        return appearFactor.get();
    }


    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }


    public void setCustomBackgroundTexture(TextureRegion customBackgroundTexture) {
        this.customBackgroundTexture = customBackgroundTexture;
    }


    public boolean hasCustomBackground() {
        return customBackgroundTexture != null;
    }


    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
        if (!scrollingEnabled) {
            // Turning scrolling off also returns to the top.
            hook = 0;
            speed = 0;
        }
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
        return MenuRender.renderCustomizableList;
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


    @Override
    public boolean checkToPerformAction() {
        // A long press wins over a tap, and only one handler runs per call.
        if (readyToLongTap) {
            readyToLongTap = false;
            clickedItem.onLongTapped();
            return true;
        }
        if (readyToClick) {
            readyToClick = false;
            clickedItem.onClicked();
            return true;
        }
        return false;
    }


    private AbstractCustomListItem findItemByTouch(PointYio touchPoint) {
        for (AbstractCustomListItem item : items) {
            // Rows outside the mask are skipped; the first row whose rectangle holds the point is
            // taken.
            if (!item.isCurrentlyVisible()) continue;
            if (item.isTouchedBy(touchPoint)) return item;
        }
        return null;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are refused while the list is appearing and while the factor's gravity is
        // negative.
        if (appearFactor.get() < 1) return false;
        if (appearFactor.getGravity() < 0) return false;
        if (!isTouchInsideRectangle(screenX, screenY, viewPosition)) return false;

        touched = true;
        // Grabbing the list stops any coasting.
        speed = 0;
        touchDownTime = System.currentTimeMillis();
        initialTouch.set(screenX, screenY);
        currentTouch.set(screenX, screenY);
        lastTouch.set(screenX, screenY);
        longTapReady = true;
        // May be null when the touch lands outside every visible row; dragging still scrolls then.
        touchedItem = findItemByTouch(currentTouch);
        if (touchedItem != null) {
            touchedItem.onTouchDown();
        }
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;
        currentTouch.set(screenX, screenY);
        // Moving more than 3% of the screen width from the start cancels the long press and,
        // through longTapReady, the tap too.
        if (initialTouch.distanceTo(currentTouch) > 0.03f * GraphicsYio.width) {
            longTapReady = false;
        }
        if (scrollingEnabled) {
            // Speed is the finger's y change since the last event; moving up raises the hook and
            // the rows with it, and the last value keeps coasting after release.
            speed = currentTouch.y - lastTouch.y;
            hook += speed;
            limitHook();
        }
        // Updated even when scrolling is off.
        lastTouch.setBy(currentTouch);
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        currentTouch.set(screenX, screenY);
        // A tap needs isClick, a row under the touch down, no long press waiting and longTapReady
        // still set, so one gesture never yields both actions.
        if (isClick() && touchedItem != null && !readyToLongTap && longTapReady) {
            SoundManagerYio.playSound(SoundManagerYio.pressButton);
            clickedItem = touchedItem;
            readyToClick = true;
        }
        longTapReady = false;
        return true;
    }


    private boolean isClick() {
        // Example: width 1080 allows under 32.4 pixels of travel, within 400 ms of the touch down.
        if (System.currentTimeMillis() - touchDownTime > 400) return false;
        return initialTouch.distanceTo(currentTouch) < 0.03f * GraphicsYio.width;
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        if (!scrollingEnabled) return false;
        // The wheel only sets speed, so moveScrolling applies it as inertia. Example: width 1000
        // and amount 1 start at 40 pixels per frame; a negative amount scrolls the other way.
        speed = amount * 0.04f * GraphicsYio.width;
        return true;
    }
}
