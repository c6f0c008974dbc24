/*
 * Sends one picked image as a chat message. It resolves the Uri to a file path, optionally
 * compresses the file, copies it into app storage when the path resolves to a Uri, uploads it, and
 * sends a message carrying the uploaded URL and size. Alongside this, loadImages decodes the image
 * with Glide to fill a local preview message and submit it to the conversation. The shared
 * ImMessage, the cancelled flag and uploadTokens link both paths. Once the upload result is built,
 * cancelled is set, so a Glide callback that arrives later sends nothing.
 */
package app.chat.conversation;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.ImgMsgs;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.MultiImage;
import com.cynevel.android.chat.helper.ChatMessageHelper;
import com.cynevel.android.middleware.bean.UploadToken;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.cynevel.android.middleware.view.LoadingDialog;

import app.camera.dictionary.BitmapUtils;
import app.camera.dictionary.MediaPaths;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.util.ListUtils;
import app.util.DigestUtils;
import app.rx.consumer.RxUtils;
import app.media.storage.MediaFiles;
import app.media.storage.StorageDirs;
import app.common.SoundEffectPlayer;
import app.im.IMClient;
import app.compress.ImageCompressor;
import app.compress.NoOpCompressListener;

import com.bumptech.glide.request.target.SimpleTarget;
import app.log.Logger;
import chat.conversation.ChatMessageFragment;
import chat.conversation.ConversationFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageSender {

    public ChatMessageFragment presenter;
    /**
     * The message being sent is reused when the caller passes one, otherwise it is created per
     * send. Both the preview path and the upload path change this same instance.
     */
    public ImMessage message;

    /**
     * Holds the result of the latest upload. buildImageMessages matches image URLs against each
     * token's fileUrl.
     */
    public List<UploadToken> uploadTokens = new ArrayList<>();
    /**
     * Set by buildImageMessages. Once it is true, loadImages and its Glide callbacks return early.
     */
    public boolean cancelled;
    public String targetId;

    /**
     * The cast throws ClassCastException unless the fragment is a ChatMessageFragment.
     */
    public ImageSender(ConversationFragment chatPresenter, String targetId) {
        this.presenter = (ChatMessageFragment) chatPresenter;
        this.targetId = targetId;
    }

    /**
     * Returns silently, before any upload or preview, when the Uri yields no path or a missing
     * file. Otherwise the upload work is started first and the preview load second.
     */
    public void send(Uri uri, final boolean snapChat, ImMessage message, boolean noCompress) {
        if (message != null) {
            this.message = message;
        } else {
            this.message = ImMessage.createChatSendMsg(ChatMessage.create(targetId), targetId);
        }

        String path = FileUtil.getPathFromUri(MartianApp.getInstance(), uri);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        // The suffix is taken from the whole uri string and matched case-sensitively. Gifs skip
        // compression and use the resolved path directly.
        if ("gif".equals(FileUtil.getExtension(uri.toString()))) {
            processImage(path, snapChat);
        } else {
            compressImage(FileUtil.getPathFromUri(MartianApp.getInstance(), uri), snapChat, noCompress);
        }

        // Wrapping the single Uri makes loadImages treat it as a one-image message of type 2.
        loadImages(Collections.singletonList(uri), snapChat);
    }

    /**
     * Status 1 is set before loading. Content Uris are given to Glide as is; other Uris are given
     * by their path. Each callback adds one ImgMsg, and only the callback that makes the list size
     * equal the Uri count sends. For example, with two Uris the second callback sends type 3
     * carrying both images. The snapChat flag is applied only for a single image.
     */
    private void loadImages(final List<Uri> uris, final boolean snapChat) {
        if (cancelled) {
            return;
        }

        final List<ImgMsg> images = new ArrayList<>();
        message.setMsgStatus(1);
        for (final Uri uri : uris) {

            Glide.with(MartianApp.getInstance())
                .asBitmap()
                .load(FileUtil.isContentUri((uri.toString())) ? uri : uri.getPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (cancelled) {
                            return;
                        }

                        ImgMsg imgMsg = new ImgMsg();
                        imgMsg.imageW = resource.getWidth();
                        imgMsg.imageH = resource.getHeight();
                        imgMsg.imageLocalPath = uri.getPath();

                        images.add(imgMsg);
                        ChatMessage chatMessage = message.getChatMessage();
                        if (images.size() == uris.size()) {

                            if (uris.size() == 1 && snapChat) {
                                chatMessage.setSnapChat(1);
                            }
                            chatMessage.setMsgType(uris.size() == 1 ? 2 : 3);
                            chatMessage.setMsgContent(uris.size() == 1 ? images.get(0) : new ImgMsgs(images));

                            SoundEffectPlayer.getInstance().playSendSound();

                            // This path sends through the conversation, while sendMessage below
                            // goes through the IM client.
                            presenter.getConversation().sendMessage(message);
                            presenter.refreshListAndScroll();
                        }
                    }
                });
        }
    }

    /**
     * Returns without uploading if the path does not exist, and skips compression when noCompress
     * is set. Otherwise the file is compressed from its resolved Uri, or from a file Uri when none
     * resolves. On a compression error the uncompressed source is processed instead, so the
     * original is still uploaded.
     */
    private void compressImage(final String path, final boolean snapChat, boolean noCompress) {
        if (!MediaFiles.fileExists(MartianApp.getInstance(), path)) {
            return;
        }

        if (noCompress) {
            processImage(path, snapChat);
            return;
        }

        final Uri uri = StorageDirs.resolveUri(path, MartianApp.getInstance());
        if (uri != null) {
            ImageCompressor.with(MartianApp.getInstance())
                .load(uri)
                .setCompressListener(new NoOpCompressListener() {

                    @Override
                    public void onSuccess(File file) {
                        processImage(file.getAbsolutePath(), snapChat);
                    }

                    @Override
                    public void onError(Throwable e) {
                        processImage(FileUtil.getPathFromUri(MartianApp.getInstance(), uri),
                            snapChat);
                    }
                }).launch();
        } else {
            ImageCompressor.with(MartianApp.getInstance())
                .load(Uri.fromFile(new File(path)))
                .setCompressListener(new NoOpCompressListener() {

                    @Override
                    public void onSuccess(File file) {
                        processImage(file.getAbsolutePath(), snapChat);
                    }

                    @Override
                    public void onError(Throwable e) {
                        processImage(path, snapChat);
                    }
                })
                .launch();
        }
    }

    /**
     * Shows the text, closes the shared loading dialog, sets status 5, and pushes the updated
     * message to the conversation before refreshing the list.
     */
    private void markFailed(String msg) {
        ToastUtils.showText(msg);
        LoadingDialog.Companion.getDialog().dismiss();
        message.setMsgStatus(5);
        presenter.getConversation().updateMessage(message);
        presenter.refreshListAndScroll();
    }

    private byte[] readFileBytes(File file) {
        try {
            FileInputStream inputStream = new FileInputStream(file);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);

            byte[] buffer = new byte[1000];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }

            inputStream.close();
            outputStream.close();

            return outputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理后的图片，进行上传
     */
    private void processImage(String path, Boolean snapChat) {
        Logger.info("path" + path);
        Logger.info("图片 处理后 : " + new File(path).length());

        message.getChatMessage().putTransExt("md5", DigestUtils.getFileMd5(path));
        presenter.refreshListAndScroll();

        // Copy target: a timestamp-named file with the source's extension in the app's external
        // files dir. It is not used when the path has no Uri.
        File filesDir =
            MediaFiles.getFileInExternalDir(MartianApp.getInstance(),
                null, MediaPaths.timestampName(MediaFiles.getFileExtension(path)));
        // A path that resolves to a Uri is first copied into the external files dir, under a
        // timestamp name with the same extension, and the copy is uploaded. If the copy returns
        // false, the message is marked failed.
        final Uri uri = StorageDirs.resolveUri(path, MartianApp.getInstance());
        if (uri != null) {
            // The copy and the upload run inside RxUtils.emitTrueDefault's callback. A failed copy
            // reports through a separate emitTrue callback.
            RxUtils.emitTrueDefault(ok -> {
                if (MediaFiles.copyUriToFile(MartianApp.getInstance(), uri, filesDir)) {
                    uploadImage(filesDir.getAbsolutePath(), snapChat);
                } else {
                    RxUtils.emitTrue(failed -> markFailed(ResourceUtils.getString(R.string.common_upload_fail)));
                }
            });
        } else {
            uploadImage(path, snapChat);
        }
    }

    /**
     * The loading dialog is dismissed before the empty check, so it closes even when there are no
     * images. One image gives type 2 with the ImgMsg itself; more give type 3 wrapped in ImgMsgs.
     * snapChat is not applied here.
     */
    private void sendImageMessages(List<ImgMsg> images, boolean snapChat) {
        LoadingDialog.Companion.getDialog().dismiss();
        if (ListUtils.isEmpty(images)) {
            return;
        }

        ChatMessage chatMessage = message.getChatMessage();

        chatMessage.setMsgType(
            images.size() == 1 ? 2 : 3);
        chatMessage.setMsgContent(
            images.size() == 1 ? images.get(0) : new ImgMsgs(images));

        sendMessage(message);
    }

    /**
     * Hands the message to the IM client's chat manager, runs ChatMessageHelper on it, then
     * refreshes the list.
     */
    private void sendMessage(ImMessage message) {
        IMClient.getInstance().getChatManager().sendMessage(message);
        ChatMessageHelper.process(message);
        presenter.refreshListAndScroll();
    }

    /**
     * cancelled is set first so the preview path stops. uploaded gets one entry for each image and
     * token pair where the image URL contains the token's fileUrl. Images are then converted in
     * order, and the message is sent each time the converted count equals the uploaded count. For
     * example, one image with one matching token sends after the first conversion. If nothing
     * matches, the count never reaches zero after an add, so nothing is sent.
     */
    private void buildImageMessages(List<MultiImage> multiImages, boolean snapChat) {
        cancelled = true;
        if (ListUtils.isEmpty(multiImages)) {
            return;
        }

        List<MultiImage> uploaded = new ArrayList<>();
        for (UploadToken uploadToken : uploadTokens) {
            for (MultiImage multiImage : multiImages) {
                if (!multiImage.imageUrl.contains(uploadToken.fileUrl)) {
                    continue;
                }

                uploaded.add(multiImage);
            }
        }

        List<ImgMsg> messages = new ArrayList<>();
        for (MultiImage image : multiImages) {
            messages.add(image.convertToImgMsg());
            if (messages.size() == uploaded.size()) {
                sendImageMessages(messages, snapChat);
            }
        }
    }

    /**
     * A false status or a null result marks the message failed. Otherwise the result replaces
     * uploadTokens. The local file's size (index 0 width, index 1 height) and the returned fileUrl
     * form one MultiImage, which is passed to buildImageMessages.
     */
    private void uploadImage(final String imagePath, final boolean snapChat) {
        UploadHelper.uploadFilePath(imagePath, imagePath, 1, 1,
            (status, path) -> {
                if (!status || path == null) {
                    markFailed(ResourceUtils.getString(R.string.common_upload_fail));
                    return;
                }

                uploadTokens = Collections.singletonList(path);

                int[] imageSize = BitmapUtils.getImageSize(imagePath);
                MultiImage multiImage = new MultiImage();
                multiImage.imageH = imageSize[1];
                multiImage.imageW = imageSize[0];
                multiImage.imageUrl = path.fileUrl;
                buildImageMessages(Collections.singletonList(multiImage), snapChat);
            });
    }
}
