package yio.tro.achikaps_bug.menu.elements.gameplay.choose_mineral_panel;

/**
 * Supplies the types to list and receives the tapped one.
 */
public interface IMineralInfoReceiver {

    int[] getAcceptedMineralTypesList();
    void onMineralTypeChosen(int mineralType);

}
