/*
 * Holds the camera state shared by the concrete camera managers and forwards preview and recording
 * calls to a CameraPreviewCustomer. initialize must run first, because it stores the context and
 * Config and starts the background HandlerThread that subclasses post camera work to. Listener
 * callbacks are always posted to the main-thread uiHandler. Accelerometer readings registered
 * through startSensor update the orientation field and push a shifted value to the preview
 * customer. Subclasses override the @CallSuper methods and call through to them, so the shared
 * config and listener fields stay current.
 */
package com.cynevel.slmediasdkandroid.capture;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynevel.slmediasdkandroid.capture.config.AspectRatio;
import com.cynevel.slmediasdkandroid.capture.config.Config;
import com.cynevel.slmediasdkandroid.capture.config.Size;
import com.cynevel.slmediasdkandroid.capture.recorder.RecorderListener;

import java.util.Objects;

public abstract class BaseCameraManager<T> implements CameraManager,
    SensorEventListener {
  private static final String TAG = "Soul-Media-Camera";
  /**
   * Last device orientation taken from the accelerometer, one of 0, 90, 180 or 270; it stays 0
   * until a reading passes the threshold in onSensorChanged.
   */
  public int orientation = 0;
  public Handler uiHandler = new Handler(Looper.getMainLooper());
  public CameraPreviewCustomer cameraPreviewCustomer;
  public Context context;

  public Config cameraConfig;

  /**
   * Camera ids for the active, front and back devices; subclasses fill the front and back ids, and
   * switchCamera moves currentCameraId between them.
   */
  public T currentCameraId;
  public T facingFrontCameraId;
  public T facingBackCameraId;
  public CameraStateListener stateListener;
  private OrientationChangeListener orientationChangeListener;
  private CameraPreviewListener previewListener;
  private SensorManager sensorManager;
  public HandlerThread backgroundThread;
  public Handler backgroundHandler;

  static {
    // Loads the native library once, when the class is first initialized, before any instance
    // exists.
    System.loadLibrary("soulmedia");
  }

  public BaseCameraManager(@NonNull CameraPreviewCustomer cameraPreviewCustomer) {
    Objects.requireNonNull(cameraPreviewCustomer, "cameraPreview must not be null");
    this.cameraPreviewCustomer = cameraPreviewCustomer;
  }

  private void startBackgroundThread() {
    backgroundThread = new HandlerThread("Soul-Camera-Work", Process.THREAD_PRIORITY_BACKGROUND);
    backgroundThread.start();
    // The Handler is bound to the new thread's looper, so work posted to backgroundHandler runs
    // off the main thread, one task at a time in order.
    backgroundHandler = new Handler(backgroundThread.getLooper());
  }

  @CallSuper
  public void closeCamera() {
    // Stops accelerometer updates and the customer's preview; subclasses release the device after
    // calling this.
    endSensor();
    stopPreview();
  }

  public void endSensor() {
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }
  }

  @CallSuper
  public void initialize(@NonNull Context context, @NonNull Config config) {
    Objects.requireNonNull(context, "context must not be null");
    Objects.requireNonNull(config, "camera config must not be null");
    this.cameraConfig = config;
    this.context = context;
    // Must happen before openCamera or anything else that posts to backgroundHandler, which is
    // null until this runs.
    startBackgroundThread();
  }

  public void notifyCameraClosed() {
    // Posting to the main looper means listeners are always called on the UI thread, whatever
    // thread reports the event; a listener that is null when the task runs is skipped.
    uiHandler.post(() -> {
      if (stateListener != null) {
        stateListener.onCameraClosed();
      }
    });
  }

  public void notifyCameraOpenFailed(Throwable cause) {
    uiHandler.post(() -> {
      if (stateListener != null) {
        stateListener.onCameraOpenFailed(cause);
      }
    });
  }

  public void notifyCameraOpened() {
    uiHandler.post(() -> {
      if (stateListener != null) {
        stateListener.onCameraOpened(cameraConfig.cameraFacing);
      }
      // The current orientation is reported too, so the listener starts from the latest value
      // without waiting for a sensor change.
      if (orientationChangeListener != null) {
        orientationChangeListener.onOrientationChanged(cameraConfig.cameraFacing, orientation);
      }
    });
  }

  public void notifyOrientationChanged(int orientation) {
    uiHandler.post(() -> {
      if (orientationChangeListener != null) {
        orientationChangeListener.onOrientationChanged(cameraConfig.cameraFacing, orientation);
      }
    });
    // The customer gets the orientation shifted by 270 degrees (0 becomes 270, 90 becomes 0);
    // unlike the listener call, this runs directly rather than being posted.
    if (cameraPreviewCustomer != null) {
      cameraPreviewCustomer.setOrientation((orientation + 270) % 360);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
      return;
    }
    float x = event.values[0];
    float y = event.values[1];
    int preOrientation = orientation;

    // Readings with both x and y within 3 are ignored, so a device lying flat keeps its last
    // orientation. For example, x=9.8 and y=0.4 take the x branch and give 0, while x=0.5 and
    // y=-9.6 give 270.
    if (Math.abs(x) > 3 || Math.abs(y) > 3) {
      if (Math.abs(x) > Math.abs(y)) {// 竖屏显示
        orientation = x > 0 ? 0 : 180;
      } else {//横屏
        orientation = y > 0 ? 90 : 270;
      }
      // Listeners hear only real changes, not every sensor sample.
      if (preOrientation != orientation) {
        notifyOrientationChanged(orientation);
      }
    }
  }

  @CallSuper
  public void openCamera(@NonNull CameraStateListener stateListener) {
    this.stateListener = stateListener;
  }

  @CallSuper
  public boolean setExceptSize(@NonNull Size size) {
    Objects.requireNonNull(size, "camera preview size must null be null");
    if (size.getWidth() < 0 || size.getHeight() < 0) {
      throw new IllegalArgumentException("camera preview width and height must larger then zero");
    }
    cameraConfig.exceptSize = size;
    // The record resolution code follows the size's aspect ratio: 9:16 and 3:4 each get their own
    // code, and every other ratio shares a third. The record width and height are then copied from
    // the size.
    if (AspectRatio.of(size.getWidth(), size.getHeight()) == AspectRatio.of(9, 16)) {
      cameraConfig.recordParams.setVideoResolution(2);
    } else if (AspectRatio.of(size.getWidth(), size.getHeight()) == AspectRatio.of(3,4)) {
      cameraConfig.recordParams.setVideoResolution(8);
    } else {
      cameraConfig.recordParams.setVideoResolution(11);
    }
    cameraConfig.recordParams.getVideoParams().setWidth(cameraConfig.exceptSize.getWidth());
    cameraConfig.recordParams.getVideoParams().setHeight(cameraConfig.exceptSize.getHeight());
    return true;
  }

  @CallSuper
  public void setFlashMode(int flashMode) {
    cameraConfig.flashMode = flashMode;
  }

  public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
    this.orientationChangeListener = orientationChangeListener;
  }

  @CallSuper
  public void setPreviewListener(@NonNull CameraPreviewListener previewListener) {
    this.previewListener = previewListener;
  }

  @CallSuper
  public void startPreview() {
    cameraPreviewCustomer.startPreview();
  }

  @CallSuper
  public void startRecord(@NonNull String videoOutFile, int durationLimitMills,
      @NonNull RecorderListener recorderListener) {
    cameraPreviewCustomer
        .startRecord(videoOutFile, durationLimitMills, cameraConfig.recordParams,
            recorderListener);
  }

  public void startSensor() {
    sensorManager = (SensorManager) context
        .getSystemService(context.SENSOR_SERVICE);
    // Needs the context stored by initialize; endSensor undoes this registration.
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); //获取加速度传感器
    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL); //方向传感器  定义监听器监听方向感应
  }

  @CallSuper
  public void stopPreview() {
    cameraPreviewCustomer.stopPreview();
  }

  @CallSuper
  public void stopRecord() {
    cameraPreviewCustomer.stopRecord();
  }

  @CallSuper
  public void switchCamera() {
    // Picks the opposite camera: facing 0 moves to the front id and 1 to the back id, and other
    // values leave currentCameraId unchanged. cameraConfig.cameraFacing itself is not updated
    // here.
    if (cameraConfig.cameraFacing == 0) {
      currentCameraId = facingFrontCameraId;
    } else if (cameraConfig.cameraFacing == 1) {
      currentCameraId = facingBackCameraId;
    }
  }

  /**
   * These methods do nothing here; subclasses that support focus, lifecycle, rotation or capture
   * override them.
   */
  public void setFocusArea(Rect rect) {

  }

  public void onPause() {

  }

  public void onResume() {

  }

  public void setNeedAutoRotation(boolean autoRotation) {

  }

  public void takePicture(@Nullable final OnPictureTokenListener onPictureTokenListener) {

  }

  public void takePictureAndSave(String picFile, @Nullable final OnPictureTokenListener onPictureTokenListener) {

  }
}
