/*
 * Saves the running game to a fixed "autosave" slot when polled after at least 120000 ms have
 * passed, or at once on request. Each save writes the game, shows a notification and creates or
 * updates the slot entry that lists the save. The timer restarts after every attempt, including
 * ones skipped because of the game mode.
 */
package yio.tro.achikaps.game.save;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.scenes.Scenes;

public class AutoSaveController {

    private static final int autoSaveDelay = 120000; // millis
    GameController gameController;
    SaveSystem saveSystem;
    long lastAutoSaveTime;


    public AutoSaveController(GameController gameController) {
        this.gameController = gameController;
        saveSystem = gameController.yioGdxGame.getSaveSystem();
        resetAutoSaveTime();
    }


    private void save() {
        // The timer is still reset by the caller, so in this mode the next attempt waits a full
        // delay again.
        if (gameController.gameMode == 3) return; // do not auto save in this mode

        System.out.println("executing autosave");

        String autoSaveSlotName = LanguagesManager.getInstance().getString("auto_save_slot");

        Scenes.notification.show(autoSaveSlotName, true);

        saveSystem.saveGame("autosave");
        SaveSlotInfo slotInfo = new SaveSlotInfo();
        slotInfo.key = "autosave";
        slotInfo.name = autoSaveSlotName;
        slotInfo.description = Yio.getDate();

        // First autosave inserts the slot at the top of the list; later ones overwrite that same
        // entry, so only one autosave slot ever exists.
        if (!saveSystem.containsKey("autosave", "achikaps.slot_prefs")) {
            saveSystem.addNewSlotToBeginning(slotInfo, "achikaps.slot_prefs");
        } else {
            saveSystem.editSlot("autosave", slotInfo, "achikaps.slot_prefs");
        }
    }


    /**
     * Meant to be polled repeatedly; fires once the gap since the last reset exceeds
     * autoSaveDelay, for example 120001 ms after it.
     */
    public void checkToSave() {
        if (System.currentTimeMillis() - lastAutoSaveTime > autoSaveDelay) {
            save();
            resetAutoSaveTime();
        }
    }


    public void forceSave() {
        save();
        resetAutoSaveTime();
    }


    public void resetAutoSaveTime() {
        lastAutoSaveTime = System.currentTimeMillis();
    }
}
