/*
 * Base for nearest-object searches, where a subclass supplies only the filter. execute walks the
 * shared list once, skipping entries that are not GameObjects or fail the filter. It keeps the
 * closest remaining object by distance to the given point.
 */
package yio.tro.achikaps.game.algorithms;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.PointYio;

/**
 * Finds the object of a list that lies closest to a point and satisfies the conditions of the
 * subclass. The list is kept by reference, so later changes to it are seen by every search.
 */
public abstract class FindClosestGameObject {

    ArrayList<?> objectsToCheck;


    public FindClosestGameObject(ArrayList<?> objectsToCheck) {
        this.objectsToCheck = objectsToCheck;
    }


    protected abstract boolean objectSatisfiesConditions(GameObject object);


    public GameObject execute(GameObject gameObject) {
        return execute(gameObject.position);
    }


    /**
     * Returns null when no object satisfies the conditions; on equal distances the earlier one
     * wins.
     */
    public GameObject execute(PointYio point) {
        GameObject closest = null;
        // minDistance is only read once closest is set, so its starting value never decides
        // anything.
        double minDistance = 0;
        for (Object o : objectsToCheck) {
            if (!(o instanceof GameObject)) continue;
            GameObject object = (GameObject) o;
            if (!objectSatisfiesConditions(object)) continue;
            double distance = point.distanceTo(object.position);
            // The first object that passes the filter is always taken; later ones replace it only
            // when strictly nearer, e.g. distances 5, 3, 3 keep the second object.
            if (closest != null && distance >= minDistance) continue;
            closest = object;
            minDistance = distance;
        }
        return closest;
    }
}
