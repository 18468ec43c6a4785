/*
 * Indexes eateries by map sector so a cottage can find eateries that may reach it without scanning
 * them all. Adding or removing an eatery first stores it as currentEatery and converts its
 * position to a sector index. A looper then visits the nearby sectors and adds the eatery to, or
 * removes it from, each sector list. Cottages take their own sector's list as nearbyEateries.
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

public class SnackSupplyMap {

    PmSectorIndex sectorIndex;
    PosMapYio posMap;
    double sectorSize;
    Eatery currentEatery;
    PlanetsManager planetsManager;
    PosMapLooper<SnackSupplyMap> loopAdd, loopRemove;


    public SnackSupplyMap(PlanetsManager planetsManager, RectangleYio viewBounds, double sectorSize) {
        this.planetsManager = planetsManager;
        this.sectorSize = sectorSize;
        posMap = new PosMapYio(viewBounds, sectorSize);
        currentEatery = null;
        sectorIndex = new PmSectorIndex();
        createLoopers();
    }


    private void createLoopers() {
        // Sector radius to scan: with a reach of 100 and sectors of 30, (int)(100 / 30) + 1 = 4
        // sectors around the eatery.
        int nearSectorsValue = (int) (Eatery.REACH_RADIUS / sectorSize) + 1;
        final PointYio sectorCenter = new PointYio();
        loopAdd = new PosMapLooper<SnackSupplyMap>(this, nearSectorsValue) {
            @Override
            public boolean filter(int indexX, int indexY) {
                sectorCenter.x = posMap.mapPos.x + indexX * posMap.sectorSize;
                sectorCenter.y = posMap.mapPos.y + indexY * posMap.sectorSize;
                // Adds one sector size of slack to the reach, so a sector counts if its reference
                // point is within reach plus one sector.
                boolean isFit = currentEatery.position.distanceTo(sectorCenter) <= Eatery.REACH_RADIUS + posMap.sectorSize;
                return isFit;
            }


            @Override
            public void performAction(ArrayList<PosMapObjectYio> sectorList) {
                // Skips sectors that already list this eatery, so an eatery is never listed twice
                // in one sector.
                if (sectorList.contains(currentEatery)) return;
                Yio.addToEndByIterator(sectorList, currentEatery);
            }
        };
        loopAdd.setFilterEnabled(true);

        // Runs without the distance filter, so removal covers every scanned sector, including all
        // the sectors the filtered add touched.
        loopRemove = new PosMapLooper<SnackSupplyMap>(this, nearSectorsValue) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> sectorList) {
                Yio.removeByIterator(sectorList, currentEatery);
            }
        };
    }


    public PosMapYio getPosMap() {
        return posMap;
    }


    public void onEateryAdded(Eatery eatery) {
        setCurrentEatery(eatery);
        loopAdd.forNearbySectors(posMap, sectorIndex);
    }


    public void onEateryRemoved(Eatery eatery) {
        setCurrentEatery(eatery);
        loopRemove.forNearbySectors(posMap, sectorIndex);
    }


    /**
     * Must run before either looper, since both read currentEatery and the shared sectorIndex.
     */
    public void setCurrentEatery(Eatery currentEatery) {
        this.currentEatery = currentEatery;
        posMap.transformCoorToIndex(currentEatery.position, sectorIndex);
    }


    /**
     * Stores the list returned for the cottage's sector; the cottage then holds every eatery
     * listed for that sector.
     */
    public void updateNearbyEateries(Cottage cottage) {
        cottage.nearbyEateries = posMap.getSectorByPos(cottage.position);
    }
}
