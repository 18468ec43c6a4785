/*
 * Builds a random adventure level. It picks a set of adventures and spawns the planets they need
 * at random spots. It then moves those planets through phased push-rule iterations, links them,
 * adds extra structures and tops up resources so the picked adventures can be finished. The
 * methods depend on one another's state, which fixes their order. Set the difficulty before init,
 * since init fills in neededPlanets that beginAddingPlanets spawns. beginAddingPlanets creates the
 * pusher that the push rules and iterations use, and endAddingPlanets finishes linking and
 * additions once iterating is done.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.loading.AdventureGenerationParameters;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.Adventure;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureAltar;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureBuildUnits;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureDefault;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureDefense;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureDeposits;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureElectricity;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureFriendlyBase;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureMonuments;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureMosquitoes;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureObstacles;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventurePalace;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.AdventureProduction;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRules;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesAltar;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesDefault;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesDefense;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesDeposits;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesEnemySpawners;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesMonumentsCircle;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesMonumentsDefault;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesMonumentsIslands;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesObstacles;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesPalace;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesPlatformsChain;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesPlatformsDefault;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesPlatformsTree;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesProduction;
import yio.tro.achikaps.game.loading.campaign.random_levels.push_rules.PushRulesStorage;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class AdvGenController {

    /**
     * Length of each phase's countdown and also the minimum number of iterations executeIterations
     * runs, since it keeps looping while the remaining limit is above this value.
     */
    public static final int MAX_PHASE = 150;
    /**
     * Hard cap on iterate calls in executeIterations, after which generation stops even if rules
     * are not satisfied.
     */
    public static final int MAX_ITERATIONS = 300;
    /**
     * Upper bound on the number of randomly picked adventures, applied after the random count is
     * drawn in pickSomeAdventuresFromList.
     */
    public static final int MAX_RANDOM_ADVENTURES = 4;

    GameController gameController;
    Random random;
    /**
     * Copied into every adventure in finishMakingFullList, so it must be set before init runs.
     */
    int difficulty;

    /**
     * The first entry is always PushRulesDefault. iterate walks the list from the end, so that
     * rule is applied last in every iteration.
     */
    ArrayList<PushRules> pushRulesList;
    public ArrayList<Adventure> fullList; // list of all 'base' adventures
    public ArrayList<Adventure> adventures; // list of adventures which will be applied to generation
    /**
     * Planets being arranged by the pusher and push rules; the same list object is passed to both,
     * so planets added here are visible wherever they kept that reference.
     */
    ArrayList<Planet> planets;
    /**
     * Planet type ids produced from the picked adventures; spawnNeededPlanets creates one planet
     * per entry.
     */
    ArrayList<Integer> neededPlanets;

    public static final int PHASE_PLATFORMS = 0;
    public static final int PHASE_OTHER_PLANETS = 1;
    public static final int PHASE_OBSTACLES = 2;
    public static final int PHASE_END = 3;
    /**
     * Moves forward only: platforms, then other planets, then obstacles, then end, one step per
     * satisfied iteration.
     */
    int currentPhase;
    /**
     * Reset to MAX_PHASE on each phase switch and decremented once per iterate; once below zero,
     * activeRulesSatisfied stops waiting in every phase except PHASE_OTHER_PLANETS.
     */
    int phaseSwitchCountDown;

    private PointYio sum, vector;
    AdvPlanetsPusher planetsPusher;
    private AdventureAltar adventureAltar;
    Adventure adventureDefault;
    Adventure adventureDeposits;
    Adventure adventureObstacles;
    AdventurePalace adventurePalace;
    private AdventureBuildUnits adventureBuildUnits;
    private AdventureDefense adventureDefense;
    private AdventureElectricity adventureElectricity;
    private AdventureMonuments adventureMonuments;
    private AdventureMosquitoes adventureMosquitoes;
    private AdventureFriendlyBase adventureFriendlyBase;
    Adventure adventureProduction;
    AdventureGenerationParameters parameters;
    /**
     * Must run after initPusher, because it hands planetsPusher to every rule and would pass null
     * before the pusher exists.
     */
    private void updatePushRulesReferences() {
        for (PushRules pushRules : pushRulesList) {
            pushRules.setPlanets(planets);
            pushRules.setPusher(planetsPusher);
        }
    }

    public AdvGenController(GameController gameController) {
        this(gameController, new AdventureGenerationParameters());
    }

    public AdvGenController(GameController gameController, AdventureGenerationParameters parameters) {
        this.gameController = gameController;
        this.parameters = parameters;
        // Uses the shared predictable generator, so every random choice in this class is tied to
        // its seed.
        random = RandomizeYio.predictableRandom;
        pushRulesList = new ArrayList<>();
        adventures = new ArrayList<>();
        sum = new PointYio();
        vector = new PointYio();
    }


    private void initPushRules() {
        pushRulesList.clear();

        pushRulesList.add(new PushRulesDefault(gameController));

        // Picks one of three platform layouts with equal chance.
        switch (random.nextInt(3)) {
            case 0:
                pushRulesList.add(new PushRulesPlatformsDefault(gameController));
                break;
            case 1:
                pushRulesList.add(new PushRulesPlatformsTree(gameController));
                break;
            case 2:
                pushRulesList.add(new PushRulesPlatformsChain(gameController));
                break;
        }

        pushRulesList.add(new PushRulesDeposits(gameController));

        // nextInt(2) returns only 0 or 1, so this picks the default or the circle monuments
        // layout.
        switch (random.nextInt(2)) {
            case 0:
                pushRulesList.add(new PushRulesMonumentsDefault(gameController));
                break;
            case 1:
                pushRulesList.add(new PushRulesMonumentsCircle(gameController));
                break;
            case 2:
                pushRulesList.add(new PushRulesMonumentsIslands(gameController));
                break;
        }

        pushRulesList.add(new PushRulesAltar(gameController));
        pushRulesList.add(new PushRulesDefense(gameController));
        pushRulesList.add(new PushRulesStorage(gameController));
        pushRulesList.add(new PushRulesProduction(gameController));
        pushRulesList.add(new PushRulesPalace(gameController));
        pushRulesList.add(new PushRulesEnemySpawners(gameController));
        // Both booleans are drawn here, after the earlier switches, so changing the order of draws
        // changes every later random choice for the same seed.
        pushRulesList.add(new PushRulesObstacles(gameController, random.nextBoolean(), random.nextBoolean()));
    }


    private void setCurrentPhase(int i) {
        currentPhase = i;
        phaseSwitchCountDown = MAX_PHASE;
    }


    private boolean activeRulesSatisfied() {
        // After the countdown runs out, a phase counts as done whatever its rules say. The
        // exception is PHASE_OTHER_PLANETS, which must reach real satisfaction. With MAX_PHASE
        // 150, that happens on the 151st iterate in a phase.
        if (phaseSwitchCountDown < 0 && currentPhase != PHASE_OTHER_PLANETS) {
            return true;
        }
        // Only rules active in the current phase are checked; one unsatisfied active rule is
        // enough to keep the phase going.
        for (PushRules rules : pushRulesList) {
            if (rules.isActive(currentPhase)) {
                if (!rules.satisfied()) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * These adventures are always included, production and electricity only when the parameters
     * allow them. Marking them used stops getRandomAdventure from drawing them a second time.
     */
    private void addNecessaryAdventures() {
        adventures.add(adventureDefault);
        adventures.add(adventureObstacles);
        adventures.add(adventureDeposits);
        if (parameters.startingProduction) adventures.add(adventureProduction);
        if (parameters.electricityEnabled) adventures.add(adventureElectricity);
        for (Adventure adventure : adventures) {
            adventure.used = true;
        }
    }


    private void addRandomAdventures(int amount) {
        ArrayList<String> names = new ArrayList<>();
        // Random picks happen only when enabled. Otherwise at most one fixed adventure is added,
        // palace taking priority over forced monuments, and amount is ignored.
        if (parameters.randomAdventuresEnabled) {
            for (int i = 0; i < amount; i++) {
                Adventure adventure = getRandomAdventure();
                names.add(adventure.getClass().getSimpleName() + "");
                adventures.add(adventure);
            }
        } else {
            if (parameters.palaceEnabled) {
                adventures.add(adventurePalace);
            } else {
                if (parameters.forceMonuments) {
                    adventures.add(adventureMonuments);
                }
            }
        }
    }


    private void printPickedAdventuresInConsole(ArrayList<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(name).append("   ");
        }
        System.out.println("picked adventures: " + sb.toString());
    }


    /**
     * Creates a planet of the given type, places it, registers it with the planets manager and
     * calls onBuilt, so the returned planet is already part of the level.
     */
    protected Planet spawnPlanet(int planetType, PointYio position) {
        Planet planet = PlanetFactory.createPlanet(gameController, planetType);
        planet.setPosition(position.x, position.y);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        planet.onBuilt();
        return planet;
    }


    /**
     * Averages the positions of player planets of type 0 and returns that centroid. For planets at
     * (0,0) and (100,50), it returns (50,25). It serves as the reference point for the power
     * station and the bone deposit.
     */
    private PointYio findOptimalPosition() {
        PointYio avgSum = new PointYio();
        int cnt = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(0)) continue;
            avgSum.x += planet.position.x;
            avgSum.y += planet.position.y;
            cnt++;
        }
        PointYio res = new PointYio();
        res.x = avgSum.x / cnt;
        res.y = avgSum.y / cnt;
        return res;
    }


    /**
     * Valid only if every player planet, and every non-obstacle other planet except the obstacle
     * itself, sits at least twice its default radius plus the obstacle's radius away.
     */
    boolean isObstacleValid(ObstaclePlanet obstacle) {
        for (Planet basePlanet : gameController.planetsManager.playerPlanets) {
            if (basePlanet.distanceTo(obstacle) < basePlanet.getDefaultRadius() * 2 + obstacle.getRadius()) return false;
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet == obstacle) continue;
            if (planet instanceof ObstaclePlanet) continue;
            if (planet.distanceTo(obstacle) < planet.getDefaultRadius() * 2 + obstacle.getRadius()) {
                return false;
            }
        }

        return true;
    }


    /**
     * Lifts each link angle by whole turns until it is at least startAngle and keeps the smallest.
     * The result is the first link found turning counterclockwise from startAngle. It returns 0 if
     * the planet has no links.
     */
    private double findClosestAngleToLeft(double startAngle, Planet planet) {
        double closesAngle = 0;
        boolean set = true;
        for (Link link : planet.adjoinedLinks) {
            double newAngle = planet.angleTo(link.getOpposite(planet));
            while (newAngle < startAngle) {
                newAngle += 2 * Math.PI;
            }

            if (set || newAngle < closesAngle) {
                closesAngle = newAngle;
                set = false;
            }
        }
        return closesAngle;
    }


    /**
     * Mirror of findClosestAngleToLeft: lowers each link angle by whole turns to at most
     * startAngle and keeps the largest, giving the first link turning clockwise.
     */
    private double findClosestAngleToRight(double startAngle, Planet planet) {
        double closesAngle = 0;
        boolean set = true;
        for (Link link : planet.adjoinedLinks) {
            double newAngle = planet.angleTo(link.getOpposite(planet));
            while (newAngle > startAngle) {
                newAngle -= 2 * Math.PI;
            }

            if (set || newAngle > closesAngle) {
                closesAngle = newAngle;
                set = false;
            }
        }
        return closesAngle;
    }


    /**
     * Picks a direction for building next to the planet that points into the widest free gap
     * between its links. With no links the angle is random. With one link it points straight away
     * from the neighbour.
     */
    private double getSafeBuildAngle(Planet planet) {
        if (planet.adjoinedLinks.size() == 0) {
            return Yio.getRandomAngle();
        }
        if (planet.adjoinedLinks.size() == 1) {
            return planet.adjoinedLinks.get(0).getOpposite(planet).angleTo(planet);
        }
        // Sums one unit vector per link, each pointing opposite to that link, so the sum points
        // away from the links on average.
        sum.set(0, 0);
        for (Link link : planet.adjoinedLinks) {
            double angle = planet.angleTo(link.getOpposite(planet));
            vector.set(0, 0);
            vector.relocateRadial(-1, angle);
            sum.x += vector.x;
            sum.y += vector.y;
        }
        double baseAngle = Yio.zeroPoint.angleTo(sum);
        // The two nearest links on either side of baseAngle bound the gap it falls in. For links
        // at 0 and π/2, baseAngle is 5π/4, angle1 is π/2 and angle2 is 2π.
        double angle1 = findClosestAngleToRight(baseAngle, planet);
        double angle2 = findClosestAngleToLeft(baseAngle, planet);

        // Normalises angle2 into the range (angle1, angle1 + 2π] so the midpoint lies inside the
        // gap and not in the opposite one. In the example the midpoint is (π/2 + 2π) / 2 = 5π/4.
        while (angle2 < angle1) {
            angle2 += 2 * Math.PI;
        }

        while (angle2 > angle1 + 2 * Math.PI) {
            angle2 -= 2 * Math.PI;
        }


        return (angle1 + angle2) / 2;
    }


    private void checkToAddPowerStation() {
        if (GameRules.electricityEnabled) {
            // Anchors the station on the type-0 planet closest to the player centroid. It sits 1.5
            // planet radii out along the safe build angle, so it avoids the existing links.
            Planet planet = planetsPusher.findClosestPlanetToPoint(findOptimalPosition(), 0);
            double angle = getSafeBuildAngle(planet);
            PointYio pos = new PointYio();
            pos.setBy(planet.position);
            pos.relocateRadial(planet.getRadius() * 1.5, angle);
            Planet station = spawnPlanet(17, pos);
            Planet.linkPlanets(planet, station);
        }
    }


    private void checkToRemoveSomeStuffAfterCreation() {
        removeObstaclesThatAreTooCloseToPlanets();
    }


    private void removeObstaclesThatAreTooCloseToPlanets() {
        ArrayList<Planet> otherPlanets = gameController.planetsManager.otherPlanets;
        // Walks from the end so that, if a deletion removes the entry from this list, entries not
        // yet visited keep their indices.
        for (int i = otherPlanets.size() - 1; i >= 0; i--) {
            Planet planet = otherPlanets.get(i);
            // Only type 14 planets are checked; the cast below relies on that filter.
            if (planet.isNot(14)) continue;
            ObstaclePlanet obstaclePlanet = (ObstaclePlanet) planet;
            if (!isObstacleValid(obstaclePlanet)) {
                gameController.planetsManager.deletePlanetManager.deletePlanet(obstaclePlanet);

                System.out.println("killed obstacle planet that was too close");
            }
        }
    }


    /**
     * Steps the planet outward along the line from the spawn point, pushDistance at a time, until
     * it leaves the level bounds.
     */
    private void moveAwayFromSpawn(Planet planet) {
        double angle = planetsPusher.spawnPoint.angleTo(planet.position);
        while (planet.isInsideLevelBounds()) {
            planet.position.relocateRadial(planetsPusher.pushDistance, angle);
        }
    }


    private void specialTreatmentForObstacles() {
        for (Planet planet : planets) {
            if (planet.getType() != 14) continue;
            ObstaclePlanet obstaclePlanet = (ObstaclePlanet) planet;
            // Radius is 2% to 12% of the bound width, capped at 20% of the screen width. For a
            // bound width of 1000 and a draw of 0.5, it is (0.05 + 0.02) × 1000 = 70.
            float radius = (0.1f * random.nextFloat() + 0.02f) * gameController.boundWidth;
            if (radius > 0.2 * GraphicsYio.width) {
                radius = (float) (0.2 * GraphicsYio.width);
            }
            obstaclePlanet.setRadius(radius);
        }

        // Runs after all obstacle radii are set, so the push uses the final sizes.
        planetsPusher.moveAllPlanetsAwayFromObstacles();
    }


    public void applyGameRules() {
        for (Adventure adventure : adventures) {
            adventure.applyGameRules();
        }
    }


    public void linkPlanets() {
        for (PushRules pushRules : pushRulesList) {
            pushRules.linkPlanets();
        }
    }


    /**
     * Draws random entries until it finds one not yet used and marks it used, so repeated calls
     * return distinct adventures. It keeps drawing for as long as only used entries come up.
     */
    public Adventure getRandomAdventure() {
        Adventure adventure;
        while (true) {
            int index = random.nextInt(fullList.size());
            adventure = fullList.get(index);
            if (!adventure.used) {
                adventure.used = true;
                break;
            }
        }
        return adventure;
    }


    /**
     * Counts planets of type 2 among the other planets; the result is the divisor when the
     * blue-mineral share is spread across deposits.
     */
    private int getNumberOfDeposits() {
        int n = 0;
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.getType() == 2) n++;
        }
        return n;
    }


    private boolean doesAdventureDepositsHaveBoneDeposit() {
        for (Adventure adventure : adventures) {
            if (adventure instanceof AdventureDeposits) {
                AdventureDeposits adventureDeposits = (AdventureDeposits) adventure;
                if (adventureDeposits.boneDeposit) return true;
            }
        }
        return false;
    }


    /**
     * Only acts when the picked deposits adventure asks for a bone deposit. It then switches the
     * type-2 planet farthest from the player centroid to resource type 1.
     */
    private void checkForBoneDeposit() {
        if (!doesAdventureDepositsHaveBoneDeposit()) return;
        PointYio pos = findOptimalPosition();
        DepositPlanet depositPlanet = (DepositPlanet) planetsPusher.findMostFarPlanetFromPoint(pos, 2);
        depositPlanet.setResType(1);
    }


    /**
     * Rejects spots within 1.5 default radii of any arranged planet and accepts only spots farther
     * than minDistance from the level centre.
     */
    private boolean isPositionGoodForEnemyBase(PointYio pos, PointYio center, double minDistance) {
        for (Planet planet : planets) {
            if (pos.distanceTo(planet.position) < planet.getDefaultRadius() * 1.5) return false;
        }

        if (pos.distanceTo(center) > minDistance) return true;

        return false;
    }


    private void checkForEnemyBase() {
        if (!parameters.enemyBaseEnabled) return;
        RectangleYio bounds = gameController.levelBounds;
        PointYio pos = new PointYio();
        // minDistance is 0.7 of the half-diagonal. For 1000 by 600 bounds, the centre is
        // (500,300), its distance to the origin is about 583, and the minimum is about 408.
        PointYio center = new PointYio(bounds.width / 2, bounds.height / 2);
        double minDistance = center.distanceTo(Yio.zeroPoint) * 0.7;
        int cnt = 25;
        // Samples up to 25 random spots. If none passes, the loop ends and the last sampled spot
        // is still used.
        while (cnt > 0) {
            cnt--;
            pos.x = random.nextFloat() * bounds.width;
            pos.y = random.nextFloat() * bounds.height;
            if (isPositionGoodForEnemyBase(pos, center, minDistance)) {
                break;
            }
        }
        spawnPlanet(23, pos);
    }


    /**
     * Like the enemy-base test, but it checks current radii. It also keeps at least five enemy
     * radii from each enemy planet.
     */
    private boolean isPositionGoodForFriendlyBase(PointYio pos, PointYio center, double minDistance) {
        for (Planet planet : planets) {
            if (pos.distanceTo(planet.position) < planet.getRadius() * 1.5) return false;
        }
        for (AbstractEnemyPlanet enemyPlanet : gameController.enemiesManager.enemyBaseManager.enemyPlanets) {
            if (pos.distanceTo(enemyPlanet.position) < enemyPlanet.getRadius() * 5) return false;
        }

        if (pos.distanceTo(center) > minDistance) return true;

        return false;
    }


    private void checkForFriendlyBase() {
        if (!parameters.friendlyBaseEnabled) return;
        RectangleYio bounds = gameController.levelBounds;
        PointYio pos = new PointYio();
        PointYio center = new PointYio(bounds.width / 2, bounds.height / 2);
        // Uses 0.5 of the half-diagonal and up to 125 samples; as with the enemy base, the last
        // sample is used when none passes.
        double minDistance = center.distanceTo(Yio.zeroPoint) * 0.5;
        int cnt = 125;
        while (cnt > 0) {
            cnt--;
            pos.x = random.nextFloat() * bounds.width;
            pos.y = random.nextFloat() * bounds.height;
            if (isPositionGoodForFriendlyBase(pos, center, minDistance)) {
                break;
            }
        }
        spawnPlanet(31, pos);
    }


    /**
     * The power station comes first, so it exists before bases are placed. The enemy base is
     * spawned before the friendly base, whose test reads the enemy planet list.
     */
    private void checkForAdditionsAfterCreation() {
        checkToAddPowerStation();
        checkForBoneDeposit();
        checkForEnemyBase();
        checkForFriendlyBase();
    }


    /**
     * Order matters. Planets must exist before the pusher gets the list, and obstacle radii are
     * set after the spawn push. Rule references come last because they need the new pusher.
     */
    public void beginAddingPlanets() {
        spawnNeededPlanets();
        initPusher();
        planetsPusher.moveAllPlanetsAwayFromSpawn();
        specialTreatmentForObstacles();

        updatePushRulesReferences();
    }


    public void endAddingPlanets() {
        // Refreshes each planet's entry in the position map and notifies it after the iterations
        // moved it, before any links are made.
        for (Planet planet : planets) {
            gameController.planetsManager.posMapPlanets.updateObjectPos(planet);
            planet.onSetPosition();
        }

        linkPlanets();
        checkForAdditionsAfterCreation();
        // Obstacle cleanup runs last, so it is checked against every planet added above, including
        // stations and bases.
        checkToRemoveSomeStuffAfterCreation();
    }


    /**
     * Every entry is created and configured here, but only the ones picked into adventures affect
     * the level. Electricity is listed only when the parameters enable it, which makes the list 11
     * or 12 entries long.
     */
    public void initFullListOfAdventures() {
        fullList = new ArrayList<>();
        adventureDefault = new AdventureDefault(this);
        adventureObstacles = new AdventureObstacles(this);
        adventureDeposits = new AdventureDeposits(this);
        adventureProduction = new AdventureProduction(this);

        fullList.add(adventureDefault);
        fullList.add(adventureObstacles);
        fullList.add(adventureDeposits);
        fullList.add(adventureProduction);

        adventureAltar = new AdventureAltar(this);
        fullList.add(adventureAltar);
        adventureMonuments = new AdventureMonuments(this);
        fullList.add(adventureMonuments);
        adventureDefense = new AdventureDefense(this);
        fullList.add(adventureDefense);
        adventureBuildUnits = new AdventureBuildUnits(this);
        fullList.add(adventureBuildUnits);
        adventurePalace = new AdventurePalace(this);
        fullList.add(adventurePalace);
        if (parameters.electricityEnabled) {
            adventureElectricity = new AdventureElectricity(this);
            fullList.add(adventureElectricity);
        }

        adventureFriendlyBase = new AdventureFriendlyBase(this);
        fullList.add(adventureFriendlyBase);
        adventureMosquitoes = new AdventureMosquitoes(this);
        fullList.add(adventureMosquitoes);

        finishMakingFullList();
    }


    /**
     * Level size and difficulty are set before initNeededPlanets, which runs last for each
     * adventure.
     */
    private void finishMakingFullList() {
        for (Adventure adventure : fullList) {
            adventure.setLevelSize(gameController.initialLevelSize);
            adventure.setDifficulty(difficulty);
            adventure.initNeededPlanets();
        }
    }


    public void guaranteeThatAdventuresCanBeCompleted() {
        for (Adventure adventure : adventures) {
            adventure.guaranteeCompletion();
        }

        // Gathers the mineral types needed by all picked adventures and counts those equal to 1.
        // The count is spread over the deposits when setting the minimum deposit amount.
        ArrayList<Integer> minerals = new ArrayList<>();
        for (Adventure adventure : adventures) {
            minerals.addAll(adventure.getNeededMinerals());
        }
        int bluesCount = 0;
        for (Integer integer : minerals) {
            if (integer == 1) bluesCount++;
        }

        // Integer division: with 6 type-1 minerals and 4 deposits, delta is 6 / 3 = 2, so every
        // deposit ends with at least 27.
        int delta = bluesCount / (getNumberOfDeposits() - 1);


        fillUpDeposits(25 + delta);

        if (adventures.contains(adventurePalace) && adventures.contains(adventureDefense)) {
            // The size is read once before the loop, so this doubles the current unit count.
            // Starting from 5 units, it adds 5 more.
            int size = gameController.unitsManager.units.size();
            for (int i = 0; i < size; i++) {
                UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomWalkablePlanet());
            }
        }

        // With palace and friendly base both picked, deposits are raised to at least 500. Up to
        // four minerals each of types 9 and 10 are placed on the base.
        if (adventures.contains(adventurePalace) && adventures.contains(adventureFriendlyBase)) {
            fillUpDeposits(500);
            for (int i = 0; i < 4; i++) {
                spawnMineralSomewhereOnBase(9);
                spawnMineralSomewhereOnBase(10);
            }
        }
    }

    /**
     * Adds units on random walkable planets until the count reaches the minimum; it does nothing
     * if there are already enough.
     */
    public void fillUpUnits(int minUnitsCount) {
        while (gameController.unitsManager.units.size() < minUnitsCount) {
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomWalkablePlanet());
        }
    }


    /**
     * Gives up at once if no linked walkable player planet has room. Otherwise it tries up to 100
     * random walkable planets and places one mineral on the first with space.
     */
    private void spawnMineralSomewhereOnBase(int type) {
        if (!atLeastOnePlanetHasFreeSpace()) return;
        int cnt = 100;
        while (cnt > 0) {
            cnt--;
            Planet planet = gameController.planetsManager.getRandomWalkablePlanet();
            if (!planet.canFitMoreMinerals()) continue;
            MineralFactory.createMineral(gameController, type, planet);
            break;
        }
    }


    public PointYio getSpawnPoint() {
        return planetsPusher.spawnPoint;
    }


    public boolean atLeastOnePlanetHasFreeSpace() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isLinked() && planet.isWalkable() && planet.canFitMoreMinerals()) return true;
        }
        return false;
    }


    public void addGoals(ArrayList<AbstractGoal> goals) {
        for (Adventure adventure : adventures) {
            adventure.addGoals(goals);
        }
    }


    public void cutRedundantGoals() {
        for (Adventure adventure : adventures) {
            adventure.cutRedundantGoals();
        }
    }


    public void addScripts(Scenario scenario) {
        for (Adventure adventure : adventures) {
            adventure.addScripts(scenario);
        }
    }


    /**
     * Raises each type-2 deposit to at least value and never lowers one that already holds more.
     */
    public void fillUpDeposits(int value) {
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.isNot(2)) continue;
            DepositPlanet depositPlanet = (DepositPlanet) planet;
            if (depositPlanet.getResource() < value) {
                depositPlanet.setResource(value);
            }
        }
    }


    /**
     * The second condition forces at least 150 iterations, because limit starts at 300 and that
     * clause stays true until limit falls to 150. After that, looping continues only while
     * unsatisfied, up to 300 iterations in total.
     */
    public void executeIterations() {
        int limit = MAX_ITERATIONS;
        while (!satisfied() || limit > MAX_PHASE) {
            iterate();
            limit--;
            if (limit == 0) {
                System.out.println("AdvGenController reached max iterations");
                break;
            }
        }
    }


    /**
     * Order matters: the full list must exist before picking, push rules are drawn from the same
     * random stream, and needed planets are derived from the picked adventures.
     */
    public void init() {
        initFullListOfAdventures();
        initPushRules();

        pickSomeAdventuresFromList();

        initNeededPlanets();
        setCurrentPhase(PHASE_PLATFORMS);
    }


    public void pickSomeAdventuresFromList() {
        adventures.clear();

        // The first four entries are the base adventures, so cnt is the number left for random
        // picks. With 11 entries, cnt becomes 2 + nextInt(6), so 2 to 7, then capped at 4.
        int cnt = fullList.size() - 4;
        cnt = 2 + random.nextInt(cnt - 2 + 1); // 2 -> n
        if (cnt > MAX_RANDOM_ADVENTURES) cnt = MAX_RANDOM_ADVENTURES;

        // Necessary adventures are added and marked used before random picks, so
        // getRandomAdventure skips them.
        addNecessaryAdventures();
        addRandomAdventures(cnt);
        // Sorts using the adventures' own ordering, which sets the order later steps work through
        // them in.
        Collections.sort(adventures);
    }


    public void initNeededPlanets() {
        neededPlanets = RandomPlanetsMixer.createListOfNeededPlanets(adventures);
    }


    /**
     * True only once the end phase is reached and its active rules pass or its countdown has run
     * out.
     */
    public boolean satisfied() {
        return currentPhase == PHASE_END &&
                activeRulesSatisfied();
    }


    public void iterate() {
        // Applies active rules from the end of the list to the start, then advances at most one
        // phase per call when the rules are satisfied.
        for (int i = pushRulesList.size() - 1; i >= 0; i--) {
            PushRules pushRules = pushRulesList.get(i);
            if (pushRules.isActive(currentPhase)) pushRules.applyRules();
        }

        phaseSwitchCountDown--;
        if (activeRulesSatisfied()) {
            switch (currentPhase) {
                case PHASE_PLATFORMS:
                    setCurrentPhase(PHASE_OTHER_PLANETS);
                    break;
                case PHASE_OTHER_PLANETS:
                    setCurrentPhase(PHASE_OBSTACLES);
                    break;
                case PHASE_OBSTACLES:
                    setCurrentPhase(PHASE_END);
                    break;
                case PHASE_END:
                    break;
            }
        }
    }


    public void spawnNeededPlanets() {
        planets = new ArrayList<>();

        // Positions are uniform inside the bounds, inset by 10% of the screen width on every side.
        // For a bound width of 1000 and a screen width of 500, x falls in [50, 950).
        double offset = 0.1 * GraphicsYio.width;
        double w = gameController.boundWidth - 2 * offset;
        double h = gameController.boundHeight - 2 * offset;
        PointYio tempPoint = new PointYio();
        for (Integer type : neededPlanets) {
            tempPoint.set(
                    offset + random.nextDouble() * w,
                    offset + random.nextDouble() * h
            );
            Planet planet = spawnPlanet(type, tempPoint);
            planets.add(planet);
        }
    }


    /**
     * Prints the class name of each active rule that is not yet satisfied in the current phase.
     */
    public void showWhoIsNotSatisfied() {
        System.out.println("");
        System.out.println("Not satisfied:");
        for (PushRules pushRules : pushRulesList) {
            if (pushRules.isActive(currentPhase)) {
                if (!pushRules.satisfied()) System.out.println("- " + pushRules.getClass().getSimpleName());
            }
        }
    }


    /**
     * Adds to the same list the pusher and push rules were given, so late planets join the
     * arrangement.
     */
    public void addPlanetToPushList(Planet planet) {
        planets.add(planet);
    }


    public GameController getGameController() {
        return gameController;
    }


    public void initPusher() {
        planetsPusher = new AdvPlanetsPusher(gameController);
        planetsPusher.setPlanets(planets);
    }


    /**
     * Also writes the value into the global GameRules; call this before init so
     * finishMakingFullList passes it to each adventure.
     */
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
        GameRules.difficulty = difficulty;
    }


    public AdventureGenerationParameters getParameters() {
        return parameters;
    }
}
