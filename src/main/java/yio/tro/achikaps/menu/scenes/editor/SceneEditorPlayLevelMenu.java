/*
 * Editor screen listing saved editor levels: a decorative top bar, a back button, and a scrollable
 * list filled from the save system entries under "achikaps.editor_slot_prefs". Tapping an item
 * loads that save. The list is created once in initialization(); create() only repositions,
 * refills and shows it.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.SceneYio;

public class SceneEditorPlayLevelMenu extends SceneYio {

    ScrollableListYio scrollableListYio;


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        ButtonYio topButton = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 400, null);
        topButton.loadTexture("pixels/save_screen_top_background.png");
        topButton.setTouchable(false);
        topButton.setShadow(false);
        topButton.setBorder(false);
        topButton.setAnimation(1);

        spawnBackButton(401, EditorActions.rbEditorMenu).setSolidOnTouch(true);

        // The list runs from 0.05 to 0.85. Its active area stops at 0.87, where the top bar
        // begins, so touches on the bar do not reach the list.
        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);
        // Items are reloaded on every create(), so levels saved since the last visit appear.
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "achikaps.editor_slot_prefs");
        scrollableListYio.appear();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        scrollableListYio = new ScrollableListYio(401, menuControllerYio);
        scrollableListYio.setCanBeEdited(false);
        scrollableListYio.setBehavior(new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int itemIndex) {
                ListItemYio listItemYio = scrollableListYio.getListItem(itemIndex);
                // The clicked item's key selects the save to load.
                yioGdxGame.getSaveSystem().loadGame(6, listItemYio.getKey());
            }
        });
        menuControllerYio.addElementToScene(scrollableListYio);
    }
}
