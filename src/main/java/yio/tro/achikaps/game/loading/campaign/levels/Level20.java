/*
 * Sets up campaign level 20 with electricity enabled, a small planet cluster that includes a power
 * station, fifteen units and no starting minerals. addPlanets keeps the power station in a field,
 * and end runs the base teardown and then sets its fuel to 1, so end relies on addPlanets having
 * run. The four intro messages are all queued to show immediately, in the order they are added.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.PowerStation;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;

public class Level20 extends Level {


    private PowerStation powerStation;


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalProduceMinerals(5, 1);
        endGoals();
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 49, 44);

        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 55, 47);
        spawnPlanet(0, 44, 49);

        // The type-17 planet is cast to PowerStation; if that type produced a different class,
        // this cast would throw ClassCastException.
        powerStation = (PowerStation) spawnPlanet(17, 50, 51);
        spawnPlanet(1, 57, 49);
        spawnPlanet(3, 51, 46);
        spawnPlanet(19, 42, 50);
        spawnPlanet(5, 42, 47);
        spawnPlanet(6, 46, 47);
        spawnPlanet(9, 56, 45);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_20_hello", immediately());
        addShowMessageScript("lvl_20_production_demands", immediately());
        addShowMessageScript("lvl_20_power_station_demands", immediately());
        addShowMessageScript("lvl_20_come_on", immediately());
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void begin() {

    }


    @Override
    public void end() {
        // super.end runs first, then the station gets fuel 1; powerStation is null if addPlanets
        // never ran.
        super.end();
        powerStation.setFuel(1);
    }


    @Override
    public int getCampaignIndex() {
        return 20;
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
