package yio.tro.achikaps.menu.elements.udav;

/**
 * A plain enum with three constants and no fields or behavior of its own.
 */
public enum UdavActionType {

    farm,
    barracks,
    tower,
}
