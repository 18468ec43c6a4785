/*
 * SliderYio calls each registered listener right after its behavior's onValueChanged.
 */
package yio.tro.achikaps.menu.elements.slider;

/**
 * Told each time the player releases a slider on a new index.
 */
public interface SliderListener {

    void onSliderChange(SliderYio sliderYio);
}
