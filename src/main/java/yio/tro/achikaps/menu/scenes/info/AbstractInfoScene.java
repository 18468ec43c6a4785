/*
 * Base class for text-only info screens. createInfoMenu builds a background, a back button and one
 * untouchable text panel filled from a localized string and padded to a fixed height in lines.
 * Subclasses call it from create and can override getPanelSourceString to change where the text
 * comes from.
 */
package yio.tro.achikaps.menu.scenes.info;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.stuff.RectangleYio;

public abstract class AbstractInfoScene extends SceneYio {

    private void updateInfoPanelText(String key, int lines, ButtonYio infoPanel) {
        infoPanel.cleatText();
        ArrayList<String> source = convertStringToArray(getPanelSourceString(key));
        infoPanel.addManyLines(source);
        int actualLinesCount = buttonRenderer.parseText(source, Fonts.buttonFont).size();
        int difference = lines - actualLinesCount;
        for (int i = 0; i < difference; i++) {
            infoPanel.addTextLine(" ");
        }
    }


    protected ButtonYio createInfoMenu(String key, Reaction backReaction, int lines, int backId, int bgId) {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(bgId);
        spawnBackButton(backId, backReaction);

        RectangleYio position = generateRectangle(0.05, 0.1, 0.9, 0.7);
        // The panel id is always one above the back button id.
        ButtonYio infoPanel = buttonFactory.getButton(position, backId + 1, null);
        updateInfoPanelText(key, lines, infoPanel);
        // Rendering has to follow the text update so that the texture shows the padded text.
        buttonRenderer.renderButton(infoPanel);
        infoPanel.setReaction(Reaction.rbNothing);
        infoPanel.setTouchable(false);
        infoPanel.setAnimation(7, true);
        endMenuCreation();
        return infoPanel;
    }


    protected String getPanelSourceString(String key) {
        return languagesManager.getString(key);
    }
}
