/*
 * Builds a paged, in-memory notice feed from the local notice table, split into today, yesterday,
 * last seven days, last thirty days and older sections, each headed by a title row. loadStage
 * records the section reached, each section keeps its own DAO offset, and the start-index fields
 * mark where a section begins in the shared list so a later page adds no second title. A section
 * with budget left passes it to the next section's loader. Every loader but today's merges
 * adjacent same-type notices on one post through groupNotices, and the Observables load on
 * subscription and emit the same live list.
 */
package app.notice.db

import app.log.Logger
import app.rx.consumer.RxUtils
import app.util.ResourceUtils
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.main.R
import com.cynevel.android.main.bean.Notice
import com.cynevel.android.main.notice.CallBackNotice
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.util.LinkedList

class NoticeListManager : IModel {
    private val noticeDao: NoticeDao
    /**
     * Shared list that every loader appends to and every Observable emits; callers of getNotices
     * hold this same instance.
     */
    private val notices: MutableList<Notice?>
    /**
     * 0 today, 1 yesterday, 2 seven days, 3 thirty days, 4 or more older; the section loaders only
     * raise it, except today's loader, which resets it to 0.
     */
    private var loadStage = 0
    /**
     * Per-section DAO offsets; each grows by the number of rows the DAO returned and is cleared
     * only by resetLoadState.
     */
    private var todayOffset = 0
    private var yesterdayOffset = 0
    private var sevenDayOffset = 0
    private var thirtyDayOffset = 0
    private var overThirtyDayOffset = 0
    /**
     * Index in notices where each section begins, set just before the previous section chains into
     * it; a section adds its title only if this index is at the list end or holds no title row.
     */
    private var yesterdayStartIndex = 0
    private var sevenDayStartIndex = 0
    private var thirtyDayStartIndex = 0
    private var overThirtyStartIndex = 0
    /**
     * Changed only by decrementUnread; the unread property counts from the list instead.
     */
    private var unreadCount = 0

    init {
        notices = LinkedList()
        val holder = NoticeDbHolder.getInstance()
        noticeDao = holder.getDatabase().getNoticeDao()
    }

    // Continues loading from the section the previous page stopped in
    private fun loadNextBatch() {
        // Resumes in the section recorded by loadStage with a full PAGE_SIZE budget, so a new page
        // continues the section the last one reached.
        when (loadStage) {
            0 -> loadTodayNotices(PAGE_SIZE)
            1 -> loadYesterdayNotices(PAGE_SIZE)
            2 -> loadSevenDayNotices(PAGE_SIZE)
            3 -> loadThirtyDayNotices(PAGE_SIZE)
            else -> loadOverThirtyDayNotices(PAGE_SIZE)
        }
    }

    // Merges consecutive notices of the same type on the same post into one entry, counting them in likeNum
    private fun groupNotices(sources: List<Notice>, results: MutableList<Notice>) {
        // postType and postId hold the key of the group being built; the empty and -1 pair only
        // marks that no group exists yet.
        var postType = ""
        var postId: Long = -1
        var result: Notice = Notice()
        for (source in sources) {
            // Starts a new group on the first notice or when type or targetPostId differs from the
            // previous one, so only adjacent notices merge and each call starts fresh. Example:
            // like/5, like/5, like/5, comment/5 gives two entries, the first with likeNum 3 and
            // the first two prefixes joined by a comma, the second with likeNum 1.
            if (postType == "" && postId == -1L || postType != source.type || postId != source.targetPostId) {
                postType = source.type
                postId = source.targetPostId
                source.likeNum = 0
                results.add(source)
                result = source
            }
            result.likeNum = result.likeNum + 1
            // Only the second notice's prefix is appended, so a group shows at most two prefixes
            // whatever its count.
            if (result.likeNum == 2) {
                result.prefix = result.prefix + "," + source.prefix
            }
            // Ends holding the avatar name of the group's last notice; for a single notice it is
            // its own.
            result.targetUserAvatarName1 = source.targetUserAvatarName
        }
        // Logs only the last group built, or an empty Notice when sources is empty.
        Logger.debug("notice = $result")
    }

    private fun loadSevenDayNotices(pageSize: Int) {
        val stage = loadStage
        // Raises the stage to seven days but never lowers it.
        if (stage < 2) loadStage = stage + 1
        val remoteNotices: MutableList<Notice> = ArrayList<Notice>(PAGE_SIZE)
        var pageSize_ = pageSize
        // Breaks only when the DAO returns an empty list, so one call reads the section to its
        // end. Example with pageSize 100: 30 rows grouped into 10 entries cut the budget to 90,
        // the next empty read stops the loop, the title takes 1 more and 89 pass to the thirty-day
        // loader.
        while (true) {
            val result = noticeDao.getPageDays6To1(sevenDayOffset, sevenDayOffset + pageSize_)
            if (result.isEmpty()) break
            sevenDayOffset += result.size
            groupNotices(result, remoteNotices)
            if (remoteNotices.size < pageSize_) pageSize_ -= remoteNotices.size
        }
        // Adds the title unless this section already has one at its start index, which is the case
        // when a later page continues the same section.
        if (!remoteNotices.isEmpty() && (notices.size == sevenDayStartIndex || "NOTICE_TITLE" != notices.get(
                sevenDayStartIndex
            )!!.type)
        ) {
            val dateTitle = Notice()
            dateTitle.type = "NOTICE_TITLE"
            // Title rows carry createTime 1 and use up one unit of the page budget, like a notice.
            dateTitle.createTime = 1L
            dateTitle.content = ResourceUtils.getString(R.string.main_last_seven_day)
            remoteNotices.add(0, dateTitle)
            pageSize_ -= 1
        }
        notices.addAll(remoteNotices)
        // Chains into the next section only while budget remains, first recording where that
        // section begins.
        if (pageSize_ <= 0) return
        thirtyDayStartIndex = notices.size
        loadThirtyDayNotices(pageSize_)
    }

    private fun loadThirtyDayNotices(pageSize: Int) {
        val stage = loadStage
        if (stage < 3) loadStage = stage + 1
        val remoteNotices: MutableList<Notice> = ArrayList<Notice>(PAGE_SIZE)
        var pageSize_ = pageSize
        while (true) {
            val result = noticeDao.getPageDays29To6(thirtyDayOffset, thirtyDayOffset + pageSize_)
            if (result.isEmpty()) break
            thirtyDayOffset += result.size
            groupNotices(result, remoteNotices)
            if (remoteNotices.size < pageSize_) pageSize_ -= remoteNotices.size
        }
        if (!remoteNotices.isEmpty() && (notices.size == thirtyDayStartIndex || "NOTICE_TITLE" != notices.get(
                thirtyDayStartIndex
            )!!.type)
        ) {
            val dateTitle = Notice()
            dateTitle.type = "NOTICE_TITLE"
            dateTitle.createTime = 1L
            dateTitle.content = ResourceUtils.getString(R.string.main_last_thirty_day)
            remoteNotices.add(0, dateTitle)
            pageSize_ -= 1
        }
        notices.addAll(remoteNotices)
        if (pageSize_ <= 0) return
        overThirtyStartIndex = notices.size
        loadOverThirtyDayNotices(pageSize_)
    }

    private fun loadOverThirtyDayNotices(pageSize: Int) {
        val stage = loadStage
        if (stage < 4) loadStage = stage + 1
        val remoteNotices: MutableList<Notice> = ArrayList<Notice>(PAGE_SIZE)
        var pageSize_ = pageSize
        while (true) {
            val result =
                noticeDao.getOlderThan29Days(overThirtyDayOffset, overThirtyDayOffset + pageSize_)
            if (result.isEmpty()) break
            overThirtyDayOffset += result.size
            groupNotices(result, remoteNotices)
            if (remoteNotices.size < pageSize_) pageSize_ -= remoteNotices.size
        }
        if (!remoteNotices.isEmpty() && (notices.size == overThirtyStartIndex || "NOTICE_TITLE" != notices.get(
                overThirtyStartIndex
            )!!.type)
        ) {
            val dateTitle = Notice()
            dateTitle.type = "NOTICE_TITLE"
            dateTitle.createTime = 1L
            dateTitle.content = ResourceUtils.getString(R.string.main_last_over_thirty_day)
            // Oldest section: nothing follows it, so leftover budget is dropped and its title does
            // not reduce the budget.
            remoteNotices.add(0, dateTitle)
        }
        notices.addAll(remoteNotices)
    }

    private fun loadTodayNotices(pageSize: Int) {
        // Today is the first section, so the stage falls back to 0 here.
        if (loadStage > 0) loadStage = 0
        val remoteNotices: MutableList<Notice> = ArrayList<Notice>(PAGE_SIZE)
        var pageSize_ = pageSize
        while (true) {
            val result = noticeDao.getTodayPage(todayOffset, todayOffset + pageSize_)
            if (result.isEmpty()) break
            todayOffset += result.size
            // Today's notices are added ungrouped, and the budget shrinks by each fetch's own size
            // rather than by the running total.
            remoteNotices.addAll(result)
            if (remoteNotices.size < pageSize_) pageSize_ -= result.size
        }
        // Unlike the other sections, the title test looks only at the first fetched row, not at
        // the shared list.
        if (!remoteNotices.isEmpty() && "NOTICE_TITLE" != remoteNotices.get(0).type) {
            val dateTitle = Notice()
            dateTitle.type = "NOTICE_TITLE"
            dateTitle.createTime = 1L
            dateTitle.content = ResourceUtils.getString(R.string.main_today)
            remoteNotices.add(0, dateTitle)
            pageSize_ -= 1
        }
        // Sets likeNum to 1 on every row, the title row included, since no grouping ran.
        for (result in remoteNotices) {
            result.likeNum = 1
        }
        notices.addAll(remoteNotices)
        if (pageSize_ <= 0) return
        yesterdayStartIndex = notices.size
        loadYesterdayNotices(pageSize_)
    }

    private fun loadYesterdayNotices(pageSize: Int) {
        val stage = loadStage
        if (stage < 1) loadStage = stage + 1
        val remoteNotices: MutableList<Notice> = ArrayList<Notice>(PAGE_SIZE)
        var pageSize_ = pageSize
        while (true) {
            val result = noticeDao.getYesterdayPage(yesterdayOffset, yesterdayOffset + pageSize_)
            if (result.isEmpty()) break
            yesterdayOffset += result.size
            groupNotices(result, remoteNotices)
            if (remoteNotices.size < pageSize_) pageSize_ -= remoteNotices.size
        }
        if (!remoteNotices.isEmpty() && (notices.size == yesterdayStartIndex || "NOTICE_TITLE" != notices.get(
                yesterdayStartIndex
            )!!.type)
        ) {
            val dateTitle = Notice()
            dateTitle.type = "NOTICE_TITLE"
            dateTitle.createTime = 1L
            dateTitle.content = ResourceUtils.getString(R.string.main_yesterday)
            remoteNotices.add(0, dateTitle)
            pageSize_ -= 1
        }
        notices.addAll(remoteNotices)
        if (pageSize_ <= 0) return
        sevenDayStartIndex = notices.size
        loadSevenDayNotices(pageSize_)
    }

    private fun resetLoadState() {
        // Clears all offsets, start indices and the list so the next load starts from the newest
        // notices; unreadCount is left as it is.
        loadStage = 0
        todayOffset = 0
        yesterdayOffset = 0
        sevenDayOffset = 0
        thirtyDayOffset = 0
        overThirtyDayOffset = 0
        yesterdayStartIndex = 0
        sevenDayStartIndex = 0
        thirtyDayStartIndex = 0
        overThirtyStartIndex = 0
        notices.clear()
    }

    fun deleteNotice(notice: Notice?, callback: CallBackNotice?) {
        // Deletes the row inside the RxUtils.emitTrueDefault consumer and reports the notice
        // through a second RxUtils.emitTrue consumer; the loaded list still holds the notice.
        RxUtils.emitTrueDefault(Consumer<Boolean> {
            noticeDao.deleteById(notice!!.id)
            RxUtils.emitTrue(Consumer<Boolean> {
                callback!!.onSuccess(notice)
            })
        })
    }

    /**
     * Recounted from the loaded list on each read, title rows included, and independent of
     * unreadCount.
     */
    val unread: Int
        get() {
            var count = 0
            for (notice in notices) {
                if (!notice!!.read) ++count
            }
            return count
        }

    /**
     * Returns the live list, so later loads and read marks show through it.
     */
    fun getNotices(): MutableList<Notice?> {
        return notices
    }

    fun markRead(notice: Notice) {
        // Marks every loaded notice on the same post read in memory at once, while the database
        // update runs in the consumer and only when it receives true.
        decrementUnread(1)
        markReadByPostId(notice.targetPostId)
        RxUtils.emitTrueDefault(Consumer<Boolean> {
            if (it) noticeDao.setReadByPost(notice.targetPostId, true)
        })
    }

    private fun markReadByPostId(postId: Long) {
        for (notice in notices) {
            if (notice!!.targetPostId == postId) {
                notice.read = true
            }
        }
    }

    fun decrementUnread(decrement: Int) {
        unreadCount -= decrement
    }

    fun observeNotices(): Observable<MutableList<Notice?>?> {
        // Each subscription loads one more batch inside subscribe, on the subscribing thread, then
        // emits the shared list once without completing.
        val observable = Observable.create<MutableList<Notice?>?>(object : ObservableOnSubscribe<MutableList<Notice?>?> {
            override fun subscribe(subscriber: ObservableEmitter<MutableList<Notice?>?>) {
                if (subscriber.isDisposed) {
                    return
                }
                loadNextBatch()
                subscriber.onNext(notices)
            }
        })
        return observable
    }

    fun onNoticeClicked(notice: Notice) {
    }

    fun refreshNotices(): Observable<MutableList<Notice?>?> {
        // Clears state as soon as this is called, before anyone subscribes, so the list stays
        // empty until the emission.
        resetLoadState()
        val observable = Observable.create<MutableList<Notice?>?>(object : ObservableOnSubscribe<MutableList<Notice?>?> {
            override fun subscribe(subscriber: ObservableEmitter<MutableList<Notice?>?>) {
                loadTodayNotices(PAGE_SIZE)
                // The disposal check follows the load, so a disposed subscriber still leaves the
                // list filled but skips marking all rows read and the emission.
                if (subscriber.isDisposed) {
                    return
                }
                noticeDao.setAllRead(true)
                subscriber.onNext(notices)
            }
        })
        return observable
    }

    fun saveNotices(noticeList: MutableList<Notice?>): Observable<Any?> {
        val observable = Observable.create<Any?>(object : ObservableOnSubscribe<Any?> {
            override fun subscribe(subscriber: ObservableEmitter<Any?>) {
                // Marks the given list read in the database, then emits 0 as a done signal unless
                // the subscriber is disposed.
                noticeDao.markListRead(noticeList)
                if (subscriber.isDisposed) {
                    return
                }
                subscriber.onNext(0)
            }
        })
        return observable
    }

    companion object {
        /**
         * Entry budget handed to each batch; title rows use one unit of it.
         */
        const val PAGE_SIZE = 100
    }
}
