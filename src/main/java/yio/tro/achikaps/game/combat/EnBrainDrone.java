/*
 * Brain for drone fighters. It never attacks, never moves onto units and never considers units as
 * targets. Instead of the nearest planet, it picks the farthest attackable one. With fewer than
 * five planets it checks every planet; otherwise it checks a random sample.
 */
package yio.tro.achikaps.game.combat;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class EnBrainDrone extends EnBrain {


    public EnBrainDrone(EnemyFighter enemyFighter) {
        super(enemyFighter);
    }


    @Override
    boolean canAttack() {
        return false;
    }


    @Override
    protected boolean canChangeTargetToUnit() {
        return false;
    }


    @Override
    protected boolean canAttackUnits() {
        return false;
    }


    @Override
    void tryToFindNewTarget() {
        Planet best = null;
        double bestDistance = 0;

        ArrayList<Planet> planets = getPlanets();

        if (planets.size() < 5) {
            for (Planet planet : planets) {
                if (!isPlanetAttackable(planet)) continue;

                double distance = owner.distanceTo(planet);
                if (best != null) {
                    // The comparison is reversed from the base class, so the farthest planet wins.
                    if (distance <= bestDistance) {
                        continue;
                    }
                }
                best = planet;
                bestDistance = distance;
            }
        } else {
            // With 10 planets, 5 random draws are made, and the same planet may be drawn more than
            // once. If every drawn planet is unattackable, nothing is chosen this round.
            for (int i = 0; i < planets.size() / 2; i++) {
                int index = YioGdxGame.random.nextInt(planets.size());
                Planet planet = planets.get(index);
                if (!isPlanetAttackable(planet)) continue;

                double distance = owner.distanceTo(planet);
                if (best != null) {
                    if (distance <= bestDistance) continue;
                }
                best = planet;
                bestDistance = distance;
            }
        }

        if (best == null) return;

        owner.setTarget(best);
    }
}
