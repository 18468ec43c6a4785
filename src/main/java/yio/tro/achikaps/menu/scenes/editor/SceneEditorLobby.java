/*
 * Editor entry screen. A backdrop panel holds a map size slider and a new-level button, and
 * further buttons load, play or import levels, each wired to an EditorActions reaction. The back
 * button returns to the game mode menu. The slider is built once and reused on later creates,
 * while the buttons are fetched from the factory on each create.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.slider.SbMapSize;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneEditorLobby extends SceneYio {

    ButtonYio basePanel;
    private ButtonYio loadLevelButton;
    private ButtonYio playLevelButton;
    private ButtonYio newLevelButton;
    public SliderYio sliderMapSize;
    private ButtonYio importButton;


    private void initSlider() {
        // The slider is built and added to the scene only on the first create; later creates only
        // call appear().
        if (sliderMapSize != null) return;
        sliderMapSize = new SliderYio(menuControllerYio, 295);
        sliderMapSize.setVerticalTouchOffset(GraphicsYio.width * 0.08F);
        sliderMapSize.setValues(0.5, 0, 2, 5);
        // Spans x 0.15 to 0.85 at y 0.65, inside the panel's y range of 0.55 to 0.75.
        sliderMapSize.setPos(0.15, 0.65, 0.7, 0);
        sliderMapSize.setBehavior(new SbMapSize());
        sliderMapSize.setTitle("map_size");
        sliderMapSize.setLinkedButton(basePanel, 0.5);
        menuControllerYio.addElementToScene(sliderMapSize);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(0);

        spawnBackButton(290, Reaction.rbChooseGameModeMenu);

        // A single space as text and a null reaction make this a plain, non-reacting backdrop for
        // the slider and new-level button.
        basePanel = buttonFactory.getButton(generateRectangle(0.1, 0.55, 0.8, 0.2), 294, " ");
        basePanel.setReaction(null);
        basePanel.setAnimation(7);

        initSlider();
        sliderMapSize.appear();

        // Fills the right half of the panel's bottom edge (x 0.5 to 0.9, y 0.55 to 0.61), without
        // a shadow so it sits flat in the panel.
        newLevelButton = buttonFactory.getButton(generateRectangle(0.5, 0.55, 0.4, 0.06), 291, languagesManager.getString("editor_new_level"));
        newLevelButton.setReaction(EditorActions.rbNewEditorLevel);
        newLevelButton.setAnimation(7);
        newLevelButton.setShadow(false);

        loadLevelButton = buttonFactory.getButton(generateRectangle(0.1, 0.35, 0.8, 0.08), 292, languagesManager.getString("editor_load_level"));
        loadLevelButton.setReaction(EditorActions.rbEditorLoadMenu);
        loadLevelButton.setAnimation(7);

        playLevelButton = buttonFactory.getButton(generateRectangle(0.1, 0.25, 0.8, 0.08), 293, languagesManager.getString("editor_play_level"));
        playLevelButton.setReaction(EditorActions.rbEditorPlayLevelMenu);
        playLevelButton.setAnimation(7);

        // The bottom gap of 0.05 is given in width units and converted to height, so it measures
        // 5% of the screen width.
        importButton = buttonFactory.getButton(generateRectangle(0.55, GraphicsYio.convertToHeight(0.05), 0.4, 0.06), 298, languagesManager.getString("import"));
        importButton.setReaction(EditorActions.rbImportLevel);
        importButton.setTouchOffset(0.05f * GraphicsYio.width);
        importButton.setAnimation(7);

        endMenuCreation();
    }
}
