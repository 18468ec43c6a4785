/*
 * Lazily created singleton that opens a text-input keyboard scene, picking the native or the
 * custom one from the systemKeyboard setting. It then gives that scene the starting text and the
 * reaction to run.
 */
package yio.tro.achikaps.menu;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class KeyboardManager {

    private static KeyboardManager instance;


    public static KeyboardManager getInstance() {
        if (instance == null) {
            instance = new KeyboardManager();
        }
        return instance;
    }


    /**
     * Drops the instance so the next getInstance call builds a new one.
     */
    public static void initialize() {
        instance = null;
    }


    public void apply(String initialText, AbstractKbReaction reaction) {
        // The setting is read on each call, so a change takes effect at the next apply.
        if (SettingsManager.getInstance().systemKeyboard) {

            // native
            Scenes.nativeKeyboard.create();
            Scenes.nativeKeyboard.setValue(initialText);
            Scenes.nativeKeyboard.setReaction(reaction);
        } else {

            // customized
            Scenes.customKeyboard.create();
            Scenes.customKeyboard.setValue(initialText);
            Scenes.customKeyboard.setReaction(reaction);
        }
    }

}
