/*
 * Shows the defense help topic as an info panel whose back action returns to the help menu.
 */
package yio.tro.achikaps.menu.scenes.info.help;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.info.AbstractInfoScene;

public class SceneTopicDefense extends AbstractInfoScene {


    @Override
    public void create() {
        createInfoMenu("topic_defense", Reaction.rbHelpMenuFromTopic, 16, 250, 1);
    }
}
