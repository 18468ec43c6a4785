/*
 * Builds a tree of type 0 planets from the spawn point, placing at most one platform per
 * applyRules call. The first platform is snapped onto spawn and recorded in readyPlatforms. Each
 * later unready platform is moved toward its nearest ready platform until it sits at the middle of
 * the allowed platform distance, and then it is marked ready. setPlanets must run before
 * applyRules, because it creates the nearest-ready search. satisfied holds once getPlatform has
 * nothing left to place.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PushRulesPlatformsTree extends PushRulesPlatforms {

    /**
     * Found lazily on the first applyRules call, then kept.
     */
    Planet firstPlatform = null;
    /**
     * Planets already placed. Membership is tested by identity.
     */
    ArrayList<Planet> readyPlatforms;
    /**
     * Matches only type 0 planets that are already ready, so a platform always attaches to the
     * placed part of the tree.
     */
    FindClosestGameObject findClosestReadyPlatform;


    public PushRulesPlatformsTree(GameController gameController) {
        super(gameController);
        readyPlatforms = new ArrayList<>();
    }


    private boolean checkAboutFirstPlatform() {
        // Returns true only on the call that places the first platform, which uses up that step.
        if (isPlatformReady(firstPlatform)) return false;

        firstPlatform.position.setBy(pusher.spawnPoint);
        tagPlatformAsReady(firstPlatform);

        return true;
    }


    private void checkToUpdateFirstPlatform() {
        if (firstPlatform != null) return;

        firstPlatform = findFirstPlatform();
    }


    private Planet findFirstPlatform() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            return planet;
        }

        return null;
    }


    private Planet getPlatform() {
        if (!isPlatformReady(firstPlatform)) {
            // An unready first platform counts as pending only while it is more than its radius
            // away from spawn.
            if (firstPlatform.position.distanceTo(pusher.spawnPoint) > firstPlatform.getRadius()) {
                return firstPlatform;
            }
        }

        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            if (planet == firstPlatform) continue;
            if (isPlatformReady(planet)) continue;

            return planet;
        }

        return null;
    }


    private boolean isPlatformReady(Planet planet) {
        for (Planet readyPlatform : readyPlatforms) {
            if (planet == readyPlatform) {
                return true;
            }
        }

        return false;
    }


    private void tagPlatformAsReady(Planet planet) {
        if (isPlatformReady(planet)) {
            // A duplicate is reported and skipped, so the list never holds a planet twice.
            System.out.println("Possible error in PushRulesPlatformsTree.tagPlatformAsReady");
            return;
        }

        Yio.addByIterator(readyPlatforms, planet);
    }


    @Override
    public void applyRules() {
        checkToUpdateFirstPlatform();

        if (checkAboutFirstPlatform()) return;

        Planet platform = getPlatform();

        if (platform == null) return;

        Planet targetPlatform = (Planet) findClosestReadyPlatform.execute(platform.position);

        double angleFrom = platform.angleTo(targetPlatform);
        // This is the midpoint, (max + min) / 2. For example, a minimum of 100 and a maximum of
        // 200 gives 150.
        double optimalDistance = pusher.maxDistancePlatforms - (pusher.maxDistancePlatforms - pusher.minDistancePlatforms) / 2.0;
        // At 400 away with an optimum of 150, the platform moves 250 toward its target. If it is
        // closer than 150, the value is negative, and it moves away by that amount.
        double pushDistance = platform.distanceTo(targetPlatform) - optimalDistance;

        platform.position.relocateRadial(pushDistance, angleFrom);

        tagPlatformAsReady(platform);
    }


    @Override
    public boolean satisfied() {
        return getPlatform() == null;
    }


    @Override
    public void setPlanets(ArrayList<Planet> planets) {
        super.setPlanets(planets);

        // The search is rebuilt over each new list. Readiness is read live, so its results grow as
        // platforms are tagged.
        findClosestReadyPlatform = new FindClosestGameObject(planets) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject object) {
                Planet planet = (Planet) object;
                if (!PushRulesPlatformsTree.this.filter(planet)) return false;
                if (!PushRulesPlatformsTree.this.isPlatformReady(planet)) return false;

                return true;
            }
        };
    }
}
