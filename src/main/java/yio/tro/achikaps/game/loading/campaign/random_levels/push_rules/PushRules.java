/*
 * Base for rules that move generated planets until a layout condition holds. The pusher and the
 * planet list come in through setters, and the helpers here forward to the pusher. Subclasses pick
 * their planets through filter and move them with those helpers. isActive lets each rule decide by
 * mode whether it takes part, applyRules and satisfied form a move-and-check pair, and linkPlanets
 * connects planets.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvPlanetsPusher;
import yio.tro.achikaps.stuff.PointYio;

public abstract class PushRules {

    /**
     * Supplies the level bounds read by detectMaxDistance.
     */
    GameController gameController;
    AdvPlanetsPusher pusher;
    /**
     * List stored as given by setPlanets, so the rule works on the caller's list.
     */
    ArrayList<Planet> planets;


    public PushRules(GameController gameController) {
        this.gameController = gameController;
    }


    public abstract void linkPlanets();
    public abstract void applyRules();
    public abstract boolean satisfied();
    public abstract boolean isActive(int mode);


    public void setPusher(AdvPlanetsPusher pusher) {
        this.pusher = pusher;
    }


    public void pullPlanetToOther(Planet planet, int type) {
        pusher.pullPlanetToOther(planet, type);
    }


    protected Planet findClosestPlanet(Planet mainPlanet, int type) {
        return pusher.findClosestPlanet(mainPlanet, type);
    }


    /**
     * Selects the planets a rule moves or checks; the subclasses shown test the planet type.
     */
    protected abstract boolean filter(Planet planet);


    public void setPlanets(ArrayList<Planet> planets) {
        this.planets = planets;
    }


    public void pushPlanetFromOther(Planet planet, int type) {
        pusher.pushPlanetFromOther(planet, type);
    }
    boolean isTooCloseTo(Planet one, Planet two) {
        return pusher.isTooCloseTo(one, two);
    }


    boolean isTooFarFrom(Planet planet1, Planet planet2) {
        return pusher.isTooFarFrom(planet1, planet2);
    }


    /**
     * Returns 95% of the distance from the spawn point to the farthest corner of the level bounds;
     * min holds the running maximum. For example, with the spawn point at the centre of a 1000 ×
     * 600 area each corner is about 583 away, giving about 554.
     */
    protected double detectMaxDistance() {
        double min = 0;
        PointYio spawnPoint = pusher.spawnPoint;
        min = Math.max(min, Yio.distance(spawnPoint.x, spawnPoint.y, 0, 0));
        min = Math.max(min, Yio.distance(spawnPoint.x, spawnPoint.y, gameController.boundWidth, 0));
        min = Math.max(min, Yio.distance(spawnPoint.x, spawnPoint.y, 0, gameController.boundHeight));
        min = Math.max(min, Yio.distance(spawnPoint.x, spawnPoint.y, gameController.boundWidth, gameController.boundHeight));
        return 0.95 * min;
    }
}
