/*
 * Turns each camera frame into a rendered, cropped output texture, running it through either the
 * SoulRenderEngine path or the FU render kit path and then a lookup/effect filter group.
 * onDrawFrame drives everything on the GL thread. It builds the GL pipeline lazily on the first
 * frame, reads the dispatcher's config array, drains queued events and gesture events, and turns
 * face expressions into engine events. It then draws the chosen path into inputFbo, passes that
 * texture through groupFilter and cropFilter, and returns the cropped texture id. namaMatrix is
 * shared scratch state: it is copied from the camera matrix at the start of every frame and then
 * flipped or rotated by whichever path runs.
 */
package com.cynevel.slmediasdkandroid.capture.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.faceunity.IEffectManager;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.data.b1_2;
import com.faceunity.module.IEffectModule;
import com.cynevel.slmediasdkandroid.capture.SoulRenderDebug;
import com.cynevel.slmediasdkandroid.capture.config.Size;
import com.cynevel.slmediasdkandroid.capture.effect.SoulDispatcher;
import com.cynevel.slmediasdkandroid.capture.event.Event;
import com.cynevel.slmediasdkandroid.capture.event.GestureEvent;
import com.cynevel.slmediasdkandroid.capture.event.SoulGestureEventQueue;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlCropOutputFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.cynevel.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import fusdk.FuEnabledFlags;
import furender.CameraConfig;
import furender.RenderInputData;
import furender.RenderOutputData;

import java.util.Arrays;
import java.util.Map;

import project.android.fastimage.filter.soul.SoulRenderEngine;
import project.android.fastimage.filter.soul.SoulRenderType;

/**
 * 封装渲染过程，基于Fu的美颜、美型以及贴纸的特效功能
 */
public class SoulRenderCore implements Renderer {

    private static final String TAG = "Soul-Media-RenderCore";

    /**
     * Source of the per-frame config array, item handles, filter parameters, queued Runnables and
     * effect modules. It may be null, and every use is guarded, so the core then renders the plain
     * camera image with no effects.
     */
    private final SoulDispatcher dispatcher;
    /**
     * Intermediate target that every render path draws into. Its texture id is what the filter
     * group and crop filter read next.
     */
    private Fbo inputFbo;
    /**
     * Samples ordinary GL_TEXTURE_2D inputs, such as the textures produced by the Soul engine or
     * the FU kit, rather than the camera's external texture.
     */
    private GlOesFilter normalInputFilter;
    private GlOesFilter oesInputFilter;// 该filter渲染oes纹理
    private GlFilterGroup groupFilter;// 用于渲染Lut、effect等特效
    private GlCropOutputFilter cropFilter;// 用于实现裁剪
    private Size exceptSize;// 经过裁剪后期望的分辨率

    /**
     * Last result returned by the FU render kit. It is volatile so a thread other than the
     * renderer sees the latest frame's output.
     */
    public volatile RenderOutputData outputData;
    /**
     * Stays false until createPipeline completes. release() clears it so the next onDrawFrame
     * rebuilds every GL object.
     */
    private volatile boolean renderPipelineCreated;
    /**
     * It is all zeros and as long as the dispatcher's config array, so when there is no
     * dispatcher, every config slot reads 0 and the Soul branch is chosen.
     */
    private final int[] emptyItem = new int[SoulDispatcher.ITEM_CONFIG_ARRAYS_COUNT];// 渲染项为空
    /**
     * Frame counter handed to renderSoul and incremented after each call. It restarts at 0
     * whenever the FU data mode switches or release() runs.
     */
    private int mFrameId;
    /**
     * Refilled for face 0 on every Soul-path frame. Selected entries are compared against 0.3 to
     * fire events.
     */
    private final float[] expression = new float[63]; // 表情一般都是63个系数
    /**
     * Working texture matrix for the current frame. onDrawFrame overwrites it from cameraTexMatrix
     * first, so flips and rotations never accumulate across frames.
     */
    private float[] namaMatrix = MatrixUtils.getOriginalMatrix();

    /**
     * Starts true so the very first frame pushes crop geometry into cropFilter before anything is
     * drawn.
     */
    private boolean cropSizeDirty = true;
    private final int[] textures = new int[1];
    /**
     * Refreshed with facing and camera size on every FU-path frame by updateOriginData.
     */
    private final CameraConfig mFUCameraConfig = new CameraConfig();
    private final FURenderKit mFURenderKit = FURenderKit.l();

    /**
     * Guards the snapshot taken of currentFURenderInputData.
     */
    private final Object inputDataLock = new Object();
    /**
     * Mutated in place by updateOriginData. The render kit only ever receives a copy of it.
     */
    private volatile RenderInputData currentFURenderInputData = new RenderInputData(0, 0);

    @WorkerThread
    public SoulRenderCore(IEffectManager dispatcher) {
        // The cast requires a SoulDispatcher: any other IEffectManager implementation throws
        // ClassCastException here. A null argument passes through, and every later use is
        // null-checked.
        this.dispatcher = (SoulDispatcher) dispatcher;
    }

    /**
     * Returns a copy taken under inputDataLock, so the kit works on a snapshot of the input data
     * rather than the live object that the next frame rewrites.
     */
    private RenderInputData buildFURenderInputData() {
        synchronized (inputDataLock) {
            return currentFURenderInputData.copy();
        }
    }

    /**
     * Frees the GL resources but keeps the object references, so createPipeline's null checks
     * reuse the same objects and simply call setup() again. It also resets namaMatrix to the
     * original matrix.
     */
    private void checkRelease() {
        if (dispatcher != null) {
            dispatcher.release();
        }

        if (inputFbo != null) {
            inputFbo.release();
        }

        if (normalInputFilter != null) {
            normalInputFilter.release();
        }

        if (oesInputFilter != null) {
            oesInputFilter.release();
        }

        if (groupFilter != null) {
            groupFilter.release();
        }

        if (cropFilter != null) {
            cropFilter.release();
        }

        namaMatrix = MatrixUtils.getOriginalMatrix();
    }

    /**
     * Builds the pipeline on the GL thread with every target sized to outputSize. Later size
     * changes are only picked up if release() runs first, because that is what clears
     * renderPipelineCreated.
     */
    private void createPipeline(Size outputSize) {
        checkRelease();
        //初始化渲染配置
        new StringBuilder().append("createPipeline = ").append(outputSize).append(",thread = ").append(Thread.currentThread().getName());
        // The engine is initialised before any filter is set up, so the engine calls made on later
        // frames have an initialised engine.
        SoulRenderEngine.initEngine();

        if (inputFbo == null) {
            inputFbo = new Fbo();
        }
        inputFbo.setup(outputSize.getWidth(), outputSize.getHeight());

        if (normalInputFilter == null) {
            normalInputFilter = new GlOesFilter(GLES20.GL_TEXTURE_2D);
        }
        normalInputFilter.setup();
        normalInputFilter.setFrameSize(outputSize.getWidth(), outputSize.getHeight());

        if (oesInputFilter == null) {
            oesInputFilter = new GlOesFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        }
        oesInputFilter.setup();
        oesInputFilter.setFrameSize(outputSize.getWidth(), outputSize.getHeight());

        if (groupFilter == null) {
            // Created with empty paths; their real parameters are pushed every frame by
            // prepareDrawFrameStep3. The group is constructed with the lookup filter first, then
            // the effect filter.
            GlLookupFilter lookupFilter = new GlLookupFilter("");
            GlEffectFilter effectFilter = new GlEffectFilter("");
            groupFilter = new GlFilterGroup(lookupFilter, effectFilter);
        }
        groupFilter.setup();
        groupFilter.setFrameSize(outputSize.getWidth(), outputSize.getHeight());

        if (cropFilter == null) {
            cropFilter = new GlCropOutputFilter();
        }

        cropFilter.setup();
        cropFilter.setFrameSize(outputSize.getWidth(), outputSize.getHeight());

        if (dispatcher != null) {
            // Runs after all GL objects exist, so dispatcher setup runs on a thread whose GL
            // filters are already set up.
            dispatcher.create();
        }

        // Set only at the end, so an exception earlier in the method leaves it false and the build
        // is retried on the next frame.
        renderPipelineCreated = true;
    }

    // 将手势事件添加到renderQueue
    private void dealWithGestureEvent(int[] itemHandleArray) {
        // Drains the whole queue every frame. Entries that are not GestureEvent are polled and
        // dropped without being forwarded.
        while (!SoulGestureEventQueue.isEmpy()) {
            Event instance = SoulGestureEventQueue.pollEvent();
            if (instance instanceof GestureEvent) {
                SoulRenderEngine.addGestureEvent(itemHandleArray,
                        itemHandleArray.length,
                        ((GestureEvent) instance).eventType,
                        ((GestureEvent) instance).message);
            }
        }
    }

    private void debugMatrix() {
        String.format("%s:\n" +
                        "%.4f %.4f %.4f %.4f\n" +
                        "%.4f %.4f %.4f %.4f\n" +
                        "%.4f %.4f %.4f %.4f\n" +
                        "%.4f %.4f %.4f %.4f\n",
                "namaMatrix",
                namaMatrix[0], namaMatrix[4], namaMatrix[8], namaMatrix[12],
                namaMatrix[1], namaMatrix[5], namaMatrix[9], namaMatrix[13],
                namaMatrix[2], namaMatrix[6], namaMatrix[10], namaMatrix[14],
                namaMatrix[3], namaMatrix[7], namaMatrix[11], namaMatrix[15]);
    }

    /**
     * The FU path. It switches the data factory mode if needed, refreshes the input data, and lets
     * the kit render. It then draws the kit's texture, or the camera texture if the kit produced
     * none, into inputFbo with the front-camera flip and a 90° rotation.
     */
    private int doFuDraw(byte[] cameraNV21Byte, int cameraTextureId, Size cameraSize, Size finalOutputSize, float[] cameraTexMatrix, int[] configArray) {
        if (FuEnabledFlags.isEnabled()) {
            b1_2 dataFactory = dispatcher.getDataFactory();
            if (dataFactory != null) {
                // configArray[0] == 1 selects b(1), and any other value selects b(3). The factory
                // is only switched when its f differs from the wanted value, and each switch
                // restarts mFrameId at 0.
                if (configArray[0] == 1) {
                    if (dataFactory.f != 1) {
                        this.mFrameId = 0;
                        dataFactory.b(1);
                    }
                } else if (dataFactory.f != 3) {
                    this.mFrameId = 0;
                    dataFactory.b(3);
                }
            }

            this.mFrameId += 1;
            updateOriginData(cameraNV21Byte, configArray, cameraTextureId, cameraSize.getWidth(), cameraSize.getHeight());
            RenderInputData inputData = this.buildFURenderInputData();

            // The kit is only called when the snapshot carries a buffer or a texture.
            if (inputData.getBuffer() != null || inputData.getTexture() != null) {
                outputData = this.mFURenderKit.x(inputData);
                // A missing output or a non-positive texture id keeps the original camera texture,
                // so the frame still shows the camera image instead of nothing.
                if (outputData != null && outputData.getTexture() != null && outputData.getTexture().getTextureId() > 0) {
                    cameraTextureId = outputData.getTexture().getTextureId();
                }
            }

            // A front camera (configArray[2] == 1) is mirrored horizontally before the 90°
            // rotation. The order matters because flip and rotate do not commute.
            if (configArray[2] == 1) {
                MatrixUtils.flip(namaMatrix, true, false);
            }
            MatrixUtils.rotate(namaMatrix, 90.0F);
            inputFbo.bindFbo();
            GLES20.glViewport(0, 0, finalOutputSize.getWidth(), finalOutputSize.getHeight());
            normalInputFilter.draw(cameraTextureId, namaMatrix, cameraTexMatrix);
        } else {
            // With FU disabled, the raw OES camera texture is drawn straight into inputFbo. The
            // unbind below is shared by both branches.
            drawCameraOESTexture(cameraTextureId, finalOutputSize, cameraTexMatrix);
        }
        inputFbo.unBindFbo();
        return inputFbo.getTextureId();
    }

    /**
     * The Soul path. It sets the frame size with width and height swapped, forwards pending
     * gestures, renders through SoulRenderEngine, and then draws the engine's texture into
     * inputFbo.
     */
    private int doSoulDraw(byte[] cameraNV21Byte, int cameraTextureId, Size cameraSize, Size finalOutputSize, float[] cameraTexMatrix, int[] itemHandleArray, int[] configArray, long timestamp) {
        SoulRenderEngine.setEnabled(Boolean.TRUE);
        SoulRenderEngine.setFrameSize(0, 0, cameraSize.getHeight(), cameraSize.getWidth());
        dealWithGestureEvent(itemHandleArray);

        // The current mFrameId is passed and then incremented. The last argument turns device
        // orientation into engine rotation: 90 becomes (90+270)%360 = 0, and 0 becomes 270.
        int soulOutputTextureId = SoulRenderEngine.renderSoul(cameraNV21Byte,
                SoulRenderType.SoulTexFormat.NV21,
                cameraTextureId,
                cameraSize.getWidth(),
                cameraSize.getHeight(),
                textures,
                mFrameId++,
                itemHandleArray,
                itemHandleArray.length,
                configArray[2] == 1,
                0,
                configArray[1],
                (configArray[3] + 270) % 360);

        inputFbo.bindFbo();
        GLES20.glViewport(0, 0, finalOutputSize.getWidth(), finalOutputSize.getHeight());
        // Always flips vertically, and also mirrors horizontally for the front camera, before
        // drawing the engine output.
        MatrixUtils.flip(namaMatrix, false, true);
        if (configArray[2] == 1) {
            MatrixUtils.flip(namaMatrix, true, false);
        }
        normalInputFilter.draw(soulOutputTextureId, namaMatrix, cameraTexMatrix);
        inputFbo.unBindFbo();
        return inputFbo.getTextureId();
    }

    /**
     * Binds inputFbo and sets the viewport but never unbinds. Each caller is responsible for
     * calling unBindFbo afterwards.
     */
    private void drawCameraOESTexture(int cameraTextureId, Size finalOutputSize, float[] cameraTexMatrix) {
        inputFbo.bindFbo();
        GLES20.glViewport(0, 0, finalOutputSize.getWidth(), finalOutputSize.getHeight());
        MatrixUtils.flip(namaMatrix, false, true);
        oesInputFilter.draw(cameraTextureId, namaMatrix, cameraTexMatrix);
    }

    private int[] prepareDrawFrameStep1() {
        // With no dispatcher this is the all-zero emptyItem, so every slot reads 0.
        int[] configArray = dispatcher != null ? dispatcher.getConfigArray() : emptyItem;
        return configArray;
    }

    /**
     * Runs pending dispatcher work, then returns the item handles for this frame. On the Soul path
     * it also converts face expression coefficients into engine events.
     */
    private int[] prepareDrawFrameStep2(int[] configArray) {
        int[] itemHandleArray;
        if (dispatcher != null) {
            // Queued Runnables run here on the render thread, in FIFO order via remove(0). This
            // happens before filterItemHandleArray is read, so handle changes made by those events
            // apply to this same frame.
            while (!dispatcher.getEventQueue().isEmpty()) {
                Runnable event = (Runnable) dispatcher.getEventQueue().remove(0);
                event.run();
            }

            Map<Integer, IEffectModule> modules = dispatcher.getModules();
            if (null != modules && modules.size() > 0) {
                for (Integer key : modules.keySet()) {
                    IEffectModule module = modules.get(key);
                    if (module != null) {
                        module.executeEvent();
                    }
                }
            }

            itemHandleArray = dispatcher.filterItemHandleArray();
        } else {
            itemHandleArray = emptyItem;
        }

        // Only on the Soul path and only when a face is detected. The array is zeroed first so a
        // failed read cannot fire events from last frame's values.
        if (configArray[0] == 0 && SoulRenderEngine.getFaceCount() > 0) {
            Arrays.fill(expression, 0);
            SoulRenderEngine.getExpression(0, "expression", expression, expression.length);
            // Each listed coefficient fires its event at 0.3 or above. For example, expression[21]
            // = 0.45 adds MOUTHOPEN, while 0.29 adds nothing. Several events can fire in the same
            // frame.
            if (expression[0] >= 0.3f) {
                SoulRenderEngine.addEvent(itemHandleArray,
                        itemHandleArray.length,
                        SoulRenderType.SoulRenderEvent.SoulRenderEvent_EYE_CLOSELEFTEYE.ordinal());
            }
            if (expression[1] >= 0.3f) {
                SoulRenderEngine.addEvent(itemHandleArray,
                        itemHandleArray.length,
                        SoulRenderType.SoulRenderEvent.SoulRenderEvent_EYE_CLOSERIGHTEYE.ordinal());
            }
            if (expression[17] >= 0.3f) {
                SoulRenderEngine.addEvent(itemHandleArray,
                        itemHandleArray.length,
                        SoulRenderType.SoulRenderEvent.SoulRenderEvent_EYE_RAISELEFTEYEBROW.ordinal());
            }
            if (expression[18] >= 0.3f) {
                SoulRenderEngine.addEvent(itemHandleArray,
                        itemHandleArray.length,
                        SoulRenderType.SoulRenderEvent.SoulRenderEvent_EYE_RAISERIGHTEYEBROW.ordinal());
            }
            if (expression[21] >= 0.3f) {
                SoulRenderEngine.addEvent(itemHandleArray,
                        itemHandleArray.length,
                        SoulRenderType.SoulRenderEvent.SoulRenderEvent_MOUTHOPEN.ordinal());
            }
            if (expression[39] >= 0.3f) {
                SoulRenderEngine.addEvent(itemHandleArray,
                        itemHandleArray.length,
                        SoulRenderType.SoulRenderEvent.SoulRenderEvent_POUT.ordinal());
            }
            if (expression[46] >= 0.3f) {
                SoulRenderEngine.addEvent(itemHandleArray,
                        itemHandleArray.length,
                        SoulRenderType.SoulRenderEvent.SoulRenderEvent_FACE_SMILE.ordinal());
            }
            if (expression[47] >= 0.3f) {
                SoulRenderEngine.addEvent(itemHandleArray,
                        itemHandleArray.length,
                        SoulRenderType.SoulRenderEvent.SoulRenderEvent_FACE_SAD.ordinal());
            }
        }
        // configArray[4] == 1 turns on FPS benchmarking, labelled by whether the Soul path
        // (configArray[0] == 0) is active.
        if (configArray[4] == 1) {
            SoulRenderDebug.getInstance().benchmarkFPS(configArray[0] == 0);
        }
        return itemHandleArray;
    }

    /**
     * Pushes the dispatcher's filter parameters into the group every frame: entry 1 goes to the
     * lookup filter and entry 0 to the effect filter. The effect filter only renders on the Soul
     * path.
     */
    private void prepareDrawFrameStep3(int[] configArray) {
        if (groupFilter != null && dispatcher != null) {
            for (GlFilter glFilter : groupFilter.getFilters()) {
                if (glFilter instanceof GlLookupFilter) {
                    glFilter.setFilterParams(dispatcher.getFilterArray()[1]);
                }

                if (glFilter instanceof GlEffectFilter) {
                    glFilter.setFilterParams(dispatcher.getFilterArray()[0]);
                    ((GlEffectFilter) glFilter).setNeedRender(configArray[0] == 0);
                }
            }
        }
    }

    private int renderOrigin(int cameraTextureId, Size finalOutputSize, float[] cameraTexMatrix) {
        // This outer bind is paired with the unbind below, because drawCameraOESTexture binds but
        // does not unbind.
        inputFbo.bindFbo();
        drawCameraOESTexture(cameraTextureId, finalOutputSize, cameraTexMatrix);
        inputFbo.unBindFbo();
        return inputFbo.getTextureId();
    }

    // 将相机数据与朝向写入Fu的输入数据
    private void updateOriginData(byte[] cameraNV21Byte, int[] configArray, int cameraTextureId, int cameraWidth, int cameraHeight) {
        // Index 2 chooses the facing (1 means front), index 1 gives the input orientation, and
        // index 3 gives the device orientation.
        mFUCameraConfig.cameraFacing = configArray[2] == 1 ? CameraFacingEnum.CAMERA_FRONT : CameraFacingEnum.CAMERA_BACK;
        mFUCameraConfig.cameraHeight = cameraHeight;
        mFUCameraConfig.cameraWidth = cameraWidth;
        currentFURenderInputData.setWidth(cameraWidth);
        currentFURenderInputData.setHeight(cameraHeight);
        currentFURenderInputData.setBuffer(new RenderInputData.ImageBuffer(FUInputBufferEnum.FU_FORMAT_NV21_BUFFER, cameraNV21Byte));
        currentFURenderInputData.setTexture(new RenderInputData.Texture(FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE, cameraTextureId));
        RenderInputData.RenderConfig renderConfig = currentFURenderInputData.getRenderConfig();
        renderConfig.setExternalInputType(FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA);
        renderConfig.setInputOrientation(configArray[1]);
        renderConfig.setDeviceOrientation(configArray[3]);
        renderConfig.setCameraFacing(configArray[2] == 0 ? CameraFacingEnum.CAMERA_BACK : CameraFacingEnum.CAMERA_FRONT);
        // Front cameras use CCROT90_FLIPHORIZONTAL for both texture and buffer input. Everything
        // else uses CCROT270.
        if (configArray[2] == 1) {
            FUTransformMatrixEnum transformMatrix = FUTransformMatrixEnum.CCROT90_FLIPHORIZONTAL;
            renderConfig.setInputTextureMatrix(transformMatrix);
            renderConfig.setInputBufferMatrix(transformMatrix);
        } else {
            FUTransformMatrixEnum transformMatrix = FUTransformMatrixEnum.CCROT270;
            renderConfig.setInputTextureMatrix(transformMatrix);
            renderConfig.setInputBufferMatrix(transformMatrix);
        }
    }

    @Override
    public int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, @NonNull Size cameraSize, @NonNull Size finalOutputSize, float[] cameraTexMatrix, float[] renderTexMatrix, long timestamp) {
        if (!renderPipelineCreated) {
            // 二次生成构建进行检测
            createPipeline(finalOutputSize);
        }
        // This only copies the matrix values. The flips and rotations applied later change
        // namaMatrix and never cameraTexMatrix.
        System.arraycopy(cameraTexMatrix, 0, namaMatrix, 0, cameraTexMatrix.length);// 只是获取matrix的内容
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // 1、获取配置参数
        int[] configArray = prepareDrawFrameStep1();
        int newTextureId = cameraTextureId;

        // 处理事件
        int[] itemHandleArray = prepareDrawFrameStep2(configArray);

        // 赋值
        prepareDrawFrameStep3(configArray);

        // 校正裁剪区域
        if (cropSizeDirty) {
            // The crop geometry is recomputed only after updateVertexData has marked it dirty, and
            // that happens here on the GL thread.
            new StringBuilder().append("updateVertexData exceptSize = ").append(exceptSize).append(" , outputSize = ").append(finalOutputSize);
            cropFilter.updateVertexData(exceptSize, finalOutputSize);
            cropSizeDirty = false;
        }

        // 渲染
        if (SoulRenderEngine.enabled) {
            // use Soul
            if (configArray[0] == 0) {
                if (!SoulRenderEngine.soulEnabled) {
                    //如果没有开启特效
                    newTextureId = renderOrigin(cameraTextureId, finalOutputSize, renderTexMatrix);
                } else {
                    newTextureId = doSoulDraw(cameraNV21Byte, cameraTextureId, cameraSize, finalOutputSize, renderTexMatrix, itemHandleArray, configArray, timestamp);
                }
            } else {
                if (!SoulRenderEngine.fuEnabled) {
                    newTextureId = renderOrigin(cameraTextureId, finalOutputSize, renderTexMatrix);
                } else {
                    newTextureId = doFuDraw(cameraNV21Byte, cameraTextureId, cameraSize, finalOutputSize, renderTexMatrix, configArray);
                }
            }
            // Lookup and effect filters run on the output of whichever engine path drew this
            // frame.
            if (groupFilter != null) {
                newTextureId = groupFilter.draw(newTextureId, finalOutputSize.getWidth(), finalOutputSize.getHeight(), timestamp, true);
            }
        } else {
            newTextureId = renderOrigin(cameraTextureId, finalOutputSize, renderTexMatrix);
        }
        // The current framebuffer is cleared again before the crop pass.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        newTextureId = cropFilter.draw(newTextureId, finalOutputSize.getWidth(), finalOutputSize.getHeight(), timestamp, false);
        return newTextureId;
    }

    @Override
    public void updateVertexData(Size exceptSize) {
        this.cropSizeDirty = true;
        this.exceptSize = exceptSize;
    }

    @Override
    public void destroy() {
        if (dispatcher != null) {
            dispatcher.destroy();
        }
    }

    @Override
    public void release() {
        if (dispatcher != null) {
            dispatcher.release();
        }

        if (inputFbo != null) {
            inputFbo.release();
            inputFbo = null;
        }

        if (normalInputFilter != null) {
            normalInputFilter.release();
            normalInputFilter = null;
        }

        if (oesInputFilter != null) {
            oesInputFilter.release();
            oesInputFilter = null;
        }

        if (groupFilter != null) {
            groupFilter.release();
            groupFilter = null;
        }

        if (cropFilter != null) {
            cropFilter.release();
            cropFilter = null;
        }

        SoulGestureEventQueue.clear();
        renderPipelineCreated = false;
        mFrameId = 0;
    }

    @Override
    public void onCameraChange() {
    }
}
