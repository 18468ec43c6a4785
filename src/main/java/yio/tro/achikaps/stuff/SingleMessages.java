/*
 * Offers a static load() for start-up code to call; it does nothing.
 */
package yio.tro.achikaps.stuff;

/**
 * The start-up hook for messages shown once. The flags of those messages are kept and loaded by
 * OneTimeInfo, so there is nothing left to read here.
 */
public class SingleMessages {

    public static void load() {
    }
}
