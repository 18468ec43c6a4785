/*
 * Menu button that keeps a boolean on/off state, flipped on every press and drawn by the
 * switch-button render. Screens get it through getButton, which reuses the element registered
 * under the id or creates and registers one, then shows it and makes it touchable through appear.
 */
package yio.tro.achikaps.menu.elements;

import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.RectangleYio;

public class SwitchButton extends ButtonYio{


    /**
     * Defaults to 0, so a button whose type is never set counts as SWITCH_TYPE_PLAY_PAUSE.
     */
    int switchType;
    public boolean state;
    public boolean underlayEnabled;


    public final static int SWITCH_TYPE_PLAY_PAUSE = 0;

    public SwitchButton(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(position, id, menuControllerYio);
        debugName = "SwitchButton";
        underlayEnabled = false;
    }


    /**
     * The id must be unused or belong to a SwitchButton, since the found element is cast without a
     * check. On every call, new or reused, the button is made visible with shadow and border
     * turned off and is shown again.
     */
    public static SwitchButton getButton(MenuControllerYio menuControllerYio, RectangleYio position, int id){
        SwitchButton button = (SwitchButton) menuControllerYio.getElementById(id);

        if (button == null){
            button = new SwitchButton(position, id, menuControllerYio);
            menuControllerYio.addElementToScene(button);
        }

        button.setVisible(true);
        button.setShadow(false);
        button.setBorder(false);
        button.appear();

        return button;
    }


    @Override
    public void appear() {
        super.appear();
        // Showing the button again also turns touch back on.
        setTouchable(true);
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderSwitchButton;
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    @Override
    void press(int touchX, int touchY) {
        super.press(touchX, touchY);
        // The base press runs first and the state is flipped afterwards, so a press from false
        // leaves it true.
        state = !state;
    }


    public int getSwitchType() {
        return switchType;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void setUnderlayEnabled(boolean underlayEnabled) {
        this.underlayEnabled = underlayEnabled;
    }
}
