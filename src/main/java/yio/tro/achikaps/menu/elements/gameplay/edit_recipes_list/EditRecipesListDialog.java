/*
 * Shows a dialog that lists recipes as rows of mineral slots, lets the player pick a slot and
 * change its mineral, and writes the changed composition back through GameRules. Rows come from
 * recipeMap, which maps an ingredient list to a result type: updateItems turns each entry into an
 * ErldItem, and updateItemDeltas lays the rows out. Touches only set flags and the selected point;
 * checkToPerformAction later opens the mineral chooser or the construction dialog, and the chooser
 * reports back through onMineralTypeChosen. Each frame, move slides viewPosition with
 * appearFactor, and items and buttons place themselves relative to it.
 */
package yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.IMineralInfoReceiver;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class EditRecipesListDialog extends InterfaceElement implements IMineralInfoReceiver{


    /**
     * Target layout rectangle in screen space, set through setPosition; item and button deltas are
     * measured from its size.
     */
    RectangleYio position;
    /**
     * Animated copy of position that children add their deltas to; it is shifted downward while
     * the dialog appears or hides.
     */
    public RectangleYio viewPosition;
    public ArrayList<ErldItem> items;
    public ArrayList<ErdButton> buttons;
    MenuControllerYio menuControllerYio;
    /**
     * True when appearFactor changed during the last move, so view, title and item positions are
     * recomputed only on those frames.
     */
    private boolean factorMoved;
    FactorYio appearFactor;
    PointYio currentTouch;
    public BitmapFont titleFont;
    public String titleText;
    public PointYio titlePosition;
    float titleOffset;
    public BitmapFont bFont;
    /**
     * Slot last touched inside a row; onMineralTypeChosen edits this point, so it has to be set
     * before the chooser reports back.
     */
    ErldMineralPoint selectedMineralPoint;
    /**
     * Raised by ErldItem.onTouchDown and consumed in checkToPerformAction to open the mineral
     * chooser.
     */
    boolean readyToPerform;
    /**
     * Each row is built from one entry, and a row is later matched back to its entry by result
     * type alone.
     */
    HashMap<ArrayList<Integer>, Integer> recipeMap;
    /**
     * Raised by a touch on the player_modules button and consumed in checkToPerformAction.
     */
    boolean readyToOpenChooseBuildingDialog;


    public EditRecipesListDialog(MenuControllerYio menuControllerYio, int id) {
        super(id); // basic element setup
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        factorMoved = false;
        titleFont = Fonts.titleFont;
        titleOffset = GraphicsYio.width * 0.05f;
        titlePosition = new PointYio();
        titleText = LanguagesManager.getInstance().getString("recipes");
        currentTouch = new PointYio();
        // bFont has to be assigned before initButtons runs, because ErdButton.setText measures its
        // label with it.
        bFont = Fonts.microFont;
        readyToOpenChooseBuildingDialog = false;

        createRecipeMap();
        createItems();
        initButtons();
    }


    private void initButtons() {
        buttons = new ArrayList<>();

        ErdButton erdButton = addButton("player_modules");
        // The button is 0.40 of the screen width by 0.04 of the screen height; updateButtonDeltas
        // then pins it to the top-right corner.
        erdButton.setSize(GraphicsYio.width * 0.40, GraphicsYio.height * 0.04);
    }


    private void createItems() {
        // here we make items, but don't fill them with data
        items = new ArrayList<>();
    }


    /**
     * Drops any slot pick pending from a previous opening and rebuilds the rows from recipeMap.
     */
    private void onAppear() {
        selectedMineralPoint = null;
        readyToPerform = false;
        updateItems();
    }


    private ErdButton addButton(String key) {
        ErdButton erdButton = new ErdButton(this);
        erdButton.setText(key);

        buttons.add(erdButton);

        return erdButton;
    }


    private void createRecipeMap() {
        recipeMap = new HashMap<>();
    }


    /**
     * Deltas depend only on the size of position, so they are recomputed here, and the screen
     * placement follows on later move calls.
     */
    private void onPositionChanged() {
        updateItemDeltas();
        updateButtonDeltas();
    }


    private void updateButtonDeltas() {
        float offset = GraphicsYio.width * 0.04f;
        ErdButton closeButton = findButton("player_modules");
        // Puts the button's top-right corner offset in from the dialog's top-right corner: with a
        // dialog 0.8 screen widths wide, delta.x = 0.8 - 0.04 - 0.40 = 0.36 screen widths.
        closeButton.delta.x = position.width - offset - closeButton.position.width;
        closeButton.delta.y = position.height - offset - closeButton.position.height;
    }


    /**
     * Returns the first button whose key equals the given one, or null if none does.
     */
    private ErdButton findButton(String key) {
        for (ErdButton erdButton : buttons) {
            if (erdButton.key.equals(key)) {
                return erdButton;
            }
        }

        return null;
    }


    private void updateItemDeltas() {
        // Rows span the width minus a 5% margin on each side, start 0.2 screen heights below the
        // top and step down by 0.12, so rows 0.08 high are separated by gaps of 0.04; for example,
        // the third row's delta.y is the height minus 0.44 screen heights.
        double offsetHorizontal = position.width * 0.05;
        double currentY = position.height - GraphicsYio.height * 0.2f;
        for (ErldItem item : items) {
            item.setSize(position.width - 2 * offsetHorizontal, GraphicsYio.height * 0.08f);
            item.setDelta(offsetHorizontal, currentY);
            // This runs after setSize because the item spaces its slots using its own width.
            item.updateDeltas();
            currentY -= GraphicsYio.height * 0.12f;
        }
    }


    private void updateItems() {
        // Rows are rebuilt from scratch, so selection animations on the old rows are lost, and
        // their order follows HashMap iteration rather than insertion.
        items.clear();
        for (Map.Entry<ArrayList<Integer>, Integer> entry : recipeMap.entrySet()) {
            ArrayList<Integer> recipe = entry.getKey();
            int resultType = entry.getValue();
            addItem(recipe, resultType);
        }
        updateItemDeltas();
    }


    private void addItem(ArrayList<Integer> recipe, int result) {
        ErldItem erldItem = new ErldItem(this);
        erldItem.setRecipe(recipe, result);
        items.add(erldItem);
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;
        // The title is anchored to the top-left of the sliding view, inset by 0.05 screen widths
        // on both axes.
        titlePosition.x = viewPosition.x + titleOffset;
        titlePosition.y = viewPosition.y + viewPosition.height - titleOffset;
    }


    private void updateViewPosition() {
        if (!factorMoved) return;
        float k = appearFactor.get(); // [0; 1]
        viewPosition.setBy(position);

        float start = -0.3f * GraphicsYio.width;
        // At k = 0 the view sits 0.3 screen widths below position, at k = 0.5 it sits 0.15 below,
        // and at k = 1 it matches position exactly.
        viewPosition.y += start * (1 - k);
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        onAppear();
    }


    @Override
    public boolean checkToPerformAction() {
        // Touch handlers only raise flags, and the scene switches happen here; the mineral chooser
        // is checked first, and each flag is cleared before acting, so each action fires once per
        // touch.
        if (readyToPerform) {
            readyToPerform = false;
            Scenes.chooseMineral.create();
            // Registers this dialog, so the chooser's pick comes back through onMineralTypeChosen.
            Scenes.chooseMineral.setMineralInfoReceiver(this);
            return true;
        }
        if (readyToOpenChooseBuildingDialog) {
            readyToOpenChooseBuildingDialog = false;
            // This dialog's scene is hidden first, then the construction dialog opens in its
            // recipe-editing mode.
            Scenes.editRecipes.hide();
            Scenes.constructionDialog.create();
            Scenes.constructionDialog.dialog.setEditRecipesMode(true);
            return true;
        }
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 4);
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
        return MenuRender.renderEditRecipesListDialog;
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
    public void setTouchable(boolean touchable) {
    }


    @Override
    public boolean isVisible() {
        // Stays visible through the hide animation until the factor reaches zero.
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        // viewPosition has to be updated before the title, items and buttons read it.
        factorMoved = appearFactor.move();
        updateViewPosition();
        updateTitlePosition();

        moveItems();
        moveButtons();
    }


    private void moveButtons() {
        for (ErdButton erdButton : buttons) {
            // Buttons recompute their placement every frame, whether or not the view moved.
            erdButton.move();
        }
    }


    private void moveItems() {
        // Rows and their points follow viewPosition only on frames where it moved, but selection
        // fades run every frame.
        if (factorMoved) {
            for (ErldItem erldItem : items) {
                erldItem.updatePosition();
            }
        }

        for (ErldItem erldItem : items) {
            erldItem.moveSelection();
        }
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        // The result reports whether the touch lies inside the dialog, but items and buttons are
        // checked either way.
        boolean insideBounds = isTouchInsideRectangle(currentTouch, position);

        checkForItemTouch();
        checkForButtonTouch();

        return insideBounds;
    }


    private void checkForItemTouch() {
        for (ErldItem erldItem : items) {
            // Every touched row gets the touch; if several slots respond, the last one handled
            // becomes the selected point.
            if (!erldItem.isTouched(currentTouch)) continue;
            erldItem.onTouchDown(currentTouch);
        }
    }


    private void checkForButtonTouch() {
        for (ErdButton erdButton : buttons) {
            if (!isTouchInsideRectangle(currentTouch, erdButton.position)) continue;

            erdButton.select();

            if (erdButton.key.equals("player_modules")) {
                readyToOpenChooseBuildingDialog = true;
            }

            // Only the first button under the touch reacts.
            break;
        }
    }


    void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        updateCurrentTouch(screenX, screenY);
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        return false;
    }


    @Override
    public int[] getAcceptedMineralTypesList() {
        // Types the chooser may offer; 11 is absent, so a slot can never become the arrow marker
        // that ends composition scans.
        return new int[]{14, 0, 1, 3, 4, 5, 7, 8, 9, 10, 12, 13, 15, 16, 17, 18};
    }


    @Override
    public void onMineralTypeChosen(int mineralType) {  // this method is called from scene choose mineral
        // The previous type is kept for rollback; this needs selectedMineralPoint to have been set
        // by an earlier slot touch.
        int previousMineralType = selectedMineralPoint.mineralType;
        selectedMineralPoint.mineralType = mineralType;
        // The row is found by the point's identity; if no current row holds the point, the new
        // type stays and no recipe is updated.
        ErldItem erldItem = getItemByMineralPoint(selectedMineralPoint);
        if (erldItem == null) return;

        // The result is false when no map entry has this row's result type or every slot is empty,
        // and in that case the old type is restored.
        boolean result = updateRecipeByItem(erldItem);
        if (!result)
            selectedMineralPoint.mineralType = previousMineralType;  // rollback
    }


    private boolean updateRecipeByItem(ErldItem erldItem) {
        int resultType = erldItem.getResultType();
        // When two entries share a result, the first one met in iteration is used.
        ArrayList<Integer> recipeWorkingArray = getCompositionListByResult(resultType);
        if (recipeWorkingArray == null) return false;

        int[] composition = generateArrayByItem(erldItem);
        if (composition.length == 0) return false;

        GameRules.setRecipeWithArray(recipeWorkingArray, composition);
        return true;
    }


    private int[] generateArrayByItem(ErldItem erldItem) {
        // The points are counted first and then copied, so the array has no unused tail; for
        // example, points 3, 5, 14, 14, 14, 11, 7 give size 2 and the array {3, 5}, and the 7
        // after the arrow is never read.
        int arraySize = getCompositionArraySize(erldItem);
        int[] array = new int[arraySize];

        int index = 0;
        for (int i = 0; i < erldItem.mineralPoints.size(); i++) {
            ErldMineralPoint mineralPoint = erldItem.mineralPoints.get(i);
            if (mineralPoint.mineralType == 11) break; // arrow before the result
            if (mineralPoint.mineralType == 14) continue; // empty slot
            array[index] = mineralPoint.mineralType;
            index++;
        }

        return array;
    }


    private int getCompositionArraySize(ErldItem erldItem) {
        int size = 0;
        for (ErldMineralPoint mineralPoint : erldItem.mineralPoints) {
            if (mineralPoint.mineralType == 11) break; // arrow before the result
            if (mineralPoint.mineralType == 14) continue; // empty slot
            size++;
        }
        return size;
    }


    private ArrayList<Integer> getCompositionListByResult(int resultType) {
        for (Map.Entry<ArrayList<Integer>, Integer> entry : recipeMap.entrySet()) {
            // The Integer value is unboxed for the comparison, so values are compared, not
            // references.
            if (entry.getValue() == resultType) {
                return entry.getKey();
            }
        }
        return null;
    }


    private ErldItem getItemByMineralPoint(ErldMineralPoint point) {
        for (ErldItem erldItem : items) {
            if (erldItem.contains(point)) {
                return erldItem;
            }
        }
        return null;
    }

}
