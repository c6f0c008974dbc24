/*
 * Wraps the legacy android.hardware.Camera API so one camera at a time can stream its preview into
 * a SurfaceTexture built on an OpenGL texture id, and also hands out CPU copies of the frames.
 * openCamera picks a camera by facing, sets its orientation and preview size, then calls
 * startPreview. startPreview only runs once setTextureId has supplied a non-zero id. Frames arrive
 * in onPreviewFrame through three reused buffers. Each one is copied into latestFrame under lock,
 * and the same lock guards releaseCamera, so a frame callback never touches a camera that is being
 * released.
 */
package com.faceunity.pta.utils;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import app.render.camera.util.CameraUtils;
import app.log.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public class CameraHelper implements Camera.PreviewCallback {
    public static final int BUFFER_COUNT = 3;
    public static final String TAG = CameraHelper.class.getSimpleName();
    public Camera camera;
    public byte[][] buffers;
    public int displayOrientation;
    public volatile byte[] latestFrame;
    public CameraListener listener;
    public SurfaceTexture surfaceTexture;
    public int textureId;
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public final Object lock = new Object();
    public int previewWidth = 1280;
    public int previewHeight = 720;
    public WeakReference<Activity> activityRef;

    public CameraHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void startPreview(long start) {
        try {
            if (textureId == 0 || camera == null) {
                return;
            }

            // Bytes in one YUV 4:2:0 frame at 12 bits per pixel, for example 1280 * 720 * 3 / 2 =
            // 1,382,400.
            int frameSize = previewWidth * previewHeight * 3 / 2;
            int[] dimensions = new int[2];
            dimensions[1] = frameSize;
            dimensions[0] = BUFFER_COUNT;
            // Builds a [BUFFER_COUNT][frameSize] byte array, so each queued buffer can hold one
            // whole frame at the current preview size.
            buffers = (byte[][]) Array.newInstance(byte.class, dimensions);
            // In buffered callback mode, frames are delivered only while queued buffers exist, so
            // all three are queued before the preview starts.
            camera.setPreviewCallbackWithBuffer(this);
            for (int i = 0; i < BUFFER_COUNT; i++) {
                camera.addCallbackBuffer(buffers[i]);
            }

            // A restart, for example after switchCamera, replaces the old SurfaceTexture, so the
            // old one is released first.
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(textureId);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
            Logger.e("start = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // openCamera catches this and releases the camera, so a failed start leaves no camera
            // open.
            throw new RuntimeException(e);
        }
    }

    public void switchCamera() {
        // Only one Camera may be open at a time, so the current one is released before the
        // opposite facing is opened.
        releaseCamera();
        int cameraFacing;
        if (this.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        openCamera(cameraFacing, 0);
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public byte[] getLatestFrame() {
        synchronized (lock) {
            // Returns a copy, because onPreviewFrame overwrites latestFrame in place on every
            // frame.
            return latestFrame == null ? null : latestFrame.clone();
        }
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public long getTimestamp() {
        // Gives the capture time of the image most recently latched by updateTexture.
        return surfaceTexture.getTimestamp();
    }

    public boolean isFrontFacing() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void openCamera(int cameraFacing, long start) {
        try {
            // Cleared so a frame from the previous camera, possibly of another size, is never
            // returned.
            latestFrame = null;
            Camera.CameraInfo info = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();

            int cameraId = 0;
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);

                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    camera = Camera.open(i);
                    this.cameraFacing = cameraFacing;
                    cameraId = i;
                    break;
                }
            }
            // If no camera has the requested facing, camera 0 is used and cameraFacing records its
            // real facing.
            if (camera == null) {
                // Fall back to the first camera
                Camera.getCameraInfo(0, info);
                camera = Camera.open(0);
                this.cameraFacing = info.facing;
                cameraId = 0;
            }


            if (camera == null) {
                throw new RuntimeException("No cameras");
            }

            this.displayOrientation = CameraUtils.getCameraOrientation(cameraId);
            CameraUtils.setCameraDisplayOrientation(activityRef.get(), cameraId, camera);

            Camera.Parameters params = camera.getParameters();
            CameraUtils.configureParameters(params);

            // The requested size is replaced by the size CameraUtils chooses, and startPreview
            // sizes its buffers from that result.
            int[] size = CameraUtils.choosePreviewSize(params, previewWidth, previewHeight);
            previewWidth = size[0];
            previewHeight = size[1];

            camera.setParameters(params);

            startPreview(start);
            if (listener != null) {
                listener.onCameraChange(this.cameraFacing, displayOrientation);
            }
        } catch (Exception e) {
            e.getMessage();
            releaseCamera();
        }
    }

    /**
     * 打开前置摄像头
     */
    public void openFrontCamera(long start) {
        cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera(cameraFacing, start);
    }

    public void releaseCamera() {
        try {
            synchronized (lock) {
                latestFrame = null;
                if (camera != null) {
                    camera.stopPreview();
                    camera.setPreviewTexture(null);
                    camera.setPreviewCallbackWithBuffer(null);
                    camera.release();
                    camera = null;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /**
     * updateTexImage needs the GL context that owns textureId to be current on the calling thread.
     */
    public void updateTexture(float[] matrix) {
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(matrix);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (lock) {
            if (this.camera == null) {
                return;
            }
            // Returns the buffer to the camera's queue so frames keep flowing through the three
            // buffers.
            this.camera.addCallbackBuffer(data);
            // Allocated once after each reset and reused after that, so a steady stream makes no
            // new allocation per frame.
            if (latestFrame == null) {
                latestFrame = new byte[data.length];
            }
            System.arraycopy(data, 0, latestFrame, 0, data.length);
        }
        // Read into a local so a concurrent setListener(null) cannot null it between the check and
        // the call.
        CameraListener listener = this.listener;
        if (listener != null) {
            listener.onPreviewFrame();
        }
    }

    /**
     * onPreviewFrame fires after each copied frame, and onCameraChange fires after a successful
     * open with the actual facing and orientation.
     */
    public interface CameraListener {
        void onPreviewFrame();

        void onCameraChange(int cameraFacing, int displayOrientation);
    }
}
