/*
 * Reports on every check where the mosquitoes manager says it is threatening; the whole decision
 * lies in isThreatening, and no state is kept here.
 */
package yio.tro.achikaps.game.problem_notification;

/**
 * Warns when mosquitoes are active and the player has no biobait to lure them.
 */
public class ChProblemMosquitoesBiobait extends AbstractProblemChecker {


    public ChProblemMosquitoesBiobait(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        if (!gameController.mosquitoesManager.isThreatening()) return;
        onProblemDetected();
    }


    @Override
    void defaultValues() {

    }


    @Override
    String getMessageKey() {
        return "problem_mosquitoes_biobait";
    }
}
