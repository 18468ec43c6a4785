/*
 * Six card colours. The upgrade list picks one for each upgrade type.
 */
package yio.tro.achikaps.menu.elements.gameplay.upgrades_list;

/**
 * Colour of an upgrade card, kept in UdItem.background.
 */
public enum UpgViewBackground {

    red, yellow, cyan, green, blue, pink

}
