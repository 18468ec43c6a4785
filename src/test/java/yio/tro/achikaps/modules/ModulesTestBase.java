/*
 * Helpers that reach a match through the menus and act on it by touch: buttons by id, editor
 * add-panel icons, list items, check buttons and world points all become screen fractions for the
 * phone. Menu and camera coordinates count y from the bottom while the phone's fractions count it
 * from the top, so every conversion uses 1 - y / height; a point at y 120 on a 480-pixel screen
 * becomes 0.75. Helpers wait a fixed number of frames around each touch instead of polling, and
 * most end by asserting that the expected screen or mode was reached.
 */
package yio.tro.achikaps.modules;

import com.badlogic.gdx.math.Vector3;

import yio.tro.achikaps.GameTest;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.elements.LevelSelector;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Gets into a match through the menus and places or taps modules as a user does.
 */
public abstract class ModulesTestBase extends GameTest {

    /**
     * Main › Play › Editor › New: an empty editor level.
     */
    protected void openNewEditorLevel() {
        press(3);
        press(77);
        press(291);
        phone.frames(40);
        assertTrue("editor overlay not shown", shown(303));
    }


    /**
     * Taps a button once the menu's background change has settled (touches are ignored during it).
     */
    protected void press(int id) {
        phone.frames(40);
        tap(id);
    }


    /**
     * Editor "+" › the module's icon (scrolling the panel to it) › a tap on the map at the world
     * point.
     */
    protected Planet placeModule(int type, float wx, float wy) {
        return placeModule(type, wx, wy, false);
    }


    /**
     * With a long tap on the icon (multi-build mode), which also links the module to the closest
     * parent planet.
     */
    protected Planet placeModule(int type, float wx, float wy, boolean longTap) {
        pickAddButton(EapButton.ACTION_PLANET, type, longTap);
        // Snapshot of every planet before the tap; the planet the tap adds is the one missing from
        // it. Both lists are scanned because the new module can land in either, and a new
        // non-player planet found in the second loop replaces a player one found in the first.
        java.util.ArrayList<Planet> all = new java.util.ArrayList<>(game.gameController.planetsManager.playerPlanets);
        all.addAll(game.gameController.planetsManager.otherPlanets);
        tapWorld(wx, wy);
        Planet last = null;
        for (Planet planet : game.gameController.planetsManager.playerPlanets) if (!all.contains(planet)) last = planet;
        for (Planet planet : game.gameController.planetsManager.otherPlanets) if (!all.contains(planet)) last = planet;
        assertNotNull("module " + type + " not placed", last);
        return last;
    }


    /**
     * Editor "+" › a mineral's icon › a tap beside the planet, the given number of times.
     */
    protected void placeMinerals(int mineralType, Planet planet, int count) {
        for (int i = 0; i < count; i++) {
            pickAddButton(EapButton.ACTION_MINERAL, mineralType, false);
            tapWorld(planet.position.x, planet.position.y);
        }
    }


    /**
     * Editor "+" › the icon with the given action (scrolling the panel to it).
     */
    protected void pickAddButton(int actionType, int argument, boolean longTap) {
        press(303);
        // The add panel is looked up as element 741 and cast, so a different element under that id
        // fails with a ClassCastException.
        EditorAddPanel panel = (EditorAddPanel) game.menuControllerYio.getElementById(741);
        EapButton button = null;
        // There is no break, so when several icons share the action and argument, the last one in
        // the list is used.
        for (EapButton eapButton : panel.eapButtons) {
            if (eapButton.actionType == actionType && eapButton.actionArgument == argument) button = eapButton;
        }
        assertNotNull(button);
        // Up to ten drags run while the icon's right edge lies beyond 90% of the screen width (720
        // pixels on an 800-wide screen). Each drags the panel from 0.8 to 0.3 of the width along
        // the icon's own row, bringing later icons into view.
        for (int i = 0; i < 10 && button.position.x + button.position.width > phone.width * 0.9; i++) {
            float y = 1 - (button.position.y + button.position.height / 2) / phone.height;
            phone.drag(0.8, y, 0.3, y, 6);
            phone.frames(40);
        }
        float x = (button.position.x + button.position.width / 2) / phone.width;
        float y = 1 - (button.position.y + button.position.height / 2) / phone.height;
        if (longTap) phone.hold(x, y, 75);
        else phone.tap(x, y);
        phone.frames(20);
    }


    /**
     * Editor pause › Save › "new slot", then lobby (tapped twice) › Play level › that slot: the
     * level runs in mode 4.
     */
    protected void playEditorLevel() {
        press(300);
        press(313);
        // First item of list 322, then button 312 twice as the javadoc describes, before the level
        // list 401.
        tapListItem(322, 0);
        press(312);
        press(312);
        press(293);
        tapListItem(401, 0);
        phone.frames(90);
        // Mode 4 after 90 frames is taken as proof that the saved level is running.
        assertTrue("editor level not started", game.gameController.gameMode == 4);
    }


    /**
     * Main › Play › Campaign › the level's icon in the selector.
     */
    protected void openCampaignLevel(int level) {
        press(3);
        pickCampaignLevel(level);
    }


    /**
     * From the game-mode menu: Campaign › the level's icon.
     */
    protected void pickCampaignLevel(int level) {
        press(72);
        phone.frames(40);
        LevelSelector selector = (LevelSelector) game.menuControllerYio.getElementById(21);
        // getLevelPosition gives the icon in menu pixels, which the tap converts to fractions with
        // y flipped.
        PointYio point = selector.getLevelPosition(level);
        phone.tap(point.x / phone.width, 1 - point.y / phone.height);
        phone.frames(90);
        // Only campaign mode 1 counts as started; any other mode fails the test here.
        assertTrue("level not started", game.gameController.gameMode == 1);
    }


    /**
     * Taps an item of a customizable list (a panel list such as the upgrades or the transmitter's).
     */
    protected void tapItem(AbstractCustomListItem item) {
        RectangleYio r = item.viewPosition;
        // The item's view rectangle is in menu pixels, and its centre is tapped.
        phone.tap((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height);
        phone.frames(20);
    }


    protected void tapListItem(int listId, int index) {
        phone.frames(40);
        ScrollableListYio list = (ScrollableListYio) game.menuControllerYio.getElementById(listId);
        assertNotNull("no list " + listId, list);
        // Items are addressed by index in list order, and the centre of the item's view rectangle
        // is tapped; the 40 frames before give the list time to appear.
        RectangleYio item = list.getListItem(index).getViewPosition();
        phone.tap((item.x + item.width / 2) / phone.width, 1 - (item.y + item.height / 2) / phone.height);
        phone.frames(30);
    }


    /**
     * Taps the centre of a visible check button (its touch area reaches its title too).
     */
    protected void tapCheck(int id) {
        phone.frames(20);
        RectangleYio r = game.menuControllerYio.getButtonById(id).position;
        phone.tap((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height);
        phone.frames(20);
    }


    /**
     * A tap on the left edge of the map, outside the open panel, which closes it.
     */
    protected void tapOutside() {
        phone.tap(0.03, 0.5);
        phone.frames(30);
    }


    protected void tapWorld(float wx, float wy) {
        // libGDX's Camera.project maps the world point into window pixels with y from the bottom,
        // so a point at the camera centre comes out at (width/2, height/2) and is tapped at (0.5,
        // 0.5).
        Vector3 v = game.gameView.orthoCam.project(new Vector3(wx, wy, 0), 0, 0, phone.width, phone.height);
        phone.tap(v.x / phone.width, 1 - v.y / phone.height);
        phone.frames(20);
    }


    /**
     * The camera centre in world units, used as the reference point for placing modules in view.
     */
    protected float cx() {
        return game.gameView.orthoCam.position.x;
    }


    protected float cy() {
        return game.gameView.orthoCam.position.y;
    }


    /**
     * Taps the planet's centre through the same world-to-screen projection as tapWorld.
     */
    protected void tapPlanet(Planet planet) {
        tapWorld(planet.position.x, planet.position.y);
    }
}
