/*
 * Static entry points that hand a media-context token and a native library directory straight to
 * FURenderer.
 */
package com.cynevel.slmediasdkandroid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.faceunity.FURenderer;

public class SLMedia {

    /**
     * 初始化媒体能力上下文
     */
    public static void initMediaContext(Context context, String token) {
        FURenderer.n0(context, token);
    }

    /**
     * 设置so文件路径
     */
    public static void setSoDirPath(@NonNull String path) {
        FURenderer.g1 = path;
    }

}
