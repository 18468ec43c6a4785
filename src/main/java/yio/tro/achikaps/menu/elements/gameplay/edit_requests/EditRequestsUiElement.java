/*
 * Shows an editable list of mineral requests as rows, each with an icon, a slider and a number,
 * and copies those rows to and from a RequestsHolderYio. The holder supplies the accepted mineral
 * types, the per-type request values and the mineral limit that caps every slider. Callers are
 * expected to call setRowsNumber before setRequestsHolderYio, because only rows that exist at that
 * moment get their maximum from the holder, and setPosition before the first move so rows can be
 * laid out. loadValues fills rows from the holder, and applyValues writes them back. Touch
 * handling drives the sliders and opens the mineral chooser scene, whose choice returns through
 * onMineralTypeChosen.
 */
package yio.tro.achikaps.menu.elements.gameplay.edit_requests;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.IMineralInfoReceiver;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class EditRequestsUiElement extends InterfaceElement implements IMineralInfoReceiver {

    MenuControllerYio menuControllerYio;
    RectangleYio position;
    public ArrayList<String> descStrings;
    public float descLineHeight;
    public String titleString;
    public float titleHeight;
    public BitmapFont font;
    public BitmapFont titleFont;
    FactorYio appearFactor;
    private boolean factorMoved;
    PointYio currentTouch;
    public RectangleYio viewPosition;
    public PointYio titlePosition;
    public float textVerOffset;
    private boolean touched;
    boolean touchedSlider;
    /**
     * Index into rowItems of the row last hit by a slider touch or an icon click; -1 when none.
     * onMineralTypeChosen relies on it still pointing at the clicked row after the chooser closes.
     */
    int currentSliderIndex;
    /**
     * Set by a click on an icon in touchUp and consumed by checkToPerformAction, so the scene
     * change happens outside touch handling.
     */
    boolean readyToOpenChooseMineralDialog;
    ClickDetector clickDetector;
    RequestsHolderYio requestsHolderYio;
    public ArrayList<SruRowItem> rowItems;
    int rowsNumber;
    /**
     * When true, moving one slider lowers the other rows so the sum stays within the holder's
     * mineral limit.
     */
    boolean balanceEnabled;
    /**
     * When true, applyValues never writes an all-zero request set.
     */
    boolean forbidZero;


    public EditRequestsUiElement(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;

        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        factorMoved = false;
        font = Fonts.microFont;
        titleFont = Fonts.gameFont;
        currentTouch = new PointYio();
        titlePosition = new PointYio();
        setTitle("requests");
        textVerOffset = 0.01f * GraphicsYio.height;
        touchedSlider = false;
        currentSliderIndex = -1;
        readyToOpenChooseMineralDialog = false;
        clickDetector = new ClickDetector();
        requestsHolderYio = null;
        rowItems = new ArrayList<>();
        rowsNumber = -1;
        balanceEnabled = false;
        forbidZero = false;
    }


    private void applyCurrentTouch() {
        // Drags that began outside every slider zone leave the values untouched.
        if (!touchedSlider) return;
        if (currentSliderIndex == -1) return;

        rowItems.get(currentSliderIndex).setValueByTouchPoint(currentTouch);
    }


    private void checkToForbidZero() {
        // Used by applyValues: if every row is zero, the first row is raised to 1. For example,
        // rows 0,0,0 become 1,0,0, while 0,2,0 is left as is. This assumes at least one row
        // exists.
        if (!forbidZero) return;

        // check to apply primary request
        boolean positive = false;
        for (SruRowItem sruRowItem : rowItems) {
            if (sruRowItem.value > 0) {
                positive = true;
                break;
            }
        }
        if (positive) return;

        SruRowItem primaryItem = rowItems.get(0);
        primaryItem.setValue(1);
    }


    private void checkToSelectIcon() {
        for (SruRowItem sruRowItem : rowItems) {
            // Only the first row whose icon zone holds the touch gets the selection flash.
            if (isTouchInsideRectangle(currentTouch, sruRowItem.iconZone)) {
                sruRowItem.selectIcon();
                break;
            }
        }
    }


    private void decreaseOverallValue(SruRowItem exceptThisSlider) {
        // Takes one unit from the largest other row; on ties the earliest such row in list order
        // loses it.
        SruRowItem maxItem = findRowItemWithMaxValue(exceptThisSlider);
        if (maxItem.value == 0) {
            System.out.println("Problem in EditRequestsUiElement.decreaseOverallValue"); // should never be 0
        } else {
            maxItem.setValue(maxItem.value - 1);
        }
    }


    private SruRowItem findRowItemWithMaxValue(SruRowItem exceptThisItem) {
        // Skips the excluded row and keeps the first row with the strictly highest value. It
        // returns null only when no other row exists.
        SruRowItem res = null;

        for (SruRowItem item : rowItems) {
            if (item == exceptThisItem) continue;
            if (res == null || item.value > res.value) {
                res = item;
            }
        }

        return res;
    }


    private int getMaxUnusedMineralType() {
        // Among accepted types not yet assigned to any row, picks the one with the highest request
        // value in the holder, and the first one on ties. Returns -1 when every accepted type is
        // already used.
        int[] mineralList = requestsHolderYio.getAcceptedMineralTypes();
        int maxType = -1;

        for (int i = 0; i < mineralList.length; i++) {
            if (isThisMineralTypeUsed(mineralList[i])) continue;

            int value_i = getRequestValueFromRequestsHolder(mineralList[i]);
            int value_max = maxType == -1 ? 0 : getRequestValueFromRequestsHolder(maxType);
            if (maxType == -1 || value_i > value_max) {
                maxType = mineralList[i];
            }
        }

        return maxType;
    }


    private int getRequestValueFromRequestsHolder(int mineralType) {
        return requestsHolderYio.getRequestByType(mineralType);
    }


    private int getSliderSumValue() {
        int sum = 0;
        for (SruRowItem sruRowItem : rowItems) {
            sum += sruRowItem.value;
        }
        return sum;
    }


    private void initDescription() {
        descLineHeight = GraphicsYio.height * 0.03f;
        ArrayList<String> lines = new ArrayList<>();
        lines.add(LanguagesManager.getInstance().getString("edit_requests_ui_hint"));
        // Wraps the localized hint to the element's width, so it depends on position having been
        // set first.
        descStrings = menuControllerYio.buttonRenderer.parseText(lines, font, position.width, true);
    }


    private void moveFactor() {
        factorMoved = appearFactor.move();
    }


    private void moveRowItems() {
        // Row rectangles follow viewPosition, which only changes while the appear factor is
        // moving.
        if (factorMoved) {
            updateRowItemsPositions();
        }

        for (SruRowItem sruRowItem : rowItems) {
            sruRowItem.move();
            // The icon highlight stays frozen while a finger is down and fades only after release.
            if (!touched) {
                sruRowItem.moveSelection();
            }
        }
    }


    private void onClick() {
        // Every row is checked; the last row whose icon zone holds the touch becomes the target of
        // the chooser dialog.
        for (SruRowItem sruRowItem : rowItems) {
            if (isTouchInsideRectangle(currentTouch, sruRowItem.iconZone)) {
                readyToOpenChooseMineralDialog = true;
                currentSliderIndex = rowItems.indexOf(sruRowItem);
                SoundManagerYio.playSound(SoundManagerYio.pressButton);

                continue;
            }
        }
    }


    private void onPositionChanged() {
        initDescription();
    }


    /**
     * Gives existing rows the holder's mineral limit as their slider maximum and redraws their
     * pointers.
     */
    private void onRequestHolderSet() {
        for (SruRowItem sruRowItem : rowItems) {
            sruRowItem.updateMaxValue();
        }
    }


    private void onRowsNumberChanged() {
        // Replaces all rows with new empty ones; previous types and values are discarded.
        rowItems.clear();
        for (int i = 0; i < rowsNumber; i++) {
            SruRowItem next = new SruRowItem(this);
            rowItems.add(next);
        }
    }


    private void updateMineralTypesByRequestsHolder() {
        // Clearing all types first keeps old assignments from counting as used. Assigning in order
        // then sorts rows by descending request: with requests A=5, B=0, C=8, row 0 gets C, row 1
        // gets A and row 2 gets B.
        for (SruRowItem sruRowItem : rowItems) {
            sruRowItem.setMineralType(-1);
        }
        for (SruRowItem sruRowItem : rowItems) {
            sruRowItem.setMineralType(getMaxUnusedMineralType());
        }
    }


    private void updateRowItemsPositions() {
        // Splits the full height evenly and stacks rows top to bottom. For example, height 0.4
        // with 4 rows gives rows 0.1 tall, the first at the top of viewPosition.
        float sHeight = position.height / rowsNumber;
        float sx = viewPosition.x;
        float sy = viewPosition.y + viewPosition.height - sHeight;

        for (SruRowItem sruRowItem : rowItems) {
            sruRowItem.setPosition(sx, sy, viewPosition.width, sHeight);
            sy -= sHeight;
        }
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;

        titlePosition.x = viewPosition.x;
        // libGDX draws text downward from the given y, so adding titleHeight places the whole
        // title above the panel with a textVerOffset gap.
        titlePosition.y = viewPosition.y + viewPosition.height + textVerOffset + titleHeight;
    }


    private void updateTouchedSlider() {
        touchedSlider = false;
        currentSliderIndex = -1;

        for (SruRowItem sruRowItem : rowItems) {
            if (isTouchInsideRectangle(currentTouch, sruRowItem.sliderZone)) {
                touchedSlider = true;
                currentSliderIndex = rowItems.indexOf(sruRowItem);
                break;
            }
        }
    }


    private void updateViewPosition() {
        if (!factorMoved) return;

        viewPosition.setBy(position);
        // Slides the panel down by up to 0.2 screen widths while it appears or disappears. For
        // example, a factor of 0.5 lowers it by 0.1 width, and a factor of 1 leaves it at
        // position.
        viewPosition.y -= GraphicsYio.width * 0.2f * (1 - appearFactor.get());
    }


    @Override
    public void appear() {
        appearFactor.appear(2, 2);
        // Restarts the animation from zero so the panel slides in even if it was visible before.
        appearFactor.setValues(0, 0.001);
    }


    public void applyValues() {
        // Must run before clearing, because it may change row 0's value that is written below.
        checkToForbidZero();

        // The holder is cleared so types no longer shown in any row drop to no request.
        requestsHolderYio.clearRequests();

        for (SruRowItem sruRowItem : rowItems) {
            requestsHolderYio.setRequestByType(sruRowItem.mineralType, sruRowItem.value);
        }
    }


    @Override
    public boolean checkToPerformAction() {
        if (readyToOpenChooseMineralDialog) {
            // The flag is cleared first so the chooser opens once per click; registering this
            // element routes the choice back to onMineralTypeChosen.
            readyToOpenChooseMineralDialog = false;
            Scenes.chooseMineral.create();
            Scenes.chooseMineral.setMineralInfoReceiver(this);
            return true;
        }
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(2, 2);
    }


    @Override
    public int[] getAcceptedMineralTypesList() {
        return requestsHolderYio.getAcceptedMineralTypes();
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
        return MenuRender.renderEditRequestsUiElement;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    public boolean isThisMineralTypeUsed(int mineralType) {
        for (SruRowItem sruRowItem : rowItems) {
            if (sruRowItem.mineralType == mineralType) {
                return true;
            }
        }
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


    public void loadValues() {
        // Types are chosen before values so each row reads the request of its newly assigned type.
        updateMineralTypesByRequestsHolder();

        for (SruRowItem sruRowItem : rowItems) {
            int value = getRequestValueFromRequestsHolder(sruRowItem.mineralType);
            sruRowItem.setValue(value);
        }
    }


    @Override
    public void move() {
        // The factor moves first, because viewPosition, the title and the rows all read the
        // updated factor and factorMoved.
        moveFactor();
        updateViewPosition();
        updateTitlePosition();
        moveRowItems();
    }


    @Override
    public void onMineralTypeChosen(int mineralType) {
        // Keeps each mineral type on at most one row; choosing a type already shown anywhere,
        // including on this row, does nothing.
        if (isThisMineralTypeUsed(mineralType)) return;

        rowItems.get(currentSliderIndex).setMineralType(mineralType);
    }


    public void onSliderValueChanged(SruRowItem sruRowItem) {
        // Called after a row's value changes. For example, with limit 10, rows 4 and 3, dragging
        // the first to 9 gives sum 12, so the other row is lowered twice to 1.
        if (balanceEnabled) {
            while (getSliderSumValue() > requestsHolderYio.getMineralLimit()) {
                decreaseOverallValue(sruRowItem);
            }
        }
    }


    public void setBalanceEnabled(boolean balanceEnabled) {
        this.balanceEnabled = balanceEnabled;
    }


    public void setForbidZero(boolean forbidZero) {
        this.forbidZero = forbidZero;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    public void setRequestsHolderYio(RequestsHolderYio requestsHolderYio) {
        this.requestsHolderYio = requestsHolderYio;
        onRequestHolderSet();
    }


    public void setRowsNumber(int rowsNumber) {
        this.rowsNumber = rowsNumber;
        onRowsNumberChanged();
    }


    public void setTitle(String title) {
        titleString = LanguagesManager.getInstance().getString(title);
        titleHeight = GraphicsYio.getTextHeight(titleFont, titleString);
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchDown(currentTouch);
        // Only touches that start inside the element are claimed, and the drag and release that
        // follow are ignored otherwise.
        touched = isTouchInsideRectangle(currentTouch, position);

        if (touched) {
            updateTouchedSlider();
            // Applying the touch at once makes a tap on a slider jump its pointer there without a
            // drag.
            applyCurrentTouch();
            checkToSelectIcon();
        }

        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;

        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchDrag(currentTouch);
        applyCurrentTouch();

        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;

        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchUp(currentTouch);

        // A click opens the chooser only when it lands on an icon zone; onClick ignores clicks
        // elsewhere.
        if (touched && clickDetector.isClicked()) {
            onClick();
        }

        touched = false;
        touchedSlider = false;

        return true;
    }


    void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }
}
