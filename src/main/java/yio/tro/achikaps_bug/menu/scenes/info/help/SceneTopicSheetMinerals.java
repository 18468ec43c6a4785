/*
 * Help topic page showing a minerals sheet under a back button with id 430. The sheet is created
 * on the first create with id 431 and reused on later visits.
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.gameplay.sheet_minerals.SheetMinerals;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneTopicSheetMinerals extends SceneYio {


    private SheetMinerals sheetMinerals;


    public SceneTopicSheetMinerals() {
        sheetMinerals = null;
    }


    @Override
    public void create() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(1);
        spawnBackButton(430, Reaction.rbHelpMenuFromTopic);

        checkToCreateSheet();
        sheetMinerals.setAnimation(2);
        sheetMinerals.appear();

        endMenuCreation();
    }


    private void checkToCreateSheet() {
        if (sheetMinerals == null) {
            // The height is 1.5 times 0.8 converted to height units, and the rectangle is centred
            // vertically on y = 0.45.
            double height = 1.5 * GraphicsYio.convertToHeight(0.8);
            sheetMinerals = SheetMinerals.getSheet(menuControllerYio,
                    generateRectangle(0.2, 0.45 - height / 2, 0.6, height),
                    431);
        }
    }
}
