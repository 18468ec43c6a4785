/*
 * Holds static flags shared by all code for the life of the process. Nothing in this class raises
 * them, and resetAll clears all four together.
 */
package yio.tro.achikaps.game.game_objects.planets;

/**
 * Flags that switch off costly effects once a game grows large. They are raised by the managers
 * when a count passes its threshold and cleared when a new game loads.
 */
public class OptimizationSwitchers {

    public static boolean tooManyPlanetsStepOne = false;
    public static boolean tooManyTurrets = false;
    public static boolean tooManyUnitsStepOne = false;
    public static boolean tooManyUnitsStepTwo = false;


    /**
     * A new flag must be cleared here as well, or it carries into the next game.
     */
    public static void resetAll() {
        tooManyPlanetsStepOne = false;
        tooManyTurrets = false;
        tooManyUnitsStepOne = false;
        tooManyUnitsStepTwo = false;
    }
}
