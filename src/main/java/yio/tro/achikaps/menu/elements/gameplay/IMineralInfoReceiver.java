/*
 * Supplies the mineral types on offer and receives the one the player picks.
 */
package yio.tro.achikaps.menu.elements.gameplay;

public interface IMineralInfoReceiver {

    int[] getAcceptedMineralTypesList();
    void onMineralTypeChosen(int mineralType);

}
