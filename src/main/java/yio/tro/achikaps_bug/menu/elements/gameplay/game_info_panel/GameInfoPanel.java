/*
 * Shows an in-game info panel that slides up from below, holding a grid of mineral-count blocks
 * and a scrolling graph of unemployed units. setPosition must run before move or appear, because
 * it builds the blocks and the graph that those methods use. On each frame, move advances the
 * appear animation, recomputes viewPosition, and places the blocks and the graph relative to it.
 * The graph's own timer asks the panel for a new sample through updateGraph. A repeating task
 * builds the unemployment label from the graph's latest value, and after destroy the panel stops
 * being visible only once the animation reaches zero.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.UnitsModel;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class GameInfoPanel extends InterfaceElement{

    MenuControllerYio menuControllerYio;
    RectangleYio position;
    RectangleYio viewPosition;
    FactorYio appearFactor;
    /**
     * Set true in appear and cleared only by checkToCancelVisibility, so isVisible keeps reporting
     * true while the hide animation plays.
     */
    boolean visible;
    public BitmapFont font;
    public ArrayList<GipMineralBlock> mineralBlocks;
    /**
     * Holds the result of the last appearFactor.move(). viewPosition, the block positions and the
     * graph position are recomputed only on frames where it is true.
     */
    private boolean moved;
    String unemployment;
    String unemploymentGraphName;
    public GipGraph gipGraph;
    /**
     * Filled by createTypes. getTextForBlock also uses it to decide which types get a count.
     */
    private int [] types;
    RepeatYio<GameInfoPanel> repeatUpdateUnemployment;


    public GameInfoPanel(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        visible = false;
        font = Fonts.gameFont;
        unemployment = LanguagesManager.getInstance().getString("unemployment");
        unemploymentGraphName = "-";
        // Lets move() call updateUnemployment periodically instead of on every frame; 30 is the
        // interval handed to RepeatYio.
        repeatUpdateUnemployment = new RepeatYio<GameInfoPanel>(this, 30) {
            @Override
            public void performAction() {
                parent.updateUnemployment();
            }
        };
    }


    private void createMineralBlocks() {
        createTypes();
        mineralBlocks = new ArrayList<>();
        // Blocks are laid out in rows of three, each 0.8 of the panel width split three ways. dy
        // starts one block height below zero so that the first row lands at 0. With six types,
        // indices 0 to 2 get dy 0 and indices 3 to 5 get one block height, while dx steps by
        // blockWidth and resets to 0 at each new row.
        int blockInOneRow = 3;
        float blockWidth = 0.8f * position.width / blockInOneRow;
        float blockHeight = 0.1f * GraphicsYio.height;
        float dx = 0;
        float dy = -blockHeight;
        GipMineralBlock gipMineralBlock;

        for (int i = 0; i < types.length; i++) {
            if (i % blockInOneRow == 0) {
                dx = 0;
                dy += blockHeight;
            }
            gipMineralBlock = new GipMineralBlock(this);
            gipMineralBlock.setSize(blockWidth, blockHeight);
            gipMineralBlock.setDelta(dx, dy);
            gipMineralBlock.setMineralType(types[i]);
            gipMineralBlock.updateMetrics();
            mineralBlocks.add(gipMineralBlock);
            dx += blockWidth;
        }

        updateTextInMineralBlocks();
    }


    private void createGraph() {
        gipGraph = new GipGraph(this);
        // The graph spans the panel width minus one offset on each side and sits one offset below
        // the panel's top edge. Each side cover is 0.9 of that offset wide.
        float horizontalOffset = 0.04f * GraphicsYio.width;
        float width = position.width - 2*horizontalOffset;
        float height = 0.2f * GraphicsYio.height;
        gipGraph.setCoverWidth(0.9f * horizontalOffset);
        gipGraph.setSize(width, height);
        gipGraph.setDelta(horizontalOffset, position.height - horizontalOffset - height);
    }


    public void updateTextInMineralBlocks() {
        for (GipMineralBlock mineralBlock : mineralBlocks) {
            mineralBlock.updateText(getTextForBlock(mineralBlock.mineralType));
        }
    }


    /**
     * Types held in types show their count from gameController; any other type shows a dash.
     */
    private String getTextForBlock(int mineralType) {
        // type 6 shows the number of units instead of a mineral count
        if (mineralType == 6) {
            UnitsModel unitsModel = menuControllerYio.yioGdxGame.gameController.unitsModel;
            return "" + unitsModel.numberOfUnitsAlive() + "/" + unitsModel.getMaxUnitsNumber();
        }

        for (int i = 0; i < types.length; i++) {
            if (mineralType == types[i]) {
                return "" + menuControllerYio.yioGdxGame.gameController.countMinerals(mineralType);
            }
        }
        return "-";
    }


    private void createTypes() {
        types = new int[]{3, 5, 6, 0, 1, 4};
    }


    @Override
    public void move() {
        // The order matters: viewPosition must be updated before the blocks and the graph read it.
        moved = appearFactor.move();

        updateViewPosition();
        checkToCancelVisibility();
        moveMineralBlocks();
        moveGraph();
        repeatUpdateUnemployment.move();
    }


    /**
     * The graph's place changes only when the panel moves, but its points are rebuilt every frame,
     * because the horizontal scroll factor advances independently.
     */
    private void moveGraph() {
        if (moved) gipGraph.move();
        gipGraph.updateLines();
    }


    /**
     * Appends the current unemployed count to the graph; the graph's step method calls it.
     */
    public void updateGraph() {
        int valueFromModel = menuControllerYio.yioGdxGame.gameController.unitsModel.numberOfUnemployedUnits();
        gipGraph.addValue(valueFromModel);
    }


    private void updateUnemployment() {
        // While the panel is less than half shown, only the label is used. Otherwise the latest
        // sample is divided by the living units, so 3 unemployed of 12 alive gives 0.25, which
        // becomes 25%.
        if (appearFactor.get() < 0.5d) {
            unemploymentGraphName = unemployment;
        } else {
            int units = menuControllerYio.yioGdxGame.gameController.unitsModel.numberOfUnitsAlive();
            double unemploymentRate = gipGraph.getLastAddedValue();
            unemploymentRate /= units;
            int percent = (int) (100 * unemploymentRate);
            unemploymentGraphName = unemployment + ": " + percent + "%";
        }
    }


    public void defaultValues() {
        gipGraph.defaultValues();
    }


    private void moveMineralBlocks() {
        if (!moved) return;
        for (GipMineralBlock mineralBlock : mineralBlocks) {
            mineralBlock.move();
        }
    }


    private void checkToCancelVisibility() {
        if (!visible) return;
        // After destroy, visibility is dropped once the hide animation reaches exactly zero.
        if (moved && appearFactor.get() == 0) visible = false;
    }


    private void updateViewPosition() {
        // While the panel is not fully shown, it is shifted down by up to a fifth of the screen
        // height. At factor 0.5 it sits 0.1 of the screen height below position.
        if (moved) {
            viewPosition.setBy(position);
            if (appearFactor.get() < 1) {
                viewPosition.y -= (1 - appearFactor.get()) * 0.2f * GraphicsYio.height;
            }
        }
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
    public void destroy() {
        // Starts the hide animation; visible is cleared later by checkToCancelVisibility.
        appearFactor.destroy(2, 2);
    }


    @Override
    public void appear() {
        // Resets the factor to zero, so each appearance animates up from fully hidden.
        appearFactor.setValues(0, 0);
        appearFactor.appear(2, 2);
        visible = true;
        onAppear();
    }


    /**
     * Refreshes the block text and the graph point offsets for the current values, because
     * addValue skips the offsets while the panel is hidden. It also sets the repeat's countdown to
     * 10.
     */
    private void onAppear() {
        updateTextInMineralBlocks();
        gipGraph.updateDeltas();
        repeatUpdateUnemployment.setCountDown(10);
    }


    @Override
    public boolean isVisible() {
        return visible;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    /**
     * Copies the rectangle and rebuilds the blocks and the graph, since their sizes come from
     * position. Calling it again replaces both, so the new graph starts with zeros.
     */
    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onSetPosition();
    }


    private void onSetPosition() {
        createMineralBlocks();
        createGraph();
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderGameInfoPanel;
    }


    public String getUnemploymentGraphName() {
        return unemploymentGraphName;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }
}
