/*
 * Gathers the beauty, sticker, makeup and avatar effect modules and turns their item handles into
 * one per-frame handle array and one config array. The constructor (through init) builds the
 * modules and a worker pool. create() registers each module and hands it a callback that writes
 * its handles into fixed slots of soulItemArrays. The IEffectManager setters either forward to a
 * module or to dataFactory, and they switch drawMode and needBeauty. filterItemHandleArray then
 * uses drawMode and needBeauty to choose and mask the handles. Camera changes wait in mEventQueue
 * until a caller drains it, and release() tears everything down once per create().
 */
package com.cynevel.slmediasdkandroid.capture.effect;

import a8.FuEnabledFlags;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;

import androidx.annotation.IntDef;
import androidx.annotation.WorkerThread;

import com.faceunity.IEffectManager;
import com.faceunity.data.b1_2;
import com.faceunity.module.IEffectModule;
import com.faceunity.pta.entity.AvatarPTA;

import gb.EffectSticker;
import gb.MakeupStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import project.android.fastimage.filter.soul.SoulEffectEngine;

public class SoulDispatcher implements IEffectManager {

    /**
     * Slots of configArray: getConfigArray refreshes slots 0 to 3 on each call, while slot 4 keeps
     * whatever setDebug last wrote.
     */
    public static final int ITEMS_ARRAY_DRAW_MODE = 0;  // 被渲染的索引
    public static final int ITEMS_ARRAY_INPUT_ORIENTATION = 1; // 输入旋转角度 0 90 180 270
    public static final int ITEMS_ARRAY_CAMERA_FACING = 2; // 前后camera
    public static final int ITEMS_ARRAY_DEVICE_ORIENTATION = 3;  //设备旋转
    public static final int ITEMS_ARRAY_DEBUG = 4; // fu debug

    public static final int ITEM_CONFIG_ARRAYS_COUNT = 5;

    /**
     * Slots of the handle arrays. The sticker callback adds its effect item to slot 4, so
     * ITEM_ARRAYS_COUNT of 9 leaves slots 4 through 8 for sticker items.
     */
    public static final int ITEM_ARRAYS_BEAUTY_INDEX = 0;
    public static final int ITEM_ARRAYS_FACE_SHAPE_INDEX = 1;
    public static final int ITEM_ARRAYS_MAKEUP_INDEX = 2;
    public static final int ITEM_ARRAYS_AVATAR_INDEX = 3;
    public static final int ITEM_ARRAYS_STICKER_INDEX = 4;
    public static final int ITEM_ARRAYS_COUNT = 9;

    /**
     * Keyed by ModuleType; release() walks and clears this map, and getModules exposes it to
     * callers.
     */
    private final Map<Integer, IEffectModule> moduleMap = new ConcurrentHashMap<>(MODULE_SIZE);
    /**
     * Filled only by the module callbacks set up in createEffectModules. A zero entry means that
     * slot has no item to draw.
     */
    private final int[] soulItemArrays = new int[ITEM_ARRAYS_COUNT];
    /**
     * Copied into the result instead of soulItemArrays whenever drawMode is not DRAW_MODE_SOUL;
     * release() zeroes it.
     */
    private final int[] fuItemArrays = new int[ITEM_ARRAYS_COUNT];

    /**
     * The same instance is returned from every getConfigArray call, so callers see later writes to
     * it.
     */
    private final int[] configArray = new int[ITEM_CONFIG_ARRAYS_COUNT];
    // 生成滤镜设置
    private final String[] filterArray = new String[]{"", ""};
    /**
     * Built in init with bounded core and max sizes; destroy() shuts it down.
     */
    private ThreadPoolExecutor itemExecutor;
    private final Context mContext;

    //sl model的renderItems
    private int[] resultItemsArray;


    /**
     * These defaults hold until the first queued camera event runs. They are volatile so values
     * written by whichever thread drains the event queue are visible to getConfigArray's caller.
     */
    private volatile int mInputOrientation = 90;
    private volatile int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private volatile int mDeviceOrientation = 0;
    private volatile int mRotationMode = 1;
    /**
     * Starts in soul mode; setAvatar and setStickers switch it, and it decides both which handle
     * array is copied and whether the model is loaded in createEffectModules.
     */
    private volatile int drawMode = DrawMode.DRAW_MODE_SOUL;

    private SoulFaceBeautyModule beautyModule;
    private SoulStickerModule soulStickerModule;
    private SoulAvatarModule avatarModule;
    private SoulMakeupModule makeupModule;

    private b1_2 dataFactory;
    /**
     * Stays false with the one-argument constructor, which sends a non-null avatar down the
     * DRAW_MODE_PTA path through dataFactory.
     */
    private boolean isSoul;

    /**
     * Makes release() run only once; createEffectModules sets it back to false so a later
     * create/release pair works again.
     */
    private volatile boolean hasAllRelease = false;

    private static final int MODULE_SIZE = 5;
    /**
     * A thread-safe list: queueEvent only appends to it, and whoever gets it through getEventQueue
     * is the one who runs and removes the entries.
     */
    private final List<Runnable> mEventQueue = new CopyOnWriteArrayList<>();

    /**
     * When false, filterItemHandleArray zeroes the beauty and face-shape slots in soul mode.
     * setAvatar clears it for a non-null avatar and setStickers sets it from the first sticker's
     * type.
     */
    private boolean needBeauty = true;

    /**
     * Keeps only the application context, so the dispatcher does not hold on to an activity.
     */
    public SoulDispatcher(Context context) {
        this.mContext = context.getApplicationContext();
        init(context);
    }

    public SoulDispatcher(Context context, boolean isSoul) {
        this.mContext = context.getApplicationContext();
        this.isSoul = isSoul;
        init(context);
    }

    /**
     * Must follow init, because the modules it registers are built there. The beauty callback
     * writes to the slot it is given (0 or 1), the sticker callback offsets by 4, and makeup and
     * avatar always write their fixed slots whatever effectItem says. The model behind
     * FuEnabledFlags is loaded here only if drawMode is already NAMA or PTA when create() is
     * called.
     */
    private void createEffectModules() {
        hasAllRelease = false;

        moduleMap.put(ModuleType.MODULE_BEAUTIFY, beautyModule);
        moduleMap.put(ModuleType.MODULE_STICKER, soulStickerModule);
        moduleMap.put(ModuleType.MODULE_MAKEUP, makeupModule);
        moduleMap.put(ModuleType.MODULE_AVATAR, avatarModule);

        beautyModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int effectItem, int bundle) {
                soulItemArrays[effectItem] = bundle;
            }
        });
        soulStickerModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int effectItem, int bundle) {
                // For example, a sticker bundle reported as effect item 2 lands in slot 4 + 2 = 6.
                soulItemArrays[ITEM_ARRAYS_STICKER_INDEX + effectItem] = bundle;
            }
        });
        makeupModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int effectItem, int bundle) {
                soulItemArrays[ITEM_ARRAYS_MAKEUP_INDEX] = bundle;
            }
        });
        avatarModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int effectItem, int bundle) {
                soulItemArrays[ITEM_ARRAYS_AVATAR_INDEX] = bundle;
            }
        });
        // 加载nama模型
        if (drawMode > DrawMode.DRAW_MODE_SOUL && !FuEnabledFlags.isFuModelLoaded()) {
            // fu model 加载时机
            FuEnabledFlags.loadFuModel(mContext);
        }
    }

    /**
     * 输入旋转角度拿的是相机的角度，并不是手机旋转方向
     */
    private int getInputOrientation(int cameraId) {
        // Returns the sensor mounting angle in degrees, such as 90 or 270, from Camera.CameraInfo.
        // This angle does not follow the device rotation.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.orientation;
    }

    /**
     * Runs before any module exists; the null checks keep a module that is already set instead of
     * replacing it.
     */
    private void init(Context context) {
        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "FaceU-Item #" + mCount.getAndIncrement());
            }
        };
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        // With 8 cores this gives core = max(2, min(7, 4)) = 4 and max = 17; with 2 cores it gives
        // core = 2 and max = 5. Threads beyond the core count start only once the 256-slot queue
        // is full.
        int corePoolSize = Math.max(2, Math.min(numberOfCores - 1, 4));
        int maxPoolSize = numberOfCores * 2 + 1;
        int keepAliveSeconds = 30;
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(256);
        itemExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, workQueue, threadFactory);
        // Lets even core threads end after 30 idle seconds, so an idle dispatcher keeps no worker
        // threads.
        itemExecutor.allowCoreThreadTimeOut(true);

        if (beautyModule == null) {
            beautyModule = new SoulFaceBeautyModule();
        }
        if (soulStickerModule == null) {
            soulStickerModule = new SoulStickerModule();
        }
        if (makeupModule == null) {
            makeupModule = new SoulMakeupModule();
        }
        if (avatarModule == null) {
            avatarModule = new SoulAvatarModule();
        }
        dataFactory = new b1_2(context, 0);
    }

    /**
     * Each model is released only when its state query returns 1, so releasing twice, or releasing
     * a model that was never loaded, is skipped.
     */
    private void releaseAllAiModel() {
        if (SoulEffectEngine.getAiModelState("facelandmark") == 1) {
            SoulEffectEngine.releaseAiModel("facelandmark");
        }

        if (SoulEffectEngine.getAiModelState("blazeFace") == 1) {
            SoulEffectEngine.releaseAiModel("blazeFace");
        }

        if (SoulEffectEngine.getAiModelState("facelandmarkMouth") == 1) {
            SoulEffectEngine.releaseAiModel("facelandmarkMouth");
        }

        if (SoulEffectEngine.getAiModelState("facelandmarkFacepose") == 1) {
            SoulEffectEngine.releaseAiModel("facelandmarkFacepose");
        }

        if (SoulEffectEngine.getAiModelState("petFace") == 1) {
            SoulEffectEngine.releaseAiModel("petFace");
        }

        if (SoulEffectEngine.getAiModelState("catLandmark") == 1) {
            SoulEffectEngine.releaseAiModel("catLandmark");
        }

        if (SoulEffectEngine.getAiModelState("dogLandmark") == 1) {
            SoulEffectEngine.releaseAiModel("dogLandmark");
        }
    }

    /**
     * Nothing changes at call time: the facing, input orientation and device orientation update
     * together when the queued event runs. The same value serves as the stored facing and as the
     * camera id passed to getInputOrientation.
     */
    public void cameraChange(int cameraOrientation, int deviceOrientation) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraFacing = cameraOrientation;
                mInputOrientation = getInputOrientation(cameraOrientation);
                mDeviceOrientation = deviceOrientation;
            }
        });
    }

    public void create() {
        createEffectModules();
    }

    /**
     * Only stops the worker pool; the modules and engine items stay until release() is called.
     */
    public void destroy() {
        if (itemExecutor != null) {
            itemExecutor.shutdown();
        }
    }

    @IntDef({DrawMode.DRAW_MODE_SOUL, DrawMode.DRAW_MODE_NAMA, DrawMode.DRAW_MODE_PTA})
    public @interface DrawMode {
        int DRAW_MODE_SOUL = 0; // slive edit
        int DRAW_MODE_NAMA = 1; // nama
        int DRAW_MODE_PTA = 2;  // pta
    }

    /**
     * Synchronized, and it refills and returns one reused array, so a caller holding an earlier
     * result sees it change. For example, in soul mode with an avatar handle of 7, slot 4 becomes
     * 0 and slots 5 to 8 keep their sticker handles. In PTA mode only the beauty slot is cleared,
     * and in NAMA mode only the avatar slot is cleared.
     */
    public synchronized int[] filterItemHandleArray() {
        if (resultItemsArray == null) {
            resultItemsArray = new int[ITEM_ARRAYS_COUNT];
        }
        if (drawMode == DrawMode.DRAW_MODE_SOUL) {
            System.arraycopy(soulItemArrays, 0, resultItemsArray, 0, ITEM_ARRAYS_COUNT);
            if (!needBeauty) {
                resultItemsArray[ITEM_ARRAYS_BEAUTY_INDEX] = 0;
                resultItemsArray[ITEM_ARRAYS_FACE_SHAPE_INDEX] = 0;
            }
            if (resultItemsArray[ITEM_ARRAYS_AVATAR_INDEX] > 0) {
                resultItemsArray[ITEM_ARRAYS_STICKER_INDEX] = 0;
            }
        } else {
            System.arraycopy(fuItemArrays, 0, resultItemsArray, 0, ITEM_ARRAYS_COUNT);
            if (drawMode == DrawMode.DRAW_MODE_PTA) {
                resultItemsArray[ITEM_ARRAYS_BEAUTY_INDEX] = 0;
            } else if (drawMode == DrawMode.DRAW_MODE_NAMA) {
                resultItemsArray[ITEM_ARRAYS_AVATAR_INDEX] = 0;
            }
        }
        return resultItemsArray;
    }

    public int[] getConfigArray() {
        configArray[ITEMS_ARRAY_DRAW_MODE] = drawMode;
        configArray[ITEMS_ARRAY_INPUT_ORIENTATION] = mInputOrientation;
        configArray[ITEMS_ARRAY_CAMERA_FACING] = mCameraFacing;
        configArray[ITEMS_ARRAY_DEVICE_ORIENTATION] = mDeviceOrientation;

        return configArray;
    }

    public b1_2 getDataFactory() {
        return dataFactory;
    }

    /**
     * Returns the live list, not a copy, so draining it empties the dispatcher's own queue.
     */
    public List<Runnable> getEventQueue() {
        return mEventQueue;
    }

    public String[] getFilterArray() {
        return filterArray;
    }

    public Map<Integer, IEffectModule> getModules() {
        return moduleMap;
    }

    public void queueEvent(Runnable runnable) {
        mEventQueue.add(runnable);
    }

    /**
     * Destroys every registered module and empties the map. It then tears down dataFactory only if
     * the model flag says it is loaded, zeroes both handle arrays and frees the engine's face and
     * pet models. Afterwards filterItemHandleArray returns all zeros until create() runs again.
     */
    @WorkerThread
    public void release() {
        if (!hasAllRelease) {
            if (moduleMap.size() > 0) {
                for (Integer moduleCode : moduleMap.keySet()) {
                    if (moduleCode != ModuleType.MODULE_AVATAR && moduleCode != ModuleType.MODULE_FILTER) {
                        moduleCode.intValue();
                    }

                    IEffectModule module = moduleMap.get(moduleCode);
                    if (module != null) {
                        module.destroy();
                    }
                }
                moduleMap.clear();
            }
            if (FuEnabledFlags.isFuModelLoaded()) {
                if(dataFactory != null) {
                    dataFactory.d();
                }
            }
            Arrays.fill(soulItemArrays, 0);
            Arrays.fill(fuItemArrays, 0);
            releaseAllAiModel();
            hasAllRelease = true;
        }
    }

    /**
     * A null avatar turns beauty back on. In the non-soul branch a null avatar leaves drawMode as
     * it was, while the soul branch always forces soul mode and passes even null to the avatar
     * module.
     */
    @Override
    public void setAvatar(AvatarPTA avatarPTA) {
        needBeauty = avatarPTA == null;
        if (!isSoul) {
            // nama
            if (avatarPTA != null) {
                setDrawMode(DrawMode.DRAW_MODE_PTA);
                dataFactory.d.c(avatarPTA);
            }
        } else {
            setDrawMode(DrawMode.DRAW_MODE_SOUL);
            if (avatarModule != null) {
                avatarModule.setAvatar(avatarPTA);
            }
        }
    }

    /**
     * Same switching rules as the single-argument overload, with the sticker path and blend-shape
     * weights also passed to the avatar module in soul mode.
     */
    @Override
    public void setAvatar(AvatarPTA avatarPTA, String stickerPath, Map<String, Float> blendShapes) {
        needBeauty = avatarPTA == null;
        if (isSoul) {
            setDrawMode(DrawMode.DRAW_MODE_SOUL);
            if (avatarModule != null) {
                avatarModule.setAvatar(avatarPTA, stickerPath, blendShapes);
            }
        } else {
            if (avatarPTA != null) {
                setDrawMode(DrawMode.DRAW_MODE_PTA);
                dataFactory.d.c(avatarPTA);
            }
        }
    }

    /**
     * Several setters in this class are empty, so these adjustments have no effect through this
     * dispatcher.
     */
    @Override
    public void setCheekNarrow(float v) {

    }

    @Override
    public void setCheekSmall(float v) {

    }

    @Override
    public void setCheekV(float v) {

    }

    @Override
    public void setExtraMakeup(Uri uri) {

    }

    @Override
    public void setExtraMakeup(String s) {

    }

    @Override
    public void setEyeBright(float v) {

    }

    /**
     * The beauty module only stores and queues the value, so it takes effect when its render queue
     * runs.
     */
    @Override
    public void setBlurLevel(float v) {
        if (beautyModule != null) {
            beautyModule.setBlurLevel(v);
        }
    }

    @Override
    public void setColorLevel(float v) {
        if (beautyModule != null) {
            beautyModule.setColorLevel(v);
        }
    }

    @Override
    public void setFilterLevel(float v) {

    }

    @Override
    public void setFilterName(String s) {

    }

    @Override
    public void setIntensityCanthus(float v) {

    }

    @Override
    public void setIntensityChin(float v) {

    }

    @Override
    public void setIntensityEyeRotate(float v) {

    }

    @Override
    public void setIntensityEyeSpace(float v) {

    }

    @Override
    public void setIntensityForehead(float v) {

    }

    @Override
    public void setIntensityLongNose(float v) {

    }

    @Override
    public void setIntensityMouth(float v) {

    }

    @Override
    public void setIntensityNose(float v) {

    }

    @Override
    public void setIntensityPhiltrum(float v) {

    }

    @Override
    public void setIntensitySmile(float v) {

    }

    @Override
    public void setMakeup(MakeupStyle style) {

    }

    @Override
    public void setMakeup(String s) {
        if (makeupModule != null) {
            makeupModule.setMakeup(s);
        }
    }

    @Override
    public void setMakeupIntensity(float v) {

    }

    @Override
    public void setMaxFaces(int i) {

    }

    @Override
    public void setRedLevel(float v) {

    }

    @Override
    public void setToothWhiten(float v) {

    }

    /**
     * i is passed as the camera id and facing, and i1 as the device orientation.
     */
    @Override
    public void setOrientation(int i, int i1) {
        cameraChange(i, i1);
    }

    @Override
    public void setCheekThinning(float cheekThinning) {
        if (beautyModule != null) {
            beautyModule.setCheekThinning(cheekThinning);
        }
    }

    @Override
    public void setDebug(boolean b) {
        configArray[ITEMS_ARRAY_DEBUG] = b ? 1 : 0;
    }

    /**
     * Read by the next filterItemHandleArray and getConfigArray call; nothing is reloaded here.
     */
    @Override
    public void setDrawMode(@DrawMode int drawMode) {
        this.drawMode = drawMode;
    }

    @Override
    public void setEyeEnlarging(float v) {
        if (beautyModule != null) {
            beautyModule.setEyeEnlarging(v);
        }
    }

    @Override
    public void setIsBeautyOn(int isOpen) {
        if (beautyModule != null) {
            beautyModule.setIsBeautyOn(isOpen);
        }
    }

    /**
     * filterArray holds two slots and each filter setter empties the other one, so only the most
     * recently set path is non-empty. This setter writes slot 1 and setSLREFilter writes slot 0.
     */
    @Override
    public void setSLFilter(String path) {
        filterArray[0] = "";
        filterArray[1] = path;
    }

    @Override
    public void setSLREFilter(String path) {
        filterArray[1] = "";
        filterArray[0] = path;
    }

    /**
     * A null or empty list is ignored and keeps the current stickers, mode and beauty state. Only
     * the first sticker's type and path pick the route: for type 8 with a path ending in
     * ".bundle", mode becomes NAMA, beauty is masked and that one sticker goes to dataFactory. Any
     * other list goes whole to the soul sticker module in soul mode.
     */
    @Override
    public void setStickers(List<EffectSticker> ls) {
        if (ls == null || ls.isEmpty()) return;

        if (ls.get(0).type == 8) { // 类型 8 的贴纸不使用美颜
            needBeauty = false;
            String path = ls.get(0).getPath();
            // getPath() must not return null here, because endsWith is called on it directly.
            if (!path.endsWith(".bundle")) {
                setDrawMode(DrawMode.DRAW_MODE_SOUL);
                if (soulStickerModule != null) {
                    soulStickerModule.selectStickers(ls);
                }
            } else {
                setDrawMode(DrawMode.DRAW_MODE_NAMA);
                dataFactory.c.f(ls.get(0));
                dataFactory.c.e(ls.get(0));
            }
        } else {
            needBeauty = true;
            setDrawMode(DrawMode.DRAW_MODE_SOUL);
            if (soulStickerModule != null) {
                soulStickerModule.selectStickers(ls);
            }
        }
    }

    /**
     * createEffectModules registers only MODULE_BEAUTIFY, MODULE_STICKER, MODULE_MAKEUP and
     * MODULE_AVATAR.
     */
    @IntDef({ModuleType.MODULE_BEAUTIFY, ModuleType.MODULE_STICKER, ModuleType.MODULE_FU_STICKER, ModuleType.MODULE_AVATAR, ModuleType.MODULE_FILTER, ModuleType.MODULE_MAKEUP})
    public @interface ModuleType {
        int MODULE_BEAUTIFY = 0; // 美颜
        int MODULE_STICKER = 1; // 贴纸
        int MODULE_FU_STICKER = 2; // FU 贴纸
        int MODULE_AVATAR = 3; // 卡通
        int MODULE_FILTER = 4; // 滤镜
        int MODULE_MAKEUP = 5; // 美妆
    }
}
