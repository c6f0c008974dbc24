package cn.talvafen.android.soulpower.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.talvafen.android.soulpower.db.model.TouchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of TouchInfoDao over the touch_info table; each write runs in its own transaction.
 */
public final class TouchInfoDao_Impl implements TouchInfoDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<TouchInfo> __insertionAdapterOfTouchInfo;

    public final EntityDeletionOrUpdateAdapter<TouchInfo> __deletionAdapterOfTouchInfo;

    public TouchInfoDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTouchInfo = new EntityInsertionAdapter<TouchInfo>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL, so SQLite gives the next id.
                return "INSERT OR REPLACE INTO `touch_info` (`id`,`userId`,`touchType`,`tm`,`tl`,`ta`,`st`,`tt`,`vtx`,`vty`,`wtx`,`wty`,`ts`,`fl`,`tty`,`di`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final TouchInfo value) {
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.userId);
                stmt.bindLong(3, value.touchType);
                bindText(stmt, 4, value.tm);
                stmt.bindLong(5, value.tl);
                bindText(stmt, 6, value.ta);
                stmt.bindLong(7, value.st);
                stmt.bindLong(8, value.tt);
                stmt.bindDouble(9, value.vtx);
                stmt.bindDouble(10, value.vty);
                stmt.bindDouble(11, value.wtx);
                stmt.bindDouble(12, value.wty);
                stmt.bindDouble(13, value.ts);
                stmt.bindLong(14, value.fl);
                stmt.bindLong(15, value.tty);
                stmt.bindLong(16, value.di);
            }
        };
        this.__deletionAdapterOfTouchInfo = new EntityDeletionOrUpdateAdapter<TouchInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `touch_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final TouchInfo value) {
                stmt.bindLong(1, value.id);
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
        if (text == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, text);
        }
    }

    @Override
    public void put(final List<TouchInfo> touchInfos) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfTouchInfo.insert(touchInfos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TouchInfo> getAll(final String userId, final int touchType) {
        final RoomSQLiteQuery _statement = query("select * from touch_info where userId = ? and touchType = ?", userId, touchType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<TouchInfo> _result = new ArrayList<TouchInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TouchInfo _item = new TouchInfo();
                _item.id = _cursor.getLong(_cursor.getColumnIndexOrThrow("id"));
                _item.userId = _cursor.getString(_cursor.getColumnIndexOrThrow("userId"));
                _item.touchType = _cursor.getInt(_cursor.getColumnIndexOrThrow("touchType"));
                _item.tm = _cursor.getString(_cursor.getColumnIndexOrThrow("tm"));
                _item.tl = _cursor.getLong(_cursor.getColumnIndexOrThrow("tl"));
                _item.ta = _cursor.getString(_cursor.getColumnIndexOrThrow("ta"));
                _item.st = _cursor.getLong(_cursor.getColumnIndexOrThrow("st"));
                _item.tt = _cursor.getLong(_cursor.getColumnIndexOrThrow("tt"));
                _item.vtx = _cursor.getFloat(_cursor.getColumnIndexOrThrow("vtx"));
                _item.vty = _cursor.getFloat(_cursor.getColumnIndexOrThrow("vty"));
                _item.wtx = _cursor.getFloat(_cursor.getColumnIndexOrThrow("wtx"));
                _item.wty = _cursor.getFloat(_cursor.getColumnIndexOrThrow("wty"));
                _item.ts = _cursor.getFloat(_cursor.getColumnIndexOrThrow("ts"));
                _item.fl = _cursor.getInt(_cursor.getColumnIndexOrThrow("fl"));
                _item.tty = _cursor.getInt(_cursor.getColumnIndexOrThrow("tty"));
                _item.di = _cursor.getInt(_cursor.getColumnIndexOrThrow("di"));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void remove(final List<TouchInfo> touchInfos) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfTouchInfo.handleMultiple(touchInfos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long getCount(final String userId, final int touchType) {
        final RoomSQLiteQuery _statement = query("select count(*) from touch_info where userId = ? and touchType = ?", userId, touchType);
        final Cursor _cursor = __db.query(_statement);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** The query with the user id and touch type bound as its two parameters. */
    private static RoomSQLiteQuery query(String sql, String userId, int touchType) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        _statement.bindLong(2, touchType);
        return _statement;
    }
}
