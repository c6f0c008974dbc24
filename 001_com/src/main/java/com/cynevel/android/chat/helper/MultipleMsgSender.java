/*
 * Sends images and videos to one or more chat targets through the IM client's chat manager. Local
 * images are loaded as a file with Glide, measured, and corrected for EXIF rotation before
 * sending. The upload paths first upload the file with UploadHelper and then send the returned
 * URL. Each finishing path dismisses the shared loading dialog and shows a toast, and on success
 * the callback runs before the messages go out. The static md5 is shared state: it must be set
 * from the file before sendImageMessages runs, because that method attaches whatever value it
 * holds.
 */
package com.cynevel.android.chat.helper;

import android.graphics.drawable.Drawable;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.MultiImage;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.cynevel.android.middleware.view.LoadingDialog;

import androidx.annotation.Nullable;

import app.camera.dictionary.BitmapUtils;
import app.square.post.view.VideoUtils;
import app.im.IMClient;
import app.util.DigestUtils;
import app.util.ListUtils;
import app.net.util.ToastUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * IM多图发送
 */

public class MultipleMsgSender {
    /**
     * Pass-through to sendImageMessages; the raw List is handed on unchecked, so it must hold
     * MultiImage items.
     */
    public static void forwardMultiImages(List multiImages, String chatId, int width, int height, String imageLocalPath) {
        sendImageMessages(multiImages, chatId, width, height, imageLocalPath);
    }

    /**
     * Starts empty; read by sendImageMessages for every image message and overwritten by each
     * share call before sending.
     */
    public static String md5 = "";

    /**
     * Stores the value and returns it unchanged, so the call can be used inline.
     */
    public static String setMd5(String md5) {
        MultipleMsgSender.md5 = md5;
        return md5;
    }

    /**
     * A null or empty list sends nothing. Otherwise it builds one chat message from the converted
     * image content, using the caller's width, height and local path. The message is tagged with
     * the current md5 before it goes to sendMessage.
     */
    public static void sendImageMessages(List<MultiImage> multiImages, String toChat, int width, int height, String imageLocalPath) {
        if (ListUtils.isEmpty(multiImages)) {
            return;
        }

        ImgMsg content = null;
        for (MultiImage image : multiImages) {
            content = image.convertToImgMsg();
            content.imageH = height;
            content.imageW = width;
            content.imageLocalPath = imageLocalPath;
        }
        ChatMessage message = ChatMessage.create(toChat);
        message.setMsgContent(content);
        message.setMsgType(2);
        message.putTransExt("md5", md5);
        ImMessage imMsg = ImMessage.createChatSendMsg(message, toChat);
        sendMessage(imMsg);
    }

    /**
     * A null message is ignored; otherwise the IM client's chat manager sends it.
     */
    public static void sendMessage(ImMessage message) {
        if (message == null) {
            return;
        }
        IMClient.getInstance().getChatManager().send(message);
    }

    public static void shareLocalImage(String imagePath, List<String> multiImages, final MsgCallback callback) {

        // Loading with asFile gives a file on disk that can be measured, read for EXIF rotation
        // and hashed; the request is bound to the application context rather than a screen.
        Glide.with(MartianApp.getInstance()).asFile().load(imagePath).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File imageFile, Transition<? super File> transition) {

                int[] screenSize = BitmapUtils.getImageSize(imageFile.getAbsolutePath());
                int rotation = BitmapUtils.readExifRotation(imageFile.getAbsolutePath());
                LoadingDialog.Companion.getDialog().dismiss();
                MultiImage localImage = new MultiImage();
                localImage.imageUrl = imagePath;
                localImage.imageW = screenSize[0];
                localImage.imageH = screenSize[1];
                List<MultiImage> images = null;
                if (ListUtils.isEmpty(images = Collections.singletonList(localImage))) {

                    ToastUtils.showToast(R.string.chat_send_msg_fail);
                    return;
                }
                ToastUtils.showToast(R.string.chat_common_share_suc);
                if (callback != null) {
                    callback.onResult(true);
                }
                // Must run before the loop, since each forwarded message reads md5.
                setMd5(DigestUtils.getFileMd5(imageFile.getAbsolutePath()));
                // For a 1080 by 1920 image with rotation 90, each target gets width 1920 and
                // height 1080; with rotation 0 or 180 it stays 1080 by 1920. The local path is
                // passed as empty.
                for (String targetId : multiImages) {
                    // 图片旋转 90/270 度时宽高互换
                    forwardMultiImages(images, targetId, (rotation == 0 || rotation == 180) ? screenSize[0] : screenSize[1],
                            (rotation == 0 || rotation == 180) ? screenSize[1] : screenSize[0], "");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LoadingDialog.Companion.getDialog().dismiss();
                ToastUtils.showToast(R.string.chat_send_msg_fail);
            }
        });
    }

    public static void uploadAndShareImage(String localAbsolutePath, List<String> multiImages, final MsgCallback callback) {

        UploadHelper.uploadFilePath(localAbsolutePath, localAbsolutePath, 1, 1, (isSuccess, result) -> {

            // A failed or empty upload dismisses the dialog and shows a toast without calling the
            // callback.
            if (!isSuccess || result == null) {
                LoadingDialog.Companion.getDialog().dismiss();
                ToastUtils.showToast(R.string.common_upload_fail);
                return;
            }
            MultiImage localImage = new MultiImage();
            // The message points at the uploaded URL, while the local path is kept as
            // imageLocalPath; width and height come from the local file as stored.
            localImage.imageUrl = result.fileUrl;
            int[] screenSize = BitmapUtils.getImageSize(localAbsolutePath);
            int screenWidth = screenSize[0];
            int screenHeight = screenSize[1];
            List<MultiImage> images = Collections.singletonList(localImage);
            LoadingDialog.Companion.getDialog().dismiss();
            ToastUtils.showToast(R.string.chat_common_share_suc);
            if (callback != null) {
                callback.onResult(true);
            }
            // Hashed from the local file and set before the send loop, since sendImageMessages
            // reads it.
            MultipleMsgSender.setMd5(DigestUtils.getFileMd5(localAbsolutePath));
            for (String targetId : multiImages) {
                sendImageMessages(images, targetId, screenWidth, screenHeight, localAbsolutePath);
            }
        });
    }

    public static void uploadAndShareVideo(String localAbsolutePath, List<String> multiImages, final MsgCallback callback) {

        // On failure this dismisses the dialog and shows a toast without calling the callback. On
        // success the callback runs first, then the toast and dismissal, then one video message
        // per target.
        UploadHelper.uploadFilePath(localAbsolutePath, localAbsolutePath, 2, 1, (isSuccess, result) -> {
            if (!isSuccess) {
                LoadingDialog.Companion.getDialog().dismiss();
                ToastUtils.showToast(R.string.common_upload_fail);
                return;
            }
            if (callback != null) {
                callback.onResult(true);
            }

            ToastUtils.showToast(R.string.chat_common_share_suc);
            LoadingDialog.Companion.getDialog().dismiss();

            // Read once from the local file and reused for every target, together with the
            // uploaded URL and the local path.
            int[] videoSize = VideoUtils.getVideoSize(localAbsolutePath);
            for (String targetId : multiImages) {
                ChatMessage message = ChatMessage.create(targetId);
                message.setMsgContent(new VideoMsg(result.fileUrl, localAbsolutePath, videoSize[0], videoSize[1]));
                message.setMsgType(4);
                sendMessage(ImMessage.createChatSendMsg(message, targetId));
            }
        });
    }

    /**
     * Callers in this class only pass true, on success; failures never reach it.
     */
    public interface MsgCallback {
        void onResult(boolean b);
    }
}
