/*
 * Drives the follow tab of the square feed. It builds a pull-to-refresh post list with rounded
 * corners, where rows are typed by class, and it turns scroll deltas into ScrollStateEvent posts
 * on the event bus. setup must call initRecyclerView, initAdapter and initPostProvider in that
 * order, because each one reads objects the one before it created. MainPostPresenter does the
 * loading and calls back through the IMainPostView methods, which insert, remove or refresh rows.
 * scrollOffset and visible are state shared by the scroll listener, onTopUpdate, lazyLoad and
 * handleEvent.
 */
package app.square.feed;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.android.lib.common.utils.CanTopUpdate;

import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.constant.VipFrom;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.middleware.view.NetErrorView;
import com.cynevel.android.square.R;
import com.cynevel.android.square.adapter.SquarePostProvider;
import com.cynevel.android.square.page.Scrollable;
import com.cynevel.android.square.page.mainpost.IMainPostView;
import com.cynevel.android.square.utils.ScrollSpeedLinearLayoutManger;

import app.annotation2.Register;
import app.camera.message.CameraMessage;
import app.common.SoundEffectPlayer;
import app.list.FooterAdapter;
import app.square.adapter.FocusTagHeaderAdapter;
import app.square.adapter.FollowRemindAdapter;
import app.square.adapter.RenroRoAdapter;
import app.square.clover.PostDislikeHandler;
import app.square.clover.VideoAutoPlayHelper;
import app.square.gift.FollowRemindItem;
import app.square.gift.RenroRoItem;
import app.square.model.ScrollStateEvent;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.event.EventBusUtils;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Register
public class FollowPostFragment extends BasePostListFragment<MainPostPresenter> implements CanTopUpdate, Scrollable, IMainPostView {
    /**
     * Created in initAdapter, so it is null until setup runs, which is why noScroll checks it
     * before use.
     */
    public SquarePostProvider postProvider;
    /**
     * Built over the inner RecyclerView at the end of initRecyclerView; pauseImpression and
     * resumeImpression skip it while it is still null.
     */
    public VideoAutoPlayHelper impressionTracker;
    /**
     * True between onVisible and onUserInvisible, and also set by lazyLoad. Action
     * 102 uses it to decide whether to reload.
     */
    public boolean visible;
    /**
     * Bound to the ArrayList row class in initAdapter; addTagHead hands it the newest tags on
     * every call, even when the tag row is not inserted again.
     */
    public FocusTagHeaderAdapter tagProvider;
    /** recyclerView滑动后的偏移量 */
    public int scrollOffset = 0;
    /**
     * Created in initRecyclerView and then given postProvider by initAdapter, so those two steps
     * must run in that order.
     */
    public ScrollSpeedLinearLayoutManger layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.square_frag_timeline;
    }

    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.list_common);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        this.layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAutoEmpty(false);

        // The outline is a rectangle of the view's current size with 24 dp corners; it clips the
        // list's content only because setClipToOutline(true) is set right after.
        recyclerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPx(24.0F));
            }
        });

        recyclerView.setClipToOutline(true);

        recyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.color_s_00);
        // Pull to refresh clears the expanded states before reloading, then asks for a refresh
        // with true and reloads the tag header.
        recyclerView.setRefreshListener(() -> {
            postProvider.clearExpandStates();
            SoundEffectPlayer.getInstance().playPullSound();
            presenter.loadPostsForRefresh(adapter.P(), true);
            presenter.loadTags();
        });
        // Retry after an error: if the presenter reports loaded data, it only fetches more posts;
        // otherwise it repeats the initial refresh with false, plus the tags.
        recyclerView.setOnRetryClickListener(v -> {
            if (presenter.isDataLoaded()) {
                presenter.loadPostsForMore(adapter.P(), false);
            } else {
                presenter.loadPostsForRefresh(adapter.P(), false);
                presenter.loadTags();
            }
        });
        recyclerView.f(new RecyclerView.OnScrollListener() {

            private int threshold;

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An idle list always ends the immersive state by posting false, whatever the
                // offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBusUtils.post(new ScrollStateEvent(false));
                }
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive while the feed scrolls toward later rows, so three scrolls of dy
                // = 100 leave scrollOffset at -300.
                scrollOffset = scrollOffset - dy;
                FollowPostFragment.this.fragmentType += dy;
                Logger.debug("onScrolled() called with: dy = [" + dy + "]");
                // A dy > 0 step posts false. A dy <= 0 step posts true only once the accumulated
                // offset exceeds 200 px in size. For example, from -300 a dy of -40 leaves -260
                // and posts true, while from -150 the same dy posts false.
                if (Math.abs(dy) > threshold) {
                    boolean showImmersive = false;   // 向上滑
                    if (dy <= 0) {
                        // 向下滑
                        showImmersive = Math.abs(scrollOffset) > 200;
                    }
                    EventBusUtils.post(new ScrollStateEvent(showImmersive));
                }
            }
        });
        impressionTracker = new VideoAutoPlayHelper(recyclerView.getRecyclerView());
    }

    private void initAdapter() {
        // Each row class used below is passed to adapter.i0 with its own provider: Post, String
        // for the "Foot" footer, ArrayList for tags, FollowRemindItem and RenroRoItem.
        adapter = new LightAdapter<>(getContext(), true);
        postProvider = new SquarePostProvider(getContext(), false, true);
        adapter.i0(Post.class, postProvider);
        adapter.i0(String.class, new FooterAdapter());
        tagProvider = new FocusTagHeaderAdapter();
        adapter.i0(ArrayList.class, tagProvider);
        adapter.i0(FollowRemindItem.class, new FollowRemindAdapter());
        adapter.i0(RenroRoItem.class, new RenroRoAdapter());
        // Load more ignores repeated triggers. Otherwise it pages on when data is already loaded,
        // and falls back to a first refresh (without tags) when nothing has loaded yet, like the
        // retry listener.
        adapter.s0((loadMoreCount, isRepeat) -> {
            if (!isRepeat) {
                if (presenter.isDataLoaded()) {
                    presenter.loadPostsForMore(adapter.P(), false);
                } else {
                    presenter.loadPostsForRefresh(adapter.P(), false);
                }
            }
        });
        // Reads layoutManager, which only exists after initRecyclerView has run.
        layoutManager.setPostProvider(postProvider);
    }

    private void initPostProvider() {
        // setup calls this before setAdapter, so the follow tab's tab type, source page and
        // VipFrom page tag are in place before any row is bound.
        postProvider.setTabType("FOLLOW");
        postProvider.setSourcePage("FOLLOW_SQUARE");
        postProvider.setPageTag(VipFrom.FOLLOW_SQUARE.getSource());
        // Uses recyclerView and adapter, so it must follow initRecyclerView and initAdapter.
        // Dislike errors surface through showOtherError.
        postProvider.setDislikeClickListener(new PostDislikeHandler(getContext(), recyclerView.getRecyclerView(), adapter) {

            @Override
            public void showError(@androidx.annotation.Nullable String msg) {
                FollowPostFragment.this.showOtherError(msg);
            }
        });
        // Follow button: calls FollowUserNet.changeFollow for the post's author. On success only
        // this Post is flagged followedAuthor and its position is passed to adapter.i, so other
        // posts by the same author are left as they are. On failure the returned message goes to
        // showOtherError.
        postProvider.setFollowClickListener((position, post) -> {
            FollowUserNet.changeFollow(false, post.authorId, (addFollowSuccess, errorCode, msg) -> {
                if (addFollowSuccess) {
                    post.followedAuthor = true;
                    adapter.i(position);
                } else {
                    showOtherError(msg);
                }
            });
        });
    }

    /**
     * Linear scan of adapter.R() for a FollowRemindItem. It guards addRemindHeader against adding
     * a duplicate row and removeRemindHeader against removing a missing one.
     */
    private boolean hasFollowHeader() {
        for (Object o : adapter.R()) {
            if (o instanceof FollowRemindItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans adapter.R() for an ArrayList, the row class bound to tagProvider in initAdapter.
     */
    private boolean hasTagHeader() {
        for (Object o : adapter.R()) {
            if (o instanceof ArrayList) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        visible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeImpression();
    }

    /**
     * onResume reaches pauseImpression through this method, so resuming runs the tracker's
     * updateShowTimes.
     */
    private void onResumeImpression() {
        pauseImpression();
    }

    public void pauseImpression() {
        if (impressionTracker != null) {
            impressionTracker.updateShowTimes();
        }
    }

    /**
     * Asks the tracker to report every item currently on screen.
     */
    public void resumeImpression() {
        if (impressionTracker != null) {
            impressionTracker.reportAllVisibleItems();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        visible = true;
    }

    @Override
    public boolean noScroll() {
        // Mirrors the post provider's menu state, and returns false before setup has created the
        // provider.
        if (postProvider != null) {
            return postProvider.isMenuShowing();
        }
        return false;
    }

    @Override
    public void onTopUpdate() {
        // Jumps to the first row without animation, then zeroes scrollOffset so the immersive
        // check restarts from the top.
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
        scrollOffset = 0;
    }

    /**
     * 显示联网异常view
     */
    public void showNetError() {
        // getContext() is null while the fragment is detached; in that case no error view is
        // added.
        Context context = getContext();
        if (context == null) return;
        NetErrorView netErrorView = new NetErrorView(context);
        // The reload handler removes the last child of contentLayout. That child is this
        // NetErrorView only if nothing was added after it. The handler then repeats the first
        // refresh and the tag load.
        netErrorView.setOnReloadListener(() -> {
            ((ViewGroup) mRootView.findViewById(R.id.contentLayout))
                    .removeViewAt(((ViewGroup) mRootView.findViewById(R.id.contentLayout)).getChildCount() - 1);
            presenter.loadPostsForRefresh(adapter.P(), false);
            presenter.loadTags();
        });
        ((ViewGroup) mRootView.findViewById(R.id.contentLayout)).addView(netErrorView, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Static accessors for scrollOffset; the setter returns the value it stored.
     */
    public static int getScrollOffset(FollowPostFragment fragment) {
        return fragment.scrollOffset;
    }

    public static int setScrollOffset(FollowPostFragment fragment, int val) {
        return fragment.scrollOffset = val;
    }

    @Override
    public void addData(int position, int count) {
        adapter.o0("Foot");
        adapter.o(position + adapter.R().size(), count);
    }

    @Override
    public void addFoot() {
        adapter.H("Foot");
    }

    @Override
    public void addRemindHeader() {
        // Inserted at index adapter.R().size() only when hasFollowHeader finds none, so repeated
        // calls add at most one remind row.
        if (!hasFollowHeader()) {
            adapter.I(adapter.R().size(), new FollowRemindItem());
        }
    }

    @Override
    public void addTagHead(List<Tag> tags) {
        // The provider gets the tags first. The row itself is inserted at index 1 when
        // containsInsertedItem() is true, else at 0, and only if no ArrayList row exists yet.
        tagProvider.setTags(tags);
        if (!hasTagHeader()) {
            adapter.I(containsInsertedItem() ? 1 : 0, tags);
        }
    }

    @Override
    public void connectError() {
        // With no posts, the full-size NetErrorView covers the content. With posts, adapter.e0 is
        // called instead and the shown posts stay in place.
        if (adapter.P().isEmpty()) {
            showNetError();
        } else {
            adapter.e0();
        }
    }

    @Override
    public void dataChanged() {
        adapter.h();
    }

    @Override
    public void dataInserted(int position) {
        // Applies the same adapter.R().size() shift as addData.
        adapter.k(position + adapter.R().size());
    }

    @Override
    public void dataRemoved(int position) {
        adapter.k0(position);
    }

    @Override
    public void errorCommon() {
        // Only stops the refresh indicator; list content is left as it is.
        recyclerView.setRefreshing(false);
    }

    @Override
    public void setup() {
        // Order matters: initAdapter needs layoutManager, and initPostProvider needs postProvider,
        // recyclerView and adapter. The RenroRoItem goes in at index 0 before the adapter is
        // attached.
        this.initRecyclerView();
        this.initAdapter();
        this.initPostProvider();
        adapter.I(0, new RenroRoItem());
        recyclerView.setAdapter(adapter);
    }

    /**
     * EventBus subscriber with the default posting thread mode, so it runs on whichever thread
     * posted the message. Actions 103 and 701 both pass the payload Post to presenter.updatePost.
     * Action 102 refreshes only when the tab is hidden or holds no posts. Any other action is
     * ignored.
     */
    @Subscribe
    public void handleEvent(final CameraMessage msg) {
        Post post;
        switch (msg.action) {
            case 103:
                // The payload must be a Post; any other type throws ClassCastException here.
                post = (Post) msg.payload;
                presenter.updatePost(adapter.P(), post);
                break;
            case 701:
                post = (Post) msg.payload;
                presenter.updatePost(adapter.P(), post);
                break;
            case 102:
                if (!visible || ListUtils.isEmpty(adapter.P())) {
                    presenter.loadPostsForRefresh(adapter.P(), true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String id() {
        return "PostSquare_Follow";
    }

    @Override
    public void isLoadMoreFinish(boolean hasEnd) {
        adapter.f0(hasEnd);
    }

    @Override
    public void loadError() {
        if (adapter.P().isEmpty()) {
            // An empty list shows the focused-post empty text and image via recyclerView.u;
            // otherwise adapter.e0 is used, as in connectError.
            recyclerView.u(getString(R.string.square_focused_post_empty), R.drawable.pic_square_empty);
        } else {
            adapter.e0();
        }
    }

    @Override
    public void loadHotPost() {
        // Calls loadPostsForMore with true, whereas the load-more callback passes false.
        presenter.loadPostsForMore(adapter.P(), true);
    }

    public void onLoadHotPostHeader() {

    }

    /**
     * 移除提醒列表
     */
    @Override
    public void removeRemindHeader() {
        // Removes the entry at adapter.R().size() - 1 as it stands at that moment, and only when a
        // FollowRemindItem is present.
        if (hasFollowHeader()) {
            adapter.p0(adapter.R().size() - 1);
        }
    }

    @Override
    public void removeTagHeader() {
        if (hasTagHeader()) {
            // Uses the same 1-or-0 index rule as addTagHead, and only when a tag row is present.
            adapter.p0(containsInsertedItem() ? 1 : 0);
        }
    }

    @Override
    public void lazyLoad() {
        // Marks the tab visible before loading, so a later 102 message refreshes again only if the
        // list is still empty.
        visible = true;
        presenter.loadPostsForRefresh(adapter.P(), true);
        presenter.loadTags();
    }

    @Override
    public void showEmpty() {
        recyclerView.u(getString(R.string.square_focused_post_empty), R.drawable.pic_square_empty);
    }

    @Override
    public MainPostPresenter createPresenter() {
        // Each fragment builds its own presenter over a new SquareFeedModel.
        return new MainPostPresenter(this, new SquareFeedModel());
    }

    @Override
    public void scrollToSendPostPosition() {

    }
}
