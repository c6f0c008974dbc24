/*
 * Shows a paged list of posts for one interaction type, fetched through SquareApiRequests and
 * rendered by a LightAdapter with a SquarePostProvider. loadNotices drives all paging: a refresh
 * asks for the first page, a load-more sends the extValue returned by the previous page, and its
 * callback replaces or appends items, toggles the empty view and drops the load-more callback once
 * a page comes back empty. EventBus messages reload the list or patch a post's interaction data,
 * and the provider's follow and dislike clicks act on single items.
 */
package app.square.notice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvafen.lib.basic.app.MartianApp;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.constant.VipFrom;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;
import com.cynevel.android.square.adapter.SquarePostProvider;
import com.cynevel.android.square.bean.OperatePost;
import com.cynevel.android.square.page.operation.MyLCCTagActivity;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;
import com.vanniktech.emoji.TextViewFixTouchConsume;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.glide.ext.Glide2;

import app.base.BaseMvpFragment;
import app.camera.message.CameraMessage;
import app.common.TransitionUtils;
import app.model.event.PostHolder;
import app.mvp.BasePresenter;
import app.square.api.SquareApiRequests;
import app.square.clover.PostDislikeHandler;
import app.util.ListUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

public class NoticeListFragment extends BaseMvpFragment {

    public SuperRecyclerView recyclerView;
    public LightAdapter<Post> adapter;
    /**
     * Selects which request loadNotices makes (0, 1 or 2) and is also the provider's interaction
     * mode; any other value makes loadNotices send nothing.
     */
    public int type;
    public LinearLayout emptyView;
    /**
     * Paging token from the last successful page; starts empty so the first load sends none.
     */
    public String extValue = "";
    public SquarePostProvider postProvider;

    /**
     * Packs officialTag and type into the arguments bundle; type is read back in onAttach.
     */
    public static NoticeListFragment newInstance(int officialTag, int type) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("officialTag", officialTag);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_fragment_lcc;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        emptyView = (LinearLayout) rootView.findViewById(R.id.notice_empty);
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.list_common);
        // Pull-to-refresh reloads from the first page; retry and the adapter callback invoked with
        // isItemView false request the next page instead.
        recyclerView.setRefreshListener(() -> {
            NoticeListFragment.this.loadNotices(true);
        });
        recyclerView.setOnRetryClickListener(view -> NoticeListFragment.this.loadNotices(false));
        adapter = new LightAdapter<>(getContext(), true);
        adapter.s0((position, isItemView) -> {
            if (!isItemView) {
                loadNotices(false);
            }
        });
        postProvider = new SquarePostProvider(getContext(), true);
        adapter.i0(Post.class, postProvider);
        postProvider.setSourcePage("NOTICE_LIST");
        postProvider.setPageTag(VipFrom.OTHER_MOMENTS.getSource());
        postProvider.setInteractionMode(type);
        recyclerView.setAdapter(adapter);

        loadNotices(true);
        postProvider.setDislikeClickListener(new PostDislikeHandler(getContext(), recyclerView.getRecyclerView(), adapter) {
            @Override
            public void showError(@Nullable String msg) {
                showOtherError(msg);
            }
        });
        postProvider.setFollowClickListener((position, data) -> {
            // On success the local item is marked followed and its position is passed to
            // adapter.i; on failure the returned message is shown.
            FollowUserNet.changeFollow(false, data.authorId, (success, code, message) -> {
                if (success) {
                    data.followedAuthor = true;
                    adapter.i(position);
                } else {
                    showOtherError(message);
                }
            });
        });
    }

    @Subscribe
    public void handleEvent(CameraMessage event) {
        // Action 701 carries a Post whose interaction data is copied onto the matching item;
        // action 102 reloads from the first page; other actions are ignored.
        switch (event.action) {
            case 701:
                updatePostInteraction((Post) event.payload);
                break;
            case 102:
                loadNotices(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Android calls onAttach before the fragment creates its view, so type is set before view
        // setup reads it.
        type = getArguments().getInt("type");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void updatePostInteraction(Post post) {
        // Negative ids are ignored; only the first item with the same id is patched, and
        // adapter.h() runs even when none matched.
        if (post.id < 0) {
            return;
        }
        for (Post temp : adapter.P()) {
            if (temp.id == post.id) {
                temp.postInteractionInfoModel = post.postInteractionInfoModel;
                break;
            }
        }
        adapter.h();
    }

    /**
     * 按类型加载帖子列表
     */
    public void loadNotices(final boolean refresh) {
        final SimpleHttpCallback<OperatePost> callback = new SimpleHttpCallback<OperatePost>() {
            @Override
            public void onNext(OperatePost operatePost) {
                // A null response or a null posts list leaves the items and extValue untouched.
                if (operatePost == null) {
                    return;
                }
                if (operatePost.posts == null) {
                    return;
                }
                // An empty first page clears the items and shows the empty view with its text and
                // image; extValue is left as it was.
                if (ListUtils.isEmpty(operatePost.posts) && refresh) {
                    adapter.r0(operatePost.posts);
                    emptyView.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_empty, getString(R.string.square_notice_empty));
                    TextView tvEmpty = (TextView) helper.getView(R.id.tv_empty);
                    tvEmpty.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                    Glide.with(getActivity()).asDrawable().load(R.drawable.pic_notice_empty).into((ImageView) NoticeListFragment.this.helper.getView(R.id.iv_empty));
                    return;
                }
                // Stored before the page is applied, so the next load-more continues from this
                // response even when this page was empty.
                extValue = operatePost.extValue;
                emptyView.setVisibility(View.GONE);
                if (refresh) {
                    adapter.r0(operatePost.posts);
                    // Registering the load-more callback again on refresh restores paging after an
                    // earlier empty page passed null to s0 below.
                    adapter.s0((position, isItemView) -> {
                        if (!isItemView) {
                            loadNotices(false);
                        }
                    });
                } else {
                    adapter.G(operatePost.posts);
                }
                // An empty adapter here means an empty load-more on an empty list; otherwise f0
                // gets whether this page had posts, and an empty page passes null to s0 in place
                // of the load-more callback.
                if (adapter.P().isEmpty()) {
                    adapter.L();
                    recyclerView.r();
                } else {
                    adapter.f0(operatePost.posts.size() > 0 ? true : false);
                    if (operatePost.posts.size() <= 0) {
                        adapter.s0(null);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // With no items shown, the error is reported only when hosted by MyLCCTagActivity;
                // with items, refreshing stops and the message appears as a toast.
                if (adapter.P().size() <= 0) {
                    if (getActivity() instanceof MyLCCTagActivity) {
                        ((MyLCCTagActivity) getActivity()).showNetError();
                    }
                } else {
                    recyclerView.setRefreshing(false);
                    showSoulToast(BaseActivity.ToastType.normal(), error);
                }
            }
        };
        final Map<String, Object> maps = new HashMap<>();
        maps.put("pageSize", 10);
        // pageSize is always 10; extValue is added only when non-empty and removed again on
        // refresh, so a first-page request never carries it.
        if (!TextUtils.isEmpty(extValue)) {
            maps.put("extValue", extValue);
        }
        if (refresh) {
            maps.remove("extValue");
        }
        // Types 0, 1 and 2 call getPostLiked, getPostCommented and getPostCollected; other types
        // send no request.
        switch (type) {
            case 0:
                SquareApiRequests.getPostLiked(maps, callback);
                break;
            case 1:
                SquareApiRequests.getPostCommented(maps, callback);
                break;
            case 2:
                SquareApiRequests.getPostCollected(maps, callback);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void handleEvent(PostHolder event) {
        // Image posts are collected for the transition only while TagSquareActivity is the top
        // activity; otherwise the event is ignored.
        if (MartianApp.getInstance().isTopActivityClass(TagSquareActivity.class)) {
            TransitionUtils.collectImagePosts(adapter.P(), event.getCurrentPost());
        }
    }
}
