/*
 * Recomputes the buff of type 11 planets after a planet is reported through onDefensePlanetBuilt.
 * Each report is queued and sets a flag; move then drives the repeat, which calls process. With
 * fewer than ten queued planets, only objects in position-map sectors near each queued planet are
 * refreshed. With ten or more, all player planets are scanned instead. Each refresh clears an
 * altar's buff and lets the altar recompute it.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;

public class AltarBuffManager {

    /**
     * Queue length from which process scans all player planets instead of looking up nearby
     * sectors.
     */
    public static final int USE_POS_MAP_CRITERIA = 10;
    PlanetsManager planetsManager;
    ArrayList<Planet> processList;
    boolean hasSomethingToProcess;
    PmSectorIndex sectorIndex;
    RepeatYio<AltarBuffManager> repeatCheckToProcess;
    PosMapLooper<AltarBuffManager> looper;


    public AltarBuffManager(PlanetsManager planetsManager) {
        this.planetsManager = planetsManager;

        processList = new ArrayList<>();
        hasSomethingToProcess = false;
        sectorIndex = new PmSectorIndex();

        repeatCheckToProcess = new RepeatYio<AltarBuffManager>(this, 60) {
            @Override
            public void performAction() {
                parent.process();
            }
        };

        looper = new PosMapLooper<AltarBuffManager>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> array) {
                Planet planet;
                for (PosMapObjectYio objectYio : array) {
                    planet = (Planet) objectYio;
                    AltarBuffManager.this.processSinglePlanet(planet);
                }
            }
        };
    }


    private void process() {
        hasSomethingToProcess = false;

        if (processList.size() < USE_POS_MAP_CRITERIA) {

            for (Planet planet : processList) {
                // The single sectorIndex is reused for each queued planet. The looper passes every
                // object from the nearby sectors to processSinglePlanet, which skips anything not
                // of type 11.
                planetsManager.posMapPlanets.transformCoorToIndex(planet.position, sectorIndex);
                looper.forNearbySectors(planetsManager.posMapPlanets, sectorIndex);
            }

            processList.clear();
        } else {
            for (Planet planet : planetsManager.playerPlanets) {
                processSinglePlanet(planet);
            }

            processList.clear();
        }
    }


    private void processSinglePlanet(Planet planet) {
        if (planet.isNot(11)) return;

        AltarPlanet altarPlanet = (AltarPlanet) planet;
        // Setting the buff to false first makes updateBuffStatus decide from scratch.
        altarPlanet.setBuffActive(false);
        altarPlanet.updateBuffStatus();
    }


    public void move() {
        if (!hasSomethingToProcess) return;

        repeatCheckToProcess.move();
    }


    public void onDefensePlanetBuilt(Planet planet) {
        hasSomethingToProcess = true;
        processList.listIterator().add(planet);
    }
}
