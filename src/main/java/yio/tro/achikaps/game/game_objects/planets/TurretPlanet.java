/*
 * Runs a defensive turret that fires bullets at enemies within REACH_RADIUS whenever a unit sends
 * it a work signal. A timer rebuilds the list of nearby enemies by scanning the enemy position map
 * around the sector cached in onSetPosition(). Each shot uses one of MAX_AMMO rounds. When the
 * rounds run out and ammunition rules are on, the turret burns one reserved mineral of
 * RELOAD_MINERAL_TYPE to refill. Its single request slot asks for that mineral, and the current
 * ammo count is saved and loaded.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeTurretPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class TurretPlanet extends RequesterPlanet {

    /**
     * Fixed reach of 0.6 screen widths, used both to size the sector scan and to filter targets by
     * exact distance.
     */
    public static final float REACH_RADIUS = 0.6f * GraphicsYio.width;
    public static final int UPDATE_FREQUENCY = 120;
    public static final int MAX_AMMO = 12;
    public static final int MINERAL_REQUEST = 3;
    public static final int RELOAD_MINERAL_TYPE = 8;
    PosMapLooper posMapLooper;
    private int posMapReachRadius;
    ArrayList<GameObject> nearbyEnemies;
    /**
     * Counts down from MAX_AMMO by one per shot and is refilled only by checkToReload().
     */
    int currentAmmo;
    PmSectorIndex pmSectorIndex;
    RepeatYio<TurretPlanet> repeatUpdateNearbyEnemies;
    ArrayList<PosMapObjectYio> nearbyAmmunitions;


    public TurretPlanet(GameController gameController) {
        // One request slot, used only for the reload mineral.
        super(gameController, 1);
        signalFrequency = 150;
        PosMapYio pm = gameController.enemiesManager.posMapEnemies;
        // Converts the reach into a number of position-map sectors. Truncation plus one means a
        // partly covered sector is still scanned: a reach of 2.4 sectors becomes 3.
        posMapReachRadius = ((int) (getReachRadius() / pm.sectorSize)) + 1;
        nearbyEnemies = new ArrayList<>();
        nearbyAmmunitions = null;
        currentAmmo = MAX_AMMO;
        pmSectorIndex = new PmSectorIndex();
        if (GameRules.ammunitionEnabled) {
            setRecipePlate(GameRules.turretAmmoRecipe, -1);
        }

        initRepeats();
        initPosMapLooper();
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public void move() {
        super.move();
        repeatUpdateNearbyEnemies.move();
    }


    @Override
    protected void moveParticles() {
        angle += 0.003 * getGameSpeed();
        for (DecorationParticle decorationParticle : particles) {
            decorationParticle.polarPosition.y -= 0.005 * getGameSpeed();
            decorationParticle.move();
        }
    }


    private void initRepeats() {
        repeatUpdateNearbyEnemies = new RepeatYio<TurretPlanet>(this, UPDATE_FREQUENCY) {
            @Override
            public void performAction() {
                ((TurretPlanet) parent).updateNearbyEnemies();
            }
        };
    }


    private void initPosMapLooper() {
        // Sectors cover more area than the reach circle, so each candidate is kept only if its
        // exact distance is within getReachRadius(). The cast assumes the enemy position map
        // stores GameObjects.
        posMapLooper = new PosMapLooper<TurretPlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> list) {
                for (PosMapObjectYio posMapObject : list) {
                    GameObject enemy = (GameObject) posMapObject;
                    if (TurretPlanet.this.distanceTo(enemy) > TurretPlanet.this.getReachRadius()) continue;
                    ((TurretPlanet) parent).nearbyEnemies.add(enemy);
                }
            }
        };
    }


    private void updateNearbyEnemies() {
        // The list is cleared and refilled only on this timer. Between updates it can hold enemies
        // that have died or moved out of range, so each later use checks both.
        nearbyEnemies.clear();
        posMapLooper.forNearbySectors(gameController.enemiesManager.posMapEnemies, pmSectorIndex);
    }


    @Override
    protected boolean needToReserveJustAddedMineral(Mineral mineral) {
        return true;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.defense);
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    protected void initType() {
        type = 10;
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        int count = 3;
        double angleStep = 2 * Math.PI / count;
        double a = 0;
        for (int i = 0; i < count; i++) {
            DecorationParticle decorationParticle = new DecorationParticle(this);
            decorationParticle.polarPosition.set(0, a);
            decorationParticle.setRadius(0.01 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, decorationParticle);
            a += angleStep;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        for (DecorationParticle decorationParticle : particles) {
            decorationParticle.polarPosition.x = radius * 1.1f;
        }
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // Nothing is fired or spent unless canFireAtEnemy() finds ammo and at least one live enemy
        // in range. That check is also what lets getRandomEnemy() find a target.
        if (!canFireAtEnemy(unit)) return;

        GameObject enemy = getRandomEnemy();
        // Damage is the altar factor times the upgrade value: with an altar buff and an upgrade of
        // 1.5, the multiplier is 3.0.
        gameController.bulletsManager.fireBullet(unit, enemy, getDamageMultiplier() * getUpgradeMultiplier());
        decreaseAmmo();
    }


    private double getDamageMultiplier() {
        if (altarBuffCount > 0) return 2;
        return 1;
    }


    private double getUpgradeMultiplier() {
        if (gameController == null) return 1;
        return gameController.planetsManager.turretDamageUpgrade;
    }


    private void decreaseAmmo() {
        // May drop to 0 here, and checkToReload() then refills at once if a reload mineral is
        // already owned.
        currentAmmo--;
        checkToReload();
    }


    private GameObject getRandomEnemy() {
        // Keeps drawing random entries until one is alive and in range. Callers must first get
        // true from canFireAtEnemy(), which confirms such an entry exists.
        while (true) {
            int ind = YioGdxGame.random.nextInt(nearbyEnemies.size());
            GameObject enemy = nearbyEnemies.get(ind);
            if (enemy.isAlive() && distanceTo(enemy) <= getReachRadius()) return enemy;
        }
    }


    private boolean canFireAtEnemy(Unit unit) {
        // With ammunition rules off, the ammo count never blocks firing, even though shots still
        // decrement it.
        if (GameRules.ammunitionEnabled && currentAmmo <= 0) return false;

        for (GameObject enemy : nearbyEnemies) {
            if (!enemy.isAlive()) continue;
            if (distanceTo(enemy) > getReachRadius()) continue;
            return true;
        }

        return false;
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    public boolean canBeParent() {
        return false;
    }


    public boolean isDefensive() {
        return true;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    protected void initRequestsAndTypes() {
        // Requests MINERAL_REQUEST reload minerals only when ammunition rules are on; otherwise it
        // requests 0.
        requestTypes[0] = RELOAD_MINERAL_TYPE;
        if (GameRules.ammunitionEnabled) {
            setRequest(0, MINERAL_REQUEST);
        } else {
            setRequest(0, 0);
        }
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public boolean hasWorkToDo() {
        return true;
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 2;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        gameController.unitsManager.reassignDefenders();
    }


    @Override
    protected int getMaxHp() {
        return getDefMaxHp() + 5;
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // A new mineral can end an empty-ammo state at once, rather than waiting for the next
        // shot.
        if (!super.addStoredMineral(mineral)) return false;

        checkToReload();
        return true;
    }


    private boolean needsToReload() {
        return currentAmmo <= 0;
    }


    /**
     * Reloads only when ammo is at 0 or below and at least one reload mineral is owned. It burns
     * the mineral reserved by this planet and resets ammo to the full MAX_AMMO.
     */
    private void checkToReload() {
        if (!needsToReload()) return;
        if (!hasEnoughToReload()) return;

        // при перезарядке будем использовать минерал, который был ранее зарезервирован
        burnMineral(getReservedMineral(RELOAD_MINERAL_TYPE, this));
        currentAmmo = MAX_AMMO;
        startSlowEffect();
    }


    private boolean hasEnoughToReload() {
        return countOwnedMinerals(RELOAD_MINERAL_TYPE) >= 1;
    }


    public boolean hasCartridges() {
        // Looks at any stored reload mineral, owned or not, unlike hasEnoughToReload(), which
        // counts only owned ones.
        for (Mineral mineral : storedMinerals) {
            if (mineral.type != RELOAD_MINERAL_TYPE) continue;
            return true;
        }
        return false;
    }


    public boolean hasAmmo() {
        return currentAmmo > 0;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);
        nodeYio.addChild("current_ammo", currentAmmo);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);
        currentAmmo = nodeYio.getChild("current_ammo").getIntValue();
        // Caps a loaded ammo count at MAX_AMMO.
        if (currentAmmo > MAX_AMMO) {
            currentAmmo = MAX_AMMO;
        }
    }


    @Override
    public String getNameKey() {
        return "turret";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_turret";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2.0f;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderDefenseDecoration;
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
        gameController.planetsManager.altarBuffManager.onDefensePlanetBuilt(this);
    }


    @Override
    public void onSetPosition() {
        PosMapYio pm = gameController.enemiesManager.posMapEnemies;
        // Caches the sector index of the current position; updateNearbyEnemies() scans the sectors
        // around it.
        pm.transformCoorToIndex(position, pmSectorIndex);
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeTurretPlanet();
    }
}
