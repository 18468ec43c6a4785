/*
 * Target selection for an EnemyFighter. While the owner has no target, a repeat periodically runs
 * tryToFindNewTarget, which picks the nearest attackable player planet or unit; a planet holding
 * mineral 10 counts at half its distance. checkToChangeTarget can move a planet target onto a
 * random unit standing on that planet. Subclasses narrow the behaviour by overriding canAttack,
 * canAttackUnits, canChangeTargetToUnit and the attackable checks.
 */
package yio.tro.achikaps.game.combat;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.RepeatYio;

public class EnBrain {

    EnemyFighter owner;
    RepeatYio<EnBrain> repeatFindTarget;


    public EnBrain(EnemyFighter enemyFighter) {
        this.owner = enemyFighter;

        initRepeats();
    }


    private void initRepeats() {
        repeatFindTarget = new RepeatYio<EnBrain>(this, 60) {
            @Override
            public void performAction() {
                parent.tryToFindNewTarget();
            }
        };
    }


    void checkToChangeTarget() {
        // Only a planet target can be swapped for a unit on it.
        if (!(owner.target instanceof Planet)) return;

        if (canChangeTargetToUnit()) {
            owner.setTarget(getRandomUnit((Planet) owner.target));
        }
    }


    private Unit getRandomUnit(Planet planet) {
        // Keeps drawing random units until one stands on the planet. This needs at least one such
        // unit, which canChangeTargetToUnit checks first; with none it would never stop.
        Unit unit;
        do {
            int index = YioGdxGame.random.nextInt(getUnits().size());
            unit = getUnits().get(index);
        } while (unit.getCurrentPlanet() != planet);
        return unit;
    }


    protected boolean canChangeTargetToUnit() {
        for (Unit unit : getUnits()) {
            if (unit.getCurrentPlanet() == owner.target) {
                return true;
            }
        }

        return false;
    }


    public int countUnitsOnPlanet(Planet planet) {
        int count = 0;
        for (Unit unit : getUnits()) {
            if (unit.getCurrentPlanet() == planet) count++;
        }
        return count;
    }


    void move() {
        // The periodic search runs only while the owner has no target.
        if (owner.target == null) {
            repeatFindTarget.move();
        }
    }


    boolean canAttack() {
        return true;
    }


    protected boolean canAttackUnits() {
        return true;
    }


    protected boolean isPlanetAttackable(Planet planet) {
        if (!planet.isAlive()) return false;

        if (planet.ignoredByEnemies()) return false;

        return true;
    }


    protected boolean isUnitAttackable(Unit unit) {
        if (!unit.isAlive()) return false;

        return true;
    }


    void tryToFindNewTarget() {
        // Picks the smallest distance; on a tie the earlier candidate stays.
        GameObject best = null;
        double bestDistance = 0;

        for (Planet planet : getPlanets()) {
            if (!isPlanetAttackable(planet)) {
                continue;
            }
            double distance = owner.distanceTo(planet);
            // planets holding this mineral look twice as close
            if (planet.containsMineral(10)) {
                distance /= 2;
            }
            if (best != null) {
                if (distance >= bestDistance) {
                    continue;
                }
            }
            best = planet;
            bestDistance = distance;
        }

        // Units are compared against the planet's possibly halved distance. For example, a mineral
        // planet 300 away counts as 150, so a unit 200 away is not chosen.
        if (canAttackUnits()) {
            for (Unit unit : getUnits()) {
                if (!isUnitAttackable(unit)) continue;

                double distance = owner.distanceTo(unit);
                if (best != null) {
                    if (distance >= bestDistance) {
                        continue;
                    }
                }
                best = unit;
                bestDistance = distance;
            }
        }

        // If nothing is attackable, the current target is left unchanged.
        if (best == null) return;

        owner.setTarget(best);
    }


    protected ArrayList<Planet> getPlanets() {
        return owner.enemiesManager.gameController.planetsManager.playerPlanets;
    }


    private ArrayList<Unit> getUnits() {
        return owner.enemiesManager.gameController.unitsManager.units;
    }
}
