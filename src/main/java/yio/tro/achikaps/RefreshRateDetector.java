/*
 * Estimates the display's frame rate from how often move is called and keeps it in the public
 * fields refreshRate and multiplier, which per-frame movement such as FriendlyUnit reads. move
 * must run once per frame. The first call only opens a window, and each window of at least a
 * second yields a measured rate that is snapped to a known rate. Until the first window closes the
 * values stay at 60 Hz with multiplier 1.
 */
package yio.tro.achikaps;

/**
 * Counts frames over one-second windows and snaps the count to the nearest common display
 * refresh rate. The game logic is tuned for 60 moves per second, so multiplier scales a per-move
 * step to the detected rate: 0.5 at 120 Hz.
 */
public class RefreshRateDetector {

    private static RefreshRateDetector instance;
    private static final int[] KNOWN_RATES = {60, 90, 120, 144};
    /**
     * Window length in milliseconds; a window closes on the first frame at least this long after
     * it opened.
     */
    private static final long WINDOW = 1000;
    public int refreshRate;
    public float multiplier;
    long windowStartTime;
    int framesInWindow;


    public RefreshRateDetector() {
        setRefreshRate(60);
        windowStartTime = 0;
        framesInWindow = 0;
    }


    public static RefreshRateDetector getInstance() {
        if (instance == null) {
            instance = new RefreshRateDetector();
        }
        return instance;
    }


    public void move() {
        long currentTime = System.currentTimeMillis();
        // Zero marks that no window is open yet, so the first call just records the start time and
        // counts no frame.
        if (windowStartTime == 0) {
            windowStartTime = currentTime;
            framesInWindow = 0;
            return;
        }

        framesInWindow++;
        long timePassed = currentTime - windowStartTime;
        if (timePassed < WINDOW) return;

        // Divides by the real elapsed time, not by WINDOW, because a slow frame can close the
        // window late: 119 frames over 1004 ms give about 118.5, which snaps to 120.
        double measuredRate = 1000d * framesInWindow / timePassed;
        setRefreshRate(getClosestKnownRate(measuredRate));
        windowStartTime = currentTime;
        framesInWindow = 0;
    }


    private int getClosestKnownRate(double measuredRate) {
        int closest = KNOWN_RATES[0];
        for (int rate : KNOWN_RATES) {
            // Strict less-than keeps the earlier rate on a tie, so a measured 75 stays at 60
            // rather than 90.
            if (Math.abs(rate - measuredRate) < Math.abs(closest - measuredRate)) {
                closest = rate;
            }
        }
        return closest;
    }


    private void setRefreshRate(int refreshRate) {
        this.refreshRate = refreshRate;
        multiplier = 60f / refreshRate;
    }
}
