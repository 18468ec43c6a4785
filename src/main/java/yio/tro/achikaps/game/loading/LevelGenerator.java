/*
 * Drives level creation through a fixed sequence. generate calls begin, createPlanets,
 * createUnits, createMinerals and end in that order. Subclasses supply the three create steps and
 * may override the empty begin and end hooks and canLinkPlanets. The class also offers shared
 * helpers: scattering planets in a disc, pairwise push passes that spread objects apart, pulling
 * objects back inside the bounds or inside a circle, linking every allowed pair, and refreshing
 * planet position maps. The planets manager and w and h are copied from the controller once, in
 * the constructor.
 */
package yio.tro.achikaps.game.loading;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.game_objects.ExplosionParticle;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.stuff.PointYio;

public abstract class LevelGenerator {

    protected GameController gameController;
    PlanetsManager planetsManager;
    /**
     * Copied once at construction, so later changes on the controller are not seen here.
     */
    int w, h;


    public LevelGenerator(GameController gameController) {
        this.gameController = gameController;
        planetsManager = gameController.planetsManager;
        w = gameController.w;
        h = gameController.h;
    }


    protected void begin() {

    }


    protected abstract void createMinerals();


    protected abstract void createPlanets();


    protected abstract void createUnits();


    protected boolean canLinkPlanets(Planet p1, Planet p2) {
        return true;
    }


    /**
     * Cancels the fast deletion phase only on player planets.
     */
    protected void cancelAllFastDeletionPhases() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.cancelFastDeletionPhase();
        }
    }


    /**
     * Each unordered pair is offered once, with i < j, and canLinkPlanets decides whether it is
     * linked.
     */
    protected void createLinks(ArrayList<Planet> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                linkPlanetsIfPossible(list.get(i), list.get(j));
            }
        }
    }


    protected void end() {

    }


    /**
     * Final, so the order is fixed: units and minerals are created after planets exist.
     */
    public final void generate() {
        begin();
        createPlanets();
        createUnits();
        createMinerals();
        end();
    }


    protected GameObject getCenterObject() {
        ExplosionParticle explosionParticle = new ExplosionParticle(gameController);
        // An ExplosionParticle is used only as a GameObject placed at the center of the bounds.
        explosionParticle.position.set(gameController.boundWidth / 2, gameController.boundHeight / 2);
        return explosionParticle;
    }


    protected PointYio getCenterPoint() {
        return new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
    }


    /**
     * Every element is cast to GameObject, so a list holding other types throws
     * ClassCastException. Positions change during the pass, so later pairs see the moves made by
     * earlier ones.
     */
    protected void iteratePush(ArrayList<?> objectList, double offset) {
        for (int i = 0; i < objectList.size(); i++) {
            for (int j = i + 1; j < objectList.size(); j++) {
                GameObject o1 = (GameObject) objectList.get(i);
                GameObject o2 = (GameObject) objectList.get(j);

                pushObjects(o1, o2, offset);
            }
        }
    }


    protected void limitObjects(ArrayList<?> list) {
        PointYio centerPoint = getCenterPoint();

        for (int i = 0; i < list.size(); i++) {
            GameObject obj1 = (GameObject) list.get(i);

            if (gameController.isGameObjectInsideBounds(obj1)) continue;

            // Out-of-bounds objects step toward the center, one radius per step, until they are
            // inside. Five more steps then move them a further five radii inward, clear of the
            // edge.
            double angle = obj1.position.angleTo(centerPoint);
            double speed = obj1.getRadius();

            do {
                obj1.position.relocateRadial(speed, angle);
            } while (!gameController.isGameObjectInsideBounds(obj1));

            for (int j = 0; j < 5; j++) {
                obj1.position.relocateRadial(speed, angle);
            }
        }
    }


    protected void limitObjects(ArrayList<?> list, PointYio centerPoint, double limitRadius) {
        for (int i = 0; i < list.size(); i++) {
            GameObject obj1 = (GameObject) list.get(i);

            double distanceTo = obj1.position.distanceTo(centerPoint);

            // Objects already within the radius keep their place.
            if (distanceTo < limitRadius) continue;

            double angle = obj1.position.angleTo(centerPoint);

            // Moves the object toward the center by exactly the excess, which puts it on the
            // circle. For example, distance 10 and limit 6 move it by 4.
            obj1.position.relocateRadial(distanceTo - limitRadius, angle);
        }
    }


    protected void linkPlanetsIfPossible(Planet p1, Planet p2) {
        if (!canLinkPlanets(p1, p2)) return;
        Planet.linkPlanets(p1, p2, 0);
    }


    /**
     * Pairs closer than the offset each move half the shortfall, in opposite directions along the
     * line between them, so they end exactly offset apart. For example, with offset 10 and
     * distance 4, each moves 3, leaving them 10 apart.
     */
    protected void pushObjects(GameObject o1, GameObject o2, double offset) {
        double distanceTo = o1.distanceTo(o2);

        if (distanceTo > offset) return;

        double angle = o1.angleTo(o2);

        double relocationForce = offset - distanceTo;

        o1.position.relocateRadial(-0.5 * relocationForce, angle);
        o2.position.relocateRadial(0.5 * relocationForce, angle);
    }


    protected void spawnPlanets(PointYio centerPoint, int n, float radiusLimit) {
        for (int i = 0; i < n; i++) {
            // Radius and angle are drawn uniformly, so planets cluster more densely toward the
            // center.
            float r = radiusLimit * RandomizeYio.random.nextFloat();
            double a = Yio.getRandomAngle();

            Planet planet = PlanetFactory.createPlanet(gameController, 0);
            planet.setPosition(
                    centerPoint.x + r * (float) Math.cos(a),
                    centerPoint.y + r * (float) Math.sin(a)
            );

            PlanetFactory.addPlanetToArrays(planetsManager, planet);
        }
    }


    protected void updatePalaces() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet instanceof PalacePlanet) {
                PalacePlanet palacePlanet = (PalacePlanet) planet;
                // Turns off constant gum demand on every palace among the player planets.
                palacePlanet.setAlwaysDemandGum(false);
            }
        }
    }


    protected void updatePlanetPosMaps(ArrayList<?> list) {
        for (int i = 0; i < list.size(); i++) {
            // Each element is cast to Planet, so the list must hold only planets.
            Planet planet = (Planet) list.get(i);
            planetsManager.posMapPlanets.updateObjectPos(planet);
        }
    }
}
