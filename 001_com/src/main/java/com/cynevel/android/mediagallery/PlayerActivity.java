/*
 * Plays one video full screen, either from a local file or from a path or URL passed in the
 * intent, and can hide it behind a blurred cover image for flash items. init reads the intent
 * flags and picks a branch: non-chat entries play at once, preferring an existing local file; chat
 * entries with flash on show the cover and wait for a touch. A press held for one second runs
 * hideBlurTask, which hides the cover and plays localPath. Releasing after that closes the screen.
 * finish releases the player, cancels the pending task and, for flash items that really played,
 * notifies the chat service.
 */
package com.cynevel.android.mediagallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talvafen.android.lib.common.annotation.DisableFloatWindow;
import cn.talvafen.lib.sensetime.view.ScalableTextureView;
import cn.talvafen.android.lib.common.view.VideoView;
import cn.talvafen.lib.basic.annotation.StatusBar;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynevel.android.mediagallery.view.ScaleView;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.view.LoadingView;

import app.service.chat.ChatServiceProvider;

import java.io.File;

import i.x.a.k.transform.BlurTransformation;
import app.mvp.BasePresenter;
import app.net.util.ToastUtils;

@StatusBar(color = Color.BLACK, dark = false)
@DisableFloatWindow(hide = true, pause = true)
public class PlayerActivity extends BaseActivity {
    public static final String EXTRA_VIDEO_URL = "videoUrl";
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_FABU_VIDEO = "fabuVideo";//是否是发布界面视频
    public static final String EXTRA_FROM_CHAT = "fromChat";//是否从聊天进入
    public static final String EXTRA_FLASH = "flash";//是否闪照
    public static final String EXTRA_DOWNLOADABLE = "downloadable";//是否可以下载
    public static final String EXTRA_IS_RECEIVE = "isReceive";//是否是接收方
    public static final String EXTRA_LOCAL_PATH = "localPath";//本地路径


    public VideoView videoView;

    public ImageView blurView;

    /**
     * What codes for messageHandler; a MSG_SHOW_TEXT message carries its text as a String in obj.
     */
    public static final int MSG_SHOW_TEXT = 0;
    public static final int MSG_SHOW_LOADING = 1;
    public LoadingView loadingView;
    public ScaleView scaleView;

    public RelativeLayout blurlayout;

    public BlurTransformation transform;

    public boolean fabuVideo;
    public boolean fromChat;
    public boolean flash;
    public boolean isReceive;
    public String localPath;//本地路径

    /**
     * Set only by playVideo; finish reads it so the flash-viewed notice is sent only after local
     * playback really started.
     */
    public boolean localVideoPlayed;//是否播放本地视频

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void onInitData() {

    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void init(final Bundle savedInstanceState) {
        setContentView(R.layout.act_player);
        videoView = findViewById(R.id.player);
        blurView = findViewById(R.id.iv_blur);
        blurlayout = findViewById(R.id.blurlayout);
        scaleView = findViewById(R.id.scaleView);
        scaleView.setCurrentShowView(findViewById(R.id.rl_root));
        scaleView.setiPictureDrag(this::onDragDismiss);
        // Stays disabled unless init takes the chat branch with flash on, so drag-to-dismiss works
        // only over the blur cover.
        scaleView.setEnabled(false);
        loadingView = videoView.findViewById(R.id.evp_loading);

        fabuVideo = getIntent().getBooleanExtra(PlayerActivity.EXTRA_FABU_VIDEO, false);
        fromChat = getIntent().getBooleanExtra(PlayerActivity.EXTRA_FROM_CHAT, false);
        // Unlike the other flags, flash defaults to true when the extra is absent, so a caller
        // must pass false to skip the blur cover.
        flash = getIntent().getBooleanExtra(PlayerActivity.EXTRA_FLASH, true);
        localPath = getIntent().getStringExtra(PlayerActivity.EXTRA_LOCAL_PATH);
        isReceive = getIntent().getBooleanExtra(PlayerActivity.EXTRA_IS_RECEIVE, false);

        // The cover is loaded before the path checks, so the blurred image of localPath is already
        // set even if playback waits for a touch.
        if (flash) {
            loadBlurCover();
        }

        videoView.setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        String videoPath = getIntent().getStringExtra(PlayerActivity.EXTRA_VIDEO_PATH);
        if (TextUtils.isEmpty(videoPath) && !fromChat) {
            videoPath = getIntent().getStringExtra(PlayerActivity.EXTRA_VIDEO_URL);
        }

        // Only non-chat entries need a source here; chat entries may arrive with no path and rely
        // on localPath.
        if (TextUtils.isEmpty(videoPath) && !fromChat) {
            onPlayError();
            return;
        }


        // videoPath can be null here only when fromChat is true, since a non-chat null path
        // returned above. Example: fromChat and flash true with an existing local file shows the
        // cover and plays nothing until a one-second hold; fromChat with flash false plays the
        // file at once.
        if (fromChat || videoPath == null) {
            blurlayout.setVisibility(flash ? View.VISIBLE : View.GONE);
            if (flash) scaleView.setEnabled(true);
            blurlayout.setOnTouchListener((view, event) -> onBlurTouch(view, event));

            if (localPath != null && new File(localPath).exists()) {
                //有本地视频
                if (!flash) playVideo(localPath);
            }
        } else {
            blurlayout.setVisibility(View.GONE);
            // An existing local file wins over the remote path; only then does localVideoPlayed
            // become true.
            if (localPath != null && new File(localPath).exists()) {
                playVideo(localPath);
            } else {
                videoView.setDataSource(videoPath);
            }
        }

    }

    public boolean needResumePlayback = false;
    private void onDragDismiss(View view) {
        finish();
    }
    public long lastTouchTime;

    // 按住超过一秒后显示视频，短按则取消，长按后松开即关闭
    private boolean onBlurTouch(View view, MotionEvent event) {
        // Always returns true so the view keeps the gesture and gets ACTION_UP. Example: down at
        // t, up at t+600 gives 600 < 1000, so the pending hide task is removed; up at t+1500 comes
        // after the task ran at t+1000 and played the video, so the screen closes.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                messageHandler.postDelayed(hideBlurTask, 1000);
                break;
            case MotionEvent.ACTION_UP:
                long duration = System.currentTimeMillis() - lastTouchTime;
                if (duration < 1000) {
                    messageHandler.removeCallbacks(hideBlurTask);
                } else {
                    finish();
                }
                break;
        }
        return true;
    }


    public final void onPlayError() {
        ToastUtils.showText("播放异常");
        finish();
    }


    @Override
    public void finish() {
        // The player is released and the pending hide task removed after super.finish, so a late
        // task cannot start playback on a closing screen.
        super.finish();
        releasePlayer();
        messageHandler.removeCallbacks(hideBlurTask);
        // Flash items close with no transition animation.
        if (flash) {
            overridePendingTransition(0, 0);
            if (localVideoPlayed) {
                if (ChatServiceProvider.getChatService() != null) ChatServiceProvider.getChatService().seeVideoFlash();
            }
        }
    }

    /**
     * Blur radius is 25; the blur view is made visible before the empty-path check, so with no
     * localPath it shows without any image loaded.
     */
    public void loadBlurCover() {
        blurView.setVisibility(View.VISIBLE);
        transform = new BlurTransformation(this, 25.0F);

        RequestOptions options = new RequestOptions().centerCrop()
                .transform(transform)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
        if (TextUtils.isEmpty(localPath)) return;

        Glide.with(blurView)
                .asDrawable()
                .load(localPath)
                .apply(options)
                .into(blurView);
    }

    /**
     * Every caller passes localPath. The path is turned into a URL by FileUtil.getFileUrl, and
     * both the URL and the raw path go to the video view.
     */
    public final void playVideo(String videoPath) {
        if (blurView != null) {
            blurView.setVisibility(View.GONE);
        }
        String url = FileUtil.getFileUrl(this, videoPath);
        videoView.playUri(this, Uri.parse(url));
        localVideoPlayed = true;
    }

    public final void resumePlayback() {
        videoView.start();
    }

    public final void releasePlayer() {
        videoView.releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // new File(null) throws NullPointerException, which the empty catch absorbs along with any
        // broadcast failure.
        if (flash && isReceive) {
            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localPath))));
            } catch (Exception e) {
            }
        }
        // Clears every pending callback and message, including hideBlurTask, so nothing runs on
        // the destroyed screen.
        messageHandler.removeCallbacksAndMessages(null);

        if (ChatServiceProvider.getChatService() != null) ChatServiceProvider.getChatService().setChatVideoSilence(false);

        // transform exists only if loadBlurCover ran, that is, when flash was set.
        if (transform != null) transform.releaseContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        needResumePlayback = localVideoPlayed;
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needResumePlayback starts false, so playback resumes here only once that flag is set.
        if (needResumePlayback) {
            resumePlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        videoView.pause();
    }


    /**
     * The isDestroyed check drops messages that arrive after destruction, since loadingView would
     * then be stale.
     */
    public final Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (isDestroyed())
                return false;

            switch (msg.what) {
                case MSG_SHOW_TEXT: {
                    String s = (String) msg.obj;
                    if (s != null) {
                        loadingView.setMsg(s);
                    }
                }
                break;
                case MSG_SHOW_LOADING: {
                    loadingView.setMsg("正在加载……");
                }
                break;
            }
            return false;
        }
    });

    /**
     * Runs one second after a press on the cover. It sets the layout INVISIBLE and starts
     * playback, so the later release takes the at-least-1000 ms branch and closes the screen.
     */
    public final Runnable hideBlurTask = new Runnable() {
        @Override
        public void run() {
            blurlayout.setVisibility(View.INVISIBLE);
            playVideo(localPath);
        }
    };
}
