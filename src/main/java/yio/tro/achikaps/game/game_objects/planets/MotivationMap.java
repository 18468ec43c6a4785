/*
 * A spatial grid of motivators. Each Motivator is listed in every sector its reach could touch, so
 * a planet or link only needs to read its own sector list. onMotivatorAdded and onMotivatorRemoved
 * first store the motivator and its sector index in shared fields, then run the matching looper
 * from that index. That shared state makes each call depend on the setCurrentMotivator step before
 * it.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;

public class MotivationMap {

    PlanetsManager planetsManager;
    PosMapYio posMap;
    double sectorSize;
    PmSectorIndex sectorIndex;

    Motivator currentMotivator;
    PosMapLooper<MotivationMap> loopAdd;
    PosMapLooper<MotivationMap> loopRemove;


    public MotivationMap(PlanetsManager planetsManager, RectangleYio movementArea, double sectorSize) {
        this.planetsManager = planetsManager;
        this.sectorSize = sectorSize;
        posMap = new PosMapYio(movementArea, sectorSize);
        currentMotivator = null;
        sectorIndex = new PmSectorIndex();

        createLoopers();
    }


    private void createLoopers() {
        // The +1 makes the square of looped sectors span the motivator's reach, in the same way as
        // the mine's deposit scan.
        int sectorRadius = ((int) (Motivator.REACH_RADIUS / sectorSize)) + 1;

        // A single point is reused across all filter calls to avoid allocating one per sector.
        final PointYio sectorCenter = new PointYio();
        loopAdd = new PosMapLooper<MotivationMap>(this, sectorRadius) {
            @Override
            public boolean filter(int xKey, int yKey) {
                sectorCenter.x = parent.posMap.mapPos.x + xKey * parent.posMap.sectorSize;
                sectorCenter.y = parent.posMap.mapPos.y + yKey * parent.posMap.sectorSize;
                // A sector passes if its reference point, mapPos plus key times sector size, lies
                // within the reach plus one sector size of the motivator. The extra sector size
                // keeps sectors that are reached only partly.
                return parent.currentMotivator.position.distanceTo(sectorCenter) <= Motivator.REACH_RADIUS + parent.posMap.sectorSize;
            }

            @Override
            public void performAction(ArrayList<PosMapObjectYio> sector) {
                // Skips sectors that already list this motivator, so adding it twice leaves one
                // entry.
                if (sector.contains(parent.currentMotivator)) return;

                Yio.addToEndByIterator(sector, parent.currentMotivator);
            }
        };
        loopAdd.setFilterEnabled(true);

        // This looper has no filter, so removal covers every sector in the square, including
        // sectors the add filter skipped.
        loopRemove = new PosMapLooper<MotivationMap>(this, sectorRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> sector) {
                Yio.removeByIterator(sector, parent.currentMotivator);
            }
        };
    }


    public PosMapYio getPosMap() {
        return posMap;
    }


    public void onMotivatorAdded(Motivator motivator) {
        setCurrentMotivator(motivator);
        loopAdd.forNearbySectors(posMap, sectorIndex);
    }


    public void onMotivatorRemoved(Motivator motivator) {
        setCurrentMotivator(motivator);
        loopRemove.forNearbySectors(posMap, sectorIndex);
    }


    public void setCurrentMotivator(Motivator currentMotivator) {
        this.currentMotivator = currentMotivator;

        // update sector index
        posMap.transformCoorToIndex(this.currentMotivator.position, sectorIndex);
    }


    public void updateNearbyMotivators(Link link) {
        // A link reads the sector at its midpoint. For example, ends at (0,0) and (10,4) use the
        // sector holding (5,2).
        link.nearbyMotivators = posMap.getSectorByPos(
                (link.getPlanetOne().position.x + link.getPlanetTwo().position.x)/2,
                (link.getPlanetOne().position.y + link.getPlanetTwo().position.y)/2
        );
    }


    public void updateNearbyMotivators(MotivatedPlanet motivatedPlanet) {
        motivatedPlanet.nearbyMotivators = posMap.getSectorByPos(motivatedPlanet.position);
    }

}
