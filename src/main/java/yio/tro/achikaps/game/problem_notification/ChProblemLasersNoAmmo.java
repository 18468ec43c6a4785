/*
 * Walks the player's planets and reports at the first living laser planet that has neither ammo
 * nor batteries, then stops, since one such laser is enough. Unlike the turret check, it consults
 * no game-rule switch first.
 */
package yio.tro.achikaps.game.problem_notification;

import yio.tro.achikaps.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;

/**
 * Warns when a laser has spent its charge and holds nothing to reload with.
 */
public class ChProblemLasersNoAmmo extends AbstractProblemChecker {


    public ChProblemLasersNoAmmo(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        for (Planet planet : planetsManager.playerPlanets) {
            if (!(planet instanceof LaserPlanet)) continue;
            LaserPlanet laserPlanet = (LaserPlanet) planet;
            if (!laserPlanet.isAlive()) continue;
            if (laserPlanet.hasAmmo()) continue;
            if (laserPlanet.hasBatteries()) continue;
            onProblemDetected();
            return;
        }
    }


    @Override
    void defaultValues() {

    }


    @Override
    String getMessageKey() {
        return "problem_lasers_no_ammo";
    }
}
