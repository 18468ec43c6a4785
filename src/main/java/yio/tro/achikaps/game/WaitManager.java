/*
 * Runs a load or a save as a three-step sequence, advancing one step per call to move(). Step 0
 * shows a wait label, step 1 does the work and step 2 hides the label, so the label is shown on an
 * earlier call than the work. A start method sets the process type, its inputs and step 0;
 * moveStep then deactivates everything once the step passes LAST_STEP.
 */
package yio.tro.achikaps.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.game.save.GameLoader;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.WaitLabel;
import yio.tro.achikaps.menu.scenes.Scenes;

public class WaitManager {

    int type;
    /**
     * After step 2 runs, moveStep raises step to 3, which exceeds this value and stops the
     * process, so each process spans exactly three move() calls.
     */
    public final static int LAST_STEP = 2;
    int processType;
    LoadingParameters parameters;
    boolean active;
    int step;
    private WaitLabel waitLabel;
    YioGdxGame yioGdxGame;
    public final static int PROCESS_LOAD = 1;
    public final static int PROCESS_SAVE = 2;
    Preferences preferences;
    String prefsName;


    public WaitManager(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        processType = -1;
        parameters = null;
        active = false;
        // Until a start method runs, active is false and move() returns at once.
        step = -1;
        waitLabel = null;
    }


    /**
     * The label is created lazily on first use and then reused for later processes.
     */
    private void checkToCreateWaitLabel() {
        if (waitLabel != null) return;

        MenuControllerYio menuControllerYio = yioGdxGame.menuControllerYio;
        waitLabel = new WaitLabel(-1, menuControllerYio);
        waitLabel.setSize(0.65, 0.04);
        waitLabel.centerPosition();
        menuControllerYio.addElementToScene(waitLabel);
    }


    private void hideWaitLabel() {
        // Safe from null here because step 0, which creates the label, always runs before step 2.
        waitLabel.destroy();
    }


    private void moveStep() {
        step++;
        if (step > LAST_STEP) {
            stop();
        }
    }


    /**
     * Gathers every needed preference entry breadth-first, starting from key "0". Each pass reads
     * the still-null keys, lets GameLoader.parseValue collect further keys from their values, and
     * adds those keys as null. The loop ends on the first pass that reads nothing. Only existing
     * keys are overwritten inside the keySet loop; new keys are added after it, so the iteration
     * never sees a structural change.
     */
    private void performLoading() {
        HashMap<String, String> map = new HashMap<>();

        // get main data
        map.put("0", null);

        // get additional data recursively
        boolean recursionContinue = true;
        ArrayList<String> metaStrings = new ArrayList<>();
        while (recursionContinue) {
            recursionContinue = false;
            metaStrings.clear();

            for (String key : map.keySet()) {
                String value = map.get(key);
                if (value != null) continue;
                value = preferences.getString(key);
                map.put(key, value);
                GameLoader.parseValue(metaStrings, value);
                recursionContinue = true;
            }

            for (String key : metaStrings) {
                map.put(key, null);
            }
        }

        yioGdxGame.getSaveSystem().gameLoader.loadGameFromHashMap(type, prefsName, map);
    }


    private void performSaving() {
        // Preferences are fetched by name here, because startSavingSlot stores only the name.
        yioGdxGame.getSaveSystem().gameSaver.saveGame(Gdx.app.getPreferences(prefsName));
    }


    private void processLoadSlot() {
        switch (step) {
            case 0:
                showWaitLabel("loading");
                break;
            case 1:
                // A loading failure is reported instead of rethrown, so step 2 still runs and the
                // label is hidden.
                try {
                    performLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    Scenes.exceptionReport.createReport(e);
                }
                break;
            case 2:
                hideWaitLabel();
                break;
        }
    }


    private void processSave() {
        switch (step) {
            case 0:
                showWaitLabel("saving");
                break;
            case 1:
                performSaving();
                break;
            case 2:
                hideWaitLabel();
                break;
        }
    }


    private void stop() {
        active = false;
        step = -1;
    }


    public void move() {
        if (!active) return;

        switch (processType) {
            case PROCESS_LOAD:
                processLoadSlot();
                break;
            case PROCESS_SAVE:
                processSave();
                break;
        }

        moveStep();
    }


    public void showWaitLabel(String title) {
        checkToCreateWaitLabel();
        waitLabel.setTitle(title);
        waitLabel.appear();
        // Removing and re-adding the label registers it with the scene again after appear().
        yioGdxGame.menuControllerYio.removeElementFromScene(waitLabel);
        yioGdxGame.menuControllerYio.addElementToScene(waitLabel);
    }


    /**
     * Overwrites any process in progress; the next move() call starts at step 0.
     */
    public void startLoadingSlot(int type, Preferences preferences, String prefsName) {
        processType = PROCESS_LOAD;
        this.type = type;
        this.preferences = preferences;
        this.prefsName = prefsName;
        active = true;
        step = 0;
    }


    public void startSavingSlot(String prefsName) {
        processType = PROCESS_SAVE;
        this.prefsName = prefsName;
        active = true;
        step = 0;
    }
}
