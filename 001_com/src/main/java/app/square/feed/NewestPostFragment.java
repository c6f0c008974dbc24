/*
 * Runs the newest tab of the square feed. It shows a rounded pull-to-refresh post list that loads
 * through presenter.loadPostsForPosts, turns scroll deltas into ScrollStateEvent posts, and reacts
 * to event-bus messages that update, remove, insert or snapshot posts. setup must call
 * initRecyclerView, initAdapter and initPostProvider in that order, because each reads what the
 * one before built. lazyLoad can skip the network and restore the JSON snapshot written on action
 * 105 when the app was left less than five minutes earlier. MainPostPresenter reports back through
 * the IMainPostView methods, which shift its post positions onto adapter rows.
 */
package app.square.feed;

import android.annotation.SuppressLint;
import android.graphics.Outline;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.android.lib.common.utils.CanTopUpdate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.entity.user.User;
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
import app.camera.message.BaseMessage;
import app.camera.message.CameraMessage;
import app.common.SoundEffectPlayer;
import app.grade.dialog.GradeDialog;
import app.list.FooterAdapter;
import app.model.event.PostState;
import app.square.adapter.FocusTagHeaderAdapter;
import app.square.adapter.RenroRoAdapter;
import app.square.clover.PostDislikeHandler;
import app.square.clover.VideoAutoPlayHelper;
import app.square.gift.RenroRoItem;
import app.square.model.ScrollStateEvent;
import app.util.PreferenceUtils;
import app.util.DensityUtils;
import app.util.event.EventBusUtils;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;

/**
 * Newest tab of the square feed. Rows are typed by class, and initAdapter binds each class to its
 * own provider: Post, the String footer "Foot", an ArrayList of tags and RenroRoItem.
 */
@Register
public class NewestPostFragment extends BasePostListFragment<MainPostPresenter> implements CanTopUpdate, Scrollable, IMainPostView {
    /**
     * Created in initAdapter; noScroll and dataInserted read it.
     */
    public SquarePostProvider postProvider;
    /**
     * Built at the end of initRecyclerView; onTopUpdate reads its first visible position without a
     * null check.
     */
    public VideoAutoPlayHelper impressionTracker;
    public FocusTagHeaderAdapter tagProvider;
    /** recyclerView滑动后的偏移量 */
    public int scrollOffset = 0;
    /**
     * Picks the target row in scrollToSendPostPosition: row 1 when true, row 0 when false.
     */
    public boolean sendPostAtTop;
    /**
     * Created in initRecyclerView and given postProvider in initAdapter; scrollToSendPostPosition
     * reads the list's layout manager back as a LinearLayoutManager.
     */
    public ScrollSpeedLinearLayoutManger layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.square_frag_timeline;
    }

    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.list_common);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        layoutManager = new ScrollSpeedLinearLayoutManger(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEnabled(false);
        recyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.color_s_00);
        // Pull to refresh plays the pull sound, clears the expanded states, reloads posts with
        // true and refetches the square tags.
        recyclerView.setRefreshListener(() -> {
            SoundEffectPlayer.getInstance().playPullSound();
            postProvider.clearExpandStates();
            presenter.loadPostsForPosts(adapter.P(), true);
            presenter.loadTagsForSquare();
        });
        // Retry always reloads with false and refetches tags; it has no isDataLoaded branch.
        recyclerView.setOnRetryClickListener(v -> {
            presenter.loadPostsForPosts(adapter.P(), false);
            presenter.loadTagsForSquare();
        });

        // A rectangle of the view's current size with 24 dp corners; setClipToOutline(true) below
        // makes it clip the list.
        recyclerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPx(24.0F));
            }
        });

        recyclerView.setClipToOutline(true);

        recyclerView.f(new RecyclerView.OnScrollListener() {

            private int threshold;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The immersive state is switched off whenever scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBusUtils.post(new ScrollStateEvent(false));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.e("scroller = " + dy);
                // dy is positive while the feed scrolls toward later rows, so two scrolls of dy =
                // 150 leave scrollOffset at -300.
                scrollOffset = scrollOffset - dy;
                NewestPostFragment.this.fragmentType += dy;
                // A dy > 0 step posts false. A dy <= 0 step posts true only while the offset is
                // beyond 200 px in size. For example, from -300 a dy of -50 leaves -250 and posts
                // true, while from -100 it posts false.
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
        recyclerView.requestDisallowInterceptTouchEvent(true);
        impressionTracker = new VideoAutoPlayHelper(recyclerView.getRecyclerView());
    }

    private void initAdapter() {
        // Each row class used here is passed to adapter.i0 with its provider: Post, String for
        // "Foot", ArrayList for tags and RenroRoItem. No FollowRemindItem class is registered in
        // this tab.
        adapter = new LightAdapter<>(getContext(), true);
        postProvider = new SquarePostProvider(getContext(), true);
        adapter.i0(Post.class, postProvider);
        // Needs layoutManager, which initRecyclerView creates.
        this.layoutManager.setPostProvider(postProvider);
        adapter.i0(String.class, new FooterAdapter());
        tagProvider = new FocusTagHeaderAdapter();
        adapter.i0(ArrayList.class, tagProvider);
        adapter.i0(RenroRoItem.class, new RenroRoAdapter());
        // Load more ignores repeated triggers; every other trigger calls loadPostsForPosts with
        // false.
        adapter.s0((loadMoreCount, isRepeat) -> {
            Logger.debug("onLoadMore() called with: loadMoreCount = [" + loadMoreCount + "], isRepeat = [" + isRepeat + "]");
            if (!isRepeat) {
                presenter.loadPostsForPosts(adapter.P(), false);
            }
        });
    }

    private void initPostProvider() {
        // Runs before setup attaches the adapter. It sets tab RECENT with recommend enabled,
        // source page RECOMMEND_SQUARE and the RECENT_SQUARE VipFrom page tag.
        postProvider.setTabType("RECENT");
        postProvider.setRecommendEnabled(true);
        postProvider.setSourcePage("RECOMMEND_SQUARE");
        postProvider.setPageTag(VipFrom.RECENT_SQUARE.getSource());
        // Needs recyclerView and adapter from the earlier setup steps. Dislike errors go to
        // showOtherError.
        postProvider.setDislikeClickListener(new PostDislikeHandler(getContext(), recyclerView.getRecyclerView(), adapter) {
            @Override
            public void showError(@androidx.annotation.Nullable String msg) {
                NewestPostFragment.this.showOtherError(msg);
            }
        });
        // On success only this Post is flagged followedAuthor and its position goes to adapter.i.
        // Action 213 in handleEvent is what flags every post by a followed user. Failures show the
        // server message.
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
     * 显示广场网络异常view
     */
    private void showNetError() {
        // Appends a full-size NetErrorView as the root view's last child. Its reload handler
        // removes the last child, which is this view as long as nothing was added after it, then
        // reloads with true and refetches tags.
        NetErrorView netErrorView = new NetErrorView(getContext());
        netErrorView.setOnReloadListener(() -> {
            ((ViewGroup) mRootView).removeViewAt(((ViewGroup) mRootView).getChildCount() - 1);
            presenter.loadPostsForPosts(adapter.P(), true);
            presenter.loadTagsForSquare();
        });
        ((ViewGroup) mRootView).addView(netErrorView, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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

    }

    @Override
    public void addTagHead(List<Tag> tags) {
        // The provider always receives the tags. The row is inserted at index 1 when
        // containsInsertedItem() is true, else at 0, and only if no ArrayList row exists.
        tagProvider.setTags(tags);
        if (!hasTagHeader()) {
            adapter.I(containsInsertedItem() ? 1 : 0, tags);
        }
    }

    @Override
    public void connectError() {
        // With no posts, the full-size NetErrorView covers the list; otherwise adapter.e0 is used
        // and the shown posts stay.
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
        // Expanded states are cleared before the insert is reported, and the position gets the
        // same adapter.R().size() shift as addData.
        postProvider.clearExpandStates();
        adapter.k(position + adapter.R().size());
    }

    @Override
    public void dataRemoved(int position) {
        adapter.k0(position);
    }

    @Override
    public void errorCommon() {
        // Only stops the refresh indicator.
        recyclerView.setRefreshing(false);
    }

    /**
     * Static accessors for scrollOffset; the setter returns the stored value.
     */
    public static int getScrollOffset(NewestPostFragment fragment) {
        return fragment.scrollOffset;
    }

    public static int setScrollOffset(NewestPostFragment fragment, int val) {
        return fragment.scrollOffset = val;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setup() {
        // Order matters: initAdapter reads layoutManager, and initPostProvider reads postProvider,
        // recyclerView and adapter. The RenroRoItem is inserted at 0 before the adapter is
        // attached.
        this.initRecyclerView();
        this.initAdapter();
        this.initPostProvider();
        adapter.I(0, new RenroRoItem());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Delivered on the main thread (ThreadMode.MAIN), so the adapter and view calls below happen
     * there. Any exception inside is caught and discarded, so a payload of the wrong type just
     * ends handling of that message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(final BaseMessage msg) {
        try {
            if (msg instanceof CameraMessage) {
                final CameraMessage cameraMessage = (CameraMessage) msg;
                Post post;
                switch (cameraMessage.action) {
                    // Action 1301 only calls adapter.h().
                    case 1301:
                        adapter.h();
                        break;
                    case 213: {
                        // 关注用户后，同步该作者帖子的关注状态
                        try {
                            // A non-User payload returns from handleEvent at once, which also
                            // skips the PostState check below.
                            if (!(((CameraMessage) msg).payload instanceof com.cynevel.android.entity.user.User)) {
                                return;
                            } else {
                                com.cynevel.android.entity.user.User user = (User) cameraMessage.payload;
                                // Every post whose authorId equals the user's id is flagged
                                // followed, and adapter.h() runs once per match: three matching
                                // posts give three calls.
                                for (Post item : adapter.P()) {
                                    if (item.authorId.equals(user.userId)) {
                                        item.followedAuthor = true;
                                        adapter.h();
                                    }
                                }
                            }
                        } catch (Exception ignored) {

                        }

                        break;
                    }
                    case 702:
                        // Action 702 jumps to row 1 without animation.
                        recyclerView.getRecyclerView().scrollToPosition(1);
                        break;
                    case 701:
                        // Actions 701 and 103 both pass the payload Post to presenter.updatePost;
                        // any other payload type throws and is caught below.
                        post = (Post) cameraMessage.payload;
                        presenter.updatePost(adapter.P(), post);
                        break;
                    case 103:
                        post = (Post) cameraMessage.payload;
                        presenter.updatePost(adapter.P(), post);
                        break;
                    case 102:
                        // Action 102 carries a Long for presenter.removePost; a null payload is
                        // skipped.
                        if (cameraMessage.payload != null) {
                            presenter.removePost(adapter.P(), (Long) cameraMessage.payload);
                        }
                        break;
                    case 105:
                        // Snapshots the current posts as JSON into sp_cache_square_post.
                        // lazyLoad reads this cache back.
                        PreferenceUtils.putStringByResId(R.string.sp_cache_square_post, (new Gson()).toJson(adapter.P()));
                    // Case 105 has no break and falls into default, which only breaks.
                    default:
                        break;
                }
            }
            if (msg instanceof PostState) {
                // A PostState goes to insertPosts with false and a flag that is true unless
                // getIndex() is 2. Index 1 also posts CameraMessage(205). Every PostState then
                // offers GradeDialog.showIfNeeded when the host is an AppCompatActivity.
                presenter.insertPosts(adapter.P(), false, ((PostState) msg).getIndex() != 2);
                if (((PostState) msg).getIndex() == 1) {
                    EventBusUtils.post(new CameraMessage(205));
                }
                if (getActivity() instanceof AppCompatActivity) {
                    GradeDialog.showIfNeeded((AppCompatActivity) getActivity());
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public String id() {
        return "PostSquare_Newest";
    }

    @Override
    public void isLoadMoreFinish(boolean hasEnd) {
        adapter.f0(hasEnd);
    }

    @Override
    public void loadError() {
        if (adapter.P().isEmpty()) {
            // An empty list shows the no-content text and image via recyclerView.u; otherwise
            // adapter.e0 is called.
            recyclerView.u(getString(R.string.square_no_content), R.drawable.pic_square_empty);
        } else {
            adapter.e0();
        }
    }

    @Override
    public void loadHotPost() {

    }

    public void onLoadHotPostHeader() {

    }

    @Override
    public void removeRemindHeader() {

    }

    @Override
    public boolean noScroll() {
        // Mirrors the provider's menu state; before initAdapter it logs and returns false.
        if (postProvider != null) {
            return postProvider.isMenuShowing();
        }
        Logger.e("squarePostProvider == null");
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reaches stopImpression through onResumeImpression, so the tracker's
        // updateShowTimes runs.
        onResumeImpression();
    }

    private void onResumeImpression() {
        stopImpression();
    }

    public void stopImpression() {
        if (impressionTracker != null) {
            impressionTracker.updateShowTimes();
        }
    }

    public void startImpression() {
        // Asks the tracker to report every item currently on screen.
        if (impressionTracker != null) {
            impressionTracker.reportAllVisibleItems();
        }
    }

    @Override
    public void onTopUpdate() {
        if (recyclerView != null) {
            //先跳到第10个，减少平滑滚动的时间
            if (impressionTracker.getFirstVisiblePosition() > 10) {
                recyclerView.getRecyclerView().scrollToPosition(10);
            }
            recyclerView.getRecyclerView().smoothScrollToPosition(0);
            scrollOffset = 0;
        }
    }

    @Override
    public void removeTagHeader() {
        // Removes at index 1 when containsInsertedItem() is true, else at 0, the same rule
        // addTagHead inserts with.
        adapter.p0(containsInsertedItem() ? 1 : 0);
    }

    private boolean hasTagHeader() {
        // Scans adapter.R() for an ArrayList, the row class bound to tagProvider.
        for (Object o : adapter.R()) {
            if (o instanceof ArrayList) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void lazyLoad() {
        Logger.e("onResume 退出超过3分钟 重新刷新帖子列表");

        // 刷新话题标签
        presenter.loadTagsForSquare();
        // A stored exit time of 0 or less gives nothing to compare against, so posts load fresh.
        // Tags were already requested above in every case.
        if (PreferenceUtils.getLongByResId(R.string.sp_exit_app_time) <= 0L) {
            presenter.loadPostsForPosts(adapter.P(), true);
            return;
        }
        // Elapsed milliseconds since the stored exit. For example, 120000 is below 5 * 60 * 1000 =
        // 300000, so a non-empty cache is shown through adapter.r0 with no network load, while
        // 400000 leads to loadPostsForPosts with true.
        final long time = System.currentTimeMillis() - PreferenceUtils.getLongByResId(R.string.sp_exit_app_time);
        SoundEffectPlayer.getInstance().playPullSound();
        // Resetting the exit time to 0 means only this lazyLoad can use it; the next one takes the
        // fresh-load branch unless the time is stored again.
        PreferenceUtils.putLongByResId(R.string.sp_exit_app_time, 0L);
        if (time < 5 * 60L * 1000L && !TextUtils.isEmpty(PreferenceUtils.getStringByResId(R.string.sp_cache_square_post))) {
            //退出不足5分钟且有缓存时，直接展示缓存的帖子
            adapter.r0(new Gson().fromJson(PreferenceUtils.getStringByResId(R.string.sp_cache_square_post), new TypeToken<List<Post>>() {
            }.getType()));
        } else {
            presenter.loadPostsForPosts(adapter.P(), true);
        }
    }

    /**
     * 延迟滚动到发布动态所在的位置
     * */
    @Override
    public void scrollToSendPostPosition() {
        // After 200 ms the list jumps to row 1 when sendPostAtTop is set, else row 0, with zero
        // offset and stack-from-end off; 1500 ms later a 10 px smooth scroll follows. new
        // Handler() binds to the calling thread's Looper, so the caller's thread needs one.
        new Handler().postDelayed(() -> {
            // The cast throws ClassCastException unless the layout manager set in initRecyclerView
            // is a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
            layoutManager.scrollToPositionWithOffset(sendPostAtTop ? 1 : 0, 0);
            layoutManager.setStackFromEnd(false);
            new Handler().postDelayed(() -> recyclerView.getRecyclerView().smoothScrollBy(0, 10), 1500);
        }, 200);
    }

    @Override
    public void showEmpty() {
        // Shows the no-content text and image.
        recyclerView.u(getString(R.string.square_no_content), R.drawable.pic_square_empty);
    }

    @androidx.annotation.NonNull
    @Override
    public MainPostPresenter createPresenter() {
        // Each fragment builds its own presenter over a new SquareFeedModel.
        return new MainPostPresenter(this, new SquareFeedModel());
    }


}
