/*
 * Routes camera, orientation and effect settings from the IEffectManager calls to four effect
 * modules and to the faceunity native API, and gathers the bundle handles those modules report
 * into one array. The constructor builds a worker pool and the four modules that share it.
 * initialize() then registers the modules in the modules map and starts each one with a callback
 * that stores its handle in bundles. Orientation changes are not applied at once: they are added
 * to pendingTasks, which a caller drains through getPendingTasks(), and applying one refreshes
 * rotationMode. getBundleSnapshot() and getStatus() return reused arrays built from the draw mode
 * and camera state, and releaseResources() tears the modules and the native state down.
 */
package com.faceunity;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;

import androidx.annotation.WorkerThread;

import com.faceunity.module.IEffectModule;
import com.faceunity.module.a_2;
import com.faceunity.module.b_2;
import com.faceunity.module.c_2;
import com.faceunity.module.d_2;
import com.faceunity.pta.entity.AvatarPTA;
import com.faceunity.wrapper.faceunity;

import effect.EffectSticker;
import effect.Makeup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FuDispatch implements IEffectManager {

    /**
     * Static, so one value is shared by every FuDispatch instance.
     */
    public static int currentItem = 0;
    /**
     * Built by createExecutor and passed to every module constructor; shutdownExecutor stops it.
     */
    public ThreadPoolExecutor executor;
    /**
     * 各模块加载完成的bundle句柄
     */
    public final int[] bundles = new int[22];
    public static final String TAG = "FuDispatch";
    public Context context;
    /**
     * Set by setStickers and setAvatar; getBundleSnapshot uses it to choose which of slots 0 and 1
     * to blank. It starts at 0, the sticker mode.
     */
    public int drawMode;
    /**
     * 按绘制模式过滤后的bundles副本
     */
    public int[] bundlesSnapshot;
    /**
     * Two-entry pair: setSLREFilter fills index 0 and setSLFilter fills index 1, and setting one
     * empties the other.
     */
    public final String[] slFilters = new String[]{"", ""};
    /**
     * Reused by getStatus, which fills it with draw mode, rotation mode, camera facing and device
     * orientation, in that order.
     */
    public final int[] status = new int[4];
    /**
     * 记录相机的orientation，用于rotationMode计算。
     */
    public volatile int cameraOrientation = 270;
    /**
     * 记录相机类型
     */
    public volatile int cameraFacing = 1;
    /**
     * Device orientation in degrees as passed to setOrientation; computeRotationMode divides it by
     * 90 in several branches, so multiples of 90 map to 0 to 3.
     */
    public volatile int deviceOrientation = 90;
    /**
     * 由相机、设备的方向计算出的rotationMode，用于fuSetDefaultRotationMode
     */
    public volatile int rotationMode = 1;

    public static String getVersion() {
        return faceunity.fuGetVersion();
    }

    /**
     * Keeps the application context rather than the one passed in, and builds the pool and the
     * modules at once; the modules are not started until initialize() runs.
     */
    public FuDispatch(Context context) {
        this.context = context.getApplicationContext();
        createExecutor();
    }

    /**
     * Must run after construction before any bundle handles arrive; calling it again re-registers
     * the same module objects and calls create on each of them again.
     */
    public void initialize() {
        createModules();
    }

    public static final int MAX_BUNDLES = 8;
    public static final int MODULE_BEAUTY_SLOT = 0;
    public static final int MODULE_FILTER_SLOT = 1;
    public static final int MODULE_STICKER_SLOT = 2;
    public static final int MODULE_AVATAR_SLOT = 3;
    public static final int MODULE_MAKEUP_SLOT = 4;
    public b_2 beautyModule;
    public c_2 makeupModule;
    public d_2 stickerModule;
    public a_2 avatarModule;
    //绘制模式
    public static final int DRAW_MODE_STICKER = 0;  //默认道具绘制
    public static final int DRAW_MODE_AVATAR = 1;   //AVATAR道具绘制；
    //贴纸bundle在bundles数组中的起始下标
    public static final int OFFSET_SECOND_MODULE = 16;
    public static final int SECOND_MODULE_LIMIT = OFFSET_SECOND_MODULE + 1;

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int ROTATION_DEFAULT = 2;
    public static final int PARAM_A = 2;
    public static final int PARAM_B = 3;
    public static final int PARAM_C = 4;

    public static final int ORIENTATION_UNSET = 0;
    public static final int ORIENTATION_SET = 1;
    /**
     * Keyed by ModuleType values; createModules fills it, and releaseResources calls destroy on
     * each entry and then empties it.
     */
    public final Map<Integer, IEffectModule> modules = new HashMap<>(8);
    /**
     * 待执行的任务队列
     */
    public final List<Runnable> pendingTasks = new ArrayList<Runnable>();

    public final void createExecutor() {
        ThreadFactory namedThreadFactory = new ThreadFactory() {
            private final AtomicInteger mThreadNum = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                // Each factory numbers its threads from 1, giving names such as FaceU-Item #1.
                return new Thread(r, "FaceU-Item #" + this.mThreadNum.getAndIncrement());
            }
        };
        int corePoolSize;
        int maxPoolSize;
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Core size is the processor count minus one, clamped to 2..4: 8 processors give 4, and 2
        // processors give max(2, 1) = 2. The maximum is twice the processors plus one, so 17 for
        // 8.
        corePoolSize = Math.max(2, Math.min(availableProcessors - 1, 4));

        maxPoolSize = availableProcessors * 2 + 1;
        long keepAliveTime = 30;
        // A ThreadPoolExecutor starts threads beyond the core size only once this 128-slot queue
        // is full, and after that it rejects further tasks.
        LinkedBlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(128);
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, POOL_WORK_QUEUE,
                namedThreadFactory);
        // Core threads also end after 30 idle seconds, so an idle pool can shrink to zero threads.
        executor.allowCoreThreadTimeOut(true);

        // Every module gets the same pool; the null checks leave in place any module that already
        // exists.
        if (beautyModule == null) {
            beautyModule = new b_2(executor);
        }
        if (stickerModule == null) {
            stickerModule = new d_2(executor);
        }
        if (avatarModule == null) {
            avatarModule = new a_2(executor);
        }
        if (makeupModule == null) {
            makeupModule = new c_2(executor);
        }

    }

    /**
     * task先缓存在pendingTasks队列中
     *
     * @param task 待执行的任务
     */
    public void enqueue(final Runnable task) {
        // Only records the task; this class neither runs nor clears pendingTasks, so the holder of
        // getPendingTasks() must drain it. The list is an unsynchronized ArrayList, so callers
        // that add and drain on different threads must coordinate themselves.
        pendingTasks.add(task);
    }

    /**
     * 将相机、设备方向的变更加入任务队列
     *
     * @param facing 相机
     * @param orientation 设备方向
     */
    public void queueOrientation(final int facing, final int orientation) {
        // The arguments are captured now but applied only when the task runs, so several calls are
        // applied in the order they were queued.
        enqueue(() -> applyCameraChange(facing, orientation));
    }

    /**
     * The three fields are assigned before computeRotationMode, which reads all of them;
     * fuOnCameraChange is called before the new mode is computed and pushed to the native side.
     */
    private void applyCameraChange(final int facing, final int orientation) {
        cameraFacing = facing;
        cameraOrientation = getCameraOrientation(facing);
        deviceOrientation = orientation;

        faceunity.fuOnCameraChange();
        rotationMode = computeRotationMode();
        faceunity.fuSetDefaultRotationMode(rotationMode);
    }

    /**
     * Passes facing to Camera.getCameraInfo as a camera id, so it relies on ids matching
     * FACING_BACK 0 and FACING_FRONT 1; the result is the sensor mounting angle in degrees.
     */
    public final int getCameraOrientation(final int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(facing, info);
        return info.orientation;
    }

    /**
     * 根据相机方向、相机类型和设备方向计算rotationMode
     */
    public final int computeRotationMode() {

        // With a 270 sensor and cameraFacing 1, the result is just deviceOrientation / 90, so 180
        // gives 2. With any other facing, 90 and 270 swap to 3 and 1, while 0 and 180 still give 0
        // and 2.
        if (cameraOrientation == 270) {
            if (cameraFacing == 1) {
                return deviceOrientation / 90;
            } else if (deviceOrientation == 90) {
                return 3;
            } else if (deviceOrientation == 270) {
                return 1;
            } else {
                return deviceOrientation / 90;
            }
        } else if (cameraOrientation == 90) {
            // With a 90 sensor and facing 0, the mapping matches the 270-sensor non-front case
            // above. Any other facing maps each orientation to a fixed value: 0 gives 2, 90 gives
            // 3, 180 gives 0 and anything else gives 1.
            if (cameraFacing == 0) {
                if (deviceOrientation == 90) {
                    return 3;
                } else if (deviceOrientation == 270) {
                    return 1;
                } else {
                    return deviceOrientation / 90;
                }
            } else if (deviceOrientation == 0) {
                return 2;
            } else if (deviceOrientation == 90) {
                return 3;
            } else if (deviceOrientation == 180) {
                return 0;
            } else {
                return 1;
            }
        } else {
            // Any sensor angle other than 90 or 270 gives rotation mode 0.
            return 0;
        }
    }

    /**
     * Destroys every registered module and zeros all bundle handles before the native teardown
     * runs, so bundles keeps no handle from before the teardown. The executor keeps running;
     * shutdownExecutor stops it separately.
     */
    @WorkerThread
    public void releaseResources() {
        if (modules.size() > 0) {
            Set<Integer> keys = modules.keySet();
            for (Integer key : keys) {
                IEffectModule module = modules.get(key);
                if (module != null) {
                    module.destroy();
                }
            }
            modules.clear();
        }
        Arrays.fill(bundles, 0);
        faceunity.fuDestroyAllItems();
        faceunity.fuOnDeviceLostSafe();
        faceunity.fuDone();
    }

    /**
     * shutdown lets queued and running tasks finish but rejects new ones, and the modules still
     * hold this executor.
     */
    public void shutdownExecutor() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Returns the same array on every call, refreshed from bundles, so a caller must not keep it
     * across calls. Avatar mode blanks slot 0 (beauty) and sticker mode blanks slot 1 (avatar):
     * drawMode 1 with bundles {5, 9, ...} yields {0, 9, ...}.
     */
    public int[] getBundleSnapshot() {
        if (bundlesSnapshot == null) {
            bundlesSnapshot = new int[bundles.length];
        }
        System.arraycopy(bundles, 0, bundlesSnapshot, 0, bundles.length);
        if (drawMode == DRAW_MODE_AVATAR) {
            bundlesSnapshot[0] = 0;
        } else {
            bundlesSnapshot[1] = 0;
        }
        return bundlesSnapshot;
    }

    /**
     * Fills the shared array in place, so a later call overwrites what an earlier caller holds.
     */
    public int[] getStatus() {
        status[0] = drawMode;
        status[1] = rotationMode;
        status[2] = cameraFacing;
        status[3] = deviceOrientation;
        return status;
    }

    /**
     * Returns the live list; whoever drains it is what actually applies queued orientation
     * changes.
     */
    public List<Runnable> getPendingTasks() {
        return pendingTasks;
    }

    public String[] getSLFilters() {
        return slFilters;
    }

    public Map<Integer, IEffectModule> getModules() {
        return modules;
    }

    /**
     * Registers the four modules under their ModuleType keys, then starts each with a callback
     * that maps its handle into bundles. Beauty goes to index 0, avatar to index 1 and sticker
     * slots to index 16 onward, so each handle appears in bundles as its load reports back.
     */
    public final void createModules() {
        modules.put(ModuleType.BEAUTY, beautyModule);
        modules.put(ModuleType.STICKER, stickerModule);
        modules.put(ModuleType.AVATAR, avatarModule);
        modules.put(ModuleType.MAKEUP, makeupModule);

        IEffectModule.ModuleCallback beautyCB = (slot, handle) -> bundles[MODULE_BEAUTY_SLOT] = handle;

        beautyModule.create(context, beautyCB);
        // Every sticker handle, including 0 or below, gets isAndroid set and is stored. Only a
        // positive handle also receives the current rotationMode and the h(4) call. A handle for
        // slot 2 lands at bundles[18].
        IEffectModule.ModuleCallback stickerCB =  (slot, handle) -> {
            stickerModule.setItemParam(handle, "isAndroid", 1.0);
            if (handle > 0) {
                stickerModule.setRotationMode(rotationMode);
                stickerModule.h(4);
            }
            bundles[OFFSET_SECOND_MODULE + slot] = handle;
        };
        stickerModule.create(context, stickerCB);
        // Writes index 1, which getBundleSnapshot clears in sticker mode.
        IEffectModule.ModuleCallback avatarCB = (slot, handle) -> bundles[1] = handle;

        avatarModule.create(context, avatarCB);

        IEffectModule.ModuleCallback makeupCB = (slot, handle) -> {
        };
        makeupModule.create(context, makeupCB);
    }

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public void setMaxFaces(int maxFaces) {
    }

    @Override
    public void setOrientation(int denCameraFacing, int orientation) {
        // The change waits in pendingTasks until drained, so rotationMode still holds its old
        // value right after this returns.
        queueOrientation(denCameraFacing, orientation);
    }

    @Override
    public void setIsBeautyOn(int isBeautyOn) {
        // This and the beauty setters below forward only while beautyModule is non-null; the
        // constructor creates it, so the check matters only if the field is later set to null.
        if (beautyModule != null) {
            beautyModule.setIsBeautyOn(isBeautyOn);
        }
    }

    @Override
    public void setBlurLevel(float blurLevel) {
        if (beautyModule != null) {
            beautyModule.setBlurLevel(blurLevel);
        }
    }

    @Override
    public void setFilterName(String name) {
        if (beautyModule != null) {
            beautyModule.setFilterName(name);
        }
    }

    @Override
    public void setFilterLevel(float level) {
        if (beautyModule != null) {
            beautyModule.setFilterLevel(level);
        }
    }

    @Override
    public void setColorLevel(float colorLevel) {
        if (beautyModule != null) {
            beautyModule.setColorLevel(colorLevel);
        }
    }

    @Override
    public void setRedLevel(float redLevel) {
        if (beautyModule != null) {
            beautyModule.setRedLevel(redLevel);
        }
    }

    @Override
    public void setEyeBright(float eyeBright) {
        if (beautyModule != null) {
            beautyModule.setEyeBright(eyeBright);
        }
    }

    @Override
    public void setToothWhiten(float toothWhiten) {
        if (beautyModule != null) {
            beautyModule.setToothWhiten(toothWhiten);
        }
    }

    @Override
    public void setEyeEnlarging(float eyeEnlarging) {
        if (beautyModule != null) {
            beautyModule.setEyeEnlarging(eyeEnlarging);
        }
    }

    @Override
    public void setCheekSmall(float cheekSmall) {
        if (beautyModule != null) {
            beautyModule.setCheekSmall(cheekSmall);
        }
    }

    @Override
    public void setIntensityChin(float intensityChin) {
        if (beautyModule != null) {
            beautyModule.setIntensityChin(intensityChin);
        }
    }

    @Override
    public void setIntensityForehead(float intensityForehead) {
        if (beautyModule != null) {
            beautyModule.setIntensityForehead(intensityForehead);
        }
    }

    @Override
    public void setIntensityNose(float intensityNose) {
        if (beautyModule != null) {
            beautyModule.setIntensityNose(intensityNose);
        }
    }

    @Override
    public void setIntensityMouth(float intensityMouth) {
        if (beautyModule != null) {
            beautyModule.setIntensityMouth(intensityMouth);
        }
    }

    @Override
    public void setIntensityCanthus(float intensityCanthus) {
        if (beautyModule != null) {
            beautyModule.setIntensityCanthus(intensityCanthus);
        }
    }

    @Override
    public void setIntensityEyeSpace(float intensityEyeSpace) {
        if (beautyModule != null) {
            beautyModule.setIntensityEyeSpace(intensityEyeSpace);
        }
    }

    @Override
    public void setIntensityEyeRotate(float intensityEyeRotate) {
        if (beautyModule != null) {
            beautyModule.setIntensityEyeRotate(intensityEyeRotate);
        }
    }

    @Override
    public void setIntensityLongNose(float intensityLongNose) {
        if (beautyModule != null) {
            beautyModule.setIntensityLongNose(intensityLongNose);
        }
    }

    @Override
    public void setIntensityPhiltrum(float intensityPhiltrum) {
        if (beautyModule != null) {
            beautyModule.setIntensityPhiltrum(intensityPhiltrum);
        }
    }

    @Override
    public void setIntensitySmile(float intensitySmile) {
        if (beautyModule != null) {
            beautyModule.setIntensitySmile(intensitySmile);
        }
    }

    @Override
    public void setCheekThinning(float cheekThinning) {
        if (beautyModule != null) {
            beautyModule.setCheekThinning(cheekThinning);
        }
    }

    @Override
    public void setCheekV(float cheekV) {
        if (beautyModule != null) {
            beautyModule.setCheekV(cheekV);
        }
    }

    @Override
    public void setCheekNarrow(float cheekNarrow) {
        if (beautyModule != null) {
            beautyModule.setCheekNarrow(cheekNarrow);
        }
    }

    @Override
    public void setMakeupIntensity(float intensity) {
    }

    @Override
    public void setStickers(List<EffectSticker> stickers) {
        if (stickerModule != null) {
            // Switches to sticker mode before selecting, so the next getBundleSnapshot drops slot
            // 1 even while stickers are still loading.
            setDrawMode(DRAW_MODE_STICKER);
            stickerModule.selectStickers(stickers);
        }
    }

    /**
     * Accepts any int; getBundleSnapshot treats every value other than DRAW_MODE_AVATAR as sticker
     * mode.
     */
    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    @Override
    public void setAvatar(AvatarPTA avatarItem) {
        if (avatarModule != null) {
            // Switches to avatar mode first, so the next snapshot drops slot 0, the beauty handle.
            setDrawMode(DRAW_MODE_AVATAR);
            avatarModule.setAvatar(avatarItem);
        }
    }

    @Override
    public void setAvatar(AvatarPTA avatarItem, String module1, Map<String, Float> drivers) {

    }

    @Override
    public void setMakeup(String name) {
    }

    @Override
    public void setMakeup(Makeup makeup) {
    }

    @Override
    public void setExtraMakeup(String effect) {
    }

    @Override
    public void setExtraMakeup(Uri uri) {
    }

    @Override
    public void setSLFilter(String items) {
        slFilters[0] = "";
        slFilters[1] = items;
    }

    @Override
    public void setSLREFilter(String cuts) {
        slFilters[0] = cuts;
        slFilters[1] = "";
    }

    /**
     * Keys for the modules map, separate from bundles indices: STICKER is 3 here, while sticker
     * handles live from bundles[16].
     */
    public @interface ModuleType {

        int BEAUTY = 0;
        int FILTER = 1;
        int STICKER = 3;
        int AVATAR = 4;
        int MAKEUP = 5;
    }

    public void setCurrentItem(int currentItem) {
        FuDispatch.currentItem = currentItem;
    }
}
