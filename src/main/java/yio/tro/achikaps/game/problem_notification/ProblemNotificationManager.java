/*
 * Runs the problem checkers on a timer and shows their warnings in the game overlay. The
 * constructor builds the checker list and a RepeatYio that calls checkProblems as move() is
 * driven. defaultValues must run before any checks so that each checker has its planetsManager and
 * a starting cooldown. On each cycle a checker either has its cooldown ticked down or runs its
 * check, and detected problems come back through notifyPlayerAboutProblem as overlay blocks.
 */
package yio.tro.achikaps.game.problem_notification;

import java.util.ArrayList;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.elements.gameplay.problem_notifier.ProblemNotifierView;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RepeatYio;

public class ProblemNotificationManager {

    GameController gameController;
    ArrayList<AbstractProblemChecker> problemCheckers;
    RepeatYio<ProblemNotificationManager> repeatCheckProblems;


    public ProblemNotificationManager(GameController gameController) {
        this.gameController = gameController;
        problemCheckers = new ArrayList<>();
        createProblemsCheckers();
        // The repeat interval argument is 300 * 3 = 900, and performAction forwards to
        // checkProblems on the enclosing manager.
        repeatCheckProblems = new RepeatYio<ProblemNotificationManager>(this, 300 * 3) {
            @Override
            public void performAction() {
                parent.checkProblems();
            }
        };
    }


    private void checkProblems() {
        // No checks run when gameMode equals 3 or the player has turned problem notifications off,
        // and cooldowns are not ticked in that case either.
        if (gameController.gameMode == 3) return;
        if (!SettingsManager.getInstance().problemNotifications) return;
        for (AbstractProblemChecker problemChecker : problemCheckers) {
            // A checker with cooldown 2 is decremented on two cycles and checked on the third; one
            // whose check finds nothing keeps cooldown 0 and is checked every cycle.
            if (problemChecker.cooldown > 0) {
                problemChecker.cooldown--;
            } else {
                problemChecker.check();
            }
        }
    }


    private void createProblemsCheckers() {
        problemCheckers.add(new ChProblemEmptyPowerStation(this));
        problemCheckers.add(new ChProblemNoElectricity(this));
        problemCheckers.add(new ChProblemTurretsNoAmmo(this));
        problemCheckers.add(new ChProblemLasersNoAmmo(this));
        problemCheckers.add(new ChProblemReachedMaxUnitLimit(this));
        problemCheckers.add(new ChProblemMosquitoesBiobait(this));
        problemCheckers.add(new ChProblemReachedMaxDronesLimit(this));
        problemCheckers.add(new ChProblemEuphoriaCandies(this));
        problemCheckers.add(new ChProblemEnemyLaser(this));
    }


    /**
     * Notifies only when the laser has an adjacent planet at index 0 and that planet has none at
     * index 10.
     */
    public void checkForDeadLaserProblem(LaserPlanet laserPlanet, String messageKey) {
        Planet adjacent = laserPlanet.getAdjacent(0);
        if (adjacent == null) return;
        if (adjacent.getAdjacent(10) != null) return;
        notifyPlayerAboutProblem(messageKey);
    }


    public void defaultValues() {
        ProblemNotifierView problemNotifierView = Scenes.gameOverlay.problemNotifierView;
        // The overlay view may not exist yet, so old blocks are cleared only when it does.
        if (problemNotifierView != null) problemNotifierView.clearBlocks();

        for (AbstractProblemChecker problemChecker : problemCheckers) {
            // The planets manager is reassigned on every reset, and every checker starts at
            // cooldown 5, so none of them checks during the first five cycles.
            problemChecker.planetsManager = gameController.planetsManager;
            problemChecker.cooldown = 5;
            problemChecker.defaultValues();
        }
    }


    public void move() {
        repeatCheckProblems.move();
    }


    public void notifyPlayerAboutProblem(String messageKey) {
        Scenes.gameOverlay.problemNotifierView.addBlock(messageKey);
    }
}
