/*
 * Recycles objects: getNext takes the most recently freed object from freeObjects, or asks the
 * subclass for a new one, and resets it before handing it out. With an external list,
 * getFreshObject also records each object there, and removeFromExternalList or clearExternalList
 * send objects back to the free list, skipping any it already holds. The external-list methods
 * need a non-null list, which only the second constructor sets.
 */
package yio.tro.achikaps.stuff.object_pool;

import java.util.ArrayList;

/**
 * Keeps freed objects and hands them out again before making new ones. Every object handed out
 * is reset first. A pool made with an external list also keeps the objects in use in that list.
 */
public abstract class ObjectPoolYio<ObjectType extends ReusableYio> {

    /**
     * Free objects, used as a stack: the last one added is handed out first.
     */
    ArrayList<ObjectType> freeObjects;
    ArrayList<ObjectType> externalList;


    public ObjectPoolYio() {
        this(null);
    }


    public ObjectPoolYio(ArrayList<ObjectType> externalList) {
        this.externalList = externalList;
        freeObjects = new ArrayList<>();
    }


    public abstract ObjectType makeNewObject();


    public void add(ObjectType object) {
        // There is no duplicate check here, so adding the same object twice lets getNext hand it
        // out twice.
        freeObjects.add(object);
    }


    /**
     * Adds the object unless the pool already holds it.
     */
    public void addWithCheck(ObjectType object) {
        // contains compares with equals and scans the whole list, so each check takes time linear
        // in the pool size.
        if (freeObjects.contains(object)) return;
        add(object);
    }


    public ObjectType getNext() {
        ObjectType object;
        if (freeObjects.size() > 0) {
            // Taking from the end avoids shifting the rest of the ArrayList.
            object = freeObjects.remove(freeObjects.size() - 1);
        } else {
            object = makeNewObject();
        }
        // Reset runs on newly made objects too, so makeNewObject need not return one in a fresh
        // state.
        object.reset();
        return object;
    }


    /**
     * Like getNext, and the object also goes to the end of the external list.
     */
    public ObjectType getFreshObject() {
        ObjectType object = getNext();
        externalList.add(object);
        return object;
    }


    public void removeFromExternalList(ObjectType object) {
        externalList.remove(object);
        // The object goes back unreset; it is reset only when getNext hands it out again.
        addWithCheck(object);
    }


    public void clearExternalList() {
        for (ObjectType object : externalList) {
            addWithCheck(object);
        }
        // The list is cleared after the loop, because clearing it inside the for-each would throw
        // ConcurrentModificationException.
        externalList.clear();
    }


    public void clear() {
        freeObjects.clear();
    }
}
