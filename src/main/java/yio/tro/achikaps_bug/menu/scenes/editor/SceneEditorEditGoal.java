/*
 * Edits the parameters of one scenario goal in a bottom panel: the caller passes the goal through
 * setGoal before create, and create then builds the title, delete button and slider from it.
 * Depending on the goal type, create also adds a mineral chooser or strips the slider and panel.
 * It then copies the goal's parameter array into the controls. The choose-mineral scene reports
 * back through onMineralTypeChosen, and applyParametersToGoal writes the slider index and chosen
 * mineral into that same array before handing it to the goals board's manager.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.choose_mineral_panel.IMineralInfoReceiver;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorEditGoal extends GamePanelSceneYio implements IMineralInfoReceiver{

    public ButtonYio chooseMineralButton;
    public SliderYio slider;
    /**
     * Array returned by goal.getParameters(); slot 0 holds the slider runner index and slot 1,
     * when present, the mineral type.
     */
    private int[] parameters;
    private ButtonYio titleButton;
    private double titleHeight = 0.05;
    Goal goal;
    /**
     * Stays -1 until loaded from parameters[1] or picked through onMineralTypeChosen.
     */
    int chosenMineralType = -1;
    private ButtonYio deleteButton;


    public void setGoal(Goal goal) {
        this.goal = goal;
    }


    @Override
    protected void initBaseMetrics() {
        // A width of 1.02 centred on 0.5 gives x = 0.5 - 0.51 = -0.01, so the panel overhangs both
        // screen edges slightly.
        base = new RectangleYio(0, -0.01, 1.02, 0.31);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        // Clears ids 580 to 589 left over from a previous show, because create builds fresh
        // elements each time.
        removeElementsFromScene();
        createBaseAndCloseButton(580, 581, EditorActions.rbHideEditGoal);

        // Anchors the title to the panel's top edge: -0.01 + 0.31 - 0.05 = 0.25.
        RectangleYio titlePosition = generateRectangle(0, base.y + base.height - titleHeight, 1, titleHeight);
        titleButton = buttonFactory.getButton(titlePosition, 583, null);
        updateTitle();
        titleButton.setAnimation(7, true);
        titleButton.setTouchable(false);
        titleButton.setShadow(false);
        titleButton.setBorder(false);

        createDeleteButton();

        initSlider();
        slider.appear();

        // Must run after the slider and title exist, because it may destroy the slider and move
        // the title.
        checkToModifyUI();
        // Runs after checkToModifyUI because updateChooseMineralButton needs chooseMineralButton
        // to have been created there.
        loadParameters();
    }


    private void createDeleteButton() {
        deleteButton = buttonFactory.getButton(generateSquare(0.01, 1 - GraphicsYio.convertToHeight(0.11), 0.1), 584, null);
        loadButtonOnce(deleteButton, "menu/gameplay/delete_icon.png");
        // rbDeleteGoal is a shared action, so it is pointed at the current goal on every create.
        EditorActions.rbDeleteGoal.setGoal(goal);
        deleteButton.setReaction(EditorActions.rbDeleteGoal);
        deleteButton.setBorder(false);
        deleteButton.setShadow(false);
        deleteButton.setAnimation(1);
        deleteButton.setTouchOffset(0.05f * GraphicsYio.width);
    }


    private void removeElementsFromScene() {
        for (int i = 580; i <= 589; i++) {
            InterfaceElement element = menuControllerYio.getElementById(i);
            if (element == null) continue;
            menuControllerYio.removeElementFromScene(element);
        }
    }


    private void loadParameters() {
        parameters = goal.getParameters();
        // The stored value is used directly as the slider's runner index, and
        // applyParametersToGoal reads it back the same way.
        slider.setValueByIndex(parameters[0]);

        if (parameters.length > 1) {
            chosenMineralType = parameters[1];
            updateChooseMineralButton();
        }
    }


    private void updateChooseMineralButton() {
        chooseMineralButton.setTextLine(Mineral.getName(chosenMineralType));
        buttonRenderer.renderButton(chooseMineralButton);
    }


    public void applyParametersToGoal() {
        // Writes into the array obtained in loadParameters, so create must have run before this.
        parameters[0] = slider.getCurrentRunnerIndex();

        if (parameters.length > 1) {
            parameters[1] = chosenMineralType;
        }

        Scenes.editorGoalsBoard.editGoalsManager.setGoalParameters(
                goal, parameters
        );
    }


    private void checkToModifyUI() {
        // this method manages how visible elements change
        // depending on type of goal
        if (goal.goalType == 2) {
            createChooseMineralButton();
        }

        // For goal types 14, 17 and 18 the slider and base panel are removed and the title drops
        // to y = 0, leaving only the title strip.
        if (isGoalWithoutParameters()) {
            slider.destroy();
            basePanel.destroy();
            titleButton.setPosition(generateRectangle(0, 0, 1, titleHeight));
        }
    }


    private boolean isGoalWithoutParameters() {
        switch (goal.goalType) {
            default:
                return false;
            case 14:
            case 17:
            case 18:
                return true;
        }
    }


    private void createChooseMineralButton() {
        chooseMineralButton = buttonFactory.getButton(generateRectangle(0.2, 0.05, 0.6, 0.06), 588, null);
        chooseMineralButton.setShadow(false);
        chooseMineralButton.setAnimation(2);
        // Opens the mineral chooser and registers this scene as its receiver, so the choice
        // returns through onMineralTypeChosen.
        chooseMineralButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.chooseMineral.create();
                Scenes.chooseMineral.chooseMineralPanel.setMineralInfoReceiver(SceneEditorEditGoal.this);
            }
        });
    }


    private void updateTitle() {
        // Refreshes the goal's name first so the title reflects its current parameters.
        goal.updateName();
        titleButton.setTextLine(goal.getName());
        buttonRenderer.renderButton(titleButton);
    }


    private void initSlider() {
        slider = new SliderYio(menuControllerYio, 582);
        slider.setInternalSegmentsHidden(true);
        slider.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        slider.setSolidWidth(true);
        slider.setValues(0.2, 0, goal.getSliderMaxValue(), 2);
        slider.setPos(0.05, 0, 0.9, 0);
        // Positions the slider at 0.6 of the base panel's height.
        slider.setLinkedButton(basePanel, 0.6);

        SliderBehavior behavior = goal.getSliderBehavior();

        // Goals without their own slider behavior keep the slider's default behavior.
        if (behavior != null) {
            slider.setBehavior(behavior);
        }

        menuControllerYio.addElementToScene(slider);
    }


    @Override
    public void hide() {
        destroyByIndex(580, 589);
    }


    @Override
    public void onMineralTypeChosen(int index) {
        chosenMineralType = index;
        updateChooseMineralButton();
    }


    @Override
    public int[] getAcceptedMineralTypesList() {
        // Builds a new array on every call with the nine mineral types the chooser may offer for a
        // goal.
        return new int[]{0, 1, 3, 4, 5, 7, 8, 9, 10};
    }
}
