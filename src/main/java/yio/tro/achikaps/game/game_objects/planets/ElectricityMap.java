/*
 * Indexes power stations in a grid of square sectors so an electric planet can read which stations
 * may reach it. Adding or removing a station first stores it in currentStation along with its
 * sector index, then runs a looper over the sectors around that index. The looper callbacks read
 * currentStation, so those two steps must stay in that order. updateNearbyPowerStations gives a
 * planet the station list of the sector that holds its position.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;

public class ElectricityMap {


    PlanetsManager planetsManager;
    PosMapYio posMap;
    double sectorSize;
    PmSectorIndex sectorIndex;
    PowerStation currentStation;
    PosMapLooper<ElectricityMap> loopAdd;
    PosMapLooper<ElectricityMap> loopRemove;


    public ElectricityMap(PlanetsManager planetsManager, RectangleYio viewPosition, double sectorSize) {
        this.planetsManager = planetsManager;
        this.sectorSize = sectorSize;
        posMap = new PosMapYio(viewPosition, sectorSize);
        currentStation = null;
        sectorIndex = new PmSectorIndex();
        createLoopers();
    }


    private void createLoopers() {
        // Sector span the loopers cover around the station: a reach of 0.25 with sectors of 0.1
        // gives (int)2.5 + 1 = 3.
        int maxSectors = (int) (PowerStation.REACH_RADIUS / sectorSize) + 1;
        final PointYio trPoint = new PointYio();
        loopAdd = new PosMapLooper<ElectricityMap>(this, maxSectors) {

            @Override
            public boolean filter(int i, int j) {
                trPoint.x = posMap.mapPos.x + i * posMap.sectorSize;
                trPoint.y = posMap.mapPos.y + j * posMap.sectorSize;
                return currentStation.position.distanceTo(trPoint) <= PowerStation.REACH_RADIUS + posMap.sectorSize;
            }


            @Override
            public void performAction(ArrayList<PosMapObjectYio> sector) {
                // Skipping a sector that already lists the station keeps each station once per
                // sector, even if it is added twice.
                if (sector.contains(currentStation)) return;
                Yio.addToEndByIterator(sector, currentStation);
            }
        };
        loopAdd.setFilterEnabled(true);
        loopRemove = new PosMapLooper<ElectricityMap>(this, maxSectors) {

            @Override
            public void performAction(ArrayList<PosMapObjectYio> sector) {
                Yio.removeByIterator(sector, currentStation);
            }
        };
    }


    private void updateCurrentStation(PowerStation station) {
        currentStation = station;
        posMap.transformCoorToIndex(station.position, sectorIndex);
    }


    public PosMapYio getPosMap() {
        return posMap;
    }


    public void onPowerStationAdded(PowerStation station) {
        updateCurrentStation(station);
        loopAdd.forNearbySectors(posMap, sectorIndex);
    }


    public void onPowerStationRemoved(PowerStation station) {
        updateCurrentStation(station);
        loopRemove.forNearbySectors(posMap, sectorIndex);
    }


    public void updateNearbyPowerStations(ElectricPlanet electricPlanet) {
        electricPlanet.nearbyPowerStations = posMap.getSectorByPos(electricPlanet.position.x, electricPlanet.position.y);
    }

}
