/*
 * Plays back a recorded video full screen and lets the user close, re-shoot, save it to the
 * device, or publish or send it. init reads the VideoResult passed under "MEDIA_RESULT", gives its
 * path to the presenter and styles the buttons by its proportion and origin. Each onResume builds
 * a fresh VideoView at the back of the root layout and starts playback 500 ms later, while onPause
 * releases the player and removes that view. The presenter calls finishWithPhotoResultToPublish to
 * hand back path, tag and duration as the activity result. Close, re-shoot and back all fade the
 * bars out before finishing.
 */
package cn.talvafen.lib.sensetime.ui.page.pre_video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;
import cn.talvafen.lib.sensetime.R;
import com.cynevel.android.publish.bean.VideoResult;
import cn.talvafen.lib.sensetime.view.ScalableTextureView;
import cn.talvafen.lib.sensetime.view.VideoView;

import com.cynevel.android.middleware.base.BaseActivity;

import app.annotation2.Register;
import app.annotation2.StatusBarStyle;
import android.animation.AnimatorListenerAdapter;
import app.util.ActivityUtils2;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.preview.video.VideoPreviewModel;
import app.preview.video.VideoPreviewPresenter;
import app.media.model.MediaPlayerFactory;
import app.media.storage.MediaStoreHelper;
import app.media.storage.StorageDirs;

import java.io.File;

/**
 * 视频预览
 */
@Register
@StatusBarStyle(show = false)
public class MediaPreviewActivity extends BaseActivity<VideoPreviewPresenter> implements IView {
    public RelativeLayout rootLayout;
    public VideoView videoView;
    public VideoResult videoResult;
    /**
     * playRunnable is posted on this handler and removed in onPause and onDestroy, so a start
     * still pending after the view is gone does not run.
     */
    public Handler handler = new Handler();
    public Runnable playRunnable = () -> {
        // A content URI can only be opened through a Context when scoped storage is on; any other
        // path is handed to the view as a plain path or URL.
        if (MediaStoreHelper.isScopedStorageEnabled() && StorageDirs.isContentUri(videoResult.getPath())) {
            videoView.setVideoUri(MartianApp.getInstance(), Uri.parse(videoResult.getPath()));
            return;
        }
        videoView.setVideoUrl(videoResult.getPath());
    };

    @Override
    public void finish() {
        super.finish();
        // The fade transition is applied after every finish, including the one that returns a
        // result.
        overridePendingTransition(R.anim.st_anim_act_fade_in, R.anim.st_anim_act_fade_out);
    }

    @Override
    public VideoPreviewPresenter createPresenter() {
        return new VideoPreviewPresenter(this, new VideoPreviewModel());
    }

    @Override
    public void finishWithPhotoResultToPublish(String path, String tag) {
        Intent intent = new Intent();
        intent.putExtra("type", "video");
        intent.putExtra("path", path);
        intent.putExtra("tag", tag);
        // Duration comes from the incoming VideoResult, not from anything the presenter computed.
        intent.putExtra("duration", videoResult.getDuration());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void initData() {
        // The extra must be present: every later use of videoResult, starting with
        // updatePublishViews, dereferences it.
        videoResult = (VideoResult) getIntent().getSerializableExtra("MEDIA_RESULT");
        updatePublishViews();
    }

    @Override
    public void init(Bundle bundle) {
        overridePendingTransition(R.anim.st_anim_act_fade_in, R.anim.st_anim_act_fade_out);
        setContentView(R.layout.act_pre_video);
        initData();

        //状态栏沉浸
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) viewHelper.getView(R.id.topLayout).getLayoutParams();
        // Offsets the top bar by the status bar height so its controls sit below the status bar
        // area.
        topLayoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        viewHelper.getView(R.id.topLayout).setLayoutParams(topLayoutParams);

        rootLayout = (RelativeLayout) viewHelper.getView(R.id.activity_main);
        // onResume relies on rootLayout and videoResult being set here before it adds the player
        // view.
        presenter.setSourceVideoPath(videoResult.getPath());
        // This runs after updatePublishViews, so for "chat" its send-photo label and icon replace
        // the ones set there.
        applyProportionStyle(videoResult.getProportion());

        bindClick(R.id.close, o -> hideAndExit());
        // A missing sticker is sent as an empty tag rather than null.
        bindClick(R.id.iv_to_publish, o -> presenter.publishVideo(true,
                videoResult.getSticker() == null ? "" : videoResult.getSticker().tagName, videoResult.getDuration()));
        bindClick(R.id.reShooting, o -> hideAndExit());
        bindClick(R.id.download_to_col, o -> presenter.downloadVideo(true, videoResult.getDuration()));

        playEnterAnimation();
    }

    @Override
    public void onBackPressed() {
        hideAndExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions are only logged so a failed release does not stop the pending playback
            // start from being removed.
            MediaPlayerFactory.release();
            handler.removeCallbacks(playRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MediaPlayerFactory.release();

            // The view must be removed here because onResume adds a new one every time; without
            // it, views would pile up at index 0.
            rootLayout.removeView(videoView);
            handler.removeCallbacks(playRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtils2.setStatusBarLight(this, false);
        try {
            videoView = new VideoView(this, true);
            rootLayout.addView(videoView, 0, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            ));
            // Only proportion -1 keeps the texture opaque; every other value makes it transparent.
            if (videoResult.getProportion() != -1) {
                videoView.setOpaque(false);
            }


            // Proportion 1 uses CAMERA scaling; all other values use FILL.
            videoView.setScaleType(videoResult.getProportion() == 1 ? ScalableTextureView.ScaleType.CAMERA : ScalableTextureView.ScaleType.FILL);
            // Playback is delayed 500 ms after the view is attached; onPause cancels it if the
            // activity leaves first.
            handler.postDelayed(playRunnable, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideAndExit() {
        // Both bars fade out over 300 ms and finish runs only once the set ends, so the exit waits
        // for the fade.
        ObjectAnimator topLayoutAnimator = ObjectAnimator.ofFloat(viewHelper.getView(R.id.topLayout), "alpha", 1, 0).setDuration(300);
        ObjectAnimator downLayoutAnimator = ObjectAnimator.ofFloat(viewHelper.getView(R.id.bottomLayout), "alpha", 1, 0).setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(topLayoutAnimator).with(downLayoutAnimator);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
    }

    private void updatePublishViews() {
        viewHelper.setImageResource(R.id.iv_to_publish, R.drawable.camera_icon_to_publish);
        viewHelper.setText(R.id.to_publish, getString(R.string.st_publish));
        // Only a "chat" origin switches the button to the send label and icon.
        if ("chat".equals(videoResult.getFrom())) {
            viewHelper.setText(R.id.to_publish, getString(R.string.common_send));
            viewHelper.setImageResource(R.id.iv_to_publish, R.drawable.camera_icon_send);
        }
    }

    /**
     * Refuses to open when imagePath does not exist. The VideoResult built from imagePath and
     * proportion under "MEDIA_RESULT" is the only extra this activity reads.
     */
    public static void startPreview(String path, String imagePath, int proportion) {
        File file = new File(imagePath);
        if (!file.exists()) {
            ToastUtils.showText("预览文件失败，请重新拍摄或录制");
            return;
        }
        ActivityUtils.startActivityWithBuilder(MediaPreviewActivity.class, intent -> {
            // isMainHome is true when the top activity has either of the two class names given
            // here.
            intent.putExtra("isMainHome", MartianApp.getInstance().isTopActivityName("cn.talvafen.android.ui.main.MainActivity")
                    || MartianApp.getInstance().isTopActivityName("cn.talvafen.android.ui.photopicker.PhotoPickerActivity"));
            intent.putExtra("type", path);
            intent.putExtra("path", imagePath);
            intent.putExtra("proportion", proportion);
            intent.putExtra("isFromAlbum", MartianApp.getInstance().isTopActivityName("cn.talvafen.android.ui.photopicker.PhotoPickerActivity"));
            intent.putExtra("MEDIA_RESULT", new VideoResult(imagePath, 0, proportion, null, null));
        });
    }


    public static void startPreviewForResult(Activity activity, VideoResult videoResult, int requestCode) {
        // The caller receives RESULT_OK with type, path, tag and duration through
        // finishWithPhotoResultToPublish.
        ActivityUtils.startActivityForResultWithBuilder(activity,MediaPreviewActivity.class,requestCode, intent -> intent.putExtra("MEDIA_RESULT",videoResult));
    }

    private void playEnterAnimation() {
        View topView = viewHelper.getView(R.id.topLayout);
        View bottomView = viewHelper.getView(R.id.bottomLayout);
        View circleCover = viewHelper.getView(R.id.circle);

        // Bars fade in over 200 ms while the circle shrinks from 71 dp to 54 dp over 300 ms;
        // builder.with starts all three together.
        ObjectAnimator topLayoutAnimator = ObjectAnimator.ofFloat(topView, "alpha", 0, 1).setDuration(200);
        ObjectAnimator downLayoutAnimator = ObjectAnimator.ofFloat(bottomView, "alpha", 0, 1).setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(topLayoutAnimator).with(downLayoutAnimator);

        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) ScreenUtils.dpToPx(71.0F), (int) ScreenUtils.dpToPx(54.0F));
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            // The cast requires the circle's parent to be a LinearLayout; width and height are set
            // equal so it stays round.
            LinearLayout.LayoutParams cl = (LinearLayout.LayoutParams) circleCover.getLayoutParams();
            cl.width = (int) animation.getAnimatedValue();
            cl.height = (int) animation.getAnimatedValue();
            circleCover.setLayoutParams(cl);
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The circle layer is hidden once the shrink ends so it stops covering the
                // preview.
                viewHelper.setVisible(R.id.circleLayout, false);
            }
        });
        builder.with(valueAnimator);

        animatorSet.start();
    }

    private void applyProportionStyle(int proportion) {
        //适配按钮颜色
        boolean isClWhiteStyle = proportion == 1;
        viewHelper.setTextColorRes(R.id.download_to_col, isClWhiteStyle ? R.color.white : R.color.light_gray);
        viewHelper.setTextColorRes(R.id.reShooting, isClWhiteStyle ? R.color.white : R.color.light_gray);
        viewHelper.setTextColorRes(R.id.to_publish, isClWhiteStyle ? R.color.white : R.color.light_gray);

        Drawable drawableLeft = getResources().getDrawable(R.drawable.camera_icon_download);
        // setCompoundDrawables draws with the bounds as given, so they are set to the intrinsic
        // size first; both icons go in the top slot.
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                drawableLeft.getIntrinsicHeight());
        ((TextView) viewHelper.getView(R.id.download_to_col)).setCompoundDrawables(null, drawableLeft, null, null);

        Drawable drawableLeft2 = getResources().getDrawable(R.drawable.camera_icon_again);
        drawableLeft2.setBounds(0, 0, drawableLeft2.getIntrinsicWidth(),
                drawableLeft2.getIntrinsicHeight());
        ((TextView) viewHelper.getView(R.id.reShooting)).setCompoundDrawables(null, drawableLeft2, null, null);

        viewHelper.setImageResource(R.id.close, R.drawable.camera_icon_close);
        // A "main" origin shows the back icon; any other origin keeps the close icon, and "chat"
        // also gets the send-photo label and icon.
        if (!"main".equals(videoResult.getFrom())) {
            viewHelper.setImageResource(R.id.close, R.drawable.camera_icon_close);
            if ("chat".equals(videoResult.getFrom())) {
                viewHelper.setText(R.id.to_publish, getString(R.string.square_send_photo));
                viewHelper.setImageResource(R.id.iv_to_publish, R.drawable.camera_icon_sendjf);
            }
        } else {
            viewHelper.setImageResource(R.id.close, R.drawable.camera_icon_back2);
        }
    }


}
