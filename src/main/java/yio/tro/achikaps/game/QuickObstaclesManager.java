/*
 * Lets the player place an obstacle with a press and size it by dragging. Touch down spawns an
 * obstacle planet at the touch with a tiny radius, each drag sets the radius to just under the
 * distance from its centre to the finger, capped at one screen width, and touch up raises a radius
 * that is still too small to the minimum. The mode stays active until deactivate is called, so
 * each new press spawns another obstacle.
 */
package yio.tro.achikaps.game;

import yio.tro.achikaps.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class QuickObstaclesManager {

    GameController gameController;
    private ObstaclePlanet obstaclePlanet;
    boolean active;
    float minRadius;
    float maxRadius;
    private PointYio currentTouch;


    public QuickObstaclesManager(GameController gameController) {
        this.gameController = gameController;
        active = false;
        currentTouch = new PointYio();
        obstaclePlanet = null;
        // Bounds for the final radius: 0.05 and 1.0 of the screen width, for example 50 and 1000
        // on a screen 1000 wide.
        minRadius = 0.05f * GraphicsYio.width;
        maxRadius = 1.00f * GraphicsYio.width;
    }


    private void checkToFixObstacleRadius() {
        if (obstaclePlanet == null) return;
        if (obstaclePlanet.getRadius() >= minRadius) return;
        obstaclePlanet.setRadius(minRadius);
    }


    private void spawnObstacle() {
        // Returns early when the planets manager adds no planet, so the cast and resize below only
        // run on a real obstacle.
        Planet obstacle = gameController.planetsManager.addPlanetByTouch(currentTouch, 14);
        if (obstacle == null) return;
        obstaclePlanet = (ObstaclePlanet) obstacle;
        // Starts well below minRadius; a press released without dragging ends up at minRadius
        // through checkToFixObstacleRadius.
        obstaclePlanet.setRadius(0.01f * GraphicsYio.width);
        obstacle.onBuilt();
        gameController.cameraController.forgetAboutLastTap();
    }


    private void updateCurrentTouch() {
        currentTouch.setBy(gameController.convertedTouchPoint);
    }


    public void deactivate() {
        active = false;
    }


    public void onModeBegin() {
        active = true;
        obstaclePlanet = null;
    }


    public void onTouchDown() {
        if (!active) return;
        updateCurrentTouch();
        spawnObstacle();
    }


    public void onTouchDrag() {
        if (!active) return;
        updateCurrentTouch();
        if (obstaclePlanet != null) {
            float distanceTo = currentTouch.distanceTo(obstaclePlanet.position);
            // Example: a finger 100 away gives a radius of 95, and the result never exceeds
            // maxRadius; it may drop below minRadius until touch up.
            obstaclePlanet.setRadius(Math.min(distanceTo * 0.95f, maxRadius));
        }
    }


    public void onTouchUp() {
        if (!active) return;
        updateCurrentTouch();
        checkToFixObstacleRadius();
    }
}
