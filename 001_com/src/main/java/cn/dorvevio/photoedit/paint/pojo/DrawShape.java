/*
 * Common base for drawable edit shapes: each carries a paint and a type code from the constants
 * below, returns a rescaled copy from scale, and renders itself onto a canvas through a matrix.
 */
package cn.dorvevio.photoedit.paint.pojo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Parcelable;

/**
 * 统一API画笔、马赛克、橡皮擦
 */
public abstract class DrawShape implements Parcelable {

    public SerializablePaint paint;//画笔
    public int type;//画笔的类型

    public static final int FORBID = -1;//禁止

    public static final int PAINT = 0;//画笔

    public static final int MOSAIC = 1;//马赛克

    public static final int ERASER = 2;//橡皮擦

    public static final int PASTER = 3;//贴纸

    /**
     * 图形缩放
     */
    public abstract DrawShape scale(float scale);

    /**
     * 绘制图形
     */
    public abstract void draw(Canvas canvas, Matrix matrix);
}
