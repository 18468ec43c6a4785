/*
 * Loads each campaign level from 0 to 99 in turn and checks that the saved random seed equals the
 * level index. It records which levels contain a mosquito survival goal and runs each level for
 * 300 moves. A single result of 1 is added after the loop, so problems show only as console lines.
 */
package yio.tro.achikaps.game.debug;

import java.util.ArrayList;
import java.util.Arrays;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveMosquitoes;

public class TestCheckCampaign extends TestManyGames{

    public static final int NUMBER_OF_LEVELS_TO_CHECK = 100;
    private int countDown;
    private int currentLevel;


    public TestCheckCampaign(YioGdxGame yioGdxGame) {
        super(yioGdxGame);
    }


    /**
     * Adds the level once per matching goal, so a level with two such goals appears twice.
     */
    private void checkToAddMosquitoeLevel(ArrayList<Integer> mosquitoeLevels) {
        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            if (abstractGoal instanceof GoalSurviveMosquitoes) {
                mosquitoeLevels.add(currentLevel);
            }
        }
    }


    @Override
    public void perform() {
        begin(NUMBER_OF_LEVELS_TO_CHECK);

        ArrayList<Integer> mosquitoeLevels = new ArrayList<>();

        for (int i = 0; i < totalGames; i++) {
            currentLevel = i;
            // Reset before each level so every level gets the same 300 moves.
            countDown = 300;
            startGame();
            // A wrong seed only prints a warning; the run continues.
            if (RandomizeYio.savedSeed != currentLevel) {
                System.out.println("CAMPAIGN SEED NOT RIGHT");
            }

            checkToAddMosquitoeLevel(mosquitoeLevels);

            while (countDown > 0) {
                gameController.move();
                countDown--;
            }
        }

        System.out.println("mosquitoes found in: " + Arrays.toString(mosquitoeLevels.toArray()));

        results.add(1);

        end();
    }


    @Override
    protected void startGame() {
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("level", currentLevel);
        yioGdxGame.loadingManager.startLoading(1, loadingParameters);
    }


    @Override
    protected void analyzeLoss(int minutes) {

    }
}
