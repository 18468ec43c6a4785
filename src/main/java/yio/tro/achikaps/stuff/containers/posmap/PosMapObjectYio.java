/*
 * Base class for map entries; the sector index and inPosMap are package-private, so only the
 * posmap classes change them.
 */
package yio.tro.achikaps.stuff.containers.posmap;

import yio.tro.achikaps.stuff.PointYio;

/**
 * Something a PosMapYio can hold. The map reads posMapPosition after asking the object to update
 * it, and remembers here which sector holds the object.
 */
public abstract class PosMapObjectYio {

    public PointYio posMapPosition;
    PmSectorIndex posMapSectorIndex;
    boolean inPosMap;


    public PosMapObjectYio() {
        posMapPosition = new PointYio();
        posMapSectorIndex = new PmSectorIndex();
        inPosMap = false;
    }


    /**
     * Must write the object's current position into posMapPosition; addObject and updateObjectPos
     * call it before picking a sector.
     */
    protected abstract void updatePosMapPosition();
}
