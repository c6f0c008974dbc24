/*
 * Handles three chat-screen actions: filing complaints, opening the media preview screen and
 * loading the chat background. A report starts in showReportDialog: after confirmation it
 * snapshots the view to a PNG and uploads it. The upload callback stores the returned URL in
 * uploadedImageUrl and then calls sendComplaint, which attaches that URL, so upload must finish
 * before the complaint is built. openImagePreview fills the static PreviewHolder.medias list
 * before starting PreviewActivity. loadBackgroundImage resolves an image path from ChatPrefs,
 * keyed by the current user and targetId.
 */
package app.chat.conversation;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExpressionMsg;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.ImgMsgs;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import cn.talvafen.lib.basic.utils.ActivityUtils;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.PreviewMedia;
import com.cynevel.android.chat.ui.preview.PreviewActivity;
import com.cynevel.android.middleware.api.net.ComplaintNet;
import com.cynevel.android.middleware.bean.Complaint;
import com.cynevel.android.middleware.bean.ComplaintType;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.cynevel.android.middleware.utils.DialogUtils;

import app.camera.dictionary.ImageLoadUtils;
import app.camera.dictionary.MediaPaths;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.square.post.view.ChatPrefs;
import app.square.post.view.PreviewHolder;
import app.avatar.DataCenter;
import app.common.TransitionUtils;
import im.core.dns.DigestUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天内「举报 / 预览 / 背景加载」等动作。
 */
public class ChatMessageActions {

    /**
     * Serves as the complaint target in sendComplaint and as the per-chat key for the ChatPrefs
     * background lookups.
     */
    public final String targetId;
    /**
     * Written only by the upload callback in showReportDialog and read by sendComplaint; it stays
     * null until an upload succeeds and then keeps the last uploaded URL for later reports on this
     * instance.
     */
    public String uploadedImageUrl;

    public ChatMessageActions(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Static, so it needs no instance; targetId fills both targetId and targetUserId, no content
     * is set, and the null callback means the submit result is ignored.
     */
    public static void reportImageMessage(String targetId, String imageUrl) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.CHAT;
        complaint.targetId = targetId;
        complaint.targetUserId = targetId;
        complaint.authorId = DataCenter.getUserId();
        // An empty or null imageUrl leaves the complaint's imageUrl unset instead of sending an
        // empty value.
        if (!TextUtils.isEmpty(imageUrl)) {
            complaint.imageUrl = imageUrl;
        }
        new ComplaintNet().submitComplaint(complaint, null);
    }

    /**
     * Unlike the static variant, this sets content from the argument and leaves targetUserId
     * unset; the screenshot URL is attached only after a successful upload has stored it.
     */
    private void sendComplaint(String content) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.CHAT;
        complaint.targetId = targetId;
        complaint.authorId = DataCenter.getUserId();
        complaint.content = content;
        if (!TextUtils.isEmpty(uploadedImageUrl)) {
            complaint.imageUrl = uploadedImageUrl;
        }
        new ComplaintNet().submitComplaint(complaint, null);
    }

    /**
     * Sends the media URL as the complaint content, which gives the same result as calling
     * sendComplaint directly.
     */
    private void reportMediaUrl(String url) {
        sendComplaint(url);
    }

    /**
     * The cancel button does nothing; all work happens in sure(), and the message argument may be
     * null, in which case nothing is submitted.
     */
    public void showReportDialog(final View view, final ImMessage message) {
        DialogUtils.showDefaultTwoButtonDialog(view.getContext(), ResourceUtils.getString(R.string.chat_square_is_report),
                new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        //构建Bitmap
                        view.setDrawingCacheEnabled(true);
                        Bitmap drawingCache = view.getDrawingCache();
                        // The copy is taken before the drawing cache is disabled, because
                        // disabling the cache can release the cached bitmap; a null cache (for
                        // example a view with zero size) leads to the failure toast below.
                        Bitmap bitmap = drawingCache != null ? Bitmap.createBitmap(drawingCache) : null;
                        view.setDrawingCacheEnabled(false);
                        if (bitmap != null) {
                            String url = MediaPaths.newScreenShotPath();
                            File myCaptureFile = new File(url);
                            // An older file at the same path is deleted first, so the upload reads
                            // only this snapshot.
                            if (myCaptureFile.exists()) {
                                myCaptureFile.delete();
                            }
                            try {
                                FileOutputStream fos = new FileOutputStream(myCaptureFile);
                                // For PNG, Android ignores the quality value, so 90 has no effect
                                // on the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.flush();
                                // The stream is closed before the upload starts, so the uploader
                                // reads a complete file; any I/O error jumps to the catch and
                                // shows the failure toast.
                                fos.close();
                                String imageType = myCaptureFile.getAbsolutePath();
                                // The upload name is the current millisecond timestamp plus ".gif"
                                // when the detected type contains "gif", and ".png" otherwise.
                                String type = FileUtil.getFileType(imageType);
                                String fileName = "";
                                if (type.contains("gif")) {
                                    fileName = System.currentTimeMillis() + ".gif";
                                } else {
                                    fileName = System.currentTimeMillis() + ".png";
                                }
                                // The callback receives a success flag and a result; only success
                                // with non-null data stores fileUrl and goes on to submit.
                                UploadHelper.uploadFilePath(fileName, url, 1, 2,
                                        (success, data) -> {
                                            if (success && data != null) {
                                                uploadedImageUrl = data.fileUrl;
                                                // A null message or chat message still stores the
                                                // uploaded URL, but no complaint is sent and no
                                                // toast appears.
                                                if (message != null && message.getChatMessage() != null) {
                                                    ChatMessage chatMessage = message.getChatMessage();
                                                    // Type 4 is read as VideoMsg and type 5 as AudioMsg,
                                                    // and their URLs become the complaint content; every
                                                    // other type sends the DigestUtil digest of the
                                                    // whole message.
                                                    switch (chatMessage.getMsgType()) {
                                                        case 4:
                                                            VideoMsg videoMsg = (VideoMsg) chatMessage.getMsgContent();
                                                            sendComplaint(videoMsg.url);
                                                            break;
                                                        case 5:
                                                            AudioMsg audioMsg = (AudioMsg) chatMessage.getMsgContent();
                                                            reportMediaUrl(audioMsg.url);
                                                            break;
                                                        default:
                                                            sendComplaint(DigestUtil.getDigest(message));
                                                            break;
                                                    }
                                                }
                                            } else {
                                                // Shown when the upload fails or returns no data, so
                                                // no complaint is filed.
                                                ToastUtils.showText(ResourceUtils.getString(R.string.common_report_fail));
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showText(ResourceUtils.getString(R.string.common_report_fail));
                            }
                        } else {
                            ToastUtils.showText(ResourceUtils.getString(R.string.common_report_fail));
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * Requires a non-null messageList in which every item has a chat message; imageUrl names the
     * clicked item and view gives the transition start rectangle.
     */
    public void openImagePreview(View view, String imageUrl, ImMessage targetMessage, List<ImMessage> messageList) {
        ArrayList<String> contentList = new ArrayList<>();
        List<PreviewMedia> mediaList = new ArrayList<>();
        // 遍历列表，收集所有非阅后即焚的图片、表情和视频
        for (ImMessage imMessage : messageList) {
            ChatMessage chatMessage = imMessage.getChatMessage();
            int msgType = chatMessage.getMsgType();
            // Only types 2, 3, 4 and 8 are collected, and items with snapChat equal to 1 are
            // skipped entirely.
            if (msgType == 2 || msgType == 3 || msgType == 8 || msgType == 4) {
                if (chatMessage.getSnapChat() == 1) {
                    continue;
                }
                if (msgType == 8) {
                    ExpressionMsg face = (ExpressionMsg) chatMessage.getMsgContent();
                    contentList.add(face.imageUrl);
                    // Every entry takes targetMessage's sender, not the sender of the message it
                    // came from; media kind 0 marks images and expressions, and 1 marks video.
                    mediaList.add(new PreviewMedia(face.imageUrl, 0, targetMessage.getFrom()));
                }
                if (msgType == 2) {
                    ImgMsg singleImg = (ImgMsg) chatMessage.getMsgContent();
                    contentList.add(singleImg.imageUrl);
                    mediaList.add(new PreviewMedia(singleImg.imageUrl, 0, targetMessage.getFrom()));
                }
                if (msgType == 3) {
                    ImgMsgs imgsMsgs = (ImgMsgs) chatMessage.getMsgContent();
                    // A multi-image message adds one entry per image, in list order, so
                    // contentList and mediaList stay index-aligned.
                    for (ImgMsg im : imgsMsgs.imgMsgList) {
                        contentList.add(im.imageUrl);
                        mediaList.add(new PreviewMedia(im.imageUrl, 0, targetMessage.getFrom()));
                    }
                }
                if (msgType == 4) {
                    VideoMsg videoMsg = (VideoMsg) chatMessage.getMsgContent();
                    contentList.add(videoMsg.url);
                    mediaList.add(new PreviewMedia(videoMsg.url, 1, targetMessage.getFrom()));
                }
            }
        }
        // Handed to the preview screen through a static field rather than the intent, so each call
        // replaces the previous list.
        PreviewHolder.medias = mediaList;
        String userId;
        // Picks the other party: if the current user is "A" and targetMessage runs from "A" to
        // "B", userId becomes "B"; when it runs from "B" to "A", it is also "B".
        if (DataCenter.getUserId().equals(targetMessage.from)) {
            userId = targetMessage.to;
        } else {
            userId = targetMessage.from;
        }
        ActivityUtils.startActivityWithBuilder(PreviewActivity.class,
                intent -> {
                    intent.putExtra("KEY_URL", imageUrl);
                    intent.putExtra("KEY_USER_ID", userId);
                    intent.putExtra("KEY_SOURCE", "chat");
                    // A fresh PreviewParams is created each time, and the null check covers a
                    // default without an initialised startRects list.
                    PreviewParams previewParams = new PreviewParams();
                    if (previewParams.startRects == null) {
                        previewParams.startRects = new ArrayList<>();
                    }
                    // The clicked view's on-screen rectangle is the single start rectangle for the
                    // open transition.
                    previewParams.startRects.add(TransitionUtils.getGlobalRect(view));
                    intent.putExtra("KEY_PREVIEW_PARAMS", previewParams);
                });
    }

    public void loadBackgroundImage(ImageView bgImageView) {
        // With no logged-in profile, the view keeps whatever image it already shows.
        if (DataCenter.getMine() == null) {
            return;
        }
        long allTime = ChatPrefs.getChatAllTime(DataCenter.getUserId());
        long time = ChatPrefs.getChatTime(DataCenter.getUserId(), targetId);
        // A global background set more recently than this chat's own one clears the per-chat path;
        // for example, allTime 200 and time 100 clear it, so the global path wins below.
        if (allTime > time) {
            ChatPrefs.saveChatPath(DataCenter.getUserId(), targetId, "");
        }
        String path = ChatPrefs.getChatBackgroundPath(DataCenter.getUserId(), targetId);
        // Falls back to the background chosen for all chats when this chat has none.
        if (TextUtils.isEmpty(path)) {
            path = ChatPrefs.getChatAllUser(DataCenter.getUserId());
        }
        if (TextUtils.isEmpty(path)) {
            // With neither path set, the image is cleared so a previous background does not
            // remain.
            bgImageView.setImageDrawable(null);
            return;
        }
        File file = new File(path);
        // A stored path whose file is gone returns without clearing, leaving the current image in
        // place.
        if (!file.exists()) {
            return;
        }
        ImageLoadUtils.loadImageCompact(bgImageView.getContext(), "file://" + path, bgImageView);
    }
}
