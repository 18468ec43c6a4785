/*
 * Labels a slider with a mineral name: index 1 gets one name, and every other index, out-of-range
 * ones included, falls back to the name for mineral 0. It reacts to no value changes.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.menu.LanguagesManager;

/**
 * Deposit resource type: index 0 is a normal (pearl) deposit, index 1 a bone deposit.
 */
public class SbDepositType implements SliderBehavior {


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        if (sliderYio.getValueIndex() == 1) return Mineral.getName(9);
        return Mineral.getName(0);
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
