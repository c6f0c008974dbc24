/*
 * Concrete DAO for the noticelike table over a RoomDatabase. Writes go through a reusable
 * insertion adapter or shared prepared statements, each in its own transaction, and reads map
 * cursor rows back to NoticeLike objects. The notice column round-trips through NoticeJsonUtils:
 * it is serialised on insert and update and parsed on every read. NoticeLikeDao's batch methods
 * are wrapped in an outer transaction around the super call, so the per-statement transactions
 * nest inside it and a batch commits together.
 */
package app.notice.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.talvafen.android.lib.common.datebase.CallBackDbSuc;

import com.cynevel.android.main.bean.Notice;
import com.cynevel.android.main.bean.NoticeLike;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NoticeLikeDaoImpl extends NoticeLikeDao {
  /**
   * Every statement and transaction in this class runs against this one database.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds each NoticeLike into it, so insert and insertAll
   * share one column order.
   */
  public final EntityInsertionAdapter __insertionAdapterOfNoticeLike;

  /**
   * A shared statement is compiled once and handed out by acquire; each use releases it in finally
   * so the next call can reuse the compiled copy.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByPostId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNotice;

  public NoticeLikeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeLike = new EntityInsertionAdapter<NoticeLike>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `noticelike`(`id`,`postId`,`notice`,`createTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeLike value) {
        // Indexes 1 to 4 follow the column list id, postId, notice, createTime in the query above.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.postId);
        final String _tmp;
        _tmp = NoticeJsonUtils.toJson(value.notice);
        // When the JSON is null, the column is bound as SQL NULL instead of a string.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.createTime);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticelike Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticelike Where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update noticelike Set notice = ? Where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NoticeLike like) {
    // Inside an outer transaction such as saveLikes, this begins a nested one. Android's SQLite
    // fails the whole outer transaction if an inner one ends without setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoticeLike.insert(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<NoticeLike> likes) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure partway rolls back the likes already
      // inserted from it.
      __insertionAdapterOfNoticeLike.insert(likes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Deletes every row with this id; an unknown id changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement returns to the pool
      // even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByPostId(final long postId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPostId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, postId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPostId.release(_stmt);
    }
  }

  @Override
  public List<NoticeLike> getAll() {
    final String _sql = "Select * FROM noticelike";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query. Each row's notice text is parsed
      // back into a Notice, and the finally block closes the cursor and releases the pooled query
      // even if parsing throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      // Presizing to the cursor count avoids regrowing the list while rows are copied.
      final List<NoticeLike> _result = new ArrayList<NoticeLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeLike _item;
        _item = new NoticeLike();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.postId = _cursor.getLong(_cursorIndexOfPostId);
        _item.notice = NoticeJsonUtils.parseNotice(_cursor.getString(_cursorIndexOfNotice));
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoticeLike> getLikesByPostId(final long postId) {
    // There is no ORDER BY, so rows come in whatever order SQLite yields; getLikesByPostIdSorted
    // gives newest first.
    final String _sql = "Select * FROM noticelike Where postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final List<NoticeLike> _result = new ArrayList<NoticeLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeLike _item;
        _item = new NoticeLike();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.postId = _cursor.getLong(_cursorIndexOfPostId);
        _item.notice = NoticeJsonUtils.parseNotice(_cursor.getString(_cursorIndexOfNotice));
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoticeLike> getLikesByPostIdSorted(final long postId) {
    final String _sql = "Select * FROM noticelike Where postId = ? Order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final List<NoticeLike> _result = new ArrayList<NoticeLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeLike _item;
        _item = new NoticeLike();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.postId = _cursor.getLong(_cursorIndexOfPostId);
        _item.notice = NoticeJsonUtils.parseNotice(_cursor.getString(_cursorIndexOfNotice));
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByPostId(final long postId) {
    final String _sql = "Select Count(*) from noticelike Where postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, so the 0 branch only covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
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
  public List<NoticeLike> getPageByPostId(final int pageIndex, final int pageNum,
      final long postId) {
    // The placeholders run postId, pageIndex, pageNum, pageNum, and the binds below follow that
    // order. The offset is pageIndex * pageNum: pageIndex 3 with pageNum 10 skips 30
    // rows.
    final String _sql = "Select * FROM noticelike Where postId = ? Order by createTime desc Limit (? * ?),? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    _argIndex = 2;
    // The ints are widened to long for bindLong, and SQLite multiplies them to get the offset.
    _statement.bindLong(_argIndex, ((long)(pageIndex)));
    _argIndex = 3;
    _statement.bindLong(_argIndex, ((long)(pageNum)));
    _argIndex = 4;
    _statement.bindLong(_argIndex, ((long)(pageNum)));
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfNotice = _cursor.getColumnIndexOrThrow("notice");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final List<NoticeLike> _result = new ArrayList<NoticeLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeLike _item;
        _item = new NoticeLike();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.postId = _cursor.getLong(_cursorIndexOfPostId);
        _item.notice = NoticeJsonUtils.parseNotice(_cursor.getString(_cursorIndexOfNotice));
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateNotice(final long id, final Notice notice) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final String _tmp;
      // The whole Notice is serialised again, so this replaces the stored JSON rather than
      // patching fields; an id with no row updates nothing.
      _tmp = NoticeJsonUtils.toJson(notice);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotice.release(_stmt);
    }
  }

  /**
   * synchronized here takes the same monitor as super.saveLikes, and Java locks are reentrant, so
   * the nested call does not block.
   */
  @Override
  public synchronized void saveLikes(final List<NoticeLike> likes, final CallBackDbSuc suc) {
    // This outer transaction holds every lookup, update and insert of super.saveLikes. Because
    // super catches its own exceptions, setTransactionSuccessful still runs after a failure
    // outside any inner write, and earlier writes commit. The callback is handed to RxUtils before
    // endTransaction commits.
    __db.beginTransaction();
    try {
      super.saveLikes(likes, suc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void saveLikesFromNotices(final List<Notice> notices) {
    __db.beginTransaction();
    try {
      // The replacing inserts for all LIKE_POST notices commit together. super does not catch
      // here, so an exception skips setTransactionSuccessful and the batch rolls back.
      super.saveLikesFromNotices(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void refreshLikeCounts(final List<Notice> notices, final CallBackDbSuc suc) {
    // One transaction makes every post's count read from the same state of the table.
    __db.beginTransaction();
    try {
      super.refreshLikeCounts(notices, suc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markLikesRead(final List<NoticeLike> likes) {
    // All read-flag rewrites commit together or, if one throws, none do.
    __db.beginTransaction();
    try {
      super.markLikesRead(likes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
