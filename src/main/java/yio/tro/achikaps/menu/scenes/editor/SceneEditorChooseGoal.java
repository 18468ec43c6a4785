/*
 * Modal picker that lists a fixed set of goal types and adds the chosen one to the scenario being
 * edited. The list element is made once during initialization and refilled on each create from
 * goalTypes, so a clicked index maps straight back to a goal type. Choosing a type creates a goal,
 * adds it to the scenario, closes the picker and reopens the goals board with the new goal
 * selected. That step also lets the goals manager turn enemies on if needed.
 */
package yio.tro.achikaps.menu.scenes.editor;

import java.util.ArrayList;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalFactory;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListChooseGoal;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;

public class SceneEditorChooseGoal extends ModalSceneYio {

    private Reaction closeReaction;
    private ListChooseGoal listChooseGoal;
    private ButtonYio closeButton;
    private ArrayList<Integer> goalTypes;


    private void createCloseButton() {
        // Full-screen, not drawn and tagged as back, so both a tap outside the list and the back
        // action close the picker.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 560, null);
        closeButton.setReaction(closeReaction);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
        closeButton.tagAsBackButton();
    }


    private void createList() {
        listChooseGoal.setPosition(generateRectangle(0.05, 0, 0.9, 0.6));
        listChooseGoal.setActiveArea(generateRectangle(0, 0, 1, 0.6));
        // Items are cleared before refilling so repeated creates do not duplicate entries.
        listChooseGoal.clearItems();

        for (Integer type : goalTypes) {
            // Throwaway goals are created only to get their display names; the item key is the
            // goal's type as text.
            AbstractGoal goal = GoalFactory.createGoalByType(type);
            goal.updateName();
            listChooseGoal.addListItem(goal.getName(), "", "" + goal.goalType);
        }

        forceToTop(listChooseGoal);
        listChooseGoal.appear();
    }


    private void initGoalTypes() {
        // List order sets display order, and index i in the list is goalTypes.get(i).
        goalTypes = new ArrayList<>();
        goalTypes.add(1);
        goalTypes.add(2);
        goalTypes.add(4);
        goalTypes.add(5);
        goalTypes.add(6);
        goalTypes.add(7);
        goalTypes.add(8);
        goalTypes.add(12);
        goalTypes.add(14);
        goalTypes.add(17);
        goalTypes.add(18);
        goalTypes.add(19);
        goalTypes.add(13);
        goalTypes.add(15);
    }


    private void initReactions() {
        closeReaction = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.editorChooseGoal.hide();
            }
        };
    }


    @Override
    public void create() {
        createCloseButton();
        createList();
    }


    @Override
    public void hide() {
        destroyByIndex(560, 569);
    }


    @Override
    protected void initialization() {
        super.initialization();
        initGoalTypes();
        initReactions();

        listChooseGoal = new ListChooseGoal(561, menuControllerYio);
        listChooseGoal.setBehavior(new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio list, int index) {
                // Relies on the list items being added in goalTypes order by createList.
                onChooseGoalButtonPressed(goalTypes.get(index));
            }
        });
        menuControllerYio.addElementToScene(listChooseGoal);
    }


    public void onChooseGoalButtonPressed(int goalType) {
        AbstractGoal newGoal = GoalFactory.createGoalByType(goalType);
        // The goal enters the scenario before the board is rebuilt, so the rebuilt board includes
        // it.
        yioGdxGame.gameController.scenario.addGoal(newGoal);
        hide();
        Scenes.editorGoalsBoard.create();
        Scenes.editorGoalsBoard.selectGoal(newGoal);
        // Runs last; this is what enables enemies when the new goal is about enemies.
        Scenes.editorGoalsBoard.editGoalsManager.onGoalAdded(newGoal);
    }
}
