/*
 * Drives the full-screen media preview for one post. It keeps the post, its media urls and the
 * current index, likes the post, and builds a bottom menu for saving, sharing or reporting the
 * current item. setParams must run first, and setIndex and setPost keep that state in step as the
 * user pages. showMenu rebuilds the rows from this state on each call. Rows carry ids 0, 2 and 3,
 * so a tap is dispatched by id rather than by row position.
 */
package app.detail.presenter;

import android.app.Activity;
import android.graphics.Rect;

import cn.talvafen.lib.basic.mvp.IModel;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.detail.R;
import com.cynevel.android.detail.preview.iview.IMediaPreviewView;
import com.cynevel.android.middleware.api.net.LikePostNet;
import com.cynevel.android.middleware.bean.ChatShareInfo;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.bean.OperaItem;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.utils.PostHelper;
import com.cynevel.android.middleware.utils.download.ImageDownloader;
import com.cynevel.android.middleware.view.LoadingDialog;

import app.avatar.DataCenter;
import app.camera.message.CameraMessage;
import app.common.OssImageUrls;
import app.common.TransitionUtils;
import app.common.effect.VideoSaver;
import app.mvp.BasePresenter;
import app.rx.consumer.RxUtils;
import app.service.share.ShareServiceProvider;
import app.ui.dialog.ios.IosBottomDialog;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.util.event.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaPreviewPresenter extends BasePresenter<IMediaPreviewView, IModel> {
    public Post post;
    public String source;
    public ArrayList<String> urls;
    /**
     * Only checked for emptiness, by shareImage.
     */
    public ArrayList<Rect> startRects;
    public int index;

    public MediaPreviewPresenter(IMediaPreviewView iView, IModel iModel) {
        super(iView, iModel);
    }

    /**
     * Works on the url at index. For a url ending in mp4, only the type is set and the download
     * and share below do not run. Images are downloaded first, and the local path goes to the
     * share service.
     */
    private void shareImage(Activity activity, Post post) {
        if (ListUtils.isEmpty(urls) || ListUtils.isEmpty(startRects)) {
            return;
        }
        ChatShareInfo chatShareInfo = new ChatShareInfo();
        chatShareInfo.shareType = 2;
        chatShareInfo.url = urls.get(index);
        chatShareInfo.isFlash = false;

        if (chatShareInfo.url.endsWith("mp4")) {
            chatShareInfo.type = MediaType.VIDEO;
        } else {
            chatShareInfo.type = MediaType.IMAGE;
            // Dismissed again in both the success and failure callbacks.
            LoadingDialog.Companion.getInstance().showDefault();
            ImageDownloader.downloadWithCallback(chatShareInfo.url, false, new ImageDownloader.PathDownloadCallback() {
                @Override
                public void onDownloadStart() {
                }

                @Override
                public void onDownloadSuccess(final String path) {
                    RxUtils.emitTrue(o -> {
                        if (ShareServiceProvider.getShareService() != null) {
                            // Shares with post.id and a parsed post.authorId, which must be
                            // numeric.
                            ShareServiceProvider.getShareService().sharePostImage(activity, post.id, Long.parseLong(post.authorId), path);
                        }
                    });
                    LoadingDialog.Companion.getInstance().dismiss();
                }

                @Override
                public void onDownloadFailure() {
                    LoadingDialog.Companion.getInstance().dismiss();
                }
            });
        }
    }

    /**
     * Returns without saving when index is out of range or post.download is set. Otherwise the
     * url, passed through OssImageUrls.addGifWatermark, goes to downloadToCameraWithToast.
     */
    private void downloadImage(Activity activity) {
        if (index < 0 || urls == null || urls.size() <= index || post.download) {
            return;
        }
        ImageDownloader.downloadToCameraWithToast(OssImageUrls.addGifWatermark(urls.get(index)));
    }

    private boolean isShareable() {
        return PostHelper.isVideoPost(post);
    }

    private void sharePost(Activity activity) {
        PostHelper.showComplaintDialog(activity, post, MediaPreviewPresenter.class.getSimpleName(), source);
    }

    public ArrayList<OperaItem> menuItems = new ArrayList<>();

    /**
     * Example: a non-author viewing an image, on a post that is not relayed and has download
     * false, gets [report(3), save(0), share(2)]. An author whose post satisfies isShareable and
     * has download true gets only [save(0)].
     */
    private void buildMenuItems() {
        menuItems.clear();
        // A set post.download hides save from everyone but the author.
        if (!post.download || DataCenter.getUserId().equals(post.authorId)) {
            OperaItem download = new OperaItem(ResourceUtils.getString(R.string.common_save), 0);
            menuItems.add(download);
        }

        // Reads the url at index, so urls and index must already be set.
        if (!isShareable() && !post.relay && !urls.get(index).endsWith("mp4")) {
            OperaItem shareImage = new OperaItem(ResourceUtils.getString(R.string.common_share), 2);
            menuItems.add(shareImage);
        }

        if (!DataCenter.getUserId().equals(post.authorId)) {
            OperaItem report = new OperaItem(ResourceUtils.getString(R.string.common_report), 3);
            // Inserted first, so report heads the list for non-authors.
            menuItems.add(0, report);
        }
    }

    /**
     * Sets the margins and likes only when the post is not yet liked, so this path never unlikes;
     * a null post does nothing.
     */
    public void onLikeClick(LottieAnimationView lottieAnimationView, int offsetWidth, int offsetHeight) {
        if (post == null) {
            return;
        }

        TransitionUtils.setImageMargins(lottieAnimationView, offsetWidth, offsetHeight);
        if (!post.postInteractionInfoModel.liked) {
            likePost();
        }
    }

    public void likePost() {
        if (post == null) {
            return;
        }
        if (post.id == 0) {
            return;
        }
        // The animation starts with the state from before the request, without waiting for the
        // answer.
        view.showLikeAnimation(post.postInteractionInfoModel.liked);
        LikePostNet likePostNet = new LikePostNet();
        // 701: like state of the post changed
        likePostNet.setLikeState(post.postInteractionInfoModel.liked, post.id, Long.parseLong(post.authorId),
                (response, code) -> EventBusUtils.post(new CameraMessage(701, post)));
    }

    /**
     * Copies the preview state. index is taken from idx and still indexes urls when that list is
     * rebuilt below, so the caller's idx must match the attachment order.
     */
    public void setParams(PreviewParams previewParams) {
        this.post = previewParams.post;
        this.source = previewParams.source;
        this.index = previewParams.idx;
        this.urls = previewParams.urls;
        this.startRects = previewParams.startRects;
        // attachments of type 1 take their urls from the attachment list
        if (post.getFirstAttachment() != null && post.getFirstAttachment().type == 1) {
            this.urls = new ArrayList<>();
            for (Attachment attachment : post.attResModelList) {
                this.urls.add(attachment.getFileUrl());
            }
        }
    }

    /**
     * Must follow the page on screen, since every menu action reads urls at this index.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    /**
     * A null or destroyed activity skips the dialog.
     */
    public void showMenu(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        buildMenuItems();
        List<String> menu = new ArrayList<>(5);
        for (OperaItem ite : menuItems) {
            menu.add(ite.name);
        }

        final IosBottomDialog bottomDialog = new IosBottomDialog(activity, menu, null);
        bottomDialog.setItemClickListener((parent, view, position, id) -> {
            // Dismissed before the action runs, so every row closes the dialog.
            bottomDialog.dismiss();
            // The row position maps straight into menuItems because the names list was filled from
            // it in the same order.
            OperaItem operaItem = menuItems.get(position);
            switch (operaItem.id) {
                case 3:
                    sharePost(activity);
                    break;
                case 2:
                    shareImage(activity, post);
                    break;
                case 0:
                    // The save condition is checked again at tap time against the current post.
                    if (!post.download || DataCenter.getUserId().equals(post.authorId)) {
                        if (isShareable() || urls.get(index).endsWith("mp4")) {
                            // Videos go to VideoSaver with the attachment's fileDuration times
                            // 1000; the last flag is false only when fileSource is "1".
                            // attResModelList is read at index, so the attachment list must line
                            // up with urls.
                            VideoSaver.downloadVideo(urls.get(index), activity, post.attResModelList.get(index).fileDuration * 1000, !"1".equals(post.attResModelList.get(index).fileSource));
                        } else {
                            downloadImage(activity);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        bottomDialog.setAnimationController(null).show();
    }
}
