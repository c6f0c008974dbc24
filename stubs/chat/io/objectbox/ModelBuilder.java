/*
 * Stand-in for ObjectBox's ModelBuilder (see BoxStore): the engine reads the model bytes to lay out its file;
 * the in-memory store needs no layout, so this writes the model down as plain text, an entity or property a line.
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {

    private final StringBuilder model = new StringBuilder();

    public void lastEntityId(int id, long uid) {
    }

    public void lastIndexId(int id, long uid) {
    }

    public void lastRelationId(int id, long uid) {
    }

    public EntityBuilder entity(String name) {
        model.append(name).append('\n');
        return new EntityBuilder();
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            model.append(' ').append(name).append(' ').append(type).append('\n');
            return new PropertyBuilder();
        }

        public void entityDone() {
        }
    }

    public class PropertyBuilder {

        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
