package yio.tro.achikaps.game.quests;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;

/**
 * One check per recipe mineral, tracking the unit sent for it and the mineral chosen. A check
 * stays hired after its unit is cleared, so only resetHireStatus makes it hireable again.
 */
public class HireCheck {




    boolean hired; // unit is hired
    Unit unit; // hired unit
    Mineral mineral; // mineral that we are looking for to satisfy needs
    boolean success; // mineral is at specified parent planet for this quest
    int mineralType;


    public HireCheck() {
        resetHireStatus();
        // Stays -1 until the owning quest assigns a recipe mineral type.
        mineralType = -1;
    }


    public void resetHireStatus() {
        setHire(false, null, null);
        setSuccess(false);
    }


    public void setHire(boolean hired, Unit unit, Mineral mineral) {
        this.hired = hired;
        this.unit = unit;
        this.mineral = mineral;
    }


    public void setSuccess(boolean success) {
        this.success = success;
    }


    @Override
    public String toString() {
        String simplifiedClassName = super.toString();
        String hiredStatus = (hired ? "+" : "-");
        String successStatus = (success ? "+" : "-");
        // Keeps only the part from "@" onward, so checks can be told apart in logs.
        return "[Hire check " + simplifiedClassName.substring(simplifiedClassName.indexOf("@")) + ": "
                + hiredStatus + successStatus + " " + mineral + " - " + unit + "]";
    }
}
