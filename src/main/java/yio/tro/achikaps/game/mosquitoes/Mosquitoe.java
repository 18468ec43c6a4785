/*
 * A pooled insect that hovers around a target point. Each move() steers speed toward the target,
 * caps it at maxSpeed, advances position and eases the drawn viewPosition after it, then checks
 * whether to die; a RepeatYio built with 30 adds random kicks. reset() clears position, target and
 * speed and starts the lifetime countdown, while setTarget scatters the insect around its new
 * target. applyBait retargets it onto a biobait, where it dies in an explosion once its drawn
 * image arrives.
 */
package yio.tro.achikaps.game.mosquitoes;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.planets.Biobait;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class Mosquitoe extends GameObject implements ReusableYio, RestorableYio {

    MosquitoesManager mosquitoesManager;
    public PointYio speed;
    double maxSpeed;
    public PointYio target;
    double gravityToTarget;
    RepeatYio<Mosquitoe> repeatRandomImpulse;
    boolean inBaitMode;
    int deathCountDown;
    /**
     * Heading wobbles inside this radius, and steering stops entirely inside a third of it.
     */
    private final float reachRadius;
    private double angle;


    public Mosquitoe(MosquitoesManager mosquitoesManager) {
        this.mosquitoesManager = mosquitoesManager;
        // Sizes scale with screen width: the speed cap is two radii per move, and the pull toward
        // the target is a fifth of that cap.
        radius = GraphicsYio.width * 0.008f;
        speed = new PointYio();
        maxSpeed = radius * 2;
        gravityToTarget = maxSpeed / 5;
        target = new PointYio();
        reachRadius = radius * 25;

        initRepeats();
    }


    /**
     * The early return keeps a bait death from also touching the countdown; otherwise each move
     * takes one tick off, and the insect dies once it has reached zero.
     */
    private void checkToDie() {
        if (inBaitMode && isVeryCloseToTarget()) {
            kill();
            mosquitoesManager.gameController.explosionManager.makeExplosion(
                    viewPosition.x,
                    viewPosition.y,
                    radius * 3,
                    4,
                    15,
                    1
            );
            return;
        }

        if (deathCountDown > 0) {
            deathCountDown--;
        } else {
            kill();
        }
    }


    private void initRepeats() {
        repeatRandomImpulse = new RepeatYio<Mosquitoe>(this, 30) {
            @Override
            public void performAction() {
                parent.giveLittleRandomImpulse();
            }
        };
    }


    private void updateViewPosition() {
        // The view closes 10% of the remaining gap per move, so a gap of 10 becomes 9, then 8.1.
        viewPosition.x += 0.1 * (position.x - viewPosition.x);
        viewPosition.y += 0.1 * (position.y - viewPosition.y);
    }


    void applyBait(Biobait biobait) {
        inBaitMode = true;
        target.setBy(biobait.position);
    }


    @Override
    public float getViewRadius() {
        return radius;
    }


    public void giveLittleRandomImpulse() {
        double randomAngle = Yio.getRandomAngle();
        // The kick is half the speed cap in a random direction. limitSpeed runs only from
        // moveToTarget, so inside reachRadius / 3 the kicked speed is not capped.
        double addSpeed = maxSpeed / 2;
        speed.x += addSpeed * Math.cos(randomAngle);
        speed.y += addSpeed * Math.sin(randomAngle);
    }


    public boolean isInBaitMode() {
        return inBaitMode;
    }


    /**
     * Uses viewPosition, so a bait kill waits until the drawn insect reaches the bait.
     */
    boolean isVeryCloseToTarget() {
        double distance = viewPosition.distanceTo(target);
        return distance < radius * 3;
    }


    @Override
    public boolean isVisible() {
        if (!super.isVisible()) return false;
        RectangleYio frame = mosquitoesManager.gameController.cameraController.frame;
        // Each edge test adds the radius, so an insect partly inside the camera frame still counts
        // as visible.
        if (viewPosition.x + radius < frame.x) return false;
        if (viewPosition.x - radius > frame.x + frame.width) return false;
        if (viewPosition.y + radius < frame.y) return false;
        if (viewPosition.y - radius > frame.y + frame.height) return false;
        return true;
    }


    protected void limitSpeed() {
        // Rescales to the cap and keeps the direction; speed (3, 4) has length 5, so with a cap of
        // 2.5 it becomes (1.5, 2).
        if (Yio.distance(0, 0, speed.x, speed.y) < maxSpeed) return;
        double speedAngle = Yio.angle(0, 0, speed.x, speed.y);
        speed.x = (float) (maxSpeed * Math.cos(speedAngle));
        speed.y = (float) (maxSpeed * Math.sin(speedAngle));
    }


    @Override
    public void loadFrom(NodeYio<String, String> pack) {
        // Only position, view position and radius are read; speed, target, bait mode and countdown
        // keep their current values.
        position.loadFrom(pack.getChild("position"));
        viewPosition.loadFrom(pack.getChild("view_position"));
        radius = pack.getChild("radius").getFloatValue();
    }


    @Override
    public void move() {
        if (!isAlive()) return;

        moveToTarget();
        movePosition();

        updateViewPosition();
        checkToDie();

        repeatRandomImpulse.move();
    }


    protected void movePosition() {
        position.x += speed.x;
        position.y += speed.y;
    }


    protected void moveToTarget() {
        if (position.distanceTo(target) < reachRadius / 3) {
            return;
        }

        angle = position.angleTo(target);

        // wobble a little when getting close to the target
        if (position.distanceTo(target) < reachRadius) {
            // Adds a random offset of up to ±0.5 radians.
            angle += 0.50 * (2 * YioGdxGame.random.nextDouble() - 1);
        }

        // Shifts speed by gravityToTarget along the heading, so velocity turns gradually rather
        // than snapping to the target.
        speed.relocateRadial(gravityToTarget, angle);
        limitSpeed();
    }


    @Override
    public void reset() {
        position.reset();
        viewPosition.reset();
        target.reset();
        speed.reset();
        alive = true;

        inBaitMode = false;
        // Lifetime is 60 × (50..70), i.e. between 3000 and 4200 moves.
        deathCountDown = 60 * (50 + YioGdxGame.random.nextInt(21));
    }


    public Mosquitoe setSpeed(double x, double y) {
        speed.set(x, y);
        return this;
    }


    /**
     * Places the insect within 5 × maxSpeed of the target, gives it a random speed up to the cap,
     * and syncs the view so it does not slide in from where reset left it.
     */
    public Mosquitoe setTarget(double x, double y) {
        target.set(x, y);
        position.setBy(target);

        // init pos
        position.relocateRadial(maxSpeed * 5 * YioGdxGame.random.nextDouble(), Yio.getRandomAngle());

        // init speed
        speed.reset();
        speed.relocateRadial(maxSpeed * YioGdxGame.random.nextDouble(), Yio.getRandomAngle());

        setViewPositionByRealPosition();
        return this;
    }


    public Mosquitoe setTarget(PointYio point) {
        return setTarget(point.x, point.y);
    }


    @Override
    public void updateReferences() {

    }
}
