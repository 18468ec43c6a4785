/*
 * Declares four constants. Because each name doubles as a language key, renaming one needs a
 * matching key.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

/**
 * Rows of the transmitter list, in display order. Each name is also its language key.
 */
public enum TransmitType {
    mysterious_entity,
    friendly_base,
    enemy_base,
    trading
}
