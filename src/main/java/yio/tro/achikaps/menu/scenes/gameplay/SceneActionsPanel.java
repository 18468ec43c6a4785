/*
 * Builds the in-game actions panel and tears it down again. The panel holds a base with a close
 * button, a divider, an enemy-wave progress bar with a timer label and a force-wave button, three
 * bottom buttons (info, play/pause, fast forward) and a goals board. create builds the base first,
 * then the inner elements, then sizes the panel to the number of active goals. When a setting asks
 * for it, create pauses the game and remembers the old speed, and hide puts that speed back. The
 * scene's elements use ids 160–169 and 420–429, and both filterElement and hide rely on those
 * ranges.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.combat.NextWaveTimer;
import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.SwitchButton;
import yio.tro.achikaps.menu.elements.gameplay.ProgressButton;
import yio.tro.achikaps.menu.elements.gameplay.TimerLabelElement;
import yio.tro.achikaps.menu.elements.gameplay.goals_board.GoalView;
import yio.tro.achikaps.menu.elements.gameplay.goals_board.GoalsBoard;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneActionsPanel extends GamePanelSceneYio{

    /**
     * Height of the bottom button row; the divider sits exactly this far above base.y. create sets
     * it to 0.05 before any element uses it.
     */
    double tabButtonHeight;
    ButtonYio dividerButton;
    GoalsBoard goalsBoard;
    public ButtonYio forceThreatButton;
    /**
     * The progress bar's top edge sits progressVerOffset below the panel top, and the bar is
     * progressHeight tall, both as screen fractions.
     */
    double progressVerOffset = 0.02;
    double progressHeight = 0.01;
    private TimerLabelElement timerLabelElement = null;
    ProgressButton enemyProgressButton;
    public SwitchButton playPauseButton = null;
    public ButtonYio fastForwardButton = null;
    public ButtonYio infoPanelButton;
    /**
     * Speed saved by checkToPauseGame so that checkToRestoreSpeed can put it back when the panel
     * hides.
     */
    private int bckpSpeed;


    private void activateGoalsTab() {
        goalsBoard.setActive(true);
    }


    /**
     * The board is built once and then reused. Its rectangle starts at base.y and stops 0.06 short
     * of the base top, which leaves room for the progress bar row.
     */
    private void checkToInitGoalsBoard() {
        if (goalsBoard != null) return;

        goalsBoard = new GoalsBoard(163);
        goalsBoard.setPosition(generateRectangle(base.x, base.y, base.width, base.height - 0.06));
        menuControllerYio.addElementToScene(goalsBoard);
    }


    /**
     * The button sync must run after setPlayState so the play/pause button reads the new paused
     * speed.
     */
    private void checkToPauseGame() {
        if (!SettingsManager.getInstance().pauseInUnitsPanel) return;

        bckpSpeed = yioGdxGame.gameController.speedManager.getSpeed();
        yioGdxGame.gameController.speedManager.setPlayState(false);
        syncPlayPauseButtonWithSpeed();
    }


    /**
     * Speed is restored only if it is still 0. If the player resumed the game while the panel was
     * open, the speed they chose is kept.
     */
    private void checkToRestoreSpeed() {
        if (!SettingsManager.getInstance().pauseInUnitsPanel) return;

        if (yioGdxGame.gameController.speedManager.getSpeed() != 0) return; // game is already playing

        yioGdxGame.gameController.speedManager.setSpeed(bckpSpeed);
    }


    /**
     * hPadding is 1/4 = 0.25, so the three buttons are centred at 0.25, 0.5 and 0.75 of the screen
     * width. The width comes from the row height through convertToWidth.
     */
    private void createBottomButtons() {
        double buttonHeight = tabButtonHeight;
        double buttonWidth = GraphicsYio.convertToWidth(buttonHeight);
        double hPadding = 1f/(3+1);

        createInfoPanelButton(buttonWidth, hPadding * 1, hPadding);
        createPlayPauseButton(buttonWidth, hPadding * 2, hPadding);
        createFastForwardButton(buttonWidth, hPadding * 3, hPadding);
    }


    /**
     * If the button already exists, it is shown again and made touchable again instead of being
     * rebuilt.
     */
    private void createFastForwardButton(double w, double cx, double hPadding) {
        if (fastForwardButton != null) {
            fastForwardButton.appear();
            fastForwardButton.setTouchable(true);
            return;
        }
        fastForwardButton = buttonFactory.getButton(
                generateSquare(cx-w/2, base.y, w),
                164, null);
        loadButtonOnce(fastForwardButton, "menu/gameplay/actions_menu/fast_forward.png");
        fastForwardButton.setAnimation(2);
        fastForwardButton.setBorder(false);
        fastForwardButton.setShadow(false);

        fastForwardButton.setReaction(GameplayReactions.rbFastForward);

        // a widens the touch area on each side so it spans w + 2a = hPadding. For example, with w
        // = 0.1 and hPadding = 0.25, a = 0.075 and the touch width is 0.25, a quarter of the
        // screen.
        double a = hPadding/2-w/2;
        fastForwardButton.setTouchRectangle(generateRectangle(cx-w/2-a, base.y, w+2*a, tabButtonHeight));
        // The offset is a fraction difference multiplied by GraphicsYio.width to turn it into
        // screen units.
        fastForwardButton.setVerticalTouchOffset((float) ((w + a * 0.9 - tabButtonHeight) / 2) * GraphicsYio.width);
    }


    /**
     * Needs goalsBoard to be non-null, so checkToInitGoalsBoard must run first, as it does in
     * createInternalStuff.
     */
    private void createGoalsTab() {
        activateGoalsTab();

        goalsBoard.setScenario(menuControllerYio.yioGdxGame.gameController.scenario);
        goalsBoard.appear();
    }


    private void createInfoPanelButton(double w, double cx, double hPadding) {
        if (infoPanelButton != null) {
            infoPanelButton.appear();
            infoPanelButton.setTouchable(true);
            return;
        }
        infoPanelButton = buttonFactory.getButton(
                generateSquare(cx-w/2, base.y, w),
                165, null);
        loadButtonOnce(infoPanelButton, "menu/gameplay/actions_menu/info.png");
        infoPanelButton.setAnimation(2);
        infoPanelButton.setBorder(false);
        infoPanelButton.setShadow(false);

        infoPanelButton.setReaction(GameplayReactions.rbShowGameInfoPanel);

        double a = hPadding/2-w/2;
        infoPanelButton.setTouchRectangle(generateRectangle(cx-w/2-a, base.y, w+2*a, tabButtonHeight));
        // Half of (touch width minus row height), in screen units. This is the same formula the
        // play/pause button uses.
        infoPanelButton.setVerticalTouchOffset((float) ((w+2*a - tabButtonHeight) / 2) * GraphicsYio.width);
    }


    /**
     * All of these must exist before updatePanelHeight, which moves the progress bar, the timer
     * label, the force-wave button and the goals board.
     */
    private void createInternalStuff() {
        createProgressBarStuff();
        createBottomButtons();
        checkToInitGoalsBoard();
        createGoalsTab();
    }


    /**
     * On reuse the switch is re-synced, because the game speed may have changed while the panel
     * was hidden.
     */
    private void createPlayPauseButton(double w, double cx, double hPadding) {
        if (playPauseButton != null) {
            playPauseButton.appear();
            syncPlayPauseButtonWithSpeed();
            return;
        }
        RectangleYio position = generateSquare(cx-w/2, base.y, w);
        playPauseButton = SwitchButton.getButton(menuControllerYio, position, 163);
        playPauseButton.setAnimation(2);

        playPauseButton.setReaction(GameplayReactions.rbPlayPause);

        double a = hPadding/2-w/2;
        playPauseButton.setTouchRectangle(generateRectangle(cx-w/2-a, base.y, w+2*a, tabButtonHeight));
        playPauseButton.setVerticalTouchOffset((float) ((w+2*a - tabButtonHeight) / 2) * GraphicsYio.width);

        syncPlayPauseButtonWithSpeed();
    }


    /**
     * The bar is inset 0.15 from each side of the base. The progress and force-wave buttons are
     * requested again on every call, while the timer label is created only once and kept.
     */
    private void createProgressBarStuff() {
        NextWaveTimer nextWaveTimer = menuControllerYio.yioGdxGame.gameController.enemiesManager.getNextWaveTimer();

        RectangleYio progressPosition = generateRectangle(base.x + 0.15, base.y+ base.height - progressVerOffset - progressHeight,
                base.width - 0.15 - 0.15, progressHeight);
        enemyProgressButton = ProgressButton.getButton(menuControllerYio, progressPosition, 162);
        enemyProgressButton.setAnimation(7, true);
        enemyProgressButton.setNextWaveTimer(nextWaveTimer);

        // Converts the 0.06 width into a height fraction so the square can be centred vertically
        // on the bar: its y is the bar centre (top − offset − height/2) minus half this height.
        double shortButtonHeight = GraphicsYio.convertToHeight(0.06);
        forceThreatButton = buttonFactory.getButton(generateSquare(
                base.x + base.width - 0.07,
                base.y + base.height - progressVerOffset - progressHeight/2 - shortButtonHeight/2,
                0.06
        ), 161, null);
        loadButtonOnce(forceThreatButton, "menu/gameplay/actions_menu/force_wave.png");
        forceThreatButton.setReaction(GameplayReactions.rbForceThreat);
        forceThreatButton.setAnimation(7, true);
        forceThreatButton.setShadow(false);
        forceThreatButton.setBorder(false);
        forceThreatButton.setTouchOffset(GraphicsYio.width * 0.01f);

        if (timerLabelElement == null) {
            timerLabelElement = TimerLabelElement.getButton(menuControllerYio,
                    generateSquare(base.x + progressVerOffset/2, base.y + base.height - progressVerOffset/2, 0), 421);
        }
        timerLabelElement.appear();
        timerLabelElement.setAnimation(7, true);
        timerLabelElement.setNextWaveTimer(nextWaveTimer);
    }


    /**
     * Does nothing while the game is paused. The panel height is set only after every inner
     * element exists, and pausing happens last.
     */
    @Override
    public void create() {
        if (yioGdxGame.gamePaused) return;

        createBaseAndCloseButton(160, 420, GameplayReactions.rbHideActionsMenu);

        tabButtonHeight = 0.05;

        // A thin line just above the bottom button row, inset 0.025 from each side of the base.
        dividerButton = buttonFactory.getButton(generateRectangle(
                base.x + 0.025, base.y + tabButtonHeight, base.width - 0.05, 0.0025), 169, null);
        loadButtonOnce(dividerButton, "pixels/bm_divider.png");
        dividerButton.setShadow(false);
        dividerButton.setBorder(false);
        dividerButton.setTouchable(false);
        dividerButton.setAnimation(7);

        createInternalStuff();
        updatePanelHeight();
        forceElementsToTop();
        forceElementsToTop();
        checkToPauseGame();
    }


    /**
     * Claims the inclusive id ranges 160–169 and 420–429, the same ranges that hide destroys. The
     * close button uses 420 and the timer label uses 421.
     */
    @Override
    protected boolean filterElement(InterfaceElement element) {
        if (element.id >= 160 && element.id <= 169) return true;
        if (element.id >= 420 && element.id <= 429) return true;
        return false;
    }


    /**
     * The goals board is destroyed separately from the id ranges. The speed is restored only after
     * the elements are gone.
     */
    @Override
    public void hide() {
        destroyByIndex(160, 169);
        destroyByIndex(420, 429);
        destroyIfNotNull(goalsBoard);
        checkToRestoreSpeed();
    }


    /**
     * The base is 0.8 wide and centred, so x = 0.5 − 0.4 = 0.1. Its 0.47 height is replaced by
     * updatePanelHeight during create.
     */
    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.1, 0.8, 0.47);
        base.x = 0.5f - base.width/2;
    }


    /**
     * Any factor above zero counts as visible, not only a fully shown panel.
     */
    @Override
    public boolean isVisible() {
        if (basePanel == null) return false;
        return basePanel.getFactor().get() > 0;
    }


    /**
     * true means any non-zero speed, that is, the game is playing. It does nothing before the
     * button exists.
     */
    public void syncPlayPauseButtonWithSpeed() {
        if (playPauseButton == null) return;

        boolean active = yioGdxGame.gameController.speedManager.getSpeed() != 0;
        playPauseButton.setState(active);
    }


    /**
     * The target height is 0.12 of the screen height plus one goal height per active goal. The
     * difference from the current height is added to the board height and to the y of the three
     * top elements, so they stay on the top edge. For example, with a screen height of 1000, a
     * current height of 300 and 2 active goals of 50 each, the target is 220, so delta is −80 and
     * everything shifts down by 80.
     */
    public void updatePanelHeight() {
        float previousHeight = basePanel.position.height;
        int n = 0;
        for (GoalView goalView : goalsBoard.getGoalViews()) {
            if (!goalView.goal.isActive()) continue;

            n++;
        }
        float upShift = GraphicsYio.height * 0.12f;
        float delta = upShift + n * goalsBoard.getSingleGoalHeight() - previousHeight;
        basePanel.position.height += delta;
        basePanel.onPositionChanged();
        goalsBoard.getPosition().height += delta;
        goalsBoard.onPositionChanged();
        forceThreatButton.position.y += delta;
        forceThreatButton.onPositionChanged();
        timerLabelElement.position.y += delta;
        timerLabelElement.onPositionChanged();
        enemyProgressButton.position.y += delta;
        enemyProgressButton.onPositionChanged();
    }
}
