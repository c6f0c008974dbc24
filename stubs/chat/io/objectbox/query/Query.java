/* Stand-in for ObjectBox's Query (see io.objectbox.BoxStore): runs a QueryBuilder's conditions over a Box. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query<T> {

    private final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;
    private final Comparator<T> order;

    Query(Box<T> box, List<QueryBuilder.Condition> conditions, Comparator<T> order) {
        this.box = box;
        this.conditions = conditions;
        this.order = order;
    }

    private boolean matches(T entity) {
        for (QueryBuilder.Condition condition : conditions) {
            if (!condition.test(entity)) {
                return false;
            }
        }
        return true;
    }

    public List<T> find() {
        return box.find(this::matches, order);
    }

    /** A limit of 0 means no limit. */
    public List<T> find(long offset, long limit) {
        List<T> found = find();
        int from = (int) Math.min(offset, found.size());
        int to = limit == 0 ? found.size() : (int) Math.min(found.size(), offset + limit);
        return new ArrayList<>(found.subList(from, to));
    }

    public T findFirst() {
        List<T> found = find(0, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        return box.remove(this::matches);
    }

    public Query<T> setParameter(Property<T> property, String value) {
        return set(property, value);
    }

    public Query<T> setParameter(Property<T> property, long value) {
        return set(property, value);
    }

    private Query<T> set(Property<T> property, Object value) {
        for (QueryBuilder.Condition condition : conditions) {
            if (condition.property == property) {
                condition.value = value;
            }
        }
        return this;
    }
}
