/*
 * Decorative orbiter of a Softener. Each move turns flyAngle by 0.005 times game speed in the
 * negative direction. It then places viewPosition at half the softener's view radius from the
 * softener's view center along that angle.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.stuff.CircleYio;

public class SftFlyer {

    Softener softener; // my parent
    double flyAngle;
    public CircleYio viewPosition;
    public int viewIndex;

    public SftFlyer(Softener softener) {
        this.softener = softener;
        viewPosition = new CircleYio();
        flyAngle = 0;

        // The radius is fixed once, at 0.4 of the softener's default radius.
        viewPosition.setRadius(softener.getDefaultRadius() * 0.4);
    }


    private void updateViewPosition() {
        viewPosition.center.setBy(softener.viewPosition);
        viewPosition.center.relocateRadial(softener.viewRadius * 0.5, flyAngle);
    }


    void move() {
        flyAngle -= 0.005 * softener.getGameSpeed();
        updateViewPosition();
    }


    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }
}
