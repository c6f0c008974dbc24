/*
 * Animates a horizontal bar by resizing its own layout width, over a given duration, either
 * growing from zero to the screen width or shrinking from the screen width to zero. start()
 * computes a per-tick step and schedules ProgressTask on a Timer thread. Each tick moves progress
 * and posts the width change through handler to the thread that built the view. stop() cancels the
 * timer and the task and sets stopped, so a tick already running does nothing.
 */
package com.cynevel.android.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 双向进度条
 */
public class BothLineProgress extends LinearLayout {
    public Timer timer;
    public Handler handler = new Handler();
    public Context context;
    public ProgressTask progressTask;  //进度更新任务
    public ViewGroup.LayoutParams layoutParams = null;
    public float progress = 0;   //进度
    public int screenWidth = 0;  //屏幕的宽度
    public float step = 1;       //进度步长
    public boolean stopped = false;  //停止标志，当其为true时，进度将停止更新
    public int direction = DIRECTION_FORWARD;  //进度更新方向
    public static final int DIRECTION_FORWARD = 0;
    public static final int DIRECTION_BACKWARD = 1;

    public BothLineProgress(Context context) {
        super(context);
        this.context = context;
        setupView();
    }

    public int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    private void setupView() {
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.setBackgroundColor(Color.parseColor("#4dffffff"));
    }


    public BothLineProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupView();
    }

    public BothLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupView();
    }

    /**
     * 开始进度更新
     *
     * @param duration  总的时长
     * @param interval  间隔，每到这个间隔，进度条将向前或者向后推进一个步长
     * @param direction 控制方向
     */
    public void start(long duration, int interval, int direction) {
        stop();
        stopped = false;
        this.direction = direction;
        // An interval below 1 ms falls back to 10 ms, since Timer.schedule rejects a period that
        // is not positive.
        if (interval < 1) {
            interval = 10;
        }
        layoutParams = getLayoutParams();   //获取布局参数，便于动态修改
        progress = 0;
        if (direction == DIRECTION_FORWARD) {
            // The step is the distance divided by the number of ticks, e.g. width 1080, duration
            // 3000 ms and interval 10 ms give 300 ticks and a step of 3.6 px.
            step = (this.screenWidth - progress) / ((float) duration / (float) interval);
        } else {
            progress = this.screenWidth;
            step = (progress - 0) / ((float) duration / (float) interval);
        }
        timer = new Timer();
        progressTask = new ProgressTask();
        timer.schedule(progressTask, 0, interval);
    }

    /**
     * 停止进度条更新
     * *
     */
    public void stop() {
        stopped = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * 一个进度条更新任务
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            boolean boundReached = direction == DIRECTION_FORWARD
                    ? progress < screenWidth
                    : progress > 0;
            if (boundReached) {
                if (direction == DIRECTION_FORWARD) {
                    progress += step;
                } else {
                    progress -= step;
                }
                handler.post(() -> {
                    layoutParams.width = (int) progress;
                    setLayoutParams(layoutParams);
                });
            } else {
                // Past the bound, progress resets to 0 and no width is posted, so the bar keeps
                // its last width while the timer keeps firing until stop().
                progress = 0;
            }
        }
    }
}
