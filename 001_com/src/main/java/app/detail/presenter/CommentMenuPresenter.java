/*
 * Builds and handles a bottom-sheet menu for an image shown under a post or comment, and sends
 * likes for that post or comment. Callers first fill the shared fields through setPostParams,
 * setCommentParams or setSourceParams, then call showMenu. showMenu rebuilds menuItems from the
 * author check, downloadable and mode, and maps a tapped row back to save, report or send-to-chat.
 * Reports go through PostHelper or ComplaintNet. Like changes are sent over the network and
 * announced with EventBus events that carry the comment or post.
 */
package app.detail.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.talvafen.lib.basic.mvp.IModel;
import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.detail.PostCommentProvider;
import com.cynevel.android.detail.R;
import com.cynevel.android.middleware.api.net.ComplaintNet;
import com.cynevel.android.middleware.api.net.LikePostNet;
import com.cynevel.android.middleware.bean.ChatShareInfo;
import com.cynevel.android.middleware.bean.Complaint;
import com.cynevel.android.middleware.bean.ComplaintType;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.utils.PostHelper;
import com.cynevel.android.middleware.utils.download.ImageDownloader;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.avatar.DataCenter;
import app.camera.message.CameraMessage;
import app.common.OssImageUrls;
import app.common.TransitionUtils;
import i.x.a.d.holder.CommentInfoBox;
import i.x.a.d.holder.CommentInfoHolder;
import app.detail.social.CommentRepository;
import app.mvp.BasePresenter;
import app.service.chat.ChatServiceProvider;
import app.ui.dialog.ios.IosBottomDialog;
import app.util.ResourceUtils;
import app.util.event.EventBusUtils;

import java.util.ArrayList;

public class CommentMenuPresenter extends BasePresenter<IView, IModel> {
    public Post post;
    public CommentInfo commentInfo;
    public PostCommentProvider.PostCommonBean commonBean;
    public String sourceId;
    public int position;
    public ArrayList<String> imageUrls;
    /**
     * Defaults to true, so the save row is offered unless setPostParams passes false.
     */
    public boolean downloadable = true;
    /**
     * Read by buildMenu, where a value of 2 adds the report and send rows. showMenu takes its own
     * mode argument, which decides whether row taps are handled, so the two values can differ.
     */
    public int mode;
    public String targetId;
    /**
     * Rebuilt by buildMenu on each showMenu call; the row order here is the order that the click
     * handler's row positions refer to.
     */
    public ArrayList<String> menuItems = new ArrayList<>();
    /**
     * Files a chat-type complaint against targetId from the signed-in user, attaching the image
     * url only when it is non-empty. A null callback is passed, so the outcome is not observed
     * here.
     */
    private void reportComplaint(String targetId, String imageUrl) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.CHAT;
        complaint.targetId = targetId;
        complaint.authorId = DataCenter.getUserId();
        if (!TextUtils.isEmpty(imageUrl)) {
            complaint.imageUrl = imageUrl;
        }
        new ComplaintNet().submitComplaint(complaint, null);
    }


    /**
     * False whenever no post has been set, as after setCommentParams alone, so comment menus take
     * the non-author path.
     */
    private boolean isAuthor() {
        return post != null && DataCenter.getUserId().equals(post.authorId);
    }

    private void shareToChat(Activity activity, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        ChatShareInfo chatShareInfo = new ChatShareInfo();
        chatShareInfo.shareType = 2;
        chatShareInfo.url = imgUrl;
        chatShareInfo.type = MediaType.IMAGE;
        chatShareInfo.isFlash = false;
        // A null chat service does nothing, and any exception from it is printed and swallowed, so
        // a failed share leaves the menu flow undisturbed.
        try {
            if (ChatServiceProvider.getChatService() != null) {
                ChatServiceProvider.getChatService().toSelectConversation(activity, imgUrl, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a non-author with downloadable true and mode 2 gets [report, save, send]; with
     * downloadable false, [report, send]. An author gets only [save], whatever the mode.
     */
    private void buildMenu() {
        menuItems.clear();

        if (downloadable || isAuthor()) {
            menuItems.add(ResourceUtils.getString(R.string.square_store_native));
        }

        // Authors never see report or send, so their menu has at most the save row.
        if (isAuthor()) {
            return;
        }

        if (mode == 2) {
            // Report goes to index 0, so it heads the list for non-authors.
            menuItems.add(0, ResourceUtils.getString(R.string.common_report));
            menuItems.add(ResourceUtils.getString(R.string.common_send));
        }
    }

    public CommentMenuPresenter(IView iView, IModel iModel) {
        super(iView, iModel);
    }

    public Post getPost() {
        return post;
    }

    /**
     * id 1 opens the post complaint dialog, id 2 reports the current comment, and id 3 files a
     * chat complaint for the image at position; other ids do nothing. id 3 expects imageUrls to be
     * set and position to lie within it.
     */
    public void onMenuItemClick(Activity activity, int id) {
        if (id == 1) {
            PostHelper.showPostComplaintDialog(sourceId, activity, post);
        } else if (id == 2) {
            long topicId;
            // With no commonBean, the report is sent with topic id -1.
            if (commonBean == null) {
                topicId = -1L;
            } else {
                topicId = commonBean.id;
            }
            PostHelper.reportComment(commentInfo, topicId, response -> {
                // A false response posts a CommentInfoBox event for the comment; a true one posts
                // nothing.
                if (!response) {
                    EventBusUtils.post(new CommentInfoBox(commentInfo));
                }
            });
        } else if (id == 3) {
            reportComplaint(targetId, imageUrls.get(position));
        }
    }

    /**
     * id 2 targets the comment and id 1 the post. The image margins are set either way, but the
     * request is sent only when the item is not yet liked, so this path never unlikes.
     */
    public void onLikeClick(int id, ImageView likeImg, int offsetWidth, int offsetHeight) {
        if (id == 2) {
            TransitionUtils.setImageMargins(likeImg, offsetWidth, offsetHeight);
            if (!commentInfo.liked) {
                likeComment();
            }
        } else if (id == 1) {
            TransitionUtils.setImageMargins(likeImg, offsetWidth, offsetHeight);
            if (!post.postInteractionInfoModel.liked) {
                likePost();
            }
        }
    }

    /**
     * Sends the opposite of the current liked flag and flips the local state only once the server
     * answers. Example: liked false with likes 4 sends true, then becomes liked true with likes 5.
     * commonBean must be set, since its id is read unguarded; a comment id of 0 is skipped.
     */
    public void likeComment() {
        if (commentInfo == null) {
            return;
        }
        if (commentInfo.id == 0) {
            return;
        }
        CommentRepository.setCommentLiked(commonBean.id, commentInfo.id, !commentInfo.liked, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                if (commentInfo.liked) {
                    commentInfo.liked = false;
                    commentInfo.likes -= 1;
                } else {
                    commentInfo.liked = true;
                    commentInfo.likes += 1;
                }
                // Posted only after a successful response, so listeners see the count already
                // adjusted.
                EventBusUtils.post(new CommentInfoHolder(commentInfo));
            }
        });
    }

    /**
     * Passes the current liked flag and leaves the toggling to LikePostNet; the local post is not
     * changed here. post.authorId must parse as a long, or parseLong throws.
     */
    public void likePost() {
        LikePostNet likePostNet = new LikePostNet();
        // 701: like state of the post changed
        likePostNet.setLikeState(post.postInteractionInfoModel.liked, post.id, Long.parseLong(post.authorId),
                (response, code) -> EventBusUtils.post(new CameraMessage(701, post)));
    }

    /**
     * Each setter writes only its own subset of fields. Fields it does not take, such as post for
     * setCommentParams, keep whatever an earlier call left.
     */
    public void setSourceParams(int position, ArrayList<String> imageUrls, int mode, String targetId) {
        this.position = position;
        this.imageUrls = imageUrls;
        this.mode = mode;
        this.targetId = targetId;
    }

    public void setCommentParams(CommentInfo commentInfo, PostCommentProvider.PostCommonBean commonBean, int position, ArrayList<String> imageUrls, int mode) {
        this.commentInfo = commentInfo;
        this.commonBean = commonBean;
        this.position = position;
        this.imageUrls = imageUrls;
        this.mode = mode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPostParams(Post post, String sourceId, int position, ArrayList<String> imageUrls, int mode, boolean downloadable) {
        this.post = post;
        this.sourceId = sourceId;
        this.position = position;
        this.imageUrls = imageUrls;
        this.mode = mode;
        this.downloadable = downloadable;
    }

    /**
     * Row taps are wired only when the mode argument is 2. With any other value the dialog shows
     * its rows, but no listener is set here.
     */
    public void showMenu(Activity activity, int mode) {
        buildMenu();
        final IosBottomDialog bottomDialog = new IosBottomDialog(activity, menuItems, null);
        if (mode == 2) {
            bottomDialog.setItemClickListener((parent, view, position, id) -> {
                switch (position) {
                    // Row 0 is save for an author and report for everyone else. The mode argument,
                    // which is 2 inside this branch, is forwarded as the item id, so a
                    // non-author's tap reports the comment.
                    case 0:
                        if (isAuthor()) {
                            // The outer position field is the image index, while the lambda's own
                            // position is the tapped row. An out-of-range index returns before
                            // dismiss is reached.
                            if (CommentMenuPresenter.this.position < 0 || imageUrls == null || imageUrls.size() <= CommentMenuPresenter.this.position) {
                                return;
                            }
                            if (downloadable) {
                                ImageDownloader.downloadToCameraWithToast(OssImageUrls.addGifWatermark(imageUrls.get(CommentMenuPresenter.this.position)));
                            }
                        } else {
                            onMenuItemClick(activity, mode);
                        }
                        break;
                    // For a non-author, row 1 is save when downloadable and send otherwise,
                    // matching the two orders built by buildMenu.
                    case 1:
                        if (CommentMenuPresenter.this.position < 0 || imageUrls == null || imageUrls.size() <= CommentMenuPresenter.this.position) {
                            return;
                        }
                        if (downloadable) {
                            ImageDownloader.downloadToCameraWithToast(OssImageUrls.addGifWatermark(imageUrls.get(CommentMenuPresenter.this.position)));
                        } else {
                            shareToChat(activity, imageUrls.get(CommentMenuPresenter.this.position));
                        }
                        break;
                    // Row 2 exists only as send, in the downloadable non-author order.
                    case 2:
                        if (CommentMenuPresenter.this.position < 0 || imageUrls == null || imageUrls.size() <= CommentMenuPresenter.this.position) {
                            return;
                        }
                        shareToChat(activity, imageUrls.get(CommentMenuPresenter.this.position));
                        break;
                }
                // Reached after a handled row; the early returns above skip it.
                bottomDialog.dismiss();
            });
        }
        bottomDialog.setAnimationController(null).show();
    }
}
