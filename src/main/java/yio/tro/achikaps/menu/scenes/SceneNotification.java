/*
 * Shows a one-line notification strip across the top 5% of the screen. show builds or reuses the
 * element, then sets a localized message looked up by key. Auto-hide is on by default.
 * initialization clears the element so a fresh one is made later.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.elements.NotificationElement;

public class SceneNotification extends SceneYio {

    public NotificationElement notificationElement;

    private void checkToCreateNotificationElement() {
        if (notificationElement != null) return;

        notificationElement = new NotificationElement(menuControllerYio, -1);
        notificationElement.setPosition(generateRectangle(0,0.95,1,0.05));
        menuControllerYio.addElementToScene(notificationElement);
    }


    @Override
    public void create() {
        checkToCreateNotificationElement();
        // Removing and re-adding moves the existing element to the end of the scene's element list
        // on every show.
        menuControllerYio.removeElementFromScene(notificationElement);
        menuControllerYio.addElementToScene(notificationElement);
        notificationElement.appear();
    }


    public void hide() {
        if (notificationElement == null) return;
        notificationElement.destroy();
    }


    @Override
    protected void initialization() {
        super.initialization();

        notificationElement = null;
    }


    /**
     * Needs create to have run first so the element exists. show keeps that order. Passing false
     * leaves auto-hide unchanged rather than turning it off.
     */
    public void setValues(String key, boolean autoHide) {
        notificationElement.setMessage(LanguagesManager.getInstance().getString(key));
        if (autoHide) {
            notificationElement.enableAutoHide();
        }
    }


    public void show(String key) {
        show(key, true);
    }


    public void show(String key, boolean autoHide) {
        create();
        setValues(key, autoHide);
    }
}
