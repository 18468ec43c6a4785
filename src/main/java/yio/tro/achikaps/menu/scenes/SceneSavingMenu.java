/*
 * Lists the stored save slots in a scrollable list and saves the running game into the slot the
 * player picks. initialization builds the list once and attaches the behavior. create rebuilds the
 * screen on each visit: it fills the list from the save system under the "achikaps.slot_prefs"
 * preferences name, then puts a placeholder item at index 0. Clicking the placeholder adds a new
 * slot and clicking any other item overwrites that slot. Either way the game is then saved under
 * the slot's key and the pause menu opens. Rename and delete requests from the list go to the save
 * system under the same preferences name.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.game.save.SaveSlotInfo;
import yio.tro.achikaps.game.save.SaveSystem;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;

public class SceneSavingMenu extends SceneYio {

    /**
     * Created once in initialization and reused by every create, so create needs initialization to
     * have run first.
     */
    ScrollableListYio scrollableListYio;

    private void addNewSaveSlotToSelector(){
        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();
        saveSlotInfo.name = languagesManager.getString("new_slot");
        saveSlotInfo.description = languagesManager.getString("new_slot_description");
        // Inserted at position 0 after the stored slots are loaded, so it always comes first;
        // every index == 0 check in the behavior depends on this.
        scrollableListYio.addListItem(saveSlotInfo, 0);
    }


    private ListBehaviorYio getListBehavior() {
        return new ListBehaviorYio(){
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                onListItemClicked(scrollableListYio, index);
            }


            @Override
            public void onItemRenamed(ScrollableListYio scrollableListYio, int targetIndex) {
                ListItemYio listItemYio = scrollableListYio.getListItem(targetIndex);
                String slotKey = listItemYio.getKey();
                // Stores the name the item now shows, under the key the item already carries.
                getSaveSystem().renameSlot(slotKey, listItemYio.getName(), "achikaps.slot_prefs");
            }


            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio, int index) {
                // Index 0 is the new-slot placeholder: it stands for no stored slot, so nothing is
                // deleted. The other items carry their slot's key.
                if (index == 0) return false;

                String slotKey = scrollableListYio.getListItem(index).getKey();
                // deleteSlot takes the slot info rather than a key, so the stored info is looked
                // up by key first.
                SaveSlotInfo slotInfo = getSaveSystem().getSlotInfo(slotKey, "achikaps.slot_prefs");
                getSaveSystem().deleteSlot(slotInfo, "achikaps.slot_prefs");

                return true;
            }


            @Override
            public boolean canBeSelected(ScrollableListYio scrollableListYio, int index) {
                // Only the placeholder refuses selection; every stored slot can be selected.
                return index != 0;
            }
        };
    }


    private SaveSystem getSaveSystem() {
        return yioGdxGame.getSaveSystem();
    }


    private void onListItemClicked(ScrollableListYio listYio, int index) {
        // A fresh snapshot of the current game is built first and used by both the add and the
        // edit branch.
        SaveSlotInfo saveSlotInfo = yioGdxGame.gameController.createCurrentSaveSlotInfo();
        String slotKey;
        if (index == 0) {
            // add
            getSaveSystem().addSlot(saveSlotInfo, "achikaps.slot_prefs");
            // The key is read from the info only after addSlot, since nothing in this method sets
            // it.
            slotKey = saveSlotInfo.key;
        } else {
            // edit
            ListItemYio listItemYio = listYio.getListItem(index);
            // The snapshot carries its own name; when wasSlotRenamed accepts the item's shown
            // name, that name replaces it, so a name the player typed survives the overwrite.
            if (getSaveSystem().wasSlotRenamed(listItemYio.getName())) {
                saveSlotInfo.name = listItemYio.getName();
            }
            slotKey = listItemYio.getKey();
            // The visible item is updated before the stored slot is edited, so the list matches
            // what is written.
            listItemYio.set(saveSlotInfo);
            getSaveSystem().editSlot(slotKey, saveSlotInfo, "achikaps.slot_prefs");
        }
        // The game is written only after the slot record has been added or edited, so the key
        // always points to an existing slot.
        getSaveSystem().saveGame(slotKey);
        Scenes.pauseMenu.create();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        // A non-touchable strip over the top 13% of the screen, from y 0.87 up; the list's active
        // area below ends at the same 0.87.
        ButtonYio openSoundButton = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 180, null);
        openSoundButton.loadTexture("pixels/save_screen_top_background.png");
        openSoundButton.setTouchable(false);
        openSoundButton.setShadow(false);
        openSoundButton.setBorder(false);
        openSoundButton.setAnimation(1);

        spawnBackButton(181, Reaction.rbPauseMenu).setSolidOnTouch(true);

        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);

        // Stored slots must be loaded before the placeholder is added so the placeholder lands at
        // index 0.
        scrollableListYio.initItemsBySaveSystem(getSaveSystem(), "achikaps.slot_prefs");
        addNewSaveSlotToSelector();

        scrollableListYio.appear();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        scrollableListYio = new ScrollableListYio(181, menuControllerYio);
        scrollableListYio.setBehavior(getListBehavior());
        menuControllerYio.addElementToScene(scrollableListYio);
    }

}
