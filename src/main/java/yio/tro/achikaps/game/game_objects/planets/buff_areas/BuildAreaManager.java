/*
 * BuildAreaManager keeps every build area in buildAreas and also files it either in usualAreas or
 * in the BuffViewArea for its planet's buff type. The first entry in buildAreas is always a
 * default usual area with no base planet, created by clear. removeBuildArea never touches it, and
 * getFirstBuildArea returns it. Buff groups are shown with showBuffAreas, react to planets turning
 * on or off through onPlanetChangedActiveState, and are animated through move.
 */
package yio.tro.achikaps.game.game_objects.planets.buff_areas;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.BuildArea;
import yio.tro.achikaps.game.game_objects.planets.OptimizationSwitchers;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.scenes.Scenes;

public class BuildAreaManager {

    public ArrayList<BuffViewArea> viewAreas;
    public ArrayList<BuildArea> buildAreas;
    public ArrayList<BuildArea> usualAreas;


    public BuildAreaManager() {
        viewAreas = new ArrayList<>();
        // Creates one group per enum value, so getArea finds a match for any non-null type.
        for (BuffViewType buffViewType : BuffViewType.values()) {
            BuffViewArea area = new BuffViewArea(buffViewType);
            viewAreas.add(area);
        }
        buildAreas = new ArrayList<>();
        usualAreas = new ArrayList<>();
        // Calling clear here adds the default area as the first entry.
        clear();
    }


    /**
     * Linear search that returns the first match, so if a planet was added twice only its earlier
     * area is found.
     */
    private BuildArea getBuildAreaByPlanet(Planet planet) {
        for (BuildArea buildArea : buildAreas) {
            if (buildArea.basePlanet == planet) return buildArea;
        }
        return null;
    }


    /**
     * Does not check for duplicates, so adding the same planet twice creates two areas.
     */
    public void addBuildArea(Planet planet) {
        BuildArea newArea = new BuildArea(this);

        if (planet == null) {
            // usual area
            Yio.addByIterator(usualAreas, newArea);
            buildAreas.add(newArea);
            return;
        }

        newArea.setBasePlanet(planet);
        BuffViewType buffViewType = convertPlanetTypeToBuffViewType(planet.getType());

        if (buffViewType != null) {
            // buff area
            BuffViewArea viewArea = getArea(buffViewType);
            // View type 1 marks buff areas, and hideBuildAreas checks it.
            newArea.setViewType(1);
            newArea.setBuffViewType(buffViewType);
            viewArea.list.add(newArea);
        } else {
            // usual area
            Yio.addByIterator(usualAreas, newArea);
        }

        buildAreas.add(newArea);
    }


    public void appear(int type, int delay) {
        for (BuildArea buildArea : buildAreas) {
            buildArea.appear(type, delay);
        }
    }


    public void clear() {
        buildAreas.clear();
        usualAreas.clear();
        for (BuffViewArea viewArea : viewAreas) {
            viewArea.clear();
        }
        addBuildArea(null); // default
    }


    /**
     * Several planet types can share a buff type: 10 and 16 both map to defense, and 22 and 39
     * both map to enemy; any type not listed gets null and is filed as a usual area.
     */
    public BuffViewType convertPlanetTypeToBuffViewType(int planetType) {
        switch (planetType) {
            default:
                return null;
            case 10:
                return BuffViewType.defense;
            case 16:
                return BuffViewType.defense;
            case 36:
                return BuffViewType.motivator;
            case 11:
                return BuffViewType.altar;
            case 17:
                return BuffViewType.electricity;
            case 42:
                return BuffViewType.eatery;
            case 22:
                return BuffViewType.enemy;
            case 39:
                return BuffViewType.enemy;
        }
    }


    public BuffViewArea getArea(BuffViewType type) {
        for (BuffViewArea viewArea : viewAreas) {
            if (viewArea.viewType != type) continue;
            return viewArea;
        }
        return null;
    }


    public BuildArea getFirstBuildArea() {
        ListIterator<BuildArea> iterator = buildAreas.listIterator();
        // The list is never empty after construction, because clear always re-adds the default
        // area.
        return iterator.next();
    }


    public void hideBuildAreas() {
        for (BuffViewArea viewArea : viewAreas) {
            viewArea.destroy();
        }
        Scenes.buildArea.hide();
        for (BuildArea buildArea : buildAreas) {
            buildArea.destroy();
            // When the tooManyTurrets switch is on, buff areas also get forceFactors right after
            // destroy.
            if (OptimizationSwitchers.tooManyTurrets && buildArea.getViewType() == 1) {
                buildArea.forceFactors();
            }
        }
    }


    public void move() {
        for (BuffViewArea viewArea : viewAreas) {
            viewArea.move();
        }
        for (BuildArea buildArea : buildAreas) {
            buildArea.move();
        }
    }


    public void onPlanetChangedActiveState(Planet planet) {
        BuffViewType buffViewType = convertPlanetTypeToBuffViewType(planet.getType());
        if (buffViewType == null) return;
        BuffViewArea area = getArea(buffViewType);
        // Skips the update while the group has no visible animation, so changing a planet's state
        // outside a buff view does nothing here.
        if (area.appearFactor.get() == 0) return;
        BuildArea buildArea = getBuildAreaByPlanet(planet);
        if (planet.isActive()) {
            buildArea.appear(1);
            buildArea.setBuffViewType(buffViewType);
        } else {
            buildArea.destroy();
        }
        // Applied to both branches, after appear or destroy has been set.
        buildArea.forceFactors();
        buildArea.updateViewRadius();
    }


    public void removeBuildArea(Planet planet) {
        ListIterator<BuildArea> iterator = buildAreas.listIterator();
        // Skipping the first entry protects the default area even if it were asked for by a null
        // planet.
        iterator.next(); // first area is important

        while (iterator.hasNext()) {
            BuildArea buildArea = iterator.next();
            if (buildArea.basePlanet != planet) continue;
            iterator.remove();
            BuffViewType buffViewType = convertPlanetTypeToBuffViewType(planet.getType());
            if (buffViewType != null) {
                BuffViewArea viewArea = getArea(buffViewType);
                viewArea.list.remove(buildArea);
            } else {
                Yio.removeByIterator(usualAreas, buildArea);
            }
            // Stops at the first match, so a planet added twice keeps its second area.
            break;
        }
    }


    public void showBuffAreas(BuffViewType type) {
        BuffViewArea area = getArea(type);
        area.appear();

        // Every area is first shrunk to zero, so areas of missing or inactive planets stay
        // invisible while active ones grow back.
        for (BuildArea buildArea : area.list) {
            buildArea.shrinkSizeToZero();
            if (buildArea.basePlanet == null) continue;
            if (!buildArea.basePlanet.isActive()) continue;
            buildArea.appear(1);
            buildArea.setBuffViewType(type);
        }
    }


}
