/*
 * Shows a skip label with a seconds count and tells a callback either when the count ends or when
 * the view is clicked. Each constructor runs setup, which creates a 3-second CountDown whose ticks
 * rewrite the text and whose finish notifies the callback with isClick false. A click stops the
 * count and notifies with isClick true. Counting follows the window's visibility, so hiding the
 * window pauses the remaining seconds and showing it again resumes from there.
 */
package com.cynevel.android.login.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynevel.android.login.R;

import app.util.ResourceUtils;
import app.rx.consumer.RxUtils;

import java.util.Locale;

public class SkipAdTextView extends AppCompatTextView {
    public static final String TEXT_FORMAT = "%1$s %2$d"; // 文本格式
    public static final int COUNTDOWN_SECONDS = 3; // 倒计时秒数

    // 倒计时辅助类
    public CountDown countDown;
    // 倒计时可见状态
    public boolean visible;
    // 回调
    public CountDownCallback callback;

    public interface CountDownCallback {
        void onFinish(SkipAdTextView view, boolean isClick);
    }

    public SkipAdTextView(Context context) {
        super(context);
        setup();
    }

    public SkipAdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public SkipAdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        countDown = new CountDown(COUNTDOWN_SECONDS, new CountDown.CountDownListener() {
            @Override
            public void onFinish() {
                showCountdown(0);
                // The end of the count is reported only while the view is on screen; a click is
                // reported either way.
                if (callback != null && isShown()) {
                    callback.onFinish(SkipAdTextView.this, false);
                }
            }

            @Override
            public void onTick(int remaining) {
                showCountdown(remaining);
            }
        });

        // 点击跳过
        RxUtils.bindClick(o -> {
            // Stopping before the callback sets the CountDown's finished flag, so its own onFinish
            // cannot also report after a click.
            setCounting(false);
            if (callback != null) {
                callback.onFinish(this, true);
            }
        }, this);
    }

    public void setCountDownCallback(CountDownCallback callback) {
        this.callback = callback;
    }

    /**
     * 显示可见性事件（倒计时开始、暂停）
     *
     */
    private void setCounting(boolean counting) {
        // visible holds the last requested state, and only a change calls start or stop; a paused
        // count resumes from its remaining seconds.
        if (counting != visible) {
            if (counting) {
                countDown.start();
            } else {
                countDown.stop();
            }
            visible = counting;
        }
    }


    private void showCountdown(int second) {
        // While the view is not shown the text is left unchanged.
        if (isShown()) {
            String str = ResourceUtils.getString(R.string.login_skip);
            // The result is the login_skip string, a space, then the number, such as the string
            // followed by " 2".
            String secondStr = String.format(Locale.getDefault(), TEXT_FORMAT, str, second);
            setText(secondStr);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(SkipAdTextView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(SkipAdTextView.class.getName());
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE starts or resumes the count; any other window visibility pauses it.
        setCounting(visibility == View.VISIBLE);
    }
}
