/*
 * Holds a compile-time flag set to true, marking this build as the pro version.
 */
package yio.tro.achikaps;

public class PaidStatus {

    public static final boolean PRO_VERSION = true;

}
