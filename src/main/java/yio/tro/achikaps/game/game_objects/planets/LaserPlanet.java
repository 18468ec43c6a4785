/*
 * Turns stored minerals into timed laser shots at enemies within reach. Every FIRE_DELAY ticks of
 * move(), the looper collects enemies from the position-map sectors around the cached sector index
 * and keeps those within REACH_RADIUS. checkToFire then shoots one live enemy at random and uses
 * one unit of ammo. When the ammo reaches zero, two stored reload minerals are burned to refill
 * it. Adding a mineral or loading a save can also trigger the refill. One ring particle per
 * remaining shot shows the ammo left.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.game.combat.EnemyHelicopter;
import yio.tro.achikaps.game.combat.bases.EnemyMachineGun;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeLaserPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class LaserPlanet extends RequesterPlanet{

    public static final float REACH_RADIUS = 0.4f * GraphicsYio.width;
    public static final int FIRE_DELAY = 180;
    public static final int MAX_AMMO = 8;
    public static final int LASER_MINERAL_LIMIT = 6;
    public static final int MINERAL_REQUEST = 2;
    public static final int MINERALS_BURN_ON_RELOAD = 2;
    public static final int RELOAD_MINERAL_TYPE = 7;

    // dynamic
    RepeatYio<LaserPlanet> repeatCheckToFire;
    private int posMapReachRadius;
    ArrayList<GameObject> nearbyEnemies;
    PmSectorIndex pmSectorIndex;
    PosMapLooper posMapLooper;
    int currentAmmo;
    GameObject lastAttacker; // for problem notification


    public LaserPlanet(GameController gameController, int index) {
        super(gameController, index);
        // The reach is converted to a sector count and truncated. The increment adds one more ring
        // of sectors so the truncated part of the reach is still scanned. For example, if the
        // sector size were a quarter of the reach, this would give 4 + 1 = 5.
        posMapReachRadius = (int) (getReachRadius() / gameController.enemiesManager.posMapEnemies.sectorSize);
        posMapReachRadius++;
        nearbyEnemies = new ArrayList<>();
        pmSectorIndex = new PmSectorIndex();
        currentAmmo = MAX_AMMO;
        lastAttacker = null;

        setRecipePlate(GameRules.laserAmmoRecipe, -1);
        initRepeats();
        initPosMapLooper();
    }


    private void initRepeats() {
        repeatCheckToFire = new RepeatYio<LaserPlanet>(this, FIRE_DELAY) {
            @Override
            public void performAction() {
                parent.updateNearbyEnemiesAndCheckToFire();
            }
        };
    }


    private void initPosMapLooper() {
        posMapLooper = new PosMapLooper<LaserPlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> objectsList) {
                for (PosMapObjectYio posMapObjectYio : objectsList) {
                    GameObject object = (GameObject) posMapObjectYio;
                    // Sectors are square, so some objects in them can still lie beyond the
                    // circular reach. The distance check keeps only those inside it.
                    if (LaserPlanet.this.distanceTo(object) > LaserPlanet.this.getReachRadius()) continue;
                    parent.nearbyEnemies.add(object);
                }
            }
        };
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public void onSetPosition() {
        // The sector index is cached here, once per placement, so each scan reuses it and does not
        // convert the position again.
        gameController.enemiesManager.posMapEnemies.transformCoorToIndex(position, pmSectorIndex);
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
        gameController.planetsManager.altarBuffManager.onDefensePlanetBuilt(this);
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        super.onBulletHit(bullet);
        // Only the shooter of the most recent hit is kept. A null bullet leaves the previous
        // attacker in place.
        if (bullet != null) lastAttacker = bullet.getStart();
    }


    @Override
    public void onDeath() {
        super.onDeath();
        // The two checks are independent. The problem key is chosen by the class of whoever hit
        // last, and other attackers produce no notification.
        if (lastAttacker instanceof EnemyHelicopter) {
            gameController.problemNotificationManager.checkForDeadLaserProblem(this, "problem_laser_vs_helicopter");
        }
        if (lastAttacker instanceof EnemyMachineGun) {
            gameController.problemNotificationManager.checkForDeadLaserProblem(this, "problem_laser_vs_machine_gun");
        }
    }


    @Override
    public void move() {
        super.move();
        // While the planet is inactive, or in game mode 3, the fire timer stops and no scans
        // happen.
        if (!isActive()) return;
        if (gameController.gameMode == 3) return;

        repeatCheckToFire.move();
    }


    private void updateNearbyEnemiesAndCheckToFire() {
        // The list must be cleared before the looper refills it. Otherwise enemies from earlier
        // scans would pile up as duplicates and stale entries.
        nearbyEnemies.clear();
        posMapLooper.forNearbySectors(gameController.enemiesManager.posMapEnemies, pmSectorIndex);
        checkToFire();

        if (isMotivated()) {
            // A motivated laser sets its countdown to FIRE_DELAY / 2, which is 90 rather than 180,
            // so it scans and fires again sooner.
            repeatCheckToFire.setCountDown(FIRE_DELAY / 2);
        }
    }


    private double getUpgradeMultiplier() {
        // Without a controller the multiplier falls back to a neutral 1.
        if (gameController == null) return 1;
        return gameController.planetsManager.laserDamageUpgrade;
    }


    private void checkToFire() {
        if (!canFireAtEnemy()) return;
        GameObject enemy = getRandomEnemy();
        // Damage is the altar multiplier times the upgrade multiplier. For example, a buffed laser
        // with an upgrade of 1.5 deals 2 × 1.5 = 3.
        gameController.bulletsManager.fireLaserBullet(
                this,
                enemy,
                getDamageMultiplier() * getUpgradeMultiplier()
        );
        decreaseAmmo();
    }


    private void decreaseAmmo() {
        currentAmmo--;
        // The reload check runs before the particle update. If the last shot also triggers a
        // reload, the ring then shows the refilled ammo rather than an empty one.
        checkToReload();
        updateParticles();
    }


    private void updateParticles() {
        for (int i = 0; i < particles.size(); i++) {
            DecorationParticle decorationParticle = particles.get(i);
            // Particle i stays visible only while i < currentAmmo. With 5 shots left, particles 0
            // to 4 sit on the ring and particles 5 to 7 are collapsed to the centre.
            if (i < currentAmmo) {
                showParticle(decorationParticle);
            } else {
                hideParticle(decorationParticle);
            }
        }
    }


    private void hideParticle(DecorationParticle decorationParticle) {
        // A polar distance of 0 puts the particle at the planet's centre, which hides it. The
        // guard skips the write when it is already hidden.
        if (decorationParticle.polarPosition.x == 0) return;
        decorationParticle.polarPosition.x = 0;
    }


    private void showParticle(DecorationParticle decorationParticle) {
        // The particle is only repositioned when it is hidden, so a visible particle keeps its
        // current distance.
        if (decorationParticle.polarPosition.x > 0) return;
        decorationParticle.polarPosition.x = 1.1f * radius;
    }


    private double getDamageMultiplier() {
        // Any positive altar buff count doubles the damage. More buffs do not raise it further.
        if (altarBuffCount > 0) {
            return 2;
        } else {
            return 1;
        }
    }


    private GameObject getRandomEnemy() {
        GameObject object = null;
        int r;
        // The loop only ends when it draws a live enemy within reach. Its caller guarantees one
        // exists by calling canFireAtEnemy first. With an empty list, nextInt(0) would throw.
        while (true) {
            r = YioGdxGame.random.nextInt(nearbyEnemies.size());
            object = nearbyEnemies.get(r);
            if (object.isAlive() && distanceTo(object) <= getReachRadius()) {
                return object;
            }
        }
    }


    private boolean canFireAtEnemy() {
        // Firing needs at least one shot left and at least one enemy in the list that is both
        // alive and within reach.
        if (currentAmmo <= 0) return false;

        for (GameObject object : nearbyEnemies) {
            if (!object.isAlive()) continue;
            if (distanceTo(object) > getReachRadius()) continue;
            return true;
        }
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    protected void initType() {
        type = 16;
    }


    @Override
    public float getDefaultRadius() {
        return 0.02f * GraphicsYio.width;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderLaserDecoration;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.defense);
    }


    @Override
    protected int getMaxHp() {
        return getDefMaxHp() + 15;
    }


    @Override
    public String getNameKey() {
        return "laser";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_laser";
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeLaserPlanet();
    }


    @Override
    public void loadFrom(NodeYio<String, String> rootNode) {
        super.loadFrom(rootNode);

        currentAmmo = rootNode.getChild("current_ammo").getIntValue();
        // A saved ammo value above MAX_AMMO is clamped down to it. The particles are then synced,
        // and a laser saved with no ammo may refill straight away.
        if (currentAmmo > MAX_AMMO) currentAmmo = MAX_AMMO;
        updateParticles();
        checkToReload();
    }


    @Override
    public void saveTo(NodeYio<String, String> rootNode) {
        super.saveTo(rootNode);

        rootNode.addChild("current_ammo", currentAmmo);
    }


    public boolean hasAmmo() {
        return currentAmmo > 0;
    }


    private void checkToReload() {
        // A reload only happens once the ammo is fully spent and at least MINERALS_BURN_ON_RELOAD
        // owned minerals of the reload type are available.
        if (!needsToReload()) return;
        if (!hasEnoughToReload()) return;

        for (int i = 0; i < MINERALS_BURN_ON_RELOAD; i++) {
            // Each pass takes one mineral of the reload type that is reserved for this planet and
            // burns it. Two passes per reload use up exactly the count checked by
            // hasEnoughToReload.
            Mineral mineral = getReservedMineral(RELOAD_MINERAL_TYPE, this);
            burnMineral(mineral);
        }

        currentAmmo = MAX_AMMO;

        startSlowEffect();
    }


    private boolean hasEnoughToReload() {
        return countOwnedMinerals(RELOAD_MINERAL_TYPE) >= MINERALS_BURN_ON_RELOAD;
    }


    private boolean needsToReload() {
        return currentAmmo <= 0;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public boolean isDefensive() {
        return true;
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean added = super.addStoredMineral(mineral);
        if (!added) return false;
        // incoming type 4 minerals are reserved and turned into reload minerals
        if (mineral.getType() == 4) {
            reserveMineral(mineral, this);
            mineral.setType(RELOAD_MINERAL_TYPE);
        }
        // Every successful delivery retries the reload, so an empty laser refills as soon as its
        // second reload mineral arrives.
        checkToReload();
        return true;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    public boolean hasBatteries() {
        // This returns true for even a single stored reload mineral. A reload itself needs two
        // owned minerals.
        for (Mineral mineral : storedMinerals) {
            if (mineral.type == RELOAD_MINERAL_TYPE) return true;
        }
        return false;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    protected void initRequestsAndTypes() {
        // There is one request slot, which asks for MINERAL_REQUEST (2) minerals of the reload
        // type. That is exactly one reload's worth.
        requestTypes[0] = RELOAD_MINERAL_TYPE;
        setRequest(0, MINERAL_REQUEST);
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 2;
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = LASER_MINERAL_LIMIT;
    }


    @Override
    protected boolean needToReserveJustAddedMineral(Mineral mineral) {
        return true;
    }


    @Override
    protected void moveParticles() {
        angle += 0.003 * getGameSpeed();

        for (DecorationParticle decorationParticle : particles) {
            PointYio polarPosition = decorationParticle.polarPosition;
            // Lowering each particle's polar angle every tick makes the ammo ring rotate at a rate
            // proportional to game speed.
            polarPosition.y -= 0.005 * getGameSpeed();
            decorationParticle.move();
        }
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Eight particles are spread 2π / 8 = π/4 apart. Each starts at distance 0, hidden, until
        // initRadius moves all of them onto the ring.
        int amount = 8;
        double startY = 0;
        double step = 2 * Math.PI / amount;
        for (int i = 0; i < amount; i++) {
            DecorationParticle decorationParticle = new DecorationParticle(this);
            decorationParticle.polarPosition.set(0, startY);
            decorationParticle.setRadius(0.007 * GraphicsYio.width);
            startY += step;
            Yio.addToEndByIterator(particles, decorationParticle);
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle decorationParticle : particles) {
            // All particles are placed at 1.1 × radius, so a new laser shows the full ammo ring,
            // in line with currentAmmo starting at MAX_AMMO.
            decorationParticle.polarPosition.x = 1.1f * radius;
        }
    }

}
