/*
 * Flies one bomber from its home airport to a target, drops a bomb there, then flies back and dies
 * on arrival. Each move() first handles the mode-specific check: drop and retarget home, or shrink
 * and kill near the airport. It then steers speed toward the target with a turn limit that loosens
 * over time, integrates position, and eases a smoothed viewPosition that drives the drawn angle
 * and size. encode()/decode() save and restore the airport id, mode, position and target as
 * fractions of screen width.
 */
package yio.tro.achikaps.game.combat.bombing;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.Airport;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class BomberPlane extends GameObject implements EncodeableYio {

    BombingManager bombingManager;
    PointYio target;
    PointYio speed;
    FactorYio sizeFactor;
    PointYio lastViewPosition;
    double angle;
    double viewAngle;
    private double aDelta;
    double maxSpeed;
    double gravityToTarget;
    double reachRadius;
    RepeatYio<BomberPlane> repeatGiveRandomImpulse;
    Airport homeAirport;
    boolean inAttackMode;
    /**
     * Maximum heading change per move in radians. It starts at STARTING_ANGLE_CHANGE_RESTRICTION
     * and is raised by moveAngleRestriction().
     */
    private double currentAngleChangeRestriction;

    public static final double STARTING_ANGLE_CHANGE_RESTRICTION = 0.2;


    public BomberPlane(BombingManager bombingManager) {
        this.bombingManager = bombingManager;
        viewAngle = 0;
        angle = 0;
        homeAirport = null;
        // Sizes scale from screen width. For width 1000: radius 20, maxSpeed 4, gravityToTarget
        // 0.8, reachRadius 4.2. reachRadius is just above one full-speed step, so a single step
        // can land inside it.
        radius = GraphicsYio.width * 0.02f;
        maxSpeed = radius / 5;
        gravityToTarget = maxSpeed / 5;
        reachRadius = maxSpeed * 1.05f;
        inAttackMode = true;
        currentAngleChangeRestriction = STARTING_ANGLE_CHANGE_RESTRICTION;

        lastViewPosition = new PointYio();
        speed = new PointYio();
        target = new PointYio();
        sizeFactor = new FactorYio();
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 0.6);

        initRepeats();
    }


    /**
     * The distance check uses the real position, but the bomb is dropped from viewPosition.
     * Switching the target to the airport here also flips move() into the return branch.
     * homeAirport must already be set.
     */
    private void checkToDropBomb() {
        if (position.distanceTo(target) > reachRadius) return; // if bomber is far from target

        dropBomb();
        inAttackMode = false;
        target.setBy(homeAirport.position);
    }


    /**
     * Within two airport radii the plane starts shrinking, and destroy is only issued while the
     * factor is still appearing, so it starts once. The alive check keeps kill() from running
     * again on later moves.
     */
    private void checkToReturnHome() {
        if (position.fastDistanceTo(target) >= homeAirport.getRadius() * 2) return; // airport is still far
        if (sizeFactor.isInAppearState()) sizeFactor.destroy(1, 1.5);

        if (position.distanceTo(target) > reachRadius) return; // flying far
        if (!alive) return; // already died

        kill();
    }


    private void dropBomb() {
        bombingManager.dropBomb(viewPosition, target);
    }


    private int getHomeAirportId() {
        if (homeAirport == null) return -1;
        return homeAirport.getId();
    }


    private void initRepeats() {
        repeatGiveRandomImpulse = new RepeatYio<BomberPlane>(this, 60) {
            @Override
            public void performAction() {
                parent.giveLittleRandomImpulse();
            }
        };
    }


    /**
     * Grows by 0.02 per move until it exceeds 3. From 0.2 that takes about 141 moves, after which
     * turns are effectively unrestricted.
     */
    private void moveAngleRestriction() {
        if (currentAngleChangeRestriction > 3) return;
        currentAngleChangeRestriction += 0.02;
    }


    private void updateViewPosition() {
        // The previous view position is saved first, so updateViewAngle() measures the direction
        // of this step's smoothed motion.
        lastViewPosition.setBy(viewPosition);

        // viewPosition covers 10% of the remaining gap each move; a gap of 50 closes by 5.
        viewPosition.x += (position.x - viewPosition.x) * 0.1;
        viewPosition.y += (position.y - viewPosition.y) * 0.1;
    }


    private void updateViewRadius() {
        viewRadius = radius * sizeFactor.get();
    }


    @Override
    public void decode(String encodedString) {
        // Fields are space-separated in encode() order: airport id, attack flag, position x and y,
        // target x and y. Coordinates are in units of screen width. The trailing space from
        // encode() adds no extra part, because split drops trailing empty strings.
        String[] parts = encodedString.split(" ");

        int homeAirportId = Integer.valueOf(parts[0]);
        inAttackMode = Boolean.valueOf(parts[1]);
        double px = Double.valueOf(parts[2]);
        double py = Double.valueOf(parts[3]);
        double tx = Double.valueOf(parts[4]);
        double ty = Double.valueOf(parts[5]);

        Planet planet = bombingManager.gameController.planetsManager.getPlanetById(homeAirportId);
        if (planet == null || !(planet instanceof Airport)) {
            // When the id does not resolve to an Airport, the plane falls back to the planet that
            // getPlanetByType returns.
            setHomeAirport((Airport) bombingManager.gameController.planetsManager.getPlanetByType(24)); // fallback airport
        } else {
            setHomeAirport((Airport) planet);
        }

        // setHomeAirport() above places the plane at a spawn point, so the decoded position must
        // be applied after it to override that.
        position.set(px * GraphicsYio.width, py * GraphicsYio.width);
        setViewPositionByRealPosition();
        target.set(tx * GraphicsYio.width, ty * GraphicsYio.width);
        lastViewPosition.setBy(position);
        angle = position.angleTo(target);
        speed.set(0, 0);
        speed.relocateRadial(maxSpeed, angle);

        sizeFactor.setValues(1, 0);
        sizeFactor.appear(3, 1);
    }


    @Override
    public String encode() {
        int homeAirportId = getHomeAirportId();
        // Coordinates are divided by screen width and passed through Yio.roundUp to two decimals,
        // so a restored plane sits within about 1% of width of where it was.
        double px = Yio.roundUp(position.x / GraphicsYio.width, 2);
        double py = Yio.roundUp(position.y / GraphicsYio.width, 2);
        double tx = Yio.roundUp(target.x / GraphicsYio.width, 2);
        double ty = Yio.roundUp(target.y / GraphicsYio.width, 2);

        return "" + homeAirportId + " " + inAttackMode + " " + px + " " + py + " " + tx + " " + ty + " ";
    }


    public double getViewAngle() {
        return viewAngle;
    }


    public void giveLittleRandomImpulse() {
        double angle = Yio.getRandomAngle();
        double force = GraphicsYio.width * 0.02;
        speed.x += force * Math.cos(angle);
        speed.y += force * Math.sin(angle);
    }


    /**
     * Clamps the real position into the rectangle from 0 to boundWidth and boundHeight; speed is
     * left unchanged.
     */
    protected void limitPositionByLevelBounds() {
        if (position.x < 0) {
            position.x = 0;
        }
        if (position.y < 0) {
            position.y = 0;
        }
        if (position.x > bombingManager.gameController.boundWidth) {
            position.x = bombingManager.gameController.boundWidth;
        }
        if (position.y > bombingManager.gameController.boundHeight) {
            position.y = bombingManager.gameController.boundHeight;
        }
    }


    /**
     * Keeps the direction of speed but sets its length to maxSpeed whenever it is at or above the
     * limit.
     */
    protected void limitSpeed() {
        if (Yio.distance(0, 0, speed.x, speed.y) < maxSpeed) return;

        double curAngle = Yio.angle(0, 0, speed.x, speed.y);

        speed.x = (float) (maxSpeed * Math.cos(curAngle));
        speed.y = (float) (maxSpeed * Math.sin(curAngle));
    }


    @Override
    public void move() {
        sizeFactor.move();
        // The mode check runs before steering, so a target switched to the airport steers the
        // plane on the same move.
        if (inAttackMode) {
            checkToDropBomb();
        } else {
            checkToReturnHome();
        }
        moveToTarget();
        movePosition();
        updateViewPosition();
        updateViewAngle();
        updateViewRadius();

        moveAngleRestriction();
    }


    protected void movePosition() {
        position.x += speed.x;
        position.y += speed.y;
        limitPositionByLevelBounds();
    }


    protected void moveToTarget() {
        // Inside a third of reachRadius, steering stops and the plane coasts on its current speed,
        // which avoids jitter around the target.
        if (position.fastDistanceTo(target) < reachRadius / 3) return; // stop jumping nearby target

        angle = position.angleTo(target);

        // transform angle to get rid of gaps at 2 * PI
        while (angle > viewAngle + Math.PI) {
            angle -= 2 * Math.PI;
        }
        while (angle < viewAngle - Math.PI) {
            angle += 2 * Math.PI;
        }

        aDelta = angle - viewAngle;

        // check is angle change is way too much
        if (aDelta > currentAngleChangeRestriction) {
            aDelta = currentAngleChangeRestriction;
        }
        if (aDelta < -currentAngleChangeRestriction) {
            aDelta = -currentAngleChangeRestriction;
        }
        angle = viewAngle + aDelta;

        // add delta to speed
        speed.relocateRadial(gravityToTarget, angle);
        limitSpeed();
    }


    /**
     * Expects a non-null airport. The plane spawns 0.75 of the airport radius from its centre,
     * perpendicular to the airport's angle on a random side, and leaves at full speed along that
     * same direction.
     */
    public void setHomeAirport(Airport airport) {
        this.homeAirport = airport;

        double spawnAngle = homeAirport.getAngle() + Math.PI / 2;
        if (YioGdxGame.random.nextBoolean()) spawnAngle += Math.PI;
        setPosition(airport.position);
        position.relocateRadial(airport.getRadius() * 0.75f, spawnAngle);
        setViewPositionByRealPosition();

        speed.set(0, 0);
        speed.relocateRadial(maxSpeed, spawnAngle);
    }


    public void setTarget(PointYio target) {
        this.target.setBy(target);
    }


    protected void updateViewAngle() {
        // Heading comes from the smoothed view motion rather than from speed, so the drawn plane
        // turns gradually.
        viewAngle = lastViewPosition.angleTo(viewPosition);
    }
}
