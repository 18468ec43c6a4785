/*
 * Ties one particle's place and size to its planet. Each move() ticks the particle's own factor,
 * copies the planet's view position and pushes out along the polar angle by the stored distance
 * scaled by the planet's view factor. It scales the radius by that same factor. Renders then read
 * viewPosition, viewRadius and viewAngle.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * A small decoration that a planet moves around itself. polarPosition holds the distance (x) and
 * angle (y) from the planet's view position. move() advances factorYio, which planets use for
 * flights and pulses, and places the particle; planets may set viewRadius afterwards.
 */
public class DecorationParticle {

    Planet planet;
    public PointYio polarPosition;
    public PointYio viewPosition;
    public PointYio speed;
    public FactorYio factorYio;
    public float radius;
    public float viewRadius;
    public float maxDistance;
    public double viewAngle;
    public double da;
    boolean updateViewAngleAllowed;


    public DecorationParticle(Planet planet) {
        this.planet = planet;
        polarPosition = new PointYio();
        viewPosition = new PointYio();
        speed = new PointYio();
        factorYio = new FactorYio();
        radius = 0;
        viewRadius = 0;
        maxDistance = 0;
        viewAngle = 0;
        da = 0;
        updateViewAngleAllowed = true;
    }


    /**
     * A view radius of zero counts as hidden, for example while the planet's view factor is 0 or
     * the radius was never set.
     */
    public boolean isVisible() {
        return viewRadius > 0;
    }


    public void move() {
        factorYio.move();

        float appearFactor = planet.getViewFactor().get();
        viewPosition.setBy(planet.viewPosition);
        // The particle slides outward as the planet appears; a factor of 0.5 with distance 20 and
        // radius 4 puts it 10 out with viewRadius 2.
        viewPosition.relocateRadial(appearFactor * polarPosition.x, polarPosition.y);
        viewRadius = appearFactor * radius;

        // With the flag off, viewAngle keeps whatever was last assigned, so a particle can turn
        // apart from its polar angle.
        if (updateViewAngleAllowed) {
            viewAngle = polarPosition.y;
        }
    }


    public void setRadius(double radius) {
        this.radius = (float) radius;
    }


    public void setUpdateViewAngleAllowed(boolean updateViewAngleAllowed) {
        this.updateViewAngleAllowed = updateViewAngleAllowed;
    }
}
