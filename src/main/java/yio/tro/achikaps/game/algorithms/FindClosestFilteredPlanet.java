/*
 * Narrows the inherited closest-object search to planets that a workgroup accepts: the base search
 * runs over a list of objects and calls objectSatisfiesConditions for each candidate, which passes
 * only Planet instances that the filter's planetSuits approves.
 */
package yio.tro.achikaps.game.algorithms;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.workgroups.Workgroup;

public class FindClosestFilteredPlanet extends FindClosestGameObject{


    Workgroup filter;


    public FindClosestFilteredPlanet(ArrayList<?> objectsToCheck) {
        super(objectsToCheck);
    }


    /**
     * filter is used without a null check, so setFilter must be called before any candidate is
     * checked.
     */
    @Override
    protected boolean objectSatisfiesConditions(GameObject object) {
        if (!(object instanceof Planet)) return false;
        Planet planet = (Planet) object;

        if (!filter.planetSuits(planet)) return false;

        return true;
    }


    public void setFilter(Workgroup filter) {
        this.filter = filter;
    }
}
