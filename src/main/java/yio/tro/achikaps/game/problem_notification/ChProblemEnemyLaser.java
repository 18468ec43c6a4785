/*
 * Sums the frag counters of all living enemy lasers and reports only when that sum rose since the
 * previous check. lastFrags carries the sum between checks, and defaultValues sets it back to
 * zero.
 */
package yio.tro.achikaps.game.problem_notification;

import yio.tro.achikaps.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps.game.combat.bases.EnemyLaser;

/**
 * Warns when an enemy laser has shot down bomber planes since the last check.
 */
public class ChProblemEnemyLaser extends AbstractProblemChecker {

    int lastFrags;


    public ChProblemEnemyLaser(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        int frags = countFrags();
        // A drop, as when a laser with frags dies and leaves the sum, only lowers the baseline.
        // Example: sums 3, 1, 2 on three checks report only on the 2.
        boolean increased = frags > lastFrags;
        lastFrags = frags;
        if (!increased) return;
        onProblemDetected();
    }


    private int countFrags() {
        int sum = 0;
        for (AbstractEnemyPlanet enemyPlanet : gameController.enemiesManager.enemyBaseManager.enemyPlanets) {
            if (!(enemyPlanet instanceof EnemyLaser)) continue;
            if (!enemyPlanet.isAlive()) continue;
            sum += ((EnemyLaser) enemyPlanet).frags;
        }
        return sum;
    }


    @Override
    void defaultValues() {
        lastFrags = 0;
    }


    @Override
    String getMessageKey() {
        return "problem_enemy_laser";
    }
}
