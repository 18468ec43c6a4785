/*
 * Runs the campaign menu around a single level selector, built on the first create and reused
 * after; initialization discards it so the next create builds a new one. Notifications from
 * elsewhere reach the selector only if it exists, and a progress reset re-renders it and rebuilds
 * the scene.
 */
package yio.tro.achikaps.menu.scenes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.LevelSelector;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneCampaignMenu extends SceneYio{

    LevelSelector levelSelector;
    TextureRegion unlockedLevelIcon, lockedLevelIcon, openedLevelIcon;


    public void checkToInitLevelSelector() {
        if (levelSelector != null) return;

        // Added to the scene first, then its tab metrics are updated before it focuses on a level.
        levelSelector = new LevelSelector(menuControllerYio, 21);
        menuControllerYio.addElementToScene(levelSelector);
        levelSelector.updateTabsMetrics();
        levelSelector.focusOnRelevantLevel();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        spawnBackButton(20, Reaction.rbChooseGameModeMenu);

        checkToInitLevelSelector();
        levelSelector.appear();

        endMenuCreation();
    }


    public void hideLevelSelector() {
        levelSelector.selectionFactor.setValues(0, 0);
        levelSelector.selectionFactor.destroy(3, 2);
    }


    @Override
    public void initialization() {
        super.initialization();
        levelSelector = null;
        loadTextures();
    }


    public void loadTextures() {
        unlockedLevelIcon = GraphicsYio.loadTextureRegion("unlocked_level_icon.png", true);
        lockedLevelIcon = GraphicsYio.loadTextureRegion("locked_level_icon.png", true);
        openedLevelIcon = GraphicsYio.loadTextureRegion("opened_level_icon.png", true);
    }


    public void notifyAboutLevelCompletion(int levelIndex) {
        if (levelSelector == null) return;

        levelSelector.updateTextures(levelIndex);
    }


    public void notifyAboutResetProgress() {
        if (levelSelector == null) return;
        // Panels are re-rendered before create runs, and resetToBottom comes last so it acts on
        // the selector after create has made it appear.
        levelSelector.renderAllPanels();
        create();
        levelSelector.resetToBottom();
    }
}
