/*
 * Runs the tag picking screen with three fragments in one container: tag list, search and create
 * tag. initFragments adds all three hidden, and the show methods keep exactly one of them visible.
 * Each non-empty edit of the search field shows the search page, filters the local recommendTags
 * and schedules a debounced remote search that receives this activity through SearchTagCallback.
 * showSearchResults picks the search page on an exact name match, and the create page otherwise.
 * In LABEL_TAG_MODE chosen tags accumulate until the confirm button saves history and returns
 * them; in any other mode one chosen tag returns at once.
 */
package com.cynevel.android.publish.tag;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.talvafen.android.lib.common.view.DropFinishLayout;
import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.tag.bean.SearchTag;

import app.publish.model.EmptyModel;
import app.publish.tag.HistoryTagStore;
import app.publish.tag.NewTagFragment;
import app.publish.tag.SearchTagCallback;
import app.publish.tag.TagCreateFragment;
import app.publish.tag.TagInputAnimator;
import app.publish.tag.TagSearchFragment;
import app.publish.tagsearch.TagSearchRequest;

import app.annotation.Toggleable;
import app.annotation2.StatusBarStyle;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.util.RomUtils;
import app.util.ScreenUtils;
import app.util.ActivityUtils2;
import app.net.util.ToastUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@StatusBarStyle(show = false)
@Toggleable(enable = false)
public class NewTagActivity extends BaseActivity<TagInputAnimator> implements NewTagView {
    /**
     * Intent extra keys shared by launch, initFragments and finishWithResult.
     */
    public static final String FILE_TAGS_KEY = "file_tags";
    public static final String TAGS_RES_MODEL_KEY = "tagsResModel";
    public static final String CONTENT_KEY = "content";
    public static final String SOURCE_KEY = "source";
    public static final String TYPE_KEY = "type";
    /**
     * Not final; onTagChosen and onStart compare the source extra against these two values.
     */
    public static String TEXT_TAG_MODE = "TEXT_TAG";
    public static String LABEL_TAG_MODE = "LABEL_TAG";
    /**
     * Holds the same string as TAGS_RES_MODEL_KEY, so both constants name one extra.
     */
    public static final String TAGS_RES_MODEL_KEY_ALT = "tagsResModel";
    public NewTagFragment tagFragment;
    public TagSearchFragment searchFragment;
    public TagCreateFragment createTagFragment;
    public String source;

    public TextView addTagBtn;
    public TextView cancelBtn;
    public EditText searchEdit;
    public List<String> historyTags;
    public int maxTagLength = 64;
    public Handler handler;
    /**
     * Keeps the latest pending search so it can be removed by the next keystroke, an empty field
     * or onDestroy.
     */
    public Runnable searchRunnable;
    /**
     * Limit applied only to the copy of history that saveHistoryTags writes.
     */
    public int maxHistorySize = 5;
    public ConstraintLayout searchLayout;
    public DropFinishLayout finishLayout;
    public ImageView closeIcon;
    /**
     * Names from the most recent remote search; the delayed runnable in showSearchResults reads
     * this field when it runs, not when it was posted.
     */
    public List<String> searchTagNames = new ArrayList();
    /**
     * Source list that filterTags and the close icon pass to searchFragment for local filtering.
     */
    public List<String> recommendTags = new ArrayList();

    // Debounces the remote tag search by 500 ms
    private void scheduleSearch(final String word) {
        // Removing the old runnable before replacing it means only the last word typed within 500
        // ms is sent: typing a, ab, abc quickly sends a single request for abc.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.searchRunnable);
        }
        this.searchRunnable = new Runnable() {
            public void run() {
                TagSearchRequest.searchTags(word, new SearchTagCallback(NewTagActivity.this));
            }
        };
        // The handler is normally created in initData; this covers a call made before that.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.handler.postDelayed(this.searchRunnable, 500);
    }

    private ArrayList<String> createEmptyTagList(ArrayList<String> tags) {
        return new ArrayList();
    }

    // Counts two characters below U+0100 as one unit and every other character as one unit
    private int getTextLength(String text) {
        // The low-character counter runs over the whole string, not over adjacent pairs: "abc"
        // gives 2, and "a中b" also gives 2, because b is the second low character.
        char[] chars = text.toCharArray();
        int textLength = 0;
        int len = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < 256) {
                len++;
                if (len % 2 == 1) {
                    textLength++;
                }
            } else {
                textLength++;
            }
        }
        return textLength;
    }

    private void initData() {
        // May be null if the activity was not started through launch; onStart and onTagChosen call
        // equals on it.
        this.source = getIntent().getStringExtra("source");
        // A null result becomes an empty list, so saveHistoryTags can use removeAll and addAll on
        // it.
        this.historyTags = HistoryTagStore.loadHistory();
        if (this.historyTags == null) {
            this.historyTags = new ArrayList();
        }
        this.handler = new Handler();
    }

    private void initFragments() {
        // The fragment setters run before the add, so each value is in place when the fragment is
        // created. All three fragments are hidden in one commit, and showTagListPage then reveals
        // the list in a second transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.tagFragment = new NewTagFragment();
        this.tagFragment.setSource(getIntent().getStringExtra("content"));
        this.tagFragment.setInputType(getIntent().getStringExtra(TYPE_KEY));
        // The server-side selection becomes the initial tags and the local selection from
        // FILE_TAGS_KEY becomes the saved tags.
        this.tagFragment.setInitialTags(getIntent().getStringArrayListExtra("tagsResModel"));
        this.tagFragment.setSavedTags(getIntent().getStringArrayListExtra(FILE_TAGS_KEY));
        this.searchFragment = new TagSearchFragment();
        this.createTagFragment = new TagCreateFragment();
        transaction.add(R.id.fragmentContainer, this.tagFragment, "newTag").add(R.id.fragmentContainer, this.searchFragment, "searchTag").add(R.id.fragmentContainer, this.createTagFragment, "createTag").hide(this.tagFragment).hide(this.searchFragment).hide(this.createTagFragment).commit();
        showTagListPage();
    }

    private void initViews() {
        // Called from initListeners; the view fields stay null until then.
        this.finishLayout = findViewById(R.id.finish_layout);
        this.searchEdit = findViewById(R.id.edit_search);
        this.searchLayout = findViewById(R.id.rl_etText);
        this.cancelBtn = findViewById(R.id.cancelBtn);
        this.closeIcon = findViewById(R.id.iv_search_close);
        this.addTagBtn = findViewById(R.id.tv_tag_add);
    }

    /**
     * The result comes back to the caller's onActivityResult under requestCode, carrying the
     * source and tagsResModel extras.
     */
    public static void launch(Activity activity, ArrayList<String> localSelectedData, ArrayList<String> serverSelectedData, int requestCode, String type, String content, String source) {
        Intent intent = new Intent(activity, NewTagActivity.class);
        intent.putExtra(FILE_TAGS_KEY, localSelectedData);
        intent.putExtra("tagsResModel", serverSelectedData);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra("content", content);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("source", this.source);
        data.putStringArrayListExtra("tagsResModel", this.tagFragment.getSelectedTags());
        // The caller reads source and the selected tags from data.
        setResult(RESULT_OK, data);
        finish();
    }

    private void saveHistoryTags() {
        // Prepends selected tags not yet in history, newest first, and keeps the first
        // maxHistorySize. History [a, b] with selection [b, c] saves [c, a, b].
        List<String> tmp = new ArrayList<>();
        tmp.addAll(this.tagFragment.getSelectedTags());
        tmp.removeAll(this.historyTags);
        Collections.reverse(tmp);
        this.historyTags.addAll(0, tmp);
        // The subList view is copied into a new list before saving. Only the saved copy is
        // trimmed; historyTags itself keeps every prepended entry.
        HistoryTagStore.saveHistory(new ArrayList(this.historyTags.size() > this.maxHistorySize ? this.historyTags.subList(0, this.maxHistorySize) : this.historyTags));
    }

    /**
     * With the field at "cat", results [cat, catalog] give an exact, case-sensitive match and open
     * the search page. Results [catalog] instead open the create page, offering "cat" as a new tag
     * and catalog as more tags.
     */
    public void showSearchResults(List<SearchTag> tags) {
        this.searchTagNames.clear();
        boolean searchTagNameSameWithEditText = false;
        for (SearchTag tag : tags) {
            this.searchTagNames.add(tag.tagName);
            if (this.searchEdit.getText().toString().equals(tag.tagName)) {
                searchTagNameSameWithEditText = true;
            }
        }
        if (searchTagNameSameWithEditText) {
            showSearchPage();
            // The adapter marks the fragment's initial tags as selected before the names arrive.
            this.searchFragment.searchAdapter.setSelectedTags(this.tagFragment.getInitialTags());
            // The names are set 200 ms after the page switch, using searchTagNames as it is at
            // that moment.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    NewTagActivity.this.searchFragment.searchAdapter.setTags(NewTagActivity.this.searchTagNames);
                }
            }, 200);
            return;
        }
        showCreateTagPage();
        this.createTagFragment.setMoreTags(this.searchTagNames);
        this.createTagFragment.showNewTag(this.searchEdit.getText().toString());
    }

    private void filterTags(String word) {
        // Filters only the local recommendTags; it does not wait for the remote search.
        this.searchFragment.showSearchResults(this.recommendTags, word);
    }

    /**
     * Uses an exact contains check on the selected tags and shows a toast when the tag is a
     * duplicate.
     */
    public boolean isNewTag(String tag) {
        if (this.tagFragment.getSelectedTags().contains(tag)) {
            ToastUtils.showText(ResourceUtils.getString(R.string.publish_has_exist_please_change_other));
            return false;
        }
        return true;
    }

    @Override
    public TagInputAnimator createPresenter() {
        // The presenter drives the search field animations with an empty model.
        return new TagInputAnimator(this, new EmptyModel());
    }

    public void resetSearch() {
        // Clearing the text fires afterTextChanged with an empty string, which cancels any pending
        // remote search.
        this.searchEdit.setText("");
        this.searchEdit.setHint(ResourceUtils.getString(R.string.publish_add_tag_to_interact));
        // Turning off focusability makes the next tap go through the edit_search click handler,
        // which turns it back on.
        this.searchEdit.setFocusable(false);
        this.searchEdit.setFocusableInTouchMode(false);
        ActivityUtils2.setKeyboardShown(this.searchEdit, false);
        this.tagFragment.onSearchReset();
        showTagListPage();
    }

    public void clearSearchText() {
        this.searchEdit.setText("");
    }

    public void onTagChosen(String tag) {
        // In label mode the screen stays open and the confirm button is enabled once at least one
        // tag is selected. In any other mode the tag is added and the result is returned at once,
        // without saving history.
        if (this.source.equals(LABEL_TAG_MODE)) {
            if (this.tagFragment.isHidden()) {
                showTagListPage();
            }
            this.searchEdit.setText("");
            this.tagFragment.addSelectedTag(tag);
            updateConfirmButton(this.tagFragment.getSelectedCount() > 0);
            return;
        }
        this.tagFragment.getSelectedTags().add(tag);
        finishWithResult();
    }

    public void setKeyboardVisible(boolean show) {
        ActivityUtils2.setKeyboardShown(this.searchEdit, show);
    }

    @Override
    public void initListeners() {
        initViews();
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        findViewById(R.id.poi_cancle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewTagActivity.this.finish();
            }
        });
        // Opens search mode: plays the show animation, makes the field editable again, raises the
        // keyboard and clears the hint.
        bindClick(R.id.edit_search, event -> {
            this.presenter.startShowAnimation();
            this.searchEdit.setFocusable(true);
            this.searchEdit.setFocusableInTouchMode(true);
            this.searchEdit.requestFocus();
            ActivityUtils2.setKeyboardShown(this.searchEdit, true);
            this.searchEdit.setHint("");
        });
        bindClick(R.id.cancelBtn, event -> {
            this.presenter.startHideAnimation();
            resetSearch();
        });
        // Clears the text, resets the search fragment's filter to an empty word and goes back to
        // the tag list.
        bindClick(R.id.iv_search_close, event -> {
            this.searchEdit.setText("");
            this.searchFragment.showSearchResults(this.recommendTags, "");
            showTagListPage();
        });
        // Needs at least one selected tag. History is saved before the result is returned.
        bindClick(R.id.tv_tag_add, event -> {
            if (ListUtils.isEmpty(this.tagFragment.getSelectedTags())) {
                ToastUtils.showText(ResourceUtils.getString(R.string.publish_please_add_tag));
                return;
            }
            saveHistoryTags();
            finishWithResult();
        });
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the close icon shows only while there
                // is text.
                NewTagActivity.this.closeIcon.setVisibility(editable.length() > 0 ? 0 : 8);
                // An empty field only cancels the pending remote search and leaves the current
                // page as it is.
                if (editable.toString().length() > 0) {
                    NewTagActivity.this.showSearchPage();
                    NewTagActivity.this.filterTags(editable.toString());
                    NewTagActivity.this.scheduleSearch(editable.toString());
                } else if (NewTagActivity.this.handler != null) {
                    NewTagActivity.this.handler.removeCallbacks(NewTagActivity.this.searchRunnable);
                }
            }
        });
        // Showing the keyboard switches to the search page and hiding it switches back to the tag
        // list, even while text remains.
        new KeyboardUtil().attachKeyboardListener(this, new KeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                NewTagActivity.this.showSearchPage();
            }

            @Override
            public void keyBoardHide(int height) {
                NewTagActivity.this.showTagListPage();
            }

            @Override
            public void onViewChanged() {
            }

            @Override
            public void onOtherHeightChange(int height) {
            }
        });
    }

    @Override
    public void changeEditTextWidth(int width) {
        // Takes away 16 dp on each side and the given width. For example, a 1080 px screen at
        // density 3 with width 150 gives 1080 - 96 - 150 = 834 px.
        this.searchLayout.getLayoutParams().width = ScreenUtils.getScreenWidth() - (((int) ScreenUtils.dpToPx(16.0f)) * 2) - width;
        this.searchLayout.requestLayout();
    }

    public void updateConfirmButton(boolean enable) {
        // Both enabled and clickable follow the flag, and the text color marks the state.
        this.addTagBtn.setEnabled(enable);
        this.addTagBtn.setClickable(enable);
        TextView textView = this.addTagBtn;
        Resources resources = getResources();
        textView.setTextColor(resources.getColor(enable ? R.color.color_s_00 : R.color.color_s_06));
    }

    /**
     * This method, showTagListPage and showSearchPage each hide the other two fragments, so
     * exactly one page is visible after every commit.
     */
    public void showCreateTagPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(this.searchFragment);
        transaction.hide(this.tagFragment);
        transaction.show(this.createTagFragment).commit();
    }

    public void showTagListPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(this.searchFragment);
        transaction.hide(this.createTagFragment);
        transaction.show(this.tagFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the bottom exit animation on every finish path, including the drop gesture and
        // the cancel button.
        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.publish_act_tag);
        initData();
        initFragments();
        // Releases the presenter's animators before building new ones, after the fragments exist.
        this.presenter.release();
        this.presenter.initAnimators();
    }

    public void showSearchPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(this.tagFragment);
        transaction.hide(this.createTagFragment);
        transaction.show(this.searchFragment).commit();
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the enter animation before the activity is created, with no exit animation for the
        // previous screen.
        overridePendingTransition(R.anim.push_bottom_in, 0);
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off; dismissal goes through the drop layout set up in onResume.
        setSwipeBackEnable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes any pending search so no request starts after the activity is destroyed.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.searchRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On MIUI the panel height is the screen minus 2 status bars when force_fsg_nav_bar is
        // non-zero, and minus 3 when it is zero; other systems subtract 1. For example, a 2340 px
        // screen with an 80 px bar gives 2180, 2100 or 2260.
        if (RomUtils.isMiui()) {
            if (Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.finishLayout.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenHeight(this) - (ScreenUtils.getStatusBarHeight() * 2);
                this.finishLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.finishLayout.getLayoutParams();
                layoutParams2.height = ScreenUtils.getScreenHeight(this) - (ScreenUtils.getStatusBarHeight() * 3);
                this.finishLayout.setLayoutParams(layoutParams2);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.finishLayout.getLayoutParams();
            layoutParams3.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight();
            this.finishLayout.setLayoutParams(layoutParams3);
        }
        // The drop settings and the finish listener are applied again on every resume; a completed
        // drop finishes the activity.
        this.finishLayout.setDropHeight((int) ScreenUtils.dpToPx(70.0f));
        this.finishLayout.setCanFinishByDrop(true);
        this.finishLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                Logger.e("parent view scroll  finish");
                NewTagActivity.this.finish();
            }

            @Override
            public void onScroll(int scrollY) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Text-tag mode simulates a tap on the search field so search opens right away; other
        // modes keep the keyboard hidden.
        if (this.source.equals(TEXT_TAG_MODE)) {
            this.searchEdit.performClick();
        } else {
            ActivityUtils2.setKeyboardShown(this.searchEdit, false);
        }
    }

    @Override
    public void setCancelBtnState(int state) {
        // The state is passed straight to setVisibility, so it must be a View visibility constant.
        this.cancelBtn.setVisibility(state);
    }
}
