/*
 * Shows the raw slider index followed by a percent sign, e.g. index 40 reads "40%". The index is
 * neither scaled nor offset, and changes trigger nothing.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.menu.LanguagesManager;

/**
 * Obstacle size: the index is a percent of half the screen width.
 */
public class SbObstacleRadius implements SliderBehavior {


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return sliderYio.getValueIndex() + "%";
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
