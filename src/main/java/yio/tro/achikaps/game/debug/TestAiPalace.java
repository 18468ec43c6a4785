/*
 * Runs fifteen games played by the AI on generated palace levels without enemies, adding a mineral
 * sacrifice goal to each. It records how many sacrifices the AI made before its units drop to
 * three or fewer or the count reaches 100. Games with a yield of 5 or less count as losses, and
 * their seed is printed.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.ArtificialIntelligence;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class TestAiPalace extends TestManyGames{

    public static final int NUMBER_OF_GAMES = 15;
    private GoalSacrificeMinerals goal;



    public TestAiPalace(YioGdxGame yioGdxGame) {
        super(yioGdxGame);
    }


    private void initGame() {
        Scenario scenario = gameController.scenario;
        // initGame must follow startGame, because it attaches a new goal and AI to the level just
        // loaded.
        goal = new GoalSacrificeMinerals(5, 300);
        scenario.addGoal(goal);
        gameController.artificialIntelligence = new ArtificialIntelligence(gameController, false, 1);
    }


    @Override
    protected void analyzeLoss(int finalYield) {
        // A yield of 6 returns here; a yield of 5 or less is counted as lost.
        if (finalYield > 5) return;

        lost++;
        System.out.println("Bad result. Seed: " + RandomizeYio.savedSeed);
        if (mineConnected) {
            System.out.println("Looks like it has glitched (maybe not)");
            withMine++;
        }
    }


    @Override
    public void perform() {
        begin(NUMBER_OF_GAMES);
        for (int i = 0; i < totalGames; i++) {
            startGame();
            initGame();
            while (true) {
                if (gameController.unitsManager.units.size() <= 3) break;
                // The cap of 100 sacrifices ends a strong run instead of letting it loop on.
                if (goal.getCurrentSacrificeCount() >= 100) break;
                gameController.move();
                checkForProblems();
            }

            int finalYield = goal.getCurrentSacrificeCount();
            addResult(finalYield);
            analyzeLoss(finalYield);

            if (gameController.bugDetected) {
                break;
            }
        }
        end();
        showMoreInfo();
    }


    @Override
    protected void startGame() {
        LoadingParameters lp = new LoadingParameters();
        lp.addParameter("palace", true);
        lp.addParameter("enemy_base", false);
        lp.addParameter("enemies", false);
        lp.addParameter("rich_deposits", false);
        lp.addParameter("level_size", 1);
        lp.addParameter("difficulty", 2);
        lp.addParameter("resources", 2);
        lp.addParameter("electricity", false);
        lp.addParameter("tasks", false);
        yioGdxGame.loadingManager.startLoading(0, lp);
    }
}
