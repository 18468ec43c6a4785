/*
 * Shows one production recipe as a row of circular icons and lets the player edit its inputs.
 * loadValues rebuilds the row from the recipe manager's item: the input minerals, padding empty
 * slots, a separator, then the result icons, which are made untouchable. Tapping a touchable icon
 * stores it in targetIcon and opens the mineral chooser with this item as receiver. The chosen
 * type is written into that icon, and the recipe's input list is rebuilt from the icons before the
 * separator. productionRecipeType must be set before loadValues is called.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import java.util.ArrayList;

import yio.tro.achikaps.game.production_recipes.PrmItem;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.menu.elements.gameplay.IMineralInfoReceiver;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class EditRecipeItem extends AbstractCustomListItem implements IMineralInfoReceiver {

    public ProductionRecipeType productionRecipeType;
    public ArrayList<EriIcon> icons;
    /**
     * Scratch list of mineral types, one per icon in display order, refilled on every rebuild.
     */
    ArrayList<Integer> tempList;
    int[] acceptedMineralTypes;
    /**
     * Pool built over the icons list: addIcon never adds to icons itself, yet icons holds every
     * fetched icon, and clearExternalList empties it.
     */
    ObjectPoolYio<EriIcon> poolIcons;
    /**
     * Icon that was tapped to open the mineral chooser; onMineralTypeChosen changes this icon when
     * the choice comes back.
     */
    EriIcon targetIcon;


    @Override
    protected void initialize() {
        icons = new ArrayList<>();
        tempList = new ArrayList<>();
        initPools();
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return GraphicsYio.height * 0.10f;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderEditRecipeItem;
    }


    private void initPools() {
        poolIcons = new ObjectPoolYio<EriIcon>(icons) {
            @Override
            public EriIcon makeNewObject() {
                return new EriIcon(EditRecipeItem.this);
            }
        };
    }


    public void loadValues() {
        // for every loadValues() call, icons are created from scratch
        initIcons();
    }


    private void initIcons() {
        poolIcons.clearExternalList();
        float radius = (float) (getHeight() * 0.25);
        updateTempListForIcons();
        float xSpacing = 2 * radius;
        // Centers the row. With 7 types, height H and width W, radius is 0.25H and spacing 0.5H,
        // so the first x is W/2 - 1.5H and the last is W/2 + 1.5H.
        float x = (float) (getWidth() / 2 - (tempList.size() - 1) * xSpacing / 2);
        for (Integer mineralType : tempList) {
            addIcon(mineralType, x, radius);
            x += xSpacing;
        }
        makeResultIconsNotTouchable();
    }


    /**
     * Walks from the end and disables icons up to and including the separator, so the result icons
     * and the separator can't be tapped. Input icons keep the touchable flag that reset gives
     * them.
     */
    private void makeResultIconsNotTouchable() {
        for (int i = icons.size() - 1; i >= 0; i--) {
            EriIcon icon = icons.get(i);
            icon.setTouchable(false);
            if (icon.mineralType == 11) break;
        }
    }


    private void updateTempListForIcons() {
        tempList.clear();
        PrmItem prmItem = getGameController().productionRecipesManager.getItem(productionRecipeType);
        tempList.addAll(prmItem.getInputList());
        // Pads with empty slots up to the target size; an input list already that long gets no
        // padding. For example, a softener with one input gives [input, 14, 14, 11, result, 5, 4].
        while (tempList.size() < getTargetCompositionSize(prmItem)) {
            tempList.add(14);
        }
        tempList.add(11);
        tempList.add(prmItem.getResultMineralType());
        checkForAdditionalResultIcons();
    }


    /**
     * For softener, two extra icons follow the result, after the separator, so they also stay
     * untouchable.
     */
    private void checkForAdditionalResultIcons() {
        switch (productionRecipeType) {
            case softener:
                tempList.add(5);
                tempList.add(4);
                break;
        }
    }


    /**
     * Number of input slots shown: 3 for softener, 5 for every other recipe type.
     */
    int getTargetCompositionSize(PrmItem prmItem) {
        switch (prmItem.type) {
            case softener:
                return 3;
            default:
                return 5;
        }
    }


    private void addIcon(int mineralType, float x, float radius) {
        EriIcon icon = poolIcons.getFreshObject();
        icon.setMineralType(mineralType);
        // delta is an offset from the item's own viewPosition; EriIcon.move adds it each frame.
        icon.delta.x = x;
        icon.delta.y = (float) (getHeight() / 2);
        // position.radius is the tap area and viewPosition.radius the drawn size, two thirds of
        // it; types 6 and 11 are drawn a further 0.8 smaller without shrinking the tap area.
        icon.position.radius = radius;
        icon.viewPosition.radius = radius * 0.66f;
        if (mineralType == 6 || mineralType == 11) {
            icon.viewPosition.radius *= 0.8f;
        }
    }


    private void moveIcons() {
        for (EriIcon icon : icons) {
            icon.move();
        }
    }


    @Override
    protected void move() {
        moveIcons();
    }


    @Override
    protected void onPositionChanged() {

    }


    @Override
    protected void onClicked() {
        // A click that lands on no touchable icon does nothing.
        EriIcon icon = getCurrentlyTouchedIcon();
        if (icon == null) return;
        Scenes.chooseMineral.create();
        Scenes.chooseMineral.setMineralInfoReceiver(this);
        targetIcon = icon;
    }





    /**
     * Returns the first touchable icon whose square hit area holds the list's current touch, or
     * null.
     */
    EriIcon getCurrentlyTouchedIcon() {
        for (EriIcon icon : icons) {
            if (!icon.touchable) continue;
            if (icon.isTouchedBy(customizableListYio.currentTouch)) return icon;
        }
        return null;
    }


    @Override
    protected void onLongTapped() {

    }


    public void setProductionRecipeType(ProductionRecipeType productionRecipeType) {
        this.productionRecipeType = productionRecipeType;
    }


    public void setAcceptedMineralTypes(int[] acceptedMineralTypes) {
        this.acceptedMineralTypes = acceptedMineralTypes;
    }


    @Override
    public int[] getAcceptedMineralTypesList() {
        return acceptedMineralTypes;
    }


    @Override
    public void onMineralTypeChosen(int mineralType) {
        // The icon is changed in place without rebuilding the row, so padding icons and positions
        // stay; the recipe input is then recomputed from all icons.
        if (!isChangeAllowed(targetIcon, mineralType)) return;
        targetIcon.mineralType = mineralType;
        applyChangesToPrmItem();
    }


    /**
     * Refuses the empty type while the composition holds at most one real mineral, so an edit
     * can't leave the recipe with no real input; any other type is accepted.
     */
    boolean isChangeAllowed(EriIcon icon, int newMineralType) {
        if (newMineralType == 14) {
            if (countMineralsInComposition() <= 1) return false;
        }

        return true;
    }


    void applyChangesToPrmItem() {
        PrmItem prmItem = customizableListYio.menuControllerYio.yioGdxGame.gameController.productionRecipesManager.getItem(productionRecipeType);
        // Input is rebuilt in display order; for example, icons [A, 14, B, 14, 14, 11, R] give the
        // input [A, B].
        prmItem.clearInput();
        for (EriIcon icon : icons) {
            if (icon.mineralType == 14) continue; // because empty is not a real mineral
            if (icon.mineralType == 11) break; // do not add minerals from result
            prmItem.addInput(icon.mineralType);
        }
    }


    int countMineralsInComposition() {
        int count = 0;
        for (EriIcon icon : icons) {
            if (icon.mineralType == 14) continue; // because empty is not a real mineral
            if (icon.mineralType == 11) break; // do not count minerals from result
            count++;
        }
        return count;
    }


    /**
     * Selects the touched icon's selection engine on touch down. EriIcon advances that engine only
     * while the list is not touched.
     */
    @Override
    public void onTouchDown() {
        EriIcon icon = getCurrentlyTouchedIcon();
        if (icon != null) {
            icon.selectionEngineYio.select();
        }
    }
}
