/*
 * Save data is built by adding children top down and read back with getChild lookups and the typed
 * getters, which parse the stored text. horizontalLoop walks the whole tree breadth first, and
 * showVerticalStructureInConsole prints it depth first.
 */
package yio.tro.achikaps.stuff.containers.tree;

import java.util.ArrayList;

/**
 * A node of the save tree. A node added by name only is a branch: its key is null and its value
 * is the name. A node added with a key is a leaf holding the value as text. getChild finds a
 * child by key, or by name when the child is a branch.
 */
public class NodeYio<K, V> {

    /**
     * Starts at -1; nothing in this class assigns it.
     */
    public int id;
    K key;
    V value;
    NodeYio<K, V> parent;
    ArrayList<NodeYio<K, V>> listOfChildren;


    public NodeYio(K key, V value, NodeYio<K, V> parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
        listOfChildren = new ArrayList<>();
        id = -1;
    }


    public NodeYio<K, V> addChild(V name) {
        NodeYio<K, V> child = new NodeYio<>(null, name, this);
        listOfChildren.add(child);
        return child;
    }


    /**
     * The value is stored as its text, as String.valueOf gives it.
     */
    @SuppressWarnings("unchecked")
    public NodeYio<K, V> addChild(K key, Object value) {
        // Example: addChild("count", 5) stores the text "5", which getIntValue reads back as 5.
        NodeYio<K, V> child = new NodeYio<>(key, (V) String.valueOf(value), this);
        listOfChildren.add(child);
        return child;
    }


    public NodeYio<K, V> getChild(Object name) {
        // The first match in insertion order wins when names repeat.
        for (NodeYio<K, V> child : listOfChildren) {
            // A leaf is matched only by its key, never by its value, so a leaf whose value equals
            // the name is passed over.
            if (child.key != null) {
                if (child.key.equals(name)) return child;
                continue;
            }
            if (child.value != null && child.value.equals(name)) return child;
        }
        return null;
    }


    public boolean hasChild(Object name) {
        return getChild(name) != null;
    }


    /**
     * Visits this node and then every node below it, level by level, each level in the order the
     * children were added. Node ids in a save follow this order.
     */
    public void horizontalLoop(NodeAction<K, V> nodeAction) {
        ArrayList<NodeYio<K, V>> queue = new ArrayList<>();
        queue.add(this);
        // An index loop, not an iterator, because the list grows while it is read; an iterator
        // would throw ConcurrentModificationException. Example: a root with children A and B,
        // where A holds C, is visited root, A, B, C.
        for (int i = 0; i < queue.size(); i++) {
            NodeYio<K, V> node = queue.get(i);
            nodeAction.action(node);
            queue.addAll(node.listOfChildren);
        }
    }


    public void showVerticalStructureInConsole() {
        showVerticalStructureInConsole(0);
    }


    private void showVerticalStructureInConsole(int depth) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            // Two spaces per level; each node prints before its children, depth first.
            builder.append("  ");
        }
        if (key != null) {
            builder.append(key).append(": ");
        }
        builder.append(value);
        System.out.println(builder.toString());

        for (NodeYio<K, V> child : listOfChildren) {
            child.showVerticalStructureInConsole(depth + 1);
        }
    }


    public K getKey() {
        return key;
    }


    public V getValue() {
        return value;
    }


    public int getIntValue() {
        // Parses the stored text; a value that is not a number throws NumberFormatException.
        return Integer.parseInt(String.valueOf(value));
    }


    public long getLongValue() {
        return Long.parseLong(String.valueOf(value));
    }


    public float getFloatValue() {
        return Float.parseFloat(String.valueOf(value));
    }


    public double getDoubleValue() {
        return Double.parseDouble(String.valueOf(value));
    }


    public boolean getBooleanValue() {
        // true only for the text "true" in any letter case; anything else, "null" included, gives
        // false.
        return Boolean.parseBoolean(String.valueOf(value));
    }


    public void setParent(NodeYio<K, V> parent) {
        // Only the field changes; neither parent's child list is updated.
        this.parent = parent;
    }


    public ArrayList<NodeYio<K, V>> getListOfChildren() {
        // The live list, so changes made through it change the tree.
        return listOfChildren;
    }


    @Override
    public String toString() {
        return "[Node: " + key + ", " + value + "]";
    }
}
