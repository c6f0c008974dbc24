/*
 * Serializable holder for face-tracking settings: a rotation threshold, an IoU threshold, target
 * rectangles and a frame width and height, all set once through the constructor.
 */
package com.faceunity.entity;

import java.io.Serializable;

// 人脸检测相关参数
public class FaceTrackParams implements Serializable {
    public float rotateThreshold;
    public float[] dstRects;
    public float iouThreshold;
    public int width;
    public int height;

    public FaceTrackParams(float rotateThreshold, float[] dstRects, float iouThreshold, int width, int height) {
        this.rotateThreshold = rotateThreshold;
        this.dstRects = dstRects;
        this.iouThreshold = iouThreshold;
        this.width = width;
        this.height = height;
    }

}
