/*
 * Builds filler rectangles along the sides of the playing area wherever planets come near or past
 * its edges. onEndCreation resets the four overshoot amounts and widens each one to the largest
 * overshoot found among player planets and other planets. It then scales every amount by 1.5 and
 * turns each nonzero one into a strip along that side. isBorderVisible tests one strip against the
 * camera frame.
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.RectangleYio;

public class BorderManager {

    GameController gameController;
    /**
     * Holds at most four strips, one per side, and is rebuilt on every onEndCreation call.
     */
    public ArrayList<RectangleYio> borders;
    private float left;
    private float right;
    private float up;
    private float down;
    private RectangleYio frame;


    public BorderManager(GameController gameController) {
        this.gameController = gameController;
        borders = new ArrayList<>();
    }


    private void beginParsing() {
        borders.clear();
        left = 0;
        right = 0;
        up = 0;
        down = 0;
    }


    private void endParsing() {
        up *= 1.5;
        down *= 1.5;
        right *= 1.5;
        left *= 1.5;
        if (right > 0) {
            // The strip reaches past zero and past boundHeight by its own width, so it covers the
            // corners; e.g. right 10 and boundHeight 100 give a strip from y -10 with height 120.
            borders.add(new RectangleYio(gameController.boundWidth, -right, right, gameController.boundHeight + right * 2));
        }
        if (left > 0) {
            borders.add(new RectangleYio(-left, -left, left, gameController.boundHeight + left * 2));
        }
        if (up > 0) {
            borders.add(new RectangleYio(-up, gameController.boundHeight, gameController.boundWidth + up * 2, up));
        }
        if (down > 0) {
            borders.add(new RectangleYio(-down, -down, gameController.boundWidth + down * 2, down));
        }
    }


    private void parsePlanet(Planet planet) {
        // The margin is twice the radius; e.g. radius 5 at x 98 with boundWidth 100 adds 98 + 10 -
        // 100 = 8 to the right overshoot.
        float r = planet.getRadius() * 2;
        if (planet.position.x + r > gameController.boundWidth) {
            right = Math.max(right, planet.position.x + r - gameController.boundWidth);
        }
        if (planet.position.x - r < 0) {
            left = Math.max(left, -(planet.position.x - r));
        }
        if (planet.position.y + r > gameController.boundHeight) {
            up = Math.max(up, planet.position.y + r - gameController.boundHeight);
        }
        if (planet.position.y - r < 0) {
            down = Math.max(down, -(planet.position.y - r));
        }
    }


    /**
     * Returns false only when the rectangle lies wholly beside the frame on some axis, so a shared
     * edge still counts as visible; it also stores the camera frame in the field.
     */
    public boolean isBorderVisible(RectangleYio rib) {
        frame = gameController.cameraController.frame;
        if (rib.x > frame.x + frame.width) return false;
        if (rib.x + rib.width < frame.x) return false;
        if (rib.y > frame.y + frame.height) return false;
        if (rib.y + rib.height < frame.y) return false;
        return true;
    }


    public void onEndCreation() {
        beginParsing();
        // Both planet lists feed the same maxima, so their order does not change the result.
        for (Planet planet : gameController.planetsManager.playerPlanets) parsePlanet(planet);
        for (Planet planet : gameController.planetsManager.otherPlanets) parsePlanet(planet);
        endParsing();
    }
}
