/*
 * Tracks counters for the current match in static fields, and most increments are also forwarded
 * to GlobalStatistics so lifetime totals grow in step. move is meant to run once per tick,
 * counting one real tick and adding game time scaled by the speed mode and the refresh-rate
 * multiplier. The instance methods write and read these counters through a string tree so a loaded
 * game continues its own counts; loading leaves the global totals untouched.
 */
package yio.tro.achikaps.game;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class MatchStatistics implements SavableYio, RestorableYio {

    public static int wavesSurvived;
    public static int enemiesKilled;
    public static int unitsDied;
    public static long realTimePassed; // number of ticks
    public static int modulesBuilt;
    public static float gameTimePassed;
    public static int depletedDeposits;


    /**
     * Also removes the waves from the lifetime total so both counts move together.
     */
    public static void decreaseWavesSurvived(int n) {
        wavesSurvived -= n;
        GlobalStatistics.decreaseWavesSurvived(n);
    }


    public static void defaultValues() {
        wavesSurvived = 0;
        enemiesKilled = 0;
        unitsDied = 0;
        realTimePassed = 0;
        modulesBuilt = 0;
        gameTimePassed = 0;
        depletedDeposits = 0;
    }


    public static long getGameTimePassed() {
        return (long) gameTimePassed;
    }


    /**
     * Example: with gameSpeedMode 2 and multiplier 1.5, match game time grows by 3 per call while
     * the global game time grows by 2, since the global count ignores the multiplier.
     */
    public static void move(int gameSpeedMode) {
        realTimePassed++;
        gameTimePassed += gameSpeedMode * RefreshRateDetector.getInstance().multiplier;

        GlobalStatistics.addRealTime(1);
        GlobalStatistics.addGameTime(gameSpeedMode);
    }


    /**
     * Counted per match only; there is no global counter for depleted deposits.
     */
    public static void onDepositDepleted() {
        depletedDeposits++;
    }


    public static void onEnemyKilled() {
        enemiesKilled++;
        GlobalStatistics.addEnemiesKilled(1);
    }


    /**
     * Counted per match only; there is no global counter for built modules.
     */
    public static void onModuleBuilt() {
        modulesBuilt++;
    }


    public static void onUnitDied() {
        unitsDied++;
        GlobalStatistics.addUnitsDied(1);
    }


    /**
     * A wave counts as survived as soon as it spawns.
     */
    public static void onWaveSpawned() {
        wavesSurvived++;
        GlobalStatistics.addWavesSurvived(1);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        wavesSurvived = root.getChild("wavesSurvived").getIntValue();
        enemiesKilled = root.getChild("enemiesKilled").getIntValue();
        unitsDied = root.getChild("unitsDied").getIntValue();
        // The real tick count lives under the key "timePassed", which must match the key written
        // in saveTo.
        realTimePassed = root.getChild("timePassed").getLongValue();
        modulesBuilt = root.getChild("modulesBuilt").getIntValue();
        // saveTo stores game time as a whole number, so any fraction is lost across a save and
        // load.
        gameTimePassed = root.getChild("gameTimePassed").getLongValue();
        depletedDeposits = root.getChild("depleted_deposits").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        root.addChild("wavesSurvived", wavesSurvived);
        root.addChild("enemiesKilled", enemiesKilled);
        root.addChild("unitsDied", unitsDied);
        root.addChild("timePassed", realTimePassed);
        root.addChild("modulesBuilt", modulesBuilt);
        root.addChild("gameTimePassed", getGameTimePassed());
        root.addChild("depleted_deposits", depletedDeposits);
    }


    @Override
    public void updateReferences() {

    }
}
