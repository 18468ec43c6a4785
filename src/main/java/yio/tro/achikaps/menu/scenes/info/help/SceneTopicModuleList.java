/*
 * Shows the module list help element under a back button; the element is fetched once with id 761
 * and reused on later visits. Leaving through the back button turns off the element's reduced
 * animation mode before the help menu is rebuilt.
 */
package yio.tro.achikaps.menu.scenes.info.help;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.gameplay.module_list.HelpModuleListElement;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;

public class SceneTopicModuleList extends SceneYio {

    private Reaction rbBack;
    HelpModuleListElement helpModuleListElement;


    public SceneTopicModuleList() {
        helpModuleListElement = null;

        initReactions();
    }


    private void initReactions() {
        rbBack = new Reaction() {
            @Override
            protected void reaction() {
                // The element is always set here, because create assigns it right after spawning
                // this back button.
                helpModuleListElement.setReducedAnimationMode(false);
                Scenes.helpMenu.create();
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(760, rbBack);

        if (helpModuleListElement == null) {
            helpModuleListElement = HelpModuleListElement.getInstance(menuControllerYio, 761);
            helpModuleListElement.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        }
        helpModuleListElement.appear();

        endMenuCreation();
    }


    /**
     * Removes this scene's elements by id range, which covers the back button 760 and the list
     * element 761.
     */
    public void hide() {
        destroyByIndex(760, 769);
    }
}
