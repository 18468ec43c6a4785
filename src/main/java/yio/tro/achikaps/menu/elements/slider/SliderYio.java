/*
 * Stores the slider state as a fraction runnerValue in 0..1 and derives the integer index by
 * rounding runnerValue times the segment count. While dragged, the runner follows the finger
 * freely. On release it snaps to the nearest index, and if that index differs from the one at
 * touch-down, the slider notifies its behavior, its listeners and every other visible slider's
 * behavior, in that order. move() must run each frame to advance the appear animation and
 * recompute viewPosition and the text points from position, the linked button and the factor.
 */
package yio.tro.achikaps.menu.elements.slider;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Horizontal slider with a runner that snaps to whole indices from 0 to (maxNumber - minNumber).
 * The chosen index is read with getValueIndex(); the behavior turns it into the shown text.
 * Only the player's drag notifies the behavior and listeners, setValueIndex() does not.
 */
public class SliderYio extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    public FactorYio appearFactor;
    public RectangleYio position;
    public RectangleYio viewPosition;
    /**
     * The position along the line, kept in 0..1 by setRunnerValue; the index is always derived
     * from it, never stored.
     */
    float runnerValue;
    /**
     * setValues keeps maxNumber at or above minNumber, so the segment count it leaves is never
     * negative.
     */
    int minNumber, maxNumber;
    SliderBehavior behavior;
    ArrayList<SliderListener> listeners;
    public ButtonYio linkedButton;
    /**
     * A fraction of the linked button's height, added to that button's y.
     */
    double linkOffset;
    /**
     * Extra vertical touch tolerance; isTouchInside uses it only when it exceeds twice the runner
     * radius.
     */
    float verticalTouchOffset;
    boolean touchable;
    boolean pressed;
    /**
     * The index before the current press, compared on release to decide whether the value really
     * changed.
     */
    int indexOnTouchDown;
    public boolean internalSegmentsHidden;
    public boolean solidWidth;
    public boolean accentVisible;
    public boolean coloredSelector;
    public int coloredSelectorType;
    public String title;
    public String valueString;
    public BitmapFont titleFont;
    public BitmapFont valueFont;
    public PointYio titlePosition;
    public PointYio valuePosition;
    public float titleOffset;
    /**
     * Cached width of valueString in valueFont, refreshed only by updateValueString and used to
     * right-align or center the value.
     */
    float valueWidth;
    public float runnerRadius;


    public SliderYio(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        listeners = new ArrayList<>();
        linkedButton = null;
        touchable = true;
        pressed = false;
        internalSegmentsHidden = false;
        solidWidth = false;
        accentVisible = false;
        coloredSelector = false;
        coloredSelectorType = 0;
        title = null;
        valueString = "";
        titleFont = Fonts.gameFont;
        valueFont = Fonts.gameFont;
        titlePosition = new PointYio();
        valuePosition = new PointYio();
        // Both sizes are fractions of screen width: on a 1000-pixel-wide screen the text sits 60
        // px above the line and the runner radius is 25 px.
        titleOffset = 0.06f * GraphicsYio.width;
        runnerRadius = 0.025f * GraphicsYio.width;
        // The default behavior labels minNumber + index; with min 0 and max 1 there is one segment
        // and two positions.
        behavior = getDefaultBehavior();
        minNumber = 0;
        maxNumber = 1;
    }


    private SliderBehavior getDefaultBehavior() {
        return new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Shows the real number rather than the index: with min 3, max 7 and runner 0.5,
                // the index is 2 and the label is "5".
                return "" + (sliderYio.minNumber + sliderYio.getValueIndex());
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

            }
        };
    }


    /**
     * runnerValue is a 0..1 fraction, not an index. The range is set before snapping because
     * rounding uses the new segment count: runner 0.4 with range 0..4 gives 1.6, which rounds to
     * index 2 and runner 0.5.
     */
    public void setValues(double runnerValue, int minNumber, int maxNumber, int configType) {
        this.minNumber = minNumber;
        // A max below min is raised to min, which leaves zero segments and one position.
        this.maxNumber = Math.max(minNumber, maxNumber);
        setRunnerValue((float) runnerValue);
        snapRunner();
        updateValueString();
    }


    /**
     * Arguments are screen fractions: x and width of the width, y and height of the height.
     */
    public void setPos(double x, double y, double width, double height) {
        position.x = (float) (x * GraphicsYio.width);
        position.y = (float) (y * GraphicsYio.height);
        position.width = (float) (width * GraphicsYio.width);
        position.height = (float) (height * GraphicsYio.height);
        updateViewPosition();
    }


    /**
     * The slider line is kept at linkedButton.y + offsetFactor * linkedButton.height, so it follows
     * the button while it animates.
     */
    public void setLinkedButton(ButtonYio linkedButton, double offsetFactor) {
        this.linkedButton = linkedButton;
        this.linkOffset = offsetFactor;
        updateViewPosition();
    }


    public int getNumberOfSegments() {
        return maxNumber - minNumber;
    }


    /**
     * Math.round on a float rounds halves up: with 3 segments and runner 0.5 the product is 1.5,
     * giving index 2.
     */
    public int getValueIndex() {
        return Math.round(runnerValue * getNumberOfSegments());
    }


    /**
     * Clamps the index to 0..segments and stores it back as a fraction. With zero segments the
     * runner stays at 0 instead of dividing by zero.
     */
    public void setValueIndex(int index) {
        int segments = getNumberOfSegments();
        if (index < 0) index = 0;
        if (index > segments) index = segments;
        if (segments == 0) {
            runnerValue = 0;
        } else {
            runnerValue = (float) index / segments;
        }
        updateValueString();
    }


    public float getRunnerValue() {
        return runnerValue;
    }


    /**
     * Only clamps and does not refresh the label; the callers in this class follow it with
     * snapRunner or updateValueString.
     */
    public void setRunnerValue(float runnerValue) {
        if (runnerValue < 0) runnerValue = 0;
        if (runnerValue > 1) runnerValue = 1;
        this.runnerValue = runnerValue;
    }


    /**
     * Writes the rounded index back so the runner sits exactly on a mark.
     */
    private void snapRunner() {
        setValueIndex(getValueIndex());
    }


    /**
     * valueString and valueWidth are caches that the renderer reads directly, so this must run
     * after any change of index, behavior or valueFont. A null label becomes an empty string, so
     * measuring and drawing always get text.
     */
    public void updateValueString() {
        valueString = behavior.getValueString(LanguagesManager.getInstance(), this);
        if (valueString == null) valueString = "";
        valueWidth = GraphicsYio.getTextWidth(valueFont, valueString);
    }


    public void setBehavior(SliderBehavior behavior) {
        this.behavior = behavior;
        updateValueString();
    }


    /**
     * A listener already in the list, by equals, is not added again, so it is never called twice
     * for one change.
     */
    public void addListener(SliderListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }


    /**
     * The argument is a language key.
     */
    public void setTitle(String key) {
        // The key is resolved once, here. A null title makes updateTextPositions center the value
        // text.
        title = LanguagesManager.getInstance().getString(key);
    }


    public void setTitleFont(BitmapFont titleFont) {
        this.titleFont = titleFont;
    }


    public void setTitleOffset(float titleOffset) {
        this.titleOffset = titleOffset;
    }


    public void setVerticalTouchOffset(float verticalTouchOffset) {
        this.verticalTouchOffset = verticalTouchOffset;
    }


    public void setInternalSegmentsHidden(boolean internalSegmentsHidden) {
        this.internalSegmentsHidden = internalSegmentsHidden;
    }


    public void setSolidWidth(boolean solidWidth) {
        this.solidWidth = solidWidth;
    }


    public void setAccentVisible(boolean accentVisible) {
        this.accentVisible = accentVisible;
    }


    public void setColoredSelector(boolean coloredSelector) {
        this.coloredSelector = coloredSelector;
    }


    public void setColoredSelectorType(int coloredSelectorType) {
        this.coloredSelectorType = coloredSelectorType;
    }


    /**
     * E.g. viewPosition x 100, width 400 and runner 0.25 put the runner at x 200.
     */
    public float getRunnerX() {
        return viewPosition.x + runnerValue * viewPosition.width;
    }


    /**
     * x of the segment mark with the given index.
     */
    public float getSegmentX(int index) {
        // With zero segments every mark sits at the left end. E.g. 4 segments, index 3, x 100 and
        // width 400 give x 400.
        int segments = getNumberOfSegments();
        if (segments == 0) return viewPosition.x;
        return viewPosition.x + viewPosition.width * index / segments;
    }


    /**
     * A linked button supplies the base y, so the line follows that button's animation. Sliders
     * that are neither solid nor linked grow from their center and rise from 0.05 screen heights
     * below their place as the factor grows; factor 0.5 gives half the width, centered, and 0.025
     * heights lower.
     */
    private void updateViewPosition() {
        float f = appearFactor.get();
        float baseY = position.y;
        if (linkedButton != null) {
            baseY = (float) (linkedButton.viewPosition.y + linkOffset * linkedButton.viewPosition.height);
        }

        if (solidWidth || linkedButton != null) {
            viewPosition.x = position.x;
            viewPosition.width = position.width;
            viewPosition.y = baseY;
        } else {
            viewPosition.width = f * position.width;
            viewPosition.x = position.x + (position.width - viewPosition.width) / 2;
            viewPosition.y = baseY - (1 - f) * 0.05f * GraphicsYio.height;
        }
        viewPosition.height = position.height;
    }


    /**
     * The title is left-aligned and the value right-aligned at the line's end, both titleOffset
     * above the line; without a title the value is centered instead.
     */
    private void updateTextPositions() {
        titlePosition.x = viewPosition.x;
        titlePosition.y = viewPosition.y + titleOffset;
        valuePosition.x = viewPosition.x + viewPosition.width - valueWidth;
        valuePosition.y = viewPosition.y + titleOffset;
        if (title == null) {
            valuePosition.x = viewPosition.x + viewPosition.width / 2 - valueWidth / 2;
        }
    }


    @Override
    public void move() {
        appearFactor.move();
        // Nothing is recomputed at factor 0. The renderer skips such a slider and touches are
        // refused, so its stale positions are never used.
        if (appearFactor.get() == 0) return;
        updateViewPosition();
        updateTextPositions();
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0.001);
        appearFactor.appear(2, 2);
        // The label is rebuilt on each appearance, so it matches the current index and behavior
        // when the slider is shown.
        updateValueString();
    }


    @Override
    public void destroy() {
        // Clearing pressed drops any drag in progress, so a later touchUp or touchDrag is ignored.
        pressed = false;
        appearFactor.setDy(0);
        appearFactor.destroy(2, 2);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderSlider;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return touchable;
    }


    @Override
    public boolean isVisible() {
        // onValueChangedByPlayer uses this to skip hidden sliders.
        return appearFactor.get() > 0;
    }


    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    @Override
    public boolean checkToPerformAction() {
        // Sliders report changes from touchUp through their behavior and listeners, not through
        // this hook.
        return false;
    }


    /**
     * Accepts touches up to two runner radii past either end of the line, and within
     * max(verticalTouchOffset, 2 * radius) of it vertically; radius 25 and offset 0 give a band 50
     * px above and below.
     */
    private boolean isTouchInside(int touchX, int touchY) {
        float horOffset = runnerRadius * 2;
        if (touchX < viewPosition.x - horOffset) return false;
        if (touchX > viewPosition.x + viewPosition.width + horOffset) return false;
        float verOffset = Math.max(verticalTouchOffset, runnerRadius * 2);
        return Math.abs(touchY - viewPosition.y) <= verOffset;
    }


    private void setRunnerByTouch(int touchX) {
        // Guards against a zero-width line, as with a non-solid slider at factor 0, to avoid
        // dividing by zero. Touches past the ends clamp to 0 or 1.
        if (viewPosition.width <= 0) return;
        setRunnerValue((touchX - viewPosition.x) / viewPosition.width);
        updateValueString();
    }


    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        if (!touchable) return false;
        // Only a fully appeared slider starts a drag, so a half-animated one cannot be moved.
        if (appearFactor.get() < 1) return false;
        if (!isTouchInside(touchX, touchY)) return false;

        pressed = true;
        // Recorded before the runner moves, so a tap that lands on the current index counts as no
        // change.
        indexOnTouchDown = getValueIndex();
        // The runner jumps to the finger at once, not only on the first drag.
        setRunnerByTouch(touchX);
        return true;
    }


    @Override
    public boolean touchDrag(int touchX, int touchY, int pointer) {
        // Drag events are consumed only while this slider owns the press.
        if (!pressed) return false;
        setRunnerByTouch(touchX);
        return true;
    }


    @Override
    public boolean touchUp(int touchX, int touchY, int pointer, int button) {
        if (!pressed) return false;
        pressed = false;
        setRunnerByTouch(touchX);
        snapRunner();
        // Sound and notifications follow only a real index change; dragging away and back to the
        // same index stays silent.
        if (getValueIndex() != indexOnTouchDown) {
            SoundManagerYio.playSound(SoundManagerYio.pressButton);
            onValueChangedByPlayer();
        }
        return true;
    }


    /**
     * Notified sliders are refreshed after their behavior runs, so a label derived from this
     * slider is current. This slider's own label is rebuilt last and reflects anything the
     * callbacks changed. This slider and hidden sliders are skipped.
     */
    private void onValueChangedByPlayer() {
        behavior.onValueChanged(this);
        for (SliderListener listener : listeners) {
            listener.onSliderChange(this);
        }
        for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
            if (!(element instanceof SliderYio)) continue;
            if (element == this) continue;
            SliderYio anotherSlider = (SliderYio) element;
            if (!anotherSlider.isVisible()) continue;
            anotherSlider.behavior.onAnotherSliderValueChanged(anotherSlider, this);
            anotherSlider.updateValueString();
        }
        updateValueString();
    }


    /**
     * The renderer reads this to enlarge the runner while it is held.
     */
    public boolean isPressed() {
        return pressed;
    }
}
