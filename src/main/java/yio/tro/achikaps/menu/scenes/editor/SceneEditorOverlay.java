/*
 * Builds the editor's always-shown controls: a menu icon in the top-right corner and a bottom
 * strip with options, add, select and erase buttons, each wired to an EditorActions reaction. The
 * elements use ids 300 to 305, all inside the 300–309 range that destroy() removes. New overlay
 * elements must keep ids in that range so they are torn down with the rest.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneEditorOverlay extends SceneYio {

    public ButtonYio pauseMenuButton;
    public ButtonYio optionsButton;
    public ButtonYio addButton;
    double iconWidth;
    double touchOffset;


    @Override
    public void create() {
        beginMenuCreation();

        // The side is 0.07 in width units, so x = 1 - side puts the icon flush against the right
        // edge, with its top at 0.93 + side.
        pauseMenuButton = buttonFactory.getButton(generateSquare(1 - GraphicsYio.convertToWidth(0.07), 0.93, GraphicsYio.convertToWidth(0.07)), 300, null);
        loadButtonOnce(pauseMenuButton, "menu_icon.png");
        pauseMenuButton.setReaction(EditorActions.rbEditorPauseMenu);
        pauseMenuButton.setAnimation(1);
        pauseMenuButton.setShadow(false);
        pauseMenuButton.setBorder(false);
        pauseMenuButton.tagAsBackButton();

        createStrip();

        endMenuCreation();
    }


    private void createStrip() {
        iconWidth = 0.08;
        touchOffset = 0.02;

        // The strip's height is iconWidth converted to height units, so the strip is as tall as
        // the square icons drawn on it. It is only a backdrop and does not react to taps.
        ButtonYio stripButton = buttonFactory.getButton(generateRectangle(0, 0, 1, GraphicsYio.convertToHeight(iconWidth)), 301, null);
        loadButtonOnce(stripButton, "pixels/editor_strip.png");
        stripButton.setTouchable(false);
        stripButton.setShadow(false);
        stripButton.setBorder(false);
        stripButton.setAnimation(2);

        // x = 1 - 0.08 = 0.92 puts the options icon flush with the right edge of the strip.
        optionsButton = buttonFactory.getButton(generateSquare(1 - iconWidth, 0, iconWidth), 302, null);
        loadButtonOnce(optionsButton, "menu/editor/options.png");
        optionsButton.setReaction(EditorActions.rbShowEditorOptions);
        optionsButton.setTouchOffset(0.05f * GraphicsYio.width);
        optionsButton.setAnimation(2);
        optionsButton.setShadow(false);
        optionsButton.setBorder(false);

        // add button
        addButton = buttonFactory.getButton(generateSquare(touchOffset, 0, iconWidth), 303, null);
        loadButtonOnce(addButton, "menu/editor/plus.png");
        addButton.setReaction(EditorActions.rbShowEditorAddPanel);
        addButton.setTouchOffset((float) touchOffset * GraphicsYio.width);
        addButton.setAnimation(2);
        addButton.setShadow(false);
        addButton.setBorder(false);

        // The icons are spaced by two touch offsets. Add sits at 0.02, select at 0.02 + 0.08 +
        // 0.04 = 0.14, and erase at 0.26. Each icon's 0.02 touch offset reaches halfway across the
        // 0.04 gap, so neighboring touch zones meet.
        double x = touchOffset + iconWidth + 2 * touchOffset;

        // select mode button
        ButtonYio selectButton = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 304, null);
        loadButtonOnce(selectButton, "menu/editor/select.png");
        selectButton.setReaction(EditorActions.rbEditorSelectMode);
        selectButton.setTouchOffset((float) touchOffset * GraphicsYio.width);
        selectButton.setAnimation(2);
        selectButton.setShadow(false);
        selectButton.setBorder(false);

        x += iconWidth + 2 * touchOffset;

        // erase mode button
        ButtonYio eraseButton = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 305, null);
        loadButtonOnce(eraseButton, "menu/editor/erase.png");
        eraseButton.setReaction(EditorActions.rbEditorEraseMode);
        eraseButton.setTouchOffset((float) touchOffset * GraphicsYio.width);
        eraseButton.setAnimation(2);
        eraseButton.setShadow(false);
        eraseButton.setBorder(false);
    }


    public void destroy() {
        destroyByIndex(300, 309);
    }
}
