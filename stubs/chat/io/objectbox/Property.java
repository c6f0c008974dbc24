/* Stand-in for ObjectBox's Property (see BoxStore): an entity's field, by its model id and its name. */
package io.objectbox;

public class Property<T> {

    public final int id;
    public final String name;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.name = name;
    }
}
