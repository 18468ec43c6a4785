/*
 * Sets up campaign level 8: three platforms at a spawn point, four planets kept in storagePlanets,
 * a set of obstacles and one more planet, plus 15 units all put in the build workgroup. addPlanets
 * has to run before addMinerals, because addMinerals indexes storagePlanets and would throw a
 * NullPointerException on the still-null array. The goals are a specific action (6) and
 * discovering one monument.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalDoSpecificAction;
import yio.tro.achikaps.game.workgroups.Workgroup;

public class Level8 extends Level{

    /**
     * Filled by addPlanets in slot order 0 to 3 and read by addMinerals, which spawns 15 minerals
     * on each of the four planets.
     */
    Planet[] storagePlanets;


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalDoSpecificAction(6);
        goals[1] = new GoalDiscoverMonuments(1);
        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnMinerals(storagePlanets[0], 1, 15);
        spawnMinerals(storagePlanets[1], 0, 15);
        spawnMinerals(storagePlanets[2], 1, 15);
        spawnMinerals(storagePlanets[3], 0, 15);
        spawnMinerals(5, 10);
    }


    @Override
    public void addPlanets() {
        setSpawnPoint(33, 25);
        spawnThreePlatforms(spawnPoint,angle);

        storagePlanets = new Planet[4];
        storagePlanets[0] = spawnPlanet(8, 33, 21);
        storagePlanets[1] = spawnPlanet(8, 28, 21);
        storagePlanets[2] = spawnPlanet(8, 28, 26);
        storagePlanets[3] = spawnPlanet(8, 29, 29);

        spawnObstacle(40, 39, 27);
        spawnObstacle(33, 44, 30);
        spawnObstacle(30, 51, 31);

        spawnObstacle(49, 37, 20);
        spawnObstacle(79, 44, 40);

        spawnObstacle(52, 61, 31);
        spawnObstacle(72, 63, 20);
        spawnObstacle(61, 74, 40);
        spawnPlanet(12, 59, 51);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_8_hello", immediately());
        addShowMessageScript("lvl_8_fast_link", immediately());
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
        // Walks every unit the units manager holds at this point, so any unit already present, not
        // only the 15 just spawned, is moved into the build workgroup.
        for (Unit unit : gameController.unitsManager.units) {
            unit.setWorkgroup(Workgroup.workgroupBuild);
        }
    }


    @Override
    public void begin() {
        // angle is passed to spawnThreePlatforms in addPlanets, so this value only shapes the
        // platforms if begin runs before addPlanets.
        angle = 0.01;
    }


    @Override
    public int getCampaignIndex() {
        return 8;
    }


    @Override
    public void setupGameRules() {
        GameRules.firstWaveNumber = 10;
        // Max and min wave delay are both 10200, leaving no spread between them.
        GameRules.maxWaveDelay = 10200;
        GameRules.minWaveDelay = 10200;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }

}
