/*
 * Stores Notice objects in the SQLite table notice through a RoomDatabase and reads them back as
 * lists or counts. The constructor builds one insertion adapter and five reusable UPDATE or DELETE
 * statements, and each single-statement write acquires one of them, binds it, runs it inside a
 * transaction and releases it. Writes that take a list or one incoming notice run NoticeDao's own
 * body inside the same begin, mark-successful and end sequence, and four of them are also
 * synchronized on this object. Every read acquires a pooled RoomSQLiteQuery, binds its arguments
 * by position, runs it through db.query and copies each cursor row into a new Notice with one
 * shared column mapping, closing the cursor and releasing the query in finally. Booleans are
 * stored as 0 or 1, and the attachment model is stored as JSON text that NoticeJsonUtils writes
 * and parses.
 */
package app.notice.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.talvafen.android.lib.common.datebase.CallBackDbSuc;

import com.cynevel.android.main.bean.Notice;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the NoticeDao class rather than an interface, so the super calls in the transactional
 * writes run NoticeDao's own method bodies. Apart from the fields set in the constructor it keeps
 * no state, and all notice data lives in the database.
 */
public final class NoticeDaoImpl extends NoticeDao {
    /**
     * Every statement and query here runs against this database, and it also owns the transactions
     * that the write methods begin and end, so callers must not mix it with a different instance
     * for one logical write.
     */
    public final RoomDatabase db;

    /**
     * Holds the INSERT OR IGNORE statement that insert uses. Its bind method must fill all
     * placeholders in exactly the order of the column list in createQuery.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Reusable DELETE with no WHERE clause. Only deleteAll acquires it and releases it again.
     */
    public final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Reusable DELETE filtered on id. Only deleteById acquires it, binding the id to its single
     * placeholder.
     */
    public final SharedSQLiteStatement deleteByIdAdapter;

    /**
     * Reusable UPDATE of the read flag filtered on targetPostId. Only setReadByPost uses it,
     * binding the flag first and the post id second.
     */
    public final SharedSQLiteStatement updateReadByPostIdAdapter;

    /**
     * Reusable UPDATE of the read flag filtered on id. Only setRead uses it, with the same
     * flag-then-key argument order as the post variant.
     */
    public final SharedSQLiteStatement updateReadByIdAdapter;

    /**
     * Reusable UPDATE of the read flag with no filter. Only setAllRead uses it, so every row
     * receives the same value.
     */
    public final SharedSQLiteStatement updateAllReadAdapter;

    /**
     * Only creates the statement holders and compiles no SQL. Each SharedSQLiteStatement prepares
     * its query when it is first acquired, so a bad statement string would fail on first use, not
     * here.
     */
    public NoticeDaoImpl(RoomDatabase db) {
        this.db = db;
        // Anonymous adapter bound to db. EntityInsertionAdapter.insert acquires, binds, executes
        // and releases the statement itself, so insert only has to wrap the call in a transaction.
        this.insertionAdapter = new EntityInsertionAdapter<Notice>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip any row that would break a primary-key or uniqueness
                // constraint instead of failing or replacing it. Inserting a notice that is
                // already stored therefore leaves the stored row, including its read flag,
                // unchanged. The placeholders pair one to one with the 27 columns listed.
                return "INSERT OR IGNORE INTO `notice`(`id`,`type`,`title`,`content`,`push`,`attachmentsModel`,`targetId`,`targetPostId`,`targetCommentId`,`subTargetId`,`targetComplaintId`,`actorId`,`targetUserId`,`targetUserAvatarName`,`targetUserAvatarColor`,`targetUserAvatarName1`,`targetUserAvatarColor1`,`read`,`createTime`,`deleted`,`officialTag`,`likeNum`,`prefix`,`desUserId`,`postContent`,`receiverId`,`postAuthorId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once for each notice being inserted. Placeholder indexes start at 1 and
            // follow the column list in createQuery, so adding or reordering a column means
            // changing both the query text and every index after it here.
            @Override
            public void bind(SupportSQLiteStatement stmt, Notice value) {
                // The id is bound without a null check, so the field must always hold a value.
                // Under OR IGNORE the id decides whether a row clashes with an existing one.
                stmt.bindLong(1, value.id);
                // Every nullable String field follows this shape: NULL when the field is absent,
                // otherwise the text. The reading side then gets null back from getString rather
                // than an empty string.
                if (value.type == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.type);
                }
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                if (value.push == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.push);
                }
                // The attachment model is turned into JSON text before binding. When toJson
                // returns null the column is stored as NULL, and the read methods pass that null
                // straight to NoticeJsonUtils.parseAttachment.
                final String _tmp = NoticeJsonUtils.toJson(value.attachmentsModel);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // The five target and sub-target ids at indexes 7 to 11 are bound without null
                // checks and go straight to bindLong, so each must hold a value. Several read
                // methods filter on targetPostId and compare it directly with the post id they
                // receive.
                stmt.bindLong(7, value.targetId);
                stmt.bindLong(8, value.targetPostId);
                stmt.bindLong(9, value.targetCommentId);
                stmt.bindLong(10, value.subTargetId);
                stmt.bindLong(11, value.targetComplaintId);
                // From index 12 to 17 the user and avatar fields are all nullable text and use the
                // same NULL-or-string branch as the earlier string columns.
                if (value.actorId == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.actorId);
                }
                if (value.targetUserId == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.targetUserId);
                }
                if (value.targetUserAvatarName == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.targetUserAvatarName);
                }
                if (value.targetUserAvatarColor == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.targetUserAvatarColor);
                }
                if (value.targetUserAvatarName1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.targetUserAvatarName1);
                }
                if (value.targetUserAvatarColor1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.targetUserAvatarColor1);
                }
                // SQLite has no boolean type, so read is stored as 1 for true and 0 for false.
                // setRead, setReadByPost, setAllRead, getPageByRead and countByRead all bind the
                // same encoding.
                final int _tmp_1 = value.read ? 1 : 0;
                stmt.bindLong(18, _tmp_1);
                // createTime is stored unchanged. The date-window queries divide it by 1000 and
                // treat the result as Unix seconds, so those windows match only if it holds
                // milliseconds. Example: a stored 5999 becomes 5 seconds after integer division.
                stmt.bindLong(19, value.createTime);
                final int _tmp_2 = value.deleted ? 1 : 0;
                // deleted uses the same 1/0 encoding as read. No query in this class filters on
                // it, so rows with deleted set still show up in every list and count.
                stmt.bindLong(20, _tmp_2);
                // officialTag and likeNum are widened to long for binding and read back with
                // getInt on the way out.
                stmt.bindLong(21, value.officialTag);
                stmt.bindLong(22, value.likeNum);
                if (value.prefix == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.prefix);
                }
                if (value.desUserId == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.desUserId);
                }
                if (value.postContent == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.postContent);
                }
                // receiverId is a boxed number and is checked for null first. When present it is
                // unboxed and bound as a long, and on read isNull is checked before getInt so that
                // null survives the round trip.
                if (value.receiverId == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, value.receiverId);
                }
                if (value.postAuthorId == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.postAuthorId);
                }
            }
        };
        // No WHERE clause, so running this empties the table of every type and read state. An
        // empty table is not an error.
        this.deleteAllAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Only the query text is returned; the holder compiles it once and reuses the
                // compiled form while it is not in use.
                final String _query = "Delete FROM notice";
                return _query;
            }
        };
        // Matches on id alone. When no row has that id nothing changes and no error is raised.
        this.deleteByIdAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The single placeholder receives the id that deleteById binds at index 1.
                final String _query = "Delete From notice Where id = ?";
                return _query;
            }
        };
        // The flag placeholder comes before the key in the SQL text, so the flag binds at index 1
        // and the post id at index 2.
        this.updateReadByPostIdAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Every notice whose targetPostId matches is changed in this one statement,
                // whatever its type.
                final String _query = "Update notice Set read = ? Where targetPostId = ?";
                return _query;
            }
        };
        this.updateReadByIdAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Same shape as the post update but keyed on id, so at most the rows with that id
                // change.
                final String _query = "Update notice Set read = ? Where id = ?";
                return _query;
            }
        };
        this.updateAllReadAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // One placeholder and no filter: whatever flag is bound is written to every row.
                final String _query = "Update notice Set read = ?";
                return _query;
            }
        };
    }

    @Override
    public void markListRead(final List<Notice> list) {
        // The transaction opens before the super call so that anything the super body writes
        // through db before returning belongs to it.
        db.beginTransaction();
        try {
            super.markListRead(list);
            // Marking success is the last step of the try. If super.markListRead throws, this line
            // is skipped and endTransaction rolls the work back.
            db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally, so the transaction is closed on both the success
            // path and the failure path and the connection is never left inside it.
            db.endTransaction();
        }
    }

    @Override
    public void setAllRead(final boolean isAllRead) {
        // The statement is acquired before the transaction starts and released after it ends, so
        // it goes back to its holder even when the update throws.
        final SupportSQLiteStatement _stmt = updateAllReadAdapter.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            // true becomes 1 and false becomes 0, the same encoding the insert adapter writes.
            final int _tmp = isAllRead ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            // executeUpdateDelete returns the number of rows changed, and this method discards
            // that count.
            _stmt.executeUpdateDelete();
            // Reached only when the update did not throw. Without it, endTransaction would roll
            // the change back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Release follows endTransaction in the same finally. Leaving the statement unreleased
            // would keep it marked in use, and every later acquire would then prepare a fresh
            // statement.
            updateAllReadAdapter.release(_stmt);
        }
    }

    @Override
    public void setReadByPost(final long postId, final boolean isRead) {
        final SupportSQLiteStatement _stmt = updateReadByPostIdAdapter.acquire();
        db.beginTransaction();
        try {
            // The flag fills placeholder 1 because it comes first in the SET clause of the SQL.
            int _argIndex = 1;
            final int _tmp = isRead ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            // The post id fills placeholder 2, the WHERE condition. Swapping the two indexes would
            // compare the post id with the flag instead.
            _stmt.bindLong(_argIndex, postId);
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is released only after the transaction ends, mirroring setAllRead.
            updateReadByPostIdAdapter.release(_stmt);
        }
    }

    @Override
    public synchronized void insertNotices(final List<Notice> notices, final CallBackDbSuc callBackDbSuc) {
        db.beginTransaction();
        try {
            // The list and callBackDbSuc are passed through unchanged; this class never invokes
            // the callback itself.
            super.insertNotices(notices, callBackDbSuc);
            // If super.insertNotices throws, this is skipped and every row written in this call is
            // rolled back.
            db.setTransactionSuccessful();
        } finally {
            // Closing happens in finally, so a thrown exception still ends the transaction before
            // it propagates to the caller.
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired outside the try so that the finally block always has a statement to release.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        db.beginTransaction();
        try {
            // Nothing to bind, because the DELETE has no placeholders.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Returning the statement lets the next deleteAll reuse the same compiled DELETE.
            deleteAllAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteById(final long id) {
        final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            // The id fills the only placeholder of the DELETE.
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after the transaction closes, following the same order as the other
            // single-statement writes.
            deleteByIdAdapter.release(_stmt);
        }
    }

    @Override
    public synchronized void deleteByIds(final List<String> noticeIds) {
        db.beginTransaction();
        try {
            super.deleteByIds(noticeIds);
            // Skipped when super.deleteByIds throws, which makes endTransaction roll back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public synchronized void saveNotices(final List<Notice> notices, final CallBackDbSuc callBackDbSuc) {
        db.beginTransaction();
        try {
            super.saveNotices(notices, callBackDbSuc);
            // Only a normal return from the super body reaches this line and lets the writes
            // commit.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Notice> getAll() {
        // Rows with equal createTime come back in an order SQLite does not guarantee.
        final String _sql = "Select * FROM notice Order by createTime desc";
        // The argument count is 0 because the SQL has no placeholders. The query object comes from
        // a shared pool and is handed back in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // db.query returns a cursor that must be closed; this happens in finally even if building
        // a row throws.
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are looked up by name once before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is missing, so renaming a table column
            // without changing these names fails here at run time.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // Presized to the number of rows in the cursor so the list does not grow during the
            // loop.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and reports
            // whether a row exists. With no rows the loop body never runs.
            while (_cursor.moveToNext()) {
                final Notice _item;
                // A new Notice is made for each row, so callers may keep or change the returned
                // objects without affecting one another.
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                // The stored JSON text, or null, goes through NoticeJsonUtils.parseAttachment to
                // rebuild the model that bind serialized with toJson.
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                // Any nonzero stored value is read as true, not only 1.
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                // deleted is decoded the same way and is only copied onto the object; whether it
                // is honored is left to the caller.
                _item.deleted = _tmp_2 != 0;
                // officialTag and likeNum were bound as longs and are read back here as ints.
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                // isNull is checked first because getInt cannot report a NULL. Without the check,
                // a missing receiverId would come back as a number instead of null.
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                // postAuthorId is the last column mapped; it is nullable text like the other
                // string fields.
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // Returns only after the whole cursor has been read; the finally block still runs on
            // the way out.
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both steps run on every exit
            // path, including an exception thrown while mapping a row.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getPage(int page, int pageSize) {
        // SQLite reads LIMIT a,b as skip a rows and then return at most b, and it evaluates the
        // bracketed product before using it as the skip count.
        final String _sql = "Select * FROM notice Order by createTime desc Limit (? * ?),? ";
        // Three arguments for the three placeholders of the LIMIT clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The arguments are bound by position; the index variable is only reassigned between
        // binds, never computed.
        int _argIndex = 1;
        // Placeholders are filled left to right: page, pageSize, pageSize. The product gives the
        // number of rows to skip and the last value the number of rows to return.
        _statement.bindLong(_argIndex, page);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        // pageSize is bound twice because it appears in both the product and the row count. A
        // pageSize of 0 returns nothing, and a negative one lifts the cap, since SQLite treats a
        // negative LIMIT count as no limit.
        _statement.bindLong(_argIndex, pageSize);
        // The query runs on db without a transaction, like every other read in this class.
        final Cursor _cursor = db.query(_statement);
        try {
            // The indexes are looked up again for this cursor rather than shared between methods,
            // because each query returns its own cursor.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // The result list is sized to this page's rows, so at most pageSize entries are
            // allocated.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                // Attachments are parsed row by row, so a page only parses the JSON of its own
                // rows.
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                // As in getAll, a NULL receiverId stays null instead of turning into 0.
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The returned list keeps the cursor's order: newest first within the page.
            return _result;
        } finally {
            // The cursor is closed and the query released, in that order, even when mapping fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getPageByRead(int page, int pageSize, boolean isRead) {
        // The WHERE placeholder comes first, so the read value takes index 1 and the three LIMIT
        // values shift to indexes 2 to 4.
        final String _sql = "Select * FROM notice Where read = ? Order by createTime"
                + " desc Limit (? * ?),?";
        // Four arguments: the read flag and the three LIMIT values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The flag is encoded as 1 or 0, the same values bind writes, so stored flags compare
        // equal.
        final int _tmp = isRead ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The page number goes into the first factor of the skip product.
        _statement.bindLong(_argIndex, page);
        _argIndex = 3;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 4;
        // The page size fills both the second factor and the row count, as in getPage.
        _statement.bindLong(_argIndex, pageSize);
        // Without an index on read, SQLite scans the table to apply this filter before ordering
        // and paging.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // With no matching rows the cursor is empty and this list stays empty.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                // In this method _tmp already holds the bound read flag, so the temporaries below
                // are numbered one higher than in the other queries.
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp_1);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
                // Every returned row has read equal to isRead, because the WHERE clause compared
                // the stored flag with the same encoding.
                _item.read = _tmp_2 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_3 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The list holds at most pageSize notices, all with the requested read state.
            return _result;
        } finally {
            // Both resources are freed in finally, as in the other reads.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getByTypeSince(String type, long timestamp) {
        // The timestamp is compared with the raw createTime, with no division by 1000 as in the
        // date-window queries, so it has to use the same unit as the stored values.
        final String _sql = "select * from notice where createTime > ? and type = ? order by createTime desc";
        // Two arguments, bound in SQL text order: the timestamp first, then the type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The timestamp is bound as a long and compared numerically with createTime.
        _statement.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        // A null type binds NULL, and type = NULL is never true in SQL, so a null type always
        // gives an empty list.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // Without a LIMIT, every newer notice of the type is loaded into memory at once.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // The list is sized to all matches, since this query has no paging.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                // Each row's attachment JSON is parsed just as in the paged reads.
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // Newest first; the oldest matching notice is at the end of the list.
            return _result;
        } finally {
            // Cleanup order matches every other read: the cursor first, then the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final Notice... notices) {
        db.beginTransaction();
        try {
            // The adapter acquires its statement once, binds and executes it once per element, and
            // releases it itself, so no release is needed here.
            insertionAdapter.insert(notices);
            // Reached only when every element has been bound and executed without throwing.
            db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, so an exception from bind, such as a null id, rolls
            // back the earlier inserts in the same call.
            db.endTransaction();
        }
    }

    @Override
    public synchronized void saveIncomingNotice(final Notice notice) {
        db.beginTransaction();
        try {
            super.saveIncomingNotice(notice);
            // Skipped if the super body throws, which leaves all of its writes uncommitted.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Notice> getPageDays29To6(int limit, int offset) {
        // createTime/1000 is integer division to Unix seconds, unixepoch reads the result as
        // seconds, and localtime shifts it to the device's zone. Both sides are text in YYYY-MM-DD
        // HH:MM:SS form, which sorts in time order, so comparing them as strings works. The start
        // of day comes from now, so the window moves at local midnight.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-29 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-6 day') order by type,targetPostId,createTime desc  Limit ?,?";
        // Two arguments, for the two LIMIT placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // SQLite reads LIMIT x,y as skip x rows and then return at most y, so the value passed as
        // limit is the number of rows skipped. Example: limit 20 with offset 10 skips 20 rows and
        // returns at most 10.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // offset therefore sets the maximum number of rows returned.
        _statement.bindLong(_argIndex, offset);
        // The date functions run for every row, so no index on createTime can narrow this scan.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // Rows of the same type and post arrive next to each other in this list, in the order
            // the SQL sorted them.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            // The loop maps rows in cursor order and so keeps the type and post grouping.
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The list is empty when no notice falls in the window or the skip count passes the
            // end.
            return _result;
        } finally {
            // The cursor is closed and the query released, even if parsing an attachment throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getById(long id) {
        final String _sql = "Select * FROM notice Where id = ?";
        // One argument, for the id placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is compared exactly; no type or date filter applies.
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // The list is normally empty or holds a single row.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // Callers must check the size before taking the first element, since a missing id
            // gives an empty list, not null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getOldByTypeAndPost(String type, long postId, int start, int end) {
        // This window is the oldest of five that tile time: older than D-29 here, then D-29 to D-6
        // in getMonthByTypeAndPost, D-6 to D-1 in getWeekByTypeAndPost, yesterday and today. Each
        // lower bound is inclusive and each upper bound exclusive, so no notice falls in two of
        // them.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-29 day') and type=? and targetPostId=? Order by createTime desc Limit (? * ?),?";
        // Five arguments in placeholder order: type, postId, then start, end, end for the LIMIT
        // expression.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // A null type binds NULL, which matches no row under type=?, so the method then returns an
        // empty list.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        // The post id is compared with targetPostId exactly.
        _statement.bindLong(_argIndex, postId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        // end fills both the second factor of the skip product and the row count, so it acts as
        // the page size and start as the page number.
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        _statement.bindLong(_argIndex, end);
        // As with the other reads, no transaction is opened; the windowed query runs directly on
        // db.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // The list is sized to this page's rows, at most end of them.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The page comes back newest first within the old window.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getOlderThan29Days(int limit, int offset) {
        // With no desc after createTime, rows inside each type and post group run from oldest to
        // newest.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-29 day') order by type,targetPostId,createTime Limit ?,?";
        // Two arguments, for LIMIT ?,?.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As in getPageDays29To6, the first LIMIT value is the skip count, so the value passed as
        // limit is the number of rows skipped.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // The second LIMIT value, passed as offset, caps the number of rows returned.
        _statement.bindLong(_argIndex, offset);
        // The windowed query runs without a transaction, like every read here.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // With no notice older than the window the cursor is empty and so is the list.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // Rows are returned oldest first within each type and post group.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getByPostAndType(long postId, String type) {
        // Without ORDER BY, SQLite guarantees no particular order, so callers must sort the list
        // themselves if order matters.
        final String _sql = "Select * FROM notice Where targetPostId = ? and type = ?";
        // Two arguments, in SQL order: post id first, then type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, postId);
        _argIndex = 2;
        // A null type binds NULL, and since type = NULL never matches, the result is then empty.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // The query runs directly on db, outside any transaction.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // The list holds every match, as there is no LIMIT.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The list is returned in whatever order the cursor produced.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getWeekByTypeAndPost(String type, long postId, int start, int end) {
        // The lower bound is the upper bound of getMonthByTypeAndPost's window and the upper bound
        // is the lower bound of the yesterday query, so the three windows meet without gap or
        // overlap.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-6 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-1 day') and type=? and targetPostId=? Order by createTime desc Limit (? * ?),?";
        // Five arguments: type, post id, then start, end and end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // The type is bound first because type=? is the first placeholder in the SQL.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        // The post id goes second, for targetPostId=?.
        _statement.bindLong(_argIndex, postId);
        _argIndex = 3;
        // start is the first factor of the skip count. Example: start 2 with end 10 skips 20 rows
        // and returns at most 10.
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        // end is bound again as the row count of the LIMIT.
        _statement.bindLong(_argIndex, end);
        // The window's bounds come from now, so pages read before and after local midnight come
        // from different windows.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // The list holds at most end rows of the week window.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // Newest first within the week window.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getMonthByTypeAndPost(String type, long postId, int start, int end) {
        // It shares its window with getPageDays29To6 but adds the type and post filter and sorts
        // by createTime alone, newest first.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-29 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-6 day') and type=? and targetPostId=? Order by createTime desc Limit (? * ?),?";
        // Five arguments, one for each placeholder in the WHERE and LIMIT clauses.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Argument layout matches the other ByTypeAndPost methods: type at 1, postId at 2, and
        // start, end, end at 3 to 5.
        int _argIndex = 1;
        // A null type gives an empty result, since type=NULL matches no row.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        // The post id is compared exactly with targetPostId.
        _statement.bindLong(_argIndex, postId);
        _argIndex = 3;
        // Example: start 0 with end 25 skips nothing and returns the 25 newest matches.
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        _statement.bindLong(_argIndex, end);
        // The query runs directly on db, without a transaction.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // Sized to this page's row count.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The page comes back newest first within the month window.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getTodayPage(int limit, int offset) {
        // The +0 day modifier leaves the date unchanged, so the window is from today's local
        // midnight up to, but not including, the next one.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','+0 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','+1 day') order by createTime desc  Limit ?,?";
        // Two arguments, for LIMIT ?,?.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The value passed as limit takes the skip position of LIMIT x,y, as in the other
        // two-argument page queries.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // offset takes the row-count position. Example: limit 0 with offset 30 returns the 30
        // newest notices of today.
        _statement.bindLong(_argIndex, offset);
        // The query runs directly on db.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // The list is empty when no notice has been created yet today.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The list is ordered purely by time, newest first.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getTodayByTypeAndPost(String type, long postId, int start, int end) {
        // The -0 day modifier changes nothing, so the bounds are today's local midnight,
        // inclusive, and tomorrow's, exclusive, the same as getTodayPage.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-0 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','+1 day') and type=? and targetPostId=? Order by createTime desc Limit (? * ?),?";
        // Five arguments, in the same layout as the other ByTypeAndPost queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // A null type yields an empty list, since type=NULL never matches.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        // The post id fills placeholder 2 for targetPostId=?.
        _statement.bindLong(_argIndex, postId);
        _argIndex = 3;
        // start is multiplied by end to get the number of rows skipped.
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        // This copy of end is the second factor of the skip product.
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        // This copy of end is the maximum number of rows returned.
        _statement.bindLong(_argIndex, end);
        // The query runs directly on db, without a transaction.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // Sized to this page's rows, at most end of them.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The page comes back newest first within today.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByRead(boolean read) {
        // COUNT(*) always produces exactly one row, even on an empty table, where it holds 0.
        final String _sql = "Select COUNT(*) FROM notice Where read = ?";
        // One argument, for the flag.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The flag uses the same 1/0 encoding as the stored values.
        final int _tmp = read ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // The cursor has a single row and a single column.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _result;
            // moveToFirst fails only if the cursor is empty, which COUNT(*) does not produce. The
            // else branch is a fallback that returns 0.
            if (_cursor.moveToFirst()) {
                final int _tmp_1;
                // Column 0 is the only column, so no lookup by name is needed.
                _tmp_1 = _cursor.getInt(0);
                _result = _tmp_1;
            } else {
                _result = 0;
            }
            // The count is returned as an int.
            return _result;
        } finally {
            // The cursor and the pooled query are freed here as in the list reads.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getPageDays6To1(int limit, int offset) {
        // The window is the same as getWeekByTypeAndPost's, without the type and post filter.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-6 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-1 day') order by type,targetPostId,createTime desc  Limit ?,?";
        // Two arguments, for LIMIT ?,?.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The value passed as limit becomes the number of rows skipped, as in getPageDays29To6.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // The value passed as offset becomes the maximum number of rows returned.
        _statement.bindLong(_argIndex, offset);
        // The query runs directly on db.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // Notices of one type and post sit next to each other in this list because of the
            // ORDER BY.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // Grouped by type and post, newest first within each group.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getYesterdayByTypeAndPost(String type, long postId, int start, int end) {
        // The bounds are yesterday's local midnight, inclusive, and today's, exclusive, where +0
        // day leaves the start of today unchanged.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-1 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','+0 day') and type=? and targetPostId=? Order by createTime desc Limit (? * ?),?";
        // Five arguments: type, post id, then start, end and end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // A null type binds NULL and so matches no row.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        // The post id fills placeholder 2.
        _statement.bindLong(_argIndex, postId);
        _argIndex = 3;
        // start is the first factor of the skip product.
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        _argIndex = 5;
        // end is bound once more as the LIMIT row count.
        _statement.bindLong(_argIndex, end);
        // The window is computed from now each time the query runs.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // Sized to this page's rows.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // The page comes back newest first within yesterday.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notice> getYesterdayPage(int limit, int offset) {
        // The bounds are yesterday's local midnight, inclusive, and today's, exclusive.
        final String _sql = "select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-1 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','+0 day') order by type,targetPostId,createTime desc  Limit ?,?";
        // Two arguments, for LIMIT ?,?.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The value passed as limit takes the skip position of LIMIT x,y.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // The value passed as offset takes the row-count position.
        _statement.bindLong(_argIndex, offset);
        // The query runs directly on db.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPush = _cursor.getColumnIndexOrThrow("push");
            final int _cursorIndexOfAttachmentsModel = _cursor.getColumnIndexOrThrow("attachmentsModel");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfTargetPostId = _cursor.getColumnIndexOrThrow("targetPostId");
            final int _cursorIndexOfTargetCommentId = _cursor.getColumnIndexOrThrow("targetCommentId");
            final int _cursorIndexOfSubTargetId = _cursor.getColumnIndexOrThrow("subTargetId");
            final int _cursorIndexOfTargetComplaintId = _cursor.getColumnIndexOrThrow("targetComplaintId");
            final int _cursorIndexOfActorId = _cursor.getColumnIndexOrThrow("actorId");
            final int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            final int _cursorIndexOfTargetUserAvatarName = _cursor.getColumnIndexOrThrow("targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = _cursor.getColumnIndexOrThrow("targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = _cursor.getColumnIndexOrThrow("targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = _cursor.getColumnIndexOrThrow("targetUserAvatarColor1");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
            final int _cursorIndexOfOfficialTag = _cursor.getColumnIndexOrThrow("officialTag");
            final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfDesUserId = _cursor.getColumnIndexOrThrow("desUserId");
            final int _cursorIndexOfPostContent = _cursor.getColumnIndexOrThrow("postContent");
            final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
            final int _cursorIndexOfPostAuthorId = _cursor.getColumnIndexOrThrow("postAuthorId");
            // The list is empty when nothing was created yesterday.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAttachmentsModel);
                _item.attachmentsModel = NoticeJsonUtils.parseAttachment(_tmp);
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorId = _cursor.getString(_cursorIndexOfActorId);
                _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserId = _cursor.getString(_cursorIndexOfDesUserId);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.postAuthorId = _cursor.getString(_cursorIndexOfPostAuthorId);
                _result.add(_item);
            }
            // Grouped by type and post, newest first within each group.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setRead(final long id, final boolean isRead) {
        // Acquired before the transaction so that the finally block can always release it.
        final SupportSQLiteStatement _stmt = updateReadByIdAdapter.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            // The flag is encoded as 1 or 0, matching what insert stores.
            final int _tmp = isRead ? 1 : 0;
            // The flag fills placeholder 1, the SET value.
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            // The id fills placeholder 2, the WHERE key.
            _stmt.bindLong(_argIndex, id);
            // The count of changed rows is not returned to the caller.
            _stmt.executeUpdateDelete();
            // Reached only when the update did not throw; otherwise endTransaction rolls it back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after the transaction ends, so the next setRead can reuse the same compiled
            // UPDATE.
            updateReadByIdAdapter.release(_stmt);
        }
    }
}
