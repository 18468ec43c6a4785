/*
 * Defensive planet that lets working units shoot at nearby enemies. On its repeat interval it
 * rebuilds a cache of enemies within reach. It scans the enemy position map around its own sector,
 * which onSetPosition computes, and then filters by exact distance. When a unit's work signal
 * arrives and the cache holds a live enemy still in reach, a bullet is fired from that unit at a
 * random such enemy. Three decoration particles circle the planet and rotate against its own spin.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.Enemy;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.planets.DecorationRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public class DefensePlanet extends WorkablePlanet {


    private int posMapReachRadius;
    PmSectorIndex pmSectorIndex;
    ArrayList<Enemy> nearbyEnemies;
    RepeatYio<DefensePlanet> repeatUpdateNearbyEnemies;
    PosMapLooper posMapLooper;


    public DefensePlanet(GameController gameController) {
        super(gameController);
        signalFrequency = 150 * 1;
        // Converts the reach radius into a whole number of position-map sectors. For example, a
        // reach of 0.25 with sector size 0.1 gives (int)2.5 + 1 = 3; the +1 restores the sector
        // dropped by truncation.
        posMapReachRadius = (int) (PlanetTypeMetrics.DEFENSE_PLANET_REACH_RADIUS / gameController.enemiesModel.posMapEnemies.sectorSize) + 1;
        nearbyEnemies = new ArrayList<Enemy>();
        pmSectorIndex = new PmSectorIndex();
        singleHitDamage = 0.1f;
        initRepeats();
        initPosMapLooper();
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        int amount = 3;
        // Spaces the three particles evenly, at angles 0, 2π/3 and 4π/3.
        double delta = 2 * Math.PI / amount;
        double rotation = 0;
        for (int i = 0; i < amount; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            // The radial part starts at 0 and is set to 1.1 × radius in initRadius.
            particle.polarPosition.set(0, rotation);
            particle.setRadius(0.01 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            rotation += delta;
        }
    }


    private void initRepeats() {
        repeatUpdateNearbyEnemies = new RepeatYio<DefensePlanet>(this, 120) {
            @Override
            public void performAction() {
                parent.updateNearbyEnemies();
            }
        };
    }


    private void initPosMapLooper() {
        posMapLooper = new PosMapLooper<DefensePlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> elements) {
                for (PosMapObjectYio element : elements) {
                    // Sectors are coarse, so each candidate is filtered by exact distance. The
                    // casts assume the enemy map holds only Enemy objects.
                    if (DefensePlanet.this.distanceTo((GameObject) element) > PlanetTypeMetrics.DEFENSE_PLANET_REACH_RADIUS) continue;
                    parent.nearbyEnemies.add((Enemy) element);
                }
            }
        };
    }


    private void updateNearbyEnemies() {
        // The cache is cleared before the looper refills it, so enemies found by earlier scans
        // don't pile up as duplicates.
        nearbyEnemies.clear();
        posMapLooper.forNearbySectors(gameController.enemiesModel.posMapEnemies, pmSectorIndex);
    }


    @Override
    public void onSetPosition() {
        // Keeps the sector index in step with the position; updateNearbyEnemies scans around this
        // index.
        gameController.enemiesModel.posMapEnemies.transformCoorToIndex(position, pmSectorIndex);
    }


    @Override
    public String getNameKey() {
        return "defense";
    }


    @Override
    public void move() {
        super.move();

        repeatUpdateNearbyEnemies.move();

        angle += 0.003 * 1;

        for (DecorationParticle particle : particles) {
            // The particle angle decreases while the planet angle grows, so the decoration turns
            // against the planet.
            particle.polarPosition.y -= 0.005 * 1;
            particle.move();
        }
    }


    @Override
    public void receiveWorkSignal(Unit unit) {
        // The cache can be up to one refresh interval stale, so each enemy is rechecked for being
        // alive and in reach before firing.
        if (canFireAtEnemy(unit)) {
            Enemy enemy = getRandomEnemy();
            gameController.bulletsModel.fireBullet(unit, enemy);
        }
    }


    /**
     * Rejection sampling that ends only because it is called after canFireAtEnemy found an enemy
     * meeting the same two conditions. On an empty list, nextInt would throw.
     */
    private Enemy getRandomEnemy() {
        while (true) {
            int index = YioGdxGame.random.nextInt(nearbyEnemies.size());
            Enemy enemy = nearbyEnemies.get(index);
            if (!enemy.isAlive()) continue;
            if (distanceTo(enemy) > PlanetTypeMetrics.DEFENSE_PLANET_REACH_RADIUS) continue;

            return enemy;
        }
    }


    private boolean canFireAtEnemy(Unit unit) {
        for (Enemy enemy : nearbyEnemies) {
            if (!enemy.isAlive()) continue;
            if (distanceTo(enemy) > PlanetTypeMetrics.DEFENSE_PLANET_REACH_RADIUS) continue;

            return true;
        }
        return false;
    }


    @Override
    protected void touchReaction() {
        super.touchReaction();
        // Touching any defense planet shows the areas of all defense planets, not just this one.
        gameController.planetsModel.showAllDefenseAreas();
    }


    @Override
    protected void initType() {
        type = 10;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public void onBuildProcessFinished() {

    }


    @Override
    protected void initRadius() {
        super.initRadius();
        for (DecorationParticle particle : particles) {
            particle.polarPosition.x = 1.1f * radius;
        }
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public boolean isDefense() {
        return true;
    }


    @Override
    public boolean hasWorkToDo() {
        return true;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderDefenseDecoration;
    }
}
