/*
 * Pages between equal-width tabs: the tab width is the slider length, and tab i starts at limits.a
 * plus i widths. Input calls onTouchDown, setSpeed and onTouchUp, and move runs once per frame;
 * while released, move drives the slider toward targetTabIndex as a damped spring and snaps it
 * there when it is close and slow. targetTabIndex is the shared state: dragging, release,
 * swipeTab, teleportToTab and setNumberOfTabs all write it, and getCurrentTabIndex reports it even
 * before the slider arrives.
 */
package yio.tro.achikaps.stuff.tabs_engine;

import yio.tro.achikaps.stuff.scroll_engine.SegmentYio;

/**
 * Slides a window one tab wide over a row of tabs. While touched, each speed set moves the
 * window at once; released, a magnet pulls it onto a tab: the nearest one, or the next one in the
 * direction of a fast enough fling. The pull per move is at most magnetMaxPower.
 */
public class TabsEngineYio {

    /**
     * Spring stiffness, the share of the gap turned into pull each move; e.g. a 200-unit gap gives
     * 10.
     */
    private static final double MAGNET_RATE = 0.05;
    /**
     * Speed kept per move after the pull is added, so the spring settles instead of swinging back
     * and forth without end.
     */
    private static final double DAMPING = 0.7;
    /**
     * Number of moves over which the release speed is projected to choose the landing tab.
     */
    private static final double FLING_FRAMES = 10;
    private static final double TOUCHED_SPEED_DECAY = 0.6;
    SegmentYio slider;
    SegmentYio limits;
    double speed;
    double friction;
    double softLimitOffset;
    double magnetMaxPower;
    int numberOfTabs;
    int targetTabIndex;
    /**
     * Tab nearest the slider at touch down; a release can land at most one tab away from it.
     */
    int touchDownTabIndex;
    boolean touched;


    public TabsEngineYio() {
        slider = new SegmentYio();
        limits = new SegmentYio();
        speed = 0;
        friction = 0;
        softLimitOffset = 0;
        magnetMaxPower = 10;
        numberOfTabs = 1;
        targetTabIndex = 0;
        touchDownTabIndex = 0;
        touched = false;
    }


    public void move() {
        if (touched) {
            speed *= TOUCHED_SPEED_DECAY;
            return;
        }

        double target = getTabPosition(targetTabIndex);
        double delta = target - slider.a;
        // Both thresholds are needed, so a slider passing the target at speed is not snapped and
        // stopped there.
        if (Math.abs(delta) < 0.5 && Math.abs(speed) < 0.5) {
            slider.moveTo(target);
            speed = 0;
            return;
        }

        // Pull is clamped to plus or minus magnetMaxPower; e.g. a gap of 400 gives 20, cut to the
        // default 10.
        double pull = Math.max(-magnetMaxPower, Math.min(magnetMaxPower, delta * MAGNET_RATE));
        // Damping and friction both scale the speed, so the motion still settles when friction is
        // 0.
        speed = (speed + pull) * DAMPING * (1 - friction);
        slider.moveTo(slider.a + speed);
    }


    private double getTabWidth() {
        return slider.getLength();
    }


    private double getTabPosition(int index) {
        return limits.a + index * getTabWidth();
    }


    private int limitTabIndex(int index) {
        if (index < 0) return 0;
        if (index > numberOfTabs - 1) return numberOfTabs - 1;
        return index;
    }


    private int getNearestTabIndex(double position) {
        // Avoids dividing by a zero or negative slider length.
        if (getTabWidth() <= 0) return 0;
        // Math.round rounds halves up; e.g. limits.a 0, width 100 and position 150 give 1.5,
        // rounded to tab 2 and then clamped to the last tab.
        return limitTabIndex((int) Math.round((position - limits.a) / getTabWidth()));
    }


    private double getLowestPosition() {
        return limits.a;
    }


    private double getHighestPosition() {
        // Start of the last full tab, never below limits.a when the row is narrower than one tab.
        return Math.max(limits.a, limits.b - getTabWidth());
    }


    public boolean isInSoftCorrectionMode() {
        return slider.a < getLowestPosition() || slider.a > getHighestPosition();
    }


    public void onTouchDown() {
        touched = true;
        speed = 0;
        touchDownTabIndex = getNearestTabIndex(slider.a);
    }


    /**
     * Picks the tab the window settles on: where the current speed would carry it, at most one tab
     * away from the tab touched.
     */
    public void onTouchUp() {
        touched = false;
        // E.g. slider at 120, width 100 and speed 5: 120 + 5 * 10 = 170 rounds to tab 2, but a
        // touch down at tab 0 limits it to tab 1 on the next line.
        int index = getNearestTabIndex(slider.a + speed * FLING_FRAMES);
        // Clamping to touchDownTabIndex plus or minus 1 can give -1 or one past the last tab, so
        // limitTabIndex follows.
        index = Math.max(touchDownTabIndex - 1, Math.min(touchDownTabIndex + 1, index));
        targetTabIndex = limitTabIndex(index);
    }


    public void setSpeed(double speed) {
        this.speed = speed;
        if (!touched) return;

        double a = slider.a + speed;
        // The drag is held inside the soft band around the tab range and is not pulled back while
        // touched.
        a = Math.max(getLowestPosition() - softLimitOffset, Math.min(getHighestPosition() + softLimitOffset, a));
        slider.moveTo(a);
        // Keeps getCurrentTabIndex following the drag; onTouchUp recomputes the target at release.
        targetTabIndex = getNearestTabIndex(a);
    }


    public void swipeTab(int delta) {
        // Only the target changes; move slides the slider there over the next frames.
        targetTabIndex = limitTabIndex(targetTabIndex + delta);
    }


    public void teleportToTab(int index) {
        targetTabIndex = limitTabIndex(index);
        speed = 0;
        // The slider jumps at once, so move finds it already on target and just snaps.
        slider.moveTo(getTabPosition(targetTabIndex));
    }


    public void resetToBottom() {
        teleportToTab(0);
    }


    public int getCurrentTabIndex() {
        return targetTabIndex;
    }


    public SegmentYio getSlider() {
        return slider;
    }


    public void setSlider(double a, double b) {
        slider.set(a, b);
    }


    public void setLimits(double a, double b) {
        limits.set(a, b);
    }


    public void setNumberOfTabs(int numberOfTabs) {
        this.numberOfTabs = numberOfTabs;
        // Keeps the current target valid when the tab count shrinks.
        targetTabIndex = limitTabIndex(targetTabIndex);
    }


    public void setFriction(double friction) {
        this.friction = friction;
    }


    public void setSoftLimitOffset(double softLimitOffset) {
        this.softLimitOffset = softLimitOffset;
    }


    public void setMagnetMaxPower(double magnetMaxPower) {
        this.magnetMaxPower = magnetMaxPower;
    }
}
