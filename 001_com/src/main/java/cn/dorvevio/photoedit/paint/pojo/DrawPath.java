/*
 * Stores a freehand stroke as a serializable path plus paint and type, and renders it through a
 * view matrix. draw forces a round-capped stroke style and, for the eraser type, clears pixels
 * rather than painting colour. scale yields an independent copy with a rescaled paint, and the
 * Parcelable pair writes and reads paint, path and type in the same order.
 */
package cn.dorvevio.photoedit.paint.pojo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绘制的线型
 */

public class DrawPath extends DrawShape {
    public SerializablePath path;
    @Override
    public DrawShape scale(float scale) {
        // Copies the paint so that setting the scale leaves this shape's own paint unchanged.
        SerializablePaint paint = new SerializablePaint(this.paint);
        paint.setScale(scale);
        return new DrawPath(new SerializablePath(path), paint,type);
    }

    public DrawPath(SerializablePath path, SerializablePaint paint,int type) {
        this.path = path;
        this.paint = paint;
        this.type = type;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        // The one-argument transform changes the stored path itself rather than a copy.
        path.transform(matrix);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        //画笔样式为橡皮擦的时候，画笔的颜色设为完全透明
        if (type == DrawShape.ERASER) {
            paint.setColor(Color.TRANSPARENT);
            // CLEAR mode wipes the canvas pixels under the stroke to transparent, which is how the
            // eraser removes earlier strokes.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(paint.getColor());
            // Drops any transfer mode the paint carries, so normal strokes draw over the canvas
            // instead of clearing it.
            paint.setXfermode(null);
        }
        canvas.drawPath(path, paint.setStrokeWidth());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DrawPath> CREATOR = new Parcelable.Creator<DrawPath>() {
        public DrawPath createFromParcel(Parcel source) {
            return new DrawPath(source);
        }

        public DrawPath[] newArray(int size) {
            return new DrawPath[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these fields in this exact order, so changing one side
        // alone breaks unparcelling.
        dest.writeSerializable(paint);
        dest.writeSerializable(path);
        dest.writeInt(type);
    }

    public DrawPath(Parcel in) {
        paint = (SerializablePaint) in.readSerializable();
        path = (SerializablePath) in.readSerializable();
        type = in.readInt();
    }
}
