/*
 * Turns live frames from an Android camera into a GL texture that feeds the rest of a filter
 * chain, optionally cropped to a target aspect ratio. Control calls mostly set flags such as
 * restartPending or sizeChanged; the next renderFrame call then releases and reopens the camera,
 * picks preview, picture and fps settings, works out a crop rectangle and starts the preview into
 * a SurfaceTexture. Each onFrameAvailable queues a task that latches the new image and requests a
 * render, while onPreviewFrame recycles the callback buffers and keeps raw YUV bytes, converted
 * when sizes differ, in frameData. When cropping is needed, updateTexture routes the camera
 * texture through a TiledTexCoords filter and publishes that filter's texture in place of its own.
 * The preview and conversion buffers and the final camera release are guarded by this object's
 * monitor, which setTouchedFocus also holds.
 */
package app.camera.input;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import app.log.Logger;

import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import project.android.fastimage.ImageProcess;
import project.android.fastimage.input.interfaces.IFastImageCamera;
import project.android.fastimage.input.interfaces.IFastImageCameraLisener;
import project.android.fastimage.input.interfaces.IPictureDataListener;

import gpu.image.filter.BaseFilter;
import app.filter.tile.TiledTexCoords;
import app.media.util.RenderContext;

import static android.hardware.Camera.Parameters.FLASH_MODE_AUTO;
import static android.hardware.Camera.Parameters.FLASH_MODE_OFF;
import static android.hardware.Camera.Parameters.FLASH_MODE_TORCH;
import static android.hardware.Camera.Parameters.FOCUS_MODE_AUTO;
import static android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
import static android.hardware.Camera.Parameters.FOCUS_MODE_FIXED;
import static android.hardware.Camera.Parameters.FOCUS_MODE_MACRO;
import static android.hardware.Camera.Parameters.SCENE_MODE_AUTO;
import static android.hardware.Camera.Parameters.WHITE_BALANCE_AUTO;

/**
 * Input filter that provides video frames from the device's camera as a texture.
 */
@TargetApi(14)
public class CameraInput extends BaseFilter implements
        SurfaceTexture.OnFrameAvailableListener,
        Camera.ErrorCallback,
        Camera.PreviewCallback,
        IFastImageCamera {
    /**
     * FACING_BACK is the cameraPosition value that openCamera matches to a back-facing camera;
     * changeCameraPos toggles between it and 1, the front-facing one.
     */
    public static final int FACING_BACK = 0;
    public static final int ROTATION_0 = 1;
    public static final int ROTATION_90 = ROTATION_0;
    public static final int ROTATION_180 = 2;
    public static final String MATRIX_UNIFORM_NAME = "u_Matrix";
    /**
     * Set by openCamera only once every setup step has succeeded, and nulled under this object's
     * lock by releaseCamera.
     */
    public Camera camera;
    /**
     * Filled from surfaceTexture in bindDrawParams on each draw and reused by setTouchedFocus, so
     * touch points are mapped the same way as the texture coordinates.
     */
    public float[] transformMatrix = new float[16];
    public SurfaceTexture surfaceTexture;
    public int matrixLocation;
    public int cameraPosition;
    /**
     * Keeps the full rotation argument, while the inherited rotation field keeps only its parity;
     * openCamera and computeCrop treat odd values as a preview whose width and height are swapped
     * relative to the output.
     */
    public int orientation;
    /**
     * Output size in pixels: 720 x 960 by default, replaced by setOutputSize or, in fixed-size
     * mode, by computeOutputSize.
     */
    public int outputWidth;
    public int outputHeight;
    /**
     * Frames per second asked of the camera; setPreviewFpsRange scales it by 1000 to match the
     * camera's range units.
     */
    public float targetFps;
    public int previewWidth;
    public int previewHeight;
    public boolean previewing = false;//是否开启照相机预览
    public boolean previewRunning = false;//是否再运行，如果没stop就是true
    public int pictureWidth;
    public int pictureHeight;
    /**
     * Volatile so that a request set on one thread is seen by renderFrame, which reopens the
     * camera while this is set and clears it once the restart has run.
     */
    public volatile boolean restartPending = false;
    /**
     * Allocated by openCamera, used by onPreviewFrame and nulled by release, each under this
     * object's lock; onPreviewFrame passes both to ImageProcess.processYuv and publishes
     * convertBuffer, sized for one output frame at 12 bits per pixel, as frameData.
     */
    public byte[] previewBuffer;
    public byte[] convertBuffer;
    public AudioCaptureRunnable frameListener;
    /**
     * Counts down from 5 in onPreviewFrame before the re-render notice fires; a value of 0 is
     * reset to 5 at the start of the next call.
     */
    public int frameCounter;
    /**
     * Set by setFixedCameraPreview; once set, setOutputSize is ignored and the output size follows
     * fixedWidth, fixedHeight and the ratio code.
     */
    public boolean fixedSizeSet = false;
    public int fixedWidth = 0;
    public int fixedHeight = 0;
    /**
     * Ratio codes read by computeOutputSize: 0 square, 1 for 9:16, 2 for 3:4; updateTexture
     * recomputes size and crop whenever the two differ.
     */
    public int outputRatioType = 1;
    public int lastRatioType = 1;
    /**
     * Set by setOutputSize so the next renderFrame reopens the camera with the new size.
     */
    public boolean sizeChanged = false;
    /**
     * -1 until updateTexture first routes a frame through cropFilter; then holds this filter's own
     * texture index so release can put it back.
     */
    public int cropTextureId = -1;
    /**
     * Set by updatePreviewSize and restored into width and height before each normal draw, because
     * updateTexture overwrites them with the output size while cropping.
     */
    public int rendererWidth = 0;
    public int rendererHeight = 0;
    /**
     * Crop rectangle in normalized texture units, 0 to 1 on each axis; the defaults cover the
     * whole frame.
     */
    public float cropX = 0.0f;
    public float cropY = 0.0f;
    public float cropRight = 1.0f;
    public float cropBottom = 1.0f;
    public TiledTexCoords cropFilter;
    /**
     * Read by openCamera and enableAutoFocus: true prefers continuous video focus, then auto
     * focus; false asks for fixed focus when the camera supports it.
     */
    public boolean autoFocusEnabled = false;
    /**
     * Number of camera frames that onFrameAvailable latches but does not render after delayFrames;
     * delayCounter counts them.
     */
    public int frameDelay = 0;
    public int delayCounter = 0;
    public IFastImageCameraLisener cameraListener;
    public IPictureDataListener pictureListener;
    public ByteBuffer pictureBuffer = null;
    /**
     * True while onPreviewFrame still has to report onCameraReRendererSuccess; each setOutputSize
     * call sets it again.
     */
    public boolean reRendererPending = true;

    /**
     * @param cameraPosition 1 for the front camera, 0 for the back camera
     * @param rotation       odd values swap the output width and height, values of 2 or more set the output mirrored
     */
    public CameraInput(RenderContext renderContext, int cameraPosition,int rotation) {
        super(renderContext);
        this.cameraPosition = cameraPosition;
        this.orientation = rotation;
        // The inherited rotation keeps only the parity, which picks one of two texture-coordinate
        // buffers in bindDrawParams, and the mirror flag carries the rest: a rotation of 3 gives 3
        // % 2 = 1 and 3 / 2 = 1, so swapped and mirrored output.
        this.rotation = rotation%2;
        if(rotation/2>0){
            this.mirrored = true;
        }
        this.outputWidth = 720;
        this.outputHeight = 960;
        this.targetFps = 25f;
    }

    /**
     * Positions pass through unchanged, and each texture coordinate is run through the
     * SurfaceTexture transform matrix that bindDrawParams uploads every draw.
     */
    @Override
    public String getVertexShader(){
        return
                "uniform mat4 " + MATRIX_UNIFORM_NAME + ";\n" +
                        "attribute vec4 a_Position;\n" +
                        "attribute vec2 a_TexCoord;\n" +
                        "varying vec2 v_TexCoord;\n" +
                        "void main() {\n" +
                        "   vec4 texPos = " + MATRIX_UNIFORM_NAME +" * vec4(a_TexCoord, 1, 1);\n" +
                        "   v_TexCoord = texPos.xy;\n" +
                        "   gl_Position = a_Position;\n" +
                        "}\n";
    }

    /**
     * Runs after the base class has linked program, so the matrix uniform location can be looked
     * up for bindDrawParams.
     */
    @Override
    public void initProgram() {
        super.initProgram();
        matrixLocation = GLES20.glGetUniformLocation(program, MATRIX_UNIFORM_NAME);
    }

    /**
     * Makes a new external texture and a SurfaceTexture bound to it, first releasing any previous
     * SurfaceTexture and deleting its texture id.
     */
    @Override
    public void createSurfaceTexture() {
        super.createSurfaceTexture();
        int[] iArr = new int[1];
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.releaseTexImage();
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureId > 0) {
            iArr[0] = textureId;
            GLES20.glDeleteTextures(1, iArr, 0);
        }
        GLES20.glGenTextures(1, iArr, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, iArr[0]);
        // External textures accept only nearest or linear filtering and clamp-to-edge wrapping, so
        // no mipmap or repeat mode is set here.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, (float) GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, (float) GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        textureId = iArr[0];
        surfaceTexture = new SurfaceTexture(textureId);
    }

    private void bindCameraTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    }

    /**
     * Only in fixed-size mode: keeps the fixed dimension on the side that limits the ratio and
     * derives the other, and only that derived side is rounded. Unknown codes keep a 1.0 ratio.
     * Example: fixed 1080 x 1920 with code 0 has ratio 0.5625, below 1.0, so width stays 1080 and
     * height becomes (1080 + 15) >> 4 << 4 = 1088.
     */
    private void computeOutputSize(int type) {
        if (!fixedSizeSet) {
            return;
        }
        float ratio = (float) fixedWidth / (float) fixedHeight;
        float desiredRatio = 1.0f;
        switch (type) {
            case 0:
                desiredRatio = 1.0f;
                break;
            case 1:
                desiredRatio = 0.5625f;
                break;
            case 2:
                desiredRatio = 0.75f;
                break;
        }
        // sizes are rounded up to a multiple of 16
        if (ratio < desiredRatio) {
            outputWidth = fixedWidth;
            outputHeight = ((((int) (((float) outputWidth) / desiredRatio)) + 15) >> 4) << 4;
        } else {
            outputHeight = fixedHeight;
            outputWidth = ((((int) (((float) outputHeight) * desiredRatio)) + 15) >> 4) << 4;
        }
    }

    /**
     * The 0.001 tolerance keeps float noise from computeCrop from creating a crop filter for a
     * rectangle that is really the full frame.
     */
    private boolean needsCrop() {
        return Math.abs(cropX - 0.0f) > 0.001f || Math.abs(cropY - 0.0f) > 0.001f || Math.abs(cropRight - 1.0f) > 0.001f || Math.abs(cropBottom - 1.0f) > 0.001f;
    }

    /**
     * Picks the supported range whose maximum is nearest the target, breaking ties by the higher
     * minimum. Example: 25 fps becomes 25000; among [15000, 30000], [25000, 25000] and [20000,
     * 25000] the second wins with distance 0, and the third ties but has a lower minimum, so it
     * does not replace it. At least one supported range must be listed.
     */
    public static void setPreviewFpsRange(Camera.Parameters parameters, float fps) {
        int targetFps = (int) (1000.0f * fps);
        List<int[]> rates = parameters.getSupportedPreviewFpsRange();
        int[] target = rates.get(0);
        int r = 1;
        while (r < rates.size()) {
            int[] range = rates.get(r);
            int d1 = Math.abs(target[1] - targetFps);
            int d2 = Math.abs(range[1] - targetFps);
            boolean closer = d2 < d1;
            boolean largerRange = d2 == d1 && target[0] < range[0];
            if (closer || largerRange) {
                target = range;
            }
            r++;
        }
        parameters.setPreviewFpsRange(target[0], target[1]);
    }

    /**
     * Center-crops only the axis that is too long so the preview's aspect matches the output.
     * Example: a 1280 x 720 preview with odd orientation becomes 720 x 1280, ratio 0.5625, against
     * a 720 x 960 output, ratio 0.75; the preview is taller, so y0 = (1.7778 - 1.3333) * 0.5625 /
     * 2 = 0.125 and y1 = 0.875, keeping 960 of 1280 rows. It reads the camera's parameters, so
     * camera must be open.
     */
    private void computeCrop() {
        float previewLandWidth;
        float previewLandHeight;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size s = parameters.getPreviewSize();
        if (orientation % 2 != 0) {
            previewLandWidth = (float) s.height;
            previewLandHeight = (float) s.width;
        } else {
            previewLandWidth = (float) s.width;
            previewLandHeight = (float) s.height;
        }
        float previewRatio = previewLandWidth / previewLandHeight;
        float outputRatio = ((float) outputWidth) / ((float) outputHeight);
        float ratioDiff = previewRatio - outputRatio;
        if (Math.abs(ratioDiff) > 0.01f) {
            float x0 = 0.0f;
            float x1 = 1.0f;
            float y0 = 0.0f;
            float y1 = 1.0f;
            // Here (previewRatio - outputRatio) / previewRatio is the fraction of the width to
            // drop, split evenly between both sides.
            if (previewRatio > outputRatio) {
                x0 = (ratioDiff / previewRatio) / 2.0f;
                x1 = 1.0f - x0;
            } else {
                y0 = (1.0f / previewRatio - 1.0f / outputRatio) * previewRatio / 2.0f;
                y1 = 1.0f - y0;
            }
            Logger.debug("need crop x:" + x0 + " y:" + y0 + " x1:" + x1 + " y1" + y1);
            cropX = x0;
            cropY = y0;
            cropRight = x1;
            cropBottom = y1;
        } else {
            cropX = 0.0f;
            cropY = 0.0f;
            cropRight = 1.0f;
            cropBottom = 1.0f;
        }
    }

    /**
     * Opens the camera matching cameraPosition, turns on automatic flash, white balance and scene
     * modes where supported, applies the focus choice from autoFocusEnabled, and picks preview
     * size, picture size and fps range before publishing the camera in the field. The local
     * variable shadows the field, so any failure leaves the field as it was, which is what the
     * retry loop in renderFrame tests.
     */
    public void openCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        Camera camera;
        // With one camera or none, cameraPosition is ignored and Camera.open() is used, which
        // opens the first back-facing camera or returns null if there is none.
        if (cameraCount > 1) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            camera = null;
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (cameraPosition == 1 && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || cameraPosition == 0 && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    try {
                        camera = Camera.open(i);
                    } catch (RuntimeException e) {
                        Logger.error("open camera failed:"+e.getMessage());
                        return;
                    }
                    if (camera != null) {
                        break;
                    }
                }
            }
        } else {
            Logger.warn("only one camera, ignore camera pos");
            camera = Camera.open();
        }
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(FLASH_MODE_AUTO)) {
                Logger.debug("support FLASH_MODE_OFF");
                parameters.setFlashMode(FLASH_MODE_AUTO);
            }
            modes = parameters.getSupportedWhiteBalance();
            if (modes != null && modes.contains(WHITE_BALANCE_AUTO)) {
                Logger.debug("support WHITE_BALANCE_AUTO");
                parameters.setWhiteBalance(WHITE_BALANCE_AUTO);
            }
            modes = parameters.getSupportedSceneModes();
            if (modes != null && modes.contains(SCENE_MODE_AUTO)) {
                Logger.debug("support SCENE_MODE_AUTO");
                parameters.setSceneMode(SCENE_MODE_AUTO);
            }
            modes = parameters.getSupportedFocusModes();
            if (this.autoFocusEnabled) {
                if (modes != null && modes.contains(FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    Logger.debug("support FOCUS_MODE_CONTINUOUS_VIDEO");
                    parameters.setFocusMode(FOCUS_MODE_CONTINUOUS_VIDEO);
                }else if (modes != null && modes.contains(FOCUS_MODE_AUTO)) {
                    Logger.debug("support FOCUS_MODE_AUTO");
                    parameters.setFocusMode(FOCUS_MODE_AUTO);
                }
            } else {
                if (modes != null && modes.contains(FOCUS_MODE_FIXED)) {
                    Logger.debug("support FOCUS_MODE_FIXED");
                    parameters.setFocusMode(FOCUS_MODE_FIXED);
                }
            }
            List<Camera.Size> psizes = parameters.getSupportedPreviewSizes();
            float targetRatio;
            float targetSize;
            if (fixedSizeSet){
                targetRatio = (float)fixedWidth/fixedHeight;
                targetSize = fixedWidth*fixedHeight;
            }else{
                targetRatio = (float)outputWidth/outputHeight;
                targetSize = outputWidth*outputHeight;
            }
            // pick the size with the closest aspect ratio, preferring the smaller one when ratios are close
            double sizePadding = 0.1;
            float scoreWithPadding = 1.0F;
            float scoreWidthoutPadding = 100.0F;
            int optimalSizeIndex = 0;
            // Only sizes with an area above 90% of the target count. A candidate replaces the best
            // when its ratio error is no larger and either improves on the best by more than 10%
            // of its own error or has a smaller area, or when its error is within 10% of the
            // best's and its area is smaller. If nothing qualifies, index 0 is used.
            for (int i = 0; i < psizes.size(); ++i) {
                float sizeScore = (float) (psizes.get(i).width * psizes.get(i).height) / targetSize;
                if (sizeScore > 0.9) {
                    float score;
                    // Odd orientations compare height over width, the same swap computeCrop
                    // applies.
                    if (orientation % 2 != 0) {
                        score = Math.abs((float) psizes.get(i).height / (float) psizes.get(i).width - targetRatio);
                    } else {
                        score = Math.abs((float) psizes.get(i).width / (float) psizes.get(i).height - targetRatio);
                    }
                    // Example for a 720 x 960 target with odd orientation: 1280 x 720 scores
                    // 0.1875 and replaces the start value 1.0; 960 x 720 scores 0 with area ratio
                    // 1.0 and replaces it; 1440 x 1080 also scores 0, but its area ratio 2.25 is
                    // not below 1.0, so 960 x 720 stays.
                    if ((score <= scoreWithPadding && (scoreWithPadding - score > score * sizePadding || sizeScore < scoreWidthoutPadding))
                            || (Math.abs(score - scoreWithPadding) <= scoreWithPadding * sizePadding && sizeScore < scoreWidthoutPadding)) {
                        scoreWithPadding = score;
                        optimalSizeIndex = i;
                        scoreWidthoutPadding = sizeScore;
                    }
                }

                Logger.debug("support size:"+ psizes.get(i).width+"x"+ psizes.get(i).height);
            }
            Logger.debug("set preview size, width:" + psizes.get(optimalSizeIndex).width +
                        " height:" + psizes.get(optimalSizeIndex).height);
            int previewWidth = psizes.get(optimalSizeIndex).width;
            int previewHeight = psizes.get(optimalSizeIndex).height;
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            // Both buffers are replaced under the lock that onPreviewFrame takes before
            // converting, so it never sees one new buffer paired with one old.
            synchronized (this) {
                previewBuffer = new byte[this.previewWidth * this.previewHeight + (this.outputWidth * this.outputHeight) / 2];
                convertBuffer = new byte[(this.outputWidth * this.outputHeight) * 3 / 2];
            }
            // Lets onPreviewFrame recycle buffers and convert frames again after a stop or size
            // change had cleared it.
            previewRunning = true;
            parameters.setPreviewSize(previewWidth, previewHeight);
            pictureWidth = previewWidth;
            pictureHeight = previewHeight;
            // 仅选择设置和预览大小相同比例的图片格式，否则图片会被拉伸变形
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            List<Camera.Size> bestSizes = new ArrayList<>();
            // Aims for a 1080-pixel-high picture with the preview's aspect, so a 960 x 720 preview
            // gives 1440 x 1080. The aimed size wins if listed, otherwise the first kept size; if
            // none is kept, the computed size is requested as is.
            int bestPictureHeight = 1080;
            int bestPictureWidth = (int) (((float) bestPictureHeight / (float) pictureHeight) * pictureWidth);
            boolean found = false;
            for (int i = 0; i < pictureSizes.size(); i++) {
                Camera.Size item = pictureSizes.get(i);
                if (item.width >= previewWidth && item.height >= previewHeight) {
                    // Exact comparison of the two scale factors: 1920 x 1440 passes for a 960 x
                    // 720 preview because both factors are 2.0.
                    if ((double) item.width / (double) previewWidth == (double) item.height / (double) previewHeight) {
                        bestSizes.add(item);
                        if (bestPictureWidth == item.width && bestPictureHeight == item.height) {
                            found = true;
                            break;
                        }
                    }
                }
            }
            if (!found && bestSizes.size() > 0) {
                Camera.Size item = bestSizes.get(0);
                bestPictureWidth = item.width;
                bestPictureHeight = item.height;
            }
            pictureWidth = bestPictureWidth;
            pictureHeight = bestPictureHeight;

            parameters.setPictureSize(bestPictureWidth, bestPictureHeight);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.set("jpeg-quality", 100);

            setPreviewFpsRange(parameters, this.targetFps);
            // On failure the camera is released and the local set to null, so the field stays
            // unset and renderFrame treats this as a failed open.
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("set camera parameter failed, use default camera config");
                camera.release();
                camera = null;
            }
            if (camera != null) {
                try {
                    camera.setErrorCallback(this);
                    // Creates three byte arrays of width x height x 3 / 2, the size of one NV21
                    // frame, the camera's default preview format; onPreviewFrame hands each back
                    // after use so the camera can refill it.
                    byte[][] callbackBuffers = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{3, ((this.previewWidth * this.previewHeight) * 3) / 2});
                    camera.setPreviewCallbackWithBuffer(this);
                    for (byte[] callbackBuffer : callbackBuffers) {
                        camera.addCallbackBuffer(callbackBuffer);
                    }
                    this.camera = camera;
                    Logger.info("相机开启成功~");
                } catch (Exception e) {
                    this.camera = null;
                    Logger.info("相机开启失败：" + e.getMessage());
                }
            }
        }
    }

    /**
     * Clears previewRunning and the buffers at once under the lock so onPreviewFrame stops
     * converting, then posts the camera and GL teardown to renderContext. If updateTexture had
     * swapped in the crop filter's texture index, the index saved in cropTextureId is put back
     * before the base class releases.
     */
    @Override
    public void release() {
        synchronized (this) {
            previewRunning = false;
            previewBuffer = null;
            convertBuffer = null;
        }
        previewing = false;
        renderContext.post(() -> {
            if (cropTextureId >= 0) {
                textureIndices[0] = cropTextureId;
            }
            CameraInput.super.release();
            try {
                releaseCamera();
                if (surfaceTexture != null) {
                    surfaceTexture.setOnFrameAvailableListener(null);
                    surfaceTexture.releaseTexImage();
                    surfaceTexture.release();
                    surfaceTexture = null;
                }

                if (textureId != 0) {
                    int[] textures = new int[1];
                    textures[0] = textureId;
                    GLES20.glDeleteTextures(1, textures, 0);
                    textureId = 0;
                }
                if (cropFilter != null) {
                    cropFilter.release();
                    cropFilter = null;
                }
            } catch (Exception e) {
            }
        }, true);
    }

    /**
     * Only flips the requested facing between front (1) and back and flags a restart; the camera
     * is reopened on the next renderFrame call.
     */
    @Override
    public void changeCameraPos() {
        if (cameraPosition == 1) {
            cameraPosition = FACING_BACK;
        } else {
            cameraPosition = 1;
        }
        restartPending = true;
    }

    /**
     * Applies the x and y rows and the translation of a column-major 4 x 4 matrix to the point (y,
     * x), with the inputs swapped. With the identity matrix, (0.2, 0.7) maps to (0.7, 0.2).
     */
    private PointF mapTouchPoint(float x, float y, float[] matrix) {
        PointF point = new PointF();
        point.x = y * matrix[0] + x * matrix[4] + matrix[12];
        point.y = y * matrix[1] + x * matrix[5] + matrix[13];
        return point;
    }

    /**
     * Normal frames restore the renderer size and draw. While a restart or size change is pending,
     * it tears down the camera and crop filter, tries openCamera up to six times, recomputes the
     * crop and starts the preview into surfaceTexture. The flags are cleared only at the end, so a
     * failed open returns with them still set and the next call tries again.
     */
    @Override
    public void renderFrame() {
        if (!restartPending && !sizeChanged) {
            width = rendererWidth;
            height = rendererHeight;
            super.renderFrame();
        } else {
            previewRunning = false;
            Logger.info("drawFrame");
            releaseCamera();
            if (cropFilter != null) {
                cropFilter.release();
                cropFilter = null;
                // Resetting cropTextureId makes updateTexture register the next crop filter
                // afresh.
                cropTextureId = -1;
            }
            openCamera();
            for (int i = 0; i < 5 && camera == null; i++) {
                openCamera();
            }
            if (camera == null) {
                Logger.error("Open camera failed.");
                if (cameraListener != null) {
                    cameraListener.onCameraPreviewFailedListener();
                }
                return;
            }
            computeCrop();
            if (needsCrop()) {
                cropFilter = new TiledTexCoords(renderContext, cropX, cropY, cropRight, cropBottom);
            }
            try {
                surfaceTexture.setOnFrameAvailableListener(this);
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("start camera preview failed.");
                if (cameraListener != null) {
                    cameraListener.onCameraPreviewFailedListener();
                }
            }

            previewing = true;
            // Reads the preview size back from the camera, so it runs only after the camera and
            // cropFilter are set up.
            updatePreviewSize();
            if (cameraListener != null) {
                cameraListener.onCameraSwitch(this.cameraPosition);
            }
            restartPending = false;
            sizeChanged = false;
        }
    }

    /**
     * With a crop filter the frame size is the raw preview size, since cropping happens later in
     * updateTexture; otherwise it is the output size, swapped when rotation is odd. The result is
     * saved for renderFrame to restore before each draw.
     */
    private void updatePreviewSize() {
        try {
            if (cropFilter != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                setFrameSize(size.width, size.height);
            } else {
                if (rotation % 2 == 1) {
                    setFrameSize(outputHeight, outputWidth);
                } else {
                    setFrameSize(outputWidth, outputHeight);
                }
            }
            rendererWidth = width;
            rendererHeight = height;
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * After the base update, applies any ratio change left by setOutputRatio. Then, while a crop
     * filter exists, it feeds the camera texture to that filter and replaces this filter's
     * published texture index with the crop filter's, so targets read the cropped image.
     */
    @Override
    public void updateTexture() {
        super.updateTexture();
        if (fixedSizeSet && outputRatioType != lastRatioType) {
            computeOutputSize(outputRatioType);
            computeCrop();
            if (needsCrop()) {
                if (cropFilter == null) {
                    cropFilter = new TiledTexCoords(renderContext, cropX, cropY, cropRight, cropBottom);
                } else {
                    cropFilter.initCoords(cropX, cropY, cropRight, cropBottom);
                }
            } else if (cropFilter != null) {
                cropFilter.initCoords(0, 0, 1, 1);
            }
            lastRatioType = outputRatioType;
        }
        if (cropFilter != null) {
            // On the first cropped frame, saves this filter's own texture index before it is
            // replaced and gives the crop filter indices of its own.
            if (cropTextureId < 0) {
                cropTextureId = textureIndices[0];
                cropFilter.registerTextureIndices(cropFilter.nextAvailableTextureIndices(), this);
            }
            // The crop output has the output size; renderFrame resets width and height before the
            // next draw.
            width = outputWidth;
            height = outputHeight;
            cropFilter.newTextureReady(frameData, cropTextureId, this, true, lastFrameTime);
            textureIndices[0] = cropFilter.textureIndices[0];
        }
    }

    /**
     * Each attribute is two floats per vertex, a stride of 8 bytes, and the texture-coordinate
     * buffer is picked by rotation, 0 or 1. The camera texture goes on unit 0, and the current
     * SurfaceTexture matrix is fetched into transformMatrix for the shader and for
     * setTouchedFocus.
     */
    @Override
    public void bindDrawParams() {
        positionBuffer.position(0);
        GLES20.glVertexAttribPointer(
                positionLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                8,
                positionBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        texCoordBuffers[rotation].position(0);
        GLES20.glVertexAttribPointer(
                texCoordLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                8,
                texCoordBuffers[rotation]);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        bindCameraTexture();
        GLES20.glUniform1i(textureLocation, 0);
        surfaceTexture.getTransformMatrix(transformMatrix);
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, transformMatrix, 0);
    }

    /**
     * A camera texture can only be sampled through samplerExternalOES, which needs the external
     * image extension; a plain sampler2D cannot read it.
     */
    @Override
    public String getFragmentShader(){
        return
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "uniform samplerExternalOES u_Texture0;\n" +
                        "varying vec2 v_TexCoord;\n" +
                        "void main() {\n" +
                        "   gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" +
                        "}\n";
    }

    /**
     * Each teardown step has its own try, so one failing call does not stop the next. The final
     * release and clearing of the field run under the lock that setTouchedFocus holds while it
     * uses the camera.
     */
    private void releaseCamera() {
        Camera cameraToRelease = camera;
        if (cameraToRelease != null) {
            try {
                cameraToRelease.stopPreview();
            } catch (Exception e) {
            }
            try {
                camera.setPreviewTexture(null);
            } catch (IOException e) {
            }
            try {
                surfaceTexture.setOnFrameAvailableListener(null);
            } catch (Exception e) {
            }
            try {
                camera.setPreviewCallbackWithBuffer(null);
                camera.setErrorCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            synchronized (this) {
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    public void setFastImageCameraListener(IFastImageCameraLisener listener) {
        this.cameraListener = listener;
    }

    /**
     * onFrameAvailable latches but skips rendering for the next frames frames; 0 turns skipping
     * off.
     */
    @Override
    public void delayFrames(int frames) {
        this.frameDelay = frames;
        this.delayCounter = 0;
    }

    /**
     * The flag is kept for later openCamera calls, and a queued task applies the same focus choice
     * to whatever camera is open when it runs; failures are only logged.
     */
    @Override
    public void enableAutoFocus(boolean enabled) {
        autoFocusEnabled = enabled;
        queue(() -> {
            if (camera == null) {
                return;
            }
            try {
                Camera.Parameters params = camera.getParameters();
                List<String> modes = params.getSupportedFocusModes();
                if (autoFocusEnabled) {
                    if (modes != null && modes.contains(FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        Logger.debug("support FOCUS_MODE_CONTINUOUS_VIDEO");
                        params.setFocusMode(FOCUS_MODE_CONTINUOUS_VIDEO);
                    } else if (modes != null && modes.contains(FOCUS_MODE_AUTO)) {
                        Logger.debug("support FOCUS_MODE_AUTO");
                        params.setFocusMode(FOCUS_MODE_AUTO);
                    }
                } else {
                    if (modes != null && modes.contains(FOCUS_MODE_FIXED)) {
                        Logger.debug("support FOCUS_MODE_FIXED");
                        params.setFocusMode(FOCUS_MODE_FIXED);
                    }
                }
                camera.setParameters(params);
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        });
    }

    public void setFrameListener(final AudioCaptureRunnable frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * Returns true only once the new compensation is set; false with no camera, when either bound
     * is 0, or when a camera call throws. Both bounds at 0 mean no support in the camera API, and
     * this check also rejects a range where only one bound is 0.
     */
    public boolean applyExposureCompensation(float value) {
        if (camera == null) {
            return false;
        }
        boolean ok = false;
        try {
            Camera.Parameters params = camera.getParameters();
            int min = params.getMinExposureCompensation();
            int max = params.getMaxExposureCompensation();
            Logger.debug("support exposure compensation range" + min + "-" + max);
            if (min != 0 && max != 0) {
                // map value from [-1, 1] onto [min, max]
                int num = (int) (((1.0D + value) / 2.0D) * (double) (max - min) + min);
                Logger.debug("set exposure compensation to:" + num);
                params.setExposureCompensation(num);
                camera.setParameters(params);
                ok = true;
            }
        } catch (Exception e) {
        }
        return ok;
    }

    /**
     * Runs when the camera writes a new image into surfaceTexture. The frame listener first gets
     * the previous frame's time. The latch-and-render task is retried until tryRun accepts it,
     * logging each refusal, so this callback does not return while tryRun keeps refusing.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        if (previewing) {
            long frameTime = st.getTimestamp();
            if (this.frameListener != null) {
                this.frameListener.setLastTime(this.lastFrameTime);
            }
            // 填充camera input filter消息
            boolean enqueued = false;
            while (!enqueued) {
                enqueued = tryRun(() -> {
                    // Timestamps more than one second (1e9 ns) away from System.nanoTime are
                    // replaced by the current time; lastFrameTime is then stored in microseconds.
                    long actualFrameTime = frameTime;
                    long now = System.nanoTime();
                    if (Math.abs(now - actualFrameTime) > 1000000000) {
                        actualFrameTime = now;
                    }
                    // updateTexImage latches the newest camera image into textureId and needs the
                    // GL context that owns that texture; it runs for skipped frames too.
                    surfaceTexture.updateTexImage();
                    if (delayCounter < frameDelay) {
                        // skip the frames requested by delayFrames
                        delayCounter++;
                    } else {
                        prepareFrame();
                        this.lastFrameTime = actualFrameTime / 1000;
                        if (lastFrameTime == 0) return;
                        if (previewing) requestRender();
                    }
                });
                if (!enqueued) {
                    Logger.warn("GPU Over Load....");
                }
            }
        }
    }

    /**
     * Only recorded; updateTexture applies it on its next run by comparing with lastRatioType.
     * Ignored until a fixed size has been set.
     */
    @Override
    public void setOutputRatio(int type) {
        if (!fixedSizeSet) {
            return;
        }
        outputRatioType = type;
    }

    /**
     * Later calls are ignored once a call has stored a nonzero width and height. Both ratio fields
     * are set equal so updateTexture does not redo the computation right away.
     */
    @Override
    public void setFixedCameraPreview(int width, int height, int ratioType) {
        if (!fixedSizeSet || fixedWidth == 0 || fixedHeight == 0) {
            fixedSizeSet = true;
            fixedWidth = width;
            fixedHeight = height;
            computeOutputSize(ratioType);
            lastRatioType = ratioType;
            outputRatioType = ratioType;
        }
    }

    /**
     * Always marks a pending re-render notice. Outside fixed mode a changed size sets sizeChanged,
     * so the next renderFrame reopens the camera, and clears previewRunning, so onPreviewFrame
     * stops converting and returning buffers until openCamera sets it again.
     */
    @Override
    public void setOutputSize(int width, int height) {
        reRendererPending = true;
        if (fixedSizeSet) {
            return;
        }
        if (outputWidth != width || outputHeight != height) {
            outputWidth = width;
            outputHeight = height;
            sizeChanged = true;
            previewRunning = false;
        }
    }

    /**
     * Releases only the camera; the textures and the SurfaceTexture stay for resuming.
     */
    @Override
    public void onPause() {
        previewRunning = false;
        releaseCamera();
    }

    @Override
    public void onResume() {
        resumeCapture();
    }

    /**
     * frameCounter counts only frames that pass the earlier checks, so the re-render notice fires
     * on the fifth such frame. The ratio tests use integer division: a 1280 x 720 preview gives 1
     * and a 720 x 960 output gives 960 / 720 = 1, so they count as matching.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (frameCounter == 0) {
            frameCounter = 5;
        }
        if (reRendererPending && !isReady() && previewWidth / previewHeight == outputHeight / outputWidth && --frameCounter == 0) {
            if (cameraListener != null) {
                cameraListener.onCameraReRendererSuccess();
            }
            reRendererPending = false;
        }
        if (this.previewRunning && data != null) {
            camera.addCallbackBuffer(data);
        }
        // Converts when the output height differs from the preview width or the integer ratios
        // differ; for a 1280 x 720 preview and a 720 x 960 output, 960 against 1280 alone forces
        // conversion. Otherwise frameData refers to the camera's own buffer.
        if (this.previewRunning && (outputHeight != previewWidth || previewWidth / previewHeight != outputHeight / outputWidth)) {
            synchronized (this) {
                // Tested again under the lock because release may null the buffers between the
                // outer test and this point.
                if (this.previewRunning) {
                    ImageProcess.processYuv(data, previewBuffer, previewWidth, previewHeight, convertBuffer, outputHeight, outputWidth);
                    frameData = convertBuffer;
                }
            }
            return;
        }
        frameData = data;
    }

    @Override
    public void setFrameRate(float frameRate) {
    }

    /**
     * Codes are 0 off, 1 auto and 2 torch; any other code means auto. Returns false when there is
     * neither a camera nor a preview, or when applying the mode throws, which includes a missing
     * camera while previewing is still true.
     */
    @Override
    public boolean setFlashModel(int flashModel) {
        if (camera == null && !previewing) {
            return false;
        }
        boolean ok = true;
        String flashMode = FLASH_MODE_AUTO;
        switch (flashModel) {
            case 0:
                flashMode = FLASH_MODE_OFF;
                break;
            case 1:
                flashMode = FLASH_MODE_AUTO;
                break;
            case 2:
                flashMode = FLASH_MODE_TORCH;
                break;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(flashMode);
            camera.setParameters(params);
        } catch (Exception e) {
            ok = false;
        }
        return ok;
    }

    /**
     * Maps the touch point through transformMatrix, widens it by fingerSize on each side clamped
     * to 0..1, scales it into the crop rectangle and sets it as focus and metering area before one
     * autofocus run. Example: with no crop, a point mapped to (0.5, 0.5) with fingerSize 0.1 gives
     * left -200, right 200, top -200, bottom 200; with a vertical crop from 0.125 to 0.875, top
     * becomes (0.125 + 0.75 * 0.4 - 0.5) * 2000 = -150.
     */
    @Override
    public void setTouchedFocus(float x, float y, float fingerSize) {
        // Holding the lock keeps releaseCamera from releasing the camera partway through this
        // setup.
        synchronized (this) {
            if (camera == null) {
                return;
            }
            try {
                Rect area = new Rect();
                float cropWidth = cropRight - cropX;
                float cropHeight = cropBottom - cropY;
                PointF targetPoint = mapTouchPoint(x, y, transformMatrix);
                // camera areas use coordinates from -1000 to 1000
                int left = (int) ((cropX + cropWidth * Math.max(targetPoint.x - fingerSize, 0.0f) - 0.5f) * 2000.0f);
                int right = (int) ((cropX + cropWidth * Math.min(targetPoint.x + fingerSize, 1.0f) - 0.5f) * 2000.0f);
                int top = (int) ((cropY + cropHeight * Math.max(targetPoint.y - fingerSize, 0.0f) - 0.5f) * 2000.0f);
                area.left = left;
                area.right = right;
                area.top = top;
                area.bottom = (int) ((cropY + cropHeight * Math.min(targetPoint.y + fingerSize, 1.0f) - 0.5f) * 2000.0f);

                Camera.Parameters params = camera.getParameters();
                // Macro focus is set only for this one autofocus run; the callback restores the
                // mode saved here whether or not focus succeeded.
                final String oldFocusMode = params.getFocusMode();
                if (params.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<>();
                    // A weight of 1000 is the highest the camera API allows for an area.
                    focusAreas.add(new Camera.Area(area, 1000));
                    params.setFocusAreas(focusAreas);
                    params.setFocusMode(FOCUS_MODE_MACRO);
                }

                if (params.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<>();
                    meteringAreas.add(new Camera.Area(area, 1000));
                    params.setMeteringAreas(meteringAreas);
                }
                if (camera != null) {
                    camera.setParameters(params);
                    camera.autoFocus((success, camera) -> {
                        if(!success){
                            Logger.error("auto focus failed.");
                        }
                        try {
                            Camera.Parameters params1 = camera.getParameters();
                            params1.setFocusMode(oldFocusMode);
                            camera.setParameters(params1);
                        } catch (Exception e) {
                        }
                    });
                }
            } catch (Exception e) {
                Logger.error("set focus area failed.");
            }
        }
    }

    @Override
    public void snapPicture(IPictureDataListener listener) {
        // With no open camera the takePicture call throws and is only logged, so the listener gets
        // nothing.
        pictureListener = listener;
        try {
            camera.takePicture(null, null, (data, camera) -> {
                // The JPEG bytes are delivered on a new thread with the picture size chosen in
                // openCamera, and the buffer is cleared afterwards. Failures are logged.
                pictureBuffer = ByteBuffer.allocate(data.length);
                pictureBuffer.put(data, 0, data.length);
                try {
                    // Android stops the preview after takePicture, so it is restarted here before
                    // the data is passed on.
                    camera.startPreview();
                } catch (Exception e) {
                    Logger.error("restart preview failed:" + e.getMessage());
                }
                new Thread(() -> {
                    if (pictureListener != null) {
                        pictureListener.onData(pictureBuffer.array(), pictureWidth, pictureHeight);
                    }
                    pictureBuffer = null;
                }).start();
            });
        } catch (Exception e) {
            Logger.error("take picture failed:" + e.getMessage());
        }
    }

    /**
     * Sets previewRunning at once and posts a task that flags a restart and requests a render, so
     * the camera is opened in renderFrame. The success listener is called from that task whether
     * or not the later open works; a failed open is reported through
     * onCameraPreviewFailedListener.
     */
    @Override
    public void startPreview() {
        previewRunning = true;
        renderContext.post(() -> {
            restartPending = true;
            Logger.info("startPreview");
            requestRender();
            if (cameraListener != null) {
                cameraListener.onCameraPreviewSuccessListener();
            }
        }, false);
    }

    /**
     * previewRunning is cleared at once so preview callbacks stop recycling buffers and
     * converting; the camera release itself runs in a task posted to renderContext.
     */
    @Override
    public void stopPreview() {
        previewRunning = false;
        renderContext.post(() -> {
            previewing = false;
            releaseCamera();
        }, true);
    }

    /**
     * Only logs the camera's error code; no restart is triggered.
     */
    @Override
    public void onError(int i, Camera camera) {
        Logger.error("Camera comes error" + i);
    }
}
