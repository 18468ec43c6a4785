/*
 * Shows a small glass-textured, non-touchable panel at the top-left of the screen, using ids 520
 * to 529.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.gameplay.TimerLabelElement;

public class SceneFastInfoPanel extends ModalSceneYio {


    ButtonYio backgroundPanel;
    TimerLabelElement timerLabelElement;


    @Override
    public void create() {
        // Creation is skipped when the panel is already fully shown (factor exactly 1), which
        // avoids restarting its appear animation.
        if (isFullyOnScreen()) return;
        backgroundPanel = buttonFactory.getButton(generateRectangle(0, 0.95, 0.2, 0.05), 520, null);
        loadButtonOnce(backgroundPanel, "menu/gameplay/glass.png");
        backgroundPanel.setAnimation(1);
        backgroundPanel.setTouchable(false);
        backgroundPanel.appearFactor.appear(3, 1);
        backgroundPanel.setShadow(false);
        backgroundPanel.setBorder(false);
    }


    private boolean isFullyOnScreen() {
        // False before the first create() and during any partial appearance; true only at a factor
        // of exactly 1.
        return backgroundPanel != null && backgroundPanel.getFactor().get() == 1;
    }


    @Override
    public void hide() {
        destroyByIndex(520, 529);
    }
}
