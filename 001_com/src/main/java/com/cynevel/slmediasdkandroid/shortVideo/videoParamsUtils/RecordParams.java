/*
 * Collects recording options: watermark, encoder choices, camera and focus flags, crop ratio,
 * resolution, preview size and orientation. It also holds references to separate VideoParams and
 * AudioParams objects. The constructor presets every option except bundlesDirPath and the two
 * params objects, which stay null until their setters run. Most members are plain accessors.
 * setVideoResolution also writes a bitrate into the attached VideoParams for three resolution
 * codes, and setFixedCameraPreview turns on fixed preview with a given size.
 */
package com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils;

import android.graphics.Bitmap;

public class RecordParams {

    //设置水印参数
    public String bundlesDirPath;
    /**
     * Preset to 0.8, 0.8 and 0.15. No setter bounds these values or states what they are measured
     * against.
     */
    public float watermarkX;
    public float watermarkY;
    public float watermarkWidth;
    /**
     * Null by default. This class only stores the reference and never recycles the bitmap.
     */
    public Bitmap waterMarkImg;

    public int encoderMode;            //编码方式（软解、硬解）
    public boolean muteAudio;          //录制时是否静音
    public int audioEncoder;           //音频编码方式
    public int videoEncoder;           //视频编码方式

    public boolean frontCamera;        //摄像头方向 true = 前置 ；false = 后置
    public boolean autoFocus;          //开启自动对焦
    public boolean touchFocus;         //开启点击对焦
    public float ratio;                //自画面裁切比例
    public int resolution;             //视频分辨率
    public boolean showFacePoints;     //开启显示人脸检测点
    public boolean hardwareAcceleration;    //摄像头是否硬件加速
    public int pushType;               //推流传送的视频内容
    public int cameraPreviewMode;      //相机预览模式
    public int cameraPreviewWidth;     //摄像头采集宽高
    public int cameraPreviewHeight;

    public boolean enableFixedCameraPreviewMode;   //相机预览是否开启自定义宽高
    public boolean enableCustomVideoResolution;    //视频分辨率是否开启自定义宽高
    public int homeOrientation;       //home键方向
    /**
     * Null until setVideoParams is called, and setVideoResolution depends on it for three of its
     * codes.
     */
    public VideoParams videoParams;    //视频编码参数类
    public AudioParams audioParams;    //音频编码参数类

    /**
     * resolution starts at 0, which matches no case in setVideoResolution. The preview size starts
     * at 720x1280 in mode 1, while enableFixedCameraPreviewMode starts false.
     */
    public RecordParams() {
        this.muteAudio = false;
        this.frontCamera = true;
        this.autoFocus = false;
        this.touchFocus = false;
        this.showFacePoints = false;
        this.hardwareAcceleration = true;
        this.enableFixedCameraPreviewMode = false;
        this.enableCustomVideoResolution = false;
        this.ratio = 1f;
        this.resolution = 0;
        this.cameraPreviewMode = 1;
        this.cameraPreviewWidth = 720;
        this.cameraPreviewHeight = 1280;
        this.audioEncoder = 10;
        this.videoEncoder = 1;
        this.pushType = 1;
        this.encoderMode = 0;
        this.homeOrientation = 0;
        this.waterMarkImg = null;
        this.watermarkX = 0.8f;//水印
        this.watermarkY = 0.8f;
        this.watermarkWidth = 0.15f;
    }

    /**
     * Only the reference is stored, so a later setVideoResolution changes the bitrate on the
     * caller's own VideoParams object.
     */
    public void setVideoParams(VideoParams videoParams) {
        this.videoParams = videoParams;
    }

    public void setAudioParams(AudioParams audioParams) {
        this.audioParams = audioParams;
    }

    /**
     * 视频录制质量设置，并按分辨率设置视频码率
     */
    public void setVideoResolution(int resolution) {
        // The code is stored before the switch, so an unmapped code is still recorded while the
        // bitrate keeps its previous value. Codes 2, 9 and 11 require videoParams to be set, or a
        // NullPointerException follows. Each step down is three quarters of the one above: 6000 ×
        // 0.75 = 4500, and 4500 × 0.75 = 3375.
        this.resolution = resolution;
        switch (resolution) {
            case 2:   //高清
                this.videoParams.setBitrate(6000);
                break;
            case 9:   //标清
                this.videoParams.setBitrate(4500);
                break;
            case 11:   //省流
                this.videoParams.setBitrate(3375);
                break;
        }
    }

    /**
     *     设置自定义预览分辨率，并将 cameraPreviewMode 设为 1
     */
    public void setFixedCameraPreview(int width, int height) {
        // Width and height are stored without validation or swapping. enableCustomVideoResolution
        // is left unchanged.
        this.enableFixedCameraPreviewMode = true;
        this.cameraPreviewMode = 1;
        this.cameraPreviewWidth = width;
        this.cameraPreviewHeight = height;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public boolean isTouchFocus() {
        return touchFocus;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public boolean isShowFacePoints() {
        return showFacePoints;
    }

    public void setShowFacePoints(boolean showFacePoints) {
        this.showFacePoints = showFacePoints;
    }

    public boolean isEnableFixedCameraPreviewMode() {
        return enableFixedCameraPreviewMode;
    }

    /**
     * Unlike setFixedCameraPreview, this changes only the flag, not the preview mode or the size.
     */
    public void setEnableFixedCameraPreviewMode(boolean enableFixedCameraPreviewMode) {
        this.enableFixedCameraPreviewMode = enableFixedCameraPreviewMode;
    }

    public boolean isEnableCustomVideoResolution() {
        return enableCustomVideoResolution;
    }

    public void setEnableCustomVideoResolution(boolean enableCustomVideoResolution) {
        this.enableCustomVideoResolution = enableCustomVideoResolution;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Only stores the code. Use setVideoResolution to also update the bitrate.
     */
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }

    public AudioParams getAudioParams() {
        return audioParams;
    }

    public int getEncoderMode() {
        return encoderMode;
    }

    public void setEncoderMode(int encoderMode) {
        this.encoderMode = encoderMode;
    }

    public int getAudioEncoder() {
        return audioEncoder;
    }

    public void setAudioEncoder(int audioEncoder) {
        this.audioEncoder = audioEncoder;
    }

    public int getVideoEncoder() {
        return videoEncoder;
    }

    public void setVideoEncoder(int videoEncoder) {
        this.videoEncoder = videoEncoder;
    }

    public boolean isHardwareAcceleration() {
        return hardwareAcceleration;
    }

    public void setHardwareAcceleration(boolean hardwareAcceleration) {
        this.hardwareAcceleration = hardwareAcceleration;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getCameraPreviewMode() {
        return cameraPreviewMode;
    }

    /**
     * Changing the mode here after setFixedCameraPreview leaves enableFixedCameraPreviewMode true.
     */
    public void setCameraPreviewMode(int cameraPreviewMode) {
        this.cameraPreviewMode = cameraPreviewMode;
    }

    public int getCameraPreviewWidth() {
        return cameraPreviewWidth;
    }

    public void setCameraPreviewWidth(int cameraPreviewWidth) {
        this.cameraPreviewWidth = cameraPreviewWidth;
    }

    public int getCameraPreviewHeight() {
        return cameraPreviewHeight;
    }

    public void setCameraPreviewHeight(int cameraPreviewHeight) {
        this.cameraPreviewHeight = cameraPreviewHeight;
    }

    public int getHomeOrientation() {
        return homeOrientation;
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public String getBundlesDirPath() {
        return bundlesDirPath;
    }

    public void setBundlesDirPath(String bundlesDirPath) {
        this.bundlesDirPath = bundlesDirPath;
    }

    /**
     * Overwrites the image and all three placement values at once, even when the image passed in
     * is null.
     */
    public void setWatermark(Bitmap waterMarkImg,float watermarkX,float watermarkY,float watermarkWidth) {
        this.waterMarkImg = waterMarkImg;
        this.watermarkX = watermarkX;
        this.watermarkY = watermarkY;
        this.watermarkWidth = watermarkWidth;
    }

    public void setWatermarkX(float watermarkX) {
        this.watermarkX = watermarkX;
    }

    public void setWatermarkY(float watermarkY) {
        this.watermarkY = watermarkY;
    }

    public void setWatermarkWidth(float watermarkWidth) {
        this.watermarkWidth = watermarkWidth;
    }

    /**
     * Replaces only the image and keeps the current placement and width.
     */
    public void setWaterMarkImg(Bitmap waterMarkImg) {
        this.waterMarkImg = waterMarkImg;
    }

    public float getWatermarkX() {
        return watermarkX;
    }

    public float getWatermarkY() {
        return watermarkY;
    }

    public float getWatermarkWidth() {
        return watermarkWidth;
    }

    public Bitmap getWaterMarkImg() {
        return waterMarkImg;
    }
}
