/*
 * Hosts one SquareDiscoveryFragment chosen from the launching intent's type, title and planet
 * code, under a title bar with back and "more" buttons. The three static starters only fill intent
 * extras. init inflates the layout, wires back to finish, then loadIntent reads the extras, sets
 * the title and swaps the fragment into the container. onNewIntent reloads only when the incoming
 * type differs from the stored pageType.
 */
package com.cynevel.android.square.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.annotation2.Register;
import app.annotation2.Shared;
import app.mvp.BasePresenter;
import app.service.publish.PublishServiceProvider;
import app.square.fragment.SquareDiscoveryFragment;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.square.R;

@Shared(isSame = true)
@Register()
public class PostListActivity extends BaseActivity {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_PLANET_CODE = "planetCode";

    /**
     * Type read by the last loadIntent, or 0 when the intent carried none; onNewIntent compares
     * against it.
     */
    public int pageType;

    public static void startByType(int type) {
        ActivityUtils.startActivityWithBuilder(PostListActivity.class, intent -> {
            intent.putExtra(EXTRA_TYPE, type);
        });
    }

    public static void startWithTitle(String title, int type) {
        ActivityUtils.startActivityWithBuilder(PostListActivity.class, intent -> {
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_TYPE, type);
        });
    }

    public static void startWithTitleAndPlanet(String title, int type, int planetCode) {
        ActivityUtils.startActivityWithBuilder(PostListActivity.class, intent -> {
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_PLANET_CODE, planetCode);
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void loadIntent(Intent intent) {
        pageType = intent.getIntExtra(EXTRA_TYPE, 0);
        String title = intent.getStringExtra(EXTRA_TITLE);
        // -1 marks that no planet code was passed, since only startWithTitleAndPlanet sets this
        // extra.
        int planetCode = intent.getIntExtra(EXTRA_PLANET_CODE, -1);
        // Accepts types 1 to 4 (TYPE_THREE + 1 is 4); a missing type of 0 leaves the title view
        // untouched.
        if (pageType == TYPE_THREE || pageType == TYPE_TWO || pageType == TYPE_ONE || pageType == TYPE_THREE + 1) {
            viewFinder.setText(R.id.detail_title, title);
        }
        SquareDiscoveryFragment fragment;
        // An empty or missing title gives the plain instance, a title with planet code -1 gives
        // the titled one, and a real planet code also reveals ivMore. For example,
        // startWithTitleAndPlanet("x", 2, 5) takes the planet branch.
        if (TextUtils.isEmpty(title)) {
            fragment = SquareDiscoveryFragment.newInstance(pageType);
        } else {
            if (planetCode == -1) {
                fragment = SquareDiscoveryFragment.newInstanceWithTitle(pageType, title);
            } else {
                viewFinder.setVisible(R.id.ivMore, true);
                fragment = SquareDiscoveryFragment.newPlanetInstance(pageType, title, planetCode);
            }
        }
        // replace rather than add, so a reload from onNewIntent leaves only the new fragment in
        // the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void bindEvent() {
        bindClick(R.id.ivMore, v -> {
            // When no publish service is present the click does nothing.
            if (PublishServiceProvider.getPublishService() != null) {
                PublishServiceProvider.getPublishService().toPublishPage(new Intent());
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.square_act_post_list);
        bindClick(R.id.detail_back, v -> finish());
        loadIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        // A matching type returns here even if the title or planet code changed, so the current
        // fragment stays.
        if (pageType == type) {
            return;
        }
        loadIntent(intent);
    }
}
