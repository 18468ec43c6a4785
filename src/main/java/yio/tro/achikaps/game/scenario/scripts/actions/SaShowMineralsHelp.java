/*
 * A script action that opens the minerals help panel when run; its type tag lets
 * ScriptActionFactory rebuild it from a saved node.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.menu.scenes.Scenes;

/**
 * Opens the minerals help panel. While it is visible ScriptsManager holds further scripts.
 */
public class SaShowMineralsHelp extends ScriptAction {

    @Override
    public void execute() {
        Scenes.mineralsHelpPanel.create();
    }


    @Override
    protected void initType() {
        type = TYPE_SHOW_MINERALS_HELP;
    }
}
