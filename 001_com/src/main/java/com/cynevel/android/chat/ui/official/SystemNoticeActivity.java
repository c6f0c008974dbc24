/*
 * Shows a paged list of system notices fetched from the server. bindEvent wires pull-to-refresh
 * and load-more into loadNotices, registers two row providers for SystemNotice, and starts the
 * first load; onNewIntent reloads from the first page. loadNotices pages with the lastShowTime
 * cursor: a refresh sends no cursor, and a load-more sends the value from the previous response.
 * On failure it covers contentContainer with a NetErrorView when nothing is listed yet, otherwise
 * it shows a toast and a load-more error.
 */
package com.cynevel.android.chat.ui.official;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.NoticeSystem;
import com.cynevel.android.chat.bean.SystemNotice;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.view.NetErrorView;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.annotation2.Register;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.util.NetworkUtils;

import app.chat.api.ChatRequests;
import app.chat.notice.SystemNoticeImageProvider;
import app.chat.notice.SystemNoticeTextProvider;

import app.chat.adapter.ChatAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Register
public class SystemNoticeActivity extends BaseActivity {
    public FrameLayout contentContainer;
    public SuperRecyclerView recyclerView;
    public ChatAdapter adapter;
    /**
     * Paging cursor copied from each response's nextLastShowTime; it stays -1 until the first
     * response and is sent only on load-more.
     */
    public long lastShowTime = -1;

    public static void launch() {
        ActivityUtils.startActivity(SystemNoticeActivity.class);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.chat_act_system_notice);
        recyclerView = findViewById(R.id.listNotice);
        // bindEvent looks up the same list view again through viewFinder and then sets the adapter
        // on it.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reopening this instance reloads from the first page rather than appending.
        loadNotices(true);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindEvent() {
        contentContainer = viewFinder.getView(R.id.contentLayout);

        adapter = new ChatAdapter();
        recyclerView = viewFinder.getView(R.id.listNotice);
        // Pull-to-refresh restarts from the first page; the load-more callback ignores its page
        // argument because the lastShowTime cursor carries the position.
        recyclerView.setRefreshListener(() -> loadNotices(true));
        recyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.color_s_01);
        adapter.setOnLoadMoreListener((page, byUser) -> loadNotices(false));
        adapter.register(SystemNotice.class)
                .to(new SystemNoticeImageProvider(), new SystemNoticeTextProvider())
                .withClassLinker(notice -> {
                    // contentType 3 picks the text row and every other value, such as 0 or 1,
                    // picks the image row.
                    if (notice.contentType != 3) {
                        return SystemNoticeImageProvider.class;
                    } else {
                        return SystemNoticeTextProvider.class;
                    }
                });
        recyclerView.setAdapter(adapter);

        bindClick(R.id.back, view -> finish());

        loadNotices(true);
    }

    @Override
    public String id() {
        return "ChatList_SoulOfficialList";
    }

    private void loadNotices(final boolean refresh) {
        if (!NetworkUtils.isNetworkConnected()) {
            showNetErrorView();
            showConnectError();
            return;
        }
        // A refresh sends an empty map, so the request carries no cursor.
        Map<String, Object> params = new HashMap<>(2);
        if (!refresh) {
            params.put("lastShowTime", lastShowTime);
        }
        ChatRequests.fetchSystemNotices(params, new SimpleHttpCallback<NoticeSystem>() {
            @Override
            public void onNext(NoticeSystem data) {
                // The cursor moves before the list is checked, so even an empty page updates it.
                lastShowTime = data.nextLastShowTime;
                List<SystemNotice> list = data.noticeList;
                // An empty first page shows the empty-state text and picture; an empty later page
                // turns off further load-more.
                if (ListUtils.isEmpty(list)) {
                    if (refresh) { //no data
                        recyclerView.u(
                                getString(R.string.common_no_content),
                                R.drawable.pic_notice_empty
                        );
                    } else { //load done
                        adapter.setHasMore(false);
                    }
                } else {
                    // A refresh replaces all rows and redraws everything, while load-more appends
                    // and notifies from the old size; with 20 rows and 10 new ones, startPosition
                    // is 20.
                    if (refresh) { //refresh data replace
                        adapter.getData().clear();
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                    } else { //load more
                        int startPosition = adapter.getData().size();
                        adapter.getData().addAll(list);
                        adapter.notifyItemRangeAdded(startPosition, startPosition + list.size());
                    }

                    // Any non-empty page keeps load-more on, so only an empty page ends paging.
                    adapter.setHasMore(true);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                recyclerView.setRefreshing(false);
                // With no rows shown, the full error view with a reload button replaces the list;
                // otherwise the rows stay and the server message is toasted, with a generic text
                // when the message is empty.
                if (adapter.getData().size() <= 0) {
                    showNetErrorView();
                } else {
                    if (TextUtils.isEmpty(message)) {
                        showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.common_connect_exception));
                    } else {
                        showSoulToast(BaseActivity.ToastType.failure(), message);
                    }
                    adapter.showLoadMoreError();
                }
            }
        });
    }

    private void showNetErrorView() {
        // Each call adds a new error view filling contentContainer (-1 is MATCH_PARENT);
        // contentContainer is set in bindEvent, so this needs bindEvent to have run.
        final NetErrorView netErrorView = new NetErrorView(this);
        netErrorView.setOnReloadListener(() -> {
            // Reload removes this error view before refreshing, so a later failure adds a fresh
            // one.
            contentContainer.removeView(netErrorView);
            loadNotices(true);
        });
        contentContainer.addView(netErrorView, -1, -1);
    }
}
