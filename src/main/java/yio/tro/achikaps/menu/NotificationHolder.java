/*
 * Hides the notification scene once an auto-hide deadline passes. setAutoHide(true) sets the
 * deadline AUTO_HIDE_DELAY ahead, and move() checks it. move() does nothing until setButton has
 * given it a non-null button.
 */
package yio.tro.achikaps.menu;

import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.Scenes;

public class NotificationHolder {

    /**
     * In milliseconds, because it is added to System.currentTimeMillis().
     */
    public static final int AUTO_HIDE_DELAY = 2000;

    ButtonYio button;
    boolean autoHide;
    long timeToHide;


    public NotificationHolder() {
        button = null;
        autoHide = false;
    }


    public void move() {
        if (button == null) return;

        if (autoHide && System.currentTimeMillis() > timeToHide) {
            Scenes.notification.hide();
            // Clearing the flag makes the hide fire once per deadline instead of on every later
            // move().
            autoHide = false;
        }
    }


    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;

        if (autoHide) {
            timeToHide = System.currentTimeMillis() + AUTO_HIDE_DELAY;
        }
    }


    public void setButton(ButtonYio button) {
        this.button = button;
    }
}
