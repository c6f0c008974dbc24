/*
 * Room's concrete database class creates the upload table and Room's master table on first open.
 * It drops the table when a destructive migration is needed and checks the table's shape after a
 * migration. It also sets up the invalidation tracker and open callbacks, and builds one shared
 * CommonDao on first request. RoomOpenHelper compares the identity hash stored in
 * room_master_table with the hashes passed to it, which is how it detects a changed schema.
 */
package cn.talvafen.android.lib.analyticsV2.business.common;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class CommonDB_Impl extends CommonDB {
    public volatile CommonDB.CommonDao _commonDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The delegate version 4 has to match the @Database version.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `soul_analytics_upload_v2_common` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `type` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that RoomOpenHelper checks when the database is
                // opened.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d03a132413ff43bb53078079c9ddadc8\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration, which CommonStrategy enables, so any unsent rows
                // are lost.
                _db.execSQL("DROP TABLE IF EXISTS `soul_analytics_upload_v2_common`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialized on this
                // connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema: id is an INTEGER primary key at position 1, data and type are
                // nullable TEXT, and there are no foreign keys or indices. Any difference from the
                // table on disk throws.
                final HashMap<String, TableInfo.Column> _columnsCommonTable = new HashMap<String, TableInfo.Column>(3);
                _columnsCommonTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCommonTable.put("data", new TableInfo.Column("data", "TEXT", false, 0));
                _columnsCommonTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommonTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommonTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommonTable = new TableInfo("soul_analytics_upload_v2_common", _columnsCommonTable, _foreignKeysCommonTable, _indicesCommonTable);
                final TableInfo _existingCommonTable = TableInfo.read(_db, "soul_analytics_upload_v2_common");
                if (!_infoCommonTable.equals(_existingCommonTable)) {
                    throw new IllegalStateException("Migration didn't properly handle soul_analytics_upload_v2_common(cn.talvafen.android.lib.analyticsV2.business.common.CommonTable).\n"
                            + " Expected:\n" + _infoCommonTable + "\n"
                            + " Found:\n" + _existingCommonTable);
                }
            }
        }, "d03a132413ff43bb53078079c9ddadc8", "48396e4aff68fc89bb41d05ad1748a8e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .build();
        // The configured factory builds the actual open helper under the configured database name,
        // with RoomOpenHelper as its callback.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "soul_analytics_upload_v2_common");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `soul_analytics_upload_v2_common`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete, a full WAL checkpoint runs, followed by VACUUM, which SQLite
            // cannot run inside a transaction and so is skipped while one is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CommonDao dao() {
        // Double-checked locking on a volatile field: reads skip the lock, and creation happens
        // under the lock so only one DAO is built per database.
        if (_commonDao != null) {
            return _commonDao;
        } else {
            synchronized (this) {
                if (_commonDao == null) {
                    _commonDao = new CommonDBCommonDao_Impl(this);
                }
                return _commonDao;
            }
        }
    }
}
