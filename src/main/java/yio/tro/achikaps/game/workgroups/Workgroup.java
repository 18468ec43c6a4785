/*
 * Base class for the five workgroups, whose instances are held in static fields and identified by
 * index constants. The constructor calls initIndex, where a subclass sets index.
 * getWorkgroupByIndex maps an index back to its instance and returns the idle group for any
 * unknown value. The default hooks do nothing or return false, and the unit-selection helpers scan
 * a unit list for members of a given workgroup.
 */
package yio.tro.achikaps.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public abstract class Workgroup {

    public static final int INDEX_IDLE = 0;
    public static final int INDEX_BUILD = 1;
    public static final int INDEX_CARRY = 2;
    public static final int INDEX_CULTIVATE = 3;
    public static final int INDEX_DEFENSE = 4;


    public static final WorkgroupIdle workgroupIdle = new WorkgroupIdle();
    public static final WorkgroupBuild workgroupBuild = new WorkgroupBuild();
    public static final WorkgroupCarry workgroupCarry = new WorkgroupCarry();
    public static final WorkgroupCultivate workgroupCultivate = new WorkgroupCultivate();
    public static final WorkgroupDefend workgroupDefend = new WorkgroupDefend();

    protected int index;


    public Workgroup() {
        // initIndex runs inside the base constructor, before subclass field initializers, so it
        // should only assign index.
        initIndex();
    }


    public void unitAsksForTask(Unit unit) {

    }


    public static Workgroup getWorkgroupByIndex(int index) {
        switch (index) {
            // Any index other than 1 to 4, including 0, resolves to the idle workgroup.
            default:
                return Workgroup.workgroupIdle;
            case INDEX_BUILD:
                return workgroupBuild;
            case INDEX_CARRY:
                return workgroupCarry;
            case INDEX_CULTIVATE:
                return workgroupCultivate;
            case INDEX_DEFENSE:
                return workgroupDefend;
        }
    }


    public Unit findMostSuitableUnit(ArrayList<Unit> units, Workgroup workgroup) {
        for (Unit unit : units) {
            // The default choice is the first living member in list order.
            if (!unit.isAlive()) continue;
            if (unit.getWorkgroup() != workgroup) continue;
            return unit; // it doesn't matter which one to choose
        }

        return null;
    }


    public void notifyAboutPlanetCompletion(Planet planet) {

    }


    protected abstract void initIndex();


    public boolean isWorkgroupEmpty(ArrayList<Unit> units, Workgroup workgroup) {
        for (Unit unit : units) {
            // Dead units count as members here, unlike in findMostSuitableUnit.
            if (unit.getWorkgroup() == workgroup) return false;
        }
        return true;
    }


    public boolean planetSuits(Planet planet) {
        return false;
    }


    public void onSet(Unit unit) {

    }


    public int getIndex() {
        return index;
    }
}
