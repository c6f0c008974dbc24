/*
 * Contract for per-frame camera renderers: onDrawFrame takes a frame as both bytes and a texture
 * and returns a texture id, onCameraChange and updateVertexData change state between frames, and
 * release and destroy end its use.
 */
package com.cynevel.slmediasdkandroid.capture.render;

import androidx.annotation.NonNull;

import com.cynevel.slmediasdkandroid.capture.config.Size;

public interface Renderer {

    /**
     *
     * @param inputBuffer 视频帧的 byte[] 格式
     * @param inputTextureId 视频帧的 纹理ID
     * @param inputSize 视频帧的 输入尺寸
     * @param outputSize 视频帧的 输出尺寸
     * @param inputOesTxtMatrix 视频帧的 OES纹理矩阵
     * @param inputTxtMatrix 视频帧的 纹理矩阵
     * @param timestamp 视频帧的 时间
     */
    int onDrawFrame(byte[] inputBuffer, int inputTextureId, @NonNull Size inputSize, @NonNull Size outputSize, float[] inputOesTxtMatrix, float[] inputTxtMatrix, long timestamp);

    /**
     * 摄像头切换时回调
     */
    void onCameraChange();

    /**
     * 裁剪窗口改变
     */
    void updateVertexData(Size exceptSize);

    /**
     * 释放
     */
    void release();

    /**
     * 销毁
     */
    void destroy();
}
