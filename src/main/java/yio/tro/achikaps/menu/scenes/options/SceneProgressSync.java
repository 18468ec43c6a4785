/*
 * Shows the progress sync element in a fixed rectangle, with a back button to the main menu and a
 * help button opening the sync help scene. initialization builds both reactions and the base
 * rectangle once and clears the element reference; the first create then builds and registers the
 * element, and later creates only make it appear again.
 */
package yio.tro.achikaps.menu.scenes.options;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.progress_sync.ProgressSyncElement;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneProgressSync extends SceneYio {

    private Reaction rbHelp;
    private ButtonYio helpButton;
    ProgressSyncElement progressSyncElement;
    private Reaction rbDestroy;
    /**
     * Area of the sync element, x 0.2 to 0.8 and y 0.15 to 0.75; the help button is placed from
     * it.
     */
    private RectangleYio base;


    private void createHelpButton() {
        // Aligned with the base's right edge and resting on its top: x 0.2 + 0.6 - 0.3 = 0.5, y
        // 0.15 + 0.6 = 0.75.
        RectangleYio helpRect = generateRectangle(base.x + base.width - 0.3, base.y + base.height, 0.3, 0.05);
        helpButton = buttonFactory.getButton(helpRect, 1522, languagesManager.getString("help"));
        helpButton.setReaction(rbHelp);
        // Widens the tap area by two percent of the screen width.
        helpButton.setTouchOffset(0.02f * GraphicsYio.width);
        helpButton.setAnimation(7, true);
        helpButton.setSolidOnTouch(true);
    }


    private void createProgressSyncElement() {
        initProgressSyncElement();
        progressSyncElement.appear();
    }


    private void initProgressSyncElement() {
        // Guard keeps later visits from registering a second element with the menu controller.
        if (progressSyncElement != null) return;

        progressSyncElement = new ProgressSyncElement(menuControllerYio);
        progressSyncElement.setPosition(generateRectangle(base.x, base.y, base.width, base.height));
        progressSyncElement.setAnimation(7);
        progressSyncElement.initButtons();
        progressSyncElement.initDisplay();
        menuControllerYio.addElementToScene(progressSyncElement);
    }


    private void initReactions() {
        rbDestroy = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.mainMenu.create();
            }
        };

        rbHelp = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.progressSyncHelp.create();
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        // Back leads to the main menu rather than to the settings screen.
        spawnBackButton(1520, rbDestroy);
        createProgressSyncElement();
        createHelpButton();

        endMenuCreation();
    }

    @Override
    protected void initialization() {
        super.initialization();

        initReactions();
        base = new RectangleYio(0.2, 0.15, 0.6, 0.6);
        // Cleared here so the first create builds the element through initProgressSyncElement.
        progressSyncElement = null;
    }
}
