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

    public static boolean isAmmunitionAllowed() {
        // Bombing also unlocks ammunition, since it allows the bomb workshop.
        return GameRules.ammunitionEnabled || isBombWorkshopAllowed();
    }

    public static boolean isBioreactorAllowed() {
        // Shares the bonesDisabled rule with the altar.
        return !GameRules.bonesDisabled;
    }

    public static boolean isAirportAllowed() {
        return GameRules.bombingEnabled;
    }

    public static boolean isBombWorkshopAllowed() {
        return GameRules.bombingEnabled;
    }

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

}
