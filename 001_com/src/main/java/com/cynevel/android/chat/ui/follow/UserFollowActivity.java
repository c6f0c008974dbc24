package com.cynevel.android.chat.ui.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.google.android.material.tabs.TabLayout;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.FollowCount;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.base.EventHandler;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import androidx.fragment.app.FragmentPagerAdapter;

import app.util.PreferenceUtils;
import app.util.ActivityUtils2;
import app.annotation2.Register;
import app.annotation2.Shared;
import app.mvp.BasePresenter;
import app.holder.ViewHolderHelper;
import app.model.event.UserHolder;
import app.chat.api.ChatRequests;
import app.chat.follow.FollowListFragment;

import app.log.Logger;

import org.greenrobot.eventbus.Subscribe;

/**
 * Holds three FollowListFragment pages with matching tab containers. Red dots exist only for pages
 * 1 and 2.
 */
@Register
@Shared(isSame = true)
public class UserFollowActivity extends BaseActivity implements EventHandler<UserHolder> {
    public ViewPager pager;
    public EditText searchEdit;
    public int currentPage;

    @Override
    public void initListeners() {
        bindClick(R.id.leftImage, v -> finish());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_follow_users);
        initViews();
        loadFollowCount();
    }

    @Subscribe
    @Override
    public void handleEvent(UserHolder event) {
        loadFollowCount();
    }

    /**
     * Called on create and on every UserHolder event. It fills the three counters from one
     * response.
     */
    private void loadFollowCount() {
        ChatRequests.getFollowCounts(new SimpleHttpCallback<FollowCount>() {
            @Override
            public void onNext(FollowCount data) {
                ((TextView) findViewById(R.id.count_ex_follow)).setText(String.valueOf(data.FOLLOWS));
                ((TextView) findViewById(R.id.count_following)).setText(String.valueOf(data.FOLLOW));
                ((TextView) findViewById(R.id.count_followed)).setText(String.valueOf(data.FOLLOWED));
            }
        });
    }

    private void initViews() {
        searchEdit = findViewById(R.id.edit_search);
        searchEdit.setHint(getResources().getString(R.string.chat_search_hint));
        // The cast requires searchEdit's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchEdit.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        searchEdit.setLayoutParams(layoutParams);
        searchEdit.clearFocus();
        ActivityUtils2.setKeyboardShown(searchEdit, false);

        pager = findViewById(R.id.pager_follow);
        // The order is page 0, 1, 2. tipsTabContainers has no entry for page 0, so page p uses
        // index p - 1.
        final int[] tabContainers = new int[]{R.id.followingContainer, R.id.exFollowContainer, R.id.followedContainer};
        final int[] tipsTabContainers = new int[]{R.id.ex_follow_red_dot, R.id.followed_red_dot};

        pager.setAdapter(new FollowPagerAdapter(getSupportFragmentManager()));

        // The start page defaults to 1. currentPage is set to 1 whatever from is.
        int from = getIntent().getIntExtra("currentItem", 1);
        pager.setCurrentItem(from);
        currentPage = 1;

        // Only the tab at index from starts highlighted, so a from outside 0..2 highlights none.
        for (int i = 0; i < 3; i++) {
            if (i == from) {
                for (int j = 0; j < ((ViewGroup) viewFinder.getView(tabContainers[from])).getChildCount(); j++) {
                    ((ViewGroup) viewFinder.getView(tabContainers[from])).getChildAt(j).setSelected(true);
                }
            }
            final int finalI = i;
            viewFinder.getView(tabContainers[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserFollowActivity.getPager(UserFollowActivity.this).setCurrentItem(finalI);
                }
            });
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.e("onpageSelect" + position);
                // Exactly one tab, the selected position, keeps its children selected.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < ((ViewGroup) UserFollowActivity.this.viewFinder.getView(tabContainers[i])).getChildCount(); j++) {
                        if (i == position) {
                            ((ViewGroup) UserFollowActivity.this.viewFinder.getView(tabContainers[i])).getChildAt(j).setSelected(true);
                        } else {
                            ((ViewGroup) UserFollowActivity.this.viewFinder.getView(tabContainers[i])).getChildAt(j).setSelected(false);
                        }
                    }
                }

                // Reloads the newly shown page. Empty search text loads the full list, and
                // anything else runs a search.
                if (UserFollowActivity.getPager(UserFollowActivity.this).getAdapter() instanceof FragmentPagerAdapter) {
                    Fragment userFragment = ((FragmentPagerAdapter) UserFollowActivity.getPager(UserFollowActivity.this).getAdapter()).getItem(position);
                    if (userFragment instanceof FollowListFragment) {
                        if (TextUtils.isEmpty(UserFollowActivity.getSearchEdit(UserFollowActivity.this).getText().toString())) {
                            ((FollowListFragment) userFragment).loadFollowList(true);
                        } else {
                            ((FollowListFragment) userFragment).searchFollowList(UserFollowActivity.getSearchEdit(UserFollowActivity.this).getText().toString(), true);
                        }
                    }
                }

                // Leaving a tab that had a red dot hides that dot
                if (UserFollowActivity.getCurrentPage(UserFollowActivity.this) != position) {
                    // Only pages 1 and 2 have dots. For example, leaving page 2 hides
                    // tipsTabContainers[1].
                    if (UserFollowActivity.getCurrentPage(UserFollowActivity.this) == 1 || UserFollowActivity.getCurrentPage(UserFollowActivity.this) == 2) {
                        UserFollowActivity.getDotViewHelper(UserFollowActivity.this).setVisible(tipsTabContainers[UserFollowActivity.getCurrentPage(UserFollowActivity.this) - 1], false);
                    }
                }
                UserFollowActivity.setCurrentPage(UserFollowActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Three is the page count, so every page stays alive.
        pager.setOffscreenPageLimit(3);
        TabLayout tabLayout = findViewById(R.id.tab_follow);
        tabLayout.setupWithViewPager(pager);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnKeyListener((v, keyCode, event) -> {
            // Matching only ACTION_DOWN runs the search once per key press instead of on both down
            // and up.
            if (event.getAction() == KeyEvent.ACTION_DOWN&&(keyCode == KeyEvent.KEYCODE_ENTER || KeyEvent.KEYCODE_SEARCH == keyCode)) {
                ActivityUtils2.setKeyboardShown(UserFollowActivity.this, false);
                if (UserFollowActivity.this.pager.getAdapter() instanceof FragmentPagerAdapter) {
                    Fragment userFragment = ((FragmentPagerAdapter) UserFollowActivity.this.pager.getAdapter()).getItem(pager.getCurrentItem());
                    if (userFragment instanceof FollowListFragment) {
                        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                            ((FollowListFragment) userFragment).loadFollowList(true);
                        } else {
                            ((FollowListFragment) userFragment).searchFollowList(searchEdit.getText().toString(), true);
                        }
                    }
                }
                return true;
            }
            return false;
        });

        // Both dots are shown only when hasFollowUnread is above 0. A missing extra (default 0)
        // hides them.
        for (int i = tipsTabContainers.length - 1; i >= 0; i--) {
            viewFinder.setVisible(tipsTabContainers[i], getIntent().getIntExtra("hasFollowUnread", 0) > 0);
        }
        // Remember when the follow list was last opened
        PreferenceUtils.putLong("sp_follow_unread_timestemp", System.currentTimeMillis());

    }

    public static void startWithUnread(int hasFollowUnread) {
        ActivityUtils.startActivityWithBuilder(UserFollowActivity.class, intent -> intent.putExtra("hasFollowUnread", hasFollowUnread));
    }

    /**
     * Every extra is kept. The adapter forwards only "share_data" and its own flag.
     */
    public static void startWithBundle(Bundle info) {
        ActivityUtils.startActivityWithBuilder(UserFollowActivity.class, intent -> intent.putExtras(info));
    }

    public static void startAtItem(int i) {
        ActivityUtils.startActivityWithBuilder(UserFollowActivity.class, intent -> intent.putExtra("currentItem", i));
    }

    /**
     * The three fragments are created once here and reused by position.
     */
    public class FollowPagerAdapter extends FragmentPagerAdapter {
        public SparseIntArray flagMap;
        public Fragment[] fragments = new Fragment[3];

        public FollowPagerAdapter(FragmentManager fm) {
            super(fm, 1);
            flagMap = new SparseIntArray();
            // Page position -> list flag passed to the fragment
            flagMap.put(0, 1);
            flagMap.put(2, 2);
            flagMap.put(1, 3);
            for (int i = 0; i < fragments.length; i++) {
                // Any extras at all, including currentItem or hasFollowUnread alone, take this
                // branch with a possibly null share_data.
                Bundle info = getIntent().getExtras() != null ? getIntent().getExtras() : null;
                if (info != null) {
                    Bundle params = new Bundle();
                    params.putParcelable("share_data", info.getParcelable("share_data"));
                    params.putInt("flag", flagMap.get(i));
                    fragments[i] = FollowListFragment.newInstanceWithArgs(params);
                } else {
                    fragments[i] = FollowListFragment.newInstance(flagMap.get(i));
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            Logger.debug("getItem() called with: position = [" + position + "]");
            // A position outside 0..2 throws ArrayIndexOutOfBoundsException.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    public static ViewPager getPager(UserFollowActivity userFollowActivity) {
        return userFollowActivity.pager;
    }

    /**
     * The tab, selected, unselected and dot helpers all return the same viewFinder.
     */
    public static ViewHolderHelper getTabViewHelper(UserFollowActivity userFollowActivity) {
        return (ViewHolderHelper) userFollowActivity.viewFinder;
    }

    public static ViewHolderHelper getSelectedViewHelper(UserFollowActivity userFollowActivity) {
        return (ViewHolderHelper) userFollowActivity.viewFinder;
    }

    public static ViewHolderHelper getUnselectedViewHelper(UserFollowActivity userFollowActivity) {
        return (ViewHolderHelper) userFollowActivity.viewFinder;
    }

    public static EditText getSearchEdit(UserFollowActivity userFollowActivity) {
        return userFollowActivity.searchEdit;
    }

    public static int getCurrentPage(UserFollowActivity userFollowActivity) {
        return userFollowActivity.currentPage;
    }

    /**
     * Returns the position it stored.
     */
    public static int setCurrentPage(UserFollowActivity userFollowActivity, int position) {
        return userFollowActivity.currentPage = position;
    }

    public static ViewHolderHelper getDotViewHelper(UserFollowActivity userFollowActivity) {
        return (ViewHolderHelper) userFollowActivity.viewFinder;
    }
}
