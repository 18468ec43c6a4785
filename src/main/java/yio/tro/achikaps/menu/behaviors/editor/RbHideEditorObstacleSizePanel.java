/*
 * Closes the obstacle size panel, sets touch mode and build type on the game controller, and
 * stores the radius chosen on the slider.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RbHideEditorObstacleSizePanel extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorObstacleSizePanel.hide();

        gameController.setTouchMode(3);
        gameController.buildType = 14;

        int percent = Scenes.editorObstacleSizePanel.sliderRadius.getValueIndex();
        // The float cast avoids integer division; 40 percent with width 1000 gives 0.4 × 1000 ×
        // 0.5 = 200, so 100 percent is half the width.
        float absValue = ((float)percent / 100) * GraphicsYio.width * 0.5f;
        gameController.editorManager.obstacleRadius = absValue;
    }
}
