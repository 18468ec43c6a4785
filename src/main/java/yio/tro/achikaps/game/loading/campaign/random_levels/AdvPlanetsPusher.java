/*
 * Positions the planets of a randomly generated level by small geometric steps. Callers hand over
 * the planet list with setPlanets before any search or move, since every finder and bulk mover
 * iterates it. The type-based isTooCloseTo and isTooFarFrom rules decide whether the push and pull
 * methods act at all. All distances scale with GraphicsYio.width and are set once in the
 * constructor. The spawn point is drawn from RandomizeYio.predictableRandom, so where it lands
 * depends on how many draws that generator has already served.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class AdvPlanetsPusher {

    /**
     * Step length of most moves, a tenth of the screen width; the other moves use fractions or
     * multiples of it.
     */
    public double pushDistance;
    public double minDistancePlatforms;
    public double maxDistancePlatforms;
    public double maxDistanceDeposits;
    public double minDistance;
    public double maxDistance;
    ArrayList<Planet> planets;
    GameController gameController;
    public PointYio spawnPoint;


    public AdvPlanetsPusher(GameController gameController) {
        this.gameController = gameController;
        initSpawnPoint();
        initMetrics();
    }


    private boolean haveTypes(Planet p1, Planet p2, int type1, int type2) {
        if (p1.getType() == type1 && p2.getType() == type2) return true;
        if (p1.getType() == type2 && p2.getType() == type1) return true;
        return false;
    }


    /**
     * For a width of 1000 this gives a step of 100, general gaps from 60 to 150, type-0 pairs 200
     * to 300 apart, and a limit of 200 for a type-2 planet near a type-0 planet.
     */
    private void initMetrics() {
        pushDistance = GraphicsYio.width * 0.1;
        minDistancePlatforms = GraphicsYio.width * 0.2;
        maxDistancePlatforms = GraphicsYio.width * 0.3;
        minDistance = GraphicsYio.width * 0.06;
        maxDistance = GraphicsYio.width * 0.15;
        maxDistanceDeposits = GraphicsYio.width * 0.2;
    }


    /**
     * Starts at the level centre and moves a random distance of up to 0.4 of boundWidth in a
     * uniformly random direction; for a boundWidth of 1000 that is anywhere within 400 of the
     * centre.
     */
    private void initSpawnPoint() {
        spawnPoint = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        double angle = RandomizeYio.predictableRandom.nextDouble() * 2 * Math.PI;
        double r = gameController.boundWidth * 0.4 * RandomizeYio.predictableRandom.nextDouble();
        spawnPoint.relocateRadial(r, angle);
    }


    /**
     * Measures the gap between rims (centre distance minus both radii), so overlapping planets
     * give a negative gap, and type -1 accepts any type. Returns null when no other planet
     * matches, and the earliest planet wins ties. The starting value of minDistance is never
     * compared, because the first candidate always replaces it.
     */
    public Planet findClosestPlanet(Planet initialPlanet, int type) {
        double minDistance = -GraphicsYio.height;
        Planet minPlanet = null;
        double d;

        for (Planet planet : planets) {
            if (initialPlanet == planet) continue;
            if (type != -1 && planet.getType() != type) continue;

            d = initialPlanet.distanceTo(planet) - initialPlanet.getRadius() - planet.getRadius();
            if (minPlanet == null || d < minDistance) {
                minDistance = d;
                minPlanet = planet;
            }
        }

        return minPlanet;
    }


    /**
     * Uses centre distance only, with type -1 meaning any type; returns null when the list is
     * empty or nothing matches.
     */
    public Planet findClosestPlanetToPoint(PointYio point, int type) {
        Planet minPlanet = null;
        double minDistance = 0;
        double d;

        for (Planet planet : planets) {
            if (type != -1 && planet.getType() != type) continue;
            d = point.distanceTo(planet.position);
            if (minPlanet == null || d < minDistance) {
                minDistance = d;
                minPlanet = planet;
            }
        }

        return minPlanet;
    }


    /**
     * Mirror of findClosestPlanetToPoint that keeps the largest centre distance instead; the
     * earliest planet wins ties.
     */
    public Planet findMostFarPlanetFromPoint(PointYio point, int type) {
        Planet maxPlanet = null;
        double maxDistance = 0;
        double d;

        for (Planet planet : planets) {
            if (type != -1 && planet.getType() != type) continue;
            d = point.distanceTo(planet.position);
            if (maxPlanet == null || d > maxDistance) {
                maxDistance = d;
                maxPlanet = planet;
            }
        }

        return maxPlanet;
    }


    Planet getFirstDeposit() {
        for (Planet planet : planets) {
            if (planet.getType() == 2) {
                return planet;
            }
        }

        return null;
    }


    /**
     * Rules are tried in order and the first matching type pair decides. The type-0 rule subtracts
     * only planet2's radius, so swapping the arguments can change the answer when the radii
     * differ. Example: two type-0 planets 250 apart, where planet2 has radius 20, give 230;
     * against a minDistancePlatforms of 200 they are not too close.
     */
    public boolean isTooCloseTo(Planet planet1, Planet planet2) {
        if (haveTypes(planet1, planet2, 0, 0)) {
            return planet1.distanceTo(planet2) - planet2.getRadius() < minDistancePlatforms;
        }

        if (haveTypes(planet1, planet2, 14, 14)) {
            return false;
        }

        if (haveTypes(planet1, planet2, 2, 3)) {
            return planet1.distanceTo(planet2) < MinePlanet.REACH_RADIUS * 0.5;
        }

        if (haveTypes(planet1, planet2, 10, 0)) {
            return false;
        }

        return planet1.distanceTo(planet2) - planet2.getRadius() - planet1.getRadius() < minDistance;
    }


    /**
     * Uses the same first-match order as isTooCloseTo. A type-2/type-3 pair is compared by centre
     * distance against 0.7 of MinePlanet.REACH_RADIUS; with the 0.5 limit in isTooCloseTo this
     * keeps such pairs between half and seven tenths of that radius apart.
     */
    public boolean isTooFarFrom(Planet p1, Planet p2) {
        if (haveTypes(p1, p2, 0, 0)) {
            return p1.distanceTo(p2) - p2.getRadius() > maxDistancePlatforms;
        }

        if (haveTypes(p1, p2, 2, 0)) {
            return p1.distanceTo(p2) - p2.getRadius() > maxDistanceDeposits;
        }

        if (haveTypes(p1, p2, 2, 3)) {
            return p1.distanceTo(p2) > MinePlanet.REACH_RADIUS * 0.7;
        }

        if (haveTypes(p1, p2, 3, 0)) {
            return p1.distanceTo(p2) - p2.getRadius() > maxDistance * 0.8;
        }

        return p1.distanceTo(p2) - p2.getRadius() > maxDistance;
    }


    /**
     * Keeps a margin of twice the radius from every edge. Example: radius 10 and boundWidth 500
     * move an x of 5 to 20 and an x of 495 to 480. If a side is narrower than four radii, both
     * checks fire and the far-edge clamp wins.
     */
    public void keepPlanetInsideLevelBounds(Planet planet) {
        float r = planet.getRadius() * 2;

        if (planet.position.x - r < 0) {
            planet.position.x = r;
        }

        if (planet.position.x + r > gameController.boundWidth) {
            planet.position.x = gameController.boundWidth - r;
        }

        if (planet.position.y - r < 0) {
            planet.position.y = r;
        }

        if (planet.position.y + r > gameController.boundHeight) {
            planet.position.y = gameController.boundHeight - r;
        }
    }


    /**
     * The nearest type-14 planet is found once, before the loop, and the planet keeps stepping
     * straight away from it until isTooCloseTo clears. Nothing here clamps the result back into
     * the level bounds.
     */
    public void moveAllPlanetsAwayFromObstacles() {
        for (Planet currentPlanet : planets) {
            Planet closestPlanet = findClosestPlanet(currentPlanet, 14);
            if (closestPlanet == null) continue;

            while (isTooCloseTo(currentPlanet, closestPlanet)) {
                double angle = closestPlanet.angleTo(currentPlanet);
                currentPlanet.position.relocateRadial(pushDistance, angle);
            }
        }
    }


    public void moveAllPlanetsAwayFromSpawn() {
        for (Planet currentPlanet : planets) {
            // The direction is computed once, so the planet moves along a straight ray. Example: a
            // planet 0.12 of the width from spawn, stepping by 0.1, needs four steps to reach 0.52
            // and pass the 0.5 threshold.
            double angle = spawnPoint.angleTo(currentPlanet.position);

            while (currentPlanet.position.distanceTo(spawnPoint) < GraphicsYio.width * 0.5) {
                currentPlanet.position.relocateRadial(pushDistance, angle);
            }
        }
    }


    /**
     * Takes one step per call, 0.95 of pushDistance toward the nearest planet of the type, and
     * only while isTooFarFrom holds.
     */
    public void pullPlanetToOther(Planet currentPlanet, int type) {
        Planet closestPlanet = findClosestPlanet(currentPlanet, type);

        if (!isTooFarFrom(currentPlanet, closestPlanet)) return;

        currentPlanet.position.relocateRadial(pushDistance * 0.95, currentPlanet.angleTo(closestPlanet));
    }


    public void pullPlanetToPoint(Planet currentPlanet, PointYio targetPoint) {
        currentPlanet.position.relocateRadial(pushDistance / 2, currentPlanet.position.angleTo(targetPoint));
    }


    /**
     * Steps away only when isTooCloseTo holds and no exemption applies: a type-0 planet yields
     * only to type 0, a type-3 planet is not pushed from type 2, and type-14 neighbours are left
     * to moveAllPlanetsAwayFromObstacles.
     */
    public void pushPlanetFromOther(Planet currentPlanet, int type) {
        Planet closestPlanet = findClosestPlanet(currentPlanet, type);

        if (!isTooCloseTo(currentPlanet, closestPlanet)) return;

        if (currentPlanet.getType() == 0 && closestPlanet.getType() != 0) return;
        if (currentPlanet.getType() == 3 && closestPlanet.getType() == 2) return;
        if (closestPlanet.getType() == 14) return;

        // Type-0 pairs move by half a step and all other pairs by 0.7 of a step.
        double coeff = 0.7;
        if (haveTypes(currentPlanet, closestPlanet, 0, 0)) {
            coeff = 0.5;
        }
        currentPlanet.position.relocateRadial(pushDistance * coeff, closestPlanet.angleTo(currentPlanet));
    }


    public void pushPlanetFromOtherByDistance(Planet currentPlanet, int type, double distance) {
        Planet closestPlanet = findClosestPlanet(currentPlanet, type);
        pushPlanetFromPointByDistance(currentPlanet, closestPlanet.position, distance);
    }


    public void pushPlanetFromPoint(Planet currentPlanet, PointYio targetPoint) {
        currentPlanet.position.relocateRadial(pushDistance / 2, targetPoint.angleTo(currentPlanet.position));
    }


    /**
     * Nudges the planet toward a ring of the given radius around the point, one step per call, and
     * leaves it alone anywhere within one pushDistance of that ring. Example: with a distance of
     * 300 and a step of 100, positions from 200 to 400 are untouched, 450 becomes 350, and 150
     * becomes 250.
     */
    public void pushPlanetFromPointByDistance(Planet currentPlanet, PointYio targetPoint, double distance) {
        if (currentPlanet.position.distanceTo(targetPoint) > pushDistance + distance) {
            currentPlanet.position.relocateRadial(pushDistance, currentPlanet.position.angleTo(targetPoint));
        }

        if (currentPlanet.position.distanceTo(targetPoint) < distance - pushDistance) {
            currentPlanet.position.relocateRadial(pushDistance, targetPoint.angleTo(currentPlanet.position));
        }
    }


    public void setPlanets(ArrayList<Planet> planets) {
        this.planets = planets;
    }


    /**
     * Moves the existing point object rather than replacing it.
     */
    public void setSpawnPoint(double x, double y) {
        spawnPoint.set(x, y);
    }
}
