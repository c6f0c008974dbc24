/*
 * Drives face-unity rendering of a background AR item. The constructor loads a default background
 * bundle, an fxaa bundle and a controller config bundle. createBackgroundItem then builds the
 * ArItem, and its ready callback binds the controller and background to the item and sets its
 * lighting. getItems puts the item handle into the slot array that every render call receives.
 * pause, resume, setBackgroundColorEnabled and setMultisample detach or reattach bgItems on the
 * item. Methods that dereference item, such as release and setLandmarksEnabled, need
 * createBackgroundItem to have run first.
 */
package app.render;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.faceunity.FURenderer;
import com.faceunity.wrapper.faceunity;

import app.render.base.BaseRenderer;

import java.util.Arrays;

public class BackgroundRenderer extends BaseRenderer {
    public static final String TAG = "x0";
    /**
     * Handle array passed to the native render calls. Index KIND_LIGHT holds fxaaHandle, getItems
     * refreshes index KIND_BACKGROUND with the item handle, and index 0 is never written here.
     */
    public final int[] slots = new int[3];
    public static final int KIND_BACKGROUND = 1;
    public static final int KIND_LIGHT = 2;
    public static final int KIND_FACE = 3;
    public int fxaaHandle;
    public int bgHandle;
    public int controllerHandle;
    public boolean landmarksEnabled;
    /**
     * One-element array wrapping bgHandle so it can be passed directly to fuBindItems and
     * fuUnBindItems.
     */
    public int[] bgItems = new int[1];
    public ArItem item;

    public BackgroundRenderer(Context context, FURenderer driver) {
        super(context, driver);
        bgItems[0] = bgHandle = bundleLoader.loadFromPath(FURenderer.c0("default_bg.bundle"));
        fxaaHandle = bundleLoader.loadFromPath(FURenderer.c0("fxaa.bundle"));
        slots[KIND_LIGHT] = fxaaHandle;
        controllerHandle = bundleLoader.loadFromPath(FURenderer.c0("controller_config.bundle"));
    }

    /**
     * Shares other's item, slot table, fxaa and background handles instead of loading bundles.
     * bgItems and controllerHandle are not copied, so they keep their initial zero values.
     */
    public BackgroundRenderer(BackgroundRenderer other) {
        super(other.context, other.renderer);
        item = other.item;
        System.arraycopy(other.slots, 0, slots, 0, 3);
        fxaaHandle = other.fxaaHandle;
        bgHandle = other.bgHandle;
    }

    @Override
    public void pause() {
        // The unbind is handed to queueEvent, while item.pause() runs immediately on the calling
        // thread.
        if (item != null) {
            queueEvent(() -> faceunity.fuUnBindItems(item.handle, bgItems));
            item.pause();
        }
    }

    @Override
    public void resume() {
        if (item != null) {
            queueEvent(() -> faceunity.fuBindItems(item.handle, bgItems));
            item.resume();
        }
    }

    @Override
    public float[] getLandmarks() {
        // Zeroing first means a caller gets all zeros when tracking is off or no face is tracked,
        // rather than stale points. Only face 0 is read.
        Arrays.fill(landmarks, 0.0f);
        if (landmarksEnabled && getTrackedFaceCount() > 0) {
            faceunity.fuGetFaceInfo(0, "landmarks", landmarks);
        }
        return landmarks;
    }

    @Override
    public int[] getItems() {
        if (item != null) {
            // Refreshed on every call, so a newly created item is rendered without any other
            // bookkeeping.
            slots[KIND_BACKGROUND] = item.handle;
        }
        return slots;
    }

    @Override
    public int renderFrame(byte[] frameData, int frameTextureId, int frameWidth, int frameHeight, int cameraId,
                           int orientation, boolean mirror) {
        int bundleFlag = renderFlags;
        // bundleFlag only feeds the fuRenderBundles branch; the camera branch passes the literal
        // flag 1.
        if (FURenderer.j1 == 0) {
            bundleFlag |= cameraFlag;
        }
        faceunity.fuSetDefaultRotationMode(0);
        // Camera-input rendering needs both landmark tracking and raw frame bytes; otherwise the
        // items are rendered from avatarInfo alone. frameId advances once per rendered frame in
        // either branch.
        if (landmarksEnabled && frameData != null) {
            return faceunity.fuRenderBundlesWithCamera(frameData, frameTextureId, 1, frameWidth, frameHeight, frameId++, getItems());
        } else {
            return faceunity.fuRenderBundles(avatarInfo, bundleFlag, frameWidth, frameHeight, frameId++, getItems());
        }
    }

    @Override
    public void release() {
        item.setTrackingEnabled(false);
        item.release();
        // fxaa and background handles are destroyed unconditionally, while controllerHandle is
        // skipped when it is 0, as after the copy constructor.
        queueEvent(destroyItemTask(fxaaHandle));
        queueEvent(destroyItemTask(bgHandle));
        if (controllerHandle != 0) {
            queueEvent(destroyItemTask(controllerHandle));
        }
    }

    @Override
    public void updateBeautyParams() {
    }

    /**
     * item must exist. Tracking on the item follows the same flag that gates landmark reads and
     * camera-input rendering.
     */
    public void setLandmarksEnabled(boolean enabled) {
        this.landmarksEnabled = enabled;
        item.setTrackingEnabled(enabled);
    }

    public void setBackgroundColorEnabled(boolean enabled) {
        // Enabling sets a background color of (255, 255, 255, 0) and detaches the default
        // background bundle. Disabling turns the color off and reattaches that bundle.
        if (enabled) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    faceunity.fuItemSetParam(BackgroundRenderer.this.item.handle, "enable_background_color", 1.0);
                    faceunity.fuItemSetParam(BackgroundRenderer.this.item.handle, "set_background_color", new double[]{255.0, 255.0, 255.0, 0.0});
                    faceunity.fuUnBindItems(BackgroundRenderer.this.item.handle, bgItems);
                }
            });
        } else {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    faceunity.fuItemSetParam(BackgroundRenderer.this.item.handle, "enable_background_color", 0.0);
                    faceunity.fuBindItems(BackgroundRenderer.this.item.handle, bgItems);
                }
            });
        }
    }

    public void setMultisample(boolean enabled, boolean async) {
        // Both branches make the same calls: async defers them to runOnRenderThread, otherwise
        // they run on the calling thread. Enabling sets 4 samples before detaching the background,
        // and disabling reattaches it before resetting samples to 0.
        if (async) {
            runOnRenderThread(() -> {
                if (enabled) {
                    faceunity.fuSetMultiSamples(4);
                    faceunity.fuUnBindItems(item.handle, bgItems);
                } else {
                    faceunity.fuBindItems(item.handle, bgItems);
                    faceunity.fuSetMultiSamples(0);
                }
            });
        } else {
            if (enabled) {
                faceunity.fuSetMultiSamples(4);
                faceunity.fuUnBindItems(item.handle, bgItems);
            } else {
                faceunity.fuBindItems(item.handle, bgItems);
                faceunity.fuSetMultiSamples(0);
            }
        }
    }

    public ArItem createBackgroundItem(Runnable onReady) {
        item = new ArItem(this, bundleLoader, () -> {
            faceunity.fuBindItems(item.handle, new int[]{controllerHandle});
            faceunity.fuBindItems(item.handle, bgItems);
            // Integer division turns camera orientation into a quarter-turn count: 270 gives 1, 90
            // gives 3 and 0 gives 4.
            faceunity.fuItemSetParam(item.handle, "arMode", (360 - cameraOrientation) / 90);
            faceunity.fuItemSetParam(item.handle, "L0_Yaw_Pitch", new double[]{0.0, 0.0});
            faceunity.fuItemSetParam(item.handle, "L0_RGB_Intensity", new double[]{2.0, 2.0, 2.0});
            faceunity.fuItemSetParam(item.handle, "L1_Yaw_Pitch", new double[]{0.0, 0.0});
            faceunity.fuItemSetParam(item.handle, "L1_RGB_Intensity", new double[]{1.0, 1.0, 1.0});
            faceunity.fuItemSetParam(item.handle, "env_intensity", 1.0);
            faceunity.fuItemSetParam(item.handle, "env_rotate", 0.0);
            // refresh runs after every parameter is set and onReady runs last, so the caller is
            // notified only once the item is fully configured.
            item.refresh();
            if (onReady != null) onReady.run();
        });
        return item;
    }

    public static ArItem getItem(BackgroundRenderer renderer) {
        return renderer.item;
    }

    public static int[] getBgItems(BackgroundRenderer renderer) {
        return renderer.bgItems;
    }

    /**
     * Width in pixels of the default display, as reported by Display.getSize.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
}
