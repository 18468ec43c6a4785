/*
 * Credits screen that lists translators and other people in a scrollable list under a fixed top
 * bezel. The list element is made once in initialization and refilled on every create from two
 * sources: the language choose list and a localized people string. Both are joined into one string
 * of '#'-separated "name: description" entries and parsed. Clicking an item shows its description
 * as a notification.
 */
package yio.tro.achikaps.menu.scenes.info;

import java.util.ArrayList;

import yio.tro.achikaps.menu.LanguageChooseItem;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;

public class SceneSpecialThanks extends SceneYio{

    ScrollableListYio scrollableListYio;


    private void createBackButton() {
        spawnBackButton(460, Reaction.rbAboutGame)
                .setSolidOnTouch(true);
    }


    private void createList() {
        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        scrollableListYio.setActiveArea(generateRectangle(0.0, 0.0, 1, 0.87));
        scrollableListYio.clearItems();
        scrollableListYio.addListItem(
                LanguagesManager.getInstance().getString("special_thanks_begin"),
                "",
                "title"
        );
        String rawList = getTranslatorsString();
        // The " #" separator keeps the last translator apart from the first people entry. With no
        // translators the text starts with " #", and the lone space is skipped below as shorter
        // than 2.
        rawList += " #";
        rawList += LanguagesManager.getInstance().getString("special_thanks_people_eng");
        String[] names = rawList.split("#");
        for (String s : names) {
            // Drops empty pieces, such as the one before the leading '#' that getTranslatorsString
            // writes.
            if (s.length() < 2) continue;
            String[] pear = s.split(":");
            String name = pear[0];
            // The description keeps the space after the colon, so " x" counts as 2 and passes the
            // next check.
            String description = pear[1];
            if (description.length() < 2) continue;
            // A five-character name other than Music keeps only its last two characters, so
            // "ab_cd" becomes "cd".
            if (name.length() == 5 && !name.equals("Music")) {
                name = name.substring(3);
            }
            // The description is passed twice; onItemClicked reads it back through getDescription.
            scrollableListYio.addListItem(name, description, description);
        }
        scrollableListYio.appear();
    }


    private void createTopBezel() {
        ButtonYio button = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 462, null);
        button.loadTexture("menu_backgrounds/info_background.png");
        button.setTouchable(false);
        button.setShadow(false);
        button.setBorder(false);
        button.setAnimation(1);
    }


    private String getTranslatorsString() {
        ArrayList<LanguageChooseItem> fullList = LanguagesManager.getInstance().getChooseListItems();
        StringBuilder builder = new StringBuilder();
        for (LanguageChooseItem item : fullList) {
            // Language entries whose author is the placeholder example_author are left out.
            if (item.author.equals("example_author")) continue;
            builder.append("#").append(item.name).append(": ").append(item.author);
        }
        return builder.toString();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        createTopBezel();
        createBackButton();
        createList();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        scrollableListYio = new ScrollableListYio(461, menuControllerYio);
        // The list is created once here so that create only refills it, and it cannot be edited.
        scrollableListYio.setCanBeEdited(false);
        scrollableListYio.setBehavior(new ListBehaviorYio(){
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                Scenes.notification.show(scrollableListYio.getListItem(index).getDescription());
            }
        });
        menuControllerYio.addElementToScene(scrollableListYio);
    }
}
