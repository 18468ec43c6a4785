/*
 * Rule for mode 1 that spreads type-2 planets, here called deposits, in rings around the spawn
 * point. It ties the first deposit to a type-3 planet if the level has one, else to a type-0
 * planet. The first applyRules builds a table of target distances and records the first deposit,
 * the deposit count and whether a type-3 planet exists; later calls reuse that state. Each pass
 * pushes the other deposits to their ring distances and then moves the first deposit. satisfied
 * checks the first deposit's anchor and that each deposit lies within its table distance of its
 * nearest type-0 planet.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PushRulesDeposits extends PushRules{

    /**
     * First deposit in list order. It is null until applyRules runs, and stays null when there are
     * no deposits, in which case satisfied returns true.
     */
    Planet firstDeposit;
    int numberOfDeposits;
    boolean hasMinePlanet;
    /**
     * Target distances, built once; index 0 and index 1 both hold the minimum distance.
     */
    ArrayList<Integer> distances;
    int currentIndex;


    public PushRulesDeposits(GameController gameController) {
        super(gameController);
        firstDeposit = null;
        numberOfDeposits = 0;
        hasMinePlanet = false;
    }


    @Override
    public void linkPlanets() {
        // Does nothing without a type-3 planet. Each type-3 planet within reach of a deposit gets
        // onBuilt once per such deposit, so it may be called several times.
        if (!hasMinePlanet) return;

        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            Planet planet1 = findClosestPlanet(planet, 3);
            if (isTooFarFrom(planet, planet1)) continue;

            planet1.onBuilt();
        }
    }


    @Override
    public void applyRules() {
        checkToInitDistances();
        checkToInit();
        if (firstDeposit == null) return;

        // Skipping the first deposit shifts the table by one, so the second deposit takes index 0.
        // For example, with three deposits and the table [100, 100, 400, 700], the other two get
        // 100 and 100.
        resetIndex();
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            if (planet == firstDeposit) continue;

            pusher.pushPlanetFromPointByDistance(planet, pusher.spawnPoint, getNextDistance());
        }

        pushFirstDeposit();
    }


    @Override
    public boolean satisfied() {
        if (firstDeposit == null) return true;

        if (hasMinePlanet) {
            Planet closestMine = findClosestPlanet(firstDeposit, 3);
            if (isTooFarFrom(firstDeposit, closestMine)) return false;
        } else {
            Planet closestPlatform = findClosestPlanet(firstDeposit, 0);
            if (isTooFarFrom(firstDeposit, closestPlatform)) return false;
        }

        // Here every deposit, the first included, takes the next entry, so the same table gives
        // 100, 100 and 400. The check measures from the nearest platform, not from the spawn
        // point.
        resetIndex();
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            Planet closestPlatform = findClosestPlanet(planet, 0);
            if (closestPlatform.distanceTo(planet) > getNextDistance()) return false;
        }

        return true;
    }


    @Override
    public boolean isActive(int mode) {
        return mode == 1;
    }


    private void pushFirstDeposit() {
        if (hasMinePlanet) {
            Planet planet = findClosestPlanet(firstDeposit, 3);
            double distance = planet.distanceTo(firstDeposit);
            // If the first deposit sits closer to its type-3 planet than the minimum distance plus
            // half the mine reach, it is first nudged away by a tenth of the push distance and
            // then pulled back toward that planet.
            if (distance < pusher.minDistance + MinePlanet.REACH_RADIUS * 0.5) {
                firstDeposit.position.relocateRadial(
                        pusher.pushDistance * 0.1,
                        planet.angleTo(firstDeposit)
                );
            }

            pullPlanetToOther(firstDeposit, 3);
        } else {
            pullPlanetToOther(firstDeposit, 0);
        }
    }


    /**
     * Returns the entry at the running index and advances it; callers reset the index before each
     * loop.
     */
    private int getNextDistance() {
        int distance = distances.get(currentIndex);
        currentIndex++;
        return distance;
    }


    private void checkToInit() {
        if (firstDeposit != null) return;

        firstDeposit = findFirstDeposit();

        updateNumberOfDeposits();

        updateHasMinePlanet();
    }


    private void updateHasMinePlanet() {
        hasMinePlanet = false;
        for (Planet planet : planets) {
            if (planet.getType() == 3) {
                hasMinePlanet = true;
                break;
            }
        }
    }


    private void updateNumberOfDeposits() {
        numberOfDeposits = 0;
        for (Planet planet : planets) {
            if (planet.getType() == 2) {
                numberOfDeposits++;
            }
        }
    }


    private Planet findFirstDeposit() {
        for (Planet planet : planets) {
            if (filter(planet)) return planet;
        }

        return null;
    }


    private void resetIndex() {
        currentIndex = 0;
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 2;
    }


    private void checkToInitDistances() {
        if (distances != null) return;

        updateNumberOfDeposits();
        distances = new ArrayList<>();

        // Ring distances start at 10% of the detected maximum and rise in equal steps. For
        // example, a maximum of 1000 with three deposits gives a step of 300 and the table [100,
        // 100, 400, 700]; these loops never read the last entry.
        double maxDistance = detectMaxDistance();
        double minDistance = 0.1 * maxDistance;
        double distanceStep = (maxDistance - minDistance) / numberOfDeposits;

        distances.add((int) minDistance); // for first deposit
        double currentDistance = minDistance;
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            distances.add((int) currentDistance);
            currentDistance += distanceStep;
        }
    }
}
