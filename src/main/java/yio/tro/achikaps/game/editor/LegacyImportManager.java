/*
 * Reads a level from the system clipboard and loads it through the save system's game loader.
 * Clipboard text is split into lines and checked: each non-empty line needs a non-empty key and
 * value around its first "|". The lines are then turned into a key-to-value map for the loader.
 * importLevel runs these steps in order, since validation and the map both read importLines, which
 * updateImportLines must fill first. Any failure opens the invalid-import scene.
 */
package yio.tro.achikaps.game.editor;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.save.GameLoader;
import yio.tro.achikaps.menu.scenes.Scenes;

public class LegacyImportManager {

    GameController gameController;
    ArrayList<String> importLines;
    private GameLoader gameLoader;

    public LegacyImportManager(GameController gameController) {
        this.gameController = gameController;
        importLines = new ArrayList<>();
    }


    private boolean executeImport() {
        HashMap<String, String> parameters = new HashMap<>();
        for (String entry : importLines) {
            if (entry.length() < 1) continue;
            int index = entry.indexOf("|");
            // The split is at the first bar, so "a|b|c" gives key "a" and value "b|c"; a repeated
            // key keeps its later value.
            parameters.put(
                    entry.substring(0, index),
                    entry.substring(index + 1)
            );
        }
        gameLoader = gameController.yioGdxGame.getSaveSystem().gameLoader;
        return gameLoader.loadGameFromHashMap(
                7,
                "",
                parameters
        );
    }


    private void updateImportLines(String clipboardRawData) {
        importLines.clear();
        // Consecutive newlines count as one delimiter, so blank lines never become entries, and on
        // CRLF text each line keeps its trailing carriage return.
        StringTokenizer tokenizer = new StringTokenizer(clipboardRawData, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            importLines.add(token);
        }
    }


    public void importLevel() {
        String clipboardRawData = Gdx.app.getClipboard().getContents();
        // Empty clipboard contents end the import silently, without the invalid-import scene.
        if (clipboardRawData == null) return;
        updateImportLines(clipboardRawData);
        boolean success = true;
        if (!isLevelFromClipboardValid()) success = false;
        if (success) {
            // The map is built only after validation passes, so every non-empty line is known to
            // contain a bar.
            if (!executeImport()) success = false;
        }
        if (!success) {
            Scenes.invalidImport.create();
            return;
        }
        if (GameRules.completionTag) {
            Scenes.notification.show("completed");
        }
    }


    boolean isLevelFromClipboardValid() {
        // Text with fewer than 20 lines is rejected whatever it contains.
        if (importLines.size() < 20) return false;
        for (String entry : importLines) {
            if (entry.length() < 1) continue;
            if (!entry.contains("|")) return false;
            int index = entry.indexOf("|");
            String key = entry.substring(0, index);
            String value = entry.substring(index + 1);
            if (key.length() < 1) return false;
            if (value.length() < 1) return false;
        }
        return true;
    }


}
