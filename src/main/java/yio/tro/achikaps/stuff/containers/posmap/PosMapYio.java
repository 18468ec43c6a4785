/*
 * Lets nearby-object searches look at a few small lists instead of every object. Objects enter
 * with addObject and leave with removeObject; whenever one moves, updateObjectPos must be called
 * or it stays listed in its old sector. Each object records its own sector index, and the map
 * relies on that record when removing or moving it.
 */
package yio.tro.achikaps.stuff.containers.posmap;

import java.util.ArrayList;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

/**
 * A grid of square sectors over an area, each holding the objects whose position falls in it.
 * Positions outside the area count as in the nearest edge sector.
 */
public class PosMapYio {

    public RectangleYio mapPos;
    public float sectorSize;
    public int width;
    public int height;
    ArrayList<PosMapObjectYio>[][] sectors;


    @SuppressWarnings("unchecked")
    public PosMapYio(RectangleYio area, double sectorSize) {
        mapPos = new RectangleYio();
        // The area is copied, so changing the caller's rectangle later does not move the grid.
        mapPos.setBy(area);
        this.sectorSize = (float) sectorSize;
        // Columns round up and are at least one: width 100 with sector size 30 gives 4 columns,
        // the last covering 90 to 120.
        width = Math.max(1, (int) Math.ceil(mapPos.width / this.sectorSize));
        height = Math.max(1, (int) Math.ceil(mapPos.height / this.sectorSize));

        sectors = new ArrayList[width][height];
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                sectors[i][j] = new ArrayList<>();
            }
        }
    }


    public void addObject(PosMapObjectYio object) {
        object.updatePosMapPosition();
        // The object goes into the sector of its position now, and that index is remembered for
        // later removal or moves.
        transformCoorToIndex(object.posMapPosition, object.posMapSectorIndex);
        getSector(object.posMapSectorIndex.x, object.posMapSectorIndex.y).add(object);
        object.inPosMap = true;
    }


    public void removeObject(PosMapObjectYio object) {
        if (!object.inPosMap) return;
        // Removal uses the stored index, not the current position, which is why movement must go
        // through updateObjectPos.
        getSector(object.posMapSectorIndex.x, object.posMapSectorIndex.y).remove(object);
        object.inPosMap = false;
    }


    /**
     * Moves the object to the sector of its current position. An object that is not in the map
     * is left out.
     */
    public void updateObjectPos(PosMapObjectYio object) {
        if (!object.inPosMap) return;
        object.updatePosMapPosition();
        int x = getIndexX(object.posMapPosition.x);
        int y = getIndexY(object.posMapPosition.y);
        // Nothing changes while the object stays within its sector.
        if (object.posMapSectorIndex.equals(x, y)) return;

        getSector(object.posMapSectorIndex.x, object.posMapSectorIndex.y).remove(object);
        object.posMapSectorIndex.set(x, y);
        getSector(x, y).add(object);
    }


    public void transformCoorToIndex(PointYio pointYio, PmSectorIndex pmSectorIndex) {
        pmSectorIndex.set(getIndexX(pointYio.x), getIndexY(pointYio.y));
    }


    private int getIndexX(double x) {
        // floor keeps positions left of the area negative before clamping: x −5 from a left edge
        // of 0 gives −1, clamped to 0; with 4 columns of 30, x 130 gives 4, clamped to 3.
        return limit((int) Math.floor((x - mapPos.x) / sectorSize), width);
    }


    private int getIndexY(double y) {
        return limit((int) Math.floor((y - mapPos.y) / sectorSize), height);
    }


    private int limit(int index, int size) {
        if (index < 0) return 0;
        if (index > size - 1) return size - 1;
        return index;
    }


    public boolean isIndexValid(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }


    public ArrayList<PosMapObjectYio> getSector(int x, int y) {
        // No clamping here: check with isIndexValid first, as an index off the grid throws
        // ArrayIndexOutOfBoundsException.
        return sectors[x][y];
    }


    public ArrayList<PosMapObjectYio> getSectorByPos(double x, double y) {
        // Unlike getSector, positions outside the area map to an edge sector.
        return sectors[getIndexX(x)][getIndexY(y)];
    }


    public ArrayList<PosMapObjectYio> getSectorByPos(PointYio pointYio) {
        return getSectorByPos(pointYio.x, pointYio.y);
    }


    public int getMaxNumberOfObjectsInOneSector() {
        int max = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Returns 0 when every sector is empty.
                max = Math.max(max, sectors[i][j].size());
            }
        }
        return max;
    }
}
