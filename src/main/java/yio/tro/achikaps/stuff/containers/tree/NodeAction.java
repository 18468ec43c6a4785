/*
 * A callback that horizontalLoop runs once on each visited node.
 */
package yio.tro.achikaps.stuff.containers.tree;

public interface NodeAction<K, V> {
    void action(NodeYio<K, V> node);
}
