/*
 * Picks a localized quality label by matching the slider index against the GraphicsYio quality
 * constants, so the slider's indices must equal those constant values. It reacts to no value
 * changes.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Graphics quality: indices follow GraphicsYio.QUALITY_LOW, QUALITY_NORMAL and QUALITY_HIGH.
 */
public class SbGraphics implements SliderBehavior {


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        switch (sliderYio.getValueIndex()) {
            // default shares the QUALITY_NORMAL branch, so any index that matches none of the
            // three constants shows the normal label.
            default:
            case GraphicsYio.QUALITY_NORMAL:
                return languagesManager.getString("graphics_normal");
            case GraphicsYio.QUALITY_LOW:
                return languagesManager.getString("graphics_low");
            case GraphicsYio.QUALITY_HIGH:
                return languagesManager.getString("graphics_high");
        }
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
