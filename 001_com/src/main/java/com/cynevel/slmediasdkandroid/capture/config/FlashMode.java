package com.cynevel.slmediasdkandroid.capture.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 闪光灯模式: 0 off, 1 torch, 2 automatic.
 */
@IntDef({FlashMode.OFF, FlashMode.TORCH, FlashMode.AUTO})
@Retention(RetentionPolicy.SOURCE)
public @interface FlashMode {
    int OFF = 0;
    int TORCH = 1;
    int AUTO = 2;
}
