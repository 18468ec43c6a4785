package yio.tro.achikaps.menu.elements.udav;

/**
 * A plain enum with four colour constants and no fields or methods.
 */
public enum UdavColor {

    red,
    green,
    blue,
    yellow,
}
