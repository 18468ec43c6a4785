/*
 * Test screen with a button that opens the on-screen keyboard and writes the entered text onto
 * itself, plus a back button to the main menu. initList builds a list of fifteen sample items once
 * and keeps it in a field, and createCustomizableList shows it.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.menu.KeyboardManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.SampleListItem;
import yio.tro.achikaps.menu.elements.keyboard.AbstractKbReaction;

public class SceneTestScreen extends SceneYio {

    private ButtonYio kbButton;
    private CustomizableListYio customizableListYio = null;


    private void createBackButton() {
        spawnBackButton(38721132, new Reaction() {
            @Override
            protected void reaction() {
                Scenes.mainMenu.create();
            }
        });
    }


    private void createCustomizableList() {
        initList();
        customizableListYio.appear();
    }


    private void createInternals() {
        kbButton = buttonFactory.getButton(generateRectangle(0.2, 0.40, 0.6, 0.06), 731253761, "Call keyboard");
        kbButton.setAnimation(7);

        kbButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                onKbButtonPressed();
            }
        });
    }


    private void initList() {
        // The list and its items are created and added to the scene only once.
        if (customizableListYio != null) return;
        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(0.1, 0.05, 0.8, 0.8));
        menuControllerYio.addElementToScene(customizableListYio);
        // Adds fifteen items titled "item 1" to "item 15".
        for (int i = 0; i < 15; i++) {
            SampleListItem tooltipListItem = new SampleListItem();
            tooltipListItem.setTitle("item " + (i + 1));
            customizableListYio.addItem(tooltipListItem);
        }
    }


    private void onKbButtonPressed() {
        // The button's first text line is given to the keyboard as its starting text.
        KeyboardManager.getInstance().apply(kbButton.getText().get(0), new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String input) {
                kbButton.setTextLine(input);
                // Re-rendering is needed for the new text line to show on the button.
                buttonRenderer.renderButton(kbButton);
            }
        });
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);


        createInternals();
        createBackButton();


        endMenuCreation();
    }
}
