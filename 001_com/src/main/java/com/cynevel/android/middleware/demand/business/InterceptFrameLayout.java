/*
 * Turns a touch that starts on a chosen target view into either a tap, which plays haptic and
 * click feedback and calls the gift click listener, or a hold, which opens a gift popup supplied
 * by the business service. onInterceptTouchEvent claims the gesture on ACTION_DOWN; onTouchEvent,
 * the delayed longPressRunnable and showGiftPopup then share the down position, the down time and
 * the two flags. Once the popup is up, later move, up and cancel events are handed to it through
 * handleScrollBarMotionEvent. Nothing is intercepted until setTargetView gives a target, and
 * setPost supplies the post passed to showPostGiftWindow.
 */
package com.cynevel.android.middleware.demand.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.cynevel.android.middleware.post.Post;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.Logger;
import app.service.business.BusinessServiceProvider;

public class InterceptFrameLayout extends FrameLayout {

    public OnGiftClick giftClickListener;
    public OnWindowShow windowShowListener;
    /**
     * Fetched from the business service on first need and then reused; showGiftPopup attaches the
     * dismiss listener only when it creates the window itself.
     */
    public PopupWindow giftPopupWindow;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; isClickGesture compares them, together with
     * downTime, against later events.
     */
    public float downX, downY;
    public View targetView;
    public long downTime;
    /**
     * Stays true for the whole gesture, because once onInterceptTouchEvent returns true the
     * framework sends the remaining events straight to onTouchEvent.
     */
    public boolean intercepted;
    public Post post;
    public boolean longPressTriggered; // 是否已触发长按
    /**
     * Set only by the success callback of showPostGiftWindow and cleared only by the dismiss
     * listener, not read from the PopupWindow.
     */
    public boolean giftPopupShowing; // 礼物弹窗显示状态标志

    public interface OnGiftClick {
        void onClick();
    }

    public interface OnWindowShow {
        void onShow();
        void onDismiss();
    }

    /**
     * Posted 500 ms after ACTION_DOWN and removed on move, up and cancel, so it fires only for a
     * hold with no move event; the guard stops a second show.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // 长按事件，展示礼物pop弹窗
            if (!longPressTriggered && !isGiftPopupShowing()) {
                longPressTriggered = true;
                showGiftPopup();
            }
        }

    };

    public InterceptFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * True only when the finger moved at most 10 px on each axis and at least maxLongPressDuration
     * ms passed: down (100,100) at t=0 and (106,97) at t=620 gives true; the same point at t=300,
     * or (115,100) at t=620, gives false.
     */
    private boolean isClickGesture(float downX, float downY, float upX, float upY, long downTime, long upTime, long maxLongPressDuration) {
        float xDistance = Math.abs(upX - downX);
        float yDistance = Math.abs(upY - downY);
        return xDistance <= 10 && yDistance <= 10 && (upTime - downTime) >= maxLongPressDuration;
    }

    /**
     * 检测触摸事件是否在目标view范围内
     */
    private boolean isTouchInsideTarget(MotionEvent ev) {
        if (targetView == null) return false;
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int targetX = location[0];
        int targetY = location[1];
        return !(ev.getRawX() < targetX)
                && !(ev.getRawX() > targetX + targetView.getWidth())
                && !(ev.getRawY() < targetY)
                && !(ev.getRawY() > targetY + targetView.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only an ACTION_DOWN inside the target claims the gesture, so children never see it; any
        // other event reaching here clears intercepted.
        boolean targetTouched = ev.getActionMasked() == MotionEvent.ACTION_DOWN && isTouchInsideTarget(ev);
        if (targetTouched) {
            intercepted = true;
            Logger.e("InterceptFrameLayout onInterceptTouchEvent");
            return true;  // 拦截事件
        } else {
            intercepted = false;
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (intercepted) {
            if (BusinessServiceProvider.getBusinessService() == null) {
                Logger.e("InterceptFrameLayout onTouchEvent SUPER");
                return super.onTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger.e("InterceptFrameLayout onTouchEvent DOWN");
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downTime = System.currentTimeMillis();
                    postDelayed(longPressRunnable, 500); // 使用500ms作为长按事件的判定时长
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.e("InterceptFrameLayout onTouchEvent MOVE");
                    // Any move before the hold is recognised cancels the pending runnable, and the
                    // hold test then runs on every move, so a finger that jitters within 10 px
                    // still triggers once 500 ms have passed since down.
                    if(!longPressTriggered) {
                        removeCallbacks(longPressRunnable);
                        long currentTime = System.currentTimeMillis();
                        longPressTriggered = isClickGesture(downX, downY, event.getRawX(), event.getRawY(), downTime, currentTime, 500);
                    }
                    if (longPressTriggered) {
                        if (!isGiftPopupShowing()) {
                            showGiftPopup();
                        } else if(giftPopupWindow != null) {
                            BusinessServiceProvider.getBusinessService().handleScrollBarMotionEvent(giftPopupWindow, event); // 将触摸事件传递给popup的scrollView处理
                        } else {
                            giftPopupWindow = BusinessServiceProvider.getBusinessService().getGiftPopupWindow(getContext());
                            BusinessServiceProvider.getBusinessService().handleScrollBarMotionEvent(giftPopupWindow, event); // 将触摸事件传递给popup的scrollView处理
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.e("InterceptFrameLayout onTouchEvent UP");
                    removeCallbacks(longPressRunnable); // 取消长按事件
                    long upTime = System.currentTimeMillis();

                    longPressTriggered = isClickGesture(downX, downY, event.getRawX(), event.getRawY(), downTime, upTime, 500);
                    // The popup path is also taken for any press of 200 ms or more, whatever the
                    // distance: lifting after 250 ms 30 px away opens it, lifting after 150 ms
                    // counts as a tap; an already open popup gets the release forwarded.
                    if (longPressTriggered || upTime - downTime >= 200) {
                        if (!isGiftPopupShowing()) {
                            showGiftPopup();
                        } else if(giftPopupWindow != null) {
                            BusinessServiceProvider.getBusinessService().handleScrollBarMotionEvent(giftPopupWindow, event); // 将触摸事件传递给popup的scrollView处理
                        } else {
                            giftPopupWindow = BusinessServiceProvider.getBusinessService().getGiftPopupWindow(getContext());
                            BusinessServiceProvider.getBusinessService().handleScrollBarMotionEvent(giftPopupWindow, event); // 将触摸事件传递给popup的scrollView处理
                        }
                    } else if (giftClickListener != null) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); // 触发震动
                        playSoundEffect(SoundEffectConstants.CLICK);
                        giftClickListener.onClick();
                    }
                    // Reset on up and cancel rather than on down, so the next gesture starts
                    // clear.
                    longPressTriggered = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Logger.e("InterceptFrameLayout onTouchEvent CANCEL");
                    removeCallbacks(longPressRunnable); // 取消长按事件
                    if (isGiftPopupShowing() && giftPopupWindow != null) {
                        BusinessServiceProvider.getBusinessService().handleScrollBarMotionEvent(giftPopupWindow, event); // 将触摸事件传递给popup的scrollView处理
                    }
                    longPressTriggered = false;
                    break;
            }
            return true;
        } else {
            Logger.e("InterceptFrameLayout onTouchEvent SUPER");
            return super.onTouchEvent(event);
        }
    }

    /**
     * A failed show leaves giftPopupShowing false, so the next move or up tries again; the dismiss
     * listener clears the flag and notifies windowShowListener.
     */
    private void showGiftPopup() {
        // 展示礼物pop弹窗
        if(giftPopupWindow == null) {
            giftPopupWindow = BusinessServiceProvider.getBusinessService().getGiftPopupWindow(getContext());
            // 设置popup弹窗关闭时的回调处理
            giftPopupWindow.setOnDismissListener(() -> {
                giftPopupShowing = false; // 重置状态
                if (windowShowListener != null) windowShowListener.onDismiss();
            });
        }
        // 展示弹窗并设置显示回调
        if(BusinessServiceProvider.getBusinessService() != null) {
            BusinessServiceProvider.getBusinessService().showPostGiftWindow(post, giftPopupWindow, InterceptFrameLayout.this, (success, giftView) -> {
                if (success) {
                    giftPopupShowing = true; // 设置正在显示的状态
                    if (windowShowListener != null) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); // 触发震动
                        playSoundEffect(SoundEffectConstants.CLICK);
                        windowShowListener.onShow();
                    }
                }
            });
        }
    }

    public boolean isGiftPopupShowing() {
        return giftPopupShowing;
    }

    public void setOnGiftClick(OnGiftClick giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    public void setOnWindowShow(OnWindowShow windowShowListener) {
        this.windowShowListener = windowShowListener;
    }

    /**
     * A null target turns interception off, because isTouchInsideTarget then returns false.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
