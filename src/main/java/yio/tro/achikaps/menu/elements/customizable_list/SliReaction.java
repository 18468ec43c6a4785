/*
 * apply receives the tapped row as the generic list-item type, so it must cast to reach
 * ScrollListItem fields.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

/**
 * What a ScrollListItem does when it is tapped.
 */
public abstract class SliReaction {

    public abstract void apply(AbstractCustomListItem item);
}
