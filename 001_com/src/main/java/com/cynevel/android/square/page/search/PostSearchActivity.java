/*
 * Post search screen with a text box, a history list covered by a mask while the keyboard is up,
 * and two fragments sharing one container. pageState tracks which fragment shows: 0 for
 * PostSearchFragment, 1 for SearchResultFragment. A query from the keyboard action or a history
 * click goes through search. search drops the query when DictionaryMatcher finds words; otherwise
 * it shows results, saves the word through SearchRecordDao and hands it to the result fragment.
 * Back from results returns to state 0 before the activity may close.
 */
package com.cynevel.android.square.page.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation2.Shared;
import app.camera.dictionary.DictionaryMatcher;
import app.click.SimpleTextWatcher;
import app.mvp.BasePresenter;
import i.x.a.p.l.search.SearchRecordAdapter;
import i.x.a.p.l.search.SearchRecordDao;
import i.x.a.p.l.search.PostSearchFragment;
import i.x.a.p.l.search.SearchResultFragment;
import app.util.ScreenUtils;
import app.util.ActivityUtils2;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.square.R;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.log.Logger;

@Shared(isSame = true)
public class PostSearchActivity extends BaseActivity {

    public EditText searchInput;
    public ConstraintLayout rootLayout;
    public LinearLayout recordContainer;
    public View maskView;
    public EasyRecyclerView recordList;
    public PostSearchFragment recordFragment;
    public SearchResultFragment resultFragment;
    /**
     * 0 means the record fragment is shown and 1 the result fragment; only initFragments and
     * switchFragment set it.
     */
    public int pageState;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindEvent() {

    }

    private void initRecordAdapter() {
        // Items are the saved words; a click runs that word again as a search without a tag.
        final SearchRecordAdapter adapter = new SearchRecordAdapter(MartianApp.getInstance(), 0);
        adapter.setOnItemClickListener(position -> {
            search(adapter.getItem(position), false);
        });
        recordList.setAdapter(adapter);
    }

    private void initFragments() {
        // Removes fragments left from an earlier call first; on the first call both are null and
        // the transaction is empty.
        hideFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        recordFragment = PostSearchFragment.newInstance();
        resultFragment = SearchResultFragment.newInstance();
        // Both fragments go into the same container with the result one hidden, so later switches
        // only toggle visibility instead of recreating them.
        transaction.add(R.id.fragment_container, recordFragment)
                .add(R.id.fragment_container, resultFragment)
                .hide(resultFragment)
                .show(recordFragment)
                .commit();
        pageState = 0;
    }

    private void setSearchMode(boolean isSearchEditMode) {
        // Driven by the keyboard listener: keyboard up shows the history overlay, keyboard down
        // hides it.
        if (isSearchEditMode) {
            ActivityUtils2.setKeyboardShown(this, true);
            showMask();
        } else {
            ActivityUtils2.setKeyboardShown(this, false);
            hideMask();
        }
    }

    private void hideFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (recordFragment != null) {
            transaction.remove(recordFragment);
        }
        if (resultFragment != null) {
            transaction.remove(resultFragment);
        }
        transaction.commit();
    }

    private void switchFragment(int type) {
        pageState = type;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Needs both fragments from initFragments; any other value sets pageState but shows or
        // hides nothing.
        switch (type) {
            case 0:
                transaction.hide(resultFragment)
                        .show(recordFragment)
                        .commit();
                break;
            case 1:
                transaction.show(resultFragment)
                        .hide(recordFragment)
                        .commit();
                break;
            default:
                break;
        }
    }

    public void search(final String word, boolean hasTag) {
        // A query that matches the dictionary is dropped with no page switch, no record and no
        // search.
        if (isRecorded(word)) {
            return;
        }
        switchFragment(1);
        // Writing the word back puts history picks into the box, and the cursor goes to its end;
        // word must be non-null.
        searchInput.setText(word);
        searchInput.setSelection(word.length());
        SearchRecordDao.insertPost(word);
        resultFragment.search(word, hasTag);
        ActivityUtils2.setKeyboardShown(this, false);
    }

    public void hideMask() {
        recordContainer.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
    }

    public boolean isRecorded(String string) {
        // True when findWords with argument 2 returns at least one entry; an empty list lets the
        // search go ahead.
        return DictionaryMatcher.findWords(string, 2).size() > 0;
    }

    public void initKeyboardListener() {
        // Only show and hide matter here; view changes and other height changes are ignored.
        new KeyboardUtil().attachKeyboardListener(this, new KeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                setSearchMode(false);
            }

            @Override
            public void keyBoardShow(int height) {
                setSearchMode(true);
            }

            @Override
            public void onViewChanged() {

            }

            @Override
            public void onOtherHeightChange(int height) {

            }
        });
    }

    public void showMask() {
        recordContainer.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void init(@Nullable final Bundle savedInstanceState) {
        setContentView(R.layout.square_act_post_search);
        LinearLayout searchLayout = viewFinder.getView(R.id.toolbar_search);
        searchInput = viewFinder.getView(R.id.edit_search);
        rootLayout = viewFinder.getView(R.id.rootLayout);
        // These empty listeners still make the views clickable, so taps there are consumed instead
        // of reaching views below.
        searchLayout.setOnClickListener(v -> {

        });
        rootLayout.setOnClickListener(v -> {

        });

        // The fragments exist before any listener below can call switchFragment.
        initFragments();
        initKeyboardListener();
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Empty input returns false and leaves the action to default handling; every other
            // case consumes it, including a dropped query.
            if (TextUtils.isEmpty(searchInput.getText())) {
                return false;
            }
            String key = searchInput.getText().toString();
            if (isRecorded(key)) {
                return true;
            }
            switchFragment(1);
            SearchRecordDao.insertPost(key);
            search(key, false);
            ActivityUtils2.setKeyboardShown(PostSearchActivity.this, false);
            return true;
        });

        // 点击后清空输入框
        viewFinder.setOnClickListener(R.id.img_close, v -> searchInput.setText(""));
        // 清空按钮显示
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug(String.format("afterTextChanged() called with: s = [%s]", s));
                viewFinder.setVisible(R.id.img_close, s.length() > 0);
            }
        });
        // 点击后回退
        bindClick(R.id.cancelBtn, v -> onBackPressed());

        this.recordContainer = (LinearLayout) viewFinder.getView(R.id.container_search_record);
        this.recordList = (EasyRecyclerView) viewFinder.getView(R.id.record_list);
        RecyclerView.ItemAnimator itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
        long duration = 300L;
        // Adding and removing history rows animates over 300 ms each.
        itemAnimator.setAddDuration(duration);
        itemAnimator.setRemoveDuration(duration);
        this.recordList.setItemAnimator(itemAnimator);

        this.recordList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 0.5 dp divider between history rows in the skin color color_s_10.
        this.recordList.addItemDecoration(
                new com.jude.easyrecyclerview.decoration.DividerDecoration(skin.support.content.res.SkinCompatResources.getColor(this, R.color.color_s_10),
                        (int) ScreenUtils.dp2px(0.5f)));
        // 遮盖层
        this.maskView = viewFinder.getView(R.id.mask);
        // Tapping the mask closes the keyboard and the history overlay but keeps the current
        // fragment.
        bindClick(R.id.mask, v -> {
            ActivityUtils2.setKeyboardShown(PostSearchActivity.this, false);
            hideMask();
        });

        initRecordAdapter();
    }

    @Override
    public void onBackPressed() {
        // From results, back shows the history again; the cancel button takes the same path
        // because it calls onBackPressed.
        if (pageState == 1) {
            switchFragment(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
