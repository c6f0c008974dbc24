/*
 * Lets the user pick people to @-mention from their follow list, or from a search of it, and
 * returns the picks to the hosting activity. setup binds the views and listeners, turns the
 * passed-in selections into rows, and then fetches pre-post info. That response decides whether an
 * anonymous helper row is offered, and it triggers the first follow-list load. isSearching decides
 * whether paging, retry and pull-to-refresh repeat the follow list or the search. Each loaded user
 * gets an AtInfo whose type is copied from a matching earlier selection. Back, complete and
 * drag-to-dismiss all end in closeWithResult, which returns the controller's AtInfos and anonymous
 * state.
 */
package app.publish.atuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.android.lib.common.view.DropFinishLayout;
import cn.talvafen.lib.basic.app.MartianApp;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.post.PreAddPost;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.atuser.bean.AtUserNewList;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.annotation2.Register;
import app.mvp.BasePresenter;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.util.RomUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;

import app.sdk.constants.AppConstants;

import app.base.BaseMvpFragment;
import app.model.IntHolder;
import app.publish.atuser.net.FollowUserRequest;
import app.publish.atuser.net.PrePostRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.Subscribe;

@Register
public class AtUserFragment extends BaseMvpFragment {

    /**
     * Extra key under which closeWithResult returns the ArrayList of selected AtInfo.
     */
    public static String KEY_AT_INFO = "atInfo";

    /**
     * Extra key for the value of atController.getAnonymousState(), not for the officialTag field.
     */
    public static String KEY_OFFICIAL_TAG = "offical_tag";

    public LightAdapter<User> adapter;

    /**
     * When true, a refresh of the follow list puts a synthetic anonymous helper user at the top;
     * it is set through setAnonymous, which also reloads.
     */
    public boolean anonymous;

    /**
     * Combined with the server's meetRegTime in loadPreAddInfo, so the helper row is offered only
     * while this is false.
     */
    public boolean meetRegistered;

    public AtUserAdapter atController;

    /**
     * Written only by setOfficialTag; setup passes the argument value straight to initSelected and
     * leaves this field alone.
     */
    public int officialTag;

    public DropFinishLayout dropLayout;
    public EditText searchEdit;
    public TextView cancelButton;
    public ImageView clearButton;
    public SuperRecyclerView userList;
    public LinearLayout searchToolbar;

    /**
     * Rows built from the initial selections by initSelected and handed to atController.setup.
     */
    public List<User> atUsers = new ArrayList<>();

    /**
     * Chooses which request paging, retry and refresh repeat: loadFollows sets it false,
     * searchUsers sets it true.
     */
    public boolean isSearching = false;

    /**
     * Keyword of the current search, captured on refresh so later pages keep using it even if the
     * field text changes.
     */
    public String searchKeyword;

    /**
     * Selections from the arguments, looked up by userId when each loaded user's AtInfo is built
     * so an earlier selection keeps its type.
     */
    public List<AtInfo> selectedAtInfos;

    public int anonymousCount;

    /**
     * Passed to atController.setKeepSelection during setup, so it has to be set before setup runs
     * to have any effect.
     */
    public boolean isLoaded = false;

    /**
     * Cursor sent with non-refresh requests: empty when adapter.S() returns null, otherwise that
     * object's userId.
     */
    private String getMyUserId() {
        if (adapter.S() == null)
            return "";
        return adapter.S().userId;
    }

    /**
     * The success path of this request is what triggers the first follow-list load, through
     * applyPreAddInfo and setAnonymous.
     */
    private void loadPreAddInfo() {
        PrePostRequest.fetchPrePost(new SimpleHttpCallback<PreAddPost>() {
            @Override
            public void onNext(PreAddPost preAddPost) {

                // A null body stops here, so no follow list is loaded at all.
                if (preAddPost == null) {
                    return;
                }
                // Also stores the count in AppConstants.fontFlags; the helper row is enabled only
                // when this fragment is not meet-registered and the response's meetRegTime is
                // true.
                applyPreAddInfo(AppConstants.fontFlags = preAddPost.anonymousCount, !meetRegistered && preAddPost.meetRegTime);
            }

            @Override
            public void onError(int code, String error) {
                // Shows the net-error view; clicking iv_net_error calls this method again.
                ToastUtils.showText(error);
                setNetErrorVisible(true);
            }
        });
    }

    /**
     * Must run before any listener is bound, because the listeners in setup use these fields.
     */
    private void bindViews() {
        dropLayout = viewHelper.getView(R.id.finish_layout);
        searchEdit = viewHelper.getView(R.id.searchEt);
        cancelButton = viewHelper.getView(R.id.cancelBtn);
        clearButton = viewHelper.getView(R.id.iv_search_close);
        userList = viewHelper.getView(R.id.followList);
        searchToolbar = viewHelper.getView(R.id.toolbar_search);
    }

    /**
     * Packs the arguments that setup reads back under the keys selectedList, officialTag and
     * anonymousCount; setup expects selectedList to be present.
     */
    public static AtUserFragment newInstance(AtUserNewList atUsers,int officialTag,int anonymousCount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedList", atUsers);
        bundle.putInt("officialTag", officialTag);
        bundle.putInt("anonymousCount", anonymousCount);
        AtUserFragment userFragment = new AtUserFragment();
        userFragment.setArguments(bundle);
        return userFragment;
    }

    /**
     * Returns the selections even when the user backs out; nothing happens if the fragment is
     * detached.
     */
    private void closeWithResult() {

        if (getActivity() == null)
            return;

        Intent intent = new Intent();
        // The cast makes putExtra take the Serializable overload and requires buildAtInfos to
        // return an ArrayList.
        intent.putExtra(KEY_AT_INFO, (ArrayList<AtInfo>) atController.buildAtInfos());
        intent.putExtra(KEY_OFFICIAL_TAG, atController.getAnonymousState());
        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * isRefresh true sends an empty cursor and hands the whole response to adapter.r0; false sends
     * getMyUserId() and adds users one by one.
     */
    private void loadFollows(boolean isRefresh) {
        isSearching = false;
            FollowUserRequest.fetchFollowUsers("FOLLOWS", isRefresh ? "" : getMyUserId(), new IHttpCallback<List<User>>() {
                @Override
                public void onNext(List<User> response) {

                    if (userList != null) {
                        userList.setRefreshing(false);
                    }
                    userList.setVisibility(View.VISIBLE);
                    viewHelper.setVisible(R.id.rl_net_error, false);
                    // Example: a user with signature Ann and no earlier selection gets type NORMAL
                    // and the text @Ann; if an earlier selection with the same userId has another
                    // type, that type is kept and the other prefix is used.
                    for (User user : response) {
                        AtInfo info = new AtInfo();
                        info.userId = user.userId;
                        String type = "NORMAL";
                        if (isAtInfoSelected(info)) {
                            type = findAtInfo(info).type;
                        }
                        info.type = type;
                        info.signature = type.equals("NORMAL")?("@"+user.signature):("悄悄@"+user.signature);
                        user.setAtUserNew(info);
                    }
                    // On a refresh with anonymous on, the helper user goes to index 0 before the
                    // list reaches the adapter.
                    if (isRefresh && anonymous) {
                        User anony = new User();
                        anony.userId = "ANONYMOUS_PUBLISH_ID";
                        anony.signature = "匿名小助手";
                        AtInfo info = new AtInfo();
                        info.userId = "ANONYMOUS_PUBLISH_ID";
                        info.type = "NORMAL";
                        info.signature = "@匿名小助手";
                        anony.setAtUserNew(info);
                        response.add(0, anony);
                        adapter.r0(response);

                        // The list always holds the helper here, so a size of 1 means the user
                        // follows nobody.
                        viewHelper.setVisible(R.id.rl_empty, response.size() == 1);
                    } else if (isRefresh) {
                        adapter.r0(response);
                        viewHelper.setVisible(R.id.rl_empty, ListUtils.isEmpty(response));
                    } else {
                        for (User user : response) {
                            if (!adapter.P().contains(user)) {
                                adapter.F(user);
                            }
                        }
                    }
                    adapter.f0(!ListUtils.isEmpty(response));
                }

                @Override
                public void onError(int code, String EMsg) {
                    userList.setRefreshing(false);
                    adapter.e0();
                    viewHelper.setVisible(R.id.rl_net_error, true);

                }
            });
    }

    private void searchUsers(boolean isRefresh) {
        // Sets search mode so paging, retry and refresh repeat the search; the keyword is read
        // from the field when a refresh starts and kept in searchKeyword for later pages.
        isSearching = true;
        if (isRefresh) {
            searchKeyword = searchEdit.getText().toString();
        }
            FollowUserRequest.searchFollowUsers("FOLLOWS",
                    searchKeyword,
                    isRefresh ? "" : getMyUserId(), new SimpleHttpCallback<List<User>>() {
                        @Override
                        public void onNext(List<User> users) {
                            if (userList != null) {
                                userList.setRefreshing(false);
                            }
                            userList.setVisibility(View.VISIBLE);
                            if (!ListUtils.isEmpty(users)) {
                                for (User user : users) {
                                    AtInfo info = new AtInfo();
                                    info.userId = user.userId;
                                    String type = "NORMAL";
                                    if (isAtInfoSelected(info)) {
                                        type = findAtInfo(info).type;
                                    }
                                    info.type = type;
                                    info.signature = type.equals("NORMAL")?("@"+user.signature):("悄悄@"+user.signature);
                                    user.setAtUserNew(info);
                                }
                                // Unlike loadFollows, a later search page goes to adapter.G as a
                                // whole, with no duplicate check.
                                if (isRefresh) {
                                    adapter.r0(users);
                                } else {
                                    adapter.G(users);
                                }
                                adapter.f0(false);
                            } else if (isRefresh) {
                                userList.u(MartianApp.getInstance().getResources().getString(R.string.publish_not_search_mate), R.drawable.publish_pic_at_search_empty);
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            super.onError(code, error);
                            userList.setRefreshing(false);
                        }
                    });
    }

    /**
     * The second argument drives setAnonymous, which also starts a refreshed follow-list load.
     */
    private void applyPreAddInfo(int anonymousCount, boolean meetRegistered) {

        setAnonymousCount(anonymousCount);
        setAnonymous(meetRegistered);
    }

    /**
     * Returns the first selection whose userId is non-empty and equals info.userId, or null;
     * unlike isAtInfoSelected it does not accept a null selectedAtInfos, so callers check with
     * that method first.
     */
    public AtInfo findAtInfo(AtInfo info) {
        for (AtInfo atInfo : selectedAtInfos) {
            if (!TextUtils.isEmpty(atInfo.userId) && atInfo.userId.equals(info.userId)) {
                return atInfo;
            }
        }
        return null;
    }

    /**
     * A null selection list counts as no selections; selections with an empty userId never match.
     */
    public boolean isAtInfoSelected(AtInfo info) {
        if (selectedAtInfos == null) {
            return false;
        }
        for (AtInfo atInfo : selectedAtInfos) {
            if (!TextUtils.isEmpty(atInfo.userId) && atInfo.userId.equals(info.userId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMeetRegistered() {
        return meetRegistered;
    }

    /**
     * Forwards the count to atController and then calls adapter.h(), so setup must already have
     * created both.
     */
    public void setAnonymousCount(int anonymousCount) {
        this.anonymousCount = anonymousCount;
        atController.setAnonymousCount(anonymousCount);
        adapter.h();
    }

    /**
     * Each AtInfo becomes a User row that carries it; before setup has created the controller and
     * adapter, only atUsers is rebuilt and the other arguments are dropped.
     */
    public void initSelected(List<AtInfo> atInfos, int officialTag, int anonymousCount) {
        atUsers = new ArrayList<>();
        if (!ListUtils.isEmpty(atInfos)) {
            for (AtInfo info : atInfos) {
                User user = new User();
                user.userId = info.userId;
                user.signature = info.signature;
                user.setAtUserNew(info);
                atUsers.add(user);
            }
        }
        if (atController != null && adapter != null) {
            atController.setup(atUsers, officialTag, anonymousCount,adapter);
            adapter.h();
        }
    }

    /**
     * Does nothing until bindViews has run.
     */
    public void setToolbarVisible(boolean visible) {

        if (searchToolbar == null) {
            return;
        }

        searchToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    public void setOfficialTag(int officialTag) {
        this.officialTag = officialTag;
    }

    /**
     * Every call also starts a refreshed follow-list request.
     */
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        loadFollows(true);
    }

    public void setMeetRegistered(boolean meetRegistered) {
        this.meetRegistered = meetRegistered;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_frag_mutual_concern;
    }

    public void setNetErrorVisible(boolean visible) {
        viewHelper.setVisible(R.id.rl_net_error,visible);
    }

    /**
     * Order matters: views are bound first, the adapter and controller exist before initSelected
     * checks them, and loadPreAddInfo comes last so that responses find the adapter attached.
     */
    @Override
    public void setup() {

        bindViews();

        // Relies on the arguments from newInstance; selectedAtInfos can still be null if the list
        // holds none, which isAtInfoSelected tolerates.
        AtUserNewList list = (AtUserNewList) getArguments().getSerializable("selectedList");
        selectedAtInfos = list.atUserNews;
        int officialTag = getArguments().getInt("officialTag", 0);
        anonymousCount = getArguments().getInt("anonymousCount", 0);

        userList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LightAdapter<>(getContext(), true);
        atController = new AtUserAdapter();

        adapter.i0(User.class, atController);

        atController.setKeepSelection(isLoaded);

        // Clearing the text also fires afterTextChanged, which reloads the follow list on its own.
        bindClick(R.id.cancelBtn, v -> {
            searchEdit.setText("");
            cancelButton.setVisibility(View.GONE);
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showText(MartianApp.getInstance().getResources().getString(R.string.msg_alert));
            } else {
                loadFollows(true);
            }
        });

        bindClick(R.id.tv_at_back, v -> {
            closeWithResult();
        });

        // Retries from the start of the chain, because the follow list loads only after the
        // pre-post info arrives.
        bindClick(R.id.iv_net_error,v->{
            loadPreAddInfo();
        });

        bindClick(R.id.tv_at_complete, v -> {
            closeWithResult();
        });
        userList.f(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Hides the keyboard each time scrolling stops, and skips this once the fragment
                // is detached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getActivity() == null)
                        return;
                    ActivityUtils2.setKeyboardShown(searchEdit, false);
                }
            }
        });
        // A true second argument ends the callback; otherwise the next page is requested in the
        // current mode.
        adapter.s0((offset, count) -> {
            if (count) {
                return;
            }
            if (!isSearching) {
                loadFollows(false);
            } else {
                searchUsers(false);
            }
        });
        userList.setOnRetryClickListener(v -> {
            if (!isSearching) {
                loadFollows(true);
            } else {
                searchUsers(true);
            }
        });
        userList.setRefreshListener(() -> {
            if (!isSearching) {
                loadFollows(true);
            } else {
                searchUsers(true);
            }
        });
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                // An empty field, whether cleared by typing, the clear button or cancel, goes back
                // to a refreshed follow list.
                if (StringUtils.isEmpty(s.toString())) {
                    loadFollows(true);
                }
            }
        });
        // Only ACTION_DOWN of Enter or the search key starts a search; returning false leaves the
        // key event to default handling.
        searchEdit.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    if (!NetworkUtils.isNetworkConnected()) {
                        ToastUtils.showText(MartianApp.getInstance().getResources().getString(R.string.msg_alert));
                    } else {
                        searchUsers(true);
                    }
                }
            }
            return false;
        });
        clearButton.setOnClickListener(v -> searchEdit.setText(""));
        // Tapping the field hides the list until the next successful load response makes it
        // visible again.
        searchEdit.setOnClickListener(v -> {
            cancelButton.setVisibility(View.VISIBLE);
            userList.setVisibility(View.GONE);
        });
        initSelected(selectedAtInfos, officialTag, anonymousCount);
        userList.setAdapter(adapter);
        // Starts the load chain; the follow list appears only after this request succeeds.
        loadPreAddInfo();
    }

    /**
     * Only clears the controller's AtInfos; no request is made and the rows are not reloaded here.
     */
    public void reloadAtUsers() {
        atController.clearAtInfos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.setTag(1);
        return rootView;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the drag area. On MIUI with force_fsg_nav_bar non-zero it is the screen height
        // minus two status-bar heights, on other MIUI setups minus three, and elsewhere minus one;
        // for example, a screen of 2400 and a status bar of 80 give 2240, 2160 or 2320.
        if (RomUtils.isMiui()) {
            if (Settings.Global.getInt(getActivity().getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dropLayout.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() * 2;
                dropLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dropLayout.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() * 3;
                dropLayout.setLayoutParams(layoutParams);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dropLayout.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight();
            dropLayout.setLayoutParams(layoutParams);
        }

        // With finish-by-drop on, onFinish calls closeWithResult, so dismissing by drag also
        // returns the selection; the drop height is 70dp converted to pixels.
        dropLayout.setDropHeight(DensityUtils.dpToPx(70));
        dropLayout.setCanFinishByDrop(true);
        dropLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                closeWithResult();
            }

            @Override
            public void onScroll(int finishByScrollHeight) {
            }
        });
    }

    @Subscribe
    public void handleEvent(IntHolder holder) {

    }
}
