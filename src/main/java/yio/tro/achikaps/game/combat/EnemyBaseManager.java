/*
 * Runs one enemy base: it grows the base by spawning enemy planets next to existing ones and
 * toward the player's base, links enemy planets that are close together, and sends units along
 * those links. Four RepeatYio timers, advanced from moveActually, call the spawning, salvaging and
 * laser checks. onEnemyPlanetAdded and onEnemyPlanetRemoved keep the planet list, the links and
 * the timer frequencies in step. A spawn candidate is written into placeForNewEnemyPlanet and
 * checked against planets that a position-map looper gathers into nearbyPlanets; only then is it
 * given a type and spawned. Spawning stays off until initFrequencies replaces the -1 in
 * minFrequency, and the name and laser flag round-trip through saveTo and loadFrom.
 */
package yio.tro.achikaps.game.combat;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.AcceleratableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps.game.combat.bases.EnemyLaser;
import yio.tro.achikaps.game.combat.bases.EnemyLink;
import yio.tro.achikaps.game.combat.bases.EnemyMachineGun;
import yio.tro.achikaps.game.combat.bases.EnemyUnit;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.TurretPlanet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.NameGenerator;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class EnemyBaseManager implements SavableYio, RestorableYio, AcceleratableYio {

    public String name;
    /**
     * Sector radius that looperCombat scans; derived from EnemyMachineGun.REACH_RADIUS in
     * initPosMapLoopers.
     */
    private int combatPosMapReachRadius;
    /**
     * Weights parallel to epTypes, index for index; they do not need to sum to 1, because
     * getTypeOfNewPlanet scales its random value by their sum.
     */
    ArrayList<Double> epFrequencies;
    PosMapLooper<EnemyBaseManager> looperCombat;
    public int maxFrequency;
    EnemiesManager enemiesManager;
    public float minLinkDistance;
    public ArrayList<EnemyUnit> enemyUnits;
    PosMapLooper<EnemyBaseManager> looperNearbyPlanets;
    public boolean laserSpawned;
    private int posMapReachRadius;
    public ArrayList<AbstractEnemyPlanet> enemyPlanets;
    public RepeatYio<EnemyBaseManager> repeatSpawnPlanet;
    public RepeatYio<EnemyBaseManager> repeatSalvageOldMachineGuns;
    /**
     * Only stored and returned here; setReadyToMakePeace and isReadyToMakePeace are the accessors.
     */
    public boolean readyToMakePeace;
    public RepeatYio<EnemyBaseManager> repeatSpawnFakeUnit;
    public int minFrequency;
    public ArrayList<EnemyLink> enemyLinks;
    public float maxLinkDistance;
    public RepeatYio<EnemyBaseManager> repeatSpawnLaser;
    /**
     * Scratch list shared by both position-map loopers; updateNearbyPlanets and
     * updateNearbyPlanetsForCombat clear it before refilling, so it only holds the result of the
     * latest query.
     */
    ArrayList<Planet> nearbyPlanets;
    PmSectorIndex pmSectorIndex;
    PointYio enemyBaseCenter;
    PointYio playerBaseCenter;
    ArrayList<Integer> epTypes;
    /**
     * Reused candidate point: findPlaceForNewPlanet writes it, then getTypeOfNewPlanet and
     * spawnEnemyPlanet() read it, so those calls must follow one another.
     */
    PointYio placeForNewEnemyPlanet;


    /**
     * enemiesManager has to be assigned, and maxLinkDistance computed, before initPosMapLoopers
     * runs, because that method reads the position map through the game controller and sizes its
     * radius from maxLinkDistance.
     */
    public EnemyBaseManager(EnemiesManager enemiesManager) {
        this.enemiesManager = enemiesManager;
        enemyLinks = new ArrayList<>();
        enemyUnits = new ArrayList<>();
        enemyPlanets = new ArrayList<>();
        placeForNewEnemyPlanet = new PointYio();
        maxLinkDistance = 0.2f * GraphicsYio.width;
        minLinkDistance = maxLinkDistance * 0.6f;
        playerBaseCenter = new PointYio();
        pmSectorIndex = new PmSectorIndex();
        nearbyPlanets = new ArrayList<>();
        enemyBaseCenter = new PointYio();
        // -1 keeps tryToSpawnNewEnemyPlanet idle until initFrequencies sets real values.
        minFrequency = -1;
        maxFrequency = -1;
        laserSpawned = false;
        readyToMakePeace = false;
        generateName();
        initRepeats();
        initPosMapLoopers();
        initEnemyPlanetTypes();
    }


    private void addPossibleType(int type, double possibility) {
        epTypes.add(type);
        epFrequencies.add(possibility);
    }


    /**
     * Links the given planet to every other enemy planet in planetsManager.otherPlanets that lies
     * within maxLinkDistance and is not already linked to it; the planet itself is skipped.
     */
    private void checkToLinkEnemyPlanet(AbstractEnemyPlanet enemyPlanet) {
        for (Planet planet : getGameController().planetsManager.otherPlanets) {
            if (!(planet instanceof AbstractEnemyPlanet)) continue;
            if (planet == enemyPlanet) continue;
            AbstractEnemyPlanet anotherEnemyPlanet = (AbstractEnemyPlanet) planet;
            if (anotherEnemyPlanet.distanceTo(enemyPlanet) > maxLinkDistance) continue;
            if (hasLinkWithThesePlanets(anotherEnemyPlanet, enemyPlanet)) continue;
            linkTwoEnemyPlanets(enemyPlanet, anotherEnemyPlanet);
        }
    }


    /**
     * Replaces at most one machine-gun planet per call: the first type-22 planet that reports
     * isReadyToBeSalvaged is killed, and a type-23 planet is spawned at its position.
     */
    private void checkToSalvageOldMachineGuns() {
        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            if (enemyPlanet.isNot(22)) continue;
            EnemyMachineGun enemyMachineGun = (EnemyMachineGun) enemyPlanet;
            if (enemyMachineGun.isReadyToBeSalvaged()) {
                enemyMachineGun.kill();
                spawnEnemyPlanet(enemyMachineGun.position, 23);
                break;
            }
        }
    }


    /**
     * laserSpawned is set before the existing-laser check, so this check passes only once per
     * base, even when a laser already exists; the flag is saved, so this holds across reloads.
     */
    private void checkToSpawnLaser() {
        if (laserSpawned) return;
        if (enemyPlanets.size() == 0) return;
        if (getGameController().gameMode == 3) return;
        if (GameRules.difficulty == 0) return;
        laserSpawned = true;
        if (isThereEnemyLaserOnLevel()) return;
        doSpawnLaser();
    }


    /**
     * Walks the cumulative weights. With the weights 4, 1, 1 set in initEnemyPlanetTypes, a value
     * of 3.2 returns 0, 4.5 returns 1 and 5.9 returns 2.
     */
    private int detectIndexByRandomValue(double randomValue) {
        double sum = 0;
        for (int i = 0; i < epFrequencies.size(); i++) {
            sum += epFrequencies.get(i);
            if (randomValue < sum) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Picks the enemy planet farthest from the player's geometric base center, kills it and spawns
     * a type-39 planet in its place.
     */
    private void doSpawnLaser() {
        PlanetsManager planetsManager = getGameController().planetsManager;
        planetsManager.updateGeometricalPlayerBaseCenter();
        AbstractEnemyPlanet farthestPlanet = findFarthestPlanet(planetsManager.geometricalPlayerBaseCenter);
        farthestPlanet.kill();
        spawnEnemyPlanet(farthestPlanet.position, 39);
    }


    /**
     * Returns null when the list is empty; otherwise returns the planet nearest to coor, and the
     * earlier one wins on a tie.
     */
    private Planet findClosestPlanet(PointYio coor, ArrayList<? extends Planet> planets) {
        Planet resultPlanet = null;
        double dist;
        double minDist = 0;

        for (Planet planet : planets) {
            dist = coor.distanceTo(planet.position);
            if (resultPlanet == null || dist < minDist) {
                resultPlanet = planet;
                minDist = dist;
            }
        }

        return resultPlanet;
    }


    /**
     * Linear scan of enemyPlanets; returns null when there are no enemy planets.
     */
    private AbstractEnemyPlanet findFarthestPlanet(PointYio coor) {
        AbstractEnemyPlanet resultPlanet = null;
        double dist;
        double maxDist = 0;

        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            dist = enemyPlanet.position.distanceTo(coor);
            if (resultPlanet == null || dist > maxDist) {
                resultPlanet = enemyPlanet;
                maxDist = dist;
            }
        }

        return resultPlanet;
    }


    /**
     * Makes up to 10 attempts. Each attempt projects a point from a randomly chosen enemy planet
     * and keeps the first point that passes isPlaceForNewPlanetValid; on success the point is left
     * in placeForNewEnemyPlanet.
     */
    private boolean findPlaceForNewPlanet() {
        // The player base center must be current, because every candidate angle is aimed at it.
        updatePlayerBaseCenter();
        AbstractEnemyPlanet enemyPlanet;
        for (int i = 10; i > 0; i--) {
            enemyPlanet = getRandomEnemyPlanet();
            updatePlaceForNewEnemyPlanet(enemyPlanet);
            if (isPlaceForNewPlanetValid()) return true;
        }
        return false;
    }


    /**
     * Builds the base name from letter masks, where "a" draws from the localized vowels and "k"
     * from the localized consonants; loadFrom may later overwrite it with the saved name.
     */
    private void generateName() {
        ArrayList<String> masks = new ArrayList<>();
        HashMap<String, String> groups = new HashMap<>();
        prepareMasks(masks);
        prepareGroups(groups);

        NameGenerator nameGenerator = new NameGenerator();
        nameGenerator.setMasks(masks);
        nameGenerator.setGroups(groups);
        nameGenerator.setCapitalize(true);

        name = nameGenerator.generate();
    }


    /**
     * Aims from the planet toward the player's base center and adds a uniform offset of up to plus
     * or minus PI/3; for example, a gap of 0.5 turns a 0.0 heading into PI/6.
     */
    private double getAngleForNewPlanet(AbstractEnemyPlanet enemyPlanet) {
        double a = enemyPlanet.position.angleTo(playerBaseCenter);
        double gap = YioGdxGame.random.nextDouble() * 2 - 1;
        return a + gap * Math.PI / 3;
    }


    /**
     * A dead unit is reset with defaultValues and reused; a new unit is created and added only
     * when every existing unit is alive.
     */
    private EnemyUnit getFreeEnemyUnit() {
        for (EnemyUnit enemyUnit : enemyUnits) {
            if (enemyUnit.isAlive()) continue;
            enemyUnit.defaultValues();
            return enemyUnit;
        }
        EnemyUnit enemyUnit = new EnemyUnit(enemiesManager);
        Yio.addByIterator(enemyUnits, enemyUnit);
        return enemyUnit;
    }


    private double getFrequencySum() {
        double sum = 0;
        for (Double frequency : epFrequencies) {
            sum += frequency;
        }
        return sum;
    }


    private GameController getGameController() {
        return enemiesManager.gameController;
    }


    private ArrayList<Planet> getPlayerPlanets() {
        return getGameController().planetsManager.playerPlanets;
    }


    private PosMapYio getPosMap() {
        return getGameController().planetsManager.posMapPlanets;
    }


    private EnemyLink getRandomEnemyLink() {
        int index = YioGdxGame.random.nextInt(enemyLinks.size());
        return enemyLinks.get(index);
    }


    /**
     * Takes a uniform index, divides it by size, takes the square root and scales it back, which
     * shifts picks toward the end of the list. With size 4, the draws 0, 1, 2 and 3 map to indices
     * 0, 2, 2 and 3.
     */
    private AbstractEnemyPlanet getRandomEnemyPlanet() {
        int size = enemyPlanets.size();
        double parYio = YioGdxGame.random.nextInt(size);
        parYio /= size;
        parYio = Math.sqrt(parYio);
        parYio *= size;
        return enemyPlanets.get((int) parYio);
    }


    private float getReachRadius() {
        return maxLinkDistance;
    }


    /**
     * A candidate within the combat zone always becomes type 22. Otherwise a weighted draw over
     * epTypes is used: the random value is scaled into the range from 0 up to the weight sum
     * before the lookup.
     */
    private int getTypeOfNewPlanet() {
        if (isNewPlaceInCombatZone()) {
            return 22;
        }
        double sum = getFrequencySum();
        double randomValue = YioGdxGame.random.nextDouble();
        randomValue *= sum;
        int index = detectIndexByRandomValue(randomValue);
        return epTypes.get(index);
    }


    private boolean hasLinkWithThesePlanets(AbstractEnemyPlanet anotherEnemyPlanet, AbstractEnemyPlanet enemyPlanet) {
        for (EnemyLink enemyLink : enemyLinks) {
            if (enemyLink.equals(anotherEnemyPlanet, enemyPlanet)) return true;
        }
        return false;
    }


    /**
     * With total weight 6, about 4 in 6 weighted draws give type 23, 1 in 6 give type 18 and 1 in
     * 6 give type 22.
     */
    private void initEnemyPlanetTypes() {
        epTypes = new ArrayList<>();
        epFrequencies = new ArrayList<>();
        addPossibleType(23, 4);
        addPossibleType(18, 1);
        addPossibleType(22, 1);
    }


    /**
     * Each radius is the reach measured in sectors, rounded down, plus a margin. For example, a
     * reach of 0.2 with a sector size of 0.07 gives 2 + 1 = 3 sectors for the nearby looper.
     */
    private void initPosMapLoopers() {
        posMapReachRadius = (int) (getReachRadius() / getPosMap().sectorSize) + 1;
        combatPosMapReachRadius = (int) (EnemyMachineGun.REACH_RADIUS / getPosMap().sectorSize) + 2;

        // Collects all planets from the scanned sectors, whether they belong to the player or not,
        // except InvisibleLinkPlanet instances.
        looperNearbyPlanets = new PosMapLooper<EnemyBaseManager>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> nearbyObjects) {
                for (PosMapObjectYio posMapObjectYio : nearbyObjects) {
                    Planet planet = (Planet) posMapObjectYio;
                    if (planet instanceof InvisibleLinkPlanet) continue;
                    nearbyPlanets.add(planet);
                }
            }
        };

        looperCombat = new PosMapLooper<EnemyBaseManager>(this, combatPosMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> nearbyObjects) {
                for (PosMapObjectYio posMapObjectYio : nearbyObjects) {
                    Planet planet = (Planet) posMapObjectYio;
                    if (planet instanceof InvisibleLinkPlanet) continue;
                    nearbyPlanets.add(planet);
                }
            }
        };
    }


    /**
     * Each timer calls back into this manager through parent; moveActually advances all four.
     */
    private void initRepeats() {
        repeatSpawnFakeUnit = new RepeatYio<EnemyBaseManager>(this, 100) {
            @Override
            public void performAction() {
                parent.spawnFakeUnit();
            }
        };

        repeatSpawnPlanet = new RepeatYio<EnemyBaseManager>(this, 300) {
            @Override
            public void performAction() {
                parent.tryToSpawnNewEnemyPlanet();
            }
        };

        repeatSalvageOldMachineGuns = new RepeatYio<EnemyBaseManager>(this, 1800) {
            @Override
            public void performAction() {
                parent.checkToSalvageOldMachineGuns();
            }
        };

        repeatSpawnLaser = new RepeatYio<EnemyBaseManager>(this, 600) {
            @Override
            public void performAction() {
                parent.checkToSpawnLaser();
            }
        };
    }


    /**
     * Returns true when any player planet that enemies do not ignore lies within 1.1 times the
     * machine-gun reach of the candidate point.
     */
    private boolean isNewPlaceInCombatZone() {
        updateNearbyPlanetsForCombat();
        for (Planet planet : nearbyPlanets) {
            if (!planet.isPlayerPlanet()) continue;
            if (planet.ignoredByEnemies()) continue;
            if (planet.position.distanceTo(placeForNewEnemyPlanet) < EnemyMachineGun.REACH_RADIUS * 1.1f) return true;
        }
        return false;
    }


    /**
     * The candidate must lie inside the level bounds, and its distance to every nearby planet must
     * be at least minLinkDistance plus that planet's radius.
     */
    private boolean isPlaceForNewPlanetValid() {
        if (!getGameController().isPointInsideBounds(placeForNewEnemyPlanet, 0)) return false;
        updateNearbyPlanets();
        for (Planet planet : nearbyPlanets) {
            if (placeForNewEnemyPlanet.distanceTo(planet.position) < minLinkDistance + planet.getRadius()) return false;
        }
        return true;
    }


    private boolean isThereEnemyLaserOnLevel() {
        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            if (enemyPlanet.isNot(39)) continue;
            return true;
        }
        return false;
    }


    private void linkTwoEnemyPlanets(AbstractEnemyPlanet firstPlanet, AbstractEnemyPlanet secondPlanet) {
        EnemyLink enemyLink = new EnemyLink(enemiesManager);
        enemyLink.set(firstPlanet, secondPlanet);
        Yio.addByIterator(enemyLinks, enemyLink);
    }


    private void moveEnemyLinks() {
        for (EnemyLink enemyLink : enemyLinks) {
            enemyLink.move();
        }
    }


    private void moveUnits() {
        for (EnemyUnit enemyUnit : enemyUnits) {
            enemyUnit.moveVisually();
        }
    }


    private void prepareGroups(HashMap<String, String> groups) {
        groups.put("a", LanguagesManager.getInstance().getString("entity_name_vowels"));
        groups.put("k", LanguagesManager.getInstance().getString("entity_name_consonants"));
    }


    private void prepareMasks(ArrayList<String> masks) {
        masks.add("kakaka");
        masks.add("akaka");
        masks.add("akka");
        masks.add("kakka");
        masks.add("kaaka");
    }


    /**
     * Iterates backward, so removing a link does not shift links that are still to be checked.
     */
    private void removeConnectedLinks(AbstractEnemyPlanet destroyedPlanet) {
        EnemyLink enemyLink;
        for (int i = enemyLinks.size() - 1; i >= 0; i--) {
            enemyLink = enemyLinks.get(i);
            if (enemyLink.contains(destroyedPlanet)) {
                removeLink(enemyLink);
            }
        }
    }


    /**
     * Units whose currentLink is the removed link are also dropped from enemyUnits; the backward
     * loop keeps removals from skipping entries.
     */
    private void removeLink(EnemyLink enemyLink) {
        Yio.removeByIterator(enemyLinks, enemyLink);

        // remove units which are supposed to travel on removed link
        for (int i = enemyUnits.size() - 1; i >= 0; i--) {
            if (enemyUnits.get(i).currentLink == enemyLink) {
                enemyUnits.remove(i);
            }
        }
    }


    private void spawnEnemyPlanet() {
        spawnEnemyPlanet(placeForNewEnemyPlanet, getTypeOfNewPlanet());
    }


    /**
     * Does nothing without links or when graphicsQuality is 0; otherwise a free or new unit starts
     * on a random link in a random direction.
     */
    private void spawnFakeUnit() {
        if (enemyLinks.size() == 0) return;
        if (SettingsManager.getInstance().graphicsQuality == 0) return;
        EnemyLink randomEnemyLink = getRandomEnemyLink();
        getFreeEnemyUnit().beginMovement(randomEnemyLink, YioGdxGame.random.nextBoolean());
    }


    /**
     * Spawning needs at least one enemy planet as a source, frequencies that initFrequencies has
     * set, a gameMode other than 3, and at least one player planet; the last check also keeps
     * updatePlayerBaseCenter from dividing by zero.
     */
    private void tryToSpawnNewEnemyPlanet() {
        if (enemyPlanets.size() == 0) return;
        if (minFrequency == -1) return;
        if (getGameController().gameMode == 3) return;
        if (getPlayerPlanets().size() == 0) return;
        if (findPlaceForNewPlanet()) {
            spawnEnemyPlanet();
        }
    }


    /**
     * Arithmetic mean of the enemy planet positions, found by summing and then dividing by the
     * count.
     */
    private void updateEnemyBaseCenter() {
        enemyBaseCenter.set(0, 0);

        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            enemyBaseCenter.x += enemyPlanet.position.x;
            enemyBaseCenter.y += enemyPlanet.position.y;
        }

        enemyBaseCenter.x /= enemyPlanets.size();
        enemyBaseCenter.y /= enemyPlanets.size();
    }


    private void updateNearbyPlanets() {
        getPosMap().transformCoorToIndex(placeForNewEnemyPlanet, pmSectorIndex);
        nearbyPlanets.clear();
        looperNearbyPlanets.forNearbySectors(getPosMap(), pmSectorIndex);
    }


    private void updateNearbyPlanetsForCombat() {
        getPosMap().transformCoorToIndex(placeForNewEnemyPlanet, pmSectorIndex);
        nearbyPlanets.clear();
        looperCombat.forNearbySectors(getPosMap(), pmSectorIndex);
    }


    /**
     * Places the candidate at 0.98 times maxLinkDistance from the source planet, which keeps it
     * inside the range that checkToLinkEnemyPlanet uses for linking.
     */
    private void updatePlaceForNewEnemyPlanet(AbstractEnemyPlanet enemyPlanet) {
        placeForNewEnemyPlanet.setBy(enemyPlanet.position);
        double angle = getAngleForNewPlanet(enemyPlanet);
        placeForNewEnemyPlanet.relocateRadial(0.98 * maxLinkDistance, angle);
    }


    private void updatePlayerBaseCenter() {
        ArrayList<Planet> planets = getPlayerPlanets();

        playerBaseCenter.set(0, 0);

        for (Planet planet : planets) {
            playerBaseCenter.x += planet.position.x;
            playerBaseCenter.y += planet.position.y;
        }

        playerBaseCenter.x /= planets.size();
        playerBaseCenter.y /= planets.size();
    }


    /**
     * The interval shrinks as the base grows but never drops below minFrequency. For example, with
     * a maxFrequency of 3600 and 10 planets it is 360, which is raised to a minFrequency of 900.
     */
    private void updateRepeatSpawnPlanetFrequency() {
        if (enemyPlanets.size() == 0) {
            repeatSpawnPlanet.setFrequency(maxFrequency);
            return;
        }

        int frequency = maxFrequency / enemyPlanets.size();
        if (frequency < minFrequency) {
            frequency = minFrequency;
        }

        repeatSpawnPlanet.setFrequency(frequency);
    }


    /**
     * Splits 100 across the links, with a floor of 2. For example, 30 links give 3, and 60 links
     * give 1, which is raised to 2; with no links the result is 100.
     */
    private void updateRepeatSpawnUnitFrequency() {
        int linksCount = enemyLinks.size();
        if (linksCount == 0) linksCount = 1;
        int freq = 100 / linksCount;
        if (freq < 2) freq = 2;
        repeatSpawnFakeUnit.setFrequency(freq);
    }


    /**
     * Only player planets of type 14 are tested; the method returns false as soon as any enemy
     * planet is closer to one of them than that planet's default radius.
     */
    public boolean areAllEnemyPlanetsFarEnoughFromObstacles() {
        PlanetsManager planetsManager = getGameController().planetsManager;
        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            for (Planet playerPlanet : planetsManager.playerPlanets) {
                if (playerPlanet.isNot(14)) continue;
                if (playerPlanet.distanceTo(enemyPlanet) < playerPlanet.getDefaultRadius()) return false;
            }
        }
        return true;
    }


    public String getName() {
        return name;
    }


    public int getNumberOfEnemyPlanets() {
        return enemyPlanets.size();
    }


    /**
     * Sets the spawn-interval bounds for difficulties 0 to 2; for any other value the fields keep
     * what they held before.
     */
    public void initFrequencies() {
        switch (GameRules.difficulty) {
            case 0:
                maxFrequency = 90 * 60;
                minFrequency = 30 * 60;
                break;
            case 1:
                maxFrequency = 60 * 60;
                minFrequency = 15 * 60;
                break;
            case 2:
                maxFrequency = 60 * 60;
                minFrequency = 8 * 60;
                break;
        }
    }


    public boolean isBaseBigEnough() {
        return enemyPlanets.size() > 5;
    }


    /**
     * Applies only to bases with more than 5 planets. It compares the player planet nearest the
     * enemy centroid with the enemy planet nearest the player centroid, and reports a threat when
     * they are within 1.5 times TurretPlanet.REACH_RADIUS of each other.
     */
    public boolean isBaseThreatening() {
        if (!isBaseBigEnough()) return false;

        updatePlayerBaseCenter();
        updateEnemyBaseCenter();

        Planet planetClosestToEnemyBase = findClosestPlanet(enemyBaseCenter, getPlayerPlanets());
        Planet planetClosestToPlayerBase = findClosestPlanet(playerBaseCenter, enemyPlanets);

        double dist = planetClosestToPlayerBase.distanceTo(planetClosestToEnemyBase);

        if (dist < TurretPlanet.REACH_RADIUS * 1.5) return true;

        return false;
    }


    public boolean isReadyToMakePeace() {
        return readyToMakePeace;
    }


    /**
     * Returns true when some type-39 planet has 10 or more frags.
     */
    public boolean isThereAtLeastOneLaserWithTooManyKills() {
        for (AbstractEnemyPlanet laser : enemyPlanets) {
            if (laser.isNot(39)) continue;

            EnemyLaser enemyLaser = (EnemyLaser) laser;
            if (enemyLaser.frags < 10) continue;

            return true; // there already is one
        }
        return false;
    }


    /**
     * laser_spawned must be present in the node; name is optional, and without it the generated
     * name is kept.
     */
    @Override
    public void loadFrom(NodeYio<String, String> node) {
        laserSpawned = node.getChild("laser_spawned").getBooleanValue();

        if (node.hasChild("name")) {
            name = (String) node.getChild("name").getValue();
        }
    }


    @Override
    public void moveActually() {
        moveEnemyLinks();
        repeatSpawnFakeUnit.move();
        repeatSpawnPlanet.move();
        repeatSalvageOldMachineGuns.move();
        repeatSpawnLaser.move();
    }


    @Override
    public void moveVisually() {
        moveUnits();
    }


    /**
     * Uses the smaller of 2 plus one third of the enemy planets and one third of the player's
     * units. For example, 9 enemy planets and 12 units give min(5, 4) = 4.
     */
    public int numberOfUnitsNeededForDefense() {
        return Math.min(2 + enemyPlanets.size() / 3, getGameController().unitsManager.units.size() / 3);
    }


    public void onDifficultyChanged() {
        initFrequencies();

        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            if (!(enemyPlanet instanceof EnemyMachineGun)) continue;

            EnemyMachineGun machineGun = (EnemyMachineGun) enemyPlanet;
            machineGun.updateDamageMultiplier();
        }
    }


    /**
     * Sets frequencies and the spawn interval from the finished base, then restarts the spawn
     * countdown.
     */
    public void onEndCreation() {
        onDifficultyChanged();
        updateRepeatSpawnPlanetFrequency();
        repeatSpawnPlanet.resetCountDown();
    }


    /**
     * Linking runs before the planet enters enemyPlanets, and the unit frequency is then taken
     * from the new link count; the spawn interval is recomputed only after the add, so it counts
     * the new planet.
     */
    public void onEnemyPlanetAdded(AbstractEnemyPlanet newEnemyPlanet) {
        checkToLinkEnemyPlanet(newEnemyPlanet);
        updateRepeatSpawnUnitFrequency();
        enemyPlanets.add(newEnemyPlanet);
        updateRepeatSpawnPlanetFrequency();
    }


    /**
     * Links are removed first, so the unit frequency reflects the remaining links; the spawn
     * interval is recomputed only after the planet leaves the list.
     */
    public void onEnemyPlanetRemoved(AbstractEnemyPlanet destroyedPlanet) {
        removeConnectedLinks(destroyedPlanet);
        updateRepeatSpawnUnitFrequency();
        enemyPlanets.remove(destroyedPlanet);
        updateRepeatSpawnPlanetFrequency();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("laser_spawned", laserSpawned);
        node.addChild("name", name);
    }


    public void setReadyToMakePeace(boolean readyToMakePeace) {
        this.readyToMakePeace = readyToMakePeace;
    }


    /**
     * The position is set before onSetPosition and before the planet is added to the arrays, so
     * those steps see its final location; onBuilt runs last.
     */
    public void spawnEnemyPlanet(PointYio position, int type) {
        Planet planet = PlanetFactory.createPlanet(getGameController(), type);
        planet.position.setBy(position);
        planet.onSetPosition();
        planet.setViewPositionByRealPosition();
        PlanetFactory.addPlanetToArrays(getGameController().planetsManager, planet);
        planet.onBuilt();
    }


    @Override
    public void updateReferences() {

    }
}
