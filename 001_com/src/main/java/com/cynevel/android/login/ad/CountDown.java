/*
 * Counts down whole seconds on the main thread by re-posting one handler message per second. Each
 * message passes the current remaining value to onTick and then lowers it by one. The message that
 * finds zero calls onFinish and stops. start clears any queued message before posting the first
 * tick, and stop sets the finished flag and removes every queued message. Both take the object's
 * lock, which the handler also holds while it handles a tick.
 */
package com.cynevel.android.login.ad;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 倒计时
 *
 */
public class CountDown {
    public static final int WHAT_TICK = 1; // handler消息id

    public boolean isFinished; // 是否倒计时结束

    public int remaining; // 剩余时间（以秒为单位）

    public CountDownListener listener; // 倒计时更新事件监听者

    public interface CountDownListener {
        // remaining 剩余时间
        void onTick(int remaining);

        void onFinish();
    }

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDown.this) {
                // 倒计时结束
                if (isFinished) {
                    return;
                }
                // With a duration of 3, ticks report 3, 2 and 1 at about 0, 1 and 2 seconds, and
                // this branch runs at about 3 seconds. start does not reset remaining, so stop
                // then start resumes from the value left, and a restart after zero finishes on the
                // first message.
                if (remaining <= 0) {
                    // 回调倒计时结束事件
                    if (listener != null) {
                        listener.onFinish();
                    }
                    stop();
                } else {
                    if (listener != null) {
                        listener.onTick(remaining);
                    }
                    // 倒计时减一
                    remaining--;
                    sendMessageDelayed(obtainMessage(WHAT_TICK), 1000);
                }
            }
        }
    };

    /**
     * duration is in seconds and is the first value given to onTick; zero or less finishes on the
     * first message.
     */
    public CountDown(int duration) {
        this.remaining = duration;
    }

    public CountDown(int duration, CountDownListener listener) {
        this.remaining = duration;
        this.listener = listener;
    }

    // 停止倒计时
    public final synchronized void stop() {
        isFinished = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 开始倒计时
     */
    public final synchronized void start() {
        // Stopping first removes a tick already queued, so calling start twice never runs two
        // chains; the flag is then cleared so the new message is not discarded.
        stop();
        isFinished = false;
        handler.sendMessage(handler.obtainMessage(WHAT_TICK));
    }

}
