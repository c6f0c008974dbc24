/*
 * Lets the user pick people to mention from the accounts they follow, and returns the picks to the
 * caller. The caller's current picks arrive as an AtUserNewList extra. They serve both as the
 * lookup list for tagging fetched users and as the provider's starting selection. Pages come from
 * DetailRepository either as the plain follow list or as a keyword search. The searching flag
 * decides which of the two the load-more, retry and pull-to-refresh paths call.
 */
package com.cynevel.android.detail.atuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.detail.R;
import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.post.AtUserNewList;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.detail.mention.AtFollowAdapter;
import app.detail.social.DetailRepository;
import app.log.Logger;
import app.mvp.BasePresenter;
import app.util.ActivityUtils2;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MutualConcernListActivity extends BaseActivity {
    public LightAdapter<User> adapter;
    public String keyword;
    public SuperRecyclerView followList;
    public int officialTag;
    /**
     * Mentions passed in by the caller, looked up by userId so fetched users keep the type chosen
     * earlier. Assigned in initView, so it is null before that runs.
     */
    public List<AtInfo> selectedAtInfos;
    public EditText searchEditText;
    /**
     * True while the list shows search results. searchFollows sets it and loadFollows clears it,
     * and every paging and refresh path reads it.
     */
    public boolean searching = false;
    /**
     * User objects rebuilt from selectedAtInfos in initView and handed to the provider as its
     * starting selection.
     */
    public List<User> selectedUsers = new ArrayList();
    public AtFollowAdapter userProvider;

    /**
     * Paging cursor: the userId of whatever adapter.S() returns, or an empty string when it
     * returns null. Refreshes pass an empty string and never call this.
     */
    private String getCurrentUserId() {
        return this.adapter.S() == null ? "" : this.adapter.S().userId;
    }

    /**
     * Called by the search box watcher when the text becomes empty, so the plain list is reloaded
     * from its first page.
     */
    public static void reloadFollows(MutualConcernListActivity mutualConcernListActivity, boolean refresh) {
        mutualConcernListActivity.loadFollows(refresh);
    }

    /**
     * Fetches one page of followed users, starting with an empty cursor on refresh and otherwise
     * after getCurrentUserId(). Clearing searching first keeps later paging on the plain list.
     */
    private void loadFollows(boolean refresh) {
        this.searching = false;
        DetailRepository.getFollowUsers("FOLLOWS", refresh ? "" : getCurrentUserId(), new IHttpCallback<List<User>>() {
            @Override
            public void onNext(List<User> list) {
                MutualConcernListActivity.this.followList.setRefreshing(false);
                // Each fetched user gets a fresh AtInfo. If the caller had already picked this
                // userId, its earlier type is reused; otherwise the type is NORMAL. For example, a
                // user picked earlier with a non-NORMAL type keeps that type, and the signature
                // gets the second prefix instead of a bare @.
                for (User user : list) {
                    AtInfo atInfo = new AtInfo();
                    atInfo.userId = user.userId;
                    String str = "NORMAL";
                    if (MutualConcernListActivity.this.containsAtInfo(atInfo)) {
                        str = MutualConcernListActivity.this.findAtInfo(atInfo).type;
                    }
                    atInfo.type = str;
                    StringBuilder sb = new StringBuilder();
                    sb.append(str.equals("NORMAL") ? "@" : "悄悄@");
                    sb.append(user.signature);
                    atInfo.signature = sb.toString();
                    user.setAtUserNew(atInfo);
                }
                // A refresh goes to r0 and a later page to G. In both cases f0 receives whether
                // this page had any users, so an empty page passes false.
                if (refresh) {
                    MutualConcernListActivity.this.adapter.r0(list);
                } else {
                    MutualConcernListActivity.this.adapter.G(list);
                }
                MutualConcernListActivity.this.adapter.f0(!ListUtils.isEmpty(list));
            }

            @Override
            public void onError(int i, String str) {
                // A failure only stops the refresh indicator and calls e0; searching and the
                // cursor are left as they were.
                MutualConcernListActivity.this.followList.setRefreshing(false);
                MutualConcernListActivity.this.adapter.e0();
            }
        });
    }

    /**
     * Like loadFollows, but filtered by the search box text, captured into keyword when a refresh
     * starts; later pages reuse that keyword. It sets `searching` so paging continues the search.
     */
    private void searchFollows(final boolean refresh) {
        this.searching = true;
        if (refresh) {
            this.keyword = this.searchEditText.getText().toString();
        }
        DetailRepository.searchFollowUsers("FOLLOWS", this.keyword, refresh ? "" : getCurrentUserId(), new SimpleHttpCallback<List<User>>() {
            @Override
            public void onNext(List<User> list) {
                // Users are tagged exactly as in loadFollows, so a pick made on the plain list
                // shows the same type among the search results.
                for (User user : list) {
                    AtInfo atInfo = new AtInfo();
                    atInfo.userId = user.userId;
                    String str = "NORMAL";
                    if (MutualConcernListActivity.this.containsAtInfo(atInfo)) {
                        str = MutualConcernListActivity.this.findAtInfo(atInfo).type;
                    }
                    atInfo.type = str;
                    StringBuilder sb = new StringBuilder();
                    sb.append(str.equals("NORMAL") ? "@" : "悄悄@");
                    sb.append(user.signature);
                    atInfo.signature = sb.toString();
                    user.setAtUserNew(atInfo);
                }
                if (refresh) {
                    MutualConcernListActivity.this.adapter.r0(list);
                } else {
                    MutualConcernListActivity.this.adapter.G(list);
                }
                MutualConcernListActivity.this.adapter.f0(!ListUtils.isEmpty(list));
                MutualConcernListActivity.this.followList.setRefreshing(false);
                // An empty page, whether the first or a later one, hands u the empty-search string
                // and image.
                if (ListUtils.isEmpty(list)) {
                    MutualConcernListActivity.this.followList.u(MutualConcernListActivity.this.getResources().getString(R.string.search_result_empty), R.drawable.pic_search_result_empty);
                }
            }

            @Override
            public void onError(int i, String str) {
                // Unlike loadFollows, this defers to SimpleHttpCallback's own error handling and
                // does not call e0.
                super.onError(i, str);
                MutualConcernListActivity.this.followList.setRefreshing(false);
            }
        });
    }

    /**
     * Linear scan by userId over the caller's selection, where entries with an empty userId never
     * match. Returns null when nothing matches, which is why the callers check containsAtInfo
     * first.
     */
    public AtInfo findAtInfo(AtInfo atInfo) {
        for (AtInfo selected : this.selectedAtInfos) {
            if (!TextUtils.isEmpty(selected.userId) && selected.userId.equals(atInfo.userId)) {
                return selected;
            }
        }
        return null;
    }

    public boolean containsAtInfo(AtInfo atInfo) {
        for (AtInfo selected : this.selectedAtInfos) {
            if (!TextUtils.isEmpty(selected.userId) && selected.userId.equals(atInfo.userId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen calls DetailRepository directly.
        return null;
    }

    @Override
    public void initContentView(Bundle bundle) {
        setContentView(R.layout.detail_act_mutual_concern);
    }

    @Override
    public void initView() {
        this.searchEditText = (EditText) findViewById(R.id.searchEt);
        this.followList = (SuperRecyclerView) findViewById(R.id.followList);
        // Requires a selectedList extra holding an AtUserNewList. If it is missing, the cast gives
        // null and reading atUserNews throws. officialTag defaults to 0.
        this.selectedAtInfos = ((AtUserNewList) getIntent().getSerializableExtra("selectedList")).atUserNews;
        this.officialTag = getIntent().getIntExtra("officialTag", 0);
        this.followList.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new LightAdapter<>(this, true);
        this.userProvider = new AtFollowAdapter();
        this.adapter.i0(User.class, this.userProvider);
        this.userProvider.setFullListMode(true);
        // Load-more callback: does nothing when skip is true, and otherwise fetches the next page
        // of whichever list is showing.
        this.adapter.s0((i, skip) -> {
            if (!skip) {
                if (!this.searching) {
                    loadFollows(false);
                } else {
                    searchFollows(false);
                }
            }
        });
        // Retry and pull-to-refresh both restart the current mode from its first page.
        this.followList.setOnRetryClickListener(view -> {
            Logger.debug("onClick() called with: v = [" + view + "]");
            if (!this.searching) {
                loadFollows(true);
            } else {
                searchFollows(true);
            }
        });
        this.followList.setRefreshListener(() -> {
            if (!this.searching) {
                loadFollows(true);
            } else {
                searchFollows(true);
            }
        });
        // Hands back the provider's current selection with RESULT_OK, under the key the
        // caller used.
        bindClick(R.id.tv_at_complete, o -> {
            Intent intent = new Intent();
            intent.putExtra("selectedList", new AtUserNewList(this.userProvider.getAtInfos()));
            setResult(RESULT_OK, intent);
            finish();
        });
        bindClick(R.id.tv_at_back, o -> finish());
        // Each incoming mention becomes a User carrying that AtInfo, so the provider starts with
        // it selected.
        for (AtInfo next : this.selectedAtInfos) {
            User user = new User();
            user.userId = next.userId;
            user.signature = next.signature;
            user.setAtUserNew(next);
            this.selectedUsers.add(user);
        }
        this.searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box leaves search mode by reloading the plain list; typing text on
                // its own never triggers a search.
                if (TextUtils.isEmpty(editable.toString())) {
                    MutualConcernListActivity.reloadFollows(MutualConcernListActivity.this, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting on the down event only starts one search per press. Returning false lets
                // the EditText still handle the key.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_SEARCH)) {
                    ActivityUtils2.setKeyboardShown(MutualConcernListActivity.this, false);
                    MutualConcernListActivity.this.searchFollows(true);
                }
                return false;
            }
        });
        // The provider gets its starting selection before the adapter is attached and the first
        // page is requested.
        this.userProvider.initData(this.selectedUsers, this.officialTag, 0, this.adapter);
        this.followList.setAdapter(this.adapter);
        loadFollows(true);
    }
}
