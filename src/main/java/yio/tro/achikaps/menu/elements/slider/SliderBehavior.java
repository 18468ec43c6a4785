/*
 * SliderYio asks getValueString for a fresh label after every index change. Both callbacks fire
 * only when a player drag ends on a new index.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.menu.LanguagesManager;

/**
 * Turns a slider's runner position into the text it shows and reacts when the player moves it.
 */
public interface SliderBehavior {

    String getValueString(LanguagesManager languagesManager, SliderYio sliderYio);


    void onValueChanged(SliderYio sliderYio);


    void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider);
}
