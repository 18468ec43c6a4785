/*
 * Shows a horizontal, scrollable strip of items, one per uncancelled quest taken from the quest
 * controller. The player can drag it to scroll, tap an item to focus the camera, or long-tap an
 * item to lift it and drop it at a new slot, or outside the strip to cancel its quest. The touch
 * handlers only record the gesture; each frame, move() runs scrolling momentum, the long-tap
 * check, drag tracking in edit mode and item easing, in that order. While an item is lifted, the
 * shared blankItem holds its slot in the items list and tipItem follows the finger.
 * updateItemPositions recomputes the layout from leftX and refreshes limitWidth, which the scroll
 * clamping depends on.
 */
package yio.tro.achikaps.menu.elements.gameplay.build_queue;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.quests.Quest;
import yio.tro.achikaps.game.quests.QuestBuildLink;
import yio.tro.achikaps.game.quests.QuestBuildPlanet;
import yio.tro.achikaps.game.quests.QuestController;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class BuildQueue extends InterfaceElement {

    /**
     * A release counts as a click only within this many milliseconds of touchDown and with less
     * than 3% of screen width of travel.
     */
    public static final int CLICK_DELAY = 250;
    /**
     * Once a touch has been held this long, moveTouch checks a single time for a long tap.
     */
    public static final int LONG_TAP_DELAY = 600;
    MenuControllerYio menuControllerYio;
    RectangleYio position;
    RectangleYio viewPosition;
    FactorYio appearFactor; // [0; 1]

    /*
    This item in a line that is actually moving.
    It is detached from items ListIterator and can roam around
    in 'edit mode'.
     */
    BQItem tipItem;
    /**
     * The lifted item is drawn this far above the finger (10% of screen width), so the finger does
     * not cover it.
     */
    float tipVerticalOffset;

    /**
     * itemSize and offset are set in setPosition. Example: screen width 1000 and strip height 100
     * give offset 20 and itemSize 60.
     */
    double itemSize;
    double offset;
    ArrayList<BQItem> items;
    QuestController questController; // already initialized link
    long touchDownTime;
    PointYio touchDownPos;
    boolean currentlyTouched;
    PointYio currentTouchPos;
    PointYio lastTouchPos;
    /**
     * Per-frame horizontal velocity added to leftX by moveKinetics.
     */
    double dx; // for kinetics
    /**
     * X of the row's start before the first offset. limitKinetics keeps it between position.x +
     * position.width - limitWidth and 0.
     */
    double leftX;
    double limitWidth;
    boolean checkedLongTap;
    RectangleYio touchPosition;
    boolean inEditMode;
    BQItem blankItem; // for moving items in a row
    PointYio tipViewPos;
    /**
     * Used as the source index passed to relocateQuest when the lifted item is dropped.
     */
    int editQuestIndex; // index of the edited quest when edit mode started
    RectangleYio editMoveLeftPosition;
    RectangleYio editMoveRightPosition;
    /**
     * Recomputed every frame while dragging. If it is true on release, the quest is cancelled
     * instead of moved.
     */
    boolean tipOutside;
    double editMoveOffset;


    public BuildQueue(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        questController = null;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        items = new ArrayList<>();
        touchDownPos = new PointYio();
        currentTouchPos = new PointYio();
        lastTouchPos = new PointYio();
        touchPosition = new RectangleYio();
        tipViewPos = new PointYio();
        editMoveLeftPosition = new RectangleYio();
        editMoveRightPosition = new RectangleYio();

        createBlankItem();

        leftX = 0;
        dx = 0;
        limitWidth = 0;
        currentlyTouched = false;
        tipVerticalOffset = GraphicsYio.width * 0.1f;
        editMoveOffset = 0.1 * GraphicsYio.width;
    }


    /**
     * Called right after the blank replaces the touched item, so indexOf(blankItem) is the item's
     * original index.
     */
    private void activateEditMode(BQItem bqItem) {
        inEditMode = true;
        tipItem = bqItem;
        tipViewPos.setBy(currentTouchPos);
        editQuestIndex = items.indexOf(blankItem);
        tipOutside = false;
    }


    /**
     * The blank marking the lifted item's slot is removed and tipItem is never reinserted, so the
     * item leaves the row together with its cancelled quest.
     */
    private void cancelQuest() {
        ListIterator<BQItem> iterator = items.listIterator();
        while (iterator.hasNext()) {
            BQItem currentItem = iterator.next();
            if (currentItem.itemType == BQItem.ITEM_TYPE_BLANK) {
                iterator.remove();
                break;
            }
        }
        tipItem.quest.forceCancel();
        updateItemPositions();
    }


    /**
     * Runs on release, before inEditMode is cleared. Outside the strip it cancels; otherwise
     * tipItem replaces the blank in place.
     */
    private void checkForEditModeActions() {
        if (!inEditMode) return;
        if (tipOutside) {
            cancelQuest();
            return;
        }
        ListIterator<BQItem> iterator = items.listIterator();
        while (iterator.hasNext()) {
            BQItem currentItem = iterator.next();
            if (currentItem.itemType != BQItem.ITEM_TYPE_BLANK) continue;
            iterator.remove();
            iterator.add(tipItem);
            // Starting the view at the release point makes the item slide from the finger into its
            // slot through BQItem.move easing.
            tipItem.viewPosition.x = currentTouchPos.x;
            menuControllerYio.yioGdxGame.gameController.questController.relocateQuest(editQuestIndex, items.indexOf(tipItem));
            break;
        }
        updateItemPositions();
    }


    private void createBlankItem() {
        blankItem = new BQItem();
        blankItem.itemType = BQItem.ITEM_TYPE_BLANK;
    }


    private BQItem detectItemByQuest(Quest quest) {
        for (BQItem item : items) {
            if (item.quest == quest) return item;
        }
        return null;
    }


    /**
     * Tests drawn view rectangles, not layout targets, and skips the blank. Returns the first hit,
     * or null.
     */
    private BQItem detectTouchedItem() {
        for (BQItem item : items) {
            if (item.itemType == BQItem.ITEM_TYPE_BLANK) continue;
            if (!isTouchInsideRectangle(currentTouchPos, item.viewPosition)) continue;
            return item;
        }
        return null;
    }


    private void forcePositions() {
        for (BQItem item : items) {
            item.setViewPositionByRealPosition();
        }
    }


    /**
     * Reuses an element already registered under id. The position argument is applied only when a
     * new element is created.
     */
    public static BuildQueue getBuildQueue(MenuControllerYio menuController, int id, RectangleYio position) {
        BuildQueue buildQueue;
        InterfaceElement element = menuController.getElementById(id);
        if (element != null) {
            buildQueue = (BuildQueue) element;
        } else {
            buildQueue = new BuildQueue(id, menuController);
            buildQueue.setPosition(position);
            menuController.addElementToScene(buildQueue);
        }
        return buildQueue;
    }


    /**
     * A planet quest focuses on the planned planet. A link quest stores the parent planet and
     * focuses on the midpoint of the link's two planets. Other quest types leave the defaults.
     */
    private void initItemByQuest(BQItem bqItem, Quest quest) {
        bqItem.quest = quest;

        if (quest instanceof QuestBuildPlanet) {
            bqItem.planet = ((QuestBuildPlanet) quest).getPlanetPlan();
            bqItem.itemType = BQItem.ITEM_TYPE_PLANET;
            bqItem.buildType = bqItem.planet.getType();
            bqItem.setFocusPos(bqItem.planet.position.x, bqItem.planet.position.y);
        }

        if (quest instanceof QuestBuildLink) {
            QuestBuildLink questBuildLink = (QuestBuildLink) quest;
            bqItem.planet = questBuildLink.getParentPlanet();
            LinkPlan linkPlan = questBuildLink.getLinkPlan();
            bqItem.itemType = BQItem.ITEM_TYPE_LINK;
            bqItem.buildType = questBuildLink.getLinkPlan().getType();
            bqItem.setFocusPos((linkPlan.getPlanetOne().position.x + linkPlan.getPlanetTwo().position.x) / 2,
                    (linkPlan.getPlanetOne().position.y + linkPlan.getPlanetTwo().position.y) / 2);
        }
    }


    /**
     * Example: strip x 0, width 1000, content 1500 wide gives leftX clamped to [-500, 0].
     */
    private void limitKinetics() {
        if (leftX > 0) {
            leftX = 0;
        }
        if (leftX < position.x + position.width - limitWidth) {
            leftX = position.x + position.width - limitWidth;
        }
    }


    /**
     * Removes the blank first, then advances index steps, so index counts positions in the list
     * without the blank.
     */
    private void moveBlankToIndex(int index) {
        Yio.removeByIterator(items, blankItem);
        ListIterator<BQItem> iterator = items.listIterator();
        while (index > 0) {
            iterator.next();
            index--;
        }
        iterator.add(blankItem);
    }


    /**
     * Moves the blank one step at a time, shifting each passed item by one. Example: blank at 1,
     * target at 3; the blank visits 2 then 3, and the items that were at 2 and 3 end at 1 and 2.
     */
    private void moveBlankToItem(BQItem targetItem) {
        int targetIndex = items.indexOf(targetItem);
        int currentIndex = items.indexOf(blankItem);
        if (targetIndex == currentIndex) return;

        int dir = targetIndex > currentIndex ? 1 : -1;
        while (currentIndex != targetIndex) {
            currentIndex += dir;
            moveBlankToIndex(currentIndex);
        }
        updateItemPositions();
    }


    /**
     * The tip eases 30% of the way to the finger (raised by tipVerticalOffset) each frame. The
     * hover test uses layout positions, so the blank follows where slots will be, not where they
     * are drawn.
     */
    private void moveEditMode() {
        if (!inEditMode) return;
        tipViewPos.x += 0.3 * (currentTouchPos.x - tipViewPos.x);
        tipViewPos.y += 0.3 * (currentTouchPos.y + tipVerticalOffset - tipViewPos.y);

        // Holding the finger in an edge zone sets dx so moveKinetics scrolls: positive dx shifts
        // content right, showing earlier items.
        if (isTouchInsideRectangle(currentTouchPos, editMoveLeftPosition)) {
            dx = GraphicsYio.width * 0.02;
        }

        if (isTouchInsideRectangle(currentTouchPos, editMoveRightPosition)) {
            dx = -GraphicsYio.width * 0.02;
        }
        tipOutside = !isTouchInsideRectangle(currentTouchPos, touchPosition);
        for (BQItem item : items) {
            if (!isTouchInsideRectangle(currentTouchPos, item.position)) continue;
            if (item.itemType != BQItem.ITEM_TYPE_BLANK) {
                moveBlankToItem(item);
            }
            break;
        }
    }


    /**
     * Touch factors are not advanced while a finger is down, so the highlight started in touchDown
     * holds until release.
     */
    private void moveItems() {
        for (BQItem item : items) {
            item.move();
            if (!currentlyTouched) {
                item.moveTouchFactor();
            }
        }
    }


    /**
     * Does nothing when the content is narrower than the strip. Otherwise velocity decays 5% per
     * frame; starting at 20, it drops below 1 and stops after about 59 frames.
     */
    private void moveKinetics() {
        if (dx == 0) return;
        if (limitWidth < position.width) return;

        leftX += dx;
        dx *= 0.95;
        if (Math.abs(dx) < 1) {
            dx = 0;
        }
        limitKinetics();

        updateItemPositions();
    }


    private void moveTouch() {
        if (!currentlyTouched) return;
        // Fires at most once per touch, and only if the finger stayed within 3% of screen width of
        // where it went down.
        if (!checkedLongTap && System.currentTimeMillis() - touchDownTime > LONG_TAP_DELAY) {
            checkedLongTap = true;
            if (currentTouchPos.distanceTo(touchDownPos) < GraphicsYio.width * 0.03) {
                onLongTap();
            }
        }
        moveEditMode();
    }


    /**
     * Selects the item's planet through the planets manager, then focuses the camera on the planet
     * or link midpoint.
     */
    private void onClick() {
        BQItem touchedItem = detectTouchedItem();
        if (touchedItem == null) return;
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        gameController.planetsManager.onClick(touchedItem.planet.position);
        gameController.cameraController.focusOnPoint(touchedItem.getFocusPos());
    }


    /**
     * The touched item's slot is taken by the blank in the same position before edit mode starts.
     */
    private void onLongTap() {
        BQItem touchedItem = detectTouchedItem();
        if (touchedItem == null) return;
        ListIterator<BQItem> iterator = items.listIterator();
        while (iterator.hasNext()) {
            BQItem currentItem = iterator.next();
            if (touchedItem == currentItem) {
                iterator.remove();
                iterator.add(blankItem);
                break;
            }
        }
        activateEditMode(touchedItem);
        updateItemPositions();
    }


    private boolean satisfiesClickConditions() {
        if (System.currentTimeMillis() - touchDownTime > CLICK_DELAY) return false;
        if (currentTouchPos.distanceTo(touchDownPos) > GraphicsYio.width * 0.03) return false;
        return true;
    }


    /**
     * Lays items out left to right from leftX, with offset gaps before, between and after them.
     * Example: 3 items of 60 with offset 20 give limitWidth 3*80+20 = 260. Only target positions
     * are set here; views ease toward them.
     */
    private void updateItemPositions() {
        double x = leftX + offset;
        limitWidth = 0;
        for (BQItem item : items) {
            item.position.set(x, position.y + offset, itemSize, itemSize);
            x += itemSize + offset;
            limitWidth += itemSize + offset;
        }
        limitWidth += offset;
    }


    /**
     * Skipped once appearFactor stops changing. At factor 0 the strip sits one full height below
     * its position.
     */
    private void updateViewPosition() {
        if (!appearFactor.move()) return;

        viewPosition.x = position.x;
        viewPosition.width = position.width;
        viewPosition.y = position.y - (1 - appearFactor.get()) * position.height;
        viewPosition.height = position.height;
    }


    @Override
    public void appear() {
        appearFactor.appear(2, 2);
        // Clears any leftover momentum so the strip does not keep scrolling when it reappears.
        dx = 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(2, 2);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    public double getItemSize() {
        return itemSize;
    }


    public ArrayList<BQItem> getItems() {
        return items;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderBuildQueue;
    }


    public BQItem getTipItem() {
        return tipItem;
    }


    public float getTipVerticalOffset() {
        return tipVerticalOffset;
    }


    public PointYio getTipViewPos() {
        return tipViewPos;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    /**
     * Rebuilds every item from the current quests, then snaps views to the layout so items do not
     * slide in.
     */
    public void initItems(QuestController questController) {
        this.questController = questController;
        items.clear();

        for (Quest quest : questController.getQuests()) {
            if (quest.isCancelled()) continue;
            BQItem item = new BQItem();
            initItemByQuest(item, quest);
            items.add(item);
        }

        updateItemPositions();
        forcePositions();
    }


    @Override
    public boolean isButton() {
        return false;
    }


    public boolean isInEditMode() {
        return inEditMode;
    }


    public boolean isTipOutside() {
        return tipOutside;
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
    public void move() {
        moveKinetics();
        moveTouch();
        moveItems();

        updateViewPosition();
    }


    /**
     * If the lifted item's quest is removed, its slot is the blank, so the blank is removed and
     * edit mode ends. Otherwise, a removal before editQuestIndex shifts that index down to keep
     * the relocation source aligned.
     */
    public void onQuestRemoved(Quest quest) {
        BQItem itemToRemove = detectItemByQuest(quest);
        if (inEditMode && tipItem != null && tipItem.quest == quest) itemToRemove = blankItem;
        if (itemToRemove == null) return;

        int indexToRemove = items.indexOf(itemToRemove);
        if (itemToRemove.itemType == BQItem.ITEM_TYPE_BLANK) {
            inEditMode = false;
        }
        if (inEditMode && editQuestIndex > indexToRemove) {
            editQuestIndex--;
        }
        Yio.removeByIterator(items, itemToRemove);
        updateItemPositions();
        // When the remaining content no longer fills the strip, scrolling is reset to the start.
        if (limitWidth < position.width) {
            leftX = 0;
            updateItemPositions();
        }
    }


    /**
     * Must run before layout, because offset and itemSize are derived from the strip height here.
     */
    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        setTouchPosition(position);

        offset = GraphicsYio.width * 0.02;
        itemSize = position.height - 2 * offset;
    }


    /**
     * Places the two scroll zones, each editMoveOffset (10% of screen width) wide, at the left and
     * right ends of the touch area.
     */
    public void setTouchPosition(RectangleYio position) {
        touchPosition.setBy(position);
        editMoveLeftPosition.set(position.x, position.y, editMoveOffset, position.height);
        editMoveRightPosition.set(position.x + position.width - editMoveOffset, position.y, editMoveOffset, position.height);
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Touches outside the area are refused, so drag and release are ignored because
        // currentlyTouched stays false.
        if (!isTouchInsideRectangle(x, y, touchPosition)) return false;

        for (BQItem item : items) {
            if (isTouchInsideRectangle(x, y, item.viewPosition)) {
                item.visualTouchReaction();
            }
        }

        touchDownPos.set(x, y);
        touchDownTime = System.currentTimeMillis();
        currentlyTouched = true;
        currentTouchPos.set(x, y);
        lastTouchPos.setBy(currentTouchPos);
        checkedLongTap = false;
        inEditMode = false;
        return true;
    }


    /**
     * Outside edit mode the drag delta becomes dx, so the strip follows the finger and keeps its
     * momentum after release.
     */
    @Override
    public boolean touchDrag(int x, int y, int pointer) {
        if (!currentlyTouched) return false;
        currentTouchPos.set(x, y);
        if (!inEditMode) {
            dx = currentTouchPos.x - lastTouchPos.x;
        }
        lastTouchPos.setBy(currentTouchPos);
        return true;
    }


    /**
     * A long tap always exceeds CLICK_DELAY, so dropping a lifted item never also counts as a
     * click.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (!currentlyTouched) return false;
        currentTouchPos.set(x, y);
        checkForEditModeActions();
        currentlyTouched = false;
        inEditMode = false;
        if (satisfiesClickConditions()) {
            onClick();
        }
        return true;
    }

}
