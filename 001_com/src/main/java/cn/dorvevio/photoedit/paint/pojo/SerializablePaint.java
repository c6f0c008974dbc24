package cn.dorvevio.photoedit.paint.pojo;

import android.graphics.Paint;

import java.io.Serializable;

/**
 * 序列化的Paint: keeps the stroke width as drawn at scale 1 and the colour, so a copy can be drawn
 * at another scale.
 */
public class SerializablePaint extends Paint implements Serializable {
    private float width;
    private float scale = 1f;
    private int color;

    public SerializablePaint() {
        super(Paint.ANTI_ALIAS_FLAG);
    }

    public SerializablePaint(SerializablePaint paint) {
        super(paint);
        width = paint.width;
        scale = paint.scale;
        color = paint.getColor();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void setStrokeWidth(float width) {
        this.width = width;
        super.setStrokeWidth(width * scale);
    }

    /** Applies the width at the current scale and returns this paint for drawing. */
    public Paint setStrokeWidth() {
        super.setStrokeWidth(width * scale);
        return this;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        super.setColor(color);
    }

    @Override
    public int getColor() {
        return color;
    }
}
