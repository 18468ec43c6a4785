/*
 * Shows the saved-game list for loading. The scrollable list is created and registered once in
 * initialization. Each create re-places it and refills it from the save system's
 * "achikaps.slot_prefs" slots. Its behavior sends delete, click and rename on an item to the save
 * system, always using the key stored on the item.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.game.save.SaveSlotInfo;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;

public class SceneLoadingMenu extends SceneYio{

    ScrollableListYio scrollableListYio;


    /**
     * Every callback looks up the item at the given index and acts on its key. Delete resolves the
     * slot info before deleting it.
     */
    private ListBehaviorYio getListBehavior(){
        return new ListBehaviorYio() {
            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio1, int index) {
                // The autosave slot is pinned to the top, so list indices need not follow
                // getSlotKeys; the item carries its slot's key.
                String slotKey = scrollableListYio1.getListItem(index).getKey();
                SaveSlotInfo saveSlotInfo = yioGdxGame.getSaveSystem().getSlotInfo(slotKey, "achikaps.slot_prefs");
                yioGdxGame.getSaveSystem().deleteSlot(saveSlotInfo, "achikaps.slot_prefs");
                return true;
            }

            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio1, int index) {
                ListItemYio listItemYio = scrollableListYio1.getListItem(index);
                // Clicking an item loads the game stored under that item's key.
                yioGdxGame.getSaveSystem().loadGame(2, listItemYio.getKey());
            }

            @Override
            public void onItemRenamed(ScrollableListYio scrollableListYio1, int index) {
                ListItemYio listItemYio = scrollableListYio1.getListItem(index);
                String key = listItemYio.getKey();
                // Rename stores the item's current name for its slot key.
                yioGdxGame.getSaveSystem().renameSlot(key, listItemYio.getName(), "achikaps.slot_prefs");
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(2);

        // top panel
        ButtonYio topPanel = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 170, null);
        topPanel.loadTexture("pixels/save_screen_top_background.png");
        topPanel.setTouchable(false);
        topPanel.setShadow(false);
        topPanel.setBorder(false);
        topPanel.setAnimation(1);

        // back button
        ButtonYio backButton = spawnBackButton(171, Reaction.rbChooseGameModeMenu);
        backButton.setSolidOnTouch(true);

        // The active area covers the screen below 0.87, the same edge where the top panel starts,
        // so list touches stay clear of the panel.
        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);
        // Refilled on every create, so renames and deletions show up the next time the menu opens.
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "achikaps.slot_prefs");
        scrollableListYio.appear();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        scrollableListYio = new ScrollableListYio(171, menuControllerYio);
        scrollableListYio.setBehavior(getListBehavior());
        menuControllerYio.addElementToScene(scrollableListYio);
    }
}
