/*
 * Picks a random difficulty from 0 to 2 for a generated campaign level. The constructor builds a
 * table of phases, each with a starting level index and three relative weights.
 * getRandomDifficulty uses the phase with the highest start not above the level number, normalizes
 * its weights in place and samples them cumulatively. Levels past the last campaign level skip the
 * table and get a uniform pick.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;

public class DifficultyGenerator {

    /**
     * Each phase holds a starting level index and relative weights for difficulties 0, 1 and 2.
     */
    ArrayList<Phase> phases;
    int levelNumber;
    Random random;


    public DifficultyGenerator(int levelNumber, Random random) {
        this.levelNumber = levelNumber;
        this.random = random;

        initPhases();
    }


    private void initPhases() {
        phases = new ArrayList<>();

        // Weights are relative and need not sum to 1. For example, level 30 falls in the phase
        // starting at 20, whose weights 0.4, 1.0 and 0.0 sum to 1.4 and become about 0.286, 0.714
        // and 0.
        addPhase(0, 1.0, 0.2, 0.0);
        addPhase(20, 0.4, 1.0, 0.0);
        addPhase(40, 0.0, 0.5, 1.0);
        addPhase(60, 0.0, 1.0, 1.0);
        addPhase(100, 0.0, 0.5, 1.0);
        addPhase(120, 0.0, 0.2, 1.0);
        addPhase(140, 0.0, 0.0, 1.0);
    }


    private void addPhase(int startingLevelIndex, double firstChance, double secondChance, double thirdChance) {
        Phase phase = new Phase();
        phase.startingLevelIndex = startingLevelIndex;
        phase.firstChance = firstChance;
        phase.secondChance = secondChance;
        phase.thirdChance = thirdChance;
        // Yio.addByIterator appends the phase to the list; detectPhase does not depend on list
        // order because it compares start indices.
        Yio.addByIterator(phases, phase);
    }


    public int getRandomDifficulty() {
        if (levelNumber > YioGdxGame.getIndexOfLastLevel()) {
            // Each of 0, 1 and 2 is equally likely here.
            return random.nextInt(3);
        } else {
            Phase phase = detectPhase();
            normalizePhase(phase);
            int difficulty = -1;
            // Cumulative thresholds: with 0.286/0.714/0, a draw of 0.5 fails the first test and
            // passes the second, giving difficulty 1.
            double randomResult = random.nextDouble();
            if (randomResult < phase.firstChance) {
                difficulty = 0;
            } else if (randomResult < phase.firstChance + phase.secondChance) {
                difficulty = 1;
            } else if (randomResult < phase.firstChance + phase.secondChance + phase.thirdChance) {
                difficulty = 2;
            }
            return difficulty;
        }
    }


    /**
     * Mutates the stored phase, so later draws see the already-normalized weights, whose sum is 1.
     */
    private void normalizePhase(Phase phase) {
        double sum = 0d;
        sum += phase.firstChance;
        sum += phase.secondChance;
        sum += phase.thirdChance;
        phase.firstChance /= sum;
        phase.secondChance /= sum;
        phase.thirdChance /= sum;
    }


    /**
     * Returns the latest phase starting at or before levelNumber, so level 110 gets the phase
     * starting at 100. A negative level number matches no phase and gets a random one instead.
     */
    private Phase detectPhase() {
        Phase result = null;
        for (Phase phase : phases) {
            if (phase.startingLevelIndex > levelNumber) continue;
            if (result == null || phase.startingLevelIndex > result.startingLevelIndex) {
                result = phase;
            }
        }
        if (result == null) result = phases.get(random.nextInt(phases.size()));
        return result;
    }


    /**
     * For levels 0 to 149, prints the level, pads numbers below 100 with a space, then indents a
     * '#' by two spaces per difficulty step.
     */
    public void showTestInConsole() { // difficulty 0 -> easy
        for (int i=0; i<150; i++) {
            DifficultyGenerator difficultyGenerator = new DifficultyGenerator(i, new Random());
            int difficulty = difficultyGenerator.getRandomDifficulty();
            StringBuilder string = new StringBuilder();
            string.append(i);
            if (i < 100) string.append(" ");
            string.append("|");
            for (int j=0; j<difficulty; j++) {
                string.append("  ");
            }
            string.append("#");
            System.out.println(string.toString());
        }
    }
}
