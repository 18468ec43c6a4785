/*
 * Keeps a motivated flag up to date for planets that allow motivation. The flag is re-checked from
 * a repeat in move, and at once in onSetPosition after the cached sector list is fetched again
 * from the planets manager's motivation map. updateMotivatedState fetches the list itself if it
 * has never been set. onMotivatedStateChanged is called only when the flag actually flips.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;

/**
 * Motivated while any living, active Motivator whose workMode equals getMotivationalWorkMode() is
 * listed in the planet's motivation-map sector. By default a planet cannot be motivated and its
 * mode is -1.
 */
public abstract class MotivatedPlanet extends ElectricPlanet{


    /**
     * Holds the list returned by the motivation map for this planet's sector. It stays null until
     * it is first fetched.
     */
    public ArrayList<PosMapObjectYio> nearbyMotivators = null;
    protected boolean motivated = false;
    /**
     * Its action is driven from move, and only for planets where canBeMotivated returns true.
     */
    RepeatYio<MotivatedPlanet> repeatUpdateMotivated = new RepeatYio<MotivatedPlanet>(this, 90) {
        @Override
        public void performAction() {
            parent.updateMotivatedState();
        }
    };


    public MotivatedPlanet(GameController gameController) {
        super(gameController);
    }


    public boolean canBeMotivated() {
        return false;
    }


    protected int getMotivationalWorkMode() {
        return -1;
    }


    public boolean isMotivated() {
        return motivated;
    }


    @Override
    public void move() {
        super.move();

        if (canBeMotivated()) {
            repeatUpdateMotivated.move();
        }
    }


    protected void onMotivatedStateChanged() {

    }


    @Override
    public void onSetPosition() {
        super.onSetPosition();

        if (canBeMotivated()) {
            updateNearbyMotivators();
            updateMotivatedState();
        }
    }


    public void setMotivated(boolean motivated) {
        // Sets the flag directly, without calling onMotivatedStateChanged.
        this.motivated = motivated;
    }


    public void updateMotivatedState() {
        if (nearbyMotivators == null) updateNearbyMotivators();

        boolean motivatedPrev = motivated;
        // Starts from false, so the planet is motivated only if a living, active motivator with a
        // matching work mode is found. An empty sector leaves it unmotivated.
        motivated = false;

        for (PosMapObjectYio posMapObjectYio : nearbyMotivators) {
            // The cast holds because MotivationMap puts only Motivators into its sectors.
            Motivator motivator = (Motivator) posMapObjectYio;
            if (!motivator.isAlive()) continue;
            if (!motivator.isActive()) continue;
            if (motivator.workMode != getMotivationalWorkMode()) continue;

            motivated = true;
            break;
        }

        if (motivatedPrev == motivated) return;

        onMotivatedStateChanged();
    }


    void updateNearbyMotivators() {
        gameController.planetsManager.motivationMap.updateNearbyMotivators(this);
    }
}
