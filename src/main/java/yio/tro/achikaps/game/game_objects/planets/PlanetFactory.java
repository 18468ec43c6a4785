/*
 * Registers new planets in the planet manager's lists and spatial indexes, and builds a planet
 * object from its numeric type code. addPlanetToArrays sorts a planet by kind: obstacles go only
 * into the position map sectors and the other-planets list, and the rest go into the player or
 * other list, the build areas if they have one, and the position map. createPlanet maps each code
 * to one class, and its codes must agree with the type each class sets for itself.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.combat.bases.EnemyLaser;
import yio.tro.achikaps.game.combat.bases.EnemyMachineGun;
import yio.tro.achikaps.game.combat.bases.EnemyPlatform;
import yio.tro.achikaps.game.combat.bases.EnemySpawner;
import yio.tro.achikaps.game.friendly.FriendlyFactory;
import yio.tro.achikaps.game.friendly.FriendlyPlatform;
import yio.tro.achikaps.game.friendly.FriendlyTurret;
import yio.tro.achikaps.game.friendly.FriendlyWorkshop;
import yio.tro.achikaps.game.game_objects.planets.deproblemator.Deproblemator;
import yio.tro.achikaps.game.game_objects.planets.transmitter.Transmitter;

public class PlanetFactory {

    public static void addPlanetToArrays(PlanetsManager planetsManager, Planet planet){
        // A planet whose position lies outside the level bounds is never registered in any list.
        if (!planetsManager.gameController.isPointInsideBounds(planet.position, 0)) return;
        // Called before the new planet goes into any list or map.
        planetsManager.checkToOptimize();
        
        if (planet instanceof ObstaclePlanet){
            ObstaclePlanet obstaclePlanet = (ObstaclePlanet) planet;
            // Obstacles skip build areas, the position map and link graph updates, and return
            // early.
            obstaclePlanet.addToManyPosMapSectors();
            Yio.addByIterator(planetsManager.otherPlanets, planet);
            return;
        }
        
        // Player planets are appended at the end of their list, while other planets are added with
        // addByIterator instead.
        if (planet.isPlayerPlanet()) Yio.addToEndByIterator(planetsManager.playerPlanets, planet);
        else Yio.addByIterator(planetsManager.otherPlanets, planet);
        if (planet.hasBuildArea()) {
            planetsManager.buildAreaManager.addBuildArea(planet);
        }
        planetsManager.posMapPlanets.addObject(planet);
        // Only player planets can change which planets are linked, so the graph is rechecked just
        // for them.
        if (planet.isPlayerPlanet()) {
            planetsManager.graphChecker.updateLinkedState();
        }
    }


    /**
     * Each code must match the type value its class assigns, e.g. 13 gives PalacePlanet, whose
     * initType sets type 13. Some constructors get an extra int argument such as -1, 1 or 2.
     */
    public static Planet createPlanet(GameController gameController, int type) {
        switch (type) {
            case 0:
                return new PlatformPlanet(gameController);
            case 1:
                return new FactoryPlanet(gameController);
            case 2:
                return new DepositPlanet(gameController);
            case 3:
                return new MinePlanet(gameController);
            case 4:
                return new InvisibleLinkPlanet(gameController);
            case 5:
                return new FarmPlanet(gameController);
            case 6:
                return new MeatGrinderPlanet(gameController, -1);
            case 7:
                return new HomePlanet(gameController, 2);
            case 8:
                return new StoragePlanet(gameController);
            case 9:
                return new LabPlanet(gameController, -1);
            case 10:
                return new TurretPlanet(gameController);
            case 11:
                return new AltarPlanet(gameController, -1);
            case 12:
                return new MonumentPlanet(gameController);
            case 13:
                return new PalacePlanet(gameController, 1);
            case 14:
                return new ObstaclePlanet(gameController);
            case 15:
                // Code 15 produces no planet, so callers get null and must handle it.
                return null;
            case 16:
                return new LaserPlanet(gameController, 1);
            case 17:
                return new PowerStation(gameController);
            case 18:
                return new EnemySpawner(gameController);
            case 19:
                return new Windmill(gameController);
            case 20:
                return new Ammunition(gameController);
            case 21:
                return new Bioreactor(gameController);
            case 22:
                return new EnemyMachineGun(gameController);
            case 23:
                return new EnemyPlatform(gameController);
            case 24:
                return new Airport(gameController, 1);
            case 25:
                return new BombWorkshop(gameController, -1);
            case 26:
                return new Limiter(gameController);
            case 27:
                return new CargoStation(gameController, -1);
            case 28:
                return new DroneAssembler(gameController, -1);
            case 29:
                return new Smeltery(gameController);
            case 30:
                return new GarbageFactory(gameController);
            case 31:
                return new FriendlyPlatform(gameController);
            case 32:
                return new FriendlyFactory(gameController);
            case 33:
                return new FriendlyWorkshop(gameController);
            case 34:
                return new FriendlyTurret(gameController);
            case 35:
                return new Biobait(gameController);
            case 36:
                return new Motivator(gameController);
            case 37:
                return new ScienceCenter(gameController);
            case 38:
                return new Pacifier(gameController, -1);
            case 39:
                return new EnemyLaser(gameController);
            case 40:
                return new Transmitter(gameController);
            case 41:
                return new Softener(gameController);
            case 42:
                return new Eatery(gameController);
            case 43:
                return new Cottage(gameController);
            case 44:
                return new MintingFactory(gameController, -1);
            case 45:
                return new Deproblemator(gameController);
        }
        // Unknown codes are logged and fall back to a plain platform instead of failing.
        System.out.println("Wrong result in Planet.createPlanetByType(). type = " + type);
        return new PlatformPlanet(gameController);
    }
}
