/*
 * Collects debug figures for the render loop and hands them to one registered callback on the main
 * thread. The render thread calls benchmarkFPS once per frame. Every fifth frame it computes a
 * frame rate and an average frame time, reads the first face's rectangle and expression values,
 * and posts them. Unregistering drops both the callback and the shared instance.
 */
package com.cynevel.slmediasdkandroid.capture;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import debug.DebugDump;

import java.util.Arrays;

import project.android.fastimage.filter.soul.FaceInfoProvider;

public class SoulRenderDebug {
    /**
     * Length of a measurement window in frames; the rate and time are averaged over this many
     * frames.
     */
    private static final float TIME = 5f;
    private static final float NANO_IN_ONE_MILLI_SECOND = 1000000.0f;
    private static SoulRenderDebug instance;
    private final float[] faceRect = new float[4];
    private final float[] rotationEuler = new float[3];
    private final float[] expression = new float[56];
    /**
     * 每接受到 x 帧作为一次有效帧率，然后将一段时间内的有效帧率相加求平均然后得到一个最终的数值。
     */
    private int mCurrentFrameCnt = 0;
    /**
     * 时间戳
     */
    private long mLastOneHundredFrameTimeStamp = 0;
    /**
     * fu渲染耗时
     */
    private long mOneHundredFrameFUTime = 0;
    private DebugCallback debugCallbackCallback;

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private SoulRenderDebug() {}

    public static SoulRenderDebug getInstance() {
        if (instance == null) {
            instance = new SoulRenderDebug();
        }
        return instance;
    }

    @WorkerThread
    public void benchmarkFPS(boolean useFastImage) {
        // Frames are counted only while a callback is registered.
        if (null != debugCallbackCallback) {
            ++mCurrentFrameCnt;
            if (mCurrentFrameCnt == TIME) {
                mCurrentFrameCnt = 0;
                long tmp = System.nanoTime();
                // Time per frame over the window, inverted: five frames spanning 100 ms (1e8 ns)
                // give 2e7 ns per frame, and 1e9 / 2e7 = 50 fps.
                double frameRate = 1e9f / ((tmp - mLastOneHundredFrameTimeStamp) / TIME);
                mLastOneHundredFrameTimeStamp = tmp;
                // The accumulated nanoseconds divided by the frame count and then by 1e6 give
                // milliseconds per frame.
                double frameTime = mOneHundredFrameFUTime / TIME / NANO_IN_ONE_MILLI_SECOND;
                mOneHundredFrameFUTime = 0;

                // Reset.
                Arrays.fill(faceRect, 0);
                Arrays.fill(expression, 0);
                // The face data comes from FaceInfoProvider or from DebugDump, depending on the
                // caller's pipeline flag.
                if (useFastImage) {
                    FaceInfoProvider.getFaceInfo(0, "face_rect", faceRect, 4);
                    FaceInfoProvider.getFaceInfo(0, "expression", expression, 56);
                } else {
                    DebugDump.dump(0, "face_rect", faceRect);
                    DebugDump.dump(0, "expression", expression);
                }
                // Posted to the main looper so that the callback runs on the UI thread.
                final float[] rectCopy = faceRect.clone();
                final float[] expressionCopy = expression.clone();
                uiHandler.post(() -> {
                    DebugCallback callback = debugCallbackCallback;
                    if (callback != null) {
                        callback.onDebug(frameRate, frameTime, rectCopy, expressionCopy);
                    }
                });
            }
        }
    }

    @MainThread
    public void registerDebugCallback(DebugCallback consumer) {
        this.debugCallbackCallback = consumer;
    }

    public void unRegisterDebugCallback() {
        debugCallbackCallback = null;
        // Clearing the instance makes the next getInstance create a fresh object with zeroed
        // counters.
        instance = null;
    }
}
