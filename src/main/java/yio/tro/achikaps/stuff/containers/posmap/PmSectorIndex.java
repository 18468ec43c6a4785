/*
 * A mutable pair of grid indices; set() changes it in place.
 */
package yio.tro.achikaps.stuff.containers.posmap;

/**
 * Column x and row y of a sector in a PosMapYio.
 */
public class PmSectorIndex {

    public int x;
    public int y;


    public PmSectorIndex() {
        set(0, 0);
    }


    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }


    /**
     * An overload taking two ints; it does not override Object.equals, so collections compare
     * instances by identity.
     */
    public boolean equals(int x, int y) {
        return this.x == x && this.y == y;
    }


    @Override
    public String toString() {
        return "[Sector: " + x + ", " + y + "]";
    }
}
