/*
 * Picks a difficulty (EASY, NORMAL or HARD) for a generated level number. Levels past the last
 * campaign level get a uniform pick, and a fixed list of levels is forced to HARD. Every other
 * level uses phases, each of which maps a starting level to three relative weights. The latest
 * phase that has started is scaled so its weights sum to one, and a single random draw is compared
 * with their running totals. All draws come from the Random given to the constructor, so a seeded
 * generator repeats the same choices.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.menu.LanguagesManager;

public class DifficultyManager {

    ArrayList<Phase> phases;
    int levelNumber;
    Random random;
    public static final int EASY = 0;
    public static final int NORMAL = 1;
    public static final int HARD = 2;


    public DifficultyManager(int levelNumber, Random random) {
        this.levelNumber = levelNumber;
        this.random = random;
        initPhases();
    }


    /**
     * The weights are relative, not probabilities; normalizePhase scales them when the phase is
     * used.
     */
    private void addPhase(int startingLevelIndex, double easyChance, double normalChance, double hardChance) {
        Phase phase = new Phase();
        phase.startingLevelIndex = startingLevelIndex;
        phase.firstChance = easyChance;
        phase.secondChance = normalChance;
        phase.thirdChance = hardChance;

        Yio.addByIterator(phases, phase);
    }


    /**
     * Chooses the phase with the largest starting level not above levelNumber; for example, level
     * 45 gets the phase starting at 40. Only a negative level finds no phase, and then a random
     * phase is used.
     */
    private Phase detectPhase() {
        Phase result = null;

        for (Phase phase : phases) {
            if (phase.startingLevelIndex > levelNumber) continue;

            if (result == null) {
                result = phase;
                continue;
            }

            if (phase.startingLevelIndex > result.startingLevelIndex) {
                result = phase;
            }
        }

        if (result == null) {
            result = phases.get(random.nextInt(phases.size()));
        }

        return result;
    }


    /**
     * Levels 35 to 37 and 39 to 44 are forced to HARD; level 38 and all other levels return -1,
     * meaning no override.
     */
    private int getCustomDifficulty() {
        switch (levelNumber) {
            case 35:
            case 36:
            case 37:

            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                return HARD;
        }

        return -1;
    }


    /**
     * Any value outside the three constants, such as -1, gets the custom label.
     */
    public static String getDifficultyName(int difficulty) {
        switch (difficulty) {
            case EASY:
                return LanguagesManager.getInstance().getString("difficulty_easy");
            case NORMAL:
                return LanguagesManager.getInstance().getString("difficulty_normal");
            case HARD:
                return LanguagesManager.getInstance().getString("difficulty_hard");
        }

        return LanguagesManager.getInstance().getString("difficulty_custom");
    }


    private void initPhases() {
        phases = new ArrayList<>();
        addPhase(0, 1, 0.2, 0);
        addPhase(20, 0.4, 1, 0);
        addPhase(40, 0, 0.5, 1);
        addPhase(60, 0, 1, 1);
        addPhase(100, 0, 0.5, 1);
        addPhase(120, 0, 0.2, 1);
        addPhase(140, 0, 0, 1);
    }


    /**
     * Divides each weight by the total; a phase that is already normalized has a total of one and
     * stays unchanged on repeat calls.
     */
    private void normalizePhase(Phase phase) {
        double sum = 0;
        sum += phase.firstChance;
        sum += phase.secondChance;
        sum += phase.thirdChance;

        phase.firstChance /= sum;
        phase.secondChance /= sum;
        phase.thirdChance /= sum;
    }


    /**
     * Example: level 45 uses weights 0, 0.5 and 1, which normalize to 0, 1/3 and 2/3, so a draw of
     * 0.2 gives NORMAL and a draw of 0.5 gives HARD.
     */
    public int getRandomDifficulty() {
        // Beyond the last campaign level, each of the three values is equally likely.
        if (levelNumber > YioGdxGame.getIndexOfLastLevel()) {
            return random.nextInt(3);
        }

        int customDifficulty = getCustomDifficulty();
        if (customDifficulty != -1) return customDifficulty;

        Phase phase = detectPhase();
        normalizePhase(phase);
        double val = random.nextDouble();

        if (val < phase.firstChance) {
            return EASY;
        }

        if (val < phase.firstChance + phase.secondChance) {
            return NORMAL;
        }

        if (val < phase.firstChance + phase.secondChance + phase.thirdChance) {
            return HARD;
        }

        return -1;
    }


    /**
     * Prints levels 0 to 149, one per row, with two spaces per difficulty step before the mark, so
     * the mark's column shows the result; each row uses a fresh unseeded Random.
     */
    public void showTestInConsole() {
        for (int i = 0; i < 150; i++) {
            int difficulty = new DifficultyManager(i, new Random()).getRandomDifficulty();
            StringBuilder builder = new StringBuilder();
            builder.append(i);
            if (i < 100) builder.append(" ");
            builder.append("|");
            for (int j = 0; j < difficulty; j++) {
                builder.append("  ");
            }
            builder.append("#");
            System.out.println(builder.toString());
        }
    }

}
