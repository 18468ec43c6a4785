/*
 * Two platform constants, android and ios, with no data of their own.
 */
package yio.tro.achikaps;

public enum PlatformType {
    android,
    ios
}
