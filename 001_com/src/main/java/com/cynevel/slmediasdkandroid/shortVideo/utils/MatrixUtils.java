package com.cynevel.slmediasdkandroid.shortVideo.utils;

import android.opengl.Matrix;

/**
 * 4x4 texture and vertex matrices (column-major, as android.opengl.Matrix keeps them).
 */
public class MatrixUtils {

    public static float[] getOriginalMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    /** Mirrors the matrix about the x and/or y axis through the centre. */
    public static float[] flip(float[] matrix, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(matrix, 0, x ? -1 : 1, y ? -1 : 1, 1);
        }
        return matrix;
    }

    /** Turns the matrix by the given degrees about the z axis. */
    public static float[] rotate(float[] matrix, float angle) {
        Matrix.rotateM(matrix, 0, angle, 0, 0, 1);
        return matrix;
    }
}
