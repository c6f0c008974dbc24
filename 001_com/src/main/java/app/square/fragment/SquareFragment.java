package app.square.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;
import cn.talvafen.android.lib.common.utils.CanTopUpdate;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.google.android.material.tabs.TabLayout;
import com.cynevel.android.middleware.base.LazyFragment;
import com.cynevel.android.middleware.demand.audio.AudioHolder;
import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.square.R;
import com.cynevel.android.square.page.Scrollable;
import com.cynevel.android.square.page.guide.UserGuideDialog;
import com.cynevel.android.square.page.search.PostSearchActivity;
import com.cynevel.android.square.page.signin.SignInDialogFragment;
import com.cynevel.android.square.view.SquareViewPager;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentPagerAdapter;

import app.audio.AudioController;
import app.camera.message.BaseMessage;
import app.camera.message.CameraMessage;
import app.camera.message.FocusMode;
import app.annotation2.Register;
import app.mvp.BasePresenter;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import lib.base.basic.core.utils.FloatViewManager;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.ScreenUtils;

import app.log.Logger;
import i.x.a.k.i.audio.AudioCheckKt;
import app.analytics.EventTracker;
import app.avatar.DataCenter;
import app.square.api.SquareApiRequests;
import app.square.gift.cache.PostGiftCache;
import app.square.model.ScrollStateEvent;
import square.bindmail.BindMailDialog;
import app.square.feed.BasePostListFragment;
import app.square.feed.FollowPostFragment;
import app.square.feed.NewestPostFragment;
import app.service.main.MainServiceProvider;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 广场主页
 */
@Register
public class SquareFragment extends LazyFragment implements View.OnClickListener, CanTopUpdate,
        View.OnTouchListener {
    public static int selectedPage;
    public SquareAdapter adapter;
    public SquareViewPager viewPager;//内容容器
    public TabLayout tabLayout;//顶部导航
    public float touchDownX;//滑动按下点X坐标
    public View messageLayout;//进入消息页面布局
    public TextView noticeCountView;//未读消息数
    public View topLayout;  //来消息提醒条

    @Override
    public int getRootLayoutRes() {
        return R.layout.square_fragment_main;
    }

    @Override
    public void initView() {
        initTabViews();
        messageLayout = rootView.findViewById(R.id.message_layout);
        topLayout = rootView.findViewById(R.id.top_layout);
        noticeCountView = rootView.findViewById(R.id.noticeCount);
        rootView.findViewById(R.id.img_audio).setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        topLayout.setOnClickListener(this);

        loadNoticeCount();

        vh.setVisible(R.id.ivSearch, true);
        bindClick(R.id.ivSearch, v ->
                ActivityUtils.startActivity(PostSearchActivity.class));

        bindClick(R.id.ivSignIn, v -> {
            SignInDialogFragment.Companion.show((AppCompatActivity) getActivity());
            EventTracker.trackClickOnly("PostSquare_CheckInAccess");
        });

        View statusBarTop = vh.getView(R.id.title_bar);
        // Pushes the title bar content below the status bar.
        statusBarTop.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    private void loadNoticeCount() {
        //主动调用刷新新消息
        if (MainServiceProvider.getMainService() != null) {
            MainServiceProvider.getMainService().loadNoticeCount();
        }

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        SquareApiRequests.getPostGiftList(new SimpleHttpCallback<List<Commodity>>() {
            @Override
            public void onNext(List<Commodity> commodities) {
                // An empty result leaves the previously cached gift list in place.
                if (!ListUtils.isEmpty(commodities)) {
                    PostGiftCache.commodities = commodities;
                }
            }
        });
    }

    @Subscribe
    public void handleEvent(BaseMessage event) {
        if (event instanceof CameraMessage) {
            CameraMessage message = (CameraMessage) event;
            switch (message.action) {
                case 602:
                    //刷新未读数
                    int count = Integer.parseInt(message.payload.toString());
                    if (count <= 0) {
                        noticeCountView.setVisibility(View.GONE);
                    } else {
                        noticeCountView.setVisibility(View.VISIBLE);
                        noticeCountView.setText(String.valueOf(count));
                    }
                    break;

                case 907:
                    vh.setEnabled(R.id.img_audio, true);
                    break;
                case 601:
                    //重新加载未读数
                    loadNoticeCount();
                    break;

                case 702:
                    //切换回最新页
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }

        if (event instanceof ScrollStateEvent) {
            if (((ScrollStateEvent) event).visible) {
                showTopLayout();
            } else {
                hideTopLayout();
            }
        }
    }

    /**
     * 显示消息提示条
     */
    private void showTopLayout() {
        // An already visible bar returns here, so repeated events do not stack extra two-second
        // timers.
        if (topLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        topLayout.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);

        //2秒后自动隐藏
        topLayout.postDelayed(() -> {
            // The delayed task can run after the fragment is gone, so it checks destroyed before
            // touching views.
            if (destroyed) {
                return;
            }
            hideTopLayout();
        }, 2000);
    }

    public boolean hiding;

    /**
     * 隐藏消息头部
     */
    private void hideTopLayout() {
        if (topLayout.getVisibility() == View.GONE) {
            return;
        }
        // Stops a second delayed hide from being queued while one is pending.
        if (hiding) {
            return;
        }
        hiding = true;
        View view = topLayout;
        // The bar stays up one more second before swapping back. From showTopLayout that is about
        // 2 + 1 = 3 seconds in all.
        view.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            view.clearAnimation();
            messageLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            hiding = false;
        }, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_audio) {
            boolean enable = AudioCheckKt.checkCommonAudio(AudioController.INSTANCE, AudioHolder.getFloatMusicBox().getName());
            // If the audio check fails, the button stays enabled and nothing is dispatched.
            if (!enable) {
                return;
            }
            vh.setImageResource(R.id.img_audio, R.drawable.square_icon_topbar_music);
            // Disabled until action 907 arrives and turns it back on.
            vh.setEnabled(R.id.img_audio, false);
            FloatViewManager.dispatchEvent.postValue(new FocusMode(3));
            EventTracker.trackClickOnly("PostSquare_AudioBoxAccess");
        } else if (id == R.id.message_layout) {
            if (MainServiceProvider.getMainService() != null) {
                MainServiceProvider.getMainService().toNoticeList();
            }
        } else if (id == R.id.top_layout) {
            onTopUpdate();
        }

    }

    public static class SquareAdapter extends FragmentPagerAdapter {

        public FollowPostFragment followingFragment;
        public NewestPostFragment newestFragment;

        public SquareAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Logger.verbose("getItem() called with: position = [" + position + "]");
            BasePostListFragment fragment;
            switch (position) {
                case 0:
                    // Fragments are created once and cached, so repeated calls for a position
                    // return the same instance. onPageSelected relies on this when it calls
                    // v(position) twice.
                    if (followingFragment == null) {
                        followingFragment = new FollowPostFragment();
                    }
                    fragment = followingFragment;
                    break;
                case 1:
                    if (newestFragment == null) {
                        newestFragment = new NewestPostFragment();
                    }
                    fragment = newestFragment;
                    break;
                default:
                    // Only positions 0 and 1 exist, matching the count of 2 returned by e().
                    throw new IllegalArgumentException("SquareAdapter, the position is illegal: " + position);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    //做tab的切换
    //选中tab字号24，未选中18；滑动时字号平滑过渡，颜色在过半后切换
    private void initTabViews() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs_square);
        viewPager = rootView.findViewById(R.id.pager_square);
        applyViewPagerTopMargin();

        adapter = new SquareAdapter(getChildFragmentManager());
        // Pages restored with this fragment are the ones the pager shows, so getItem hands those on.
        adapter.followingFragment = (FollowPostFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_square + ":0");
        adapter.newestFragment = (NewestPostFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_square + ":1");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        int count = 2;
        String[] strings = new String[]{ResourceUtils.getString(R.string.square_following), ResourceUtils.getString(R.string.square_newest)};
        // Bounded by both the title count and the real tab count, so strings and x(i) stay in
        // range.
        for (int i = 0; i < count && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.square_view_tab_custom);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
            // Tab 1 (newest) starts selected, matching setCurrentItem(1) below.
            textView.setSelected(i == 1);
            textView.setText(strings[tab.getPosition()]);
            textView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            // The first tab is inset 16dp and the second 24dp.
            layoutParams.leftMargin = DensityUtils.dpToPx((i == 0) ? 16f : 24f);
            textView.setLayoutParams(layoutParams);

            if (i == 1) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                textView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_02));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_05));
            }
        }
        // With only two pages, a limit of 3 keeps both page fragments alive.
        viewPager.setOffscreenPageLimit(3);
        //viewPager 滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                updateTabsOnScroll(position, positionOffset);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ActivityUtils2.setStatusBarLight(getActivity(), false);
                // Static, so the last selected page is shared by every instance of this fragment.
                selectedPage = position;
                // Only pages that implement Scrollable are handed to the pager.
                if ((getAdapter(SquareFragment.this).getItem(position)) instanceof Scrollable) {
                    getViewPager(SquareFragment.this).setScrollable((Scrollable) getAdapter(SquareFragment.this).getItem(position));
                }
            }
        });

        viewPager.setCurrentItem(1);
    }

    private void applyViewPagerTopMargin() {
        SquareViewPager vp_square = viewPager;
        //修改ViewPager高度，适配导航栏和刘海屏
        ConstraintLayout.LayoutParams vp_params = (ConstraintLayout.LayoutParams) vp_square.getLayoutParams();
        // Status bar height plus a 48dp bar. For example, a 72px status bar at density 3 gives 72
        // + 144 = 216px.
        vp_params.topMargin = ScreenUtils.getStatusBarHeight() + DensityUtils.dpToPx(48f);
        vp_square.setLayoutParams(vp_params);
    }

    private void updateTabsOnScroll(int position, float positionOffset) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View inflate = tabLayout.getTabAt(i).getCustomView();
            TextView textView = inflate.findViewById(R.id.tv_tab);
            if (position == i) {
                // Tab size follows the scroll offset. At offset 0.5 the leaving tab is 24 - 3 =
                // 21sp and the entering tab is 18 + 3 = 21sp, so they meet halfway. Colours swap
                // only once the offset passes 0.5.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 - 6 * positionOffset);
                textView.setTextColor(SkinCompatResources.getColor(getContext(), positionOffset > 0.5f ? R.color.color_s_05 : R.color.color_s_02));
            } else {
                // Every tab other than position gets the growing size. At rest (offset 0) that
                // leaves them at 18sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + 6 * positionOffset);
                textView.setTextColor(SkinCompatResources.getColor(getContext(), positionOffset > 0.5f ? R.color.color_s_02 : R.color.color_s_05));
            }
        }
    }

    public static SquareAdapter getAdapter(SquareFragment fragment) {
        return fragment.adapter;
    }

    public static SquareViewPager getViewPager(SquareFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // First visit (flag 0): set the flag and today's day number now. That way the daily
        // sign-in branch below does not also fire today.
        if (PreferenceUtils.getIntByResIdOrDefault(R.string.sp_switch_to_square, 0) == 0) {
            //显示新手引导，以及签到浮层
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            PreferenceUtils.putIntByResId(R.string.sp_switch_to_square, 1);
            PreferenceUtils.putIntByResId(R.string.sp_open_app_date, currentDay);

            // Delayed so the sign-in icon has gone through layout before its right and top edges
            // are read as the guide's anchor.
            viewPager.postDelayed(() -> {
                View view = vh.getView(R.id.ivSignIn);
                Logger.debug("ivSign right = " + view.getRight() + ",top = " + view.getTop());
                UserGuideDialog.Companion.show((AppCompatActivity) getActivity(), new int[]{view.getRight(), view.getTop()});
            }, 300);
        } else {
            //每天显示一次签到浮层
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Only the day of the year is stored and compared. Any different stored value counts
            // as a new day.
            boolean showSign = currentDay != PreferenceUtils.getIntByResId(R.string.sp_open_app_date);
            if (showSign) {
                PreferenceUtils.putIntByResId(R.string.sp_open_app_date, currentDay);
                viewPager.postDelayed(() -> SignInDialogFragment.Companion.show((AppCompatActivity) getActivity()), 1000);
            } else {
                // The bind-mail dialog is only tried on days when the sign-in panel was not shown.
                // The flag is written before showing, so it appears at most once.
                if (!PreferenceUtils.getBooleanByResId(R.string.sp_bind_mail_guide_show)
                        && DataCenter.getMine() != null &&
                        TextUtils.isEmpty(DataCenter.getMine().email) &&
                        !PreferenceUtils.getBooleanByKey("click_bind_mail")) {
                    //没有弹出过绑定邮箱并且没有点击过绑定按钮
                    PreferenceUtils.putBooleanByResId(R.string.sp_bind_mail_guide_show, Boolean.TRUE);
                    new BindMailDialog().show(getActivity().getSupportFragmentManager(), "");
                }
            }
        }
        loadNoticeCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("广场界面隐藏停止广场视频播放");
        // Failures while stopping playback are only printed, so onPause still completes.
        try {
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTopUpdate() {
        if (viewPager == null) {
            return;
        }
        // The tag joins the pager id and the current page position. It picks the child fragment
        // for the visible page. If no fragment has that tag, or it is not CanTopUpdate, the tap
        // does nothing.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_square +
                ":" + viewPager.getCurrentItem());
        if (fragment instanceof CanTopUpdate) {
            ((CanTopUpdate) fragment).onTopUpdate();
        }
    }

    //手动完成左右滑动的切换
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what lets this listener receive the matching up event.
                touchDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                //向右滑动
                if (event.getX() - touchDownX > 50) {
                    if (viewPager.getCurrentItem() == 0) {
                        return true;
                    }
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    return true;
                } else if (event.getX() - touchDownX < -50) {
                    if (viewPager.getCurrentItem() == 2) {
                        return true;
                    }
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    return true;
                }
        }
        // Moves under 50px either way, and all other actions, are left unconsumed.
        return false;
    }

}
