/*
 * Turns a saved node back into a script action. The node's type child selects a class in
 * createActionByType, which builds it with placeholder arguments, and loadFrom then fills in the
 * stored fields. An unknown type prints the node's structure to the console and yields null, so
 * callers must handle a null result.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.stuff.containers.tree.NodeYio;

/**
 * Rebuilds a saved script action from its node by the saved type.
 */
public class ScriptActionFactory {

    /**
     * The action is made with empty arguments; loadFrom then reads the saved values.
     */
    public static ScriptAction createActionFromNode(NodeYio<String, String> node) {
        int type = node.getChild("type").getIntValue();
        ScriptAction action = createActionByType(type);
        if (action == null) {
            // The node is dumped for debugging before giving up, and loadFrom is never called
            // without an action.
            node.showVerticalStructureInConsole();
            return null;
        }
        action.loadFrom(node);
        return action;
    }


    /**
     * Any unlisted type yields null.
     */
    public static ScriptAction createActionByType(int type) {
        switch (type) {
            default:
                return null;
            // Each case must equal the type the class sets in initType, or saved actions of that
            // kind stop loading.
            case ScriptAction.TYPE_SHOW_MESSAGE:
                return new SaShowMessage("");
            case ScriptAction.TYPE_SPAWN_ALTAR:
                return new SaSpawnAltar(0);
            case ScriptAction.TYPE_BUILD_DEBUG_PLANET:
                return new SaBuildDebugPlanet();
            case ScriptAction.TYPE_SPAWN_ENEMIES:
                return new SaSpawnEnemies(0, false);
            case ScriptAction.TYPE_GIVE_MINERALS:
                return new SaGiveMinerals(0, 0);
            case ScriptAction.TYPE_GIVE_UNITS:
                return new SaGiveUnits(0);
            case ScriptAction.TYPE_SHOW_MINERALS_HELP:
                return new SaShowMineralsHelp();
            case ScriptAction.TYPE_TUTORIAL_INVITATION:
                return new SaTutorialInvitation();
            case ScriptAction.TYPE_SHOW_PLANET_DESCRIPTION:
                return new SaShowPlanetDescription(0);
        }
    }
}
