/*
 * Runs the friendly (neutral) faction: its planets, the links between them, decorative units that
 * travel along links, drones and the entities that own the planets. Add and remove callbacks keep
 * the planet and link lists in step, and the drone count follows the planet count. moveActually
 * and moveVisually drive periodic RepeatYio tasks: spawning units, growing the base next to an
 * existing planet, scanning trading posts, removing dead units and turning hostile entities into
 * enemy bases. Player trades are priced in coins and handed to a free drone. Saving and loading
 * cover only the entities; updateReferences then reattaches every planet to the first entity.
 */
package yio.tro.achikaps.game.friendly;

import java.util.ArrayList;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class FriendlyBaseManager implements SavableYio, RestorableYio{

    /**
     * Order matters: getRandomFriendlyPlanet favours planets with higher indices.
     */
    public ArrayList<AbstractFriendlyPlanet> planets;
    public ArrayList<FriendlyLink> links;
    GameController gameController;
    /**
     * Units that have finished are returned to poolUnits by removeDeadUnits; units on a removed
     * link are taken out of this list by removeLink.
     */
    public ArrayList<FriendlyUnit> units;
    ObjectPoolYio<FriendlyUnit> poolUnits;
    RepeatYio<FriendlyBaseManager> repeatSpawnUnits;
    RepeatYio<FriendlyBaseManager> repeatRemoveDeadUnits;
    /**
     * Scratch point shared by the placement searches; after a successful search it holds the spot
     * where the next planet is spawned.
     */
    PointYio placeForNewPlanet;
    PmSectorIndex pmSectorIndex;
    /**
     * Scratch list refilled by updateNearbyPlanets through looperNearbyPlanets; it never holds
     * InvisibleLinkPlanet instances.
     */
    ArrayList<Planet> nearbyPlanets;
    PosMapLooper<FriendlyBaseManager> looperNearbyPlanets;
    /**
     * Reach of the nearby-planet search, measured in pos-map sectors rather than world units.
     */
    private int posMapReachRadius;
    public FriendlyDroneManager friendlyDroneManager;
    RepeatYio<FriendlyBaseManager> repeatSpawnPlanet;
    RepeatYio<FriendlyBaseManager> repeatTurnIntoEnemies;
    public ArrayList<FriendlyEntity> entities;
    /**
     * Planets at most this far apart get linked; with a screen width of 1000 it is 200, and
     * minLinkDistance is then 120.
     */
    public float maxLinkDistance;
    public float minLinkDistance;
    RepeatYio<FriendlyBaseManager> repeatScanTradingPosts;
    /**
     * tryToSpawnNewPlanet still runs at exactly 20 planets, so periodic growth can reach 21
     * planets.
     */
    public static final int SINGLE_BASE_LIMIT = 20;


    public FriendlyBaseManager(GameController gameController) {
        this.gameController = gameController;
        planets = new ArrayList<>();
        links = new ArrayList<>();
        units = new ArrayList<>();
        placeForNewPlanet = new PointYio();
        pmSectorIndex = new PmSectorIndex();
        nearbyPlanets = new ArrayList<>();
        entities = new ArrayList<>();
        friendlyDroneManager = new FriendlyDroneManager(this);
        // initPosMapLoopers divides the link distance by the sector size, so both distances must
        // be set before the init calls below.
        maxLinkDistance = GraphicsYio.width * 0.2f;
        minLinkDistance = maxLinkDistance * 0.6f;
        initPools();
        initRepeats();
        initPosMapLoopers();
        // Starts with one entity so givePlanetAnEntity always has an owner to hand out.
        createNewRandomEntity();
    }


    private void initPools() {
        poolUnits = new ObjectPoolYio<FriendlyUnit>() {
            @Override
            public FriendlyUnit makeNewObject() {
                return new FriendlyUnit(FriendlyBaseManager.this);
            }
        };
    }


    private void initPosMapLoopers() {
        // Rounds down and adds one sector of margin; for example, a reach of 200 with 64-unit
        // sectors gives 3 + 1 = 4 sectors.
        posMapReachRadius = (int) (getReachRadius() / getPosMap().sectorSize) + 1;
        looperNearbyPlanets = new PosMapLooper<FriendlyBaseManager>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> objects) {
                objects:
                for (PosMapObjectYio object : objects) {
                    // The cast assumes the planet pos map holds only Planet objects.
                    Planet planet = (Planet) object;
                    if (planet instanceof InvisibleLinkPlanet) continue objects;
                    nearbyPlanets.add(planet);
                }
            }
        };
    }


    private float getReachRadius() {
        return maxLinkDistance;
    }


    /**
     * The numbers are the periods given to each RepeatYio; every task only runs when its repeat's
     * move() is called from moveActually or moveVisually.
     */
    private void initRepeats() {
        repeatRemoveDeadUnits = new RepeatYio<FriendlyBaseManager>(this, 60) {
            @Override
            public void performAction() {
                parent.removeDeadUnits();
            }
        };
        repeatSpawnUnits = new RepeatYio<FriendlyBaseManager>(this, 30) {
            @Override
            public void performAction() {
                parent.spawnRandomUnit();
            }
        };
        repeatSpawnPlanet = new RepeatYio<FriendlyBaseManager>(this, 600) {
            @Override
            public void performAction() {
                parent.tryToSpawnNewPlanet();
            }
        };
        // Unlike the other repeats, this one is advanced from moveVisually.
        repeatTurnIntoEnemies = new RepeatYio<FriendlyBaseManager>(this, 120) {
            @Override
            public void performAction() {
                parent.checkToTurnBasesIntoEnemies();
            }
        };
        repeatScanTradingPosts = new RepeatYio<FriendlyBaseManager>(this, 300) {
            @Override
            public void performAction() {
                parent.scanTradingPosts();
            }
        };
    }


    /**
     * Makes up to ten attempts, each around a freshly picked random friendly planet; the caller
     * must ensure planets is non-empty, because getRandomFriendlyPlanet returns null otherwise.
     */
    private boolean findPlaceForNewPlanet() {
        for (int i = 0; i < 10; i++) {
            updatePlaceForNewPlanet(getRandomFriendlyPlanet());
            if (isPlaceForNewPlanetValid()) return true;
        }
        return false;
    }


    private void scanTradingPosts() {
        // Trading-post scans are skipped while there are no drones.
        if (friendlyDroneManager.drones.size() == 0) return;
        for (FriendlyEntity entity : entities) {
            entity.scanTradingPosts();
        }
    }


    /**
     * The contains guard makes a second call for the same planet do nothing. Links are removed
     * before the planet leaves the list, and the drone manager then gets the reduced count divided
     * by five.
     */
    public void onFriendlyPlanetRemoved(AbstractFriendlyPlanet planet) {
        if (!planets.contains(planet)) return;
        removeConnectedLinks(planet);
        planets.remove(planet);
        // The entity's relation only drops when gameMode is not 3 and the bombing manager has
        // counted at least one friendly kill; each drop is by 0.3.
        if (gameController.gameMode != 3) {
            if (gameController.bombingManager.friendlyPlanetsKillCounter > 0) {
                decreaseRelationWithPlayer(planet);
            }
        }
        friendlyDroneManager.decreaseNumberOfDrones(planets.size() / 5);
    }


    private void decreaseRelationWithPlayer(AbstractFriendlyPlanet planet) {
        FriendlyEntity entity = planet.entity;
        if (entity == null) return;
        entity.decreaseRelation(0.3);
    }


    private void removeConnectedLinks(AbstractFriendlyPlanet planet) {
        for (int i = links.size() - 1; i >= 0; i--) {
            FriendlyLink link = links.get(i);
            if (!link.contains(planet)) continue;
            removeLink(link);
        }
    }


    private void spawnEnemyPlanetOnTopOfFriendlyPlanet(AbstractFriendlyPlanet planet) {
        gameController.enemiesManager.enemyBaseManager.spawnEnemyPlanet(planet.position, getEnemyPlanetType(planet));
    }


    /**
     * Maps a friendly planet type to the enemy type spawned in its place: 32 and 33 both give 18,
     * 34 gives 22, and anything else gives 23.
     */
    private int getEnemyPlanetType(AbstractFriendlyPlanet planet) {
        switch (planet.getType()) {
            default:
                return 23;
            case 32:
            case 33:
                return 18;
            case 34:
                return 22;
        }
    }


    /**
     * Links are made before the planet joins the list, so it is never compared with itself. With
     * 10 planets after the add, the drone manager receives 2.
     */
    public void onFriendlyPlanetAdded(AbstractFriendlyPlanet planet) {
        checkToLinkNewPlanet(planet);
        givePlanetAnEntity(planet);
        planets.add(planet);
        friendlyDroneManager.increaseNumberOfDrones(planets.size() / 5);
    }


    /**
     * Links the new planet to every listed planet within maxLinkDistance, skipping pairs that are
     * already linked, so a planet can get several links at once.
     */
    private void checkToLinkNewPlanet(AbstractFriendlyPlanet planet) {
        for (AbstractFriendlyPlanet p : planets) {
            if (p.distanceTo(planet) > maxLinkDistance) continue;
            if (hasLinkWithThesePlanets(p, planet)) continue;
            linkPlanets(p, planet);
        }
    }


    private boolean hasLinkWithThesePlanets(AbstractFriendlyPlanet planet1, AbstractFriendlyPlanet planet2) {
        for (FriendlyLink link : links) {
            if (link.equals(planet1, planet2)) return true;
        }
        return false;
    }


    private void linkPlanets(AbstractFriendlyPlanet p, AbstractFriendlyPlanet planet) {
        FriendlyLink link = new FriendlyLink(this);
        link.set(p, planet);
        Yio.addByIterator(links, link);
    }


    public void onEndCreation() {
        friendlyDroneManager.onEndCreation();
    }


    /**
     * Order per tick: links, then the repeats for unit cleanup, unit spawning, planet growth and
     * trade scanning, then drones, then entities.
     */
    public void moveActually() {
        moveLinks();
        repeatRemoveDeadUnits.move();
        repeatSpawnUnits.move();
        repeatSpawnPlanet.move();
        repeatScanTradingPosts.move();
        friendlyDroneManager.moveActually();
        moveEntities();
    }


    private void moveEntities() {
        for (FriendlyEntity entity : entities) {
            entity.move();
        }
    }


    public void moveVisually() {
        moveUnits();
        repeatTurnIntoEnemies.move();
        friendlyDroneManager.moveVisually();
    }


    private void moveUnits() {
        for (FriendlyUnit unit : units) {
            unit.moveVisually();
        }
    }


    /**
     * Does nothing when gameMode is 3.
     */
    public void pacifyEntities() {
        if (gameController.gameMode == 3) return;
        for (FriendlyEntity entity : entities) {
            entity.pacify();
        }
    }


    private void moveLinks() {
        for (FriendlyLink link : links) {
            link.move();
        }
    }


    /**
     * Growth needs at least one friendly planet, a count no higher than SINGLE_BASE_LIMIT, a
     * gameMode other than 3 and at least one player planet; if no valid spot is found in ten
     * tries, no planet is added this cycle.
     */
    private void tryToSpawnNewPlanet() {
        if (planets.size() == 0) return;
        if (planets.size() > SINGLE_BASE_LIMIT) return;
        if (gameController.gameMode == 3) return;
        ArrayList<Planet> playerPlanets = getPlayerPlanets();
        if (playerPlanets.size() == 0) return;
        boolean placeFound = findPlaceForNewPlanet();
        if (placeFound) {
            spawnNewPlanet();
        }
    }


    /**
     * Draws from five cases, two of which give 31, so type 31 has a 2/5 chance and 32, 33 and 34
     * each have 1/5; the default branch is never reached.
     */
    private int getTypeOfNewPlanet() {
        switch (YioGdxGame.random.nextInt(5)) {
            default:
            case 0:
            case 1:
                return 31;
            case 2:
                return 32;
            case 3:
                return 33;
            case 4:
                return 34;
        }
    }


    private void spawnNewPlanet() {
        spawnFriendlyPlanet(placeForNewPlanet, getTypeOfNewPlanet());
    }


    private ArrayList<Planet> getPlayerPlanets() {
        return gameController.planetsManager.playerPlanets;
    }


    /**
     * The empty-links guard is required because getRandomLink calls nextInt(n), which throws when
     * n is 0. No units are spawned while graphics quality is 0. Each unit starts on a random link
     * in a random direction.
     */
    private void spawnRandomUnit() {
        if (links.size() == 0) return;
        if (SettingsManager.getInstance().graphicsQuality == 0) return;
        FriendlyLink link = getRandomLink();
        FriendlyUnit unit = poolUnits.getNext();
        unit.beginMovement(link, YioGdxGame.random.nextBoolean());
        units.add(unit);
    }


    private FriendlyLink getRandomLink() {
        int n = links.size();
        int index = YioGdxGame.random.nextInt(n);
        return links.get(index);
    }


    /**
     * Walks backwards so removing an element does not skip the next one; dead units go back to the
     * pool for reuse.
     */
    private void removeDeadUnits() {
        for (int i = units.size() - 1; i >= 0; i--) {
            FriendlyUnit unit = units.get(i);
            if (unit.isAlive()) continue;
            units.remove(unit);
            poolUnits.add(unit);
        }
    }


    /**
     * Points outside the game bounds fail first. Otherwise every planet in the nearby sectors,
     * including the one the point was measured from, must be at least minLinkDistance plus its own
     * radius away.
     */
    private boolean isPlaceForNewPlanetValid() {
        if (!gameController.isPointInsideBounds(placeForNewPlanet, 0)) return false;
        updateNearbyPlanets();
        for (Planet planet : nearbyPlanets) {
            if (placeForNewPlanet.distanceTo(planet.position) < minLinkDistance + planet.getRadius()) return false;
        }
        return true;
    }


    /**
     * Puts the candidate at 0.98 of maxLinkDistance from the chosen planet in a random direction,
     * so it falls inside link range of that planet.
     */
    private void updatePlaceForNewPlanet(AbstractFriendlyPlanet planet) {
        placeForNewPlanet.setBy(planet.position);
        double angle = Yio.getRandomAngle();
        placeForNewPlanet.relocateRadial(maxLinkDistance * 0.98, angle);
    }


    /**
     * Converts the candidate point into a sector index and gathers the planets of the surrounding
     * sectors into nearbyPlanets.
     */
    private void updateNearbyPlanets() {
        getPosMap().transformCoorToIndex(placeForNewPlanet, pmSectorIndex);
        nearbyPlanets.clear();
        looperNearbyPlanets.forNearbySectors(getPosMap(), pmSectorIndex);
    }


    private PosMapYio getPosMap() {
        return gameController.planetsManager.posMapPlanets;
    }


    /**
     * Takes the square root of a uniform fraction, which biases the pick toward later indices.
     * With size 4, ri values 0 to 3 give fractions 0, 0.25, 0.5 and 0.75, roots 0, 0.5, 0.707 and
     * 0.866, and indices 0, 2, 2 and 3; index 1 is never chosen. The result stays below size
     * because ri is less than size.
     */
    public AbstractFriendlyPlanet getRandomFriendlyPlanet() {
        int size = planets.size();
        if (size == 0) return null;
        int ri = YioGdxGame.random.nextInt(size);
        double arg = ri / (double) size;
        double sqrt = Math.sqrt(arg);
        int index = (int) (sqrt * size);
        return planets.get(index);
    }


    public boolean hasAtLeastOneFriendlyPlanet() {
        return planets.size() > 0;
    }


    void onEntityWantsMineral(FriendlyEntity entity, Mineral mineral) {
        friendlyDroneManager.onEntityWantsMineral(entity, mineral);
    }


    public boolean isMineralTypeRequested(int mineralType) {
        for (FriendlyEntity entity : entities) {
            if (entity.isMineralTypeRequested(mineralType)) return true;
        }
        return false;
    }


    /**
     * The total price is the unit price times the amount; for example, 3 units of type 17 cost 21
     * coins. The trade is refused with a notification if the player has fewer unowned coins than
     * that.
     */
    public void onPlayerOfferedTrade(int mineralType, int amount) {
        int coinPrice = getCoinPriceForMineral(mineralType) * amount;
        int playerCoins = countPlayerCoins();
        if (playerCoins < coinPrice) {
            Scenes.notification.show("buyer_not_enough_money");
            return;
        }
        Planet randomWalkablePlanet = gameController.planetsManager.getRandomWalkablePlanet();
        FriendlyDrone drone = friendlyDroneManager.getFreeDrone(randomWalkablePlanet.viewPosition, true);
        // If no free drone is found, one is made at a random friendly planet and the search is
        // repeated with the second argument false; with no friendly planets, or still no drone,
        // the offer is dropped silently.
        if (drone == null) {
            AbstractFriendlyPlanet randomPlanet = getRandomFriendlyPlanet();
            if (randomPlanet == null) return;
            friendlyDroneManager.makeDrone(randomPlanet);
            drone = friendlyDroneManager.getFreeDrone(randomWalkablePlanet.viewPosition, false);
        }
        if (drone == null) return;
        drone.applyGatherPaymentAndGiveOrder(coinPrice, amount, mineralType);
    }


    // counts unowned coins (mineral type 18) stored on player planets
    private int countPlayerCoins() {
        int n = 0;
        for (Planet planet : getPlayerPlanets()) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                // Each stored coin counts as one, which matches the price unit used by
                // onPlayerOfferedTrade.
                if (mineral.isNot(18)) continue;
                if (mineral.isOwned()) continue;
                n++;
            }
        }
        return n;
    }


    /**
     * Unlisted mineral types cost 1 coin each.
     */
    public int getCoinPriceForMineral(int mineralType) {
        switch (mineralType) {
            default:
                return 1;
            case 17:
                return 7;
            case 9:
            case 10:
                return 3;
            case 16:
                return 5;
            case 15:
                return 4;
            case 13:
                return 2;
        }
    }


    /**
     * The real position is set and processed before the view position is copied from it, and
     * before the planet is added to the planets manager's arrays and onBuilt is called.
     */
    private void spawnFriendlyPlanet(PointYio viewPosition, int type) {
        Planet planet = PlanetFactory.createPlanet(gameController, type);
        planet.position.setBy(viewPosition);
        planet.onSetPosition();
        planet.setViewPositionByRealPosition();
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        planet.onBuilt();
    }


    /**
     * Uses the enemy planet's view position, while the reverse conversion uses the friendly
     * planet's real position.
     */
    private void spawnFriendlyPlanetOnTopOfEnemyPlanet(AbstractEnemyPlanet planet) {
        spawnFriendlyPlanet(planet.viewPosition, convertEnemyPlanetTypeIntoFriendly(planet.getType()));
    }


    /**
     * For example, 18 gives 32 and 39 gives 33. Since 32 and 33 both convert to 18 in
     * getEnemyPlanetType, a 33 turned enemy comes back as 32.
     */
    private int convertEnemyPlanetTypeIntoFriendly(int type) {
        switch (type) {
            default:
                return 31;
            case 18:
                return 32;
            case 22:
                return 34;
            case 39:
                return 33;
        }
    }


    /**
     * Units riding the link are taken out of units so they stop moving along it.
     */
    private void removeLink(FriendlyLink link) {
        Yio.removeByIterator(links, link);
        for (int j = units.size() - 1; j >= 0; j--) {
            if (units.get(j).currentLink == link) units.remove(j);
        }
    }


    /**
     * Walks backwards because turnEntityIntoEnemy removes the entity from this list.
     */
    void checkToTurnBasesIntoEnemies() {
        for (int i = entities.size() - 1; i >= 0; i--) {
            FriendlyEntity entity = entities.get(i);
            if (!entity.readyToBecomeEnemy) continue;
            turnEntityIntoEnemy(entity);
        }
    }


    /**
     * Every planet owned by the entity is killed and replaced with an enemy planet of the mapped
     * type at its position; the scenario is then notified with event 14.
     */
    private void turnEntityIntoEnemy(FriendlyEntity entity) {
        entities.remove(entity);
        for (int j = planets.size() - 1; j >= 0; j--) {
            AbstractFriendlyPlanet planet = planets.get(j);
            if (planet.entity != entity) continue;
            planet.kill();
            spawnEnemyPlanetOnTopOfFriendlyPlanet(planet);
        }
        gameController.scenario.notifyAboutEvent(14);
    }


    private void createNewRandomEntity() {
        FriendlyEntity entity = new FriendlyEntity(this);
        entities.add(entity);
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        // Writes a fixed placeholder child with value "-" before the entities node.
        root.addChild("nothing", "-");
        NodeYio<String, String> entitiesNode = root.addChild("entities");
        for (FriendlyEntity entity : entities) {
            // Child keys are "entity" plus the id; loadFrom ignores the keys and rebuilds entities
            // in child order.
            NodeYio<String, String> entityNode = entitiesNode.addChild("entity" + entity.id);
            entity.saveTo(entityNode);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        // Entities are rebuilt from scratch; planets keep stale entity references until
        // updateReferences runs.
        entities.clear();
        NodeYio<String, String> entitiesNode = root.getChild("entities");
        for (NodeYio<String, String> child : entitiesNode.getListOfChildren()) {
            FriendlyEntity entity = new FriendlyEntity(this);
            entities.add(entity);
            entity.loadFrom(child);
        }
    }


    @Override
    public void updateReferences() {
        for (AbstractFriendlyPlanet planet : planets) {
            givePlanetAnEntity(planet);
        }
    }


    /**
     * Every planet gets the first entity, and one is created if the list is empty, so the result
     * never depends on which entity is being asked about.
     */
    private void givePlanetAnEntity(AbstractFriendlyPlanet planet) {
        if (entities.size() == 0) {
            createNewRandomEntity();
        }
        planet.setEntity(entities.get(0));
    }


    public FriendlyEntity getFirstEntity() {
        if (entities.size() == 0) return null;
        return entities.get(0);
    }


    public FriendlyEntity getEntity(int id) {
        for (FriendlyEntity entity : entities) {
            if (entity.id == id) return entity;
        }
        return null;
    }


    public boolean isAtLeastOneEntityInFriendStatus() {
        for (FriendlyEntity entity : entities) {
            if (!entity.mateStatus) continue;
            return true;
        }
        return false;
    }


    public void turnEnemyBaseIntoFriend() {
        ArrayList<AbstractEnemyPlanet> enemyPlanets = gameController.enemiesManager.enemyBaseManager.enemyPlanets;
        for (int i = enemyPlanets.size() - 1; i >= 0; i--) {
            AbstractEnemyPlanet enemyPlanet = enemyPlanets.get(i);
            enemyPlanet.kill();
            spawnFriendlyPlanetOnTopOfEnemyPlanet(enemyPlanet);
        }
    }


    /**
     * Returns one more than the largest id, starting from 0: ids 1 and 4 give 5, and an empty list
     * gives 1.
     */
    public int getIdForNewEntity() {
        int result = 0;
        for (FriendlyEntity entity : entities) {
            if (entity.id > result) {
                result = entity.id;
            }
        }
        return result + 1;
    }


    /**
     * Only dead-or-absent bases trigger this; up to 500 random points are tried, and if none is
     * valid the planet is still spawned at the last point tried.
     */
    public void checkToSpawnIfAbsent() {
        if (isThereAtLeastOneFriendlyPlanet()) return;
        findGoodPlaceForNewFriendlyBase();
        spawnFriendlyPlanet(placeForNewPlanet, 31);
    }


    private void findGoodPlaceForNewFriendlyBase() {
        int attempts = 500;
        while (attempts > 0) {
            attempts--;
            placeForNewPlanet.set(
                    YioGdxGame.random.nextDouble() * gameController.boundWidth,
                    YioGdxGame.random.nextDouble() * gameController.boundHeight
            );
            if (isPlaceForNewPlanetValid()) break;
        }
    }


    /**
     * Unlike hasAtLeastOneFriendlyPlanet, this ignores planets that are no longer alive.
     */
    boolean isThereAtLeastOneFriendlyPlanet() {
        for (AbstractFriendlyPlanet planet : planets) {
            if (!planet.isAlive()) continue;
            return true;
        }
        return false;
    }


    public boolean isAtLeastOneEntityCrazy() {
        for (FriendlyEntity entity : entities) {
            if (!entity.crazyMode) continue;
            return true;
        }
        return false;
    }

}
