/*
 * Drives a camera through the legacy android.hardware.Camera API on the base class's background
 * thread. openCamera opens the device chosen by initCameraInfo and picks a preview size that
 * matches the requested aspect ratio. It gives the camera three NV21-sized callback buffers and
 * attaches the customer's SurfaceTexture, either at once or later through onAvailable. Each
 * preview frame is passed to the customer and its buffer is queued back to the camera, so the
 * buffers keep circulating for the whole session. closeCamera undoes this and releases the device;
 * destroy then stops the background thread and the customer.
 */
package com.cynevel.slmediasdkandroid.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynevel.slmediasdkandroid.capture.config.AspectRatio;
import com.cynevel.slmediasdkandroid.capture.config.Config;
import app.camera.message.FlashMode;
import com.cynevel.slmediasdkandroid.capture.config.Size;
import com.cynevel.slmediasdkandroid.capture.config.SizeMap;
import com.cynevel.slmediasdkandroid.media.SLAudioCodecService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

import wh.g_2;

public class Camera1Manager extends BaseCameraManager<Integer>
    implements Camera.PreviewCallback, CameraAvailable {
  private static final String TAG = "Soul-Media-Camera1";
  /**
   * Number of frame buffers cycled through setPreviewCallbackWithBuffer; the camera fills one
   * while the others are queued or with the customer.
   */
  private static final int PREVIEW_BUFFER_SIZE = 3;
  /**
   * The camera device.
   */
  private Camera camera;
  /**
   * Volatile because it is written by whichever thread opens or closes the camera; it is true once
   * the device preview has been started.
   */
  private volatile boolean showingPreview;

  private static final AspectRatio DEFAULT_ASPECT = AspectRatio.of(4, 3);
  /**
   * Supported preview sizes grouped by aspect ratio; cleared and rebuilt each time
   * adjustCameraParameters runs.
   */
  private final SizeMap mPreviewSizes = new SizeMap();
  private Size previewSize;
  /**
   * The most recent preview buffer, which is also the array queued back to the camera for reuse.
   */
  private byte[] imgCopy;

  public Camera1Manager(CameraPreviewCustomer cameraPreviewCustomer) {
    super(cameraPreviewCustomer);
    // Registers this manager so the customer calls onAvailable once its surface is ready.
    cameraPreviewCustomer.setPreviewAvailableCallBack(this);
    SLAudioCodecService.start();
  }

  private void adjustCameraParameters() {
    mPreviewSizes.clear();
    Camera.Parameters parameters = camera.getParameters();
    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
    for (Camera.Size size : sizes) {
      mPreviewSizes.add(new Size(size.width, size.height));
    }
    // Height and width are swapped so the ratio is compared in the camera's landscape order; an
    // exceptSize of 720x1280 looks for a 1280:720 ratio.
    AspectRatio inputAspect = AspectRatio
        .of(cameraConfig.exceptSize.getHeight(), cameraConfig.exceptSize.getWidth());
    // Ensure the aspect ratio is supported by the camera, choose default 4:3
    SortedSet<Size> sizes1 = mPreviewSizes.sizes(inputAspect);
    // If the camera has no size at that ratio, it falls back to 4:3, or to the last listed ratio
    // when 4:3 is absent.
    if (sizes1 == null) {
      inputAspect = chooseAspectRatio();
      sizes1 = mPreviewSizes.sizes(inputAspect);
    }
    Size selectedSize = chooseOptimalSize(sizes1);
    // The preview is stopped while the size and buffers change, and restarted at the end only if
    // it was running.
    if (showingPreview) {
      camera.stopPreview();
    }
    // Each buffer holds one NV21 frame at 12 bits per pixel, so 1280x720 needs 1280*720*3/2 =
    // 1,382,400 bytes.
    int dataSize = selectedSize.getWidth() * selectedSize.getHeight() * 3 / 2;
    byte[][] buffer = new byte[PREVIEW_BUFFER_SIZE][dataSize];
    camera.setPreviewCallbackWithBuffer(this);
    for (byte[] bytes : buffer) {
      camera.addCallbackBuffer(bytes);
    }
    previewSize = selectedSize;
    parameters.setPreviewSize(selectedSize.getWidth(), selectedSize.getHeight());
    cameraPreviewCustomer.setPreviewSize(selectedSize, cameraConfig.exceptSize);

    camera.setParameters(parameters);
    setAutoFocusInternal(true);
    setFlashInternal(cameraConfig.flashMode);
    // Rotates only the on-screen preview to portrait; byte arrays delivered to onPreviewFrame keep
    // the sensor's orientation.
    camera.setDisplayOrientation(90);
    if (showingPreview) {
      camera.startPreview();
    }
  }

  private AspectRatio chooseAspectRatio() {
    // Returns 4:3 when present, otherwise the last ratio iterated, and null when the camera lists
    // no sizes.
    AspectRatio r = null;
    for (AspectRatio ratio : mPreviewSizes.ratios()) {
      r = ratio;
      if (ratio.equals(DEFAULT_ASPECT)) {
        return ratio;
      }
    }
    return r;
  }

  /**
   * prefer not less then except preview size
   */
  private Size chooseOptimalSize(SortedSet<Size> sizes) {
    Size size = null;
    // Width and height are swapped to landscape order, as in adjustCameraParameters. The loop
    // keeps the first size, in the set's order, that covers both dimensions; if none does, it
    // returns the last size seen, or null for an empty set. For a wanted 1280x720, a 1920x1080
    // size passes and a 960x720 size does not.
    int exceptW = cameraConfig.exceptSize.getHeight();
    int exceptH = cameraConfig.exceptSize.getWidth();
    for (Size s : sizes) {
      if ((size = s).getWidth() >= exceptW && size.getHeight() >= exceptH) {
        break;
      }
    }
    return size;
  }

  private void initCameraInfo() {
    int numberOfCameras = Camera.getNumberOfCameras();
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(i, info);
      // If several cameras face the same way, the highest index wins.
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        facingBackCameraId = i;
      } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        facingFrontCameraId = i;
      }
    }
    // cameraFacing 0 selects the back camera; any other value selects the front one.
    if (cameraConfig.cameraFacing == 0) {
      currentCameraId = facingBackCameraId;
    } else {
      currentCameraId = facingFrontCameraId;
    }
  }

  private void releaseCameraInternal() {
    if (camera != null) {
      camera.release();
      camera = null;
    }
  }

  /**
   * Writes an NV21 frame as a JPEG at quality 80 into a camera folder under the app cache, named
   * by the current time; previewSize must already be set.
   */
  private void saveDebugBitmap(byte[] src) {
    YuvImage yuvImage = new YuvImage(src, ImageFormat.NV21, previewSize.getWidth(),
        previewSize.getHeight(), null);
    Rect rect = new Rect(0, 0, previewSize.getWidth(), previewSize.getHeight());// 矩形区域
    try {
      String dir = context.getCacheDir() + "/camera";
      if (!new File(dir).exists()) {
        new File(dir).mkdir();
      }
      String file = dir + "/" + System.currentTimeMillis() + ".jpeg";
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
      yuvImage.compressToJpeg(rect, 80, bos);
      bos.flush();
      bos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Prefers continuous video focus when autofocus is asked for, then fixed, then infinity, and
   * otherwise the first supported mode. Returns false when the camera is closed, lists no modes,
   * or a call throws.
   */
  private boolean setAutoFocusInternal(boolean autoFocus) {
    try {
      if (isCameraOpened()) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.size() > 0) {
          if (autoFocus && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
          } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
          } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
          } else {
            parameters.setFocusMode(focusModes.get(0));
          }
          camera.setParameters(parameters);
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @SuppressLint("SwitchIntDef")
  private boolean setFlashInternal(@FlashMode int flash) {
    try {
      if (isCameraOpened()) {
        Camera.Parameters parameters = camera.getParameters();
        // 0 turns the flash off, 1 keeps the torch on, and any other value uses automatic flash.
        switch (flash) {
          case 0: {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            break;
          }
          case 1: {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            break;
          }
          default: {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
          }
        }
        camera.setParameters(parameters);
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  private void setupPreview() {
    if (!isCameraOpened()) {
      return;
    }
    try {
      // A failure to attach the texture is reported to the state listener as an open failure.
      camera.setPreviewTexture(cameraPreviewCustomer.getSurfaceTexture());
    } catch (Exception e) {
      e.printStackTrace();
      notifyCameraOpenFailed(e);
    }
  }


  @Override
  public void closeCamera() {
    try {
      super.closeCamera();
      // Recording and preview stop and the callbacks are detached before the device is released at
      // the end; the closed notification is posted only if a camera was open.
      if (isCameraOpened()) {
        stopRecord();
        camera.stopPreview();
        camera.setPreviewTexture(null);
        camera.setPreviewCallbackWithBuffer(null);
        notifyCameraClosed();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // These steps run whether or not the steps above threw: preview state and the last buffer are
    // reset, and both handlers' queues are cleared.
    showingPreview = false;
    imgCopy = null;
    uiHandler.removeCallbacksAndMessages(null);
    backgroundHandler.removeCallbacksAndMessages(null);
    cameraPreviewCustomer.release();
    releaseCameraInternal();
  }

  @Override
  public synchronized void destroy() {
    // quitSafely lets tasks already due on the background thread finish before its looper stops;
    // initialize must run again to get a new thread.
    backgroundThread.quitSafely();
    if (cameraPreviewCustomer != null) {
      cameraPreviewCustomer.destroy();
    }
  }

  @Override
  public void initialize(@NonNull Context context, @NonNull Config config) {
    super.initialize(context, config);
    // Ids are looked up after the base class stores the config, because the starting camera
    // depends on cameraConfig.cameraFacing.
    initCameraInfo();
  }

  public synchronized boolean isCameraOpened() {
    return camera != null;
  }


  @Override
  public void onAvailable(CameraPreviewCustomer texture) {
    // Runs on the background thread and only once the camera is open; if the surface was already
    // available at open time, openCamera attached it itself.
    backgroundHandler.post(() -> {
      if (isCameraOpened()) {
        setupPreview();
        startPreview();
      }
    });
  }

  @Override
  public void onPreviewFrame(byte[] src, Camera camera1) {
    // The same array is passed to the customer and then queued back to the camera, which can fill
    // it again with a later frame.
    if (camera1 == null || src == null || src.length <= 0) {
      return;
    }
    imgCopy = src;
    cameraPreviewCustomer.setPreviewBuffer(imgCopy);
    camera1.addCallbackBuffer(imgCopy);
  }

  @Override
  public void openCamera(@NonNull CameraStateListener stateListener) {
    super.openCamera(stateListener);
    backgroundHandler.post(() -> {
      try {
        // Reopening, as switchCamera and setExceptSize do, first closes the current device on this
        // same thread.
        if (camera != null) {
          closeCamera();
        }
        camera = Camera.open(currentCameraId);
        if (camera == null) {
          notifyCameraOpenFailed(new RuntimeException("Open Camera failed with unknow exception"));
          return;
        }
        adjustCameraParameters();
        // The surface is attached here only if it is already available, otherwise through
        // onAvailable later; the device preview is started in either case.
        cameraPreviewCustomer.cameraChange();
        if (cameraPreviewCustomer.isAvailable()) {
          setupPreview();
          startPreview();
        }
        camera.startPreview();
        showingPreview = true;
        notifyCameraOpened();
        // The accelerometer is registered only after a successful open.
        startSensor();
      } catch (Exception e) {
        e.printStackTrace();
        notifyCameraOpenFailed(e);
      }
    });
  }

  @Override
  public boolean setExceptSize(@NonNull Size size) {
    super.setExceptSize(size);
    if (!isCameraOpened()) {
      return false;
    }
    // Reopens to pick a new preview size when the requested ratio, in landscape order, compares
    // greater than the current preview's, or when the preview is 16:9. Otherwise the preview size
    // is kept and only the customer's target changes. With no camera open, the size is stored but
    // not applied, and false is returned.
    AspectRatio exceptAspect = AspectRatio.of(size.getHeight(), size.getWidth());
    AspectRatio mPreviewAspect = AspectRatio
        .of(previewSize.getWidth(), previewSize.getHeight());
    if (exceptAspect
        .compareTo(mPreviewAspect) > 0 || mPreviewAspect.compareTo(AspectRatio.of(16, 9)) == 0) {
      // need larger preview
      openCamera(stateListener);
    } else {
      cameraPreviewCustomer.setPreviewSize(previewSize, size);
    }
    return true;
  }

  @Override
  public void setFlashMode(int flashMode) {
    super.setFlashMode(flashMode);
    setFlashInternal(flashMode);
  }

  @Override
  public void setFocusArea(Rect rect) {
    super.setFocusArea(rect);

    try {
      Rect focusRect = new Rect();
      // Maps view pixels, measured against exceptSize, to the camera's -1000..1000 area
      // coordinates. The preview is shown rotated by 90 degrees, so view y becomes sensor x and
      // view x becomes reversed sensor y; the front camera is also mirrored. Multiplying before
      // dividing keeps the integer precision.
      int viewW = cameraConfig.exceptSize.getWidth();
      int viewH = cameraConfig.exceptSize.getHeight();
      boolean mirror = currentCameraId != null && currentCameraId.equals(facingFrontCameraId);
      int sensorLeft = mirror ? 1000 - rect.bottom * 2000 / viewH : rect.top * 2000 / viewH - 1000;
      int sensorRight = mirror ? 1000 - rect.top * 2000 / viewH : rect.bottom * 2000 / viewH - 1000;
      focusRect.set(sensorLeft,
          1000 - rect.right * 2000 / viewW,
          sensorRight,
          1000 - rect.left * 2000 / viewW);
      Camera.Parameters parameters = this.camera.getParameters();
      // The current mode is saved so the autofocus callback can restore it after the temporary
      // macro focus.
      final String focusMode = parameters.getFocusMode();

      if (parameters.getMaxNumFocusAreas() > 0) {
        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        // Focus and metering share the same area, with weight 1000, the highest weight the API
        // accepts.
        areas.add(new Camera.Area(focusRect, 1000));
        parameters.setFocusAreas(areas);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
      }
      if (parameters.getMaxNumMeteringAreas() > 0) {
        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        areas.add(new Camera.Area(focusRect, 1000));
        parameters.setMeteringAreas(areas);
      }

      if (camera != null) {
        camera.setParameters(parameters);
        camera.autoFocus((success, camera) -> {
          if (!success) {
            g_2.e("auto focus failed.");
          }
          try {
            Camera.Parameters parameters1 = camera.getParameters();
            parameters1.setFocusMode(focusMode);
            camera.setParameters(parameters1);
          } catch (Exception e) {
            e.printStackTrace();
          }
        });
      }
    } catch (Exception e) {
      g_2.e( "set focus area failed.");
      e.printStackTrace();
    }
  }

  @Override
  public void setNeedAutoRotation(boolean autoRotation) {
    super.setNeedAutoRotation(autoRotation);
    cameraPreviewCustomer.setNeedAutoRotation(autoRotation);
  }


  @Override
  public void setPreviewListener(@NonNull CameraPreviewListener previewListener) {
    super.setPreviewListener(previewListener);
  }


  @Override
  public void switchCamera() {
    super.switchCamera();
    // Facing is updated from the new id right after the reopen is queued; with the camera closed,
    // only currentCameraId changes and cameraFacing keeps its old value.
    if (isCameraOpened()) {
      openCamera(stateListener);
      cameraConfig.cameraFacing =
          currentCameraId.equals(facingFrontCameraId) ? 1 : 0;
    }
  }

  @Override
  public void takePicture(@Nullable OnPictureTokenListener onPictureTokenListener) {
    super.takePicture(onPictureTokenListener);
    // The picture is delegated to the preview customer rather than taken from the camera device.
    cameraPreviewCustomer.takePicture(onPictureTokenListener);
  }

  @Override
  public void takePictureAndSave(String picFile, @Nullable OnPictureTokenListener onPictureTokenListener) {
    super.takePictureAndSave(picFile, onPictureTokenListener);
    cameraPreviewCustomer.takePictureAndSave(picFile, onPictureTokenListener);
  }
}
