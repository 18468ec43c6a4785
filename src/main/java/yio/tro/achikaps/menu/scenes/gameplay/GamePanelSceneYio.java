/*
 * Subclasses set base in initBaseMetrics, which initialization calls, and build the two buttons
 * from their own create through createBaseAndCloseButton. isVisible reports the panel as shown
 * while its appear factor is above zero, and as hidden before the panel is first made.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.RectangleYio;

/**
 * Modal panel on a background button placed by "base" (screen fractions set in initBaseMetrics).
 * An invisible close button under it covers the screen, so a tap outside the panel runs the close
 * reaction.
 */
public abstract class GamePanelSceneYio extends ModalSceneYio {

    protected RectangleYio base;
    protected ButtonYio basePanel;


    @Override
    protected void initialization() {
        super.initialization();
        // Both buttons are cleared so isVisible reads false until create builds them.
        basePanel = null;
        closeButton = null;
        initBaseMetrics();
    }


    protected abstract void initBaseMetrics();


    protected void createBaseAndCloseButton(int baseId, int closeId, Reaction closeReaction) {
        createBaseAndCloseButton(baseId, closeId, closeReaction, true);
    }


    /**
     * The close button is made first, so the panel lies above it and takes the touches that land
     * on it. With renderBase false the caller gives the panel its text and renders it.
     */
    protected void createBaseAndCloseButton(int baseId, int closeId, Reaction closeReaction, boolean renderBase) {
        createCloseButton(closeId, closeReaction);

        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), baseId, null);
        // The panel is drawn only once, with a single blank line; later calls reuse the already
        // rendered button.
        if (renderBase && basePanel.notRendered()) {
            basePanel.cleatText();
            basePanel.addTextLine(" ");
            buttonRenderer.renderButton(basePanel);
        }
        // rbNothing makes a tap on the panel itself do nothing.
        basePanel.setReaction(Reaction.rbNothing);
        basePanel.setAnimation(7, true);
    }


    public boolean isVisible() {
        if (basePanel == null) return false;
        return basePanel.getFactor().get() > 0;
    }
}
