/*
 * Drives a level generator as a debug mode: it zooms the camera out, seeds a difficulty, then
 * calls the generator's iterate step repeatedly while speeding up the game. Generation stops once
 * the generator reports itself satisfied or after 300 iterations, at which point planet adding is
 * ended exactly once and move does nothing more. The debug string shows how many iterations have
 * run, and the debug point is the generator's spawn point.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.loading.campaign.random_levels.DifficultyManager;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class DebugControllerGenerator extends DebugController {


    private static int seed = YioGdxGame.random.nextInt();
    AdvGenController advGenController;
    boolean finishActionsDone;
    public int numberOfIterations;
    RepeatYio<DebugControllerGenerator> repeatIterate;
    SpeedUpHack speedUpHack;


    public DebugControllerGenerator(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 3);

        initialization();
    }


    private void checkToFinish() {
        if (finishActionsDone) return;
        // The 300-iteration limit ends generation even when the generator never becomes satisfied;
        // finishActionsDone makes endAddingPlanets run only once.
        if (advGenController.satisfied() || numberOfIterations >= 300) {
            finishActionsDone = true;
            advGenController.endAddingPlanets();
        }
    }


    public static int getSeed() {
        // Always replaces the stored seed with a fixed value before returning it, so every
        // generator run starts from the same difficulty.
        seed = 2262;
        return seed;
    }


    private void initialization() {
        gameController.cameraController.setTargetZoomToMax();
        numberOfIterations = 0;
        finishActionsDone = false;

        advGenController = new AdvGenController(gameController);
        // The difficulty comes from the seed and the predictable random source, so with the fixed
        // seed the chosen difficulty repeats run after run.
        DifficultyManager difficultyManager = new DifficultyManager(getSeed(), RandomizeYio.predictableRandom);
        advGenController.setDifficulty(difficultyManager.getRandomDifficulty());
        advGenController.init();

        // Each time this repeat fires it counts one iteration and advances generation by one step;
        // checkToFinish reads that count.
        repeatIterate = new RepeatYio<DebugControllerGenerator>(this, 5) {
            @Override
            public void performAction() {
                numberOfIterations++;
                advGenController.iterate();
            }
        };
        // Planet adding must begin after init and the repeat are set up, since move starts
        // iterating on the next frame.
        advGenController.beginAddingPlanets();

        // The seed is re-rolled after use, though getSeed sets it back to the fixed value on its
        // next call.
        seed = YioGdxGame.random.nextInt();
    }


    @Override
    public void debugActions() {
        advGenController.showWhoIsNotSatisfied();
    }


    @Override
    public PointYio getDebugPoint() {
        return advGenController.getSpawnPoint();
    }


    @Override
    public String getDebugString() {
        return "" + numberOfIterations;
    }


    @Override
    public void move() {
        // Once finished, neither the speed-up nor further iteration runs.
        if (finishActionsDone) return;
        speedUpHack.move();
        repeatIterate.move();
        checkToFinish();
    }
}
