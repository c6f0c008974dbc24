/*
 * Shows search results as one header row built from a shared SearchHeaderResult followed by a list
 * of posts. search() scrolls back to the top, stores the keyword and mode, then fires three
 * independent requests, posts (by keyword or by tag), users and tags, whose callbacks each write
 * their part into headerResult and hand it back to the adapter. The first search comes from the
 * fragment arguments and later ones from the activity-scoped SearchViewModel. The flags
 * postsLoaded, tagsEmpty and usersEmpty decide when all three sources came back empty, and
 * event-bus messages keep the follow state and interaction data of listed posts in step.
 */
package com.cynevel.android.square.page.search;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.talvafen.lib.basic.annotation.RegisterEventBus;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.base.BaseFragment;
import com.cynevel.android.middleware.constant.VipFrom;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;
import com.cynevel.android.square.adapter.SquarePostProvider;
import com.cynevel.android.square.bean.SearchHeaderResult;
import com.cynevel.android.square.bean.TagPost;
import com.cynevel.android.square.utils.ScrollSpeedLinearLayoutManger;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import detailservice.DetailServiceHolder;

import kotlin.Pair;

import squareapi.PostApi;

import analytics.Analytics;

import app.camera.message.CameraMessage;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import squarelistener.SquarePostListener;

import app.mvp.BasePresenter;

import utils.CollectionUtil;
import app.util.ResourceUtils;

/**
 * 搜索结果
 */
@RegisterEventBus
public class SearchResultFragment extends BaseFragment {

    /**
     * One instance reused for every search; each loader replaces only its own part of it.
     */
    public final SearchHeaderResult headerResult = new SearchHeaderResult();

    public String keyword;//现在的搜索关键字，话题搜索时代表tag
    public boolean usersEmpty;
    public boolean tagsEmpty;
    /**
     * Set only when a keyword post request returns nothing, and cleared together with the other
     * two flags by any non-empty response.
     */
    public boolean postsLoaded;
    public boolean tagSearch;
    public boolean hidden;
    public SuperRecyclerView resultList;
    public SquarePostProvider postProvider;
    public SearchHeaderAdapter headerAdapter;
    public ScrollSpeedLinearLayoutManger layoutManager;
    public LightAdapter<Post> adapter;

    /**
     * The position is ignored; nothing happens when the post is null or no detail service is
     * registered.
     */
    public static void openPostDetail(int p, Post post) {
        if (post != null && DetailServiceHolder.getService() != null) {
            DetailServiceHolder.getService().toPostDetail(post.id, post.authorId);
        }
    }

    /**
     * 笔记关注了人
     */
    private void followAuthor(final int position, final Post post) {
        FollowUserNet.followUser(false, post.authorId, ((follow, code, msg) -> onFollowResult(post, position, follow, code, msg)));
    }

    /**
     * On success the post is marked followed locally and its position is passed to adapter.l; on
     * failure the server message is shown.
     */
    private void onFollowResult(Post post, int position, boolean follow, int code, String msg) {
        if (follow) {
            post.followedAuthor = true;
            adapter.l(position);
        } else {
            showOtherError(msg);
        }
    }

    private void onSearchPairChanged(Pair<String, Boolean> pair) {
        search(pair.getFirst(), pair.getSecond());
    }

    /**
     * The three requests run in no fixed order, so whichever callback arrives last is the one that
     * can reach the all-empty case.
     */
    public void search(final String keyword, final boolean isTagSearch) {
        //scroll to top
        resultList.getRecyclerView().getLayoutManager().F1(0);
        this.headerAdapter.setKeyword(keyword);
        this.keyword = keyword;
        this.tagSearch = isTagSearch;
        resetSearchFlags();
        if (!isTagSearch) {
            loadPosts(keyword, true);
        } else {
            loadTagPosts(keyword, true);
        }
        loadUsers(keyword);
        loadTags(keyword);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_frag_search_result;
    }

    @Override
    public void initData() {
        SearchResultArgs args = SearchResultArgs.fromBundle(getArguments());
        search(args.getKeyword(), args.isTagSearch());
        SearchViewModel viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        // Observation is tied to the view lifecycle, so the observer is dropped when the view is
        // destroyed.
        viewModel.getSearchPair().observe(getViewLifecycleOwner(), this::onSearchPairChanged);
    }

    @Override
    public void initView() {
        initViews(rootView);
    }

    public final void initViews(View v) {
        this.resultList = v.findViewById(R.id.list_search);
        // Pull-to-refresh is off; new results come only through search() and the paging callback
        // below.
        this.resultList.getSwipeToRefresh().setEnabled(false);
        this.layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        this.resultList.setLayoutManager(this.layoutManager);
        this.adapter = new LightAdapter<>(getContext(), true);
        headerAdapter = new SearchHeaderAdapter();
        // The header type and the Post type each get their own provider, registered by class.
        this.adapter.q0(SearchHeaderResult.class, headerAdapter);
        com.cynevel.android.square.R(headerResult);
        this.postProvider = new SquarePostProvider(getContext());
        this.layoutManager.setPostProvider(this.postProvider);
        this.postProvider.setSource("SEARCH");
        this.adapter.q0(Post.class, this.postProvider);
        this.postProvider.setPageId("SEARCH_RESULT_SQUARE");
        this.postProvider.setVipSource(VipFrom.SEARCH_SQUARE.getSource());
        this.postProvider.setOptionEnabled(false);
        // Loads the next page, with refresh false, in whichever mode the last search used, and
        // does nothing when isRetry is true.
        this.adapter.A0((p, isRetry) -> {
            if (!isRetry) {
                if (!tagSearch) {
                    loadPosts(keyword, false);
                } else {
                    loadTagPosts(keyword, false);
                }
            }
        });
        this.adapter.B0(SearchResultFragment::openPostDetail);
        this.postProvider.setPostListener(new SquarePostListener(getContext(), resultList.getRecyclerView(), this.adapter) {
            @Override
            public void onError(@Nullable String msg) {
                SearchResultFragment.this.showOtherError(msg);
            }
        });
        this.postProvider.setOnFollowListener(this::followAuthor);
        this.resultList.setAdapter(this.adapter);
        this.resultList.u(ResourceUtils.getString(R.string.square_search_result_empty), R.drawable.common_img_search_empty);
    }

    public final void resetSearchFlags() {
        this.postsLoaded = false;
        this.tagsEmpty = false;
        this.usersEmpty = false;
    }

    /**
     * A refresh always sends lastId 0; otherwise it sends the id of the post returned by
     * adapter.a0(), or 0 if that is null.
     */
    public final void loadPosts(final String keyword, final boolean refresh) {
        long lastId;
        if (refresh) {
            lastId = 0;
        } else {
            final Post lastPost = adapter.a0();
            if (lastPost == null) {
                lastId = 0;
            } else {
                lastId = lastPost.id;
            }
        }
        PostApi.searchPosts(keyword, lastId, new SimpleHttpCallback<List<Post>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showSoulToast(BaseActivity.ToastType.normal(), msg);
                adapter.n0(false);
            }

            @Override
            public void onNext(List<Post> posts) {
                adapter.n0(!CollectionUtil.isEmpty(posts));
                if (CollectionUtil.isEmpty(posts)) {
                    // On an empty first page the provider and list state are reset and
                    // headerResult with the empty post list is handed back, so results of a
                    // previous keyword do not stay on screen.
                    if (refresh) {
                        postProvider.clearExpandStates();
                        adapter.S();
                        headerResult.setPostResult(posts);
                        adapter.I0(0, headerResult);
                    }
                    adapter.T();
                    // Marks that keyword posts came back empty, which is one of the three
                    // conditions for the empty-result page.
                    postsLoaded = true;
                    //笔记、话题、用户都没有结果时显示空页面
                    if (tagsEmpty && usersEmpty) {
                        resultList.u(ResourceUtils.getString(R.string.common_search_result_empty), R.drawable.common_img_search_empty);
                    }
                } else {
                    // Any non-empty source clears all three flags, so one hit from users, tags or
                    // posts keeps the empty-result page from being chosen afterwards.
                    resetSearchFlags();
                    if (refresh) {
                        // A first page goes through z0 together with the header update; later
                        // pages go only through O.
                        adapter.z0(posts);
                        headerResult.setPostResult(posts);
                        adapter.I0(0, headerResult);
                    } else {
                        adapter.O(posts);
                    }
                }
            }
        });
    }

    //加载话题页
    public final void loadTagPosts(final String keyword, final boolean refresh) {
        // The keyword is URL-encoded as UTF-8 before it goes into the params; every Java runtime
        // must support UTF-8, so the catch is not expected to run.
        final HashMap<String, Object> params = new HashMap<>();
        try {
            params.put("tag", URLEncoder.encode(keyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // lastId is added only for paging requests where adapter.a0() returns a post; a refresh
        // sends just the tag.
        if (!refresh) {
            final Post lastPost = this.adapter.a0();
            if (lastPost != null) {
                params.put("lastId", lastPost.id);
            }
        }
        PostApi.getTagPosts(params, new SimpleHttpCallback<TagPost>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                adapter.n0(false);
            }

            @Override
            public void onNext(TagPost tagPost) {
                List<Post> posts = tagPost.posts;
                // A missing list is replaced by an empty one, so the checks and adapter calls
                // below always get a list.
                if (posts == null) {
                    posts = Collections.emptyList();
                }
                // Unlike loadPosts, this path never touches headerResult or postsLoaded, and its
                // errors are not shown to the user.
                if (refresh) {
                    postProvider.clearExpandStates();
                    adapter.S();
                }
                adapter.n0(!CollectionUtil.isEmpty(posts));
                if (CollectionUtil.isEmpty(posts)) {
                    adapter.T();
                }
                adapter.O(posts);
            }
        });
    }

    public final void loadTags(final String keyword) {
        PostApi.searchTags(keyword, new SimpleHttpCallback<List<SearchHeaderResult.SearchTag>>() {
            @Override
            public void onNext(List<SearchHeaderResult.SearchTag> searchTags) {
                // A new list is created on every response, so tags from the previous keyword are
                // dropped even when this answer is empty or null.
                headerResult.setTagResult(new ArrayList<>());
                if (!CollectionUtil.isEmpty(searchTags)) {
                    headerResult.getTagResult().addAll(searchTags);
                }
                adapter.I0(0, headerResult);
                if (CollectionUtil.isEmpty(searchTags)) {
                    tagsEmpty = true;
                    if (postsLoaded && usersEmpty) {
                        resultList.u(ResourceUtils.getString(R.string.common_search_result_empty), R.drawable.common_img_search_empty);
                    }
                } else {
                    resetSearchFlags();
                }
            }
        });
    }

    public final void loadUsers(final String keyword) {
        PostApi.searchByType("USER", keyword, 1, new SimpleHttpCallback<List<SearchHeaderResult.SearchUser>>() {
            @Override
            public void onNext(List<SearchHeaderResult.SearchUser> users) {
                // The user list is stored as given, which may be null or empty.
                headerResult.setUserResult(users);
                adapter.I0(0, headerResult);
                if (CollectionUtil.isEmpty(users)) {
                    usersEmpty = true;
                    // Example: posts come back empty (postsLoaded true), then tags empty
                    // (tagsEmpty true, but its check fails because usersEmpty is still false),
                    // then users empty; this check now passes and the empty-result text and image
                    // go to resultList.u.
                    if (postsLoaded && tagsEmpty) {
                        resultList.u(ResourceUtils.getString(R.string.common_search_result_empty), R.drawable.common_img_search_empty);
                    }
                } else {
                    resetSearchFlags();
                }
            }
        });
    }

    @Subscribe
    public void handleEvent(final CameraMessage event) {
        switch (event.code) {
            case 213:
                try {
                    Object data = event.data;
                    if (!(data instanceof User)) {
                        return;
                    }
                    final User user = (User) data;
                    // Every post by the followed user is marked, and adapter.k() runs once per
                    // match; any exception in this branch is caught and dropped.
                    for (final Post post : adapter.X()) {
                        if (post.authorId.equals(user.userId)) {
                            post.followedAuthor = true;
                            adapter.k();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Reloads with refresh true for the stored keyword, in whichever mode the last search used.
            case 102:
                //刷新
                if (!tagSearch) {
                    loadPosts(keyword, true);
                } else {
                    loadTagPosts(keyword, true);
                }
                break;
            // Both codes carry a Post whose id picks the listed item to update.
            case 103:
            case 701:
                final Post post = (Post) event.data;
                handleEvent_Post(post);
                break;
            default:
                break;
        }
    }

    public void handleEvent_Post(final Post post) {
        // Negative ids are ignored; otherwise only the first post with the same id receives the
        // interaction info and follow state, and adapter.k() runs even when none matched.
        if (post.id < 0L) {
            return;
        }
        for (final Post p : adapter.X()) {
            if (p.id == post.id) {
                p.postInteractionInfoModel = post.postInteractionInfoModel;
                p.followedAuthor = post.followedAuthor;
                break;
            }
        }
        adapter.k();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept so that onResume skips page tracking while the fragment is hidden.
        this.hidden = hidden;
        if (!hidden) {
            Analytics.trackPage("PostSquare_SearchResult");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.hidden) {
            Analytics.trackPage("PostSquare_SearchResult");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page is tracked on three routes: becoming unhidden, resuming while not hidden, and
        // becoming visible to the user.
        if (isVisibleToUser) {
            Analytics.trackPage("PostSquare_SearchResult");
        }
    }
}
