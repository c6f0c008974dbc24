/*
 * Static helpers for posts and comments: they prepare a reply image and upload it, file complaints
 * about posts and comments, and read attachment URLs, durations and vote texts out of a Post. An
 * image path goes from prepareImageForUpload, which may first copy a media-library file to a
 * temporary file, into compressAndUpload, which compresses non-GIF images, hands the result to
 * UploadHelper and reports through CompressReplyImgCallBack. The complaint helpers fill a
 * Complaint and send it through a new ComplaintNet each time. The Post readers share no state;
 * each reads only the Post it is given.
 */
package com.cynevel.android.middleware.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.api.net.ComplaintNet;
import com.cynevel.android.middleware.bean.Complaint;
import com.cynevel.android.middleware.bean.ComplaintType;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.CommentFile;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.VoteOptionShowItem;
import com.cynevel.android.middleware.upload.UploadHelper;

import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.rx.consumer.RxUtils;
import app.media.storage.MediaFiles;
import app.media.storage.MediaStoreHelper;
import app.camera.dictionary.BitmapUtils;
import app.camera.dictionary.MediaPaths;

import app.ui.dialog.ios.IosBottomDialog;
import app.avatar.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import id.zelory.compressor.Compressor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PostHelper {

    /**
     * 评论图片调取后压缩上传
     */
    public static void prepareImageForUpload(String sourcePath, CompressReplyImgCallBack compressReplyImgCallBack) {
        // A missing source file ends the call silently, so the callback is never invoked for it.
        File file = new File(sourcePath);
        if (!file.exists()) {
            return;
        }
        //能在媒体库中找到时，先复制到临时文件再处理
        Uri uri = MediaStoreHelper.findImageUri(MartianApp.getInstance(), file.getAbsolutePath());
        if (uri != null) {
            RxUtils.emitTrueDefault($ -> {
                // The temp name is a timestamp name with the source's extension, so the GIF suffix
                // check in compressAndUpload still sees the original type.
                File temp = MediaFiles.getFileInExternalDir(
                        MartianApp.getInstance(), null,
                        MediaPaths.timestampName(MediaFiles.getFileExtension(file.getAbsolutePath())));
                if (MediaFiles.copyUriToFile(MartianApp.getInstance(), uri, temp)) {
                    // The temp path is passed as both source and input, so both the GIF check and
                    // the upload work on the copy read through the Uri.
                    compressAndUpload(temp.getAbsolutePath(), temp, compressReplyImgCallBack);
                } else {
                    // If the copy fails, the original path and file are used, just as when no Uri
                    // is found.
                    compressAndUpload(sourcePath, file, compressReplyImgCallBack);
                }
            });
        } else {
            compressAndUpload(sourcePath, file, compressReplyImgCallBack);
        }
    }

    /**
     * Shows a bottom sheet of five complaint reasons and, on a tap, submits one post complaint
     * with no result callback, then closes the sheet.
     */
    public static void showComplaintDialog(Activity activity, Post post, String context1, String context2) {
        String[] contents = new String[]{ResourceUtils.getString(R.string.common_porn),
                ResourceUtils.getString(R.string.common_insult), ResourceUtils.getString(R.string.common_spam),
                ResourceUtils.getString(R.string.common_violation_low), ResourceUtils.getString(R.string.common_infringement)};
        // diffs must stay in the same order as contents, because the tapped row index picks the
        // reason code; tapping row 2 sends "SPAM".
        final String[] diffs = new String[]{"PORN", "INSULT", "SPAM", "VIOLATION_LAW", "INFRINGEMENT"};
        IosBottomDialog dialog = new IosBottomDialog(activity, contents, null);
        dialog.setCancelTextRes(R.string.common_cancel_upper);
        dialog.setAnimationController(null);
        dialog.show();
        dialog.setItemClickListener((adapterView, view, i, l) -> {
            Complaint model = new Complaint();
            model.targetType = ComplaintType.POST;
            // targetId holds the post's author id, while targetPostId holds the post id itself.
            model.targetId = post.authorId;
            model.targetPostId = post.id;
            model.authorId = DataCenter.getUserId();
            model.reason = diffs[i];
            model.content = post.content;
            List<Attachment> imageModelList = post.attResModelList;
            // Attachment URLs are joined with commas and no trailing comma, so two attachments
            // give "a,b"; with no attachments imageUrl is left unset.
            if (!ListUtils.isEmpty(imageModelList)) {
                StringBuilder images = new StringBuilder();
                for (int j = 0; j < imageModelList.size(); j++) {
                    if (j != 0) {
                        images.append(",");
                    }
                    images.append(imageModelList.get(j).getFileUrl());
                }
                model.imageUrl = images.toString();
            }
            new ComplaintNet().submitComplaint(model, null);
            // The sheet closes as soon as the request is started, since no callback waits for its
            // result.
            dialog.dismiss();
        });
    }

    /**
     * postId is passed through as the fourth argument of showComplaintDialog; the complaint itself
     * is built only from post.
     */
    public static void showPostComplaintDialog(String postId, Activity activity, Post post) {
        showComplaintDialog(activity, post, null, postId);
    }

    /**
     * Files a comment complaint; a null comment returns without calling callback, and a post value
     * of -1 leaves targetPostId unset.
     */
    public static void reportComment(CommentInfo comment, long post, ComplaintNet.NetCallback callback) {
        if (comment == null) {
            return;
        }
        Complaint model = new Complaint();
        model.targetType = ComplaintType.COMMENT;
        model.targetId = comment.id + "";
        model.targetCommentId = comment.id + "";
        model.targetId = comment.authorId;
        if (post != -1) {
            model.targetPostId = post;
        }
        // The reporter is the current user; unlike the post complaint, no reason field is filled
        // here.
        model.authorId = DataCenter.getUserId();
        model.content = comment.content;
        new ComplaintNet().submitComplaint(model, callback);
    }

    /**
     * Returns the fileUrl field of the first attachment, or null for a null post, a null or empty
     * list, or a null first element.
     */
    public static String getFirstAttachmentUrl(Post post) {
        if (post == null) {
            return null;
        }
        List<Attachment> imageModels = post.attResModelList;
        if (imageModels != null && imageModels.size() > 0) {
            Attachment attachment = imageModels.get(0);
            return attachment != null ? attachment.fileUrl : null;
        }
        return null;
    }

    /**
     * Collects URLs only of attachments whose type is 1; post and its attachment list must be
     * non-null, and the list is presized to the full attachment count.
     */
    public static ArrayList<String> getImageUrls(Post post) {
        ArrayList<String> imageUrls = new ArrayList<>(post.attResModelList.size());
        for (int i = 0; i < post.attResModelList.size(); i++) {
            Attachment attachment = post.attResModelList.get(i);
            if (attachment.type == 1) {
                //本地发布时不执行智能压缩
                boolean localPost = post.isSend;
                if (!localPost) {
                    imageUrls.add(attachment.getSlimImageUrl()); //智能压缩图片url
                } else {
                    imageUrls.add(attachment.getFileUrl()); //本地图片的动态，使用原始的url
                }
            }
        }
        return imageUrls;
    }

    /**
     * Returns the first attachment's fileDuration when its type is 2 or 3, and 0 for a null post,
     * no attachments or any other type; a first attachment of type 3 with fileDuration 15 gives
     * 15.
     */
    public static int getFirstAttachmentDuration(Post post) {
        if (post == null) {
            return 0;
        }
        List<Attachment> imageModels = post.attResModelList;
        if (imageModels != null && imageModels.size() > 0) {
            Attachment attachment = imageModels.get(0);
            if (attachment.type < 0) {
                return 0;
            }
            switch (attachment.type) {
                case 2:
                    return attachment.fileDuration;
                case 3:
                    return attachment.fileDuration;
                default:
                    return 0;
            }
        }
        return 0;
    }


    /**
     * Returns getUrl for every attachment of any type, in list order; post and its list must be
     * non-null.
     */
    public static ArrayList<String> getAttachmentUrls(Post post) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < post.attResModelList.size(); i++) {
            urls.add(post.attResModelList.get(i).getUrl());
        }
        return urls;
    }


    /**
     * postVoteResModel must be non-null and every vote item must be a VoteOptionShowItem, since
     * each is cast before its content is read; the result keeps item order.
     */
    public static ArrayList<String> getVoteOptionContents(Post post) {
        ArrayList<String> contents = new ArrayList<>(post.postVoteResModel.getVoteItemModels().size());
        for (int i = 0; i < post.postVoteResModel.getVoteItemModels().size(); i++) {
            VoteOptionShowItem model = (VoteOptionShowItem) post.postVoteResModel.getVoteItemModels().get(i);
            contents.add(model.content);
        }
        return contents;
    }


    /**
     * Only the first attachment's type is checked: true when it is 2, false when there is none.
     */
    public static boolean isVideoPost(Post post) {
        return post.getFirstAttachment() != null && post.getFirstAttachment().type == 2;
    }

    /**
     * GIF detection is a case-sensitive suffix check on sourcePath. GIFs are uploaded unchanged
     * with their measured size. Other images use temp as input to the Compressor chain, and the file it
     * emits is measured and uploaded. Errors there are only printed, so the callback is not called
     * on failure.
     */
    public static void compressAndUpload(String sourcePath, File temp, CompressReplyImgCallBack compressReplyImgCallBack) {
        if (sourcePath.endsWith("gif")) {
            // size holds the width at index 0 and the height at index 1.
            int[] size = BitmapUtils.getImageSizeFast(sourcePath);
            CommentFile commentFile1 = new CommentFile();
            commentFile1.width = size[0];
            commentFile1.height = size[1];
            commentFile1.type = Media.IMAGE.name();
            commentFile1.url = sourcePath;
            // The callback gets the upload result plus commentFile1, which keeps the local path
            // and measured size; a null callback just drops the result.
            UploadHelper.getUploadToken(sourcePath, sourcePath, 1, (isSuccess, path1, fileUrl, duration) -> {
                if (compressReplyImgCallBack != null) {
                    compressReplyImgCallBack.onResult(isSuccess, path1, fileUrl, duration, commentFile1);
                }
            });
        } else {
            // Output is JPEG at quality 75, bounded by 220 by 143 dp converted to pixels; the work
            // runs on the io scheduler and the result is observed on the main thread, so the
            // upload request starts there.
            new Compressor(MartianApp.getInstance()).setMaxWidth(DensityUtils.dpToPx(220.0F)).setMaxHeight(DensityUtils.dpToPx(143.0F)).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG).compressToFileAsFlowable(temp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        // The compressed output is measured, not temp, so the reported size
                        // matches the uploaded file.
                        int[] size = BitmapUtils.getImageSizeFast(file.getAbsolutePath());
                        CommentFile commentFile1 = new CommentFile();
                        commentFile1.width = size[0];
                        commentFile1.height = size[1];
                        commentFile1.type = Media.IMAGE.name();
                        commentFile1.url = file.getAbsolutePath();
                        UploadHelper.getUploadToken(file.getAbsolutePath(), file.getAbsolutePath(), 1, (isSuccess, path1, fileUrl, duration) -> {
                            if (compressReplyImgCallBack != null) {
                                compressReplyImgCallBack.onResult(isSuccess, path1, fileUrl, duration, commentFile1);
                            }
                        });
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Receives the upload outcome together with the CommentFile describing the local image.
     */
    public interface CompressReplyImgCallBack {
        void onResult(boolean isSuccess, String path, String fileUrl, int duration, CommentFile commentFile);
    }

}
