/*
 * Runs one post submission as a started Android service. A caller packs the post request, its
 * media or audio chains and a post type into an Intent, onStartCommand reads them into instance
 * fields, and startPublish marks the request as sending. Each chain without an upload token is
 * first compressed (images) or re-encoded (non-m4a audio), then passed to
 * UploadHelper.getUploadToken, whose callback stores the token and sets the chain's url. A chain
 * that already has a token but no url is uploaded through UploadManager. After each completed step
 * isAllUploaded is checked, and once every chain has both url and token, submitPost rebuilds the
 * attachments and sends the request. Progress is saved with PostDraftStore and broadcast as
 * PostState events: 2 while sending, 1 when sent, 0 on failure.
 */
package com.cynevel.android.publish.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.audio.encode.AacEncoder;
import app.audio.encode.AudioDecoder;
import app.audio.encode.AudioFileUtils;
import app.audio.encode.AudioMuxer;
import app.avatar.DataCenter;
import app.camera.dictionary.BitmapUtils;
import app.camera.dictionary.DictionaryManager;
import app.camera.dictionary.JsonUtils;
import app.camera.dictionary.MediaPaths;
import app.camera.message.CameraMessage;
import app.camera.message.StopMessage;
import app.common.PostDraftStore;
import app.compress.ImageCompressor;
import app.compress.NoOpCompressListener;
import app.floatwindow.BaseFloatWindow;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import app.media.storage.MediaFiles;
import app.media.storage.StorageDirs;
import app.model.event.PostState;
import app.publish.media.DraftPostStore;
import app.publish.network.PublishRepository;
import app.rx.consumer.RxUtils;
import app.service.main.MainServiceProvider;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.cynevel.android.middleware.bean.UploadToken;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.PostRequest;
import com.cynevel.android.middleware.post.PostRequestVoteInfo;
import com.cynevel.android.middleware.post.VoteEditItem;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.cynevel.android.middleware.upload.UploadManager;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.bean.PublishChain;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class PublishPostService extends Service {
    public static String mode = "local";
    /**
     * Read only for post types 1, 2, 3 and 5; null means the post has no media, which
     * isAllUploaded counts as already uploaded.
     */
    public List<PublishChain.MediaChain> mediaChains;
    /**
     * Read only for post type 4.
     */
    public PublishChain.AudioChain audioChain;
    /**
     * Static, so it is shared by every instance. startPublish sets it false, and a successful
     * submit or any failure callback in this class sets it back to true.
     */
    public static boolean idle = true;

    //startservice的参数
    public PostRequest postRequest;
    /**
     * Going by the switch labels, 1 is text, 2 video, 3 image, 4 voice and 5 multi-image;
     * readIntent uses 1 when the extra is missing.
     */
    public int postType;
    public boolean isVote = false;

    public PublishPostService() {
    }

    /**
     * 启动发送音频动态
     *
     * @param ctx      ctx
     * @param postNew  postNew
     * @param chain    chain
     * @param isVote   isVote
     */
    public static void startAudioPost(Context ctx, PostRequest postNew, PublishChain.AudioChain chain, boolean isVote) {
        // Always tags the intent with type 4 so readIntent looks for chain_audio; every extra key
        // here must match the key readIntent reads.
        Intent intent = new Intent(ctx, PublishPostService.class);
        intent.putExtra("post", postNew);
        intent.putExtra("chain_audio", chain);
        intent.putExtra("isVote", isVote);
        intent.putExtra("post_type", 4);
        ctx.startService(intent);
    }

    /**
     * 启动发送 视频，图片，文字动态
     *
     * @param ctx       ctx
     * @param post      post
     * @param chainList chainList
     * @param isVote    isVote
     * @param type      type
     */
    public static void startMediaPost(Context ctx, PostRequest post, ArrayList<PublishChain.MediaChain> chainList, boolean isVote, int type) {
        // For readIntent to read chain_media_list, type must be 1, 2, 3 or 5; with 4 it would look
        // for chain_audio instead and leave mediaChains unset.
        Intent intent = new Intent(ctx, PublishPostService.class);
        intent.putExtra("post", post);
        intent.putExtra("isVote", isVote);
        intent.putExtra("chain_media_list", chainList);
        intent.putExtra("post_type", type);
        ctx.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        SOLogUtil.debug("onBind() called with: intent = [" + intent + "]");
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command re-reads the extras into the instance fields and then starts a fresh
        // publish.
        readIntent(intent);
        startPublish();
        return super.onStartCommand(intent, flags, startId);
    }

    private void readIntent(Intent intent) {
        // A null intent leaves every field as it was, so startPublish works on whatever request an
        // earlier start left behind and returns early only if there was none.
        if (intent == null) {
            return;
        }
        postRequest = (PostRequest) intent.getSerializableExtra("post");
        isVote = intent.getBooleanExtra("isVote", false);
        postType = intent.getIntExtra("post_type", 1);
        // Type 4 reads the single audio chain and the other listed types read the media list; an
        // unlisted type reads neither.
        switch (postType) {
            case 1://文字
            case 2://视频
            case 3://图片
                mediaChains = intent.getParcelableArrayListExtra("chain_media_list");
                break;
            case 4://语音
                audioChain = intent.getParcelableExtra("chain_audio");
                break;
            case 5://多图
                mediaChains = intent.getParcelableArrayListExtra("chain_media_list");
                break;
        }
    }

    private String buildImageFileName(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mimeType = options.outMimeType;
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        //去掉 "image/" 前缀
        String suffix = mimeType.substring(6);
        return System.currentTimeMillis() + "." + suffix;
    }

    private void clearSendingFlag(boolean hide) {
        // Resets the floating window's shared sending flag. The upload and submit failure paths
        // reach it either directly or through resetUpload.
        BaseFloatWindow.isSending = false;
    }

    private void startPublish() {
        // Runs before the null check, so the dictionary refresh happens even when there is nothing
        // to publish.
        DictionaryManager.getInstance().refresh();
        if (postRequest == null) {
            return;
        }
        idle = false;
        // The generated id is used only when the request has no uuid yet, so a draft that is sent
        // again keeps its original uuid.
        String postUuid = UUID.randomUUID().toString();
        if (DataCenter.getMine() != null){
            postRequest.avatarUrl = DataCenter.getMine().avatarUrl;
            postRequest.garlandUrl = DataCenter.getMine().garlandUrl;
        }
        if(StringUtils.isEmpty(postRequest.uuid)){
            postRequest.uuid = postUuid;
        }
        postRequest.authorId = DataCenter.getUserId();
        // Marks the request as sending before any upload starts, so the draft saved by later steps
        // already carries status 2.
        postRequest.isSend = true;
        postRequest.sendStatus = 2;//2 表示发送中
        if (MainServiceProvider.getMainService() != null) {
            MainServiceProvider.getMainService().toMainActivity(1, false, false);
        }
        EventBusUtils.post(new CameraMessage(702));
        // Checked before any upload starts. A request whose chains already carry both url and
        // token goes straight to submit, and so does a media-type request whose mediaChains is
        // null.
        if (isAllUploaded()) {
            submitPost();
            return;
        }
        switch (postType) {
            case 1://文字
            case 2://视频
            case 3://图片
            case 5://多图
                if (mediaChains != null) {
                    processMediaChains();
                } else {
                    submitPost();
                }
                break;
            case 4://语音
                // An m4a source is uploaded as it is; any other extension is re-encoded by
                // convertAudio first.
                if (audioChain.getSrcFile().endsWith(".m4a")) {
                    uploadChain(audioChain);
                } else {
                    convertAudio();
                }
                break;
        }
    }

    private void convertAudio() {
        // The conversion runs inside RxUtils.emitTrueDefault, and the upload is started from
        // inside the same block once the new file is written.
        RxUtils.emitTrueDefault(data -> {
            String srcFile = AudioFileUtils.createOutputPath(String.valueOf(System.currentTimeMillis()));
            AudioDecoder decoder = new AudioDecoder();
            decoder.open(audioChain.getSrcFile());

            AacEncoder encoder = new AacEncoder();
            AudioMuxer muxer = new AudioMuxer(srcFile);
            encoder.prepare(48000,
                    1,
                    64000);
            byte[] buffer = new byte[4096];
            // Reads the decoded source 4096 bytes at a time and hands each read to the encoder,
            // which writes through the muxer into the new file. The loop ends on the first read
            // that returns zero or less.
            while (decoder.read(buffer, 0, buffer.length) > 0) {
                encoder.encode(buffer, muxer);
            }
            decoder.release();
            encoder.release();
            muxer.release();
            // Points the chain at the converted file, so uploadChain opens and uploads that file
            // rather than the original.
            audioChain.srcFile = srcFile;
            uploadChain(audioChain);
        });
    }

    /**
     * A chain counts as done only when both url and uploadToken are set. For example, with three
     * media chains of which two are done, this returns false; the callback of the third then sees
     * true and submits.
     */
    private boolean isAllUploaded() {
        switch (postType) {
            case 1://文字
            case 2://视频
            case 3://图片
            case 5://多图
                if (mediaChains == null) {
                    return true;
                }
                for (PublishChain chain : mediaChains) {
                    if (chain.url == null || chain.uploadToken == null) {
                        return false;
                    }
                }
                return true;
            case 4://语音
                // A missing audio chain counts as not uploaded.
                return audioChain != null && audioChain.url != null && audioChain.uploadToken != null;
            default:
                // Unlisted post types are never treated as ready.
                return false;
        }
    }

    private void processMediaChains() {
        // Chains are handled one by one. Compression is asynchronous, so uploads of compressed
        // images may start in completion order rather than list order.
        for (int i = 0; i < mediaChains.size(); i++) {
            PublishChain.MediaChain mediaChain = mediaChains.get(i);
            // Chains of type 2 skip compression and go straight to upload.
            if (mediaChain.getChainType() == 2) {
                uploadChain(mediaChain);
            } else {
                if (mediaChain.processFile == null) {
                    String extension = FileUtil.getExtension(mediaChain.srcFile);
                    // A file without an extension is treated as jpg, so it is compressed rather
                    // than uploaded as a gif. The gif test is case-sensitive, so a file ending in
                    // GIF is compressed too.
                    if (StringUtils.isEmpty(extension)) {
                        extension = "jpg";
                    }
                    if (extension.equals("gif")) {
                        mediaChain.processFile = mediaChain.srcFile;
                        uploadChain(mediaChain);
                        continue;
                    }
                    // Prefers the Uri that StorageDirs resolves for the path and falls back to a
                    // plain file Uri when it returns null.
                    Uri uri = StorageDirs.resolveUri(mediaChain.srcFile, MartianApp.getInstance());

                    //压缩图片后上传
                    ImageCompressor.Builder builder = ImageCompressor.with(MartianApp.getInstance());
                    if (uri == null) {
                        uri = Uri.fromFile(new File(mediaChain.srcFile));
                    }
                    builder.load(uri).setCompressListener(new NoOpCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            super.onSuccess(file);
                            // If the compressor gives back no usable file, processFile stays null
                            // and uploadChain falls back to srcFile.
                            if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
                                mediaChain.processFile = file.getAbsolutePath();
                            }
                            dispatchChain(PublishPostService.this, mediaChain);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                                SOLogUtil.error(stackTraceElement.getLineNumber() + ":" + stackTraceElement.getMethodName());
                            }
                            // When compression fails, the original file is uploaded instead.
                            mediaChain.processFile = mediaChain.srcFile;
                            dispatchChain(PublishPostService.this, mediaChain);
                        }
                    }).launch();

                } else {
                    // A chain that already has a processed file is not compressed again.
                    uploadChain(mediaChain);
                }
            }
        }
    }

    private void submitPost() {
        SOLogUtil.debug("publishPost() called");
        // Deep copy made through a JSON round trip before fillAttachments changes postRequest, so
        // on failure the request saved as the draft is the one from before its attachments were
        // rebuilt.
        final PostRequest post = JsonUtils.parseObject(JsonUtils.toJson(postRequest), PostRequest.class);
        fillAttachments(); //填充数据
        // Saves the request with its rebuilt attachments before the network call, so the stored
        // draft already has them while the call is in flight.
        PostDraftStore.saveRequest(postRequest);
        PublishRepository.publishPost(postRequest, new SimpleHttpCallback<Long>() {
            @Override
            public void onNext(Long id) {
                idle = true;
                // On success the request gets status 1 and the server-assigned id, is saved again
                // and broadcast, and then the service stops.
                getPostRequest(PublishPostService.this).sendStatus = 1;
                getPostRequest(PublishPostService.this).id = id;
                DraftPostStore.saveDraftPost(null);
                PostDraftStore.saveRequest(getPostRequest(PublishPostService.this));
                EventBusUtils.post(new StopMessage());
                EventBusUtils.post(new PostState(getPostRequest(PublishPostService.this), 1));
                stopSelf();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // On failure the sending flag is cleared and the pre-attachment snapshot is saved
                // and broadcast with status 0.
                resetUpload(PublishPostService.this, false);
                idle = true;
                if (post != null) {
                    post.sendStatus = 0;
                    PostDraftStore.saveRequest(post);
                    EventBusUtils.post(new PostState(post, 0));
                }
                // The service stops itself only when the error message is non-empty; with an empty
                // message it stays running.
                if (!StringUtils.isEmpty(message)) {
                    stopSelf();
                }
            }
        });
    }

    /**
     * 填充附件
     */
    private void fillAttachments() {
        // Rebuilds the attachment list from the chains on every call, clearing any existing list,
        // so a request that is sent again does not get duplicate attachments.
        switch (postType) {
            case 1://文字
            case 2://视频
            case 3://图片
            case 5://多图
                // With no media chains, attachments and vote items are left exactly as they were.
                if (mediaChains == null || mediaChains.isEmpty()) {
                    return;
                }
                if (postRequest.attachments == null) {
                    postRequest.attachments = new ArrayList<>(mediaChains.size());
                } else {
                    postRequest.attachments.clear();
                }
                // When isVote is set, one vote item is built per chain in the same order as the
                // attachments, and the list replaces the request's vote items at the end.
                List<VoteEditItem> voteItems = new ArrayList<>(4);
                if (isVote) {
                    if (postRequest.voteItems == null) {
                        postRequest.voteItems = new PostRequestVoteInfo();
                    }
                }
                for (PublishChain.MediaChain c : mediaChains) {
                    Attachment attachment = new Attachment();
                    attachment.type = c.getChainType();
                    attachment.setUrl(c.url);
                    if (c.uploadToken != null) {
                        attachment.realFileUrl = c.uploadToken.fileUrl;
                    }
                    // Width and height are read from processFile only for type 1 attachments that
                    // have a processed file whose path does not end in gif; other attachments keep
                    // their default size fields.
                    if (!TextUtils.isEmpty(c.processFile) && attachment.type == 1 && !(c.processFile.endsWith("gif"))) {
                        int[] size = BitmapUtils.getImageSizeOr(c.processFile, 500, 500);
                        attachment.fileWidth = size[0];
                        attachment.fileHeight = size[1];
                    }
                    // The duration is copied for every chain, whatever its type.
                    attachment.fileDuration = c.duration;
                    attachment.isUpload = true;
                    postRequest.attachments.add(attachment);
                    if (isVote) {
                        VoteEditItem item = new VoteEditItem(2, c.url);
                        if (c.uploadToken != null) {
                            item.realFileUrl = c.uploadToken.fileUrl;
                        }
                        voteItems.add(item);
                    }
                }
                if (isVote) {
                    postRequest.voteItems.setVoteItemModels(voteItems);
                }
                break;
            case 4:
                // An audio post always ends up with exactly one attachment, built from audioChain.
                if (postRequest.attachments == null) {
                    postRequest.attachments = new ArrayList<>(1);
                } else {
                    postRequest.attachments.clear();
                }
                Attachment attachment = new Attachment();
                attachment.type = audioChain.getChainType();
                attachment.setUrl(audioChain.url);
                if (audioChain.uploadToken != null) {
                    attachment.realFileUrl = audioChain.uploadToken.fileUrl;
                }
                attachment.fileDuration = audioChain.duration;
                attachment.isUpload = true;
                postRequest.attachments.add(attachment);
                break;
            default:
                break;
        }
    }

    private void uploadChain(final PublishChain chain) {
        // Without a token the chain is marked as sending, checked for a source file, given a
        // storage key, and then sent for a token. A chain that already has a token goes to
        // uploadSingleChain instead.
        if (chain.uploadToken == null) {
            postRequest.sendStatus = 2;//2 表示发送中
            PostDraftStore.saveRequest(postRequest);
            EventBusUtils.post(new PostState(postRequest, 2));
            String file = chain.getSrcFile();
            // An empty source path fails the whole post: status 0 is saved and broadcast, the
            // sending flag is cleared, a toast is shown and the service stops.
            if (TextUtils.isEmpty(file)) {
                idle = true;
                postRequest.sendStatus = 0;
                PostDraftStore.saveRequest(postRequest);
                EventBusUtils.post(new PostState(postRequest, 0));
                clearSendingFlag(false);
                ToastUtils.showText(getString(R.string.publish_file_exception));
                stopSelf();
                return;
            }
            String ext = "";
            if (FileUtil.getExtension(file) == null) {
                ext = "";
            } else {
                ext = FileUtil.getExtension(file);
            }
            // Builds the key from the current time in milliseconds. With postType 3 and the file
            // b.wmv, the key is first ms.png, then ms.mp4 because the wmv suffix is mapped to mp4.
            // With postType 2 the key keeps only the gif-or-png choice, and postType 4 always ends
            // in .m4a.
            String key = "";
            if (ext != null && ext.contains("gif")) {
                key = System.currentTimeMillis() + ".gif";
            } else {
                key = System.currentTimeMillis() + ".png";
            }
            if (postType != 2) {
                int index = file.lastIndexOf(".");
                if (index != -1) {
                    String suffix = file.substring(index, file.length());
                    if (suffix.equals(".wmv")) {
                        suffix = ".mp4";
                    }
                    key = System.currentTimeMillis() + suffix;
                }
            }
            if (postType == 4) {
                key = System.currentTimeMillis() + ".m4a";
            }
            if (TextUtils.isEmpty(key)) {
                idle = true;
                //如果这里返回了, 那表示文件异常, 认为发送失败
                postRequest.sendStatus = 0;
                PostDraftStore.saveRequest(postRequest);
                EventBusUtils.post(new PostState(postRequest, 0));
                clearSendingFlag(false);
                ToastUtils.showText(getString(R.string.publish_file_exception));
                stopSelf();
                return;
            }
            Uri uri = null;
            // The mp4 test looks at srcFile, even when processFile is set, to decide between the
            // video lookup and the general lookup.
            if (chain.srcFile.endsWith("mp4")) {
                uri = StorageDirs.findVideoUri(MartianApp.getInstance(), chain.processFile == null ? chain.srcFile : chain.processFile);
            } else {
                uri = StorageDirs.resolveUri(chain.processFile == null ? chain.srcFile : chain.processFile, MartianApp.getInstance());
            }
            if (uri != null) {
                String finalKey = key;
                Uri finalUri = uri;
                RxUtils.emitTrueDefault(data -> {
                    // Copies the Uri's content into a cache file named from a timestamp with the
                    // key's extension, and the token request then uses that cache path rather than
                    // the original path.
                    File cacheFile = MediaFiles.getFileInCacheDir(MartianApp.getInstance(), null, MediaPaths.timestampName(MediaFiles.getFileExtension(finalKey)));
                    MediaFiles.copyUriToFile(MartianApp.getInstance(), finalUri, cacheFile);
                    UploadHelper.getUploadToken(finalKey, cacheFile.getPath(), chain.getChainType(), 2, (done, data1) -> {
                        // Any failed or empty token response fails the whole post the same way as
                        // an empty path, but without a toast.
                        if (data1 == null || !done) {
                            //如果失败, 那么取消隐藏. 不一定知道什么情况导致的失败, 认为就是失败吧.
                            idle = true;
                            postRequest.sendStatus = 0;
                            PostDraftStore.saveRequest(postRequest);
                            EventBusUtils.post(new PostState(postRequest, 0));
                            clearSendingFlag(false);
                            stopSelf();
                            return;
                        }
                        chain.uploadToken = data1;
                        // Setting url from the token key is what makes this chain count as done in
                        // isAllUploaded.
                        chain.url = chain.uploadToken.key;
                        if (isAllUploaded()) {
                            submitPost();
                        }
                    });
                });
            } else {
                // When no Uri is found, the token request uses the file path directly, preferring
                // processFile over srcFile.
                UploadHelper.getUploadToken(key, chain.processFile == null ? chain.srcFile : chain.processFile, chain.getChainType(), 2, (done, data) -> {
                    if (data == null || !done) {
                        //如果失败, 那么取消隐藏
                        idle = true;
                        postRequest.sendStatus = 0;
                        PostDraftStore.saveRequest(postRequest);
                        EventBusUtils.post(new PostState(postRequest, 0));
                        clearSendingFlag(false);
                        stopSelf();
                        return;
                    }
                    chain.uploadToken = data;
                    chain.url = chain.uploadToken.key;
                    // Each chain's callback runs this check, and only a callback that finds every
                    // chain done submits.
                    if (isAllUploaded()) {
                        submitPost();
                    }
                });
            }
        } else {
            uploadSingleChain(chain);
        }
    }

    /**
     * 上传单个文件
     *
     * @param chain 文件连接
     */
    private void uploadSingleChain(final PublishChain chain) {
        if (chain.url == null) {
            // Uploads srcFile, not processFile, under the token's key.
            UploadManager.Companion.getInstance().upload(chain.uploadToken, chain.uploadToken.key, chain.srcFile, new UploadManager.OnUploadCallback() {
                @Override
                public void onUploadSuccess() {
                    // The url is set only after the upload succeeds, so the chain counts as done
                    // from this point on.
                    chain.url = chain.uploadToken.key;
                    if (checkAllUploaded(PublishPostService.this)) {
                        submitPostOf(PublishPostService.this);
                    }
                }

                @Override
                public void onUploadFailed() {
                    // A failed upload fails the whole post: status 0 is saved and broadcast, the
                    // sending flag is cleared and the service stops.
                    idle = true;
                    //如果失败, 保存文件
                    getPostRequest(PublishPostService.this).sendStatus = 0;
                    PostDraftStore.saveRequest(getPostRequest(PublishPostService.this));
                    EventBusUtils.post(new PostState(getPostRequest(PublishPostService.this), 0));
                    resetUpload(PublishPostService.this, false);
                    stopSelf();
                }
            });
        } else {
            // A chain that already has both token and url needs no upload; this only checks
            // whether the whole post is ready.
            if (isAllUploaded()) {
                submitPost();
            }
        }
    }

    /**
     * Static forwarders that take the service explicitly; the compression and upload callbacks
     * call these instead of the private methods.
     */
    public static void dispatchChain(PublishPostService service, final PublishChain chain) {
        service.uploadChain(chain);
    }


    public static boolean checkAllUploaded(PublishPostService service) {
        return service.isAllUploaded();
    }

    public static void submitPostOf(PublishPostService service) {
        service.submitPost();
    }

    /**
     * Returns the live request, not a copy, so callers that change it change the service's state.
     */
    public static PostRequest getPostRequest(PublishPostService service) {
        return service.postRequest;
    }

    /**
     * The hide flag is passed on to clearSendingFlag.
     */
    public static void resetUpload(PublishPostService service, boolean hide) {
        service.clearSendingFlag(hide);
    }
}
