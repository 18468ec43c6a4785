/*
 * Shows the slider's value index as a plain number and hands every change to the workgroups panel
 * scene, which decides what the new value means.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.scenes.Scenes;

public class SbWorkgroups implements SliderBehavior{


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return "" + sliderYio.getValueIndex();
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {
        Scenes.workgroupsPanel.onSliderValueChanged(sliderYio);
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
