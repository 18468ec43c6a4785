/*
 * Runs 25 games in debug loading mode and checks that each game's planet plans all disappear
 * within a move budget, stopping at the first game that fails.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.loading.LoadingParameters;

public class TestBuildQueueMany extends TestManyGames{

    private int count;


    public TestBuildQueueMany(YioGdxGame yioGdxGame) {
        super(yioGdxGame);
    }


    @Override
    public void perform() {
        begin(25);

        for (int i = 0; i < totalGames; i++) {
            startGame();

            // Steps the game until either the 36000-move budget set in startGame runs out or no
            // plans remain.
            while (count > 0 && planetsManager.planetPlans.size() > 0) {
                gameController.move();
                count--;
            }

            // An exhausted budget counts as a failure: -1 is recorded, the debug controller prints
            // its state, and the remaining games are skipped.
            if (count <= 0) {
                results.add(-1);
                onProblemDetected();
                break;
            } else {
                results.add(0);
            }
        }

        end();
    }


    private void onProblemDetected() {
        System.out.println("Detected problem. Stopping test early.");
        gameController.debugController.debugActions();
    }


    @Override
    protected void startGame() {
        // The budget is reset for each game before loading.
        count = 36000;
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("debug_type", 3);
        yioGdxGame.loadingManager.startLoading(3, loadingParameters);
    }


    @Override
    protected void analyzeLoss(int minutes) {

    }
}
