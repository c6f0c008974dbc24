/*
 * Stand-in for ObjectBox's BoxStore (the io.objectbox:objectbox-java engine): the served engine opens its
 * store through a native library that no registry serves for every machine here (there is no arm64 build),
 * so this store keeps each entity's objects in memory, one Box per entity class, for the life of the process;
 * a store opened again under the same name finds the objects it held. Only the members the app calls.
 */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {

    private static final Map<String, Map<Class<?>, Box<?>>> STORES = new HashMap<>();

    private final Map<Class<?>, EntityInfo<?>> entities;
    private final Map<Class<?>, Box<?>> boxes;
    private boolean closed;

    BoxStore(String name, Map<Class<?>, EntityInfo<?>> entities) {
        this.entities = entities;
        synchronized (STORES) {
            Map<Class<?>, Box<?>> boxes = STORES.get(name);
            if (boxes == null) {
                boxes = new HashMap<>();
                STORES.put(name, boxes);
            }
            this.boxes = boxes;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (boxes) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
                if (info == null) {
                    throw new IllegalArgumentException(entityClass + " is not an entity of this store");
                }
                box = new Box<>(info);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
