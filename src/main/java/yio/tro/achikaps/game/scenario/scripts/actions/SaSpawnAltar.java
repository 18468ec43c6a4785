/*
 * Script action that builds a type 11 planet with its sacrifice type set to requestMineralType.
 * The planet goes beyond the player planet farthest from the planet in otherPlanets nearest the
 * map center. findBestAltarPosition must run before the rest of execute, because it stores that
 * farthest planet in parentPlanet, which execute uses as the view origin and link target.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.game.game_objects.planets.AltarPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class SaSpawnAltar extends ScriptAction {

    int requestMineralType;
    /**
     * Set as a side effect of findBestAltarPosition.
     */
    Planet parentPlanet;


    public SaSpawnAltar(int requestMineralType) {
        this.requestMineralType = requestMineralType;
    }


    private PointYio findBestAltarPosition() {
        Planet deposit = getClosestDepositToCenter();
        parentPlanet = getFarthestPlanetFromDeposit(deposit);
        double angle = deposit.angleTo(parentPlanet);
        // With a parent radius of 10, the altar sits 40 away along the direction given by
        // deposit.angleTo(parentPlanet).
        double distance = 4 * parentPlanet.getRadius();
        PointYio position = new PointYio();
        position.setBy(parentPlanet.position);

        position.relocateRadial(distance, angle);

        return position;
    }


    private Planet getClosestDepositToCenter() {
        Planet deposit = null;
        double minDistance = 0;
        PointYio center = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);

        // Every planet in otherPlanets is a candidate whatever its kind; on equal distances the
        // first one is kept.
        for (Planet otherPlanet : gameController.planetsManager.otherPlanets) {
            double distance = otherPlanet.position.distanceTo(center);

            if (deposit != null && distance >= minDistance) continue;

            deposit = otherPlanet;
            minDistance = distance;
        }

        return deposit;
    }


    private Planet getFarthestPlanetFromDeposit(Planet deposit) {
        Planet farthest = null;
        double maxDistance = 0;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            double distance = planet.distanceTo(deposit);

            // Strict comparison keeps the earlier planet on ties; the method returns null only if
            // playerPlanets is empty.
            if (farthest != null && distance <= maxDistance) continue;

            farthest = planet;
            maxDistance = distance;
        }

        return farthest;
    }


    @Override
    public void execute() {
        PointYio position = findBestAltarPosition();

        // The factory result is cast to AltarPlanet so that setSacrificeType can be called on it.
        AltarPlanet planet = (AltarPlanet) PlanetFactory.createPlanet(gameController, 11);
        planet.setPosition(position.x, position.y);
        planet.onSetPosition();
        planet.viewPosition.setBy(parentPlanet.position);

        planet.onBuilt();
        planet.setSacrificeType(requestMineralType);
        Planet.linkPlanets(planet, parentPlanet, 0);

        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
    }


    @Override
    protected void initType() {
        type = TYPE_SPAWN_ALTAR;
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);

        requestMineralType = source.getChild("request_type").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        super.saveTo(destination);

        destination.addChild("request_type", requestMineralType);
    }
}
