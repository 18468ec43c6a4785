/*
 * A countdown that its owner steps with move() each frame; parent holds the object the subclass
 * acts on in performAction.
 */
package yio.tro.achikaps.stuff;

import yio.tro.achikaps.RefreshRateDetector;

/**
 * Calls performAction once every frequency moves. The countdown runs by the refresh rate
 * multiplier unless the repeat ignores the refresh rate, then by one per move.
 */
public abstract class RepeatYio<ProviderClass> {

    public ProviderClass parent;
    int frequency;
    float countDown;
    boolean ignoreRefreshRate;


    public RepeatYio(ProviderClass parent, int frequency) {
        // The first action comes after one full period; the three-argument form sets a different
        // first wait.
        this(parent, frequency, frequency);
    }


    public RepeatYio(ProviderClass parent, int frequency, int countDown) {
        this.parent = parent;
        this.frequency = frequency;
        this.countDown = countDown;
        ignoreRefreshRate = false;
    }


    public void move() {
        if (ignoreRefreshRate) {
            countDown--;
        } else {
            countDown -= RefreshRateDetector.getInstance().multiplier;
        }

        // With frequency 3 and multiplier 1 the count goes 2, 1, 0, so the action runs on every
        // third move.
        if (countDown > 0) return;

        // The count restarts at frequency, not at the remainder: with multiplier 2 it goes 3, 1,
        // -1, and the 1 below zero is dropped.
        countDown = frequency;
        performAction();
    }


    public void move(int times) {
        for (int i = 0; i < times; i++) {
            move();
        }
    }


    public abstract void performAction();


    public void resetCountDown() {
        countDown = frequency;
    }


    public int getCountDown() {
        // Truncated toward zero, so a count of 2.5 reads as 2.
        return (int) countDown;
    }


    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }


    public int getFrequency() {
        return frequency;
    }


    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }


    public void setIgnoreRefreshRate(boolean ignoreRefreshRate) {
        this.ignoreRefreshRate = ignoreRefreshRate;
    }
}
