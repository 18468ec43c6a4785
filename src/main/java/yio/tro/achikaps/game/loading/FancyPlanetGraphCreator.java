/*
 * Generates a level around the center of the bounds. It scatters 75 type-0 planets within 0.05 * w
 * of the center, then runs 100 push passes to spread them about planetsPushOffset apart. Next it
 * links pairs that ended up close, refreshes their position map entries, and adds 10 deposit
 * planets at random positions. The inherited generate then calls createUnits and createMinerals,
 * which place units and minerals on random player planets.
 */
package yio.tro.achikaps.game.loading;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.tasks.UseTaskManager;
import yio.tro.achikaps.game.workgroups.Workgroup;

public class FancyPlanetGraphCreator extends LevelGenerator {

    float planetsPushOffset;


    public FancyPlanetGraphCreator(GameController gameController) {
        super(gameController);

        // w is set by the base constructor, so this must run after super. The same offset drives
        // both the push spacing and the link range.
        planetsPushOffset = 0.35f * w;
    }


    private void createDepositPlanets() {
        // Deposit planets are added after linking and after the position map update, so these two
        // steps never include them.
        int n = 10;
        for (int i = 0; i < n; i++) {
            Planet planet = new DepositPlanet(gameController);
            planet.setPosition(
                    YioGdxGame.random.nextDouble() * gameController.boundWidth,
                    YioGdxGame.random.nextDouble() * gameController.boundHeight
            );
            PlanetFactory.addPlanetToArrays(planetsManager, planet);
        }
    }


    @Override
    protected boolean canLinkPlanets(Planet p1, Planet p2) {
        double distanceTo = p1.distanceTo(p2);

        // Links pairs no farther apart than 1.05 times the push offset. The 5% margin still links
        // pairs that pushing left at roughly the offset. For example, with an offset of 10, pairs
        // up to 10.5 apart link.
        return !(distanceTo > 1.05 * planetsPushOffset);
    }


    @Override
    protected void createMinerals() {
        // Three type-0 minerals per player planet. The count is read from the list size each time
        // the loop condition is checked.
        for (int i = 0; i < planetsManager.playerPlanets.size() * 3; i++) {
            MineralFactory.createMineral(gameController, 0, planetsManager.getRandomPlayerPlanet());
        }

        for (int i = 0; i < 15; i++) {
            Planet planet = planetsManager.getRandomPlayerPlanet();
            MineralFactory.createMineral(gameController, 1, planet);
        }

        for (int i = 0; i < 15; i++) {
            MineralFactory.createMineral(gameController, 3, planetsManager.getRandomPlayerPlanet());
            MineralFactory.createMineral(gameController, 4, planetsManager.getRandomPlayerPlanet());
        }
    }


    @Override
    protected void createPlanets() {
        spawnPlanets(getCenterPoint(), 75, 0.05f * w);
        // Each pass moves every too-close pair apart. Since moving one pair can crowd another,
        // many passes are needed before the layout settles.
        for (int i = 0; i < 100; i++) {
            iteratePush(planetsManager.playerPlanets, planetsPushOffset);
        }

        createLinks(planetsManager.playerPlanets);
        updatePlanetPosMaps(planetsManager.playerPlanets);

        createDepositPlanets();
    }


    @Override
    protected void createUnits() {
        for (int i = 0; i < 50; i++) {
            Unit unit = UnitFactory.createUnit(gameController, planetsManager.getRandomPlayerPlanet());
            unit.beginMoving(true);
            unit.setWorkgroup(Workgroup.workgroupBuild);
            unit.setTask(UseTaskManager.getInstance().getTaskIdling());
            // About 30% of units have their idling task replaced with the empty task.
            if (YioGdxGame.random.nextDouble() < 0.3) {
                unit.setTask(UseTaskManager.getInstance().getTaskEmpty());
            }
        }
    }
}
