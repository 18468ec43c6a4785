/*
 * Scans the player's planets for a living power station that is not active, reports once and stops
 * at the first such station. Nothing is checked while electricity is off in the game rules. Dead
 * stations are skipped, and the checker keeps no state of its own, so defaultValues has nothing to
 * reset.
 */
package yio.tro.achikaps.game.problem_notification;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PowerStation;

/**
 * Warns when a power station has burned all its fuel and switched off.
 */
public class ChProblemEmptyPowerStation extends AbstractProblemChecker {


    public ChProblemEmptyPowerStation(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        if (!GameRules.electricityEnabled) return;
        for (Planet planet : planetsManager.playerPlanets) {
            if (!(planet instanceof PowerStation)) continue;
            if (!planet.isAlive()) continue;
            if (planet.isActive()) continue;
            onProblemDetected();
            return;
        }
    }


    @Override
    void defaultValues() {

    }


    @Override
    String getMessageKey() {
        return "problem_empty_power_station";
    }
}
