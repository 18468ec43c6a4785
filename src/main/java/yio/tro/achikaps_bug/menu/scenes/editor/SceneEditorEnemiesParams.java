/*
 * Edits four GameRules wave settings with sliders: minimum delay, maximum delay, delta and first
 * wave number. The sliders are built on the first create and reused afterwards. On each create
 * they are reshown and loaded from GameRules. applyValues copies the slider positions back into
 * GameRules and then reinitialises the enemies model's wave number. The minimum delay, delta and
 * first wave sliders store raw values as their runner index, while the maximum delay slider
 * indexes into a fixed table of delays through a pair of conversion methods.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.slider.SbTime;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorEnemiesParams extends GamePanelSceneYio{

    public SliderYio minDelaySlider, maxDelaySlider, deltaSlider, firstWaveSlider;
    private int[] maxDelayMap;


    @Override
    protected void initialization() {
        super.initialization();

        // A null slider marks the scene as not yet built, so initSliders runs in full on the first
        // create.
        minDelaySlider = null;

        initMaxDelayMap();
    }


    private void initMaxDelayMap() {
        // Lookup table for the maximum delay slider, so the slider moves over a fixed set of steps
        // rather than a continuous range; entries must stay ascending for
        // convertMaxDelayToSliderIndex.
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

        for (int i = 0; i < maxDelayMap.length; i++) {
            // Scales each entry by 60, the same factor initSliders uses for a minute, so 5 becomes
            // 300 and the last entry becomes 72000.
            maxDelayMap[i] *= 60;
        }
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.41500000000000004);
        base.x = 0.5f - base.width / 2;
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


    private void initSliders() {
        // Only minDelaySlider is checked, since all four sliders are created together.
        if (minDelaySlider != null) return;

        double y = 0.12;
        int minute = 60;
        int hours = 60 * minute;
        // The sliders sit at 0.12, 0.348, 0.576 and 0.804 of the base panel's height.
        double deltaY = 0.228;

        minDelaySlider = createSlider(593, y, "min_delay");
        minDelaySlider.setValues(0, 0, 2 * hours, 2);
        minDelaySlider.setBehavior(new SbTime());
        y += deltaY;

        maxDelaySlider = createSlider(594, y, "max_delay");
        // The range is table indices 0 to 24, not times; the shown text comes from
        // getMaxDelayBehavior.
        maxDelaySlider.setValues(0, 0, maxDelayMap.length - 1, 2);
        maxDelaySlider.setBehavior(getMaxDelayBehavior());
        y += deltaY;

        deltaSlider = createSlider(595, y, "delta");
        deltaSlider.setValues(0, 0, hours, 2);
        deltaSlider.setBehavior(new SbTime());
        y += deltaY;

        firstWaveSlider = createSlider(596, y, "first_wave");
        firstWaveSlider.setValues(0, 0, 50, 2);
    }


    private SliderBehavior getMaxDelayBehavior() {
        return new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

            }


            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Shows the mapped delay, not the raw index, formatted as a time.
                return Yio.convertTime(
                        convertSliderIndexToMaxDelay(
                                sliderYio.getCurrentRunnerIndex()
                        )
                );
            }
        };
    }


    private SliderYio createSlider(int id, double linkedPos, String title) {
        SliderYio slider = new SliderYio(menuControllerYio, id);
        slider.setInternalSegmentsHidden(true);
        slider.setVerticalTouchOffset(0.075f * GraphicsYio.width);
        slider.setSolidWidth(true);
        slider.setPos(0.05, 0, 0.9, 0);
        slider.setTitle(title);
        slider.setTitleOffset(0.08f * GraphicsYio.width);
        slider.setLinkedButton(basePanel, linkedPos);
        slider.setTitleFont(Fonts.gameFont);

        menuControllerYio.addElementToScene(slider);

        return slider;
    }


    public void loadValues() {
        minDelaySlider.setValueByIndex(GameRules.minWaveDelay);
        maxDelaySlider.setValueByIndex(
                convertMaxDelayToSliderIndex(GameRules.maxWaveDelay)
        );
        deltaSlider.setValueByIndex(GameRules.waveDelta);
        firstWaveSlider.setValueByIndex(GameRules.firstWaveNumber);
    }


    public int convertSliderIndexToMaxDelay(int index) {
        return maxDelayMap[index];
    }


    public int convertMaxDelayToSliderIndex(int value) {
        // Zero is handled first because the loop below only returns indices of 1 and above.
        if (value == 0) return 0;

        // Finds i with maxDelayMap[i] < value <= maxDelayMap[i+1] and returns i + 1, so values
        // between entries round up. For example, 200 passes the pairs (0,60) and (60,120) and
        // stops at (120,300), giving index 3. Values above the last entry, or negative, fall
        // through to -1.
        for (int i = 0; i < maxDelayMap.length - 1; i++) {
            int curValue = maxDelayMap[i];
            int nextValue = maxDelayMap[i + 1];

            if (value <= curValue) continue;
            if (value > nextValue) continue;

            return i + 1;
        }

        return -1;
    }


    public void applyValues() {
        GameRules.minWaveDelay = minDelaySlider.getCurrentRunnerIndex();
        GameRules.maxWaveDelay = convertSliderIndexToMaxDelay(maxDelaySlider.getCurrentRunnerIndex());
        GameRules.waveDelta = deltaSlider.getCurrentRunnerIndex();
        GameRules.firstWaveNumber = firstWaveSlider.getCurrentRunnerIndex();
        // Runs last, after all four rules have been written.
        yioGdxGame.gameController.enemiesModel.initWaveNumber();
    }


    @Override
    public void hide() {
        // Clears ids 590 to 599, which covers the base, close button and the four sliders 593 to
        // 596.
        destroyByIndex(590, 599);
    }
}
