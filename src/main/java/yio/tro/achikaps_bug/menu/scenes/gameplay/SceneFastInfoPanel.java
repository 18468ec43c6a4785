/*
 * Shows a small, untouchable glass panel with id 520 across the top-left strip of the screen, at
 * 0.2 wide and 0.05 high. create skips rebuilding while the panel is fully shown, and hide
 * destroys ids 520 to 529.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.TimerLabelElement;

public class SceneFastInfoPanel extends AbstractGameplayScene {

    ButtonYio backgroundPanel;
    TimerLabelElement timerLabelElement;


    @Override
    public void create() {
        // Returns early only when the panel's appear factor is exactly 1, so a call during its
        // appear animation still builds a new panel.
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
        return backgroundPanel != null && backgroundPanel.getFactor().get() == 1;
    }


    @Override
    public void hide() {
        destroyByIndex(520, 529);
    }
}
