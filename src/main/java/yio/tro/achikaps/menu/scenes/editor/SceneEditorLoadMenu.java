/*
 * Screen for the editor's saved levels, kept in an editable scrollable list under the
 * "achikaps.editor_slot_prefs" slot key. initialization() builds the list once and gives it a
 * behavior. That behavior turns a click into loading the slot, a delete into removing the slot and
 * a rename into renaming it through the save system. create() positions the list below a top
 * banner, refills its items from the save system and shows it with a back button to the editor
 * menu.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.save.SaveSlotInfo;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.SceneYio;

public class SceneEditorLoadMenu extends SceneYio {

    ScrollableListYio scrollableListYio;

    @Override
    protected void initialization() {
        super.initialization();
        scrollableListYio = new ScrollableListYio(331, menuControllerYio);
        scrollableListYio.setBehavior(getListBehavior());
        menuControllerYio.addElementToScene(scrollableListYio);
    }


    private ListBehaviorYio getListBehavior() {
        return new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio2, int i) {
                ListItemYio listItemYio = scrollableListYio2.getListItem(i);
                yioGdxGame.getSaveSystem().loadGame(5, listItemYio.getKey());
            }

            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio2, int i) {
                // The slot is found by position i in the save system's key list, not from the list
                // item, so this assumes list order matches that key order.
                String key = yioGdxGame.getSaveSystem().getSlotKeys("achikaps.editor_slot_prefs").get(i);
                SaveSlotInfo slotInfo = yioGdxGame.getSaveSystem().getSlotInfo(key, "achikaps.editor_slot_prefs");
                yioGdxGame.getSaveSystem().deleteSlot(slotInfo, "achikaps.editor_slot_prefs");
                return true;
            }

            @Override
            public void onItemRenamed(ScrollableListYio scrollableListYio2, int i) {
                ListItemYio listItemYio = scrollableListYio2.getListItem(i);
                // The item key names the slot to rename, and the item's current name is the new
                // title.
                String levelName = listItemYio.getKey();
                yioGdxGame.getSaveSystem().renameSlot(levelName, listItemYio.getName(), "achikaps.editor_slot_prefs");
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        // Decorative banner over the top 13% of the screen (y 0.87 to 1), not touchable.
        ButtonYio trianglePic = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 330, null);
        trianglePic.loadTexture("pixels/save_screen_top_background.png");
        trianglePic.setTouchable(false);
        trianglePic.setShadow(false);
        trianglePic.setBorder(false);
        trianglePic.setAnimation(1);

        ButtonYio buttonYio = spawnBackButton(331, EditorActions.rbEditorMenu);
        buttonYio.setSolidOnTouch(true);

        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        // The touch area stops at 0.87, just under the banner.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);
        // Refilled on every create, so deletions, renames and new saves show up.
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "achikaps.editor_slot_prefs");
        scrollableListYio.appear();

        endMenuCreation();
    }
}
