/*
 * Turns the slider index into a localized map-size label and ignores every change notification.
 * The index itself is not altered or scaled.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.menu.LanguagesManager;

/**
 * Map size: indices 0, 1, 2 are small, normal and big; the index is passed on as level_size.
 */
public class SbMapSize implements SliderBehavior {


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        switch (sliderYio.getValueIndex()) {
            // Unexpected indices, such as 3 or -1, fall through to the normal label, the same text
            // as index 1.
            default:
            case 1:
                return languagesManager.getString("map_size_normal");
            case 0:
                return languagesManager.getString("map_size_small");
            case 2:
                return languagesManager.getString("map_size_big");
        }
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
