/*
 * Shows the FAQ help topic as an info panel whose back action returns to the help menu.
 */
package yio.tro.achikaps.menu.scenes.info.help;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.info.AbstractInfoScene;

public class SceneTopicFAQ extends AbstractInfoScene {

    @Override
    public void create() {
        createInfoMenu("topic_faq", Reaction.rbHelpMenuFromTopic, 16, 450, 1);
    }
}
