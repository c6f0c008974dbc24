/*
 * Holds a single dot in image coordinates with its paint. draw maps the point through the given
 * matrix and draws it, and scale returns a copy with a rescaled paint. type is never assigned
 * here, so it stays 0, the PAINT value.
 */
package cn.dorvevio.photoedit.paint.pojo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绘制的点
 */

public class DrawPoint extends DrawShape {
    public float x;
    public float y;
    /**
     * Scratch buffer that draw reuses to read the matrix; it is not parcelled.
     */
    public float[] matrixValues = new float[9];

    public DrawPoint(float x, float y, SerializablePaint paint) {
        this.x = x;
        this.y = y;
        this.paint = paint;
    }

    @Override
    public DrawShape scale(float scale) {
        SerializablePaint paint = new SerializablePaint(this.paint);
        paint.setScale(scale);
        return new DrawPoint(x, y, paint);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        matrix.getValues(matrixValues);
        float xOld = x;
        float yOld = y;
        // Applies only the affine part of the matrix: with scale 2 and translate (10, 5), the
        // point (3, 4) lands at (16, 13).
        float xNew = xOld * matrixValues[0] + yOld * matrixValues[1] + matrixValues[2];
        float yNew = xOld * matrixValues[3] + yOld * matrixValues[4] + matrixValues[5];
        canvas.drawPoint(xNew, yNew, paint.setStrokeWidth());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DrawPoint> CREATOR = new Parcelable.Creator<DrawPoint>() {
        public DrawPoint createFromParcel(Parcel source) {
            return new DrawPoint(source);
        }

        public DrawPoint[] newArray(int size) {
            return new DrawPoint[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order paint, x, y must match the Parcel constructor.
        dest.writeSerializable(paint);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public DrawPoint(Parcel in) {
        paint = (SerializablePaint) in.readSerializable();
        x = in.readFloat();
        y = in.readFloat();
    }
}
