/*
 * Lets the player pick a game language from a scrollable list. initialization creates the list
 * once, registers it with the menu controller and installs the click behavior; create adds a top
 * strip and a back button, then refills the list from LanguagesManager and shows it. Picking an
 * entry saves that language, clears all menu elements and rebuilds the main menu.
 */
package yio.tro.achikaps.menu.scenes.options;

import java.util.ArrayList;

import yio.tro.achikaps.menu.CustomLanguageLoader;
import yio.tro.achikaps.menu.LanguageChooseItem;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;

public class SceneLanguages extends SceneYio {

    ScrollableListYio scrollableListYio;


    private void initList() {
        ArrayList<LanguageChooseItem> chooseListItems = LanguagesManager.getInstance().getChooseListItems();

        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        // The active area covers the screen below 0.87, which is exactly where the top strip
        // begins.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        // Clearing before refilling keeps repeated visits from listing each language twice.
        scrollableListYio.clearItems();
        for (LanguageChooseItem item : chooseListItems) {
            // The click handler later reads the clicked entry's getKey as the language to save.
            scrollableListYio.addListItem(item.title, item.author, item.name);
        }
        scrollableListYio.appear();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        // top background
        double x = 0;
        // The strip covers the top 13 percent of the screen and does not take touches.
        ButtonYio shadow = buttonFactory.getButton(generateRectangle(x, 0.87, 1, 0.13), 491, null);
        shadow.loadTexture("pixels/save_screen_top_background.png");
        shadow.setTouchable(false);
        shadow.setShadow(false);
        shadow.setBorder(false);
        shadow.setAnimation(1);

        // back button
        ButtonYio buttonYio = spawnBackButton(490, Reaction.rbSettingsMenu);
        buttonYio.setSolidOnTouch(true);

        initList();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        // Built once here rather than in create, so the same list and behavior serve every visit.
        scrollableListYio = new ScrollableListYio(171, menuControllerYio);
        scrollableListYio.setCanBeEdited(false);
        scrollableListYio.setBehavior(new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio list, int itemIndex) {
                CustomLanguageLoader.setAndSaveLanguage(list.getListItem(itemIndex).getKey());
                // Clearing all elements before creating the main menu removes this screen, list
                // included.
                menuControllerYio.clear();
                Scenes.mainMenu.create();
            }
        });
        menuControllerYio.addElementToScene(scrollableListYio);
    }
}
