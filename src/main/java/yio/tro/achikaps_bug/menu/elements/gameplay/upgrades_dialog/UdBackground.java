package yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog;

/**
 * Colour of an upgrade card, kept in UdItem.background.
 */
public enum UdBackground {

    red, yellow, cyan, green, blue, pink

}
