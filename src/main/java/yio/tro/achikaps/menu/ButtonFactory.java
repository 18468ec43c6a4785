/*
 * Looks a button up by id in the menu controller and creates, fills and adds it to the scene only
 * when it is missing. Either way the button is then made visible and touchable and told to appear.
 * The factory owns one ButtonRenderer, public so other code can reuse it.
 */
package yio.tro.achikaps.menu;

import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.RectangleYio;

/**
 * Hands out buttons by id. A button already in the scene is reused as it is (position and text
 * stay); a new one gets the text as its only line and is rendered at once.
 */
public class ButtonFactory {

    private final MenuControllerYio menuControllerYio;
    public final ButtonRenderer buttonRenderer;


    public ButtonFactory(MenuControllerYio menuControllerYio) {
        this.menuControllerYio = menuControllerYio;
        buttonRenderer = new ButtonRenderer();
    }


    public ButtonYio getButton(RectangleYio position, int id, String text) {
        ButtonYio buttonYio = menuControllerYio.getButtonById(id);

        if (buttonYio == null) {
            buttonYio = new ButtonYio(position, id, menuControllerYio);
            // With null text the new button gets no line and no rendered texture here.
            if (text != null) {
                buttonYio.addTextLine(text);
                buttonRenderer.renderButton(buttonYio);
            }
            menuControllerYio.addElementToScene(buttonYio);
        }

        buttonYio.setVisible(true);
        buttonYio.setTouchable(true);
        buttonYio.appear();
        return buttonYio;
    }
}
