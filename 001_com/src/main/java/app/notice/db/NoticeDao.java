/*
 * Room data-access layer for the notice table. Abstract queries cover inserts, read flags,
 * deletes, paging and day-window lookups. The concrete methods loop over those calls under
 * @Transaction, so each batch commits as one. Paging uses SQLite's LIMIT offset,count, and the day
 * windows compare createTime, in epoch milliseconds, against local midnight. The save methods are
 * synchronized on the DAO object, empty the caller's list after writing, and report success
 * through RxUtils rather than a return value; saveIncomingNotice drops notices addressed to
 * another user and repeat likes on a post.
 */
package app.notice.db;

import cn.talvafen.android.lib.common.datebase.CallBackDbSuc;

import com.cynevel.android.main.bean.Notice;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import app.rx.consumer.RxUtils;

import app.avatar.DataCenter;

import app.util.ListUtils;

import java.util.List;

@Dao
public abstract class NoticeDao {
    /**
     * Conflict strategy 5 is Room's IGNORE, so a notice that clashes with a stored row leaves that
     * row, including its read flag, unchanged.
     */
    @Insert(onConflict = 5)
    public abstract void insert(Notice... notices);

    /**
     * Room binds the boolean as 1 or 0, so countByRead(false) gives the number of unread notices.
     */
    @Query("Select COUNT(*) FROM notice Where read = :read")
    public abstract int countByRead(boolean read);

    @Query("Update notice Set read = :read Where id = :id")
    public abstract void setRead(long id, boolean read);

    @Query("Update notice Set read = :read")
    public abstract void setAllRead(boolean read);

    @Query("Update notice Set read = :read Where targetPostId = :targetPostId")
    public abstract void setReadByPost(long targetPostId, boolean read);

    @Query("Delete FROM notice")
    public abstract void deleteAll();

    @Query("Delete From notice Where id = :id")
    public abstract void deleteById(long id);

    /**
     * SQLite reads LIMIT a,b as offset a and count b, so pageIndex starts at 0: pageIndex 2 with
     * pageNum 20 skips 40 rows and returns up to 20.
     */
    @Query("Select * FROM notice Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum ")
    public abstract List<Notice> getPage(int pageIndex, int pageNum);

    @Query("Select * FROM notice Where read = :read Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> getPageByRead(int pageIndex, int pageNum, boolean read);

    /**
     * createTime is divided by 1000 for 'unixepoch' and shifted to local time. Both sides are
     * 'YYYY-MM-DD HH:MM:SS' text, so comparing them as strings orders them by time. This window
     * keeps notices from before local midnight 29 days ago.
     */
    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-29 day') and type=:type and targetPostId=:targetPostId Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> getOldByTypeAndPost(String type, long targetPostId, int pageIndex, int pageNum);

    /**
     * time is compared raw against createTime, so it must be in the same milliseconds, and a row
     * stamped exactly at time is excluded.
     */
    @Query("select * from notice where createTime > :time and type = :type order by createTime desc")
    public abstract List<Notice> getByTypeSince(String type, long time);

    @Query("Select * FROM notice Where targetPostId = :targetPostId and type = :noticeType")
    public abstract List<Notice> getByPostAndType(long targetPostId, String noticeType);

    /**
     * The window runs from today's local midnight up to, but not including, the next one. Here
     * LIMIT start,end means offset start and at most end rows, so start 20 with end 20 returns
     * rows 21 to 40.
     */
    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','+0 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','+1 day') order by createTime desc  Limit :start,:end")
    public abstract List<Notice> getTodayPage(int start, int end);

    /**
     * Five windows split time at local midnight: today, yesterday, 6 to 1 days back, 29 to 6 days
     * back and older than 29 days. Any notice stamped before tomorrow's midnight falls in exactly
     * one of them. Sorting by type and targetPostId first keeps one kind of notice on one post
     * together, newest first within the group.
     */
    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-29 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-6 day') order by type,targetPostId,createTime desc  Limit :start,:end")
    public abstract List<Notice> getPageDays29To6(int start, int end);

    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-6 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-1 day') order by type,targetPostId,createTime desc  Limit :start,:end")
    public abstract List<Notice> getPageDays6To1(int start, int end);

    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-1 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','+0 day') order by type,targetPostId,createTime desc  Limit :start,:end")
    public abstract List<Notice> getYesterdayPage(int start, int end);

    /**
     * Unlike the other grouped windows, createTime here sorts oldest first inside each type and
     * post group.
     */
    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-29 day') order by type,targetPostId,createTime Limit :start,:end")
    public abstract List<Notice> getOlderThan29Days(int start, int end);

    /**
     * '-0 day' and '+0 day' both give today's local midnight. The ByTypeAndPost methods reuse the
     * windows of the paged lists, narrow them to one type and post, and page by pageIndex *
     * pageNum.
     */
    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-0 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','+1 day') and type=:type and targetPostId=:targetPostId Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> getTodayByTypeAndPost(String type, long targetPostId, int pageIndex, int pageNum);

    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-6 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-1 day') and type=:type and targetPostId=:targetPostId Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> getWeekByTypeAndPost(String type, long targetPostId, int pageIndex, int pageNum);

    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-1 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','+0 day') and type=:type and targetPostId=:targetPostId Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> getYesterdayByTypeAndPost(String type, long targetPostId, int pageIndex, int pageNum);

    @Query("select * from notice where datetime(createTime/1000,'unixepoch','localtime') >= datetime('now','localtime','start of day','-29 day') and datetime(createTime/1000,'unixepoch','localtime') < datetime('now','localtime','start of day','-6 day') and type=:type and targetPostId=:targetPostId Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> getMonthByTypeAndPost(String type, long targetPostId, int pageIndex, int pageNum);

    @Query("Select * FROM notice Order by createTime desc")
    public abstract List<Notice> getAll();

    @Query("Select * FROM notice Where id = :id")
    public abstract List<Notice> getById(long id);

    @Transaction
    public void markListRead(List<Notice> notices) {
        for (Notice notice : notices) {
            this.setRead(notice.id, true);
        }
    }

    /**
     * Inserts one notice at a time under the IGNORE strategy and then empties the caller's list,
     * so the list must be mutable.
     */
    @Transaction
    public synchronized void insertNotices(List<Notice> notices, CallBackDbSuc suc) {
        try {
            // An empty list returns before the callback, so suc only hears about calls that
            // inserted at least one notice.
            if (ListUtils.isEmpty(notices)) return;
            for (Notice notice : notices) {
                this.insert(notice);
            }
            // Clearing comes after every insert, so if an insert throws, the caller's list is left
            // intact.
            notices.clear();
            // Success goes through RxUtils.emitTrue, which is given a callback that calls
            // suc.success(), instead of being signalled here directly.
            RxUtils.emitTrue(aBoolean -> suc.success());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids arrive as decimal strings. A value that fails Long.parseLong throws
     * NumberFormatException, which is caught here and ends the loop, so ids after it are not
     * deleted.
     */
    @Transaction
    public synchronized void deleteByIds(List<String> deletedIds) {
        try {
            for (String id : deletedIds) {
                this.deleteById(Long.parseLong(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as insertNotices, with null and empty checked separately; both return without
     * reaching suc.
     */
    @Transaction
    public synchronized void saveNotices(List<Notice> notices, CallBackDbSuc suc) {
        if (notices == null) return;
        try {
            if (notices.size() == 0) return;
            for (Notice notice : notices) {
                this.insert(notice);
            }
            notices.clear();
            RxUtils.emitTrue(aBoolean -> suc.success());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * synchronized keeps the lookup and the insert from interleaving with another save on the same
     * DAO object.
     */
    @Transaction
    public synchronized void saveIncomingNotice(Notice newNotice) {
        if (newNotice == null) return;
        try {
            // Only notices addressed to the signed-in user are stored; a null desUserId throws
            // here and is swallowed, so that notice is dropped.
            if (!newNotice.desUserId.equals(DataCenter.getUserId())) {
                return;
            }
            //同一动态已有点赞通知时不再保存
            boolean isExistLike = newNotice.type.equals("LIKE_POST") &&
                    this.getByPostAndType(newNotice.targetPostId, "LIKE_POST").size() > 0;
            // The check keys on targetPostId alone, not the actor, so a second person's like on
            // the same post is not stored; other types always reach insert.
            if (!isExistLike) {
                this.insert(newNotice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
