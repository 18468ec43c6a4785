/*
 * A scrollable vertical list of SaveSlot rows with inertia and bounce at the edges. Slots come
 * from a SaveSystem or are added one at a time. updateSlots stacks them downward from the top of
 * the panel, records the first and last slot, decides whether scrolling is possible and sizes the
 * border. Each move animates the appear factor, rebuilds the view and border rectangles, shifts
 * all slots by the inertial speed dy, enforces bounds, moves each slot and then decays dy. A short
 * tap selects the slot under the touch and, a few action checks later, calls slotBehavior.reaction
 * with that slot's index, so a behavior must be set before any click can be handled.
 */
package yio.tro.achikaps_bug.menu.elements.save;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundControllerYio;
import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class SaveSlotSelector extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    FactorYio appearFactor;
    RectangleYio position, viewPosition, borderPosition;
    ArrayList<SaveSlot> saveSlots;
    double slotHeight, slotOffset;
    /**
     * dy is the current scroll speed added to every slot's delta each frame. scrollOffset is the
     * extra distance the list may be dragged past either end.
     */
    double dy, scrollOffset;
    PointYio initialTouch, currentTouch, lastTouch;
    boolean touched;
    double minSpeedCut;
    long touchDownTime;
    SaveSlot firstSlot, lastSlot;
    /**
     * True only when the list starts out taller than the panel.
     */
    boolean canMoveSlots;
    double borderHeight;
    boolean readyToReact;
    int clickSlotIndex;
    int reactCountDown;
    SaveSlotBehavior slotBehavior;


    public SaveSlotSelector(int id, MenuControllerYio menuControllerYio) {
        super(id);

        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        borderPosition = new RectangleYio();
        initSaveSlots();

        initialTouch = new PointYio();
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        touched = false;
        minSpeedCut = 0.007 * GraphicsYio.width;
        firstSlot = null;
        lastSlot = null;
        readyToReact = false;
    }


    private void initSaveSlots() {
        // Slot height is 20% of screen width, and the allowed overscroll equals one slot height.
        slotHeight = 0.2 * GraphicsYio.width;
        slotOffset = 0;
        scrollOffset = slotHeight;
        saveSlots = new ArrayList<>();
    }


    /**
     * Replaces the whole list with the slots the save system reports for the given prefs.
     */
    public void getSaveSlotsFromSaveSystem(SaveSystem saveSystem, String prefs){
        clearSlots();

        for (String key : saveSystem.getSlotKeys(prefs)) {
            SaveSystem.SaveSlotInfo slotInfo = saveSystem.getSlotInfo(key, prefs);
            SaveSlot saveSlot = new SaveSlot(this);
            saveSlot.set(slotInfo);
            saveSlots.add(saveSlot);
        }

        updateSlots();
    }


    public void addSaveSlot(SaveSystem.SaveSlotInfo slotInfo){
        SaveSlot saveSlot = new SaveSlot(this);
        saveSlot.set(slotInfo);
        saveSlots.add(saveSlot);
        updateSlots();
    }


    public void clearSlots() {
        saveSlots.clear();
    }


    public void updateSlotReferences(){
        // With an empty list, the previous first and last references and canMoveSlots stay as they
        // were.
        if (saveSlots.size() == 0) return;

        firstSlot = saveSlots.get(0);
        lastSlot = saveSlots.get(saveSlots.size() - 1);
        // Example with panel height 500 and slotHeight 200: three slots get deltas 300, 100 and
        // -100, so scrolling is enabled. Two slots end at 100, so it is not.
        canMoveSlots = lastSlot.positionDelta.y < 0;
    }


    @Override
    public void move() {
        appearFactor.move();
        updateViewPosition();
        updateBorder();

        // Slots are shifted before bounds are checked, so an overshoot is corrected in the same
        // frame; speed decays only at the end.
        relocateAllSlots(dy);
        limitsSlots();

        for (SaveSlot saveSlot : saveSlots) {
            saveSlot.move();
        }

        moveDy();
    }


    private void limitsSlots(){
        if (!canMoveSlots) return;

        // bound check
        if (!touched && dy == 0){ // soft bound
            double topBound = position.height - slotHeight;
            double firstCorrection = topBound - firstSlot.positionDelta.y;
            if (firstCorrection > 0){
                relocateAllSlots(0.1 * firstCorrection);
                return;
            }

            double lastCorrection = 0 - lastSlot.positionDelta.y;
            if (lastCorrection < 0){
                relocateAllSlots(0.1 * lastCorrection);
                return;
            }
        }
        // bound check
        double topBound = position.height - scrollOffset;
        topBound -= slotHeight;
        double firstCorrection = topBound - firstSlot.positionDelta.y;
        if (firstCorrection > 0){ // hard bound
            relocateAllSlots(firstCorrection);
            dy = 0;
            return;
        }

        // The last slot may rise no higher than scrollOffset above the bottom.
        double bottomBound = 0 + scrollOffset;
        double lastCorrection = bottomBound - lastSlot.positionDelta.y;
        if (lastCorrection < 0){
            relocateAllSlots(lastCorrection);
            dy = 0;
        }
    }


    private void relocateAllSlots(double deltaY){
        if (!canMoveSlots) return;

        for (SaveSlot saveSlot : saveSlots) {
            saveSlot.positionDelta.y += deltaY;
        }
    }


    private void moveDy() {
        // Speed loses 5% per frame. Below minSpeedCut it is also cut by 0.7 and zeroed under a
        // tenth of that. On a 1000-pixel screen the cut is 7, so a speed of 6 becomes 5.7 and then
        // 3.99.
        dy *= 0.95;
        if (Math.abs(dy) < minSpeedCut) {
            dy *= 0.7;
            if (Math.abs(dy) < minSpeedCut / 10) dy = 0;
        }
    }


    private void updateViewPosition() {
        viewPosition.x = position.x;
        // The view slides up from 10% of the panel height below its place as the appear factor
        // goes from 0 to 1.
        viewPosition.y = position.y - (1 - appearFactor.get()) * position.height * 0.1f;
        viewPosition.width = position.width;
        viewPosition.height = position.height;
    }


    private void updateBorder(){
        borderPosition.x = viewPosition.x;
        // The border is a band of borderHeight hung from the top of the view.
        borderPosition.y = (float) (viewPosition.y + viewPosition.height - borderHeight);
        borderPosition.width = viewPosition.width;
        borderPosition.height = (float) borderHeight;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public void setPosition(RectangleYio position) {
        this.position = position;

        updateSlots();
    }


    private void updateSlots() {
        updateSlotPositions();
        updateSlotReferences();
        updateBorderHeight();
    }


    private void updateSlotPositions() {
        float y = (float) (position.height - slotHeight);
        for (SaveSlot saveSlot : saveSlots) {
            saveSlot.position.width = position.width;
            saveSlot.position.height = (float) slotHeight;
            saveSlot.positionDelta.x = 0;
            saveSlot.positionDelta.y = y;
            saveSlot.updateDeltas();

            y -= slotHeight + slotOffset;
        }
    }


    private void updateBorderHeight() {
        if (firstSlot == null){
            borderHeight = 0;
            return;
        }

        // The span from the first slot's top to the last slot's bottom, capped at the panel
        // height. For example, deltas 300 and -100 with slotHeight 200 give 600, capped to 500. It
        // is computed only at layout time, not while scrolling.
        borderHeight = firstSlot.positionDelta.y + slotHeight - lastSlot.positionDelta.y;
        if (borderHeight > position.height) borderHeight = position.height;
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
    public void destroy() {
        // Does nothing if the selector is already fully hidden.
        if (appearFactor.get() == 0) return;

        dy = 0;
        appearFactor.setDy(0);
        appearFactor.beginDestroying(2, 2);

        for (SaveSlot saveSlot : saveSlots) {
            saveSlot.destroy();
        }
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.beginSpawning(2, 2);

        double delay;
        // The value passed to each slot starts at 4 for the first slot and drops by 0.5 per index,
        // down to a floor of 1 from the seventh slot on.
        for (int i = 0; i < saveSlots.size(); i++) {
            delay = 4 - 0.5 * i;
            if (delay < 1) delay = 1;

            saveSlots.get(i).appear(delay);
        }
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        // After a click, the first two checks only count down and return false; the third check
        // invokes the behavior and reports that an action happened.
        if (readyToReact){
            if (reactCountDown > 0){
                reactCountDown--;
                return false;
            }

            readyToReact = false;
            slotBehavior.reaction(this, clickSlotIndex);
            return true;
        }

        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Hit-testing uses position, not the animated viewPosition.
        if (!isTouchInsideRectangle(screenX, screenY, position)) return false;

        initialTouch.set(screenX, screenY);
        touched = true;
        touchDownTime = System.currentTimeMillis();
        lastTouch.setBy(initialTouch);
        currentTouch.setBy(initialTouch);

        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;

        currentTouch.set(screenX, screenY);
        updateDyByTouch();
        lastTouch.setBy(currentTouch);

        return true;
    }


    private void updateDyByTouch() {
        // Speed equals the pointer's vertical movement since the previous drag event, so the list
        // follows the finger and then coasts.
        dy = currentTouch.y - lastTouch.y;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;

        currentTouch.set(screenX, screenY);
        // Selection is decided on release, so a drag never selects a slot.
        if (satisfiesClickConditions()) {
            onClick();
        }
        touched = false;

        return true;
    }


    private void onClick() {
        for (SaveSlot saveSlot : saveSlots) {
            // The first slot in list order whose current screen rectangle contains the touch-down
            // point is chosen.
            if (!isTouchInsideRectangle(initialTouch.x, initialTouch.y, saveSlot.getPosition())) continue;
            slotClicked(saveSlot);
            break;
        }
    }


    private void slotClicked(SaveSlot saveSlot) {
        saveSlot.selectFactor.setValues(1, 0);
        saveSlot.selectFactor.beginDestroying(1, 3);
        saveSlot.selected = true;
        SoundControllerYio.playSound(SoundControllerYio.pressButton);

        clickSlotIndex = saveSlots.indexOf(saveSlot);
        readyToReact = true;
        // Delays the reaction by two action checks; see checkToPerformAction.
        reactCountDown = 2;
    }


    private boolean satisfiesClickConditions() {
        // A click must be released within 300 ms and must move no more than 5% of screen width
        // from the touch-down point, which is 50 pixels on a 1000-pixel screen.
        if (System.currentTimeMillis() - touchDownTime > 300) return false;
        if (initialTouch.distanceTo(currentTouch) > 0.05f * GraphicsYio.width) return false;

        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderSaveSlotSelector;
    }


    public ArrayList<SaveSlot> getSaveSlots() {
        return saveSlots;
    }


    public SaveSlot getSaveSlot(int index) {
        return saveSlots.get(index);
    }


    public void setSlotBehavior(SaveSlotBehavior slotBehavior) {
        this.slotBehavior = slotBehavior;
    }


    public RectangleYio getBorderPosition() {
        return borderPosition;
    }
}
