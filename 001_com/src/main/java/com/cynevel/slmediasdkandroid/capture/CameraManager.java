/*
 * Declares the operations a camera backend offers its callers, which can hold any backend behind
 * this type. In Camera2Manager, initialize must come before openCamera. The listener passed to
 * openCamera is kept and reused when switching cameras.
 */
package com.cynevel.slmediasdkandroid.capture;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynevel.slmediasdkandroid.LifeCycle;
import com.cynevel.slmediasdkandroid.capture.config.Config;
import com.cynevel.slmediasdkandroid.capture.config.Size;
import com.cynevel.slmediasdkandroid.capture.recorder.RecorderListener;

/**
 * 相机管理者 管理相机的配置及生命周期。
 */
public interface CameraManager extends LifeCycle {

    void closeCamera();

    void destroy();

    void initialize(@NonNull Context context, @NonNull Config config);

    boolean isCameraOpened();

    void openCamera(@NonNull CameraStateListener stateListener);

    /**
     * In Camera2Manager this returns true only when the camera was open and a reconfiguration was
     * queued.
     */
    boolean setExceptSize(@NonNull Size size);

    void startPreview();

    void stopPreview();

    void switchCamera();

    void setFlashMode(int flashMode);

    void takePicture(@Nullable OnPictureTokenListener onPictureTokenListener);

    void takePictureAndSave(String absolutePath, @Nullable OnPictureTokenListener onPictureTokenListener);

    void setFocusArea(Rect focusArea);

    void setNeedAutoRotation(boolean ignore);

    void setOrientationChangeListener(OrientationChangeListener orientationChangeListener);

    void setPreviewListener(@NonNull CameraPreviewListener previewListener);

    /**
     * 开始录制
     */
    void startRecord(@NonNull String absolutePath, int nbSamples, @NonNull RecorderListener listener);

    void stopRecord();
}
