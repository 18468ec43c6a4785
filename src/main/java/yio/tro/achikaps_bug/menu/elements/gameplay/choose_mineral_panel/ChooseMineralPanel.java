/*
 * A sliding menu panel that shows one round item per accepted mineral type and reports the tapped
 * one back to a receiver. Setting the receiver rebuilds the items and lays them out as fixed
 * offsets. Each frame, move() slides the panel's view rectangle, then repositions the items and
 * label from it. A tap on an item only marks it; the choice is delivered on the next
 * checkToPerformAction call, which also hides the scene.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.choose_mineral_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ChooseMineralPanel extends InterfaceElement{

    MenuControllerYio menuControllerYio;
    public ArrayList<CmpItem> items;
    public CmpLabel cmpLabel;
    public RectangleYio blackoutPosition;
    public BitmapFont font;
    /**
     * Source of the offered types and target of the choice; it stays null until
     * setMineralInfoReceiver is called.
     */
    IMineralInfoReceiver iMineralInfoReceiver;
    RectangleYio position;
    /**
     * The animated copy of position, shifted down while appearing or hiding; items and label are
     * placed relative to this, not to position.
     */
    public RectangleYio viewPosition;
    public FactorYio appearFactor;
    /**
     * Whether the appear factor changed this frame; the view and blackout rectangles are
     * recomputed only when it did.
     */
    private boolean factorMoved;
    CmpItem selectedItem;
    /**
     * Set by touchDown and consumed by checkToPerformAction, so the selection is reported one
     * action check after the tap.
     */
    boolean readyToPerform;
    PointYio currentTouch;


    public ChooseMineralPanel(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        iMineralInfoReceiver = null;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        factorMoved = false;
        currentTouch = new PointYio();
        items = new ArrayList<>();
        // The font must be assigned before initLabel, because CmpLabel copies it from the panel in
        // its constructor.
        font = Fonts.gameFont;
        blackoutPosition = new RectangleYio();

        initLabel();
    }


    private void initLabel() {
        cmpLabel = new CmpLabel(this);
        cmpLabel.setTextString(LanguagesManager.getInstance().getString("minerals"));
    }


    private void createItems(){
        items.clear();

        // The receiver must be non-null here, because it is dereferenced directly; items keep the
        // receiver's order.
        int[] list = iMineralInfoReceiver.getAcceptedMineralTypesList();
        for (int i = 0; i < list.length; i++) {
            CmpItem item = new CmpItem(this);
            item.setMineralType(list[i]);
            items.add(item);
        }
    }


    public void setMineralInfoReceiver(IMineralInfoReceiver iMineralInfoReceiver) {
        this.iMineralInfoReceiver = iMineralInfoReceiver;
        // Items must exist before onPositionChanged, since their offsets and the label offset are
        // derived from them.
        createItems();
        onPositionChanged();
    }


    /**
     * Order matters: the view rectangle is updated before items and label read it, so they never
     * lag a frame behind.
     */
    @Override
    public void move() {
        moveFactor();
        updateViewPosition();
        moveItems();
        cmpLabel.move();
        updateBlackoutPosition();
    }


    private void moveFactor() {
        factorMoved = appearFactor.move();
    }


    private void updateBlackoutPosition() {
        // Fills the strip from the panel's visible top edge up to the top of the screen, across
        // the full screen width.
        if (!factorMoved) return;
        blackoutPosition.x = 0;
        blackoutPosition.y = viewPosition.y + viewPosition.height;
        blackoutPosition.width = GraphicsYio.width;
        blackoutPosition.height = GraphicsYio.height - blackoutPosition.y;
    }


    private void moveItems() {
        for (CmpItem item : items) {
            item.move();
        }
    }


    private void updateViewPosition() {
        if (!factorMoved) return;
        viewPosition.setBy(position);
        // At factor 1 the view matches position; at 0.5 it sits half a panel height lower; at 0 it
        // is pushed a full height down, off its slot.
        viewPosition.y -= (1 - appearFactor.get()) * position.height;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    private void onPositionChanged() {
        updateItemDeltas();
        updateLabelDelta();
    }


    private void updateLabelDelta() {
        // The label is aligned to the first item, so with no items its previous offset is kept.
        if (items.size() == 0) return;

        cmpLabel.setDelta(
                items.get(0).delta.x - items.get(0).radius,
                position.height - 0.025f * GraphicsYio.height
        );
    }


    /**
     * Lays items out six to a row, 0.1 of the screen width apart, centred horizontally. Example:
     * if the panel is as wide as the screen, padding is (1 - 0.5) / 2 = 0.25 of the width, so row
     * centres fall at 0.25, 0.35 ... 0.75.
     */
    private void updateItemDeltas() {
        int itemsPerRow = 6;
        float delta = 0.1f * GraphicsYio.width;
        float internalWidth = delta * (itemsPerRow - 1);
        float padding = (position.width - internalWidth) / 2;

        float cx, cy; // current
        cx = padding;
        cy = position.y + position.height - 0.09f * GraphicsYio.height;

        for (int i = 0; i < items.size(); i++) {
            CmpItem item = items.get(i);

            item.delta.x = cx;
            item.delta.y = cy;

            cx += delta;

            // A row breaks after indices 5, 11, 17 and so on: the next item goes back to the left
            // padding, one spacing step lower.
            if (i <= 0) continue;
            if ((i + 1) % itemsPerRow != 0) continue;

            cx = padding;
            cy -= delta;
        }
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3.0);
    }


    @Override
    public void appear() {
        // Each appearance clears any earlier selection, so a stale choice cannot fire when the
        // panel opens again.
        appearFactor.appear(3, 1.5);
        onAppear();
    }


    private void onAppear() {
        selectedItem = null;
        readyToPerform = false;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        boolean result = false;

        // The flag is cleared even without a receiver, so a choice is reported at most once per
        // tap.
        if (readyToPerform) {
            result = true;
            readyToPerform = false;

            if (iMineralInfoReceiver != null) {
                iMineralInfoReceiver.onMineralTypeChosen(selectedItem.mineralType);
                Scenes.chooseMineral.hide();
            }
        }

        return result;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        // Touches above the panel's top edge are not consumed and pass on to other elements;
        // touches inside the panel are consumed even when they miss every item.
        boolean b = currentTouch.y < position.y + position.height;
        if (!b) return b;

        // If several items are in reach, each is highlighted, but the last one in list order
        // becomes the choice.
        for (CmpItem item : items) {
            if (!item.isTouched(currentTouch)) continue;

            item.select();
            readyToPerform = true;
            selectedItem = item;
        }

        return b;
    }


    /**
     * Dragging and releasing are not consumed; a choice is made on touch down alone.
     */
    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderChooseMineralPanel;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }
}
