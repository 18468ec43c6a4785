/*
 * Callback that SaveSlotSelector invokes with the index of the clicked slot.
 */
package yio.tro.achikaps_bug.menu.elements.save;

public abstract class SaveSlotBehavior {

    public abstract void reaction(SaveSlotSelector saveSlotSelector, int clickSlotIndex);

}
