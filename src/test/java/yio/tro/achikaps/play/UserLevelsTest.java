/*
 * Drives the user-level list, element 782, reached from the play menu. Tapping an item starts it
 * in user-level mode under its key. A win records that key and drops the level from the default
 * list. A long tap opens edit mode, where the delete icon hides a level. Typing into the search
 * filter narrows the list. The helpers convert list items into screen taps through their view
 * rectangles.
 */
package yio.tro.achikaps.play;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.UserLevelProgressManager;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserLevelsTest extends PlayTest {

    /**
     * Clears the static mode flag and drops the progress singleton, so the next test reads
     * completions from preferences again.
     */
    @After
    public void forgetCompletedLevels() {
        GameRules.userLevelMode = false;
        UserLevelProgressManager.instance = null;
    }


    private ScrollableListYio openList() {
        press(3);
        press(76);
        return (ScrollableListYio) waitFor(782);
    }


    private RectangleYio itemRect(ScrollableListYio list, int index) {
        ListItemYio item = list.getListItem(index);
        return item.getViewPosition();
    }


    /**
     * The tap goes to the centre of the item's view rectangle, the same coordinates that tapAt
     * takes.
     */
    private void tapItem(ScrollableListYio list, int index) {
        RectangleYio r = itemRect(list, index);
        tapAt(r.x + r.width / 2, r.y + r.height / 2);
        phone.frames(10);
    }


    @Test
    public void tappedLevelStartsAsAUserLevelAndItsWinIsShownAsCompleted() {
        ScrollableListYio list = openList();
        String key = list.getListItem(0).getKey();
        tapItem(list, 0);
        phone.frames(30);
        assertEquals(5, game.gameController.gameMode);
        assertTrue(GameRules.userLevelMode);
        assertEquals(key, GameRules.loadedSlotKey);

        completeScenario();
        assertTrue("no result screen", framesUntil(200, () -> shown(211)));
        // The win appends the level's key to the "keys" string in achikaps.user_levels_progress.
        assertTrue(prefs("achikaps.user_levels_progress").getString("keys", "").contains(key));

        // completed levels are left out of the list until the filter shows them
        press(211);
        press(76);
        list = (ScrollableListYio) waitFor(782);
        // After the win, the first list item must be a different level.
        assertFalse(key.equals(list.getListItem(0).getKey()));
    }


    @Test
    public void longTapThenDeleteHidesALevel() {
        ScrollableListYio list = openList();
        String key = list.getListItem(1).getKey();
        int size = list.getListItems().size();
        RectangleYio r = itemRect(list, 1);
        // phone.hold takes fractions of the screen size with y counted from the top. The view
        // rectangle's y is therefore flipped with 1 - y / height.
        phone.hold((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height, 50);
        assertTrue(list.isInEditMode());
        phone.frames(30);
        // The delete icon is positioned only after the list enters edit mode. The 30 frames let it
        // appear before its rectangle is read.
        RectangleYio del = list.getDeleteIconPosition();
        tapAt(del.x + del.width / 2, del.y + del.height / 2);
        phone.frames(10);

        // Deleting hides rather than removes: the list shrinks by one, and the key is added to the
        // hidden_user_levels preferences.
        assertEquals(size - 1, list.getListItems().size());
        assertTrue(prefs("yio.tro.achikaps.hidden_user_levels").getString("keys", "").contains(key));
        // the last entry, "add my level", cannot be hidden
        assertFalse(list.getListItem(list.getListItems().size() - 1).getKey().equals(key));
    }


    @Test
    public void searchStringFiltersTheList() {
        openList();
        // These presses open the filter panel and its search field. The typed keys and ENTER then
        // store "wall" as the search string.
        press(783);
        press(873);
        press(874);
        phone.frames(20);
        for (int code : new int[]{KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_L}) {
            phone.key(code);
        }
        phone.key(KeyEvent.KEYCODE_ENTER);
        phone.frames(20);
        assertEquals("wall", prefs("achikaps.ul_filters").getString("search_string", ""));
        // Button 870 turns on the contains_string filter, which applies the search to the list.
        press(870);
        assertTrue(prefs("achikaps.ul_filters").getBoolean("contains_string", false));

        ScrollableListYio list = (ScrollableListYio) waitFor(782);
        // Two items remain: the single matching level and the final "add my level" entry.
        assertEquals(2, list.getListItems().size());
        assertEquals("Behind the wall", list.getListItem(0).getName());

        // the last entry is "add my level", which explains how to send one
        tapItem(list, 1);
        assertTrue(framesUntil(60, () -> shown(790)));
    }
}
