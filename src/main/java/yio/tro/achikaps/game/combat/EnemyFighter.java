/*
 * Provides the base flying enemy, whose move runs a brain, steers toward a target, fires on a
 * timer and eases its drawn position after its real one. Each move first updates either the normal
 * brain or, when attackLimited is set, the limited brain; then, if there is a target, it advances
 * the fire timer, steers and drops the target once it is dead. After that it integrates the speed,
 * clamps to level bounds and updates the view position, angle and radius. Subclasses change
 * behaviour through overridable hooks: brain, firing frequency, movement, firing action and type.
 * State is written to and read from NodeYio trees, and a short space-separated string carries the
 * attack-limit settings.
 */
package yio.tro.achikaps.game.combat;

import com.badlogic.gdx.audio.Sound;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class EnemyFighter extends AbstractEnemy implements IAggressive {

    /**
     * The view position from the previous move; updateViewAngle measures the heading from it.
     */
    PointYio lastViewPosition;
    /**
     * Velocity added to the position on each move; limitSpeed caps its length at maxSpeed.
     */
    PointYio speed;
    double angle;
    double viewAngle;
    /**
     * Null means no target; move only steers and fires while this is set.
     */
    GameObject target;
    FactorYio sizeFactor;
    /**
     * Calls tryToFireAtTarget at the interval given by getFiringFrequency.
     */
    RepeatYio<EnemyFighter> repeatFireAtTarget;
    /**
     * Maximum firing distance; it also sets the steering bands in moveToTarget.
     */
    double reachRadius;
    double selectRadius;
    FactorYio selectFactor;
    double maxSpeed;
    double gravityToTarget;
    EnBrain brain;
    EnBrainLimited brainLimited;
    boolean selectEffectActive;
    boolean attackLimited;


    public EnemyFighter(EnemiesManager enemiesManager) {
        super(enemiesManager);

        lastViewPosition = new PointYio();
        speed = new PointYio();
        target = null;
        radius = 0.02f * GraphicsYio.width;
        sizeFactor = new FactorYio();
        sizeFactor.setValues(0, 0);
        // Starts the size at zero so the visible radius grows in after spawn.
        sizeFactor.appear(3, 1);
        selectFactor = new FactorYio();
        reachRadius = 0.3f * GraphicsYio.width;
        maxSpeed = radius / 3;
        // The steering push per call is one fifth of the top speed.
        gravityToTarget = maxSpeed / 5;
        // This is called from the constructor, so an override runs before the subclass's own field
        // initialisers and constructor body.
        brain = getEnemyBrain();
        brainLimited = new EnBrainLimited(this);
        selectEffectActive = false;
        attackLimited = false;

        // The fire interval is read here through the overridable getFiringFrequency, for example
        // 30 for a drone and 75 for a helicopter.
        initRepeats();
    }


    private void checkIfTargetIsAlive() {
        if (target.isAlive()) return;

        // The target is cleared before the brain looks for a new one, so a failed search leaves
        // the fighter with no target.
        target = null;
        brain.tryToFindNewTarget();
    }


    private void checkToChangeTarget(GameObject newTarget) {
        // Only a planet target is ever swapped, and only for a unit; an existing unit target is
        // never replaced this way.
        if (target instanceof Planet && newTarget instanceof Unit) {
            setTarget(newTarget);
        }
    }


    @Override
    public double getAttackRadius() {
        return brainLimited.getAttackRadius();
    }


    @Override
    public Sound getAttackSound() {
        return SoundManagerYio.attackEnemy;
    }


    protected EnBrain getEnemyBrain() {
        return new EnBrain(this);
    }


    protected int getFiringFrequency() {
        return 150; // shorter is more frequent
    }


    @Override
    protected int getMaxHp() {
        return 5 * getHpMultiplier();
    }


    @Override
    public FactorYio getSelectFactor() {
        return selectFactor;
    }


    @Override
    public double getSelectRadius() {
        return selectRadius;
    }


    @Override
    public int getType() {
        return 1;
    }


    @Override
    public double getViewAngle() {
        return viewAngle;
    }


    public void giveLittleRandomImpulse() {
        double a = Yio.getRandomAngle();
        // A fixed push of 2% of the screen width in a random direction; it is not capped until the
        // next limitSpeed call.
        double l = 0.02 * GraphicsYio.width;

        speed.x += l * Math.cos(a);
        speed.y += l * Math.sin(a);
    }


    protected boolean hasTarget() {
        return target != null;
    }


    private void initRepeats() {
        repeatFireAtTarget = new RepeatYio<EnemyFighter>(this, getFiringFrequency()) {
            @Override
            public void performAction() {
                parent.tryToFireAtTarget();
            }
        };
    }


    @Override
    public boolean isAttackLimited() {
        return attackLimited;
    }


    protected boolean isDrone() {
        return false;
    }


    protected boolean isHelicopter() {
        return false;
    }


    @Override
    public boolean isPeaceful() {
        return false;
    }


    @Override
    public boolean isSelectEffectActive() {
        return selectEffectActive;
    }


    @Override
    public boolean isVisible() {
        // Returns false as soon as the view circle lies outside the view frame, before the
        // parent's check runs.
        if (!enemiesManager.gameController.isPosInViewFrame(viewPosition, viewRadius)) return false;

        return super.isVisible();
    }


    @Override
    public GameObject kill() {
        GameObject object = super.kill();
        // The death effects run after the parent's kill, for every caller including a drone that
        // has used up its bombs.
        onDeath();

        return object;
    }


    protected void limitPositionByLevelBounds() {
        // Clamps each axis to the range from zero to the level bound.
        if (position.x < 0) position.x = 0;
        if (position.y < 0) position.y = 0;

        if (position.x > enemiesManager.gameController.boundWidth) position.x = enemiesManager.gameController.boundWidth;
        if (position.y > enemiesManager.gameController.boundHeight) position.y = enemiesManager.gameController.boundHeight;
    }


    protected void limitSpeed() {
        // A speed at or above the cap keeps its direction and is rescaled to maxSpeed; for
        // example, (3, 4) with a cap of 2.5 has length 5 and becomes (1.5, 2).
        if (Yio.distance(0, 0, speed.x, speed.y) < maxSpeed) return;

        double a = Yio.angle(0, 0, speed.x, speed.y);
        speed.x = (float) (maxSpeed * Math.cos(a));
        speed.y = (float) (maxSpeed * Math.sin(a));
    }


    @Override
    public void loadFrom(NodeYio<String, String> yioNode) {
        // The parent's loadFrom is not called. The position is read first and passed to
        // onSetPosition, and only then is the limited brain loaded, so its saved data wins.
        position.loadFrom(yioNode.getChild("position"));
        onSetPosition(position);
        brainLimited.loadFrom(yioNode.getChild("brain_limited"));
        angle = yioNode.getChild("angle").getDoubleValue();
        viewAngle = yioNode.getChild("view_angle").getDoubleValue();
        speed.loadFrom(yioNode.getChild("speed"));
        lastViewPosition.loadFrom(yioNode.getChild("last_view_position"));
        attackLimited = yioNode.getChild("attack_limited").getBooleanValue();
        // The view position snaps to the loaded position, so a reloaded enemy does not glide in
        // from an old spot.
        setViewPositionByRealPosition();
    }


    @Override
    public void move() {
        if (!isAlive()) return;

        moveBrain();

        sizeFactor.move();

        // The fire timer advances before steering, and the liveness check comes last, so a dead
        // target can still be steered at during the call that clears it.
        if (hasTarget()) {
            repeatFireAtTarget.move();
            moveToTarget();

            checkIfTargetIsAlive();
        }

        // The enemies position map is updated before movePosition, so it holds the position from
        // before this frame's move.
        enemiesManager.posMapEnemies.updateObjectPos(this);

        movePosition();
        updateViewPosition();
        updateViewAngle();
        updateViewRadius();
    }


    @Override
    public void moveInEditorMode() {
        sizeFactor.move();

        updateViewRadius();
        moveSelection();
    }


    private void moveBrain() {
        if (attackLimited) {
            brainLimited.move();
        } else {
            brain.move();
        }
    }


    private void moveSelection() {
        if (!selectEffectActive) return;

        selectFactor.move();
        // The selection ring grows to three times the radius, and the effect ends when the factor
        // reaches exactly 1.
        selectRadius = 3 * radius * selectFactor.get();

        if (selectFactor.get() == 1) {
            selectEffectActive = false;
        }
    }


    protected void movePosition() {
        // The speed is scaled by the refresh-rate multiplier, so the distance covered keeps pace
        // with the frame rate.
        position.x += speed.x * RefreshRateDetector.getInstance().multiplier;
        position.y += speed.y * RefreshRateDetector.getInstance().multiplier;

        limitPositionByLevelBounds();
    }


    protected void moveToTarget() {
        // Steering stops within a third of the reach. Inside the full reach the heading gets a
        // random offset of up to ±0.5 rad, and farther out it points straight at the target.
        if (distanceTo(target) < reachRadius / 3) return;

        angle = angleTo(target);

        if (distanceTo(target) < reachRadius) {
            angle += ((YioGdxGame.random.nextDouble() * 2) - 1) * 0.5d;
        }

        speed.relocateRadial(gravityToTarget, angle);

        limitSpeed();
    }


    private void onDeath() {
        enemiesManager.onEnemyDeath(this);
        enemiesManager.gameController.explosionManager.makeExplosion(viewPosition.x, viewPosition.y, viewRadius, 4, 15, 1);
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        // A fighter that is already dead ignores further hits, so onDeath cannot run twice from
        // bullets.
        if (!alive) return;
        super.onBulletHit(bullet);

        // A unit that shoots a fighter heading for a planet becomes its new target.
        checkToChangeTarget(bullet.start);
        enemiesManager.gameController.explosionManager.makeExplosion(viewPosition.x, viewPosition.y, viewRadius / 2, 2, 5, 1);

        // Dying from this hit triggers onDeath here, because kill() is not involved in this path.
        if (!alive) {
            onDeath();
        }
    }


    protected void onSetPosition(PointYio position) {
        brainLimited.onSetPosition(position);
    }


    @Override
    public String encode() {
        // Three more tokens follow the parent's encoding: attackLimited, the attack radius rounded
        // to two places, and the peaceful flag.
        return super.encode() + " " +
                attackLimited + " " +
                Yio.roundUp(brainLimited.attackRadius, 2) + " " +
                isPeaceful();
    }


    @Override
    public void decode(String string) {
        String[] split = string.split(" ");

        // Index 3 is the attackLimited token and index 4 the radius, so the parent's encoding
        // fills indices 0 to 2. The peaceful token is not read back.
        setAttackLimited(Boolean.valueOf(split[3]));

        // The radius is applied only when the attack is limited; otherwise the brain's current
        // radius stays.
        if (isAttackLimited()) {
            brainLimited.setAttackRadius(Double.valueOf(split[4]));
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> yioNode) {
        super.saveTo(yioNode);

        yioNode.addChild("angle", angle);
        yioNode.addChild("view_angle", viewAngle);
        speed.saveTo(yioNode.addChild("speed"));
        lastViewPosition.saveTo(yioNode.addChild("last_view_position"));
        yioNode.addChild("peaceful", isPeaceful());
        brainLimited.saveTo(yioNode.addChild("brain_limited"));
        yioNode.addChild("attack_limited", attackLimited);
        yioNode.addChild("is_fat", isHelicopter());
        yioNode.addChild("is_drone", isDrone());
        // Stored as -1 when there is no target.
        yioNode.addChild("target_id", hasTarget() ? target.getId() : -1);
    }


    @Override
    public void setAttackLimited(boolean attackLimited) {
        this.attackLimited = attackLimited;
    }


    @Override
    public void setAttackRadius(double attackRadius) {
        brainLimited.setAttackRadius(attackRadius);
    }


    @Override
    public void setPosition(PointYio position) {
        super.setPosition(position);

        // The limited brain is told about every new position so its own state follows placement.
        onSetPosition(position);
    }


    @Override
    public void setTarget(GameObject target) {
        this.target = target;
    }


    @Override
    public void startSelectEffect() {
        selectEffectActive = true;
        // The factor restarts from zero, so calling this during an active effect replays it from
        // the start.
        selectFactor.setValues(0, 0);
        selectFactor.appear(3, 1);
    }


    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + "]";
    }


    protected void tryToFireAtTarget() {
        // Bullets fire only when the limited brain allows an attack and the target is within
        // reach.
        if (!brainLimited.canAttack()) return;
        if (distanceTo(target) > reachRadius) return;

        brain.checkToChangeTarget();

        enemiesManager.gameController.bulletsManager.fireBullet(this, target);
    }


    @Override
    public void updateReferences() {

    }


    protected void updateViewAngle() {
        // The heading is always recomputed from the last to the current view position; subclasses
        // skip this when the view does not move.
        viewAngle = lastViewPosition.angleTo(viewPosition);
    }


    private void updateViewPosition() {
        lastViewPosition.setBy(viewPosition);
        // The view position moves 10% of the remaining gap per call, so a gap of 100 shrinks to 90
        // and then 81.
        viewPosition.x += 0.1d * (position.x - viewPosition.x);
        viewPosition.y += 0.1d * (position.y - viewPosition.y);
    }


    private void updateViewRadius() {
        // The visible radius scales with the spawn growth factor.
        viewRadius = radius * sizeFactor.get();
    }


}
