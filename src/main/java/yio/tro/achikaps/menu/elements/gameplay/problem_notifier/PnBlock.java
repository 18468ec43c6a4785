/*
 * One square notification button on the right screen edge. It slides in and out horizontally with
 * appearFactor and eases vertically toward the targetY that ProblemNotifierView assigns. The view
 * clears active once the block has been clicked and handled.
 */
package yio.tro.achikaps.menu.elements.gameplay.problem_notifier;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class PnBlock {

    ProblemNotifierView problemNotifierView;
    String messageKey;
    float viewY;
    float targetY;
    public RectangleYio viewPosition;
    public FactorYio appearFactor;
    public FactorYio selectionFactor;
    boolean active;


    public PnBlock(ProblemNotifierView problemNotifierView) {
        this.problemNotifierView = problemNotifierView;
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        selectionFactor = new FactorYio();
        messageKey = null;
        active = true;
    }


    private void updateViewDelta() {
        // Each frame covers 20% of the remaining gap. With viewY 0 and target 100 the values are
        // 20, 36 and 48.8.
        viewY += (targetY - viewY) * 0.2f;
    }


    private void updateViewPosition() {
        // At appearFactor 0, x is width + 0.05 blockSize, just off screen. At 1 it is width - 0.97
        // blockSize, so the block shows almost whole.
        viewPosition.x = GraphicsYio.width - (appearFactor.get() * 1.02f - 0.05f) * problemNotifierView.blockSize;
        viewPosition.y = viewY;
        viewPosition.width = problemNotifierView.blockSize;
        viewPosition.height = problemNotifierView.blockSize;
    }


    void appear() {
        appearFactor.appear(3, 1.0);
    }


    void destroy() {
        appearFactor.destroy(1, 2.0);
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    void move() {
        appearFactor.move();
        updateViewDelta();
        updateViewPosition();
    }


    void moveSelection() {
        selectionFactor.move();
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2.0);
    }
}
