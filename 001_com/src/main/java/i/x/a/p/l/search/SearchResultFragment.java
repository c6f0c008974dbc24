/*
 * Shows search results as one list whose first item is a shared SearchHeaderResult, drawn by
 * SearchHeaderProvider, followed by posts drawn by SquarePostProvider. search clears the empty
 * flags and starts three requests: posts by keyword or by tag, matching users and matching tags.
 * The user, tag and keyword-post callbacks write into the same headerResult and hand it back to
 * the adapter at position 0. Each records an empty answer in its flag and shows the empty view
 * only when the other two flags are already set. Exposure reporting follows the hidden and paused
 * state, and events from the @Subscribe handler reload or patch posts in place.
 */
package i.x.a.p.l.search;

import android.view.View;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.constant.VipFrom;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;
import com.cynevel.android.square.adapter.SquarePostProvider;
import com.cynevel.android.square.bean.SearchHeaderResult;
import com.cynevel.android.square.bean.SearchTag;
import com.cynevel.android.square.bean.SearchUser;
import com.cynevel.android.square.bean.TagPost;
import com.cynevel.android.square.utils.ScrollSpeedLinearLayoutManger;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.analytics.EventTracker;
import app.base.BaseMvpFragment;
import app.square.api.SquareApiRequests;
import app.square.clover.PostDislikeHandler;
import app.square.clover.VideoAutoPlayHelper;
import app.service.detail.DetailServiceProvider;

import app.annotation2.Register;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.rx.consumer.RxUtils;
import app.camera.message.CameraMessage;

import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Register
public class SearchResultFragment extends BaseMvpFragment {

    /**
     * Kept so load-more pages and reloads from handleEvent reuse the last searched keyword.
     */
    public String keyword;
    /**
     * Chooses between keyword post search and tag post search for every page.
     */
    public boolean isTagSearch;
    public SuperRecyclerView searchList;
    public SearchHeaderProvider headerProvider;
    public LightAdapter<Post> adapter;
    public SquarePostProvider postProvider;
    public ScrollSpeedLinearLayoutManger layoutManager;
    public VideoAutoPlayHelper exposureTracker;
    /**
     * One instance for the fragment's life; the loaders change its fields rather than replacing
     * it.
     */
    public SearchHeaderResult headerResult = new SearchHeaderResult();
    /**
     * True until the first post page is handled, which schedules exposure even when that page is
     * not a refresh.
     */
    public boolean firstLoad = true;

    // set when the matching request came back empty; all three together show the empty view
    public boolean postEmpty;
    public boolean tagEmpty;
    public boolean userEmpty;

    /**
     * Last value from onHiddenChanged, so onPause and onResume skip exposure work while hidden.
     */
    public boolean hidden;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_frag_search_result;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initList(rootView);
    }

    private void initList(View parent) {
        searchList = (SuperRecyclerView) parent.findViewById(R.id.list_search);
        // Pull-to-refresh is turned off, so first pages come only from search and handleEvent.
        searchList.getSwipeToRefresh().setEnabled(false);
        layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        searchList.setLayoutManager(layoutManager);
        adapter = new LightAdapter<>(getContext(), true);
        headerProvider = new SearchHeaderProvider();
        // Header results and posts are each registered with their own provider by class, and
        // headerResult is handed to the adapter here once, before any request.
        adapter.i0(SearchHeaderResult.class, headerProvider);
        adapter.J(headerResult);
        postProvider = new SquarePostProvider(getContext());
        layoutManager.setPostProvider(postProvider);
        postProvider.setTabType("SEARCH");
        adapter.i0(Post.class, postProvider);
        postProvider.setSourcePage("SEARCH_RESULT_SQUARE");
        postProvider.setPageTag(VipFrom.SEARCH_SQUARE.getSource());
        // The lambda loads the next page for the current mode with refresh false and ignores calls
        // whose isReload is true.
        adapter.s0((maxItemCount, isReload) -> {
            if (!isReload) {
                loadCurrentPosts(false);
            }
        });

        adapter.t0((position, post) -> {
            if (post != null && DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService().toPostDetail(post.id, post.authorId);
            }
        });

        postProvider.setDislikeClickListener(new PostDislikeHandler(getContext(), searchList.getRecyclerView(), adapter) {
            @Override
            public void showError(@Nullable String msg) {
                showOtherError(msg);
            }
        });
        // On a successful follow the post is marked followed before adapter.i is called with its
        // position; a failure shows the server message instead.
        postProvider.setFollowClickListener((position, post) ->
                FollowUserNet.changeFollow(false, post.authorId, (success, code, msg) -> {
                    if (success) {
                        post.followedAuthor = true;
                        adapter.i(position);
                    } else {
                        showOtherError(msg);
                    }
                }));

        searchList.setAdapter(adapter);
        searchList.u(getContext().getResources().getString(R.string.square_search_result_empty), R.drawable
                .square_img_search_empty);
        // The tracker stays null until this line runs, which is why resumeExposure and
        // pauseExposure check it.
        exposureTracker = new VideoAutoPlayHelper(searchList.getRecyclerView());
    }

    /**
     * Scrolls to the top, stores the keyword and mode, clears the empty flags and only then fires
     * the three requests. The keyword reaches headerProvider first so the "more users" entry opens
     * the new search.
     */
    public void search(String keyword, boolean tagSearch) {
        searchList.getRecyclerView().getLayoutManager().scrollToPosition(0);
        this.headerProvider.setKeyword(keyword);
        this.keyword = keyword;
        this.isTagSearch = tagSearch;
        resetFlags();
        loadCurrentPosts(true);
        loadUsers(keyword);
        loadTags(keyword);

    }

    @Subscribe
    public void handleEvent(CameraMessage message) {
        // Action 102 reloads the first page for the current mode. Actions 103 and 701 copy state
        // from a payload that must be a Post or the cast throws. Action 213 marks every post by
        // the payload user as followed.
        switch (message.action) {
            case 102:
                loadCurrentPosts(true);
                break;
            case 103:
            case 701:
                updatePost((Post) message.payload);
                break;
            case 213:
                try {
                    if (message.payload instanceof User) {
                        User user = (User) message.payload;
                        List<Post> posts = adapter.P();
                        for (Post post : posts) {
                            if (post.authorId.equals(user.userId)) {
                                post.followedAuthor = true;
                                adapter.h();
                            }
                        }
                    }
                } catch (Exception e) {
                    // a failed follow-state update is ignored
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

        // Hiding reports the visible items. Showing resumes exposure and sends the page event.
        if (hidden) {
            pauseExposure();
        } else {
            resumeExposure();
            EventTracker.startPageOnly("PostSquare_SearchResult");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While hidden, onHiddenChanged has already reported the visible items, so reporting again
        // here is skipped.
        if (!hidden) {
            pauseExposure();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            resumeExposure();
            EventTracker.startPageOnly("PostSquare_SearchResult");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This path sends the page event without checking hidden.
        if (isVisibleToUser) {
            EventTracker.startPageOnly("PostSquare_SearchResult");
        }
    }

    private void scheduleExposureForPage(final boolean refresh) {
        // The first call schedules resumeExposure whatever refresh is; after that only refreshes
        // do, so appending a page leaves exposure alone. Only loadPosts calls this.
        if (firstLoad) {
            firstLoad = false;
            RxUtils.emitTrue(aLong -> resumeExposure());
        } else if (refresh) {
            RxUtils.emitTrue(aLong -> resumeExposure());
        }
    }

    /**
     * Called by search before new requests and by any callback that got a non-empty result. Once
     * any result is non-empty, flags already set are cleared, and the empty view needs all three
     * to come back empty again.
     */
    private void resetFlags() {
        postEmpty = false;
        tagEmpty = false;
        userEmpty = false;
    }

    /** Keyword posts or tag posts for the current keyword, by the current mode. */
    private void loadCurrentPosts(boolean refresh) {
        if (!isTagSearch) {
            loadPosts(keyword, refresh);
        } else {
            loadTagPosts(keyword, refresh);
        }
    }

    private void loadPosts(final String keyword, final boolean refresh) {
        // A refresh asks from id 0; a load-more asks after the id of the post adapter.S returns,
        // or from 0 when it returns null.
        long lastId = 0;
        if (!refresh) {
            Post lastPost = adapter.S();
            if (lastPost != null) {
                lastId = lastPost.id;
            }
        }

        SquareApiRequests.searchPosts(keyword,
                lastId, new
                        SimpleHttpCallback<List<Post>>() {
                            @Override
                            public void onNext(List<Post> posts) {
                                adapter.f0(!ListUtils.isEmpty(posts));
                                // On an empty refresh the posts are cleared,
                                // headerResult.postResult takes the empty answer so the header
                                // hides its post title, and the header is handed back at position
                                // 0. Any empty answer, first page or not, sets postEmpty.
                                if (ListUtils.isEmpty(posts)) {
                                    if (refresh) {
                                        postProvider.clearExpandStates();
                                        adapter.K();
                                        headerResult.postResult = posts;
                                        adapter.A0(0, headerResult);
                                    }
                                    adapter.L();
                                    postEmpty = true;
                                    if (tagEmpty && userEmpty) {
                                        searchList.u(getContext().getResources().getString(R.string
                                                .square_search_result_empty), R.drawable.square_img_search_empty);
                                    }
                                } else {
                                    // A non-empty page clears all three empty flags. A refresh
                                    // replaces the posts and stores them in headerResult so the
                                    // post title shows, while a load-more appends them.
                                    resetFlags();
                                    if (refresh) {
                                        adapter.r0(posts);
                                        headerResult.postResult = posts;
                                        adapter.A0(0, headerResult);
                                    } else {
                                        adapter.G(posts);
                                    }
                                }
                                scheduleExposureForPage(refresh);
                            }

                            @Override
                            public void onError(int code, String errMsg) {
                                super.onError(code, errMsg);
                                // Errors show the server message as a toast.
                                showSoulToast(BaseActivity.ToastType.normal(), errMsg);
                                adapter.f0(false);
                            }
                        });
    }

    private void loadTagPosts(String tagName, boolean refresh) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // The tag is URL-encoded as UTF-8, so "a b" is sent as "a+b". Every Java platform must
            // support UTF-8, so the catch is not expected to run.
            params.put("tag", URLEncoder.encode(tagName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // lastId is added only on load-more and only when adapter.S returns a post; a refresh
        // sends the tag alone.
        if (!refresh) {
            Post lastData = adapter.S();
            if (lastData != null) {
                params.put("lastId", lastData.id);
            }
        }

        SquareApiRequests.getActivityTag(params, new SimpleHttpCallback<TagPost>() {
            @Override
            public void onNext(TagPost tagPost) {
                List<Post> postList = tagPost.posts;
                // A null post list is treated as empty. This path leaves headerResult, postEmpty
                // and exposure scheduling as they are.
                if (postList == null) {
                    postList = Collections.emptyList();
                }
                if (refresh) {
                    postProvider.clearExpandStates();
                    adapter.K();
                }
                adapter.f0(!ListUtils.isEmpty(postList));
                if (ListUtils.isEmpty(postList)) {
                    adapter.L();
                }
                adapter.G(postList);

            }

            @Override
            public void onError(int code, String errMsg) {
                super.onError(code, errMsg);
                adapter.f0(false);
            }
        });

    }

    private void loadTags(String tagName) {
        SquareApiRequests.searchTags(tagName, new
                SimpleHttpCallback<List<SearchTag>>() {
                    @Override
                    public void onNext(List<SearchTag> searchTagData) {
                        // A new list is made on every answer, so tagResult is never null after a
                        // response and the header shows or hides the tag block by emptiness alone;
                        // a null answer becomes an empty list.
                        headerResult.tagResult = new ArrayList<>();
                        if (!ListUtils.isEmpty(searchTagData)) {
                            headerResult.tagResult.addAll(searchTagData);
                        }
                        adapter.A0(0, headerResult);

                        if (ListUtils.isEmpty(searchTagData)) {
                            tagEmpty = true;
                            if (postEmpty && userEmpty) {
                                searchList.u(getContext().getResources().getString(R.string
                                        .square_search_result_empty), R.drawable.square_img_search_empty);
                            }
                        } else {
                            resetFlags();
                        }
                    }
                });
    }

    private void loadUsers(String userName) {
        SquareApiRequests.getUserSearch("USER", userName, 1, new SimpleHttpCallback<List<SearchUser>>() {
            @Override
            public void onNext(List<SearchUser> searchUsers) {
                // The answer is stored as is, null included, and the header hides the user section
                // for a null or empty list.
                headerResult.userResult = searchUsers;
                adapter.A0(0, headerResult);
                if (ListUtils.isEmpty(searchUsers)) {
                    userEmpty = true;
                    if (postEmpty && tagEmpty) {
                        searchList.u(getContext().getResources().getString(R.string
                                .square_search_result_empty), R.drawable.square_img_search_empty);
                    }
                } else {
                    resetFlags();
                }
            }
        });
    }

    public void resumeExposure() {
        if (exposureTracker != null) {
            exposureTracker.updateShowTimes();
        }
    }

    public void pauseExposure() {
        if (exposureTracker != null) {
            exposureTracker.reportAllVisibleItems();
        }
    }

    public void updatePost(final Post post) {
        // A negative id returns before the list is touched.
        if (post.id < 0) {
            return;
        }

        List<Post> posts = adapter.P();
        for (Post p : posts) {
            // Only the first post with a matching id takes the payload's interaction info and
            // follow state; its other fields stay as they were.
            if (p.id == post.id) {
                p.postInteractionInfoModel = post.postInteractionInfoModel;
                p.followedAuthor = post.followedAuthor;
                break;
            }
        }
        adapter.h();
    }

}
