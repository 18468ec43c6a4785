/*
 * Lets the player offer a trade: a one-row requests editor picks a mineral type and amount, a
 * price element sits below it, and Ok sends the chosen row to the friendly base manager. The scene
 * is itself the requests holder, so the editor reads and writes requestValues through
 * getRequestByType and setRequestByType. The map, the accepted types and the default request are
 * set only in initialization, so the last request stays between openings. hide writes the editor's
 * row back into the map before destroying it, and the Ok handler relies on that order.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.gameplay.TradePriceElement;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.RequestsHolderYio;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneTradingUI extends GamePanelSceneYio implements RequestsHolderYio{

    private Reaction rbOk;
    private Reaction rbClose;
    public EditRequestsUiElement editRequestsUiElement;
    /**
     * Requested amount per mineral type; clearRequests fills keys 0 to 18.
     */
    HashMap<Integer, Integer> requestValues;
    private TradePriceElement tradePriceElement;
    /**
     * Types the editor may offer: the normal types with type 18 removed.
     */
    int[] acceptedMineralTypes;


    @Override
    public void create() {
        createBaseAndCloseButton(2330, 2331, rbClose);
        basePanel.setAnimation(7, true);

        createRequestsElement();
        createTradePriceElement();
        createOkButton();

        forceElementsToTop();
    }


    private void createOkButton() {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.65, base.y, 0.3, 0.045), 2333, "Ok");
        buttonYio.setShadow(false);
        buttonYio.setAnimation(7, true);
        buttonYio.setTouchOffset(GraphicsYio.width * 0.05f);
        buttonYio.setReaction(rbOk);
    }


    private void createTradePriceElement() {
        initTradePriceElement();
        tradePriceElement.appear();
    }


    private void createRequestsElement() {
        initRequestsElement();
        editRequestsUiElement.appear();
        // Loading after appear fills the row from requestValues, so it shows the last applied
        // request or the default set in initialization.
        editRequestsUiElement.loadValues();
    }


    /**
     * Collects into a list first because the array size is known only after type 18 is skipped;
     * for example, five normal types that include 18 give an array of four.
     */
    private void initAcceptedMineralTypes() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < MineralType.normalMineralTypes.length; i++) {
            if (MineralType.normalMineralTypes[i] == 18) continue;
            list.add(MineralType.normalMineralTypes[i]);
        }

        acceptedMineralTypes = new int[list.size()];
        for (int i = 0; i < acceptedMineralTypes.length; i++) {
            acceptedMineralTypes[i] = list.get(i);
        }
    }


    @Override
    public void hide() {
        // Stops a hidden panel from having its values applied or its elements destroyed a second
        // time.
        if (!isVisible()) return;

        destroyByIndex(2330);
        // The null checks cover a hide that comes before create has built the elements.
        if (editRequestsUiElement != null) {
            editRequestsUiElement.applyValues();
            editRequestsUiElement.destroy();
        }
        if (tradePriceElement != null) {
            tradePriceElement.destroy();
        }
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0.05, 0.08, 0.9, 0.35);
    }


    @Override
    protected void initialization() {
        super.initialization();
        editRequestsUiElement = null;
        requestValues = new HashMap<>();
        tradePriceElement = null;
        initAcceptedMineralTypes();
        clearRequests();
        // Starting request is type 13 with amount 1.
        setRequestByType(13, 1);
        initReactions();
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.gameController.deselect();
            }
        };

        rbOk = new Reaction() {
            @Override
            protected void reaction() {
                onOkButtonPressed();
            }
        };
    }


    private void initRequestsElement() {
        if (editRequestsUiElement != null) return;

        editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);
        // Sits 0.06 below the base top: with base y 0.08 and height 0.35 it spans y 0.29 to 0.37.
        editRequestsUiElement.setPosition(generateRectangle(
                base.x + 0.03, base.y + base.height - 0.06 - 0.08, base.width - 0.06, 0.08
        ));
        editRequestsUiElement.setRowsNumber(1);
        editRequestsUiElement.setBalanceEnabled(false);
        editRequestsUiElement.setTitle("trading");
        editRequestsUiElement.setRequestsHolderYio(this);
        menuControllerYio.addElementToScene(editRequestsUiElement);
    }


    private void initTradePriceElement() {
        if (tradePriceElement != null) return;

        tradePriceElement = new TradePriceElement(menuControllerYio);
        // y = 0.43 - 0.29 = 0.14, so the price strip covers 0.14 to 0.20, between the requests row
        // and the Ok button at 0.08.
        tradePriceElement.setPosition(generateRectangle(
                base.x, base.y + base.height - 0.23 - 0.06, base.width, 0.06
        ));
        menuControllerYio.addElementToScene(tradePriceElement);
    }


    private void onOkButtonPressed() {
        // hide runs first so the editor's current row is applied to requestValues before the
        // values are read from the row item.
        hide();

        // Only row 0 exists, because the editor was given one row.
        SruRowItem item = editRequestsUiElement.rowItems.get(0);
        int requestedType = item.mineralType;
        int requestedValue = item.value;
        yioGdxGame.gameController.friendlyBaseManager.onPlayerOfferedTrade(requestedType, requestedValue);
    }


    // request holder implementation
    @Override
    public void clearRequests() {
        // Sets keys 0 to 18 to zero, so every type the editor can ask about has an entry.
        for (int i = 0; i < 19; i++) {
            requestValues.put(i, 0);
        }
    }


    @Override
    public int[] getAcceptedMineralTypes() {
        return acceptedMineralTypes;
    }


    @Override
    public int getMineralLimit() {
        // Fixed limit of 10 reported to the editor.
        return 10;
    }


    @Override
    public int getRequestByType(int mineralType) {
        // Unboxes the stored Integer; a type outside 0 to 18 has no entry, so get returns null and
        // unboxing throws NullPointerException.
        return requestValues.get(mineralType);
    }


    @Override
    public void setRequestByType(int mineralType, int value) {
        requestValues.put(mineralType, value);
    }
}
