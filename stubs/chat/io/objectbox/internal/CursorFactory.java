/* Stand-in for ObjectBox's CursorFactory (see io.objectbox.BoxStore): makes an entity's generated cursor. */
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {

    Cursor<T> createCursor(Transaction tx, long cursor, BoxStore boxStore);
}
