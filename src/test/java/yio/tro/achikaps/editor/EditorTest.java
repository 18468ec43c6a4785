/*
 * Gives editor tests shared steps built from GameTest's taps and frame runs: reach the lobby,
 * start a new level, pick add-panel buttons, tap lists and map pixels, save to a slot and go back.
 * Every id tap waits 15 frames, and most steps run further frames, so the next tap never lands
 * during a fade or slide. Fields the game does not expose are read through a reflective lookup
 * that searches up the class chain.
 */
package yio.tro.achikaps.editor;

import yio.tro.achikaps.GameTest;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Editor helpers on top of GameTest: reach the lobby, make a level, tap the add panel and the map.
 */
public abstract class EditorTest extends GameTest {

    protected GameController gc() {
        return game.gameController;
    }


    /**
     * Taps, then lets the background fade finish: the menu takes no touches during the fade.
     */
    @Override
    protected void tap(int id) {
        super.tap(id);
        phone.frames(15);
    }


    protected void openLobby() {
        tap(3);
        tap(77);
        assertTrue("editor lobby not shown", shown(291));
    }


    protected void newLevel() {
        openLobby();
        tap(291);
        phone.frames(20);
        assertTrue("editor overlay not shown", shown(303));
    }


    /**
     * Taps a point given in the game's screen pixels (y from the bottom).
     */
    protected void tapPixels(float x, float y) {
        // Turns game pixels into the phone's screen fractions, flipping y because the phone counts
        // from the top; on a 480x800 screen the point (240, 200) becomes (0.5, 0.75).
        phone.tap(x / phone.width, 1 - y / phone.height);
        phone.frames(10);
    }


    /**
     * Opens the add panel with "+" and taps its button of this action type and argument.
     */
    protected void chooseInAddPanel(int actionType, int argument) {
        tap(303);
        phone.frames(20);
        EapButton target = null;
        for (EapButton eapButton : ((EditorAddPanel) field(Scenes.editorAddPanel, "editorAddPanel")).eapButtons) {
            // There is no break, so if several buttons match, the last one wins; if none matches,
            // the assertNotNull below fails.
            if (eapButton.actionType == actionType && eapButton.actionArgument == argument) target = eapButton;
        }
        assertNotNull(target);
        tapPixels(target.position.x + target.position.width / 2, target.position.y + target.position.height / 2);
    }


    /**
     * Taps the item at this index of a scrollable list, in the middle of its row.
     */
    protected void tapListItem(ScrollableListYio list, int index) {
        // Taps the row where it is drawn, and that on-screen rectangle is held in a non-public
        // field.
        RectangleYio view = (RectangleYio) field(list.getListItem(index), "viewPosition");
        tapPixels(view.x + view.width / 2, view.y + view.height / 2);
        phone.frames(20);
    }


    /**
     * Places a planet of this type at the centre of the screen through the add panel.
     */
    protected void placePlanetInCentre(int planetType) {
        chooseInAddPanel(EapButton.ACTION_PLANET, planetType);
        tapPixels(phone.width / 2f, phone.height / 2f);
    }


    /**
     * Closes a game panel by tapping the empty strip below the top bar, outside its base.
     */
    protected void tapAbovePanel() {
        // A tap at the horizontal middle, 12% of the way down from the top of the screen.
        phone.tap(0.5, 0.12);
        phone.frames(30);
    }


    /**
     * Pause › Save › "new slot"; returns the key of the slot written.
     */
    protected String saveToNewSlot() {
        tap(300);
        tap(313);
        tapListItem((ScrollableListYio) field(Scenes.editorSaveMenu, "scrollableListYio"), 0);
        phone.frames(10);
        // The save records its key in GameRules.loadedSlotKey, so reading it right after the save
        // gives the slot just written.
        return GameRules.loadedSlotKey;
    }


    /**
     * Pause › lobby, which asks for a second tap.
     */
    protected void backToLobby() {
        // Skips opening the pause menu when its lobby button is already shown, as it is straight
        // after saveToNewSlot.
        if (!shown(312)) tap(300);
        tap(312);
        tap(312);
        assertTrue("lobby not shown", shown(291));
    }


    protected ScrollableListYio list(Object scene) {
        return (ScrollableListYio) field(scene, "scrollableListYio");
    }


    /**
     * Reads a field that the game keeps package-private (searched up the class chain).
     */
    protected static Object field(Object owner, String name) {
        // A NoSuchFieldException only moves the search on to the superclass. If no class in the
        // chain declares the name, an IllegalArgumentException carrying the name is thrown.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
