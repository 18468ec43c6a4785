/*
 * Editor panel for the enemy wave rules stored in GameRules: minimum delay, maximum delay, delta
 * and first wave number, each on its own slider. loadValues copies GameRules into the sliders when
 * the panel opens, and applyValues writes them back and then asks the enemies manager to
 * reinitialize the wave number. Minimum delay and delta store the slider index itself, while the
 * maximum delay goes through the maxDelayMap lookup table in both directions. Elements use ids 590
 * to 599.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.slider.SbTime;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorEnemiesParams extends GamePanelSceneYio {


    public SliderYio minDelaySlider, maxDelaySlider, deltaSlider, firstWaveSlider;
    /**
     * Ascending table of maximum delay values, indexed by the max delay slider's position.
     */
    private int[] maxDelayMap;


    private SliderYio createSlider(int id, double offsetFactor, String title) {
        SliderYio sliderYio = new SliderYio(menuControllerYio, id);

        sliderYio.setInternalSegmentsHidden(true);
        sliderYio.setVerticalTouchOffset(GraphicsYio.width * 0.075f);
        sliderYio.setSolidWidth(true);
        sliderYio.setPos(0.05, 0, 0.9, 0);
        sliderYio.setTitle(title);
        sliderYio.setTitleOffset(GraphicsYio.width * 0.08f);
        // Vertical placement follows offsetFactor along basePanel; the four sliders use 0.12,
        // 0.348, 0.576 and 0.804, a step of 0.228.
        sliderYio.setLinkedButton(basePanel, offsetFactor);
        sliderYio.setTitleFont(Fonts.gameFont);
        menuControllerYio.addElementToScene(sliderYio);

        return sliderYio;
    }


    private SliderBehavior getMaxDelayBehavior() {
        return new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio modifiedSlider) {

            }


            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Shows the table value for the current index rather than the index itself.
                int timeVal = convertSliderIndexToMaxDelay(sliderYio.getValueIndex());
                return Yio.convertTime(timeVal);
            }
        };
    }


    private void initMaxDelayMap() {
        maxDelayMap = new int[]{
                0,
                1,
                2,
                5,
                10,
                15,
                30,
                36,
                45,
                60,
                75,
                90,
                105,
                120,
                135,
                150,
                180,
                210,
                240,
                300,
                360,
                420,
                600,
                900,
                1200
        };

        // Each entry is multiplied by 60, so the listed 5 becomes 300. The table must be built
        // before initSliders sizes the max delay slider from it.
        for (int i = 0; i < maxDelayMap.length; i++) {
            maxDelayMap[i] *= 60;
        }
    }


    private void initSliders() {
        // initialization nulls minDelaySlider, so the four sliders are rebuilt once after each
        // initialization and reused afterwards.
        if (minDelaySlider != null) return;

        // min delay
        minDelaySlider = createSlider(593, 0.12, "min_delay");
        minDelaySlider.setValues(0, 0, 7200, 2);
        minDelaySlider.setBehavior(new SbTime());

        // max delay
        maxDelaySlider = createSlider(594, 0.348, "max_delay");
        // The range is tied to maxDelayMap.length - 1, the last valid table index.
        maxDelaySlider.setValues(0, 0, maxDelayMap.length-1, 2);
        maxDelaySlider.setBehavior(getMaxDelayBehavior());

        // delta
        deltaSlider = createSlider(595, 0.576, "delta");
        deltaSlider.setValues(0, 0, 3600, 2);
        deltaSlider.setBehavior(new SbTime());

        // first wave
        firstWaveSlider = createSlider(596, 0.8039999999999999, "first_wave");
        // No behavior is set, so the first wave number uses the slider's default display.
        firstWaveSlider.setValues(0, 0, 50, 2);
    }


    public void applyValues() {
        // Minimum delay and delta are stored as raw slider indices; only the maximum delay is
        // mapped through the table.
        GameRules.minWaveDelay = minDelaySlider.getValueIndex();
        GameRules.maxWaveDelay = convertSliderIndexToMaxDelay(maxDelaySlider.getValueIndex());
        GameRules.waveDelta = deltaSlider.getValueIndex();
        GameRules.firstWaveNumber = firstWaveSlider.getValueIndex();

        // Called last, once all four rules hold their new values.
        yioGdxGame.gameController.enemiesManager.initWaveNumber();
    }


    public int convertMaxDelayToSliderIndex(int value) {
        // Zero maps straight to index 0, because the loop below can never return 0.
        if (value == 0) return 0;
        for (int i = 0; i < maxDelayMap.length - 1; i++) {
            // Finds i with maxDelayMap[i] < value <= maxDelayMap[i + 1] and returns i + 1,
            // rounding up to the next table entry. For example, 400 lies between 300 and 600, so
            // it gives index 4, which reads back as 600. Values above the last entry or below zero
            // fall through to -1.
            if (value <= maxDelayMap[i]) continue;
            if (value > maxDelayMap[i + 1]) continue;

            return i + 1;
        }
        return -1;
    }


    public int convertSliderIndexToMaxDelay(int valueIndex) {
        // There is no bounds check, so valueIndex must lie from 0 to maxDelayMap.length - 1.
        return maxDelayMap[valueIndex];
    }


    @Override
    public void create() {
        createBaseAndCloseButton(590, 591, EditorActions.rbHideEnemiesParams);

        initSliders();
        minDelaySlider.appear();
        maxDelaySlider.appear();
        deltaSlider.appear();
        firstWaveSlider.appear();

        loadValues();
    }


    @Override
    public void hide() {
        destroyByIndex(590, 599);
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.425 - 0.01);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    protected void initialization() {
        super.initialization();

        minDelaySlider = null;
        initMaxDelayMap();
    }


    public void loadValues() {
        minDelaySlider.setValueIndex(GameRules.minWaveDelay);
        // A stored maximum delay that is not in the table loads as the index of the next larger
        // entry.
        maxDelaySlider.setValueIndex(convertMaxDelayToSliderIndex(GameRules.maxWaveDelay));
        deltaSlider.setValueIndex(GameRules.waveDelta);
        firstWaveSlider.setValueIndex(GameRules.firstWaveNumber);
    }
}
