/*
 * Drives the editor through its UI and checks the model behind it: game mode, touch mode, planets,
 * minerals, enemies, goals, rules and greetings. findEditText walks the Android view tree to reach
 * the text field of the dialog that the greeting input opens.
 */
package yio.tro.achikaps.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Open the editor, place and erase, set rules and goals.
 */
public class EditorJobsTest extends EditorTest {

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }


    @After
    public void resetRules() {
        // GameRules fields are static, so without this reset a value changed by one test would
        // carry into later ones.
        GameRules.difficulty = 0;
        GameRules.gridEnabled = false;
        GameRules.firstWaveNumber = 0;
    }


    @Test
    public void newEmptyLevelOpensTheEditorOverlay() {
        openLobby();
        assertTrue(shown(295));
        tap(291);
        phone.frames(20);
        assertEquals(3, gc().gameMode);
        assertNotNull(gc().editorManager);
        // The editor overlay must show all five of these elements at once.
        assertTrue(shown(300) && shown(302) && shown(303) && shown(304) && shown(305));
        assertFalse(shown(291));
        assertEquals(0, gc().planetsManager.playerPlanets.size());
        assertEquals(0, gc().planetsManager.otherPlanets.size());
    }


    @Test
    public void placePlanetMineralThenErase() {
        newLevel();
        // The argument becomes the planet type, as the next assertions confirm.
        placePlanetInCentre(1);
        assertEquals(1, gc().planetsManager.playerPlanets.size());
        Planet planet = gc().planetsManager.playerPlanets.get(0);
        assertEquals(1, planet.getType());

        chooseInAddPanel(EapButton.ACTION_MINERAL, 3);
        // Choosing a mineral switches touch mode to 4 before any tap.
        assertEquals(4, gc().touchMode);
        tapPixels(phone.width / 2f, phone.height / 2f);
        // Two taps on the same planet store two minerals.
        tapPixels(phone.width / 2f, phone.height / 2f);
        assertEquals(2, planet.getStoredMinerals().size());
        assertEquals(3, planet.getStoredMinerals().get(0).getType());

        // One tap in erase mode removes all the planet's minerals but leaves the planet.
        tap(305);
        assertEquals(5, gc().touchMode);
        tapPixels(phone.width / 2f, phone.height / 2f);
        assertEquals(0, planet.getStoredMinerals().size());
        assertEquals(1, gc().planetsManager.playerPlanets.size());

        chooseInAddPanel(EapButton.ACTION_MISC, 2);
        assertEquals(6, gc().touchMode);
        // The enemy is placed away from the centre planet.
        tapPixels(phone.width * 0.2f, phone.height * 0.7f);
        assertEquals(1, gc().enemiesManager.getEnemies().size());

        tap(304);
        assertEquals(0, gc().touchMode);
    }


    @Test
    public void selectedStorageIsDeletedWithTheDeleteButtonOverItsPanel() {
        newLevel();
        placePlanetInCentre(8);
        tap(304);
        tapPixels(phone.width / 2f, phone.height / 2f);
        assertTrue("storage panel", Scenes.storageUI.isVisible());
        // Needs the storage panel open; tapping 32 and then 1411 must leave no player planets.
        tap(32);
        tap(1411);
        assertEquals(0, gc().planetsManager.playerPlanets.size());
    }


    @Test
    public void optionsSetRulesGoalsWavesAndGreetings() {
        newLevel();
        tap(302);
        assertTrue(shown(343));
        SliderYio difficulty = Scenes.editorOptions.sliderDifficulty;
        RectangleYio line = (RectangleYio) field(difficulty, "viewPosition");
        // Taps at the x of segment 2, 40 pixels off the track line, and expects difficulty 2.
        tapPixels(difficulty.getSegmentX(2), line.y + 40);
        assertEquals(2, GameRules.difficulty);

        boolean grid = GameRules.gridEnabled;
        tap(351);
        // The grid change is deferred: GameRules changes only when the options panel hides, which
        // is checked after tap 340 below.
        assertEquals("grid is applied only on hide", grid, GameRules.gridEnabled);

        tap(343);
        assertTrue(shown(553));
        tap(553);
        ScrollableListYio goals = (ScrollableListYio) field(Scenes.editorChooseGoal, "listChooseGoal");
        tapListItem(goals, 0);
        assertEquals(1, gc().scenario.getGoals().size());
        assertEquals(1, gc().scenario.getGoals().get(0).goalType);
        assertTrue("edit goal panel", shown(584));
        tap(581);
        tapAbovePanel();
        assertFalse(shown(553));

        tap(302);
        tap(340);
        assertEquals(!grid, GameRules.gridEnabled);

        tap(302);
        tap(344);
        SliderYio firstWave = (SliderYio) game.menuControllerYio.getElementById(596);
        RectangleYio firstWaveLine = (RectangleYio) field(firstWave, "viewPosition");
        // Taps the last segment; the value stays 0 until the panel closes, then becomes 50.
        tapPixels(firstWave.getSegmentX(firstWave.getNumberOfSegments()), firstWaveLine.y);
        assertEquals("applied on close", 0, GameRules.firstWaveNumber);
        tapAbovePanel();
        assertFalse(shown(590));
        assertEquals(50, GameRules.firstWaveNumber);

        tap(302);
        tap(352);
        CustomizableListYio greetings = (CustomizableListYio) field(Scenes.editorGreetings, "customizableListYio");
        // The plus item is the last entry of the list.
        AbstractCustomListItem plus = greetings.items.get(greetings.items.size() - 1);
        tapPixels(plus.viewPosition.x + plus.viewPosition.width / 2, plus.viewPosition.y + plus.viewPosition.height / 2);
        phone.frames(20);
        // Robolectric records the latest AlertDialog, which here is the text input the plus item
        // opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("text input", dialog);
        findEditText(dialog.getWindow().getDecorView()).setText("Welcome");
        // The positive button confirms the text, which must become the only greeting.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.frames(30);
        assertEquals(1, gc().greetingsManager.greetings.size());
        assertEquals("Welcome", gc().greetingsManager.greetings.get(0).value);
    }
}
