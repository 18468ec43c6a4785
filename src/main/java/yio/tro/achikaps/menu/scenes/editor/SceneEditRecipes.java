/*
 * Modal editor scene for production recipes: a dialog frame with an embedded list that holds one
 * editable item per production recipe type. The dialog and list are built once, then reused and
 * shown again on each create. loadValues then refreshes every item so it shows current values.
 * hide removes the close button and dialog ids 810 to 819 and destroys the list.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.EditRecipeItem;
import yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list.EditRecipesListDialog;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditRecipes extends ModalSceneYio {

    public EditRecipesListDialog editRecipesListDialog;
    RectangleYio rect, inner;
    CustomizableListYio customizableListYio;
    private ButtonYio closeButton;
    /**
     * Handed to every recipe item to limit which mineral types it can use.
     */
    int[] acceptedMineralTypes;


    private void createCloseButton() {
        // Invisible near-full-screen button, so a tap outside the dialog hides the scene.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 810, null);
        closeButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        });
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
    }


    private void createDialog() {
        // Made and positioned from rect only on the first create; later calls only make it appear
        // again.
        if (editRecipesListDialog == null) {
            editRecipesListDialog = new EditRecipesListDialog(menuControllerYio, 811);
            editRecipesListDialog.setPosition(generateRectangle(rect.x, rect.y, rect.width, rect.height));
            menuControllerYio.addElementToScene(editRecipesListDialog);
        }

        editRecipesListDialog.appear();
    }


    private void createList() {
        initList();
        customizableListYio.appear();
    }


    private void initAcceptedMineralTypes() {
        // The same array instance is shared by all recipe items.
        acceptedMineralTypes = new int[] {14, 0, 1, 3, 4, 5, 7, 8, 9, 10, 12, 13, 15, 16, 17, 18};
    }


    private void initList() {
        // Guard so repeated creates do not add a second list or duplicate items.
        if (customizableListYio != null) return;

        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(inner.x, inner.y, inner.width, inner.height));
        customizableListYio.setEmbedded(true);
        menuControllerYio.addElementToScene(customizableListYio);

        // Items follow ProductionRecipeType.values() order; the mineral types are set before the
        // item is added, and the recipe type only after.
        for (ProductionRecipeType productionRecipeType : ProductionRecipeType.values()) {
            EditRecipeItem editRecipeItem = new EditRecipeItem();
            editRecipeItem.setAcceptedMineralTypes(acceptedMineralTypes);
            customizableListYio.addItem(editRecipeItem);
            editRecipeItem.setProductionRecipeType(productionRecipeType);
        }
    }


    private void loadValues() {
        // The cast holds because initList adds only EditRecipeItem instances.
        for (AbstractCustomListItem listItem : customizableListYio.items) {
            EditRecipeItem editRecipeItem = (EditRecipeItem) listItem;
            editRecipeItem.loadValues();
        }
    }


    @Override
    public void create() {
        createCloseButton();
        createDialog();
        createList();
        loadValues();
    }


    @Override
    public void hide() {
        destroyByIndex(810, 819);
        // Null check covers a hide that comes before any create.
        if (customizableListYio != null) {
            customizableListYio.destroy();
        }
    }


    @Override
    protected void initialization() {
        super.initialization();
        editRecipesListDialog = null;
        customizableListYio = null;
        // inner is rect shrunk by 0.01 via increase, then made 0.08 shorter, which leaves a strip
        // of rect not covered by the list.
        rect = new RectangleYio(0.05, 0.1, 0.9, 0.65);

        inner = new RectangleYio();
        inner.setBy(rect);
        inner.increase(-0.01);
        inner.height -= 0.08;

        initAcceptedMineralTypes();
    }
}
