/*
 * Runs scenario scripts on a repeat driven by move(). On each check, unless the message, planet
 * description or minerals help dialog is showing, it runs the first script in list order that is
 * not done and whose condition is ready.
 */
package yio.tro.achikaps.game.scenario.scripts;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RepeatYio;

public class ScriptsManager {

    ArrayList<ScriptYio> scripts;
    RepeatYio<ScriptsManager> repeatCheckToExecute;


    public ScriptsManager() {
        scripts = new ArrayList<>();
        repeatCheckToExecute = new RepeatYio<ScriptsManager>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToExecute();
            }
        };
    }


    private void checkToExecute() {
        if (Scenes.messageDialog.isCurrentlyVisible()) return;
        if (Scenes.planetDescriptionDialog.isCurrentlyVisible()) return;
        if (Scenes.mineralsHelpPanel.isCurrentlyVisible()) return;

        for (ScriptYio script : scripts) {
            if (script.isDone()) continue;
            if (!script.isReady()) continue;

            script.execute();
            // At most one script runs per check, so a script that opens one of those dialogs holds
            // back the rest until the dialog closes.
            break;
        }
    }


    public void addScript(ScriptYio script) {
        Yio.addToEndByIterator(scripts, script);
    }


    public void forceScriptsToFasterExecution() {
        // Sets the repeat's countdown to 25, compared with the period of 30 given at construction.
        repeatCheckToExecute.setCountDown(25);
    }


    public ArrayList<ScriptYio> getScripts() {
        return scripts;
    }


    public void move() {
        repeatCheckToExecute.move();
    }

}
