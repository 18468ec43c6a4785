/*
 * Visual connection between two enemy planets. set() stores the endpoints and, through onSet(),
 * caches the link's length, its angle in radians and in degrees, and a visibility radius. It also
 * restarts the appear animation. move() advances that animation until appearFactor reaches 1 and
 * then stops doing work. onSet() reads both endpoints, so one and two must be non-null before
 * set() is called.
 */
package yio.tro.achikaps.game.combat.bases;

import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class EnemyLink {

    EnemiesManager enemiesManager;
    public AbstractEnemyPlanet one, two;
    public FactorYio appearFactor;
    public float viewLength, viewAngle, renderAngle;
    private float visibilityRadius;
    /**
     * Set once appearFactor hits 1, so move() stops advancing the animation.
     */
    boolean appeared;


    public EnemyLink(EnemiesManager enemiesManager) {
        this.enemiesManager = enemiesManager;
        one = null;
        two = null;
        appearFactor = new FactorYio();
        viewLength = 0;
        viewAngle = 0;
        visibilityRadius = 0;
        appeared = false;
    }


    private void onSet() {
        viewLength = (float) one.distanceTo(two);
        // Half the link length, so the link's middle is still covered when only an endpoint's
        // surroundings are checked.
        visibilityRadius = viewLength / 2;
        viewAngle = (float) one.angleTo(two);
        // Multiplies by 180/π to turn the radian angle into degrees.
        renderAngle = (float) (viewAngle * 57.29577951308232);
        appearFactor.setValues(0, 0);
        // Resets to 0 and starts the appear animation, so a link that is set again fades in
        // afresh.
        appearFactor.appear(3, 1);
        appeared = false;
    }


    /**
     * Order does not matter: the planet matches either endpoint.
     */
    public boolean contains(AbstractEnemyPlanet planet) {
        if (planet == one) return true;
        return planet == two;
    }


    /**
     * An overload rather than Object.equals. It checks membership of both planets regardless of
     * order, so (a, b) and (b, a) match the same link.
     */
    public boolean equals(AbstractEnemyPlanet aPlanet, AbstractEnemyPlanet bPlanet) {
        return contains(aPlanet) && contains(bPlanet);
    }


    /**
     * The link counts as visible if either endpoint, widened by half the link length, is in the
     * view frame.
     */
    public boolean isVisible() {
        if (enemiesManager.gameController.isPosInViewFrame(one.viewPosition, visibilityRadius)) return true;
        if (enemiesManager.gameController.isPosInViewFrame(two.viewPosition, visibilityRadius)) return true;
        return false;
    }


    public void move() {
        if (appeared) return;

        appearFactor.move();

        if (appearFactor.get() == 1) {
            appeared = true;
        }
    }


    public void set(AbstractEnemyPlanet one, AbstractEnemyPlanet two) {
        this.one = one;
        this.two = two;

        onSet();
    }
}
