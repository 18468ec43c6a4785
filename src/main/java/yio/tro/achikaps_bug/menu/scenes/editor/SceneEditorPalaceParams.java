/*
 * Lets the editor set four palace values in GameRules through sliders: minimum delay, maximum
 * delay, delta and first count. The sliders are built once and reused, and each create shows them
 * and loads the current GameRules values as runner indices. applyParams writes the indices back
 * and restarts the sacrifice check on every player palace. hide only destroys elements 600 to 609.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.slider.SbTime;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorPalaceParams extends GamePanelSceneYio {

    public SliderYio minDelaySlider, maxDelaySlider, deltaSlider;
    public SliderYio firstCountSlider;

    @Override
    protected void initialization() {
        super.initialization();

        // Cleared so that initSliders builds the sliders on the first create only.
        minDelaySlider = null;
    }


    @Override
    protected void initBaseMetrics() {
        // The panel is 1.02 wide and centred, so x = 0.5 - 0.51 = -0.01.
        base = new RectangleYio(0, -0.01d, 1.02d, 0.41500000000000004d);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        // Ids 600 and 601 go to the base and the close button; the sliders use 603 to 606, all
        // inside the range hide destroys.
        createBaseAndCloseButton(600, 601, EditorActions.rbHidePalaceParams);

        initSliders();

        minDelaySlider.appear();
        maxDelaySlider.appear();
        deltaSlider.appear();
        firstCountSlider.appear();

        loadParams();
    }


    private void initSliders() {
        if (minDelaySlider != null) return;

        // Linked positions step by 0.228 from 0.12, giving 0.12, 0.348, 0.576 and 0.804 for the
        // four sliders.
        double y = 0.12, delta = 0.228;
        // sec is 60 and min is 3600, so the third setValues argument is 7200, 10800 and 3600 for
        // the three time sliders, which display through SbTime; the first-count slider gets 50.
        int sec = 60, min = 60 * sec;

        minDelaySlider = createSlider(603, y, "min_delay");
        minDelaySlider.setValues(0, 0, 2 * min, 2);
        minDelaySlider.setBehavior(new SbTime());
        y += delta;

        maxDelaySlider = createSlider(604, y, "max_delay");
        maxDelaySlider.setValues(0, 0, 3 * min, 2);
        maxDelaySlider.setBehavior(new SbTime());
        y += delta;

        deltaSlider = createSlider(605, y, "delta");
        deltaSlider.setValues(0, 0, min, 2);
        deltaSlider.setBehavior(new SbTime());
        y += delta;

        firstCountSlider = createSlider(606, y, "first_count");
        firstCountSlider.setValues(0, 0, 50, 2);
    }


    /**
     * Shared setup for every slider: hidden internal segments, solid width, a title in the game
     * font and a position tied to basePanel at linkedPos; the slider is then registered with the
     * scene.
     */
    private SliderYio createSlider(int id, double linkedPos, String title) {
        SliderYio slider;
        slider = new SliderYio(menuControllerYio, id);
        slider.setInternalSegmentsHidden(true);
        slider.setVerticalTouchOffset(0.075f * GraphicsYio.width);
        slider.setSolidWidth(true);
        slider.setPos(0.05, 0, 0.9, 0);
        slider.setTitle(title);
        slider.setTitleOffset(0.08f * GraphicsYio.width);
        slider.setTitleFont(Fonts.gameFont);
        slider.setLinkedButton(basePanel, linkedPos);
        menuControllerYio.addElementToScene(slider);

        return slider;
    }


    public void loadParams() {
        // Runner indices are the raw GameRules values, so stored numbers and slider positions
        // share one scale.
        minDelaySlider.setValueByIndex(GameRules.palaceMinDelay);
        maxDelaySlider.setValueByIndex(GameRules.palaceMaxDelay);
        deltaSlider.setValueByIndex(GameRules.palaceDelta);
        firstCountSlider.setValueByIndex(GameRules.palaceFirstCount);
    }


    public void applyParams() {
        // The inverse of loadParams: runner indices are written straight back to GameRules.
        GameRules.palaceMinDelay = minDelaySlider.getCurrentRunnerIndex();
        GameRules.palaceMaxDelay = maxDelaySlider.getCurrentRunnerIndex();
        GameRules.palaceDelta = deltaSlider.getCurrentRunnerIndex();
        GameRules.palaceFirstCount = firstCountSlider.getCurrentRunnerIndex();

        // restart sacrifice checks on the player's palaces
        for (Planet planet : yioGdxGame.gameController.planetsModel.playerPlanets) {
            if (planet instanceof PalacePlanet) {
                PalacePlanet palacePlanet = (PalacePlanet) planet;
                palacePlanet.createRepeatCheckForSacrifice();
            }
        }
    }


    @Override
    public void hide() {
        // Only destroys the elements; slider values reach GameRules only through applyParams.
        destroyByIndex(600, 609);
    }
}
