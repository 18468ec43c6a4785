/*
 * Global on-off switches for debug features, held as public static fields so any code can read or
 * flip them without an instance. A change takes effect wherever the flag is next read.
 */
package yio.tro.achikaps.game.debug;

/**
 * Switches for debug output and overlays. All are off in a normal game.
 */
public class DebugFlags {

    public static boolean logEnabled = false;
    public static boolean showPlanetInfoOnTap = false;
    public static boolean showPosMap = false;
    public static boolean showConditionArea = false;
    public static boolean showMotivatedPlanets = false;
    public static boolean levelsUnlocked = false;
    public static boolean showFpsInfo = false;
    public static boolean showUniqueCampaignLevels = false;
    public static boolean showTouchAreas = false;

}
