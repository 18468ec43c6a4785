/*
 * Defines a level whose whole planet layout comes from one string passed to restoreBase instead of
 * individual spawnPlanet calls. end() then adds 28 enemies at random positions, the same number
 * GoalKillEnemies is given. Each enemy is set attack-limited with a radius of half the screen
 * width. Only one unit is spawned. setupGameRules sets wave and palace timing but does not assign
 * enemiesEnabled.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class LevelByYuraMironov extends AbstractUserLevel {

    public LevelByYuraMironov() {

    }


    @Override
    public String getMapKey() {
        return "tomas_reeve";
    }

    @Override
    public String getMapName() {
        // The map name is the author string alone, so the two always match.
        return getAuthorName();
    }

    @Override
    public String getAuthorName() {
        return "Tomas Reeve";
    }

    @Override
    public void addGoals(){
        // Three slots match goals[0] to goals[2]; GoalDestroyEnemyBase takes no argument.
        beginGoals(3);
        goals[0] = new GoalDiscoverMonuments(3);
        goals[1] = new GoalKillEnemies(28);
        goals[2] = new GoalDestroyEnemyBase();
        endGoals();
    }

    @Override
    public void addPlanets() {
        // The + joins only split the text across lines; restoreBase receives a single string, and
        // all planet placement for this level lives in it.
        restoreBase("0 0 98.2 99.7 ,0 1 97.1 95.3 ,13 2 93.9 97.7 ,12 3 95.6 4.4 ,12 4 10.1 93.5 ,12 5 16.2 14.7 ,22 6 21.5 16.7 "
                + ",22 7 13.2 11.7 ,22 8 9.5 13.9 ,22 9 20.5 17.8 ,22 10 11.7 16.6 ,22 11 16.5 11.0 ,22 12 18.4 18.5 ,22 13 14.3 "
                + "17.8 ,22 14 18.6 12.7 ,22 15 13.5 13.7 ,22 16 19.6 15.0 ,22 17 18.6 16.4 ,23 18 16.2 16.7 ,23 19 13.8 15.3 ,"
                + "23 20 17.7 13.8 ,23 21 15.3 12.2 ,2 22 59.6 96.0 1000 0,2 23 9.8 19.5 500 0,2 24 8.2 51.7 5000 0,2 25 96.6 65.7"
                + " 400 0,2 26 13.7 1.4 500 1,22 27 4.5 88.8 ,22 28 1.1 93.4 ,22 29 3.6 91.8 ,22 30 3.5 95.4 ,22 31 7.9 98.7 ,"
                + "22 32 5.9 97.4 ,22 33 10.9 98.3 ,22 34 18.6 95.3 ,22 35 15.4 97.5 ,22 36 12.3 89.1 ,22 37 8.1 89.1 ,22 38 18.1 "
                + "93.1 ,22 39 15.1 91.0 ,22 40 14.9 94.4 ,23 41 7.5 91.2 ,23 42 6.8 93.9 ,23 43 8.0 95.9 ,23 44 12.8 95.8 ,"
                + "23 45 13.2 92.8 ,23 46 11.0 90.6 ,23 47 4.4 1.2 ,23 48 3.9 2.3 ,23 49 0.3 0.8 ,23 50 0.4 2.2 ,23 51 1.7 0.6 ,"
                + "23 52 2.7 2.7 ,23 53 3.0 0.7 ,23 54 1.5 1.6 ,23 55 3.0 1.6 ,23 56 1.4 2.6 ,14 57 6.9 4.0 12,14 58 0.4 5.8 12,"
                + "14 59 8.7 2.1 12,14 60 4.2 5.3 12,22 61 90.0 7.8 ,22 62 91.3 4.2 ,22 63 94.9 7.7 ,23 64 93.2 3.5 ,23 65 93.0"
                + " 5.0 ,23 66 94.8 6.1 ,23 67 97.6 5.5 ,23 68 97.4 3.3 ,23 69 95.0 2.8 ,2 70 97.3 93.1 300 0,#2 1 0,0 1 0,#0>1 "
                + "1 1 1 1 0 0 ,1>5 5 5 5 5 5 5 ,2>5 5 5 5 5 5 ,");
    }

    @Override
    public void addUnits() {
        spawnUnits(1);
    }

    @Override
    public void end() {
        // Runs before the loop, so the base end logic completes before any enemy is added.
        super.end();

        // spawn enemies
        PointYio position = new PointYio();
        // The count 28 matches GoalKillEnemies(28) in addGoals; change both together so the goal
        // counts the enemies placed here.
        for (int i = 0; i < 28; i++) {
            // For nextFloat between 0 and 1 the factor spans 0.14 to about 1.54 screen widths; a
            // draw of 0.5 gives 0.6 * 1.4 = 0.84 widths.
            position.x = (random.nextFloat() + 0.1f) * 1.4f * GraphicsYio.width;
            // The y coordinate is also scaled by GraphicsYio.width rather than a height, so x and
            // y share the same range.
            position.y = (random.nextFloat() + 0.1f) * 1.4f * GraphicsYio.width;
            // The second argument is false for every enemy spawned here.
            AbstractEnemy enemy = gameController.enemiesManager.spawnEnemy(position, false);
            enemy.setAttackLimited(true);
            enemy.setAttackRadius(GraphicsYio.width * 0.5f);
        }
    }

    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;

        // firstWaveNumber and palaceFirstCount are both 0. Min delays 4571 and 5276 sit below
        // their maxima of 8600 and 10286.
        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 429;
        GameRules.minWaveDelay = 4571;
        GameRules.maxWaveDelay = 8600;

        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 371;
        GameRules.palaceMinDelay = 5276;
        GameRules.palaceMaxDelay = 10286;
    }

    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
