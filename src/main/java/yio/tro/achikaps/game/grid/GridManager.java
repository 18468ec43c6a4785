/*
 * Builds a square grid over the game bounds and, while the grid rule is on, snaps planet plans
 * that sit too far from a grid corner onto the nearest corner of their cell. The grid is built
 * only in onEndCreation, and only when gameMode is 3. That call sets the cell counts first, then
 * builds the cells, then the drawing lines. The cell size is a tenth of the screen width.
 * moveActually drives pushPlans through a RepeatYio built with the value 6, and pushPlans uses
 * getItemByPoint and isTooFarFromGrid to find each plan's cell and corner.
 */
package yio.tro.achikaps.game.grid;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.IGameplayManager;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.LineYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class GridManager implements IGameplayManager{

    GameController gameController;
    public ArrayList<GridItem> items;
    public ArrayList<LineYio> visualLines;
    public float gridSize;
    /**
     * Counts of cells per axis, set by updateMetrics. They stay zero until then, so createGrid
     * would make no cells.
     */
    private int width, height;
    RepeatYio<GridManager> repeatPushPlans;


    public GridManager(GameController gameController) {
        this.gameController = gameController;
        items = new ArrayList<>();
        visualLines = new ArrayList<>();
        defaultValues();
        initRepeats();
    }


    private void addVisualLine(double x1, double y1, double x2, double y2) {
        LineYio lineYio = new LineYio();
        lineYio.setStart(x1, y1);
        lineYio.setFinish(x2, y2);
        visualLines.add(lineYio);
    }


    private void createGrid() {
        items.clear();

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                GridItem gridItem = new GridItem(this);
                gridItem.x = i;
                gridItem.y = j;
                // Cell (i, j) starts at i * gridSize, j * gridSize and is gridSize across in both
                // directions, so neighbouring cells share edges and corners.
                gridItem.pos.set(i * gridSize, j * gridSize, gridSize, gridSize);
                items.add(gridItem);
            }
        }
    }


    private void createVisualLines() {
        visualLines.clear();

        for (int i = 0; i < width; i++) {
            // Lines sit at every cell boundary from 0 up to (width - 1) * gridSize, and each spans
            // the full opposite bound.
            addVisualLine(i * gridSize, 0, i * gridSize, gameController.boundHeight);
        }

        for (int j = 0; j < height; j++) {
            addVisualLine(0, j * gridSize, gameController.boundWidth, j * gridSize);
        }
    }


    private void initRepeats() {
        repeatPushPlans = new RepeatYio<GridManager>(this, 6) {
            @Override
            public void performAction() {
                parent.pushPlans();
            }
        };
    }


    private void updateMetrics() {
        // The +1 covers the leftover strip. For example, boundWidth 2.5 and gridSize 1 give 3
        // columns, and the last one reaches 3, past the bound.
        width = (int) (gameController.boundWidth / gridSize) + 1;
        height = (int) (gameController.boundHeight / gridSize) + 1;
    }


    @Override
    public void defaultValues() {
        gridSize = 0.1f * GraphicsYio.width;
    }


    /**
     * The grid fades as the zoom level rises. For example, zoom 1 gives zfc 0.7 and t 0.5, so the
     * alpha is 0.075. The clamp keeps the alpha between 0 and 0.15, and any zoom of about 1.71 or
     * more hides the grid.
     */
    public double getCurrentAlpha() {
        double zfc = 0.7 * gameController.cameraController.viewZoomLevel;

        double t = 1.2 - zfc;
        if (t < 0) t = 0;
        if (t > 1) t = 1;

        return 0.15 * t;
    }


    /**
     * Linear scan that returns the first cell containing the point. It returns null for points
     * outside every cell, including when the grid was never built.
     */
    public GridItem getItemByPoint(PointYio point) {
        for (GridItem item : items) {
            if (!item.pos.isPointInside(point)) continue;
            return item;
        }

        return null;
    }


    public boolean isTooFarFromGrid(PlanetPlan planetPlan) {
        PointYio position = planetPlan.position;
        GridItem item = getItemByPoint(position);
        // A point in no cell counts as too far, but pushPlans then finds no cell and leaves the
        // plan where it is.
        if (item == null) return true;

        PointYio closestCorner = item.getClosestCorner(position);
        double distanceTo = closestCorner.distanceTo(position);
        // Being within the border thickness of a corner counts as being on the grid, so plans
        // already snapped are not moved again.
        return distanceTo > GraphicsYio.borderThickness;
    }


    @Override
    public void moveActually() {
        if (!GameRules.gridEnabled) return;
        repeatPushPlans.move();
    }

    @Override
    public void moveVisually() {
        if (!GameRules.gridEnabled) return;

    }

    @Override
    public void onEndCreation() {
        // In other modes the items list stays empty, so pushPlans moves nothing.
        if (gameController.gameMode != 3) return;
        updateMetrics();
        createGrid();
        createVisualLines();
    }


    /**
     * Each plan that is too far jumps onto the closest corner of the cell holding it. Plans
     * outside every cell are left untouched.
     */
    void pushPlans() {
        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            if (!isTooFarFromGrid(planetPlan)) continue;

            PointYio position = planetPlan.position;
            GridItem item = getItemByPoint(position);
            if (item == null) continue;
            PointYio closestCorner = item.getClosestCorner(position);
            planetPlan.jumpToPosition(closestCorner);
        }
    }
}
