/*
 * Joins two friendly planets and caches the distance and angle between them when set is called. It
 * also fades in through appearFactor, which move advances until it reaches 1. isVisible treats the
 * link as visible when either endpoint is inside the view frame padded by half the link length.
 */
package yio.tro.achikaps.game.friendly;

import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class FriendlyLink {

    public AbstractFriendlyPlanet one, two;
    public FactorYio appearFactor;
    public float viewLength, viewAngle, renderAngle;
    FriendlyBaseManager friendlyBaseManager;
    private float visibilityRadius;
    boolean appeared;

    public FriendlyLink(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        one = null;
        two = null;
        appearFactor = new FactorYio();
        viewLength = 0;
        viewAngle = 0;
        visibilityRadius = 0;
        appeared = false;
    }


    /**
     * Half the length is used as the visibility padding, so a link whose endpoints are both just
     * off screen can still count as visible near its middle.
     */
    private void onSet() {
        viewLength = (float) one.distanceTo(two);
        visibilityRadius = viewLength / 2;
        viewAngle = (float) one.angleTo(two);
        // radians to degrees
        renderAngle = (float) (viewAngle * 57.29577951308232);
        // Restarts the fade-in from 0 every time set is called.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
        appeared = false;
    }


    public boolean contains(AbstractFriendlyPlanet entity) {
        if (entity == one) return true;
        if (entity == two) return true;
        return false;
    }


    /**
     * Order of the arguments does not matter, because each one is only checked for membership.
     */
    public boolean equals(AbstractFriendlyPlanet one, AbstractFriendlyPlanet two) {
        if (!contains(one)) return false;
        if (!contains(two)) return false;
        return true;
    }


    public boolean isVisible() {
        if (friendlyBaseManager.gameController.isPosInViewFrame(one.viewPosition, visibilityRadius)) return true;
        if (friendlyBaseManager.gameController.isPosInViewFrame(two.viewPosition, visibilityRadius)) return true;
        return false;
    }


    /**
     * After the factor reaches 1, appeared stays true and the factor is no longer moved.
     */
    public void move() {
        if (appeared) return;
        appearFactor.move();
        if (appearFactor.get() == 1) {
            appeared = true;
        }
    }


    /**
     * set must run before isVisible is called, since one and two start out null.
     */
    public void set(AbstractFriendlyPlanet one, AbstractFriendlyPlanet two) {
        this.one = one;
        this.two = two;
        onSet();
    }
}
