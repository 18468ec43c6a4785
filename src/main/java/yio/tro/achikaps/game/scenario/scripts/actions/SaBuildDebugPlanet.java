/*
 * Places a new type 13 planet near the map center, clear of the player's planets, links it to the
 * closest one and stocks it with five type 5 minerals. execute runs begin, iterationLoop and end
 * in that order; they share position, angle, delta and minDistance through fields.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class SaBuildDebugPlanet extends ScriptAction{

    PointYio position;
    double minDistance;
    double delta;
    double angle;
    PointYio center;


    private void begin() {
        center = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        position = new PointYio();
        position.setBy(center);

        // With a screen width of 1000, minDistance is 200 and each step is 100, so the first try
        // sits 100 from the center.
        minDistance = GraphicsYio.width * 0.2f;
        delta = minDistance / 2;
        angle = Yio.getRandomAngle();
        position.relocateRadial(delta, angle);
    }


    private void end() {
        Planet parent = findClosestPlanet();
        Planet planet = PlanetFactory.createPlanet(gameController, 13);
        planet.setPosition(position.x, position.y);
        planet.onSetPosition();
        // The planet's view starts at the parent's position, while its real position is the newly
        // found spot.
        planet.viewPosition.setBy(parent.position);

        planet.onBuilt();
        Planet.linkPlanets(planet, parent, 0);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);


        for (int i = 0; i < 5; i++) {
            MineralFactory.createMineral(gameController, 5, planet);
        }
    }


    private Planet findClosestPlanet() {
        Planet closestPlanet = null;
        double minDistance = 0;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            double distance = planet.position.distanceTo(position);

            // Returns null when there are no player planets; on equal distances the earlier planet
            // is kept.
            if (closestPlanet != null && distance >= minDistance) continue;

            closestPlanet = planet;
            minDistance = distance;
        }

        return closestPlanet;
    }


    private boolean iterate() {
        boolean good = true;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            double distance = position.distanceTo(planet.position);
            if (distance > minDistance) continue;

            good = false;
            position.relocateRadial(delta, angle);
        }

        return good;
    }


    private void iterationLoop() {
        while (true) {
            boolean despair = iterate();
            if (despair) break;
        }
    }


    @Override
    public void execute() {
        begin();
        iterationLoop();
        end();
    }


    @Override
    protected void initType() {
        type = TYPE_BUILD_DEBUG_PLANET;
    }
}
