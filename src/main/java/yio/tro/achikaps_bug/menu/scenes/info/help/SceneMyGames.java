/*
 * Help topic page from the "topic_my_games" text plus three fixed entries, padded to 16 lines,
 * with ids 840 and 841.
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.info.AbstractInfoScene;

public class SceneMyGames extends AbstractInfoScene {


    @Override
    public void create() {
        createInfoMenu("topic_my_games", Reaction.rbHelpMenuFromTopic, 16, 840, 1);
    }


    @Override
    protected String getPanelSourceString(String sourceStringKey) {
        // Appends to the localized text instead of replacing it, so every language gets the same
        // entries.
        return super.getPanelSourceString(sourceStringKey) +
                " #- Antiyoy" +
                " #- Bleentoro" +
                " #- Shmatoosto";
    }
}
