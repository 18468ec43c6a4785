/*
 * Shows the editor's save slots in an editable scrollable list with a new-slot entry on top.
 * Clicking an entry writes the current level there through the SaveSystem and opens the editor
 * pause menu. The list is built and given its behavior once in initialization, then filled again
 * from the store on every create. After that fill, the new-slot entry is inserted at index 0. The
 * rename, delete and click callbacks all reach stored slots through the list item's key, so list
 * rows and stored slots must stay matched.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.save.SaveSlotInfo;
import yio.tro.achikaps.game.save.SaveSystem;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;

/**
 * Saves the editor level into a new or an existing slot of the "achikaps.editor_slot_prefs" store,
 * the one SceneEditorLoadMenu lists.
 */
public class SceneEditorSaveMenu extends SceneYio {

    /**
     * Created once in initialization and kept across create calls; create refills it each time.
     */
    ScrollableListYio scrollableListYio;


    /**
     * Index 0 stands for a new slot, above the stored ones.
     */
    private void addNewSaveSlotToSelector() {
        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();
        saveSlotInfo.name = languagesManager.getString("new_slot");
        saveSlotInfo.description = languagesManager.getString("new_slot_description");
        // Added after initItemsBySaveSystem so it lands before the stored slots; every callback
        // counts on it staying at 0.
        scrollableListYio.addListItem(saveSlotInfo, 0);
    }


    private ListBehaviorYio getListBehavior() {
        return new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                onListItemClicked(scrollableListYio, index);
            }


            @Override
            public void onItemRenamed(ScrollableListYio scrollableListYio, int targetIndex) {
                // The name is read from the list item and written to the stored slot with the same
                // key.
                ListItemYio listItemYio = scrollableListYio.getListItem(targetIndex);
                getSaveSystem().renameSlot(listItemYio.getKey(), listItemYio.getName(), SaveSystem.EDITOR_SLOT_PREFS);
            }


            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio, int index) {
                // The new-slot entry at 0 is no stored slot.
                if (index == 0) return false;

                // The full slot info is fetched from the store by key before deletion, not built
                // from the list row.
                String slotKey = scrollableListYio.getListItem(index).getKey();
                SaveSlotInfo slotInfo = getSaveSystem().getSlotInfo(slotKey, SaveSystem.EDITOR_SLOT_PREFS);
                getSaveSystem().deleteSlot(slotInfo, SaveSystem.EDITOR_SLOT_PREFS);
                // The result tells the list whether a stored slot was deleted; index 0 always
                // answers false.
                return true;
            }


            @Override
            public boolean canBeSelected(ScrollableListYio scrollableListYio, int index) {
                // Only stored slots can be selected, never the new-slot entry.
                return index != 0;
            }
        };
    }


    private SaveSystem getSaveSystem() {
        return yioGdxGame.getSaveSystem();
    }


    private void onListItemClicked(ScrollableListYio listYio, int index) {
        // The info describes the current game and is built before the slot is chosen, so both
        // branches store the same data.
        SaveSlotInfo saveSlotInfo = yioGdxGame.gameController.createCurrentSaveSlotInfo();
        String slotKey;
        if (index == 0) {
            getSaveSystem().addSlot(saveSlotInfo, SaveSystem.EDITOR_SLOT_PREFS);
            // The key is read only after addSlot has run.
            slotKey = saveSlotInfo.key;
        } else {
            ListItemYio listItemYio = listYio.getListItem(index);
            // A name the user gave the slot is kept instead of the fresh info's name; otherwise
            // the new info's name replaces it.
            if (getSaveSystem().wasSlotRenamed(listItemYio.getName())) {
                saveSlotInfo.name = listItemYio.getName();
            }
            slotKey = listItemYio.getKey();
            // The list row and the stored slot both get the new info under the old key, so list
            // and store stay in step.
            listItemYio.set(saveSlotInfo);
            getSaveSystem().editSlot(slotKey, saveSlotInfo, SaveSystem.EDITOR_SLOT_PREFS);
        }
        // In both branches the slot entry exists by now, and the game data is saved under its key.
        getSaveSystem().saveGame(slotKey);
        // The level now lives in this slot, so export takes its name from here.
        GameRules.loadedSlotKey = slotKey;
        Scenes.editorPauseMenu.create();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        // A non-touchable band across the top 13% of the screen, above the list.
        ButtonYio topBackground = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 320, null);
        topBackground.loadTexture("pixels/save_screen_top_background.png");
        topBackground.setTouchable(false);
        topBackground.setShadow(false);
        topBackground.setBorder(false);
        topBackground.setAnimation(1);

        spawnBackButton(321, EditorActions.rbEditorPauseMenu).setSolidOnTouch(true);

        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        // The active area spans the screen below the band, y 0 to 0.87, while the list itself
        // fills y 0.05 to 0.85.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);
        scrollableListYio.initItemsBySaveSystem(getSaveSystem(), SaveSystem.EDITOR_SLOT_PREFS);
        addNewSaveSlotToSelector();
        scrollableListYio.appear();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        // Id 322 and the behavior are set once; later create calls reuse this same element.
        scrollableListYio = new ScrollableListYio(322, menuControllerYio);
        scrollableListYio.setBehavior(getListBehavior());
        menuControllerYio.addElementToScene(scrollableListYio);
    }
}
