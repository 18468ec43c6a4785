/*
 * Sets up campaign level 24, where the goal is to produce minerals with enemies off and difficulty
 * 2. addPlanets spawns the layout and keeps the type-8 planet as a StoragePlanet. addMinerals then
 * walks the player planets and seeds the four type-16 and four type-10 ones, so it seeds nothing
 * if planets are not spawned first. end reconfigures the storage after the base teardown.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;

public class Level24 extends Level {


    /**
     * Set in addPlanets and used only by end, so it stays null until addPlanets has run.
     */
    private StoragePlanet storage;


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalProduceMinerals(0, 70);
        endGoals();
    }


    @Override
    public void addMinerals() {
        // Each of the four type-16 planets gets spawnMinerals(p, 7, 2) and each of the four
        // type-10 planets gets spawnMinerals(p, 8, 2), giving eight calls for this layout.
        for (Planet p : gameController.planetsManager.playerPlanets) {
            if (p.getType() == 16) {
                spawnMinerals(p, 7, 2);
            }

            if (p.getType() == 10) {
                spawnMinerals(p, 8, 2);
            }
        }
    }


    @Override
    public void addPlanets() {
        // Five type-23 planets grouped around (50, 20), apart from the rest of the layout, which
        // starts at y = 40.
        spawnPlanet(23, 50, 18);
        spawnPlanet(23, 53, 19);
        spawnPlanet(23, 47, 20);
        spawnPlanet(23, 50, 21);
        spawnPlanet(23, 50, 23);

        spawnPlanet(0, 50, 64);
        spawnPlanet(0, 43, 62);
        spawnPlanet(0, 57, 61);
        spawnPlanet(0, 58, 57);
        spawnPlanet(0, 52, 55);
        spawnPlanet(0, 44, 56);
        spawnPlanet(0, 44, 50);
        spawnPlanet(0, 46, 45);
        spawnPlanet(0, 58, 51);
        spawnPlanet(0, 55, 45);
        // Called after the tenth type-0 planet and before the last two, so where it sits in this
        // sequence decides which planets it acts on.
        linkLastTwoPlatforms();

        spawnPlanet(0, 45, 41);
        spawnPlanet(0, 56, 42);

        spawnPlanet(16, 42, 40);
        spawnPlanet(16, 48, 40);
        spawnPlanet(16, 53, 40);
        spawnPlanet(16, 59, 40);

        spawnPlanet(19, 53, 43);

        spawnPlanet(10, 49, 54);
        spawnPlanet(10, 52, 53);
        spawnPlanet(10, 61, 55);
        spawnPlanet(10, 41, 55);

        spawnPlanet(20, 52, 58);
        spawnPlanet(1, 48, 66);
        storage = (StoragePlanet) spawnPlanet(8, 52, 66);
        spawnPlanet(6, 61, 57);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_28_hello", immediately());
        addShowMessageScript("lvl_28_turrets", immediately());
        addShowMessageScript("lvl_28_do_not_build", immediately());
    }


    @Override
    public void addUnits() {
        spawnUnits(50);
    }


    @Override
    public void begin() {

    }


    @Override
    public void end() {
        super.end();
        // The steps run in order: clearRequests comes before the two setRequestByType calls, so
        // those requests for 5 each of types 2 and 4 are not wiped. storage is null if addPlanets
        // never ran.
        storage.setBurnAll(true);
        storage.clearRequests();
        storage.setRequestByType(2, 5);
        storage.setRequestByType(4, 5);
    }


    @Override
    public int getCampaignIndex() {
        return 24;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.difficulty = 2;
        // Reduces the meatgrinder recipe to the single-entry array {0}, where Level21 uses {1, 1,
        // 1}.
        setRecipeWithArray(ProductionRecipeType.meatgrinder, new int[] {0});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
