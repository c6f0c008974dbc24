/*
 * Fragment that shows the posts of one tag as a paged, swipe-to-refresh list. newInstance packs
 * the tag into arguments that onAttach reads. initView builds the adapter, the SquarePostProvider
 * and the video helper, then starts the first load. loadPosts pages through the tag with a
 * lastPostId cursor and updates the host TagSquareActivity. Visibility hints and pause and resume
 * drive the VideoAutoPlayHelper, and EventBus events either reload the list or patch one post in
 * place.
 */
package i.x.a.p.l.tagpost;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.talvafen.lib.basic.app.MartianApp;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.constant.VipFrom;
import com.cynevel.android.middleware.post.Banner;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;
import com.cynevel.android.square.adapter.SquarePostProvider;
import com.cynevel.android.square.bean.TagPost;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;
import com.cynevel.android.square.utils.ScrollSpeedLinearLayoutManger;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.base.BaseMvpFragment;
import app.model.event.PostHolder;
import app.common.TransitionUtils;
import app.square.adapter.BannerAdapter;
import app.square.api.SquareApiRequests;
import app.square.clover.PostDislikeHandler;
import app.square.clover.VideoAutoPlayHelper;
import app.annotation2.Register;
import app.mvp.BasePresenter;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.rx.consumer.RxUtils;
import app.camera.message.CameraMessage;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Register
public class TagPostFragment extends BaseMvpFragment {
    public SuperRecyclerView recyclerView;
    public int type;
    public String tagName;
    public boolean recTag = true;
    public TagPost tagPost;
    /**
     * Reset to 0 by each successful refresh and raised by each successful load-more; when it
     * reaches 2, the host plays its follow animation.
     */
    public int pageIndex = 0;
    public long tagId;
    /**
     * Cursor for load-more. It is sent only with non-refresh requests and updated only when a page
     * returns posts, so an empty page keeps the old cursor.
     */
    public long lastPostId;
    public SquarePostProvider postProvider;
    public ScrollSpeedLinearLayoutManger layoutManager;
    public LightAdapter<Post> adapter;
    public VideoAutoPlayHelper playerHelper;
    public boolean userVisible;
    /**
     * Lets the first completed load resume playback even when it was not a refresh; it is cleared
     * after that load.
     */
    public boolean firstLoad = true ;

    /**
     * Becoming visible sets isPlaying and resumes playback; becoming hidden pauses only if
     * isPlaying is already true, and isPlaying is never cleared here.
     */
    private void dispatchVisibility() {
        if (this.playerHelper != null) {
            if (userVisible) this.playerHelper.isPlaying = true;
            if (this.playerHelper.isPlaying) {
                if (userVisible) {
                    resumePlayback();
                } else {
                    pausePlayback();
                }
            }
        }
    }

    public static TagPostFragment newInstance(int type, String tagName, long tagId,
            boolean isRecTag, long selfieId) {
        TagPostFragment instance = new TagPostFragment();
        final Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("tagName", tagName);
        args.putBoolean("isRecTag", isRecTag);
        args.putLong("tagId", tagId);
        args.putLong("selfieId", selfieId);
        instance.setArguments(args);
        return instance;
    }

    @Override public int getLayoutId() {
        return R.layout.square_frag_tag_post;
    }

    @Override public void initData() {

    }

    @Override public BasePresenter createPresenter() {
        return null;
    }

    @Override public void initView() {
        // The layout root is cast directly, so square_frag_tag_post must have a SuperRecyclerView
        // as its root view.
        recyclerView = (SuperRecyclerView) rootView;
        recyclerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DensityUtils.dpToPx(24.0F));
            }
        });
        // Without clip-to-outline, the 24dp rounded outline would only shape the shadow and would
        // not clip the list content.
        recyclerView.setClipToOutline(true);
        this.layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.color_s_00);
        // Pull-to-refresh clears the provider's expand states before the full reload; the retry
        // button below asks for the next page instead.
        recyclerView.setRefreshListener(() -> {
            postProvider.clearExpandStates();
            loadPosts(true);
        });
        recyclerView.setOnRetryClickListener(view -> {
            loadPosts(false);
        });
        adapter = new LightAdapter<>(getContext(), true);
        adapter.s0((position1, isReachEnd) -> {
            if (!isReachEnd) {
                loadPosts(false);
            }
        });

        playerHelper = new VideoAutoPlayHelper(recyclerView.getRecyclerView());

        adapter.i0(Banner.class, new BannerAdapter(getContext()));

        // The provider gets its tag name, page type and source labels here; its tag id is set only
        // in loadPosts, once a response arrives.
        postProvider = new SquarePostProvider(getContext(), false, true, recTag);
        adapter.i0(Post.class, postProvider);
        layoutManager.setPostProvider(postProvider);
        postProvider.setTabType("TAG");
        postProvider.setTagName(tagName);
        postProvider.setPageType(type);
        postProvider.setSourcePage("TAG_SQUARE");
        postProvider.setPageTag(VipFrom.TAG_SQUARE.getSource());

        postProvider.setDislikeClickListener(new PostDislikeHandler(getContext(),recyclerView.getRecyclerView(),adapter) {
            @Override
            public void showError(@androidx.annotation.Nullable String msg) {
                showOtherError(msg);
            }
        });

        postProvider.setFollowClickListener((position1, post) -> {
            FollowUserNet.changeFollow(false, post.authorId, (success, code, msg) -> {
                // On success the post is marked as followed and only its row is refreshed through
                // adapter.i(); on failure the message is shown and the post is unchanged.
                if (success) {
                    post.followedAuthor = true;
                    adapter.i(position1);
                } else {
                    showOtherError(msg);
                }
            });
        });

        recyclerView.setAdapter(adapter);
        loadPosts(true);
    }

    public void loadPosts(boolean isRefresh) {
        SimpleHttpCallback<TagPost> simpleHttpCallback = new SimpleHttpCallback<TagPost>() {
            @Override
            public void onNext(TagPost tagPost) {
                // A null body is ignored: pageIndex, the cursor, the adapter and playback all stay
                // as they were.
                if (tagPost == null) return;

                if (getActivity() instanceof TagSquareActivity){
                    ((TagSquareActivity) getActivity()).updateTitleCount(tagPost.cnt);
                }

                if (isRefresh) {
                    pageIndex = 0;
                } else {
                    pageIndex++;
                }

                // Fires after the second successful load-more following a refresh, not on later
                // pages; a new refresh resets pageIndex so it can fire again.
                if (pageIndex == 2 && getActivity() instanceof TagSquareActivity) {
                    ((TagSquareActivity) getActivity()).playFollowAnimation();
                }

                TagPostFragment.this.tagPost = tagPost;
                postProvider.setTagId(tagId);
                if (isRefresh) {
                    // A refresh runs adapter.K() before adding the new posts and jumps to the top
                    // only when type is 0; a load-more just appends.
                    adapter.K();
                    adapter.G(tagPost.posts);
                    if (type == 0) recyclerView.getRecyclerView().scrollToPosition(0);
                } else {
                    adapter.G(tagPost.posts);
                }

                if (!ListUtils.isEmpty(tagPost.posts)) {
                    lastPostId = tagPost.nextLastPostId;
                }

                // When the adapter's post list is still empty, the empty view is shown; otherwise
                // adapter.f0() gets true only if this page brought any posts.
                if (adapter.P().isEmpty()) {
                    adapter.L();
                    recyclerView.u(ResourceUtils.getString(R.string
                            .square_no_content), R.drawable.pic_square_empty);
                } else {
                    adapter.f0(tagPost.posts.size() > 0);
                }
                // isRefresh is passed as the visibility flag, so after the first load only
                // refreshes resume playback.
                loadOnVisible(isRefresh);
            }

            @Override
            public void onError(int code, String errMsg) {
                super.onError(code, errMsg);
                // With posts already showing, the error stops the refresh spinner, passes false to
                // adapter.f0() and shows a toast; with an empty list, only a TagSquareActivity
                // host shows its network error.
                if (adapter.P().size() > 0) {
                    recyclerView.setRefreshing(false);
                    adapter.f0(false);
                    showSoulToast(BaseActivity.ToastType.failure(), errMsg);
                } else if (getActivity() instanceof TagSquareActivity) {
                    ((TagSquareActivity) getActivity()).showNetError();
                }
            }
        };
        // tagId is always sent, while lastPostId is added only for load-more: after a page with
        // nextLastPostId 50, the next call sends tagId and lastPostId 50.
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);

        if (!isRefresh) {
            params.put("lastPostId", lastPostId);
        }

        SquareApiRequests.getActivityTag(params, simpleHttpCallback);
    }



    public void resumePlayback() {
        if (this.playerHelper != null) {
            this.playerHelper.updateShowTimes();
        }
    }

    public void scrollToTop() {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
        layoutManager.scrollToPosition(0);
    }

    /**
     * Updates both the fragment fields and the provider before the refresh, so the new request and
     * the new rows use the new tag; pageIndex is reset when the response arrives.
     */
    public void reloadWithTag(String tag, long tagId, boolean recTag) {
        this.tagName = tag;
        this.tagId = tagId;
        this.recTag = recTag;
        postProvider.setTagName(tag);
        postProvider.topSquare = recTag;
        loadPosts(true);
    }

    @Subscribe
    public void handleEvent(PostHolder holder){
        if(MartianApp.getInstance().isTopActivityClass(TagSquareActivity.class)){
            TransitionUtils.collectImagePosts(adapter.P(),holder.getCurrentPost());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before initView, so the provider is built with these values;
        // getArguments() must be non-null, as it is when the fragment comes from newInstance.
        type = getArguments().getInt("type");
        tagName = getArguments().getString("tagName");
        tagId = getArguments().getLong("tagId", 0l);
        recTag = getArguments().getBoolean("isRecTag", true);
    }

    @Override public void onPause() {
        super.onPause();
        // Pause and resume touch playback only while the fragment is marked visible to the user.
        if (userVisible) {
            pausePlayback();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (userVisible) {
            resumePlayback();
        }
    }

    public void pausePlayback() {
        if (this.playerHelper != null) {
            this.playerHelper.reportAllVisibleItems();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        dispatchVisibility();
    }

    // Resumes playback after the first load and after every refresh
    private void loadOnVisible(boolean isVisibleToUser) {
        if(firstLoad){
            firstLoad = false ;
            RxUtils.emitTrue(aBoolean -> resumePlayback());
        } else if(isVisibleToUser){
            RxUtils.emitTrue(aBoolean -> resumePlayback());
        }
    }

    @Subscribe
    public void handleEvent(CameraMessage message) {
        // Action 102 reloads the whole list, actions 103 and 701 patch one post from the payload,
        // and other actions are ignored.
        switch (message.action) {
            case 102:
                loadPosts(true);
                break;
            case 103:
            case 701:
                updatePostInteraction((Post) message.payload);
                break;
        }
    }

    public void updatePostInteraction(Post other) {
        // Negative ids are skipped; only the first post with the same id takes the new interaction
        // model, and adapter.h() runs even if none matched.
        if (other.id < 0) return;
        List<Post> posts = adapter.P();
        for (Post it : posts) {
            if (it.id == other.id) {
                it.postInteractionInfoModel = other.postInteractionInfoModel;
                break;
            }
        }
        adapter.h();
    }
}
