/*
 * Drives a camera through the camera2 API and feeds its frames to a CameraPreviewCustomer's
 * SurfaceTexture. initialize finds the back and front camera ids and picks one by the configured
 * facing. openCamera then works on the background handler: it chooses a preview size, opens the
 * device, and builds a single-surface capture session whose configured callback starts a repeating
 * preview request. The session needs both the open device and the customer's available surface,
 * and either may come first, so both onOpened and onAvailable try to build it.
 */
package com.cynevel.slmediasdkandroid.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.cynevel.slmediasdkandroid.capture.config.AspectRatio;
import com.cynevel.slmediasdkandroid.capture.config.Config;
import com.cynevel.slmediasdkandroid.capture.config.SizeMap;

import java.util.Collections;
import java.util.SortedSet;

public class Camera2Manager extends BaseCameraManager<String> implements CameraAvailable {

    /**
     * Upper bounds for kept preview candidates; for example 3840x2160 is dropped while 1920x1080
     * is kept.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private static final String TAG = DebugConstant.DEBUG_PREFIX + "Camera2";

    private final SizeMap mPreviewSizes = new SizeMap();
    private android.hardware.camera2.CameraManager cameraManager;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    /**
     * Wraps the customer's SurfaceTexture and is both the session's only output and the preview
     * request's target.
     */
    private Surface previewSurface;
    private CaptureRequest previewRequest;

    private final CameraCaptureSession.StateCallback mSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            Camera2Manager.this.captureSession = session;
            try {
                previewRequest = createPreviewRequest();
                // createPreviewRequest returns null when the device rejects the request, and then
                // no preview is started.
                if (previewRequest != null) {
                    session.setRepeatingRequest(previewRequest, null, backgroundHandler);
                } else {
                    if (cameraConfig.debug) {
                    }
                }
            } catch (CameraAccessException e) {
                if (cameraConfig.debug) {
                    new StringBuilder().append("onConfigured ").append(e.toString());
                }
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            if (cameraConfig.debug) {
            }
        }
    };

    public Camera2Manager(@NonNull CameraPreviewCustomer customer) {
        super(customer);
        customer.setPreviewAvailableCallBack(this);
    }


    /**
     * Runs before the device is opened and again when the expected size changes. It refills the
     * candidate sizes from the camera's SurfaceTexture outputs within the bounds, then hands the
     * chosen size to the customer. It throws IllegalStateException if the camera has no stream
     * configuration map.
     */
    private void adjustCameraConfiguration() {
        try {
            StreamConfigurationMap map = cameraManager.getCameraCharacteristics(currentCameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                throw new IllegalStateException("Failed to get configuration map: " + currentCameraId);
            }
            // Cleared so that sizes from a previously selected camera do not mix with this
            // camera's sizes.
            mPreviewSizes.clear();
            for (android.util.Size size : map.getOutputSizes(SurfaceTexture.class)) {
                int width = size.getWidth();
                int height = size.getHeight();
                if (width <= MAX_PREVIEW_WIDTH && height <= MAX_PREVIEW_HEIGHT) {
                    mPreviewSizes.add(new com.cynevel.slmediasdkandroid.capture.config.Size(width, height));
                }

            }
            com.cynevel.slmediasdkandroid.capture.config.Size reuslt = chooseOptimalSize();
            cameraPreviewCustomer.setPreviewSize(reuslt, new com.cynevel.slmediasdkandroid.capture.config.Size(0, 0));
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only sizes with the expected aspect ratio are searched, and the first one in the set's order
     * that covers the desired width and height wins.
     */
    private com.cynevel.slmediasdkandroid.capture.config.Size chooseOptimalSize() {
        int desiredWidth = cameraConfig.exceptSize.getWidth();
        int desiredHeight = cameraConfig.exceptSize.getHeight();
        // Compares in landscape terms: an expected 720x1280 becomes 1280x720, so a 1280x720
        // candidate passes and a 960x720 one does not.
        if (desiredWidth < desiredHeight) {
            int tmp = desiredWidth;
            desiredWidth = desiredHeight;
            desiredHeight = tmp;
        }
        SortedSet<com.cynevel.slmediasdkandroid.capture.config.Size> sizes = mPreviewSizes
                .sizes(AspectRatio.of(desiredWidth, desiredHeight));
        for (com.cynevel.slmediasdkandroid.capture.config.Size size : sizes) {
            if (size.getWidth() >= desiredWidth && size.getHeight() >= desiredHeight) {
                return size;
            }
        }
        // The set must hold at least one size here, because SortedSet.last throws
        // NoSuchElementException on an empty set.
        return sizes.last(); // No size was large enough; fall back to the last one.
    }


    /**
     * Each camera call catches its own exception, so a failure while stopping still lets the
     * session close, and the finally block always clears the field.
     */
    private void closePreviewSession() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            captureSession.close();
            try {
                captureSession.abortCaptures();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                captureSession = null;
            }
        }
    }

    /**
     * Must run after createPreviewSession has set previewSurface and while cameraDevice is open.
     */
    private CaptureRequest createPreviewRequest() {
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            return builder.build();
        } catch (CameraAccessException e) {
            e.getMessage();
        }
        return null;
    }

    private void createPreviewSession() {
        // Each session gets a new Surface built from the customer's current texture.
        SurfaceTexture surface = cameraPreviewCustomer.getSurfaceTexture();
        previewSurface = new Surface(surface);
        try {
            // Configuration is asynchronous, and mSessionStateCallback receives the result on the
            // background handler.
            cameraDevice.createCaptureSession(Collections.singletonList(previewSurface),
                    mSessionStateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the last back-facing and the last front-facing id found. A cameraFacing of 0 then
     * selects the back camera and any other value selects the front one. Cameras that report no
     * facing are skipped, and with no cameras at all currentCameraId is left unchanged.
     */
    private void initCameraInfo(@NonNull Context context) {
        cameraManager = (android.hardware.camera2.CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] idList = cameraManager.getCameraIdList();
            if (idList.length == 0) {
                return;
            }
            for (String cameraName : idList) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraName);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null) {
                    continue;
                }
                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    facingBackCameraId = cameraName;
                } else if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    facingFrontCameraId = cameraName;
                }
            }
            currentCameraId = cameraConfig.cameraFacing == 0 ? facingBackCameraId : facingFrontCameraId;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void closeCamera() {
        super.closeCamera();
        if (isCameraOpened()) {
            cameraDevice.close();
            cameraDevice = null;
        }
        closePreviewSession();
        cameraPreviewCustomer.release();
        // Dropping queued work stops an open or reconfigure task posted earlier from running after
        // the close.
        uiHandler.removeCallbacksAndMessages(null);
        backgroundHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull Config config) {
        super.initialize(context, config);
        // Must run before openCamera, which returns without doing anything while cameraManager is
        // still null.
        initCameraInfo(context);
    }

    @Override
    public boolean isCameraOpened() {
        return cameraDevice != null;
    }

    @Override
    public void onAvailable(CameraPreviewCustomer customer) {
        if (isCameraOpened()) {
            createPreviewSession();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void openCamera(@NonNull CameraStateListener stateListener) {
        super.openCamera(stateListener);
        // Size selection and opening run on the same handler that receives the device callbacks.
        backgroundHandler.post(() -> {
            if (cameraManager == null) {
                return;
            }
            try {
                // The size is chosen before opening, so the customer already has it when the
                // session is built.
                adjustCameraConfiguration();
                cameraManager.openCamera(currentCameraId, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(@NonNull CameraDevice device) {
                        if (cameraConfig.debug) {
                            new StringBuilder().append("onOpened --- ").append(device.getId());
                        }
                        cameraDevice = device;
                        if (cameraPreviewCustomer.isAvailable()) {
                            createPreviewSession();
                        }
                        notifyCameraOpened();
                    }

                    @Override
                    public void onDisconnected(@NonNull CameraDevice device) {
                        if (cameraConfig.debug) {
                            new StringBuilder().append("onDisconnected --- ").append(device.getId());
                        }
                        device.close();
                        cameraDevice = null;
                    }

                    @Override

                    public void onError(@NonNull CameraDevice device, int error) {
                        if (cameraConfig.debug) {
                            new StringBuilder().append("Camera error ").append(error).append(" --- ").append(device.getId());
                        }
                        device.close();
                        // Cleared so that isCameraOpened reports false and onAvailable no longer
                        // builds a session.
                        cameraDevice = null;
                        notifyCameraOpenFailed(new RuntimeException("Camera error " + error));
                    }
                }, backgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                notifyCameraOpenFailed(e);
            }
        });
    }

    /**
     * If the device is open, the sizes are recomputed and a new session is built on the background
     * handler, and true is returned. Otherwise nothing is reconfigured here and false is returned.
     */
    @Override
    public boolean setExceptSize(@NonNull com.cynevel.slmediasdkandroid.capture.config.Size size) {
        super.setExceptSize(size);
        if (isCameraOpened()) {
            backgroundHandler.post(() -> {
                adjustCameraConfiguration();
                createPreviewSession();
            });
            return true;
        }
        return false;
    }

    @Override
    public void switchCamera() {
        super.switchCamera();
        // An open camera is fully closed first: the customer is released and the handler queues
        // are cleared. It is then reopened with the stored listener.
        if (isCameraOpened()) {
            closeCamera();
        }
        openCamera(stateListener);
    }

}
