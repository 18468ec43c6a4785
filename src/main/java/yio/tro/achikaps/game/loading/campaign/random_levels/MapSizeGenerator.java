/*
 * Chooses map size 0, 1 or 2 for a generated level, using the same phase scheme as
 * DifficultyManager. The latest phase whose starting level has been reached supplies three
 * weights, which are normalized and compared with one draw from the given Random. Levels past the
 * last campaign level pick a size uniformly.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;

public class MapSizeGenerator {

    ArrayList<Phase> phases;
    int levelNumber;
    Random random;


    public MapSizeGenerator(int levelNumber, Random random) {
        this.levelNumber = levelNumber;
        this.random = random;
        initPhases();
    }


    /**
     * The parameter names follow the difficulty version, but here the three weights are for sizes
     * 0, 1 and 2.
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
     * Example: level 90 gets the phase starting at 80; only a negative level finds no phase and
     * falls back to a random one.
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


    private void initPhases() {
        phases = new ArrayList<>();
        addPhase(0, 0.1, 1, 0.1);
        addPhase(30, 0, 1, 0.5);
        addPhase(80, 0, 1, 1);
        addPhase(120, 0, 0.4, 1);
    }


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
     * Example: level 90 has weights 0, 1 and 1, which normalize to 0, 0.5 and 0.5, so a draw below
     * 0.5 gives size 1 and any other draw gives size 2.
     */
    public int getRandomMapSize() {
        if (levelNumber > YioGdxGame.getIndexOfLastLevel()) {
            return random.nextInt(3);
        }

        Phase phase = detectPhase();
        normalizePhase(phase);
        double val = random.nextDouble();

        if (val < phase.firstChance) {
            return 0;
        }

        if (val < phase.firstChance + phase.secondChance) {
            return 1;
        }

        if (val < phase.firstChance + phase.secondChance + phase.thirdChance) {
            return 2;
        }

        return -1;
    }


    /**
     * Prints sizes for levels 0 to 149, indenting the mark two spaces per size step, with a fresh
     * unseeded Random for each level.
     */
    public void showTestInConsole() {
        for (int i = 0; i < 150; i++) {
            int size = new MapSizeGenerator(i, new Random()).getRandomMapSize();
            StringBuilder builder = new StringBuilder();
            builder.append(i);
            if (i < 100) builder.append(" ");
            builder.append("|");
            for (int j = 0; j < size; j++) {
                builder.append("  ");
            }
            builder.append("#");
            System.out.println(builder.toString());
        }
    }

}
