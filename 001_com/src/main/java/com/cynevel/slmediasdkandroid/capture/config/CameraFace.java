package com.cynevel.slmediasdkandroid.capture.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 摄像头方向: 0 the back camera, 1 the front one.
 */
@IntDef({CameraFace.BACK, CameraFace.FRONT})
@Retention(RetentionPolicy.SOURCE)
public @interface CameraFace {
    int BACK = 0;
    int FRONT = 1;
}
