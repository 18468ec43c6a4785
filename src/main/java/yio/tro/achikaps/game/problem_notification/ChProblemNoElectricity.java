/*
 * Does nothing while electricity is off in the game rules; otherwise it walks the player's planets
 * and reports at the first living electric planet that is not powered, then stops. Dead planets
 * are skipped, and no state is kept, so defaultValues is empty.
 */
package yio.tro.achikaps.game.problem_notification;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.ElectricPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;

/**
 * Warns when a built electric planet gets no power.
 */
public class ChProblemNoElectricity extends AbstractProblemChecker {


    public ChProblemNoElectricity(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        if (!GameRules.electricityEnabled) return;
        for (Planet planet : planetsManager.playerPlanets) {
            if (!(planet instanceof ElectricPlanet)) continue;
            if (!planet.isAlive()) continue;
            if (((ElectricPlanet) planet).isPowered()) continue;
            onProblemDetected();
            return;
        }
    }


    @Override
    void defaultValues() {

    }


    @Override
    String getMessageKey() {
        return "problem_no_electricity";
    }
}
