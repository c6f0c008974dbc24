/* Stand-in for ObjectBox's EntityInfo (see BoxStore): what the generated *_ classes tell of an entity. */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {

    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
