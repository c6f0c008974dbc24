/*
 * Stand-in for ObjectBox's BoxStoreBuilder (see BoxStore): collects the entities and the store's name.
 * The model bytes and the size limit are what the native engine reads; the in-memory store keeps no file.
 */
package io.objectbox;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoxStoreBuilder {

    private final Map<Class<?>, EntityInfo<?>> entities = new LinkedHashMap<>();
    private String name = "objectbox";

    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.put(entityInfo.getEntityClass(), entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder maxSizeInKByte(long maxSizeInKByte) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(name, entities);
    }
}
