/*
 * Game-panel scene that shows the editor's add panel along with a close button wired to the editor
 * action that hides it. The panel element is created once and reused; filterElement selects ids
 * 740 to 749 inclusive for forceElementsToTop, and hide destroys the same range.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps.menu.scenes.gameplay.GamePanelSceneYio;

// game panel
public class SceneEditorAddPanel extends GamePanelSceneYio {

    EditorAddPanel editorAddPanel;


    private void checkToInitPanel() {
        // Built once per scene initialization, then only re-shown by create.
        if (editorAddPanel != null) return;

        editorAddPanel = new EditorAddPanel(menuControllerYio, 741);
        menuControllerYio.addElementToScene(editorAddPanel);
    }


    @Override
    public void create() {
        createCloseButton(740, EditorActions.rbHideEditorAddPanel);
        checkToInitPanel();
        editorAddPanel.appear();
        // Runs after the panel appears, so both the close button and the panel are lifted above
        // other elements.
        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        if (element.id < 740) return false;
        if (element.id > 749) return false;
        return true;
    }


    @Override
    public void hide() {
        destroyByIndex(740, 749);
    }


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    protected void initialization() {
        super.initialization();
        editorAddPanel = null;
    }
}
