/*
 * Renders a goals board as text rows, drawing for each active goal its name, its progress text, a
 * selection tint, and a strike line if the goal is complete. Nothing is drawn until the board's
 * factor reaches 0.5, so the board stays blank through the first half of its appear animation. A
 * goal's alpha is applied to the shared game font only when it is below 1, and then restored
 * afterwards.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.GoalView;
import yio.tro.achikaps_bug.menu.elements.gameplay.GoalsBoard;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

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

        // Any factor below 0.5, such as 0.4, skips every goal; exactly 0.5 draws them.
        if (goalsBoard.getFactor().get() < 0.5) return;

        for (GoalView goalView : goalsBoard.getGoalViews()) {
            // Inactive goals draw nothing at all, not even their selection tint.
            if (!goalView.goal.isActive()) continue;

            // Only the font alpha changes here, so the selection tint and the strike line, which
            // use the batch, are not faded by alphaFactor.
            if (goalView.alphaFactor.get() < 1) {
                GraphicsYio.setFontAlpha(Fonts.gameFont, goalView.alphaFactor.get());
            }

            drawGoalName(goalView);
            drawGoalProgress(goalView);
            drawGoalSelection(goalView);

            if (goalView.goal.isComplete()) {
                // The strike runs between the view's stroke start and end points, using the
                // standard border thickness and the black pixel.
                GraphicsYio.drawLine(goalView.strokeViewStart, goalView.strokeViewEnd, GraphicsYio.borderThickness, batch, getGameView().blackPixel);
            }

            if (goalView.alphaFactor.get() < 1) {
                GraphicsYio.setFontAlpha(Fonts.gameFont, 1);
            }
        }
    }

    private void drawGoalSelection(GoalView goalView) {
        // The tint covers the goal's touch rectangle and reaches half opacity when selectFactor is
        // 1.
        if (goalView.selectFactor.get() == 0) return;

        GraphicsYio.setBatchAlpha(batch, 0.5 * goalView.selectFactor.get());
        GraphicsYio.drawByRectangle(
                batch,
                getGameView().blackPixel,
                goalView.getTouchRectangle()
        );
        GraphicsYio.setBatchAlpha(batch, 1);
    }

    private void drawGoalProgress(GoalView goalView) {
        Fonts.gameFont.draw(
                batch,
                goalView.goal.getProgress(),
                goalView.progress.viewPosition.x,
                goalView.progress.viewPosition.y
        );
    }

    private void drawGoalName(GoalView goalView) {
        Fonts.gameFont.draw(
                batch,
                goalView.goal.getName(),
                goalView.name.viewPosition.x,
                goalView.name.viewPosition.y
        );
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
