package io.agora.base.internal.video;

import android.graphics.Matrix;

/**
 * Stand-in for the RTC SDK's renderer helper: turns a column-major 4x4 GL texture matrix into an
 * android.graphics.Matrix.
 */
public class RendererCommon {
    public static Matrix convertMatrixToAndroidGraphicsMatrix(float[] m) {
        Matrix matrix = new Matrix();
        matrix.setValues(new float[]{m[0], m[4], m[12], m[1], m[5], m[13], m[3], m[7], m[15]});
        return matrix;
    }
}
