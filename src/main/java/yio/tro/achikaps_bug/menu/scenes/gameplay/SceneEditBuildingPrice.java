/*
 * Edits the price of the recipe currently selected in a RecipesManager, shown as a panel with ids
 * 930 to 939 over a centred base rectangle. Callers create the scene and then call
 * setRecipesManager, which binds the editor to the manager and loads its values; it needs the
 * editor that create builds. Hiding writes the edited values back and refreshes the matching
 * construction dialog tab. The close reaction then reopens the construction dialog in edit recipes
 * mode.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditBuildingPrice extends GamePanelSceneYio{

    private EditRequestsUiElement editRequestsUiElement;
    private Reaction rbHide;
    private RecipesManager recipesManager;


    public SceneEditBuildingPrice() {
        initReactions();
    }


    private void initReactions() {
        // Order matters here. hide applies the values and updates a construction dialog tab before
        // that dialog is recreated. setEditRecipesMode needs the dialog that create builds.
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                SceneEditBuildingPrice.this.hide();
                Scenes.constructionDialog.create();
                Scenes.constructionDialog.dialog.setEditRecipesMode(true);
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        // ! do not call super method

        base = new RectangleYio(0, 0.1, 0.9, 0.4);
        // Centres the base horizontally: with width 0.9, x is 0.5 - 0.45 = 0.05.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(930,931, rbHide);

        basePanel.setAnimation(7, true);

        initStorageRequestUiElement();
    }


    private void initStorageRequestUiElement() {
        if (editRequestsUiElement == null) {
            editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);

            double offsetX = 0.05;
            double offsetY = 0.05;
            // With base 0.05, 0.1, 0.9, 0.4 and offsets of 0.05, the editor sits at x 0.1 and y
            // 0.2, with width 0.8 and height 0.22.
            editRequestsUiElement.setPosition(generateRectangle(
                    base.x + offsetX,
                    base.y + (2 * offsetY),
                    base.width - (2 * offsetX),
                    0.55 * base.height
            ));
            editRequestsUiElement.setRowsNumber(3);
            editRequestsUiElement.setBalanceEnabled(true);
            editRequestsUiElement.setForbidZero(true);

            editRequestsUiElement.setTitle("price");

            menuControllerYio.addElementToScene(editRequestsUiElement);
        }

        editRequestsUiElement.appear();
    }


    @Override
    public void hide() {
        // The visibility check stops a repeated hide from applying the values and refreshing the
        // tab a second time once the panel is already gone.
        if (!isVisible()) return;
        applyValues();

        destroyByIndex(930, 939);
        editRequestsUiElement.destroy();
    }


    public void setRecipesManager(RecipesManager recipesManager) {
        this.recipesManager = recipesManager;
        editRequestsUiElement.setRequestsHolderYio(recipesManager);
        loadValues();
    }


    private void applyValues() {
        editRequestsUiElement.applyValues();
        Recipe recipe = recipesManager.getCurrentSelectedRecipe();
        LtuTab tab = Scenes.constructionDialog.dialog.findTab(recipe);
        Scenes.constructionDialog.dialog.updateSingleTab(tab);
    }


    private void loadValues() {
        editRequestsUiElement.loadValues();
    }
}
