/*
 * Renders face beautification and item effects through face-unity, keeping every native bundle
 * handle in a fixed 13-entry slot array that each render call receives. The constructors load the
 * fxaa, beautification and controller bundles, and the three-argument form also loads a white or
 * black background. createFaceItem or createArItem then installs the RenderItem, whose setup
 * lambda binds the controller. renderFrame picks a camera, NV21 or texture-only path, and each
 * path rewrites slots differently, so entries persist from whichever path ran last.
 * updateBeautyParams pushes the base class's beauty fields to the beautification bundle only when
 * they have changed.
 */
package app.render;

import android.content.Context;
import android.net.Uri;

import com.faceunity.FURenderer;
import com.faceunity.IEffectLoaded;
import com.faceunity.wrapper.faceunity;

import app.digest.effect.ImageSource;
import app.render.base.BaseRenderer;

public class BeautyRenderer extends BaseRenderer {
    /**
     * Fixed indices into slots. SLOT_OVERLAY is a base that loadOverlay adds its slot argument to,
     * so overlay 1 lands on SLOT_IMAGE and overlay 2 on SLOT_BACKGROUND.
     */
    public static final int SLOT_DEFAULT = 0;
    public static final int SLOT_BEAUTY = 1;
    public static final int SLOT_EXTRA = 2;
    public static final int SLOT_FXAA = 4;
    public static final int SLOT_STICKER_URI = 5;
    public static final int SLOT_MASK = 6;
    public static final int SLOT_OVERLAY = 7;
    public static final int SLOT_IMAGE = 8;
    public static final int SLOT_BACKGROUND = 9;
    public static final int SLOT_COUNT = 13;

    public final int[] slots = new int[SLOT_COUNT];
    public int fxaaHandle;
    public int beautyHandle;
    public int backgroundHandle;
    public int controllerHandle;
    /**
     * Reusable copy of the NV21 input; the NV21 render call receives this copy rather than the
     * caller's array.
     */
    public byte[] nv21Buffer;
    public boolean beautyEnabled = false;

    public BeautyRenderer(Context context, FURenderer driver, int backgroundType) {
        super(context, driver);
        fxaaHandle = bundleLoader.loadFromPath(FURenderer.c0("fxaa.bundle"));
        slots[SLOT_FXAA] = fxaaHandle;
        beautyHandle = bundleLoader.loadFromPath(FURenderer.c0("face_beautification.bundle"));
        slots[SLOT_BEAUTY] = beautyHandle;
        // Background bundle names are passed without FURenderer.c0, unlike the other bundles.
        // backgroundType 0 selects white and any other value selects black.
        backgroundHandle = bundleLoader.loadFromPath(backgroundType == 0 ? "white_background.bundle" : "black_background.bundle");
        slots[SLOT_BACKGROUND] = backgroundHandle;
        controllerHandle = bundleLoader.loadFromPath(FURenderer.c0("controller_config.bundle"));
    }

    public BeautyRenderer(Context context, FURenderer driver) {
        super(context, driver);
        fxaaHandle = bundleLoader.loadFromPath(FURenderer.c0("fxaa.bundle"));
        slots[SLOT_FXAA] = fxaaHandle;
        beautyHandle = bundleLoader.loadFromPath(FURenderer.c0("face_beautification.bundle"));
        slots[SLOT_BEAUTY] = beautyHandle;
        // No background bundle is loaded here, so slot SLOT_BACKGROUND stays 0 even when
        // backgroundEnabled is set.
        backgroundHandle = 0;
        slots[SLOT_BACKGROUND] = backgroundHandle;
        controllerHandle = bundleLoader.loadFromPath(FURenderer.c0("controller_config.bundle"));
    }

    public RenderItem item;
    public int rotationMode;
    public boolean backgroundEnabled;

    /**
     * Requires item to exist; sets the item's is_close_dde parameter to 1.
     */
    public void closeDde() {
        faceunity.fuItemSetParam(item.handle, "is_close_dde", 1.0);
    }

    /**
     * Replaces item without a setup lambda, so no controller binding or arMode setup is done for
     * it.
     */
    public RenderItem createItem() {
        item = new RenderItem(this, bundleLoader);
        return item;
    }

    public RenderItem createFaceItem(Runnable onReady) {
        // Empty path. The lambda enables the face processor, binds the controller, closes DDE and
        // sets arMode, then calls onReady last.
        item = new RenderItem(this, bundleLoader, "", () -> {
            faceunity.fuItemSetParam(item.handle, "enable_face_processor", 1.0);
            faceunity.fuBindItems(item.handle, new int[]{controllerHandle});
            closeDde();
            // (360 - cameraOrientation) / 90 with integer division: 270 gives 1, 90 gives 3 and 0
            // gives 4.
            faceunity.fuItemSetParam(item.handle, "arMode", (360 - cameraOrientation) / 90);
            if (onReady != null) {
                onReady.run();
            }
        });
        return item;
    }

    public RenderItem createArItem(String path) {
        // Same setup as createFaceItem plus enter_ar_mode, and no caller callback.
        item = new RenderItem(this, bundleLoader, path, () -> {
            faceunity.fuItemSetParam(item.handle, "enter_ar_mode", 1.0);
            faceunity.fuItemSetParam(item.handle, "enable_face_processor", 1.0);
            faceunity.fuBindItems(item.handle, new int[]{controllerHandle});
            closeDde();
            faceunity.fuItemSetParam(item.handle, "arMode", (360 - cameraOrientation) / 90);
        });
        return item;
    }

    @Override
    public void pause() {
        if (item != null) {
            item.pause();
        }
    }

    @Override
    public void resume() {
        if (item != null) {
            item.resume();
        }
    }

    @Override
    public int[] getItems() {
        return slots;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
        // item must be non-null here; the base class updates the surface first.
        item.onSurfaceChanged(width, height);
    }

    @Override
    public int renderFrame(byte[] data, int textureId, int width, int height, int cameraId, int orientation, boolean mirror) {
        // Reallocated only when the frame size changes: 1280x720 needs 1280*720*3/2 = 1,382,400
        // bytes. data must be no longer than this, or the arraycopy below throws.
        if (nv21Buffer == null || nv21Buffer.length != width * height * 3 / 2) {
            nv21Buffer = new byte[width * height * 3 / 2];
        }
        int bundleFlag = renderFlags;
        // bundleFlag is used only by the camera path.
        if (cameraId == 0) bundleFlag |= cameraFlag;

        // Camera path: beautification is removed from slots, and the item and its attachment
        // occupy slots 0 and 2, so attachment must be non-null whenever item is set. Without frame
        // bytes nothing is rendered and 0 is returned.
        if (cameraId == 1) {
            if (data == null) {
                return 0;
            }
            slots[SLOT_BEAUTY] = 0;
            if (item != null) {
                slots[SLOT_DEFAULT] = item.handle;
                slots[SLOT_EXTRA] = item.attachment.handle;
            }
            return faceunity.fuRenderBundlesWithCamera(data, textureId, bundleFlag, width, height, frameId++, slots);
        }

        // NV21 and texture paths use their own flags instead of bundleFlag
        int imageFlag = (orientation != 1) ? 32 : 0;

        if (data != null) {
            // rotationMode and orientation choose the default rotation. Mode 0 gives 1 when
            // orientation is 1 and 3 otherwise, mode 2 gives the reverse, mode 1 gives 0, and any
            // other mode gives 2.
            int rotation;
            switch (rotationMode) {
                case 0:
                    rotation = (orientation == 1) ? 1 : 3;
                    break;
                case 1:
                    rotation = 0;
                    break;
                case 2:
                    rotation = (orientation == 1) ? 3 : 1;
                    break;
                default:
                    rotation = 2;
                    break;
            }
            faceunity.fuSetDefaultRotationMode(rotation);
            // Undoes the camera path's slot changes: beautification returns, the item slots are
            // cleared, and the background is included only when enabled.
            slots[SLOT_BEAUTY] = beautyHandle;
            slots[SLOT_DEFAULT] = 0;
            slots[SLOT_EXTRA] = 0;
            slots[SLOT_BACKGROUND] = backgroundEnabled ? backgroundHandle : 0;
            System.arraycopy(data, 0, nv21Buffer, 0, data.length);
            return faceunity.fuRenderToNV21Image(nv21Buffer, width, height, frameId++, slots, imageFlag);
        } else {
            // The texture-only path renders whatever slots currently hold, including beauty and
            // item entries left by an earlier camera or NV21 frame.
            return faceunity.fuRenderBundles(avatarInfo, imageFlag, width, height, frameId++, slots);
        }
    }

    @Override
    public void release() {
        // The item is stopped and released now, but unbinding and destroying run later through
        // queueEvent. backgroundHandle may be 0 from the two-argument constructor and is still
        // queued.
        item.stop();
        item.release();
        queueEvent(() -> faceunity.fuUnBindItems(item.handle, new int[]{controllerHandle}));
        queueEvent(destroyItemTask(fxaaHandle));
        queueEvent(destroyItemTask(beautyHandle));
        queueEvent(destroyItemTask(backgroundHandle));
        queueEvent(destroyItemTask(controllerHandle));
    }

    @Override
    public void updateBeautyParams() {
        // The orientation parameter is sent on the first call and skipped while orientationSet
        // stays true.
        if (!orientationSet) {
            orientationSet = true;
            faceunity.fuItemSetParam(slots[SLOT_BEAUTY], "orientation", renderer.k0());
        }
        int beautyHandle = slots[SLOT_BEAUTY];
        // A zero beauty slot, as the camera path leaves it, defers the update. beautyParamsChanged
        // stays true, so the values are sent once the NV21 path restores the handle.
        if (beautyParamsChanged && beautyHandle != 0) {
            faceunity.fuItemSetParam(beautyHandle, "filter_level", filterLevel);
            faceunity.fuItemSetParam(beautyHandle, "filter_name", filterName);
            faceunity.fuItemSetParam(beautyHandle, "skin_detect", 1.0);
            faceunity.fuItemSetParam(beautyHandle, "heavy_blur", 0.0);
            // The stored blur level is scaled by 6, so 0.5 becomes 3.0.
            faceunity.fuItemSetParam(beautyHandle, "blur_level", blurLevel * 6.0f);
            faceunity.fuItemSetParam(beautyHandle, "blur_blend_ratio", 1.0);
            faceunity.fuItemSetParam(beautyHandle, "color_level", colorLevel);
            faceunity.fuItemSetParam(beautyHandle, "red_level", redLevel);
            faceunity.fuItemSetParam(beautyHandle, "eye_bright", eyeBright);
            faceunity.fuItemSetParam(beautyHandle, "tooth_whiten", toothWhiten);
            faceunity.fuItemSetParam(beautyHandle, "face_shape_level", faceShapeLevel);
            faceunity.fuItemSetParam(beautyHandle, "face_shape", faceShape);
            faceunity.fuItemSetParam(beautyHandle, "eye_enlarging", eyeEnlarging);
            faceunity.fuItemSetParam(beautyHandle, "cheek_thinning", cheekThinning);
            faceunity.fuItemSetParam(beautyHandle, "intensity_chin", intensityChin);
            faceunity.fuItemSetParam(beautyHandle, "intensity_forehead", intensityForehead);
            faceunity.fuItemSetParam(beautyHandle, "intensity_nose", intensityNose);
            faceunity.fuItemSetParam(beautyHandle, "intensity_mouth", intensityMouth);
            faceunity.fuItemSetParam(beautyHandle, "intensity_canthus", intensityCanthus);
            faceunity.fuItemSetParam(beautyHandle, "intensity_eye_space", intensityEyeSpace);
            faceunity.fuItemSetParam(beautyHandle, "intensity_eye_rotate", intensityEyeRotate);
            faceunity.fuItemSetParam(beautyHandle, "intensity_long_nose", intensityLongNose);
            faceunity.fuItemSetParam(beautyHandle, "intensity_philtrum", intensityPhiltrum);
            faceunity.fuItemSetParam(beautyHandle, "intensity_smile", intensitySmile);
            beautyParamsChanged = false;
        }
    }

    public void setBackgroundEnabled(boolean enabled) {
        this.backgroundEnabled = enabled;
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    /**
     * Each load method writes the new handle into its slot, replacing the earlier value, and
     * returns that handle.
     */
    public int loadImageFromPath(String path) {
        slots[SLOT_IMAGE] = bundleLoader.loadFromPath(path);
        return slots[SLOT_IMAGE];
    }

    public int loadImageFromUri(Context context, Uri uri) {
        slots[SLOT_IMAGE] = bundleLoader.loadFromUri(uri);
        return slots[SLOT_IMAGE];
    }

    public int loadMaskFromPath(String path) {
        slots[SLOT_MASK] = bundleLoader.loadFromPath(path);
        return slots[SLOT_MASK];
    }

    public int loadMaskFromUri(Uri uri) {
        slots[SLOT_MASK] = bundleLoader.loadFromUri(uri);
        return slots[SLOT_MASK];
    }

    public int loadStickerFromPath(String path) {
        slots[SLOT_STICKER_URI] = bundleLoader.loadFromPath(path);
        return slots[SLOT_STICKER_URI];
    }

    public int loadStickerFromUri(Uri uri) {
        slots[SLOT_STICKER_URI] = bundleLoader.loadFromUri(uri);
        return slots[SLOT_STICKER_URI];
    }

    /**
     * A non-null path wins over the uri. slot is an offset from SLOT_OVERLAY, so valid values run
     * from 0 to 5 (indices 7 to 12). The callback always receives true, whatever handle came back.
     */
    public int loadOverlay(ImageSource imageSource, int slot, IEffectLoaded callback) {
        if (imageSource.path != null) {
            slots[slot + SLOT_OVERLAY] = bundleLoader.loadFromPath(imageSource.getFullPath());
        } else {
            slots[slot + SLOT_OVERLAY] = bundleLoader.loadFromUri(imageSource.uri);
        }
        if (callback != null) {
            callback.loaded(true);
        }
        return slots[slot + SLOT_OVERLAY];
    }

    public boolean hasOverlay() {
        // Checks only the first overlay index, 7; any positive handle counts as present.
        return slots[SLOT_OVERLAY] > 0;
    }

    public int getRotationMode() {
        return rotationMode;
    }

    /**
     * Read by the NV21 path of renderFrame on the next frame.
     */
    public void setRotationMode(int mode) {
        this.rotationMode = mode;
    }

    public void setItemVisible(boolean visible) {
        item.setVisible(visible);
    }

    /**
     * Both this and setItemVisible delegate to item, which must exist.
     */
    public void setBeautyEnabled(boolean enabled) {
        this.beautyEnabled = enabled;
        item.setBeautyEnabled(enabled);
    }
}
