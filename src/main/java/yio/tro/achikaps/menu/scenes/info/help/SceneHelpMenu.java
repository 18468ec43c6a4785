/*
 * Builds the help index: a back button over a column of ten localized topic buttons, each opening
 * its topic scene when pressed. create lays the buttons out top-down through the shared y cursor,
 * and the back reaction is whatever setBackBehavior stored before create ran.
 */
package yio.tro.achikaps.menu.scenes.info.help;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;

public class SceneHelpMenu extends SceneYio{

    Reaction backBehavior;
    /**
     * Top edge of the next topic button, reset to 0.75 in create and lowered by addTopicButton.
     */
    double y;


    public SceneHelpMenu() {

    }


    private void addTopicButton(int id, String string, final SceneYio topicScene){
        ButtonYio button = buttonFactory.getButton(generateRectangle(0.1, y, 0.8, 0.07), id, languagesManager.getString(string));
        button.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                topicScene.create();
            }
        });
        button.setAnimation(7);
        // The step equals the button height, so buttons stack without gaps; the tenth lands at
        // 0.75 - 9 * 0.07 = 0.12.
        y -= 0.07;
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(230, backBehavior);

        y = 0.75;
        addTopicButton(231, "index_faq", Scenes.topicFAQ);
        addTopicButton(232, "index_production", Scenes.topicProduction);
        addTopicButton(233, "index_defense", Scenes.topicDefense);
        addTopicButton(234, "index_palace", Scenes.topicPalace);
        addTopicButton(235, "index_units", Scenes.topicUnits);
        addTopicButton(236, "index_minerals", Scenes.topicMinerals);
        addTopicButton(237, "index_monuments", Scenes.topicMonuments);
        addTopicButton(238, "index_modules", Scenes.topicModuleList);
        addTopicButton(239, "index_friendly_bases", Scenes.topicFriendlyBases);
        addTopicButton(1422, "index_my_games", Scenes.myGames);

        endMenuCreation();
    }


    /**
     * Only stores the reaction, which create reads when spawning the back button, so this must be
     * called before create.
     */
    public void setBackBehavior(Reaction rbInsideGameMenu) {
        this.backBehavior = rbInsideGameMenu;
    }
}
