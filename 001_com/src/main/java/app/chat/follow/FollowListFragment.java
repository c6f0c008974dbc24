/*
 * Shows a paged list of users for one of three list types chosen by the "flag" argument. When a
 * "share_data" parcelable is also present, tapping a user asks to share to them instead of opening
 * their home page. onAttach reads the arguments, then initData wires the list and its row provider
 * before loadFollowList(true) fetches page 1; refresh, retry and load-more callbacks all lead back
 * into loadFollowList. searchFollowList runs a keyword query into the same adapter with its own
 * page counter. Follow changes posted as UserHolder events by the follow-button callbacks come
 * back through handleEvent, which updates or removes the matching row according to the list type.
 */
package app.chat.follow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.adapter.FollowedUserProvider;
import com.cynevel.android.chat.bean.request.FollowListRequest;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.EventHandler;
import com.cynevel.android.middleware.bean.ChatShareInfo;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.annotation2.Register;
import app.base.BaseMvpFragment;
import app.chat.api.ChatRequests;
import app.avatar.DataCenter;
import app.camera.dictionary.RecyclerViewUtil;
import app.mvp.BasePresenter;
import app.model.event.UserHolder;
import app.service.user.UserServiceProvider;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.util.event.EventBusUtils;

import app.log.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Register
public class FollowListFragment extends BaseMvpFragment implements EventHandler<UserHolder> {

    /**
     * Values for the "flag" argument kept in type; they pick the empty-state text in
     * showEmptyView, the tag in getStatTag and how handleEvent treats follow changes, and
     * TYPE_FOLLOWED is the only list from which a video can be shared.
     */
    public static final int TYPE_FOLLOW   = 1;
    public static final int TYPE_FOLLOWS  = 2;
    public static final int TYPE_FOLLOWED = 3;
    private              SuperRecyclerView   recyclerView;
    private LightAdapter<User> adapter;
    private int                type;
    /**
     * Page counter for loadFollowList: set to 1 on refresh, raised before each load-more request
     * and lowered again when that request fails, so the failed page is asked for again next time.
     */
    private int pageNo;
    /**
     * Kept apart from pageNo so that search paging and normal paging do not move each other's
     * position.
     */
    private int searchPageNo;
    /**
     * Non-null only when the arguments carried "share_data"; ShareConfirmListener hands it on to
     * the conversation it opens.
     */
    ChatShareInfo shareInfo;
    public boolean isSharing = false;


    /**
     * The bundle holds only "flag", so a fragment built here never starts in share mode.
     */
    public static FollowListFragment newInstance(final int params) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", params);
        FollowListFragment fragment = new FollowListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 自定义Bundle创建的实例
     */
    public static FollowListFragment newInstanceWithArgs(Bundle args) {
        // args should hold "flag" and may hold a "share_data" parcelable; onAttach reads both.
        FollowListFragment fragment = new FollowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing flag gives 0, which matches none of the type constants, so showEmptyView then
        // makes no call.
        type = getArguments().getInt("flag", 0);
        shareInfo = getArguments().getParcelable("share_data");
        if (getArguments().getParcelable("share_data") != null) {
            isSharing = true;
        }

    }

    @Override
    public void initData() {
        // initListViews has to run first so that loadFollowList finds the adapter and the
        // recyclerView it uses for empty states.
        initListViews();
        loadFollowList(true);
    }

    private void initListViews() {
        recyclerView = rootView.findViewById(R.id.list);
        // Both pull-to-refresh and the retry button reload from page 1 and replace the current
        // rows.
        recyclerView.setRefreshListener(() -> {
            Logger.debug("onRefresh() called");
            loadFollowList(true);
        });
        recyclerView.setOnRetryClickListener(v -> {
            Logger.debug("onClick() called with: v = [" + v + "]");
            loadFollowList(true);
        });
        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.color_s_00);
        adapter = new LightAdapter<>(getContext(), true);
        RecyclerViewUtil.applyCustomAnimator(recyclerView.getRecyclerView());
        recyclerView.setAdapter(adapter);
        // The provider receives the list type; the follow-button callback set on it below either
        // asks for confirmation or sends the follow request at once.
        FollowedUserProvider provider = new FollowedUserProvider(type);

        provider.setFollowClickListener(user -> {
            if (user.followed) {
                // already followed: ask before unfollowing
                DialogUtils.showTwoButtonDialogWithTexts(getContext(),
                        ResourceUtils.getString(R.string.chat_unfollow_user_warnging),
                        ResourceUtils.getString(R.string.common_cancel_upper),
                        ResourceUtils.getString(R.string.common_confirm_upper), "",
                        new UnfollowConfirmListener(this, user));
            } else {
                // Not followed yet: the change is sent right away with the current state, and the
                // callback writes the returned state into user and posts a UserHolder so that
                // handleEvent can update the row.
                FollowUserNet.changeFollow(user.followed, user.userId,
                        (res, errorCode, message) -> {
                            dismissLoading();
                            user.followed = res;
                            EventBusUtils.post(new UserHolder(user));
                            // State and event are applied before this check, so the row shows res
                            // even when the request reports an error.
                            if (errorCode != 0) {
                                showOtherError(message);
                            }
                        });
            }
        });
        adapter.i0(User.class, provider);
        adapter.s0((loadMoreCount, isRepeat) -> {
            Logger.debug("onLoadMore() called with: loadMoreCount = [" + loadMoreCount + "], " +
                    "isRepeat = [" + isRepeat + "]");
            // Only a call with isRepeat false moves on to the next page.
            if (!isRepeat) {
                loadFollowList(false);
            }
        });
        adapter.t0((position, data) -> {
            Logger.debug("onDataClick() called with: data = [" + data + "]");
            if (data == null) {
                return;
            }
            if (isSharing) {
                // In share mode a video may only go to users in the TYPE_FOLLOWED list; any other
                // list gets a one-button notice and the tap ends there.
                if (shareInfo.type == MediaType.VIDEO && type != TYPE_FOLLOWED) {
                    DialogUtils.showDialogWithListener(getContext(),
                            ResourceUtils.getString(R.string.chat_be_best_friend_can_to_send_video),
                            ResourceUtils.getString(R.string.common_confirm_upper), () -> {
                            });
                    return;
                }
                DialogUtils.showTwoButtonDialogWithTexts(getContext(),
                        getString(R.string.chat_share_to_user),
                        getString(R.string.chat_share_cancel),
                        getString(R.string.chat_share_confirm), "",
                        new ShareConfirmListener(this, data));
            } else {
                // Outside share mode the tap opens the user's home page with a tag such as
                // "FOLLOWED_LIST", and does nothing when no user service is available.
                if (UserServiceProvider.getUserService() != null) {
                    UserServiceProvider.getUserService()
                            .launchUserHome(getActivity(), data.userId, getStatTag() + "_LIST");
                }
            }
        });
    }

    private void showEmptyView() {
        // Each type passes its own string with the same drawable; a type outside the three
        // constants makes no call.
        switch (type) {
            case TYPE_FOLLOW:
                recyclerView.u(
                        ResourceUtils.getString(R.string.chat_search_result_empty_one), R.drawable.pic_focus_empty);
                break;
            case TYPE_FOLLOWS:
                recyclerView.u(
                        ResourceUtils.getString(R.string.chat_search_result_empty_two), R.drawable.pic_focus_empty);
                break;
            case TYPE_FOLLOWED:
                recyclerView.u(
                        ResourceUtils.getString(R.string.chat_search_result_empty_three), R.drawable.pic_focus_empty);
                break;
        }
    }

    // 关注列表
    public void loadFollowList(final boolean isRefresh) {
        // This covers a call made before initListViews. The adapter built here uses the one-argument
        // constructor, unlike the one in initListViews.
        if (adapter == null) {
            adapter = new LightAdapter<>(getContext());
        }
        // Example: a refresh sets pageNo to 1, two load-mores then request pages 2 and 3, and if
        // page 3 fails onError puts pageNo back to 2 so the next load-more asks for 3 again.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The request carries the current user's id parsed as a long, the list type, an empty
        // keyword and the page number.
        ChatRequests.fetchFollowUsers(
                new FollowListRequest(Long.parseLong(DataCenter.getUserId()), type, "",
                        pageNo), new SimpleHttpCallback<List<User>>() {
                    @Override
                    public void onNext(List<User> data) {
                        // On refresh, K only runs once the new page has arrived.
                        if (isRefresh) {
                            adapter.K();
                        }
                        adapter.G(data);
                        // The flag is true only for a non-empty page of at least 5 users: a page
                        // of 3 passes false, a page of 5 passes true.
                        adapter.f0(!ListUtils.isEmpty(data) && data.size() >= 5);
                        if (adapter.P().isEmpty()) {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        // These checks come after the page rollback, so the counter is corrected
                        // even when the fragment is no longer added.
                        if (adapter==null){
                            return;
                        }
                        if (!isAdded()) return;

                        // The call chosen depends on whether any rows are already shown; an empty
                        // list then also gets the type's empty state.
                        if (adapter.P().isEmpty()) {
                            recyclerView.w();
                        } else {
                            adapter.e0();
                        }
                        if (adapter.P().isEmpty()) {
                            showEmptyView();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as loadFollowList with keyword and searchPageNo, but it does not
     * create the adapter, so initListViews must already have run.
     */
    public void searchFollowList(final String keyword, final boolean isRefresh) {
        if (isRefresh) {
            searchPageNo = 1;
        } else {
            searchPageNo++;
        }
        ChatRequests.searchFollowUsers(
                new FollowListRequest(Long.parseLong(DataCenter.getUserId()), type,
                        keyword, searchPageNo), new SimpleHttpCallback<List<User>>() {
                    @Override
                    public void onNext(List<User> data) {
                        if (isRefresh) {
                            adapter.K();
                        }
                        adapter.G(data);
                        // With an empty keyword the flag follows whether the page had any users;
                        // with a keyword false is always passed.
                        if (TextUtils.isEmpty(keyword)) {
                            adapter.f0(!ListUtils.isEmpty(data));
                        } else {
                            adapter.f0(false);
                        }
                        if (adapter.P().isEmpty()) {
                            recyclerView.u(ResourceUtils.getString(R.string.search_result_empty),
                                   R.drawable.pic_search_result_empty);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        if (!isRefresh) {
                            searchPageNo--;
                        }
                        if (adapter.P().isEmpty()) {
                            recyclerView.w();
                        } else {
                            adapter.e0();
                        }
                        if (adapter.P().isEmpty()) {
                            recyclerView.u(ResourceUtils.getString(R.string.search_result_empty),
                                    R.drawable.pic_search_result_empty);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_user_follow;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void onLoadEmpty() {
    }

    public String getStatTag() {
        // Any other type value, including 0 from a missing flag, keeps this default.
        String tag = "FOLLOWS";
        switch (type) {
            case TYPE_FOLLOW:
                tag = "FOLLOW";
                break;
            case TYPE_FOLLOWS:
                tag = "FOLLOWS";
                break;
            case TYPE_FOLLOWED:
                tag = "FOLLOWED";
                break;
        }
        return tag;
    }

    @Subscribe
    @Override
    public void handleEvent(UserHolder event) {

        // An event without a user reloads the list from page 1.
        if (event.getUser() == null) {
            loadFollowList(true);
            return;
        }
        if (type == TYPE_FOLLOWS) {
            // 刷新列表
            int index = adapter.P().indexOf(event.getUser());
            if (index != -1) {
                adapter.B0(index, event.getUser());
            }
        }
        else {
            // In the other lists a user who is no longer followed is removed, while a newly
            // followed user is not added.
            if (!event.getUser().followed) {
                // 移除
                adapter.l0(event.getUser());
                if (adapter.P().isEmpty()) {
                    showEmptyView();
                }
            }
        }
    }

}
