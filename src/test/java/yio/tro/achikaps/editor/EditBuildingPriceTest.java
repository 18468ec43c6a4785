/*
 * Edits a building price in the editor through the UI and checks the result in three places: the
 * slider row, the recipe held by the sample manager and the exported level code. Helpers from
 * EditorTest create the level and tap in pixels, and tapDialogButton finds a construction dialog
 * button by its command, switching tabs first when needed.
 */
package yio.tro.achikaps.editor;

import org.junit.Test;

import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.LtuButton;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list.ErdButton;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Building prices: options › Recipes › player modules › a building › its price, changed on
 * the slider.
 */
public class EditBuildingPriceTest extends EditorTest {

    @Test
    public void changedPriceIsWhatTheBuildingCosts() {
        newLevel();
        tap(302);
        tap(357);
        assertTrue("recipes list dialog", shown(811));
        ErdButton modules = Scenes.editRecipes.editRecipesListDialog.buttons.get(0);
        // The recipe list buttons are reached by position, so the first one is tapped at its pixel
        // centre.
        tapPixels(modules.position.x + modules.position.width / 2, modules.position.y + modules.position.height / 2);
        phone.frames(30);
        assertTrue("construction dialog", Scenes.constructionDialog.dialog.isVisible());

        tapDialogButton("mine");
        assertTrue("price panel", Scenes.editBuildingPrice.isVisible());
        EditRequestsUiElement price = (EditRequestsUiElement) field(Scenes.editBuildingPrice, "editRequestsUiElement");
        SruRowItem metal = price.rowItems.get(0);
        // Row 0 must be mineral type 1, with a price of 5 before editing.
        assertEquals(1, metal.mineralType);
        assertEquals("shows the mine's price", 5, metal.value);

        // Aims 2.5/8 of the way along the slider track; the next assertion expects this to set the
        // value to 2.
        float x = metal.sliderStartPosition.x + (metal.sliderEndPosition.x - metal.sliderStartPosition.x) * 2.5f / 8;
        tapPixels(x, metal.sliderStartPosition.y);
        assertEquals(2, metal.value);
        // Tapping above the panel closes it, and the asserts check that the construction dialog
        // stays open.
        tapAbovePanel();
        assertFalse(Scenes.editBuildingPrice.isVisible());
        assertTrue("back to the construction dialog", Scenes.constructionDialog.dialog.isVisible());

        // Recipe 3 must now hold two components with a request of 2 for mineral 1.
        Recipe recipe = gc().sampleManager.getRecipe(3);
        assertEquals(2, recipe.composition.size());
        assertEquals(2, recipe.getRequest(1));
        // The exported code must contain the new price entry in the form the encoder writes.
        assertTrue("exported price", gc().encodeManager.perform().contains(",p 3 1-1-,"));
    }


    /**
     * Taps the construction dialog's button with this command, swiping to its tab first.
     */
    private void tapDialogButton(String command) {
        // Only the first three tabs are searched, and the test fails if none of them holds a
        // button with this command.
        for (int t = 0; t < 3; t++) {
            LtuTab tab = Scenes.constructionDialog.dialog.getTabs().get(t);
            for (LtuButton button : tab.buttons) {
                if (!command.equals(button.command)) continue;
                // Taps the tab's solid button only when the engine's current target tab differs,
                // then waits for the slide.
                if (Scenes.constructionDialog.dialog.getTabsEngineYio().getCurrentTabIndex() != t) {
                    RectangleYio r = Scenes.constructionDialog.dialog.getSolidButtons().get(t).touchPosition;
                    tapPixels(r.x + r.width / 2, r.y + r.height / 2);
                    phone.frames(30);
                }
                // Refreshes viewPosition so the tap uses where the button is after the tab change.
                button.updateViewPosition();
                tapPixels(button.viewPosition.x + button.viewPosition.width / 2, button.viewPosition.y + button.viewPosition.height / 2);
                phone.frames(20);
                return;
            }
        }
        fail("no dialog button " + command);
    }
}
