/*
 * Renders one camera frame per onDrawFrame call: it builds an FBO and filters on first use,
 * optionally runs the frame through the faceunity engine, draws the result into the FBO, then
 * passes it through a lookup-and-effect filter group and a crop filter whose output texture is
 * returned. When FuEnabledFlags is off, the OES camera texture is drawn straight into the FBO
 * instead. The dispatcher supplies per-frame items, status values and filter parameters, and holds
 * a task queue that is drained before each render. release tears down GL objects and forces a
 * rebuild on the next frame, while destroy only notifies the dispatcher.
 */
package com.cynevel.slmediasdkandroid.capture.render;

import flags.FuEnabledFlags;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.faceunity.FuDispatch;
import com.faceunity.IEffectManager;
import com.faceunity.module.IEffectModule;
import com.faceunity.wrapper.faceunity;
import com.cynevel.slmediasdkandroid.capture.config.Size;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlCropOutputFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.cynevel.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class RenderCore implements Renderer {

    private static final String TAG = "Soul-Media-RenderCore";

    private final FuDispatch dispatcher;
    /**
     * Single-element array holding 0, used both as the no-items list and as the fallback status
     * when there is no dispatcher.
     */
    private final int[] emptyItem = new int[1];
    /**
     * Counts frames passed to the engine; only release resets it, which restarts the window of
     * item-less frames in rotateBufferWhenPTA.
     */
    private int mFrameId;
    /**
     * Cleared by release and checked by onDrawFrame, so the first frame after a release rebuilds
     * every GL object.
     */
    private volatile boolean renderPipelineCreated;
    /**
     * Scratch matrix overwritten from the incoming OES matrix every frame and then flipped and
     * rotated in place, so transforms never pile up across frames.
     */
    private float[] namaMatrix = MatrixUtils.getOriginalMatrix();
    private Fbo inputFbo;
    private GlFilterGroup groupFilter;
    private GlCropOutputFilter cropFilter;
    private GlOesFilter oesInputFilter;
    private GlOesFilter normalInputFilter;
    /**
     * Starts true so the first frame computes crop vertices; exceptSize stays null until
     * updateVertexData is called.
     */
    private boolean cropSizeDirty = true;
    private Size exceptSize;
    private faceunity.RotatedImage rotatedImage;

    @WorkerThread
    public RenderCore(IEffectManager manager) {
        // The cast requires the manager to be a FuDispatch, and any other type throws
        // ClassCastException; a null manager leaves dispatcher null, which every later use checks.
        this.dispatcher = (FuDispatch) manager;
    }

    @Override
    public void onCameraChange() {
        faceunity.fuOnCameraChange();
        faceunity.fuHumanProcessorReset();
    }

    /**
     * Releases every GL object that exists and restores the matrix without nulling the fields, so
     * createPipeline can set the same instances up again.
     */
    private void checkRelease() {
        if (dispatcher != null) {
            dispatcher.t();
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

    @Override
    public int onDrawFrame(byte[] imgBuffer, int textureId, @NonNull Size inputSize, @NonNull Size outputSize, float[] oesTransformMatrix, float[] gLCubeBuffer, long timeStamp) {
        // The pipeline is sized from this frame's outputSize, and a later change of size alone
        // does not rebuild it.
        if (!renderPipelineCreated) {
            createPipeline(outputSize);
        }

        System.arraycopy(oesTransformMatrix, 0, namaMatrix, 0, oesTransformMatrix.length);

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        int currentTextureId = 0;
        if (FuEnabledFlags.isEnabled()) {
            // Order matters: step 1 runs queued tasks and module events before the items are
            // fetched, and step 3 pushes filter parameters before the group filter draws.
            int[] items = prepareDrawFrameStep1();
            int[] status = prepareDrawFrameStep2();
            prepareDrawFrameStep3();

            // With no dispatcher the status is emptyItem, so status[0] is 0 and the else branch
            // runs with no rotation-mode call and readBackFormat 0.
            if (status[0] == 1) {
                currentTextureId = rotateBufferWhenPTA(imgBuffer, textureId, 1, inputSize.getWidth(), inputSize.getHeight(), items, status);
            } else {
                faceunity.fuSetInputCameraMatrix(0, 0, 0); // 设置相机方向和前后摄像头

                int readBackFormat = 0;
                // status[1] and status[2] are read only when the array has more than one entry,
                // while the other branch expects at least four.
                if (status.length > 1) {
                    faceunity.fuSetDefaultRotationMode(status[1]);
                    if (status[2] != 1) {
                        readBackFormat = 1 << 5;
                    }
                }
                currentTextureId = faceunity.fuRenderToNV21Image(imgBuffer, inputSize.getWidth(), inputSize.getHeight(), mFrameId++, items, readBackFormat);
                MatrixUtils.flip(namaMatrix, true, false);
                MatrixUtils.rotate(namaMatrix, 180);
            }

            // Both branches end by drawing into inputFbo at outputSize, so the group filter always
            // reads inputFbo's texture.
            inputFbo.bindFbo();
            GLES20.glViewport(0, 0, outputSize.getWidth(), outputSize.getHeight());

            if (status[0] == 1) {
                normalInputFilter.draw(currentTextureId, MatrixUtils.getOriginalMatrix(), MatrixUtils.getOriginalMatrix());
            } else {
                normalInputFilter.draw(currentTextureId, namaMatrix, gLCubeBuffer);
            }
        } else {
            inputFbo.bindFbo();
            GLES20.glViewport(0, 0, outputSize.getWidth(), outputSize.getHeight());
            MatrixUtils.flip(namaMatrix, true, false);
            MatrixUtils.rotate(namaMatrix, 180);
            oesInputFilter.draw(textureId, namaMatrix, gLCubeBuffer);
            currentTextureId = textureId;
        }

        inputFbo.unBindFbo();

        // Crop vertices are rebuilt only after updateVertexData marks them dirty, using the latest
        // exceptSize against the current output size.
        if (cropSizeDirty) {
            cropFilter.updateVertexData(exceptSize, outputSize);
            cropSizeDirty = false;
        }

        // createPipeline always creates groupFilter, so once the pipeline exists the crop filter
        // reads the group's output.
        if (groupFilter != null) {
            currentTextureId = groupFilter.draw(inputFbo.getTextureId(), outputSize.getWidth(), outputSize.getHeight(), timeStamp, true);
        }
        currentTextureId = cropFilter.draw(currentTextureId, outputSize.getWidth(), outputSize.getHeight(), timeStamp, false);

        return currentTextureId;
    }

    @Override
    public void updateVertexData(Size exceptSize) {
        // Only records the size, and the crop vertices are rebuilt inside the next onDrawFrame.
        this.cropSizeDirty = true;
        this.exceptSize = exceptSize;
    }

    /**
     * Each GL object is created once and set up again on every rebuild, all sized to cropSize; the
     * flag is set last, so a throw partway leaves the next frame to retry.
     */
    private void createPipeline(Size cropSize) {
        checkRelease();
        if (inputFbo == null) {
            inputFbo = new Fbo();
        }
        inputFbo.setup(cropSize.getWidth(), cropSize.getHeight());

        if (normalInputFilter == null) {
            normalInputFilter = new GlOesFilter(GLES20.GL_TEXTURE_2D);
        }
        normalInputFilter.setup();
        normalInputFilter.setFrameSize(cropSize.getWidth(), cropSize.getHeight());

        if (oesInputFilter == null) {
            oesInputFilter = new GlOesFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        }
        oesInputFilter.setup();
        oesInputFilter.setFrameSize(cropSize.getWidth(), cropSize.getHeight());

        if (groupFilter == null) {
            // Both filters start with empty strings, and prepareDrawFrameStep3 sets their
            // parameters from the dispatcher each frame.
            GlLookupFilter lookupFilter = new GlLookupFilter("");
            GlEffectFilter beautifyFilter = new GlEffectFilter("");
            groupFilter = new GlFilterGroup(lookupFilter, beautifyFilter);
        }
        groupFilter.setup();
        groupFilter.setFrameSize(cropSize.getWidth(), cropSize.getHeight());

        if (cropFilter == null) {
            cropFilter = new GlCropOutputFilter();
        }
        cropFilter.setup();
        cropFilter.setFrameSize(cropSize.getWidth(), cropSize.getHeight());

        if (dispatcher != null) {
            dispatcher.g();
        }

        renderPipelineCreated = true;
    }

    private int[] prepareDrawFrameStep1() {
        int isTracking = faceunity.fuIsTracking();
        int rotationMode = faceunity.fuGetCurrentRotationMode();
        // Removes index 0 and checks the list again on each pass, so tasks run in queue order,
        // including any that a running task adds.
        if (dispatcher != null) {
            // run queued tasks before rendering
            while (!dispatcher.l().isEmpty()) {
                ((Runnable) dispatcher.l().remove(0)).run();
            }
            Map<Integer, IEffectModule> modules = dispatcher.o();
            // Each non-null module gets executeEvent once per frame, in the map's key iteration
            // order.
            if (modules != null && modules.size() > 0) {
                for (Integer type : modules.keySet()) {
                    IEffectModule module = modules.get(type);
                    if (module != null) {
                        module.executeEvent();
                    }
                }
            }
            return dispatcher.j();
        } else {
            return emptyItem;
        }
    }

    private int[] prepareDrawFrameStep2() {
        if (dispatcher != null) {
            return dispatcher.k();
        }
        return emptyItem;
    }

    private void prepareDrawFrameStep3() {
        if (groupFilter != null && dispatcher != null) {
            for (GlFilter filter : groupFilter.getFilters()) {
                if (filter instanceof GlLookupFilter) {
                    // Index 1 of the parameter array goes to lookup filters and index 0 to effect
                    // filters.
                    filter.setFilterParams(dispatcher.m()[1]);
                }
                if (filter instanceof GlEffectFilter) {
                    filter.setFilterParams(dispatcher.m()[0]);
                }
            }
        }
    }

    private int rotateBufferWhenPTA(byte[] imgBuffer, int origin, int zero, int width, int height, int[] items, int[] status) {
        if (rotatedImage == null) {
            rotatedImage = new faceunity.RotatedImage();
        }

        // Example: a status[2] of 0 gives ori 1 and flip 0, so the camera matrix becomes (1, 1,
        // 1); any other value gives ori 3, flip 1 and (0, 1, 3).
        int ori = status[2] == 0 ? 1 : 3;
        int flip = status[2] == 0 ? 0 : 1;
        faceunity.fuRotateImage(rotatedImage, imgBuffer, 2, width, height, ori, flip, 0);
        faceunity.fuSetInputCameraMatrix(1 - flip, 1, ori);

        // The render call uses the rotated image's dimensions rather than the input's.
        width = rotatedImage.mWidth;
        height = rotatedImage.mHeight;

        // Only the remainder modulo 90 is passed, so 270 gives 0 and 100 gives 10.
        faceunity.fuSetDefaultRotationMode(status[3] % 90);

        int output;
        // the first frames are rendered without items
        if (mFrameId <= 30) {
            // mFrameId is tested before it is incremented, so frames 0 through 30, 31 in all,
            // render with emptyItem.
            output = faceunity.fuRenderBundlesWithCamera(rotatedImage.mData, origin, zero, width, height, mFrameId++, emptyItem);
        } else {
            output = faceunity.fuRenderBundlesWithCamera(rotatedImage.mData, origin, zero, width, height, mFrameId++, items);
        }

        return output;
    }

    /**
     * Encodes the NV21 buffer to JPEG at quality 100, decodes it into a Bitmap and writes that as
     * PNG to a fixed file in external storage.
     */
    private void saveNV21ToBitmap(byte[] imgBuffer, int width, int height) {
        YuvImage image = new YuvImage(imgBuffer, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        byte[] btMap =  stream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(btMap, 0, btMap.length);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory() + "/imagename.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Resetting the counter makes the first frames after a rebuild render without items again.
        mFrameId = 0;

        if (dispatcher != null) {
            dispatcher.t();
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

        if (rotatedImage != null) {
            rotatedImage = null;
        }

        // The fields stay non-null, so the next onDrawFrame sets the released objects up again
        // through createPipeline.
        renderPipelineCreated = false;
    }

    @Override
    public void destroy() {
        // Only notifies the dispatcher, and GL objects are left for release to free.
        if (dispatcher != null) {
            dispatcher.i();
        }
    }
}
