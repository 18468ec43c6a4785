/*
 * Builds a back button, a text panel and an import button. Both reactions are made once in
 * initialization and only open another scene. The import button sits inside the panel's lower
 * part, centered across the screen. The panel spans y 0.23 to 0.68 and the button y 0.25 to 0.30,
 * so the panel is made first and the button follows.
 */
package yio.tro.achikaps.menu.scenes.options;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

/**
 * Start-up offer to import campaign progress from another device. Import opens the progress sync
 * screen; back leads to the main menu.
 */
public class SceneProgressSyncPrompt extends SceneYio {

    private Reaction rbBack;
    private Reaction rbImport;


    private void createImportButton() {
        RectangleYio position = generateRectangle(0.25, 0.25, 0.5, 0.05);
        ButtonYio importButton = buttonFactory.getButton(position, 1543, languagesManager.getString("progress_import"));
        importButton.setTouchOffset(0.1f * GraphicsYio.width);
        importButton.setShadow(false);
        importButton.setReaction(rbImport);
        importButton.setAnimation(7, true);
    }


    private void createPanel() {
        ButtonYio panel = buttonFactory.getButton(generateRectangle(0.05, 0.23, 0.9, 0.45), 1542, null);
        panel.cleatText();
        panel.addManyLines(convertStringToArray(languagesManager.getString("progress_sync_prompt")));
        // Pads the panel to at least 7 text lines; a message of 7 lines or more gets no padding.
        while (panel.text.size() < 7) {
            panel.addTextLine(" ");
        }
        // Rendered after padding, so the blank lines are part of the drawn panel.
        buttonRenderer.renderButton(panel);
        panel.setTouchable(false);
        // Panel and button use the same animation, so they appear together.
        panel.setAnimation(7, true);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);
        spawnBackButton(1540, rbBack);

        createPanel();
        createImportButton();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        rbBack = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.mainMenu.create();
            }
        };

        rbImport = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.progressSync.create();
            }
        };
    }
}
