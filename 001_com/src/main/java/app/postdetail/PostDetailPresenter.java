/*
 * Presenter for the post detail screen: it builds the "more" menu for a post, turns each tapped
 * item into an action code and runs that action against the repository, the network helpers or the
 * view. It also loads the post and its comments and forwards the results to the view. It posts
 * comments and replies, uploading an attached image first when needed. Failed uploads with certain
 * error codes are handed to CommentUploadManager for later. The view is cast to Context or
 * Activity in several places, so the view implementation must be an Activity.
 */
package app.postdetail;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import app.sdk.constants.H5Urls;
import app.ui.dialog.ios.IosBottomDialog;
import app.ui.lib.kit.dialog.common.model.DialogItem;
import app.avatar.DataCenter;
import app.detail.social.CommentRepository;
import app.detail.social.DetailRepository;
import i.x.a.d.label.LabelledCode;
import app.service.chat.ChatServiceProvider;
import app.service.h5.H5ServiceProvider;
import app.service.share.ShareServiceProvider;

import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.cynevel.android.detail.PostDetailView;
import com.cynevel.android.detail.R;
import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.bean.request.PostUpdateRequest;
import com.cynevel.android.middleware.post.CommentFile;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.utils.PostHelper;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.camera.message.CameraMessage;
import app.camera.dictionary.NumberUtils;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.ConsumerObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @description 卡片详情
 */

public class PostDetailPresenter extends BasePresenter<PostDetailView, PostCommentRepository> {
    /**
     * Action codes that get a name in the menu switch; the remaining codes in showMoreMenu are
     * used as bare numbers that must match the values stored in actions.
     */
    private static final int PERSONAL_POST_TOP = 6;
    private static final int PERSONAL_POST_CANCEL = 7;
    private static final int SHORTCUT_CHAT = 13;

    // 菜单文字到操作码的映射
    public HashMap<String, LabelledCode> actions = new HashMap<>();

    {
        // Fills actions with a code for each menu label, keyed by the localized text. The
        // "following" label maps to code 2, which opens an unfollow confirmation rather than
        // following. If two resources resolve to the same text, the later put replaces the earlier
        // one.
        actions.put(ResourceUtils.getString(R.string.common_follow), new LabelledCode(1, ResourceUtils.getString(R.string.common_follow)));
        actions.put(ResourceUtils.getString(R.string.common_unfollow), new LabelledCode(1, ResourceUtils.getString(R.string.common_unfollow)));
        actions.put(ResourceUtils.getString(R.string.common_following), new LabelledCode(2, ResourceUtils.getString(R.string.common_unfollow)));
        actions.put(ResourceUtils.getString(R.string.common_forward), new LabelledCode(3, ResourceUtils.getString(R.string.common_forward)));
        actions.put(ResourceUtils.getString(R.string.common_delete), new LabelledCode(5, ResourceUtils.getString(R.string.common_delete)));
        actions.put(ResourceUtils.getString(R.string.common_remove_from_top), new LabelledCode(7, ResourceUtils.getString(R.string.common_remove_from_top)));
        actions.put(ResourceUtils.getString(R.string.common_sticky), new LabelledCode(6, ResourceUtils.getString(R.string.common_sticky)));
        actions.put(ResourceUtils.getString(R.string.report_msg), new LabelledCode(8, ResourceUtils.getString(R.string.report_msg)));
        actions.put(ResourceUtils.getString(R.string.common_share), new LabelledCode(12, ResourceUtils.getString(R.string.common_share)));
        actions.put(ResourceUtils.getString(R.string.common_chat), new LabelledCode(13, ResourceUtils.getString(R.string.common_chat)));
    }

    /**
     * Set by the caller before showMoreMenu is used; the value "user_home" changes the order of
     * the menu items on the user's own posts.
     */
    public String source;

    public PostDetailPresenter(PostDetailView view, PostCommentRepository model) {
        super(view, model);
    }

    /**
     * Offers the visibility values 1 to 3, minus the post's current one, and applies the chosen
     * value through changeVisibility.
     */
    private void showVisibilityDialog(Context context, final Post cardBean) {
        List<Integer> visibleList = new ArrayList<>();
        visibleList.add(1);
        visibleList.add(2);
        visibleList.add(3);
        // remove is called with an int, so it removes by index, and index = visibility - 1. For
        // example, visibility 2 leaves [1, 3], so tapping position 1 sends 3. Values of 0 or
        // below, or above 3, leave all three options.
        if (cardBean.visibility > 0) {
            switch (cardBean.visibility) {
                case 1:
                    visibleList.remove(0);
                    break;
                case 2:
                    visibleList.remove(1);
                    break;
                case 3:
                    visibleList.remove(2);
                    break;
            }
        }
        String[] stringArr = new String[visibleList.size()];
        for (int i = 0; i < stringArr.length; i++) {
            stringArr[i] = String.valueOf(visibleList.get(i));
        }

        final IosBottomDialog languageDialog = new IosBottomDialog(context, stringArr, null);
        languageDialog.setCancelTextRes(R.string.common_cancel_upper);
        languageDialog.setAnimationController(null);
        languageDialog.show();
        languageDialog.setItemClickListener((v, holder, position, selectPosition) -> {
            changeVisibility(cardBean.id, visibleList.get(position));
            languageDialog.dismiss();
        });
    }

    /**
     * Opens the H5 report page with the post id and the author id as parameters; the source
     * argument is not read.
     */
    private void openReportPage(Activity activity, Post cardBean, String source) {
        Map<String, String> map = new HashMap<>(2);
        map.put("questionType", "234");
        map.put("postId", String.valueOf(cardBean.id));
        map.put("targetId", String.valueOf(cardBean.authorId));
        H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.Companion.getReportUrl(), map);
    }


    private void changeVisibility(long postid, int status) {
        subscribeWithLifecycle(model.checkPostStatus(postid, status), new ConsumerObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // A true result reports the requested status to the view; any false result reports
                // 1, whatever status was asked for.
                view.doChangeVisibility(aBoolean ? status : 1);
            }
        });
    }

    private void deletePostWithConfirm(Post cardBean) {
        // The confirm dialog needs a Context, so this cast depends on the view being an Activity.
        // Cancel does nothing.
        DialogUtils.showDefaultTwoButtonDialog((Context) view, ResourceUtils.getString(R.string.detail_post_detail_tips), new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                // Builds a delete request from the whole post and passes the server's boolean
                // straight to view.deletePost, so the view handles both success and failure.
                PostUpdateRequest pur = PostUpdateRequest.mapPostToDeleteUpdateRequest(cardBean);
                subscribeWithLifecycle(model.updatePost(pur), new ConsumerObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.deletePost(aBoolean);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });


    }

    /**
     * Calls changeFollow with the given flag and authorId. Inside showMoreMenu, this method is
     * called with false on the follow path (code 1), while confirmUnfollow passes true.
     */
    private void followAuthor(boolean isFllow, Post cardBean) {
        FollowUserNet.changeFollow(isFllow, cardBean.authorId,
                (followedAuthor, code, msg) -> {
                    // Stores the new follow state on the post before broadcasting message 103, so
                    // receivers of the event read the updated flag.
                    cardBean.followedAuthor = followedAuthor;
                    CameraMessage c = new CameraMessage(103, cardBean);
                    EventBusUtils.post(c);
                    view.updateFollow(followedAuthor);
                });
    }

    /**
     * Increments the repost count only on the local object, broadcasts it as message 701, then
     * asks the view to show the share action. A null post does nothing.
     */
    private void repost(Post cardBean) {
        if (cardBean == null)
            return;
        cardBean.postInteractionInfoModel.repostCount++;
        CameraMessage cameraMessage = new CameraMessage(701, cardBean);
        EventBusUtils.post(cameraMessage);
        view.shareAction(true);
    }

    private void toggleTop(Post cardBean) {

        PostUpdateRequest pur = PostUpdateRequest.mapPostToUpdateRequest(cardBean);
        // The request carries the inverted topped flag as a string. For example, topped false
        // sends "true".
        pur.topped = String.valueOf(!cardBean.topped);
        subscribeWithLifecycle(model.updatePostWithRetry(pur), new ConsumerObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    // Runs only on a true result. It hands the view the post's topped value as it
                    // was before the request, because cardBean itself is not changed here. It then
                    // broadcasts message 205 with no payload.
                    view.updateTop(cardBean.topped);
                    EventBusUtils.post(new CameraMessage(205));
                }
            }
        });

    }

    /**
     * The view shows the confirmation dialog; only "sure" triggers the network call.
     */
    private void confirmUnfollow(Post cardBean) {

        view.showUnFollowDialog(new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                // Uses the same follow callback as followAuthor, with the flag set to true.
                FollowUserNet.changeFollow(true, cardBean.authorId,
                        (followedAuthor, code, msg) -> {
                            cardBean.followedAuthor = followedAuthor;
                            CameraMessage c = new CameraMessage(103, cardBean);
                            EventBusUtils.post(c);
                            view.updateFollow(followedAuthor);
                        });
            }

            @Override
            public void cancel() {

            }
        });



    }



    /**
     * Builds the "more" menu for a post and runs the action matching the tapped item. A null post
     * shows nothing.
     */
    public void showMoreMenu(Activity activity, Post card) {
        if (card == null)
            return;
        // The post counts as the user's own when its authorId equals the current user id or when
        // the post has the creator flag set. The own-post menu offers top, share and delete
        // instead of follow/chat and report.
        boolean isSelf = DataCenter.getUserId().equals(card.authorId) || card.creator;
        // 拼接菜单
        ArrayList<DialogItem> items = new ArrayList<>();
        // Anonymous posts, whose author id parses below zero, get no follow/chat item. Its label
        // is "following" when the author is already followed and "chat" otherwise; both labels
        // share the following icon.
        if (!isSelf) {
            if (!isAnonymousPost(card)) {
                items.add(new DialogItem(ResourceUtils.getString(card.followedAuthor ? R.string.common_following : R.string.common_chat), R.drawable.common_dialog_icon_following));
            }
            items.add(new DialogItem(ResourceUtils.getString(R.string.common_share),
                    R.drawable.common_dialog_icon_share));
            items.add(new DialogItem(ResourceUtils.getString(R.string.report_msg),
                    R.drawable.common_dialog_icon_report));
        } else if ("user_home".equals(source)) {
            // On the user's own home page, the top toggle comes before share; in the other
            // own-post branch, share comes first. The label reflects the current topped state.
            items.add(new DialogItem(ResourceUtils.getString(card.topped ? R.string.common_remove_from_top : R.string.common_sticky),
                    card.topped ? R.drawable.common_dialog_icon_remove_top : R.drawable.common_dialog_icon_top));
            items.add(new DialogItem(ResourceUtils.getString(R.string.common_share),
                    R.drawable.common_dialog_icon_share));
            items.add(new DialogItem(ResourceUtils.getString(R.string.common_delete),
                    R.drawable.common_dialog_icon_delete));
        } else {
            items.add(new DialogItem(ResourceUtils.getString(R.string.common_share),
                    R.drawable.common_dialog_icon_share));
            items.add(new DialogItem(ResourceUtils.getString(card.topped ? R.string.common_remove_from_top : R.string.common_sticky),
                    card.topped ? R.drawable.common_dialog_icon_remove_top : R.drawable.common_dialog_icon_top));
            items.add(new DialogItem(ResourceUtils.getString(R.string.common_delete),
                    R.drawable.common_dialog_icon_delete));
        }

        // The animation controller is set to null and the cancel text is set before show().
        IosBottomDialog dialog = new IosBottomDialog(activity, items, null);
        dialog.setAnimationController(null);
        dialog.setCancelTextRes(R.string.common_cancel_upper);
        dialog.show();
        // The dialog is dismissed first, then the item's text is looked up in actions to get its
        // code. Menu items and the action map therefore have to use identical strings.
        dialog.setItemClickListener((v, holder, position, selectPosition) -> {
            dialog.dismiss();
            LabelledCode code = actions.get(items.get(position).text);
            switch (code.value) {
                // The "share" item maps to code 12, so it runs repost (local counter plus event),
                // not the share service used by code 3.
                case 12:
                    repost(card);
                    break;
                // The chat service may be absent, in which case the tap does nothing.
                case SHORTCUT_CHAT:
                    if (ChatServiceProvider.getChatService() != null) {
                        ChatServiceProvider.getChatService().toConversation(card.authorId);
                    }
                    break;
                case 1:
                    followAuthor(false, card);
                    break;
                case 2:
                    confirmUnfollow(card);
                    break;
                case 3:
                    if(ShareServiceProvider.getShareService() != null) {
                        ArrayMap<String, Object> map = new ArrayMap<>();
                        map.put("postId", card.id);
                        // Long.parseLong throws NumberFormatException if authorId is not a plain
                        // number. The share request uses the channel NeedToSelect and the value
                        // -1.
                        map.put("authorId", Long.parseLong(card.authorId));
                        ShareServiceProvider.getShareService().sharePost(activity,new ShareRequest(SoulShareType.POST, SoulShareChannel.NeedToSelect, map, -1));
                    }
                    break;
                case 4:
                    showVisibilityDialog(activity, card);
                    break;
                case 5:
                    deletePostWithConfirm(card);
                    break;
                // Codes 6 and 7 both run toggleTop, which flips whatever the current topped state
                // is.
                case PERSONAL_POST_TOP:
                case PERSONAL_POST_CANCEL:
                    toggleTop(card);
                    break;
                case 8:
                    openReportPage(activity, card, source);
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Fetches the single comment through CommentRepository and wraps it in a one-element list, so
     * the view receives the same list type as from loadFilteredComments.
     */
    public void loadCommentById(long postId, long commentId) {
        CommentRepository.queryComments(postId, commentId, new SimpleHttpCallback<CommentInfo>() {
            @Override
            public void onNext(CommentInfo commentInfo) {
                view.loadCommentsByTargetId(Collections.singletonList(commentInfo));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                view.loadDataError();
            }
        });
    }

    /**
     * page and sortType are passed unchanged to the repository. On failure, the view gets
     * loadDataError and receives no list.
     */
    public void loadComments(long postId, int page, int sortType) {
        subscribeWithLifecycle(model.loadComments(postId, page, sortType), new ConsumerObserver<List<CommentInfo>>() {
            @Override
            public void onNext(List<CommentInfo> commentInfos) {
                super.onNext(commentInfos);
                view.loadComments(commentInfos);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.loadDataError();
            }

        });

    }


    /**
     * Loads one user's comments, then keeps only those whose anonymity matches isAnonymous.
     */
    public void loadFilteredComments(long postId, String targetUserId, boolean isAnonymous) {
        subscribeWithLifecycle(model.loadCommentsByUser(postId, targetUserId), new ConsumerObserver<List<CommentInfo>>() {
            @Override
            public void onNext(List<CommentInfo> comments) {
                super.onNext(comments);
                if (!ListUtils.isEmpty(comments)) {
                    for (Iterator<CommentInfo> iterator = comments.iterator(); iterator.hasNext(); ) {
                        CommentInfo info = iterator.next();
                        // A comment stays when its state equals "ANONYMOUS" exactly as isAnonymous
                        // is true. For example, with isAnonymous false, every "ANONYMOUS" comment
                        // is removed. Removal goes through the iterator on the returned list, so
                        // that list must be mutable. An empty or null result goes to the view
                        // without filtering.
                        if (isAnonymous != "ANONYMOUS".equals(info.state)) {
                            iterator.remove();
                        }
                    }
                }
                view.loadCommentsByTargetId(comments);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.loadDataError();
            }

        });

    }

    /**
     * DetailRepository.getPost takes the post id and the type string.
     */
    public void loadPost(long postId, String type, boolean auto) {
        DetailRepository.getPost(postId, type,
                new SimpleHttpCallback<Post>() {
                    @Override
                    public void onNext(Post notification) {
                        view.setPost(notification, false, auto);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // On error the view receives a null post with the same auto flag, and the
                        // server message is shown as a toast.
                        view.setPost(null, false, auto);
                        ToastUtils.showText(errorMsg);
                    }
                });
    }

    /**
     * A comment counts as anonymous when its author id parses to a negative number. A null comment
     * is never anonymous.
     */
    public boolean isAnonymousComment(CommentInfo info) {
        return info != null && NumberUtils.parseLongSafe(info.authorId) < 0;
    }

    public boolean isAnonymousPost(Post post) {
        return post != null && NumberUtils.parseLongSafe(post.authorId) < 0;
    }

    /**
     * The cast requires the view to be an Activity. Each keyboard or layout-height event is
     * forwarded to the matching view method.
     */
    public void registerKeyboardListener() {
        new KeyboardUtil().attachKeyboardListener((Activity) view, new KeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int keyboardHeight) {
                view.keyboardChange(false, keyboardHeight);
            }

            @Override
            public void keyBoardShow(int keyboardHeight) {
                view.keyboardChange(true, keyboardHeight);
            }

            @Override
            public void onOtherHeightChange(int otherHeight) {
                view.onOtherHeightChange(otherHeight);
            }

            @Override
            public void onViewChanged() {
                view.onViewChanged();
            }
        });
    }

    /**
     * Only the first selected photo is used; with no photos, the comment is posted as text only.
     */
    public void commentWithPhotos(List<Photo> selectPhoto, RequestComment requestComment,
                                  CommentInfo fallbackInfo, long postId) {
        if (ListUtils.isEmpty(selectPhoto)) {
            postComment(requestComment, fallbackInfo, postId);
        } else {
            // Image items go through prepareImageForUpload first. For every other type, the local
            // path is attached as the url of a file model whose type is Media.IMAGE's name, and
            // the comment is posted at once.
            if (selectPhoto.get(0).getType() == MediaType.IMAGE) {
                uploadImageAndComment(selectPhoto.get(0).getPath(),
                        requestComment,
                        fallbackInfo, postId);
            } else {
                CommentFile pictureModel = new CommentFile();
                pictureModel.width = selectPhoto.get(0).getWidth();
                pictureModel.height = selectPhoto.get(0).getHeight();
                pictureModel.type = Media.IMAGE.name();
                pictureModel.url = selectPhoto.get(0).getPath();
                requestComment.fileModelList = Collections.singletonList(pictureModel);
                postComment(requestComment, fallbackInfo, postId);
            }
        }
    }

    /**
     * On success, the uploaded url is written into the returned file model before posting. On
     * failure, a toast shows in every case, but only error code 10005 queues the comment, together
     * with its file, in CommentUploadManager.
     */
    private void uploadImageAndComment(String path, RequestComment requestComment, CommentInfo fallbackInfo, long postId) {
        PostHelper.prepareImageForUpload(path, (success, url, msg, code, file) -> {
            if (success) {
                file.url = url;
                requestComment.fileModelList = Collections.singletonList(file);
                //上传成功后发布评论
                postComment(requestComment, fallbackInfo, postId);
            } else {
                if (code == 10005) {
                    // 放进队列
                    requestComment.fileModelList = Collections.singletonList(file);
                    queueComment(requestComment);
                }
                ToastUtils.showText(msg);
            }
        });
    }

    /**
     * Hands a top-level comment to the CommentUploadManager singleton. No commentId is set on it,
     * unlike queueReply.
     */
    private void queueComment(RequestComment requestComment) {
        CommentUploadManager.getInstance().addComment(requestComment);
    }

    /**
     * Posts a top-level comment under postId and passes both the request and the server's result
     * to the view on success.
     */
    private void postComment(RequestComment requestComment, CommentInfo fallbackInfo, long postId) {
        CommentRepository.addComment(requestComment, postId, new IHttpCallback<CommentInfo>() {
            @Override
            public void onNext(CommentInfo result) {
                view.commentSuccess(requestComment, result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Error codes -104, 10005 and -100 queue the comment for CommentUploadManager.
                if (errorCode == -104
                        || errorCode == 10005
                        || errorCode == -100) {
                    queueComment(requestComment);
                }
                // Runs for every error, including the queued ones, with -1 as the second argument.
                view.commentFail(fallbackInfo, -1);
            }
        });
    }

    /**
     * Follows the same photo handling as commentWithPhotos, but the comment is sent as a reply to
     * commentId.
     */
    public void replyWithPhotos(List<Photo> selectPhoto, long commentId,
                                RequestComment requestComment,
                                CommentInfo fallbackInfo) {
        if (ListUtils.isEmpty(selectPhoto)) {
            postReply(commentId, requestComment, requestComment.state, fallbackInfo);
        } else {
            if (selectPhoto.get(0).getType() == MediaType.IMAGE) {
                uploadImageAndReply(
                        commentId,
                        selectPhoto.get(0).getPath(),
                        requestComment,
                        fallbackInfo);
            } else {

                CommentFile pictureModel = new CommentFile();
                pictureModel.width = selectPhoto.get(0).getWidth();
                pictureModel.height = selectPhoto.get(0).getHeight();
                pictureModel.type = Media.IMAGE.name();
                pictureModel.url = selectPhoto.get(0).getPath();
                requestComment.fileModelList = Collections.singletonList(pictureModel);

                postReply(
                        commentId,
                        requestComment,
                        requestComment.state,
                        fallbackInfo);
            }
        }
    }

    /**
     * On success, the uploaded url is attached before posting the reply. On failure, a toast shows
     * each time, and only code 10005 queues the reply.
     */
    private void uploadImageAndReply(long commentId, String path, RequestComment requestComment, CommentInfo fallbackInfo) {

        PostHelper.prepareImageForUpload(path, (success, url, msg, code, file) -> {
            if (success) {
                file.url = url;
                requestComment.fileModelList = Collections.singletonList(file);
                postReply(commentId, requestComment, requestComment.state, fallbackInfo);
            } else {
                if (code == 10005) {
                    // 放进队列
                    requestComment.fileModelList = Collections.singletonList(file);
                    queueReply(commentId, requestComment);
                }
                ToastUtils.showText(msg);
            }
        });
    }

    /**
     * Writes the target comment id onto the request before queuing.
     */
    private void queueReply(long commentId, RequestComment requestComment) {
        requestComment.commentId = commentId;
        CommentUploadManager.getInstance().addComment(requestComment);
    }

    /**
     * Passes commentId where postComment passes postId. The state argument is not read.
     */
    private void postReply(long commentId, RequestComment requestComment, String state, CommentInfo fallbackInfo) {
        CommentRepository.addComment(requestComment, commentId, new IHttpCallback<CommentInfo>() {
            @Override
            public void onNext(CommentInfo result) {
                view.commentSuccess(requestComment, result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Unlike postComment, a queued reply does not call commentFail.
                if (errorCode == -104
                        || errorCode == 10005
                        || errorCode == -100) {
                    queueReply(commentId, requestComment);
                } else {
                    // Only errors other than -104, 10005 and -100 reach here; the view gets the
                    // fallback info and the id of the comment being replied to.
                    view.commentFail(fallbackInfo, commentId);
                }
            }
        });
    }
}
