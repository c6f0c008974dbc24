/*
 * Implements CommonDao over a RoomDatabase. Inserts and deletes run through prepared-statement
 * adapters, each call inside its own transaction. The read methods bind their arguments to a
 * pooled RoomSQLiteQuery, map each cursor row to a CommonTable, and release the cursor and
 * statement in finally blocks.
 */
package cn.talvafen.android.lib.analyticsV2.business.common;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CommonDBCommonDao_Impl implements CommonDB.CommonDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfCommonTable;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommonTable;

    public CommonDBCommonDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCommonTable = new EntityInsertionAdapter<CommonTable>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
                // AUTOINCREMENT id; a new CommonTable with id 0 becomes a new row, while a loaded
                // row with id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `soul_analytics_upload_v2_common`(`id`,`data`,`type`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final CommonTable value) {
                stmt.bindLong(1, value.id);
                // data and type are nullable TEXT columns, so null values are bound with bindNull.
                if (value.data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.data);
                }
                if (value.type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.type);
                }
            }
        };
        this.__deletionAdapterOfCommonTable = new EntityDeletionOrUpdateAdapter<CommonTable>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `soul_analytics_upload_v2_common` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final CommonTable value) {
                // Only the id is bound, so deletion matches rows by primary key alone.
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void insert(final CommonTable table) {
        // setTransactionSuccessful before endTransaction commits the work; if the insert throws,
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCommonTable.insert(table);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long count() {
        final String _sql = "SELECT count (*) FROM soul_analytics_upload_v2_common";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final long _result;
            // A count query returns one row; the fallback of 0 covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void inserts(CommonTable... tables) {
        __db.beginTransaction();
        try {
            // All records are written in one transaction, so a failure partway through leaves none
            // of them stored.
            __insertionAdapterOfCommonTable.insert(tables);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final CommonTable... table) {
        __db.beginTransaction();
        try {
            // Runs the DELETE once per entity inside this single transaction; ids that are not in
            // the table affect no rows.
            __deletionAdapterOfCommonTable.handleMultiple(table);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CommonTable> load(int size) {
        final String _sql = "SELECT * FROM soul_analytics_upload_v2_common ORDER BY id LIMIT ?";
        final int _argCount = 1 + 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The limit is bound as a long; in SQLite a negative LIMIT means no upper bound.
        _statement.bindLong(_argIndex, size);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once per query; getColumnIndexOrThrow throws if the
            // table lacks one of these columns.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final List<CommonTable> _result = new ArrayList<CommonTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommonTable _item;
                // Built with the no-arg constructor, so jsonData stays null and only id, data and
                // type are filled in.
                _item = new CommonTable();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.data = _cursor.getString(_cursorIndexOfData);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement return the pooled query even if
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CommonTable> loadAll() {
        // Same mapping as load, but with no limit and no ordering.
        final String _sql = "SELECT * FROM soul_analytics_upload_v2_common";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final List<CommonTable> _result = new ArrayList<CommonTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommonTable _item;
                _item = new CommonTable();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.data = _cursor.getString(_cursorIndexOfData);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
