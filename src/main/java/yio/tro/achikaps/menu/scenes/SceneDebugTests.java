/*
 * Builds a debug test menu with a back button to the main menu and eight full-width buttons, each
 * starting one test. Three of them start loading type 3 with a "debug_type" parameter of 1, 2 or
 * 6, so those tests run through the loading manager; the other five build a test object with the
 * game and call perform on it directly. Button labels are plain strings passed without
 * localization.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.game.debug.TestAdventureGenerationValid;
import yio.tro.achikaps.game.debug.TestAiEnemies;
import yio.tro.achikaps.game.debug.TestAiPalace;
import yio.tro.achikaps.game.debug.TestBuildQueueMany;
import yio.tro.achikaps.game.debug.TestCheckCampaign;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;

public class SceneDebugTests extends SceneYio{
    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(280, Reaction.rbMainMenu);

        // One variable is reused for every button; each button is fully set up before the next
        // getButton call replaces the reference.
        ButtonYio b;

        // Buttons share x 0.05, width 0.9 and height 0.08 and step down by 0.1 from y 0.75 to
        // 0.05, leaving a 0.02 gap between neighbours.
        b = buttonFactory.getButton(generateRectangle(0.05, 0.75, 0.9, 0.08), 281, "Test requests");
        b.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                // New parameters are made on each press and carry only the debug type; the
                // build-and-cancel and storage buttons use the same loading call with a different
                // value.
                LoadingParameters parameters = new LoadingParameters();
                parameters.addParameter("debug_type", 1);
                yioGdxGame.loadingManager.startLoading(3, parameters);
            }
        });
        b.setAnimation(7);

        b = buttonFactory.getButton(generateRectangle(0.05, 0.65, 0.9, 0.08), 282, "Test valid generation");
        b.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                new TestAdventureGenerationValid(yioGdxGame).perform();
            }
        });
        b.setAnimation(7);

        b = buttonFactory.getButton(generateRectangle(0.05, 0.55, 0.9, 0.08), 283, "Test build and cancel");
        b.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                LoadingParameters parameters = new LoadingParameters();
                parameters.addParameter("debug_type", 2);
                yioGdxGame.loadingManager.startLoading(3, parameters);
            }
        });
        b.setAnimation(7);

        b = buttonFactory.getButton(generateRectangle(0.05, 0.45, 0.9, 0.08), 284, "Test build queue");
        b.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                new TestBuildQueueMany(yioGdxGame).perform();
            }
        });
        b.setAnimation(7);

        b = buttonFactory.getButton(generateRectangle(0.05, 0.35, 0.9, 0.08), 285, "Test AI Enemies");
        b.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                new TestAiEnemies(yioGdxGame).perform();
            }
        });
        b.setAnimation(7);

        b = buttonFactory.getButton(generateRectangle(0.05, 0.25, 0.9, 0.08), 286, "Test AI Palace");
        b.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                new TestAiPalace(yioGdxGame).perform();
            }
        });
        b.setAnimation(7);

        b = buttonFactory.getButton(generateRectangle(0.05, 0.15, 0.9, 0.08), 287, "Test check campaign");
        b.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                new TestCheckCampaign(yioGdxGame).perform();
            }
        });
        b.setAnimation(7);

        b = buttonFactory.getButton(generateRectangle(0.05, 0.05, 0.9, 0.08), 288, "Test storage");
        b.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                // Same loading path as the requests test, differing only in the debug_type value
                // 6.
                LoadingParameters parameters = new LoadingParameters();
                parameters.addParameter("debug_type", 6);
                yioGdxGame.loadingManager.startLoading(3, parameters);
            }
        });
        b.setAnimation(7);

        endMenuCreation();
    }
}
