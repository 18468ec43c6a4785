/*
 * Reports on each check where the cargo drones manager refuses more drones. It keeps reporting
 * until canBuildMoreDrones turns true again, because no state is kept between checks.
 */
package yio.tro.achikaps.game.problem_notification;

/**
 * Warns when the cargo drones have reached their limit, so stations can launch no more.
 */
public class ChProblemReachedMaxDronesLimit extends AbstractProblemChecker {


    public ChProblemReachedMaxDronesLimit(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        if (gameController.cargoDronesManager.canBuildMoreDrones()) return;
        onProblemDetected();
    }


    @Override
    void defaultValues() {

    }


    @Override
    String getMessageKey() {
        return "problem_reached_max_drones_limit";
    }
}
