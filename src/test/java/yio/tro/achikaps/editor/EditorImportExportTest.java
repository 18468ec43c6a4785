/*
 * Round-trips editor levels through the clipboard: buildAndSaveLevel creates a level with known
 * content and saves it, and assertSameLevelAsBuilt checks that a loaded level matches it. Export
 * is compared with a re-export through normalised, which drops the map name and sorts entries so
 * only content is compared. Other tests feed the import with stored preference text, a
 * hand-written code and malformed inputs, and expect the refusal element 1550 only for the
 * malformed ones.
 */
package yio.tro.achikaps.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import org.junit.Test;

import java.util.Map;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Export a level code to the clipboard and import it back; legacy text; refused clipboards.
 */
public class EditorImportExportTest extends EditorTest {

    /**
     * Two linked planets, two minerals and a goal, saved so the code carries the slot's name.
     */
    private String buildAndSaveLevel() {
        newLevel();
        // The second planet goes 60 pixels right of the first, and the two taps on the centre add
        // the two minerals of type 2.
        placePlanetInCentre(0);
        chooseInAddPanel(EapButton.ACTION_PLANET, 13);
        tapPixels(phone.width / 2f + 60, phone.height / 2f);
        chooseInAddPanel(EapButton.ACTION_MINERAL, 2);
        tapPixels(phone.width / 2f, phone.height / 2f);
        tapPixels(phone.width / 2f, phone.height / 2f);
        tap(302);
        tap(343);
        tap(553);
        tapListItem((ScrollableListYio) field(Scenes.editorChooseGoal, "listChooseGoal"), 0);
        tap(581);
        tapAbovePanel();
        // The slot key is returned so callers can read the slot's stored preferences.
        String key = saveToNewSlot();
        tap(314);
        return key;
    }


    private void assertSameLevelAsBuilt() {
        assertEquals(3, gc().gameMode);
        assertTrue(shown(303));
        assertEquals(2, gc().planetsManager.playerPlanets.size());
        assertEquals(1, gc().planetsManager.links.size());
        int minerals = 0;
        boolean palace = false;
        for (Planet planet : gc().planetsManager.playerPlanets) {
            minerals += planet.getStoredMinerals().size();
            if (planet.getType() == 13) palace = true;
        }
        assertTrue(palace);
        assertEquals(2, minerals);
        assertEquals(1, gc().scenario.getGoals().size());
        assertEquals(1, gc().scenario.getGoals().get(0).goalType);
    }


    @Test
    public void exportedCodeImportsAsTheSameLevel() {
        String key = buildAndSaveLevel();
        // The saved name is read from preferences to predict the exported header.
        String name = prefs("achikaps.editor_slot_prefs").getString(key + ":name");
        tap(302);
        tap(346);
        assertTrue("exported panel", shown(620));
        assertFalse("options hidden", shown(343));
        String code = Gdx.app.getClipboard().getContents();
        // The header holds a fixed prefix, the level size and the slot's map name, and every
        // section ends with #.
        assertTrue(code.startsWith("achikaps_level_code#main:" + gc().initialLevelSize + "#map_name:" + name + "#"));
        assertTrue(code.endsWith("#"));
        tap(621);

        backToLobby();
        // The import reads the clipboard that the export filled.
        tap(298);
        phone.frames(10);
        assertSameLevelAsBuilt();
        // the imported level is in no slot yet, so its map name is empty; recipes come in hash
        // order
        assertEquals("the imported level exports to the same code", normalised(code), normalised(gc().encodeManager.perform()));
    }


    private static String normalised(String code) {
        StringBuilder builder = new StringBuilder();
        // Replaces the whole map-name section with a bare # and sorts the comma-separated entries
        // of each section; e.g. the section b,a, becomes a,b, since split drops the trailing empty
        // entry.
        for (String section : code.replaceFirst("#map_name:[^#]*#", "#").split("#")) {
            String[] entries = section.split(",");
            java.util.Arrays.sort(entries);
            builder.append(String.join(",", entries)).append("#");
        }
        return builder.toString();
    }


    @Test
    public void legacyTextImportsWhilePaused() {
        String key = buildAndSaveLevel();
        StringBuilder text = new StringBuilder();
        // Writes every stored key-value pair of the slot as a key|value line, the text format this
        // import accepts.
        for (Map.Entry<String, ?> entry : prefs(key).get().entrySet()) {
            text.append(entry.getKey()).append("|").append(entry.getValue()).append("\n");
        }
        Gdx.app.getClipboard().setContents(text.toString());

        // The import key is pressed while the game is paused, and the level must still load.
        tap(300);
        assertTrue(game.gamePaused);
        phone.key(android.view.KeyEvent.KEYCODE_I);
        phone.frames(10);
        // The refusal element must not appear for this text.
        assertFalse(shown(1550));
        assertSameLevelAsBuilt();
    }


    @Test
    public void importedCodeOfACompletedLevelSaysCompleted() {
        openLobby();
        // The game rules end with compl true, which the test expects to set
        // GameRules.completionTag and to show the completed notification.
        Gdx.app.getClipboard().setContents("achikaps_level_code#main:0#map_name:x#camera:2.0 3.0 1.0"
                + "#planets:0 0 50.0 50.0 true ,7 1 60.0 50.0 true ,#links:#minerals:0>2 2 ,#enemies:#building_recipes:l 0 1-,"
                + "#recipes:nothing#game_rules:elec false,enem false,fwn 0,wd 720,min_wd 1440,max_wd 2160,pfc 0,pd 720,"
                + "min_pd 1440,max_pd 2160,compl true,#units:#goals:#greetings:#production_recipes:#");
        tap(298);
        phone.frames(10);
        assertEquals(3, gc().gameMode);
        assertEquals(0, gc().initialLevelSize);
        assertEquals(2, gc().planetsManager.playerPlanets.size());
        assertEquals(2, gc().planetsManager.playerPlanets.get(0).getStoredMinerals().size());
        assertTrue(GameRules.completionTag);
        assertTrue(Scenes.notification.notificationElement.isVisible());
        assertEquals(LanguagesManager.getInstance().getString("completed"), Scenes.notification.notificationElement.message.string);
    }


    @Test
    public void invalidClipboardsOpenTheInvalidImportScene() {
        openLobby();
        // Malformed inputs: plain text, a non-numeric main value, a code without a main section,
        // one with only a main section, and texts of 19 key|value lines alone, with a line lacking
        // the separator, or with an empty key.
        String[] refused = {
                "hello",
                "achikaps_level_code#main:x#planets:#",
                "achikaps_level_code#camera:1 1 1#",
                "achikaps_level_code#main:7#",
                "a|b\n".repeat(19),
                "a|b\n".repeat(19) + "no separator\n",
                "a|b\n".repeat(19) + "|value\n",
        };
        for (String text : refused) {
            Gdx.app.getClipboard().setContents(text);
            tap(298);
            assertTrue("refused: " + text, shown(1550));
            // Dismissing the refusal must bring back element 298 before the next input is tried.
            tap(1550);
            assertTrue(shown(298));
        }
    }
}
