/*
 * Drives a long automated build-and-cancel run on a generated map. begin lays out platforms, a
 * central storage and fifteen outward chains of platforms, spawns units and disables enemies.
 * moveTest then advances RepeatYio timers that keep the storage topped up with minerals, place
 * random planet plans near existing planets and delete random plans. Build and cancel commands
 * stop once commandsCountDown runs out. The finish check ends the test when the countdown is spent
 * and no plans remain. usedToCancelBases is shared state that keeps each parent planet from losing
 * more than one plan.
 */
package yio.tro.achikaps.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class TestBuildAndCancel extends DebugTest{

    RepeatYio<TestBuildAndCancel> repeatCheckToSupply;
    RepeatYio<TestBuildAndCancel> repeatBuildCommand;
    RepeatYio<TestBuildAndCancel> repeatCancelCommand;
    RepeatYio<TestBuildAndCancel> repeatBuildLinks;
    PointYio center;
    /**
     * Parent planets that already had one of their plans deleted; cancelCommand never picks a plan
     * whose parent is listed here.
     */
    ArrayList<Planet> usedToCancelBases;
    Planet storage;
    SpeedUpHack speedUpHack;
    /**
     * Number of moveTest calls during which build, cancel and unit churn commands are issued; it
     * keeps decreasing below zero afterwards.
     */
    long commandsCountDown;
    /**
     * Planet types that buildCommand picks from uniformly at random.
     */
    int[] buildTypes;


    public TestBuildAndCancel(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 15);
        commandsCountDown = 18000;
        buildTypes = new int[]{0, 1, 3, 5, 6, 9, 7, 10};

        initRepeats();
    }


    private void addSomeLinks() {
        PlanetsManager p = gameController.planetsManager;

        // Each of the 100 attempts draws two player planets independently, so the same planet can
        // be drawn twice; canLinkPlanets decides whether the pair gets a link.
        for (int i = 0; i < 100; i++) {
            Planet planet1 = p.getRandomPlayerPlanet();
            Planet planet2 = p.getRandomPlayerPlanet();
            if (p.canLinkPlanets(planet1, planet2)) p.buildLink(planet1, planet2, 0);
        }
    }


    private void buildCommand() {
        int type = buildTypes[YioGdxGame.random.nextInt(buildTypes.length)];
        PointYio pointYio = new PointYio();
        pointYio.x = (float) (YioGdxGame.random.nextFloat() * gameController.boundWidth);
        pointYio.y = (float) (YioGdxGame.random.nextFloat() * gameController.boundHeight);
        // Returns null when no player planet can be a parent, and the next line dereferences it,
        // so at least one suitable planet must exist.
        Planet parent = findClosestSuitablePlanet(pointYio);
        // The angle is taken once, so the point moves along a straight line. Steps of 0.05 width
        // are smaller than the 0.2 width stopping radius, so the point stops short of the parent:
        // starting 0.33 width away it moves to 0.28, then 0.23, then 0.18, and stops.
        double angle = pointYio.angleTo(parent.position);
        // pull the point towards its parent until it is close enough to build
        while (pointYio.distanceTo(parent.position) > 0.2 * GraphicsYio.width) {
            pointYio.relocateRadial(0.05 * GraphicsYio.width, angle);
        }
        gameController.planetsManager.buildPlanet(pointYio, type, parent);
    }


    private void cancelCommand() {
        // Without this guard the do-while below would never end once every plan's parent has been
        // used.
        if (!hasSomethingToCancel()) return;

        ArrayList<PlanetPlan> planetPlans = gameController.planetsManager.planetPlans;
        PlanetPlan planetPlan;
        // Draws plans at random until one has an unused parent; the guard above ensures that such
        // a plan exists.
        do {
            planetPlan = planetPlans.get(YioGdxGame.random.nextInt(planetPlans.size()));
        } while (wasUsedToCancel(planetPlan.getParentPlanet()));
        // Tagging the parent keeps later cancels away from this planet's other plans.
        tagPlanetAsUsedToCancel(planetPlan.getParentPlanet());
        gameController.planetsManager.deletePlanet(planetPlan);
    }


    /**
     * Each call tops one mineral type up to a fixed count in the storage; minerals above a target
     * are never removed.
     */
    private void checkToSupplyStorage() {
        supplyStorage(3, 8);
        supplyStorage(4, 15);
        supplyStorage(5, 8);
        supplyStorage(0, 25);
        supplyStorage(1, 40);
    }


    private boolean hasSomethingToCancel() {
        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            if (wasUsedToCancel(planetPlan.getParentPlanet())) continue;

            return true;
        }

        return false;
    }


    private void initRepeats() {
        repeatCheckToSupply = new RepeatYio<TestBuildAndCancel>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToSupplyStorage();
            }
        };

        repeatBuildCommand = new RepeatYio<TestBuildAndCancel>(this, 300) {
            @Override
            public void performAction() {
                parent.buildCommand();
            }
        };

        repeatCancelCommand = new RepeatYio<TestBuildAndCancel>(this, 900) {
            @Override
            public void performAction() {
                parent.cancelCommand();
            }
        };

        repeatBuildLinks = new RepeatYio<TestBuildAndCancel>(this, 300) {
            @Override
            public void performAction() {
                parent.addSomeLinks();
            }
        };
    }


    private boolean isPlanetLinkedToPlatform(Planet platform) {
        for (Link link : platform.adjoinedLinks) {
            Planet planet = link.getOpposite(platform);
            if (planet.getType() == 0) return true;
        }

        return false;
    }


    /**
     * Pushes every player planet, not just three, 0.05 width straight away from the map center. It
     * runs before the storage is spawned, so the storage stays exactly at the center.
     */
    private void moveFirstThreePlatformsAwayFromCenter() {
        for (Planet platform : gameController.planetsManager.playerPlanets) {
            double angle = center.angleTo(platform.position);
            platform.position.relocateRadial(0.05 * GraphicsYio.width, angle);
        }
    }


    /**
     * Each of the 15 platforms starts near the map edge at a random angle. It slides along one
     * straight line towards its closest parent until it is within the platform sample's
     * maxBuildDistance. Only after that is it added to the planet arrays and linked.
     */
    private void spawnPlatformWays() {
        for (int i = 0; i < 15; i++) {
            Planet newUnlinkedPlatform = PlanetFactory.createPlanet(gameController, 0);
            newUnlinkedPlatform.position.setBy(getPositionForNewPlatform(Yio.getRandomAngle()));
            newUnlinkedPlatform.setViewPositionByRealPosition();
            Planet closestParentPlanet = findClosestParentPlanet(newUnlinkedPlatform);
            double angle = newUnlinkedPlatform.angleTo(closestParentPlanet);
            double fineStep = 0.05 * GraphicsYio.width;
            while (closestParentPlanet.distanceTo(newUnlinkedPlatform) > gameController.sampleManager.getSample(0).maxBuildDistance) {
                newUnlinkedPlatform.position.relocateRadial(fineStep, angle);
            }
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, newUnlinkedPlatform);
            Planet.linkPlanets(newUnlinkedPlatform, closestParentPlanet);
        }
    }


    private void spawnStoragePlanet() {
        storage = PlanetFactory.createPlanet(gameController, 8);
        storage.position.setBy(center);
        storage.setViewPositionByRealPosition();
        storage.setMineralsLimit(100);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, storage);

        // Links the storage to the first three player planets, so playerPlanets must hold at least
        // three entries at this point.
        for (int i = 0; i < 3; i++) {
            Planet platform = gameController.planetsManager.playerPlanets.get(i);
            Planet.linkPlanets(storage, platform);
        }
    }


    /**
     * Counts the stored minerals of the given type and creates only the shortfall. With needCount
     * 40 and 33 stored, seven minerals are created; with 40 or more stored, nothing happens.
     */
    private void supplyStorage(int type, int needCount) {
        int count = 0;
        for (Mineral mineral : storage.getStoredMinerals()) {
            if (mineral.getType() == type) count++;
        }

        if (count >= needCount) return;

        int delta = needCount - count;
        for (int i = 0; i < delta; i++) {
            MineralFactory.createMineral(gameController, type, storage);
        }
    }


    private void tagPlanetAsUsedToCancel(Planet planet) {
        // A duplicate only prints a warning and leaves the list unchanged.
        if (wasUsedToCancel(planet)) {
            System.out.println("Possible error in TestBuildAndCancel.tagPlanetAsUsedToCancel");
            return;
        }
        Yio.addByIterator(usedToCancelBases, planet);
    }


    /**
     * Compares by reference, so only the same Planet instance counts as used.
     */
    private boolean wasUsedToCancel(Planet planet) {
        for (Planet usedToCancelBase : usedToCancelBases) {
            if (usedToCancelBase == planet) return true;
        }

        return false;
    }


    @Override
    protected void begin() {
        center = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        usedToCancelBases = new ArrayList<>();

        // Order matters: the platforms must exist before they are pushed outward. The storage is
        // spawned after the push so it stays at the center and can link to them. The outward
        // chains come last, so they grow from the finished layout.
        spawnThreePlatforms();
        moveFirstThreePlatformsAwayFromCenter();
        spawnStoragePlanet();
        spawnPlatformWays();

        for (int i = 0; i < 10; i++) {
            spawnRandomUnit();
        }

        gameController.scenario.addGoal(new GoalProduceMinerals(1, 250));
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void debugActions() {
        speedUpHack.setRate(1);

        gameController.questController.debugActions();
    }


    /**
     * Linear scan over the player planets that canBeParent, keeping the nearest one. On equal
     * distances the first one found wins, and null is returned when none qualifies.
     */
    protected Planet findClosestSuitablePlanet(PointYio position) {
        Planet specialPlanet = null;
        double closestDistance = 0;

        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (!playerPlanet.canBeParent()) continue;

            double distance = position.distanceTo(playerPlanet.position);

            if (specialPlanet != null && distance >= closestDistance) continue;

            specialPlanet = playerPlanet;
            closestDistance = distance;
        }

        return specialPlanet;
    }


    public PointYio getPositionForNewPlatform(double angle) {
        // This local center shadows the field, so the method does not depend on begin having set
        // it.
        PointYio center = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        // The radius is half the diagonal of the bounds, so the first point lands at corner
        // distance from the center, which lies outside the bounds for any angle not aimed exactly
        // at a corner.
        double radius = Yio.distance(0, 0, center.x, center.y);

        PointYio pointYio = new PointYio();
        pointYio.setBy(center);
        pointYio.relocateRadial(radius, angle);

        double marginThreshold = 0.1 * gameController.w;
        double fineStep = 0.05 * gameController.w;
        double realAngle = angle + Math.PI;

        // Walks back towards the center in steps of 0.05 w until the point lies inside the bounds
        // with a 0.1 w margin.
        while (!gameController.isPointInsideBounds(pointYio, marginThreshold)) {
            pointYio.relocateRadial(fineStep, realAngle);
        }

        return pointYio;
    }


    @Override
    protected void initRepeatCheckToFinish() {
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                // Finishing needs both conditions: commands have stopped, and every plan has been
                // built or deleted.
                if (commandsCountDown > 0) return;
                if (gameController.planetsManager.planetPlans.size() > 0) return;
                finish(0);
            }
        };
    }


    @Override
    protected void moveTest() {
        if (finished) return;

        // Decremented on every move, even past zero. Supply keeps running after commands stop, so
        // pending plans still get minerals.
        commandsCountDown--;
        repeatCheckToSupply.move();
        // Build, cancel and unit churn only run while the countdown is positive; after that the
        // finish check waits for the remaining plans to empty.
        if (commandsCountDown > 0) {
            repeatBuildCommand.move();
            repeatCancelCommand.move();
            repeatKillAndCreateUnits.move();
        }

        speedUpHack.move();
    }
}
