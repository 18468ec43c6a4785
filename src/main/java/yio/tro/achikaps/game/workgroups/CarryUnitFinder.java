/*
 * Finds a living, non-busy carry unit near a mineral, using a position map of units divided into
 * sectors. It returns null until more than 25 units exist; at that point it adds all current units
 * to posMapUnits. After that, a RepeatYio built with 300 refreshes their positions, and dead units
 * are removed. A lookup checks the mineral's own sector first and then the nearby sectors through
 * the looper, which writes into the shared suitableUnit field.
 */
package yio.tro.achikaps.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;

public class CarryUnitFinder {

    GameController gameController;
    public PosMapYio posMapUnits;
    PmSectorIndex pmSectorIndex;
    PosMapLooper<CarryUnitFinder> looper;
    private Unit suitableUnit;
    RepeatYio<CarryUnitFinder> repeatUpdatePosMap;
    boolean enabled;
    public static final int NUMBER_OF_UNITS_TO_ENABLE = 25;


    public CarryUnitFinder(GameController gameController) {
        this.gameController = gameController;
        enabled = false;
        RectangleYio boundsRectangle = new RectangleYio(0, 0, gameController.boundWidth, gameController.boundHeight);
        // The sector size is 0.4 of gameController.w.
        double factor = 4.0d / 10.0d;

        factor = gameController.w * factor;
        posMapUnits = new PosMapYio(boundsRectangle, factor);

        pmSectorIndex = new PmSectorIndex();

        initRepeats();
        initLooper();
    }


    private void checkToEnable() {
        // Strictly more than 25, so enabling happens at 26 units.
        if (gameController.unitsManager.units.size() > NUMBER_OF_UNITS_TO_ENABLE) {
            enabled = true;
            onEnabled();
        }
    }


    private Unit findSuitableUnitInSector(ArrayList<PosMapObjectYio> posMapList) {
        for (PosMapObjectYio posMapObject : posMapList) {
            // The cast holds because this class only adds Unit objects to posMapUnits.
            Unit unit = (Unit) posMapObject;
            if (isUnitValid(unit)) return unit;
        }

        return null;
    }


    private void initLooper() {
        looper = new PosMapLooper<CarryUnitFinder>(this, 1) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> listOfObjects) {
                // The looper may visit several sectors; after a unit is found, the remaining
                // sectors are skipped and the first find is kept.
                if (suitableUnit != null) return;
                suitableUnit = findSuitableUnitInSector(listOfObjects);
            }
        };
    }


    private void initRepeats() {
        repeatUpdatePosMap = new RepeatYio<CarryUnitFinder>(this, 300) {
            @Override
            public void performAction() {
                parent.updatePosMap();
            }
        };
    }


    private boolean isUnitValid(Unit unit) {
        if (!unit.isAlive()) return false;
        if (unit.isBusy()) return false;
        // Compared by identity with the shared carry workgroup instance.
        if (unit.getWorkgroup() != Workgroup.workgroupCarry) return false;
        return true;
    }


    private void onEnabled() {
        for (Unit unit : gameController.unitsManager.units) {
            posMapUnits.addObject(unit);
        }
    }


    private void updatePosMap() {
        for (Unit unit : gameController.unitsManager.units) {
            posMapUnits.updateObjectPos(unit);
        }
    }


    public Unit getSuitableCarryUnit(Mineral mineral) {
        if (!enabled) return null;
        if (!mineral.getApplicant().canFitMoreMinerals()) return null;

        // Reset so the looper does not keep a result from an earlier lookup.
        suitableUnit = null;

        suitableUnit = findSuitableUnitInSector(posMapUnits.getSectorByPos(mineral.position.x, mineral.position.y));
        if (suitableUnit != null) return suitableUnit;

        // Converts the mineral position to a sector index, which the looper needs for the
        // nearby-sector pass.
        posMapUnits.transformCoorToIndex(mineral.position, pmSectorIndex);
        looper.forNearbySectors(posMapUnits, pmSectorIndex);
        return suitableUnit;
    }


    public void move() {
        if (!enabled) {
            checkToEnable();
            return;
        }
        repeatUpdatePosMap.move();
    }


    public void onUnitDeath(Unit unit) {
        posMapUnits.removeObject(unit);
    }
}
