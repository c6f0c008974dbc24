/*
 * Screen that lists the individual notices grouped under one summary notice, all of the same type
 * and target post. It reads them page by page from the local Room notice table for one time
 * bucket. The caller passes the summary notice, a time bucket and a list position, and init reads
 * them. onResume calls refresh to reload from page 0, and the adapter's paging callback calls
 * loadMore while page is non-zero. On pause and on destroy, listed like, follow, vote and gift
 * notices are saved as read, and finish returns the updated summary to the caller.
 */
package com.cynevel.android.main.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.main.R;
import com.cynevel.android.main.bean.InteractCatelog;
import com.cynevel.android.main.bean.Notice;
import com.cynevel.android.middleware.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

import app.annotation2.Shared;
import app.rx.consumer.RxUtils;

import app.notice.db.NoticeDao;
import app.notice.db.NoticeDbHolder;
import app.notice.db.NoticeListManager;
import app.notice.db.NoticeListPresenter;
import app.ui.dialog.ios.IosBottomDialog;

import java.util.ArrayList;
import java.util.List;

@Shared(isSame = true)
public class LikePostListActivity extends BaseActivity<NoticeListPresenter> implements INoticeListView {

    /**
     * Extra keys shared by start, init and the result Intent built in finish.
     */
    public static final String POSITION_KEY = "KEY_POSITION";
    public static final String NOTICE_KEY = "KEY_NOTICE";
    public static final String TIME_TYPE_KEY = "KEY_TIME_TYPE";

    /**
     * Request code used by start, so the caller can match the result that finish posts.
     */
    public static final int REQUEST_CODE = 601;
    public SuperRecyclerView recyclerView;
    public Notice notice;
    public LightAdapter<Notice> adapter;
    public NoticeDao repository;
    /**
     * timeType selects the query in fetchNotices: 1 yesterday, 2 week, 3 month, 4 older, and 0 or
     * any other value today. A missing extra gives -1, which falls through to today.
     */
    public int timeType;
    /**
     * Index of the summary notice in the caller's list, echoed back unchanged in the result.
     */
    public int position;

    @Override
    public NoticeListPresenter createPresenter() {
        return new NoticeListPresenter(this, new NoticeListManager());
    }



    /**
     * Reloads from page 0 and passes the fetched list to the adapter. page advances to 1 only when
     * a full page of 20 came back, and that is what lets loadMore fetch further. The view is
     * looked up here if findViews has not run yet.
     */
    public void refresh() {
        if (recyclerView == null) {
            recyclerView = (SuperRecyclerView) viewFinder.getView(R.id.rvDeal);
        }
        // page must be reset before the fetch, because fetchNotices queries with the current page
        // value.
        page = 0;
        recyclerView.setRefreshing(true);
        RxUtils.emitTrueDefault(e -> {
            List<Notice> list = fetchNotices(notice);

            RxUtils.emitTrue(o -> {
                recyclerView.setRefreshing(false);
                adapter.K();
                adapter.G(list);
                // Example: 20 rows sets page to 1 and more can load. 7 rows leaves page at 0, so
                // loadMore stops.
                if (list.size() == pageSize) {
                    page++;
                }
                // Only an empty first page passes the notice_empty string and the pic_notice_empty
                // drawable to the list.
                if (list.isEmpty())
                    recyclerView.u(getString(R.string.notice_empty), R.drawable.pic_notice_empty);

            });
        });
    }

    /**
     * page serves as the index passed to the DAO queries and as an end flag. loadMore treats 0 as
     * nothing left to load.
     */
    public int page = 0;
    public final int pageSize = 20;

    /**
     * Fetches the next page at the current index, and does no query when page is 0. A full page
     * advances page, while a short one sets it to 0 and ends further loads. Example: page 1
     * returning 20 rows sets page to 2, but returning 5 rows sets page to 0.
     */
    public void loadMore() {
        if (page == 0) {
            adapter.G(new ArrayList<>());
            recyclerView.setRefreshing(false);
            return;
        }
        recyclerView.setRefreshing(true);
        recyclerView.setRefreshing(true);
        RxUtils.emitTrueDefault(e -> {
            List<Notice> list = fetchNotices(notice);
            RxUtils.emitTrue(o -> {
                if (list.size() == pageSize)
                    page++;
                else
                    page = 0;
                adapter.G(list);
                recyclerView.setRefreshing(false);
            });
        });
    }

    @Override
    public void findViews() {
        recyclerView = (SuperRecyclerView) viewFinder.getView(R.id.rvDeal);
    }

    @Override
    public void deleteItem(Notice data) {
        recyclerView.setRefreshing(false);
        adapter.l0(data);
        if (adapter.P().isEmpty()) {
            finish();
        }
    }

    /**
     * Before closing, rewrites the summary notice from the remaining entries. likeNum becomes
     * their count, and the first entry supplies the avatar name, prefix, content and push. The
     * last entry supplies the second avatar name, so with a single entry both names come from it.
     * The notice and position go back with RESULT_OK.
     */
    @Override
    public void finish() {
        if (adapter != null) {
            List<Notice> notices = adapter.P();
            notice.likeNum = notices.size();
            if (!notices.isEmpty()) {
                notice.targetUserAvatarName = notices.get(0).targetUserAvatarName;
                notice.targetUserAvatarName1 = notices.get(notices.size() - 1).targetUserAvatarName;
                notice.prefix = notices.get(0).prefix;
                notice.content = notices.get(0).content;
                notice.push = notices.get(0).push;
            }
            Intent data = new Intent();
            data.putExtra(NOTICE_KEY, notice);
            data.putExtra(POSITION_KEY, position);
            setResult(RESULT_OK, data);
            super.finish();
        }
    }

    /**
     * These view callbacks stay empty because this screen fills its list through refresh and
     * loadMore.
     */
    @Override
    public void showCatalog(InteractCatelog catalog) {

    }

    @Override
    public void showError(boolean toast) {

    }

    @Override
    public void setRefreshing(boolean b) {

    }

    @Override
    public void loadingList(List<Notice> list) {

    }

    @Override
    public void addMoreList(List<Notice> list) {

    }

    /**
     * Sets up the views, reads the extras written by start, opens the notice DAO and wires the
     * adapter. It loads no data itself, since onResume calls refresh.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.main_act_like_post_list);
        findViews();
        bindClick(R.id.detail_back, v -> {
            finish();
        });

        notice = (Notice) getIntent().getSerializableExtra(NOTICE_KEY);
        timeType = getIntent().getIntExtra(TIME_TYPE_KEY, -1);
        position = getIntent().getIntExtra(POSITION_KEY, -1);

        // The Room DAO from the shared NoticeDbHolder, through which fetchNotices reads.
        repository = NoticeDbHolder.getInstance().getDatabase().getNoticeDao();

        adapter = new LightAdapter<>(this);
        // The registered callback calls loadMore unless isLastPage is set, and loadMore still
        // returns early when page is 0.
        adapter.s0((position, isLastPage) -> {
            if (!isLastPage) {
                loadMore();
            }
        });
        NoticeProvider provider = new NoticeProvider();
        provider.setOnItemClick(new NoticeProvider.OnItemClick() {
            @Override
            public void onClick(@NonNull Notice data) {
                // A tap marks an unread notice read. REPLY_COMMENT and COMMENT_POST notices also
                // have their comments marked read.
                if (!data.read) {
                    presenter.markRead(data);
                }
                if ("REPLY_COMMENT".equals(data.type) || "COMMENT_POST".equals(data.type)) {
                    presenter.markCommentsRead(data);
                }
            }

            @Override
            public void onLongClick(@NonNull Notice data) {
                // Long press acts only when likeNum is 0 or 1. Comment types get the report/delete
                // sheet, and every other type goes straight to the presenter's delete
                // confirmation.
                if (data.likeNum <= 1)
                    if ("REPLY_COMMENT".equals(data.type) || "COMMENT_POST".equals(data.type)) {
                        showOptions(data);
                    } else {
                        presenter.confirmDelete(data);
                    }
            }

            @Override
            public void onUpdateNotice(@NotNull Notice data, int position) {
                adapter.i(position);
                presenter.updateNotice(data);
            }
        });
        adapter.i0(Notice.class, provider);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(() -> {
            recyclerView.setRefreshing(true);
            refresh();
        });
    }

    /**
     * Bottom sheet with two items. Index 0 (common_report) opens showDeleteConfirm, and index 1
     * (has_delete_confirm) asks the presenter to confirm deletion.
     */
    private void showOptions(Notice data) {
        String[] stringItems = new String[]{
                getString(R.string.common_report),
                getString(R.string.has_delete_confirm)};
        IosBottomDialog dialog = new IosBottomDialog(this, stringItems, null);
        dialog.setCancelTextRes(R.string.common_cancel_upper);
        dialog.setAnimationController(null);
        dialog.show();
        dialog.setItemClickListener((parent, v, position, id) -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    showDeleteConfirm(data);
                    break;
                case 1:
                    presenter.confirmDelete(data);
                    break;
            }

        });
    }


    /**
     * Non-cancelable dialog whose positive button sends the notice to presenter.reportComment. The
     * negative button only dismisses it.
     */
    private void showDeleteConfirm(Notice data) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.common_confirm_upper), (dialog, which) -> {
                    presenter.reportComment(data);
                })
                .setNegativeButton(getString(R.string.common_cancel_upper), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setTitle(getString(R.string.common_report))
                .show();
    }


    /**
     * Chooses the DAO query by timeType, always filtering by the summary notice's type and
     * targetPostId with the current page and a pageSize of 20. Example: timeType 2 calls
     * getWeekByTypeAndPost(type, targetPostId, page, 20).
     */
    private List<Notice> fetchNotices(Notice data) {
        switch (timeType) {
            case 1:
                return repository.getYesterdayByTypeAndPost(data.type, data.targetPostId, page, pageSize);
            case 2:
                return repository.getWeekByTypeAndPost(data.type, data.targetPostId, page, pageSize);
            case 3:
                return repository.getMonthByTypeAndPost(data.type, data.targetPostId, page, pageSize);
            case 4:
                return repository.getOldByTypeAndPost(data.type, data.targetPostId, page, pageSize);
            case 0:
            default:
                return repository.getTodayByTypeAndPost(data.type, data.targetPostId, page, pageSize);

        }
    }

    /**
     * Launches this screen with REQUEST_CODE. The caller later receives the updated notice and
     * position that finish sets as the result.
     */
    public static void start(Activity context, int position, Notice notice, int timeType) {
        // These extras keys must match the ones read in init.
        ActivityUtils.startActivityForResultWithBuilder(context, LikePostListActivity.class, REQUEST_CODE, intent -> {
            intent.putExtra(NOTICE_KEY, notice);
            intent.putExtra(TIME_TYPE_KEY, timeType);
            intent.putExtra(POSITION_KEY, position);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        markNoticesRead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        markNoticesRead();
    }

    /**
     * Flags each listed notice of the five follow, like, vote and gift types as read and hands
     * only those to presenter.saveNotices. Notices of other types, including comment ones, are
     * left unchanged.
     */
    private void markNoticesRead() {
        List<Notice> data = adapter.P();
        List<Notice> updates = new ArrayList<>(20);
        for (Notice notice : data) {
            switch (notice.type) {
                case "FOLLOW_YOU":
                case "LIKE_POST_COMMENT":
                case "LIKE_POST":
                case "VOTE_POST":
                case "GIFT_POST":
                    notice.read = true;
                    updates.add(notice);
                    break;
            }
        }
        presenter.saveNotices(updates);
    }


}
