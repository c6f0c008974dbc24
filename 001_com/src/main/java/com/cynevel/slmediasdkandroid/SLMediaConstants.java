/*
 * Shared integer and string constants for the SDK's event, warning and error codes, render and
 * encoder modes, resolutions, capture sources, filter types and function modes. No logic lives
 * here; the values are only meaningful to the code that reads them.
 */
package com.cynevel.slmediasdkandroid;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SLMediaConstants {
    /**
     * Version as four parts, read in order as 1.2.5.0.
     */
    public static final int[] sdkVersion = {1, 2, 5, 0};

    /**
     * Zero means success; the error codes below are negative.
     */
    public static final int ERROR_RESULT_OK = 0;

    public static final String EVT_TIME = "EVT_TIME";
    public static final String EVT_DESCRIPTION = "EVT_DESCRIPTION";
    public static final String EVT_RECORD_PROGRESS = "EVT_RECORD_PROGRESS";

    /**
     * The stored key strings drop the RECORD_STATUS_ prefix, e.g. RECORD_STATUS_VIDEO_WIDTH holds
     * "VIDEO_WIDTH", so compare against the value and not the constant name.
     */
    public static final String RECORD_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final String RECORD_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final String RECORD_STATUS_VIDEO_FPS = "VIDEO_FPS";
    public static final String RECORD_STATUS_VIDEO_BITRATE = "VIDEO_BITRATE";
    public static final String RECORD_STATUS_AUDIO_BITRATE = "AUDIO_BITRATE";
    public static final String RECORD_STATUS_CPU_USAGE = "CPU_USAGE";

    /**
     * 2001 sits outside the 1xxx event, 11xx warning and negative 13xx error ranges below.
     */
    public static final int CAMERA_RE_RENDERER_SUCCESS = 2001;

    /********************* 录制事件 *********************/
    public static final int RECORD_EVT_RECORD_BEGIN = 1002;
    /**
     * Events run upward from 1002, warnings use 1103 and 1104, and errors are negative from -1301,
     * so the sign alone tells an error from an event or warning.
     */
    public static final int RECORD_EVT_OPEN_CAMERA_SUCC = 1003;
    public static final int RECORD_EVT_RECORD_VIDEO_PROGRESS = 1004;
    public static final int RECORD_EVT_RECORD_VIEW_FIRST_DRAW = 1005;

    /********************* 录制警告事件 *********************/
    public static final int RECORD_WARNING_HW_ACCELERATION_FAIL = 1103;
    public static final int RECORD_WARNING_PERFORMANCE_NOT_ENOUGH = 1104;

    /********************* 录制错误事件 *********************/
    public static final int RECORD_ERR_OPEN_CAMERA_FAIL = -1301;
    public static final int RECORD_ERR_OPEN_MIC_FAIL = -1302;
    public static final int RECORD_ERR_VIDEO_ENCODE_FAIL = -1303;
    public static final int RECORD_ERR_AUDIO_ENCODE_FAIL = -1304;
    public static final int RECORD_ERR_UNSUPPORTED_RESOLUTION = -1305;
    public static final int RECORD_ERR_UNSUPPORTED_SAMPLERATE = -1306;
    public static final int RECORD_ERR_OPEN_VIDEO_ENCODER_FAILED = -1310;
    public static final int RECORD_ERR_OPEN_AUDIO_ENCODER_FAILED = -1311;

    /********************* 推流类型 *********************/
    public static final int PUSH_TYPE_FILE = 1;

    /********************* 渲染模式 *********************/
    public static final int RENDER_MODE_FILL_STRETCH = 0;            // 填充整个view, 可能拉伸
    public static final int RENDER_MODE_FILL_PRESERVE_AR_FILL = 1;   // 按比例扩展画面填充view, 可能有画面被裁减
    public static final int RENDER_MODE_FILL_PRESERVE_AR = 2;        // 按比例完整显示在view中, 可能有黑边
    public static final int RENDER_MODE_FILL_PRESERVE_AR_TOP = 3;// 按比例完整显示在view中，与RENDER_MODE_FILL_PRESERVE_AR_FILL相比如有剪裁，裁剪下半部分

    /***** 视频横竖屏 *****/
    public static final int RENDER_ROTATION_PORTRAIT = 0;      // 竖屏
    /**
     * Only two values exist, 0 for portrait and 1 for landscape.
     */
    public static final int RENDER_ROTATION_LANDSCAPE = 1;     // 横屏

    /***** Home Key 位置 *****/
    public static final int HOME_ORITATION_DOWN = 0;           // Home键在下面
    /**
     * This set numbers the home key positions DOWN=0, UP=1, LEFT=2, RIGHT=3.
     */
    public static final int HOME_ORITATION_UP = 1;             // Home键在上面
    public static final int HOME_ORITATION_LEFT = 2;           // Home键在左边
    public static final int HOME_ORITATION_RIGHT = 3;          // Home键在右边

    /***************** 视频采集相关 *******************/
    /***** 视频分辨率 *****/
    public static final int VIDEO_RESOLUTION_TYPE_360_640 = 0;           // 360 * 640
    /**
     * Indices 0 to 2 are portrait sizes and 3 to 5 are the same sizes turned landscape, e.g. 0 is
     * 360*640 and 3 is 640*360. From 6 onward the orientation varies per entry.
     */
    public static final int VIDEO_RESOLUTION_TYPE_540_960 = 1;           // 540 * 960
    public static final int VIDEO_RESOLUTION_TYPE_720_1280 = 2;          // 720 * 1280
    public static final int VIDEO_RESOLUTION_TYPE_640_360 = 3;           // 640 * 360
    public static final int VIDEO_RESOLUTION_TYPE_960_540 = 4;           // 960 * 540
    public static final int VIDEO_RESOLUTION_TYPE_1280_720 = 5;          // 1280 * 720
    public static final int VIDEO_RESOLUTION_TYPE_1920_1080 = 6;         // 1920 * 1080
    public static final int VIDEO_RESOLUTION_TYPE_1080_1920 = 7;         // 1080 * 1920
    public static final int VIDEO_RESOLUTION_TYPE_1080_1440 = 8;         // 1080 * 1440
    public static final int VIDEO_RESOLUTION_TYPE_720_960 = 9;           // 720 * 960
    public static final int VIDEO_RESOLUTION_TYPE_480_640 = 10;          // 480 * 640
    public static final int VIDEO_RESOLUTION_TYPE_720_720 = 11;          // 720 * 720

    /***** 编码模式 *****/
    public static final int VIDEO_ENCODER_MODE_PRESERVE_AR = 0; // 保持原始宽高比
    /**
     * Mode 0 keeps the source aspect ratio; mode 1 lets the caller pick a different one.
     */
    public static final int VIDEO_ENCODER_MODE_CUSTOM_AR = 1; // 自定义宽高比

    /***** 视频设备采集来源 *****/
    public static final int SL_VIDEO_SOURCE_TYPE_CAMERA = 0;            // 使用Camera采集数据
    /**
     * Source type values are 0 and 2; 1 is not defined here.
     */
    public static final int SL_VIDEO_SOURCE_TYPE_VIDEOFILE = 2;         // 使用外部视频文件

    /***************** 视频录制 *******************/
    public static final int VIDEO_ANGLE_HOME_RIGHT = 0;
    /**
     * These angles go right, down, left, up, starting at 0, so they do not match HOME_ORITATION:
     * home-down is 0 there but 1 here. A value from one set has to be mapped before it is used
     * where the other is expected.
     */
    public static final int VIDEO_ANGLE_HOME_DOWN = 1;
    public static final int VIDEO_ANGLE_HOME_LEFT = 2;
    public static final int VIDEO_ANGLE_HOME_UP = 3;

    /***** 滤镜类型 *****/
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        /**
         * Fields in an annotation type are implicitly public static final, so these act as plain
         * int constants. SOURCE retention only keeps the annotation itself out of compiled code
         * that uses it.
         */
        int SOURCE = 0;           // 只做美颜
        int FaceUnity = 1;        // 加上美颜和人脸识别
        int WaterMark = 2;        // 加上水印
        int CUSTOM_FILTER = 3;    // 滤镜
        int TRANSFER = 4;         // 迁移
        int SLREFILTER = 5;       // RE滤镜
        int ENHANCE = 6;          // 增强模式
        int IMAGERESOURCE = 7;    // 图片资源使用的滤镜
    }

    /***********功能模式**********/
    @Retention(RetentionPolicy.SOURCE)
    public @interface FuncMode {
        /**
         * AgoraChat.setCaptureVideo switches the recorder to CALL once call capture starts.
         */
        int CAMERA = 0;
        int CALL = 1;
    }
}
