/*
 * A vertically scrolling menu list of named items, including save slots, that scrolls by drag,
 * inertia and mouse wheel, and offers a long-tap edit mode for selecting, deleting and renaming
 * items. Touch handlers record the touch points, and a drag turns into a per-frame speed dy. Each
 * frame, move() adds dy to every item's positionDelta.y, clamps the list with limitItems and then
 * decays dy. A short tap selects an item, and the attached ListBehaviorYio is told about the click
 * a few checkToPerformAction calls later. After any change to the list, updateItems must run so
 * that the item layout, firstItem, lastItem, canMoveItems and borderHeight are refreshed.
 */
package yio.tro.achikaps.menu.elements.scrollable_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.save.SaveSlotInfo;
import yio.tro.achikaps.game.save.SaveSystem;
import yio.tro.achikaps.menu.KeyboardManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.LongTapDetector;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ScrollableListYio extends InterfaceElement{

    public static final double TOP_BEZEL = 0.87;
    protected double borderHeight;
    boolean canMoveItems;
    int clickItemIndex;
    /**
     * Vertical offset added to every item on each move() call; drag sets it and moveDy decays it
     * to zero.
     */
    double dy; // discrete speed
    protected double itemHeight;
    protected double itemOffset;
    ListBehaviorYio listBehavior;
    ArrayList<ListItemYio> listItems;
    LongTapDetector longTapDetector;
    /**
     * Number of checkToPerformAction calls still to skip before a pending click is reported to
     * listBehavior.
     */
    int reactCountDown;
    protected double scrollOffset;
    long touchDownTime;
    MenuControllerYio menuControllerYio;
    FactorYio appearFactor;
    RectangleYio position;
    RectangleYio viewPosition;
    RectangleYio activeArea;
    RectangleYio deleteIconPosition;
    PointYio initialTouch;
    PointYio currentTouch;
    PointYio lastTouch;
    boolean touched;
    /**
     * Set to 0.7% of screen width in the constructor.
     */
    double minSpeedCut; // speed lower than this is weakened
    ListItemYio firstItem, lastItem;
    boolean readyToReact; // if player has clicked item and he deserves reaction
    boolean editable;
    boolean inEditMode;
    public BitmapFont nameFont, descFont;
    boolean canBeEdited;
    RectangleYio renameIconPosition;
    private float iconSize;
    public boolean renameAllowed;


    public ScrollableListYio(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;

        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        activeArea = new RectangleYio();
        deleteIconPosition = new RectangleYio();
        initListItems();
        initialTouch = new PointYio();
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        touched = false;
        minSpeedCut = GraphicsYio.width * 0.007;
        firstItem = null;
        lastItem = null;
        readyToReact = false;
        editable = false;
        inEditMode = false;
        nameFont = Fonts.gameFont;
        descFont = Fonts.microFont;
        canBeEdited = true;
        renameIconPosition = new RectangleYio();
        // Delete and rename icons are squares of 9% of screen width.
        iconSize = GraphicsYio.width * 0.09f;
        renameAllowed = true;

        initLongTapDetector();
    }


    /**
     * Works in two passes so that listBehavior sees indices from before anything is removed. In
     * the first pass, an item stays selected only if deleteReaction returns true. The second pass
     * removes the still-selected items backwards, which keeps the lower indices valid.
     */
    private void deleteSelectedItems() {
        for (int i = listItems.size() - 1; i >= 0; i--) {
            ListItemYio listItemYio = listItems.get(i);
            if (!listItemYio.isSelected()) continue;

            if (listBehavior.deleteReaction(this, i)) continue;

            listItemYio.deselect(); // means not confirmed
        }

        // Starts past the end so that the shortAppear loop does nothing when no item was removed;
        // afterwards it holds the lowest removed index.
        int index = listItems.size() + 1;
        for (int i = listItems.size() - 1; i >= 0; i--) {
            ListItemYio listItemYio = listItems.get(i);
            if (!listItemYio.isSelected()) continue;

            listItems.remove(i);
            index = i; // must remember last deleted
        }

        // Only the items that moved up into the freed slots play the short appear animation.
        for (int i = index; i < listItems.size(); i++) {
            ListItemYio listItemYio = listItems.get(i);
            listItemYio.shortAppear();
        }

        updateItems();
    }


    /**
     * Every item is first flashed and deselected, then the item under the initial touch (the
     * long-tapped one) becomes the first selection.
     */
    private void enterEditMode() {
        if (inEditMode) return;

        inEditMode = true;

        for (ListItemYio listItemYio : listItems) {
            listItemYio.indicateByFastDeselection();

            if (isTouchInsideRectangle(initialTouch.x, initialTouch.y, listItemYio.getViewPosition())) {
                listItemYio.select();
            }
        }
    }


    private void exitEditMode() {
        if (!inEditMode) return;

        inEditMode = false;

        for (ListItemYio listItemYio : listItems) {
            listItemYio.indicateByFastDeselection();
        }
    }


    private ListItemYio findFirstSelectedItem() {
        for (ListItemYio listItemYio : listItems) {
            if (!listItemYio.isSelected()) continue;

            return listItemYio;
        }

        return null;
    }


    private void initListItems() {
        // Items are 20% of screen width high. scrollOffset is how far the list may be dragged
        // beyond its ends, which is one item height here.
        itemHeight = 0.2 * GraphicsYio.width;
        itemOffset = 0;
        scrollOffset = itemHeight;
        listItems = new ArrayList<>();
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                ScrollableListYio.this.onLongTap();
            }
        };
    }


    /**
     * Outside edit mode the reaction is deferred. With a countdown of 2, checkToPerformAction
     * returns false twice and calls onItemClicked on the third call. In edit mode a tap only
     * toggles selection.
     */
    private void itemClicked(ListItemYio listItemYio) {
        if (!inEditMode) {
            listItemYio.select();
            SoundManagerYio.playSound(SoundManagerYio.pressButton);
            clickItemIndex = listItems.indexOf(listItemYio);
            readyToReact = true;
            reactCountDown = 2;
            return;
        }

        listItemYio.switchSelection();
    }


    /**
     * The first item rests at position.height - itemHeight and the last item at 0. Once released
     * and stopped, the list eases back by 10% of the gap per frame. While dragging or coasting it
     * may overshoot by up to scrollOffset and is then snapped to that bound with dy zeroed.
     * Example with height 800 and itemHeight 200: at rest, a first item at y 550 moves up 5 this
     * frame; during a drag, a first item at 350 is pushed to 400.
     */
    private void limitItems() {
        if (!canMoveItems) return;

        if (!touched && dy == 0 && position.height - itemHeight - firstItem.positionDelta.y > 0) {
            relocateAllItems((double) (position.height - itemHeight - firstItem.positionDelta.y) * 0.1d);
        } else if (!touched && dy == 0 && 0.0f - lastItem.positionDelta.y < 0.0f) {
            relocateAllItems((double) (0.0f - lastItem.positionDelta.y) * 0.1d);
        } else if (position.height - scrollOffset - itemHeight - firstItem.positionDelta.y > 0) {
            relocateAllItems(position.height - scrollOffset - itemHeight - firstItem.positionDelta.y);
            dy = 0.0d;
        } else if (0.0d + scrollOffset - lastItem.positionDelta.y < 0) {
            relocateAllItems(0.0d + scrollOffset - lastItem.positionDelta.y);
            dy = 0.0d;
        }
    }


    /**
     * dy loses 5% per frame, and below minSpeedCut it loses another 30%. With minSpeedCut at 7, a
     * speed of 7 becomes 6.65 and then 4.655, and once it drops under 0.7 it is set to zero.
     */
    private void moveDy() {
        dy *= 0.95d;
        if (Math.abs(dy) < minSpeedCut) {
            dy *= 0.7d;
            if (Math.abs(dy) < minSpeedCut / 10) {
                dy = 0.0d;
            }
        }
    }


    private void moveItems() {
        for (ListItemYio listItemYio : listItems) {
            listItemYio.move();
        }
    }


    /**
     * Both icon areas are tested before the items, so a tap on an icon never toggles the item
     * underneath it. All tests use the touch-down point, not the release point.
     */
    private void onClick() {
        if (inEditMode && isTouchInsideRectangle(initialTouch, deleteIconPosition)) {
            onDeleteIconClicked();
            return;
        }

        if (inEditMode && isTouchInsideRectangle(initialTouch, renameIconPosition)) {
            onRenameIconClicked();
            return;
        }

        for (ListItemYio listItemYio : listItems) {
            if (isTouchInsideRectangle(initialTouch.x, initialTouch.y, listItemYio.getViewPosition())) {
                itemClicked(listItemYio);
                return;
            }
        }
    }


    private void onLongTap() {
        if (!canBeEdited) return;

        if (!inEditMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }


    /**
     * The keyboard answers later, so the item's index is looked up inside the callback and
     * reflects the list at that time. Edit mode is left at once, without waiting for input.
     */
    private void onRenameIconClicked() {
        if (!renameAllowed) return;

        final ListItemYio firstSelectedItem = findFirstSelectedItem();

        if (firstSelectedItem == null) return;

        KeyboardManager.getInstance().apply(firstSelectedItem.name, new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String text) {
                firstSelectedItem.name = text;
                firstSelectedItem.updateDeltas();
                listBehavior.onItemRenamed(ScrollableListYio.this, ScrollableListYio.this.listItems.indexOf(firstSelectedItem));
            }
        });
        exitEditMode();
    }


    /**
     * Only the first item whose key equals "autosave" is moved. When there is none, the list stays
     * as it is.
     */
    private void pushAutosaveSlotToTop() {
        ListItemYio listItemYio = null;
        for (ListItemYio yio : listItems) {
            if (yio.key.equals("autosave")) {
                listItemYio = yio;
                break;
            }
        }

        if (listItemYio == null) return;

        Yio.removeByIterator(listItems, listItemYio);
        Yio.addByIterator(listItems, listItemYio);
    }


    private void relocateAllItems(double d) {
        if (!canMoveItems) return;

        for (ListItemYio listItemYio : listItems) {
            listItemYio.positionDelta.y = (float) (((double) listItemYio.positionDelta.y) + d);
        }
    }


    /**
     * A tap must be released within 300 ms and may drift at most 5% of screen width, for example
     * 50 px on a 1000 px wide screen.
     */
    private boolean satisfiesClickConditions() {
        if (System.currentTimeMillis() - touchDownTime > 300) return false;

        return initialTouch.distanceTo(currentTouch) <= GraphicsYio.width * 0.05f;
    }


    /**
     * The span runs from the top of the first item to the bottom of the last item, capped at the
     * list height. Example: first at 600, item 200, last at 0 gives 800.
     */
    private void updateBorderHeight() {
        if (firstItem == null) {
            borderHeight = 0;
            return;
        }

        // lastItem is set together with firstItem in updateItemReferences, so neither is null
        // here.
        borderHeight = (double) firstItem.positionDelta.y + itemHeight - (double) lastItem.positionDelta.y;

        if (borderHeight > position.height) {
            borderHeight = position.height;
        }
    }


    /**
     * The delete icon sits in the top-left corner of the list area.
     */
    private void updateDeleteIconPosition() {
        deleteIconPosition.height = iconSize;
        deleteIconPosition.width = deleteIconPosition.height;

        deleteIconPosition.x = position.x;
        deleteIconPosition.y = position.y + position.height - deleteIconPosition.height;
    }


    /**
     * Release speed is just the last drag step, and it carries on as inertia after touchUp.
     */
    private void updateDyByTouch() {
        dy = currentTouch.y - lastTouch.y;
    }


    /**
     * Resets scrolling by stacking items downward from the top. For example, with height 800,
     * itemHeight 200 and offset 0, the items sit at 600, 400, 200, 0 and -200.
     */
    private void updateItemPositions() {
        float f = (float) (position.height - itemHeight);
        for (ListItemYio listItemYio : listItems) {
            listItemYio.viewPosition.width = position.width;
            listItemYio.viewPosition.height = (float) itemHeight;
            listItemYio.positionDelta.x = 0;
            listItemYio.positionDelta.y = f;

            listItemYio.updateDeltas();

            f = (float) (((double) f) - (itemHeight + itemOffset));
        }
    }


    private void updateItems() {
        updateItemPositions();
        updateItemReferences();
        updateBorderHeight();
    }


    /**
     * The rename icon shares the delete icon's row, in the top-right corner.
     */
    private void updateRenameIconPosition() {
        renameIconPosition.height = iconSize;
        renameIconPosition.width = renameIconPosition.height;
        renameIconPosition.y = deleteIconPosition.y;
        renameIconPosition.x = position.x + position.width - iconSize;
    }


    /**
     * While appearing, the view slides up from 10% of the list height below its final place,
     * reaching it when appearFactor is 1.
     */
    private void updateViewPosition() {
        viewPosition.x = position.x;
        viewPosition.y = position.y - (1 - appearFactor.get()) * position.height * 0.1f;
        viewPosition.width = position.width;
        viewPosition.height = position.height;
    }


    public void addListItem(String key, String name, String description) {
        ListItemYio listItemYio = new ListItemYio(this);
        listItemYio.set(key, name, description);
        listItems.add(listItemYio);

        updateItems();
    }


    /**
     * Inserts before the current last item. On an empty list the index is -1, and ArrayList.add
     * throws IndexOutOfBoundsException.
     */
    public void addListItem(SaveSlotInfo saveSlotInfo) {
        addListItem(saveSlotInfo, listItems.size() - 1);
    }


    public void addListItem(SaveSlotInfo saveSlotInfo, int pos) {
        ListItemYio listItemYio = new ListItemYio(this);
        listItemYio.set(saveSlotInfo);
        listItems.add(pos, listItemYio);

        updateItems();
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.appear(2, 2);

        // Item i gets 4 - 0.5 * i with a floor of 1: item 0 gets 4, item 1 gets 3.5, and items
        // from 6 on get 1.
        for (int i = 0; i < listItems.size(); i++) {
            double d = 4 - (0.5d * i);
            if (d < 1) {
                d = 1;
            }
            ListItemYio listItemYio = listItems.get(i);
            listItemYio.appear(d);
        }

        onAppear();
    }


    /**
     * Called repeatedly by the menu, and reports a click only after itemClicked has armed it and
     * the countdown has run out.
     */
    @Override
    public boolean checkToPerformAction() {
        if (!readyToReact) return false;

        if (reactCountDown > 0) {
            reactCountDown--;
            return false;
        }

        readyToReact = false;
        listBehavior.onItemClicked(this, clickItemIndex);
        return true;
    }


    /**
     * firstItem and lastItem are not refreshed here; initItemsBySaveSystem calls updateItems after
     * refilling the list.
     */
    public void clearItems() {
        listItems.clear();
    }


    @Override
    public void destroy() {
        // Skips an element that is already fully hidden. Otherwise inertia stops and edit mode is
        // cleared.
        if (appearFactor.get() == 0) return;

        dy = 0;
        appearFactor.setDy(0);
        appearFactor.destroy(2, 2);

        for (ListItemYio listItemYio : listItems) {
            listItemYio.destroy();
        }

        exitEditMode();
    }


    public RectangleYio getActiveArea() {
        return activeArea;
    }


    public RectangleYio getDeleteIconPosition() {
        return deleteIconPosition;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    public ListItemYio getListItem(int i) {
        return listItems.get(i);
    }


    public ArrayList<ListItemYio> getListItems() {
        return listItems;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    public RectangleYio getRenameIconPosition() {
        return renameIconPosition;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderScrollableListYio;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public void initItemsBySaveSystem(SaveSystem saveSystem, String name) {
        clearItems();

        for (String slotKey : saveSystem.getSlotKeys(name)) {
            SaveSlotInfo slotInfo = saveSystem.getSlotInfo(slotKey, name);

            ListItemYio listItemYio = new ListItemYio(this);
            listItemYio.set(slotInfo);
            listItems.add(listItemYio);
        }

        pushAutosaveSlotToTop();
        updateItems();
    }


    @Override
    public boolean isButton() {
        return false;
    }


    public boolean isInEditMode() {
        return inEditMode;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    /**
     * The order matters: scroll by dy, clamp, let items animate, then decay dy. This way a frame
     * never moves items past the bounds that limitItems enforces.
     */
    @Override
    public void move() {
        appearFactor.move();

        if (appearFactor.get() == 0) return;

        updateViewPosition();

        longTapDetector.move();
        relocateAllItems(dy);
        limitItems();
        moveItems();
        moveDy();
    }


    protected void onAppear() {

    }


    void onDeleteIconClicked() {
        deleteSelectedItems();
        exitEditMode();
    }


    /**
     * A wheel step sets the speed to 6% of screen width in the direction of i. Other values of i
     * leave dy unchanged, and the wheel event is always reported as handled.
     */
    @Override
    public boolean onMouseWheelScrolled(int i) {
        if (i == 1) {
            dy = (double) GraphicsYio.width * 0.06d;
        } else if (i == -1) {
            dy = (double) GraphicsYio.width * -0.06d;
        }
        limitItems();
        return true;
    }


    /**
     * Copies the rectangle's values. In contrast, setPosition keeps the caller's object itself.
     */
    public void setActiveArea(RectangleYio position) {
        this.activeArea.setBy(position);
    }


    public void setBehavior(ListBehaviorYio listBehaviorYio) {
        this.listBehavior = listBehaviorYio;
    }


    public void setCanBeEdited(boolean canBeEdited) {
        this.canBeEdited = canBeEdited;
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    /**
     * Relayout and icon placement both depend on position, so they run after it is stored.
     */
    public void setPosition(RectangleYio rectangleYio) {
        position = rectangleYio;
        updateItems();
        updateDeleteIconPosition();
        updateRenameIconPosition();
    }


    public void setRenameAllowed(boolean renameAllowed) {
        this.renameAllowed = renameAllowed;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    /**
     * Touches outside activeArea are ignored. Seeding lastTouch and currentTouch with the
     * touch-down point makes the first drag measure from there.
     */
    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        if (!isTouchInsideRectangle(touchX, touchY, activeArea)) return false;

        initialTouch.set(touchX, touchY);
        touched = true;
        touchDownTime = System.currentTimeMillis();
        longTapDetector.onTouchDown(initialTouch);
        lastTouch.setBy(initialTouch);
        currentTouch.setBy(initialTouch);
        return true;
    }


    @Override
    public boolean touchDrag(int touchX, int touchY, int pointer) {
        if (!touched) return false;

        currentTouch.set(touchX, touchY);
        longTapDetector.onTouchDrag(currentTouch);
        updateDyByTouch();
        lastTouch.setBy(currentTouch);
        return true;
    }


    /**
     * The click test uses the release point as currentTouch. touched is cleared afterwards, so
     * later drags are ignored until the next touchDown.
     */
    @Override
    public boolean touchUp(int touchX, int touchY, int pointer, int button) {
        if (!touched) return false;

        currentTouch.set(touchX, touchY);
        longTapDetector.onTouchUp(currentTouch);
        if (satisfiesClickConditions()) {
            onClick();
        }
        touched = false;
        return true;
    }


    /**
     * An empty list returns early and keeps the previous references. canMoveItems is true only
     * when the last item lies below zero, which means the items overflow the list area.
     */
    public void updateItemReferences() {
        if (listItems.size() == 0) {
            return;
        }

        firstItem = listItems.get(0);
        lastItem = listItems.get(listItems.size() - 1);
        canMoveItems = lastItem.positionDelta.y < 0;
    }
}
