/*
 * Modal scene that shows the GreetingsManager's greetings in a customizable list: a title item,
 * one item per greeting, and a trailing "+" item. Tapping a greeting or "+" hides the scene and
 * opens the keyboard. The keyboard callback changes the manager and calls create() to rebuild the
 * scene with fresh values. The list element is built once per initialization and reused, and
 * loadValues clears and refills it on every create. An invisible close button catches taps around
 * the list.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.editor.Greeting;
import yio.tro.achikaps.game.editor.GreetingsManager;
import yio.tro.achikaps.menu.KeyboardManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.ScrollListItem;
import yio.tro.achikaps.menu.elements.customizable_list.SliReaction;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneEditorGreetings extends ModalSceneYio{

    private ButtonYio closeButton;
    private CustomizableListYio customizableListYio;
    private SliReaction sliEdit, sliAdd;
    private Reaction rbClose;


    private void applyKeyboardForNewGreeting() {
        KeyboardManager.getInstance().apply(" ", new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String tempInput) {
                // The keyboard opens with a single space, and only input longer than one character
                // is added, so confirming it unchanged adds nothing; create() reopens the scene
                // either way.
                if (tempInput.length() > 1) {
                    getGreetingsManager().addGreeting(tempInput);
                }
                create();
            }
        });
    }


    private void createCloseButton() {
        // Covers the full width from the bottom up to 0.9 of the height but is not rendered, so it
        // works only as a tap catcher that closes the scene.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 1230, null);
        closeButton.setReaction(rbClose);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
    }


    private void createCustomList() {
        initCustomList();
        customizableListYio.appear();
    }


    private GreetingsManager getGreetingsManager() {
        return menuControllerYio.yioGdxGame.gameController.greetingsManager;
    }


    private void initCustomList() {
        // The list is added to the scene only once; later creates reuse it and call appear()
        // again.
        if (customizableListYio != null) return;
        customizableListYio = new CustomizableListYio(menuControllerYio);
        // Occupies x 0.1 to 0.9 and y 0.15 to 0.65.
        customizableListYio.setPosition(generateRectangle(0.1, 0.15, 0.8, 0.5));
        menuControllerYio.addElementToScene(customizableListYio);
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };

        sliAdd = new SliReaction() {
            @Override
            public void apply(AbstractCustomListItem item) {
                // The scene is hidden before the keyboard opens; the keyboard callback recreates
                // it.
                hide();
                applyKeyboardForNewGreeting();
            }
        };

        sliEdit = new SliReaction() {
            @Override
            public void apply(AbstractCustomListItem item) {
                onEditItemClicked((ScrollListItem)item);
            }
        };
    }


    private void loadValues() {
        // Clearing first keeps repeated creates from duplicating items.
        customizableListYio.clearItems();

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(languagesManager.getString("greetings"));
        customizableListYio.addItem(titleListItem);

        for (Greeting greeting : getGreetingsManager().greetings) {
            ScrollListItem scrollListItem = new ScrollListItem();
            scrollListItem.setHeight(GraphicsYio.height * 0.1F);
            // The key is stored as text and later parsed back with Integer.valueOf in
            // onEditItemClicked to get the greeting index, so it must stay a plain number.
            scrollListItem.setKey("" + greeting.getKey());
            scrollListItem.setTitle(greeting.value);
            scrollListItem.setClickReaction(sliEdit);
            customizableListYio.addItem(scrollListItem);
        }

        // The plus item gets no explicit height, unlike greeting items, which are 10% of screen
        // height.
        ScrollListItem scrollListItem = new ScrollListItem();
        scrollListItem.setTitle("+");
        scrollListItem.setCentered(true);
        scrollListItem.setClickReaction(sliAdd);
        customizableListYio.addItem(scrollListItem);
    }


    private void onEditItemClicked(final ScrollListItem scrollListItem) {
        hide();

        // The keyboard is prefilled with the greeting's current text.
        KeyboardManager.getInstance().apply(scrollListItem.title.string, new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String tempInput) {
                int index = Integer.valueOf(scrollListItem.key);
                // Empty input removes the greeting and any other input replaces its text, whereas
                // adding needs more than one character.
                if (tempInput.length() > 0) {
                    getGreetingsManager().modifyGreeting(index, tempInput);
                } else {
                    getGreetingsManager().removeGreeting(index);
                }
                create();
            }
        });
    }


    @Override
    public void create() {
        createCloseButton();
        createCustomList();
        loadValues();
    }


    @Override
    public void hide() {
        // The list object stays in its field after destroy, so the next create shows the same
        // element again.
        destroyByIndex(1230);
        customizableListYio.destroy();
    }


    @Override
    protected void initialization() {
        super.initialization();
        // Reset before initReactions so the next create builds and adds a new list element.
        customizableListYio = null;
        initReactions();
    }
}
