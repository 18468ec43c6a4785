/*
 * Enemy gun turret that attacks player planets within reach. While it has no target,
 * repeatUpdateTargets periodically either picks from the previous candidate list or rescans the
 * position-map sectors around its cached sector index. While it has a target, repeatCheckToFire
 * fires bullets and the gun eases its angle toward the target. Consecutive scans that find nothing
 * are counted, and after more than SALVAGE_LIMIT of them the gun reports it is ready to be
 * salvaged. onSetPosition() must run before scanning, because the scan starts from pmSectorIndex.
 */
package yio.tro.achikaps.game.combat.bases;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.IAggressive;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;

public class EnemyMachineGun extends AbstractEnemyPlanet implements IAggressive {

    public static final float REACH_RADIUS = 0.4f * GraphicsYio.width;
    /**
     * Period of the fire repeat while a target is held.
     */
    public static final int FIRE_DELAY = 6;
    /**
     * Period of the target scan: 3 × 60 = 180 ticks.
     */
    public static final int SCAN_DELAY = 3 * 60;
    /**
     * Salvage readiness starts at the 11th consecutive empty scan, because the check is strictly
     * greater.
     */
    public static final int SALVAGE_LIMIT = 10;
    /**
     * Candidates collected by the last scan. They are rechecked with isTargetValid before use,
     * because they may since have died or become ignored.
     */
    ArrayList<GameObject> targets;
    PmSectorIndex pmSectorIndex;
    RepeatYio<EnemyMachineGun> repeatUpdateTargets;
    RepeatYio<EnemyMachineGun> repeatCheckToFire;
    double targetAngle;
    GameObject currentTarget;
    PosMapLooper posMapLooper;
    private int posMapReachRadius;
    double damageMultiplier;
    /**
     * Number of consecutive scans that found no target. Any successful scan resets it.
     */
    public int emptyTargetsStreak;


    public EnemyMachineGun(GameController gameController) {
        super(gameController);

        // Number of sectors to search around the gun. For example, reach 200 and sector size 60
        // give (int) 3.33 + 1 = 4, and the extra 1 covers the partly reached sector.
        posMapReachRadius = (int) (getReachRadius() / gameController.planetsManager.posMapPlanets.sectorSize) + 1;
        targets = new ArrayList<>();
        pmSectorIndex = new PmSectorIndex();
        angle = (float) Yio.getRandomAngle();
        currentTarget = null;
        // Stays 0 if updateDamageMultiplier meets a difficulty other than 0, 1 or 2.
        damageMultiplier = 0;
        emptyTargetsStreak = 0;

        initRepeats();
        updateDamageMultiplier();
        initPosMapLooper();
    }


    private void checkToFireAtTarget() {
        if (!hasTarget()) return;

        // Only liveness is checked here. A held target keeps being shot even if it later becomes
        // invalid for other reasons.
        if (!currentTarget.isAlive()) {
            resetTarget();
            return;
        }

        fireAtTarget();
    }


    private void checkToUpdateTargets() {
        if (hasTarget()) return;

        // Reuses the old candidate list while it still holds a valid target, and rescans only when
        // none is left.
        if (isAtLeastOneTargetValid()) {
            tryToChooseTarget();
        } else {
            updateTargets();
        }
    }


    private void fireAtTarget() {
        PointYio delta = gameController.bulletsManager.fireBullet(this, currentTarget, damageMultiplier).getDelta();
        // Shifts the bullet's delta point by a random distance of 0.25 to 0.5 of the gun radius in
        // a random direction, so shots scatter around the target. (nextDouble·0.5 + 0.5)·0.5 spans
        // [0.25, 0.5).
        delta.relocateRadial(
                (YioGdxGame.random.nextDouble() * 0.5 + 0.5) * 0.5 * radius,
                Yio.getRandomAngle()
        );
    }


    private GameObject getClosestTarget() {
        GameObject result = null;
        double bestDistance = 0;
        for (GameObject t : targets) {
            if (!isTargetValid(t)) continue;

            double distanceToTarget = distanceTo(t);
            // The null check lets the first valid candidate set bestDistance. The result is null
            // if no candidate is valid.
            if (result != null && distanceToTarget >= bestDistance) continue;
            result = t;
            bestDistance = distanceToTarget;
        }
        return result;
    }


    private GameObject getRandomTarget() {
        GameObject result;

        do {
            int index = YioGdxGame.random.nextInt(targets.size());
            result = targets.get(index);
        } while (!isTargetValid(result));

        return result;
    }


    private void initPosMapLooper() {
        posMapLooper = new PosMapLooper<EnemyMachineGun>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> chain) {
                for (PosMapObjectYio posMapObjectYio : chain) {
                    Planet planet = (Planet) posMapObjectYio;

                    // Position-map sectors are coarse, so each planet is filtered by owner and
                    // then by exact distance.
                    if (!planet.isPlayerPlanet()) continue;

                    if (EnemyMachineGun.this.distanceTo(planet) > EnemyMachineGun.this.getReachRadius()) continue;

                    parent.targets.add(planet);
                }
            }
        };
    }


    private void initRepeats() {
        repeatUpdateTargets = new RepeatYio<EnemyMachineGun>(this, SCAN_DELAY) {
            @Override
            public void performAction() {
                parent.checkToUpdateTargets();
            }
        };
        repeatUpdateTargets.setCountDown(3); // first scan soon after creation

        repeatCheckToFire = new RepeatYio<EnemyMachineGun>(this, FIRE_DELAY) {
            @Override
            public void performAction() {
                parent.checkToFireAtTarget();
            }
        };
    }


    private boolean isAtLeastOneTargetValid() {
        for (GameObject t : targets) {
            if (!isTargetValid(t)) continue;
            return true;
        }
        return false;
    }


    /**
     * A target is valid when it is alive, is not a planet that enemies ignore, and is within
     * reach.
     */
    private boolean isTargetValid(GameObject targetObject) {
        if (!targetObject.isAlive()) return false;

        if (targetObject instanceof Planet) {
            Planet planet = (Planet) targetObject;
            if (planet.ignoredByEnemies()) return false;
        }

        double dst = distanceTo(targetObject);
        if (dst > getReachRadius()) return false;

        return true;
    }


    private void resetTarget() {
        setCurrentTarget(null);
        // After a lost target, the next scan comes in 20 ticks instead of the full SCAN_DELAY.
        repeatUpdateTargets.setCountDown(20);
    }


    private void tryToChooseTarget() {
        if (hasTarget()) return;
        // Guards against getClosestTarget returning null when the list holds no valid candidate.
        if (!isAtLeastOneTargetValid()) return;

        setCurrentTarget(getClosestTarget());
    }


    private void updateTargets() {
        // Each rescan starts from an empty list, so stale candidates never accumulate.
        targets.clear();
        posMapLooper.forNearbySectors(gameController.planetsManager.posMapPlanets, pmSectorIndex);
        tryToChooseTarget();

        if (hasTarget()) {
            emptyTargetsStreak = 0;
        } else {
            emptyTargetsStreak++;
        }
    }


    @Override
    public Sound getAttackSound() {
        return SoundManagerYio.attackMachineGun;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_enemy_machine_gun";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected int getMaxHp() {
        return 11;
    }


    @Override
    public String getNameKey() {
        return "enemy_machine_gun";
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    public boolean hasTarget() {
        return currentTarget != null;
    }


    @Override
    protected void initType() {
        type = 22;
    }


    public boolean isReadyToBeSalvaged() {
        return emptyTargetsStreak > SALVAGE_LIMIT;
    }


    @Override
    public void move() {
        super.move();

        // In game mode 3, only the base movement runs: no scanning, firing or turning toward a
        // target.
        if (gameController.gameMode == 3) return;

        if (hasTarget()) {
            repeatCheckToFire.move();
            // Covers 15% of the remaining gap each tick. A gap of 1 rad shrinks to 0.85 rad, then
            // 0.7225 rad.
            angle += 0.15d * (targetAngle - angle);
        } else {
            repeatUpdateTargets.move();
        }
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        if (!hasTarget()) {
            // Idle rotation scaled by game speed while there is nothing to aim at.
            angle -= 0.005 * getGameSpeed();
        }
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        gameController.planetsManager.showBuffAreas(BuffViewType.enemy);
    }


    @Override
    public void onSetPosition() {
        // Caches the gun's own sector, which updateTargets uses as the centre of every scan.
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, pmSectorIndex);
    }


    public void setCurrentTarget(GameObject currentTarget) {
        this.currentTarget = currentTarget;

        if (currentTarget == null) return;

        // Aim angle is the direction to the target minus a quarter turn.
        targetAngle = angleTo(currentTarget) - 0.5 * Math.PI;

        // Brings angle within π of targetAngle so easing takes the short way round. For example,
        // angle 0.1 and target 6.0 give 0.1 < 2.86, so angle becomes 6.38 and the gap is −0.38
        // instead of 5.9.
        while (angle < targetAngle - Math.PI) {
            angle += 2 * Math.PI;
        }

        while (angle > targetAngle + Math.PI) {
            angle -= 2 * Math.PI;
        }
    }


    public void updateDamageMultiplier() {
        // Harder difficulty raises the multiplier passed to each fired bullet.
        switch (GameRules.difficulty) {
            case 0:
                damageMultiplier = 0.25;
                break;
            case 1:
                damageMultiplier = 0.35;
                break;
            case 2:
                damageMultiplier = 0.4;
                break;
        }
    }
}
