/*
 * Shows one tab of square posts in a list with rounded corners and pull-to-refresh, fetching pages
 * over the network. The factory methods store arguments that onAttach reads back. The type
 * argument then chooses the request, the provider's tab labels and the source page name. loadPosts
 * builds a callback and parameters, and a successful response fills the adapter and, through
 * reloadPosts, starts the VideoAutoPlayHelper held in presenter; lifecycle and hidden changes also
 * start and stop that helper. Scrolling posts ScrollStateEvent messages, and bus events update the
 * follow state and interaction data of posts already shown.
 */
package app.square.fragment;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.annotation2.Register;
import app.avatar.DataCenter;
import app.camera.message.CameraMessage;
import app.common.SoundEffectPlayer;
import app.log.Logger;
import app.mvp.BasePresenter;
import app.rx.consumer.RxUtils;
import app.square.api.SquareApiRequests;
import app.square.clover.PostDislikeHandler;
import app.square.clover.VideoAutoPlayHelper;
import app.square.model.ScrollStateEvent;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.util.event.EventBusUtils;

import cn.talvafen.android.lib.common.utils.CanTopUpdate;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.ContextMenuRecyclerView;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.LazyFragment;
import com.cynevel.android.middleware.constant.VipFrom;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.view.NetErrorView;
import com.cynevel.android.square.R;
import com.cynevel.android.square.adapter.SquarePostProvider;
import com.cynevel.android.square.utils.ScrollSpeedLinearLayoutManger;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

/**
 * 行星广场和系统分类下的tab
 */

@Register
public class SquareDiscoveryFragment extends LazyFragment implements CanTopUpdate {
    /**
     * Tab kind, read from the arguments in onAttach; in loadPosts, 3 and 2 select the top-post and
     * planet-post requests, and getSquareType maps it to a source page name.
     */
    public int type;
    public String title;
    /**
     * Starts at -1, but onAttach overwrites it with Bundle.getInt, which yields 0 when the
     * arguments hold no planetCode, as with newInstance and newInstanceWithTitle.
     */
    public int planetCode = -1;

    public SuperRecyclerView recyclerView;
    public LightAdapter<Post> adapter;
    public SquarePostProvider postProvider;
    public ScrollSpeedLinearLayoutManger layoutManager;

    /**
     * Running sum of negated scroll deltas, so scrolling forward makes it negative; onTopUpdate
     * resets it to 0, and its size decides whether a backward scroll reports visible.
     */
    public int scrollOffset = 0;
    /**
     * Mirrors the last onHiddenChanged value so that onPause and onResume leave the presenter
     * alone while the tab is hidden.
     */
    public boolean hidden;

    public NetErrorView netErrorView;
    public FrameLayout contentLayout;
    /**
     * Created in initView, so start and stop calls made before that find it null and do nothing.
     */
    public VideoAutoPlayHelper presenter;
    /**
     * True until the first successful response reaches reloadPosts, which always starts the
     * presenter that first time.
     */
    public boolean firstLoad = true;

    public static SquareDiscoveryFragment newInstance(int type) {
        return newInstanceWithTitle(type, "");
    }


    /**
     * Puts type and title in the arguments Bundle for onAttach to read back; no planetCode key is
     * written.
     */
    public static SquareDiscoveryFragment newInstanceWithTitle(int type, String title) {
        SquareDiscoveryFragment fragment = new SquareDiscoveryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like newInstanceWithTitle plus planetCode, which loadPosts sends as the planet parameter
     * when type is 2.
     */
    public static SquareDiscoveryFragment newPlanetInstance(int type, String title, int planetCode) {
        SquareDiscoveryFragment fragment = new SquareDiscoveryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putInt("planetCode", planetCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_frag_discovery_child;
    }

    @Override
    public void initView() {
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.list_common);
        layoutManager = new ScrollSpeedLinearLayoutManger(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        //圆角
        recyclerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPx(24.0F));
            }
        });
        recyclerView.setClipToOutline(true);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.contentLayout);
        // Pull-to-refresh collapses expanded posts, plays the pull sound, then requests with clean
        // set, so no lastId is sent.
        recyclerView.setRefreshListener(() -> {
            postProvider.clearExpandStates();
            SoundEffectPlayer.getInstance().playPullSound();
            loadPosts(true);
        });

        // Retry requests with clean false, so lastId from the adapter's last post is sent when
        // that post has a positive id.
        recyclerView.setOnRetryClickListener(view -> loadPosts(false));
        //横竖滑动事件广播
        recyclerView.f(new RecyclerView.OnScrollListener() {
            //防抖动，滑动距离超过该值才进行识别
            public int scrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBusUtils.post(new ScrollStateEvent(false));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // E.g. after scrolling 500 px forward scrollOffset is -500; a dy of -20 makes it
                // -480, whose size exceeds 200, so visible is true, while at -150 it would be
                // false.
                scrollOffset -= dy;
                if (Math.abs(dy) > scrollThreshold) {
                    EventBusUtils.post(new ScrollStateEvent(dy > 0 ? false : Math.abs(scrollOffset) > 200));
                }
            }
        });

        // Built on the inner RecyclerView; startPresenter calls its updateShowTimes and
        // stopPresenter calls its reportAllVisibleItems.
        presenter = new VideoAutoPlayHelper(recyclerView.getRecyclerView());
        adapter = new LightAdapter<>(getContext(), true);
        postProvider = new SquarePostProvider(getContext());
        adapter.i0(Post.class, postProvider);
        layoutManager.setPostProvider(postProvider);
        // Type 3 gets the TOP tab label and the hot-square page tag; every other type gets PLANET
        // and the planet-square tag.
        postProvider.setTabType(type == 3 ? "TOP" : "PLANET");
        postProvider.setPageTag(type == 3 ? VipFrom.HOT_SQUARE.getSource() : VipFrom.PLANET_SQUARE.getSource());
        postProvider.setSourcePage(getSquareType(type));
        // Errors from the dislike handler are shown through this fragment's showOtherError.
        postProvider.setDislikeClickListener(new PostDislikeHandler(getContext(), recyclerView.getRecyclerView(), adapter) {
            @Override
            public void showError(@Nullable String errorText) {
                SquareDiscoveryFragment.this.showOtherError(errorText);
            }
        });
        // On success the post is marked followedAuthor and its position is passed to adapter.i; on
        // failure the server's message is shown.
        postProvider.setFollowClickListener((position, post) -> {
            FollowUserNet.changeFollow(false, post.authorId, (success, errCode, errMsg) -> {
                if (success) {
                    post.followedAuthor = true;
                    adapter.i(position);
                } else {
                    showOtherError(errMsg);
                }
            });
        });
        // Whenever this listener gets add as false, it asks for the next page with clean false.
        adapter.s0((index, add) -> {
            if (!add) {
                loadPosts(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Registering the inner RecyclerView lets long presses reach onCreateContextMenu and
        // onContextItemSelected below.
        registerForContextMenu(recyclerView.getRecyclerView());
    }

    public void initEvents() {
        // do nothing.
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Arguments must have been set, as the factory methods do; a fragment made with the bare
        // constructor has null arguments and these reads would throw.
        type = getArguments().getInt("type");
        title = getArguments().getString("title");
        planetCode = getArguments().getInt("planetCode");
    }

    @Subscribe
    public void handleEvent(CameraMessage message) {
        // Actions 102 and 213 carry a User whose posts get followedAuthor set, 103 and 701 carry a
        // Post whose interaction data is copied in, and other actions are ignored.
        switch (message.action) {
            case 102:
            case 213:
                // Any exception in the follow update, such as a post with a null authorId, is
                // swallowed and handling ends.
                try {
                    if (!(message.payload instanceof User)) {
                        return;
                    }

                    User user = (User) message.payload;
                    for (Post post : adapter.P()) {
                        if (post.authorId.equals(user.userId)) {
                            post.followedAuthor = true;
                            // Runs once for each matching post, so several posts by one author
                            // mean several calls.
                            adapter.h();
                        }
                    }
                } catch (Exception e) {
                    break;
                }
                break;
            case 103:
                // The payload must be a Post; the cast here is unchecked.
                updatePostInteraction((Post) message.payload);
                break;
            case 701:
                updatePostInteraction((Post) message.payload);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Logger.log("onContextItemSelected() called with: item = [" + item + "]" + isVisible());
        // Tabs not visible to the user pass the selection straight to the superclass.
        if (!getUserVisibleHint()) {
            return super.onContextItemSelected(item);
        }
        ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        if (menuInfo instanceof ContextMenuRecyclerView.RecyclerViewContextMenuInfo) {
            int position = ((ContextMenuRecyclerView.RecyclerViewContextMenuInfo) menuInfo).position;
            Post post = adapter.N(position);
            if (post != null) {
                // Any selected item copies the post text, since the menu built below adds only the
                // copy entry.
                ActivityUtils2.copyText(post.content, getContext());
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (menuInfo instanceof ContextMenuRecyclerView.RecyclerViewContextMenuInfo) {
            int position = ((ContextMenuRecyclerView.RecyclerViewContextMenuInfo) menuInfo).position;
            Post post = adapter.N(position);
            // Copy is offered only on posts whose authorId equals the user id from DataCenter,
            // which must not be null here.
            if (post != null && DataCenter.getUserId().equals(post.authorId)) {
                menu.add(0, 0, 0, getString(R.string.common_copy));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing calls startPresenter and hiding calls stopPresenter; the stored flag is what
        // onPause and onResume check.
        this.hidden = hidden;
        if (!hidden) {
            startPresenter();
        } else {
            stopPresenter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hidden) {
            stopPresenter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            startPresenter();
        }
    }

    @Override
    public void onTopUpdate() {
        // Resetting scrollOffset means the next backward scroll reports visible only after the
        // list again moves more than 200 px.
        scrollOffset = 0;
        if (null != recyclerView && null != recyclerView.getRecyclerView()) {

            // 如过返回距离太远，跳去预加载的位置。
            if (presenter.getFirstVisiblePosition() > 10) {
                recyclerView.getRecyclerView().scrollToPosition(10);
            }
            recyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    /**
     * Runs after each successful response: the first one always starts the presenter, and later
     * ones start it only when clean is true, so page loads leave it alone.
     */
    private void reloadPosts(boolean clean) {
        if (firstLoad) {
            firstLoad = false;
            RxUtils.emitTrue(aBoolean -> startPresenter());
        } else {
            if (clean) {
                RxUtils.emitTrue(aBoolean -> startPresenter());
            }
        }

    }

    public void startPresenter() {
        if (presenter != null) {
            presenter.updateShowTimes();
        }
    }

    public void stopPresenter() {
        if (presenter != null) {
            presenter.reportAllVisibleItems();
        }
    }

    /** The first look at the page loads its first page. */
    @Override
    public void loadData() {
        // A clean load, so no lastId is sent.
        loadPosts(true);
    }

    /**
     * Unlike loadData, this passes clean false, so lastId is sent when the adapter's last post has
     * a positive id.
     */
    public void refreshFeed() {
        loadPosts(false);
    }

    /**
     * 拉取动态
     */
    public void loadPosts(final boolean clean) {
        // Both request paths below use this callback; results that arrive after the fragment is
        // destroyed, and null lists, return before any view is touched.
        SimpleHttpCallback<List<Post>> callback = new SimpleHttpCallback<List<Post>>() {
            @Override
            public void onNext(List<Post> posts) {
                if (destroyed || posts == null) {
                    return;
                }
                recyclerView.setRefreshing(false);
                if (adapter == null) {
                    return;
                }
                if (clean) {
                    adapter.K();
                }
                adapter.G(posts);
                // Checks the adapter's whole list rather than this response, so an empty later
                // page does not bring up the no-content state while earlier posts remain.
                if (adapter.P().isEmpty()) {
                    // 提示没有更多内容
                    recyclerView.u(ResourceUtils.getString(R.string.square_no_content), R.drawable.pic_square_empty);
                } else {
                    // 提示是否有更多内容，列表是否要显示加载
                    adapter.f0(!ListUtils.isEmpty(posts));
                }
                reloadPosts(clean);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // 只有列表为空时，显示错误界面
                if (adapter.P().size() <= 0) {
                    showNetError();
                } else {
                    recyclerView.setRefreshing(false);
                    recyclerView.u(ResourceUtils.getString(R.string.square_no_content), R.drawable.pic_square_empty);
                }
            }
        };

        // 拉取参数
        final Post lastPost = adapter.S();
        Map<String, Object> params = new HashMap<>();
        // 扩展参数
        if (!clean && lastPost != null && lastPost.id > 0) {
            params.put("lastId", (long) lastPost.id);
        }
        // Type 3 fetches admin top posts and type 2 fetches planet posts filtered by planetCode;
        // either request carries lastId when it was added above.
        if (type == 4) {
            params.put("targetUserId", "");
        } else if (type == 3) {
            SquareApiRequests.getAdminTopPosts(params, callback);
        } else if (type == 1) {
            params.put("tag", title);
        } else if (type == 2) {
            params.put("planet", planetCode);
            SquareApiRequests.getPlanetPosts(params, callback);
        } else {
            params.put("type", type);
        }
    }

    public void showNetError() {
        // Each call adds a new full-size error view; its reload removes that view and then
        // requests with clean set.
        netErrorView = new NetErrorView(getContext());
        netErrorView.setOnReloadListener(() -> {
            contentLayout.removeView(netErrorView);
            loadPosts(true);
        });
        contentLayout.addView(netErrorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 刷新用户的所有动态的关注状态
     *
     * @param user 用户
     */
    public void refreshAuthorPosts(User user) {
        // Stops at the first post by this user, so the adapter call runs at most once.
        for (Post post : adapter.P()) {
            if (user.userId.equals(post.authorId)) {
                adapter.h();
                break;
            }
        }
    }

    /**
     * 更新动态的红心数等数据
     *
     * @param post 新的数据
     */
    public void updatePostInteraction(Post post) {
        // Negative ids are ignored; only postInteractionInfoModel is copied, onto the first post
        // with the same id, and the adapter call after the loop runs whether or not a post
        // matched.
        if (post.id < 0) {
            return;
        }
        for (Post it : adapter.P()) {
            if (it.id == post.id) {
                it.postInteractionInfoModel = post.postInteractionInfoModel;
                break;
            }
        }
        adapter.h();
    }

    /**
     * Maps type to the source page name given to the post provider; a type without a case, such as
     * 1 or 4, gives an empty string.
     */
    private String getSquareType(int type) {

        switch (type) {
            case 10002:
                return "TXT_SQUARE";
            case 10004:
                return "AUDIO_SQUARE";
            case 10005:
                return "VIDEO_SQUARE";
            case 10003:
                return "IMG_SQUARE";
            case 3:
                return "TOP_SQUARE";
            case 2:
                return "PLANET_SQUARE";
            default:
                return "";
        }
    }
}
