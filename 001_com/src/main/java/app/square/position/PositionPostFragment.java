/*
 * Shows a paged list of posts for a location or a topic, using a LightAdapter backed by
 * SquarePostProvider in an EasyRecyclerView. initView finds the list, has the presenter read the
 * arguments built by newInstance, and then wires the adapter, which the presenter keeps. The
 * presenter answers through refresh or addData. Pull-to-refresh, updateLocation and a
 * CameraMessage with action 102 reload the first page, and the adapter's load-more callback
 * requests the next one.
 */
package app.square.position;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseMvpFragment;
import app.camera.dictionary.JsonUtils;
import app.camera.message.CameraMessage;
import app.service.detail.DetailServiceProvider;
import app.square.clover.PostDislikeHandler;
import app.util.ListUtils;

import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.EventHandler;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;
import com.cynevel.android.square.adapter.SquarePostProvider;
import com.cynevel.android.square.page.poipost.PositionPostListView;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近和热点
 */
public class PositionPostFragment extends BaseMvpFragment<PostListPresenter> implements PositionPostListView, EventHandler<CameraMessage> {

    public EasyRecyclerView listView;
    public SquarePostProvider postProvider;
    public LightAdapter<Post> adapter;

    /**
     * Needs listView already found and the presenter created, which initView ensures by calling
     * this last.
     */
    private void setupList() {
        this.adapter = new LightAdapter<>(getContext(), true);
        this.postProvider = new SquarePostProvider(getContext());
        adapter.i0(Post.class, postProvider);
        postProvider.setSourcePage("MAP_SQUARE");
        // Dislike handling gets the recycler view and adapter, and its errors are routed to
        // showOtherError.
        postProvider.setDislikeClickListener(new PostDislikeHandler(getContext(), listView.getRecyclerView(), adapter) {
            @Override
            public void showError(@Nullable final String msg) {
                PositionPostFragment.this.showOtherError(msg);
            }
        });
        // On a successful follow, the post is marked and only its adapter position is redrawn. On
        // failure, the server message is shown.
        postProvider.setFollowClickListener((position, post) -> FollowUserNet.changeFollow(
                false,
                post.authorId,
                (success, code, message) -> {
                    if (success) {
                        post.followedAuthor = true;
                        adapter.i(position);
                    } else {
                        showOtherError(message);
                    }
                }));

        // Item clicks serialize the post to JSON and open its detail page, but only when a detail
        // service is registered.
        adapter.t0((view, data) -> {
            if (DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService().toPostDetail(
                        JsonUtils.toJson(data),
                        "");
            }
        });
        listView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        listView.setRefreshListener(() -> {
            // Expanded states are cleared before the first page is reloaded.
            postProvider.clearExpandStates();
            presenter.loadPosts(true);
        });
        listView.d(new RecyclerView.OnScrollListener() {

            public boolean scrolling;

            @Override
            public void onScrolled(RecyclerView recyclerView0, int dx, int dy) {
                super.onScrolled(recyclerView0, dx, dy);
            }
        });


        presenter.setAdapter(adapter);
        // The next page is requested only when the callback reports loading as false.
        adapter.s0((holder, loading) -> {
            if (!loading) {
                presenter.loadPosts(false);
            }
        });
    }


    /**
     * @param type     请求参数 hot 的值
     * @param name     位置名字或者话题名字
     * @param latitude 纬度
     * @param lontitue 经度
     * @param source   1是话题
     */
    public static PositionPostFragment newInstance(int type, String name, double latitude, double lontitue, int source) {
        // These keys match what readArguments reads. A source of 1 queries by topic name; any
        // other value queries by coordinates.
        PositionPostFragment fragment = new PositionPostFragment();
        Bundle arg = new Bundle();
        arg.putDouble("longitude", lontitue);
        arg.putDouble("latitude", latitude);
        arg.putInt("type", type);
        arg.putInt("source", source);
        arg.putString("locationName", name);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void addData(List<Post> posts) {
        // A null or empty page, which includes the presenter's error path, goes to e0() instead of
        // being appended.
        if (ListUtils.isEmpty(posts)) {
            adapter.e0();
        } else {
            adapter.G(posts);
            if (adapter.c() == 0) {
                listView.p();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_frag_position_post;
    }

    @Override
    public void loadFirstPage() {
        presenter.loadPosts(true);
    }

    @Override
    public void initView() {
        listView = (EasyRecyclerView) getRootView().findViewById(R.id.list_common);

        // The arguments must be read before setupList. loadPosts does nothing until setupList
        // hands the adapter to the presenter.
        presenter.readArguments(getArguments());
        setupList();
    }

    @Override
    public PostListPresenter createPresenter() {
        return new PostListPresenter(this, new PostListModel());
    }

    @Override
    public void refresh(List<Post> posts) {

        // A null page from an error becomes an empty list, so the adapter is cleared and left
        // empty.
        if (ListUtils.isEmpty(posts)) {
            posts = new ArrayList<>();
        }
        adapter.K();
        adapter.r0(posts);

        if (adapter.c() == 0) {
            listView.p();
        }
    }


    @Override
    public void showError(boolean hasPosts) {
        if (adapter.P().size() <= 0) {

        }
    }


    /**
     * Replaces the coordinates and reloads from the first page. The new coordinates are sent only
     * when source is not 1.
     */
    public void updateLocation(double lat, double lng) {
        presenter.setLocation(lat, lng);
        presenter.loadPosts(true);

    }

    @Override
    @Subscribe
    public void handleEvent(CameraMessage event) {
        // Action 102 triggers a first-page reload.
        if (event.action == 102) {
            presenter.loadPosts(true);
        }

    }
}
