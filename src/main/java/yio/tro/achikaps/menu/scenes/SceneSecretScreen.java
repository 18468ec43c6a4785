/*
 * Hidden developer screen on top of an info panel. It offers a button that loads a randomly
 * numbered level, buttons wired to the unlock and cheat reactions, a slider for the fast-forward
 * speed, and a label with the user level count. The slider and the label are built lazily on the
 * first visit and kept in fields; later visits only show them again. The slider writes straight to
 * the static SpeedManager.FAST_FORWARD_SPEED, and loadValues reads that value back on each create.
 * The info panel is built first because the slider is linked to it.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.SpeedManager;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.game.loading.user_levels.levels.UserLevelFactory;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.TextLabelElement;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.info.AbstractInfoScene;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneSecretScreen extends AbstractInfoScene {

    private ButtonYio infoPanel;
    private ButtonYio customActionButton;
    ButtonYio smallPriceCheatButton;
    private ButtonYio unlockLevelsButton;
    private SliderYio speedSlider = null;
    /**
     * The speeds the slider offers; the slider's position is an index into this array.
     */
    private int[] speedValues = new int[]{4,8,16,32,64};
    private TextLabelElement quantityLabel = null;

    /**
     * Linear search for the index of an exact match. Any speed not in the array falls back to
     * index 0: 16 gives 2, while 10 gives 0, which shows as 4.
     */
    private int convertSpeedToIndex(int speed) {
        for (int i = 0; i < speedValues.length; i++) {
            if (speed == speedValues[i]){
                return i;
            }
        }
        return 0;
    }

    private void createButtons() {
        // The three buttons are stacked at y 0.2, 0.15 and 0.1, each 0.05 tall, so they touch
        // without overlapping.
        customActionButton = buttonFactory.getButton(generateRectangle(0.35, 0.2, 0.6, 0.05), 155, "Generate level");
        customActionButton.setAnimation(7, true);
        customActionButton.setShadow(false);
        customActionButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                launchRandomCampaignLikeLevel();
            }
        });
        unlockLevelsButton = buttonFactory.getButton(generateRectangle(0.35, 0.15, 0.6, 0.05), 154, "Unlock all levels");
        unlockLevelsButton.setAnimation(7, true);
        unlockLevelsButton.setShadow(false);
        unlockLevelsButton.setReaction(Reaction.rbActivateCheatUnlockLevels);
        smallPriceCheatButton = buttonFactory.getButton(generateRectangle(0.35, 0.1, 0.6, 0.05), 153, "Cheats");
        smallPriceCheatButton.setAnimation(7, true);
        smallPriceCheatButton.setShadow(false);
        smallPriceCheatButton.setReaction(Reaction.rbActivateCheats);
    }


    private void createInfoPanel() {
        // Kept in a field because initSlider links the slider to this panel.
        infoPanel = createInfoMenu("secret_screen_text", Reaction.rbChooseGameModeMenu, 16, 150, 2);
    }


    private void createQuantityLabel() {
        initQuantityLabel();
        quantityLabel.appear();
    }


    private void createSlider() {
        initSlider();
        speedSlider.appear();
    }


    private void initQuantityLabel() {
        // Built only on the first call, so the level count in the title is read once and is not
        // updated on later visits.
        if (quantityLabel != null) return;
        quantityLabel = new TextLabelElement(menuControllerYio);
        quantityLabel.setPosition(generateRectangle(0.8, 0.75, 0.15, 0.05));
        quantityLabel.setTitle(Fonts.gameFont, "[" + UserLevelFactory.getInstance().getQuantity() + "]");
        menuControllerYio.addElementToScene(quantityLabel);
    }


    private void initSlider() {
        if (speedSlider != null) return;
        speedSlider = new SliderYio(menuControllerYio, -1);
        // The slider's range runs up to speedValues.length - 1, so each of its positions maps to
        // one entry of speedValues.
        speedSlider.setValues(0, 0, speedValues.length - 1, 2);
        speedSlider.setPos(0.15, 0.35, 0.7, 0);
        speedSlider.setVerticalTouchOffset(GraphicsYio.height * 0.04f);
        speedSlider.setBehavior(new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {
                // Writes a static field, so the new speed applies game-wide at once, with no
                // separate save step.
                SpeedManager.FAST_FORWARD_SPEED = speedValues[sliderYio.getValueIndex()];
            }

            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                return "" + speedValues[sliderYio.getValueIndex()];
            }

            @Override
            public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

            }
        });
        speedSlider.setTitle("Max speed");
        // Needs infoPanel to be set already, which create ensures by calling createInfoPanel
        // before createSlider.
        speedSlider.setLinkedButton(infoPanel, 0.35);
        menuControllerYio.addElementToScene(speedSlider);
    }


    private void launchRandomCampaignLikeLevel() {
        LoadingParameters loadingParameters = new LoadingParameters();
        // nextInt(100000) returns 0 to 99999, so the level number ranges from 1000 to 100999.
        loadingParameters.addParameter(
                "level", 1000 + YioGdxGame.random.nextInt(100000)
        );
        menuControllerYio.yioGdxGame.loadingManager.startLoading(
                1, loadingParameters
        );
    }


    private void loadValues() {
        // Shows the current global speed on the slider, for example 32 maps to index 3.
        int index = convertSpeedToIndex(SpeedManager.FAST_FORWARD_SPEED);
        speedSlider.setValueIndex(index);
    }


    @Override
    public void create() {
        createInfoPanel();
        createButtons();
        createSlider();
        createQuantityLabel();

        // Must come after createSlider, because speedSlider is null until initSlider runs.
        loadValues();
    }
}
