/*
 * Edits a building's price through a shared request-editing element that reads from and writes to
 * a RecipesManager. The caller runs create() and then setRecipesManager(), which needs the element
 * that create() built. Hiding writes the edited values back, triggers a full construction dialog
 * refresh, and the close reaction then reopens the construction dialog in recipe-edit mode.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditBuildingPrice extends GamePanelSceneYio{

    private Reaction rbHide;
    private RecipesManager recipesManager;
    private EditRequestsUiElement editRequestsUiElement;


    public SceneEditBuildingPrice() {
        initReactions();
    }

    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.1, 0.9, 0.4);
        // Centers the base horizontally: with width 0.9, x becomes 0.5 - 0.45 = 0.05.
        base.x = 0.5f - base.width / 2;
    }

    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                // The construction dialog must be created before switching its mode, because
                // create() is where its dialog element gets built.
                Scenes.constructionDialog.create();
                Scenes.constructionDialog.dialog.setEditRecipesMode(true);
            }
        };
    }


    private void initStorageRequestUiElement() {
        if (editRequestsUiElement == null) {
            editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);
            // The element sits inside the base with a 0.05 side margin and a 0.1 bottom margin:
            // width 0.9 - 0.1 = 0.8, height 0.4 * 0.55 = 0.22.
            editRequestsUiElement.setPosition(generateRectangle(base.x + 0.05, base.y + 0.1, base.width - 0.1, base.height * 0.55));
            editRequestsUiElement.setRowsNumber(3);
            editRequestsUiElement.setBalanceEnabled(true);
            editRequestsUiElement.setForbidZero(true);
            editRequestsUiElement.setTitle("price");
            menuControllerYio.addElementToScene(editRequestsUiElement);
        }
        editRequestsUiElement.appear();
    }


    private void loadValues() {
        editRequestsUiElement.loadValues();
    }


    @Override
    public void create() {
        createBaseAndCloseButton(930, 931, rbHide);
        basePanel.setAnimation(7, true);
        initStorageRequestUiElement();
    }


    @Override
    public void hide() {
        // The visibility guard makes a second hide() a no-op, so values are not applied twice.
        if (!isVisible()) return;
        applyValues();
        destroyByIndex(930, 939);
        editRequestsUiElement.destroy();
    }


    private void applyValues() {
        editRequestsUiElement.applyValues();
        Scenes.constructionDialog.performFullUpdate();
    }


    public void setRecipesManager(RecipesManager recipesManager) {
        this.recipesManager = recipesManager;
        // The holder is set before values load, so the element reads the prices of this recipes
        // manager.
        editRequestsUiElement.setRequestsHolderYio(recipesManager);
        loadValues();
    }
}
