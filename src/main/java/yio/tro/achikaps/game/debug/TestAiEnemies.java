/*
 * Runs ten games played by the AI on generated levels with enemies and no palace, enemy base or
 * electricity. Each game runs until the player has three planets or fewer, and then the enemy wave
 * number reached is recorded. A 60-tick timer latches two flags during play: whether a mine is
 * linked to a deposit and whether any type-10 planet exists. analyzeLoss sorts the final wave into
 * a loss, a poor run or a normal run and prints the seed of the first two, and the batch stops
 * early when the game controller reports a bug.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.ArtificialIntelligence;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.stuff.RepeatYio;

public class TestAiEnemies extends TestManyGames{


    public static final int NUMBER_OF_GAMES = 10;
    boolean builtDefense;
    RepeatYio<TestAiEnemies> repeatUpdateFlags = new RepeatYio<TestAiEnemies>(this, 60) {
        @Override
        public void performAction() {
            parent.updateFlags();
        }
    };


    public TestAiEnemies(YioGdxGame yioGdxGame) {
        super(yioGdxGame);
    }


    private void showFullLevelInfo() {
        for (Unit unit : gameController.unitsManager.units) {
            System.out.println("unit = " + unit);
        }
        for (Planet p : gameController.planetsManager.playerPlanets) {
            p.showPlanetInConsole();
        }

        gameController.questController.showAllQuestsInConsole();
    }


    private void updateFlags() {
        // Both flags only go from false to true; nothing here clears them during a game.
        if (!mineConnected) {
            if (hasAtLeastOneMineConnectedToDeposit()) {
                mineConnected = true;
            }
        }

        if (!builtDefense) {
            if (gameController.planetsManager.countPlanets(10) > 0) {
                builtDefense = true;
            }
        }
    }


    @Override
    protected void analyzeLoss(int finalWaveNumber) {
        updateFlags();

        // Wave 2 counts as a loss and waves 3 to 5 are only logged; lower or higher values add
        // nothing.
        if (finalWaveNumber == 2) {
            lost++;
            System.out.println("Lost. Seed: " + RandomizeYio.savedSeed);
            if (mineConnected) {
                System.out.println("Looks like it has glitched (maybe not)");
                withMine++;
            }
        }
        if (finalWaveNumber > 2) {
            if (finalWaveNumber < 6) {
                System.out.println("Bad result (" + finalWaveNumber + "). Seed: " + RandomizeYio.savedSeed);
            }
        }
    }


    @Override
    public void perform() {
        begin(NUMBER_OF_GAMES);
        // Reset once per batch, not per game, so once any game builds defense the flag stays true.
        builtDefense = false;
        for (int i = 0; i < totalGames; i++) {
            startGame();
            // Cleared after loading so each game tracks its own mine connection.
            mineConnected = false;
            gameController.artificialIntelligence = new ArtificialIntelligence(gameController, false, 0);
            while (true) {
                // The only exit from the simulation loop; a game that keeps more than three
                // planets keeps running.
                if (planetsManager.playerPlanets.size() <= 3) break;
                gameController.move();
                checkForProblems();
                repeatUpdateFlags.move();
            }

            int finalWaveNumber = gameController.enemiesManager.getWaveNumber();
            addResult(finalWaveNumber);
            // analyzeLoss refreshes the flags one last time before classifying, so a connection
            // made since the last timer tick still counts.
            analyzeLoss(finalWaveNumber);

            if (gameController.bugDetected) {
                break;
            }
        }
        end();
        showMoreInfo();
    }


    @Override
    protected void startGame() {
        // Loading mode 0 with enemies on; the other switches turn off the palace, enemy base, rich
        // deposits, electricity and tasks.
        LoadingParameters lp = new LoadingParameters();
        lp.addParameter("palace", false);
        lp.addParameter("enemy_base", false);
        lp.addParameter("enemies", true);
        lp.addParameter("rich_deposits", false);
        lp.addParameter("level_size", 1);
        lp.addParameter("difficulty", 2);
        lp.addParameter("resources", 2);
        lp.addParameter("electricity", false);
        lp.addParameter("tasks", false);
        yioGdxGame.loadingManager.startLoading(0, lp);
    }
}
