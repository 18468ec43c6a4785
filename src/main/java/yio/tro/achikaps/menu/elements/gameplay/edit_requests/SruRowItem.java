/*
 * Lays out and holds the state of one request row: an icon square on the left, a horizontal slider
 * in the middle and a value square on the right, each as tall as the row. The value is an integer
 * from 0 to maxValue, which comes from the parent's requests holder. Setting a value updates the
 * number's text metrics and the slider pointer, and touch input turns an x coordinate into a
 * value, then asks the parent to rebalance.
 */
package yio.tro.achikaps.menu.elements.gameplay.edit_requests;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class SruRowItem {

    public String valueString;
    public RectangleYio valueZone;
    public BitmapFont valueFont;
    public PointYio valuePosition;
    float valueHeight;
    float valueWidth;
    EditRequestsUiElement editRequestsUiElement;
    public RectangleYio position;
    public int mineralType;
    public float iconRadius;
    public PointYio iconPosition;
    public RectangleYio sliderZone;
    public PointYio sliderStartPosition;
    public PointYio sliderEndPosition;
    public PointYio pointerPosition;
    int maxValue;
    public int value;
    public RectangleYio iconZone;
    public FactorYio iconSelectionFactor;


    public SruRowItem(EditRequestsUiElement editRequestsUiElement) {
        this.editRequestsUiElement = editRequestsUiElement;
        position = new RectangleYio();
        mineralType = -1;
        iconRadius = 0;
        iconPosition = new PointYio();
        sliderZone = new RectangleYio();
        valueZone = new RectangleYio();
        valueFont = editRequestsUiElement.titleFont;
        valuePosition = new PointYio();
        sliderStartPosition = new PointYio();
        sliderEndPosition = new PointYio();
        pointerPosition = new PointYio();
        iconZone = new RectangleYio();
        iconSelectionFactor = new FactorYio();

        setValue(0);
    }


    private void onPositionChanged() {
        // Zones are computed before the points derived from them, and the pointer last because it
        // interpolates between the slider ends.
        updateIconRadius();
        updateIconPosition();
        updateSliderZone();
        updateValueZone();
        updateIconZone();

        updateValuePosition();
        updateSliderPosition();
        updatePointerPosition();
    }


    private void updateIconPosition() {
        iconPosition.set(position.x + position.height / 2, position.y + position.height / 2);
    }


    private void updateIconZone() {
        iconZone.setBy(position);
        iconZone.width = position.height;
    }


    private void updateSliderPosition() {
        // The ends sit half the slider height inside each edge, so the pointer never reaches the
        // zone border.
        sliderStartPosition.x = sliderZone.x + sliderZone.height / 2;
        sliderStartPosition.y = sliderZone.y + sliderZone.height / 2;
        sliderEndPosition.x = sliderZone.x + sliderZone.width - sliderZone.height / 2;
        sliderEndPosition.y = sliderZone.y + sliderZone.height / 2;
    }


    private void updateSliderZone() {
        sliderZone.setBy(position);
        // Leaves one row height free on each side for the icon square and the value square.
        sliderZone.width -= position.height * 2;
        sliderZone.x += position.height;
    }


    private void updateValuePosition() {
        // Centers the number in its square; y is raised by half its height because libGDX draws
        // text downward from y.
        valuePosition.set(valueZone.x + valueZone.width / 2 - valueWidth / 2, valueZone.y + valueZone.height / 2 + valueHeight / 2);
    }


    private void updateValueZone() {
        valueZone.x = position.x + position.width - position.height;
        valueZone.y = position.y;
        valueZone.width = position.height;
        valueZone.height = position.height;
    }


    public boolean isSelected() {
        return iconSelectionFactor.get() > 0;
    }


    void move() {

    }


    void moveSelection() {
        iconSelectionFactor.move();
    }


    void selectIcon() {
        // Jumps the highlight to full, then lets it fade out; isSelected stays true until it
        // reaches zero.
        iconSelectionFactor.setValues(1, 0);
        iconSelectionFactor.destroy(1, 2);
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    void setPosition(double x, double y, double width, double height) {
        position.set(x, y, width, height);
        onPositionChanged();
    }


    public void setValue(int value) {
        this.value = value;
        valueString = "" + value;
        valueWidth = GraphicsYio.getTextWidth(valueFont, valueString);
        valueHeight = GraphicsYio.getTextHeight(valueFont, valueString);
        updateValuePosition();
        updatePointerPosition();
    }


    void setValueByTouchPoint(PointYio touchPoint) {
        // Maps touch x onto the slider, clamps it to 0..1 and truncates. For example, ends at 100
        // and 300, a touch at 250 and maxValue 10 give 0.75 and then 7.
        float currentFactor = (touchPoint.x - sliderStartPosition.x) / (sliderEndPosition.x - sliderStartPosition.x);
        if (currentFactor < 0) currentFactor = 0;
        if (currentFactor > 1) currentFactor = 1;
        int intValue = (int) (currentFactor * maxValue);
        setValue(intValue);
        // The parent may lower other rows afterwards so the sum stays within the mineral limit.
        editRequestsUiElement.onSliderValueChanged(this);
    }


    void updateIconRadius() {
        iconRadius = 0.2f * position.height;
    }


    void updateMaxValue() {
        // Requires the parent's requests holder to be set.
        maxValue = editRequestsUiElement.requestsHolderYio.getMineralLimit();
        setValue(value); // to reload x position
    }


    void updatePointerPosition() {
        pointerPosition.y = sliderStartPosition.y;
        // The pointer's x is value / maxValue of the way along the slider; for example, 5 of 10
        // puts it midway between the ends.
        float factor = (float) value / (float) maxValue;
        pointerPosition.x = sliderStartPosition.x + factor * (sliderEndPosition.x - sliderStartPosition.x);
    }
}
