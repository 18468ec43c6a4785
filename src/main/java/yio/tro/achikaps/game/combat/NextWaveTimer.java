/*
 * Counts down to the next enemy wave and reports how far along the wait is. begin() arms it, and
 * move() is called each tick to subtract the frame multiplier, so the countdown runs in
 * frame-rate-adjusted units. Once the countdown reaches zero, the timer latches as ready. Both
 * move() and isReady() do nothing while enemies are disabled in the game rules, so the timer
 * freezes then. Saving keeps only the whole part of the countdown.
 */
package yio.tro.achikaps.game.combat;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class NextWaveTimer implements SavableYio, RestorableYio {

    /**
     * countDown is the time left and may hold fractions; factor is progress from 0 to 1, which
     * move() recomputes.
     */
    float countDown, factor;
    int startingCount;
    boolean ready;


    public void begin(int countDown) {
        this.startingCount = countDown;
        this.countDown = startingCount;
        ready = false;
    }


    public int getCountDown() {
        return (int) countDown;
    }


    public float getFactor() {
        return factor;
    }


    public boolean isReady() {
        return (ready && GameRules.enemiesEnabled);
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        countDown = source.getChild("count").getIntValue();
        startingCount = source.getChild("starting_count").getIntValue();
        ready = false;
        // Runs one tick right away so that factor matches the restored countdown before anything
        // reads it.
        move();
    }


    public void move() {
        // Once ready, the timer stays latched until begin() is called again.
        if (ready) return;
        if (!GameRules.enemiesEnabled) return;

        countDown -= RefreshRateDetector.getInstance().multiplier;

        if (countDown <= 0) {
            ready = true;
            factor = 1;
            return;
        }

        // Progress is the fraction already used: startingCount 1000 and countDown 250 give 1 -
        // 0.25 = 0.75.
        factor = 1 - countDown / startingCount;
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        destination.addChild("count", (int) countDown);
        destination.addChild("starting_count", startingCount);
    }


    @Override
    public void updateReferences() {

    }


    public boolean warningTime() {
        if (!GameRules.enemiesEnabled) return false;

        // True while fewer than 900 units remain.
        return countDown < 30 * 30;
    }

}
