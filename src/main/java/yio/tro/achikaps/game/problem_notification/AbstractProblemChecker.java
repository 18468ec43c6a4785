/*
 * Base for the periodic problem checks. The notification manager counts cooldown down once per
 * check cycle and calls check() only when it is zero; a subclass that finds a problem calls
 * onProblemDetected.
 */
package yio.tro.achikaps.game.problem_notification;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;

public abstract class AbstractProblemChecker {

    public static final int DEFAULT_COOLDOWN = 15;

    int cooldown;
    GameController gameController;
    ProblemNotificationManager problemNotificationManager;
    PlanetsManager planetsManager;


    public AbstractProblemChecker(ProblemNotificationManager problemNotificationManager) {
        this.problemNotificationManager = problemNotificationManager;
        gameController = problemNotificationManager.gameController;
    }


    abstract void check();


    abstract void defaultValues();


    abstract String getMessageKey();


    /**
     * Posts the subclass's message key and restarts the cooldown, so this checker is skipped for
     * the next 15 cycles and checked again on the 16th.
     */
    void onProblemDetected() {
        problemNotificationManager.notifyPlayerAboutProblem(getMessageKey());
        resetCooldown();
    }


    protected void resetCooldown() {
        cooldown = DEFAULT_COOLDOWN;
    }
}
