/*
 * When ammunition is enabled in the game rules, walks the player's planets and reports at the
 * first living turret that has no ammo loaded and no cartridges to reload with, then stops. A
 * turret that is out of ammo but still holds cartridges is not a problem.
 */
package yio.tro.achikaps.game.problem_notification;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.TurretPlanet;

/**
 * Warns when a turret has shot all its ammo and holds nothing to reload with.
 */
public class ChProblemTurretsNoAmmo extends AbstractProblemChecker {


    public ChProblemTurretsNoAmmo(ProblemNotificationManager problemNotificationManager) {
        super(problemNotificationManager);
    }


    @Override
    void check() {
        if (!GameRules.ammunitionEnabled) return;
        for (Planet planet : planetsManager.playerPlanets) {
            if (!(planet instanceof TurretPlanet)) continue;
            TurretPlanet turretPlanet = (TurretPlanet) planet;
            if (!turretPlanet.isAlive()) continue;
            if (turretPlanet.hasAmmo()) continue;
            if (turretPlanet.hasCartridges()) continue;
            onProblemDetected();
            return;
        }
    }


    @Override
    void defaultValues() {

    }


    @Override
    String getMessageKey() {
        return "problem_turrets_no_ammo";
    }
}
