/*
 * Carries camera capture settings as plain public fields. Callers fill the nested Builder by
 * chaining setters, each of which returns the same builder, and then build copies every builder
 * value into a fresh Config. A setting that is never set keeps the Java default: zero for ints,
 * false for booleans and null for references.
 */
package com.cynevel.slmediasdkandroid.capture.config;

import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

/**
 * 摄像头相关配置参数
 */

public class Config {
    /**
     * 摄像头方向
     */
    @CameraFace
    public int cameraFacing;

    /**
     * 自动对焦
     */
    public boolean autoFocused;

    /**
     * 闪光灯模式
     */
    @FlashMode
    public int flashMode;

    /**
     * 录制质量
     */
    public int mediaQuality;

    /**
     * 期望预览size
     */
    public Size exceptSize;

    /**
     * 日志输出
     */
    public boolean debug;

    /**
     * Filled through setRecordParams or by direct assignment, and null when neither happens.
     */
    public RecordParams recordParams;

    /**
     * Each build call creates a new Config, so one builder can produce several independent
     * instances, and later setter calls leave configs already built unchanged.
     */
    public static class Builder {
        /**
         * 摄像头方向
         */
        @CameraFace
        private int cameraFacing;

        /**
         * 闪光灯模式
         */
        @FlashMode
        private int flashMode;

        /**
         * 录制质量
         */
        private int mediaQuality;

        /**
         * 期望预览size
         */
        public Size exceptSize;

        /**
         * 日志输出
         */
        private boolean debug;

        public RecordParams recordParams;

        public Builder() {
        }

        public Builder setCameraFacing(@CameraFace int cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }

        public Builder setFlashMode(@FlashMode int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public Builder setMediaQuality(int quality) {
            this.mediaQuality = quality;
            return this;
        }

        public Builder setExceptSize(Size exceptSize) {
            this.exceptSize = exceptSize;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setRecordParams(RecordParams recordParams) {
            this.recordParams = recordParams;
            return this;
        }

        /**
         * autoFocused has no builder counterpart and is never copied here, so a built Config
         * always starts with it false and callers must set the field directly.
         */
        public Config build() {
            Config config = new Config();
            config.cameraFacing = this.cameraFacing;
            config.flashMode = this.flashMode;
            config.mediaQuality = this.mediaQuality;
            config.exceptSize = this.exceptSize;
            config.debug = this.debug;
            config.recordParams = this.recordParams;
            return config;
        }
    }
}
