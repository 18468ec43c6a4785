/*
 * Builds the end-of-match screen: a large text panel listing the outcome, the campaign level
 * number and match statistics, with an ok button and an optional second button along the panel's
 * bottom edge. create(boolean) stores the outcome in the win field first, because the button
 * helpers read that field rather than a parameter. It also pauses the game and records global
 * statistics before any element is built. The second button depends on the game controller's mode
 * and the outcome, and for a campaign win also on whether a later level exists.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.GlobalStatistics;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.loading.campaign.random_levels.DifficultyManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneAfterGameMenu extends SceneYio{

    /**
     * Panel bounds in screen fractions, set once in initialization: x 0.05, y 0.15, width 0.9,
     * height 0.65; every element on this screen is placed relative to it.
     */
    private RectangleYio base;
    ButtonYio okButton;
    ButtonYio textPanel;
    ButtonYio alternativeButton;
    /**
     * Outcome of the last create call, read by createOkButton and checkToCreateAlternativeButton.
     */
    boolean win;


    private void addCampaignLevelNumberToPanel() {
        // only campaign levels show their number
        if (yioGdxGame.gameController.gameMode != 1) return;

        textPanel.addTextLine(languagesManager.getString("level") + ": " + yioGdxGame.gameController.currentLevelIndex);
    }


    private void addStatisticsToTextPanel() {
        // The difficulty line comes right after the optional level line; the rest follow in fixed
        // order, each as a localized label, a colon and the value.
        String diff = languagesManager.getString("difficulty") + ": " + DifficultyManager.getDifficultyName(GameRules.difficulty);
        textPanel.addTextLine(diff);

        String text;
        text = languagesManager.getString("waves_survived") + ": " + MatchStatistics.wavesSurvived;
        textPanel.addTextLine(text);

        text = languagesManager.getString("enemies_killed") + ": " + MatchStatistics.enemiesKilled;
        textPanel.addTextLine(text);

        text = languagesManager.getString("units_died") + ": " + MatchStatistics.unitsDied;
        textPanel.addTextLine(text);

        text = languagesManager.getString("modules_built") + ": " + MatchStatistics.modulesBuilt;
        textPanel.addTextLine(text);

        // Both times go through Yio.convertTime, the real one from a field and the game one from
        // MatchStatistics.getGameTimePassed().
        text = languagesManager.getString("time_passed") + ": " + Yio.convertTime(MatchStatistics.realTimePassed);
        textPanel.addTextLine(text);

        text = languagesManager.getString("game_time_passed") + ": " + Yio.convertTime(MatchStatistics.getGameTimePassed());
        textPanel.addTextLine(text);
    }


    /**
     * Mode 1 (campaign, per the level-number check): a win offers next and a loss offers restart.
     * Modes 0, 4 and 5 offer restart only after a loss. A win outside mode 1, or any other mode,
     * adds no second button, so the left half of the bottom row stays empty.
     */
    private void checkToCreateAlternativeButton() {
        switch (yioGdxGame.gameController.gameMode) {
            case 1:
                if (win) {
                    checkToCreateNextButton();
                } else {
                    createRestartButton();
                }
                break;
            case 0:
                if (!win) {
                    createRestartButton();
                }
                break;
            case 4:
            case 5:
                if (!win) {
                    createRestartButton();
                }
                break;
        }
    }


    private void checkToCreateNextButton() {
        // On the last level, or past it, no next button is made, so a final campaign win shows
        // only the ok button.
        if (yioGdxGame.gameController.currentLevelIndex >= YioGdxGame.getIndexOfLastLevel()) return;

        // Left half of the panel's bottom row: x 0.05, width 0.45, height 0.06.
        // createRestartButton uses the same slot, and at most one of the two is made per create.
        alternativeButton = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width / 2, 0.06),
                212, languagesManager.getString("next"));
        alternativeButton.setShadow(false);
        alternativeButton.setReaction(Reaction.rbNextLevel);
        alternativeButton.setAnimation(5);
    }


    private void createOkButton() {
        String stringKey = "okay";
        // The label differs by outcome, but the reaction set below is the same for both.
        if (win) stringKey = "end_game_ok";
        // Right half of the bottom row: x = 0.05 + 0.9 / 2 = 0.5, width 0.45, so with the left
        // slot it spans the full panel width.
        okButton = buttonFactory.getButton(generateRectangle(
                base.x + base.width / 2,
                base.y,
                base.width / 2, 0.06),
                211,
                languagesManager.getString(stringKey));
        okButton.setShadow(false);
        okButton.setReaction(Reaction.rbChooseGameModeMenu);
        okButton.setAnimation(5);
    }


    private void createRestartButton() {
        alternativeButton = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width / 2, 0.06),
                213, languagesManager.getString("restart"));
        alternativeButton.setShadow(false);
        alternativeButton.setReaction(Reaction.rbRestartGame);
        alternativeButton.setAnimation(5);
    }


    /**
     * Statistics are saved on every outcome; only a win is also counted through onGameWon, before
     * the save.
     */
    private void updateGlobalStatistics(boolean win) {
        if (win) {
            GlobalStatistics.onGameWon();
        }

        GlobalStatistics.save();
    }


    @Override
    public void create() {
        // The no-argument form treats the match as won.
        create(true);
    }


    public void create(boolean win) {
        // Has to be set before the button helpers run, since they read this field.
        this.win = win;
        beginMenuCreation();
        yioGdxGame.setGamePaused(true);
        yioGdxGame.beginBackgroundChange(3);

        updateGlobalStatistics(win);
        String title;
        if (win) {
            title = languagesManager.getString("level_complete");
        } else {
            title = languagesManager.getString("level_failed");
        }

        // Covers the whole base rectangle; the buttons later take its bottom 0.06 strip.
        textPanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), 210, null);
        textPanel.cleatText();
        textPanel.addTextLine(title);
        textPanel.addTextLine("");
        addCampaignLevelNumberToPanel();
        addStatisticsToTextPanel();
        // Called only after every text line is in, with a target of 13; the content itself is 9
        // lines, or 10 with the campaign level line.
        textPanel.applyEmptyLinesForTarget(13);
        // Rendering comes after all lines and the padding call, so the rendered panel holds the
        // complete text.
        buttonRenderer.renderButton(textPanel);
        textPanel.setTouchable(false);
        textPanel.setAnimation(5);

        createOkButton();
        checkToCreateAlternativeButton();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();
        base = new RectangleYio(0.05, 0.15, 0.9, 0.65);
    }

}
