/*
 * Keeps a vertical stack of notification blocks on the right edge, one for each distinct message
 * key. A click on a block only records it as reactionBlock. checkToPerformAction later opens the
 * message dialog, starts the block's fade-out, marks it inactive and re-lays the stack. A repeat
 * with period 90 removes inactive blocks once they have faded, closing the gaps.
 */
package yio.tro.achikaps.menu.elements.gameplay.problem_notifier;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ProblemNotifierView extends InterfaceElement{

    FactorYio appearFactor;
    MenuControllerYio menuControllerYio;
    public ArrayList<PnBlock> pnBlocks;
    float offset;
    float blockSize;
    float bottomY;
    boolean touched;
    private PointYio currentTouch;
    RepeatYio<ProblemNotifierView> repeatCheckToRemoveInactiveBlocks;
    PnBlock reactionBlock;
    private ClickDetector clickDetector;


    public ProblemNotifierView(MenuControllerYio menuControllerYio, int index) {
        super(index);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        pnBlocks = new ArrayList<>();
        currentTouch = new PointYio();
        clickDetector = new ClickDetector();
        reactionBlock = null;

        initMetrics();
        initRepeats();
    }


    private boolean alreadyHasThisMessage(String messageKey) {
        for (PnBlock pnBlock : pnBlocks) {
            // Blocks that are inactive but not yet removed still count, so their message cannot be
            // re-added until the periodic removal drops them.
            if (pnBlock.messageKey.equals(messageKey)) return true;
        }
        return false;
    }


    private void applyBlock(PnBlock pnBlock) {
        Scenes.messageDialog.createMessage(pnBlock.messageKey);
    }


    private void checkToRemoveInactiveBlocks() {
        // Iterating from the end lets removal proceed without skipping entries. Positions are
        // recomputed after each removal, so remaining active blocks move down into the gap.
        for (int i = pnBlocks.size() - 1; i >= 0; i--) {
            PnBlock pnBlock = pnBlocks.get(i);
            if (pnBlock.active) continue;
            if (pnBlock.appearFactor.get() > 0) continue;
            pnBlocks.remove(pnBlock);
            updateBlockPositions();
        }
    }


    private void checkToSelectButtons(int screenX, int screenY) {
        for (PnBlock pnBlock : pnBlocks) {
            if (!isTouchInsideRectangle(screenX, screenY, pnBlock.viewPosition)) continue;
            pnBlock.select();
            // Only the first block under the touch is highlighted.
            break;
        }
    }


    /**
     * With screen width 1000 a block is 80 wide and the gap between blocks is 20. The stack starts
     * at 15% of screen height.
     */
    private void initMetrics() {
        blockSize = GraphicsYio.width * 0.08f;
        offset = blockSize / 4;
        bottomY = GraphicsYio.height * 0.15f;
    }


    private void initRepeats() {
        repeatCheckToRemoveInactiveBlocks = new RepeatYio<ProblemNotifierView>(this, 90) {
            @Override
            public void performAction() {
                parent.checkToRemoveInactiveBlocks();
            }
        };
    }


    private boolean isTouched(int x, int y) {
        for (PnBlock pnBlock : pnBlocks) {
            if (isTouchInsideRectangle(x, y, pnBlock.viewPosition)) {
                return true;
            }
        }
        return false;
    }


    private void onClick() {
        for (PnBlock pnBlock : pnBlocks) {
            if (isTouchInsideRectangle(currentTouch, pnBlock.viewPosition)) {
                reactionBlock = pnBlock;
                break;
            }
        }
    }


    private void updateCurrentTouch(int x, int y) {
        currentTouch.set(x, y);
    }


    public void addBlock(String string) {
        if (alreadyHasThisMessage(string)) return;
        PnBlock pnBlock = new PnBlock(this);
        pnBlock.appear();
        pnBlock.messageKey = string;
        // Positions are recomputed after insertion, and viewY is then snapped to its target so the
        // new block only slides in from the side.
        Yio.addToEndByIterator(pnBlocks, pnBlock);
        updateBlockPositions();
        pnBlock.viewY = pnBlock.targetY;
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 1.0);
        // Blocks already consumed stay hidden.
        for (PnBlock pnBlock : pnBlocks) {
            if (!pnBlock.active) continue;
            pnBlock.appear();
        }
    }


    @Override
    public boolean checkToPerformAction() {
        if (reactionBlock != null) {
            // Order matters: the message opens, the block starts fading, it is marked inactive so
            // updateBlockPositions leaves its target alone, and the reaction is cleared so it
            // fires once.
            applyBlock(reactionBlock);
            reactionBlock.destroy();
            reactionBlock.active = false;
            reactionBlock = null;
            updateBlockPositions();
            return true;
        }
        return false;
    }


    public void clearBlocks() {
        pnBlocks.clear();
    }


    @Override
    public void destroy() {
        appearFactor.destroy(3, 2.0);
        // Every block fades out, inactive ones included.
        for (PnBlock pnBlock : pnBlocks) {
            pnBlock.destroy();
        }
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return null;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderProblemNotifier;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        appearFactor.move();
        repeatCheckToRemoveInactiveBlocks.move();

        for (PnBlock pnBlock : pnBlocks) {
            pnBlock.move();

            // Highlights stop fading while a touch is held.
            if (!touched) {
                pnBlock.moveSelection();
            }
        }
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);

        // The view claims a touch only when it lands on a block.
        touched = isTouched(screenX, screenY);

        if (touched) {
            clickDetector.onTouchDown(currentTouch);
            checkToSelectButtons(screenX, screenY);
        }

        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;

        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchDrag(currentTouch);

        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;

        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchUp(currentTouch);

        if (clickDetector.isClicked()) {
            onClick();
        }

        touched = false;
        return false;
    }


    void updateBlockPositions() {
        // The slot index counts every block in the list, inactive ones too. With bottomY 150,
        // blockSize 80 and offset 20, indexes 0, 1 and 2 target 150, 250 and 350. Inactive blocks
        // keep their old target.
        for (int i = 0; i < pnBlocks.size(); i++) {
            PnBlock pnBlock = pnBlocks.get(i);
            if (pnBlock.active) {
                pnBlock.targetY = bottomY + (blockSize + offset) * i;
            }
        }
    }
}
