/*
 * Builds campaign level 23, a large prebuilt layout with electricity on and enemies off. The goals
 * are a type-13 planet and 135 units, starting from 95. Minerals come from the starting pack plus
 * an extra spawnMinerals call, and setupGameRules also fixes the difficulty and the palace timing
 * values. The hooks only place objects and set rules; none stores state for later hooks.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;

public class Level23 extends Level {


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalBuildSpecificPlanet(13);
        // The 135 target is 40 above the 95 units spawned in addUnits.
        goals[1] = new GoalBuildUnits(135);
        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        // Unlike the three-argument form in Level2, this overload names no target planet.
        spawnMinerals(5, 7);
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 54, 64);
        spawnPlanet(2, 58, 63);

        // Nineteen type-0 planets are spawned before any planet of another type in this layout.
        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 48, 45);
        spawnPlanet(0, 46, 54);
        spawnPlanet(0, 57, 52);
        spawnPlanet(0, 51, 40);
        spawnPlanet(0, 39, 42);
        spawnPlanet(0, 47, 60);
        spawnPlanet(0, 37, 55);
        spawnPlanet(0, 61, 58);
        spawnPlanet(0, 65, 49);
        spawnPlanet(0, 55, 59);
        spawnPlanet(0, 59, 44);
        spawnPlanet(0, 38, 48);
        spawnPlanet(0, 51, 34);
        spawnPlanet(0, 34, 37);
        spawnPlanet(0, 31, 59);
        spawnPlanet(0, 43, 66);
        spawnPlanet(0, 69, 61);
        spawnPlanet(0, 74, 51);

        spawnPlanet(3, 55, 62);
        spawnPlanet(1, 58, 60);
        spawnPlanet(5, 53, 57);
        spawnPlanet(6, 56, 56);
        spawnPlanet(9, 64, 56);
        spawnPlanet(8, 61, 60);
        spawnPlanet(7, 55, 53);

        spawnPlanet(7, 57, 49);
        spawnPlanet(7, 61, 53);

        spawnPlanet(7, 58, 46);
        spawnPlanet(7, 55, 45);
        spawnPlanet(7, 60, 41);
        spawnPlanet(7, 66, 51);
        spawnPlanet(7, 68, 47);
        spawnPlanet(7, 65, 46);
        spawnPlanet(7, 61, 48);
        spawnPlanet(7, 71, 52);
        spawnPlanet(7, 70, 59);
        spawnPlanet(7, 75, 48);
        spawnPlanet(7, 71, 63);

        spawnPlanet(7, 55, 39);
        spawnPlanet(7, 52, 43);
        // A type-8 planet inside the type-7 group, the second type-8 after the one at (61, 60).
        spawnPlanet(8, 48, 40);
        spawnPlanet(7, 54, 35);
        spawnPlanet(7, 47, 33);
        spawnPlanet(7, 51, 46);
        spawnPlanet(7, 51, 52);
        spawnPlanet(7, 45, 47);
        // Three type-17 planets, the type Level20 casts to PowerStation, and electricity is
        // enabled in setupGameRules.
        spawnPlanet(17, 49, 50);
        spawnPlanet(19, 52, 48);
        spawnPlanet(17, 68, 61);
        spawnPlanet(17, 37, 48);

        spawnPlanet(7, 42, 41);
        spawnPlanet(7, 40, 40);
        spawnPlanet(7, 36, 43);
        spawnPlanet(7, 41, 44);
        spawnPlanet(7, 36, 35);
        spawnPlanet(7, 31, 39);
        spawnPlanet(7, 41, 50);
        spawnPlanet(7, 34, 54);
        spawnPlanet(7, 39, 57);
        spawnPlanet(7, 40, 53);
        spawnPlanet(7, 43, 56);
        spawnPlanet(7, 34, 60);
        spawnPlanet(7, 49, 55);
        spawnPlanet(7, 49, 62);
        spawnPlanet(7, 43, 60);
        spawnPlanet(7, 41, 68);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_23_hello", immediately());
    }


    @Override
    public void addUnits() {
        spawnUnits(95);
    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return 23;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.electricityEnabled = true;
        GameRules.difficulty = 1;
        // palaceFirstCount is 0, and the palace delay range runs from 2100 to 3600 with a delta of
        // 720; the 1500 gap is just over two deltas.
        GameRules.palaceFirstCount = 0;
        GameRules.palaceMaxDelay = 3600;
        GameRules.palaceMinDelay = 2100;
        GameRules.palaceDelta = 720;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
