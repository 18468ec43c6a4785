/*
 * Checks level generation over 100 consecutive seeds from a random base between 1000 and 10999.
 * Each seed is loaded in mode 1 and passes only if a type-2 planet lies within reach of its
 * nearest type-0 player planet and the planets manager's own validity check also passes. The loop
 * stops at the first failing seed, then prints the timing and a Success or Fail line. Expensive
 * editor optimizations are off during the run and set back to true afterwards.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.editor.EditorManager;
import yio.tro.achikaps.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.LoadingParameters;

public class TestAdventureGenerationValid {

    YioGdxGame yioGdxGame;


    public TestAdventureGenerationValid(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
    }


    private boolean isAnyDepositCloseEnough() {
        for (Planet deposit : yioGdxGame.gameController.planetsManager.otherPlanets) {
            if (deposit.getType() != 2) continue;
            Planet closestBase = findClosestPlanet(deposit, 0);
            double a = yioGdxGame.gameController.sampleManager.getSample(3).maxBuildDistance;
            double r = MinePlanet.REACH_RADIUS;
            // Passes when the distance is below the sample-3 build distance plus the mine reach
            // radius: with 100 and 50, a deposit 140 away passes and one 150 away does not.
            if (closestBase.distanceTo(deposit) < a + r) return true;
        }
        return false;
    }


    private boolean isLevelValid() {
        if (!isAnyDepositCloseEnough()) return false;
        return yioGdxGame.gameController.planetsManager.isLevelValid();
    }


    /**
     * A type of -1 accepts any type; the method returns null when no other player planet matches.
     */
    public Planet findClosestPlanet(Planet ignorePlanet, int type) {
        Planet bestPlanet = null;
        double bestDistance = 0;
        for (Planet planet : yioGdxGame.gameController.planetsManager.playerPlanets) {
            if (ignorePlanet == planet) continue;
            if (type != -1 && planet.getType() != type) continue;

            double dist = ignorePlanet.distanceTo(planet);
            if (bestPlanet == null || dist < bestDistance) {
                bestDistance = dist;
                bestPlanet = planet;
            }
        }
        return bestPlanet;
    }


    public void perform() {
        int number = 100;
        int numOfFail = 0;
        int baseSeed = 1000 + YioGdxGame.random.nextInt(10000);
        EditorManager.expensiveOptimizationsEnabled = false;
        long startTime = System.currentTimeMillis();

        for (int i = 0; i < number; i++) {
            LoadingParameters lp = new LoadingParameters();
            int currentSeed = baseSeed + i;
            lp.addParameter("level", currentSeed);
            yioGdxGame.loadingManager.startLoading(1, lp);

            if (!isLevelValid()) {
                System.out.println("Failed test on seed: " + currentSeed);
                numOfFail++;
                // The loop stops at the first failure, so numOfFail is at most 1.
                break;
            }
        }

        EditorManager.expensiveOptimizationsEnabled = true;
        long endTime = System.currentTimeMillis();
        String result = "Fail";
        if (numOfFail == 0) result = "Success";

        System.out.println("");
        System.out.println("Test results.");
        System.out.println("finished in " + (endTime - startTime) + " ms");
        System.out.println("result: " + result);
        System.out.println("");
    }

}
