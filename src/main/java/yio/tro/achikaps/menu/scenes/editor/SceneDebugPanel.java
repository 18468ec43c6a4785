/*
 * Debug panel in the game UI with three actions: kill all units, clear the level of planets and
 * goals, and import level data from the system clipboard. create builds a centred base with a
 * close button and the three action buttons. Each button's reaction calls the private helpers,
 * which reach game state through the shared game controller. hide removes everything in the id
 * range 7830 to 7839.
 */
package yio.tro.achikaps.menu.scenes.editor;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneDebugPanel extends GamePanelSceneYio {


    private void clearLevel() {
        killAllPlanets();
        killScenario();
    }


    private void createInternalButton(int id, double y, String label, Reaction reaction) {
        // Every action button spans x 0.2 to 0.8, which falls inside the base's 0.15 to 0.85.
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.2, y, 0.6, 0.06), id, label);
        buttonYio.setAnimation(7, true);
        buttonYio.setSolidOnTouch(true);
        buttonYio.setReaction(reaction);
    }


    private Reaction getCloseReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    private GameController getGameController() {
        return yioGdxGame.gameController;
    }


    private void killAllPlanets() {
        PlanetsManager planetsManager = getGameController().planetsManager;
        // Walks backwards so that if kill() removes the planet from this same list, the indices
        // still to visit stay valid.
        for (int i = planetsManager.playerPlanets.size() - 1; i >= 0; i--) {
            planetsManager.playerPlanets.get(i).kill();
        }
        for (int i = planetsManager.otherPlanets.size() - 1; i >= 0; i--) {
            planetsManager.otherPlanets.get(i).kill();
        }
    }


    private void killScenario() {
        // Goals are removed from the last index down, so the loop still works if getGoals returns
        // the scenario's own list.
        ArrayList<AbstractGoal> goalsCopy = getGameController().scenario.getGoals();

        for (int i = goalsCopy.size() - 1; i >= 0; i--) {
            AbstractGoal abstractGoal = goalsCopy.get(i);
            getGameController().scenario.removeGoal(abstractGoal);
        }
    }


    @Override
    public void create() {
        createBaseAndCloseButton(7830, 7831, getCloseReaction());

        createInternalButton(7832, 0.15, "Kill all units", new Reaction() {
            @Override
            protected void reaction() {
                killAllUnits();
            }
        });
        createInternalButton(7833, 0.25, "Clear", new Reaction() {
            @Override
            protected void reaction() {
                clearLevel();
                Scenes.notification.show("Level cleared");
            }
        });
        createInternalButton(7834, 0.35, "Decode", new Reaction() {
            @Override
            protected void reaction() {
                // Clipboard contents are passed as-is to the decode manager, and the panel closes
                // right after.
                gameController.decodeManager.perform(Gdx.app.getClipboard().getContents());
                Scenes.notification.show("Imported");
                hide();
            }
        });
    }


    @Override
    public void hide() {
        destroyByIndex(7830, 7839);
    }


    @Override
    protected void initBaseMetrics() {
        // Width 0.7 centred gives x = 0.5 * (1 - 0.7) = 0.15; the panel spans y 0.1 to 0.5.
        base = new RectangleYio();

        base.width = 0.7f;
        base.x = 0.5f * (1 - base.width);
        base.y = 0.1f;
        base.height = 0.4f;
    }


    void killAllUnits() {
        // The loop goes from the end back to the start for the same reason as in killAllPlanets.
        ArrayList<Unit> unitsCopy = getGameController().unitsManager.units;
        for (int i = unitsCopy.size() - 1; i >= 0; i--) {
            Unit unit = unitsCopy.get(i);
            unit.kill();
        }
    }
}
