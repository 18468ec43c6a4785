/*
 * Lets the requests editor read the accepted mineral types and a limit, and read, set or clear the
 * requested amount for each type.
 */
package yio.tro.achikaps.menu.elements.gameplay.edit_requests;

/**
 * Something whose mineral requests the requests editor can change.
 */
public interface RequestsHolderYio {

    int[] getAcceptedMineralTypes();


    int getMineralLimit();


    int getRequestByType(int type);


    void setRequestByType(int type, int value);


    void clearRequests();
}
