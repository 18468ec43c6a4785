/*
 * Shows an intensity slider for one bioreactor. setBioreactor must be called before create, which
 * sets the slider to the reactor's current intensity. applyChanges writes the slider index back to
 * the reactor. The slider is built once and reused until initBaseMetrics clears it.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.planets.Bioreactor;
import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.slider.SbBioIntensity;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneBioreactorPanel extends GamePanelSceneYio {

    public SliderYio sliderIntensity;
    Bioreactor bioreactor;


    /**
     * Skipped if the slider already exists. Its id 732 lies inside the 730–739 range that hide
     * destroys.
     */
    private void initSlider() {
        if (sliderIntensity != null) return;

        sliderIntensity = new SliderYio(menuControllerYio, 732);
        sliderIntensity.setInternalSegmentsHidden(true);
        sliderIntensity.setVerticalTouchOffset(GraphicsYio.width * 0.1f); // to increase vertical touch area
        sliderIntensity.setSolidWidth(true);
        sliderIntensity.setValues(0, 0, 6, 2);
        sliderIntensity.setPos(0.05, 0, 0.9, 0);
        sliderIntensity.setLinkedButton(basePanel, 0.35);
        sliderIntensity.setBehavior(new SbBioIntensity());
        sliderIntensity.setTitle("intensity");
        menuControllerYio.addElementToScene(sliderIntensity);
    }


    /**
     * The reactor's intensity is used directly as the slider index, so bioreactor must already be
     * set.
     */
    private void updateSliderValue() {
        sliderIntensity.setValueIndex(bioreactor.getIntensity());
    }


    /**
     * The inverse of updateSliderValue: the slider index becomes the reactor's intensity with no
     * conversion.
     */
    public void applyChanges() {
        bioreactor.setIntensity(sliderIntensity.getValueIndex());
    }


    @Override
    public void create() {
        createBaseAndCloseButton(730, 731, GameplayReactions.rbHideBioreactorPanel);
        // With the reaction removed, taps on the base panel trigger nothing.
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        initSlider();
        updateSliderValue();
        sliderIntensity.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(730, 739);
    }


    /**
     * The base is 1.02 wide and centred, so x = 0.5 − 0.51 = −0.01, giving a strip 0.16 tall along
     * the bottom. The fields are also reset here, so the next create builds a new slider.
     */
    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width/2;

        sliderIntensity = null;
        bioreactor = null;
    }


    public void setBioreactor(Bioreactor bioreactor) {
        this.bioreactor = bioreactor;
    }
}
