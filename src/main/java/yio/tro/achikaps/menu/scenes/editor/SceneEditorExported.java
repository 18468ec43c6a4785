/*
 * Shows a read-only panel after an export, with two localized messages rendered on its base
 * button; the close button hides it, and ids 620 to 629 are removed together on hide.
 */
package yio.tro.achikaps.menu.scenes.editor;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorExported extends GamePanelSceneYio {


    @Override
    public void create() {
        createBaseAndCloseButton(620, 621, EditorActions.rbEditorHideExportedScene, false);
        basePanel.cleatText();
        ArrayList<String> strings = convertStringToArray(languagesManager.getString("on_exported") + " #" + " " + "#" + languagesManager.getString("use_pastebin"));
        basePanel.addManyLines(strings);

        ArrayList<String> lines = buttonRenderer.parseText(strings, Fonts.buttonFont);
        // Pads with blank lines up to 14 parsed lines, so the text has at least that many lines.
        // For example, 9 lines get 5 blanks, and 14 or more get none because k is zero or
        // negative.
        int MAGIC_NUMBER = 14;
        int k = MAGIC_NUMBER - lines.size();
        for (int i = 0; i < k; i++) {
            basePanel.addTextLine(" ");
        }

        buttonRenderer.renderButton(basePanel);
        basePanel.setTouchable(false);
        basePanel.setAnimation(2);
    }


    @Override
    public void hide() {
        destroyByIndex(620, 629);
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.15, 0.95, 0.6);
        // Centers the panel horizontally: (1 - 0.95) / 2 = 0.025.
        base.x = (1 - base.width) / 2;
    }
}
