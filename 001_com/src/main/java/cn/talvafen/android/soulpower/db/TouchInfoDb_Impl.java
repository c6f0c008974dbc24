/*
 * Room implementation of TouchInfoDb. It builds the open helper that creates touch_info, stores
 * the schema identity hash, and after a migration checks that the table has exactly the expected
 * 16 columns. It also empties the table, reports writes to observers through the invalidation
 * tracker, and lazily creates one shared DAO.
 */
package cn.talvafen.android.soulpower.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class TouchInfoDb_Impl extends TouchInfoDb {
  public volatile TouchInfoDao touchInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 2 matches the @Database version; the two hash strings at the end are the
    // identity hash stored in room_master_table and a legacy hash, which Room compares on open to
    // detect a schema change that had no migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns must stay in step with the TouchInfo entity and with validateMigration
        // below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `touch_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `touchType` INTEGER NOT NULL, `tm` TEXT, `tl` INTEGER NOT NULL, `ta` TEXT, `st` INTEGER NOT NULL, `tt` INTEGER NOT NULL, `vtx` REAL NOT NULL, `vty` REAL NOT NULL, `wtx` REAL NOT NULL, `wty` REAL NOT NULL, `ts` REAL NOT NULL, `fl` INTEGER NOT NULL, `tty` INTEGER NOT NULL, `di` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table holds the identity hash that Room reads back when the
        // database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e9777dfb751ea2570a67a0d5df294e7f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only touch_info, for destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `touch_info`");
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
        // The database and the invalidation tracker are set up before any user onOpen callback
        // runs.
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
        // Expected layout: column name, type, NOT NULL flag, and primary-key position (1 for id, 0
        // for the rest).
        final HashMap<String, TableInfo.Column> _columnsTouchInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsTouchInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTouchInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsTouchInfo.put("touchType", new TableInfo.Column("touchType", "INTEGER", true, 0));
        _columnsTouchInfo.put("tm", new TableInfo.Column("tm", "TEXT", false, 0));
        _columnsTouchInfo.put("tl", new TableInfo.Column("tl", "INTEGER", true, 0));
        _columnsTouchInfo.put("ta", new TableInfo.Column("ta", "TEXT", false, 0));
        _columnsTouchInfo.put("st", new TableInfo.Column("st", "INTEGER", true, 0));
        _columnsTouchInfo.put("tt", new TableInfo.Column("tt", "INTEGER", true, 0));
        _columnsTouchInfo.put("vtx", new TableInfo.Column("vtx", "REAL", true, 0));
        _columnsTouchInfo.put("vty", new TableInfo.Column("vty", "REAL", true, 0));
        _columnsTouchInfo.put("wtx", new TableInfo.Column("wtx", "REAL", true, 0));
        _columnsTouchInfo.put("wty", new TableInfo.Column("wty", "REAL", true, 0));
        _columnsTouchInfo.put("ts", new TableInfo.Column("ts", "REAL", true, 0));
        _columnsTouchInfo.put("fl", new TableInfo.Column("fl", "INTEGER", true, 0));
        _columnsTouchInfo.put("tty", new TableInfo.Column("tty", "INTEGER", true, 0));
        _columnsTouchInfo.put("di", new TableInfo.Column("di", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTouchInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTouchInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTouchInfo = new TableInfo("touch_info", _columnsTouchInfo, _foreignKeysTouchInfo, _indicesTouchInfo);
        final TableInfo _existingTouchInfo = TableInfo.read(_db, "touch_info");
        // Any difference in columns, foreign keys or indices after a migration throws, and the
        // message shows both layouts.
        if (! _infoTouchInfo.equals(_existingTouchInfo)) {
          throw new IllegalStateException("Migration didn't properly handle touch_info(cn.talvafen.android.soulpower.db.model.TouchInfo).\n"
                  + " Expected:\n" + _infoTouchInfo + "\n"
                  + " Found:\n" + _existingTouchInfo);
        }
      }
    }, "e9777dfb751ea2570a67a0d5df294e7f", "09312f67eb6a5ad34a5633a9543a2725");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers are told only about writes to touch_info.
    return new InvalidationTracker(this, "touch_info");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `touch_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, a full WAL checkpoint and then VACUUM, which runs only outside an
      // enclosing transaction, give file space back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TouchInfoDao getTouchInfoDao() {
    // Double-checked lazy init on the volatile field: the fast path takes no lock, and the lock
    // makes sure only one DAO is created.
    if (touchInfoDao != null) {
      return touchInfoDao;
    } else {
      synchronized(this) {
        if(touchInfoDao == null) {
          touchInfoDao = new TouchInfoDao_Impl(this);
        }
        return touchInfoDao;
      }
    }
  }
}
