/*
 * Shows a centred help panel that holds a minerals sheet. The sheet is built once, on the base
 * panel's position, and then only appears again on each create(). Ids from 440 to 449 cover the
 * base, the close button and the sheet at 442.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.gameplay.sheet_minerals.SheetMinerals;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneMineralsHelpPanel extends GamePanelSceneYio{

    SheetMinerals sheetMinerals;

    @Override
    protected void initBaseMetrics() {
        // The height is 1.5 times the screen-height equivalent of 0.8 width units, so the panel
        // keeps its shape at every aspect ratio.
        double height = 1.5 * GraphicsYio.convertToHeight(0.8);
        base = new RectangleYio(0, 0.1, 0.6, height);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void hide() {
        destroyByIndex(440, 449);
    }


    @Override
    public void create() {
        createBaseAndCloseButton(440, 441, GameplayReactions.rbHideMineralsHelpPanel);
        checkToCreateSheet();
        sheetMinerals.setAnimation(2);
        // Only the sheet's contents are shown, since the base panel already draws the background.
        sheetMinerals.setOnlyContents(true);
        sheetMinerals.appear();
    }


    private void checkToCreateSheet() {
        if (sheetMinerals == null) {
            sheetMinerals = SheetMinerals.getSheet(
                    menuControllerYio,
                    basePanel.position,
                    442
            );
        }
    }
}
