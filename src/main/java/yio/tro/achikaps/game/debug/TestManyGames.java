/*
 * Base for batch tests that play many games in a row and print a summary. A subclass's perform
 * calls begin, which resets counters, mutes sound and turns off the editor's expensive
 * optimizations. It then plays games via startGame and records outcomes, and finally calls end,
 * which restores sound and optimizations and prints timings and results. begin must run before any
 * result is added, since it creates the results and matchTimes lists, and before end, since end
 * restores the sound setting that begin saved.
 */
package yio.tro.achikaps.game.debug;

import java.util.ArrayList;
import java.util.Arrays;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.editor.EditorManager;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.stuff.RepeatYio;

public abstract class TestManyGames {

    YioGdxGame yioGdxGame;
    GameController gameController;
    int totalGames;
    /**
     * Per-game outcomes; their meaning is chosen by each subclass.
     */
    ArrayList<Integer> results;
    ArrayList<Integer> matchTimes;
    /**
     * Sound setting saved by muteSound and restored by returnSoundBack.
     */
    boolean sound;
    protected int lost;
    protected int withMine;
    long startTime;
    PlanetsManager planetsManager;
    boolean mineConnected;
    RepeatYio<TestManyGames> repeatCheckReferences;
    public boolean problemWithSupplyCount;


    public TestManyGames(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        gameController = yioGdxGame.gameController;
        planetsManager = gameController.planetsManager;

        init();
    }


    /**
     * Asks DebugProblemsDetector to print problems found in the current game; it runs through
     * repeatCheckReferences.
     */
    private void checkReferences() {
        DebugProblemsDetector.getInstance().detectAndPrintProblems(gameController);
    }


    private int getAverageMatchTime() {
        int size = matchTimes.size();

        // An empty list yields 0 instead of a division by zero.
        if (size == 0) return 0;

        int sum = 0;

        for (Integer matchTime : matchTimes) {
            sum += matchTime;
        }

        // Integer division truncates: times 5, 6 and 6 give 5.
        return sum / matchTimes.size();
    }


    private void init() {
        repeatCheckReferences = new RepeatYio<TestManyGames>(this, 300) {
            @Override
            public void performAction() {
                parent.checkReferences();
            }
        };
    }


    protected void addResult(int minutes) {
        results.add(minutes);
        // Pairs each result with the game time from MatchStatistics, which feeds the average that
        // end prints.
        matchTimes.add((int) MatchStatistics.getGameTimePassed());
        System.out.println("result = " + minutes);
    }


    protected abstract void analyzeLoss(int minutes);


    void begin(int totalGames) {
        System.out.println("Total games: " + totalGames);
        this.totalGames = totalGames;
        results = new ArrayList<>();
        matchTimes = new ArrayList<>();
        muteSound();
        startTime = System.currentTimeMillis();
        problemWithSupplyCount = false;
        EditorManager.expensiveOptimizationsEnabled = false;
        lost = 0;
        withMine = 0;
        mineConnected = false;
    }


    protected void checkForProblems() {
        // Each call advances the RepeatYio, which runs checkReferences at its own period.
        repeatCheckReferences.move();
    }


    void end() {
        returnSoundBack();
        playSound();
        System.out.println("");
        EditorManager.expensiveOptimizationsEnabled = true;
        // Wall-clock time since begin, in whole seconds.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        System.out.println("Test finished in " + duration + " sec");
        System.out.println("Average match time: " + Yio.convertTime(getAverageMatchTime()));
        System.out.println("Results: " + Arrays.toString(results.toArray()));
        if (gameController.bugDetected) System.out.println("Bug was detected!");

        // medium
        int medium = 0;
        int sum = 0;
        int count = 0;
        for (int i = 0; i < results.size(); i++) {
            int a = results.get(i);
            // Only results above 3 count, so markers such as -1, 0 and 1 are excluded: results
            // [-1, 0, 5, 10] give a sum of 15, a count of 2 and a medium of 7.
            if (a > 3) {
                sum += results.get(i);
                count++;
            }
        }
        // Stays 0 when no result passes the filter.
        if (count > 0) medium = sum / count;
        System.out.println("Medium (filtered) = " + medium);

        if (problemWithSupplyCount) {
            System.out.println("Detected problem with supply count");
        }

        System.out.println("");
    }


    /**
     * True when any player planet of type 3 has a link to a planet of type 2.
     */
    protected boolean hasAtLeastOneMineConnectedToDeposit() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(3)) continue;

            for (Link link : planet.adjoinedLinks) {
                Planet opposite = link.getOpposite(planet);
                if (opposite.getType() == 2) return true;
            }
        }

        return false;
    }


    void muteSound() {
        // The current value is saved before muting so returnSoundBack can restore it; a second
        // call without a restore in between would save the muted state instead.
        sound = SettingsManager.getInstance().soundEnabled;
        SettingsManager.getInstance().soundEnabled = false;
    }


    public abstract void perform();


    protected void playSound() {
        SoundManagerYio.playSound(SoundManagerYio.spawnWave);
    }


    void returnSoundBack() {
        SettingsManager.getInstance().soundEnabled = sound;
    }


    protected void showMoreInfo() {
        System.out.println("More info:");
        System.out.println("lost = " + lost);
        System.out.println("with mine = " + withMine);
        System.out.println("");
    }


    protected abstract void startGame();
}
