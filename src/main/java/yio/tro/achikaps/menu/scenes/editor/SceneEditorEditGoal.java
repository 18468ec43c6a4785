/*
 * Editor panel for one scenario goal, showing a title with the goal's name, a delete button and a
 * slider for the goal's first parameter. Goal type 2 also gets a button that opens the mineral
 * chooser. create rebuilds every element from scratch, trims the UI for goal types 14, 17 and 18,
 * which have no parameters, and then loads the goal's parameters. The mineral chooser reports back
 * through onMineralTypeChosen, and applyParametersToGoal hands the edited array to the goals
 * board's manager. Elements use ids 580 to 589.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.IMineralInfoReceiver;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorEditGoal extends GamePanelSceneYio implements IMineralInfoReceiver {

    private double titleHeight = 0.05;
    AbstractGoal goal;
    private ButtonYio titleButton;
    private ButtonYio deleteButton;
    public SliderYio slider;
    public ButtonYio chooseMineralButton;
    /**
     * Mineral type for a goal with a second parameter; it stays -1 until loadParameters or the
     * chooser sets it.
     */
    int chosenMineralType = -1;
    /**
     * Array taken from goal.getParameters: index 0 is the slider value and index 1, when present,
     * is the mineral type.
     */
    private int[] parameters;


    private void checkToModifyUI() {
        if (goal.goalType == 2) {
            // Only goal type 2 gets the mineral button, and updateChooseMineralButton needs that
            // button to exist.
            createChooseMineralButton();
        }

        if (isGoalWithoutParameters()) {
            slider.destroy();
            basePanel.destroy();
            // With the slider and base gone, the title moves down to the bottom strip of height
            // titleHeight.
            titleButton.setPosition(generateRectangle(0, 0, 1, titleHeight));
        }
    }


    private void createChooseMineralButton() {
        chooseMineralButton = buttonFactory.getButton(generateRectangle(0.2, 0.05, 0.6, 0.06), 588, null);
        chooseMineralButton.setShadow(false);
        chooseMineralButton.setAnimation(2);
        chooseMineralButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                // The receiver is set right after the chooser scene is created, so the chosen
                // mineral comes back to this panel.
                Scenes.chooseMineral.create();
                Scenes.chooseMineral.setMineralInfoReceiver(SceneEditorEditGoal.this);
            }
        });
    }


    private void createDeleteButton() {
        deleteButton = buttonFactory.getButton(generateSquare(0.01, (1 - GraphicsYio.convertToHeight(0.11)), 0.1), 584, null);
        loadButtonOnce(deleteButton, "menu/gameplay/delete_icon.png");
        // rbDeleteGoal is a shared static reaction, so the goal it deletes is set again each time
        // the panel opens.
        EditorActions.rbDeleteGoal.setGoal(goal);
        deleteButton.setReaction(EditorActions.rbDeleteGoal);
        deleteButton.setBorder(false);
        deleteButton.setShadow(false);
        deleteButton.setAnimation(1);
        deleteButton.setTouchOffset(GraphicsYio.width * 0.05f);
    }


    private void initSlider() {
        // There is no null guard, so a new slider is made on every create; create removes the old
        // elements first for that reason.
        slider = new SliderYio(menuControllerYio, 582);
        slider.setInternalSegmentsHidden(true);
        slider.setVerticalTouchOffset(GraphicsYio.width * 0.1f);
        slider.setSolidWidth(true);
        // The slider's upper value comes from the goal, so the goal must be set before create.
        slider.setValues(0.2, 0, goal.getSliderMaxValue(), 2);
        slider.setPos(0.05, 0, 0.9, 0);
        slider.setLinkedButton(basePanel, 0.6);
        SliderBehavior behavior = goal.getSliderBehavior();
        if (behavior != null) {
            slider.setBehavior(behavior);
        }
        menuControllerYio.addElementToScene(slider);
    }


    private boolean isGoalWithoutParameters() {
        if (goal.goalType == 14) return true;
        if (goal.goalType == 17) return true;
        if (goal.goalType == 18) return true;

        return false;
    }


    private void loadParameters() {
        parameters = goal.getParameters();
        // This also runs for parameterless goals whose slider was just destroyed, and parameters
        // must have at least one element.
        slider.setValueIndex(parameters[0]);
        // A second parameter is taken as a mineral type, which relies on chooseMineralButton
        // existing; checkToModifyUI creates it only for goal type 2.
        if (parameters.length > 1) {
            chosenMineralType = parameters[1];
            updateChooseMineralButton();
        }
    }


    private void removeElementsFromScene() {
        for (int i = 580; i <= 589; i++) {
            InterfaceElement element = menuControllerYio.getElementById(i);
            if (element != null) {
                menuControllerYio.removeElementFromScene(element);
            }
        }
    }


    private void updateChooseMineralButton() {
        chooseMineralButton.setTextLine(Mineral.getName(chosenMineralType));
        buttonRenderer.renderButton(chooseMineralButton);
    }


    private void updateTitle() {
        goal.updateName();
        titleButton.setTextLine(goal.getName());
        buttonRenderer.renderButton(titleButton);
    }


    public void applyParametersToGoal() {
        // Writes into the same array that loadParameters fetched, then passes it to the manager.
        parameters[0] = slider.getValueIndex();

        if (parameters.length > 1) {
            parameters[1] = chosenMineralType;
        }

        Scenes.editorGoalsBoard.editGoalsManager.setGoalParameters(goal, parameters);
    }


    @Override
    public void create() {
        // Clears ids 580 to 589 from the scene so the new slider and buttons do not stack on the
        // ones left by a previous opening.
        removeElementsFromScene();

        createBaseAndCloseButton(580, 581, EditorActions.rbHideEditGoal);

        // The title strip sits at the top edge of the base panel and is titleHeight tall.
        RectangleYio titlePosition = generateRectangle(0, (base.y + base.height) - titleHeight, 1, titleHeight);
        titleButton = buttonFactory.getButton(titlePosition, 583, null);
        updateTitle();
        titleButton.setAnimation(7, true);
        titleButton.setTouchable(false);
        titleButton.setShadow(false);
        titleButton.setBorder(false);

        createDeleteButton();

        initSlider();
        slider.appear();

        // Must follow initSlider and createDeleteButton because it may destroy the slider and base
        // or add the mineral button, and loadParameters then needs that button.
        checkToModifyUI();

        loadParameters();
    }


    @Override
    public int[] getAcceptedMineralTypesList() {
        return new int[]{0, 1, 3, 4, 5, 7, 8, 9, 10, 16, 17, 18};
    }


    @Override
    public void hide() {
        destroyByIndex(580, 589);
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.31);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void onMineralTypeChosen(int mineralType) {
        // Only the local choice and the button text change here; the goal itself changes when
        // applyParametersToGoal runs.
        chosenMineralType = mineralType;
        updateChooseMineralButton();
    }


    public void setGoal(AbstractGoal goal) {
        this.goal = goal;
    }
}
