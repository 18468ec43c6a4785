/*
 * Shows lifetime statistics from GlobalStatistics as a read-only text panel under a back button to
 * settings. initialization fixes the panel rectangle once, and each create refills the panel with
 * the current values and renders it again, so the numbers are fresh on every visit.
 */
package yio.tro.achikaps.menu.scenes.options;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GlobalStatistics;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneGlobalStatistics extends SceneYio {

    private RectangleYio base;
    private ButtonYio textPanel;

    @Override
    protected void initialization() {
        super.initialization();
        // The panel spans x 0.05 to 0.95 and y 0.20 to 0.75, as fractions of the screen.
        base = new RectangleYio(0.05, 0.20, 0.9, 0.55);
    }


    private void addStatisticsToTextPanel() {
        textPanel.addTextLine(languagesManager.getString("games_won") + ": " + GlobalStatistics.gamesWon);
        textPanel.addTextLine(languagesManager.getString("waves_survived") + ": " + GlobalStatistics.totalWavesSurvived);
        textPanel.addTextLine(languagesManager.getString("enemies_killed") + ": " + GlobalStatistics.totalEnemiesKilled);
        textPanel.addTextLine(languagesManager.getString("units_died") + ": " + GlobalStatistics.totalUnitsDied);
        // Both time totals go through Yio.convertTime before display.
        textPanel.addTextLine(languagesManager.getString("time_passed") + ": " + Yio.convertTime(GlobalStatistics.totalRealTime));
        textPanel.addTextLine(languagesManager.getString("game_time_passed") + ": " + Yio.convertTime(GlobalStatistics.totalGameTime));
        // Pads with blank lines up to ten, so with six statistic lines four blanks are added and
        // the panel keeps a fixed minimum line count.
        while (textPanel.text.size() < 10) {
            textPanel.addTextLine(" ");
        }
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        spawnBackButton(670, Reaction.rbSettingsMenu);

        double x = base.x;
        double y = base.y;
        textPanel = buttonFactory.getButton(generateRectangle(x, y, base.width, base.height), 210, null);
        textPanel.cleatText();
        addStatisticsToTextPanel();
        // Rendering comes after every line is added, so the drawn panel includes the padding.
        buttonRenderer.renderButton(textPanel);
        textPanel.setTouchable(false);
        textPanel.setAnimation(5);

        endMenuCreation();
    }
}
