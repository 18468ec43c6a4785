/*
 * Builds a static, non-touchable sheet listing mineral types, one row per type with an icon and
 * its name. The constructor computes every row's icon rectangle and text anchor once, from the
 * element's position and the screen width, and stores them as SheetLine objects for the renderer
 * to read through getSheetLines. getSheet is the usual entry point: it constructs the sheet,
 * renders its button texture and adds it to the scene. Rows are laid out only at construction, so
 * changing position afterwards does not move them.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.sheet_minerals;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SheetMinerals extends ButtonYio{

    ArrayList<SheetLine> sheetLines;
    float verOffset, iconOffset, textOffset, iconSize;
    private int[] mineralTypes;
    boolean onlyContents;


    public SheetMinerals(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(position, id, menuControllerYio);
        sheetLines = new ArrayList<>();
        onlyContents = false;

        initLines();
    }


    /**
     * initMineralTypes and initMetrics must run first because the loop reads mineralTypes and the
     * metrics.
     */
    private void initLines() {
        initMineralTypes();
        initMetrics();

        // Rows run top-down, starting one vertical offset plus one icon height below the top edge.
        // For example, with a screen width of 1000, iconSize and verOffset are both 50, so the
        // first icon's bottom sits 100 below the top.
        float y = position.y + position.height - verOffset - iconSize;
        for (int i = 0; i < mineralTypes.length; i++) {
            SheetLine sheetLine = new SheetLine();
            sheetLine.mineralType = mineralTypes[i];

            // mineral position
            sheetLine.mineralPosition.x = position.x + iconOffset;
            sheetLine.mineralPosition.y = y;
            sheetLine.mineralPosition.width = iconSize;
            sheetLine.mineralPosition.height = iconSize;

            // text position
            sheetLine.text = Mineral.getName(sheetLine.mineralType);
            sheetLine.textPosition.x = sheetLine.mineralPosition.x + sheetLine.mineralPosition.width + textOffset;
            // The text's y is half the text height above the icon's vertical middle, so a line of
            // text lines up with the centre of its icon.
            sheetLine.textPosition.y = y + iconSize / 2 + GraphicsYio.getTextHeight(Fonts.gameFont, sheetLine.text) / 2;

            sheetLines.add(sheetLine);

            // The row pitch is 1.7 icon heights. With iconSize 50, each row is 85 below the
            // previous one, which leaves a gap of 35.
            y -= iconSize * 1.7f;
        }
    }


    /**
     * All metrics are fractions of the screen width, so the layout scales with the display and not
     * with the sheet's own size.
     */
    private void initMetrics() {
        verOffset = 0.05f * GraphicsYio.width;
        iconOffset = 0.03f * GraphicsYio.width;
        textOffset = 0.03f * GraphicsYio.width;
        iconSize = 0.05f * GraphicsYio.width;
    }


    private void initMineralTypes() {
        // mineral type ids in the order they are listed on the sheet
        mineralTypes = new int[]{0, 1, 3, 4, 5, 2, 7, 8, 9, 10, 13, 15};
    }


    public static SheetMinerals getSheet(MenuControllerYio menuControllerYio, RectangleYio position, int id) {
        SheetMinerals sheet = new SheetMinerals(position, id, menuControllerYio);
        // A single space is set as the text before renderButton runs.
        sheet.setTextLine(" ");
        menuControllerYio.buttonRenderer.renderButton(sheet);
        menuControllerYio.addElementToScene(sheet);
        sheet.setVisible(true);
        sheet.setTouchable(false);
        return sheet;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderSheetMinerals;
    }


    public ArrayList<SheetLine> getSheetLines() {
        return sheetLines;
    }


    public boolean isOnlyContents() {
        return onlyContents;
    }


    public void setOnlyContents(boolean onlyContents) {
        this.onlyContents = onlyContents;
    }
}
