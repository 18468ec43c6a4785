/*
 * Builds a text page from a localized string: a back button at idOffset and an untouchable panel
 * at idOffset + 1. The panel is filled with the text and padded with blank lines up to a requested
 * line count. Subclasses call createInfoMenu from create and may override getPanelSourceString to
 * change the text.
 */
package yio.tro.achikaps_bug.menu.scenes.info;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

public abstract class AbstractInfoScene extends SceneYio {


    protected void createInfoMenu(String sourceStringKey, Reaction backBehavior, int lines, int idOffset, int backgroundId) {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(backgroundId);
        spawnBackButton(idOffset, backBehavior);
        ButtonYio infoPanel = buttonFactory.getButton(generateRectangle(0.05, 0.1, 0.9, 0.7), idOffset + 1, null);
        // The text is filled in before renderButton, so the rendered panel shows it.
        updateInfoPanelText(sourceStringKey, lines, infoPanel);
        buttonRenderer.renderButton(infoPanel);
        infoPanel.setReaction(Reaction.rbNothing);
        infoPanel.setTouchable(false);
        infoPanel.setAnimation(2);
        endMenuCreation();
    }


    private void updateInfoPanelText(String sourceStringKey, int lines, ButtonYio infoPanel) {
        infoPanel.cleatText();
        ArrayList<String> list = 
        convertStringToArray(getPanelSourceString(sourceStringKey));
        infoPanel.addManyLines(list);

        ArrayList<String> parsed = buttonRenderer.parseText(list, Fonts.buttonFont);
        int addedEmptyLines = lines - parsed.size();
        for (int i = 0; i < addedEmptyLines; i++) {
            infoPanel.addTextLine(" ");
        }
    }


    protected String getPanelSourceString(String sourceStringKey) {
        return languagesManager.getString(sourceStringKey);
    }
}
