/*
 * Maps slider positions 0 to N onto a fixed, growing table of resource amounts, and maps amounts
 * back onto positions. The label shows the mapped amount rather than the raw position.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.menu.LanguagesManager;

public class SbDepositResource implements SliderBehavior{


    /**
     * Highest slider index, which is also the last case in the table.
     */
    public static final int N = 16;


    /**
     * Returns the largest index whose amount does not exceed the input. For 150, the loop passes
     * 10, 50 and 100, stops at index 4 (200) and returns 3. A negative amount returns 0. An amount
     * of 999999 or more never breaks the loop, so `s` ends at 17 and the result is 16.
     */
    public static int convertResourceToSliderIndex(int resourcesAmount) {
        int s = 0;
        for (s = 1; s <= N; s++) {
            if (resourcesAmount < convertSliderIndexToResource(s)) return s - 1;
        }
        return s - 1;
    }


    public static int convertSliderIndexToResource(int s) {
        switch (s) {
            // Any index outside 0 to 16 falls through to 0.
            default:
            case 0:
                return 0;
            case 1:
                return 10;
            case 2:
                return 50;
            case 3:
                return 100;
            case 4:
                return 200;
            case 5:
                return 300;
            case 6:
                return 400;
            case 7:
                return   500;
            case 8:
                return   1000;
            case 9:
                return   2000;
            case 10:
                return   5000;
            case 11:
                return   10000;
            case 12:
                return   25000;
            case 13:
                return   50000;
            case 14:
                return   100000;
            case 15:
                return   500000;
            case 16:
                return   999999;
        }
    }


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return "" + convertSliderIndexToResource(sliderYio.getValueIndex());
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {
        // no actions are needed
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }
}
