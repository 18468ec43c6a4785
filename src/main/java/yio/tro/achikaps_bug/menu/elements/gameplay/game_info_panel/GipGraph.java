/*
 * Keeps a fixed window of the last 30 integer samples and turns them into screen points that
 * scroll left. horFactor runs from 0 to 1, and updateLines shifts every point left by that
 * fraction of one step dx. When moveHorizontalStuff sees the factor reach 1, it asks the panel for
 * a new sample; that drops the oldest value, appends the new one and restarts the factor.
 * updateDeltas scales the values vertically from 0 up to at least the living-unit count, and move
 * places the graph and its two side covers relative to the panel's viewPosition.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class GipGraph {

    GameInfoPanel gameInfoPanel;
    public RectangleYio position;
    public static final int MAX_NUMBER_VALUES = 30;
    ArrayList<Integer> values;
    int maxValue, minValue;
    private ListIterator<Integer> iterator;
    /**
     * A lower bound on the vertical range, so even an all-zero series gives a nonzero divisor in
     * updateDeltas.
     */
    public static final int MIN_DELTA = 4;
    PointYio delta;
    private float coverWidth;
    public RectangleYio leftCover, rightCover;
    /**
     * vDeltas holds each point's offset from position and is recomputed in updateDeltas.
     * vPositions holds the screen points, which updateLines rebuilds from those offsets every
     * frame.
     */
    public ArrayList<PointYio> vPositions, vDeltas;
    private float dx;
    float verOffset;
    FactorYio horFactor;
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
        // Filling the lists up front fixes their size at MAX_NUMBER_VALUES, and addValue keeps it
        // there.
        populate();
        maxValue = -1;
        minValue = -1;
        coverWidth = 0;
        verOffset = 0.02f * GraphicsYio.width;
        launchFactor();
    }


    private void populate() {
        for (int i = 0; i < MAX_NUMBER_VALUES; i++) {
            values.add(0);
            vPositions.add(new PointYio());
            vDeltas.add(new PointYio());
        }
    }


    void move() {
        position.x = gameInfoPanel.viewPosition.x + delta.x;
        position.y = gameInfoPanel.viewPosition.y + delta.y;
        updateCovers();
    }


    private void updateCovers() {
        // left cover
        leftCover.x = position.x - coverWidth;
        leftCover.y = position.y;
        leftCover.width = coverWidth;
        leftCover.height = position.height;

        // right cover
        rightCover.x = position.x + position.width;
        rightCover.y = position.y;
        rightCover.width = coverWidth;
        rightCover.height = position.height;
    }


    public void moveHorizontalStuff() {
        horFactor.move();
        if (horFactor.get() == 1) step();
    }


    private void step() {
        gameInfoPanel.updateGraph();
    }


    private void launchFactor() {
        // Restarts the scroll from 0 toward 1.
        horFactor.setValues(0, 0);
        horFactor.appear(0, 0.2d);
    }


    void updateLines() {
        // At factor 0.5, every point moves half a step left. At 1 the shift equals dx, which
        // matches where the points land after addValue moves each value down one index and the
        // factor returns to 0.
        currentHorFactorDelta = -dx * horFactor.get();
        for (int i = 0; i < vPositions.size(); i++) {
            PointYio delta = vDeltas.get(i);
            vPositions.get(i).set(position.x + delta.x + currentHorFactorDelta, position.y + delta.y);
        }
    }


    void addValue(int value) {
        // Removes the first element and appends at the tail, keeping the size fixed: [a,b,c] plus
        // d becomes [b,c,d]. The point offsets are recomputed only while the panel is visible;
        // onAppear recomputes them otherwise.
        iterator = values.listIterator();
        iterator.next();
        iterator.remove();
        while (iterator.hasNext()){
            iterator.next();
        }
        iterator.add(value);
        if (gameInfoPanel.isVisible()) updateDeltas();
        launchFactor();
    }


    int getLastAddedValue() {
        return (values.size() == 0) ? 0 : values.get(values.size() - 1);
    }


    void setSize(float width, float height) {
        position.width = width;
        position.height = height;
    }


    void setDelta(float x, float y) {
        delta.set(x, y);
    }


    private void updateMaxMin() {
        maxValue = values.get(0);
        minValue = values.get(0);
        for (Integer value : values) {
            if (value > maxValue) maxValue = value;
            if (value < minValue) minValue = value;
        }
        // The floor is forced to 0 after the scan. The range is then widened to at least the
        // larger of MIN_DELTA and the living units, so a maximum of 2 with 10 units alive gives a
        // range of 0 to 10.
        minValue = 0;
        int currentMinDelta = getCurrentMinDelta();
        if (maxValue - minValue < currentMinDelta) maxValue = minValue + currentMinDelta;
    }


    void defaultValues() {
        // Zeroes the window. addValue(0) then recomputes the offsets if the panel is visible and
        // restarts the scroll.
        for (int i = 0; i < values.size(); i++) {
            values.set(i, 0);
        }
        addValue(0);
    }


    int getCurrentMinDelta() {
        int numberOfUnitsAlive = gameInfoPanel.menuControllerYio.yioGdxGame.gameController.unitsModel.numberOfUnitsAlive();
        return Math.max(MIN_DELTA, numberOfUnitsAlive);
    }


    public void setCoverWidth(float coverWidth) {
        this.coverWidth = coverWidth;
    }


    void updateDeltas() {
        updateMaxMin();
        // The 30 points span the width plus coverWidth across 29 gaps. Because dv is at least
        // MIN_DELTA, f is always defined. For example, a value of 5 in the range 0 to 10 gives f
        // 0.5, which places the point halfway between the two verOffset margins.
        dx = (position.width + coverWidth) / (values.size() - 1);
        float dv = maxValue - minValue;
        float value, f;
        for (int i = 0; i < values.size(); i++) {
            PointYio pointYio = vDeltas.get(i);
            pointYio.x = dx * i;
            value = values.get(i);
            f = (value - minValue) / dv;
            pointYio.y = verOffset + (position.height - 2 * verOffset) * f;
        }
    }

}
