/*
 * Builds the in-game cheats menu: a back button to the pause menu and a column of five buttons,
 * each wired to a cheat or debug action. initMetrics must run before the button builders, because
 * every builder places its button at currentY and then moves currentY down by bDelta. The call
 * order in create() is therefore the top-to-bottom order on screen: small price, debug info,
 * editor, auto balance, spawn units.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.debug.FullLevelLogger;
import yio.tro.achikaps_bug.game.editor.EditorManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

public class SceneCheatsMenu extends SceneYio {

    /**
     * Size and spacing of the button column are set in initMetrics. currentY holds the slot for
     * the next button and drops by bDelta after each one.
     */
    private double bWidth;
    private double bHeight;
    private double bx;
    private double currentY;
    private double bDelta;
    private ButtonYio autoBalanceButton;
    private double bFirstY;
    private ButtonYio openInEditorButton;
    private ButtonYio spawnUnitsButton;

    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);
        createBackButton();
        // Resets currentY to bFirstY on every create(), so reopening the menu starts the column at
        // the top again instead of continuing below the last button built.
        initMetrics();
        createSmallPriceCheatButton();
        createLogButton();
        createOpenInEditorButton();
        createAutoBalanceCheatButton();
        createSpawnUnitsCheatButton();
        endMenuCreation();
    }


    /**
     * This button performs no cheat itself; it opens a separate scene, whose own back button calls
     * Scenes.cheatsMenu.create() to return here.
     */
    private void createSpawnUnitsCheatButton() {
        spawnUnitsButton = buttonFactory.getButton(generateRectangle(bx, currentY, bWidth, bHeight), 634, "Spawn units");
        spawnUnitsButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.spawnUnitsCheat.create();
            }
        });
        spawnUnitsButton.setAnimation(7);
        currentY -= bDelta;
    }


    private void createAutoBalanceCheatButton() {
        autoBalanceButton = buttonFactory.getButton(generateRectangle(
                bx,
                currentY,
                bWidth,
                bHeight
        ), 633, "Auto balance");
        autoBalanceButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                // Sets a static flag in GameRules; nothing in this menu clears it again.
                GameRules.cheatAutoBalance = true;
                Scenes.notification.show("Auto balance cheat activated", true);
            }
        });
        autoBalanceButton.setAnimation(7);
        currentY -= bDelta;
    }


    private void createOpenInEditorButton() {
        openInEditorButton = buttonFactory.getButton(generateRectangle(bx, currentY, bWidth, bHeight), 632, "Open in editor");
        openInEditorButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                EditorManager.openCurrentLevelInEditor(gameController);
            }
        });
        openInEditorButton.setAnimation(7);
        currentY -= bDelta;
    }


    private void createBackButton() {
        spawnBackButton(639, new Reaction() {
            @Override
            protected void reaction() {
                Scenes.pauseMenu.create();
            }
        });
    }


    private void createLogButton() {
        ButtonYio logButton = buttonFactory.getButton(generateRectangle(bx, currentY, bWidth, bHeight), 631, "Get debug info");
        logButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                FullLevelLogger.getInstance().perform(gameController);
            }
        });
        logButton.setAnimation(7);
        currentY -= bDelta;
    }


    private void createSmallPriceCheatButton() {
        ButtonYio smallPriceCheat = buttonFactory.getButton(generateRectangle(bx, currentY, bWidth, bHeight), 630, "Small price cheat");
        smallPriceCheat.setReaction(Reaction.rbActivateSmallPriceCheat);
        smallPriceCheat.setAnimation(7);
        currentY -= bDelta;
    }


    /**
     * With these values the buttons sit at y 0.6, 0.5, 0.4, 0.3 and 0.2, each 0.08 tall, leaving a
     * 0.02 gap between them. bx = (1 - 0.8) / 2 = 0.1 centres the 0.8-wide column in a 0..1 width.
     */
    private void initMetrics() {
        bWidth = 0.8;
        bHeight = 0.08;
        bDelta = 0.1;
        bFirstY = 0.6;
        currentY = bFirstY;
        bx = (1 - bWidth) / 2;
    }

}
