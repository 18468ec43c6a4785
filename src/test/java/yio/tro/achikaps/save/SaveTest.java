/*
 * Helpers shared by the save tests, built on GameTest's phone, game, tap, shown and prefs. They
 * walk the menus to a running match and find the visible slot list by id. They touch its items by
 * turning a RectangleYio, whose y counts from the bottom, into screen fractions with y from the
 * top. After each touch they wait 30 frames so the menu has reacted before the next lookup. They
 * also write or clear preferences directly: SLOTS keeps a space-separated "keys" entry plus
 * ":name" and ":desc" entries per key, and seedSlots writes that form so the menus show the seeded
 * saves.
 */
package yio.tro.achikaps.save;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

import yio.tro.achikaps.GameTest;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.LevelSelector;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

/**
 * Helpers to start a match and to touch the slot lists of the save and load screens.
 */
public abstract class SaveTest extends GameTest {

    protected static final String SLOTS = "achikaps.slot_prefs";

    /**
     * Main menu › Play › Sandbox › Start; closes the one-time hello message; the match runs.
     */
    protected void startSandbox() {
        press(3);
        press(74);
        press(83);
        phone.frames(40);
        // Checked first because the hello message shows only the first time.
        if (shown(201)) press(201);
    }


    /**
     * Main menu › Play › Campaign › the level's icon; closes the messages the level opens with.
     */
    protected void startCampaignLevel(int level) {
        press(3);
        press(72);
        phone.frames(30);
        LevelSelector selector = (LevelSelector) game.menuControllerYio.getElementById(21);
        PointYio p = selector.getLevelPosition(level);
        // getLevelPosition counts y from the bottom, so it is flipped to Phone.tap's fraction from
        // the top; y 600 on an 800-high screen becomes 0.25.
        phone.tap(p.x / phone.width, 1 - p.y / phone.height);
        // Six rounds of 30 frames give each opening message time to appear and close it as it
        // shows; a level with fewer messages just idles the remaining rounds.
        for (int i = 0; i < 6; i++) {
            phone.frames(30);
            if (shown(201)) press(201);
        }
    }


    /**
     * Taps a button once the screen has settled (menus take touches only after the transition).
     */
    protected void press(int id) {
        phone.frames(20);
        tap(id);
    }


    /**
     * The shown slot list with this id (the back buttons and the languages list share ids with it).
     */
    protected ScrollableListYio list(int id) {
        for (InterfaceElement e : game.menuControllerYio.getInterfaceElements()) {
            // The type and visibility checks both matter: the id alone can hit a back button or a
            // hidden list. The first visible match wins.
            if (e.id == id && e instanceof ScrollableListYio && e.isVisible()) return (ScrollableListYio) e;
        }
        // Failing as an assertion makes the test report the missing list by id.
        throw new AssertionError("no slot list " + id + " shown");
    }


    /**
     * Taps an item of a slot list at the centre of its view.
     */
    protected void tapItem(int listId, int index) {
        phone.frames(20);
        RectangleYio view = list(listId).getListItem(index).getViewPosition();
        touchAt(view, false);
    }


    /**
     * Long tap on an item: 60 frames held, about a second at Phone's 60 Hz pacing; deleteItem uses
     * it to enter edit mode.
     */
    protected void holdItem(int listId, int index) {
        phone.frames(20);
        touchAt(list(listId).getListItem(index).getViewPosition(), true);
    }


    protected void tapRect(RectangleYio r) {
        touchAt(r, false);
    }


    private void touchAt(RectangleYio r, boolean hold) {
        // Centre of r as fractions; a rect at x 100 with width 80 on a 480-wide screen gives fx
        // 140/480, about 0.29, and y is flipped to count from the top.
        double fx = (r.x + r.width / 2) / phone.width;
        double fy = 1 - (r.y + r.height / 2) / phone.height;
        if (hold) {
            phone.hold(fx, fy, 60);
        } else {
            phone.tap(fx, fy);
        }
        // These frames let the list or menu react before the caller looks it up again.
        phone.frames(30);
    }


    protected String itemKey(int listId, int index) {
        ListItemYio item = list(listId).getListItem(index);
        return item.getKey();
    }


    /**
     * Keys in list order as the save system reads them from SLOTS; the delete test compares them
     * with the seeded order.
     */
    protected ArrayList<String> slotKeys() {
        return game.getSaveSystem().getSlotKeys(SLOTS);
    }


    /**
     * Stands for saves an earlier session left: each key with its name, in list order.
     */
    protected void seedSlots(String... keysAndNames) {
        Preferences slots = prefs(SLOTS);
        StringBuilder keys = new StringBuilder();
        // Arguments come as key, name pairs, so the count must be even; an odd count throws on the
        // last key.
        for (int i = 0; i < keysAndNames.length; i += 2) {
            keys.append(keysAndNames[i]).append(" ");
            slots.putString(keysAndNames[i] + ":name", keysAndNames[i + 1]);
            slots.putString(keysAndNames[i] + ":desc", "01.01.2026");
        }
        // One string with a trailing space, e.g. "k1 k2 k3 ", in the order the list shows.
        slots.putString("keys", keys.toString());
        // Flushed so the save system, reading the same preferences, sees the slots before any menu
        // opens.
        slots.flush();
    }


    protected void clearPrefs(String name) {
        Preferences preferences = prefs(name);
        preferences.clear();
        preferences.flush();
    }


    /**
     * Long-taps the item (edit mode, the item selected), then taps the list's delete icon.
     */
    protected void deleteItem(int listId, int index) {
        holdItem(listId, index);
        // Lets edit mode appear before the delete icon's position is read from the list.
        phone.frames(30);
        tapRect(list(listId).getDeleteIconPosition());
    }


    /**
     * Main menu › Play › Load.
     */
    protected void openLoadingMenu() {
        press(3);
        press(75);
        phone.frames(20);
    }
}
