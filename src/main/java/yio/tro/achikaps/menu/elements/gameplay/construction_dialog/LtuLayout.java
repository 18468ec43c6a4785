/*
 * Builds the three construction tabs by stacking one full-width button per building command, from
 * the top of the tab downwards. Each make method follows a fixed order: beginMakingTab resets the
 * metrics and clears the tab, standardMetricsPositions places the first slot, and addButton fills
 * slots and steps y down. Then updateTouchOffsets widens the hit areas, and endMakingTab lifts the
 * buttons clear of the divider and sizes the tab's view. The cursor fields x, y, width and height
 * are shared between these steps and only hold meaningful values during one make call.
 */
package yio.tro.achikaps.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class LtuLayout {

    ConstructionDialog constructionDialog;
    private float x;
    private float y;
    private float width;
    private float height;
    float baseMetric;
    float leftOffset;
    float topOffset;
    float buttonHeight;
    float distanceFromTextToButtons;
    private float buttonDelta;
    RectangleYio tabPosition;
    private LtuTab currentTab;
    private float aboveDividerOffset;


    public LtuLayout(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;
    }


    /**
     * Commands whose building type is not permitted are skipped unless gameMode is 3. Because y
     * only advances for added buttons, skipped entries leave no gap.
     */
    private void addButton(String command) {
        if (!BuildPermissions.isAllowed(constructionDialog.actionPerformer.convertCommandIntoBuildingType(command)) && !isInEditorMode()) {
            return;
        }

        // A fresh rectangle is created per button, since LtuButton keeps this object and
        // endMakingTab later moves it in place.
        RectangleYio buttonPosition = new RectangleYio(x, y, width, height);
        TextureRegion buttonRegion = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/" + getBgPath(command) + ".png", false);
        currentTab.addButton(buttonRegion, buttonPosition, command);

        decreaseY();
    }


    private void beginMakingTab(LtuTab ltuTab) {
        tabPosition = constructionDialog.defaultTabPosition;
        updateMetrics();
        currentTab = ltuTab;
        currentTab.clear();
    }


    /**
     * Steps down one slot. With GraphicsYio.width 1000, buttonHeight is 100 and buttonDelta is 30,
     * so consecutive buttons sit 130 apart.
     */
    private void decreaseY() {
        y -= height + buttonDelta;
    }


    /**
     * Needs at least one button in the tab. Buttons are stacked downward, so the last one is the
     * lowest. If its y is below dividerBottomOffset plus aboveDividerOffset, every button is
     * raised by the difference. The view height then becomes the larger of the dialog height and
     * the highest button top plus dividerBottomOffset.
     */
    private void endMakingTab(LtuTab ltuTab) {
        ArrayList<LtuButton> buttons = ltuTab.buttons;
        LtuButton lastButton = buttons.get(buttons.size() - 1);
        // shift all buttons up if the last one would overlap the divider
        float dy = constructionDialog.dividerBottomOffset + aboveDividerOffset - lastButton.position.y;
        if (dy > 0) {
            for (LtuButton button : buttons) {
                button.position.y += dy;
                button.onPositionChanged();
            }
        }

        ltuTab.updateScrollEngineLimits();
        ltuTab.viewPosition.width = constructionDialog.position.width;
        ltuTab.viewPosition.height = Math.max(constructionDialog.position.height, ltuTab.getScrollLimit() + constructionDialog.dividerBottomOffset);
    }


    private String getBgPath(String command) {
        return command;
    }


    private boolean isInEditorMode() {
        return constructionDialog.menuControllerYio.yioGdxGame.gameController.gameMode == 3;
    }


    /**
     * Centers the column horizontally. For example, a tab width of 800 and leftOffset of 60 give a
     * width of 680 at x 60. The first button's bottom sits topOffset plus one button height below
     * the tab top.
     */
    private void standardMetricsPositions() {
        width = tabPosition.width - leftOffset * 2;
        height = buttonHeight;
        x = (tabPosition.width - width) / 2f;
        y = tabPosition.height - topOffset - height;
    }


    /**
     * All spacing is a multiple of 2% of screen width, so the layout scales with the display.
     */
    private void updateMetrics() {
        baseMetric = 0.020f * GraphicsYio.width;
        leftOffset = 3 * baseMetric;
        topOffset = 4 * baseMetric;
        distanceFromTextToButtons = 3 * baseMetric;
        buttonHeight = 5 * baseMetric;
        buttonDelta = 1.5f * baseMetric;
        aboveDividerOffset = 3 * baseMetric;
    }


    /**
     * Replaces the 1% margin set by LtuButton.setPosition with 1.5% of screen width.
     */
    private void updateTouchOffsets() {
        for (LtuButton button : currentTab.buttons) {
            button.setTouchOffset(0.015f * GraphicsYio.width);
        }
    }


    public void makeInfrastructureTab(LtuTab targetTab) {
        beginMakingTab(targetTab);

        standardMetricsPositions();

        addButton("platform");
        addButton("link");
        addButton("fast_link");
        addButton("power_station");
        addButton("windmill");
        addButton("altar");
        addButton("cargo_station");
        addButton("biobait");
        addButton("motivator");
        addButton("transmitter");
        addButton("eatery");
        addButton("deproblemator");

        updateTouchOffsets();
        endMakingTab(targetTab);
    }


    public void makeMiscellaneousTab(LtuTab targetTab) {
        beginMakingTab(targetTab);

        standardMetricsPositions();

        addButton("home");
        addButton("storage");
        addButton("turret");
        addButton("laser");
        addButton("ammunition");
        addButton("bioreactor");
        addButton("airport");
        addButton("garbage_factory");
        addButton("science_center");
        addButton("pacifier");
        addButton("cottage");

        updateTouchOffsets();
        endMakingTab(targetTab);
    }


    public void makeProductionTab(LtuTab targetTab) {
        beginMakingTab(targetTab);

        standardMetricsPositions();

        addButton("factory");
        addButton("mine");
        addButton("farm");
        addButton("meatgrinder");
        addButton("lab");
        addButton("palace");
        addButton("bomb_workshop");
        addButton("drone_assembler");
        addButton("smeltery");
        addButton("softener");
        addButton("minting_factory");

        updateTouchOffsets();
        endMakingTab(targetTab);
    }
}
