/*
 * Chooses targets for a single enemy. While the enemy has none, move() polls tryToFindNewTarget
 * through a repeat timer, and Enemy also calls it directly when its target dies. Enemy calls
 * checkToChangeTarget before each shot, so an enemy attacking a planet that has units on it
 * switches to one of those units.
 */
package yio.tro.achikaps_bug.game.combat;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class EnemyBrain {

    Enemy owner;
    RepeatYio<EnemyBrain> repeatFindTarget;


    public EnemyBrain(Enemy owner) {
        this.owner = owner;

        initRepeats();
    }


    private void initRepeats() {
        repeatFindTarget = new RepeatYio<EnemyBrain>(this, 60) {
            @Override
            public void performAction() {
                parent.tryToFindNewTarget();
            }
        };
    }


    void move() {
        if (owner.target == null) {
            repeatFindTarget.move();
        }
    }


    void tryToFindNewTarget() {
        GameObject bestTarget = null;
        double bestDistance = 0;

        // Planets are scanned before units, and only a strictly closer object replaces the best
        // one. A planet at 50 loses to a unit at 40 but keeps its place against a unit at exactly
        // 50.
        for (Planet planet : getPlanets()) {
            if (!isPlanetAttackable(planet)) continue;
            double currentDistance = owner.distanceTo(planet);
            if (bestTarget == null || currentDistance < bestDistance) {
                bestDistance = currentDistance;
                bestTarget = planet;
            }
        }

        for (Unit unit : getUnits()) {
            if (!unit.isAlive()) continue;
            double currentDistance = owner.distanceTo(unit);
            if (bestTarget == null || currentDistance < bestDistance) {
                bestDistance = currentDistance;
                bestTarget = unit;
            }
        }

        // When nothing is attackable, the old target stays null and the next poll tries again.
        if (bestTarget != null) {
            owner.setTarget(bestTarget);
        }
    }


    private boolean isPlanetAttackable(Planet planet) {
        if (!planet.isAlive()) return false;
        // monuments (type 12) are never attacked
        if (planet.getType() == 12) return false;

        return true;
    }


    void checkToChangeTarget() {
        if (!(owner.target instanceof Planet)) return;
        if (!canChangeTargetToUnit()) return;

        Planet currentPlanet = (Planet) owner.target;
        // getRandomUnit is called only after canChangeTargetToUnit has found at least one unit on
        // this planet, so its loop can end.
        owner.setTarget(getRandomUnit(currentPlanet));
    }


    private Unit getRandomUnit(Planet planet) {
        // Draws random units until one is on the planet. With 10 units and 2 on the planet, this
        // takes about 5 draws on average.
        while (true) {
            int index = YioGdxGame.random.nextInt(getUnits().size());
            Unit unit = getUnits().get(index);
            if (unit.getCurrentPlanet() == planet) return unit;
        }
    }


    private boolean canChangeTargetToUnit() {
        for (Unit unit : getUnits()) {
            if (unit.getCurrentPlanet() == owner.target) return true;
        }
        return false;
    }


    /**
     * Counts the units whose current planet is this exact planet object, by reference.
     */
    public int countUnitsOnPlanet(Planet planet) {
        int c = 0;
        for (Unit unit : getUnits()) {
            if (unit.getCurrentPlanet() == planet) c++;
        }
        return c;
    }


    private ArrayList<Unit> getUnits() {
        return owner.enemiesModel.gameController.unitsModel.units;
    }


    private ArrayList<Planet> getPlanets() {
        return owner.enemiesModel.gameController.planetsModel.playerPlanets;
    }
}
