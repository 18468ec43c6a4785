/*
 * Runs the bombing side of combat. Airports get tags on target points, each applied tag launches a
 * bomber plane, and bombs are dropped through pooled ExplosiveBomb objects. Each explosion
 * launches one large root particle that splits into smaller ones over time. The explosion also
 * destroys damageable planets and touches enemies within the reach radius, which it finds through
 * sector loopers over two position maps. moveActually advances all simulation state once per tick
 * and returns dead objects to pools, while moveVisually only animates tags. Planes and bombs are
 * saved as comma-joined encoded strings under a "valid" flag.
 */
package yio.tro.achikaps.game.combat.bombing;

import java.util.ArrayList;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps.game.friendly.AbstractFriendlyPlanet;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.planets.Airport;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class BombingManager implements SavableYio, RestorableYio{

    /**
     * Particle-count thresholds for isNewParticleAllowed: each one crossed lowers the chance that
     * a small particle is admitted.
     */
    public static final int PARTICLE_OPTIMIZATION_STEP_ONE = 350;
    public static final int PARTICLE_OPTIMIZATION_STEP_TWO = 650;
    public static final int PARTICLE_OPTIMIZATION_STEP_THREE = 1000;
    GameController gameController;
    public ArrayList<BomberPlane> bomberPlanes;
    public ArrayList<ExplosiveBomb> explosiveBombs;
    public ArrayList<BombExplosionParticle> particles;
    /**
     * Scratch points reused by launchParticle and launchRootParticle so no point is allocated per
     * particle; their values only matter within one call.
     */
    PointYio tempSpeedVector, tempLaunchPos;
    /**
     * Dead particles collected here are handled once per tick by checkToProcessDeadParticles,
     * which splits the large ones into children and pools every one.
     */
    public ArrayList<BombExplosionParticle> bufferParticles;
    /**
     * Set to 0.3 of the screen width; used for the damage distance check, the tag radius and the
     * sector span of both loopers.
     */
    float bombExplosionReachRadius;
    RepeatYio<BombingManager> repeatCheckToRemovePlanes;
    RepeatYio<BombingManager> repeatCheckToRemoveBombs;
    ExplosionSoundManager explosionSoundManager;
    ObjectPoolYio<ExplosiveBomb> poolBombs;
    float minParticleRadius;
    float maxParticleRadius;
    ObjectPoolYio<BombExplosionParticle> poolParticles;
    ObjectPoolYio<ExplosionDelayItem> poolDelays;
    PosMapLooper<BombingManager> looperPlayerPlanets, looperEnemies;
    /**
     * Explosion context kept in fields because the looper callbacks receive only entry lists;
     * killEverythingNearExplosion fills these before looping.
     */
    PointYio currentExplosionPosition;
    PmSectorIndex sectorIndex;
    private boolean byHuman;
    /**
     * Counts friendly planets destroyed by human-triggered explosions; only defaultValues resets
     * it.
     */
    public int friendlyPlanetsKillCounter;
    ArrayList<ExplosionDelayItem> delayItems;
    public ArrayList<BmTag> tags;
    public float tagIconRadius;
    ObjectPoolYio<BmTag> poolTags;
    float cutRadius;
    /**
     * Player planets destroyed by the current explosion, reset at the start of each
     * killEverythingNearExplosion.
     */
    int playerHarmCounter;
    protected float qualityRadiusOne;
    protected float qualityRadiusTwo;


    /**
     * Order matters: initLoopers reads bombExplosionReachRadius, so initMetrics must run first,
     * and defaultValues clears pools that initPools creates.
     */
    public BombingManager(GameController gameController) {
        this.gameController = gameController;
        bomberPlanes = new ArrayList<>();
        explosiveBombs = new ArrayList<>();
        particles = new ArrayList<>();
        tempSpeedVector = new PointYio();
        tempLaunchPos = new PointYio();
        bufferParticles = new ArrayList<>();
        explosionSoundManager = new ExplosionSoundManager();
        currentExplosionPosition = new PointYio();
        sectorIndex = new PmSectorIndex();
        delayItems = new ArrayList<>();
        tags = new ArrayList<>();
        initRepeats();
        initPools();
        initMetrics();
        initLoopers();
        defaultValues();
    }


    /**
     * With blessing armor, planets of type 0 are immune. Otherwise only player, enemy-base and
     * friendly planets can be destroyed, and any other planet survives a blast.
     */
    private boolean canPlanetBeDamaged(Planet planet) {
        if (GameRules.blessingArmor && planet.getType() == 0) return false;
        return planet.isPlayerPlanet() ||
                planet instanceof AbstractEnemyPlanet ||
                planet instanceof AbstractFriendlyPlanet;
    }


    /**
     * Only particles larger than minParticleRadius split, so particles of minimum size end the
     * chain. Children are spawned before the parent leaves the live list, so they can still read
     * its view position and speed.
     */
    private void checkToProcessDeadParticles() {
        if (bufferParticles.size() == 0) return;
        for (BombExplosionParticle particle : bufferParticles) {
            if (particle.radius > minParticleRadius) {
                spawnParticleChildren(particle);
            }
            particles.remove(particle);
            poolParticles.add(particle);
        }
        bufferParticles.clear();
    }


    /**
     * Iterates backwards so removing by index does not skip the next element; dead bombs go back
     * to the pool for reuse by dropBomb.
     */
    private void checkToRemoveDeadBombs() {
        ExplosiveBomb bomb;
        for (int i = explosiveBombs.size() - 1; i >= 0; i--) {
            bomb = explosiveBombs.get(i);
            if (!bomb.isAlive()) {
                explosiveBombs.remove(i);
                poolBombs.add(bomb);
            }
        }
    }


    /**
     * Planes are not pooled; launchPlane and decodePlanes always create new ones.
     */
    private void checkToRemoveDeadPlanes() {
        for (int i = bomberPlanes.size() - 1; i >= 0; i--) {
            if (!bomberPlanes.get(i).isAlive()) {
                bomberPlanes.remove(i);
            }
        }
    }


    /**
     * The looper visits whole sectors, which reach past the blast circle, so each enemy is checked
     * again against the exact distance; dead enemies are not touched twice.
     */
    private void damageEnemiesByExplosion(ArrayList<PosMapObjectYio> entryList) {
        for (PosMapObjectYio pmo : entryList) {
            if (!(pmo instanceof AbstractEnemy)) continue;
            AbstractEnemy enemy = (AbstractEnemy) pmo;
            if (enemy.position.distanceTo(currentExplosionPosition) > bombExplosionReachRadius) continue;
            if (!enemy.isAlive()) continue;
            enemy.onTouchedByNearbyExplosion();
        }
    }


    /**
     * Every entry is cast to Planet, so the planets map must hold only planets. Player planets add
     * to playerHarmCounter, and friendly planets hit by a human-triggered blast add to
     * friendlyPlanetsKillCounter.
     */
    private void damagePlanetsByExplosion(ArrayList<PosMapObjectYio> entryList) {
        for (PosMapObjectYio pmo : entryList) {
            Planet planet = (Planet) pmo;
            if (planet.position.distanceTo(currentExplosionPosition) > bombExplosionReachRadius) continue;
            if (!canPlanetBeDamaged(planet)) continue;

            if (planet.isPlayerPlanet()) {
                playerHarmCounter++;
            }

            if (byHuman && planet instanceof AbstractFriendlyPlanet) {
                friendlyPlanetsKillCounter++;
            }

            planet.kill();
        }
    }


    /**
     * Mean potential of alive particles, found by summing and dividing by their count.
     */
    private float getMediumPotential() {
        float potential = 0;
        float counter = 0;
        for (BombExplosionParticle particle : particles) {
            if (!particle.alive) continue;
            potential += particle.potential;
            counter++;
        }
        return potential / counter;
    }


    /**
     * addTag uses this to cap an airport's tags at its current ammo.
     */
    private int getNumberOfTagsByAirport(Airport airport) {
        int counter = 0;
        for (BmTag tag : tags) {
            if (tag.airport == airport) counter++;
        }
        return counter;
    }


    private PosMapYio getPosMapEnemies() {
        return gameController.enemiesManager.posMapEnemies;
    }


    private PosMapYio getPosMapPlanets() {
        return gameController.planetsManager.posMapPlanets;
    }


    /**
     * Sector span is the reach divided by the sector size, truncated, plus one to cover the
     * truncated remainder. For example, a reach of 0.3w with sectors of 0.1w gives 3 + 1 = 4. The
     * position maps must already exist in gameController when this manager is built.
     */
    private void initLoopers() {
        int sectorsReachForPlanets = (int) (bombExplosionReachRadius / getPosMapPlanets().sectorSize) + 1;
        int sectorsReachForEnemies = (int) (bombExplosionReachRadius / getPosMapEnemies().sectorSize) + 1;
        looperPlayerPlanets = new PosMapLooper<BombingManager>(this, sectorsReachForPlanets) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> entryList) {
                BombingManager.this.damagePlanetsByExplosion(entryList);
            }
        };
        looperEnemies = new PosMapLooper<BombingManager>(this, sectorsReachForEnemies) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> entryList) {
                BombingManager.this.damageEnemiesByExplosion(entryList);
            }
        };
    }


    /**
     * All sizes are fractions of the screen width, so effects scale with the display. Particles at
     * or below cutRadius, twice the minimum, are the ones isNewParticleAllowed may throttle.
     */
    private void initMetrics() {
        bombExplosionReachRadius = 0.3f * GraphicsYio.width;
        minParticleRadius = 0.03f * GraphicsYio.width;
        maxParticleRadius = 0.22f * GraphicsYio.width;
        cutRadius = minParticleRadius * 2;
        tagIconRadius = 0.05f * GraphicsYio.width;
        qualityRadiusOne = GraphicsYio.width * 0.12f;
        qualityRadiusTwo = GraphicsYio.width * 0.20f;
    }


    /**
     * Each pool builds new objects only when it has none to reuse; bombs and particles are bound
     * to this manager.
     */
    private void initPools() {
        poolBombs = new ObjectPoolYio<ExplosiveBomb>() {
            @Override
            public ExplosiveBomb makeNewObject() {
                return new ExplosiveBomb(BombingManager.this);
            }
        };
        poolParticles = new ObjectPoolYio<BombExplosionParticle>() {
            @Override
            public BombExplosionParticle makeNewObject() {
                return new BombExplosionParticle(BombingManager.this);
            }
        };
        poolDelays = new ObjectPoolYio<ExplosionDelayItem>() {
            @Override
            public ExplosionDelayItem makeNewObject() {
                return new ExplosionDelayItem();
            }
        };
        poolTags = new ObjectPoolYio<BmTag>() {
            @Override
            public BmTag makeNewObject() {
                return new BmTag();
            }
        };
    }


    /**
     * Dead planes and bombs are swept on a RepeatYio with argument 300 rather than every tick, so
     * dead entries can linger in the lists; movePlanes skips them for that reason.
     */
    private void initRepeats() {
        repeatCheckToRemovePlanes = new RepeatYio<BombingManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToRemoveDeadPlanes();
            }
        };
        repeatCheckToRemoveBombs = new RepeatYio<BombingManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToRemoveDeadBombs();
            }
        };
    }


    /**
     * Children larger than cutRadius, or any child while fewer than 350 particles live, always
     * pass. For example, with 500 particles a small child passes 1 in 4 times at quality 0 and 1
     * in 2 otherwise.
     */
    private boolean isNewParticleAllowed(float childRadius) {
        if (childRadius > cutRadius) return true;
        if (particles.size() < PARTICLE_OPTIMIZATION_STEP_ONE) return true;

        // the more particles there are, the fewer small ones get through (quality 0 is the strictest)
        if (particles.size() < PARTICLE_OPTIMIZATION_STEP_TWO) {
            if (SettingsManager.getInstance().graphicsQuality == 0) {
                return YioGdxGame.random.nextInt(4) == 0;
            } else {
                return YioGdxGame.random.nextInt(2) > 0;
            }
        }

        // Between 650 and 999 live particles: 1 in 7 at quality 0, otherwise 1 in 3.
        if (particles.size() < PARTICLE_OPTIMIZATION_STEP_THREE) {
            if (SettingsManager.getInstance().graphicsQuality == 0) {
                return YioGdxGame.random.nextInt(7) == 0;
            } else {
                return YioGdxGame.random.nextInt(3) == 0;
            }
        }

        // From 1000 particles on: 1 in 10 at quality 0, otherwise 1 in 5.
        if (SettingsManager.getInstance().graphicsQuality == 0) {
            return YioGdxGame.random.nextInt(10) == 0;
        } else {
            return YioGdxGame.random.nextInt(5) == 0;
        }
    }


    /**
     * Shared fields are set first because the looper callbacks read them rather than parameters. A
     * human-triggered blast that destroys three or more player planets forces the game speed back
     * to 1.
     */
    private void killEverythingNearExplosion(PointYio position, boolean byHuman) {
        this.byHuman = byHuman;
        currentExplosionPosition.setBy(position);
        playerHarmCounter = 0;

        // One sectorIndex is reused, so it is recomputed for the enemies map, whose sector size
        // can differ from the planets map.
        getPosMapPlanets().transformCoorToIndex(position, sectorIndex);
        looperPlayerPlanets.forNearbySectors(getPosMapPlanets(), sectorIndex);
        getPosMapEnemies().transformCoorToIndex(position, sectorIndex);
        looperEnemies.forNearbySectors(getPosMapEnemies(), sectorIndex);

        if (byHuman && playerHarmCounter >= 3) {
            onKilledTooManyPlayerPlanetsInOneTime();
        }
    }


    private void moveBombs() {
        for (ExplosiveBomb explosiveBomb : explosiveBombs) {
            explosiveBomb.move();
        }
    }


    /**
     * The count drops by one each tick and fires at zero, so a delay of 15 explodes on the 16th
     * tick. Delayed explosions always count as human-triggered.
     */
    private void moveDelayItems() {
        ExplosionDelayItem item;
        for (int i = delayItems.size() - 1; i >= 0; i--) {
            item = delayItems.get(i);
            if (item.countDown > 0) {
                item.countDown--;
            } else {
                delayItems.remove(i);
                poolDelays.add(item);
                makeBombExplosion(item.position, true);
            }
        }
    }


    private void moveParticles() {
        for (BombExplosionParticle particle : particles) {
            particle.move();
        }
    }


    private void movePlanes() {
        for (BomberPlane bomberPlane : bomberPlanes) {
            if (!bomberPlane.isAlive()) continue;
            bomberPlane.move();
        }
    }


    private void moveTags() {
        for (BmTag tag : tags) {
            tag.move();
        }
    }


    /**
     * Does nothing when the speed is already 1.
     */
    private void onKilledTooManyPlayerPlanetsInOneTime() {
        if (gameController.speedManager.getSpeed() == 1) return;
        gameController.speedManager.setSpeed(1);
    }


    private void removeTag(BmTag tag) {
        poolTags.addWithCheck(tag);
        tags.remove(tag);
    }


    /**
     * Worked example for a root particle of radius 0.22w. Each child gets 0.22/2.7 ≈ 0.0815w. The
     * outer ring sits 0.1385w from the centre with angles 0, 0.6 … 6.0, which makes 11 children.
     * The middle ring sits 0.1385 − 0.122 ≈ 0.016w out with angles 0, 1.2 … 6.0, which makes 6
     * children. Finally (int)(0.22/0.03) = 7 minimum-size particles are scattered inside. A child
     * radius below the minimum is raised to it.
     */
    private void spawnParticleChildren(BombExplosionParticle particle) {
        float childRadius = particle.radius / 2.7f;
        if (childRadius < minParticleRadius) childRadius = minParticleRadius;
        float naturalSideRadius = particle.radius - childRadius; // side children near enclosing border
        float angle;
        double delta;

        // side children
        angle = 0;
        delta = 0.6;
        while (angle < 2 * Math.PI) {
            launchParticle(particle, naturalSideRadius, angle, childRadius);
            angle += delta;
        }

        // medium inner children
        naturalSideRadius -= childRadius * 1.5f;
        angle = 0;
        delta = 1.2;
        while (angle < 2 * Math.PI) {
            launchParticle(particle, naturalSideRadius, angle, childRadius);
            angle += delta;
        }

        // inside particles
        float radius = particle.radius;
        int n = (int) (radius / minParticleRadius); // number of particles to produce
        BombExplosionParticle target;
        while (n > 0) {
            angle = (float) Yio.getRandomAngle();
            target = launchParticle(particle, radius, angle, minParticleRadius);
            // launchParticle returns null when throttling rejects the child.
            if (target != null) {
                target.enableSlowMode();
            }
            n--;
        }
    }


    /**
     * Rejects the tag once the airport's ammo is no more than its placed tags; for example, ammo 2
     * with 2 tags blocks a third. The tag shows the blast reach radius.
     */
    public void addTag(Airport airport, PointYio touchPoint) {
        if (airport.getCurrentAmmo() <= getNumberOfTagsByAirport(airport)) return;
        BmTag tag = poolTags.getNext();
        tag.airport = airport;
        tag.position.setBy(touchPoint);
        tag.radius = bombExplosionReachRadius;
        tag.appear();
        Yio.addByIterator(tags, tag);
    }


    /**
     * Each tag launches one plane, and each launch spends one ammo; the tags themselves are left
     * in the list.
     */
    public void applyTags() {
        for (BmTag tag : tags) {
            launchPlane(tag.airport, tag.position);
        }
        gameController.deselect();
    }


    public void clearTags() {
        for (BmTag bmTag : tags) {
            poolTags.add(bmTag);
        }
        tags.clear();
    }


    /**
     * Each fragment of two or more characters takes a pooled bomb through dropBomb with null
     * points, so appear is skipped and decode sets the bomb's state.
     */
    public void decodeBombs(String source) {
        String[] parts = source.split(",");
        for (String part : parts) {
            if (part.length() < 2) continue;
            ExplosiveBomb bomb = dropBomb(null, null);
            bomb.decode(part);
        }
    }


    /**
     * Each plane is created and added before decode fills it in.
     */
    public void decodePlanes(String source) {
        String[] parts = source.split(",");
        for (String part : parts) {
            if (part.length() < 2) continue;
            BomberPlane plane = new BomberPlane(this);
            Yio.addByIterator(bomberPlanes, plane);
            plane.decode(part);
        }
    }


    /**
     * Clears planes, bombs, delays, queued sounds, the dead-particle buffer and their pools, and
     * resets the friendly kill counter.
     */
    public void defaultValues() {
        bomberPlanes.clear();
        explosiveBombs.clear();
        poolBombs.clear();
        poolParticles.clear();
        bufferParticles.clear();
        explosionSoundManager.clear();
        poolDelays.clear();
        delayItems.clear();
        friendlyPlanetsKillCounter = 0;
    }


    /**
     * With a null start or target the bomb gets no trajectory; decodeBombs relies on this before
     * decoding.
     */
    public ExplosiveBomb dropBomb(PointYio start, PointYio target) {
        ExplosiveBomb bomb = poolBombs.getNext();
        Yio.addByIterator(explosiveBombs, bomb);
        if (start != null && target != null) {
            bomb.appear(start, target);
        }
        return bomb;
    }


    /**
     * Every bomb is followed by a comma, trailing one included; decodeBombs skips the fragments
     * this leaves.
     */
    public String encodeBombs() {
        StringBuilder builder = new StringBuilder();
        for (ExplosiveBomb bomb : explosiveBombs) {
            builder.append(bomb.encode());
            builder.append(",");
        }
        return builder.toString();
    }


    /**
     * Planes whose home airport is missing or dead are left out of the save.
     */
    public String encodePlanes() {
        StringBuilder builder = new StringBuilder();
        for (BomberPlane plane : bomberPlanes) {
            if (plane.homeAirport == null || !plane.homeAirport.isAlive()) continue;
            builder.append(plane.encode());
            builder.append(",");
        }
        return builder.toString();
    }


    /**
     * Dead planes are ignored; returns null when no plane is alive.
     */
    public BomberPlane findClosestAlivePlane(PointYio position) {
        BomberPlane result = null;
        double distance = 0;
        double distanceValue;
        if (bomberPlanes.size() == 0) return null;
        for (BomberPlane bomberPlane : bomberPlanes) {
            if (!bomberPlane.isAlive()) continue;
            distanceValue = bomberPlane.position.distanceTo(position);
            if (result == null || distanceValue < distance) {
                distance = distanceValue;
                result = bomberPlane;
            }
        }
        return result;
    }


    /**
     * Returns null when throttled. A positive potential inherited from the parent drops by one
     * with 60% chance. The position is offset by distance along angle, plus random jitter up to
     * minParticleRadius. The speed is the parent's speedDelta plus a push along angle ±0.05 rad of
     * up to 0.45·(max − radius), so smaller children can fly faster. For example, a 0.03w child
     * can reach 0.45·0.19w ≈ 0.086w.
     */
    BombExplosionParticle launchParticle(BombExplosionParticle parent, float distance, float angle, float radius) {
        if (!isNewParticleAllowed(radius)) return null;
        BombExplosionParticle particle = poolParticles.getNext();
        Yio.addByIterator(particles, particle);
        int potential = parent.potential;
        if (potential > 0 && YioGdxGame.random.nextFloat() < 0.6f) {
            potential--;
        }
        tempLaunchPos.setBy(parent.viewPosition);
        tempLaunchPos.relocateRadial(distance, angle);
        tempLaunchPos.relocateRadial(YioGdxGame.random.nextDouble() * minParticleRadius, Yio.getRandomAngle());
        tempSpeedVector.setBy(parent.speedDelta);
        tempSpeedVector.relocateRadial(YioGdxGame.random.nextDouble() * 0.45 * (maxParticleRadius - radius), angle + (YioGdxGame.random.nextDouble() * 2 - 1) * 0.05);
        particle.launch(tempLaunchPos, tempSpeedVector, radius, potential);
        return particle;
    }


    public void launchPlane(Airport airport, PointYio target) {
        BomberPlane plane = new BomberPlane(this);
        plane.setHomeAirport(airport);
        plane.setTarget(target);
        Yio.addByIterator(bomberPlanes, plane);
        airport.decreaseAmmo();
    }


    /**
     * The root skips isNewParticleAllowed. It starts at maximum radius with no speed of its own,
     * potential 2 and 6 health points.
     */
    void launchRootParticle(PointYio position) {
        BombExplosionParticle particle = poolParticles.getNext();
        Yio.addByIterator(particles, particle);
        tempSpeedVector.set(0, 0);
        particle.launch(position, tempSpeedVector, maxParticleRadius, 2);
        particle.setHealthPoints(6);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // A save whose "valid" child is false restores nothing.
        if (!node.getChild("valid").getBooleanValue()) return;
        decodePlanes(node.getChild("planes").getValue());
        decodeBombs(node.getChild("bombs").getValue());
    }


    public void makeBombExplosion(PointYio position, boolean byHuman) {
        launchRootParticle(position);
        SoundManagerYio.playSound(SoundManagerYio.bigExplosionMain);
        // One main sound now, then 3 or 4 secondary sounds queued 10 to 24 ticks later.
        int n = YioGdxGame.random.nextInt(2) + 3;
        for (int i = 0; i < n; i++) {
            explosionSoundManager.add(YioGdxGame.random.nextInt(15) + 10);
        }
        killEverythingNearExplosion(position, byHuman);
    }


    public void makeDelayedExplosion(PointYio position) {
        ExplosionDelayItem item = poolDelays.getNext();
        item.position.setBy(position);
        // The delay is 15 to 22 ticks, counted down in moveDelayItems.
        item.countDown = 15 + YioGdxGame.random.nextInt(8);
        Yio.addByIterator(delayItems, item);
    }


    /**
     * Dead particles are processed last, so particles that die during moveParticles split within
     * the same tick.
     */
    public void moveActually() {
        movePlanes();
        moveBombs();
        moveParticles();
        moveDelayItems();
        explosionSoundManager.move();
        repeatCheckToRemovePlanes.move();
        repeatCheckToRemoveBombs.move();
        checkToProcessDeadParticles();
    }


    public void moveVisually() {
        moveTags();
    }


    public void onEndCreation() {

    }


    public void onPlanetWithBombDeleted(Planet planet) {
        makeDelayedExplosion(planet.position);
    }


    public void removeLastAddedTag() {
        if (tags.size() == 0) return;
        removeTag(tags.get(0));
    }


    /**
     * encodePlanes and encodeBombs produce the strings that loadFrom later splits on commas.
     */
    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("valid", "" + true);
        node.addChild("planes", encodePlanes());
        node.addChild("bombs", encodeBombs());
    }


    @Override
    public void updateReferences() {

    }

}
