/*
 * Declares the camera capture front end. It covers preview into an SLMediaVideoView, camera
 * switching, flash, focus and exposure, recording to a path or content Uri with optional
 * streaming, photos, and FURenderer beauty, makeup, sticker and filter settings. Recording events
 * come back through ISLMediaRecordListener and photos through ISLMediaTakePictureListener.
 * Teardown has a plain form and a form with an IExec callback.
 */
package com.cynevel.slmediasdkandroid.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.faceunity.FURenderer;
import com.faceunity.IEffectLoaded;
import com.cynevel.slmediasdkandroid.chat.IChatFunc;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.cynevel.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.cynevel.slmediasdkandroid.ui.SLMediaVideoView;

import app.digest.effect.ImageSource;

import java.util.List;

import project.android.fastimage.output.interfaces.OnRendererStatusListener;
import project.android.fastimage.utils.thread.IExec;

public interface ISLMediaRecorder {

    void setFuncMode(int funcMode);

    void setPhotoCropPoint(float[] point);

    void setPhotoCropRatio(int cropType, float ratio, boolean reset);

    void setEncoderPoint(float[] point);

    void setVideoEncoderRatio(int cropType, float ratio);

    void setIsMakeupFlipPoints(boolean reset, boolean x);

    /**
     * 开始录制
     *
     * @param path 文件保存的路径
     */
    @Deprecated
    int startRecord(String path, boolean buildFile);
    /**
     * 推流
     */
    void openStream(boolean needOpenStream);
    /**
     * 开始录制
     *
     * @param uri     文件保存的路径
     */
    int startRecord(Context context, Uri uri,boolean needOpenStream);

    /**
     * 结束
     */
    void stopRecord();

    /**
     * 延时拍摄
     */
    void delayFrames(int delayTime);



    /**
     * 销毁
     */
    void destroy();

    /**
     * 销毁
     */
    void destroy(IExec callback);




    /**
     * 拍照
     */
    public Bitmap takePhoto();

    /**
     * 拍照
     */
    void takePhoto(ISLMediaTakePictureListener listener);

    /**
     * Listener-based photo variant next to takePhoto(listener); both deliver the result through
     * ISLMediaTakePictureListener.
     */
    void takePhotoFromGraph(ISLMediaTakePictureListener listener);

    /**
     * 启动预览相机
     */
    void startCameraPreview(SLMediaVideoView viewGroup);

    /**
     * 停止预览相机
     */
    void stopCameraPreview(boolean needUnReg);

    /**
     * 前后摄像头切换
     */
    void switchCamera();

    /**
     * 切换闪光灯
     */
    int switchFlash();

    /**
     * 是否需要在水印之前渲染滤镜滤镜
     */
    void setFilterBeforeSticker(boolean isBefore);

    /**
     * 获取FURenderer
     */
    FURenderer getFUControl();

    /**
     * FURender 设置美颜参数
     */
    boolean setFUFaceBeauty(float whiteIntensity, float blurIntensity, float saturationIntensity,
                            float ruddyIntensity, float eyeEnlargeIntensity, float cheekThinIntensity, float cheekThinLevel);

    /**
     * Fifteen-value overload of setFUFaceBeauty. Its first two floats are faceBlur then white, the
     * reverse of the seven-value overload above, so arguments swapped between the two still
     * compile.
     */
    boolean setFUFaceBeauty(float faceBlurIntensity, float whiteIntensity, float ruddyIntensity,
                            float foreheadIntensity, float eyeIntensity, float chinIntensity, float maxFaceIntensity
            , float noseIntensity, float mouthIntensity, float leftCheekIntensity, float rightCheekIntensity, float eyeDarkIntensity, float smileIntensity, float eyeAngleIntensity, float browIntensity);

    /**
     * Integer-level setters for single beauty parameters, beside the float-based setFUFaceBeauty
     * overloads.
     */
    void setFUFaceBlur(int blurLevel);

    void setFUFaceCheekThin(int cheekThinLevel);

    void setFUFaceColor(int colorLevel);

    void setFUFaceEyeEnlarge(int eyeEnlargeLevel);

    /**
     * Five-float variant taking blur, white, ruddy, eye and cheek values in that order.
     */
    boolean setFUStyleBeauty(float faceBlurIntensity, float whiteIntensity, float ruddyIntensity,
                             float eyeBigIntensity, float cheekThinIntensity);

    /**
     * 设置滤镜程度
     */
    void setFUFilterLevel(float level);

    void setFUFilterName(String filterName);

    void setFUEffect(List<ImageSource> effects, String effectId, IEffectLoaded listener);

    void enableAutoFocus(boolean autoFocus);

    void enableTouchFocus(boolean touchFocus);

    /**
     * 设置本地视频视图接口
     */
    void setVideoViewSlideListener(IVideoViewSlideCallback videoViewCallBack);

    /**
     * 设置录制接口
     */
    void setRecordListener(ISLMediaRecordListener recordListener);

    boolean setCameraExposureCompensation(float exposureValue);

    /**
     * The version comes back as an int array rather than a string.
     */
    int[] getSDKVersion();

    /**
     * 改变视频分辨率
     */
    void changeVideoResolution(int videoQuality);

    /**
     * 询是否检测到人脸
     * @return true 检测到人脸
     */
    boolean isDetectFace();

    /**
     * Frame capture reports through OnRendererStatusListener, while photos use
     * ISLMediaTakePictureListener.
     */
    void captureVideoFrame(OnRendererStatusListener listener);

    /**
     *  是否跟随摄像头旋转回调数据
     */
    void setNeedRotResult(boolean needRotResult);

    /**
     * 当前是否在录制
     */
    boolean isRecording();

    /**
     * 获取当前摄像头id
     */
    int getCameraId();

    /**
     * Makeup is set from a control path; setMakeupIntensity then tunes it by a string key and a
     * float value.
     */
    void setMakeup(String makeupControlPath);

    void setMakeupIntensity(String key, float value);

    IChatFunc getIChatFunc();

    void setFlashMode(int flashMode);

    /**
     *
     * 配置参数
     */
    void setRecordParams(RecordParams recordParams);

    RecordParams getRecordParams();


    /**
     * 设置卡通滤镜
     */
    void setCartoonFilter(int type);

    void setNeedMosaicWithoutSticker(boolean needBrightness);

    void setNeedMosaicWithoutFaceTracking(boolean needBrightness);

    /**
     * Two overloads: a Context plus Uri form, and a deprecated String path form, like the pair of
     * startRecord overloads.
     */
    void setMakeupFromOutside(Context context, Uri materialPath);

    @Deprecated
    void setMakeupFromOutside(String materialPath);

    int getFlashMode();

    void setMute(boolean mute);

    /**
     * Separate SLRE entry points for a filter and an effect, both taking a bundle path.
     */
    void setSLREFilter(String bundlePath);

    void setSLREEffect(String bundlePath);

    /**
     * The SL filter is chosen by preset position or by LUT bitmap, here without the intensity
     * argument that ISLMediaImageEngine takes.
     */
    void setSLFilter(int position);

    void setSLFilter(Bitmap lutBitmap);
}
