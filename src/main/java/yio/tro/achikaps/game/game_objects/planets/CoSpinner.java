/*
 * CoSpinner is a small circle tied to a Cottage. Each move() puts its center on the cottage's
 * internal radius at the cottage angle plus this spinner's deltaAngle, and turns its own angle by
 * 0.01 × game speed.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class CoSpinner {

    Cottage cottage;
    public CircleYio viewPosition;
    double deltaAngle;


    public CoSpinner(Cottage cottage) {
        this.cottage = cottage;
        viewPosition = new CircleYio();
        viewPosition.setRadius(0.008f * GraphicsYio.width);
    }


    public double getDeltaAngle() {
        return deltaAngle;
    }


    void move() {
        // The center is reset from the cottage each call before relocateRadial, so the offset is
        // applied fresh and never adds up over calls.
        viewPosition.center.setBy(cottage.viewPosition);
        PointYio center = viewPosition.center;
        center.relocateRadial(cottage.getInternalRadius(), cottage.angle + deltaAngle);
        viewPosition.angle += 0.01 * cottage.getGameSpeed();
    }


    public void setDeltaAngle(double deltaAngle) {
        this.deltaAngle = deltaAngle;
    }
}
