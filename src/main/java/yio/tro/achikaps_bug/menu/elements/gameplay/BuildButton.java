/*
 * Menu button that is fetched by id through getButton and drawn with the build-button render.
 * getButton reuses the scene element registered under that id, or creates one, gives it a
 * background and adds it to the scene. Either way it then makes the button visible and touchable
 * and starts its appear animation. A name string can be stored on the button and read back.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class BuildButton extends ButtonYio {

    String name;


    public BuildButton(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(position, id, menuControllerYio);
    }


    public static BuildButton getButton(MenuControllerYio menuControllerYio, RectangleYio position, int id){
        BuildButton buttonYio = (BuildButton) menuControllerYio.getElementById(id);
        if (buttonYio == null){
            buttonYio = new BuildButton(position, id, menuControllerYio);
            // Picks one of three background images by id; for a non-negative id, id 7 gives 7%3+1
            // = 2, so "pixels/bg2.png".
            buttonYio.loadBackground("pixels/bg" + (id%3 + 1) + ".png");
            menuControllerYio.addElementToScene(buttonYio);
        }
        // Runs for reused buttons too, so a button hidden earlier is shown again on every fetch.
        buttonYio.setVisible(true);
        buttonYio.setTouchable(true);
        buttonYio.appear();
        return buttonYio;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }


    public void loadBackground(String path){
        textureRegion = GraphicsYio.loadTextureRegionByName(path, false);
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderBuildButton;
    }
}
