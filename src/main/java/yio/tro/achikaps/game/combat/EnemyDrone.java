/*
 * A drone enemy that flies toward a target and, instead of firing bullets, drops mineral bombs
 * onto player planets near it, then dies once its bomb supply runs out. The parent's repeating
 * fire action calls tryToFireAtTarget here, which refills nearbyPlanets through a sector scan of
 * the planets position map, picks one planet at random and drops a bomb on it. Four fan points
 * around the view position are recomputed on every move and in editor mode. The remaining bomb
 * count is saved and loaded under "cur_cap" alongside the parent's data.
 */
package yio.tro.achikaps.game.combat;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class EnemyDrone extends EnemyFighter{

    /**
     * Starting bomb count; each successful drop takes one away, and reaching zero kills the drone.
     */
    public static final int BOMB_CAPACITY = 12;
    PosMapLooper<EnemyDrone> posMapLooper;
    double minUpdateSpeed;
    public double fanRotationAngle;
    public double fanDelta;
    /**
     * Bombs left; it is written to and read from the "cur_cap" node so a reloaded drone keeps its
     * remaining supply.
     */
    int currentCapacity;
    /**
     * The reach radius measured in position-map sectors, truncated and then increased by one, so
     * the sector scan always covers the whole reach circle; for example, a reach of 2.3 sectors
     * becomes 3.
     */
    private int posMapReachRadius;
    PmSectorIndex pmSectorIndex;
    /**
     * Scratch list that updateNearbyPlanets clears and the looper refills; it is only valid right
     * after that call.
     */
    ArrayList<Planet> nearbyPlanets;
    /**
     * Four points placed around the view position by updateFanPositions.
     */
    public ArrayList<PointYio> fanPositions;


    public EnemyDrone(EnemiesManager enemiesManager) {
        super(enemiesManager);

        radius = 0.03f * GraphicsYio.width;
        maxSpeed = radius * 0.7d;
        minUpdateSpeed = maxSpeed / 100;
        fanRotationAngle = Yio.getRandomAngle();
        fanDelta = radius * 0.7f;
        reachRadius = LaserPlanet.REACH_RADIUS + 0.05f * GraphicsYio.width;
        currentCapacity = BOMB_CAPACITY;
        // The sector size comes from the planets position map, so the manager must already hold
        // that map when a drone is constructed.
        posMapReachRadius = (int) (reachRadius / getPlanetsModel().posMapPlanets.sectorSize) + 1;
        pmSectorIndex = new PmSectorIndex();
        nearbyPlanets = new ArrayList<>();
        fanPositions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            fanPositions.add(new PointYio());
        }

        // The looper takes posMapReachRadius as its radius, so it must be created after that value
        // is computed above.
        initLooper();
    }


    @Override
    protected boolean isDrone() {
        return true;
    }


    @Override
    protected int getMaxHp() {
        return 25 * getHpMultiplier();
    }


    /**
     * Only the bomb count decides this death; kill() in the parent also runs onDeath.
     */
    private void checkIfCapacityIsDepleted() {
        if (currentCapacity > 0) return;

        kill();
    }


    /**
     * Only a non-null mineral counts as a dropped bomb: it is placed at the drone's view position
     * and one bomb is spent. If creation fails, nothing is spent, but the capacity check still
     * runs.
     */
    private void dropBomb(Planet planet) {
        Mineral mineral = MineralFactory.createMineral(
                enemiesManager.gameController,
                10,
                planet
        );
        if (mineral != null) {
            mineral.viewPosition.setBy(viewPosition);
            mineral.setViewRadiusByRealRadius();
            currentCapacity--;
        }
        checkIfCapacityIsDepleted();
    }


    @Override
    protected int getFiringFrequency() {
        return 30; // shorter is more frequent
    }


    private PlanetsManager getPlanetsModel() {
        return enemiesManager.gameController.planetsManager;
    }


    /**
     * Within a third of the reach, moveToTarget stops steering and tryToDropBombToNearbyPlanet
     * asks the brain for a new target.
     */
    private double getWalkDistanceToCurrentTarget() {
        return reachRadius / 3;
    }


    private void initLooper() {
        // Each object in a scanned sector is treated as a Planet. It is kept only if it belongs to
        // the player, has room for minerals, lies within the exact reach circle (sectors only give
        // a coarse area), does not already hold mineral 10, and is not of type 8 or 37.
        posMapLooper = new PosMapLooper<EnemyDrone>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> listObjects) {
                for (PosMapObjectYio pmo : listObjects) {
                    Planet planet = (Planet) pmo;

                    if (!planet.isPlayerPlanet()) continue;
                    if (!planet.canFitMoreMinerals()) continue;
                    if (EnemyDrone.this.distanceTo(planet) > EnemyDrone.this.reachRadius) continue;
                    if (planet.containsMineral(10)) continue;

                    // we can't throw bombs to certain types of planets

                    if (planet.getType() == 8) continue;
                    if (planet.getType() == 37) continue;

                    ((EnemyDrone)parent).nearbyPlanets.add(planet);
                }
            }
        };
    }


    @Override
    protected EnBrain getEnemyBrain() {
        return new EnBrainDrone(this);
    }


    @Override
    public int getType() {
        return 3;
    }


    @Override
    public void loadFrom(NodeYio<String, String> yioNode) {
        super.loadFrom(yioNode);

        // The parent restores the shared fighter state first, then the drone reads back its own
        // bomb count.
        currentCapacity = yioNode.getChild("cur_cap").getIntValue();
    }


    @Override
    public void move() {
        // The fans are updated after super.move so they use this frame's view position and view
        // angle.
        super.move();

        updateFanAngle();
        updateFanPositions();
    }


    @Override
    public void moveInEditorMode() {
        super.moveInEditorMode();

        // In the editor the fans turn at 0.05 per call instead of the 0.15 used during play.
        fanRotationAngle -= 0.05;
        updateFanPositions();
    }


    @Override
    protected void movePosition() {
        // Within 99% of the reach radius the speed is damped by 0.85 on each call, so a speed of
        // 1.0 becomes 0.85 and then about 0.72, and the drone settles near its target.
        if (hasTarget()) {
            if (distanceTo(target) < reachRadius * 0.99) {
                speed.x *= 0.85;
                speed.y *= 0.85;
            }
        }

        // Unlike the parent, the speed is not scaled by the refresh-rate multiplier here.
        position.x += speed.x;
        position.y += speed.y;

        limitPositionByLevelBounds();
    }


    @Override
    protected void moveToTarget() {
        // There is no random angle jitter as in the parent. The speed is nudged by gravityToTarget
        // along the angle to the target and then capped.
        if (distanceTo(target) < getWalkDistanceToCurrentTarget()) return;

        angle = angleTo(target);

        speed.relocateRadial(gravityToTarget, angle);

        limitSpeed();
    }


    @Override
    protected void onSetPosition(PointYio position) {
        super.onSetPosition(position);

        updateFanPositions();
    }


    @Override
    public void saveTo(NodeYio<String, String> yioNode) {
        super.saveTo(yioNode);

        yioNode.addChild("cur_cap", currentCapacity);
    }


    @Override
    protected void tryToFireAtTarget() {
        // Bombs replace bullets entirely, so the parent's limited-attack and reach checks do not
        // apply to drones.
        tryToDropBombToNearbyPlanet();
    }


    private void tryToDropBombToNearbyPlanet() {
        // here we collect all player planets that are close to us

        updateNearbyPlanets();

        // With no suitable planet nothing is dropped and the capacity stays the same.
        if (nearbyPlanets.size() > 0) {
            int index = YioGdxGame.random.nextInt(nearbyPlanets.size());
            dropBomb(nearbyPlanets.get(index));
        }

        // Once the drone is close to its target it asks for a new one, so it keeps moving across
        // the map and bombing.
        if (distanceTo(target) < getWalkDistanceToCurrentTarget()) {
            brain.tryToFindNewTarget();
        }
    }


    private void updateFanAngle() {
        fanRotationAngle -= 0.15;
    }


    private void updateFanPositions() {
        for (int i = 0; i < fanPositions.size(); i++) {
            PointYio pos = fanPositions.get(i);
            pos.setBy(viewPosition);
            // The four points sit fanDelta from the view position at 45°, 135°, 225° and 315°
            // relative to viewAngle.
            pos.relocateRadial(fanDelta, viewAngle + Math.PI / 4 + i * Math.PI / 2);
        }
    }


    void updateNearbyPlanets() {
        nearbyPlanets.clear();
        PlanetsManager planetsManager = getPlanetsModel();
        // The current real position is converted to a sector index, and the looper then visits the
        // sectors within posMapReachRadius of it.
        planetsManager.posMapPlanets.transformCoorToIndex(position, pmSectorIndex);
        posMapLooper.forNearbySectors(planetsManager.posMapPlanets, pmSectorIndex);
    }


    @Override
    protected void updateViewAngle() {
        // When the view position has not moved, the last heading is kept.
        if (lastViewPosition.x == viewPosition.x && lastViewPosition.y == viewPosition.y) return;

        viewAngle = lastViewPosition.angleTo(viewPosition);
    }
}
