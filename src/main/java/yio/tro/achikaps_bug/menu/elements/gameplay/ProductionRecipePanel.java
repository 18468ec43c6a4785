/*
 * Shows a production recipe as a row of square blocks: one per ingredient mineral type, then a
 * separator block of type -1, then the result type. setProductionRecipe builds the block list and
 * setPosition lays it out centred in the panel rectangle, so the recipe has to be set first or the
 * layout step finds no list. While the active flag is set, move slides viewPosition according to
 * the appear factor. The panel ignores every touch and is drawn by renderProductionRecipePanel.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import java.util.ArrayList;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ProductionRecipePanel extends InterfaceElement{

    ArrayList<RpBlock> rpBlocks;
    FactorYio appearFactor;
    RectangleYio position, viewPosition;
    boolean active;
    double rpbSize;



    public ProductionRecipePanel(int id) {
        super(id);

        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
    }


    @Override
    public void move() {
        if (!isVisible()) return;

        // The view rectangle is recomputed only on frames where moveLazy() returns true.
        if (appearFactor.moveLazy()){
            updateViewPosition();
        }
    }


    private void updateViewPosition() {
        viewPosition.x = position.x;
        // Only the vertical coordinate is animated, by scaling position.y with the factor. For
        // example, a factor of 0.9 with position.y = 100 gives y = 90. Block positions are taken
        // from position, not from this view rectangle.
        viewPosition.y = appearFactor.get() * position.y;
        viewPosition.width = position.width;
        viewPosition.height = position.height;
    }


    public void setPosition(RectangleYio position) {
        this.position = position;
        updateRpBlocksPositions();
    }


    private void updateRpBlocksPositions() {
        // Block side is 6% of screen width; on a 1000-pixel-wide screen each block is 60 pixels
        // square.
        rpbSize = 0.06 * GraphicsYio.width;
        // Total row width. Three ingredients plus separator plus result make five blocks, so the
        // row is 300 pixels at that size.
        double x = rpbSize * rpBlocks.size();

        // align with center
        double aX = position.x + (position.width - x) / 2;
        double aY = position.y + (position.height - rpbSize) / 2;

        x = aX;
        for (RpBlock rpBlock : rpBlocks) {
            rpBlock.position.set(
                    x,
                    aY,
                    rpbSize,
                    rpbSize
            );
            x += rpbSize;
        }
    }


    /**
     * Replaces the whole block list, so new blocks have empty rectangles until setPosition runs
     * again. An empty recipe still yields two blocks: the separator and the result.
     */
    public void setProductionRecipe(ArrayList<Integer> recipe, int resultMineralType) {
        rpBlocks = new ArrayList<>();
        for (Integer type : recipe) {
            RpBlock rpBlock = new RpBlock();
            rpBlock.mineralType = type;
            rpBlock.position = new RectangleYio();
            rpBlocks.add(rpBlock);
        }

        // separator between recipe and result
        RpBlock rpBlock = new RpBlock();
        // -1 marks the separator block rather than a mineral.
        rpBlock.mineralType = -1;
        rpBlock.position = new RectangleYio();
        rpBlocks.add(rpBlock);

        // resulting mineral
        rpBlock = new RpBlock();
        rpBlock.mineralType = resultMineralType;
        rpBlock.position = new RectangleYio();
        rpBlocks.add(rpBlock);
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
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return viewPosition;
    }


    @Override
    public void destroy() {
        appearFactor.setValues(0, 0);
        appearFactor.beginDestroying(1, 2);
        // Clearing active makes isVisible false at once, so move stops updating the view
        // immediately.
        active = false;
    }


    @Override
    public void appear() {
        // Starts the factor at 0.9, so the panel begins at 90% of its target y rather than at
        // zero. appear does not set active; setActive(true) is still needed for the panel to be
        // visible.
        appearFactor.setValues(0.9, 0);
        appearFactor.beginSpawning(3, 2);
    }


    @Override
    public boolean isVisible() {
        return active;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isTouchable() {
        return false;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderProductionRecipePanel;
    }


    public ArrayList<RpBlock> getRpBlocks() {
        return rpBlocks;
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (RpBlock rpBlock : rpBlocks) {
            stringBuilder.append(rpBlock.mineralType).append(", ");
        }
        int length = stringBuilder.length();
        // Removes the trailing ", ". After setProductionRecipe the list holds at least two blocks,
        // so the output looks like "[3, 5, -1, 7]".
        stringBuilder.delete(length - 2, length);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
