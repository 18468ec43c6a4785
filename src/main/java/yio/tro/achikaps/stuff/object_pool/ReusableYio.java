/*
 * Contract for pooled objects; the pool calls reset on each object just before handing it out.
 */
package yio.tro.achikaps.stuff.object_pool;

/**
 * An object a pool hands out again; reset() brings it back to a fresh state.
 */
public interface ReusableYio {

    void reset();
}
