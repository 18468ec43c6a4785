/*
 * Keeps a fixed window of 30 integer values and turns them into vertex positions for a line graph
 * that scrolls left. addValue drops the oldest value, appends the newest, rescales the vertices
 * and restarts horFactor at 0. As horFactor grows, updateLines shifts every vertex left by up to
 * one spacing dx; when it reaches 1, moveHorizontalStuff calls step, which asks the panel for the
 * next value through updateGraph. The vertical scale always starts at 0 and reaches at least the
 * number of alive units, and move places the graph and its side covers relative to the panel's
 * viewPosition.
 */
package yio.tro.achikaps.menu.elements.gameplay.game_info_panel;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class GipGraph {

    /**
     * Window size; values, vPositions and vDeltas each hold exactly this many entries from
     * populate onward.
     */
    public static final int MAX_NUMBER_VALUES = 30;
    public static final int MIN_DELTA = 4;
    public RectangleYio position;
    public RectangleYio leftCover;
    public RectangleYio rightCover;
    GameInfoPanel gameInfoPanel;
    PointYio delta;
    private float coverWidth; // thickness of each side cover
    FactorYio horFactor;
    ArrayList<Integer> values;
    private ListIterator<Integer> iterator;
    float verOffset; // vertical offset
    private float dx; // is used to update deltas
    int maxValue, minValue;
    /**
     * Absolute vertex positions, recomputed from vDeltas in updateLines.
     */
    public ArrayList<PointYio> vPositions;
    /**
     * Vertex offsets from the graph's corner, computed in updateDeltas.
     */
    public ArrayList<PointYio> vDeltas;
    private float currentHorFactorDelta;


    public GipGraph(GameInfoPanel gameInfoPanel) {
        this.gameInfoPanel = gameInfoPanel;
        position = new RectangleYio();
        delta = new PointYio();
        horFactor = new FactorYio();
        leftCover = new RectangleYio();
        rightCover = new RectangleYio();
        values = new ArrayList<>();
        vPositions = new ArrayList<>();
        vDeltas = new ArrayList<>();
        populate();
        maxValue = -1;
        minValue = -1;
        coverWidth = 0;
        verOffset = 0.02f * GraphicsYio.width;

        launchFactor();
    }


    /**
     * Restarts the scroll from 0 so the vertices begin unshifted after each new value.
     */
    private void launchFactor() {
        horFactor.setValues(0, 0);
        horFactor.appear(0, 0.2);
    }


    private void populate() {
        for (int i=0; i<MAX_NUMBER_VALUES; i++) {
            values.add(0);
            vPositions.add(new PointYio());
            vDeltas.add(new PointYio());
        }
    }


    private void step() {
        gameInfoPanel.updateGraph();
    }


    /**
     * The covers sit just outside the graph rectangle, one on each side, as tall as the graph and
     * coverWidth wide.
     */
    private void updateCovers() {
        // left
        leftCover.x = position.x - coverWidth;
        leftCover.y = position.y;
        leftCover.width = coverWidth;
        leftCover.height = position.height;
        // right
        rightCover.x = position.x + position.width;
        rightCover.y = position.y;
        rightCover.width = coverWidth;
        rightCover.height = position.height;
    }


    /**
     * The computed minimum is replaced by 0, so only maxValue depends on the data; it is raised to
     * at least max(4, alive units). For example, 12 alive units and a highest value of 5 give a
     * range of 0..12.
     */
    private void updateMaxMin() {
        maxValue = values.get(0);
        minValue = values.get(0);

        for (int val : values) {
            if (val > maxValue) {
                maxValue = val;
            }
            if (val < minValue) {
                minValue = val;
            }
        }

        minValue = 0;
        int minDelta = getCurrentMinDelta();
        if (maxValue - minValue < minDelta) {
            maxValue = minValue + minDelta;
        }
    }


    /**
     * The iterator removes the first element, walks to the end and appends, so the size stays 30
     * and the oldest value is dropped. Deltas are recomputed only while the panel is visible;
     * onAppear recomputes them on the next appearance.
     */
    void addValue(int value) {
        iterator = values.listIterator();
        iterator.next();
        iterator.remove();
        while (iterator.hasNext()) iterator.next();
        iterator.add(value);

        if (gameInfoPanel.isVisible()) {
            updateDeltas();
        }

        launchFactor();
    }


    void defaultValues() {
        for (int i=0; i<values.size(); i++) {
            values.set(i, 0);
        }

        addValue(0);
    }


    /**
     * Because the range is at least MIN_DELTA, mDelta in updateDeltas is never zero.
     */
    int getCurrentMinDelta() {
        int value = gameInfoPanel.menuControllerYio.yioGdxGame.gameController.unitsManager.numberOfUnitsAlive();
        return Math.max(MIN_DELTA, value);
    }


    int getLastAddedValue() {
        if (values.size() == 0) return 0;
        return values.get(values.size() - 1);
    }


    void move() {
        position.x = gameInfoPanel.viewPosition.x + delta.x;
        position.y = gameInfoPanel.viewPosition.y + delta.y;

        updateCovers();
    }


    /**
     * When horFactor reaches 1, step requests a new value and addValue resets the factor, so
     * scrolling repeats one spacing at a time.
     */
    public void moveHorizontalStuff() {
        horFactor.move();
        if (horFactor.get() == 1) {
            step();
        }
    }


    public void setCoverWidth(float coverWidth) {
        this.coverWidth = coverWidth;
    }


    void setDelta(float x, float y) {
        delta.set(x, y);
    }


    void setSize(float w, float h) {
        position.width = w;
        position.height = h;
    }


    void updateDeltas() {
        updateMaxMin();

        // The spacing spreads the width plus one cover width over 29 gaps, so the last vertex lies
        // in the right cover; width 280 and cover 10 give dx 10, putting the last vertex at 290.
        dx = (position.width + coverWidth) / (values.size() - 1);
        float mDelta = maxValue - minValue;
        for (int i = 0; i < values.size(); i++) {
            PointYio vDelta = vDeltas.get(i);
            vDelta.x = dx * i;
            // Maps a value to 0..1 within the range, then into the height minus the verOffset
            // margins; with a range of 0..12, a value of 3 sits a quarter of the way up.
            float factor = ((float) values.get(i) - minValue) / mDelta;
            vDelta.y = verOffset + factor * (position.height - 2 * verOffset);
        }
    }


    void updateLines() {
        // Shifts all vertices left by the fraction of dx scrolled so far; with dx 10 and horFactor
        // 0.4, each vertex moves 4 to the left.
        currentHorFactorDelta = -dx * horFactor.get();

        for (int i=0; i<vPositions.size(); i++) {
            PointYio vDelta = vDeltas.get(i);
            PointYio vPosition = vPositions.get(i);
            vPosition.set(
                    position.x + vDelta.x + currentHorFactorDelta,
                    position.y + vDelta.y
            );
        }
    }
}
