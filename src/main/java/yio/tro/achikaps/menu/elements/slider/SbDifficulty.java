/*
 * Hands the raw slider index to DifficultyManager unchanged for its label, so any range handling
 * is left to that method. Neither this slider's changes nor another's need a reaction.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.game.loading.campaign.random_levels.DifficultyManager;
import yio.tro.achikaps.menu.LanguagesManager;

/**
 * Sandbox difficulty: indices 0, 1, 2 are easy, normal and hard.
 */
public class SbDifficulty implements SliderBehavior {


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return DifficultyManager.getDifficultyName(sliderYio.getValueIndex());
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
