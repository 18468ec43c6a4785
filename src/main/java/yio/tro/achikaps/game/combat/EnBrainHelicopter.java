/*
 * Target choice for helicopter enemies, built on EnBrain. The overridden search scans all planets
 * for the nearest attackable defensive one. Only when none is found does it hand over to EnBrain's
 * own search. Returning false from canChangeTargetToUnit keeps a chosen planet as the target.
 */
package yio.tro.achikaps.game.combat;

import yio.tro.achikaps.game.game_objects.planets.Planet;

/**
 * Helicopters go for the nearest defensive planet first and only pick ordinary targets when no
 * defense is left. They keep a planet target instead of switching to units.
 */
public class EnBrainHelicopter extends EnBrain {


    public EnBrainHelicopter(EnemyFighter enemyFighter) {
        super(enemyFighter);
    }


    @Override
    protected boolean canChangeTargetToUnit() {
        return false;
    }


    @Override
    void tryToFindNewTarget() {
        Planet best = null;
        double bestDistance = 0;

        for (Planet planet : getPlanets()) {
            if (!planet.isDefensive()) continue;
            if (!isPlanetAttackable(planet)) continue;

            double distance = owner.distanceTo(planet);
            // Only a strictly nearer planet replaces the current pick, so on equal distance the
            // planet met first in the list is kept.
            if (best != null && distance >= bestDistance) continue;
            best = planet;
            bestDistance = distance;
        }

        if (best == null) {
            super.tryToFindNewTarget();
            return;
        }

        owner.setTarget(best);
    }
}
