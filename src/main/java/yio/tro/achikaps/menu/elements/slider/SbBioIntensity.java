/*
 * Maps the slider index straight to a per-minute rate label and shows the localized "no" text at
 * index 0. Neither this slider's changes nor another's trigger anything.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.menu.LanguagesManager;

/**
 * Bioreactor intensity: the index is the number of units baited per minute, 0 stops it.
 */
public class SbBioIntensity implements SliderBehavior {


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        int intensity = sliderYio.getValueIndex();
        if (intensity == 0) return languagesManager.getString("no");
        // E.g. index 5 reads "5 / min"; the suffix is a fixed string and is not localized.
        return intensity + " / min";
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
