/*
 * Lists users matching the keyword from the intent, fetched page by page through getUserSearch
 * with kind "USER". init builds the list and adapter, then loadData requests the current page.
 * Pull-to-refresh resets page to FIRST_PAGE, while the retry button and the adapter's not-last
 * callback request the current page again. A row click opens that user's home. page advances only
 * on success, so a retry after an error asks for the same page.
 */
package com.cynevel.android.square.page.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.annotation2.Shared;
import app.mvp.BasePresenter;
import app.square.api.SquareApiRequests;
import app.service.user.UserServiceProvider;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.square.R;
import com.cynevel.android.square.adapter.UserSearchProvider;
import com.cynevel.android.square.bean.SearchUser;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Collections;
import java.util.List;

/**
 * @Description 用戶关键字搜索结果
 */
@Shared(isSame = true)
public class UserSearchListActivity extends BaseActivity implements View.OnClickListener, UserSearchProvider.OnSearchUserClickListener {

    public static final int FIRST_PAGE = 2;

    public SuperRecyclerView listView;
    public LightAdapter<SearchUser> adapter;
    /**
     * Next page to request; each success adds one, so 2 becomes 3 after the first response.
     */
    public int page = FIRST_PAGE;
    public TextView titleView;

    private void initList() {
        listView = findViewById(R.id.list);
        listView.setRefreshListener(() -> {
            page = FIRST_PAGE;
            loadData();
        });

        listView.setOnRetryClickListener(v -> loadData());

        adapter = new LightAdapter<>(this, true);
        // The provider gets this activity as its OnSearchUserClickListener, so row clicks reach
        // onSearchUserClick.
        adapter.i0(SearchUser.class, new UserSearchProvider(this));
        adapter.s0((position, isLast) -> {
            // isLast true sends no request.
            if (!isLast) {
                loadData();
            }
        });
        listView.setAdapter(adapter);
    }

    private void initViews() {
        findViewById(R.id.fans_back).setOnClickListener(this);

        initList();

        titleView = findViewById(R.id.title);
    }

    public static void startWithKeyword(String keyword) {
        ActivityUtils.startActivityWithBuilder(UserSearchListActivity.class, intent -> {
            intent.putExtra("keyword", keyword);
        });
    }

    private void loadData() {
        // The keyword is read again from the intent on each call and set as the title.
        String keyword = getIntent().getStringExtra("keyword");
        titleView.setText(keyword);
        SquareApiRequests.getUserSearch("USER", keyword, page, new SimpleHttpCallback<List<SearchUser>>() {
            @Override
            public void onNext(List<SearchUser> searchUsers) {
                // A null body counts as an empty page, so the later calls need no null guard.
                if (searchUsers == null) {
                    searchUsers = Collections.emptyList();
                }
                // K runs only for a FIRST_PAGE response, that is the first load or a refresh.
                if (page == FIRST_PAGE) {
                    adapter.K();
                }
                // f0 receives true only when this page returned users.
                adapter.f0(!ListUtils.isEmpty(searchUsers));
                adapter.G(searchUsers);
                // Incremented even when the page is empty.
                page++;

                // Checked after this page is passed to G, so the no-content message shows only
                // when P is empty at that point.
                if (adapter.P().isEmpty()) {
                    listView.t(ResourceUtils.getString(R.string.square_no_content));
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Shows two toasts: a fixed network-error string, then the server message.
                ToastUtils.showToast(R.string.common_net_error);
                UserSearchListActivity.this.showSoulToast(BaseActivity.ToastType.normal(), msg);
                // f0 gets true here, unlike an empty success, and page stays unchanged for the
                // retry.
                adapter.f0(true);
                if (adapter.P().isEmpty()) {
                    listView.t(ResourceUtils.getString(R.string.square_no_content));
                }
            }
        });
    }

    public int getColorRes() {
        return R.color.color_s_01;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.square_act_user_list);
        initViews();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fans_back) {
            onBackPressed();
        }
    }

    @Override
    public void onSearchUserClick(SearchUser searchUser) {
        if (UserServiceProvider.getUserService() != null) {
            // "SEARCH_RESULT" is passed as the source; when no user service exists nothing
            // happens.
            UserServiceProvider.getUserService().launchUserHome(this, searchUser.userId, "SEARCH_RESULT");
        }
    }
}
