/*
 * Extends android.os.CountDownTimer and forwards its callbacks to a TimerListener, formatting each
 * tick as whole seconds such as "(9s)". Both constructors add 50 ms to the duration, so the
 * seconds shown by integer division do not come out one short.
 */
package com.faceunity.pta.utils;

import android.text.TextUtils;

public class CountDownTimer extends android.os.CountDownTimer {
    public TimerListener listener;
    public String tag;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        //只有毫秒值，除以1000得到的秒数总是损失一秒
        super(millisInFuture + 50, countDownInterval);
    }


    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        cancel();
        TimerListener listener = this.listener;
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!TextUtils.isEmpty(tag)) {
            String message = "tag:" + tag + "--time:" + millisUntilFinished / 1000;
        }
        TimerListener listener = this.listener;
        if (listener != null) {
            // For example, with 10000 ms requested the timer runs 10050 ms, so a tick at about
            // 10040 ms remaining shows "(10s)" rather than "(9s)".
            listener.onTick("(" + millisUntilFinished / 1000 + "s)");
        }
    }

    public interface TimerListener {
        void onFinish();

        void onTick(String format);
    }

    /**
     * Same 50 ms padding as the two-argument constructor, and also stores the tag that onTick
     * checks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval, String tag) {
        super(millisInFuture + 50, countDownInterval);
        this.tag = tag;
    }
}
