/*
 * Decides, for each building type, whether the current GameRules flags let it be built. The
 * per-building methods read static GameRules fields on every call, so results follow rule changes
 * at once, and no state is kept here. isAllowed dispatches numeric type codes to those methods or
 * reads a flag directly.
 */
package yio.tro.achikaps.menu.elements.gameplay.construction_dialog;

import yio.tro.achikaps.game.GameRules;

/**
 * Which construction options the current game rules permit.
 */
public class BuildPermissions {

    // technologies
    public static boolean isPowerStationAllowed(){
        return GameRules.electricityEnabled;
    }

    public static boolean isAltarAllowed(){
        return !GameRules.bonesDisabled;
    }


    // things
    public static boolean isPalaceAllowed() {
        return !GameRules.palaceUnbuildable;
    }

    /**
     * Example: with ammunitionEnabled false and bombingEnabled true, this returns true through
     * isBombWorkshopAllowed.
     */
    public static boolean isAmmunitionAllowed() {
        // Bombing also unlocks ammunition, since it allows the bomb workshop.
        return GameRules.ammunitionEnabled || isBombWorkshopAllowed();
    }

    public static boolean isBioreactorAllowed() {
        // Shares the bonesDisabled rule with the altar.
        return !GameRules.bonesDisabled;
    }

    /**
     * The airport and the bomb workshop both read bombingEnabled, so they are allowed or refused
     * together.
     */
    public static boolean isAirportAllowed() {
        return GameRules.bombingEnabled;
    }

    public static boolean isBombWorkshopAllowed() {
        return GameRules.bombingEnabled;
    }

    /**
     * The cargo station and the drone assembler both read dronesEnabled, so they switch together.
     */
    public static boolean isCargoStationAllowed() {
        return GameRules.dronesEnabled;
    }

    public static boolean isDroneAssemblerAllowed() {
        return GameRules.dronesEnabled;
    }

    public static boolean isSmelteryAllowed() {
        // Not tied to any rule.
        return true;
    }

    public static boolean isGarbageFactoryAllowed() {
        return GameRules.garbageFactoryEnabled;
    }

    public static boolean isBiobaitAllowed() {
        return GameRules.mosquitoesEnabled;
    }

    public static boolean isMotivatorAllowed() {
        return GameRules.motivatorEnabled;
    }

    public static boolean isScienceCenterAllowed() {
        return true;
    }


    /**
     * Maps a building type to its check. Buildings that no rule gates are always allowed.
     */
    public static boolean isAllowed(int buildingType) {
        // Any code not listed, including unknown or negative values, reaches default and returns
        // true; putting default first does not change which case matches.
        switch (buildingType) {
            default:
                return true;
            case 17:
                return isPowerStationAllowed();
            case 11:
                return isAltarAllowed();
            case 13:
                return isPalaceAllowed();
            case 20:
                return isAmmunitionAllowed();
            case 21:
                return isBioreactorAllowed();
            case 24:
                return isAirportAllowed();
            case 25:
                return isBombWorkshopAllowed();
            case 27:
                return isCargoStationAllowed();
            case 28:
                return isDroneAssemblerAllowed();
            // Codes 29 and 37 also always return true, the same result as default.
            case 29:
                return isSmelteryAllowed();
            case 30:
                return isGarbageFactoryAllowed();
            case 35:
                return isBiobaitAllowed();
            case 36:
                return isMotivatorAllowed();
            case 37:
                return isScienceCenterAllowed();
            // Codes 38 to 45 read their flags directly, with no named helper.
            case 38:
                return GameRules.pacifierEnabled;
            case 40:
                return GameRules.transmitterEnabled;
            case 42:
                return GameRules.eateryEnabled;
            case 43:
                return GameRules.cottageEnabled;
            case 44:
                return GameRules.mintingFactoryEnabled;
            // This flag is inverted: when deproblematorDisabled is false, the building is allowed.
            case 45:
                return !GameRules.deproblematorDisabled;
        }
    }

}
