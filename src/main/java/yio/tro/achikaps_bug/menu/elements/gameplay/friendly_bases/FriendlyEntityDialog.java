/*
 * Shows a panel for one friendly entity: its name as a title, a friend/neutral status line, a
 * relation bar, a grid of mineral request items, and an "edit" button that appears only in editor
 * mode. setEntity rebuilds the text and request items from object pools, placing each at an offset
 * measured down from the top of position. move() animates the appear factor, slides viewPosition
 * up into place, and periodically refreshes the status and request values from the entity.
 * Touching the visible edit button sets a flag that checkToPerformAction later consumes to hide
 * this dialog and open the request editor; touching anywhere else hides the dialog and deselects.
 * setEntity reads position's size for its layout, so position should be set first; a later
 * setPosition only recomputes the edit button's delta.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class FriendlyEntityDialog extends InterfaceElement{

    MenuControllerYio menuControllerYio;
    public FriendlyEntity entity;
    boolean touchedDown;
    /**
     * position is the resting rectangle; viewPosition is a copy shifted downward while the dialog
     * is still appearing.
     */
    public RectangleYio position, viewPosition;
    public FactorYio appearFactor;
    public BitmapFont titleFont;
    public ArrayList<FedTextItem> textItems;
    ObjectPoolYio<FedTextItem> poolTextItems;
    /**
     * Holds the result of the last appearFactor.move(); viewPosition and the text items are
     * recomputed only on frames when this is true.
     */
    private boolean factorMoved;
    public BitmapFont textFont;
    public FedRelationItem relationItem;
    public ArrayList<FedRequestItem> requestItems;
    ObjectPoolYio<FedRequestItem> poolRequestItems;
    /**
     * Driven from move() only while the dialog is visible, and calls updateInfo; 60 is its
     * interval argument.
     */
    RepeatYio<FriendlyEntityDialog> repeatUpdateInfo;
    public ArrayList<FedButton> buttons;
    public BitmapFont bFont;
    /**
     * The mateStatus value currently shown in the status text, compared with the entity so the
     * text is rebuilt only when the status changes.
     */
    boolean mateStatusView;
    /**
     * Set by touchDown when the edit button is hit, and cleared by checkToPerformAction when it
     * acts on it.
     */
    boolean readyToOpenRequestEditPanel;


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
        bFont = Fonts.microFont;

        // initButtons must run before any setPosition call, because updateButtonDeltas looks up
        // the "edit" button.
        initPools();
        initRepeats();
        initButtons();
    }


    private void initButtons() {
        buttons = new ArrayList<>();

        FedButton fedButton = addButton("edit");
        fedButton.setSize(0.3 * GraphicsYio.width, 0.04 * GraphicsYio.height);
    }


    private FedButton addButton(String key) {
        FedButton fedButton = new FedButton(this);
        fedButton.setText(key);
        buttons.add(fedButton);

        return fedButton;
    }


    /**
     * Returns null when no key matches; the callers here only ask for "edit", which initButtons
     * always adds.
     */
    private FedButton findButton(String key) {
        for (FedButton fedButton : buttons) {
            if (fedButton.key.equals(key)) return fedButton;
        }

        return null;
    }


    private void initRepeats() {
        repeatUpdateInfo = new RepeatYio<FriendlyEntityDialog>(this, 60) {
            @Override
            public void performAction() {
                parent.updateInfo();
            }
        };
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
                // Request items get a reference to this dialog, unlike text items.
                return new FedRequestItem(FriendlyEntityDialog.this);
            }
        };
    }


    @Override
    public void move() {
        // attention!!!
        // method move() CAN be called when this menu element is not shown on screen
        moveFactor();
        // moveFactor runs before this check so that the factor keeps animating even while the
        // element is hidden.
        if (!isVisible()) return;

        updateViewPosition();
        moveTextItems();
        moveRelationItem();
        moveRequestItems();
        repeatUpdateInfo.move();
        moveButtons();
    }


    private void moveButtons() {
        for (FedButton fedButton : buttons) {
            if (fedButton.visible) fedButton.move();
        }
    }


    public boolean inEditorMode() {
        return menuControllerYio.yioGdxGame.gameController.gameMode == 3;
    }


    private void moveRequestItems() {
        for (FedRequestItem requestItem : requestItems) {
            requestItem.move();
        }
    }


    private void moveRelationItem() {
        relationItem.move();
    }


    private void moveTextItems() {
        if (!factorMoved) return;

        for (FedTextItem textItem : textItems) {
            textItem.updateViewPosition(viewPosition);
        }
    }


    private void updateViewPosition() {
        if (!factorMoved) return;

        viewPosition.setBy(position);
        // Example: at factor 0 the panel sits 10% of the screen width lower, at 0.5 it sits 5%
        // lower, and at 1 it matches position.
        viewPosition.y -= 0.1f * (1 - appearFactor.get()) * GraphicsYio.width;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    private void onPositionChanged() {
        updateButtonDeltas();
    }


    private void updateButtonDeltas() {
        float s = 0.02f;
        FedButton button = findButton("edit");
        // Puts the button's right edge 2% of screen width inside the dialog's right side. Example:
        // dialog width 800, screen width 1000, button width 300 gives delta.x = 800 - 20 - 300 =
        // 480; delta.y is 20 above the bottom.
        button.delta.x = position.width - s * GraphicsYio.width - button.position.width;
        button.delta.y = s * GraphicsYio.width;
    }


    private void moveFactor() {
        factorMoved = appearFactor.move();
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
        appearFactor.destroy(2, 2.0);
    }


    @Override
    public void appear() {
        // Starting at 0.01 rather than 0 makes isVisible and touchDown treat the dialog as shown
        // from the first frame.
        appearFactor.setValues(0.01, 0);
        appearFactor.appear(2, 2.0);
        onAppear();
    }


    private void onAppear() {
    }


    private void updateRelationItem() {
        relationItem.delta.x = getLeftOffset();
        relationItem.delta.y = getRelationLineOffset();
        // The bar spans the dialog width minus the left offset on both sides and is 1% of the
        // screen height tall.
        relationItem.viewPosition.width = position.width - 2 * relationItem.delta.x;
        relationItem.viewPosition.height = 0.01f * GraphicsYio.height;
        moveRelationItem();
    }


    private float getRelationLineOffset() {
        // Vertical offsets chain downward from the top: title = height - 5% of screen width,
        // status 9% of screen height below that, relation bar 6% lower, requests title a further
        // 6% lower, and the first request row 9% below the requests title.
        return getStatusOffset() - 0.06f * GraphicsYio.height;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        // The flag is cleared first so the request editor opens only once per button press.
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
    public boolean isTouchable() {
        return true;
    }


    PointYio currentTouch = new PointYio();
    void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // A factor of exactly 0 means hidden; returning false lets other elements take the touch.
        if (appearFactor.get() == 0) return false;
        updateCurrentTouch(screenX, screenY);

        // A touch on a visible button keeps the dialog open and only selects that button.
        if (checkForButtonTouch()) {
            // nothing
        } else {
            // hide this panel when touched outside
            Scenes.friendlyEntityDialog.hide();
            menuControllerYio.yioGdxGame.gameController.deselect();
        }

        return true;
    }


    private boolean checkForButtonTouch() {
        for (FedButton fedButton : buttons) {
            if (!fedButton.visible) continue;
            if (isTouchInsideRectangle(currentTouch, fedButton.position)) {
                fedButton.select();

                if (fedButton.key.equals("edit")) {
                    readyToOpenRequestEditPanel = true;
                }

                return true;
            }
        }

        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // While shown, drags and releases are consumed so they don't reach elements underneath.
        return appearFactor.get() != 0;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return appearFactor.get() != 0;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    void updateInfo() {
        checkToUpdateStatus();
        updateRequestInfo();
    }


    private void updateRequestInfo() {
        for (FedRequestItem requestItem : requestItems) {
            // Only the mineral types captured when setEntity last ran are refreshed; request keys
            // added to the entity later appear only after setEntity is called again.
            int requestValue = entity.getRequest(requestItem.mineralType);
            requestItem.setRequestValue(requestValue);
        }
    }


    private void checkToUpdateStatus() {
        if (mateStatusView == entity.mateStatus) return;
        mateStatusView = entity.mateStatus;
        // Depends on the "status" item created by createStatus during setEntity.
        FedTextItem textItem = getTextItem("status");
        textItem.setText(getStatusString());
    }


    public void setEntity(FriendlyEntity entity) {
        this.entity = entity;
        onEntitySet();
    }


    private void onEntitySet() {
        // Text items are cleared before new ones are taken from the pool, so the title, status and
        // requests title are rebuilt fresh on every call.
        clearTextItems();
        createTitle();
        createStatus();
        updateRelationItem();
        createRequestsTitle();
        updateRequestItems();
        updateButtonsVisibility();
    }


    private void updateButtonsVisibility() {
        for (FedButton fedButton : buttons) {
            fedButton.visible = false;
        }

        if (inEditorMode()) {
            findButton("edit").visible = true;
        }
    }


    private void createRequestsTitle() {
        addTextItem()
                .setFont(textFont)
                .setText(LanguagesManager.getInstance().getString("requests"))
                .setDelta(getLeftOffset(), getRequestsTitleOffset());
    }


    private void updateRequestItems() {
        clearRequestItems();

        float y = getRequestsTitleOffset() - 0.09f * GraphicsYio.height;
        // Example: dialog width 700 and screen width 1000 give iWidth 100, iHeight 50 and left
        // offset 100, so internalOffset = (700 - 200 - 300) / 2 = 100. Items sit at x 100, 300 and
        // 500, then wrap to a new row 100/3 + 50 ≈ 83.3 lower.
        float iWidth = position.width / 7f;
        float iHeight = 0.5f * iWidth;
        int lineCapacity = 3;
        float internalOffset = (position.width - 2*getLeftOffset() - lineCapacity * iWidth) / 2;
        float x = getLeftOffset();
        int lineCounter = 0;

        // Items are placed in the iteration order of the entity's request map, three per row.
        for (Map.Entry<Integer, Integer> entry : entity.requests.entrySet()) {
            FedRequestItem requestItem = poolRequestItems.getNext();
            requestItem.setFont(textFont);
            requestItem.setDelta(x, y);
            requestItem.setSize(iWidth, iHeight);
            requestItem.setMineralType(entry.getKey());
            requestItem.setRequestValue(entry.getValue());
            requestItem.updateMetrics();

            x += iWidth + internalOffset;
            lineCounter++;
            if (lineCounter == lineCapacity) {
                lineCounter = 0;
                x = getLeftOffset();
                y -= internalOffset / 3 + iHeight;
            }

            requestItems.add(requestItem);
        }

        // Positions the new items right away instead of waiting for the next move().
        moveRequestItems();
    }


    private float getRequestsTitleOffset() {
        return getRelationLineOffset() - 0.06f * GraphicsYio.height;
    }


    private void clearRequestItems() {
        for (FedRequestItem requestItem : requestItems) {
            // Items go back to the pool before the list is cleared, so the next layout reuses them
            // instead of allocating new ones.
            poolRequestItems.add(requestItem);
        }
        requestItems.clear();
    }


    private void createStatus() {
        addTextItem()
                .setFont(textFont)
                .setText(getStatusString())
                .setDelta(getLeftOffset(), getStatusOffset())
                .setKey("status");
    }


    FedTextItem getTextItem(String key) {
        for (FedTextItem fedTextItem : textItems) {
            if (fedTextItem.key.equals(key)) return fedTextItem;
        }

        return null;
    }


    private float getLeftOffset() {
        return 0.1f * GraphicsYio.width;
    }


    private float getStatusOffset() {
        return getTitleOffset() - 0.09f * GraphicsYio.height;
    }


    private String getStatusString() {
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        String rawPart = languagesManager.getString("status");
        String presentPart;

        if (entity.mateStatus) {
            presentPart = languagesManager.getString("friend");
        } else {
            presentPart = languagesManager.getString("neutral");
        }
        // Keeps the cached status in step with the text it builds, so checkToUpdateStatus does not
        // rebuild the same string on the next refresh.
        mateStatusView = entity.mateStatus;

        return rawPart + ": " + presentPart;
    }


    private void clearTextItems() {
        for (FedTextItem textItem : textItems) {
            poolTextItems.add(textItem);
        }
        textItems.clear();
    }


    private FedTextItem addTextItem() {
        // Pooled items can be reused, so callers set the font, text and delta on each item they
        // take.
        FedTextItem fedTextItem = poolTextItems.getNext();
        textItems.add(fedTextItem);
        return fedTextItem;
    }


    private void createTitle() {
        addTextItem()
                .setFont(titleFont)
                .setText(entity.name)
                .setDelta(getLeftOffset(), getTitleOffset());
    }


    private float getTitleOffset() {
        // The title sits 5% of the screen width below the top edge of position; every other offset
        // is derived from this one.
        return position.height - 0.05f * GraphicsYio.width;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderFriendlyEntityDialog;
    }
}
