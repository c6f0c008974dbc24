/*
 * A GLES 2.0 surface view that draws YUV frames through `SLRender` only on request, and sizes
 * itself to the video in one of several aspect modes. A producer thread calls `setYUVData`, which
 * hands the planes to the renderer, asks for a render and then blocks on `frameLock` for up to 40
 * ms. The wait ends when the renderer's draw listener notifies it, which paces the producer to the
 * GL thread. The first frame sets the video size and posts a relayout, and `onMeasure` then uses
 * that size and `mCurrentAspectRatio` to choose the view's dimensions.
 */
package com.cynevel.slmediasdkandroid.effectPlayer.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import com.cynevel.slmediasdkandroid.effectPlayer.utils.DrawListener;

public class SLGLSurfaceView extends GLSurfaceView {

    public final SLRender SLRender;

    /**
     * Monitor shared by the producer waiting in `setYUVData` and the draw listener that notifies
     * it from the GL thread.
     */
    public final Object frameLock = new Object();
    public SLGLSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * Modes read by `onMeasure`. The 16:9 and 4:3 modes fix the ratio, while the others take it
     * from the video size.
     */
    public static final int AR_ASPECT_FIT_PARENT = 0; // without clip
    public static final int AR_ASPECT_FILL_PARENT = 1; // may clip
    public static final int AR_ASPECT_WRAP_CONTENT = 2;
    public static final int AR_MATCH_PARENT = 3;
    public static final int AR_16_9_FIT_PARENT = 4;
    public static final int AR_4_3_FIT_PARENT = 5;

    /**
     * Both stay zero until the first frame, and until then `onMeasure` adopts the spec sizes.
     */
    public int mVideoWidth = 0;
    public int mVideoHeight = 0;
    public int mCurrentAspectRatio = AR_MATCH_PARENT;


    public SLGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // `GLSurfaceView` needs the context version and config chooser to be set before
        // `setRenderer`, so this order is required.
        setEGLContextClientVersion(2); // Pick an OpenGL ES 2.0 context.

        setZOrderOnTop(true);
        // 8 bits for each of R, G, B and A, a 16-bit depth buffer and no stencil, matching the
        // RGBA_8888 surface format set below.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        getHolder().setFormat(PixelFormat.RGBA_8888);
        // `notify` wakes a single waiter. If no thread is waiting yet, the signal is lost, and the
        // next wait simply runs its full 40 ms.
        DrawListener drawListener =  () -> {
            // 唤醒等待的线程
            synchronized (frameLock) {
                frameLock.notify();
            }
        };

        SLRender = new SLRender(drawListener);
        setRenderer(SLRender);
        // Frames are drawn only when `requestRender` is called, one per `setYUVData`.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mCurrentAspectRatio == AR_MATCH_PARENT) {
            // pass the measure specs through unchanged
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        } else if (mVideoWidth > 0 && mVideoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            // Example: AT_MOST 1080x1920 with 1280x720 video in fit mode. The spec ratio is 0.5625
            // and the video ratio is 1.778, so `shouldBeWider` holds and the size becomes
            // 1080x607. In fill mode it becomes 3413x1920 instead.
            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                float displayAspectRatio;
                switch (mCurrentAspectRatio) {
                    case AR_16_9_FIT_PARENT:
                        displayAspectRatio = 16.0f / 9.0f;
                        break;
                    case AR_4_3_FIT_PARENT:
                        displayAspectRatio = 4.0f / 3.0f;
                        break;
                    default:
                        displayAspectRatio = (float) mVideoWidth / (float) mVideoHeight;
                        break;
                }

                boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                switch (mCurrentAspectRatio) {
                    case AR_ASPECT_FIT_PARENT:
                    case AR_4_3_FIT_PARENT:
                    case AR_16_9_FIT_PARENT:
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    case AR_ASPECT_FILL_PARENT:
                        if (shouldBeWider) {
                            // not high enough, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        } else {
                            // not wide enough, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    case AR_ASPECT_WRAP_CONTENT:
                    default:
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = Math.min(mVideoWidth, widthSpecSize);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = Math.min(mVideoHeight, heightSpecSize);
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize;
                height = heightSpecSize;

                // for compatibility, we adjust size based on aspect ratio
                if (mVideoWidth * height < width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                // Integer math truncates, so the height can come out one pixel short of the exact
                // ratio.
                height = width * mVideoHeight / mVideoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = height * mVideoWidth / mVideoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = mVideoWidth;
                height = mVideoHeight;
                // The height is capped first and the width is scaled with it; the width cap that
                // follows can then shrink both again.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = height * mVideoWidth / mVideoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * mVideoHeight / mVideoWidth;
                }
            }
        } else {
            // no size yet, just adopt the given spec sizes
        }
        setMeasuredDimension(width, height);
    }

    /**
     * No relayout is requested here; the new mode applies at the next measure pass.
     */
    public void setAspectRatio(int aspectRatio) {
        mCurrentAspectRatio = aspectRatio;
    }

    /**
     * 设置YUV数据
     * @param width     视频的宽
     * @param height    视频的高
     * @param buffer0   Y数据
     * @param buffer1   U数据
     * @param buffer2   V数据
     */
    public void setYUVData(int width, int height, byte[] buffer0, byte[] buffer1, byte[] buffer2){
        if (null == SLRender) {
            return;
        }

        // Only the first frame sets the size, storing half the passed height; later frames of a
        // different size do not change it.
        if (0 == mVideoWidth || 0 == mVideoHeight) {
            mVideoWidth = width;
            mVideoHeight = height / 2;

            // Posted, so the layout request runs on the UI thread even when frames arrive from
            // another thread.
            post(this::requestLayout);
        }

        SLRender.setYUVRenderData(width, height, buffer0, buffer1, buffer2);
        requestRender();

        synchronized (frameLock) {
            try {
                // Blocks the caller until the draw listener signals or 40 ms pass. There is no
                // loop, so any wakeup ends the wait, and an interrupt ends it early and is only
                // printed.
                frameLock.wait(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }





}
