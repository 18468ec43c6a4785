/*
 * Builds the help index: a back button whose reaction comes from setBackBehavior, and a column of
 * topic buttons that each open a scene by calling its create. Buttons stack downward from y = 0.75
 * in steps of 0.07, equal to their height, so they sit edge to edge.
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneHelpMenu extends SceneYio {

    /**
     * Read by create, so setBackBehavior must run first for the back button to receive it.
     */
    Reaction backBehavior;
    double y;


    @Override
    public void create() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(1);
        spawnBackButton(230, backBehavior);

        // Reset on each create so the column starts from the top; the tenth button lands at 0.75 -
        // 9 * 0.07 = 0.12.
        y = 0.75;
        addTopicButton(231, "index_faq", Scenes.topicFAQ);
        addTopicButton(232, "index_production", Scenes.topicProduction);
        addTopicButton(233, "index_defense", Scenes.topicDefense);
        addTopicButton(234, "index_palace", Scenes.topicPalace);
        addTopicButton(235, "index_units", Scenes.topicUnits);
        addTopicButton(236, "index_minerals", Scenes.topicSheetMinerals);
        addTopicButton(237, "index_monuments", Scenes.topicMonuments);
        addTopicButton(238, "index_modules", Scenes.topicModuleList);
        addTopicButton(239, "index_friendly_bases", Scenes.topicFriendlyBases);
        addTopicButton(1422, "index_my_games", Scenes.myGames);

        endMenuCreation();
    }


    private void addTopicButton(int id, String key, SceneYio sceneYio) {
        ButtonYio topicButton = buttonFactory.getButton(generateRectangle(0.1, y, 0.8, 0.07), id, languagesManager.getString(key));
        topicButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                sceneYio.create();
            }
        });
        topicButton.setAnimation(7);
        y -= 0.07;
    }


    public void setBackBehavior(Reaction backBehavior) {
        this.backBehavior = backBehavior;
    }
}
