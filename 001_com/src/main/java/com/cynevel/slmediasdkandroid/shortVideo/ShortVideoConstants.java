/*
 * Holds shared constants for short-video capture: makeup preset names, video, picture and preview
 * sizes, frame rate, GOP, bitrate choices, audio format, player and render modes, and encoder
 * selectors. It also declares two empty annotation types.
 */
package com.cynevel.slmediasdkandroid.shortVideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShortVideoConstants {
    /**
     * Has no elements and SOURCE retention, so it is dropped at compile time and only marks code
     * in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MAKEUP_TYPE {
    }

    public static final String MAKEUP_NONE = "NONE";// 素颜
    public static final String MAKEUP_YUANQI = "YUANQI";// 原气
    public static final String MAKEUP_TIANMEI = "TIANMEI";// 甜美
    public static final String MAKEUP_FENJU = "FENJU";// 粉橘
    public static final String MAKEUP_LUOZHUANG = "LUOZHUANG";// 裸妆
    public static final String MAKEUP_GEXING = "GEXING";// 个性
    public static final String MAKEUP_QIZHI = "QIZHI";// 栖志

    public static final int VIDEO_RESOLUTION = 0;
    /**
     * The video, capture-picture and preview sizes all share the 9:16 portrait ratio; 1080x1920 is
     * 1.5 times 720x1280.
     */
    public static final int VIDEO_WIDTH = 720;
    public static final int VIDEO_HEIGHT = 1280;
    public static final int CAPTURE_PICTURE_WIDTH = 1080;
    public static final int CAPTURE_PICTURE_HEIGHT = 1920;
    public static final int CAMERA_PREVIEW_WIDTH = 720;
    public static final int CAMERA_PREVIEW_HEIGHT = 1280;
    public static final int CAMERA_PREVIEW_MODE = 1;
    public static final float ENCODER_RATIO = 1.0f;
    public static final int VIDEO_FPS = 25;
    public static final int VIDEO_GOP = 2;
    public static final int VIDEO_BITRATE_1000 = 1000;
    public static final int VIDEO_BITRATE_3000 = 3000;
    public static final int VIDEO_BITRATE_4500 = 4500;
    public static final int VIDEO_BITRATE_6000 = 6000;
    public static final int VIDEO_BITRATE_600 = 600;
    public static final int VIDEO_BITRATE_800 = 800;
    /**
     * 音频参数
     */
    public static final int AUDIO_CHANNEL = 2;
    public static final int AUDIO_SAMPLE = 44100;
    public static final int AUDIO_SAMPLE_BIT = 16;
    public static final int AUDIO_BITRATE = 64;
    /**
     * Player kinds are -1, 0, 1 and 2, with PLAYER_NONE set apart as the only negative value.
     */
    public static final int PLAYER_VIDEO = 0;
    public static final int PLAYER_PICTURE = 1;
    public static final int PLAYER_NONE = -1;
    public static final int PLAYER_BOTH = 2;
    public static final int RENDER_MODE_FAST_IMAGE_SURFACE_VIEW = 2;
    public static final int RENDER_MODE_FAST_IMAGE_TEXTURE_VIEW = 3;
    /**
     * The video encoder selectors use 0 to 2 and the audio ones use 10 and 11, so the two sets
     * never collide.
     */
    public static final int MEDIA_VIDEO_ENCODER_X264 = 0x00;
    public static final int MEDIA_VIDEO_ENCODER_SURFACE_ENCODER = 0x01;
    public static final int MEDIA_VIDEO_ENCODER_MEDIA_CODEC = 0x02;
    //音频编解码
    public static final int MEDIA_AUDIO_ENCODER_FDK_AAC = 10;
    public static final int MEDIA_AUDIO_ENCODER_MEDIACODEC = 11;
    /**
     * CLASS retention keeps this marker in class files, but it cannot be read through reflection
     * at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PLAYER_TYPE {
    }

}
