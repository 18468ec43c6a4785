/*
 * A hostile object that steers toward and shoots at player planets and units. Each move() lets
 * EnemyBrain find a target when there is none, then accelerates toward the target, fires on a
 * repeat timer and drops the target once it dies. After the move the position is clamped to the
 * level bounds. The drawn position eases toward the real one, and the drawn heading and size
 * follow from it. Being hit can switch the target to the unit that fired, and death is reported to
 * EnemiesModel.
 */
package yio.tro.achikaps_bug.game.combat;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class Enemy extends GameObject implements RestorableYio {

    EnemiesModel enemiesModel;
    double reachRadius;
    double angle;
    double viewAngle;
    PointYio lastViewPosition;
    PointYio speed;
    GameObject target;
    EnemyBrain brain;
    double maxSpeed;
    FactorYio sizeFactor;
    RepeatYio<Enemy> repeatFireAtTarget;
    double gravityToTarget;


    public Enemy(EnemiesModel enemiesModel) {
        this.enemiesModel = enemiesModel;
        lastViewPosition = new PointYio();
        speed = new PointYio();
        target = null;
        // With screen width 1000: radius 20, reachRadius 300, maxSpeed about 6.67 per move and
        // gravityToTarget about 1.33 added per move.
        radius = 0.02f * GraphicsYio.width;
        sizeFactor = new FactorYio();
        sizeFactor.setValues(0, 0);
        sizeFactor.beginSpawning(3, 1);
        reachRadius = 0.3f * GraphicsYio.width;
        maxSpeed = radius / 3;
        gravityToTarget = maxSpeed / 5;

        brain = new EnemyBrain(this);

        initRepeats();
    }


    private void initRepeats() {
        repeatFireAtTarget = new RepeatYio<Enemy>(this, 150) {
            @Override
            public void performAction() {
                parent.tryToFireAtTarget();
            }
        };
    }


    @Override
    public void move() {
        if (!isAlive()) return;

        brain.move();
        sizeFactor.move();
        if (target != null) {
            // The fire timer runs only while there is a target, so tryToFireAtTarget never sees a
            // null target.
            repeatFireAtTarget.move();
            moveToTarget();
            checkIfTargetIsAlive();
        }

        // The position map is updated with the position from before this move's speed is added.
        enemiesModel.posMapEnemies.updateObjectPos(this);
        position.x += speed.x;
        position.y += speed.y;

        limitPositionByLevelBounds();

        // Order matters: updateViewPosition saves the old drawn position before moving it, and
        // updateViewAngle then takes the heading between the two.
        updateViewPosition();
        updateViewAngle();
        updateViewRadius();
    }


    private void limitPositionByLevelBounds() {
        if (position.x < 0) position.x = 0;
        if (position.y < 0) position.y = 0;
        if (position.x > enemiesModel.gameController.boundWidth) position.x = enemiesModel.gameController.boundWidth;
        if (position.y > enemiesModel.gameController.boundHeight) position.y = enemiesModel.gameController.boundHeight;
    }


    private void checkIfTargetIsAlive() {
        if (!target.isAlive()) {
            target = null;
            brain.tryToFindNewTarget();
        }
    }


    private void updateViewRadius() {
        viewRadius = sizeFactor.get() * radius;
    }


    private void updateViewAngle() {
        viewAngle = lastViewPosition.angleTo(viewPosition);
    }


    private void moveToTarget() {
        // Inside a third of reachRadius (100 in the example) no more speed is added, and the enemy
        // drifts on its current speed.
        if (distanceTo(target) < reachRadius / 3) return;

        angle = angleTo(target);
        if (distanceTo(target) < reachRadius) {
            // Within reachRadius the heading is jittered by up to ±0.5 radians, so the enemy
            // wanders around the target instead of flying straight at it.
            angle += 0.5 * (2 * YioGdxGame.random.nextDouble() - 1);
        }
        speed.relocateRadial(gravityToTarget, angle);
        limitSpeed();
    }


    private void limitSpeed() {
        double currentSpeed = Yio.distance(0, 0, speed.x, speed.y);
        // Speed is capped at maxSpeed while its direction is kept: (6, 8) has length 10 and
        // becomes about (4, 5.33) for maxSpeed 6.67.
        if (currentSpeed < maxSpeed) return;

        double speedAngle = Yio.angle(0, 0, speed.x, speed.y);
        speed.x = (float) (maxSpeed * Math.cos(speedAngle));
        speed.y = (float) (maxSpeed * Math.sin(speedAngle));
    }


    public boolean isPeaceful() {
        return false;
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        // An enemy that is already dead ignores further hits, so onEnemyDeath runs at most once
        // per death.
        if (!alive) return;
        super.onBulletHit(bullet);
        // A bullet fired from a unit pulls the enemy away from a planet target toward that unit.
        checkToChangeTarget(bullet.start);
        enemiesModel.gameController.explosionController.makeExplosion(viewPosition.x, viewPosition.y, viewRadius / 2, 2, 5, 1);
        if (!alive) {
            enemiesModel.onEnemyDeath(this);
            enemiesModel.gameController.explosionController.makeExplosion(viewPosition.x, viewPosition.y, viewRadius, 4, 15, 1);
        }
    }


    private void checkToChangeTarget(GameObject newTarget) {
        if (target instanceof Planet && newTarget instanceof Unit) {
            setTarget(newTarget);
        }
    }


    protected void tryToFireAtTarget() {
        if (distanceTo(target) > reachRadius) return;

        // The brain may swap a planet target for a unit on it, and this shot already goes to the
        // new target.
        brain.checkToChangeTarget();
        enemiesModel.gameController.bulletsModel.fireBullet(this, target);
    }


    private void updateViewPosition() {
        lastViewPosition.setBy(viewPosition);
        // The drawn position closes 10% of the remaining gap each move: a gap of 100 becomes 90,
        // then 81.
        viewPosition.x += 0.1 * (position.x - viewPosition.x);
        viewPosition.y += 0.1 * (position.y - viewPosition.y);
    }


    @Override
    public boolean isVisible() {
        // The view-frame test runs before the superclass check and can reject the enemy on its
        // own.
        if (!enemiesModel.gameController.isPosInViewFrame(viewPosition, viewRadius)) return false;

        return super.isVisible();
    }


    public double getViewAngle() {
        return viewAngle;
    }


    public void setTarget(GameObject target) {
        this.target = target;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);
        nodeYio.addChild("angle", angle);
        nodeYio.addChild("view_angle", viewAngle);

        NodeYio<String, String> speedNode = nodeYio.addChild("speed");
        speed.saveTo(speedNode);

        NodeYio<String, String> lastViewPositionNode = nodeYio.addChild("last_view_position");
        lastViewPosition.saveTo(lastViewPositionNode);

        nodeYio.addChild("peaceful", isPeaceful());

        // -1 is stored when there is no target.
        int targetId = -1;
        if (target != null) targetId = target.getId();
        nodeYio.addChild("target_id", targetId);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        NodeYio<String, String> childNode = nodeYio.getChild("position");
        position.loadFrom(childNode);
        angle = nodeYio.getChild("angle").getDoubleValue();
        viewAngle = nodeYio.getChild("view_angle").getDoubleValue();

        NodeYio<String, String> speedNode = nodeYio.getChild("speed");
        speed.loadFrom(speedNode);

        NodeYio<String, String> lastViewPositionNode = nodeYio.getChild("last_view_position");
        lastViewPosition.loadFrom(lastViewPositionNode);

        // After loading, the drawn position is reset to the loaded real position, so the enemy
        // does not glide from a stale spot.
        setViewPositionByRealPosition();
    }


    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + "]";
    }


    @Override
    public void updateReferences() {
        // do nothing
    }
}
