/*
 * Editor panel for the palace planet rules, with four sliders: minimum delay, maximum delay, delta
 * and first count. create() builds the base and close button, shows sliders made once per
 * initialization, and loads their positions from GameRules. applyParams() writes the slider
 * indices back into GameRules and has every player palace planet recreate its repeating sacrifice
 * check. hide() only destroys elements 600–609 and applies nothing, so applyParams() must be
 * called separately for edits to take effect.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.slider.SbTime;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorPalaceParams extends GamePanelSceneYio {

    public SliderYio minDelaySlider;
    public SliderYio maxDelaySlider;
    public SliderYio deltaSlider;
    public SliderYio firstCountSlider;


    @Override
    protected void initialization() {
        super.initialization();

        // Clearing the first slider re-arms the initSliders guard, which checks only this field.
        minDelaySlider = null;
    }


    @Override
    protected void initBaseMetrics() {
        // The base is 1.02 wide, so centering puts x at 0.5 - 0.51 = -0.01 and the panel overhangs
        // both sides.
        base = new RectangleYio(0, -0.01, 1.02, 0.41500000000000004);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        // This must run before initSliders, because createSlider links each slider to basePanel.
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

        // The slider links are spaced evenly, 0.228 apart: 0.12, 0.348, 0.576, 0.804. The three
        // time sliders use SbTime for their labels, and their upper bounds are written as
        // multiples of 3600.
        minDelaySlider = createSlider(603, 0.12, "min_delay");
        minDelaySlider.setValues(0, 0, 2 * 3600, 2);
        minDelaySlider.setBehavior(new SbTime());

        maxDelaySlider = createSlider(604, 0.348, "max_delay");
        maxDelaySlider.setValues(0, 0, 3 * 3600, 2);
        maxDelaySlider.setBehavior(new SbTime());

        deltaSlider = createSlider(605, 0.576, "delta");
        deltaSlider.setValues(0, 0, 60 * 60, 2);
        deltaSlider.setBehavior(new SbTime());

        firstCountSlider = createSlider(606, 0.8039999999999999, "first_count");
        firstCountSlider.setValues(0, 0, 50, 2);
    }


    private SliderYio createSlider(int id, double y, String title) {
        SliderYio sliderYio = new SliderYio(menuControllerYio, id);
        sliderYio.setInternalSegmentsHidden(true);
        sliderYio.setVerticalTouchOffset(GraphicsYio.width * 0.075f);
        sliderYio.setSolidWidth(true);
        sliderYio.setPos(0.05, 0, 0.9, 0);
        sliderYio.setTitle(title);
        sliderYio.setTitleOffset(GraphicsYio.width * 0.08f);
        sliderYio.setTitleFont(Fonts.gameFont);
        // The slider is positioned relative to basePanel at fraction y instead of by absolute
        // screen coordinates.
        sliderYio.setLinkedButton(basePanel, y);
        menuControllerYio.addElementToScene(sliderYio);
        return sliderYio;
    }


    @Override
    public void hide() {
        destroyByIndex(600, 609);
    }


    public void loadParams() {
        // GameRules values are used directly as slider indices, so an index equals the stored rule
        // value; applyParams() relies on this.
        minDelaySlider.setValueIndex(GameRules.palaceMinDelay);
        maxDelaySlider.setValueIndex(GameRules.palaceMaxDelay);
        deltaSlider.setValueIndex(GameRules.palaceDelta);
        firstCountSlider.setValueIndex(GameRules.palaceFirstCount);
    }


    public void applyParams() {
        GameRules.palaceMinDelay = minDelaySlider.getValueIndex();
        GameRules.palaceMaxDelay = maxDelaySlider.getValueIndex();
        GameRules.palaceDelta = deltaSlider.getValueIndex();
        GameRules.palaceFirstCount = firstCountSlider.getValueIndex();

        // Only PalacePlanet instances among the player planets are rescheduled; other planet types
        // are skipped.
        for (Planet planet : yioGdxGame.gameController.planetsManager.playerPlanets) {
            if (!(planet instanceof PalacePlanet)) continue;

            PalacePlanet palacePlanet = (PalacePlanet) planet;
            palacePlanet.createRepeatCheckForSacrifice();
        }
    }
}
