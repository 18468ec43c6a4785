/*
 * Builds a debug cheats menu: a back button to the pause menu and seven full-width buttons stacked
 * from the top, each wired to a cheat or debug action. createInnerButton reads and then lowers the
 * shared currentY, so initMetrics must run before the first of them and buttons appear top to
 * bottom in call order. Six of the seven actions are anonymous Reaction objects made anew on each
 * create, calling into the game controller, game rules, debug flags or other scenes.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.debug.FullLevelLogger;
import yio.tro.achikaps.game.editor.EditorManager;
import yio.tro.achikaps.game.game_objects.planets.ElectricPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;

public class SceneCheatsMenu extends SceneYio{

    /**
     * Layout fields are all in screen fractions and are reset by initMetrics on every create.
     */
    private double bWidth;
    private double bHeight;
    private double bx;
    private double bDelta;
    private double bFirstY;
    private double currentY;

    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        createBackButton();
        initMetrics();

        createInnerButton(630, "Small price cheat", Reaction.rbActivateSmallPriceCheat);
        createInnerButton(631, "Get debug info", getDebugInfoReaction());
        createInnerButton(632, "Open in editor", getOpenInEditorReaction());
        createInnerButton(633, "Auto balance", getAutoBalanceReaction());
        createInnerButton(634, "Spawn units", getSpawnUnitsReaction());
        createInnerButton(635, "Electricity off", getElectricityOffReaction());
        createInnerButton(636, "Show FPS", getShowFpsReaction());

        endMenuCreation();
    }


    private Reaction getDebugInfoReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                FullLevelLogger.getInstance().perform(gameController);
            }
        };
    }


    private Reaction getOpenInEditorReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                EditorManager.openCurrentLevelInEditor(gameController);
            }
        };
    }


    private Reaction getAutoBalanceReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                GameRules.cheatAutoBalance = true;
                Scenes.notification.show("Auto balance cheat activated", true);
            }
        };
    }


    private Reaction getSpawnUnitsReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                Scenes.spawnUnitsCheat.create();
            }
        };
    }


    private Reaction getElectricityOffReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                applyElectricityOffCheat();
            }
        };
    }


    private Reaction getShowFpsReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                onShowFpsButtonPressed();
            }
        };
    }


    private void onShowFpsButtonPressed() {
        // XOR with true flips the flag either way, and the notification then shows the new value.
        DebugFlags.showFpsInfo ^= true; // invert boolean
        Scenes.notification.show("Show FPS: " + DebugFlags.showFpsInfo);
    }


    private void applyElectricityOffCheat() {
        // Along with the rule, each of the player's electric planets is set powered and active;
        // other planet types are skipped.
        GameRules.electricityEnabled = false;
        for (Planet planet : yioGdxGame.gameController.planetsManager.playerPlanets) {
            if (!(planet instanceof ElectricPlanet)) continue;

            ((ElectricPlanet) planet).setPowered(true);
            planet.setActive(true);
        }

        Scenes.notification.show("Electricity disabled");
    }


    private void initMetrics() {
        bWidth = 0.8;
        bHeight = 0.065;
        bDelta = 0.085;
        bFirstY = 0.7;
        // currentY restarts at the top on every create, so reopening the menu does not continue
        // lower from where the last build stopped.
        currentY = bFirstY;
        // Centres the buttons: (1 - 0.8) / 2 = 0.1 of margin on each side.
        bx = (1 - bWidth)/2;
    }


    /**
     * The name is looked up through languagesManager as a key. Each call places a button at
     * currentY and then steps down by 0.085, so the seven buttons sit at y 0.7, 0.615, 0.53,
     * 0.445, 0.36, 0.275 and 0.19.
     */
    private void createInnerButton(int id, String name, Reaction reaction) {
        String string = languagesManager.getString(name);
        ButtonYio button = buttonFactory.getButton(generateRectangle(bx, currentY, bWidth, bHeight), id, string);
        button.setReaction(reaction);
        button.setAnimation(7);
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
}
