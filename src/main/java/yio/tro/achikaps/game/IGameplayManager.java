/*
 * Gameplay subsystem contract: reset values, move each tick, finish creation.
 */
package yio.tro.achikaps.game;

public interface IGameplayManager extends AcceleratableYio {

    void defaultValues();


    @Override
    void moveActually();


    @Override
    void moveVisually();


    void onEndCreation();
}
