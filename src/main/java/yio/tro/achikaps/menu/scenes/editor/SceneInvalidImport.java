/*
 * Builds a screen with a back button to the editor lobby and one non-touchable text panel holding
 * the localized invalid_import message.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;

/**
 * Says that the clipboard held no level that could be imported; back returns to the editor lobby.
 */
public class SceneInvalidImport extends SceneYio {

    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);
        spawnBackButton(1550, EditorActions.rbEditorMenu);

        ButtonYio panel = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.9, 0.15), 1551, null);
        // Two empty lines follow the message so the panel text is padded below it.
        renderTextAndSomeEmptyLines(panel, languagesManager.getString("invalid_import"), 2);
        panel.setTouchable(false);
        panel.setAnimation(5);

        endMenuCreation();
    }
}
