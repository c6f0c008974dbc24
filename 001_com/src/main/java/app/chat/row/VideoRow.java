/*
 * Renders video chat messages as a thumbnail bubble sized to the video's aspect ratio, with an
 * extra overlay state for messages whose snap-chat flag is 1. createViewHolder computes the pixel
 * sizes that layoutBubble later reads, so it must run before bindMessage. bindMessage loads the
 * first frame with Glide and picks the burn icon, mask and read-mark text from the message status
 * and the video's mark value. A tap on a snap-chat video goes through downloadAndPlay, which puts
 * a local file path (sent copy, cached file or new download) into the shared localPath field
 * before openPlayer starts PlayerActivity; taps on other videos go to the image bubble listener.
 */
package app.chat.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvafen.android.lib.common.utils.record.AudioRecorder;
import cn.talvafen.android.lib.common.view.RoundImageView;
import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.chat.widget.RowChatMultiImage;
import com.cynevel.android.mediagallery.PlayerActivity;
import com.cynevel.android.middleware.view.LoadingDialog;

import app.camera.dictionary.ImageLoadUtils;
import app.camera.dictionary.MediaPaths;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.media.storage.StorageDirs;
import app.common.effect.FileDownloader;
import app.chat.conversation.VoiceMessagePlayer;

import app.log.Logger;
import app.chat.adapter.ChatAdapter;

import androidx.annotation.NonNull;

import java.io.File;

public abstract class VideoRow extends RowChat<VideoRow.VideoViewHolder> {
    /**
     * Resolved once when the class loads; soulDir is built from it and holds downloaded videos
     * whose URL contains a slash.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String soulDir = externalStorageDir + "/soul";
    public static boolean videoSilence;
    /**
     * Set by both subclass constructors and used for taps on videos whose snap-chat flag is not 1;
     * when it is null such taps are consumed and do nothing.
     */
    public RowChatMultiImage.OnBubbleClickListener imageBubbleClickListener;
    /**
     * openPlayer reads this field rather than a parameter, so downloadAndPlay must set it before
     * each call to openPlayer.
     */
    public String localPath;
    /**
     * Pixel sizes filled by initSizes from 180, 125 and 101 dp; layoutBubble reads them, and they
     * stay 0 until createViewHolder has run.
     */
    public int maxShortEdge;
    public int portraitWideWidth;
    public int narrowPortraitWidth;
    public int bubbleWidth;
    public int bubbleHeight;
    public Conversation conversation;

    public VideoRow(BubbleClickListener adapter, IMUser user, Conversation conversation) {
        super(adapter, user);
        this.conversation = conversation;
    }

    /**
     * setCompoundDrawables draws a drawable within its own bounds, so the bounds are set here to
     * 38 by 48 dp; without them the icon would have zero size.
     */
    private Drawable setDrawable(int image) {
        Drawable drawable = MartianApp.getInstance().getResources().getDrawable(image);
        drawable.setBounds(0, 0, (int) ScreenUtils.dpToPx(38.0F), (int) ScreenUtils.dpToPx(48.0F));
        return drawable;
    }

    /**
     * Dismisses any download dialog and pauses voice playback before starting PlayerActivity with
     * localPath. With snap-chat 1 the video is flagged flash and not downloadable, otherwise the
     * reverse; isReceive is true only for message status 2.
     */
    private void openPlayer(final ImMessage msg, int position) {
        LoadingDialog.Companion.getInstance().dismiss();
        VoiceMessagePlayer.getInstance().pausePlayback();
        ActivityUtils.startActivityWithBuilder(PlayerActivity.class, intent -> {
            intent.putExtra("localPath", localPath);
            intent.putExtra("fromChat", true);
            intent.putExtra("downloadable", msg.getChatMessage().getSnapChat() != 1);
            intent.putExtra("flash", msg.getChatMessage().getSnapChat() == 1);
            intent.putExtra("fabuVideo", false);
            intent.putExtra("isReceive", msg.getMsgStatus() == 2);
        });
    }

    private void downloadAndPlay(final ImMessage msg, final int position) {
        // A message with status 1 makes the tap do nothing.
        if (msg.getMsgStatus() == 1) {
            return;
        }
        VideoMsg videoMsg = (VideoMsg) msg.getChatMessage().getMsgContent();
        // For any status other than 2, a non-empty localUrl is played directly without touching
        // the network; status 2 or an empty localUrl goes through the cached-download path.
        if (msg.getMsgStatus() != 2 && !TextUtils.isEmpty(videoMsg.localUrl)) {
            localPath = videoMsg.localUrl;
            openPlayer(msg, position);
        } else {
            String url = videoMsg.url;
            // The cache file name comes from the URL, so a second tap on the same message finds
            // the file and plays at once.
            localPath = buildLocalPath(url);
            File f = new File(localPath);

            if (f.exists()) {
                LoadingDialog.Companion.getInstance().cancel();
                openPlayer(msg, position);
            } else {
                // The dialog stays up during the download and its text is updated from progress
                // messages.
                LoadingDialog.Companion.getInstance().showWithMessage(ResourceUtils.getString(R.string.chat_video_downloading));
                FileDownloader downloader = new FileDownloader();
                downloader.setHandler(new Handler() {
                    @Override
                    public void dispatchMessage(Message message) {
                        super.handleMessage(message);
                        // Code 0 ends the download: the dialog closes and the player opens with
                        // the localPath set above. Code 1 carries a percentage in arg1, shown only
                        // while below 100. Other codes are ignored.
                        switch (message.what) {
                            case 0:
                                LoadingDialog.Companion.getInstance().dismiss();
                                openPlayer(msg, position);
                                break;
                            case 1:
                                int progress = message.arg1;
                                if (progress < 100) {
                                    Logger.debug("rate-" + progress);
                                    LoadingDialog.Companion.getInstance().setMessage(ResourceUtils.getString(R.string.chat_video_downloading) + " " + progress + "%");
                                }
                                break;
                            default:
                        }
                    }
                });
                downloader.setUrl(url);
                downloader.setSavePath(localPath);
                downloader.start();
            }
        }
    }

    /**
     * Example: a URL ending in /abc123 maps to soulDir/abc123.mp4, while a bare key abc123 with no
     * slash maps to abc123.mp4 in MediaPaths.getVideoDir(). The .mp4 suffix is added even if the
     * last segment already has an extension.
     */
    private String buildLocalPath(String url) {
        if (url.contains("/")) {
            return getSoulDir() + "/" + url.substring(url.lastIndexOf("/") + 1) + ".mp4";
        }
        return MediaPaths.getVideoDir() + "/" + url + ".mp4";
    }

    /**
     * Creates the directory if needed before returning it; the empty-string branch is taken only
     * when ensureDirExists receives null.
     */
    public static String getSoulDir() {
        if (!ensureDirExists(soulDir)) {
            return "";
        }
        return soulDir;
    }

    /**
     * Converts dp to pixels with the display metrics; the two bubble sizes use the given context,
     * and the other three use the application's resources.
     */
    private void initSizes(Context ctx) {
        bubbleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240f, ctx.getResources().getDisplayMetrics());
        bubbleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, ctx.getResources().getDisplayMetrics());
        narrowPortraitWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101f,
                MartianApp.getInstance().getResources().getDisplayMetrics());
        portraitWideWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                125f, MartianApp.getInstance().getResources().getDisplayMetrics());
        maxShortEdge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                180f, MartianApp.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Returns false only for a null path; for any other path it tries mkdirs when the directory is
     * missing and returns true without checking the result.
     */
    public static boolean ensureDirExists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return true;
    }

    // Sizes the thumbnail, blur layer and mask to the video's aspect ratio
    private int[] layoutBubble(VideoViewHolder holder, int videoWidth, int videoHeight, ImMessage imMessage) {
        int width;
        int height;
        // The ratios are compared exactly as floats; 1920x1080 divides to the same float as 16/9
        // and lands in the first case, giving maxShortEdge wide by narrowPortraitWidth high (180
        // by 101 dp).
        float ratio = ((float) videoWidth) / videoHeight;
        // A square video or any snap-chat message skips every ratio case and gets a maxShortEdge
        // square; bindMessage relies on this when it passes 1x1 for an unknown size.
        if (ratio != 1.0F && imMessage.getChatMessage().getSnapChat() != 1) {
            if (ratio == 16 * 1.0f / 9) {
                width = maxShortEdge;
                height = narrowPortraitWidth;
            } else if (ratio == 9 * 1.0f / 16) {
                width = narrowPortraitWidth;
                height = maxShortEdge;
            } else if (ratio == 4 * 1.0f / 3) {
                width = maxShortEdge;
                height = portraitWideWidth;
            } else if (ratio == 3 * 1.0f / 4) {
                width = portraitWideWidth;
                height = maxShortEdge;
            } else if (videoHeight > videoWidth) {
                height = Math.min(videoHeight, maxShortEdge);
                width = (int) (videoWidth * height / (float) videoHeight);
                if (width <= ScreenUtils.dpToPx(50.0F)) {
                    width = (int) ScreenUtils.dpToPx(50.0F);
                }
            } else if (videoHeight < videoWidth) {
                width = Math.min(videoWidth, maxShortEdge);
                height = (int) (videoHeight * width / (float) videoWidth);
                if (height <= ScreenUtils.dpToPx(50.0F)) {
                    height = (int) ScreenUtils.dpToPx(50.0F);
                }
            } else {
                width = videoWidth;
                height = videoHeight;
            }
        } else {
            width = maxShortEdge;
            height = maxShortEdge;
        }

        // All three views get centred params of the same size, so the blur layer and the mask
        // cover the thumbnail exactly.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.thumbImage.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, height);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.blurLayout.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, height);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.blurMask.setLayoutParams(layoutParams2);
        return new int[]{width, height};
    }

    @NonNull
    @Override
    public VideoViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Sizes are computed here so that layoutBubble, called from bindMessage, sees non-zero
        // values; they are computed again for each new holder.
        initSizes(getContext());
        return new VideoViewHolder(inflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, VideoViewHolder holder) {
        // The read mark is hidden and the thumbnail shown first because holders are reused; the
        // snap-chat branch below switches them again where needed.
        holder.readMarkText.setVisibility(View.GONE);
        holder.thumbImage.setVisibility(View.VISIBLE);
        VideoMsg videoMsg = (VideoMsg) message.getChatMessage().getMsgContent();
        // First frame of the remote video as thumbnail
        String url = videoMsg.url + "?vframe/jpg/offset/0";
        String localVideoUrl = url;
        // Follows the same local-copy rule as downloadAndPlay: for any status other than 2, a
        // non-empty localUrl replaces the frame URL.
        if (message.getMsgStatus() != 2 && !TextUtils.isEmpty(videoMsg.localUrl)) {
            localVideoUrl = videoMsg.localUrl;
        }
        // Glide work is skipped for a destroyed context, so the holder keeps its previous image;
        // the blur and burn state below is still updated.
        if (!ImageLoadUtils.isContextDestroyed(getContext())) {
            com.bumptech.glide.request.RequestOptions option = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
            // When findVideoUri returns null, Glide loads the path string itself.
            Uri uri = StorageDirs.findVideoUri(MartianApp.getInstance(), localVideoUrl);
            int width = videoMsg.width;
            int height = videoMsg.height;
            // An unknown or zero size falls back to a 1x1 call, which layoutBubble turns into a
            // square bubble.
            if (width > 0 && height > 0) {
                layoutBubble(holder, width, height, message);
                com.bumptech.glide.Glide.with(getContext())
                        .asDrawable()
                        .apply(option.centerCrop())
                        .load(uri != null ? uri : localVideoUrl)
                        .into(holder.thumbImage);
            } else {
                layoutBubble(holder, 1, 1, message);
                com.bumptech.glide.Glide.with(getContext())
                        .asDrawable()
                        .apply(option.centerCrop())
                        .load(uri != null ? uri : localVideoUrl)
                        .into(holder.thumbImage);
            }
        }
        // Snap-chat videos show the blur layer and mask and hide the status button; the wording of
        // the read-mark text depends on whether the status is 2.
        if (message.getChatMessage().getSnapChat() == 1) {
            holder.blurLayout.setVisibility(View.VISIBLE);
            holder.blurMask.setVisibility(View.VISIBLE);
            holder.statusButton.setVisibility(View.GONE);
            holder.readMarkText.setText(ResourceUtils.getString(message.getMsgStatus() == 2
                    ? R.string.chat_video_already_looked_and_click : R.string.chat_video_already_looked));
            int mark = videoMsg.mark;
            // For a status other than 2: a mark of 0 or more shows the flash icon with the read
            // mark; -2 and -4 hide the thumbnail and show the burned icon and read mark; -3 does
            // the same without the read mark; any other value shows only the flash icon.
            if (message.getMsgStatus() != 2) {
                if (mark > -1) {
                    holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_flash_video));
                    holder.burnIcon.setCompoundDrawables(null, setDrawable(R.drawable.img_read_burn), null, null);
                    holder.readMarkText.setVisibility(View.VISIBLE);
                } else if (mark == -2 || mark == -4) {
                    holder.thumbImage.setVisibility(View.INVISIBLE);
                    holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_video_already_burn));
                    holder.burnIcon.setCompoundDrawables(null, setDrawable(R.drawable.img_readed_burn), null, null);
                    holder.readMarkText.setVisibility(View.VISIBLE);
                } else if (mark == -3) {
                    holder.thumbImage.setVisibility(View.INVISIBLE);
                    holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_video_already_burn));
                    holder.burnIcon.setCompoundDrawables(null, setDrawable(R.drawable.img_readed_burn), null, null);
                } else {
                    holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_flash_video));
                    holder.burnIcon.setCompoundDrawables(null, setDrawable(R.drawable.img_read_burn), null, null);
                }
            } else if (mark > -1) {
                holder.thumbImage.setVisibility(View.INVISIBLE);
                holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_video_already_burn));
                holder.burnIcon.setCompoundDrawables(null, setDrawable(R.drawable.img_readed_burn), null, null);
                holder.readMarkText.setVisibility(View.VISIBLE);
            } else {
                holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_flash_video));
                holder.burnIcon.setCompoundDrawables(null, setDrawable(R.drawable.img_read_burn), null, null);
            }
            updateStatusViews(message, true, holder);
        } else {
            // Non-snap-chat videos reset the overlay views that a reused holder may have made
            // visible.
            holder.blurLayout.setVisibility(View.GONE);
            holder.blurMask.setVisibility(View.GONE);
            holder.statusButton.setVisibility(View.VISIBLE);
            updateStatusViews(message, true, holder);
        }
    }

    @Override
    public boolean handleBubbleClick(View v, ImMessage imMessage, int position) {
        VideoMsg videoMsg = (VideoMsg) imMessage.getChatMessage().getMsgContent();
        int mark = videoMsg.mark;
        // These are exactly the cases where bindMessage hid the thumbnail: status 2 with a mark of
        // 0 or more, or another status with mark -2, -3 or -4. The tap is consumed without playing
        // anything.
        if (imMessage.getChatMessage().getSnapChat() == 1 && ((imMessage.getMsgStatus() == 2 && mark > -1) || (imMessage.getMsgStatus() != 2 && (mark == -2 || mark == -3 || mark == -4)))) {
            return true;
        } else {
            if (imMessage.getChatMessage().getSnapChat() == 1) {
                // The base handler runs first, then the video file is found or downloaded and
                // played.
                super.handleBubbleClick(v, imMessage, position);
                downloadAndPlay(imMessage, position);
            } else if (AudioRecorder.recording) {
                ToastUtils.showText("您正在录音，请稍后再试~");
            } else if (imageBubbleClickListener != null) {
                imageBubbleClickListener.onImageBubbleClick(v, videoMsg.url, imMessage);
            }

            // Any tap that reaches this branch is reported as handled, even when no listener is
            // set.
            return true;
        }
    }

    @Override
    public boolean handleBubbleLongClick(View v, ImMessage imMessage, int position) {
        return super.handleBubbleLongClick(v, imMessage, position);
    }

    /**
     * Views are found once in the constructor, so both video layouts must contain all six ids.
     */
    public static class VideoViewHolder extends RowChat.RowChatViewHolder {
        public RoundImageView thumbImage;
        public View blurMask;
        public TextView burnIcon;
        public ImageView statusButton;
        public FrameLayout blurLayout;
        public TextView readMarkText;

        public VideoViewHolder(@NonNull View itemView, RowChat row, ChatAdapter adapter) {
            super(itemView, row, adapter);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            thumbImage = view.findViewById(R.id.chatting_content_iv);
            blurLayout = view.findViewById(R.id.blurlayout);
            burnIcon = view.findViewById(R.id.text_burn_icon);
            blurMask = view.findViewById(R.id.blur_mask);
            readMarkText = view.findViewById(R.id.txt_read_mark);
            statusButton = view.findViewById(R.id.chatting_status_btn);
        }
    }

    /**
     * Both subclasses take the image bubble listener in their constructors and differ only in
     * layout.
     */
    public static class SentVideoRow extends VideoRow {

        public SentVideoRow(BubbleClickListener adapter, IMUser user, Conversation conversation, RowChatMultiImage.OnBubbleClickListener onImageBubbleClick) {
            super(adapter, user, conversation);
            this.imageBubbleClickListener = onImageBubbleClick;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_video;
        }
    }

    public static class ReceivedVideoRow extends VideoRow {

        public ReceivedVideoRow(BubbleClickListener adapter, IMUser user, Conversation conversation, RowChatMultiImage.OnBubbleClickListener onImageBubbleClick) {
            super(adapter, user, conversation);
            this.imageBubbleClickListener = onImageBubbleClick;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_video;
        }
    }
}
