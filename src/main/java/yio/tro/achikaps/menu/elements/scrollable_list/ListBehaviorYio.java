/*
 * Defines the callbacks a scrollable list uses for its items. Subclasses must handle clicks. They
 * may override the deletion, rename and selection hooks, whose defaults keep every item, do
 * nothing and allow any selection.
 */
package yio.tro.achikaps.menu.elements.scrollable_list;

/**
 * What a ScrollableListYio does with its items. Only clicks must be handled; by default items can
 * be selected, deletion is refused and renaming changes nothing else.
 */
public abstract class ListBehaviorYio {

    public abstract void onItemClicked(ScrollableListYio scrollableListYio, int index);


    /**
     * Returns true when the item at index may really be removed.
     */
    public boolean deleteReaction(ScrollableListYio scrollableListYio, int index) {
        return false;
    }


    public void onItemRenamed(ScrollableListYio scrollableListYio, int index) {

    }


    public boolean canBeSelected(ScrollableListYio scrollableListYio, int index) {
        return true;
    }
}
