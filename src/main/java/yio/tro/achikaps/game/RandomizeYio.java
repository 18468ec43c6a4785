/*
 * Holds two shared static Random sources: one unseeded, and one that can be reseeded, with its
 * seed kept in savedSeed.
 */
package yio.tro.achikaps.game;

import java.util.Random;

public class RandomizeYio {

    public static Random random, predictableRandom;
    public static int savedSeed;


    public static void init() {
        random = new Random();
        predictableRandom = new Random();
    }


    public static void initPredictableRandom(int seed) {
        predictableRandom = new Random(seed);
        savedSeed = seed;
    }

}
