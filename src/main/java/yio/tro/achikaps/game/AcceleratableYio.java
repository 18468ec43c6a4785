/*
 * Interface with two movement callbacks that the game loop calls on separate schedules.
 */
package yio.tro.achikaps.game;

/**
 * Something that moves in two steps: moveActually runs once per logic tick and so repeats with
 * game speed, moveVisually runs once per frame.
 */
public interface AcceleratableYio {

    void moveActually();


    void moveVisually();
}
