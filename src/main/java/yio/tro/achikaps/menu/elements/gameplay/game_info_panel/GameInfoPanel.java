/*
 * Shows a non-touchable in-game panel with mineral counts in rows of four, a scrolling graph of
 * unemployed units, and four text lines for unemployment, units, drones and game time. setPosition
 * must run before the panel is moved or shown, since it builds the items, graph and labels that
 * move, appear and updateLabels use. Each child keeps an offset from viewPosition, which move
 * slides up from below as appearFactor grows. The children copy that position as they move. The
 * graph asks the panel for new values through updateGraph, and a repeat timer inside move
 * refreshes the label texts.
 */
package yio.tro.achikaps.menu.elements.gameplay.game_info_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.cargo_drones.CargoDronesManager;
import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.game.game_objects.UnitsManager;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class GameInfoPanel extends InterfaceElement{

    /**
     * Appearance progress from 0 to 1; it drives the slide offset, hides the panel once a destroy
     * brings it to 0, and blanks the labels below 0.5.
     */
    FactorYio appearFactor;
    MenuControllerYio menuControllerYio;
    public ArrayList<GipItem> items;
    public GipGraph gipGraph;
    boolean visible;
    public BitmapFont font;
    /**
     * Mineral types shown, one item each, in the order of this array.
     */
    private int[] types;
    public ArrayList<GipLabel> labels;
    RepeatYio<GameInfoPanel> repeatUpdateLabels;
    RectangleYio position; // actual position, in which panel exists
    RectangleYio viewPosition; // is used to animate position
    /**
     * True when appearFactor changed on the current move; items, graph position and viewPosition
     * are only updated then.
     */
    private boolean moved;
    String unemploymentString;


    public GameInfoPanel(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;

        position = new RectangleYio();
        viewPosition = new RectangleYio();

        appearFactor = new FactorYio();
        visible = false;
        font = Fonts.gameFont;
        unemploymentString = LanguagesManager.getInstance().getString("unemployment");

        labels = new ArrayList<>();

        initRepeats();
    }


    /**
     * Stacks labels downward in creation order: the first sits 0.03 screen heights below the
     * graph's offset, and each later one 0.045 screen heights below the previous, so the graph
     * must already exist.
     */
    private void addLabel(String key) {
        GipLabel label = new GipLabel(this);
        label.setKey(key);
        label.delta.x = GraphicsYio.width * 0.04f;
        if (labels.size() == 0) {
            label.delta.y = gipGraph.delta.y - GraphicsYio.height * 0.03f;
        }else {
            GipLabel lastLabel = labels.get(labels.size() - 1);
            label.delta.y = lastLabel.delta.y - GraphicsYio.height * 0.045f;
        }
        labels.add(label);
    }


    /**
     * Hides the panel only when the factor moved this frame and now sits at 0, which is the end of
     * a destroy animation; while it is still animating the panel stays visible.
     */
    private void checkToCancelVisibility() {
        if (!visible) return;
        if (!moved) return;
        if (appearFactor.get() == 0) visible = false;
    }


    /**
     * Leaves a margin of 0.04 screen widths at the left, right and top, giving a graph 0.2 screen
     * heights tall at the top of the panel; each cover is 0.9 of that margin wide so it fits
     * inside it.
     */
    private void createGraph() {
        gipGraph = new GipGraph(this);
        float offset = 0.04f * GraphicsYio.width;
        float gWidth = position.width - 2 * offset;
        float gHeight = 0.2f * GraphicsYio.height;
        gipGraph.setCoverWidth(offset * 0.9f);
        gipGraph.setSize(gWidth, gHeight);
        gipGraph.setDelta(offset, position.height - offset - gHeight);
    }


    /**
     * Lays items out in centered rows of four across 92% of the panel width, each row 0.06 screen
     * heights tall, with rows stacking upward from the bottom.
     */
    private void createItems() {
        createTypes();

        items = new ArrayList<>();

        float width = 0.92f * position.width;
        float pieceWidth = width / 4;
        float height = 0.06f * GraphicsYio.height;
        float x = (position.width - width) / 2;
        // Starts one row low so the first i % 4 == 0 step lifts it to height / 4, leaving a
        // quarter-row gap at the bottom; with height 60 the rows sit at 15, 75, 135.
        float y = -height + (height/4);
        for (int i=0; i<types.length; i++) {

            if (i % 4 == 0) {
                x = (position.width - width) / 2;
                y += height;
            }

            GipItem item = new GipItem(this);
            item.setSize(pieceWidth, height);
            item.setDelta(x, y);
            item.setMineralType(types[i]);
            items.add(item);

            x += pieceWidth;
        }

        updateItemTitles();
    }


    /**
     * Clearing first keeps repeated setPosition calls from adding duplicate labels; these keys are
     * the ones updateLabels looks up.
     */
    private void createLabels() {
        labels.clear();

        addLabel("unemployment");
        addLabel("units");
        addLabel("drones");
        addLabel("game_time");
    }


    private void createTypes() {
        types = MineralType.normalMineralTypes;
    }


    private String getDronesString() {
        CargoDronesManager cargoDronesManager = menuControllerYio.yioGdxGame.gameController.cargoDronesManager;
        int aliveDrones = cargoDronesManager.getNumberOfAliveDrones();
        int maxNumberOfDrones = cargoDronesManager.getMaxDronesQuantity();

        return LanguagesManager.getInstance().getString("drones") + ": " + aliveDrones + " / " + maxNumberOfDrones;
    }


    private String getGameTimeString() {
        return LanguagesManager.getInstance().getString("game_time_passed") + ": " + Yio.convertTime(MatchStatistics.getGameTimePassed());
    }


    /**
     * Returns "-" for a mineral type not in types; otherwise it returns the current count from the
     * game controller as text.
     */
    private String getItemText(int mType) {
        boolean used = false;
        for (int i=0; i<types.length; i++) {
            if (mType == types[i]) {
                used = true;
                break;
            }
        }

        if (!used) return "-";

        return "" + menuControllerYio.yioGdxGame.gameController.countMinerals(mType);
    }


    /**
     * Falls back to the first label when no key matches, so an unknown key overwrites the
     * unemployment line instead of failing.
     */
    private GipLabel getLabel(String key) {
        for (GipLabel label : labels) {
            if (!label.key.equals(key)) continue;
            return label;
        }

        return labels.get(0); // in case smth went wrong
    }


    /**
     * With blessingFreedom on, only the alive count is shown, without the maximum.
     */
    private String getUnitsString() {
        UnitsManager unitsManager = menuControllerYio.yioGdxGame.gameController.unitsManager;

        if (GameRules.blessingFreedom) {
            return LanguagesManager.getInstance().getString("index_units") + ": " + unitsManager.numberOfUnitsAlive();
        }

        return LanguagesManager.getInstance().getString("index_units") + ": " + unitsManager.numberOfUnitsAlive() + " / " + unitsManager.getMaxUnitsNumber();
    }


    /**
     * The repeat is advanced once per move and calls updateLabels through its parent each time its
     * period of 30 runs out.
     */
    private void initRepeats() {
        repeatUpdateLabels = new RepeatYio<GameInfoPanel>(this, 30) {
            @Override
            public void performAction() {
                parent.updateLabels();
            }
        };
    }


    private void moveAppearFactor() {
        moved = appearFactor.move();
    }


    /**
     * updateLines runs on every move, even when the panel is still, because the graph's horizontal
     * scroll offset changes independently of the panel's appearance.
     */
    private void moveGraph() {
        if (moved) gipGraph.move();

        gipGraph.updateLines();
    }


    private void moveItems() {
        if (!moved) return;

        for (GipItem item : items) {
            item.move();
        }
    }


    private void moveLabels() {
        for (GipLabel label : labels) {
            label.move();
        }
    }


    /**
     * Refreshes mineral counts and graph vertices that may have gone stale while hidden, and sets
     * the label countdown to 10 so the texts refresh before a full period of 30 passes.
     */
    private void onAppear() {
        updateItemTitles();
        gipGraph.updateDeltas();
        repeatUpdateLabels.setCountDown(10);
    }


    /**
     * Order matters: createLabels reads the graph's delta, so createGraph must run first.
     */
    private void onSetPosition() {
        createItems();
        createGraph();
        createLabels();
    }


    /**
     * Labels show "-" until the panel is at least half appeared. Unemployment is the last graph
     * value divided by the alive units, truncated; for example, 3 unemployed of 12 alive gives
     * 25%.
     */
    private void updateLabels() {
        if (appearFactor.get() < 0.5) {
            for (GipLabel label : labels) {
                label.setString("-");
            }
            return;
        }

        UnitsManager unitsManager = menuControllerYio.yioGdxGame.gameController.unitsManager;
        int aliveNumber = unitsManager.numberOfUnitsAlive();
        double value = gipGraph.getLastAddedValue();
        int percentage = (int) (value / aliveNumber * 100);
        getLabel("unemployment").setString(unemploymentString + ": " + percentage + "%");
        getLabel("units").setString(getUnitsString());
        getLabel("drones").setString(getDronesString());
        getLabel("game_time").setString(getGameTimeString());
    }


    /**
     * Copies the real position and, while appearing or disappearing, lowers it by up to 0.2 screen
     * heights; at factor 0.5 the panel sits 0.1 screen heights below its place, and at 1 it
     * matches position.
     */
    private void updateViewPosition() {
        if (!moved) return;

        viewPosition.setBy(position);

        if (appearFactor.get() < 1) {
            float offset = 0.2f * GraphicsYio.height;
            viewPosition.y -= offset * (1 - appearFactor.get());
        }
    }


    @Override
    public void appear() {
        // Resetting to 0 first makes every appearance slide in from the bottom, even if a previous
        // destroy had not finished.
        appearFactor.setValues(0, 0);
        appearFactor.appear(2, 2);
        visible = true;

        onAppear();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    public void defaultValues() {
        gipGraph.defaultValues();
    }


    @Override
    public void destroy() {
        appearFactor.destroy(2, 2);
        // A factor already at 0 never moves, so checkToCancelVisibility would not see it.
        if (!appearFactor.hasToMove()) visible = false;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderGameInfoPanel;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    @Override
    public boolean isVisible() {
        return visible;
    }


    /**
     * Order matters: the factor moves first so that viewPosition, the visibility check and the
     * children all use this frame's value and moved flag, and the children read viewPosition only
     * after it is updated.
     */
    @Override
    public void move() {
        moveAppearFactor();
        updateViewPosition();
        checkToCancelVisibility();
        moveItems();
        moveGraph();
        moveLabels();
        repeatUpdateLabels.move();
    }


    /**
     * Copies the rectangle and rebuilds the items, graph and labels, so graph values and label
     * texts start over.
     */
    public void setPosition(RectangleYio rectangleYio) {
        position.setBy(rectangleYio);

        onSetPosition();
    }


    @Override
    public boolean touchDown(int touchX, int touchY, int ordinal, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int x, int y, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int touchX, int touchY, int ordinal, int button) {
        return false;
    }


    /**
     * Called by the graph each time its scroll step completes; pushes the current unemployed count
     * as the newest point.
     */
    public void updateGraph() {
        int number = menuControllerYio.yioGdxGame.gameController.unitsManager.numberOfUnemployedUnits();
        gipGraph.addValue(number);
    }


    /**
     * Requires setPosition to have run, because items is null until createItems.
     */
    public void updateItemTitles() {
        for (GipItem item : items) {
            item.updateText(getItemText(item.mineralType));
        }
    }

}
