/*
 * Shows a panel for one friendly entity: its name, status, relation and euphoria bars, a grid of
 * requests, and an edit button shown only when inEditorMode holds. setPosition fixes the panel
 * rectangle and anchors the button. setEntity then rebuilds all content with a layout computed
 * from position, so the position should be set first. Each frame, move advances the appear factor,
 * shifts the panel down by an amount that shrinks as the factor grows, and moves the children,
 * while a repeat refreshes status and request values. A touch either selects a button, which can
 * queue the request editor for checkToPerformAction, or closes the dialog.
 */
package yio.tro.achikaps.menu.elements.gameplay.friendly_bases;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.Map;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.friendly.FriendlyEntity;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class FriendlyEntityDialog extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    public RectangleYio position;
    public RectangleYio viewPosition; // position is absolute (in screen units), view position is actual
    public FactorYio appearFactor;
    boolean touchedDown;
    public FriendlyEntity entity;
    public BitmapFont titleFont, textFont, bFont;
    public ArrayList<FedTextItem> textItems;
    public FedRelationItem relationItem;
    public FedEuphoriaItem euphoriaItem;
    public ArrayList<FedRequestItem> requestItems;
    public ArrayList<FedButton> buttons;
    RepeatYio<FriendlyEntityDialog> repeatUpdateInfo;
    PointYio currentTouch;
    boolean mateStatusView; // flag about entity's status that is being displayed
    /**
     * Set when the edit button is touched and cleared by checkToPerformAction, which then opens
     * the request editor.
     */
    boolean readyToOpenRequestEditPanel;
    /**
     * Text and request items come from these pools and go back to them whenever the content is
     * rebuilt.
     */
    ObjectPoolYio<FedTextItem> poolTextItems;
    ObjectPoolYio<FedRequestItem> poolRequestItems;
    /**
     * Holds the result of the last appearFactor.move(). Text items and viewPosition are recomputed
     * only on frames where it is true.
     */
    private boolean factorMoved;


    public FriendlyEntityDialog(MenuControllerYio menuControllerYio) {
        super(-1);

        this.menuControllerYio = menuControllerYio;

        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        touchedDown = false;
        entity = null;
        titleFont = Fonts.titleFont;
        textFont = Fonts.gameFont;
        textItems = new ArrayList<>();
        relationItem = new FedRelationItem(this);
        requestItems = new ArrayList<>();
        mateStatusView = false;
        // bFont must be assigned before initButtons runs, since setText measures button labels
        // with it.
        bFont = Fonts.microFont;
        currentTouch = new PointYio();
        euphoriaItem = new FedEuphoriaItem(this);

        initPools();
        initRepeats();
        initButtons();
    }


    private FedButton addButton(String key) {
        FedButton button = new FedButton(this);
        button.setText(key);
        buttons.add(button);
        return button;
    }


    private FedTextItem addTextItem() {
        FedTextItem item = poolTextItems.getNext();
        textItems.add(item);
        return item;
    }


    private boolean checkForButtonTouch() {
        // Only the first visible button containing the touch is selected, and touching the edit
        // button also queues the request editor.
        for (FedButton button : buttons) {
            if (!button.visible) continue;
            if (!isTouchInsideRectangle(currentTouch, button.position)) continue;

            button.select();
            if (button.key.equals("edit")) {
                readyToOpenRequestEditPanel = true;
            }
            return true;
        }
        return false;
    }


    private void checkToUpdateStatus() {
        // The status text is rebuilt only when the entity's mateStatus differs from the value
        // shown, and getStatusString records the new value.
        if (mateStatusView == entity.mateStatus) return;

        mateStatusView = entity.mateStatus;
        getTextItem("status").setText(getStatusString());
    }


    private void clearRequestItems() {
        // Every request item goes back to its pool before the list is emptied, so the next rebuild
        // can reuse the objects.
        for (FedRequestItem requestItem : requestItems) {
            poolRequestItems.add(requestItem);
        }
        requestItems.clear();
    }


    private void clearTextItems() {
        for (FedTextItem textItem : textItems) {
            poolTextItems.add(textItem);
        }
        textItems.clear();
    }


    private void createRequestsTitle() {
        addTextItem()
                .setFont(textFont)
                .setText(LanguagesManager.getInstance().getString("requests"))
                .setDelta(getLeftOffset(), getRequestsTitleOffset());
    }


    private void createStatus() {
        addTextItem()
                .setFont(textFont)
                .setText(getStatusString())
                .setDelta(getLeftOffset(), getStatusOffset())
                .setKey("status");
    }


    private void createTitle() {
        addTextItem()
                .setFont(titleFont)
                .setText(entity.name)
                .setDelta(getLeftOffset(), getTitleOffset());
    }


    private FedButton findButton(String key) {
        for (FedButton button : buttons) {
            // Returns null when no button has the key. Callers only ask for edit, which
            // initButtons creates.
            if (button.key.equals(key)) return button;
        }
        return null;
    }


    private float getEuphoriaLineOffset() {
        return getRelationLineOffset() - GraphicsYio.height * 0.11f;
    }


    private float getLeftOffset() {
        return GraphicsYio.width * 0.1f;
    }


    private float getRelationLineOffset() {
        return getStatusOffset() - GraphicsYio.height * 0.05f;
    }


    private float getRequestsTitleOffset() {
        return getEuphoriaLineOffset() - GraphicsYio.height * 0.06f;
    }


    private float getStatusOffset() {
        return getTitleOffset() - GraphicsYio.height * 0.09f;
    }


    private String getStatusString() {
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        String statusString = languagesManager.getString("status");
        String relationString = entity.mateStatus ? languagesManager.getString("friend") : languagesManager.getString("neutral");

        // Recording the shown status here stops checkToUpdateStatus from rebuilding text that was
        // just created.
        mateStatusView = entity.mateStatus;

        return statusString + ": " + relationString;
    }


    private float getTitleOffset() {
        return position.height - GraphicsYio.width * 0.05f;
    }


    private void initButtons() {
        buttons = new ArrayList<>();

        FedButton button = addButton("edit");
        // The size is fixed at creation, and updateButtonDeltas later uses the width to anchor the
        // button.
        button.setSize(0.3 * GraphicsYio.width, 0.04 * GraphicsYio.height);
    }


    private void initPools() {
        poolTextItems = new ObjectPoolYio<FedTextItem>() {
            @Override
            public FedTextItem makeNewObject() {
                return new FedTextItem();
            }
        };

        poolRequestItems = new ObjectPoolYio<FedRequestItem>() {
            @Override
            public FedRequestItem makeNewObject() {
                return new FedRequestItem(FriendlyEntityDialog.this);
            }
        };
    }


    private void initRepeats() {
        // move drives this repeat only while the dialog is visible, and the repeat calls
        // updateInfo to refresh status and request values.
        repeatUpdateInfo = new RepeatYio<FriendlyEntityDialog>(this, 60) {
            @Override
            public void performAction() {
                parent.updateInfo();
            }
        };
    }


    private void moveButtons() {
        for (FedButton button : buttons) {
            if (!button.visible) continue;
            button.move();
        }
    }


    private void moveEuphoriaItem() {
        euphoriaItem.move();
    }


    private void moveFactor() {
        factorMoved = appearFactor.move();
    }


    private void moveRelationItem() {
        relationItem.move();
    }


    private void moveRequestItems() {
        for (FedRequestItem requestItem : requestItems) {
            requestItem.move();
        }
    }


    private void moveTextItems() {
        if (!factorMoved) return;

        for (FedTextItem textItem : textItems) {
            textItem.updateViewPosition(viewPosition);
        }
    }


    private void onAppear() {

    }


    private void onEntitySet() {
        // Text items are rebuilt from scratch, while the relation and euphoria items are reused
        // and only re-laid out.
        clearTextItems();
        createTitle();
        createStatus();
        updateRelationItem();
        updateEuphoriaItem();
        createRequestsTitle();
        updateRequestItems();
        updateButtonsVisibility();
    }


    private void onPositionChanged() {
        updateButtonDeltas();
    }


    private void updateButtonDeltas() {
        // Anchors the edit button to the panel's bottom right with a padding of 2% of screen
        // width. A 700-wide panel on a 1000-wide screen with a 300-wide button gives delta (700 -
        // 20 - 300, 20) = (380, 20).
        float padding = GraphicsYio.width * 0.02f;

        FedButton editButton = findButton("edit");
        editButton.delta.x = (float) (position.width - padding - editButton.position.width);
        editButton.delta.y = padding;
    }


    private void updateButtonsVisibility() {
        for (FedButton button : buttons) {
            button.visible = false;
        }

        // The edit button is shown only when the game mode equals 3.
        if (inEditorMode()) {
            findButton("edit").visible = true;
        }
    }


    private void updateEuphoriaItem() {
        euphoriaItem.delta.x = getLeftOffset();
        euphoriaItem.delta.y = getEuphoriaLineOffset();
        // The bar spans the panel width minus the left offset on both sides.
        euphoriaItem.viewPosition.width = (float) (position.width - euphoriaItem.delta.x * 2);
        euphoriaItem.viewPosition.height = GraphicsYio.height * 0.01f;

        moveEuphoriaItem();
    }


    private void updateRelationItem() {
        relationItem.delta.x = getLeftOffset();
        relationItem.delta.y = getRelationLineOffset();
        relationItem.viewPosition.width = (float) (position.width - relationItem.delta.x * 2);
        relationItem.viewPosition.height = GraphicsYio.height * 0.01f;

        moveRelationItem();
    }


    private void updateRequestInfo() {
        // A -1 from getRequest is shown as 0, and any such value makes the whole grid rebuild from
        // entity.requests, which also remeasures each cell.
        boolean wasNew = false;
        for (FedRequestItem requestItem : requestItems) {
            int newValue = entity.getRequest(requestItem.mineralType);
            if (newValue == -1) wasNew = true;
            requestItem.setRequestValue(Math.max(0, newValue));
        }
        if (wasNew) {
            updateRequestItems();
        }
    }


    private void updateViewPosition() {
        if (!factorMoved) return;

        // viewPosition is the panel shifted down by (1 - appear factor) * 10% of screen width. At
        // factor 0.5 on a 1000-wide screen, it sits 50 below position.
        viewPosition.setBy(position);

        viewPosition.y -= (1 - appearFactor.get()) * 0.1f * GraphicsYio.width;
    }


    @Override
    public void appear() {
        appearFactor.setValues(0.01, 0);
        appearFactor.appear(2, 2);

        onAppear();
    }


    @Override
    public boolean checkToPerformAction() {
        // Consumes the flag set by an edit-button touch: hides this dialog, opens the request
        // editor and passes it the current entity.
        if (readyToOpenRequestEditPanel) {
            readyToOpenRequestEditPanel = false;
            Scenes.friendlyEntityDialog.hide();
            Scenes.editFriendlyEntityRequests.create();
            Scenes.editFriendlyEntityRequests.setFriendlyEntity(entity);
            return true;
        }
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


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderFriendlyEntityDialog;
    }


    FedTextItem getTextItem(String key) {
        // Returns null when no item has the key. Besides the default, the only key ever set is
        // status.
        for (FedTextItem textItem : textItems) {
            if (textItem.key.equals(key)) return textItem;
        }
        return null;
    }


    public boolean inEditorMode() {
        return menuControllerYio.yioGdxGame.gameController.gameMode == 3;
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
    public void move() {
        // The factor advances before the visibility check, so it keeps changing while the dialog
        // is hidden and factorMoved is current for this frame.
        moveFactor();

        if (!isVisible()) return;

        updateViewPosition();
        moveTextItems();
        moveRelationItem();
        moveRequestItems();
        repeatUpdateInfo.move();
        moveButtons();
        moveEuphoriaItem();
    }


    public void setEntity(FriendlyEntity entity) {
        this.entity = entity;
        onEntitySet();
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Touches are ignored only when the factor is exactly 0. Otherwise a touch outside every
        // visible button, including one on the panel body, closes the dialog and deselects.
        if (appearFactor.get() == 0) return false;

        updateCurrentTouch(x, y);

        if (checkForButtonTouch()) return true;

        Scenes.friendlyEntityDialog.hide();
        menuControllerYio.yioGdxGame.gameController.deselect();

        return true;
    }


    @Override
    public boolean touchDrag(int x, int y, int pointer) {
        // Drags and releases are consumed whenever the dialog is at all visible.
        return appearFactor.get() != 0;
    }


    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return appearFactor.get() != 0;
    }


    void updateCurrentTouch(int x, int y) {
        currentTouch.set(x, y);
    }


    void updateInfo() {
        checkToUpdateStatus();
        updateRequestInfo();
    }


    /**
     * Lays out the requests three per row. With a 700-wide panel on a 1000-wide screen, cells are
     * 100 by 50, the left offset is 100 and the gap is (700 - 200 - 300) / 2 = 100. Columns
     * therefore start at 100, 300 and 500, the last ending 100 from the right edge, and each new
     * row drops by 100 / 3 + 50, about 83.
     */
    public void updateRequestItems() {
        clearRequestItems();

        float yDelta = getRequestsTitleOffset() - GraphicsYio.height * 0.07f;

        float cellWidth = position.width / 7;
        float cellHeight = 0.5f * cellWidth;
        float cellDelta = (float) (position.width - getLeftOffset() * 2 - cellWidth * 3) / 2;
        float xDelta = getLeftOffset();
        int counter = 0;

        // Cells follow the iteration order of entity.requests.
        for (Map.Entry<Integer, Integer> entry : entity.requests.entrySet()) {
            FedRequestItem item = poolRequestItems.getNext();

            item.setFont(textFont);
            item.setDelta(xDelta, yDelta);
            item.setSize(cellWidth, cellHeight);
            item.setMineralType(entry.getKey());
            item.setRequestValue(entry.getValue());
            item.updateMetrics();

            xDelta += cellWidth + cellDelta;
            counter++;

            if (counter == 3) {
                counter = 0;
                xDelta = getLeftOffset();
                yDelta -= cellDelta / 3 + cellHeight;
            }

            requestItems.add(item);
        }

        // Places the new cells right away from the current viewPosition.
        moveRequestItems();
    }
}
