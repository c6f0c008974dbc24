/*
 * Stores like records per post in the noticelike table, each holding the whole Notice in its
 * notice column. saveLikes merges incoming likes so each actor keeps one row per post.
 * saveLikesFromNotices turns LIKE_POST notices into rows, refreshLikeCounts copies per-post totals
 * onto Notice objects, and markLikesRead rewrites the stored notices. Each batch method runs under
 * @Transaction.
 */
package app.notice.db;

import cn.talvafen.android.lib.common.datebase.CallBackDbSuc;

import com.cynevel.android.main.bean.Notice;
import com.cynevel.android.main.bean.NoticeLike;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import app.rx.consumer.RxUtils;

import java.util.List;

@Dao
public abstract class NoticeLikeDao {
    /**
     * Strategy 1 is REPLACE, which NoticeLikeDaoImpl issues as INSERT OR REPLACE, so a like with
     * an existing id overwrites that row.
     */
    @Insert(onConflict = 1)
    public abstract void insert(NoticeLike like);

    @Insert(onConflict = 1)
    public abstract void insertAll(List<NoticeLike> likes);

    @Query("Select * FROM noticelike")
    public abstract List<NoticeLike> getAll();

    @Query("Select * FROM noticelike Where postId = :postId")
    public abstract List<NoticeLike> getLikesByPostId(long postId);

    @Query("Select * FROM noticelike Where postId = :postId Order by createTime desc")
    public abstract List<NoticeLike> getLikesByPostIdSorted(long postId);

    @Query("Select Count(*) from noticelike Where postId = :postId")
    public abstract int countByPostId(long postId);

    @Query("Select * FROM noticelike Where postId = :postId Order by createTime desc Limit (:pageIndex * :pageNum), :pageNum ")
    public abstract List<NoticeLike> getPageByPostId(int pageIndex, int pageNum, long postId);

    @Query("Update noticelike Set notice = :notice Where id = :id")
    public abstract void updateNotice(long id, Notice notice);

    @Query("Delete From noticelike Where id = :id")
    public abstract void deleteById(long id);

    @Query("Delete From noticelike Where postId = :postId")
    public abstract void deleteByPostId(long postId);

    /**
     * Every stored like on the incoming like's post is scanned for the same actorId. A match gets
     * its notice column rewritten and keeps its id and createTime; otherwise the like is inserted.
     * Example: post 7 holds A's like, so a new like from A updates that row and one from B adds a
     * row. An empty list returns before suc is reached.
     */
    @Transaction
    public synchronized void saveLikes(List<NoticeLike> likes, CallBackDbSuc suc) {
        if (likes == null) return;
        try {
            if (likes.size() == 0) return;
            for (NoticeLike like : likes) {
                boolean isExist = false;
                List<NoticeLike> temp = this.getLikesByPostId(like.postId);
                for (NoticeLike item : temp) {
                    if (item.notice.actorId.equals(like.notice.actorId)) {
                        isExist = true;
                        //存在情况下更新消息
                        this.updateNotice(item.id, like.notice);
                        break;
                    }
                }
                if (!isExist) {
                    //不存在情况下插入
                    this.insert(like);
                }
            }
            likes.clear();
            RxUtils.emitTrue(aBoolean -> suc.success());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Transaction
    public synchronized void saveLikesFromNotices(List<Notice> notices) {
        for (Notice notice : notices) {
            if (notice.type.equals("LIKE_POST")) {
                NoticeLike like = new NoticeLike();
                // Reusing the notice id as the like id makes a redelivered notice replace its row
                // rather than add a second one.
                like.id = notice.id;
                like.notice = notice;
                like.postId = notice.targetPostId;
                like.createTime = notice.createTime;
                this.insert(like);
            }
        }
    }

    @Transaction
    public synchronized void refreshLikeCounts(List<Notice> notices, CallBackDbSuc suc) {
        for (Notice notice : notices) {
            if (notice.type.equals("LIKE_POST")) {
                // Only the in-memory Notice gets likeNum and nothing is written back; suc is
                // handed to RxUtils even when the list is empty.
                notice.likeNum = this.countByPostId(notice.targetPostId);
            }
        }
        RxUtils.emitTrue(aBoolean -> suc.success());
    }

    @Transaction
    public void markLikesRead(List<NoticeLike> likes) {
        for (NoticeLike like : likes) {
            like.notice.read = true;
            this.updateNotice(like.id, like.notice);
        }
    }
}
