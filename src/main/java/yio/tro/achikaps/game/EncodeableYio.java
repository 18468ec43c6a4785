/*
 * Contract for objects that write their state to a string and read it back.
 */
package yio.tro.achikaps.game;

public interface EncodeableYio {

    String encode();
    void decode(String code);
}
