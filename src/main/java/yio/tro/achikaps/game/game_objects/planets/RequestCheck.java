/*
 * Tracks one request slot: mineralType says what is wanted, mineral is the match or null, and way
 * holds the planets filled in through addWayPoint. checkRelevance and onCancel both drop the
 * mineral and the way and free the mineral's applicant. softReset forgets only the mineral.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.Mineral;

/**
 * One requested mineral of a requester planet. While empty it waits to be matched with a free
 * mineral; once matched it holds that mineral and the chain of planets the mineral has to travel
 * along, from the mineral's planet back to the requester.
 */
public class RequestCheck {

    public int mineralType;
    Mineral mineral;
    int priorityModifier;
    ArrayList<Planet> way;


    public RequestCheck() {
        // Stays -1 until setMineralType is called.
        mineralType = -1;
        mineral = null;
        priorityModifier = 0;
        way = new ArrayList<>();
    }


    private boolean isRelevant() {
        // A dead mineral ends the match whatever the state of its path.
        if (!mineral.isAlive()) return false;
        // Someone already holds it, so the path no longer matters.
        if (mineral.isOwned()) return true;
        // One dead planet anywhere on the path drops the match; an empty path always passes.
        for (Planet planet : way) {
            if (!planet.isAlive()) return false;
        }
        return true;
    }


    public void addWayPoint(Planet planet) {
        way.add(planet);
    }


    /**
     * Drops the mineral when it died or its path runs through a planet that is gone.
     */
    public void checkRelevance() {
        if (!hasMineral()) return;
        if (isRelevant()) return;

        // Kept in a local because reset clears the field before the applicant is freed.
        Mineral lostMineral = mineral;
        reset();
        if (lostMineral.hasApplicant()) {
            lostMineral.resetApplicant();
        }
    }


    public void clearWay() {
        way.clear();
    }


    public Mineral getMineral() {
        return mineral;
    }


    public int getPriorityModifier() {
        return priorityModifier;
    }


    public boolean hasMineral() {
        return mineral != null;
    }


    /**
     * The check is about to be removed, so a mineral heading here is released.
     */
    public void onCancel() {
        if (!hasMineral()) return;

        // Kept in a local because reset clears the field before the applicant is freed.
        Mineral cancelledMineral = mineral;
        reset();
        if (cancelledMineral.hasApplicant()) {
            cancelledMineral.resetApplicant();
        }
    }


    public void reset() {
        mineral = null;
        clearWay();
    }


    public void setMineral(Mineral mineral) {
        this.mineral = mineral;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public void setPriorityModifier(int priorityModifier) {
        this.priorityModifier = priorityModifier;
    }


    /**
     * Used when the mineral was claimed by another planet: the check only forgets it.
     */
    public void softReset() {
        // Unlike reset, the way list is left as it was.
        mineral = null;
    }


    @Override
    public String toString() {
        return "[RequestCheck: " + Mineral.getNameKey(mineralType) + ", mineral=" + mineral + ", modifier=" + priorityModifier + ", way=" + way.size() + "]";
    }
}
