/*
 * Subclasses supply performAction and may override filter; callers pass a map and a center sector
 * on each call, while radius stays fixed.
 */
package yio.tro.achikaps.stuff.containers.posmap;

import java.util.ArrayList;

/**
 * Calls performAction for every sector of the square of sectors within radius of a center sector,
 * the center included. With the filter enabled, only sectors that filter accepts are visited.
 */
public abstract class PosMapLooper<ProviderClass> {

    public ProviderClass parent;
    int radius;
    boolean filterEnabled;


    public PosMapLooper(ProviderClass parent, int radius) {
        this.parent = parent;
        this.radius = radius;
        filterEnabled = false;
    }


    public void forNearbySectors(PosMapYio posMapYio, PmSectorIndex center) {
        for (int i = center.x - radius; i <= center.x + radius; i++) {
            for (int j = center.y - radius; j <= center.y + radius; j++) {
                // Indices off the grid are skipped: radius 1 around (0, 0) checks nine cells but
                // visits only (0, 0), (0, 1), (1, 0) and (1, 1).
                if (!posMapYio.isIndexValid(i, j)) continue;
                // Overriding filter has no effect until setFilterEnabled(true).
                if (filterEnabled && !filter(i, j)) continue;
                performAction(posMapYio.getSector(i, j));
            }
        }
    }


    public boolean filter(int i, int j) {
        return true;
    }


    public abstract void performAction(ArrayList<PosMapObjectYio> posMapObjects);


    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }
}
