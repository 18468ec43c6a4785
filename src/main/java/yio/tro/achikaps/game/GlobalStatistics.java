/*
 * Keeps lifetime counters in static fields shared by the whole process, stored in one libGDX
 * Preferences file named "global_statistics". initialize runs at startup: on the very first launch
 * it zeroes the counters and records that the launch happened, and on later launches it loads
 * them. The add, decrease and onGameWon helpers change only memory, so nothing reaches storage
 * until save writes all six counters and flushes.
 */
package yio.tro.achikaps.game;

import com.badlogic.gdx.Gdx;

public class GlobalStatistics {

    public static long gamesWon;
    public static long totalGameTime;
    public static long totalEnemiesKilled;
    public static long totalWavesSurvived;
    public static long totalUnitsDied;
    public static long totalRealTime;


    public static void addEnemiesKilled(long n) {
        totalEnemiesKilled += n;
    }


    public static void addGameTime(long n) {
        totalGameTime += n;
    }


    public static void addRealTime(long n) {
        totalRealTime += n;
    }


    public static void addUnitsDied(long n) {
        totalUnitsDied += n;
    }


    public static void addWavesSurvived(long n) {
        totalWavesSurvived += n;
    }


    /**
     * Takes back waves already counted, so this total can go down as well as up.
     */
    public static void decreaseWavesSurvived(long n) {
        totalWavesSurvived -= n;
    }


    public static void defaultValues() {
        gamesWon = 0;
        totalGameTime = 0;
        totalEnemiesKilled = 0;
        totalWavesSurvived = 0;
        totalUnitsDied = 0;
        totalRealTime = 0;
    }


    /**
     * On a first run the flag is absent, so getBoolean returns the default true; the flag is then
     * written as false and flushed so later starts go to load. The zeroed counters themselves are
     * not written here and reach storage only when save runs.
     */
    public static void initialize() {
        com.badlogic.gdx.Preferences preferences = Gdx.app.getPreferences("global_statistics");

        boolean firstTime = preferences.getBoolean("first_time", true);
        if (firstTime) {
            preferences.putBoolean("first_time", false);
            defaultValues();
            preferences.flush();
        } else {
            load();
        }
    }


    /**
     * getLong returns 0 for an absent key, so a store holding the first-time flag but no counters
     * yet loads as all zeros.
     */
    public static void load() {
        com.badlogic.gdx.Preferences preferences = Gdx.app.getPreferences("global_statistics");

        gamesWon = preferences.getLong("gamesWon");
        totalGameTime = preferences.getLong("totalGameTime");
        totalEnemiesKilled = preferences.getLong("totalEnemiesKilled");
        totalWavesSurvived = preferences.getLong("totalWavesSurvived");
        totalUnitsDied = preferences.getLong("totalUnitsDied");
        totalRealTime = preferences.getLong("totalRealTime");
    }


    public static void onGameWon() {
        gamesWon++;
    }


    public static void save() {
        com.badlogic.gdx.Preferences preferences = Gdx.app.getPreferences("global_statistics");

        preferences.putLong("gamesWon", gamesWon);
        preferences.putLong("totalGameTime", totalGameTime);
        preferences.putLong("totalEnemiesKilled", totalEnemiesKilled);
        preferences.putLong("totalWavesSurvived", totalWavesSurvived);
        preferences.putLong("totalUnitsDied", totalUnitsDied);
        preferences.putLong("totalRealTime", totalRealTime);

        // Without flush the puts may stay in the Preferences object and never reach persistent
        // storage.
        preferences.flush();
    }
}
