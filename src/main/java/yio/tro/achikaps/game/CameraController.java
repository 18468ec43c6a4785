/*
 * Drives the game's orthographic camera from touch input by moving a target position and target
 * zoom, which the visible camera then chases a little on each move() call. Drags shift position
 * directly, pinches change targetZoomLevel, a fast release starts momentum, and two taps close
 * together toggle the zoom. move() clamps the position, eases the translation and the zoom toward
 * their targets, and recomputes the world rectangle used by the visibility tests. Position is
 * measured from the centre of the bound area, so zero means centred. State is saved as a node
 * holding the target zoom and position, or encoded as three numbers scaled by screen width.
 */
package yio.tro.achikaps.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class CameraController implements SavableYio, RestorableYio, EncodeableYio{

    GameController gameController;
    int w, h;
    public float viewZoomLevel, targetZoomLevel;
    public float camDx, camDy, camDz;
    /**
     * viewPosition is the offset the camera has reached so far, and it trails position as moveDrag
     * eases toward it.
     */
    PointYio currentTouch, delta, position, viewPosition; // position is target position of camera
    /**
     * field is the bound area in screen coordinates; frame is the visible world rectangle.
     */
    public RectangleYio field, frame;
    float boundWidth, boundHeight, zoomMinimum, zoomMaximum;
    OrthographicCamera orthoCam;
    double[][] zoomValues; // one row per level size, zoom values in every row
    double kineticsSpeed;
    /**
     * actualDragBounds is the clamp half-range for position; kinetics is the per-step momentum
     * vector.
     */
    PointYio defaultDragBounds, actualDragBounds, backVisBounds, kinetics;
    YioGdxGame yioGdxGame;
    /**
     * blockDragMovement becomes true once a second finger touches and is cleared only by a new
     * single-finger touchDown.
     */
    boolean blockDragMovement, kineticsEnabled;
    RectangleYio currentMultiTouch, lastMultiTouch;
    public static final float DOUBLE_TAP_ZOOM_LEVEL = 0.95f;
    PointYio lastTapPoint;
    public static final int DOUBLE_TAP_DELAY = 300;
    long lastTapTime, touchDownTime;


    public CameraController(GameController gameController) {
        this.gameController = gameController;
        this.yioGdxGame = gameController.yioGdxGame;
        w = gameController.w;
        h = gameController.h;
        currentTouch = new PointYio();
        position = new PointYio();
        viewPosition = new PointYio();
        field = new RectangleYio();
        frame = new RectangleYio();
        lastTapPoint = new PointYio();
        currentMultiTouch = new RectangleYio();
        lastMultiTouch = new RectangleYio();
        defaultDragBounds = new PointYio();
        backVisBounds = new PointYio();
        delta = new PointYio();
        kinetics = new PointYio();
        actualDragBounds = new PointYio();
        zoomMinimum = 0.3f;
        // One percent of screen width; this value starts momentum, stops it, and separates taps
        // from drags.
        kineticsSpeed = w * 0.01;
        kineticsEnabled = false;
    }


    /**
     * Clamps position into the box from -actualDragBounds to +actualDragBounds; when the bounds
     * are zero, the position is forced to the centre.
     */
    private void applyBoundsToPosition() {
        if (position.x > actualDragBounds.x) {
            position.x = actualDragBounds.x;
        }
        if (position.x < -actualDragBounds.x) {
            position.x = -actualDragBounds.x;
        }
        if (position.y > actualDragBounds.y) {
            position.y = actualDragBounds.y;
        }
        if (position.y < -actualDragBounds.y) {
            position.y = -actualDragBounds.y;
        }
    }


    /**
     * Settles the zoom over 100 eased steps before placing the position, then runs 100 more steps
     * so the view reaches it.
     */
    private void applyImmediately(double x, double y, double zoomLevel) {
        setTargetZoomLevel((float)zoomLevel);
        for (int i = 0; i < 100; i++) {
            move();
        }
        position.set(x, y);
        for (int i = 0; i < 100; i++) {
            move();
        }
    }


    /**
     * A tap counts as the second of a double tap only within 300 ms of the previous tap and within
     * a tenth of screen width of it.
     */
    private boolean doubleTapConditions(long currentTime) {
        if (currentTime - lastTapTime > DOUBLE_TAP_DELAY) return false;
        if (currentTouch.distanceTo(lastTapPoint) > GraphicsYio.width * 0.1f) return false;

        return true;
    }


    private void doubleTapReaction() {
        if (!SettingsManager.getInstance().doubleTapEnabled) return;

        // Toggles between 0.95 and 2.5; any other target goes to 0.95. The exact comparison
        // matches because that value is only ever set from the constant.
        if (targetZoomLevel == DOUBLE_TAP_ZOOM_LEVEL) {
            setTargetZoomLevel(2.5f);
        } else {
            setTargetZoomLevel(DOUBLE_TAP_ZOOM_LEVEL);
        }
    }


    /**
     * Twenty halvings of the drag gap leave about a millionth of it.
     */
    private void forceCameraMovementToRealPosition() {
        for (int i = 0; i < 20; i++) {
            move();
        }
    }


    /**
     * Decays the momentum by 0.85 each step; once its length is below half of kineticsSpeed that
     * step still applies and then momentum stops. E.g. with kineticsSpeed 10, a start of 30 falls
     * under 5 after 12 decays.
     */
    private void moveKinetics() {
        if (!kineticsEnabled) return;
        if (Yio.distance(0, 0, kinetics.x, kinetics.y) < kineticsSpeed * 0.5) {
            kineticsEnabled = false;
        }
        position.x += kinetics.x;
        position.y += kinetics.y;
        applyBoundsToPosition();
        kinetics.x *= 0.85;
        kinetics.y *= 0.85;
    }


    /**
     * Moves the zoom a fifth of the remaining gap and stops once that step is below 0.01, so the
     * view zoom can settle up to 0.05 away from the target. The camera zoom and viewZoomLevel
     * change by the same amount, so they stay in step.
     */
    private void moveZoom() {
        camDz = (targetZoomLevel - viewZoomLevel) * 0.2f;
        if (Math.abs(camDz) < 0.01) return;

        yioGdxGame.gameView.orthoCam.zoom += camDz;
        viewZoomLevel += camDz;
        yioGdxGame.gameView.updateCam();

        applyBoundsToPosition();
    }


    /**
     * Records every tap, including the second tap of a double tap, so a third quick tap toggles
     * the zoom again.
     */
    private void tapReaction() {
        long currentTime = System.currentTimeMillis();
        if (doubleTapConditions(currentTime)) {
            doubleTapReaction();
        }
        lastTapTime = currentTime;
        lastTapPoint.setBy(currentTouch);
    }


    private boolean touchWasQuick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - touchDownTime < 200) return true;
        return false;
    }


    /**
     * Shows the background once the half-view passes the bound area; e.g. boundWidth 2000, w 1000
     * and zoom 1 give a threshold of 1000 - 500 = 500.
     */
    private void updateBackgroundVisibility() {
        backVisBounds.setBy(defaultDragBounds);
        backVisBounds.x -= w * 0.5 * viewZoomLevel;
        backVisBounds.y -= h * 0.5 * viewZoomLevel;

        if (Math.abs(position.x) > backVisBounds.x || Math.abs(position.y) > backVisBounds.y) {
            gameController.setBackgroundVisible(true);
        } else {
            gameController.setBackgroundVisible(false);
        }
    }


    private void updateCurrentMultiTouch() {
        // Stores the vector between the first two pointers; only its length is used for pinching.
        currentMultiTouch.set(0, 0, Gdx.input.getX(1) - Gdx.input.getX(0), Gdx.input.getY(1) - Gdx.input.getY(0));
    }


    /**
     * The allowed offset is half the bound size minus 40% of the scaled screen width (45% of
     * height), floored at zero; e.g. 1000 - 400 = 600 for bound 2000, w 1000, zoom 1.
     */
    private void updateDragBounds() {
        actualDragBounds.setBy(defaultDragBounds);
        actualDragBounds.x -= w * 0.4 * viewZoomLevel;
        actualDragBounds.y -= h * 0.45 * viewZoomLevel;

        if (actualDragBounds.x < 0) actualDragBounds.x = 0;
        if (actualDragBounds.y < 0) actualDragBounds.y = 0;
    }


    private void updateField() {
        field.x = w * 0.5f - orthoCam.position.x / orthoCam.zoom;
        field.y = h * 0.5f - orthoCam.position.y / orthoCam.zoom;
        field.width = boundWidth / orthoCam.zoom;
        field.height = boundHeight / orthoCam.zoom;
    }


    private void updateLastMultiTouch() {
        lastMultiTouch.setBy(currentMultiTouch);
    }


    /**
     * The camera counts as slow when both of the last drag steps are under 1% of screen width.
     */
    boolean cameraSpeedIsSlow() {
        if (Math.abs(camDx) < 0.01 * w && Math.abs(camDy) < 0.01 * w) {
            return true;
        }
        return false;
    }


    /**
     * Clamps the target zoom to the range from zoomMinimum to zoomMaximum, and zoomMaximum comes
     * from updateUpperZoomLimit.
     */
    public void changeZoomLevel(double fraction) {
        targetZoomLevel += fraction;

        if (targetZoomLevel < zoomMinimum) targetZoomLevel = zoomMinimum;
        if (targetZoomLevel > zoomMaximum) targetZoomLevel = zoomMaximum;
    }


    /**
     * Centres the bound area on the screen, which matches position zero; setBounds must run first.
     */
    void createCamera() {
        orthoCam = yioGdxGame.gameView.orthoCam;
        orthoCam.translate((boundWidth - w) / 2, (boundHeight - h) / 2);
        targetZoomLevel = orthoCam.zoom;
        updateFrame();
    }


    @Override
    public void decode(String encodedString) {
        // Expects three space-separated numbers as written by getValuesAsString; Float.valueOf
        // throws on a missing or malformed field.
        String keys[] = encodedString.split(" ");
        float x = Float.valueOf(keys[0]);
        float y = Float.valueOf(keys[1]);
        float zoom = Float.valueOf(keys[2]);
        applyImmediately(x * GraphicsYio.width - boundWidth / 2, y * GraphicsYio.width - boundHeight / 2, zoom);
    }


    void defaultValues() {
        // Copying position into viewPosition means the first move has no drag gap to ease.
        viewZoomLevel = 1f;
        position.set(0, 0);
        viewPosition.setBy(position);
    }


    @Override
    public String encode() {
        return getValuesAsString();
    }


    /**
     * Works like applyImmediately, but takes a world point and converts it through focusOnPoint.
     */
    public void focusImmediately(PointYio position, double zoomLevel) {
        setTargetZoomLevel((float) zoomLevel);
        for (int i = 0; i < 100; i++) {
            move();
        }
        focusOnPoint(position);
        for (int i = 0; i < 100; i++) {
            move();
        }
    }


    public void focusOnObject(GameObject gameObject) {
        focusOnPoint(gameObject.position);
    }


    /**
     * Converts a world point to a centre-relative offset; this step does no clamping.
     */
    public void focusOnPoint(double x, double y) {
        position.x = (float) (x - gameController.boundWidth / 2);
        position.y = (float) (y - gameController.boundHeight / 2);
    }


    public void focusOnPoint(PointYio pos) {
        focusOnPoint(pos.x, pos.y);
    }


    /**
     * A zero time makes the next tap fail the 300 ms check.
     */
    public void forgetAboutLastTap() {
        lastTapTime = 0;
    }


    public float getTargetZoomLevel() {
        return targetZoomLevel;
    }


    /**
     * Shifts position back to the bound origin and divides both axes by screen width, the reverse
     * of decode; each value passes through Yio.roundUp with 2.
     */
    public String getValuesAsString() {
        String x = "" + Yio.roundUp((position.x + boundWidth / 2) / GraphicsYio.width, 2);
        String y = "" + Yio.roundUp((position.y + boundHeight / 2) / GraphicsYio.width, 2);
        String zoom = "" + Yio.roundUp(viewZoomLevel, 2);
        return "" + x + " " + y + " " + zoom;
    }


    public double[][] getZoomValues() {
        return zoomValues;
    }


    /**
     * Centres the camera on the average position of player planets of type 0; e.g. (100,200) and
     * (300,400) give (200,300). With no such planets the camera stays put.
     */
    public void goToOptimalPosition() {
        PointYio totalPos = new PointYio();
        int counter = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.getType() != 0) continue;
            totalPos.x += planet.position.x;
            totalPos.y += planet.position.y;
            counter++;
        }
        if (counter == 0) return;
        PointYio optimalPos = new PointYio();
        optimalPos.x = totalPos.x / counter;
        optimalPos.y = totalPos.y / counter;
        focusOnPoint(optimalPos);
        forceCameraMovementToRealPosition();
    }


    public void init() {
        initLevels();
        forceCameraMovementToRealPosition();
    }


    /**
     * Rows differ only in the third column, which updateUpperZoomLimit reads by level size; a
     * quality outside 0 to 2 leaves zoomValues unchanged.
     */
    public void initLevels() {
        double[][] level0 = {
                {0.6, 1.2, 2.1},
                {0.6, 1.2, 4.1},
                {0.6, 1.2, 6.5}
        };
        double[][] level1 = {
                {0.8, 1.8, 2.1},
                {0.8, 1.8, 4.1},
                {0.8, 1.8, 6.5}
        };
        double[][] level2 = {
                {1.3, 3.2, 2.1},
                {1.3, 3.2, 4.1},
                {1.3, 3.2, 6.5}
        };
        switch (SettingsManager.getInstance().graphicsQuality) {
            case 0:
                zoomValues = level0;
                break;
            case 1:
                zoomValues = level1;
                break;
            case 2:
                zoomValues = level2;
                break;
        }
        updateUpperZoomLimit(gameController.initialLevelSize);
    }


    public boolean isCircleInViewFrame(CircleYio circleYio) {
        return isPointInViewFrame(circleYio.center, circleYio.radius);
    }


    public boolean isCircleInViewFrame(CircleYio circleYio, double addRadius) {
        return isPointInViewFrame(circleYio.center, (float) (circleYio.radius + addRadius));
    }


    /**
     * The point must lie inside the frame widened by d on every side; isPosInViewFrame runs the
     * same test.
     */
    public boolean isPointInViewFrame(PointYio point, float d) {
        if (point.x < frame.x - d) return false;
        if (point.x > frame.x + frame.width + d) return false;
        if (point.y < frame.y - d) return false;
        if (point.y > frame.y + frame.height + d) return false;
        return true;
    }


    boolean isPosInViewFrame(PointYio pos, float r) {
        if (pos.x < frame.x - r) return false;
        if (pos.x > frame.x + frame.width + r) return false;
        if (pos.y < frame.y - r) return false;
        if (pos.y > frame.y + frame.height + r) return false;
        return true;
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        // Only the targets are restored; the view catches up through later move calls.
        targetZoomLevel = root.getChild("target_zoom").getFloatValue();
        position.loadFrom(root.getChild("position"));
    }


    /**
     * Drag bounds and field use the previous step's zoom, and the frame is recomputed after the
     * camera changes, so visibility tests see this step's view.
     */
    void move() {
        updateDragBounds();
        updateField();
        moveKinetics();
        moveDrag();
        moveZoom();
        updateFrame();
        updateBackgroundVisibility();
    }


    void moveDrag() {
        // Halves the remaining gap each step; e.g. a gap of 100 moves 50, then 25.
        camDx = (position.x - viewPosition.x) * 0.5f;
        camDy = (position.y - viewPosition.y) * 0.5f;

        viewPosition.x += camDx;
        viewPosition.y += camDy;

        yioGdxGame.gameView.orthoCam.translate(camDx, camDy);
        yioGdxGame.gameView.updateCam();
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        root.addChild("target_zoom", targetZoomLevel);
        position.saveTo(root.addChild("position"));
    }


    /**
     * Drag bounds start at half the bound size because position is measured from the centre.
     */
    public void setBounds(float w, float h) {
        boundWidth = w;
        boundHeight = h;
        defaultDragBounds.set(boundWidth / 2, boundHeight / 2);
    }


    public void setTargetZoomLevel(float targetZoomLevel) {
        this.targetZoomLevel = targetZoomLevel;
    }


    public void setTargetZoomToMax() {
        setTargetZoomLevel(zoomMaximum * 0.99f);
    }


    public void setZoomMaximum(double zoomMaximum) {
        this.zoomMaximum = (float) zoomMaximum;
    }


    void touchDown(int screenX, int screenY) {

        // Only the first finger resets the drag state; a second finger blocks dragging for the
        // rest of the gesture and seeds the pinch vector.
        if (gameController.currentTouchCount == 1) {
            touchDownTime = gameController.currentTime;
            blockDragMovement = false;
            currentTouch.set(screenX, screenY);
            delta.set(0, 0);
        }

        if (gameController.currentTouchCount >= 2) {
            blockDragMovement = true;
            updateCurrentMultiTouch();
            updateLastMultiTouch();
        }
    }


    void touchDrag(int screenX, int screenY) {
        // Finger movement is reversed and scaled by 1.4 and the zoom; e.g. 10 px right at zoom 1
        // moves position 14 units left.
        delta.x = 1.4f * (currentTouch.x - screenX) * viewZoomLevel;
        delta.y = 1.4f * (currentTouch.y - screenY) * viewZoomLevel;

        // drag movement
        if (!blockDragMovement) {
            position.x += delta.x;
            position.y += delta.y;
            applyBoundsToPosition();
        }
        currentTouch.set(screenX, screenY);

        // zoom movement
        if (gameController.currentTouchCount == 2) {
            updateCurrentMultiTouch();
            double targetDistance = Yio.distance(0, 0, currentMultiTouch.width, currentMultiTouch.height);
            double lastDistance = Yio.distance(0, 0, lastMultiTouch.width, lastMultiTouch.height);
            // Spreading the fingers lowers the target zoom; e.g. a distance from 200 to 250 lowers
            // it by 0.004 × 50 = 0.2.
            changeZoomLevel(0.004 * (lastDistance - targetDistance));
            updateLastMultiTouch();
        }
    }


    void touchUp(int screenX, int screenY) {
        double speed = Yio.distance(0, 0, delta.x, delta.y);
        // Momentum reuses the last drag delta, which only a single-finger touchDown resets.
        if (!blockDragMovement && (speed > kineticsSpeed || touchWasQuick())) {
            kineticsEnabled = true;
            kinetics.x = delta.x;
            kinetics.y = delta.y;
        }
        currentTouch.set(screenX, screenY);

        // decide if it was tap
        if (touchWasQuick() && gameController.currentTouchCount == 0 && speed < kineticsSpeed) {
            tapReaction();
        }
    }


    void updateFrame() {
        // The screen size times the zoom, centred on the camera position.
        frame.x = ((0 - w * 0.5f) * orthoCam.zoom + orthoCam.position.x);
        frame.y = ((0 - h * 0.5f) * orthoCam.zoom + orthoCam.position.y);
        frame.width = (w * orthoCam.zoom);
        frame.height = (h * orthoCam.zoom);
    }


    @Override
    public void updateReferences() {
    }


    /**
     * levelSize selects a row of zoomValues, so it must be 0, 1 or 2.
     */
    public void updateUpperZoomLimit(int levelSize) {
        setZoomMaximum(zoomValues[levelSize][2]);
    }


}
