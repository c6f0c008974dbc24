/*
 * Builds and rebuilds a chain of GPU filters between a frame source and an output renderer,
 * keeping one filter per integer slot in `renderers`: 1 face-unity filter, 2 overlay/watermark, 3
 * a custom filter chosen by `filterName`, 5 sticker and 6 exposure. A subclass supplies `source`
 * through `createGraphSource`. `genVerifyFilter` creates a slot's filter on first use, and most
 * slots then call `replaceFilter`, which unlinks every filter and relinks them in a fixed order
 * ending at the previous output target. Setters store their values in fields first, so a filter
 * created later picks them up. The preview callback forwards view lifecycle events to overridable
 * hooks and turns touch events into swipe and double-tap callbacks. `firstFrameDrawed` is set by
 * the first-draw hook, and until then `replaceFilter` links nothing past `source`; `destroy`
 * releases the filters on the GL thread and detaches the view.
 */
package com.cynevel.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.faceunity.FURenderer;
import com.cynevel.slmediasdkandroid.ui.IRenderViewCallbackInternal;
import com.cynevel.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.cynevel.slmediasdkandroid.ui.SLMediaVideoView;

import beauty.config.filter.FilterName;

import java.lang.ref.WeakReference;

import project.android.fastimage.filter.faceunity.FaceUnityFilter;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.OnRendererStatusListener;

import gpu.image.filter.BaseFilter;
import gpu.image.filter.FilterFrame;
import app.filter.effect.ExposureFilter;
import cn.talvafen.android.svideoedit.LookupFilter;
import app.media.gpu.filter.mirror.FishEyeFilter;
import app.filter.mirror.MirrorFilter;
import app.filter.overlay.OverlayFilter;
import app.media.gpu.filter.sticker.StickerFilter;
import app.media.util.RenderContext;

public abstract class SLBaseGraphManager {
    public static final String TAG = "EMBaseGraphManager";

    public RenderContext glContext;
    public FilterFrame source;
    /**
     * Tail of the current chain; its first target is taken as the output renderer that
     * `replaceFilter` moves to the end of the rebuilt chain.
     */
    public FilterFrame lastRender;
    public IRenderViewCallbackInternal.ISLViewCallback previewCallback;
    public WeakReference<Context> softContext;
    /**
     * Filters keyed by slot number (1, 2, 3, 5, 6); the keys here must match those used in
     * `genVerifyFilter`, `replaceFilter` and `destroy`.
     */
    public SparseArray<BaseFilter> renderers = new SparseArray<BaseFilter>();
    public Bitmap watermark = null;
    public float watermarkX = 0;
    public float watermarkY = 0;
    public float watermarkWidth = 0;
    /**
     * When true, the custom filter is linked before the face-unity filter; otherwise it goes after
     * the sticker filter.
     */
    public boolean filterBefore = false;
    public Bitmap videoFilterBitmap;
    public String filterName;
    public String slFilterPath;
    public String slEffectPath;
    /**
     * Stored only; it reaches the face-unity filter through `setRenderMode` on each
     * `genVerifyFilter(1)` call.
     */
    public int funcMode;

    public IVideoViewSlideCallback videoViewSlideCallBack;

    public boolean mMoved = false;  //标志是否移动
    public boolean leftMove = false;
    public boolean rightMove = false;
    public boolean topMove = false;
    public boolean bottomMove = false;
    /**
     * Time of the first of two `ACTION_MOVE` events used for double-tap detection; 0 means no
     * pending first event.
     */
    public long downTime;//双击判断时间
    /**
     * Until the first-draw hook sets this, `replaceFilter` leaves `lastRender` at `source` and
     * links no filters.
     */
    public boolean firstFrameDrawed = false;

    /**
     * Position of the previous touch event of any action; swipe deltas on `ACTION_UP` are measured
     * against it.
     */
    public float mLastX = 0;
    public float mLastY = 0;

    public SLMediaVideoView videoView = null;

    public SLBaseGraphManager() {
    }

    public SLBaseGraphManager(Context context) {
        FURenderer.o0(context);
        glContext = new RenderContext();
        videoView = null;
        softContext = new WeakReference<Context>(context);

        // The view calls these methods; each lifecycle method only forwards to the overridable
        // `SLGraphView*` hook of the same event.
        previewCallback = new IRenderViewCallbackInternal.ISLViewCallback() {

            @Override
            public void SLViewCreated(int width, int height) {
                SLGraphViewCreated(width, height);
            }

            @Override
            public void SLViewUpdated(int width, int height) {
                SLGraphViewUpdated(width, height);

            }

            @Override
            public void SLViewDestroyed() {
                SLGraphViewDestroyed();
            }

            @Override
            public void SLViewFirstDrawFrame() {
                SLGraphViewFirstDrawFrame();
            }

            @Override
            public boolean onViewTouched(int action, float x, float y) {
                // On release, a swipe counts when the sum of the absolute x and y deltas exceeds
                // 0.01 and the larger axis picks the direction. For example, a last position of
                // (0.5, 0.5) and a release at (0.5, 0.3) gives dy = -0.2, which beats dx = 0 and
                // sets `topMove`. The flags are only acted on at a later `ACTION_MOVE`.
                if (action == MotionEvent.ACTION_UP) {
                    if (Math.abs(x - mLastX) + Math.abs(y - mLastY) > 0.01f) {
                        mMoved = true;
                        // The four flags are set as a group, so at most one direction is pending
                        // at any time.
                        if (Math.abs(y - mLastY) > Math.abs(x - mLastX)) {
                            if (y - mLastY < 0.0f) {
                                rightMove = false;
                                leftMove = false;
                                topMove = true;
                                bottomMove = false;
                            } else {
                                rightMove = false;
                                leftMove = false;
                                topMove = false;
                                bottomMove = true;
                            }
                        } else {
                            // A growing x sets `leftMove` and a shrinking or unchanged x sets
                            // `rightMove`, as written.
                            if (x - mLastX > 0) {
                                rightMove = false;
                                leftMove = true;
                                topMove = false;
                                bottomMove = false;
                            } else {
                                rightMove = true;
                                leftMove = false;
                                topMove = false;
                                bottomMove = false;
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    long nowTime = System.currentTimeMillis();
                    // Two `ACTION_MOVE` events under 300 ms apart count as a double tap. For
                    // example, a move at t=1000 stores `downTime`; one at t=1200 (200 < 300) fires
                    // `onDoubleClick`, while one at t=1500 (500 ≥ 300) only resets the timer, so
                    // the next move starts a new pair.
                    if (downTime == 0) {
                        downTime = System.currentTimeMillis();
                    } else {
                        if (nowTime - downTime < 300) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.onDoubleClick();
                            }
                            // 双击了
                            mMoved = false;
                            downTime = 0;
                        } else {
                            downTime = 0;
                        }
                    }
                    // A pending swipe from the last `ACTION_UP` fires its single direction
                    // callback here, and all flags are cleared so it fires only once.
                    if (mMoved) {
                        downTime = 0;
                        mMoved = false;
                        if (leftMove) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.left();
                            }
                            leftMove = false;
                        }
                        if (rightMove) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.right();
                            }
                            rightMove = false;
                        }

                        if (topMove) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.top();
                            }
                            topMove = false;
                        }

                        if (bottomMove) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.bottom();
                            }
                            bottomMove = false;
                        }
                    } else {
                        SLGraphViewTouched(action, x, y);

                        if (videoViewSlideCallBack != null){
                            videoViewSlideCallBack.onViewTouched(action, x, y);
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    mMoved = false;
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    mMoved = false;
                }
                // Updated for every action, including ones that fired callbacks, so the next delta
                // is always relative to the immediately preceding event.
                mLastX = x;
                mLastY = y;
                return true;
            }
        };

    }

    /**
     * The path is stored before `genVerifyFilter(5)`, so a sticker filter created by that call
     * already receives it in its creation branch.
     */
    public void setSlreFilter(String path) {
        this.slFilterPath = path;
        StickerFilter filter = (StickerFilter) genVerifyFilter(5);
        if (filter != null) {
            filter.setBundlePath(path);
        }
    }

    /**
     * If no bundle path has been stored yet, a sticker filter created here gets no paths at
     * creation; only the sticker path set below reaches it.
     */
    public void setSlreEffect(String path) {
        this.slEffectPath = path;
        StickerFilter filter = (StickerFilter) genVerifyFilter(5);
        if (filter != null) {
            filter.setStickerPath(path);
        }
    }

    public abstract void createGraphSource();
    
    /**
     * Builds the minimal chain `source` → overlay, creating the source first if needed and
     * stopping if the subclass still leaves it null. When slot 2 already holds a filter, nothing
     * is linked and `lastRender` is set to `source`.
     */
    public void setupGraphInternal() {

        if (source == null) {
            createGraphSource();

            if (source == null) {
                return;
            }
        }
        FilterFrame lastFilter = source;
        OverlayFilter waterMarkFilter = (OverlayFilter) renderers.get(2);
        if (waterMarkFilter == null) {
            waterMarkFilter = new OverlayFilter(softContext.get(), glContext);
            renderers.put(2, waterMarkFilter);
            if (this.watermark != null) {
                waterMarkFilter.setBitmap(this.watermark);
                waterMarkFilter.setRect(this.watermarkX, this.watermarkY, this.watermarkWidth);
            }
            lastFilter.addTarget(waterMarkFilter);
            lastFilter = waterMarkFilter;
        }

        lastRender = lastFilter;
    }

    /**
     * Returns the filter for a slot, creating and registering it on first use. New filters in
     * slots 1, 2, 3 and 5 trigger `replaceFilter` so they join the chain. Slot 6 is only
     * registered and joins at the next relink. Any other type returns null.
     */
    public BaseFilter genVerifyFilter(int type) {
        BaseFilter filter = null;
        switch (type) {
            case 1: {
                FaceUnityFilter faceUnityFilter = (FaceUnityFilter) renderers.get(1);
                if (faceUnityFilter == null) {
                    faceUnityFilter = new FaceUnityFilter(softContext.get(), glContext);
                    renderers.put(1, faceUnityFilter);
                    replaceFilter();
                }
                // Applied on every call, not only at creation, so a changed `funcMode` takes
                // effect the next time slot 1 is requested.
                faceUnityFilter.setRenderMode(this.funcMode);
                filter = faceUnityFilter;
            }
            break;
            case 2: {
                OverlayFilter waterMarkFilter = (OverlayFilter) renderers.get(2);
                if (waterMarkFilter == null) {
                    waterMarkFilter = new OverlayFilter(softContext.get(), glContext);
                    renderers.put(2, waterMarkFilter);
                    if (this.watermark != null) {
                        waterMarkFilter.setBitmap(this.watermark);
                        waterMarkFilter.setRect(this.watermarkX, this.watermarkY, this.watermarkWidth);
                    }
                    replaceFilter();
                }
                filter = waterMarkFilter;
            }
            break;
            case 3: {
                BaseFilter customFilter = renderers.get(3);
                if (customFilter == null) {
                    // May return null when `filterName` is null; null is then stored in slot 3 and
                    // returned.
                    customFilter = createCustomFilter(filterName);
                    renderers.put(3, customFilter);
                    replaceFilter();
                }
                filter = customFilter;
            }
            break;
            case 6: {
                BaseFilter exposureFilter = renderers.get(6);
                if (exposureFilter == null) {
                    exposureFilter = new ExposureFilter(glContext);
                    renderers.put(6, exposureFilter);
                }
                filter = exposureFilter;
            }
            break;
            case 5: {
                BaseFilter stickerFilter = renderers.get(5);
                if (stickerFilter == null) {
                    stickerFilter = new StickerFilter(glContext);
                    renderers.put(5, stickerFilter);
                    StickerFilter pathStickerFilter = (StickerFilter) stickerFilter;
                    if (this.slFilterPath != null) {
                        pathStickerFilter.setBundlePath(this.slFilterPath);
                        pathStickerFilter.setStickerPath(this.slEffectPath);
                    }
                    replaceFilter();
                }
                filter = stickerFilter;
            }
            break;
            default:
                break;
        }
        return filter;
    }

    /**
     * Phase one detaches the old chain. The first target of `lastRender` is kept as the output
     * renderer, and every other filter has its targets removed. `lastRender` itself is skipped, so
     * targets it has beyond the first stay attached.
     */
    public void replaceFilter() {
        /****先对将要被替换渲染链销毁***/
        GLTextureInputRenderer textureRender = null;
        if (lastRender != null && lastRender.getTargets() != null &&
                lastRender.getTargets().size() > 0) {
            textureRender = (GLTextureInputRenderer) lastRender.getTargets().remove(0);
        }
        if (source != null) {
            source.removeAllTargets();
        }

        BaseFilter faceUnityFilter = renderers.get(1);
        if (faceUnityFilter != null && faceUnityFilter != lastRender) {
            faceUnityFilter.removeAllTargets();
        }

        BaseFilter stickerFilter = renderers.get(5);
        if (stickerFilter != null && stickerFilter != lastRender) {
            stickerFilter.removeAllTargets();
        }

        BaseFilter customFilter = renderers.get(3);
        if (customFilter != null && customFilter != lastRender) {
            customFilter.removeAllTargets();
        }

        BaseFilter exposureFilter = renderers.get(6);
        if (exposureFilter != null && exposureFilter != lastRender) {
            exposureFilter.removeAllTargets();
        }

        BaseFilter waterMarkFilter = renderers.get(2);
        if (waterMarkFilter != null && waterMarkFilter != lastRender) {
            waterMarkFilter.removeAllTargets();
        }

        /*****建立新的渲染链, 并且将原有未销的渲染链用于之后的预览显示*****/
        if (source == null) {
            createGraphSource();
            if (source == null) {
                return;
            }
        }

        // Phase two relinks in a fixed order: custom (if before), face-unity, sticker, custom (if
        // after), exposure, overlay, then the saved output. For example, with slots 1, 2 and 5
        // present and no filter name, this gives source → face-unity → sticker → overlay → output.
        FilterFrame lastFilter = source;
        if (this.firstFrameDrawed) {
            // The before and after conditions are mutually exclusive through `filterBefore`, so
            // the custom filter is linked at most once. Only the after-position also requires a
            // non-null `videoFilterBitmap`.
            if (customFilter != null && !TextUtils.isEmpty(this.filterName) && this.filterBefore) {	// 滤镜添加到美颜之前
                lastFilter.addTarget(customFilter);
                lastFilter = customFilter;
            }
            if (faceUnityFilter != null) {
                lastFilter.addTarget(faceUnityFilter);
                lastFilter = faceUnityFilter;
            }
            if (stickerFilter != null) {
                lastFilter.addTarget(stickerFilter);
                lastFilter = stickerFilter;
            }
            if (customFilter != null && !TextUtils.isEmpty(this.filterName) && this.videoFilterBitmap != null && !this.filterBefore) {		// 滤镜添加到美颜之后
                lastFilter.addTarget(customFilter);
                lastFilter = customFilter;
            }
            if (exposureFilter != null) {
                lastFilter.addTarget(exposureFilter);
                lastFilter = exposureFilter;
            }
            if (waterMarkFilter != null) {
                lastFilter.addTarget(waterMarkFilter);
                lastFilter = waterMarkFilter;
            }
            // When `firstFrameDrawed` is false this block is skipped, so the removed output
            // renderer is not reattached.
            if (textureRender != null) {
                lastFilter.addTarget(textureRender);
            }
        }

        lastRender = lastFilter;
    }

    /**
     * Replaces slot 3 with a new filter matching `nameFilter` exactly, case-sensitively, against
     * "Lookup", "Mirror" or "FishEye". Any existing filter is unlinked and destroyed first.
     * "Lookup" reads the current `videoFilterBitmap`, so that field must be set before this runs.
     */
    private BaseFilter createCustomFilter(String nameFilter) {

        if (nameFilter == null)
            return null;

        BaseFilter customFilter = renderers.get(3);
        if (customFilter != null) {
            customFilter.removeAllTargets();
            customFilter.destroy();
            renderers.remove(3);
        }

        if (nameFilter.compareTo("Lookup") == 0) {
            customFilter = new LookupFilter(glContext, videoFilterBitmap);
        } else if (nameFilter.compareTo("Mirror") == 0) {
            customFilter = new MirrorFilter(glContext);
        } else if (nameFilter.compareTo("FishEye") == 0) {
            customFilter = new FishEyeFilter(glContext);
        }

        renderers.put(3, customFilter);
        return customFilter;
    }

    public void setSLVideoFilter(Bitmap filterBitmap) {

        // Removes the custom filter when another filter name is active or no bitmap is given. For
        // example, `filterName` "Mirror" with a non-null bitmap still takes this branch and drops
        // the mirror filter. In both branches the sticker's bundle path is cleared.
        if ((!TextUtils.isEmpty(filterName) && !"Lookup".equals(filterName)) || filterBitmap == null) {
            BaseFilter customFilter = renderers.get(3);
            if (customFilter != null) {
                customFilter.removeAllTargets();
                customFilter.destroy();
                renderers.remove(3);
                replaceFilter();
            }
            BaseFilter stickerFilter = renderers.get(5);
            if (stickerFilter != null) {
                StickerFilter pathStickerFilter = (StickerFilter) stickerFilter;
                pathStickerFilter.setBundlePath("");
            }
        } else {
            BaseFilter stickerFilter = renderers.get(5);
            if (stickerFilter != null) {
                StickerFilter pathStickerFilter = (StickerFilter) stickerFilter;
                pathStickerFilter.setBundlePath("");
            }
            // The name and bitmap are stored even without a source, so a later
            // `genVerifyFilter(3)` builds the lookup filter from them.
            filterName = "Lookup";
            videoFilterBitmap = filterBitmap;
            if (source != null) {
                BaseFilter filter = genVerifyFilter(3);
                if (filter != null) {
                    ((LookupFilter) filter).setLutBitmap(filterBitmap);
                }

                FaceUnityFilter faceUnityFilter = (FaceUnityFilter) renderers.get(1);
                // With a lookup table active, the face-unity renderer is switched to the "origin"
                // filter name.
                if (faceUnityFilter != null && faceUnityFilter.getRenderer() != null) {// 强制切到原图模式
                    faceUnityFilter.getRenderer().onFilterNameSelected(new FilterName("origin").getName());
                }

            }
        }
    }

    /**
     * Relinks only on an actual change, since the flag is read only by `replaceFilter`.
     */
    public void setFilterBeforeSticker(boolean before) {
        if (filterBefore != before) {
            filterBefore = before;
            replaceFilter();
        }
    }

    /**
     * Both the face-unity and overlay filters are created if missing, which can relink the chain
     * as a side effect; the listener is given to both.
     */
    public void captureVideoFrame(OnRendererStatusListener renderStatusListener) {
        FaceUnityFilter faceUnityFilter = (FaceUnityFilter) genVerifyFilter(1);
        if (faceUnityFilter != null) {
            faceUnityFilter.setOnRendererStatusListener(renderStatusListener);
        }

        OverlayFilter overlayFilter = (OverlayFilter) genVerifyFilter(2);
        if (overlayFilter != null) {
            overlayFilter.captureFrame(renderStatusListener);
        }
    }

    public void captureFilterFrame(Bitmap filterBitmap) {
    }

    public void openStream(boolean enable) {
        OverlayFilter filter = (OverlayFilter) genVerifyFilter(2);
        if (filter == null) {
            return;
        }
        filter.setStreamOpen(enable);
    }

    public void setNeedMosaicWithoutFaceTracking(boolean needMosaicWithoutFaceTracking) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (filter == null) {
            return;
        }
        filter.setUseFaceFallback(needMosaicWithoutFaceTracking);
    }

    public void setNeedMosaicWithoutSticker(boolean needMosaicWithoutSticker) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (filter == null) {
            return;
        }
        filter.setUseRendererFallback(needMosaicWithoutSticker);
    }

    /**
     * The fields are stored first so an overlay created later, in `genVerifyFilter(2)` or
     * `setupGraphInternal`, gets the same bitmap and rectangle.
     */
    public void setWaterMark(Bitmap bmp, float x, float y, float w) {
        this.watermark = bmp;
        this.watermarkX = x;
        this.watermarkY = y;
        this.watermarkWidth = w;

        OverlayFilter filter = (OverlayFilter) genVerifyFilter(2);
        if (filter != null) {
            filter.setBitmap(bmp);
            filter.setRect(x, y, w);
        }
    }

    /**
     * The back-facing camera maps to 90 degrees and every other id to 270; the face-unity filter
     * is created if missing.
     */
    public synchronized void onCameraChange(int i) {
        int degree = Camera.CameraInfo.CAMERA_FACING_BACK == i ? 90 : 270;
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (filter != null) {
            filter.setOrientation(i, degree);
        }
    }

    public void setFuncType(int type) {
        this.funcMode = type;
    }

    /**
     * The watermark bitmap is recycled here. Each filter is unlinked on the calling thread, and
     * its `destroy` is queued on the GL thread through a final local reference. This lets
     * `renderers.clear()` run right away without losing the filters.
     */
    public void destroy() {
        if (this.watermark != null && !this.watermark.isRecycled()) {
            this.watermark.recycle();
            this.watermark = null;
        }

        final BaseFilter faceUnityFilter = renderers.get(1);
        if (faceUnityFilter != null) {
            faceUnityFilter.removeAllTargets();
            glContext.runOnGlThread(new Runnable() {
                @Override
                public void run() {
                    faceUnityFilter.destroy();
                }
            }, true);
        }

        final BaseFilter stickerFilter = renderers.get(5);
        if (stickerFilter != null) {
            stickerFilter.removeAllTargets();
            glContext.runOnGlThread(new Runnable() {
                @Override
                public void run() {
                    stickerFilter.destroy();
                }
            }, true);
        }

        final BaseFilter customFilter = renderers.get(3);
        if (customFilter != null) {
            customFilter.removeAllTargets();
            glContext.runOnGlThread(new Runnable() {
                @Override
                public void run() {
                    customFilter.destroy();
                }
            }, true);
        }

        final BaseFilter exposureFilter = renderers.get(6);
        if (exposureFilter != null) {
            exposureFilter.removeAllTargets();
            glContext.runOnGlThread(new Runnable() {
                @Override
                public void run() {
                    exposureFilter.destroy();
                }
            }, true);
        }

        final BaseFilter waterMarkFilter = renderers.get(2);
        if (waterMarkFilter != null) {
            waterMarkFilter.removeAllTargets();
            glContext.runOnGlThread(new Runnable() {
                @Override
                public void run() {
                    waterMarkFilter.destroy();
                }
            }, true);
        }

        renderers.clear();
        // Callbacks are cleared before the view is destroyed and the reference dropped.
        if (this.videoView != null) {
            this.videoView.setSLMediaViewCallback(null);
            this.videoView.setSLMediaViewUserCallback(null);
            this.videoView.destroy();
            this.videoView = null;
        }
    }

    public void SLGraphViewCreated(int width, int height) {

    }

    /**
     * An override that does not set this flag leaves every later `replaceFilter` with an unlinked
     * chain.
     */
    public void SLGraphViewFirstDrawFrame() {
        firstFrameDrawed = true;
    }

    /**
     * Default hook for touches that are not swipes or double taps; the base version does nothing
     * and returns false.
     */
    public boolean SLGraphViewTouched(int action, float x, float y) {
        return false;
    }

    public void SLGraphViewUpdated(int width, int height) {

    }

    public void SLGraphViewDestroyed() {

    }

    public void setVideoViewSlideCallBack(IVideoViewSlideCallback slideCallback) {
        this.videoViewSlideCallBack = slideCallback;
    }
}
