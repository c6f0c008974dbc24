/*
 * Runs a portrait camera screen: it wires the shutter button, a horizontal mode tab strip, the
 * beautify/filter panel and the sticker panel to a VideoRecordPresenter, and updates the UI when
 * the presenter calls back through IView. initViews binds the listeners and builds the tab strip.
 * The preview is only created once camera permission is granted, through requestCameraPermission
 * and initPreviewVideo. A mode change flows from a tab scroll going idle to selectTab, then to a
 * delayed presenter.switchProportion, and the presenter later calls back switchProportion to
 * resize the preview and restore the controls. currentTab decides which panel's extend/fold
 * listener acts, presenter.recordType gates shutter handling, and blurBitmap covers the preview
 * while a proportion switch is underway.
 */
package app.camera.capture;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.android.talvafen.lib.lib_anisurface.Align;
import cn.android.talvafen.lib.lib_anisurface.Alpha;
import cn.android.talvafen.lib.lib_anisurface.Sequential;
import cn.android.talvafen.lib.lib_anisurface.Slide;
import cn.android.talvafen.lib.lib_anisurface.Text;
import cn.android.talvafen.lib.lib_anisurface.TextBuilder;
import cn.android.talvafen.lib.lib_anisurface.TextSurface;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.BeautifyParams;
import cn.talvafen.lib.sensetime.bean.CameraPreviewEvent;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import com.cynevel.android.publish.bean.PhotoResult;
import cn.talvafen.lib.sensetime.bean.PreviewFinishEvent;
import cn.talvafen.lib.sensetime.bean.StickerParams;
import com.cynevel.android.publish.bean.VideoResult;
import cn.talvafen.lib.sensetime.ui.base.OnAnimationEnd;
import cn.talvafen.lib.sensetime.ui.page.launch.IView;
import cn.talvafen.lib.sensetime.ui.page.launch.helper.LinearCenterSnapItemScrolledListener;
import cn.talvafen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.talvafen.lib.sensetime.ui.page.pre_video.MediaPreviewActivity;
import cn.talvafen.lib.sensetime.ui.view.RoundProgressBar;
import cn.talvafen.lib.sensetime.view.BeautifyFilterView;
import cn.talvafen.lib.sensetime.view.ChangeTintImageView;
import cn.talvafen.lib.sensetime.view.FlashView;
import cn.talvafen.lib.sensetime.view.StickerView;
import cn.talvafen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.talvafen.lib.sensetime.view.permission.PlaceHolderCamera;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cynevel.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.cynevel.slmediasdkandroid.ui.SLMediaVideoView;

import androidx.core.content.ContextCompat;

import app.camera.dictionary.BitmapUtils;
import app.annotation2.Register;
import android.animation.AnimatorListenerAdapter;
import app.base.lib.camera.sticker.SimpleSlideListener;
import app.holder.DelegatingViewHolder;
import app.holder.ViewHolderHelper;
import app.rx.consumer.RxUtils;
import app.sensetime.launch.snap.CenterSnapHelper;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.permission.PermissionManager;

import app.log.Logger;

import java.util.Arrays;
import java.util.Collections;

import sensetime.ui.base.BaseEditActivity;

import androidx.annotation.NonNull;

/**
 * 竖屏相机 fragment
 *
 */
@Register
public class CameraCaptureFragment extends BaseEditActivity<VideoRecordPresenter> implements IView {

    /**
     * Both panel extend/fold listeners read this field, so only the listener for the open panel
     * reacts; each fold handler resets it to -1.
     */
    public int currentTab = -1;//-1 初始化 0 美颜 1 贴纸 2 滤镜

    public FlashView flashView;

    /**
     * requestCameraPermission replaces this after the first preview by adding a fresh view;
     * onFirstFrameDraw then removes the stale ones.
     */
    public SLMediaVideoView videoView;
    //比例
    public int captureMode;
    /**
     * Later passed to beautyStore.animateCover; it is copied from presenter.proportion and then
     * remapped per mode in selectTab.
     */
    public EasyRecyclerView functionRecycler;
    /**
     * Cached so that a value set before the presenter exists is replayed by initPreviewVideo
     * through presenter.setMode.
     */
    public int proportionIndex;

    public BeautifyFilterView beautifyFilterView;
    public StickerView stickerView;
    /**
     * Last sticker the user applied; requestCameraPermission applies it again after the preview
     * view is recreated in photo mode.
     */
    public StickerParams stickerParams;

    /**
     * Snaps tab items to the centre; the item tag on the centre view gives the mode index to
     * select.
     */
    public CenterSnapHelper tabHelper;
    public RecyclerArrayAdapter<String> tabAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * 录制按钮
     */
    public RoundProgressBar recordButton;

    /**
     * ACTION_DOWN timestamp; ACTION_UP compares against it to tell a tap (under 1000 ms, which
     * takes a photo) from a long press (which records).
     */
    public long pressTime;

    /**
     * Set true on press and false on a short release; longPressRunnable checks it so that a
     * released press never starts recording.
     */
    public boolean recording;
    /**
     * Notes whether the beautify panel was open when recording began; the end of pendingTransition
     * refreshes its selection and clears this flag.
     */
    public boolean restoreBeautify;

    /**
     * Permission whose placeholder received the current snapshot; asking for a different
     * permission forces a new snapshot in requestPermissionView.
     */
    public String lastPermission;

    // 模糊Bitmap：权限页背景与切换比例使用
    public Bitmap snapshotBitmap;
    /**
     * Non-null while a blurred cover from onSwitchBlurBitmapGet is showing; switchProportion uses
     * it to decide whether to fade the cover before re-enabling the record button.
     */
    public Bitmap blurBitmap;

    /**
     * initViews reads both arguments, so the fragment is expected to come from here; "from" falls
     * back to "" when read.
     */
    public static CameraCaptureFragment newInstance(boolean isFollow, String from) {
        CameraCaptureFragment fragment = new CameraCaptureFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFollow", isFollow);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_normal;
    }

    /** The presenter, for the listeners beside this screen. */
    public VideoRecordPresenter getRecordPresenter() {
        return presenter;
    }

    @Override
    public VideoRecordPresenter createPresenter() {

        // Each call builds a new presenter with its own EffectManager.
        return new VideoRecordPresenter(this, new EffectManager());
    }

    /**
     * Tab item clicks are ignored while this is false; switchProportion sets it back to true 300
     * ms after starting the cover animation.
     */
    public boolean scrollEnabled = true;

    /**
     * Makes initPreviewVideo run only once, and lets requestCameraPermission choose between
     * opening the first preview and recreating the view.
     */
    public boolean previewInitialized = false;

    /**
     * Posted 1000 ms after a press in photo mode; if the finger is still down, it starts a
     * 10-second recording and enlarges the button.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // False means ACTION_UP arrived first and already took the photo path.
            if (!recording) {
                return;
            }
            presenter.setMaxDuration(10000);
            animateRecordButtonScale(true);
            presenter.startRecording(recordButton);
        }
    };

    /**
     * Requires the presenter to exist and the arguments from newInstance to be set; getArguments()
     * is dereferenced directly.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        ((RelativeLayout.LayoutParams) viewHelper.getView(R.id.operateView).getLayoutParams())
                .setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // Created before any tab selection, because selectTab and switchProportion post onto it
        // and onDestroy clears it.
        presenter.handler = new Handler();
        flashView = (FlashView) viewHelper.getView(R.id.ivFlash);
        functionRecycler = (EasyRecyclerView) viewHelper.getView(R.id.functionRecycler);
        beautifyFilterView = (BeautifyFilterView) viewHelper.getView(R.id.beatifyFilterView);
        stickerView = (StickerView) viewHelper.getView(R.id.stickerView);
        // Both panels start with proportion 1; switchProportion updates them once a mode is
        // applied.
        beautifyFilterView.setProportion(1);
        stickerView.setProportion(1);
        recordButton = (RoundProgressBar) viewHelper.getView(R.id.roundProgressBar1);
        final Bundle args = getArguments();
        // Must run before initFunctionRecycler, which picks the tab labels from
        // presenter.recordScene.
        presenter.setRecordScene(args.getBoolean("isFollow"), args.getString("from", ""));

        viewHelper.setVisible(R.id.flAlbum, false);
        //切换摄像头
        bindClick(R.id.tvSwitchCamera, v -> {

            // Pulses the icon from 1.0 to 1.3 around its centre for 100 ms; this handler makes no
            // camera call itself, so anything tied to the pulse runs in FilterAnimationListener.
            ScaleAnimation anima = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
                    .5f);
            anima.setDuration(100);
            anima.setAnimationListener(new FilterAnimationListener(this));
            // Clears the running animation first so that rapid taps restart the pulse instead of
            // stacking it.
            viewHelper.getView(R.id.tvSwitchCamera).clearAnimation();
            viewHelper.getView(R.id.tvSwitchCamera).setAnimation(anima);
            anima.start();

        });

        // Sets the beautify tab and collapses the sticker panel, so only one panel is open at a
        // time.
        bindClick(R.id.tvBeautify, v -> {
            currentTab = 0;
            this.beautifyFilterView.setType(0);
            beautifyFilterView.refreshSelection();
            stickerView.collapse();
        });
        // Snapshots the current proportion. In photo mode it is also kept as lastTab so a later
        // return to the photo tab restores it.
        viewHelper.getView(R.id.tvSize).setOnClickListener(v -> {
            //改变比例
            captureMode = presenter.proportion;

            if (presenter.recordType == 0) {
                lastTab = captureMode;
            }
            // The record button stays disabled until switchProportion re-enables it, either at
            // once or after the 800 ms blur fade.
            recordButton.setEnabled(false);
            presenter.toggleProportion();

        });
        bindClick(R.id.tvFilter, v -> {
            currentTab = 2;
            this.beautifyFilterView.setType(2);
            beautifyFilterView.refreshSelection();
            stickerView.collapse();
        });
        bindClick(R.id.ivAlbum, v -> {

        });
        bindClick(R.id.ivFlash, v -> {
            presenter.switchFlash();
        });

        bindClick(R.id.ivClose, v -> {
            super.close();
            finish();
        });

        // Sticker tab: 500 ms after opening, it switches to the front camera unless that camera is
        // already active.
        bindClick(R.id.tvSticker, v -> {
            currentTab = 1;
            stickerView.setType(1);

            beautifyFilterView.foldSlideLayout();
            stickerView.restoreState();
            new Handler().postDelayed(() -> {
                if (!presenter.isFrontCamera()){
                    presenter.switchCamera();
                }
            }, 500);
        });
        beautifyFilterView.setOnItemClick(new BeautifyFilterView.OnItemClick() {
            @Override
            public void onStickerClick(View itemView, StickerParams params) {

            }

            @Override
            public void onFilterClick(FilterParams params) {
                presenter.applyFilter(params);
            }

            @Override
            public void onBeautifyClick(BeautifyParams params, int progress) {

                presenter.applyBeautify(params);

            }

            @Override
            public void onBeautifyNumChange(int num) {
                presenter.beautifyNum = num;
            }
        });
        stickerView.setOnItemClick((itemView, params) -> {
            // A sticker whose id is "stop" clears all effects instead of being applied; the
            // isEmpty check keeps a null id away from equals.
            if (!TextUtils.isEmpty(params.id) && params.id.equals("stop")) {
                presenter.clearEffects(false);
            } else {
                stickerParams = params;
                presenter.applySticker(itemView, params);
            }

        });

        // Acts only when the sticker tab is not current. Opening shrinks the buttons and hides the
        // controls; folding resets currentTab and reverses both.
        beautifyFilterView.setOnExtendListener(new SimpleSlideListener() {
            @Override
            public void onExtend() {
                if (currentTab != 1) {
                    recordButton.setClickable(false);
                    setCaptureControlsVisible(false);
                    animateFoldLayout(false);
                }
            }

            @Override
            public void onFold() {
                if (currentTab != 1){
                    currentTab = -1;
                    recordButton.setClickable(true);
                    setCaptureControlsVisible(true);
                    animateFoldLayout(true);
                }
            }
        });
        // Sticker-panel counterpart: it hides the record button entirely instead of shrinking it.
        // On fold, the stop button comes back only for recordType 1.
        stickerView.setOnExtendListener(new SimpleSlideListener() {
            @Override
            public void onExtend() {
                if (currentTab == 1) {
                    recordButton.setClickable(false);
                    setCaptureControlsVisible(false);
                    recordButton.setVisibility(View.GONE);
                    viewHelper.setVisible(R.id.ivStartStop, false);
                }
            }

            @Override
            public void onFold() {
                if (currentTab == 1){
                    currentTab = -1;
                    recordButton.setClickable(true);
                    setCaptureControlsVisible(true);
                    recordButton.setVisibility(View.VISIBLE);
                    if (presenter.recordType == 1) {
                        viewHelper.setVisible(R.id.ivStartStop, true);
                    }
                }

            }
        });
        // Consumes every touch on the button by returning true, so the view's own click handling
        // never runs.
        recordButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // In modes 1 and 2 recording starts on press, so release is ignored here.
                    if (presenter.recordType == 1 || presenter.recordType == 2) {
                        return true;
                    }
                    long nowTime = System.currentTimeMillis();
                    Logger.e("upTime = " + (nowTime - pressTime));
                    // Example: a press at 5000 ms released at 5600 ms gives 600 < 1000, so it
                    // cancels the pending long press and takes a photo; a release at 6200 ms goes
                    // to the branch below.
                    if (System.currentTimeMillis() - pressTime < 1000) {
                        recording = false;
                        recordButton.removeCallbacks(longPressRunnable);
                        stopRecording();
                    } else if (presenter.recordStarted) {
                        // After a long press has started recording, release hands the button to
                        // startRecording again; what that does once recording is started depends
                        // on the presenter.
                        presenter.startRecording(recordButton);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    Logger.e("downTime = " + pressTime);

                    recording = true;
                    // Modes 1 and 2 start immediately on press. Mode 1 caps the duration at 90 s,
                    // while mode 2 keeps whatever maximum the presenter already has.
                    if (presenter.recordType == 1 || presenter.recordType == 2) {

                        if (presenter.recordType == 1) {
                            presenter.setMaxDuration(90000);
                        }
                        presenter.startRecording(recordButton);
                    } else {
                        // Photo mode waits 1 s before treating the press as a long press.
                        recordButton.postDelayed(longPressRunnable, 1000);
                    }
                    break;

            }

            return true;
        });

        // Builds the tab strip, then syncs the 10 s/90 s options with
        // presenter.configuredDuration.
        initFunctionRecycler();
        updateRecordTimeOptions();

        presenter.beautyStore.bindViews((ViewHolderHelper) viewHelper);

        PlaceHolderCamera cameraPlaceholder = (PlaceHolderCamera) viewHelper.getView(R.id.placeCamera);
        cameraPlaceholder.findViewById(R.id.ivBack).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        ((ImageView)cameraPlaceholder.findViewById(R.id.ivBack)).setImageResource(R.drawable.camera_icon_close);
        // The placeholder's callback shows a toast if the camera is still denied; otherwise it
        // calls requestCameraPermission, which opens or recreates the preview.
        cameraPlaceholder.setPermissionCallback(() -> {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(R.string.common_permission_camera);
            } else {
                requestCameraPermission();
            }

        });
        cameraPlaceholder.setOnBackClick(this::finish);
        ((PlaceHolderAudio) viewHelper.getView(R.id.placeAudio)).setPermissionCallback(() ->
                presenter.hasMicPermission = true);

        // The camera placeholder stays visible for as long as camera permission is missing.
        viewHelper.setVisible(R.id.placeCamera,
                !PermissionManager.getInstance().hasPermission(getContext(), Manifest.permission.CAMERA));
    }

    /**
     * Starting a recording scales the button from 1.0 to 1.24, or to 1.75 when the beautify panel
     * is open. Stopping always animates from 1.24 back to 1.0.
     */
    private void animateRecordButtonScale(boolean isRecording) {
        float scaleFromX = isRecording ? 1.0f : 1.24f;
        float scaleToX = isRecording ? (beautifyFilterView.isExtended() ? 1.75f : 1.24f) : 1.0f;

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(recordButton, "scaleX", scaleFromX, scaleToX);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(recordButton, "scaleY", scaleFromX, scaleToX);
        set.play(animator1).with(animator2);
        set.start();
    }


    private void setCaptureControlsVisible(boolean visible) {
        // The album entry is hidden whatever value is passed in.
        viewHelper.setVisible(R.id.flAlbum, false); // 相册按钮始终隐藏
        viewHelper.setVisible(R.id.tvSticker, visible);
        viewHelper.setVisible(R.id.tvFilter, visible);
        viewHelper.setVisible(R.id.tvBeautify, visible);
        viewHelper.setVisible(R.id.tv_line_indicatior, visible);
        viewHelper.setVisible(R.id.functionRecycler, visible);
    }


    /**
     * User-driven selection, so it always takes the animated path.
     */
    public void scrollToTab(int type) {
        selectTab(type, true);
    }

    /**
     * Proportion last used in photo mode (default 1); selectTab restores it when the user returns
     * to the photo tab.
     */
    public int lastTab = 1;

    //选中tab
    public void selectTab(int type, boolean animated) {
        // Selecting the mode that is already active does nothing.
        if (presenter.recordType == type) {
            return;
        }
        // Animated selections request the automatic cover and capture a blurred frame. That frame
        // comes back through onSwitchBlurBitmapGet and covers the preview during the switch.
        if (animated) {
            presenter.autoFlashEnabled = true;
        }
        viewHelper.setVisible(R.id.ivStartStop, type != 0);
        // recordType changes at once, so shutter handling follows the new mode before the delayed
        // layout change runs.
        presenter.recordType = type;
        captureMode = presenter.proportion;
        if (animated) {
            presenter.captureBlurBitmap();
        }
        // The layout switch runs 500 ms later on presenter.handler, so onDestroy's
        // removeCallbacksAndMessages cancels it if the screen closes first.
        presenter.handler.postDelayed(() -> {
            switch (type) {
                case 0: //拍照
                    // Maps the remembered proportion to captureMode: lastTab 0 gives 1, 1 gives 2
                    // and 2 gives 0. With the default lastTab of 1, captureMode becomes 2 and
                    // switchProportion(1, false) runs.
                    switch (lastTab) {
                        case 0:
                            captureMode = 1;
                            break;
                        case 1:
                            captureMode = 2;
                            break;
                        case 2:
                            captureMode = 0;
                            break;
                    }
                    presenter.switchProportion(lastTab, false);
                    break;
                case 1: //短视频
                    // In the chat scene a tip is shown when beauty is off.
                    if (!presenter.isBeautyOn() && "chat".equals(presenter.recordScene)) {
                        ToastUtils.showText(getString(R.string.focus_tip1));
                    }
                    captureMode = 2;
                    presenter.switchProportion(1, false);
                    updateRecordTimeOptions();
                    // The cap follows the visible option: 10000 ms if the 10 s label is selected,
                    // otherwise 90000 ms.
                    presenter.setMaxDuration(viewHelper.getView(R.id.tv_recordtime_10).isSelected() ? 10000 : 90000);
                    break;
                case 2://快闪
                    captureMode = 3;
                    presenter.applyClockonProportion();
                    break;
            }

            presenter.permissionRequested = false;
            // Recycles the snapshot but keeps the reference; requestPermissionView checks
            // isRecycled and takes a new snapshot next time.
            if (snapshotBitmap != null) {
                snapshotBitmap.recycle();
            }
        }, 500);
    }


    /**
     * Stores the value even when the presenter is null, so nothing is lost before initPreviewVideo
     * replays it.
     */
    public void setProportionIndex(int proportion) {
        this.proportionIndex = proportion;
        if (presenter == null) {
            return;
        }
        presenter.setMode(proportion);

    }

    @Override
    public void onFirstFrameDraw() {

        if (videoView != null) {
            // Once the current view draws, every other SLMediaVideoView under flPreview is
            // removed. After removeViewAt, i-- makes the loop re-check the same index: with
            // children [old, current, overlay], removing index 0 shifts current to 0, and it is
            // visited again and kept.
            for (int i = 0; i < ((RelativeLayout) viewHelper.getView(R.id.flPreview)).getChildCount(); i++) {
                View childAt = ((RelativeLayout) viewHelper.getView(R.id.flPreview)).getChildAt(i);
                if (childAt instanceof SLMediaVideoView && childAt != videoView) {
                    ((RelativeLayout) viewHelper.getView(R.id.flPreview)).removeViewAt(i);
                    i--;
                }
            }
            Logger.log(CameraCaptureFragment.class.getSimpleName() + videoView.getVisibility());

        }
    }

    @Override
    public void onSwitchBlurBitmapGet(Bitmap blurBitmap) {
        // Downsamples the frame with compressSample(…, 8, 50) before blurring. If the result is
        // null the method returns early, so switchProportion sees no cover and re-enables the
        // button at once.
        this.blurBitmap = BitmapUtils.blurBitmapDefault(getContext(), BitmapUtils.compressSample(blurBitmap, 8, 50));
        if (this.blurBitmap == null) {
            return;
        }
        ImageView view = (ImageView) viewHelper.getView(R.id.iv_blur_switch);
        view.setImageBitmap(this.blurBitmap);
        // Fades the cover in from alpha 0 over 100 ms.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1.0F).setDuration(100).start();
    }

    @Override
    public void resumePreview() {
        // Any exception from resuming the camera is printed and swallowed.
        try {
            presenter.resumeCamera(videoView, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startRecord() {
        recordButton.setType(2);
        // Hides the whole upper operate view for the duration of the recording; stopRecord and
        // requestCameraPermission make it visible again.
        viewHelper.getView(R.id.operateView).setVisibility(View.GONE); // 开始录制，下方所有操作全部置为 GONE
        // Noted here so pendingTransition can restore the beautify panel's selection after the
        // page transition.
        restoreBeautify = beautifyFilterView.isExtended();
        if (beautifyFilterView.isExtended()) {
            beautifyFilterView.refreshSelection();
        }
        recordButton.setKeepScreenOn(true);
        setCaptureControlsVisible(false);
        // Mode 2 shows no elapsed time.
        viewHelper.setVisible(R.id.recordTime, presenter.recordType != 2);
        // In video modes the stop button is hidden until onRecordTime passes its threshold; its
        // image is switched to the stop drawable now, ready for then.
        if (presenter.recordType != 0) {
            viewHelper.setVisible(R.id.ivStartStop, false);
            viewHelper.setImageResource(R.id.ivStartStop, R.drawable.bg_record_stop);
        }
    }

    @Override
    public void stopRecord(boolean gotoPreviewPage) {
        animateRecordButtonScale(false);
        recordButton.setType(0);
        viewHelper.getView(R.id.operateView).setVisibility(View.VISIBLE);
        viewHelper.setText(R.id.recordTime, "00:00");
        recordButton.setKeepScreenOn(false);
        // While the beautify panel is open, the controls stay hidden; its fold listener shows them
        // when it closes.
        if (!beautifyFilterView.isExtended()) {
            setCaptureControlsVisible(true);
        }
        viewHelper.setVisible(R.id.recordTime, false);
        if (presenter.recordType != 0) {
            viewHelper.setVisible(R.id.ivStartStop, true);
            viewHelper.setImageResource(R.id.ivStartStop, R.drawable.bg_record_start);

        } else {
            viewHelper.setVisible(R.id.ivStartStop, false);

        }
        // Fades the controls out without a completion callback before the preview page opens.
        if (gotoPreviewPage) {
            pendingTransition(null);
        }

    }

    /**
     * 切换时钟比例
     *
     * @param proportion
     */
    @Override
    public void switchClockonProportion(int proportion, boolean animated) {
        // Writes the proportion to the presenter before laying out, so later reads of
        // presenter.proportion see the clock mode.
        captureMode = 2;
        presenter.proportion = proportion;
        switchProportion(proportion, animated);
    }

    /**
     * 切换比例
     *
     * @param proportion
     */
    @Override
    public void switchProportion(int proportion, boolean animated) {
        // Resizes the preview for the given proportion and resets the control styling; photo mode
        // also remembers the proportion for selectTab.
        if (presenter.recordType == 0) {
            lastTab = proportion;
        }
        updateRecordTimeOptions();
        RelativeLayout.LayoutParams zegoParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        zegoParams.topMargin = 0;
        zegoParams.width = ScreenUtils.getScreenWidth();
        RelativeLayout.LayoutParams cleanRelative =
                (RelativeLayout.LayoutParams) viewHelper.getView(R.id.flPreview).getLayoutParams();
        cleanRelative.topMargin = 0;
        cleanRelative.width = ScreenUtils.getScreenWidth();
        viewHelper.setVisible(R.id.shadow, proportion == 1);
        // Proportions 0 and 2 both use a 4:3 box sized from the screen width (1080 px wide gives
        // 1440 px tall); in full-screen mode they start 64 dp plus the top inset down.
        switch (proportion) {
            case 0:
            case 2:
                if (presenter.isFullScreenMode()) {
                    cleanRelative.topMargin = (int) ScreenUtils.dpToPx(64) + ScreenUtils.getTopInset();
                }
                cleanRelative.height = ScreenUtils.getScreenWidth() * 4 / 3;
                zegoParams.height = ScreenUtils.getScreenWidth() * 4 / 3;
                break;
            // Proportion 3 uses a fixed 263 dp width and 4:3 height, centred horizontally.
            // Example: at density 3 on a 1080-px screen, 263 dp is 789 px, so the top margin is
            // (1440 − 789) / 2 = 325 px.
            case 3:
                cleanRelative.height = (int) (ScreenUtils.dpToPx(263) * 4 / 3);
                cleanRelative.width = (int) ScreenUtils.dpToPx(263);
                zegoParams.height = (int) (ScreenUtils.dpToPx(263) * 4 / 3);
                zegoParams.width = (int) ScreenUtils.dpToPx(263);
                cleanRelative.topMargin = (int) ((ScreenUtils.getScreenWidth() * 4 / 3 - ScreenUtils.dpToPx(263)) / 2);
                cleanRelative.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 1:
                // Proportion 1 fills the screen height.
                cleanRelative.height = ScreenUtils.getScreenHeight(getActivity());
                zegoParams.height = ScreenUtils.getScreenHeight(getActivity());
                break;
        }
        videoView.requestLayout();
        presenter.switchingCamera = false;

        // Clock mode hides the size button and is treated as proportion 2 for the panels and the
        // size icon below.
        if (3 == proportion) {
            viewHelper.setVisible(R.id.tvSize, false);
            proportion = 2;
        }

        // With no blur cover the button is re-enabled at once. Otherwise the cover fades out over
        // 200 ms after 800 ms, its bitmap is recycled, and only then is the button enabled.
        if (blurBitmap == null) {
            recordButton.setEnabled(true);
        } else {
            ImageView view = (ImageView) viewHelper.getView(R.id.iv_blur_switch);
            view.postDelayed(() -> {
                view.clearAnimation();
                view.animate().alpha(0f).setDuration(200).start();
                view.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (blurBitmap != null && !blurBitmap.isRecycled()) {
                    blurBitmap.recycle();
                    blurBitmap = null;
                }
                recordButton.setEnabled(true);
            }, 800);
            // When not flagged as a camera switch, the cover animation plays and autoFlashEnabled
            // is cleared, so the flag set by an animated selectTab applies to one switch only.
            if (!presenter.switchingCamera) {
                presenter.beautyStore.animateCover(captureMode, presenter.recordType,
                        presenter.handler, presenter.autoFlashEnabled, presenter.fullScreenMode);
                new Handler().postDelayed(() -> scrollEnabled = true, 300);
                presenter.autoFlashEnabled = false;
            }
            presenter.switchingCamera = false;
        }

        ((ChangeTintImageView) viewHelper.getView(R.id.tvSticker)).applyTint(0);
        ((ChangeTintImageView) viewHelper.getView(R.id.tvBeautify)).applyTint(0);
        ((ChangeTintImageView) viewHelper.getView(R.id.tvFilter)).applyTint(0);
        ((ChangeTintImageView) viewHelper.getView(R.id.ivClose)).applyTint(0);
        ((ChangeTintImageView) viewHelper.getView(R.id.tvSwitchCamera)).applyTint(0);

        flashView.setColorType(1);
        viewHelper.setImageResource(R.id.tv_line_indicatior, R.drawable.bg_indicatior_line);
        viewHelper.setImageResource(R.id.ivStartStop, R.drawable.bg_record_start);
        viewHelper.setTextColorRes(R.id.recordTime, R.color.white);
        viewHelper.setImageResource(R.id.ivAlbum, R.drawable.camera_icon_album);

        this.recordButton.setType(0);

        beautifyFilterView.setProportion(proportion);
        stickerView.setProportion(proportion);

        // Rebinds the tab labels after the restyle.
        tabAdapter.notifyDataSetChanged();

        // Size icon per proportion: 0 shows 3:4, 1 shows 9:16 and 2 shows 1:1.
        switch (proportion) {
            case 0:
                viewHelper.setImageResource(R.id.tvSize, R.drawable.camera_icon_3_4);
                break;
            case 1:
                viewHelper.setImageResource(R.id.tvSize, R.drawable.camera_icon_9_16);
                break;
            case 2:
                viewHelper.setImageResource(R.id.tvSize, R.drawable.camera_icon_1_1);
                break;
        }

        // Unanimated switches skip the icon pulse.
        if (!animated) {
            return;
        }

        ScaleAnimation anima = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
                .5f);
        anima.setDuration(100);
        viewHelper.getView(R.id.tvSize).clearAnimation();
        viewHelper.getView(R.id.tvSize).setAnimation(anima);
        anima.start();
    }

    /**
     * Builds the mode tab strip. Each item's adapter position is the recordType it selects, so in
     * the chat scene the single item selects type 0.
     */
    private void initFunctionRecycler() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        functionRecycler.setLayoutManager(layoutManager);
        functionRecycler.setHorizontalScrollBarEnabled(false);

        functionRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 5 px of horizontal spacing on each side of every tab item.
                outRect.set(5, 0, 5, 0);
            }
        });
        tabAdapter = new RecyclerArrayAdapter<String>(getContext()) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DelegatingViewHolder<String>(parent, R.layout.item_textview) {
                    @Override
                    public void setItem(String item) {
                        super.setItem(item);
                        View itemView = this.itemView;
                        TextView textView = (TextView) itemView;
                        // The bound position is stored on the view, where scroll handlers read it
                        // back through tabHelper.getCenterView().
                        itemView.setTag(R.id.item_view_position, getAdapterPosition());
                        textView.setText(item);
                        this.itemView.setOnClickListener(v -> {
                            if (!scrollEnabled) {
                                return;
                            }

                            // A click only centres the item; the mode changes when the scroll goes
                            // idle.
                            tabHelper.scrollToView(this.itemView);
                        });
                    }
                };
            }

        };

        functionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, all labels are recoloured and the centred item's tab is selected.
                // pendingToggle starts true, so the first idle, caused by the initial scroll,
                // selects without animation, and the flag then stays false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (int i = 0; i < functionRecycler.getRecyclerView().getChildCount(); i++) {
                        ((TextView) functionRecycler.getRecyclerView().getChildAt(i)).setTextColor(ResourceUtils.getColor(R.color.white));
                    }
                    TextView view = (TextView) tabHelper.getCenterView();
                    view.setTextColor(ResourceUtils.getColor(R.color.white));
                    int tabType = (int) view.getTag(R.id.item_view_position);
                    selectTab(tabType, !pendingToggle);

                    functionRecycler.setEnabled(false);
                    pendingToggle = false;
                }
            }
        });
        functionRecycler.setAdapter(tabAdapter);

        tabHelper = new CenterSnapHelper();
        tabHelper.attachToRecyclerView(functionRecycler.getRecyclerView());
        if ("chat".equals(presenter.recordScene)) {
            tabAdapter.addAll(Collections.singletonList(getResources().getString(R.string.st_flash_photo)));
        } else {
            tabAdapter.addAll(Arrays.asList(getResources().getString(R.string.photo),
                    getResources().getString(R.string.video_zh)));
        }
        tabAdapter.notifyDataSetChanged();
        // A second path after an idle scroll: after 300 ms it re-selects the centred tab with
        // animation, unless that tab is already active or recordType is -1.
        tabHelper.setItemScrolledListener(new LinearCenterSnapItemScrolledListener() {
            @Override
            public void onCenterView(View view) {
                Logger.e("onCenterView");
            }

            @Override
            public void onVisibleItemViewScrolled(View view, int state) {
                int tab = (int) view.getTag(R.id.item_view_position);
                if (state == RecyclerView.SCROLL_STATE_IDLE) {

                    functionRecycler.postDelayed(() -> {
                        if (tab == presenter.recordType || presenter.recordType == -1) {
                            return;
                        }

                        for (int i = 0; i < functionRecycler.getRecyclerView().getChildCount(); i++) {
                            ((TextView) functionRecycler.getRecyclerView().getChildAt(i)).setTextColor(ResourceUtils.getColor(R.color.white));
                        }
                        TextView view1 = (TextView) tabHelper.getCenterView();
                        view1.setTextColor(ResourceUtils.getColor(R.color.white));
                        int tabType = (int) view1.getTag(R.id.item_view_position);
                        scrollToTab(tabType);
                    }, 300);
                }
            }
        });
        // Posted so the initial centring runs after the strip has laid out its first item.
        functionRecycler.post(() -> tabHelper.scrollToView(layoutManager.findViewByPosition(0)));
        // Set synchronously, so the first idle selectTab(0, …) returns early at its equality
        // check.
        presenter.recordType = 0;
    }


    public void updateRecordTimeOptions() {
        // The 10 s option is selected only when configuredDuration is exactly 10000; any other
        // value marks the 90 s option.
        boolean checked = presenter.configuredDuration == 10000;
        TextView tv10 = (TextView) viewHelper.getView(R.id.tv_recordtime_10);
        TextView tv90 = (TextView) viewHelper.getView(R.id.tv_recordtime_90);
        tv10.setSelected(checked);
        tv90.setSelected(!checked);
        if (checked) {
            tv90.setTextColor(Color.WHITE);
            tv10.setTextColor(Color.WHITE);
        } else {
            tv90.setTextColor(Color.WHITE);
            tv10.setTextColor(Color.WHITE);
        }


        int check = R.drawable.record_time_point;
        int unCheck = R.drawable.record_time_point_trans;


        // The selected option shows the point drawable and the other shows the transparent one.
        tv10.setCompoundDrawablesWithIntrinsicBounds(checked ? getResources().getDrawable(check) : getResources().getDrawable(unCheck), null, null, null);
        tv90.setCompoundDrawablesWithIntrinsicBounds(checked ? getResources().getDrawable(unCheck) : getResources().getDrawable(check), null, null, null);
        // Listeners are reinstalled on every call, replacing the previous ones. Each tap updates
        // the drawables, the selection and the presenter's maximum duration together.
        tv10.setOnClickListener(view -> {
            tv10.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(check), null, null, null);
            tv90.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(unCheck), null, null, null);
            presenter.setMaxDuration(10000);
            tv10.setTextColor(Color.WHITE);
            tv90.setTextColor(Color.WHITE);
            tv10.setSelected(true);
            tv90.setSelected(false);
        });
        tv90.setOnClickListener(view -> {
            tv90.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(check), null, null, null);
            tv10.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(unCheck), null, null, null);
            presenter.setMaxDuration(90000);
            tv90.setTextColor(Color.WHITE);
            tv10.setTextColor(Color.WHITE);
            tv90.setSelected(true);
            tv10.setSelected(false);
        });
    }

    @Override
    public void updateFlashState(int flashType, boolean flashAnimation) {
        flashView.setFlashType(flashType, flashAnimation);
    }

    @Override
    public void initPreview() {

    }


    /**
     * Reached from a short tap in photo mode.
     */
    public void stopRecording() {
        presenter.savePhoto();
    }


    /**
     * True until the first idle scroll of the tab strip, which then selects without animation.
     */
    public boolean pendingToggle = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            presenter.handler.removeCallbacksAndMessages(null);
            presenter.releaseRecorder();
        } catch (Exception e) {
        }
    }

    /**
     * Opens the first preview and is guarded to run once. It attaches the slide callbacks, replays
     * proportionIndex, and hides the long-press hint after 2 s.
     */
    public void initPreviewVideo() {
        if (previewInitialized) {
            return;
        }
        previewInitialized = true;
        videoView = (SLMediaVideoView) getView().findViewById(R.id.video_view);
        // The beautify panel's background turns transparent 1 s after the camera starts opening.
        beautifyFilterView.postDelayed(() -> beautifyFilterView.setBackgroundColor(Color.TRANSPARENT), 1000);
        presenter.openCamera(videoView);

        presenter.setSlideCallback(new IVideoViewSlideCallback() {
            @Override
            public void top() {

            }

            @Override
            public void bottom() {

            }

            // A left swipe with the filter panel open moves to the next filter and updates the
            // panel; with the sticker panel open it shows the previous sticker. right() mirrors
            // both.
            @Override
            public void left() {
                if (beautifyFilterView.isExtended() && beautifyFilterView.getType() == 2){
                    int filterState = presenter.nextFilter();
                    beautifyFilterView.setCurrentFilter(filterState);
                }
                if (stickerView.isExpanded()){
                    presenter.showPreviousSticker();
                }
            }

            @Override
            public void right() {
                if (beautifyFilterView.isExtended() && beautifyFilterView.getType() == 2){
                    int lastState = presenter.previousFilter();
                    beautifyFilterView.setCurrentFilter(lastState);
                }
                if (stickerView.isExpanded()){
                    presenter.nextSticker();
                }

            }

            @Override
            public boolean onViewTouched(int action, float x, float y) {

                if (beautifyFilterView.isExtended()) {
                    Rect rect = new Rect();
                    beautifyFilterView.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) x, (int) y)) {
                        beautifyFilterView.foldSlideLayout();
                    }
                }
                if (stickerView.isExpanded()){
                    Rect rect = new Rect();
                    stickerView.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) x , (int) y)){
                        stickerView.collapse();
                    }
                }
                return false;
            }

            @Override
            public void onDoubleClick() {

            }
        });
        presenter.setMode(proportionIndex);
        new Handler().postDelayed(() -> viewHelper.setVisible(R.id.tv_longClick, false), 2000);
    }

    @Override
    public void requestPermissionView(String permission) {
        View permissionView = viewHelper.getView(
                Manifest.permission.CAMERA.equals(permission) ? R.id.placeCamera : R.id.placeAudio);
        View screen = getView();
        screen.postDelayed(() -> {
            try {
                if (snapshotBitmap == null || !permission.equals(lastPermission) || snapshotBitmap.isRecycled()) {
                    // Enables the drawing cache just long enough to copy the fragment view, blur
                    // the copy with radius 28, then disables it.
                    screen.setDrawingCacheEnabled(true);
                    if (!screen.getDrawingCache().isRecycled()) {
                        Bitmap sourceSnapshotBitmap = Bitmap.createBitmap(screen.getDrawingCache());
                        snapshotBitmap = BitmapUtils.blurBitmap(getContext(), sourceSnapshotBitmap, 28);
                    }
                    screen.setDrawingCacheEnabled(false);
                }
                // Checked after the snapshot, so a detached fragment never touches its resources.
                if (!isAdded()) {
                    return;
                }
                permissionView.setBackground(new BitmapDrawable(getResources(), snapshotBitmap));
                permissionView.setVisibility(View.VISIBLE);
                lastPermission = permission;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }

    @Override
    public void pendingTransition(OnAnimationEnd onAnimationEnd) {
        View operateView = viewHelper.getView(R.id.operateView);
        View bottomOperateView = viewHelper.getView(R.id.rlBottomNormal);

        //fade out animation
        ObjectAnimator animOperate = ObjectAnimator.ofFloat(operateView, "alpha", 1, 0).setDuration(200);
        ObjectAnimator animTab = ObjectAnimator.ofFloat(bottomOperateView, "alpha", 1, 0).setDuration(200);
        if (beautifyFilterView.isExtended()) {
            viewHelper.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.drawable.shape_circle);
        } else {
            viewHelper.setVisible(R.id.circleLayout, true);
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animOperate).with(animTab);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                operateView.postDelayed(() -> {
                    viewHelper.setVisible(R.id.circleLayout, false);
                    viewHelper.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.color.transparent);
                    if (restoreBeautify) {
                        beautifyFilterView.refreshSelection();
                        restoreBeautify = false;
                    }
                }, 500);
                if (onAnimationEnd != null){
                    onAnimationEnd.onAnimationEnd();
                }
            }
        });
        animSet.start();
    }

    @Override
    public void showStyleTip(String contentStyle) {
        if (TextUtils.isEmpty(contentStyle)) {
            return;
        }
        if (presenter.recordType == 2) {
            return;
        }
        TextSurface surface = (TextSurface) viewHelper.getView(R.id.textSurface);

        int offsetY = 0;
        // Proportions 0, 2 and 3 move the text to 188 dp below the surface's vertical centre;
        // proportion 1 keeps an offset of 0.
        switch (presenter.proportion) {
            case 0://3:4
            case 2://1:1
            case 3:
                offsetY = (int) (-surface.getHeight() / 2 + ScreenUtils.dpToPx(188));
                break;
        }
        Text tp = TextBuilder
                .create(contentStyle)
                .setSize(21)
                .setAlpha(Color.TRANSPARENT)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(-surface.getWidth() / 2 + ScreenUtils.dpToPx(20),
                        offsetY + ScreenUtils.dpToPx(52))
                .build();
        surface.reset();
        surface.play(new Sequential(
                Slide.showFrom(16, tp, 800), // 时间 800 ms
                Alpha.hide(tp, 1500))); // 时间 1500ms

    }

    @Override
    public void showActiveTip(String contentEffect) {
        TextSurface surface = (TextSurface) viewHelper.getView(R.id.textSurface);
        Text textParamsActive = TextBuilder.create(contentEffect).setSize(26)
                .setAlpha(Color.TRANSPARENT)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(Align.SURFACE_CENTER)
                .build();
        RxUtils.emitTrue(aBoolean -> {
            surface.reset();
            surface.play(new Sequential(
                    Slide.showFrom(16, textParamsActive, 500),
                    Alpha.hide(textParamsActive, 2500)));
        });
    }

    @Override
    public void enableFlash(boolean enabled) {
        flashView.setEnabled(enabled);
    }

    @Override
    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(MartianApp.getInstance(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionView(Manifest.permission.CAMERA);
            return;
        }
        if (!previewInitialized) {
            initPreviewVideo();
        } else {
            videoView = new SLMediaVideoView(getContext());
            videoView.setRenderMode(3);
            ((RelativeLayout) viewHelper.getView(R.id.flPreview)).addView(videoView, ((RelativeLayout) viewHelper.getView(R.id.flPreview)).getChildCount() - 1,
                    new RelativeLayout.LayoutParams(-1, -1));
            presenter.resumeCamera(videoView, false);
            // In photo mode the last sticker is applied again 1 s after the new view resumes.
            if (presenter.recordType == 0) {
                viewHelper.setVisible(R.id.tv_longClick, false);
                new Handler().postDelayed(() -> {
                    viewHelper.setVisible(R.id.tv_longClick, false);
                    presenter.applySticker(null, stickerParams);
                }, 1000);
            }
        }
        flashView.setFlashType(1, false);
        // Restores the alpha that pendingTransition faded to 0.
        viewHelper.getView(R.id.operateView).setAlpha(1.0F);
        viewHelper.getView(R.id.rlBottomNormal).setAlpha(1.0F);
    }

    @Override
    public void setVideoTime(String videoTime){

        viewHelper.setText(R.id.recordTime, videoTime);
    }

    @Override
    public void takePhotoFinish(PhotoResult photoResult) {
        // All three results open their preview with request code 1101.
        PreviewActivity.startForResult(getActivity(), photoResult, 1101);
    }

    @Override
    public void takeGifFinish(PhotoResult photoResult) {
        PreviewActivity.startForResult(getActivity(), photoResult, 1101);
    }

    @Override
    public void takeVideoFinish(VideoResult videoResult) {
        MediaPreviewActivity.startPreviewForResult(getActivity(), videoResult, 1101);
    }

    @org.greenrobot.eventbus.Subscribe
    public void handleEvent(CameraPreviewEvent event) {
        if (!event.isPreview) {
            return;
        }

        // 隐藏模糊
        ImageView view = (ImageView) viewHelper.getView(R.id.iv_blur_switch);
        view.clearAnimation();
        view.animate().alpha(0.0f).setDuration(300).start();
    }

    @org.greenrobot.eventbus.Subscribe
    public void handlePreviewBackEvent(PreviewFinishEvent event) {
        View vp = viewHelper.getView(R.id.operateView);
        View tab = viewHelper.getView(R.id.rlBottomNormal);
        ObjectAnimator animOperate = ObjectAnimator.ofFloat(vp, "alpha", 0, 1).setDuration(500);
        ObjectAnimator animTab = ObjectAnimator.ofFloat(tab, "alpha", 0, 1).setDuration(500);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animOperate).with(animTab);
        animSet.start();
    }

    @Override
    public void onRecordTime(long time) {
        if (presenter.recordType == 0) {
            return;
        }
        // 录制时长超过阈值后才显示停止按钮
        viewHelper.setVisible(R.id.ivStartStop, time > (presenter.recordType == 2 ? 2000 : 3000));
    }

    @Override
    public void switchSticker(int position, StickerParams params) {
        View itemView = stickerView.getItemView(position);
        presenter.applySticker(itemView, params);
    }


    private void animateFoldLayout(boolean fold) {

        float startScale = fold ? 0.75f : 1;
        float endScale = fold ? 1 : 0.75f;
        float startMarginTop = fold ? ScreenUtils.dpToPx(34) : 0;
        float endMarginTop = fold ? 0 : ScreenUtils.dpToPx(34);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator topLayoutAnimator = ObjectAnimator.ofFloat(viewHelper.getView(R.id.topLayout), "translationY", startMarginTop, endMarginTop);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(recordButton, "scaleX", startScale, endScale);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(recordButton, "scaleY", startScale, endScale);

        ObjectAnimator animatorStartStopButton1 = ObjectAnimator.ofFloat(viewHelper.getView(R.id.ivStartStop), "scaleX", startScale, endScale);
        ObjectAnimator animatorStartStopButton2 = ObjectAnimator.ofFloat(viewHelper.getView(R.id.ivStartStop), "scaleY", startScale, endScale);

        set.play(topLayoutAnimator).with(animator1).with(animator2).with(animatorStartStopButton1).with(animatorStartStopButton2);
        set.start();
    }


}
