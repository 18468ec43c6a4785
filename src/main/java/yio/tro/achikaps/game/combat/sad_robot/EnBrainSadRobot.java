/*
 * Picks targets and decides detonation for one EnemySadRobot, driven by the robot calling move
 * each frame. While the robot has no target, a RepeatYio counter set to 60 periodically picks the
 * nearest attackable player planet and hands its position to the robot. Once a target exists, a
 * counter set to 120 periodically checks whether the robot has come to rest near it and sets the
 * robot's readyToExplode flag.
 */
package yio.tro.achikaps.game.combat.sad_robot;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.RepeatYio;

public class EnBrainSadRobot {

    EnemySadRobot owner;
    RepeatYio<EnBrainSadRobot> repeatFindTarget;
    RepeatYio<EnBrainSadRobot> repeatCheckToExplode;


    public EnBrainSadRobot(EnemySadRobot owner) {
        this.owner = owner;

        initRepeats();
    }


    private void initRepeats() {
        repeatFindTarget = new RepeatYio<EnBrainSadRobot>(this, 60) {
            @Override
            public void performAction() {
                parent.tryToFindNewTarget();
            }
        };

        repeatCheckToExplode = new RepeatYio<EnBrainSadRobot>(this, 120) {
            @Override
            public void performAction() {
                parent.checkToExplode();
            }
        };
    }


    void checkToExplode() {
        // Once set, the flag is never cleared here, so later checks do nothing.
        if (owner.readyToExplode) return;

        // Requires both joints to be idle, so detonation never starts mid-step. "Near" means
        // within half the explosion radius of the target point.
        if (owner.target.distanceTo(owner.viewPosition) <= owner.explosionRadius / 2
                && !owner.isMoving()) {
            owner.readyToExplode = true;
        }
    }


    protected ArrayList<Planet> getPlanets() {
        return owner.getGameController().planetsManager.playerPlanets;
    }


    protected boolean isPlanetAttackable(Planet planet) {
        // Dead planets are rejected before asking whether enemies ignore them.
        if (!planet.isAlive()) return false;
        return !planet.ignoredByEnemies();
    }


    public void move() {
        if (owner.hasTarget()) {
            repeatCheckToExplode.move();
        } else {
            repeatFindTarget.move();
        }
    }


    /**
     * Nearest-planet linear scan; a strict less-than keeps the first of equally distant planets.
     * With no attackable planet the robot keeps no target, and the search repeats on the next
     * period.
     */
    void tryToFindNewTarget() {
        Planet planet = null;
        double distance = 0;

        for (Planet planet1 : getPlanets()) {
            if (!isPlanetAttackable(planet1)) continue;
            double newDistance = owner.viewPosition.distanceTo(planet1.position);
            if (planet == null || newDistance < distance) {
                planet = planet1;
                distance = newDistance;
            }
        }

        if (planet == null) return;
        // Only the planet's current position is copied into the robot's target point, so the robot
        // heads for that spot even if the planet later moves.
        owner.setTarget(planet);
    }

}
