/*
 * Drives a computer-controlled side by choosing and placing new planets among the player planets.
 * move() ticks two RepeatYio timers. One runs buildCommand, which checks readiness, picks the next
 * planet type by matching counts built since a snapshot against a fixed order, checks that free
 * minerals cover that type's recipe, and picks a position before asking PlanetsManager to build.
 * The other keeps ignore-sources on for type-8 planets. Once the one-shot build order is used up,
 * a repeating loop order takes over, and counts are re-snapshotted each time the loop completes.
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.debug.SpeedUpHack;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class ArtificialIntelligence {

    public static final int BUILD_ORDER_DEFENSE = 0;
    public static final int BUILD_ORDER_PALACE = 1;
    PlanetsManager planetsManager;
    ArrayList<Planet> planets;
    GameController gameController;
    RepeatYio<ArtificialIntelligence> repeatBuildCommand;
    RepeatYio<ArtificialIntelligence> repeatCheckToTurnOnIgnoreSources;
    HashMap<Integer, Integer> productionNeeds;
    /**
     * Indexed by planet type with 30 slots, so every type id must be below 30.
     * initialPlanetQuantities is the count snapshot taken at construction, on entering the loop
     * order and after each full loop; planetQuantities is scratch space rebuilt on each lookup.
     */
    int[] planetQuantities, initialPlanetQuantities;
    int[] buildOrder;
    int[] loopOrder;
    boolean loopEnabled;
    boolean speedUpHackEnabled;
    SpeedUpHack speedUpHack;
    private ArrayList<Planet> localDepositList;
    private ArrayList<Planet> localPlatformList;
    /**
     * Free stored minerals per mineral type, slots 0 to 18, refilled by updateFreeMinerals before
     * each recipe check.
     */
    int[] freeMinerals;
    /**
     * lastBuildType is the type last handed to buildPlanet. buildSkipCount counts how often the
     * chosen type repeated it. It is never reset, so after ten repeats the type-specific position
     * correction stops for the rest of the game.
     */
    int lastBuildType;
    int buildSkipCount;


    /**
     * GameRules.repeatAutoBalance is set through the class rather than this instance, so creating
     * an AI switches it on for the game rules as a whole.
     */
    public ArtificialIntelligence(GameController gameController, boolean speedUpHackEnabled, int buildOrderType) {
        this.gameController = gameController;
        this.speedUpHackEnabled = speedUpHackEnabled;
        planetsManager = gameController.planetsManager;
        planets = planetsManager.playerPlanets;
        initBuildOrder(buildOrderType);
        initProductionNeeds();
        initRepeats();
        initPlanetQuantities();
        giveDepositsBigResource();
        GameRules.repeatAutoBalance = true;
        freeMinerals = new int[18 + 1];
        speedUpHack = new SpeedUpHack(gameController, 8);
        localDepositList = new ArrayList<>();
        localPlatformList = new ArrayList<>();
    }


    /**
     * Runs from repeatBuildCommand. Nothing is built until there are at least five player planets
     * and three units, no planet plans are pending and production needs are met. A chosen type
     * equal to the previous build bumps buildSkipCount even when the recipe check below then
     * fails.
     */
    private void buildCommand() {
        if (gameController.planetsManager.playerPlanets.size() < 5) return;
        if (gameController.unitsManager.units.size() < 3) return;
        if (planetsManager.planetPlans.size() > 0) return;
        if (!isProductionSatisfied()) return;

        int buildPlanetType = getNextBuildPlanetType();
        if (buildPlanetType == -1) return;

        if (buildPlanetType == lastBuildType) {
            buildSkipCount++;
        }

        PlanetFactory.createPlanet(gameController, buildPlanetType);
        // Nothing is placed when free minerals fall short. Planet counts stay as they were, so the
        // next run picks this type again unless the planet set changes meanwhile.
        if (!hasEnoughForRecipe(gameController.sampleManager.getRecipe(buildPlanetType))) {
            return;
        }

        PointYio pos = getRandomPositionForNewPlanet();

        // Type-specific placement is tried only while buildSkipCount is below 10; after that the
        // random position is used as it is.
        if (buildSkipCount < 10) {
            checkToCorrectPosition(buildPlanetType, pos);
        }

        // Clamping comes after correction because the radial offsets and midpoints can land
        // outside the level.
        limitPositionsByLevelBounds(pos);
        Planet closestPlanet = findClosestSuitablePlanet(pos);
        gameController.planetsManager.buildPlanet(pos, buildPlanetType, closestPlanet);
        lastBuildType = buildPlanetType;
    }


    /**
     * Overwrites pos in place for types 3, 10 and 0; any other type keeps the random position.
     * Each branch bails out when its search finds nothing.
     */
    private void checkToCorrectPosition(int buildPlanetType, PointYio pos) {
        if (buildPlanetType == 3) {
            findRandomPositionFowNewMinePlanet(pos);
        }

        if (buildPlanetType == 10) {
            // Type 10 starts from the type-0 planet farthest in total from existing type-10
            // planets. It then steps 0.05 screen widths directly away from the nearest type-10
            // planet. With no type-10 planet yet, the platform's own position is kept.
            Planet bestPlatform = getBestPlatformForNewDefense();
            if (bestPlatform == null) return;
            pos.setBy(bestPlatform.position);
            double relocationRadius = 0.05 * GraphicsYio.width;
            Planet platform = findClosestPlanet(planets, pos, 10);
            if (platform == null) return;
            pos.relocateRadial(
                    relocationRadius,
                    platform.position.angleTo(pos)
            );
        }

        if (buildPlanetType == 0) {
            // Type 0 goes onto the nearest unlinked type-2 planet that lies beyond the reach of a
            // type-3 build from any platform.
            Planet deposit = findDepositClosestToPlatform(true);
            if (deposit == null) return;
            pos.setBy(deposit.position);
        }
    }


    /**
     * Run from repeatCheckToTurnOnIgnoreSources. It reapplies the setting to every type-8 player
     * planet, so ones built later pick it up on the next run. The cast relies on every type-8
     * planet being a StoragePlanet.
     */
    private void checkToTurnOnIgnoreSources() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(8)) continue;

            StoragePlanet storagePlanet = (StoragePlanet) planet;
            if (!storagePlanet.isIgnoreSourcesEnabled()) {
                storagePlanet.setIgnoreSources(true);
            }
        }
    }


    /**
     * Acts only on the first StoragePlanet in the player list, because the loop breaks after it.
     * It sets request amounts for mineral types 2, 1 and 10 to 8, 6 and 6, then turns on burn-all
     * and ignore-sources. With no StoragePlanet it does nothing.
     */
    private void commandStorageToBurnMinerals() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!(planet instanceof StoragePlanet)) continue;
            StoragePlanet storagePlanet = (StoragePlanet) planet;

            storagePlanet.setRequest(storagePlanet.getReqIndexByMineralType(2), 8);
            storagePlanet.setRequest(storagePlanet.getReqIndexByMineralType(1), 6);
            storagePlanet.setRequest(storagePlanet.getReqIndexByMineralType(10), 6);

            storagePlanet.setBurnAll(true);
            storagePlanet.setIgnoreSources(true);

            break;
        }
    }


    /**
     * Counts recipe minerals per type into a 19-slot array laid out like freeMinerals, so mineral
     * type ids must be 0 to 18. Example: a composition of two type-1 minerals and one type-4
     * mineral gives slot 1 = 2, slot 4 = 1 and 0 elsewhere.
     */
    private int[] convertRecipe(Recipe recipe) {
        int[] night =  new int[18 + 1];

        for (Mineral mineral : recipe.composition) {
            int type = mineral.getType();
            night[type]++;
        }

        return night;
    }


    /**
     * Among unlinked type-2 planets, returns the one closest to its own nearest type-0 player
     * planet. With bDistBonus, deposits within the type-3 sample's maxBuildDistance plus
     * MinePlanet.REACH_RADIUS of that platform are skipped, so only out-of-reach deposits qualify.
     * Returns null when none qualifies or when no type-0 planet exists.
     */
    private Planet findDepositClosestToPlatform(boolean bDistBonus) {
        Planet bestPlanet = null;
        double bestDeltaD = 0;

        for (Planet possibleDeposit : planetsManager.otherPlanets) {
            if (possibleDeposit.getType() != 2 || possibleDeposit.isLinked()) continue;

            Planet bestPlatform = findClosestPlanet(planets, possibleDeposit.position, 0);
            if (bestPlatform == null) return null;
            double distanceToPlatform = possibleDeposit.distanceTo(bestPlatform);

            if (bDistBonus && distanceToPlatform < gameController.sampleManager.getSample(3).maxBuildDistance + MinePlanet.REACH_RADIUS) {
                continue;
            }

            if (bestPlanet == null || distanceToPlatform < bestDeltaD) {
                bestPlanet = possibleDeposit;
                bestDeltaD = distanceToPlatform;
            }
        }

        return bestPlanet;
    }


    /**
     * Picks a random type-2 planet whose nearest type-0 player planet is within maxDistance, then
     * a random type-0 planet within maxDistance of that deposit, and sets pos to their midpoint.
     * Example: a deposit at (10, 0) and a platform at (0, 0) give (5, 0). pos stays unchanged if
     * either list is empty or no type-0 planet exists.
     */
    private void findRandomPositionFowNewMinePlanet(PointYio pos) {
        // Both lists are fields reused across calls, so they must be cleared before refilling.
        localDepositList.clear();
        localPlatformList.clear();

        Planet sample = gameController.sampleManager.getSample(3);
        double maxDistance = sample.maxBuildDistance + MinePlanet.REACH_RADIUS + sample.defaultRadius / 2;

        for (Planet possibleDeposit : planetsManager.otherPlanets) {
            if (possibleDeposit.isNot(2)) continue;
            Planet closestPlatform = findClosestPlanet(planetsManager.playerPlanets, possibleDeposit.position, 0);
            if (closestPlatform == null) return;
            if (possibleDeposit.distanceTo(closestPlatform) > maxDistance) continue;
            localDepositList.add(possibleDeposit);
        }

        if (localDepositList.size() == 0) return;

        Planet randomDeposit = localDepositList.get(YioGdxGame.random.nextInt(localDepositList.size()));

        for (Planet possiblePlatform : planetsManager.playerPlanets) {
            if (possiblePlatform.isNot(0)) continue;
            if (possiblePlatform.distanceTo(randomDeposit) > maxDistance) continue;
            localPlatformList.add(possiblePlatform);
        }

        if (localPlatformList.size() == 0) return;

        Planet randomPlatform = localPlatformList.get(YioGdxGame.random.nextInt(localPlatformList.size()));

        pos.x = (randomDeposit.position.x + randomPlatform.position.x) / 2;
        pos.y = (randomDeposit.position.y + randomPlatform.position.y) / 2;
    }


    /**
     * Maximises the summed distance to all type-10 planets, favouring platforms far from the
     * existing ones as a group. With no type-10 planet every sum is 0 and the first type-0 planet
     * wins. Returns null without any type-0 planet.
     */
    private Planet getBestPlatformForNewDefense() {
        Planet bestPlatform = null;
        double bestD = 0;
        for (Planet planet : planets) {
            if (planet.getType() != 0) continue;

            double summaryDistanceToDefenses = getSummaryDistanceToDefenses(planet.position);

            if (bestPlatform == null || summaryDistanceToDefenses > bestD) {
                bestPlatform = planet;
                bestD = summaryDistanceToDefenses;
            }
        }
        return bestPlatform;
    }


    /**
     * In loop mode, a finished loop returns -1 for this run and re-snapshots counts, so the loop
     * restarts from its first entry next time. When the build order runs out, the AI switches to
     * loop mode once and recurses one level to fetch the first loop entry. With the palace order's
     * empty loop, every later call returns -1.
     */
    private int getNextBuildPlanetType() {
        if (loopEnabled) {
            int type = getNextBuildTypeFromOrder(loopOrder);
            if (type == -1) {
                updateInitialPlanetQuantities();
            }
            return type;
        } else {
            int type = getNextBuildTypeFromOrder(buildOrder);
            if (type == -1) {
                loopEnabled = true;
                onReachedLoopBuildOrder();
                type = getNextBuildPlanetType();
            }
            return type;
        }
    }


    /**
     * Turns current counts into counts built since the snapshot, then walks the order so each
     * entry uses up one built planet of its type. The first entry with none left is returned.
     * Example: after one type 1 and one type 3 are built, the defense order uses up entries 1 and
     * 3 and returns 8. A type with fewer planets than at the snapshot goes negative and never
     * reaches 0, so its entries are passed over. -1 means every entry is covered.
     */
    private int getNextBuildTypeFromOrder(int[] buildOrder) {
        updatePlanetQuantities();

        // subtract initials
        for (int i = 0; i < planetQuantities.length; i++) {
            planetQuantities[i] -= initialPlanetQuantities[i];
        }

        for (int i = 0; i < buildOrder.length; i++) {
            int comparingPlanetType = buildOrder[i];
            if (planetQuantities[comparingPlanetType] == 0) return comparingPlanetType;
            planetQuantities[comparingPlanetType]--;
        }

        return -1;
    }


    /**
     * Returns the first player planet with room, or null when all are full.
     */
    private Planet getPlanetThatCanFitMineral() {
        for (Planet planet : planets) {
            if (!planet.canFitMoreMinerals()) continue;
            return planet;
        }
        return null;
    }


    /**
     * Tries up to 50 random linked planets for one that canBeParent; after 50 misses the last pick
     * is used anyway. Without any linked planet it returns a uniform random point in the level.
     * Otherwise it tries up to 50 points 0.25 screen widths from the root in random directions. It
     * keeps the first point farther than MinePlanet.REACH_RADIUS from the nearest type-2 planet,
     * or else the last try.
     */
    private PointYio getRandomPositionForNewPlanet() {
        PointYio position = new PointYio();

        Planet rootPlanet = null;
        for (int q = 0; q < 50; q++) {
            rootPlanet = planetsManager.getRandomLinkedPlanet();
            if (rootPlanet == null || rootPlanet.canBeParent()) break;
        }

        if (rootPlanet == null) {
            position.set(
                    YioGdxGame.random.nextDouble() * gameController.boundWidth,
                    YioGdxGame.random.nextDouble() * gameController.boundHeight
            );
            return position;
        }

        for (int trIndex = 0; trIndex < 50; trIndex++) {
            position.setBy(rootPlanet.position);
            position.relocateRadial(
                    0.25 * GraphicsYio.width,
                    Yio.getRandomAngle()
            );

            Planet closestDeposit = findClosestPlanet(planetsManager.otherPlanets, position, 2);
            if (closestDeposit.position.distanceTo(position) > MinePlanet.REACH_RADIUS) {
                break;
            }
        }

        return position;
    }


    private double getSummaryDistanceToDefenses(PointYio position) {
        double sum = 0;
        for (Planet defense : planets) {
            if (defense.getType() != 10) continue;
            sum += defense.position.distanceTo(position);
        }
        return sum;
    }


    /**
     * Sets the resource of every type-2 planet to 250, once, at construction.
     */
    private void giveDepositsBigResource() {
        for (Planet planet : planetsManager.otherPlanets) {
            if (planet.getType() != 2) continue;
            DepositPlanet deposit = (DepositPlanet) planet;
            deposit.setResource(250);
        }
    }


    private boolean hasEnoughForRecipe(Recipe recipe) {
        return hasEnoughForRecipe(convertRecipe(recipe));
    }


    /**
     * Recounts free minerals first so the comparison reflects the stock at this moment. Any
     * mineral type short by even one fails the check.
     */
    private boolean hasEnoughForRecipe(int[] comprarableArray) {
        updateFreeMinerals();

        for (int i = 0; i < comprarableArray.length; i++) {
            if (freeMinerals[i] < comprarableArray[i]) return false;
        }

        return true;
    }


    private void initBuildOrder(int buildOrderType) {
        loopEnabled = false;

        switch (buildOrderType) {
            case BUILD_ORDER_DEFENSE:
                initBuildOrderDefense();
                break;
            case BUILD_ORDER_PALACE:
                initBuildOrderPalace();
                break;
        }
    }

    // orders are lists of planet type ids
    private void initBuildOrderDefense() {
        buildOrder = new int[] {
                1,
                3,
                8,
                0, 10,
                5,
                20,
                6,
                10, 7, 0, 10,
                9,
                7, 0, 10,
                7, 7
        };
        loopOrder = new int[] {
                7, 7,
                10, 7, 7,
                10,
                0
        };
    }

    private void initBuildOrderPalace() {
        buildOrder = new int[] {
                1,
                3,
                8,
                5,
                6,
                9
        };
        // Empty, so in palace mode building stops once the build order is done.
        loopOrder = new int[] {};
    }

    /**
     * The first snapshot counts the starting planets, so they are never taken for planets the AI
     * built.
     */
    private void initPlanetQuantities() {
        initialPlanetQuantities = new int[30];
        planetQuantities = new int[30];
        updateInitialPlanetQuantities();
    }


    // planet type id -> minimum number of stored minerals
    private void initProductionNeeds() {
        productionNeeds = new HashMap<>();
        productionNeeds.put(1, 5);
        productionNeeds.put(3, 7);
        productionNeeds.put(5, 5);
        productionNeeds.put(6, 2);
    }


    /**
     * The periods handed to RepeatYio are 60 for building and 60 * 10 for the ignore-sources
     * check; both timers advance only from move().
     */
    private void initRepeats() {
        repeatBuildCommand = new RepeatYio<ArtificialIntelligence>(this, 60) {
            @Override
            public void performAction() {
                parent.buildCommand();
            }
        };

        repeatCheckToTurnOnIgnoreSources = new RepeatYio<ArtificialIntelligence>(this, 60 * 10) {
            @Override
            public void performAction() {
                parent.checkToTurnOnIgnoreSources();
            }
        };
    }


    /**
     * Blocks building while any planet of a listed type holds fewer stored minerals than required,
     * for example a type-3 planet holding 6 of 7. It also blocks while any HomePlanet can still
     * build a new unit.
     */
    private boolean isProductionSatisfied() {
        for (Planet planet : planets) {
            if (productionNeeds.containsKey(planet.getType())) {
                Integer stock = productionNeeds.get(planet.getType());
                if (planet.getStoredMinerals().size() < stock) return false;
            }

            if (planet instanceof HomePlanet) {
                HomePlanet homePlanet = (HomePlanet) planet;
                if (homePlanet.canBuildNewUnit()) return false;
            }
        }
        return true;
    }


    /**
     * Clamps each coordinate into 0 to boundWidth and 0 to boundHeight on its own.
     */
    private void limitPositionsByLevelBounds(PointYio position) {
        if (position.x < 0) position.x = 0;
        if (position.y < 0) position.y = 0;
        if (position.x > gameController.boundWidth) position.x = gameController.boundWidth;
        if (position.y > gameController.boundHeight) position.y = gameController.boundHeight;
    }


    /**
     * Snapshotting here makes the loop order count only planets built from now on; storage burning
     * is ordered once, at this switch.
     */
    private void onReachedLoopBuildOrder() {
        System.out.println("reached loop build order");
        updateInitialPlanetQuantities();
        commandStorageToBurnMinerals();
    }


    /**
     * All slots are zeroed first so counts never carry over between checks; only minerals
     * reporting isFree count.
     */
    private void updateFreeMinerals() {
        for (int i = 0; i < freeMinerals.length; i++) {
            freeMinerals[i] = 0;
        }

        for (Planet planet : planets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (!mineral.isFree()) continue;
                int type = mineral.getType();
                freeMinerals[type]++;
            }
        }
    }


    /**
     * Per-type count of player planets, kept as the baseline that getNextBuildTypeFromOrder
     * subtracts.
     */
    private void updateInitialPlanetQuantities() {
        for (int i = 0; i < initialPlanetQuantities.length; i++) {
            initialPlanetQuantities[i] = 0;
        }

        for (Planet planet : planets) {
            initialPlanetQuantities[planet.getType()]++;
        }
    }


    /**
     * Rebuilt on every lookup because the caller changes it in place afterwards.
     */
    private void updatePlanetQuantities() {
        for (int i = 0; i < planetQuantities.length; i++) {
            planetQuantities[i] = 0;
        }

        for (Planet planet : planets) {
            planetQuantities[planet.getType()]++;
        }
    }


    /**
     * A type of -1 matches any planet; any other value matches only that type. Returns null if
     * nothing matches, and on equal distance the earlier planet is kept.
     */
    public Planet findClosestPlanet(ArrayList<Planet> planets, PointYio position, int type) {
        Planet best = null;
        double bestDelta = 0;
        double currentDelta;

        for (Planet planet : planets) {
            if (type != -1 && planet.getType() != type) continue;
            currentDelta = position.distanceTo(planet.position);
            if (best == null || currentDelta < bestDelta) {
                best = planet;
                bestDelta = currentDelta;
            }
        }
        return best;
    }


    /**
     * Like findClosestPlanet over the player planets, but only planets that canBeParent qualify;
     * returns null if none can.
     */
    protected Planet findClosestSuitablePlanet(PointYio pos) {
        Planet best = null;
        double bestDelta = 0, currentDelta;

        for (Planet planet : planets) {
            if (!planet.canBeParent()) continue;
            currentDelta = pos.distanceTo(planet.position);
            if (best == null || currentDelta < bestDelta) {
                best = planet;
                bestDelta = currentDelta;
            }
        }
        return best;
    }


    /**
     * Must be called each game tick for the AI to act at all; the speed-up hack advances only if
     * it was enabled at construction.
     */
    public void move() {
        repeatBuildCommand.move();
        repeatCheckToTurnOnIgnoreSources.move();

        if (speedUpHackEnabled) {
            speedUpHack.move();
        }
    }


    /**
     * Each mineral goes to the first player planet with room at that moment, so earlier planets
     * fill first. If all are full, null is passed as the target.
     */
    protected void spawnMinerals(int type, int amount) {
        for (int i = 0; i < amount; i++) {
            MineralFactory.createMineral(gameController, type, getPlanetThatCanFitMineral());
        }
    }


    /**
     * Seventeen minerals in all: nine of type 1, two each of types 0, 4 and 7, and one each of
     * types 3 and 5.
     */
    protected void spawnStartingMineralPack() {
        spawnMinerals(1, 9);
        spawnMinerals(0, 2);
        spawnMinerals(4, 2);
        spawnMinerals(3, 1);
        spawnMinerals(5, 1);
        spawnMinerals(7, 2);
    }
}
