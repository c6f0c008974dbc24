/*
 * Integer codes matching those MediaLiveContext passes to its handler: -4, -3 and -2 mark setup
 * failures, and 7 (ML_SYNC_STICK) marks successful start.
 */
package com.velvavia;

public class MediaLiveMessage {
    public static final int ML_INIT_FAILED = -1;
    public static final int ML_SETUP_CODEC_FAILED = -2;
    public static final int ML_SETUP_CONTAINER_FAILED = -3;
    public static final int ML_SETUP_OUTPUT_FAILED = -4;

    public static final int ML_SUCCESS = 0;
    public static final int ML_START_SUCCESS = 1;
    public static final int ML_ENCODE_VIDEO_FAILED = 2;
    public static final int ML_ENCODE_VIDEO_BUFFER_FULL = 3;
    public static final int ML_VIDEO_PUSH_PROGRESS = 4;
    public static final int ML_INIT_VIDEO_ENCODER_FAILED = 5;
    public static final int ML_INIT_AUDIO_ENCODER_FAILED = 6;

    public static final int ML_SYNC_STICK = 7;
}
