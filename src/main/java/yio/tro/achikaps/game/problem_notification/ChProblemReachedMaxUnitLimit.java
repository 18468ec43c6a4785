/*
 * Reports on each check where the units manager has no capacity for a new unit. It keeps reporting
 * until hasCapacityForNewUnit turns true again, because nothing is remembered between checks.
 */
package yio.tro.achikaps.game.problem_notification;

/**
 * Warns when the number of units has reached the limit, so no more units can be born.
 */
public class ChProblemReachedMaxUnitLimit extends AbstractProblemChecker {


    public ChProblemReachedMaxUnitLimit(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        if (gameController.unitsManager.hasCapacityForNewUnit()) return;
        onProblemDetected();
    }


    @Override
    void defaultValues() {

    }


    @Override
    String getMessageKey() {
        return "problem_reached_max_unit_limit";
    }
}
