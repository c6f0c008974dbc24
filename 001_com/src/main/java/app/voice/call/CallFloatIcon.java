/*
 * Keeps one floating call icon in the activity's window while a voice call runs. show() inflates
 * the icon, adds it through WindowManager and registers it as a VoiceRtcEngine listener; engine
 * callbacks then update the status text and the Lottie animation on the UI thread. onLeaveChannel
 * shows a final status and removes the icon 1.5 s later. removeIcon unregisters and clears the
 * singleton, so the next getInstance builds a fresh icon. The fields used by callbacks and touches
 * are set in addIconToWindow, so show() must run first; the icon can be dragged, and a near-still
 * touch counts as a tap.
 */
package app.voice.call;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.Logger;
import app.service.planet.PlanetServiceProvider;
import app.util.DensityUtils;
import app.util.ResourceUtils;
import app.util.ScreenUtils;

import cn.talvafen.lib.basic.utils.DateUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.ui.VoiceChatViewActivity;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * <p>语音通话中悬浮窗小图标 </p>
 *
 */

public class CallFloatIcon implements View.OnTouchListener, VoiceRtcEngine.OnEngineEventListener {

    /**
     * Static singleton that keeps its Activity until removeIcon sets it back to null.
     */
    public static CallFloatIcon instance = null;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public Activity activity;
    public View iconRoot;
    public RelativeLayout rootLayout;
    public LottieAnimationView animationView;
    public TextView statusView;
    public boolean active = false;
    public float downX, downY;
    public String peerId, channelId;

    public CallFloatIcon(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity is used only when no icon exists; later calls return the existing icon, still
     * bound to its first activity.
     */
    public static CallFloatIcon getInstance(Activity activity) {
        if (instance == null) {
            instance = new CallFloatIcon(activity);
        }
        return instance;
    }

    private void addIconToWindow() {
        // Runs on every show(), inflating a new view and looking up the window manager and child
        // views again.
        windowManager = (WindowManager)activity.getSystemService(activity.WINDOW_SERVICE);
        iconRoot = LayoutInflater.from(activity).inflate(R.layout.view_call_icon, null);
        rootLayout = iconRoot.findViewById(R.id.root);
        animationView = iconRoot.findViewById(R.id.lottie);
        statusView = iconRoot.findViewById(R.id.statusTv);
        // Status text is preset only when callState is 1. It shows chat_calling for a voice match
        // where both sides are public, the match's remaining time for any other voice match, or
        // the engine's chat duration outside a voice match; show() applies the same choice again.
        if (VoiceRtcEngine.getInstance().getCallState() == 1) {
            if (PlanetServiceProvider.getPlanetService().isInVoiceMatch()) {
                if (PlanetServiceProvider.getPlanetService().isBothPublic()) {
                    statusView.setText(R.string.chat_calling);
                } else {
                    statusView.setText(DateUtils.formatDurationFull(
                                    PlanetServiceProvider.getPlanetService().getRemainTime()));
                }
            } else {
                statusView.setText(DateUtils.formatDurationFull(
                        VoiceRtcEngine.getInstance().getChattingDuration()));
            }
        }

        Point point = new Point();
        point.x = ScreenUtils.getScreenWidth();
        point.y = ScreenUtils.getScreenHeight();
        int statusBarHeight = ScreenUtils.getStatusBarHeight();

        //触摸监听
        rootLayout.setOnTouchListener(this);
        // peerId and channelId are read at tap time, so the values that show() stores after this
        // point are the ones used.
        rootLayout.setOnClickListener(v -> {
            //进入语音聊天界面
            if (PlanetServiceProvider.getPlanetService().isInVoiceMatch()) {
                PlanetServiceProvider.getPlanetService().launchVoiceMatch(activity);
            } else {
                VoiceChatViewActivity.start(activity, peerId, channelId);
            }
        });

        // 初始化 layout 参数
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                /**
                 FLAG_NOT_TOUCH_MODAL 不阻塞事件传递到后面的窗口
                 FLAG_NOT_FOCUSABLE 悬浮窗口不获取焦点
                 */
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        //调整悬浮窗显示的停靠位置为左上
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        layoutParams.x = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20f);
        // Example: a 2340 px screen and a 60 px status bar give y = 1140.
        layoutParams.y = (ScreenUtils.getScreenHeight() - statusBarHeight) / 2;

        layoutParams.dimAmount = 0.6f;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // The listener is added only after the view exists, because the callbacks write to
        // statusView and animationView.
        windowManager.addView(iconRoot, layoutParams);
        VoiceRtcEngine.getInstance().addListener(this);
    }

    /**
     * Removal failures are only printed, including a call made before any view was added, while
     * windowManager is still null. The listener is still removed and the singleton cleared.
     */
    public void removeIcon() {
        try {
            windowManager.removeView(iconRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        VoiceRtcEngine.getInstance().removeListener(this);
        instance = null;
    }

    public boolean isActive() {
        return active;
    }

    //显示icon
    public void show(String peerId, String channelId) {
        // Must come first, because it creates rootLayout, animationView and statusView, which are
        // used below.
        addIconToWindow();
        active = true;

        rootLayout.setVisibility(View.VISIBLE);
        this.peerId = peerId;
        this.channelId = channelId;
        //UI设置
        if (VoiceRtcEngine.getInstance().getCallState() != 1) {
            animationView.setImageAssetsFolder("icon_calling/");
            animationView.setAnimation(R.raw.lot_calling);
            animationView.playAnimation();
            statusView.setText(R.string.chat_wait_answer);

        } else {
            animationView.cancelAnimation();
            animationView.setImageAssetsFolder("icon_call_connected/");
            animationView.setAnimation(R.raw.lot_call);
            animationView.playAnimation();

            //连接正常时
            if (PlanetServiceProvider.getPlanetService().isInVoiceMatch()) {
                if (PlanetServiceProvider.getPlanetService().isBothPublic()) {
                    statusView.setText(R.string.chat_calling);
                    animationView.cancelAnimation();
                    animationView.setImageAssetsFolder("icon_call_public/");
                    animationView.setAnimation(R.raw.lot_call_public);
                    animationView.playAnimation();
                } else {
                    statusView.setText(DateUtils.formatDurationFull(PlanetServiceProvider.getPlanetService().getRemainTime()));
                }
            } else {
                statusView.setText(DateUtils.formatDurationFull(VoiceRtcEngine.getInstance().getChattingDuration()));
            }

            statusView.setVisibility(View.VISIBLE);
        }

        iconRoot.bringToFront();
    }

    @Override
    public void onCalling(int seconds) {
        // The work is posted to the UI thread before it touches views or ends the call.
        activity.runOnUiThread(() -> {
            //超过30s没有响应，自动挂断
            if (seconds > 30) {
                if (PlanetServiceProvider.getPlanetService().isInVoiceMatch()) {
                    PlanetServiceProvider.getPlanetService().endVoiceMatch(1);
                } else {
                    VoiceCallManager.getInstance().sendCallEnd(peerId,
                            ResourceUtils.getString(R.string.chat_cancel_call),
                            ResourceUtils.getString(R.string.chat_nobody_answer));
                }
            }
        });
    }

    @Override
    public void onChatting(long durationInSeconds) {
        activity.runOnUiThread(() -> {
            // In a public voice match, the animation is reset and replayed on every tick.
            // Otherwise the remaining time is shown, and once it reaches 0 or less the match ends
            // with code 5.
            if (PlanetServiceProvider.getPlanetService().isInVoiceMatch()) {
                if (PlanetServiceProvider.getPlanetService().isBothPublic()) {
                    statusView.setText(R.string.chat_calling);
                    animationView.cancelAnimation();
                    animationView.setImageAssetsFolder("icon_call_public/");
                    animationView.setAnimation(R.raw.lot_call_public);
                    animationView.playAnimation();
                } else {
                    statusView.setText(DateUtils.formatDurationFull(PlanetServiceProvider.getPlanetService().getRemainTime()));
                    if (PlanetServiceProvider.getPlanetService().getRemainTime() <= 0) {

                        Logger.e("voice chat icon ----- remain not enough then leave");

                        PlanetServiceProvider.getPlanetService().endVoiceMatch(5);
                    }
                }
                return;
            }
            // Outside a voice match, the engine-supplied duration is cast to int and formatted.
            statusView.setText(DateUtils.formatDurationFull((int) durationInSeconds));
        });
    }

    @Override
    public void onLeaveChannel(int reason) {
        Logger.e("voice icon leave channel "+reason);
        // Reason values without a case leave the status text unchanged.
        activity.runOnUiThread(() -> {
            switch (reason) {
                case 2:
                    statusView.setText(R.string.chat_user_busy);
                    break;
                case 3:
                    statusView.setText(R.string.chat_call_end);
                    break;
                case 1:
                    statusView.setText(R.string.chat_nobody_answer);
                    break;
                case 0:
                    statusView.setText(VoiceRtcEngine.getInstance().isEngaged()?
                            R.string.chat_refuse_answer : R.string.chat_cancel_call);
                    break;
                case 4:
                    statusView.setText(R.string.chat_cancel_call);
                    break;
            }
        });
        // The Handler is created inside runOnUiThread so that it posts to the main looper. The
        // 1500 ms delay keeps the final status visible before the icon is removed.
        activity.runOnUiThread(() -> new Handler().postDelayed(() -> {
            removeIcon();
            // 语音匹配中且不是无人接听时，结束语音匹配
            if (PlanetServiceProvider.getPlanetService().isInVoiceMatch()
                    && reason != 1) {
                PlanetServiceProvider.getPlanetService().endVoiceMatch(reason);
            }
        }, 1500L));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // rect.top of the visible display frame is taken as the status bar height and subtracted
        // from the raw Y used for tap detection.
        Rect rect = new Rect();
        iconRoot.getWindowVisibleDisplayFrame(rect);
        int status_bar_height = rect.top;//状态栏高度

        float xInScreen = event.getRawX();
        float yInScreen = event.getRawY() - status_bar_height;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While callState is -1, every event is consumed without any drag or tap.
                if (VoiceRtcEngine.getInstance().getCallState() == -1) {
                    return true;
                }
                downX = xInScreen;
                downY = yInScreen;
                break;
            case MotionEvent.ACTION_MOVE:
                if (VoiceRtcEngine.getInstance().getCallState() == -1) {
                    return true;
                }
                // Centers the icon on the finger and lifts it a further 25 px, using the raw
                // coordinates rather than the adjusted ones. Example: rawX 500 with a 120 px wide
                // icon gives x = 440.
                layoutParams.x = (int) event.getRawX() - iconRoot.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - iconRoot.getMeasuredHeight() / 2 - 25;
                try {
                    // Update failures are ignored, so a drag after the view has been removed does
                    // nothing.
                    windowManager.updateViewLayout(iconRoot, layoutParams);
                } catch (Exception e) {

                }
                break;
            case MotionEvent.ACTION_UP:
                if (VoiceRtcEngine.getInstance().getCallState() == -1) {
                    return true;
                }
                // A press that moved less than 5 px on both axes counts as a tap. Because this
                // method returns true for every event, the click listener set in addIconToWindow
                // runs only through this performClick.
                if (Math.abs(xInScreen - downX) < 5 && Math.abs(yInScreen - downY) < 5) {
                    v.performClick();
                }
                break;
        }
        return true;
    }


    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Switches to the connected animation by asset file name and shows chat_calling, without
        // checking the voice-match state.
        activity.runOnUiThread(() -> {
            //UI设置
            animationView.setImageAssetsFolder("icon_call_connected/");
            animationView.setAnimation("lot_call.json");
            animationView.playAnimation();

            statusView.setText(R.string.chat_calling);
        });
    }

    /**
     * Left empty; it exists only to satisfy the listener interface.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {

    }

    /**
     * Left empty for the same reason.
     */
    @Override
    public void onLastmileQuality(int quality) {

    }
}
