/*
 * Shows one post as the first row of a list followed by its comments, with a bottom input sheet
 * for commenting and replying. parseIntent reads the extras, resets paging state and asks the
 * presenter for the post. setPost then places the post at position 0 and picks how comments are
 * fetched; results arrive in loadComments or loadCommentsByTargetId. sendComment shows a local row
 * through updateComment before the presenter sends it, and commentSuccess or commentFail settle
 * such rows. pageIndex, isTargetMode, hotComment and the reply target tagged on inputMenu are
 * shared between loading and inserting.
 */
package com.cynevel.android.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.view.inputmenu.BottomSheetBehavior;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;
import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.detail.mediemenu.CommentMediaMenu;
import com.cynevel.android.detail.view.InterceptLinearLayoutManger;
import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.entity.share.ShareFrom;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.constant.VipFrom;
import com.cynevel.android.middleware.post.AtUserNewList;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.HotComment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.view.LoadingDialog;
import com.cynevel.android.middleware.view.NetErrorView;
import com.cynevel.component.componentlib.service.share.ShareService;

import app.camera.message.CameraMessage;
import app.camera.message.TimestampFlag;
import app.camera.dictionary.RecyclerViewUtil;
import app.annotation2.Register;
import app.annotation2.Shared;
import app.util.ResourceUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.holder.ViewHolderHelper;
import app.video.MediaManager;
import app.postdetail.PostCommentRepository;
import app.postdetail.PostDetailPresenter;
import app.comment.submit.CommentBuilder;
import i.x.a.d.holder.CommentInfoBox;
import i.x.a.d.holder.CommentInfoHolder;
import app.sdk.constants.H5Urls;
import app.model.event.PostState;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.common.H5Launcher;
import app.common.MentionSorter;
import app.common.PostDraftStore;
import app.grade.dialog.GradeDialog;
import app.service.business.BusinessServiceProvider;
import app.service.chat.ChatServiceProvider;
import app.service.main.MainServiceProvider;
import app.service.share.ShareServiceProvider;
import app.service.square.SquareServiceProvider;
import app.service.user.UserServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;

/**
 * Desc: 帖子详情页面
 *
 */
@Register
@Shared(isSame = true)
public class PostDetailActivity extends BaseActivity<PostDetailPresenter> implements PostDetailView {

    /**
     * Intent extra keys written by the static start helpers and read back in parseIntent, so a key
     * renamed here changes both sides together.
     */
    public static final String SOURCE_KEY = "source";
    public static final String SOURCE_TYPE_KEY = "sourceType";
    public static final String COMMENT_ANONYMOUS_KEY = "commentAnonymous";
    public static final String CHAT_SOURCE_KEY = "key_chatsource";
    public static final String POST_AUTHOR_ID_KEY = "key_post_author_id";

    /**
     * Written into the authorId of a locally built comment when the post is anonymous and the
     * current user is its creator, so the row carries a placeholder author instead of a real id.
     */
    public static final String NO_ID = "-1";
    /**
     * Holds the id as a long; PID_KEY below is the fallback when the id arrives as a string.
     */
    public static final String POST_ID_KEY = "KEY_POST_ID";
    public static final String POST_KEY = "post";
    public static final String PID_KEY = "PID";
    public static final String MY_KEY = "my";
    public static final String AT_KEY = "AT";
    public static final String OPEN_KEYBOARD_KEY = "openKeyboard";
    public String postAuthorId;
    public Post post;
    public CommentMediaMenu inputMenu;//下方聊天框
    public EasyRecyclerView detailList;//帖子评论列表
    public LightAdapter<CommentInfo> commentAdapter;//评论列表适配器
    public PostDetailHeaderProvider headerProvider;//帖子头部
    public PostCommentProvider commentProvider;//帖子评论
    /**
     * -1 means no id was given; parseIntent closes the screen if neither POST_ID_KEY nor a numeric
     * PID_KEY replaces it.
     */
    public long postId = -1L;//帖子ID
    public boolean isMyPost;//是否是自己帖子
    public String source;//传递的source
    public boolean openKeyboard;//是否需要打开软键盘
    public String targetUserId;//目标用户ID
    public boolean commentAnonymous;//目标评论是否需要匿名
    public boolean focusRecommend;
    /**
     * Read only when AT_KEY is true, so it keeps its previous value across a new intent that is
     * not in AT mode.
     */
    public long targetCommentId;//被AT到的目标评论ID
    /**
     * Together with targetUserId, this decides in setPost whether comments are loaded by comment
     * id or filtered by user.
     */
    public boolean isAtMode;
    /**
     * Next page of comments to request. parseIntent resets it to 0, and loadComments increments it
     * only after a non-empty page, so an empty page is asked for again on the next load-more.
     */
    public int pageIndex = 0;
    public int sortType = 0;//排序类型，0或1.0最新，1最热
    /**
     * When set, its comments are put before the first page in loadComments, and its size is the
     * insert position for new comments in hot sort.
     */
    public HotComment hotComment = null;
    /**
     * True while a single target thread from loadCommentsByTargetId is shown. It blocks load-more
     * and makes updateComment append replies instead of placing them by sort order.
     */
    public boolean isTargetMode = false;
    public RelativeLayout titleLayout;
    public ConstraintLayout rootLayout;
    /**
     * Returns the field as is, so it is null until an intent post or setPost supplies one; the
     * scroll listener checks it before dereferencing it.
     */
    public static Post getPost(PostDetailActivity activity) {
        return activity.post;
    }

    public static void clickClover(PostDetailActivity activity, int giftCount) {
        activity.sendGift(giftCount);
    }

    /**
     * Each of these helper getters returns the same viewFinder cast to ViewHolderHelper, so they
     * differ only by name at the call sites.
     */
    public static ViewHolderHelper getDetailHelper(PostDetailActivity activity) {
        return (ViewHolderHelper) activity.viewFinder;
    }

    public static ViewHolderHelper getUserNameHelper(PostDetailActivity activity) {
        return (ViewHolderHelper) activity.viewFinder;
    }
    public static ViewHolderHelper getAvatarHelper(PostDetailActivity activity){
        return (ViewHolderHelper) activity.viewFinder;
    }
    public static ViewHolderHelper getTitleHelper(PostDetailActivity activity){
        return (ViewHolderHelper) activity.viewFinder;
    }
    public static ViewHolderHelper getBarHelper(PostDetailActivity activity){
        return (ViewHolderHelper) activity.viewFinder;
    }
    public static ViewHolderHelper getBadgeHelper(PostDetailActivity activity){
        return (ViewHolderHelper) activity.viewFinder;
    }
    public static ViewHolderHelper getAnonymousHelper(PostDetailActivity activity){
        return (ViewHolderHelper) activity.viewFinder;
    }
    public static ViewHolderHelper getHiddenAnonymousHelper(PostDetailActivity activity){
        return (ViewHolderHelper) activity.viewFinder;
    }
    public static ViewHolderHelper getChatButtonHelper(PostDetailActivity activity){
        return (ViewHolderHelper) activity.viewFinder;
    }
    /**
     * Delegates to isOwnPost, so it is false whenever presenter is null and otherwise follows
     * presenter.isAnonymousPost(post).
     */
    public static boolean isAnonymous(PostDetailActivity activity){
        return activity.isOwnPost();
    }

    /**
     * Fills the view fields used throughout initView; initView calls it first, before any of these
     * fields is touched.
     */
    private void bindDetailViews() {
        inputMenu = viewFinder.getView(R.id.input_menu);
        detailList = viewFinder.getView(R.id.detail_lv);
        titleLayout=viewFinder.getView(R.id.titleLayout);
        rootLayout=viewFinder.getView(R.id.rootLayout);
    }

    @Override
    public PostDetailPresenter createPresenter() {
        return new PostDetailPresenter(this, new PostCommentRepository());
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.detail_act_post_detail);
    }

    @Override
    public void initViewsAndEvents() {
        // parseIntent uses commentAdapter, inputMenu and presenter without creating them: it runs
        // after initView, which BaseActivity calls after initContentView.
        parseIntent(getIntent());
    }

    /**
     * 赠送三叶草
     */
    private void sendGift(int giftCount) {
        // The preference defaults to true, so unless it has been stored as false the rule dialog
        // comes first and the gift is sent only when that dialog reports confirmed.
        if (PreferenceUtils.getBooleanByKeyOrDefault("sp_show_post_gift_rule_new", true)) {
            SquareServiceProvider.getSquareService().showGiftRuleDialog(getSupportFragmentManager(), (confirmed, result) -> {
                if (confirmed) {
                    doSendGift(giftCount);
                }
            });
        } else {
            doSendGift(giftCount);
        }

    }

    /**
     * 是否是匿名评论
     */
    private boolean isCommentMine(CommentInfo info) {
        // False when presenter is null; otherwise the presenter's anonymous check on the comment
        // decides.
        return presenter != null && presenter.isAnonymousComment(info);
    }

    /**
     * 是否是帖子创建者的评论
     */
    private boolean isPostCreatorComment(CommentInfo info, Post pb) {
        // True only when the comment is anonymous by isCommentMine and the post is non-null with
        // creator set; replyToComment refuses to reply to such comments.
        return isCommentMine(info) && (pb != null && pb.creator);
    }

    /**
     * 该帖子是否隐藏身份
     */
    private boolean isOwnPost() {
        return presenter != null && presenter.isAnonymousPost(post);
    }

    /**
     * Compares only the first attachment of each side. Both lists empty gives true; both non-empty
     * gives true when the comment's first url contains the request's first url, e.g. a stored
     * ".../a/b.jpg?x" against "a/b.jpg" matches; exactly one empty gives false.
     */
    private boolean isSameAttachment(RequestComment requestComment, CommentInfo info) {
        if (ListUtils.isEmpty(requestComment.fileModelList) && ListUtils.isEmpty(info.fileModelList)) {
            return true;
        }

        if (!ListUtils.isEmpty(requestComment.fileModelList) && !ListUtils.isEmpty(info.fileModelList)) {
            return info.fileModelList.get(0).url.contains(requestComment.fileModelList.get(0).url);
        }

        return false;
    }

    /**
     * Every start helper puts the post id, the author id and "squareRecommend" as the source type;
     * they differ only in the source, keyboard and own-post extras.
     */
    public static void startFromSquare(long postId, String postAuthorId) {
        ActivityUtils.startActivityWithBuilder(PostDetailActivity.class, intent -> {
            intent.putExtra(POST_ID_KEY, postId);
            intent.putExtra(POST_AUTHOR_ID_KEY, postAuthorId);
            intent.putExtra(SOURCE_TYPE_KEY, "squareRecommend");
        });
    }

    public static void startFromSquareWithSource(long postId, String postAuthorId, String source) {
        ActivityUtils.startActivityWithBuilder(PostDetailActivity.class, intent -> {
            intent.putExtra(POST_ID_KEY, postId);
            intent.putExtra(POST_AUTHOR_ID_KEY, postAuthorId);
            intent.putExtra(SOURCE_TYPE_KEY, "squareRecommend");
            intent.putExtra(SOURCE_KEY, source);
        });
    }

    /**
     * The builder lambda is kept in a local, but the extras match the other helpers plus
     * OPEN_KEYBOARD_KEY and MY_KEY.
     */
    public static void startWithKeyboard(long postId, String postAuthorId, boolean isMyPost, boolean isOpenKeyboard) {
        ActivityUtils.IBuilder builder = intent -> {
            intent.putExtra(POST_ID_KEY, postId);
            intent.putExtra(POST_AUTHOR_ID_KEY, postAuthorId);
            intent.putExtra(OPEN_KEYBOARD_KEY, isOpenKeyboard);
            intent.putExtra(MY_KEY, isMyPost);
            intent.putExtra(SOURCE_TYPE_KEY, "squareRecommend");
        };
        ActivityUtils.startActivityWithBuilder(PostDetailActivity.class, builder);
    }

    /**
     * post must be non-null because the builder reads post.id and post.authorId; the whole Post is
     * also put in the extras so parseIntent has it before the presenter loads one.
     */
    public static void startWithPost(Post post, String source) {
        ActivityUtils.startActivityWithBuilder(PostDetailActivity.class, intent -> {
            intent.putExtra(POST_ID_KEY, post.id);
            intent.putExtra(POST_KEY, post);
            intent.putExtra(POST_AUTHOR_ID_KEY, post.authorId);
            intent.putExtra(SOURCE_TYPE_KEY, "squareRecommend");
            intent.putExtra(SOURCE_KEY, source);
        });
    }

    /**
     * Runs both at start-up and from onNewIntent, so every piece of per-post state it sets must be
     * reset here rather than in field initialisers.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        pageIndex = 0;
        // A Post passed by startWithPost is available at once; with other starters post stays null
        // until setPost.
        post = (Post) intent.getSerializableExtra(POST_KEY);
        postId = intent.getLongExtra(POST_ID_KEY, -1L);
        postAuthorId = intent.getStringExtra(POST_AUTHOR_ID_KEY);
        isMyPost = intent.getBooleanExtra(MY_KEY, false);
        source = intent.getStringExtra(SOURCE_KEY);
        // The presenter keeps its own copy of source, so it must be set here before any loadPost
        // call below.
        presenter.source = source;//源头
        isAtMode = intent.getBooleanExtra(AT_KEY, false);
        if (isAtMode) {
            targetCommentId = intent.getLongExtra("targetCommentId", 0);
        }
        openKeyboard = intent.getBooleanExtra(OPEN_KEYBOARD_KEY, false);
        targetUserId = intent.getStringExtra("targetUserId");
        commentAnonymous = intent.getBooleanExtra(COMMENT_ANONYMOUS_KEY, false);
        // Only when POST_ID_KEY was absent. A PID string "123" becomes 123; a missing or
        // non-numeric PID makes parseLong throw NumberFormatException, which is swallowed so
        // postId stays -1.
        if (postId == -1) {//帖子id=-1的情况下
            //PID以字符串形式传入时进行兼容
            try {
                postId = Long.parseLong(intent.getStringExtra(PID_KEY));
            } catch (NumberFormatException e) {
            }
        }
        if (postId == -1) {
            finish();
        }

        if (headerProvider != null) {
            commentProvider.setHotCount(0);
        }

        // The value from the passed post is kept because setPost copies it onto the post the
        // presenter returns.
        if (post != null) {
            focusRecommend = post.isFocusRecommend;
        }
        // Cleared so hot comments of a previously shown post are not put in front of this post's
        // first page.
        hotComment = null;
        commentAdapter.K();//adapter和post数据都需要重新刷新
        commentAdapter.n0(true);
        presenter.registerKeyboardListener();
        //网络问题
        if (!NetworkUtils.isNetworkConnected()) {
            showNetError();
        } else {
            presenter.loadPost(postId, postAuthorId, true);
        }
        // The focus request is posted to inputMenu's queue so it runs after the view has been laid
        // out; the keyboard is asked for only when online.
        if (openKeyboard && NetworkUtils.isNetworkConnected()) {
            inputMenu.post(() -> {
                inputMenu.getEditText().requestFocus();
                inputMenu.getEditText().setFocusableInTouchMode(true);
            });
            ActivityUtils2.setKeyboardShown(this, true);
        }
        // Both providers get the same source, and the page id comes from the CHAT_SOURCE_KEY extra
        // of getIntent().
        if (headerProvider != null) {
            headerProvider.setSource(source);
            headerProvider.setFromPage(getIntent().getStringExtra(CHAT_SOURCE_KEY));
        }
        if (commentProvider != null) {
            commentProvider.setSource(source);
            commentProvider.setPageId(getIntent().getStringExtra(CHAT_SOURCE_KEY));
            headerProvider.setFromPage(getIntent().getStringExtra(CHAT_SOURCE_KEY));
        }
        // Only intents that carry a "notice" extra mark it read, and only when the main service is
        // available.
        if (intent.getSerializableExtra("notice") != null) {
            if (MainServiceProvider.getMainService() != null) {//通知的
                MainServiceProvider.getMainService().setNoticeRead(intent.getSerializableExtra("notice"));
            }
        }

    }


    /**
     * Builds the adapter and both providers once; parseIntent depends on everything created here.
     */
    @Override
    public void initView() {
        bindDetailViews();
        commentAdapter = new LightAdapter<>(this, false);
        // Runs after layout so rootLayout has a real height. If root height plus status bar is
        // less than the screen height, the rest is treated as a navigation bar; e.g. 2200 + 80 =
        // 2280 < 2400 gives true.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                int navigationHeight= rootLayout.getHeight()+ ScreenUtils.getStatusBarHeight();
                boolean hasNavigationBar = navigationHeight < KeyboardUtil.getScreenHeight(PostDetailActivity.this);
                inputMenu.setNavigationBarShow(hasNavigationBar);
            }
        });
        headerProvider = new PostDetailHeaderProvider(isMyPost);
        // The adapter gets headerProvider paired with Post.class and commentProvider paired with
        // CommentInfo.class, so the post row and comment rows go through different providers.
        commentAdapter.i0(Post.class, headerProvider);
        headerProvider.setOnFunctionClick(new PostDetailHeaderProvider.OnFunctionClick() {
            @Override
            public void onCloverTouch(int giftCount) {
                clickClover(PostDetailActivity.this, giftCount);
            }

            @Override
            public void onLikeClick() {
            }

            @Override
            public void onCommentClick() {
                // Clearing the key_data tag makes the next send a comment on the post instead of a
                // reply.
                inputMenu.setTag(R.id.key_data, null);
                inputMenu.setHint(getString(R.string.detail_comment_edit_hint));
                inputMenu.getEditText().requestFocus();
                inputMenu.getEditText().setFocusableInTouchMode(true);
                ActivityUtils2.setKeyboardShown(PostDetailActivity.this, true);
            }

            @Override
            public void onShareClick() {
                shareAction(false);
            }

            @Override
            public void jump2VipSubscripe() {
                H5Launcher.launchH5(H5Urls.vipUrl, VipFrom.POSTDETAIL_PAGE_TOP_BAR.getSource());
            }

            // Followed authors open a conversation; otherwise the author is followed first, and on
            // success the flag is set so the next tap opens chat.
            @Override
            public void onChatClick(boolean isFollowed) {
                if (isFollowed) {
                    if (ChatServiceProvider.getChatService() != null) {
                        ChatServiceProvider.getChatService().toConversation(getPost(PostDetailActivity.this).authorId);
                    }
                } else {
                    FollowUserNet.changeFollow(false, String.valueOf(getPost(PostDetailActivity.this).authorId), (aBoolean, errorCode, msg) -> {
                        if (aBoolean) {
                            getPost(PostDetailActivity.this).followedAuthor = true;
                            updateFollow(true);
                        } else {
                            showOtherError(msg);
                        }
                    });
                }
            }
        });

        // Swipe-back is disabled while the gift window is shown and restored when it is dismissed.
        headerProvider.setOnGiftWindowShow(new PostDetailHeaderProvider.OnGiftWindowShow() {
            @Override
            public void onShow() {
                setSwipeBackEnable(false);
            }

            @Override
            public void onDismiss() {
                setSwipeBackEnable(true);
            }
        });

        commentProvider = new PostCommentProvider(true);
        commentAdapter.i0(CommentInfo.class, commentProvider);
        commentProvider.setAdapter(commentAdapter);
        // The layout manager gets headerProvider as well as the adapter.
        InterceptLinearLayoutManger manger = new InterceptLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false);
        manger.setHeaderProvider(headerProvider);
        detailList.setLayoutManager(manger);
        RecyclerViewUtil.applyFadeAnimator(detailList.getRecyclerView());
        detailList.setAdapter(commentAdapter);
        bindClick(R.id.detail_back, v -> finish());
        // The keyboard is hidden before the more menu opens so the two do not overlap.
        bindClick(R.id.detail_more, v -> {
            ActivityUtils2.setKeyboardShown(PostDetailActivity.this, false);
            presenter.showMoreMenu(PostDetailActivity.this, post);
        });

        // Same follow-or-chat rule as onChatClick in the header, but on success this button's
        // text, background and colour are changed directly here.
        bindClick(R.id.tv_title_chat, v -> {
            if (post == null) {
                return;
            }
            if (post.followedAuthor) {
                if (ChatServiceProvider.getChatService() != null) {
                    ChatServiceProvider.getChatService().toConversation(String.valueOf(post.authorId));
                }
            } else {
                FollowUserNet.changeFollow(false, String.valueOf(post.authorId), (aBoolean, errorCode, msg) -> {
                    if (aBoolean) {
                        post.followedAuthor = true;
                        viewFinder.setText(R.id.tv_title_chat, getString(R.string.common_chat));
                        viewFinder.getView(R.id.tv_title_chat).setBackgroundResource(R.drawable.detail_shape_chat);
                        viewFinder.setTextColorRes(R.id.tv_title_chat, R.color.white);
                        notifyDataSetChanged();
                    } else {
                        showOtherError(msg);
                    }
                });
            }

        });
        // Avatar and name in the title bar both lead to openAuthorHome.
        RxUtils.bindClick(v -> openAuthorHome(), viewFinder.getView(R.id.title_avatar_view), viewFinder.getView(R.id.detail_user_name));
        // Pull-to-refresh is turned off; comments only grow through the load-more callback.
        detailList.setRefreshListener(null);
        detailList.getSwipeToRefresh().setEnabled(false);
        // Load-more is ignored in target mode and requests page pageIndex only when the callback
        // reports no load already running.
        commentAdapter.s0((position, isLoading) -> {
            if (isTargetMode) {
                return;
            }
            if (!isLoading) {
                presenter.loadComments(postId, pageIndex, sortType);
            }

        });
        // Once scrolled past 68dp, the title bar swaps its main title for the author's name,
        // avatar, badge and chat button. isTitle also needs a non-null post, officialTag other
        // than 1 and a non-empty authorId; e.g. 250px on a 3.0 density screen is past 204px.
        detailList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int title = recyclerView.computeVerticalScrollOffset();
                boolean isTitle = title > DensityUtils.dpToPx(68.0F)
                        && getPost(PostDetailActivity.this) != null
                        && getPost(PostDetailActivity.this).officialTag != 1
                        && !TextUtils.isEmpty(getPost(PostDetailActivity.this).authorId);
                getTitleHelper(PostDetailActivity.this).setVisible(R.id.title_main_title, !isTitle);
                getUserNameHelper(PostDetailActivity.this).setVisible(R.id.detail_user_name, isTitle);
                getBarHelper(PostDetailActivity.this).setVisible(R.id.title_avatar_view, isTitle);
                // isTitle is checked first, so vip is read only when isTitle has already proved
                // post non-null.
                getBadgeHelper(PostDetailActivity.this).setVisible(R.id.img_vip_badge, isTitle && getPost(PostDetailActivity.this).vip);
                if (isAnonymous(PostDetailActivity.this)) {
                    getAnonymousHelper(PostDetailActivity.this).setVisible(R.id.tvAnonymousFlag, isTitle);
                } else {
                    getHiddenAnonymousHelper(PostDetailActivity.this).setVisible(R.id.tvAnonymousFlag, false);
                }
                // The order matters: isTitle false short-circuits before authorId is read. The
                // chat button stays hidden for anonymous posts and for the current user's own
                // post.
                boolean isShowCharBtn = !isAnonymous(PostDetailActivity.this) && isTitle
                        && !getPost(PostDetailActivity.this).authorId.equals(DataCenter.getUserId());
                getChatButtonHelper(PostDetailActivity.this).setVisible(R.id.tv_title_chat, isShowCharBtn);


                // Name and avatar are set again on every scroll event; anonymous posts show the
                // placeholder name instead of the signature.
                if (getPost(PostDetailActivity.this) != null) {
                    TextView titleView = (TextView) getDetailHelper(PostDetailActivity.this).getView(R.id.detail_user_name);
                    if (isAnonymous(PostDetailActivity.this)) {
                        titleView.setText(ResourceUtils.getString(R.string.common_souler));
                    } else {
                        titleView.setText(getPost(PostDetailActivity.this).authorSignature);
                    }
                    AvatarLoader.loadUserAvatar(getPost(PostDetailActivity.this).avatarUrl, getAvatarHelper(PostDetailActivity.this).getView(R.id.title_avatar_view));


                }
            }
        });
        // Touches on the list hide the keyboard and set the sheet behavior to state 4 only when
        // the keyboard is shown; returning false lets the list still scroll.
        detailList.setOnTouchListener((v, event) -> {
            if (!inputMenu.keyboardShown) {
                return false;
            }
            ActivityUtils2.setKeyboardShown(PostDetailActivity.this, false);
            inputMenu.behavior.setState(4);
            return false;
        });

        // Inputs over 500 characters show the length toast and are not sent. The reply target is
        // the comment stored under key_data, and null means a comment on the post. Sends from here
        // always pass isAnonymous false.
        inputMenu.setOnInputMenuListener((input, images) -> {
            if (input.length() > 500) {
                showSoulToast(BaseActivity.ToastType.normal(), getString(R.string.detail_comment_length_limit));
                return;
            }
            ActivityUtils2.setKeyboardShown(PostDetailActivity.this, false);
            sendComment(input, (CommentInfo) inputMenu.getTag(R.id.key_data),false, images);
            hideInput();
        });
        // A tap on a comment row goes to replyToComment, which decides whether a reply is allowed.
        commentAdapter.u0((position, data, itemView) -> replyToComment((CommentInfo) data));
        // The list's bottom padding follows the input height so the last rows are not hidden
        // behind it. State 4 also drops the reply target and restores the comment hint.
        inputMenu.setOnInputStateChangeListener((state, height) -> {
            detailList.setPadding(0, 0, 0, height);
            if(state==4){
                inputMenu.setTag(R.id.key_data, null);
                inputMenu.setHint(getString(R.string.detail_comment_edit_hint));
            }
        });
    }

    /**
     * 移除发送失败的评论
     */
    @Override
    public void commentFail(CommentInfo comment, long id) {
        // Removes the given row by reference, then, for an id other than -1, also the first row
        // with that id; handleCommentDelete reuses this for deletions.
        commentAdapter.m0(comment);
        if (id != -1) {
            List<CommentInfo> ls = commentAdapter.P();
            CommentInfo temp = null;
            for (CommentInfo info : ls) {
                if (info.id == id) {
                    temp = info;
                    break;
                }
            }
            if (temp != null) {
                commentAdapter.m0(temp);
            }
        }
    }

    /**
     * 更新到真实评论
     */
    @Override
    public void commentSuccess(RequestComment requestComment, CommentInfo comment) {
        // The first row still marked isAdd whose content equals the returned comment's, provided
        // the request's first attachment matches the returned comment's, takes the server id and
        // loses isAdd.
        for (CommentInfo info : commentAdapter.P()) {
            if (!info.isAdd || !TextUtils.equals(comment.content, info.content) || !isSameAttachment(requestComment, comment)) {
                continue;
            }
            info.id = comment.id;
            info.isAdd = false;
            commentAdapter.h();
            break;
        }
    }

    /**
     * 删除
     */
    @Override
    public void deletePost(boolean isSuccess) {
        // On success, broadcasts action 102 with the post id, drops the matching local draft
        // request and closes the screen; on failure nothing happens.
        if (isSuccess) {
            CameraMessage cameraMessage = new CameraMessage(102);
            cameraMessage.payload = post.id;
            EventBus.getDefault().post(cameraMessage);
            PostDraftStore.removeRequest(post.convertToPostRequest(), false);
            finish();
        }
    }

    /**
     * 改变visiable
     */
    @Override
    public void doChangeVisibility(int visibility) {
        // Only a positive visibility is stored on the post; zero or negative shows the failure
        // toast.
        if (visibility > 0) {
            post.visibility = visibility;
            ToastUtils.showTextWithDuration(getString(R.string.detail_modify_visibility_suc), 1000);
        } else {
            ToastUtils.showTextWithDuration(getString(R.string.detail_modify_visibility_fail), 1000);
        }
    }

    /**
     * 处理删除事件
     */
    @Subscribe
    public void handleCommentDelete(CommentInfoBox holder) {
        // Removes the deleted comment both by reference and by id through commentFail.
        CommentInfo commentInfo = holder.commentInfo;
        commentFail(commentInfo, commentInfo.id);
    }

    /**
     * 同步评论点赞状态
     */
    @Subscribe
    public void handleCommentEvent(CommentInfoHolder commentInfoModel) {
        // Copies like state and count onto the first row with the same id; an empty list or null
        // comment returns without a refresh.
        List<CommentInfo> commentInfoModels = commentAdapter.P();
        if (ListUtils.isEmpty(commentInfoModels) || commentInfoModel.commentInfo == null) {
            return;
        }
        for (CommentInfo info : commentInfoModels) {
            if (info.id == commentInfoModel.commentInfo.id) {
                info.liked = commentInfoModel.commentInfo.liked;
                info.likes = commentInfoModel.commentInfo.likes;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Subscribe
    public void handleEvent(PostState postState) {
        // Only events for the post shown here trigger a reload.
        if (postState.getPostId() == postId) {
            presenter.loadPost(postId, DataCenter.getUserId(), false);
        }
    }

    @Override
    public void keyboardChange(boolean isOpen, int keyboardHeight) {
        if (isOpen) {
            inputMenu.setKeyBoardShow(keyboardHeight);
        } else {
            inputMenu.setKeyBoardHide();
        }
    }

    /**
     * Exceptions anywhere in this method are swallowed, so a failed page leaves the list as it
     * was.
     */
    @Override
    public void loadComments(List<CommentInfo> comments) {
        try {
            // Leaving target mode here lets load-more work again after a normal page arrives.
            isTargetMode = false;
            commentProvider.setShowAllPosition(0);
            if (!ListUtils.isEmpty(comments)) {
                //如果两个都满足，就清除冒泡的评论
                if ((!TextUtils.isEmpty(targetUserId) && pageIndex == 0) || pageIndex == 0) {
                    if (hotComment != null) {
                        //热门、置顶用户评论，只在第一页加载
                        comments.addAll(0, hotComment.comments);
                    }
                    commentAdapter.K();
                    for (CommentInfo commentModel : comments) {
                        commentAdapter.F(commentModel);
                    }
                } else {
                    // On later pages, rows marked isAdd are dropped before appending so a comment
                    // sent locally does not appear twice once the server returns it.
                    RecyclerViewUtil.clearItemAnimator(detailList.getRecyclerView());
                    try {
                        //清除本地新增的评论,避免与加载结果重复
                        List<CommentInfo> datas = commentAdapter.P();
                        for (Iterator<CommentInfo> iterator = datas.iterator(); iterator.hasNext(); ) {
                            CommentInfo data = iterator.next();
                            if (data.isAdd) iterator.remove();
                        }
                    } catch (Exception e) {
                    }
                    for (CommentInfo commentModel : comments) {
                        commentAdapter.F(commentModel);
                    }
                }
                pageIndex++;
                commentAdapter.f0(comments.size() > 0);//控制加载中图标的显示
            } else {
                commentAdapter.f0(false);//控制加载中图标的显示
                commentAdapter.L();
            }
            // When O() returns 0 the header shows its no-more marker, otherwise it is hidden.
            if (commentAdapter.O() > 0) {
                headerProvider.setNoMoreVisible(false);
            } else {
                headerProvider.setNoMoreVisible(true);
            }
        } catch (Exception e) {
        }
    }


    /**
     * A non-empty result enters target mode and makes the first comment not written by the current
     * user the reply target. The hint names the topic author if that user wrote the comment, else
     * the comment's signature. An empty result falls back to a normal page.
     */
    @Override
    public void loadCommentsByTargetId(List<CommentInfo> comments) {
        if (!ListUtils.isEmpty(comments)) {
            isTargetMode = true;
            commentProvider.setShowAllPosition(comments.size());
            commentAdapter.G(comments);
            commentAdapter.f0(false);
            //跳过自己的评论,回复第一条别人的评论
            for (CommentInfo info : comments) {
                if (DataCenter.getUserId().equals(info.authorId)) {
                    continue;
                }
                if (!TextUtils.isEmpty(info.authorId) && info.authorId.equals(post.authorId)) {
                    inputMenu.setTag(R.id.key_data, info);
                    inputMenu.setHint(getString(R.string.common_reply) + getString(R.string.detail_topicer));
                } else {
                    inputMenu.setTag(R.id.key_data, info);
                    inputMenu.setHint(getString(R.string.common_reply) + info.signature);
                }
                break;
            }
            try {
                // Scrolls to index comments.size(); if that throws, the index one lower is used.
                detailList.scrollToPosition(comments.size());
            } catch (Exception e) {
                detailList.scrollToPosition(comments.size() - 1);
            }
        } else {//选中的评论不存在了,就不显示选中评论了，往下滑
            presenter.loadComments(postId, pageIndex, sortType);
        }
        if (commentAdapter.O() > 0) {
            headerProvider.setNoMoreVisible(false);
        } else {
            headerProvider.setNoMoreVisible(true);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        commentAdapter.h();
    }

    /**
     * Share results go to the share service first. Request code 203 carries a "selectedList" extra
     * whose users are added to the input before the keyboard is shown again; a null data returns
     * early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareService shareService = ShareServiceProvider.getShareService();
        if (shareService != null) {
            shareService.onActivityResult(this, requestCode, resultCode, data);
        }
        if (requestCode == 203) {
            if (data == null) return;
            AtUserNewList atUserNewList = (AtUserNewList) data.getSerializableExtra("selectedList");
            List<AtInfo> atList = atUserNewList.atUserNews;
            ArrayList<AtInfo> atUserInfos = (ArrayList<AtInfo>) atList;
            inputMenu.applyAtChanges(atUserInfos);
            ActivityUtils2.setKeyboardShown(this, true);
        }
    }

    /**
     * Hides the keyboard, drops input focus and mutes media when the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityUtils2.setKeyboardShown(PostDetailActivity.this, false);
        if (inputMenu != null) {
            inputMenu.clearFocus();
        }
        MediaManager.setMuted(true);
    }

    /**
     * A new intent reuses this instance and reloads everything through parseIntent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    public void onOtherHeightChange(int height) {
        inputMenu.adjustSheetHeight(height);
    }

    /**
     * The input sheet is set to state 4 on pause, which through the state listener also clears any
     * reply target.
     */
    @Override
    public void onPause() {
        super.onPause();
        BottomSheetBehavior<CommentMediaMenu> behavior = inputMenu.behavior;
        if (behavior != null) {
            behavior.setState(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inputMenu != null) {
            inputMenu.closeEmojiBoard();
        }
    }

    @Override
    public void onViewChanged() {
    }

    /**
     * Sized for a single entry, the post id under "pId".
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>(1);
        params.put("pId", postId);
        return params;
    }

    /**
     * A null post goes to loadDataError. On first load the post row and comment loading wait
     * 100ms. With no targetUserId a normal page loads; in AT mode the target comment loads;
     * otherwise comments filtered by user and anonymity. An update only replaces the post row.
     */
    @Override
    public void setPost(final Post post, boolean isUpdatePost, boolean isLocalPost) {
        if (post == null) {
            loadDataError();
            return;
        }
        this.post = post;
        // Restores the flag taken from the intent's post onto the freshly loaded one.
        post.isFocusRecommend = focusRecommend;
        updateFollow(post.followedAuthor);//update后显示or取消显示
        if (!isUpdatePost) {
            //延迟加载
            new Handler().postDelayed(() -> {
                commentAdapter.p0(0);
                commentAdapter.I(0, post);
                // postInteractionInfoModel must be non-null here, since its commentCount is read
                // for the comment provider.
                commentProvider.setPostBean(new PostCommentProvider.PostCommonBean(postId, post.authorId, post.postInteractionInfoModel.commentCount, post.creator));
                if (TextUtils.isEmpty(targetUserId)) {
                    presenter.loadComments(postId, pageIndex, sortType);
                } else {
                    if (isAtMode) {
                        presenter.loadCommentById(postId, targetCommentId);
                    } else {
                        presenter.loadFilteredComments(postId, targetUserId, commentAnonymous);
                    }
                }
            }, 100);
        } else {
            commentAdapter.p0(0);
            commentAdapter.I(0, post);
            commentProvider.setPostBean(new PostCommentProvider.PostCommonBean(postId, post.authorId, post.postInteractionInfoModel.commentCount, post.creator));

        }

    }

    /**
     * post must be set and authorId must be a numeric string, because it is parsed with
     * Long.parseLong. secondWay picks the more-menu share source instead of the detail share
     * source.
     */
    @Override
    public void shareAction(boolean secondWay) {
        ShareService shareService = ShareServiceProvider.getShareService();
        if (shareService != null) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("postId", post.id);
            map.put("authorId", Long.parseLong(post.authorId));
            ShareRequest request = new ShareRequest(SoulShareType.POST, SoulShareChannel.NeedToSelect, map, -1,
                    !secondWay ? ShareFrom.POST_DETAIL_SHARE : ShareFrom.POST_DETAIL_MORE_SHARE);
            shareService.sharePost(this, request);
        }
    }

    @Override
    public void showUnFollowDialog(DialogUtils.OnBtnClick onBtnClick) {
        DialogUtils.showDefaultTwoButtonDialog(this, getString(R.string.detail_unfollow), onBtnClick);
    }

    /**
     * 更新评论
     */
    @Override
    public void updateComment(CommentInfo commentModel) {
        if (commentModel == null) return;
        try {
            post.postInteractionInfoModel.commentCount += 1;
            EventBusUtils.post(new CameraMessage(701, post));
            headerProvider.refresh();
            ActivityUtils2.setKeyboardShown(PostDetailActivity.this, false);
            inputMenu.resetPhotos();
            inputMenu.clearInput();
            if (isTargetMode) {
                //受点赞回复模式下回复之后插入到评论列表，当前给位置设置为+1
                commentProvider.setShowAllPosition(commentProvider.getShowAllPosition() + 1);
                commentAdapter.F(commentModel);
            } else {
                commentProvider.setShowAllPosition(0);
                if (sortType == 0) {//保证在最新列表中加入新评论
                    commentAdapter.F(commentModel);
                } else {
                    int inertPosition = hotComment != null && hotComment.comments != null ? hotComment.comments.size() : 0;
                    commentAdapter.D(inertPosition, commentModel);
                }
                isTargetMode = false;//更新状态
            }
            // Only newest sort scrolls, because there the new row is at the end and would
            // otherwise stay off screen.
            if (sortType == 0) {
                //不然最新评论在底部，列表显示时是不会移动的
                detailList.scrollToPosition(commentAdapter.O());
            }
            if (commentAdapter.O() > 0) {
                headerProvider.setNoMoreVisible(false);
            } else {
                headerProvider.setNoMoreVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the title chat button to chat or follow styling, then refreshes the list.
     */
    @Override
    public void updateFollow(boolean isFollowed) {
        if (isFollowed) {
            viewFinder.setText(R.id.tv_title_chat, getString(R.string.common_chat));
            viewFinder.setBackgroundDrawableRes(R.id.tv_title_chat, R.drawable.detail_shape_chat);
            viewFinder.setTextColorRes(R.id.tv_title_chat, R.color.white);
        } else {
            viewFinder.setText(R.id.tv_title_chat, getString(R.string.common_follow));
            viewFinder.setBackgroundDrawableRes(R.id.tv_title_chat, R.drawable.detail_shape_follow);
            viewFinder.setTextColorRes(R.id.tv_title_chat, R.color.color_s_03);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the opposite of the argument in topped.
     */
    @Override
    public void updateTop(boolean top) {
        post.topped = !top;
    }

    /**
     * Dismisses the loading dialog, places an error view below the title bar and hides the input.
     * Reload shows the input, removes that view and requests the post again.
     */
    public void showNetError() {
        LoadingDialog.Companion.getInstance().dismiss();
        NetErrorView errorView = new NetErrorView(this);
        errorView.setOnReloadListener(() -> {
            viewFinder.setVisible(R.id.input_menu, true);
            ((ConstraintLayout) viewFinder.getView(R.id.rootLayout)).removeView(errorView);
            presenter.loadPost(postId, postAuthorId, true);
        });
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topToBottom = R.id.detail_title_bar;
        layoutParams.bottomToBottom = R.id.rootLayout;
        ((ConstraintLayout) viewFinder.getView(R.id.rootLayout)).addView(errorView, layoutParams);
        viewFinder.setVisible(R.id.input_menu, false);
    }

    @Subscribe
    public void handleEvent(TimestampFlag event) {
        // The event's timestamp field is compared with the post id, so only this post's events
        // count.
        if (event.timestamp != postId) {
            return;
        }

        // Ignored while this activity is the current one. Otherwise the like flag is copied and
        // the count moves by one, e.g. 10 becomes 11 on true and 9 on false.
        if (MartianApp.getInstance().getCurrentActivity() == this) {
            return;
        }
        post.postInteractionInfoModel.liked = event.flag;
        post.postInteractionInfoModel.likeCount += event.flag ? 1 : -1;
        notifyDataSetChanged();
    }

    @Subscribe
    public void handleEvent(CameraMessage event) {
        // Action 103 refreshes the list and 102 closes the screen; other actions are ignored.
        // doSendGift and deletePost post these same two actions.
        switch (event.action) {
            case 103:
                commentAdapter.h();
                break;
            case 102:
                finish();
                break;
        }
    }

    @Override
    public void loadDataError() {

    }

    @Override
    public String id() {
        return "Post_Detail";
    }
    /**
     * Builds the request and a local comment, shows it with updateComment, then hands both to the
     * presenter. A comment on the post uses replyToId 0 and the post author; a reply uses the
     * target's id and author. Author ids must be numeric strings.
     */
    private void sendComment(final String input, final CommentInfo replyInfo,boolean isAnonymous, List<Photo> photos){
        ActivityUtils2.setKeyboardShown(PostDetailActivity.this, false);
        if (replyInfo == null) {
            if (post == null) return;
            final RequestComment requestComment = new RequestComment();
            requestComment.postId = postId;
            requestComment.content = input;
            requestComment.replyToId = 0L;
            requestComment.replyToUserId = Long.parseLong(post.authorId);
            requestComment.state=isAnonymous? "ANONYMOUS":"NORMAL";
            // Mention positions are computed from the input before the mention list is copied into
            // the request.
            MentionSorter.computeAtPositions(inputMenu.getAtList(), input);
            requestComment.atInfoModels = inputMenu.getAtList();
            final CommentInfo info = CommentBuilder.buildComment(input, getString(R.string.detail_topicer),
                    String.valueOf(post.authorId), 0L, requestComment, photos);
            // On an anonymous post written by the current user, the local row takes the
            // placeholder id, the post's avatar and the placeholder name.
            if (isOwnPost() && post.creator) {
                info.authorId = NO_ID;
                info.avatarUrl = post.avatarUrl;
                info.signature = ResourceUtils.getString(R.string.common_souler);
            }
            updateComment(info);
            presenter.commentWithPhotos(photos, requestComment, info, post.id);
        } else {
            final RequestComment requestComment = new RequestComment();
            requestComment.content = input;
            requestComment.postId = postId;
            requestComment.replyToId = replyInfo.id;
            requestComment.replyToUserId = Long.parseLong(replyInfo.authorId);
            requestComment.state=isAnonymous?"ANONYMOUS":"NORMAL";
            MentionSorter.computeAtPositions(inputMenu.getAtList(), input);
            requestComment.atInfoModels = inputMenu.getAtList();
            final CommentInfo info = CommentBuilder.buildComment(input, replyInfo.signature,
                    String.valueOf(replyInfo.authorId), replyInfo.id, requestComment, photos);
            if (isOwnPost() && post.creator) {
                info.authorId = NO_ID;
                info.avatarUrl = post.avatarUrl;
                info.signature = ResourceUtils.getString(R.string.common_souler);
            }
            updateComment(info);
            presenter.replyWithPhotos(photos, post.id, requestComment,  info);
        }
    }

    /**
     * 赠送三叶草
     */
    private void doSendGift(final int giftCount) {
        // Nothing is sent unless the post is loaded with a positive id and a non-empty author id.
        if (post != null && post.id > 0 && !TextUtils.isEmpty(post.authorId)) {
            SquareServiceProvider.getSquareService().sendPostGift(0, giftCount, postId, post.authorId, (isGranted, s) -> {
                if (isGranted) {
                    try {
                        if (post.postInteractionInfoModel != null) {
                            post.postInteractionInfoModel.gifted = true;
                            // The callback's string is parsed as the number of gifts to add; a
                            // non-numeric value throws, is printed, and skips the refresh and
                            // broadcast.
                            post.postInteractionInfoModel.giftCount += Integer.parseInt(s);
                            refreshGiftCount();

                            CameraMessage camera = new CameraMessage(103);
                            camera.payload = post;
                            EventBusUtils.post(camera);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the gift is not granted, the recharge flow is opened instead.
                    BusinessServiceProvider.getBusinessService().recharge(PostDetailActivity.this, 0);
                }
            });
        }

    }

    /**
     * 刷新三叶草
     */
    private void refreshGiftCount() {
        // Gifted posts get one text colour and the rest another; the count text comes from
        // post.getGiftNumbers(false).
        if (post.postInteractionInfoModel != null && post.postInteractionInfoModel.gifted) {
            viewFinder.setTextColorRes(R.id.cloverCount, R.color.color_s_00);
        } else {
            viewFinder.setTextColorRes(R.id.cloverCount, R.color.color_s_05);
        }
        viewFinder.setText(R.id.cloverCount, post.getGiftNumbers(false));
    }


    /**
     * No reply for a null comment, one with no author, the current user's own comment, or the
     * creator's anonymous comment. Otherwise the input gains focus and the keyboard opens. The
     * comment becomes the key_data target, with the placeholder name in the hint for anonymous
     * comments.
     */
    private void replyToComment(CommentInfo commentInfo) {
        if (commentInfo == null || TextUtils.isEmpty(commentInfo.authorId) || DataCenter.getUserId().equals(commentInfo.authorId) || isPostCreatorComment(commentInfo, post)) {
            return;
        }

        if (getCurrentFocus() == null) {
            inputMenu.requestFocus();
        }
        ActivityUtils2.setKeyboardShown(PostDetailActivity.this, inputMenu, true);
        inputMenu.setTag(R.id.key_data, commentInfo);
        inputMenu.setHint(ResourceUtils.getString(R.string.detail_reply_post_prefix) + (isCommentMine(commentInfo) ? ResourceUtils.getString(R.string.common_souler) : commentInfo.signature));

    }

    /**
     * Called after each send from the input menu; only asks GradeDialog.showIfNeeded.
     */
    private void hideInput(){
        GradeDialog.showIfNeeded(this);
    }


    /**
     * Anonymous posts do nothing. The current user's own post opens the main activity with (3,
     * false, true); any other author's home is launched. post must be non-null here.
     */
    private void openAuthorHome(){
        if (isOwnPost()) {
            return;
        }

        if (DataCenter.getUserId().equals(post.authorId)) {
            MainServiceProvider.getMainService().toMainActivity(3, false, true);
        } else {
            UserServiceProvider.getUserService().launchUserHome(PostDetailActivity.this, post.authorId, "");
        }
    }






}
