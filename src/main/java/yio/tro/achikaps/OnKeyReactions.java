/*
 * Maps keyboard and device keys to menu and game actions. keyDown first offers the key to an
 * on-screen keyboard that is at least 20% shown. It then handles back, escape, enter and space.
 * Any other key goes to the gameplay shortcut table, when a game controller exists, and then to
 * the debug shortcut table. Buttons are pressed only when visible and at least 95% appeared, so
 * keys act only on elements that are nearly fully shown.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Input;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.debug.DebugControllerGenerator;
import yio.tro.achikaps.game.editor.EditorManager;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps.menu.elements.keyboard_native.NativeKeyboardElement;
import yio.tro.achikaps.menu.scenes.Scenes;

public class OnKeyReactions {

    GameController gameController;
    MenuControllerYio menuControllerYio;
    YioGdxGame yioGdxGame;


    /**
     * Controller references are copied once here, so the game must have created its menu and game
     * controllers before this object is built.
     */
    public OnKeyReactions(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
        gameController = yioGdxGame.gameController;
    }


    private void checkForDebugCreationStuff(int keycode) {
        switch (keycode) {
            default:
                break;
            case Input.Keys.U:
                if (!gameController.yioGdxGame.gamePaused) {
                    gameController.cameraController.changeZoomLevel(0.3);
                } else {
                    Scenes.userLevels.create();
                }
                break;
            case Input.Keys.I:
                if (!gameController.yioGdxGame.gamePaused) {
                    gameController.cameraController.changeZoomLevel(-0.3);
                } else {
                    EditorActions.rbImportLevel.performWithoutButton(gameController);
                }
                break;
            case Input.Keys.O: {
                // Starts loading type 3 with debug type 0 and the debug generator's seed as the
                // level number.
                LoadingParameters loadingParameters = new LoadingParameters();
                loadingParameters.addParameter("debug_type", 0);
                loadingParameters.addParameter("level_number", DebugControllerGenerator.getSeed());
                yioGdxGame.loadingManager.startLoading(3, loadingParameters);
                break;
            }
            case Input.Keys.G:
                Scenes.aboutExtra.create();
                break;
            case Input.Keys.L:
                loadTopSaveSlot();
                break;
            case Input.Keys.K:
                loadTopEditorSlot();
                break;
            case Input.Keys.NUM_9:
                EditorManager.openCurrentLevelInEditor(gameController);
                break;
            case Input.Keys.NUM_0:
                Reaction.rbDebugTestsMenu.perform(null);
                yioGdxGame.setGamePaused(true);
                break;
            case Input.Keys.T:
                Scenes.testMenu.create();
                break;
        }
    }


    /**
     * Below 20% appearance the keyboard counts as closed; otherwise the keyboard itself decides
     * whether it consumed the key.
     */
    private boolean checkForKeyboardElement(int keycode) {
        KeyboardElement keyboardElement = Scenes.customKeyboard.keyboardElement;

        if (keyboardElement == null) return false;
        if (keyboardElement.getFactor().get() < 0.2) return false;

        return keyboardElement.onPcKeyPressed(keycode);
    }


    /**
     * Unlike the custom keyboard, a native keyboard shown at least 20% consumes every key, so no
     * shortcut fires while it is open.
     */
    private boolean checkForNativeKeyboardElement(int keycode) {
        NativeKeyboardElement nativeKeyboardElement = Scenes.nativeKeyboard.nativeKeyboardElement;
        if (nativeKeyboardElement == null) return false;
        if (nativeKeyboardElement.getFactor().get() < 0.2) return false;

        nativeKeyboardElement.onPcKeyPressed(keycode);
        return true;
    }


    /**
     * Gameplay shortcuts, reached only for keys not handled by the keyboards or the back, enter
     * and space cases.
     */
    private void checkGameControllerStuff(int keycode) {
        switch (keycode) {
            default:
                break;
            case Input.Keys.Q:
                // Both buttons are tried, so Q works in the game overlay and in the editor overlay
                // alike.
                pressElementIfVisible(Scenes.gameOverlay.unitsPanelButton);
                pressElementIfVisible(Scenes.editorOverlay.optionsButton);
                break;
            case Input.Keys.A:
                pressElementIfVisible(Scenes.gameOverlay.actionMenuButton);
                break;
            case Input.Keys.Z:
                gameController.cameraController.setTargetZoomLevel(0.95f);
                break;
            case Input.Keys.NUM_2:
                pressElementIfVisible(Scenes.gameOverlay.deleteButton);
                break;
            case Input.Keys.D:
                gameController.debugActions();
                break;
            case Input.Keys.NUM_1:
                pressOneKey();
                break;
            case Input.Keys.X:
                Scenes.campaignMenu.create();
                break;
            case Input.Keys.C:
                Scenes.secretScreen.create();
                break;
        }
    }


    /**
     * Loads the first editor slot key with load type 5; when no slot exists, it only prints a
     * message.
     */
    private void loadTopEditorSlot() {
        ArrayList<String> keys = yioGdxGame.getSaveSystem().getSlotKeys("achikaps.editor_slot_prefs");
        if (keys.size() == 0) {
            System.out.println("OnKeyReactions.loadTopSaveSlot(). Can't find save slot.");
            return;
        }
        String key = keys.get(0);
        yioGdxGame.getSaveSystem().loadGame(5, key);
    }


    /**
     * Loads the first save slot key with load type 2; when no slot exists, it only prints a
     * message.
     */
    private void loadTopSaveSlot() {
        ArrayList<String> keys = yioGdxGame.getSaveSystem().getSlotKeys("achikaps.slot_prefs");
        if (keys.size() == 0) {
            System.out.println("OnKeyReactions.loadTopSaveSlot(). Can't find save slot.");
            return;
        }
        String key = keys.get(0);
        yioGdxGame.getSaveSystem().loadGame(2, key);
    }


    private void onBackPressed() {
        InterfaceElement currentElement;
        // Walks the element list from last to first, so a later element wins. It presses only the
        // first visible, at least 95% appeared returning-back button, then stops.
        for (int i = menuControllerYio.getInterfaceElements().size() - 1; i >= 0; i--) {
            currentElement = menuControllerYio.getInterfaceElements().get(i);
            if (!currentElement.isVisible()) continue;
            if (currentElement.getFactor().get() < 0.95) continue;
            if (!currentElement.isButton()) continue;

            ButtonYio button = (ButtonYio) currentElement;

            if (!button.isReturningBackButton()) continue;

            button.pressArtificially();
            return;
        }
    }


    /**
     * Every element in this series that is visible and at least 95% appeared gets pressed, not
     * just the first, because the id overload returns nothing to stop on.
     */
    private void onEnterPressed() {
        pressElementIfVisible(3);
        pressElementIfVisible(Scenes.chooseGameMode.sandboxButton);
        pressElementIfVisible(83);
        pressElementIfVisible(45);
        pressElementIfVisible(73612321);
    }


    private void onSpacePressed() {
        // Presses element 201 when it can; otherwise space toggles play and pause through the
        // speed manager.
        if (!pressElementIfVisible(menuControllerYio.getElementById(201))) {
            gameController.speedManager.onPlayPauseButtonPressed();
        }
    }


    private void pressOneKey() {
        // The editor add button is tried only when the build menu button could not be pressed.
        if (pressElementIfVisible(Scenes.gameOverlay.buildMenuButton)) return;
        if (pressElementIfVisible(Scenes.editorOverlay.addButton)) return;
    }


    public void keyDown(int keycode) {
        // Keyboards get the key first, so typing into them never triggers shortcuts.
        if (checkForKeyboardElement(keycode)) return;
        if (checkForNativeKeyboardElement(keycode)) return;

        switch (keycode) {
            default:
                break;
            case Input.Keys.BACK:
            case Input.Keys.ESCAPE:
                onBackPressed();
                return;
            case Input.Keys.ENTER:
                onEnterPressed();
                return;
            case Input.Keys.SPACE:
                onSpacePressed();
                return;
        }

        // Gameplay shortcuts need a game controller; debug shortcuts below run either way.
        if (gameController != null) {
            checkGameControllerStuff(keycode);
        }

        checkForDebugCreationStuff(keycode);
    }


    void pressElementIfVisible(int id) {
        pressElementIfVisible(menuControllerYio.getElementById(id));
    }


    /**
     * Returns true only when the element was pressed; null, hidden, or less than 95% appeared
     * elements are left untouched.
     */
    boolean pressElementIfVisible(InterfaceElement element) {
        if (element == null) return false;
        if (!element.isVisible()) return false;
        if (element.getFactor().get() < 0.95) return false;

        element.pressArtificially();

        return true;
    }
}
