package com.cynevel.android.main.notice;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notice.db.NoticeDao;
import app.notice.db.NoticeDaoImpl;
import app.notice.db.NoticeLikeDao;
import app.notice.db.NoticeLikeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database for the notice and noticelike tables at schema version 4. Table and column
 * definitions here, in validateMigration, and in the entity classes must stay identical.
 */
public final class NoticeDataBase_Impl extends NoticeDataBase {
  public volatile NoticeDao noticeDao;

  public volatile NoticeLikeDao noticeLikeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hashes passed below are the schema identity hash and a legacy hash. On open, Room
    // compares the identity hash with the one stored in room_master_table and rejects a database
    // whose hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must match the validateMigration entries one for one, including the NOT
        // NULL flags. Otherwise opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `content` TEXT, `push` TEXT, `attachmentsModel` TEXT, `targetId` INTEGER NOT NULL, `targetPostId` INTEGER NOT NULL, `targetCommentId` INTEGER NOT NULL, `subTargetId` INTEGER NOT NULL, `targetComplaintId` INTEGER NOT NULL, `actorId` TEXT, `targetUserId` TEXT, `targetUserAvatarName` TEXT, `targetUserAvatarColor` TEXT, `targetUserAvatarName1` TEXT, `targetUserAvatarColor1` TEXT, `read` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `officialTag` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `prefix` TEXT, `desUserId` TEXT, `postContent` TEXT, `receiverId` INTEGER, `postAuthorId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noticelike` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row. This hash must equal
        // the first hash given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"97078a9361b50c085d5d99369f7c589e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the schema is rebuilt destructively. room_master_table is left in place, and
        // createAllTables rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `notice`");
        _db.execSQL("DROP TABLE IF EXISTS `noticelike`");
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
        // mDatabase is set before the invalidation tracker and the registered callbacks run, so
        // both see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. Any difference in column name, type, NOT NULL flag, primary key
      // position, foreign keys or indices fails the open with an IllegalStateException naming the
      // entity class.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNotice = new HashMap<String, TableInfo.Column>(27);
        // The last argument is the column's position in the primary key: 1 for id, 0 for columns
        // outside it.
        _columnsNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotice.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsNotice.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotice.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsNotice.put("push", new TableInfo.Column("push", "TEXT", false, 0));
        _columnsNotice.put("attachmentsModel", new TableInfo.Column("attachmentsModel", "TEXT", false, 0));
        _columnsNotice.put("targetId", new TableInfo.Column("targetId", "INTEGER", true, 0));
        _columnsNotice.put("targetPostId", new TableInfo.Column("targetPostId", "INTEGER", true, 0));
        _columnsNotice.put("targetCommentId", new TableInfo.Column("targetCommentId", "INTEGER", true, 0));
        _columnsNotice.put("subTargetId", new TableInfo.Column("subTargetId", "INTEGER", true, 0));
        _columnsNotice.put("targetComplaintId", new TableInfo.Column("targetComplaintId", "INTEGER", true, 0));
        _columnsNotice.put("actorId", new TableInfo.Column("actorId", "TEXT", false, 0));
        _columnsNotice.put("targetUserId", new TableInfo.Column("targetUserId", "TEXT", false, 0));
        _columnsNotice.put("targetUserAvatarName", new TableInfo.Column("targetUserAvatarName", "TEXT", false, 0));
        _columnsNotice.put("targetUserAvatarColor", new TableInfo.Column("targetUserAvatarColor", "TEXT", false, 0));
        _columnsNotice.put("targetUserAvatarName1", new TableInfo.Column("targetUserAvatarName1", "TEXT", false, 0));
        _columnsNotice.put("targetUserAvatarColor1", new TableInfo.Column("targetUserAvatarColor1", "TEXT", false, 0));
        _columnsNotice.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsNotice.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsNotice.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsNotice.put("officialTag", new TableInfo.Column("officialTag", "INTEGER", true, 0));
        _columnsNotice.put("likeNum", new TableInfo.Column("likeNum", "INTEGER", true, 0));
        _columnsNotice.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0));
        _columnsNotice.put("desUserId", new TableInfo.Column("desUserId", "TEXT", false, 0));
        _columnsNotice.put("postContent", new TableInfo.Column("postContent", "TEXT", false, 0));
        _columnsNotice.put("receiverId", new TableInfo.Column("receiverId", "INTEGER", false, 0));
        _columnsNotice.put("postAuthorId", new TableInfo.Column("postAuthorId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotice = new TableInfo("notice", _columnsNotice, _foreignKeysNotice, _indicesNotice);
        final TableInfo _existingNotice = TableInfo.read(_db, "notice");
        if (! _infoNotice.equals(_existingNotice)) {
          throw new IllegalStateException("Migration didn't properly handle notice(com.cynevel.android.main.bean.Notice).\n"
                  + " Expected:\n" + _infoNotice + "\n"
                  + " Found:\n" + _existingNotice);
        }
        final HashMap<String, TableInfo.Column> _columnsNoticelike = new HashMap<String, TableInfo.Column>(4);
        _columnsNoticelike.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNoticelike.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0));
        _columnsNoticelike.put("notice", new TableInfo.Column("notice", "TEXT", false, 0));
        _columnsNoticelike.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoticelike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoticelike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoticelike = new TableInfo("noticelike", _columnsNoticelike, _foreignKeysNoticelike, _indicesNoticelike);
        final TableInfo _existingNoticelike = TableInfo.read(_db, "noticelike");
        if (! _infoNoticelike.equals(_existingNoticelike)) {
          throw new IllegalStateException("Migration didn't properly handle noticelike(com.cynevel.android.main.bean.NoticeLike).\n"
                  + " Expected:\n" + _infoNoticelike + "\n"
                  + " Found:\n" + _existingNoticelike);
        }
      }
    }, "97078a9361b50c085d5d99369f7c589e", "68761a67d0c19314f0159a111a5a69fa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Every table must be listed here. Otherwise observers of that table are not notified after
    // writes.
    return new InvalidationTracker(this, "notice","noticelike");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are rejected because the deletes, the checkpoint and VACUUM all do disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notice`");
      _db.execSQL("DELETE FROM `noticelike`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed only after the transaction has ended, and then VACUUM reclaims the
      // freed pages. VACUUM is skipped while an outer transaction is still open, because SQLite
      // rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NoticeDao getNoticeDao() {
    // Double-checked lazy creation. The volatile field makes a fully built DAO visible to other
    // threads, and each database keeps a single instance.
    if (noticeDao != null) {
      return noticeDao;
    } else {
      synchronized(this) {
        if(noticeDao == null) {
          noticeDao = new NoticeDaoImpl(this);
        }
        return noticeDao;
      }
    }
  }

  @Override
  public NoticeLikeDao getNoticeLikeDao() {
    if (noticeLikeDao != null) {
      return noticeLikeDao;
    } else {
      synchronized(this) {
        if(noticeLikeDao == null) {
          noticeLikeDao = new NoticeLikeDaoImpl(this);
        }
        return noticeLikeDao;
      }
    }
  }
}
