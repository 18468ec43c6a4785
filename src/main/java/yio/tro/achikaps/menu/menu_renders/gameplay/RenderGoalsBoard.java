/*
 * Draws the goals board's text entries in the second render layer. For each active goal it draws
 * the goal name, its progress string, a selection overlay and, once the goal is complete, a strike
 * line from strokeViewStart to strokeViewEnd. Nothing is drawn until the board's factor reaches
 * 0.5. Fonts.gameFont is shared, so its alpha is lowered for a goal only while that goal's
 * alphaFactor is below 1, and it is put back to 1 after the goal is drawn.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.goals_board.GoalView;
import yio.tro.achikaps.menu.elements.gameplay.goals_board.GoalsBoard;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderGoalsBoard extends MenuRender {
    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        GoalsBoard goalsBoard = (GoalsBoard) element;

        // Below 0.5 the whole board is skipped rather than faded: a factor of 0.4 draws nothing,
        // and 0.6 draws every goal with only its own alphaFactor applied.
        if (goalsBoard.getFactor().get() < 0.5) return;

        for (GoalView goalView : goalsBoard.getGoalViews()) {
            if (goalView.goal.isActive()) {
                // The font alpha is touched only when a goal is still fading, which saves a pair
                // of alpha calls for each fully shown goal.
                if (goalView.alphaFactor.get() < 1) {
                    GraphicsYio.setFontAlpha(Fonts.gameFont, goalView.alphaFactor.get());
                }

                drawGoalName(goalView);
                drawGoalProgress(goalView);
                drawGoalSelection(goalView);

                if (goalView.goal.isComplete()) {
                    GraphicsYio.drawLine(
                            batch,
                            getGameView().blackPixel,
                            goalView.strokeViewStart,
                            goalView.strokeViewEnd,
                            GraphicsYio.borderThickness
                    );
                }

                if (goalView.alphaFactor.get() < 1) {
                    GraphicsYio.setFontAlpha(Fonts.gameFont, 1);
                }
            }
        }
    }


    private void drawGoalSelection(GoalView goalView) {
        // A selectFactor of 0 means no overlay. Otherwise a black rectangle covers the touch
        // rectangle at half that factor, so 0.6 gives alpha 0.3. Batch alpha is reset to 1 so
        // later draws are unaffected.
        if (goalView.selectFactor.get() == 0) return;
        GraphicsYio.setBatchAlpha(batch, 0.5 * goalView.selectFactor.get());
        GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, goalView.getTouchRectangle());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void drawGoalProgress(GoalView goalView) {
        Fonts.gameFont.draw(batch, goalView.goal.getProgress(), goalView.progress.viewPosition.x, goalView.progress.viewPosition.y);
    }


    private void drawGoalName(GoalView goalView) {
        Fonts.gameFont.draw(batch, goalView.goalName, goalView.name.viewPosition.x, goalView.name.viewPosition.y);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
