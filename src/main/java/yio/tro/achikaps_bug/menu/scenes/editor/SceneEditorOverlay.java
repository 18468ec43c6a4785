/*
 * Builds the editor's controls, starting with a menu button in the top-right corner that is tagged
 * as the back button. Along the bottom sits a strip that takes no touches, with an options button
 * at its right end and add, select and erase buttons from its left end. A debug flag adds an
 * export button just left of the options button. All of these use ids 300 to 309, which destroy
 * removes together.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneEditorOverlay extends SceneYio {

    /**
     * Set in createStrip and reused by checkToCreateDirtyExportButton, which runs after they are
     * assigned.
     */
    double touchOffset;
    double iconWidth;
    public ButtonYio optionsButton;
    public ButtonYio pauseMenuButton;
    public ButtonYio addButton;


    @Override
    public void create() {
        beginMenuCreation();

        // A square whose 0.07 side is converted to width units, placed flush against the right
        // edge at height 0.93.
        pauseMenuButton = buttonFactory.getButton(generateSquare(1-GraphicsYio.convertToWidth(0.07), 0.93, GraphicsYio.convertToWidth(0.07)), 300, null);
        loadButtonOnce(pauseMenuButton, "menu_icon.png");
        pauseMenuButton.setReaction(EditorActions.rbEditorPauseMenu);
        pauseMenuButton.setAnimation(1);
        pauseMenuButton.setShadow(false);
        pauseMenuButton.setBorder(false);
        // Tagged so that the menu treats this button as the scene's back button.
        pauseMenuButton.tagAsBackButton();

        createStrip();

        endMenuCreation();
    }


    private void createStrip() {
        iconWidth = 0.08;
        touchOffset = 0.02;
        double x = touchOffset;
        ButtonYio b1, b2, b3;
        // Background strip as tall as one icon, with the icon width converted to height units; it
        // ignores touches.
        b1 = buttonFactory.getButton(generateRectangle(0, 0, 1, GraphicsYio.convertToHeight(iconWidth)), 301, null);
        loadButtonOnce(b1, "pixels/editor_strip.png");
        b1.setTouchable(false);
        b1.setShadow(false);
        b1.setBorder(false);
        b1.setAnimation(2);

        // Options sits flush against the right edge at x = 1 - 0.08 = 0.92.
        optionsButton = b2 = buttonFactory.getButton(generateSquare(1 - iconWidth, 0, iconWidth), 302, null);
        loadButtonOnce(b2, "menu/editor/options.png");
        b2.setReaction(EditorActions.rbShowEditorOptions);
        b2.setTouchOffset(0.05f * GraphicsYio.width);
        b2.setAnimation(2);
        b2.setShadow(false);
        b2.setBorder(false);

        addButton = b3 = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 303, null);
        loadButtonOnce(b3, "menu/editor/plus.png");
        b3.setReaction(EditorActions.rbShowEditorAddPanel);
        b3.setTouchOffset((float) touchOffset * GraphicsYio.width);
        b3.setAnimation(2);
        b3.setShadow(false);
        b3.setBorder(false);

        // Each step is one icon plus two touch offsets, giving x = 0.02, 0.14 and 0.26 for add,
        // select and erase. Each button's touch offset of 0.02 of the width covers half of the
        // 0.04 gap between neighbours.
        x += iconWidth + 2*touchOffset;
        ButtonYio b5 = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 304, null);
        loadButtonOnce(b5, "menu/editor/select.png");
        b5.setReaction(EditorActions.rbEditorSelectMode);
        b5.setTouchOffset((float) touchOffset * GraphicsYio.width);
        b5.setAnimation(2);
        b5.setShadow(false);
        b5.setBorder(false);

        x += iconWidth + 2*touchOffset;
        b5 = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 305, null);
        loadButtonOnce(b5, "menu/editor/erase.png");
        b5.setReaction(EditorActions.rbEditorEraseMode);
        b5.setTouchOffset((float) touchOffset * GraphicsYio.width);
        b5.setAnimation(2);
        b5.setShadow(false);
        b5.setBorder(false);

        checkToCreateDirtyExportButton();
    }


    private void checkToCreateDirtyExportButton() {
        if (!DebugFlags.editorDirtyExportButton) return;

        // x = 1 - 0.16 - 0.06 = 0.78, so the icon ends at 0.86, leaving a 0.06 gap before the
        // options button at 0.92.
        double x = 1 - 2*iconWidth - 3*touchOffset;
        ButtonYio b2 = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 309, null);
        loadButtonOnce(b2, "menu/editor/export.png");
        b2.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                // Runs the editor manager's dirty export directly rather than through
                // EditorActions.
                gameController.editorManager.dirtyExportManager.perform();
            }
        });
        b2.setTouchOffset(0.05f * GraphicsYio.width);
        b2.setAnimation(2);
        b2.setShadow(false);
        b2.setBorder(false);
    }


    public void destroy() {
        // Covers ids 300 to 305 and the optional 309.
        destroyByIndex(300, 309);
    }
}
