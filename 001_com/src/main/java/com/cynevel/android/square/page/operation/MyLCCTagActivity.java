/*
 * Shows one notice list for the type passed to launch, titled from tabTitles[type]. A single-page
 * ViewPager hosts a NoticeListFragment that the adapter creates once and caches in postFragment,
 * so showNetError's reload button can ask that same fragment to load again. showNetError lays a
 * NetErrorView over contentLayout and uses the loading flag so at most one overlay exists at a
 * time.
 */
package com.cynevel.android.square.page.operation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.annotation2.Shared;
import app.mvp.BasePresenter;
import app.square.notice.NoticeListFragment;
import app.util.ResourceUtils;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.view.NetErrorView;
import com.cynevel.android.square.R;

import androidx.fragment.app.FragmentPagerAdapter;

@Shared(isSame = true)
public class MyLCCTagActivity extends BaseActivity {

    public TextView titleView;
    public ViewPager viewPager;
    public TagPagerAdapter pagerAdapter;
    public NoticeListFragment postFragment;
    public NetErrorView netErrorView;
    public FrameLayout contentLayout;
    /**
     * Order matches the launch codes: 0 liked, 1 commented, 2 collected.
     */
    public String[] tabTitles = { ResourceUtils.getString(R.string.square_me_liked),
            ResourceUtils.getString(R.string.square_me_commented),
            ResourceUtils.getString(R.string.square_me_collected)};
    public int type;
    /**
     * True while an error overlay is shown; the overlay's reload button clears it.
     */
    public boolean loading = false;


    private void initViews() {
        titleView = viewFinder.getView(R.id.topic_title);
        viewPager = viewFinder.getView(R.id.viewpager);
        contentLayout = viewFinder.getView(R.id.contentLayout);
    }

    public static void launch(int type) {
        ActivityUtils.startActivityWithBuilder(MyLCCTagActivity.class, intent -> {
            intent.putExtra("type", type);
            // NEW_TASK lets the start succeed from a non-activity context; CLEAR_TOP closes
            // activities above an existing instance in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        });
    }

    public void showNetError() {
        // A second error while the overlay is up is ignored, so overlays never stack.
        if (loading) {
            return;
        }
        loading = true;
        netErrorView = new NetErrorView(this);
        netErrorView.setOnReloadListener(() -> {
            // The overlay is removed and the flag cleared before reloading, so a new failure can
            // show a fresh overlay.
            contentLayout.removeView(netErrorView);
            loading = false;
            if (postFragment != null) {
                postFragment.loadNotices(true);
            }
        });
        contentLayout.addView(netErrorView);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindEvent() {
        initViews();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.square_act_mylcc_post);
        // BaseActivity runs init before bindEvent: the views are looked up here, before the pager is set.
        initViews();

        type = getIntent().getIntExtra("type",0);

        findViewById(R.id.topic_back).setOnClickListener(view -> finish());

        pagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        titleView = findViewById(R.id.topic_title);
        // type comes straight from the intent, so a value outside 0 to 2 throws here.
        titleView.setText(tabTitles[type]);
    }

    public class TagPagerAdapter extends FragmentPagerAdapter {

        public TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Reused on later calls and kept in the field so the reload listener can reach
                    // it.
                    if (postFragment == null) {
                        postFragment = NoticeListFragment.newInstance(0, type);
                    }
                    return postFragment;
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            // One page only, so position 0 is the only position getItem must serve.
            return 1;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
