/*
 * Stand-in for ObjectBox's QueryBuilder (see io.objectbox.BoxStore): the conditions (all must hold) and the
 * order that the app's stores chain, read from each stored object's field of the property's name.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class QueryBuilder<T> {

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private Comparator<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(property, '=', value, order);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(property, '=', value, StringOrder.CASE_SENSITIVE);
    }

    public QueryBuilder<T> in(Property<T> property, String[] values, StringOrder order) {
        return add(property, 'i', values, order);
    }

    public QueryBuilder<T> in(Property<T> property, int[] values) {
        Object[] boxed = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            boxed[i] = (long) values[i];
        }
        return add(property, 'i', boxed, StringOrder.CASE_SENSITIVE);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return add(property, '<', value, StringOrder.CASE_SENSITIVE);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(property, '>', value, StringOrder.CASE_SENSITIVE);
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(property, '~', value, order);
    }

    public QueryBuilder<T> order(Property<T> property) {
        return orderBy(Comparator.comparingLong(entity -> number(valueOf(entity, property))));
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return orderBy(Comparator.<T>comparingLong(entity -> number(valueOf(entity, property))).reversed());
    }

    public Query<T> build() {
        return new Query<>(box, conditions, order);
    }

    private QueryBuilder<T> orderBy(Comparator<T> next) {
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    private QueryBuilder<T> add(Property<T> property, char operation, Object value, StringOrder order) {
        conditions.add(new Condition(property, operation, value, order == StringOrder.CASE_INSENSITIVE));
        return this;
    }

    static Object valueOf(Object entity, Property<?> property) {
        try {
            return entity.getClass().getField(property.name).get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(property.name + " is no field of " + entity.getClass(), e);
        }
    }

    static long number(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
    }

    static final class Condition {
        final Property<?> property;
        final char operation;
        final boolean ignoreCase;
        Object value;

        Condition(Property<?> property, char operation, Object value, boolean ignoreCase) {
            this.property = property;
            this.operation = operation;
            this.value = value;
            this.ignoreCase = ignoreCase;
        }

        boolean test(Object entity) {
            Object field = valueOf(entity, property);
            if (field == null || value == null) {
                return false;
            }
            switch (operation) {
                case '<':
                    return number(field) < (Long) value;
                case '>':
                    return number(field) > (Long) value;
                case '~':
                    return ignoreCase ? field.toString().toLowerCase().contains(value.toString().toLowerCase())
                            : field.toString().contains(value.toString());
                case 'i':
                    for (Object one : (Object[]) value) {
                        if (matches(field, one)) {
                            return true;
                        }
                    }
                    return false;
                default:
                    return matches(field, value);
            }
        }

        private boolean matches(Object field, Object one) {
            if (one instanceof String) {
                return ignoreCase ? ((String) one).equalsIgnoreCase(field.toString()) : one.equals(field);
            }
            return number(field) == (Long) one;
        }
    }
}
