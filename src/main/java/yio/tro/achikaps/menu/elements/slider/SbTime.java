/*
 * Passes the slider index unscaled to Yio.convertTime and shows that method's result as the label.
 * Neither this slider's changes nor another's trigger anything.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.menu.LanguagesManager;

/**
 * Time value: the index is a number of seconds, shown as hours and minutes.
 */
public class SbTime implements SliderBehavior {


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return Yio.convertTime(sliderYio.getValueIndex());
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
