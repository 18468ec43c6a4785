/*
 * Reports whenever at least one friendly base entity is crazy and the level holds CANDIES_LIMIT
 * candies or more; both values are read fresh on each check.
 */
package yio.tro.achikaps.game.problem_notification;

/**
 * Warns when a friendly entity in euphoria keeps sending candies and they pile up on the
 * player's planets.
 */
public class ChProblemEuphoriaCandies extends AbstractProblemChecker {

    public static final int CANDIES_LIMIT = 10;


    public ChProblemEuphoriaCandies(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        if (!gameController.friendlyBaseManager.isAtLeastOneEntityCrazy()) return;
        // With the limit at 10, nine candies stay silent and ten report.
        if (planetsManager.getNumberOfCandiesOnLevel() < CANDIES_LIMIT) return;
        onProblemDetected();
    }


    @Override
    void defaultValues() {

    }


    @Override
    String getMessageKey() {
        return "problem_euphoria_candies";
    }
}
