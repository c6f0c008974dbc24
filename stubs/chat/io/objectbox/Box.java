/*
 * Stand-in for ObjectBox's Box (see BoxStore): one entity's objects by id, kept as copies so that a caller's
 * later changes reach the store only through put. A new object (id 0) gets the next id through its own
 * generated cursor, as with the engine.
 */
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;

public class Box<T> {

    private final EntityInfo<T> info;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(EntityInfo<T> info) {
        this.info = info;
    }

    public synchronized long put(T entity) {
        long id = info.getIdGetter().getId(entity);
        // The cursor handle carries the id that a new object gets (see Cursor.collect).
        id = info.getCursorFactory().createCursor(null, id != 0 ? id : lastId + 1, null).put(entity);
        lastId = Math.max(lastId, id);
        objects.put(id, copy(entity));
        return id;
    }

    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized long count() {
        return objects.size();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** For Query: copies of the objects that pass the filter, in id order unless an order is given. */
    @Internal
    public synchronized List<T> find(Predicate<T> filter, Comparator<T> order) {
        List<T> found = new ArrayList<>();
        for (T entity : objects.values()) {
            if (filter.test(entity)) {
                found.add(entity);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        for (int i = 0; i < found.size(); i++) {
            found.set(i, copy(found.get(i)));
        }
        return found;
    }

    /** For Query: removes the objects that pass the filter and tells how many went. */
    @Internal
    public synchronized long remove(Predicate<T> filter) {
        int before = objects.size();
        objects.values().removeIf(filter);
        return before - objects.size();
    }

    private T copy(T entity) {
        try {
            T copy = info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Class<?> type = entity.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(entity));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
